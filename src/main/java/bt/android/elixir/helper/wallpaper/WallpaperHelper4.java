package bt.android.elixir.helper.wallpaper;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class WallpaperHelper4 implements WallpaperHelper {

	protected Context context;

	public WallpaperHelper4(Context context) {
		this.context = context;
	}

	@Override
	@SuppressWarnings("deprecation")
	public Drawable getWallpaper() {
		// the system default when none is set
		return context.getWallpaper();
	}
}
