/*
 * Stores a setting whose value is a launcher shortcut taken from the Android shortcut-creation
 * flow. getActivityIntentIfNeeded builds an activity picker restricted to shortcut creators, and
 * setValueFromIntent turns the returned shortcut intent, name and icon into a ShortcutValue. The
 * value travels with the base Setting fields through a Parcel: it is written after the base data
 * and read back in the same order.
 */
package bt.android.elixir.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Button;
import android.widget.TableRow;

import bt.android.elixir.R;
import bt.android.util.BitmapUtil;

public class ShortcutSetting extends Setting<ShortcutValue>
{

	public static final Parcelable.Creator<ShortcutSetting> CREATOR = new Parcelable.Creator<ShortcutSetting>()
	{
		public ShortcutSetting createFromParcel(Parcel in)
		{
			return new ShortcutSetting(in);
		}

		public ShortcutSetting[] newArray(int size)
		{
			return new ShortcutSetting[size];
		}
	};

	protected ShortcutValue value;

	private ShortcutSetting(Parcel in)
	{
		super(in);
		// Must come after super(in), because writeToParcel writes the value after the base fields;
		// the class loader lets the nested Intent and Bitmap be restored.
		this.value = in.readParcelable(ShortcutValue.class.getClassLoader());
	}

	public ShortcutSetting(String key, int textRes)
	{
		super(key, textRes);
	}

	@Override
	public ShortcutValue getValue()
	{
		return value;
	}

	@Override
	public ShortcutSetting setValue(ShortcutValue value)
	{
		this.value = value;
		return this;
	}

	@Override
	public Intent setValueFromIntent(Context context, Intent intent)
	{
		// An intent without the create-shortcut action is read as a finished shortcut result,
		// while a create-shortcut intent is returned untouched.
		if (!Intent.ACTION_CREATE_SHORTCUT.equals(intent.getAction()))
		{
			Intent shortcutIntent = intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
			String name = intent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
			Parcelable icon = intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
			Intent.ShortcutIconResource iconResource = null;
			Bitmap bitmap = null;
			// BitmapUtil resizes a bitmap icon; if that runs out of memory, bitmap stays null and
			// the icon resource extra is used instead, so the value holds at most one of the two.
			if (icon != null && icon instanceof Bitmap)
			{
				try
				{
					bitmap = BitmapUtil.createIconBitmap(context, (Bitmap) icon);
				}
				catch (OutOfMemoryError e)
				{
					Log.e("Elixir", e.getMessage(), e);
				}
			}
			if (bitmap == null)
			{
				iconResource = intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
			}
			// Clearing intent makes the method return null once the value has been taken.
			intent = null;

			setValue(new ShortcutValue(shortcutIntent, name, bitmap, iconResource));
		}
		return intent;
	}

	@Override
	public Intent getActivityIntentIfNeeded(Context context)
	{
		Intent intent = new Intent(Intent.ACTION_PICK_ACTIVITY);
		intent.putExtra(Intent.EXTRA_TITLE, context.getText(R.string.settings_shortcut_title));
		intent.putExtra(Intent.EXTRA_INTENT, new Intent(Intent.ACTION_CREATE_SHORTCUT));
		return intent;
	}

	@Override
	public TableRow generateViewRow(Context context)
	{
		TableRow row = new TableRow(context);
		row.addView(generateLabelView(context));
		Button button = new Button(context);
		row.addView(button);
		return row;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);

		dest.writeParcelable(value, 0);
	}

}
