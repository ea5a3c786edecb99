/*
 * Stores a ComponentName the user picks. getActivityIntentIfNeeded builds an ACTION_PICK_ACTIVITY
 * intent over the launcher activities, and the intent that comes back goes to setValueFromIntent,
 * which keeps its component. The row shows the activity's name, or the not-set text while no value
 * is stored. The value is parceled after the base class fields, and CREATOR reads it back in the
 * same order.
 */
package bt.android.elixir.settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TableRow;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;

/**
 * Setting holding the launcher activity chosen in the system activity picker.
 */
public class ApplicationSetting extends Setting<ComponentName>
{
	public static final Parcelable.Creator<ApplicationSetting> CREATOR = new Parcelable.Creator<ApplicationSetting>()
	{
		public ApplicationSetting createFromParcel(Parcel in)
		{
			return new ApplicationSetting(in);
		}

		public ApplicationSetting[] newArray(int size)
		{
			return new ApplicationSetting[size];
		}
	};

	protected ComponentName value;

	private ApplicationSetting(Parcel in)
	{
		super(in);
		// This must follow super(in) because writeToParcel writes the value after the base fields;
		// reading in another order would misread the parcel.
		this.value = in.readParcelable(ComponentName.class.getClassLoader());
	}

	public ApplicationSetting(String key, int textRes)
	{
		super(key, textRes);
	}

	@Override
	public ComponentName getValue()
	{
		return value;
	}

	@Override
	public ApplicationSetting setValue(ComponentName value)
	{
		this.value = value;
		return this;
	}

	@Override
	public Intent setValueFromIntent(Context context, Intent intent)
	{
		// The picker returns the chosen launcher intent with its component set.
		setValue(intent.getComponent());
		return null;
	}

	@Override
	public Intent getActivityIntentIfNeeded(Context context)
	{
		Intent launcher = new Intent(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		Intent intent = new Intent(Intent.ACTION_PICK_ACTIVITY);
		intent.putExtra(Intent.EXTRA_TITLE, context.getText(R.string.settings_application_title));
		// The extra intent is the query: the picker lists activities matching ACTION_MAIN with
		// CATEGORY_LAUNCHER.
		intent.putExtra(Intent.EXTRA_INTENT, launcher);
		return intent;
	}

	@Override
	public TableRow generateViewRow(Context context)
	{
		// The name comes from the packages helper each time the row is built, so it follows the
		// current installed label.
		return generateButtonRow(context, value == null ? context.getText(R.string.widget_not_set) : Helpers.getPackages(context).getActivityName(value));
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		// Flag 0 writes the component with no special parcel flags.
		dest.writeParcelable(value, 0);
	}
}
