package bt.android.elixir.settings;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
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
public class GoogleAccountSetting extends Setting<String>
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

	protected String value;

	private GoogleAccountSetting(Parcel in)
	{
		super(in);
		this.value = in.readString();
	}

	public GoogleAccountSetting(String key, int textRes)
	{
		super(key, textRes);
	}

	@Override
	public String getValue()
	{
		return value;
	}

	@Override
	public GoogleAccountSetting setValue(String value)
	{
		this.value = value;
		return this;
	}

	@Override
	public Intent setValueFromIntent(Context context, Intent intent)
	{
		// No picker is started, so there is never a result to take.
		return null;
	}

	@Override
	public Intent getActivityIntentIfNeeded(Context context)
	{
		// Chosen in the settings screen's spinner instead.
		return null;
	}

	@Override
	public TableRow generateViewRow(Context context)
	{
		TableRow row = new TableRow(context);
		row.addView(generateLabelView(context));

		final Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
		final String[] names = new String[accounts.length];
		int selected = 0;
		for (int i = 0; i < accounts.length; i++)
		{
			names[i] = accounts[i].name;
			if (names[i].equals(value))
			{
				selected = i;
			}
		}
		Spinner spinner = new Spinner(context);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		if (names.length > 0)
		{
			spinner.setSelection(selected);
			setValue(names[selected]);
		}
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				setValue(names[position]);
			}

			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
		row.addView(spinner);
		return row;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeString(value);
	}
}
