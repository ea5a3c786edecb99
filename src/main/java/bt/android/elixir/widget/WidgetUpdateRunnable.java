/*
 * Redraws home-screen widgets whose ids are queued on this runnable, one id at a time, on whatever
 * thread runs it. For each id it loads the widget's cached data and, unless the update is forced,
 * skips the redraw if the widget needs no timed refresh, is not yet due, or its slot values hash
 * the same as last time. Otherwise it reads every slot value, builds a RemoteViews tree with click
 * intents and visibility for each slot and row, and pushes it through the AppWidgetManager. It
 * then records the refresh time and values on the widget data.
 */
package bt.android.elixir.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;

import bt.android.elixir.R;
import bt.android.elixir.util.ResourceUtil;
import bt.android.elixir.util.widget.WidgetContext;
import bt.android.elixir.util.widget.WidgetHelper;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.type.AbstractType;
import bt.android.elixir.widget.type.EditWidgetModeSwitchType;
import bt.android.elixir.widget.type.HideType;

import java.util.LinkedList;

public class WidgetUpdateRunnable implements Runnable {

	// save time once so all updates can be consistent
	protected long now = System.currentTimeMillis();

	protected SharedPreferences globalPrefs;

	protected Context context;

	protected boolean forceUpdate;

	/**
	 * Pending ids in first-in first-out order without duplicates, guarded by this object's monitor
	 * so other threads can add ids while run drains them.
	 */
	protected LinkedList<Integer> appWidgetIds = new LinkedList<Integer>();

	public WidgetUpdateRunnable(Context context, boolean forceUpdate) {
		this.context = context;
		this.forceUpdate = forceUpdate;
		globalPrefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * The duplicate check is a linear scan of the queue, so an id already waiting is not queued
	 * again.
	 */
	public synchronized void addAppWidgetIds(int[] appWidgetIds) {
		for (int appWidgetId : appWidgetIds) {
			if (!this.appWidgetIds.contains(appWidgetId)) {
				this.appWidgetIds.add(appWidgetId);
			}
		}
	}

	protected synchronized boolean hasNextId() {
		return !appWidgetIds.isEmpty();
	}

	protected synchronized int getNextId() {
		return appWidgetIds.removeFirst();
	}

	@Override
	public void run() {
		// Ids added by another thread while this loop is still running are picked up before run
		// returns.
		while (hasNextId()) {
			int id = getNextId();
			updateWidget(id);
		}
	}

	protected void updateWidget(int appWidgetId) {
		// A null result means the id has no valid widget data, so nothing is drawn or recorded for
		// it.
		WidgetData widgetData = WidgetCache.getValidWidgetData(context, appWidgetId);

		// check whether it is even a valid widget
		if (widgetData == null) {
			return;
		}

		// get refresh rate in seconds
		int refreshRate = widgetData.settings.getRefreshRate();

		// check whether we really need an update
		if (!forceUpdate) {
			// The due check and the unchanged case use this fresh local time; the final
			// setRefreshed call below sits outside this block and stores the field captured when
			// the runnable was built.
			long now = System.currentTimeMillis();
			long refreshed = widgetData.getRefreshed(context);

			// no update required, whenever this widget will be updated
			if (refreshRate == AbstractType.REFRESH_NO_NEED) {
				widgetData.log("no refresh needed");
				return;
			}

			// update is done, when the state of the widget has changed
			if (refreshRate == AbstractType.REFRESH_STATE_CHANGED) {
				widgetData.log("no refresh needed");
				return;
			}

			// check if last update is in time range, with one second of tolerance
			if (refreshRate*1000 + refreshed > now + 1000) {
				widgetData.log("no refresh needed");
				return;
			}

			// check whether previous slot values are identical to new values
			AbstractInstance[] instances = widgetData.settings.slots;
			int[] slotHashes = widgetData.slotHashes;
			// With no earlier hashes the comparison is skipped and the widget is always redrawn.
			if (slotHashes != null) {
				// that means we only have to update if there is any difference
				boolean equals = true;
				for (int index = 0; index < instances.length; index++) {
					AbstractInstance instance = instances[index];
					SlotValue slotValue = WidgetCache.getSlotValue(context, instance, 1000);
					// A missing slot value hashes to Integer.MAX_VALUE, so it matches only another
					// missing value.
					int hash = (slotValue == null ? Integer.MAX_VALUE : slotValue.hashCode());
					if (slotHashes[index] != hash) {
						equals = false;
						break;
					}
				}
				if (equals) {
					widgetData.log("not changed");
					// Only the timestamp moves forward and no views are pushed, so the next check
					// waits a full period again.
					widgetData.setRefreshed(context, now);
					return;
				}
			}
		}

		// Reached when forced or when any slot hash differed; the values are read again for
		// drawing.
		AbstractInstance[] instances = widgetData.settings.slots;
		SlotValue[] slotValues = new SlotValue[instances.length];
		for (int index = 0; index < instances.length; index++) {
			AbstractInstance instance = instances[index];
			SlotValue slotValue = WidgetCache.getSlotValue(context, instance, 1000);
			slotValues[index] = slotValue;
		}

		RemoteViews updateViews = buildUpdate(widgetData, instances, slotValues);
		if (updateViews != null) {
			widgetData.log("updated");
			AppWidgetManager manager = WidgetCache.getAppWidgetManager(context);
			manager.updateAppWidget(appWidgetId, updateViews);
		}

		widgetData.setRefreshed(context, slotValues, now);
	}

	/**
	 * Builds the views from the widget's layout. The whole widget opens configuration in edit mode
	 * and requests a forced update of this one widget otherwise. Each slot's image gets a click
	 * intent and its label and image are filled in.
	 */
	protected RemoteViews buildUpdate(WidgetData widgetData, AbstractInstance[] instances, SlotValue[] slotValues) {
		int widgetLayoutId = widgetData.getLayoutRes(context);
		RemoteViews updateViews = new RemoteViews(context.getPackageName(), widgetLayoutId);
		WidgetContext widgetContext = new WidgetContext(updateViews);

		boolean editMode = globalPrefs.getBoolean("widgetEditModePref", false);
		PendingIntent configurePendingIntent = WidgetHelper.generateWidgetConfigurePendingIntent(context, widgetData.id);
		PendingIntent updatePendingIntent = WidgetHelper.generateWidgetUpdatePendingIntent(context, widgetData.id, new int[] {widgetData.id}, true);
		WidgetHelper.setOnClickPendingIntent(updateViews, R.id.widget, (editMode ? configurePendingIntent : updatePendingIntent));

		// Walks rows y and columns x from 1, counting per row how many slots were collapsed.
		for (int y = 1; y <= widgetData.slotsy; y++) {
			int hidden = 0;
			for (int x = 1; x <= widgetData.slotsx; x++) {
				int index = widgetData.getSlotIndex(x, y);
				AbstractInstance instance = instances[index];
				SlotValue slotValue = slotValues[index];
				// Slots without an instance are left as the layout has them and do not count
				// toward hiding the row.
				if (instance != null) {
					AbstractType instanceType = instance.getType();
					Integer slotId = ResourceUtil.getIdByName("slot_" + x + "_" + y);
					setVisibility(updateViews, slotId, View.VISIBLE);

					WidgetHelper.setSlotLabel(context, widgetContext, widgetData.slotsx, widgetData.slotsy, x, y, instanceType, slotValue, widgetData.settings, editMode);
					int imageViewId = WidgetHelper.setSlotImage(widgetContext, x, y, slotValue, widgetData.settings);

					// In edit mode every slot except the edit-mode switch opens configuration; the
					// switch keeps its normal click handling.
					if (editMode && !instanceType.equals(EditWidgetModeSwitchType.INSTANCE)) {
						WidgetHelper.setOnClickPendingIntent(updateViews, imageViewId, configurePendingIntent);
					} else {
						if (slotValue != null && slotValue.intent != null) {
							WidgetHelper.setOnClickPendingIntent(updateViews, imageViewId, slotValue.intent);
						} else {
							WidgetHelper.setOnClickPendingIntent(updateViews, imageViewId, updatePendingIntent);
						}
						// HideType collapses a slot only outside edit mode, so hidden slots stay
						// visible while editing.
						if (instanceType.equals(HideType.INSTANCE)) {
							setVisibility(updateViews, slotId, View.GONE);
							hidden++;
						}
					}
				}
			}
			Integer rowId = ResourceUtil.getIdByName("row_" + y);
			// A row collapses only when every column was hidden, for example hidden 3 with slotsx
			// 3; one empty or shown slot keeps it visible.
			setVisibility(updateViews, rowId, (hidden == widgetData.slotsx ? View.GONE : View.VISIBLE));
		}

		return updateViews;
	}

	protected void setVisibility(RemoteViews updateViews, Integer slotId, int visibility) {
		// Name lookups that found no view id yield null and are skipped.
		if (slotId != null) {
			updateViews.setViewVisibility(slotId, visibility);
		}
	}

}
