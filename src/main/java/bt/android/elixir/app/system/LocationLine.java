/*
 * Shows the GPS switch state as an on/off progress bar. A click looks up the current address in a
 * background thread and writes its first two lines into the line. That thread stores the result in
 * address1 and address2 and posts printPleaseWait and printResults through handler, so the
 * component changes run on the handler's thread. refreshData reads the switch state on every call
 * and updateUI applies it, while the properties view lists general GPS facts, a satellites tab
 * when any are reported, and one tab per location provider.
 */
package bt.android.elixir.app.system;

import android.content.Context;
import android.location.Address;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.app.AbstractLine;
import bt.android.elixir.app.components.SystemLineComponentTemplate;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.StateData;
import bt.android.elixir.helper.location.GpsSatelliteData;
import bt.android.elixir.helper.location.LocationData;
import bt.android.elixir.helper.location.LocationHelper;
import bt.android.elixir.helper.location.ProviderData;
import bt.android.elixir.util.ImageData;

import java.util.LinkedList;
import java.util.List;

public class LocationLine extends AbstractLine
{
	/**
	 * Built with the no-argument constructor, so it posts to the looper of the thread that creates
	 * this object; the background lookup relies on it to reach the view.
	 */
	protected final Handler handler = new Handler();
	protected LocationHelper helper;
	protected SystemLineComponentTemplate component;
	protected ImageData image;
	protected int progress;
	/**
	 * Written by the address lookup thread and read by printResults; both stay null until a lookup
	 * finds an address.
	 */
	protected String address1, address2;
	
	public LocationLine(final Context context)
	{
		super(context, "location", false, true);
		this.helper = Helpers.getLocation(context);
	}
	
	@Override
	public ImageData getIcon()
	{
		return new ImageData("gps_on", R.drawable.gps_on);
	}
	
	@Override
	public CharSequence getName()
	{
		return context.getText(R.string.location_gps);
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
		component.setName(R.string.location_gps);
		// Both labels start as a click prompt, which printPleaseWait and printResults later
		// replace.
		component.setTopLabelColor(CLICK_HERE_COLOR_OFF);
		component.setTopLabelText(R.string.click_here);
		component.setBottomLabelColor(CLICK_HERE_COLOR_OFF);
		component.setBottomLabelText(R.string.location_to_get_address);
		// The GPS switch is passed along with the actions, and refreshData reads its state for the
		// icon and progress.
		component.setActions(this, helper.getGpsSwitch());
		component.setRightOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Each click starts a new thread, so the address lookup runs off the thread that
				// handles the click.
				new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							// Posted before the lookup so the wait text shows while getAddress
							// runs.
							LocationLine.this.handler.post(LocationLine.this.printPleaseWait);
							Address address = LocationLine.this.helper.getAddress();
							// A null address leaves address1 and address2 as they were. A first
							// failed lookup therefore ends in the no-address text, and a later one
							// keeps showing the previous address.
							if (address != null)
							{
								// highest line index, -1 when the address has no lines
								int maxLines = address.getMaxAddressLineIndex();
								LocationLine.this.address1 = maxLines >= 0 ? address.getAddressLine(0) : "";
								// With only index 0, line two becomes an empty string, so
								// printResults still treats the lookup as found.
								LocationLine.this.address2 = maxLines >= 1 ? address.getAddressLine(1) : "";
							}
						}
						catch (Throwable t)
						{
							// Any failure is logged and swallowed so that the results post below
							// still happens.
							Log.e("Elixir", t.getMessage(), t);
						}
						// Kept outside the try so results are posted after both a success and a
						// caught failure.
						LocationLine.this.handler.post(LocationLine.this.printResults);
					}
				}).start();
			}
		});
		setShowPropertiesOnClickListener(component, "location", R.string.location_more);
	}
	
	@Override
	public void refreshData(int iteration)
	{
		// There is no iteration check here, so each call refreshes the icon and sets progress to
		// 100 when on or 0 when off.
		StateData data = helper.getGpsSwitch().getStateData();
		image = data.image;
		progress = data.isOn() ? 100 : 0;
	}
	
	@Override
	public void updateUI(int iteration)
	{
		// Relies on refreshData having set image and progress first; both fields are unset until
		// it runs.
		component.setImage(image);
		component.setProgress(progress);
	}
	
	@Override
	public List<TabProperties> getTabProperties(boolean inReport)
	{
		List<TabProperties> tabs = new LinkedList<TabProperties>();
		
		// The information tab is always added, holding the time to first fix and the mock-location
		// setting.
		TabProperties tab = new TabProperties(R.string.information);
		addProperty(tab, R.string.location_info_time_to_first_fix, helper.getGpsTimeToFirstFix(), 
			R.string.location_info_time_to_first_fix_help);
		addProperty(tab, R.string.location_allow_mock_location, helper.getAllowMockLocation(),
			R.string.location_allow_mock_location_help);
		tabs.add(tab);
		
		List<GpsSatelliteData> satelliteData = helper.getGpsSatelliteData();
		// The satellites tab is added only when the helper reports at least one satellite; each
		// satellite becomes one unnamed property with seven labelled lines.
		if (!satelliteData.isEmpty())
		{
			tab = new TabProperties(R.string.location_satellites);
			for (GpsSatelliteData gpsSatelliteData : satelliteData)
			{
				StringBuilder buf = new StringBuilder();
				buf.append(getText(R.string.location_satellite_azimuth)).append(" ")
					.append(gpsSatelliteData.getAzimuthString()).append("\n");
				buf.append(getText(R.string.location_satellite_elevation)).append(" ")
					.append(gpsSatelliteData.getElevationString()).append("\n");
				buf.append(getText(R.string.location_satellite_prn)).append(" ")
					.append(gpsSatelliteData.getPrnString()).append("\n");
				buf.append(getText(R.string.location_satellite_snr)).append(" ")
					.append(gpsSatelliteData.getSnrString()).append("\n");
				buf.append(getText(R.string.location_satellite_has_almanac)).append(" ")
					.append(getYesNoText(gpsSatelliteData.hasAlmanac())).append("\n");
				buf.append(getText(R.string.location_satellite_has_ephemeris)).append(" ")
					.append(getYesNoText(gpsSatelliteData.hasEphemeris())).append("\n");
				buf.append(getText(R.string.location_satellite_used_in_fix)).append(" ")
					.append(getYesNoText(gpsSatelliteData.usedInFix()));
				addProperty(tab, "", buf.toString());
			}
			tabs.add(tab);
		}
		
		List<ProviderData> providerData = helper.getProviderData();
		// One tab per provider, titled with its name in brackets.
		for (ProviderData data : providerData)
		{
			tab = new TabProperties("[" + data.getName() + "]");
			LocationData lastKnownLocation = data.getLastKnownLocation();
			StringBuilder buf2 = new StringBuilder();
			// With no last known location the property shows a dash; otherwise it shows seven
			// labelled lines, each ending in a newline.
			if (lastKnownLocation == null)
			{
				buf2.append("-");
			}
			else
			{
				buf2.append(getText(R.string.location_latitude)).append(" ")
					.append(lastKnownLocation.getLatitudeString()).append("\n");
				buf2.append(getText(R.string.location_longitude)).append(" ")
					.append(lastKnownLocation.getLongitudeString()).append("\n");
				buf2.append(getText(R.string.location_time)).append(" ")
					.append(lastKnownLocation.getTimeString()).append("\n");
				buf2.append(getText(R.string.location_accuracy)).append(" ")
					.append(lastKnownLocation.getAccuracyString()).append("\n");
				buf2.append(getText(R.string.location_altitude)).append(" ")
					.append(lastKnownLocation.getAltitudeString()).append("\n");
				buf2.append(getText(R.string.location_bearing)).append(" ")
					.append(lastKnownLocation.getBearingString()).append("\n");
				buf2.append(getText(R.string.location_speed)).append(" ")
					.append(lastKnownLocation.getSpeedString()).append("\n");
			}
			addProperty(tab, R.string.location_provider_enabled, getYesNoText(data.isEnabled()), 
				R.string.location_provider_enabled_help);
			addProperty(tab, R.string.location_provider_last_known_location, buf2,
				R.string.location_provider_last_known_location_help);
			addProperty(tab, R.string.location_provider_accuracy, data.getAccuracyString(),
				R.string.location_provider_accuracy_help);
			addProperty(tab, R.string.location_provider_power_requirement, data.getPowerRequirementString(),
				R.string.location_provider_power_requirement_help);
			addProperty(tab, R.string.location_provider_has_monetary_cost, getYesNoText(data.hasMonetaryCost()),
				R.string.location_provider_has_monetary_cost_help);
			addProperty(tab, R.string.location_provider_requires_cell, getYesNoText(data.requiresCell()),
				R.string.location_provider_requires_cell_help);
			addProperty(tab, R.string.location_provider_requires_network, getYesNoText(data.requiresNetwork()),
				R.string.location_provider_requires_network_help);
			addProperty(tab, R.string.location_provider_requires_satellite, getYesNoText(data.requiresSatellite()),
				R.string.location_provider_requires_satellite_help);
			addProperty(tab, R.string.location_provider_supports_altitude, getYesNoText(data.supportsAltitude()),
				R.string.location_provider_supports_altitude_help);
			addProperty(tab, R.string.location_provider_supports_bearing, getYesNoText(data.supportsBearing()),
				R.string.location_provider_supports_bearing_help);
			addProperty(tab, R.string.location_provider_supports_speed, getYesNoText(data.supportsSpeed()),
				R.string.location_provider_supports_speed_help);
			tabs.add(tab);
		}
		
		return tabs;
	}

	protected final Runnable printPleaseWait = new Runnable()
	{
		public void run()
		{
			component.setTopLabelText(R.string.please_wait);
			component.setBottomLabelText("");
		}
	};
	
	protected final Runnable printResults = new Runnable()
	{
		public void run()
		{
			// Both lines being non-null means some lookup found an address, possibly an earlier
			// one. In that case the labels are cleared and both rows switch to value-only text.
			if (address1 != null && address2 != null)
			{
				component.setTopLabelText("");
				component.setBottomLabelText("");
				component.setTopValueOnly();
				component.setBottomValueOnly();
				component.setTopValueText(address1);
				component.setBottomValueText(address2);
				setShowPropertiesOnClickListener(component, "location", R.string.location_more);
			}
			else
			{
				// Only the top label carries the message; the bottom prompt is cleared.
				component.setTopLabelText(R.string.location_no_address);
				component.setBottomLabelText("");
			}
		}
	};
}
