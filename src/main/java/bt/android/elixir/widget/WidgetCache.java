/*
 * Static, process-wide cache for the home-screen widgets. It maps each provider class to its
 * widget ids, each widget id to a WidgetData, and each slot to its instance and latest value. Each
 * lookup fills itself on a miss and keeps the entry until a clear method drops it. Slot instances
 * and values are held by soft references, so the collector may drop them and the next get rebuilds
 * them. Widgets with no provider info or no stored preferences are marked phantom and hidden from
 * callers that don't ask for them.
 */
package bt.android.elixir.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.type.AbstractType;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WidgetCache {
	/**
	 * One entry per widget provider class; getAllWidgets and hasWidgets walk it to reach every
	 * placed widget.
	 */
	protected static List<WidgetSize> widgetSizes = new LinkedList<WidgetSize>();
	/**
	 * An entry stays until clearWidgetsForProvider removes it, so ids added later are not seen
	 * before then.
	 */
	protected static Map<String, int[]> widgetsForProvider;
	/**
	 * Guarded by synchronizing on the set itself wherever it is read or changed.
	 */
	protected static Set<Integer> phantomWidgets;
	protected static Map<Integer, WidgetData> widgetData;
	protected static Map<SlotId, SoftReference<AbstractInstance>> slotInstances;
	protected static Map<SlotId, SoftReference<SlotValue>> slotValues;
	protected static AppWidgetManager appWidgetManager;

	static {
		// The j loop is outer, so the first WidgetSize argument varies fastest:
		// (1,1),(2,1),(3,1),(4,1),(1,2)… gives 16 entries, then three more make 19.
		for (int j = 1; j <= 4; j++) {
			for (int i = 1; i <= 4; i++) {
				widgetSizes.add(new WidgetSize(i, j));
			}
		}
		widgetSizes.add(new WidgetSize(1, 5));
		widgetSizes.add(new WidgetSize(5, 1));
		widgetSizes.add(new WidgetSize(5, 2));
		widgetsForProvider = new HashMap<String, int[]>();
		phantomWidgets = new HashSet<Integer>();
		widgetData = new HashMap<Integer, WidgetData>();
		slotInstances = new HashMap<SlotId, SoftReference<AbstractInstance>>();
		slotValues = new HashMap<SlotId, SoftReference<SlotValue>>();
	}

	public static AppWidgetManager getAppWidgetManager(Context context) {
		// Set once and reused, so the context passed on later calls is ignored.
		if (appWidgetManager == null)
			appWidgetManager = AppWidgetManager.getInstance(context);
		return appWidgetManager;
	}

	public static List<WidgetSize> getWidgetSizes() {
		return widgetSizes;
	}

	public static void clearWidgetsForProvider(String providerClassName) {
		widgetsForProvider.remove(providerClassName);
	}

	public static int[] getWidgetsForProvider(Context context,
			String providerClassName) {
		int[] widgets = widgetsForProvider.get(providerClassName);
		if (widgets == null) {
			ComponentName name = new ComponentName("bt.android.elixir",
					providerClassName);
			widgets = getAppWidgetManager(context).getAppWidgetIds(name);
			widgetsForProvider.put(providerClassName, widgets);
		}
		return widgets;
	}

	public static Set<Integer> getAllWidgets(Context context,
			boolean needPhantomWidgets) {
		// A set, so an id reported by more than one provider counts once.
		Set<Integer> all = new HashSet<Integer>();
		for (WidgetSize widgetSize : widgetSizes) {
			int[] ids = getWidgetsForProvider(context,
					widgetSize.getProviderClassName());
			if (ids != null) {
				for (int i : ids) {
					all.add(i);
				}
			}
		}
		if (!needPhantomWidgets) {
			synchronized (phantomWidgets) {
				all.removeAll(phantomWidgets);
			}
		}
		return all;
	}

	public static boolean hasWidgets(Context context) {
		for (WidgetSize widgetSize : widgetSizes) {
			int[] ids = getWidgetsForProvider(context,
					widgetSize.getProviderClassName());
			if (ids != null && ids.length > 0)
				return true;
		}
		return false;
	}

	public static int getNumberOfPhantomWidgets() {
		return phantomWidgets.size();
	}

	public static void clearWidgetData(int[] appWidgetIds) {
		for (int appWidgetId : appWidgetIds) {
			clearWidgetData(appWidgetId);
		}
	}

	/**
	 * Drops both the cached data and the phantom mark, so the next getWidgetData reads provider
	 * info and preferences again.
	 */
	public static void clearWidgetData(int appWidgetId) {
		widgetData.remove(appWidgetId);
		synchronized (phantomWidgets) {
			phantomWidgets.remove(appWidgetId);
		}
	}

	public static WidgetData getWidgetData(Context context, int appWidgetId,
			boolean needPhantomWidget) {
		// Check if phantom widget
		if (!needPhantomWidget) {
			synchronized (phantomWidgets) {
				if (phantomWidgets.contains(appWidgetId))
					return null;
			}
		}
		// Create if necessary
		WidgetData data = widgetData.get(appWidgetId);
		// With no provider info nothing is cached, so the next call asks the manager again.
		if (data == null) {
			AppWidgetProviderInfo info = getAppWidgetManager(context)
					.getAppWidgetInfo(appWidgetId);
			if (info != null) {
				data = new WidgetData(context, appWidgetId, info);
				widgetData.put(appWidgetId, data);
			}
		}
		// Invalid data stays cached; only the phantom mark changes what later callers passing
		// false receive. Passing true still returns the object, or null when provider info was
		// absent.
		if (data == null || !data.isValid(context)) {
			// Add no more if already present
			synchronized (phantomWidgets) {
				if (!phantomWidgets.contains(appWidgetId)) {
					Log.d("Elixir", "Phantom widget: " + appWidgetId);
					phantomWidgets.add(appWidgetId);
				}
			}
			if (!needPhantomWidget)
				return null;
		}
		return data;
	}

	public static Set<Integer> getWidgetIdsForSlotType(Context context,
			AbstractType slotType) {
		Set<Integer> all = getAllWidgets(context, false);
		Set<Integer> result = new HashSet<Integer>();
		for (int appWidgetId : all) {
			WidgetData widgetData = getWidgetData(context, appWidgetId, false);
			if (widgetData != null && widgetData.settings.contains(slotType))
				result.add(appWidgetId);
		}
		return result;
	}

	public static boolean hasWidgetIdsForSlotType(Context context,
			AbstractType slotType) {
		Set<Integer> all = getAllWidgets(context, false);
		for (int appWidgetId : all) {
			WidgetData widgetData = getWidgetData(context, appWidgetId, false);
			if (widgetData != null && widgetData.settings.contains(slotType))
				return true;
		}
		return false;
	}

	public static AbstractInstance getSlotInstance(Context context,
			SlotId slotId) {
		AbstractInstance instance = null;
		SoftReference<AbstractInstance> ref = slotInstances.get(slotId);
		if (ref != null)
			instance = ref.get();
		if (instance == null) {
			// A null instance is stored as well, and since it reads back as a miss, later calls
			// retry SlotTypes.
			instance = SlotTypes.getSlotInstance(context, slotId);
			synchronized (slotInstances) {
				slotInstances.put(slotId,
						new SoftReference<AbstractInstance>(instance));
			}
		}
		return instance;
	}

	public static void clearSlotInstances() {
		synchronized (slotInstances) {
			slotInstances.clear();
		}
	}

	public static void clearSlotValue(SlotId slotId) {
		synchronized (slotValues) {
			slotValues.remove(slotId);
		}
	}

	public static void clearSlotValue(AbstractType type) {
		Set<SlotId> slotIds;
		synchronized (slotValues) {
			// The key set is copied and the lock released, so clearSlotValue can take the lock
			// again for each id while the loop walks the copy.
			slotIds = new HashSet<SlotId>(slotValues.keySet());
		}
		for (SlotId slotId : slotIds) {
			if (slotId.isType(type))
				clearSlotValue(slotId);
		}
	}

	public static void clearSlotValues() {
		synchronized (slotValues) {
			slotValues.clear();
		}
	}

	public static void clearSlotValues(SlotId[] slotIds) {
		for (SlotId slotId : slotIds) {
			clearSlotValue(slotId);
		}
	}

	protected static SlotValue forceLoadSlotValue(Context context,
			SlotId slotId, long maxUpdateRate) {
		SlotValue slotValue = null;
		// The earlier value, possibly stale or null, is passed on so the instance can build on it.
		SoftReference<SlotValue> ref = slotValues.get(slotId);
		if (ref != null)
			slotValue = ref.get();
		final AbstractInstance slotInstance = getSlotInstance(context, slotId);
		return (slotInstance == null) ? null : slotInstance.getValue(context,
				slotValue, maxUpdateRate);
	}

	public static SlotValue getSlotValue(Context context, SlotId slotId,
			long maxUpdateRate) {
		if (slotId == null)
			return null;
		SlotValue slotValue = null;
		SoftReference<SlotValue> ref = slotValues.get(slotId);
		if (ref != null)
			slotValue = ref.get();
		// Age is in milliseconds: with ts 10000, now 15000 and maxUpdateRate 3000, the age of 5000
		// exceeds the limit and the value reloads; an age equal to the limit still counts as
		// fresh.
		if (slotValue == null
				|| (System.currentTimeMillis() - slotValue.ts) > maxUpdateRate) {
			slotValue = forceLoadSlotValue(context, slotId, maxUpdateRate);
			synchronized (slotValues) {
				slotValues.put(slotId,
						new SoftReference<SlotValue>(slotValue));
			}
		}
		return slotValue;
	}
}
