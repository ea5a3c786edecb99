/*
 * Shows a widget's slot grid inside an activity as an editor. Tapping a slot when nothing is
 * selected asks the activity to pick a slot type. Long-clicks build a selection of one slot, a
 * whole row or a whole column, and a later tap swaps that selection with the tapped position. The
 * constructor inflates the style's layout and calls refreshSlots, and every change calls it again
 * to redraw each slot's label, image, highlight and click handlers from widgetSettings. The three
 * selected* fields are the shared selection state, and at most one of them is non-null at a time.
 */
package bt.android.elixir.gui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import bt.android.elixir.R;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.ResourceUtil;
import bt.android.elixir.util.Utils;
import bt.android.elixir.util.widget.WidgetContext;
import bt.android.elixir.util.widget.WidgetHelper;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotTypeActivity;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.WidgetCache;
import bt.android.elixir.widget.WidgetData;
import bt.android.elixir.widget.WidgetSettings;
import bt.android.elixir.widget.instance.EmptyInstance;
import bt.android.elixir.widget.type.AbstractType;
import bt.android.elixir.widget.type.EmptyType;

public class WidgetView extends RelativeLayout {
	protected WidgetData widgetData;
	protected WidgetSettings widgetSettings;
	protected Activity activity;
	protected WidgetContext widgetContext;
	
	/**
	 * Selection state: the long-click handler sets one of these and clears the others. The slot
	 * index is 0-based; row and column are 1-based like i and j.
	 */
	protected Integer selectedSlotIndex;
	protected Integer selectedRow;
	protected Integer selectedColumn;

	/**
	 * Notified after each edit to widgetSettings made in this view.
	 */
	protected WidgetViewListener listener;

	public WidgetView(final Activity context, WidgetData widgetData, WidgetSettings widgetSettings, WidgetViewListener listener) {
		super(context);
		activity = context;
		this.widgetData = widgetData;
		this.widgetSettings = widgetSettings;
		this.listener = listener;

		widgetContext = new WidgetContext(this);

		// The layout is inflated with attach set to true, so findViewById in refreshSlot finds the
		// slot containers inside this view.
		int widgetLayoutId = widgetData.getLayoutRes(widgetSettings.style);
		((Activity) getContext()).getLayoutInflater().inflate(widgetLayoutId, this, true);

		refreshSlots();
	}

	/**
	 * 1-based column of a slot index: with slotsx 4, index 6 gives 6 % 4 + 1 = column 3.
	 */
	protected int getColumnIndex(int slotIndex) {
		return slotIndex % widgetData.slotsx + 1;
	}
	
	/**
	 * 1-based row of a slot index: with slotsx 4, index 6 gives 6 / 4 + 1 = row 2.
	 */
	protected int getRowIndex(int slotIndex) {
		return slotIndex / widgetData.slotsx + 1;
	}

	public void refreshSlots() {
		for (int j = 1; j <= widgetData.slotsy; j++) {
			// The label type is chosen once per row, from the settings starting at the row's first
			// slot, so every slot in a row shares it.
			int labelType = WidgetHelper.getLabelTypeForRow(widgetSettings.slots, widgetData.getSlotIndex(1, j), widgetData.slotsx, widgetSettings);

			for (int i = 1; i <= widgetData.slotsx; i++) {
				refreshSlot(i, j, labelType);
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void refreshSlot(final int i, final int j, int labelType) {
		final int slotIndex = widgetData.getSlotIndex(i, j);
		SlotId slot = widgetSettings.slots[slotIndex];
		// An unset slot is drawn as an empty slot.
		if (slot == null)
			slot = new EmptyInstance().getId();
		SlotValue slotValue = WidgetCache.getSlotValue(getContext(), slot, 10000L);
		
		AbstractType type = slot.getType();
		// A slot whose type can't be resolved also falls back to the empty slot, and its value is
		// fetched again for the empty id.
		if (type == null) {
			slot = new EmptyInstance().getId();
			slotValue = WidgetCache.getSlotValue(getContext(), slot, 10000L);
			type = EmptyType.INSTANCE;
		}
		
		if (type.equals(EmptyType.INSTANCE)) {
			// Empty slots get an edit icon in this editor instead of their normal image, on a copy
			// so the value cached for the home-screen widgets keeps its own.
			slotValue = new SlotValue(slotValue);
			slotValue.image = new ImageData(null, R.drawable.empty_edit);
		}

		// Label and image are set through widgetContext, which was built on this view.
		WidgetHelper.setSlotLabel(getContext(), widgetContext, widgetData.slotsx, widgetData.slotsy, i, j, type, slotValue, widgetSettings, false, labelType);
		WidgetHelper.setSlotImage(widgetContext, i, j, slotValue, widgetSettings);
		
		// Slot containers must exist in the layout with ids named slot_<column>_<row>, both
		// 1-based; otherwise slotLayout is null here.
		LinearLayout slotLayout = (LinearLayout) findViewById(ResourceUtil.getIdByName("slot_" + i + "_" + j));

		// Selection support
		if (Utils.equals(selectedSlotIndex, slotIndex) || Utils.equals(selectedRow, j) || Utils.equals(selectedColumn, i)) {
			// Red marks the selected slot, or each slot of the selected row or column. Every other
			// slot is reset to transparent, so a cleared selection disappears on the next redraw.
			slotLayout.setBackgroundColor(Color.RED);
		} else {
			slotLayout.setBackgroundColor(Color.TRANSPARENT);					
		}

		// Long-click advances the selection. A row or column selection becomes this single slot,
		// and long-clicking the selected slot clears it. Long-clicking another slot in the
		// selected slot's column selects that column, if there is more than one column; otherwise,
		// one in its row selects that row, if there is more than one row. Any other long-click
		// selects this slot.
		slotLayout.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (selectedRow != null || selectedColumn != null) {
					selectedRow = null;
					selectedColumn = null;
					selectedSlotIndex = slotIndex;
				} else if (selectedSlotIndex != null && selectedSlotIndex == slotIndex) {
					selectedSlotIndex = null;
				} else if (selectedSlotIndex != null && i == getColumnIndex(selectedSlotIndex) && widgetData.slotsx > 1) {
					selectedColumn = i;
					selectedSlotIndex = null;
				} else if (selectedSlotIndex != null && j == getRowIndex(selectedSlotIndex) && widgetData.slotsy > 1) {
					selectedRow = j;
					selectedSlotIndex = null;
				} else {
					selectedSlotIndex = slotIndex;
				}
				
				// The redraw rebuilds highlights and attaches fresh handlers to every slot.
				refreshSlots();
				return true;
			}
		});

		slotLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no selection, a tap opens the slot type picker and passes this slot's index
				// as the request code.
				if (selectedSlotIndex == null && selectedRow == null && selectedColumn == null) {
					Intent intent = new Intent(activity.getApplicationContext(), SlotTypeActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
					activity.startActivityForResult(intent, slotIndex);
				} else 	if (Utils.equals(selectedSlotIndex, slotIndex) || Utils.equals(selectedRow, j) || Utils.equals(selectedColumn, i)) {
					// Tapping inside the current selection cancels it without changing the
					// settings.
					selectedSlotIndex = null;
					selectedRow = null;
					selectedColumn = null;
					refreshSlots();
				} else {
					if (selectedSlotIndex != null) {
						widgetSettings.swap(selectedSlotIndex, slotIndex);
						selectedSlotIndex = null;
						refreshSlots();
						listener.widgetChanged();
					} else if (selectedRow != null) {
						// Row swap: in every column, the slot in the selected row trades places
						// with the slot in row j.
						for (int a = 1; a <= widgetData.slotsx; a++) {
							int srcIndex = widgetData.getSlotIndex(a, selectedRow);
							int dstIndex = widgetData.getSlotIndex(a, j);
							widgetSettings.swap(srcIndex, dstIndex);
						}
						selectedRow = null;
						refreshSlots();
						listener.widgetChanged();
					} else if (selectedColumn != null) {
						// Column swap: in every row, the slot in the selected column trades places
						// with the slot in column i.
						for (int a = 1; a <= widgetData.slotsy; a++) {
							int srcIndex = widgetData.getSlotIndex(selectedColumn, a);
							int dstIndex = widgetData.getSlotIndex(i, a);
							widgetSettings.swap(srcIndex, dstIndex);
						}
						selectedColumn = null;
						refreshSlots();
						listener.widgetChanged();
					}
				}
			}
		});
	}
	
	/**
	 * Stores the picked slot id at slotIndex, replacing any earlier one, then redraws and
	 * notifies. An index outside the slots array throws ArrayIndexOutOfBoundsException.
	 */
	public void slotInstanceSelected(int slotIndex, SlotId selected) {
		widgetSettings.slots[slotIndex] = selected;
		refreshSlots();
		listener.widgetChanged();
	}
	
	public interface WidgetViewListener {
		void widgetChanged();
	}
}
