/*
 * Widget type for mobile data traffic: getRequirements probes the mobile helper to decide whether
 * the type can be offered, each widget gets a MobileTrafficInstance, and clearCache empties the
 * shared static MobileCache.trafficInBytes entry.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.cache.MobileCache;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.mobile.MobileHelper;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ApiUtil;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.MobileTrafficInstance;

import java.util.List;

public class MobileTrafficType extends AbstractType {
	public static MobileTrafficType INSTANCE = new MobileTrafficType();
	
	public MobileTrafficType() {
		super(
			"MOBILE_TRAFFIC",
			R.string.widget_type_mobile_traffic,
			new ImageData("mobile", R.drawable.mobile),
			60
		);
	}
	
	@Override
	public Integer getRequirements(Context context) {
		MobileHelper mobile = Helpers.getMobile(context);
		if(!mobile.hasTelephony()) {
			return R.string.requirement_telephony;
		}
		// The checks run in order: telephony, then API level 8, then a live read of the stats.
		// Because || short-circuits, getTrafficInBytes is called only when isStatAvailable is
		// true, and a null result from it also rejects the type.
		if(!ApiUtil.hasApi(8)) {
			return R.string.requirement_2_2_needed;
		}
		// test if getting the traffic works
		if(!mobile.isStatAvailable() || mobile.getTrafficInBytes() == null) {
			return R.string.requirement_not_available;
		}
		return null;
	}
	
	@Override
	public AbstractInstance getInstance(Settings settings) {
		return new MobileTrafficInstance();
	}
	
	@Override
	public void clearCache() {
		MobileCache.trafficInBytes.clear();
	}
	
	@Override
	public List<Action> getPossibleActions(Context context) {
		return Helpers.getMobile(context).getActions();
	}
}
