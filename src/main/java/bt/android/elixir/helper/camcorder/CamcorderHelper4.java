/*
 * Base helper that offers the video-capture launch actions available on the device and always
 * returns null profile data, which CamcorderHelper8 and CamcorderHelper10 replace.
 */
package bt.android.elixir.helper.camcorder;

import android.content.Context;

import bt.android.elixir.action.Action;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.action.LaunchActionAction;

import java.util.List;

public class CamcorderHelper4
implements CamcorderHelper {
	
	protected Context context;
	
	public CamcorderHelper4(final Context context) {
		this.context = context;
	}
	
	@Override
	public CamcorderData getCamcorderData() {
		return null;
	}
	
	@Override
	public List<Action> getActions() {
		return ActionUtil.filterAvailableActions(this.context, LaunchActionAction.getVideoCapture(this.context));
	}
	
}
