/*
 * Holds a Google account name as a string setting that is edited inline with a spinner instead of
 * a picker; parcelling comes unchanged from StringSetting. Building the row lists the device's
 * accounts of type "com.google", preselects the stored name and writes the shown name back into
 * the value. Every later spinner choice then updates the value.
 */
package bt.android.elixir.settings;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TableRow;

/**
 * Setting holding the name of a Google account, chosen inline from the accounts on the device.
 */
public class GoogleAccountSetting extends StringSetting
{
	public static final Parcelable.Creator<GoogleAccountSetting> CREATOR = new Parcelable.Creator<GoogleAccountSetting>()
	{
		public GoogleAccountSetting createFromParcel(Parcel in)
		{
			return new GoogleAccountSetting(in);
		}

		public GoogleAccountSetting[] newArray(int size)
		{
			return new GoogleAccountSetting[size];
		}
	};

	private GoogleAccountSetting(Parcel in)
	{
		super(in);
	}

	public GoogleAccountSetting(String key, int textRes)
	{
		super(key, textRes);
	}

	@Override
	public TableRow generateViewRow(Context context)
	{
		TableRow row = new TableRow(context);
		row.addView(generateLabelView(context));

		final Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
		final String[] names = new String[accounts.length];
		// Stays 0 when the stored name matches no account, for example a removed account or no
		// value yet.
		int selected = 0;
		for (int i = 0; i < accounts.length; i++)
		{
			names[i] = accounts[i].name;
			// With duplicate names the last match is selected; a null value matches nothing.
			if (names[i].equals(value))
			{
				selected = i;
			}
		}
		Spinner spinner = new Spinner(context);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// When accounts exist, building the row overwrites the value with the shown name, so the
		// first account becomes the value if the stored one is not found. With no accounts the
		// spinner is empty and the value is kept.
		if (names.length > 0)
		{
			spinner.setSelection(selected);
			setValue(names[selected]);
		}
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// The position indexes names, which is built in the same order as the adapter.
				setValue(names[position]);
			}

			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
		row.addView(spinner);
		return row;
	}
}
