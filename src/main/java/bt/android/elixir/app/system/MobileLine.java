/*
 * Shows the phone's mobile network as one line in a system list: an icon that changes when mobile
 * data is connected, the operator name, a signal-strength bar with a percent label, and the
 * network and phone types. refreshData reads the current values from the MobileHelper into fields,
 * and updateUI copies those fields onto the component built by addLineComponent. A listener is
 * registered in onResume and unregistered in onPause, and the signal reading is taken through it.
 * getTabProperties builds the detail tabs for telephony, network data and traffic statistics.
 */
package bt.android.elixir.app.system;

import android.content.Context;
import android.widget.LinearLayout;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.app.AbstractLine;
import bt.android.elixir.app.components.SystemLineComponentTemplate;
import bt.android.elixir.helper.ConnectivityHelper;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.mobile.MobileHelper;
import bt.android.elixir.util.ImageData;

import java.util.LinkedList;
import java.util.List;

public class MobileLine extends AbstractLine {
	protected ConnectivityHelper connectivityHelper;
	protected MobileHelper mobileHelper;
	
	/**
	 * Handle returned by registerListener in onResume; the same object is passed to
	 * getSignalStrengthPercent and, in onPause, to unregisterListener.
	 */
	protected Object listener;
	
	/**
	 * Filled by refreshData and read by updateUI.
	 */
	protected ImageData image;
	protected String operatorName;
	/**
	 * Null means no signal reading is available; updateUI shows this as an empty bar with no text.
	 */
	protected Integer signalStrengthPercent;
	protected CharSequence networkType;
	protected CharSequence phoneType;
	
	/**
	 * Created in addLineComponent, so updateUI must not run before it.
	 */
	protected SystemLineComponentTemplate component;
	
	public MobileLine(Context context, ConnectivityHelper connectivityHelper) {
		super(context, "mobile", true, true);
		this.connectivityHelper = connectivityHelper;
		// Every telephony value this line shows or reports is read through this helper.
		mobileHelper = Helpers.getMobile(context);
	}

	@Override
	public boolean isAvailable() {
		return mobileHelper.hasTelephony();
	}
	
	@Override
	public ImageData getIcon() {
		return new ImageData("mobile", R.drawable.mobile);
	}

	@Override
	public CharSequence getName() {
		return context.getText(R.string.mobile);
	}
	
	@Override
	public List<Action> getPossibleActions() {
		return mobileHelper.getActions();
	}

	@Override
	public void addLineComponent(LinearLayout lineComponentLayout, int lineNr) {
		// there's no toggle button for mobile operations
		component = new SystemLineComponentTemplate(context, lineNr, R.drawable.progress_percent);
		lineComponentLayout.addView(component);
		
		// The top and bottom labels pair with the values that updateUI writes from networkType and
		// phoneType.
		component.setImage(getIcon());
		component.setTopLabelText(R.string.mobile_network_type);
		component.setBottomLabelText(R.string.mobile_phone_type);
		
		// set menu actions
		component.setActions(this, null);
		
		// The More action opens the tabs built by getTabProperties.
		setShowPropertiesOnClickListener(component, "mobile", R.string.mobile_more);
	}

	@Override
	public List<TabProperties> getTabProperties(boolean inReport) {
		// Tabs are added in the order telephony, network, stat.
		List<TabProperties> result = new LinkedList<TabProperties>();
		TabProperties props;

		// Source: Telephony
		props = new TabProperties(R.string.mobile_telephony);
		
		addProperty(props, R.string.mobile_device_id, mobileHelper.getDeviceId(),  R.string.mobile_device_id_help);
		addProperty(props, R.string.mobile_device_software_version, mobileHelper.getDeviceSoftwareVersion(),  R.string.mobile_device_software_version_help);
        
        addProperty(props, R.string.mobile_cell_location, mobileHelper.getCellLocation(), R.string.mobile_cell_location_help);

        addProperty(props, R.string.mobile_data_activity, mobileHelper.getDataActivity(), R.string.mobile_data_activity_help);
        addProperty(props, R.string.mobile_data_state, mobileHelper.getDataState(), R.string.mobile_data_state_help);

        addProperty(props, R.string.mobile_line1number, mobileHelper.getLine1Number(), R.string.mobile_line1number_help);
        
        addProperty(props, R.string.mobile_neighboring_cell_info, mobileHelper.getNeighboringCellInfo(), R.string.mobile_neighboring_cell_info_help);
        addProperty(props, R.string.mobile_network_type, mobileHelper.getNetworkType(), R.string.mobile_network_type_help);
        addProperty(props, R.string.mobile_phone_type, mobileHelper.getPhoneType(), R.string.mobile_phone_type_help);

        addProperty(props, R.string.mobile_network_countryiso, mobileHelper.getNetworkCountryIso(), R.string.mobile_network_countryiso_help);
        addProperty(props, R.string.mobile_network_operator, mobileHelper.getNetworkOperator(), R.string.mobile_network_operator_help);
        addProperty(props, R.string.mobile_network_operatorname, mobileHelper.getNetworkOperatorName(), R.string.mobile_network_operatorname_help);
        addProperty(props, R.string.mobile_sim_countryiso, mobileHelper.getSimCountryIso(), R.string.mobile_sim_countryiso_help);
        addProperty(props, R.string.mobile_sim_operator, mobileHelper.getSimOperator(), R.string.mobile_sim_operator_help);
        addProperty(props, R.string.mobile_sim_operatorname, mobileHelper.getSimOperatorName(), R.string.mobile_sim_operatorname_help);
        addProperty(props, R.string.mobile_sim_serial, mobileHelper.getSimSerialNumber(), R.string.mobile_sim_serial_help);
        addProperty(props, R.string.mobile_sim_state, mobileHelper.getSimState(), R.string.mobile_sim_state_help);

        addProperty(props, R.string.mobile_voicemail_alphatag, mobileHelper.getVoiceMailAlphaTag(), R.string.mobile_voicemail_alphatag_help);
        addProperty(props, R.string.mobile_voicemail_number, mobileHelper.getVoiceMailNumber(), R.string.mobile_voicemail_number_help);

        addProperty(props, R.string.mobile_has_icccard, mobileHelper.getHasIccCard(), R.string.mobile_has_icccard_help);
        addProperty(props, R.string.mobile_data_roaming, mobileHelper.getDataRoaming(),  R.string.mobile_data_roaming_help);
        addProperty(props, R.string.mobile_is_network_roaming, mobileHelper.getIsNetworkRoaming(), R.string.mobile_is_network_roaming_help);

        // The telephony tab is added whatever properties it holds; only the stat tab below is
        // checked for emptiness.
        result.add(props);
        
		// Source: Network Data
		props = new TabProperties(R.string.network);
		// addNetworkData fills this tab from the mobile network data of a ConnectivityHelper
		// created here from the context.
		addNetworkData(new ConnectivityHelper(context).getMobileNetworkData(), props);
        result.add(props);
        
		// Source: Stat
		props = new TabProperties(R.string.stat);
        addProperty(props, R.string.stat_received_bytes, mobileHelper.getReceivedBytes(),  R.string.stat_received_bytes_help);
        addProperty(props, R.string.stat_received_packets, mobileHelper.getReceivedPackets(), R.string.stat_received_packets_help);
        addProperty(props, R.string.stat_transmitted_bytes, mobileHelper.getTransmittedBytes(), R.string.stat_transmitted_bytes_help);
        addProperty(props, R.string.stat_transmitted_packets, mobileHelper.getTransmittedPackets(), R.string.stat_transmitted_packets_help);
        // The stat tab is left out when none of the four traffic counters added a property.
        if (!props.isEmpty()) {
            result.add(props);
        }
		
		return result;
	}

	@Override
	public void onResume() {
		// Registering on each resume and unregistering on each pause means the listener exists
		// only while the line is visible.
		listener = mobileHelper.registerListener();
	}

	@Override
	public void onPause() {
		mobileHelper.unregisterListener(listener);
	}	

	@Override
	public void refreshData(int iterationNr) {
		// The operator name is read only on iterations that atStart accepts, and updateUI sets the
		// name under the same check, so the two stay in step.
		if (atStart(iterationNr)) {
			operatorName = mobileHelper.getNetworkOperatorName();
		}
		
		// The icon switches to the data variant while mobile data is connected and back to the
		// plain icon otherwise.
		if (mobileHelper.isDataConnected()) {
			image = new ImageData("mobile_data", R.drawable.mobile_data);
		} else {
			image = new ImageData("mobile", R.drawable.mobile);
		}
		
		// The signal percent comes from the listener registered in onResume.
		signalStrengthPercent = mobileHelper.getSignalStrengthPercent(listener);
		networkType = mobileHelper.getNetworkType();
		phoneType = mobileHelper.getPhoneType();
	}

	@Override
	public void updateUI(int iterationNr) {  
		if (atStart(iterationNr)) {
			component.setName(operatorName);
		}
		
		component.setImage(image);
		// For a reading of 73 the bar is set to 73 and the text to "73%"; for null the bar is 0
		// and the text is empty.
		component.setProgress(signalStrengthPercent == null ? 0: signalStrengthPercent);
		component.setProgressText(signalStrengthPercent == null ? "": signalStrengthPercent + "%");
		component.setTopValueText(networkType);
		component.setBottomValueText(phoneType);
	}	
}
