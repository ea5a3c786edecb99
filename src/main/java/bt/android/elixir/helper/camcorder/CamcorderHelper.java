/*
 * Supplies the video-capture actions available on the device and, where possible, details of its
 * best recording profile.
 */
package bt.android.elixir.helper.camcorder;

import bt.android.elixir.action.Action;

import java.util.List;

public interface CamcorderHelper {
	List<Action> getActions();
	CamcorderData getCamcorderData();
}
