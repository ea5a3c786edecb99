package bt.android.elixir.helper.wallpaper;

import android.graphics.drawable.Drawable;

/**
 * Access to the home screen wallpaper.
 */
public interface WallpaperHelper {

	/**
	 * The current wallpaper, or null when none is available.
	 */
	Drawable getWallpaper();
}
