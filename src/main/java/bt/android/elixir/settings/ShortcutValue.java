/*
 * Holds a shortcut's target intent, display name and icon, either as a bitmap or as an icon
 * resource, and carries them through a Parcel; the parcel constructor reads the four fields in
 * exactly the order writeToParcel writes them.
 */
package bt.android.elixir.settings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class ShortcutValue implements Parcelable
{

	public static final Parcelable.Creator<ShortcutValue> CREATOR = new Parcelable.Creator<ShortcutValue>()
	{
		public ShortcutValue createFromParcel(Parcel in)
		{
			return new ShortcutValue(in);
		}

		public ShortcutValue[] newArray(int size)
		{
			return new ShortcutValue[size];
		}
	};

	private Intent intent;

	private String name;

	private Bitmap image;

	/**
	 * Icon resource reference; ShortcutSetting fills it only when no bitmap could be made.
	 */
	private Intent.ShortcutIconResource imageResource;

	public ShortcutValue(Intent intent, String name, Bitmap image, Intent.ShortcutIconResource imageResource)
	{
		this.intent = intent;
		this.name = name;
		this.image = image;
		this.imageResource = imageResource;
	}

	/**
	 * Order must match writeToParcel: intent, name, image, imageResource; fields written as null
	 * read back as null.
	 */
	protected ShortcutValue(Parcel in)
	{
		this.intent = in.readParcelable(Intent.class.getClassLoader());
		this.name = in.readString();
		this.image = in.readParcelable(Bitmap.class.getClassLoader());
		this.imageResource = in.readParcelable(Intent.ShortcutIconResource.class.getClassLoader());
	}

	public Intent getIntent()
	{
		return intent;
	}

	public String getName()
	{
		return name;
	}

	public Bitmap getImage()
	{
		return image;
	}

	public Intent.ShortcutIconResource getImageResource()
	{
		return imageResource;
	}

	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeParcelable(intent, 0);
		dest.writeString(name);
		dest.writeParcelable(image, 0);
		dest.writeParcelable(imageResource, 0);
	}

}
