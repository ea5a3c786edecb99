/*
 * Uses the same profile search as CamcorderHelper8 but wraps the result in CamcorderData10, so
 * newer codec and format names are shown; the result is null when no profile is found.
 */
package bt.android.elixir.helper.camcorder;

import android.content.Context;
import android.media.CamcorderProfile;

public class CamcorderHelper10
extends CamcorderHelper8 {
	
	public CamcorderHelper10(final Context context) {
		super(context);
	}
	
	@Override
	public CamcorderData getCamcorderData() {
		final CamcorderProfile profile = this.getProfile();
		
		return(profile == null) ? null : new CamcorderData10(this.context, profile);
	}
	
}
