/*
 * Holds one widget's display options and a grid of slot type ids. It loads them from the widget's
 * SharedPreferences, writes them back with save, copies them to and from a Properties object for
 * export and import, and passes them across Android Parcels. Slots live in one flat array indexed
 * by widget.getSlotIndex(x, y), with x and y counted from 1. A refreshRate of -1 means the derived
 * default applies; calculateDefaultRefreshRate derives it from the slot types. The constructor
 * calls it after loading, but swap and importData leave it as it was.
 */
package bt.android.elixir.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import bt.android.elixir.widget.type.AbstractType;
import bt.android.elixir.widget.type.EmptyType;

import java.util.Properties;

public class WidgetSettings implements Parcelable
{
	public String name = "";
	/**
	 * Starts at REFRESH_NO_NEED, which is also the upper bound that calculateDefaultRefreshRate
	 * can return; it keeps this value when the constructor gets a null widget.
	 */
	public int defaultRefreshRate = AbstractType.REFRESH_NO_NEED;
	/**
	 * -1 means no explicit rate, so getRefreshRate falls back to defaultRefreshRate.
	 */
	public int refreshRate;
	public String style;
	public String labelPos;
	public String iconSize;
	public boolean hideAppLabels;
	public boolean hideContactLabels;
	public boolean hideShortcutLabels;
	public boolean hideSwitchLabels;
	public int labelColor;
	/**
	 * Flat slot grid of length slotsx * slotsy. Readers such as contains and
	 * calculateDefaultRefreshRate tolerate null entries.
	 */
	public SlotId[] slots;
	
	/**
	 * With a null widget only the field initialisers apply and slots stays null, so methods that
	 * iterate slots need an instance built from a real widget.
	 */
	public WidgetSettings(Context context, WidgetData widget)
	{
		if (widget != null)
		{
			SharedPreferences preferences = widget.getPreferences(context);
			this.name = preferences.getString("name", "");
			this.refreshRate = preferences.getInt("refreshrate", -1);
			this.style = preferences.getString("style", "");
			this.labelPos = preferences.getString("labelpos", "bottom");
			this.iconSize = preferences.getString("iconsize", "large");
			this.hideAppLabels = preferences.getBoolean("hideapplabels", false);
			this.hideContactLabels = preferences.getBoolean("hidecontactlabels", false);
			this.hideShortcutLabels = preferences.getBoolean("hideshortcutlabels", false);
			this.hideSwitchLabels = preferences.getBoolean("hideswitchlabels", false);
			this.labelColor = preferences.getInt("labelcolor", Color.WHITE);
			
			// Each cell reads key "type_x_y", for example "type_2_1" for column 2 of row 1. A
			// missing key yields the empty type's id, so every slot gets a SlotId here.
			this.slots = new SlotId[widget.slotsx * widget.slotsy];
			for (int y = 1; y <= widget.slotsy; ++y)
			{
				for (int x = 1; x <= widget.slotsx; ++x)
				{
					int index = widget.getSlotIndex(x, y);
					String id = preferences.getString("type_" + x + "_" + y, EmptyType.INSTANCE.id);
					this.slots[index] = new SlotId(id);
				}
			}
			
			// Must run after the slot loop, because the default is derived from the slot types
			// just read.
			calculateDefaultRefreshRate(context);
		}
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them. defaultRefreshRate is taken
	 * from the parcel rather than recomputed.
	 */
	protected WidgetSettings(Parcel in)
	{
		this.name = in.readString();
		this.refreshRate = in.readInt();
		this.style = in.readString();
		this.labelPos = in.readString();
		this.iconSize = in.readString();
		this.hideAppLabels = in.readByte() == 1;
		this.hideContactLabels = in.readByte() == 1;
		this.hideShortcutLabels = in.readByte() == 1;
		this.hideSwitchLabels = in.readByte() == 1;
		this.labelColor = in.readInt();
		this.defaultRefreshRate = in.readInt();
		// readArray returns Object[], so each element is cast to SlotId one by one. The class
		// loader is used to resolve the slot objects' classes.
		Object[] tempSlots = in.readArray(WidgetSettings.class.getClassLoader());
		this.slots = new SlotId[tempSlots.length];
		for (int i = 0; i < tempSlots.length; ++i)
		{
			this.slots[i] = (SlotId) tempSlots[i];
		}
	}

	/**
	 * Example: refreshRate -1 with defaultRefreshRate 60 gives 60, while refreshRate 300 gives 300
	 * whatever the default is.
	 */
	public int getRefreshRate()
	{
		return (this.refreshRate == -1) ? this.defaultRefreshRate : this.refreshRate;
	}

	/**
	 * Takes the minimum of defaultRefreshRateInSeconds over all non-null slot types, capped at
	 * REFRESH_NO_NEED, so the most frequent need wins. For example, types with 60 and 900 give 60
	 * when both are below the cap. The result is stored and also returned.
	 */
	public int calculateDefaultRefreshRate(Context context)
	{
		int refreshRate = AbstractType.REFRESH_NO_NEED;
		for (SlotId slot : this.slots)
		{
			if (slot != null)
			{
				AbstractType type = slot.getType();
				if (type != null)
				{
					refreshRate = Math.min(refreshRate, type.defaultRefreshRateInSeconds);
				}
			}
		}
		this.defaultRefreshRate = refreshRate;
		return this.defaultRefreshRate;
	}
	
	/**
	 * Indices are positions in the flat array, not x/y. The set of types is unchanged, so the
	 * default rate stays valid.
	 */
	public void swap(int slot1, int slot2)
	{
		SlotId temp = this.slots[slot1];
		this.slots[slot1] = this.slots[slot2];
		this.slots[slot2] = temp;
	}
	
	/**
	 * Writes the same keys the constructor reads and commits synchronously. refreshRate is stored
	 * as is, so -1 survives. defaultRefreshRate is not stored because loading recomputes it.
	 */
	public void save(Context context, WidgetData widget)
	{
		SharedPreferences.Editor editor = widget.getPreferences(context).edit();
		editor.putString("name", this.name);
		editor.putInt("refreshrate", this.refreshRate);
		editor.putString("style", this.style);
		editor.putString("labelpos", this.labelPos);
		editor.putString("iconsize", this.iconSize);
		editor.putBoolean("hideapplabels", this.hideAppLabels);
		editor.putBoolean("hidecontactlabels", this.hideContactLabels);
		editor.putBoolean("hideshortcutlabels", this.hideShortcutLabels);
		editor.putBoolean("hideswitchlabels", this.hideSwitchLabels);
		editor.putInt("labelcolor", this.labelColor);
		for (int y = 1; y <= widget.slotsy; ++y)
		{
			for (int x = 1; x <= widget.slotsx; ++x)
			{
				int index = widget.getSlotIndex(x, y);
				SlotId slot = this.slots[index];
				// A null value passed to SharedPreferences.Editor.putString removes the key, so a
				// reload turns that slot into the empty type.
				editor.putString("type_" + x + "_" + y, (slot == null) ? null : slot.getId());
			}
		}
		editor.commit();
	}

	/**
	 * Stores every value as a string. It also records the grid's columns and rows, which
	 * importData does not read back. Null slots are left out.
	 */
	public void exportData(Properties config, WidgetData widget)
	{
		config.put("name", this.name);
		config.put("colums", Integer.toString(widget.columns));
		config.put("rows", Integer.toString(widget.rows));
		config.put("refreshrate", Integer.toString(this.refreshRate));
		config.put("style", this.style);
		config.put("labelpos", this.labelPos);
		config.put("iconsize", this.iconSize);
		config.put("hideapplabels", Boolean.toString(this.hideAppLabels));
		config.put("hidecontactlabels", Boolean.toString(this.hideContactLabels));
		config.put("hideshortcutlabels", Boolean.toString(this.hideShortcutLabels));
		config.put("hideswitchlabels", Boolean.toString(this.hideSwitchLabels));
		config.put("labelcolor", Integer.toString(this.labelColor));
		for (int y = 1; y <= widget.slotsy; ++y)
		{
			for (int x = 1; x <= widget.slotsx; ++x)
			{
				int index = widget.getSlotIndex(x, y);
				SlotId slot = this.slots[index];
				if (slot != null)
				{
					config.put("type_" + x + "_" + y, slot.getId());
				}
			}
		}
	}

	/**
	 * Defaults mirror those of the constructor. Non-numeric refreshrate or labelcolor values make
	 * Integer.parseInt throw NumberFormatException. Slots with no key keep their current entry, so
	 * slots must already be allocated for this widget's grid. defaultRefreshRate is not recomputed
	 * here.
	 */
	public void importData(Properties config, WidgetData widget)
	{
		this.name = config.getProperty("name", "");
		this.refreshRate = Integer.parseInt(config.getProperty("refreshrate", "-1"));
		this.style = config.getProperty("style", "");
		this.labelPos = config.getProperty("labelpos", "bottom");
		this.iconSize = config.getProperty("iconsize", "large");
		this.hideAppLabels = Boolean.parseBoolean(config.getProperty("hideapplabels", "false"));
		this.hideContactLabels = Boolean.parseBoolean(config.getProperty("hidecontactlabels", "false"));
		this.hideShortcutLabels = Boolean.parseBoolean(config.getProperty("hideshortcutlabels", "false"));
		this.hideSwitchLabels = Boolean.parseBoolean(config.getProperty("hideswitchlabels", "false"));
		this.labelColor = Integer.parseInt(config.getProperty("labelcolor", Integer.toString(Color.WHITE)));
		for (int y = 1; y <= widget.slotsy; ++y)
		{
			for (int x = 1; x <= widget.slotsx; ++x)
			{
				String id = config.getProperty("type_" + x + "_" + y);
				if (id != null)
				{
					int index = widget.getSlotIndex(x, y);
					this.slots[index] = new SlotId(id);
				}
			}
		}
	}
	
	/**
	 * Linear scan that stops at the first matching non-null slot.
	 */
	public boolean contains(AbstractType type)
	{
		boolean contains = false;
		for (SlotId slot : this.slots)
		{
			if ((slot != null) && slot.isType(type))
			{
				contains = true;
				break;
			}
		}
		return contains;
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * The order here defines the parcel layout that the Parcel constructor reads. Booleans travel
	 * as bytes 1 and 0.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.name);
		dest.writeInt(this.refreshRate);
		dest.writeString(this.style);
		dest.writeString(this.labelPos);
		dest.writeString(this.iconSize);
		dest.writeByte((byte) (this.hideAppLabels ? 1 : 0));
		dest.writeByte((byte) (this.hideContactLabels ? 1 : 0));
		dest.writeByte((byte) (this.hideShortcutLabels ? 1 : 0));
		dest.writeByte((byte) (this.hideSwitchLabels ? 1 : 0));
		dest.writeInt(this.labelColor);
		dest.writeInt(this.defaultRefreshRate);
		dest.writeArray(this.slots);
	}
	
	/**
	 * Android's Parcelable contract requires this static CREATOR to rebuild instances through the
	 * Parcel constructor.
	 */
	public static final Parcelable.Creator<WidgetSettings> CREATOR = new Parcelable.Creator<WidgetSettings>()
	{
		@Override
		public WidgetSettings createFromParcel(Parcel in)
		{
			return new WidgetSettings(in);
		}
		
		@Override
		public WidgetSettings[] newArray(int size)
		{
			return new WidgetSettings[size];
		}
	};
}
