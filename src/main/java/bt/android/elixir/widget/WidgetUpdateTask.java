/*
 * Refreshes home screen widgets and schedules the next refresh alarm. execute() resolves the
 * widget ids (every cached widget when none were given) and runs updateWidget on each. It then
 * scans every widget's refresh rate to find the earliest due time and sets the alarm, returning
 * false only when no widgets are left. updateWidget skips widgets that are not due unless forced,
 * gathers one SlotValue per slot, and skips unchanged widgets by comparing hash codes. Otherwise
 * buildUpdate lays the slots out as a RemoteViews grid, so each task is meant for a single
 * execute() call.
 */
package bt.android.elixir.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import bt.android.elixir.R;
import bt.android.elixir.benchmark.Benchmark;
import bt.android.elixir.cache.MobileCache;
import bt.android.elixir.util.ResourceUtil;
import bt.android.elixir.util.alarm.AlarmHelper;
import bt.android.elixir.util.widget.WidgetContext;
import bt.android.elixir.util.widget.WidgetHelper;
import bt.android.elixir.widget.type.AbstractType;
import bt.android.elixir.widget.type.EditWidgetModeSwitchType;
import bt.android.elixir.widget.type.HideType;
import bt.android.elixir.widget.type.MobileSignalStrengthType;

import java.util.Arrays;
import java.util.Set;

public class WidgetUpdateTask
{
	/**
	 * When any slot asks for a retry, the next alarm is at most this many ms away.
	 */
	protected static final int DELAY_RETRY = 60000;
	/**
	 * Overdue refreshes are pushed this far ahead, and on a run over all widgets the alarm is
	 * never set sooner than this.
	 */
	protected static final int DELAY_MIN_REFRESH = 10000;
	/**
	 * Tolerance in ms: a widget due within this window counts as due now.
	 */
	protected static final int DELAY_WIDGET_UPDATE = 1000;
	
	protected Context context;
	protected WidgetUpdateService service;
	protected int[] appWidgetIds;
	protected boolean forceUpdate;
	/**
	 * Captured once at construction and stored as the refresh time by setRefreshed; execute and
	 * updateWidget take fresh local readings for their scheduling checks.
	 */
	protected long now = System.currentTimeMillis();
	protected SharedPreferences globalPrefs;
	
	public WidgetUpdateTask(Context context, WidgetUpdateService service, int[] appWidgetIds, boolean forceUpdate)
	{
		this.context = context;
		this.service = service;
		this.appWidgetIds = appWidgetIds;
		this.forceUpdate = forceUpdate;
		
		globalPrefs = PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	public boolean execute()
	{
		boolean all = false;
		boolean refreshNeeded = false;
		
		try
		{
			// A null id array means every cached widget is updated, and `all` later enforces the
			// minimum alarm delay.
			if (appWidgetIds == null)
			{
				all = true;
				appWidgetIds = WidgetHelper.convertSet(WidgetCache.getAllWidgets(context, true));
			}
			
			Log.d("Elixir", "WidgetUpdateTask update widgets: " + Arrays.toString(appWidgetIds) + ", all: " + all + ", forceUpdate: " + forceUpdate);
			
			for (final int appWidgetId : appWidgetIds)
			{
				final boolean widgetRefreshNeeded = updateWidget(appWidgetId);
				if (widgetRefreshNeeded)
				{
					refreshNeeded = true;
				}
			}
			
			// The MobileCache listener is unregistered once no widget holds a mobile signal
			// strength slot.
			if (!WidgetCache.hasWidgetIdsForSlotType(context, MobileSignalStrengthType.INSTANCE))
			{
				MobileCache.unregisterListener(context);
			}
		}
		catch (Exception e)
		{
			Log.e("Elixir", e.getMessage(), e);
		}
		
		// refresh every slot-refresh rate seconds
		final long now = System.currentTimeMillis();
		// Long.MAX_VALUE marks that no widget has a periodic refresh.
		long refreshNextTime = Long.MAX_VALUE;
		final Set<Integer> widgetIds = WidgetCache.getAllWidgets(context, false);
		for (final int widgetId : widgetIds)
		{
			final WidgetData widgetData = WidgetCache.getWidgetData(context, widgetId, false);
			if (widgetData != null)
			{
				final long refreshed = widgetData.getRefreshed(context);
				final int refreshRate = widgetData.settings.getRefreshRate();
				
				// Both sentinel rates mean the widget has no timed refresh and does not affect the
				// alarm.
				if (refreshRate != AbstractType.REFRESH_NO_NEED && refreshRate != AbstractType.REFRESH_STATE_CHANGED)
				{
					// Example: refreshed 100000 with rate 30 gives a due time of 130000; if now is
					// 150000 it is overdue and becomes 160000.
					long refresh = refreshed + refreshRate * 1000;
					if (refresh < now)
					{
						refresh = now + DELAY_MIN_REFRESH;
					}
					
					refreshNextTime = Math.min(refreshNextTime, refresh);
				}
			}
		}
		
		// With no retry and no periodic widget, the alarm is set with time 0 and no interval; the
		// task keeps running while any widget exists.
		if (!refreshNeeded && refreshNextTime == Long.MAX_VALUE)
		{
			Log.d("Elixir", "No refresh needed");
			
			AlarmHelper.setRefreshAlarm(context, 0, null);
			
			if (WidgetCache.getAllWidgets(context, false).isEmpty())
			{
				Log.d("Elixir", "No widgets, stop service");
				return false;
			}
		}
		else
		{
			if (refreshNeeded)
			{
				// A slot asked for a retry, so it is retried in 60 s, unless a periodic time is
				// sooner.
				refreshNextTime = Math.min(refreshNextTime, now + DELAY_RETRY);
			}
			else if (all)
			{
				// Example: now 50000 and next due 53000 gives less than 10000 ms, so the alarm
				// moves to 60000.
				if (refreshNextTime - now < DELAY_MIN_REFRESH)
				{
					refreshNextTime = now + DELAY_MIN_REFRESH;
				}
			}

			Log.d("Elixir", "Refresh " + (refreshNextTime - now) + " ms later, refreshNeeded: " + refreshNeeded);
			
			// The alarm also carries an hourly repeat interval.
			AlarmHelper.setRefreshAlarm(context, refreshNextTime, AlarmManager.INTERVAL_HOUR);
		}
		
		return true;
	}
	
	/**
	 * Returns true when at least one slot value asked for a retry, which execute turns into the 60
	 * s alarm.
	 */
	protected boolean updateWidget(final int appWidgetId)
	{
		final long startTS = System.currentTimeMillis();
		
		final WidgetData widgetData = WidgetCache.getWidgetData(context, appWidgetId, true);
		if (widgetData == null)
		{
			return false;
		}
		
		// An invalid widget gets the zombie layout, whose tap opens configuration; returning false
		// requests no retry.
		if (!widgetData.isValid(context))
		{
			final RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.appwidget_layout_zombie);
			WidgetHelper.setOnClickPendingIntent(updateViews, R.id.widget, WidgetHelper.generateWidgetConfigurePendingIntent(context, widgetData.id));
			WidgetCache.getAppWidgetManager(context).updateAppWidget(appWidgetId, updateViews);
			return false;
		}
		
		final int refreshRate = widgetData.settings.getRefreshRate();
		
		// Forced updates skip both the due check and the unchanged-values check.
		if (!forceUpdate)
		{
			if (!widgetData.getRefreshNeeded(context))
			{
				long now = System.currentTimeMillis();
				long refreshed = widgetData.getRefreshed(context);
				
				// Example: rate 60, refreshed 100000, now 158000: 160000 > 159000, so it is
				// skipped; at now 159500, 160000 > 160500 fails and it refreshes.
				if (refreshRate == AbstractType.REFRESH_NO_NEED || refreshRate == AbstractType.REFRESH_STATE_CHANGED || refreshRate * 1000 + refreshed > now + DELAY_WIDGET_UPDATE)
				{
					widgetData.log("no refresh needed");
					return false;
				}
			}
			else
			{
				widgetData.log("refresh needed");
			}
		}
		
		boolean refreshNeeded = false;

		final long typesTS = System.currentTimeMillis();
		try
		{
			final SlotId[] slotIds = widgetData.settings.slots;
			final SlotValue[] slotValues = new SlotValue[slotIds.length];
			for (int i = 0; i < slotIds.length; i++)
			{
				final SlotId slotId = slotIds[i];
				
				final long typeTS = System.currentTimeMillis();
				final SlotValue slotValue = WidgetCache.getSlotValue(context, slotId, 1000L);
				// A null slot id reports a null type to the benchmark.
				Benchmark.newTypeRefresh(appWidgetId, (slotId == null) ? null : slotId.getType(), System.currentTimeMillis() - typeTS);
				
				slotValues[i] = slotValue;
				if (slotValue != null && slotValue.refreshNeeded)
				{
					refreshNeeded = true;
				}
			}
			
			// don't update widget with same values
			if (!forceUpdate && widgetData.slotHashes != null)
			{
				boolean equals = true;
				for (int i = 0; i < slotIds.length; i++)
				{
					final SlotValue slotValue = slotValues[i];
					// A null slot value compares as Integer.MAX_VALUE; hashes are matched position
					// by position, and the first mismatch forces a redraw.
					int hashCode = Integer.MAX_VALUE;
					if (slotValue != null)
					{
						hashCode = slotValue.hashCode();
					}
	
					if (widgetData.slotHashes[i] != hashCode)
					{
						equals = false;
						break;
					}
				}
									
				if (equals)
				{
					widgetData.log("not changed");

					// Unchanged values only record the refresh time and retry flag; no RemoteViews
					// are sent.
					widgetData.setRefreshed(context, now, refreshNeeded);
					return refreshNeeded;
				}
			}

			final RemoteViews updateViews = buildUpdate(widgetData, slotIds, slotValues);
			if (updateViews != null)
			{
				WidgetCache.getAppWidgetManager(context).updateAppWidget(appWidgetId, updateViews);
				
				final long lead = System.currentTimeMillis() - startTS;
				
				widgetData.log("updated in " + lead + " ms");
			}
			
			// The slot values are passed along so the next run's hash comparison can use them.
			widgetData.setRefreshed(context, slotValues, now, refreshNeeded);
			
			return refreshNeeded;
		}
		finally
		{
			// Runs on every exit, including early returns and exceptions, so each refresh is
			// timed.
			Benchmark.newWidgetRefresh(appWidgetId, System.currentTimeMillis() - typesTS);
		}
	}
	
	/**
	 * Slots are addressed 1-based by column w and row h, and getSlotIndex maps them into the flat
	 * slot arrays.
	 */
	protected RemoteViews buildUpdate(WidgetData widgetData, SlotId[] slotIds, SlotValue[] slotValues)
	{
		final int widgetLayoutId = widgetData.getLayoutRes(context);
		
		final RemoteViews updateViews = new RemoteViews(context.getPackageName(), widgetLayoutId);
		final WidgetContext widgetContext = new WidgetContext(context, updateViews);
		
		final boolean editWidgetMode = globalPrefs.getBoolean("widgetEditModePref", false);
		
		// click on the whole widget
		final PendingIntent configurePendingIntent = WidgetHelper.generateWidgetConfigurePendingIntent(context, widgetData.id);
		final PendingIntent updatePendingIntent = WidgetHelper.generateWidgetUpdatePendingIntent(context, widgetData.id, new int[] {widgetData.id}, true);
		// In edit mode a tap on the widget opens configuration; otherwise it forces an update of
		// just this widget.
		WidgetHelper.setOnClickPendingIntent(updateViews, R.id.widget, editWidgetMode ? configurePendingIntent : updatePendingIntent);
		
		for (int h = 1; h <= widgetData.slotsy; h++)
		{
			// Counts HideType slots in the row; null or untyped slots are skipped and not counted,
			// so a row of empty slots stays visible.
			int allHidden = 0;
			
			final int labelType = WidgetHelper.getLabelTypeForRow(slotIds, widgetData.getSlotIndex(1, h), widgetData.slotsx, widgetData.settings);
			for (int w = 1; w <= widgetData.slotsx; w++)
			{
				final int slotIdx = widgetData.getSlotIndex(w, h);
				
				final SlotId slotId = slotIds[slotIdx];
				final SlotValue slotValue = slotValues[slotIdx];
				if (slotId == null)
				{
					continue;
				}
				
				final AbstractType type = slotId.getType();
				if (type == null)
				{
					continue;
				}
				
				// The view id is looked up by name and may be null, which setVisibility tolerates.
				final Integer slotLayoutId = ResourceUtil.getIdByName("slot_" + w + "_" + h);
				
				setVisibility(updateViews, slotLayoutId, View.VISIBLE);
				
				WidgetHelper.setSlotLabel(context, widgetContext, widgetData.slotsx, widgetData.slotsy, w, h, type, slotValue, widgetData.settings, editWidgetMode, labelType);
				
				final int imageViewId = WidgetHelper.setSlotImage(widgetContext, w, h, slotValue, widgetData.settings);

				// In edit mode every slot except the edit-mode switch opens configuration and
				// skips the hide handling below.
				if (editWidgetMode)
				{
					if (!type.equals(EditWidgetModeSwitchType.INSTANCE))
					{
						WidgetHelper.setOnClickPendingIntent(updateViews, imageViewId, configurePendingIntent);
						continue;
					}
				}
				
				// A slot's own intent wins; otherwise a tap forces a widget update.
				if (slotValue != null && slotValue.intent != null)
				{
					WidgetHelper.setOnClickPendingIntent(updateViews, imageViewId, slotValue.intent);
				}
				else
				{
					WidgetHelper.setOnClickPendingIntent(updateViews, imageViewId, updatePendingIntent);
				}
				
				if (type.equals(HideType.INSTANCE))
				{
					setVisibility(updateViews, slotLayoutId, View.GONE);
					allHidden++;
				}
			}
			
			final Integer rowLayoutId = ResourceUtil.getIdByName("row_" + h);
			
			setVisibility(updateViews, rowLayoutId, allHidden == widgetData.slotsx ? View.GONE : View.VISIBLE);
		}
		
		return updateViews;
	}
	
	/**
	 * Ignores null view ids from name lookups that found nothing.
	 */
	protected void setVisibility(RemoteViews remoteView, Integer viewId, int visibility)
	{
		if (viewId != null)
		{
			remoteView.setViewVisibility(viewId, visibility);
		}
	}
}
