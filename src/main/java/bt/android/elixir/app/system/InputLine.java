/*
 * Shows input devices as one system line. It counts as available only when the helper has data and
 * at least one device. The line component is filled once, with a full progress bar and the device
 * count, and the properties view lists one tab per device. refreshData and updateUI do nothing, so
 * the count shown is the one read when addLineComponent ran.
 */
package bt.android.elixir.app.system;

import android.content.Context;
import android.widget.LinearLayout;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.app.AbstractLine;
import bt.android.elixir.app.components.SystemLineComponentTemplate;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.input.InputDeviceData;
import bt.android.elixir.helper.input.InputHelper;
import bt.android.elixir.helper.input.MotionRangeData;
import bt.android.elixir.util.ImageData;

import java.util.LinkedList;
import java.util.List;

public class InputLine extends AbstractLine
{
	protected CharSequence value;
	protected InputHelper helper;
	protected SystemLineComponentTemplate component;
	
	public InputLine(Context context)
	{
		super(context, "input", true, true);
		this.helper = Helpers.getInput(context);
	}
	
	@Override
	public ImageData getIcon()
	{
		return new ImageData("input", R.drawable.input);
	}
	
	@Override
	public CharSequence getName()
	{
		return context.getText(R.string.input);
	}
	
	@Override
	public boolean isAvailable()
	{
		// Both conditions must hold, so with data available but zero devices the line reports
		// unavailable.
		return helper.isDataAvailable() && helper.getNumberOfDevices() > 0;
	}

	@Override
	public List<Action> getPossibleActions()
	{
		return helper.getActions();
	}

	@Override
	public void addLineComponent(LinearLayout linearLayout, int index)
	{
		component = new SystemLineComponentTemplate(context, index, R.drawable.progress_state);
		linearLayout.addView(component);
		// Progress stays at 100 because nothing later updates it; the empty refresh hooks below
		// leave every value set here unchanged.
		component.setProgress(100);
		component.setImage(getIcon());
		component.setName(context.getText(R.string.input));
		component.setTopLabelText(R.string.input_number_of_devices);
		component.setTopValueText(Integer.toString(helper.getNumberOfDevices()));
		component.setActions(this, null);
		setShowPropertiesOnClickListener(component, "input", R.string.input_more);
	}

	@Override
	public void refreshData(int iteration)
	{}
	
	@Override
	public void updateUI(int iteration)
	{}
	
	@Override
	public List<TabProperties> getTabProperties(boolean inReport)
	{
		List<TabProperties> tabs = new LinkedList<TabProperties>();
		// Builds one tab per device, in the order the helper returns them; with no devices the
		// list is empty.
		for (InputDeviceData inputDeviceData : helper.getInputDevices())
		{
			// The tab title is the device name in brackets, so a device named Pad gets the title
			// [Pad].
			TabProperties tab = new TabProperties("[" + inputDeviceData.getName() + "]");
			addProperty(tab, R.string.input_name, inputDeviceData.getName(), R.string.input_name_help);
			addProperty(tab, R.string.input_keyboard_type, inputDeviceData.getKeyboardType(), R.string.input_keyboard_type_help);
			addProperty(tab, R.string.input_sources, inputDeviceData.getSources(), R.string.input_sources_help);
			// Each motion range adds one property named by its type. Its value is five labelled
			// lines (min, max, range, flat and fuzz) separated by newlines, with none after fuzz.
			for (MotionRangeData motionRangeData : inputDeviceData.getMotionRangeData())
			{
				StringBuilder buf = new StringBuilder();
				buf.append(getText(R.string.input_motion_range_min)).append(" ").append(motionRangeData.getMin())
					.append("\n");
				buf.append(getText(R.string.input_motion_range_max)).append(" ").append(motionRangeData.getMax())
					.append("\n");
				buf.append(getText(R.string.input_motion_range_range)).append(" ").append(motionRangeData.getRange())
					.append("\n");
				buf.append(getText(R.string.input_motion_range_flat)).append(" ").append(motionRangeData.getFlat())
					.append("\n");
				buf.append(getText(R.string.input_motion_range_fuzz)).append(" ").append(motionRangeData.getFuzz());
				// Help text is null here, unlike the fixed device properties above.
				addProperty(tab, motionRangeData.getType(), buf.toString(), null);
			}
			tabs.add(tab);
		}
		return tabs;
	}
}
