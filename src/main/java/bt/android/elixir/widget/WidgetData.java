/*
 * Per-widget grid geometry and refresh state. The constructor derives the grid from the provider's
 * class name, and each widget's own preferences file ("prefs_" plus its id) holds its refresh
 * time, refresh flag and style.
 */
package bt.android.elixir.widget;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import bt.android.elixir.util.ResourceUtil;

public class WidgetData {
	public int id;
	public int rows;
	public int columns;
	public int slotsx;
	public int slotsy;
	public int[] slotHashes;
	public WidgetSettings settings;
	protected int defaultRefreshRate;

	public WidgetData(Context context, int id, AppWidgetProviderInfo info) {
		this.id = id;
		final String className = info.provider.getShortClassName();
		int index = className.indexOf("x");
		// The digits on either side of the first 'x' in the short class name give columns and
		// rows, so each must be a single digit: "…4x2" yields 4 columns, 2 rows, then 7 by 3
		// slots.
		this.columns = Integer.parseInt(className.substring(index - 1, index));
		this.rows = Integer.parseInt(className.substring(index + 1, index + 2));
		this.slotsx = columns * 2 - 1;
		this.slotsy = rows * 2 - 1;
		// Settings
		this.settings = new WidgetSettings(context, this);
	}

	protected SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("prefs_" + id,
				Context.MODE_PRIVATE);
	}

	public boolean isValid(Context context) {
		final SharedPreferences preferences = getPreferences(context);
		// Any stored key counts as configured; an empty file marks the widget phantom in
		// WidgetCache.
		return preferences.getAll().size() > 0;
	}

	public long getRefreshed(Context context) {
		final SharedPreferences preferences = getPreferences(context);
		return preferences.getLong("refreshed", 0);
	}

	public boolean getRefreshNeeded(Context context) {
		final SharedPreferences preferences = getPreferences(context);
		return preferences.getBoolean("refreshNeeded", true);
	}

	public void setRefreshed(Context context, final SlotValue[] values,
			long ts, boolean refreshNeeded) {
		// Hashes are kept in memory only; a null value is recorded as Integer.MAX_VALUE.
		this.slotHashes = new int[values.length];
		for (int idx = 0; idx < values.length; idx++) {
			SlotValue value = values[idx];
			this.slotHashes[idx] = (value != null) ? value.hashCode()
					: Integer.MAX_VALUE;
		}
		setRefreshed(context, ts, refreshNeeded);
	}

	public void setRefreshed(Context context, long ts, boolean refreshNeeded) {
		final SharedPreferences preferences = getPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong("refreshed", ts);
		editor.putBoolean("refreshNeeded", refreshNeeded);
		editor.commit();
	}

	public int getLayoutRes(Context context) {
		final SharedPreferences preferences = getPreferences(context);
		String style = preferences.getString("style", "");
		return getLayoutRes(style);
	}

	public int getLayoutRes(String style) {
		String widgetLayoutName = "appwidget_layout_" + columns + "x" + rows;
		if (style.length() > 0)
			widgetLayoutName += "_" + style;
		return ResourceUtil.getLayoutByName(widgetLayoutName);
	}

	public int getSlotIndex(int x, int y) {
		// Coordinates are 1-based and row-major: with slotsx 7, slot (3,2) gives 1*7+2 = 9.
		return (y - 1) * slotsx + (x - 1);
	}

	protected void log(String message) {
		Log.d("Elixir", "WIDGET[" + this.id + ", " + this.columns + "x"
				+ this.rows + "]: " + message);
	}
}
