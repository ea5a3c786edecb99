package bt.android.elixir.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * One value a slot type asks for. It travels inside Settings as a Parcelable, so subclasses write
 * their value after the key and text written here, and provide their own CREATOR.
 */
public abstract class Setting<T> implements Parcelable
{
	protected String key;
	protected int textRes;

	/**
	 * The key is what Settings.getSetting(String) matches on.
	 */
	protected Setting(String key, int textRes)
	{
		this.key = key;
		this.textRes = textRes;
	}

	/**
	 * Reads key, then textRes, mirroring writeToParcel. Subclass constructors read their own value
	 * after this.
	 */
	protected Setting(Parcel in)
	{
		this.key = in.readString();
		this.textRes = in.readInt();
	}

	public String getKey()
	{
		return key;
	}

	public abstract T getValue();

	public abstract Setting<T> setValue(T value);

	/**
	 * Takes a picker result; returns the next picker intent to start, or null when the result set
	 * the value.
	 */
	public abstract Intent setValueFromIntent(Context context, Intent intent);

	/**
	 * The picker that chooses the value, or null when none is needed.
	 */
	public abstract Intent getActivityIntentIfNeeded(Context context);

	/**
	 * Called again after every pick, so each call must build a new row from the current value.
	 */
	public abstract TableRow generateViewRow(Context context);

	protected View generateLabelView(Context context)
	{
		TextView tv = new TextView(context);
		// textRes is a string resource id.
		tv.setText(textRes);
		return tv;
	}

	/**
	 * A row of the label and a button showing the current value; SettingsActivity makes the
	 * button start the picker.
	 */
	protected TableRow generateButtonRow(Context context, CharSequence valueText)
	{
		TableRow row = new TableRow(context);
		row.addView(generateLabelView(context));
		Button button = new Button(context);
		button.setText(valueText);
		row.addView(button);
		return row;
	}

	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(key);
		dest.writeInt(textRes);
	}
}
