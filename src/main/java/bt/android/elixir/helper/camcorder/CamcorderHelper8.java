/*
 * Finds the best recording profile the device supports by trying qualities from highest to lowest,
 * and wraps it in CamcorderData8.
 */
package bt.android.elixir.helper.camcorder;

import android.content.Context;
import android.media.CamcorderProfile;

public class CamcorderHelper8
extends CamcorderHelper4 {
	
	public CamcorderHelper8(final Context context) {
		super(context);
	}
	
	protected CamcorderProfile getProfile(final int quality) {
		CamcorderProfile profile = null;
		
		// Any throwable from the lookup is swallowed and turned into null, so the caller can move
		// on to the next quality.
		try {
			profile = CamcorderProfile.get(quality);
		}
		catch(final Throwable t) {
			// quality not supported on this device
		}
		
		return profile;
	}
	
	protected CamcorderProfile getProfile() {
		// Tries 1080p, then 720p, then 480p, then QUALITY_HIGH. For example, a device with 720p
		// but no 1080p gets the 720p profile; the result is null only if all four lookups fail.
		CamcorderProfile profile = this.getProfile(CamcorderProfile.QUALITY_1080P);
		
		if(profile == null) {
			profile = this.getProfile(CamcorderProfile.QUALITY_720P);
			
			if(profile == null) {
				profile = this.getProfile(CamcorderProfile.QUALITY_480P);
				
				if(profile == null) {
					profile =  this.getProfile(CamcorderProfile.QUALITY_HIGH);
				}
			}
		}
		
		return profile;
	}
	
	@Override
	public CamcorderData getCamcorderData() {
		final CamcorderProfile profile = this.getProfile();
		
		return(profile == null) ? null : new CamcorderData8(this.context, profile);
	}
	
}
