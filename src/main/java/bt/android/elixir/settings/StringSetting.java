/*
 * Setting holding a plain string that needs no outside activity: getActivityIntentIfNeeded returns
 * null and setValueFromIntent hands the intent back as given. The value is parcelled after the
 * base Setting fields and read back in the same order.
 */
package bt.android.elixir.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.EditText;
import android.widget.TableRow;

public class StringSetting extends Setting<String>
{

	public static final Parcelable.Creator<StringSetting> CREATOR = new Parcelable.Creator<StringSetting>()
	{
		public StringSetting createFromParcel(Parcel in)
		{
			return new StringSetting(in);
		}

		public StringSetting[] newArray(int size)
		{
			return new StringSetting[size];
		}
	};

	protected String value;

	protected StringSetting(Parcel in)
	{
		super(in);
		// Read after super(in) to mirror writeToParcel, which writes the string after the base
		// fields.
		this.value = in.readString();
	}

	public StringSetting(String key, int textRes)
	{
		super(key, textRes);
	}

	@Override
	public String getValue()
	{
		return value;
	}

	@Override
	public StringSetting setValue(String value)
	{
		this.value = value;
		return this;
	}

	@Override
	public Intent setValueFromIntent(Context context, Intent intent)
	{
		// No extra is read; the intent comes back as given, unlike ShortcutSetting, which returns
		// null after taking a value.
		return intent;
	}

	@Override
	public Intent getActivityIntentIfNeeded(Context context)
	{
		return null;
	}

	@Override
	public TableRow generateViewRow(Context context)
	{
		TableRow row = new TableRow(context);
		row.addView(generateLabelView(context));
		EditText et = new EditText(context);
		row.addView(et);
		return row;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);

		dest.writeString(value);
	}

}
