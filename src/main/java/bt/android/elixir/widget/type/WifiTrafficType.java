/*
 * Describes the Wi-Fi traffic widget type: it decides whether the device can show it, creates its
 * instance, offers the Wi-Fi helper's actions and empties the cached traffic values. The shared
 * INSTANCE is ready for use, though the public constructor still allows other instances.
 */
package bt.android.elixir.widget.type;

import android.content.Context;
import android.os.Build;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.cache.WifiCache;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.wifi.WifiHelper;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ApiUtil;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.WifiTrafficInstance;

import java.util.List;

public class WifiTrafficType extends AbstractType
{
	public static WifiTrafficType INSTANCE = new WifiTrafficType();
	
	public WifiTrafficType()
	{
		super("WIFI_TRAFFIC", R.string.widget_type_wifi_traffic, new ImageData("wifi", R.drawable.wifi), 60);
	}

	@Override
	public Integer getRequirements(Context context)
	{
		WifiHelper wifiHelper = Helpers.getWifi(context);
		// The checks run in order. Below the FROYO API level (Android 2.2) the 2.2 message id is
		// returned. Otherwise the result is null, meaning no unmet requirement, only when stats
		// are available and a traffic byte count can be read; if not, the not-available message id
		// is returned.
		return	!ApiUtil.hasApi(Build.VERSION_CODES.FROYO) ? Integer.valueOf(R.string.requirement_2_2_needed) :
				wifiHelper.isStatAvailable() && wifiHelper.getTrafficInBytes() != null ? null :
		 		Integer.valueOf(R.string.requirement_not_available);
	}

	@Override
	public AbstractInstance getInstance(Settings settings)
	{
		return new WifiTrafficInstance();
	}	

	@Override
	public List<Action> getPossibleActions(Context context)
	{
		return Helpers.getWifi(context).getActions();
	}
	
	@Override
	public void clearCache()
	{
		// Only the static traffic byte store in WifiCache is emptied by this type.
		WifiCache.trafficInBytes.clear();
	}
}
