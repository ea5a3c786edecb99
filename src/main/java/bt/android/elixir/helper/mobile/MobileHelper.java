/*
 * Contract for reading telephony, SIM, network, data-connection and traffic details as display
 * text, plus APN and WiMax on/off switches and related actions.
 */
package bt.android.elixir.helper.mobile;

import bt.android.elixir.action.Action;
import bt.android.elixir.helper.OnOffSwitch;

import java.util.List;

public interface MobileHelper {

	boolean hasTelephony();

	CharSequence getDataRoaming();

	CharSequence getDataState();

	CharSequence getDataActivity();

	boolean isDataConnected();

	/**
	 * MobileHelper4 returns false here and null from the traffic getters below.
	 */
	boolean isStatAvailable();
	
	Long getTrafficInBytes();
	
	CharSequence getReceivedBytes();

	CharSequence getReceivedPackets();

	CharSequence getTransmittedBytes();

	CharSequence getTransmittedPackets();

	/**
	 * MobileHelper4 returns false here, returns null from getSignalStrengthPercent and
	 * registerListener, and does nothing in unregisterListener.
	 */
	boolean isSignalStrengthPercentAvailable();
	
	/**
	 * listener is the object from registerListener; implementations interpret its type.
	 */
	Integer getSignalStrengthPercent(Object listener);

	Object registerListener();
	
	void unregisterListener(Object reg);

	String getDeviceId();

	CharSequence getPhoneType();

	String getSubscriberId();

	CharSequence getNetworkType();

	String getNetworkOperator();

	String getNetworkOperatorName();

	String getDeviceSoftwareVersion();

	String getCellLocation();

	String getNeighboringCellInfo();

	String getSimOperator();

	String getSimOperatorName();

	String getSimSerialNumber();

	CharSequence getSimState();

	String getLine1Number();

	CharSequence getIsNetworkRoaming();

	String getSimCountryIso();

	String getNetworkCountryIso();

	String getVoiceMailAlphaTag();

	String getVoiceMailNumber();

	CharSequence getHasIccCard();

	/**
	 * MobileHelper4 returns false here, and its getWiMaxSwitch returns a new WiMaxSwitch4.
	 */
	boolean isWiMaxAvailable();
	
	OnOffSwitch getWiMaxSwitch();

	/**
	 * MobileHelper4 returns a new ApnSwitch4 on each call.
	 */
	OnOffSwitch getApnSwitch();

	List<Action> getActions();
}
