/*
 * Wraps a Display and a DisplayMetrics filled once in the constructor, and returns most values as
 * text for display. Density and dpi values come from that stored copy, while height, width, pixel
 * format and refresh rate are read from the Display on each call. Pixel format codes become
 * readable names, codes without a case show their plain number, and rotation is null at this
 * level; DisplayData8 overrides it.
 */
package bt.android.elixir.helper.display;

import android.util.DisplayMetrics;
import android.view.Display;

public class DisplayData4 implements DisplayData {
	
	protected Display display;
	protected DisplayMetrics metrics;
	
	public DisplayData4(Display display) {
		this.display = display;
		metrics = new DisplayMetrics();
		// Metrics are filled only here, so later getters read values as they were at construction.
		this.display.getMetrics(metrics);
	}
	
	@Override
	public String getDensity() {
		return Float.toString(metrics.density);
	}

	@Override
	public String getDensityDpi() {
		return Integer.toString(metrics.densityDpi);
	}
	
	@Override
	public String getScaledDensity() {
		return Float.toString(metrics.scaledDensity);
	}
	
	@Override
	public int getHeightPixels() {
		return display.getHeight();
	}
	
	@Override
	public int getWidthPixels() {
		return display.getWidth();
	}
	
	@Override
	public String getXDpi() {
		return Float.toString(metrics.xdpi);
	}
	
	@Override
	public String getYDpi() {
		return Float.toString(metrics.ydpi);
	}
	
	@Override
	public String getPixelFormat() {
		// These local constants serve as the case labels below; code 5 and any other unlisted code
		// fall to the default branch.
		final int MY_PIXEL_FORMAT_TRANSLUCENT = -3;
		final int MY_PIXEL_FORMAT_TRANSPARENT = -2;
		final int MY_PIXEL_FORMAT_OPAQUE = -1;
		final int MY_PIXEL_FORMAT_CUSTOM = 0;
		final int MY_PIXEL_FORMAT_RGBA_8888 = 1;
		final int MY_PIXEL_FORMAT_RGBX_8888 = 2;
		final int MY_PIXEL_FORMAT_RGB_888 = 3;
		final int MY_PIXEL_FORMAT_RGB_565 = 4;
		final int MY_PIXEL_FORMAT_RGBA_5551 = 6;
		final int MY_PIXEL_FORMAT_RGBA_4444 = 7;
		final int MY_PIXEL_FORMAT_A_8 = 8;
		final int MY_PIXEL_FORMAT_L_8 = 9;
		final int MY_PIXEL_FORMAT_LA_88 = 10;
		final int MY_PIXEL_FORMAT_RGB_332 = 11;
		final int MY_PIXEL_FORMAT_YCbCr_422_SP = 16;
		final int MY_PIXEL_FORMAT_YCbCr_420_SP = 17;
		final int MY_PIXEL_FORMAT_JPEG = 256; 
		
		int pixelFormat = display.getPixelFormat();
		String pixelFormatText;
		switch (pixelFormat) {
		case MY_PIXEL_FORMAT_TRANSLUCENT:
			pixelFormatText = "Translucent"; // -3
			break;
		case MY_PIXEL_FORMAT_TRANSPARENT:
			pixelFormatText = "Transparent"; // -2
			break;
		case MY_PIXEL_FORMAT_OPAQUE:
			pixelFormatText = "Opaque"; // -1
			break;
		case MY_PIXEL_FORMAT_CUSTOM:
			pixelFormatText = "Unknown"; // 0
			break;
		case MY_PIXEL_FORMAT_RGBA_8888:
			pixelFormatText = "RGBA 8888"; // 1
			break;
		case MY_PIXEL_FORMAT_RGBX_8888:
			pixelFormatText = "RGBX 8888"; // 2
			break;
		case MY_PIXEL_FORMAT_RGB_888:
			pixelFormatText = "RGB 888"; // 3
			break;
		case MY_PIXEL_FORMAT_RGB_565:
			pixelFormatText = "RGB 565"; // 4
			break;
		case MY_PIXEL_FORMAT_RGBA_5551:
			pixelFormatText = "RGBA 5551"; // 6
			break;
		case MY_PIXEL_FORMAT_RGBA_4444:
			pixelFormatText = "RGBA 4444"; // 7
			break;
		case MY_PIXEL_FORMAT_A_8:
			pixelFormatText = "A 8"; // 8
			break;
		case MY_PIXEL_FORMAT_L_8:
			pixelFormatText = "L 8"; // 9
			break;
		case MY_PIXEL_FORMAT_LA_88:
			pixelFormatText = "LA 88"; // 10
			break;
		case MY_PIXEL_FORMAT_RGB_332:
			pixelFormatText = "RGB 332"; // 11
			break;
		case MY_PIXEL_FORMAT_YCbCr_422_SP:
			pixelFormatText = "YCbCr 422 SP"; // 16
			break;
		case MY_PIXEL_FORMAT_YCbCr_420_SP:
			pixelFormatText = "YCbCr 420 SP"; // 17
			break;
		case MY_PIXEL_FORMAT_JPEG:
			pixelFormatText = "JPG"; // 256
			break;
		default:
			// Example: code 20 has no case here and gives "20"; DisplayData7 names it.
			pixelFormatText = Integer.toString(pixelFormat);
		}
		return pixelFormatText;
	}
	
	@Override
	public String getRefreshRate() {
		// Float text, for example a 60 fps display gives "60.0".
		return Float.toString(display.getRefreshRate());
	}
	
	@Override
	public String getRotation() {
		return null;
	}

}
