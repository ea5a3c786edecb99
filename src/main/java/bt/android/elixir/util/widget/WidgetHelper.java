/*
 * Builds the intents and view updates behind the home screen widgets. Update intents target
 * WidgetUpdateService with optional widget ids and a FORCE_UPDATE flag, and are either started
 * directly or wrapped in a PendingIntent for alarms. Launch intents are parsed from
 * "package|class" strings. Slot drawing finds view ids by names of the form
 * "slot_<column>_<row>_...", and getLabelTypeForRow computes the row-wide label mode that callers
 * pass to setSlotLabel as rowLabelType. destroyWidget clears a widget's own preferences file.
 */
package bt.android.elixir.util.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RemoteViews;

import bt.android.elixir.R;
import bt.android.elixir.app.ElixirActivity;
import bt.android.elixir.util.ResourceUtil;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.WidgetConfigure;
import bt.android.elixir.widget.WidgetSettings;
import bt.android.elixir.widget.WidgetUpdateService;
import bt.android.elixir.widget.type.AbstractType;
import bt.android.util.IntentUtil;

import java.util.Set;

public class WidgetHelper {

	/**
	 * Generate a widget update intent.
	 * 
	 * @param context
	 * @param widgetIds
	 * @param forceUpdate
	 * @return
	 */
	public static Intent generateWidgetUpdateIntent(Context context, int[] widgetIds, boolean forceUpdate) {
		Intent intent = new Intent(context, WidgetUpdateService.class);
		// With null ids the id extra is left out entirely.
		if (widgetIds != null) {
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetIds);
		}
		// FORCE_UPDATE is always put, even when false.
		intent.putExtra("FORCE_UPDATE", forceUpdate);
		return intent;
	}

	/**
	 * Generate a widget update pending intent.
	 * 
	 * @param context
	 * @param widgetIds
	 * @param forceUpdate
	 * @return
	 */
	public static PendingIntent generateWidgetUpdatePendingIntent(Context context, int requestCode, int[] widgetIds, boolean forceUpdate) {
		Intent intent = generateWidgetUpdateIntent(context, widgetIds, forceUpdate);
		// With flags 0, an existing PendingIntent with the same request code and an equal intent
		// is reused as is; intent equality ignores extras, so only a different requestCode keeps
		// intents with different extras apart.
		return PendingIntent.getService(context, requestCode, intent, 0);
	}

	/**
	 * Start service to update widget
	 * 
	 * @param context
	 * @param widgetIds
	 */
	public static void startWidgetUpdateService(Context context, int[] widgetIds, boolean forceUpdate) {
		// Null ids still start the service (the intent has no id extra); an empty array starts
		// nothing.
		if ((widgetIds == null) || (widgetIds.length != 0)) {
			Intent intent = generateWidgetUpdateIntent(context, widgetIds, forceUpdate);
			context.startService(intent);
		}
	}

	/**
	 * Set the text for a widget.
	 */
	public static void setTextViewText(RemoteViews views, int viewId, CharSequence text) {
		views.setTextViewText(viewId, text);
	}

	/**
	 * Generate an activity launcher intent
	 * 
	 * @param launchIntent
	 * @return
	 */
	public static Intent generateLaunchActivityIntent(String launchIntent) {
		if (launchIntent != null) {
			// Activity launch
			int seperatorIndex = launchIntent.indexOf('|');
			if (seperatorIndex != -1) {
				String packageName = launchIntent.substring(0, seperatorIndex);
				String className = launchIntent.substring(seperatorIndex + 1);

				// Do not launch the Elixir activity
				if (!className.equals(ElixirActivity.class.getName())) {
					return IntentUtil.generateActivityIntent(packageName, className);
				}
			}
		}
		// Null when the input is null, has no '|' or names ElixirActivity.
		return null;
	}

	/**
	 * Generate an activity launcher pending intent
	 * 
	 * @param launchIntent
	 * @return
	 */
	public static PendingIntent generateLaunchActivityPendingIntent(Context context, int requestId, String launchIntent) {
		Intent launchActivityIntent = generateLaunchActivityIntent(launchIntent);
		// A null result reaches setOnClickPendingIntent, which then leaves the view without a
		// click handler.
		return (launchActivityIntent == null) ? null : IntentUtil.generateActivityPendingIntent(context, requestId, launchActivityIntent);
	}

	/**
	 * Set the OnClickPendingIntent. Do nothing if the pending intent is null.
	 */
	public static void setOnClickPendingIntent(RemoteViews views, int viewId, PendingIntent pendingIntent) {
		if (pendingIntent != null) {
			views.setOnClickPendingIntent(viewId, pendingIntent);
		}
	}

	public static PendingIntent generateWidgetConfigurePendingIntent(Context context, int widgetId) {
		Intent intent = IntentUtil.generateActivityIntent(context, WidgetConfigure.class);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		// CLEAR_TOP clears any activities above an existing WidgetConfigure instance in the task
		// instead of stacking another one on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The widget id doubles as request code, so each widget gets its own PendingIntent
		// carrying its own id extra.
		return IntentUtil.generateActivityPendingIntent(context, widgetId, intent);
	}

	/**
	 * Build the widget size description.
	 * 
	 * @param columns
	 * @param rows
	 * @return
	 */
	public static String getWidgetSize(int columns, int rows) {
		// E.g. columns 4 and rows 2 give "4x2".
		return new StringBuilder().append(columns).append("x").append(rows).toString();
	}

	/**
	 * Convert ID-set to an int-array
	 * 
	 * @param set
	 * @return
	 */
	public static int[] convertSet(Set<Integer> set) {
		int[] a = new int[set.size()];
		int i = 0;
		// Array order follows the set's iteration order.
		for (int e : set) {
			a[i++] = e;
		}
		return a;
	}

	/**
	 * Returns LABEL_OPTIONAL only if no slot in the row needs a label and at least one hides it;
	 * otherwise LABEL_NEEDED. Examples: HIDDEN and OPTIONAL give OPTIONAL, HIDDEN and NEEDED give
	 * NEEDED, and a row without types gives NEEDED.
	 */
	public static int getLabelTypeForRow(SlotId[] slots, int firstSlotIdx, int columns, WidgetSettings settings) {
		boolean hasNeeded = false;
		boolean hasHidden = false;
		for (int column = 0; column < columns; ++column) {
			// Slot index is the row's first slot index plus column; slots past the end of the array
			// are skipped.
			int slotIdx = firstSlotIdx + column;
			if (slotIdx < slots.length) {
				SlotId slotData = slots[slotIdx];
				if (slotData != null) {
					AbstractType type = slotData.getType();
					if (type != null) {
						int cellLabelType = type.getLabelType(settings);
						if (cellLabelType == AbstractType.LABEL_NEEDED) {
							hasNeeded = true;
						} else if (cellLabelType == AbstractType.LABEL_HIDDEN) {
							hasHidden = true;
						}
					}
				}
			}
		}
		return (!hasNeeded && hasHidden) ? AbstractType.LABEL_OPTIONAL : AbstractType.LABEL_NEEDED;
	}

	public static void setSlotLabel(Context context, WidgetContext widgetContext, int widgetCols, int widgetRows, int columnIdx, int rowIdx,
			AbstractType type, SlotValue slotValue, WidgetSettings settings, boolean editWidget, int rowLabelType) {
		// Label
		Integer labelTopViewId = ResourceUtil.getIdByName("slot_" + columnIdx + "_" + rowIdx + "_text_top");
		Integer labelBottomViewId = ResourceUtil.getIdByName("slot_" + columnIdx + "_" + rowIdx + "_text_bottom");
		int currentLabelId = -1;

		if ((labelTopViewId != null) && (labelBottomViewId != null)) {
			// labelPos "top" picks the top label; any other value picks the bottom one, and the
			// view not picked is hidden.
			currentLabelId = (settings.labelPos.equals("top")) ? labelTopViewId : labelBottomViewId;
			widgetContext.setViewVisibility(labelTopViewId, (currentLabelId == labelTopViewId) ? View.VISIBLE : View.GONE);
			widgetContext.setViewVisibility(labelBottomViewId, (currentLabelId == labelTopViewId) ? View.GONE : View.VISIBLE);
		} else if (labelTopViewId != null) {
			currentLabelId = labelTopViewId;
		} else if (labelBottomViewId != null) {
			currentLabelId = labelBottomViewId;
		}

		CharSequence labelTxt = null;
		// In edit mode every slot shows the edit text, whatever its type.
		if (editWidget) {
			// Edit mode enabled - show label
			labelTxt = context.getText(R.string.widget_edit);
			widgetContext.setViewVisibility(currentLabelId, View.VISIBLE);
		} else {
			int labelType = type.getLabelType(settings);
			// A slot whose type leaves the label optional follows the row's decision.
			if (labelType == AbstractType.LABEL_OPTIONAL) {
				labelType = rowLabelType;
			}

			// Visibility is decided for the whole row, the text per slot: in a NEEDED row a slot
			// whose type hides its label, or that has no value, gets an empty label, so the label
			// line stays visible across the row; e.g. an OPTIONAL slot in a NEEDED row shows
			// slotValue.label.
			if (rowLabelType == AbstractType.LABEL_NEEDED) {
				widgetContext.setViewVisibility(currentLabelId, View.VISIBLE);
				// Show label - normal mode
				if ((labelType == AbstractType.LABEL_NEEDED) && (slotValue != null)) {
					labelTxt = slotValue.label;
				} else {
					// Empty label
					labelTxt = "";
				}
			} else {
				widgetContext.setViewVisibility(currentLabelId, View.GONE);
			}
		}

		// labelTxt stays null only when the label is hidden, and then the text is left untouched.
		if (labelTxt != null) {
			SpannableString spannable = new SpannableString(labelTxt);
			// The color span covers the whole text and uses settings.labelColor.
			spannable.setSpan(new ForegroundColorSpan(settings.labelColor), 0, labelTxt.length(), 0);
			widgetContext.setText(currentLabelId, spannable);
		}
	}

	public static int setSlotImage(WidgetContext widgetContext, int columnIdx, int rowIdx, SlotValue slotValue, WidgetSettings settings) {
		// Icon
		Integer imgLargeViewId = ResourceUtil.getIdByName("slot_" + columnIdx + "_" + rowIdx + "_image_large");
		Integer imgSmallViewId = ResourceUtil.getIdByName("slot_" + columnIdx + "_" + rowIdx + "_image_small");
		int currentImgViewId = -1;

		if ((imgLargeViewId != null) && (imgSmallViewId != null)) {
			// iconSize "large" picks the large image view, any other value the small one; the
			// other is hidden.
			currentImgViewId = (settings.iconSize.equals("large")) ? imgLargeViewId : imgSmallViewId;
			widgetContext.setViewVisibility(imgLargeViewId, (currentImgViewId == imgLargeViewId) ? View.VISIBLE : View.GONE);
			widgetContext.setViewVisibility(imgSmallViewId, (currentImgViewId == imgLargeViewId) ? View.GONE : View.VISIBLE);
		} else if (imgLargeViewId != null) {
			currentImgViewId = imgLargeViewId;
		} else if (imgSmallViewId != null) {
			currentImgViewId = imgSmallViewId;
		}

		// Without a value the visibility is still set but the image stays as it is.
		if (slotValue != null) {
			widgetContext.setImage(currentImgViewId, slotValue.image);
		}

		// The chosen image view id, or -1 when the layout has neither view.
		return currentImgViewId;
	}

	public static void destroyWidget(Context context, int widgetId) {
		// Each widget's settings live in their own preferences file "prefs_<id>"; commit writes
		// the cleared file synchronously.
		SharedPreferences settings = context.getSharedPreferences("prefs_" + widgetId, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.clear();
		editor.commit();
	}
}
