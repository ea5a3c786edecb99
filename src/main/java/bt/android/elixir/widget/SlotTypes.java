/*
 * Keeps a fixed, ordered registry of every slot type a widget can show, and resolves a stored slot
 * id into a live instance for that slot. The static initializer fills the shared list once.
 * getSlotInstance looks up the type by its id through getSlotType, asks that type for Settings
 * built from the slot's parameter string, and then has the type create the instance from those
 * settings. getSlotTypes hands out the same list object that the lookups scan, so any change made
 * through it affects every later lookup.
 */
package bt.android.elixir.widget;

import android.content.Context;

import bt.android.elixir.settings.Settings;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.type.AbstractType;
import bt.android.elixir.widget.type.AirplaneModeSwitchType;
import bt.android.elixir.widget.type.AlarmType;
import bt.android.elixir.widget.type.AppLauncherType;
import bt.android.elixir.widget.type.AutoBrightnessSwitchType;
import bt.android.elixir.widget.type.AutoRotateSwitchType;
import bt.android.elixir.widget.type.AutoSyncSwitchType;
import bt.android.elixir.widget.type.BatteryCurrentType;
import bt.android.elixir.widget.type.BatteryTemperatureType;
import bt.android.elixir.widget.type.BatteryType;
import bt.android.elixir.widget.type.Bluetooth3StateSwitchType;
import bt.android.elixir.widget.type.BluetoothSwitchType;
import bt.android.elixir.widget.type.BrightnessSwitchType;
import bt.android.elixir.widget.type.ContactDirectDialType;
import bt.android.elixir.widget.type.ContactDirectMessageType;
import bt.android.elixir.widget.type.ContactType;
import bt.android.elixir.widget.type.CpuFreqType;
import bt.android.elixir.widget.type.CpuType;
import bt.android.elixir.widget.type.DateType;
import bt.android.elixir.widget.type.EditWidgetModeSwitchType;
import bt.android.elixir.widget.type.EmptyType;
import bt.android.elixir.widget.type.ExternalStorageType;
import bt.android.elixir.widget.type.ExtraExternalStorageType;
import bt.android.elixir.widget.type.GmailType;
import bt.android.elixir.widget.type.GpsSwitchType;
import bt.android.elixir.widget.type.HideType;
import bt.android.elixir.widget.type.InternalStorageType;
import bt.android.elixir.widget.type.LockSwitchType;
import bt.android.elixir.widget.type.MemoryType;
import bt.android.elixir.widget.type.MissedCallsType;
import bt.android.elixir.widget.type.MobileDataSwitchType;
import bt.android.elixir.widget.type.MobileSignalStrengthType;
import bt.android.elixir.widget.type.MobileTrafficType;
import bt.android.elixir.widget.type.MuteSwitchType;
import bt.android.elixir.widget.type.RingerModeSwitchType;
import bt.android.elixir.widget.type.RunningApplicationsType;
import bt.android.elixir.widget.type.ScreenTimeoutSwitchType;
import bt.android.elixir.widget.type.ShortcutType;
import bt.android.elixir.widget.type.SmsType;
import bt.android.elixir.widget.type.SpeakerphoneSwitchType;
import bt.android.elixir.widget.type.SyncAllSwitchType;
import bt.android.elixir.widget.type.TimeType;
import bt.android.elixir.widget.type.WiMaxSwitchType;
import bt.android.elixir.widget.type.WifiApSwitchType;
import bt.android.elixir.widget.type.WifiSignalStrengthType;
import bt.android.elixir.widget.type.WifiSwitchType;
import bt.android.elixir.widget.type.WifiTrafficType;

import java.util.LinkedList;
import java.util.List;

public class SlotTypes {

	/**
	 * Insertion order matters: getSlotTypes exposes this order, and getSlotType returns the first
	 * entry whose id matches. So if two types had ids that differed only in letter case, the
	 * earlier one would always win.
	 */
	protected static List<AbstractType> slotTypes = new LinkedList<AbstractType>();
	static {
		// Runs once, when the class is first loaded. Every entry is a type's shared INSTANCE
		// singleton, so all lookups return the same objects rather than fresh ones.
		slotTypes.add(EmptyType.INSTANCE);
		slotTypes.add(HideType.INSTANCE);

		slotTypes.add(AppLauncherType.INSTANCE);
		slotTypes.add(ContactType.INSTANCE);
		slotTypes.add(ContactDirectDialType.INSTANCE);
		slotTypes.add(ContactDirectMessageType.INSTANCE);
		slotTypes.add(ShortcutType.INSTANCE);

		slotTypes.add(BatteryType.INSTANCE);
		slotTypes.add(BatteryTemperatureType.INSTANCE);
		slotTypes.add(BatteryCurrentType.INSTANCE);
		slotTypes.add(InternalStorageType.INSTANCE);
		slotTypes.add(ExternalStorageType.INSTANCE);
		slotTypes.add(ExtraExternalStorageType.INSTANCE);
		slotTypes.add(CpuType.INSTANCE);
		slotTypes.add(CpuFreqType.INSTANCE);
		slotTypes.add(MemoryType.INSTANCE);
		slotTypes.add(RunningApplicationsType.INSTANCE);
		slotTypes.add(GmailType.INSTANCE);
		slotTypes.add(MissedCallsType.INSTANCE);
		slotTypes.add(SmsType.INSTANCE);
		slotTypes.add(TimeType.INSTANCE);
		slotTypes.add(DateType.INSTANCE);
		slotTypes.add(AlarmType.INSTANCE);

		slotTypes.add(MobileSignalStrengthType.INSTANCE);
		slotTypes.add(MobileTrafficType.INSTANCE);
		slotTypes.add(WifiSignalStrengthType.INSTANCE);
		slotTypes.add(WifiTrafficType.INSTANCE);

		slotTypes.add(MobileDataSwitchType.INSTANCE);
		slotTypes.add(WiMaxSwitchType.INSTANCE);
		slotTypes.add(WifiSwitchType.INSTANCE);
		slotTypes.add(WifiApSwitchType.INSTANCE);
		slotTypes.add(BluetoothSwitchType.INSTANCE);
		slotTypes.add(Bluetooth3StateSwitchType.INSTANCE);
		slotTypes.add(GpsSwitchType.INSTANCE);

		slotTypes.add(AirplaneModeSwitchType.INSTANCE);
		slotTypes.add(AutoBrightnessSwitchType.INSTANCE);
		slotTypes.add(AutoRotateSwitchType.INSTANCE);
		slotTypes.add(AutoSyncSwitchType.INSTANCE);
		slotTypes.add(SyncAllSwitchType.INSTANCE);
		slotTypes.add(LockSwitchType.INSTANCE);
		slotTypes.add(SpeakerphoneSwitchType.INSTANCE);
		slotTypes.add(BrightnessSwitchType.INSTANCE);
		slotTypes.add(ScreenTimeoutSwitchType.INSTANCE);
		slotTypes.add(RingerModeSwitchType.INSTANCE);
		slotTypes.add(MuteSwitchType.INSTANCE);

		slotTypes.add(EditWidgetModeSwitchType.INSTANCE);
	}

	public static List<AbstractType> getSlotTypes() {
		return slotTypes;
	}

	/**
	 * Does a linear, case-insensitive scan of the registry. An id stored as "abc" still finds a
	 * type whose id is "ABC". A null id, or an id that matches no registered type, returns null
	 * instead of throwing.
	 */
	public static AbstractType getSlotType(String id) {
		if (id != null) {
			for (AbstractType at : slotTypes) {
				// Every registered type must have a non-null id. A null id on any entry reached
				// during the scan would throw here.
				if (at.id.equalsIgnoreCase(id)) {
					return at;
				}
			}
		}
		return null;
	}

	/**
	 * Returns null when slotId is null or its typeId resolves to no registered type, so callers
	 * must handle a missing instance. The Settings are built first because getInstance needs them
	 * as input.
	 */
	public static AbstractInstance getSlotInstance(Context context, SlotId slotId) {
		AbstractInstance instance = null;
		if (slotId != null) {
			AbstractType at = getSlotType(slotId.typeId);
			if (at != null) {
				// The raw paramString is passed through unchanged. Turning it into Settings is
				// left entirely to the resolved type.
				Settings settings = at.getSettings(context, slotId.paramString);
				instance = at.getInstance(settings);
			}
		}
		return instance;
	}

}
