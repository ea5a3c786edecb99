/*
 * Holds an ordered array of settings that can be looked up by position or key and is parcelled as
 * one array. SettingsActivity uses the positions as request codes.
 */
package bt.android.elixir.settings;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The ordered settings of one slot type; passed between activities as an extra.
 */
public class Settings implements Parcelable
{
	public static final Parcelable.Creator<Settings> CREATOR = new Parcelable.Creator<Settings>()
	{
		public Settings createFromParcel(Parcel in)
		{
			return new Settings(in);
		}

		public Settings[] newArray(int size)
		{
			return new Settings[size];
		}
	};

	protected Setting<?>[] settings;

	public Settings(Setting<?>... settings)
	{
		this.settings = settings;
	}

	protected Settings(Parcel in)
	{
		// The class loader lets each element's own CREATOR be found; every element is then cast to
		// Setting.
		Parcelable[] items = in.readParcelableArray(Settings.class.getClassLoader());
		settings = new Setting<?>[items.length];
		for (int i = 0; i < items.length; i++)
		{
			settings[i] = (Setting<?>) items[i];
		}
	}

	public boolean isEmpty()
	{
		return settings.length == 0;
	}

	public int getSize()
	{
		return settings.length;
	}

	public Setting<?> getSetting(int index)
	{
		// An index outside 0 to getSize()-1 throws ArrayIndexOutOfBoundsException.
		return settings[index];
	}

	/**
	 * Null when no setting has this key.
	 */
	public Setting<?> getSetting(String key)
	{
		for (Setting<?> setting : settings)
		{
			// Keys compare exactly, and with duplicate keys the first one wins.
			if (setting.getKey().equals(key))
			{
				return setting;
			}
		}
		return null;
	}

	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags)
	{
		// Each element writes itself, so its concrete class is restored on reading.
		dest.writeParcelableArray(settings, flags);
	}
}
