/*
 * Shows airplane mode as a single on/off row and lists the phone's radios in a detail tab. The
 * constructor gets the airplane helper. addLineComponent builds the row and wires its switch, and
 * it must run before updateUI. On each cycle refreshData copies the switch state into fields, and
 * updateUI then pushes those fields onto the row.
 */
package bt.android.elixir.app.system;

import android.content.Context;
import android.widget.LinearLayout;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.app.AbstractLine;
import bt.android.elixir.app.components.SystemLineComponentTemplate;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.StateData;
import bt.android.elixir.helper.airplane.AirplaneHelper;
import bt.android.elixir.util.ImageData;

import java.util.LinkedList;
import java.util.List;

public class AirplaneModeLine extends AbstractLine {

	protected AirplaneHelper helper;

	protected ImageData image;
	/**
	 * Either 100 or 0, taken from the switch state; the row has no values in between.
	 */
	protected int progress;

	protected SystemLineComponentTemplate component;

	public AirplaneModeLine(Context context) {
		super(context, "airplanemode", false, true);
		helper = Helpers.getAirplane(context);
	}

	@Override
	public ImageData getIcon() {
		return new ImageData("airplane_on", R.drawable.airplane_on);
	}

	@Override
	public CharSequence getName() {
		return context.getText(R.string.airplane_name);
	}

	@Override
	public List<Action> getPossibleActions() {
		return helper.getActions();
	}

	@Override
	public boolean isAvailable() {
		return helper.hasAirplaneMode();
	}

	@Override
	public void addLineComponent(LinearLayout view, int index) {
		component = new SystemLineComponentTemplate(context, index, R.drawable.progress_state);
		view.addView(component);
		component.setName(R.string.airplane_name);
		// Ties the row's actions to the helper's switch, the same switch whose state refreshData
		// reads.
		component.setActions(this, helper.getSwitch());
		setShowPropertiesOnClickListener(component, "airplane", R.string.airplane_more);
	}

	@Override
	public List<TabProperties> getTabProperties(boolean report) {
		List<TabProperties> tabs = new LinkedList<TabProperties>();

		TabProperties tab = new TabProperties(R.string.information);
		addProperty(tab, R.string.airplane_radios, helper.getRadios(), R.string.airplane_radios_help);
		tabs.add(tab);
		return tabs;
	}

	@Override
	public void refreshData(int cycle) {
		// Reads the state again on every cycle, without any cycle check, so an outside change to
		// airplane mode shows up on the next refresh.
		StateData data = helper.getSwitch().getStateData();
		image = data.image;
		// Maps the boolean state onto the progress drawable. For example, airplane mode on gives
		// 100 and a full bar, and off gives 0.
		progress = data.isOn() ? 100 : 0;
	}

	@Override
	public void updateUI(int cycle) {
		component.setImage(image);
		component.setProgress(progress);
	}
}
