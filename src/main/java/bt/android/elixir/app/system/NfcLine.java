/*
 * Shows whether the device's NFC adapter is on or off as one line with a two-state bar and an
 * enabled/disabled text. The line is available only when the NfcHelper reports an adapter.
 * refreshData turns the helper's enabled flag into a progress value and a text, and updateUI
 * writes both onto the component built in addLineComponent. The line has no More button and
 * reports no detail tabs.
 */
package bt.android.elixir.app.system;

import android.content.Context;
import android.widget.LinearLayout;

import bt.android.elixir.R;
import bt.android.elixir.app.AbstractLine;
import bt.android.elixir.app.components.SystemLineComponentTemplate;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.nfc.NfcHelper;
import bt.android.elixir.util.ImageData;

import java.util.LinkedList;
import java.util.List;

public class NfcLine extends AbstractLine {
	protected NfcHelper helper;
	
	/**
	 * Either 100 or 0, set by refreshData from the enabled flag.
	 */
	protected int progress = 0;
	protected CharSequence value;
	
	protected SystemLineComponentTemplate component;
	
	public NfcLine(Context context) {
		super(context, "nfc", true, true);
		helper = Helpers.getNfc(context);
	}

	@Override
	public ImageData getIcon() {
		return new ImageData("nfc", R.drawable.nfc);
	}

	@Override
	public CharSequence getName() {
		return context.getText(R.string.nfc);
	}	
	
	@Override
	public boolean isAvailable() {
		return helper.hasAdapter();
	}
	
	@Override
	public void addLineComponent(LinearLayout lineComponentLayout, int lineNr) {
		// no toggle button in linecomponent
		component = new SystemLineComponentTemplate(context, lineNr, R.drawable.progress_state);
		lineComponentLayout.addView(component);
		
		component.setImage(getIcon());
		// The name is fixed here once, unlike other values, which change on each update.
		component.setName(context.getText(R.string.nfc));
		component.setTopLabelText(R.string.nfc_status);
		component.setBottomValueOnly();
		
		// add actions		
		component.setActions(this, null);
		
		// no More button
		component.hideMore();
	}

	@Override
	public List<TabProperties> getTabProperties(boolean inReport) {
		List<TabProperties> result = new LinkedList<TabProperties>();
		
		// No detail tabs are produced; the list is always empty.
		return result;
	}

	@Override
	public void refreshData(int iterationNr) {
		boolean enabled = helper.isEnabled();
		// An enabled adapter gives a full bar (100) and a disabled one an empty bar (0).
		progress = (enabled ? 100: 0);
		value = getEnabledDisabledText(enabled);
	}

	@Override
	public void updateUI(int iterationNr) {
		// component comes from addLineComponent, which must have run first.
		component.setProgress(progress);
		component.setBottomValueText(value);
	}

}
