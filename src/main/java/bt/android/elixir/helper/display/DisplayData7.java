/*
 * Adds a name for pixel format code 20 and hands every other code to DisplayData4's mapping, so
 * only that one value is shown differently.
 */
package bt.android.elixir.helper.display;

import android.view.Display;

public class DisplayData7 extends DisplayData4 {
	
	public DisplayData7(Display display) {
		super(display);
	}
	
	@Override
	public String getPixelFormat() {
		String pixelFormatText;
		final int MY_PIXEL_FORMAT_YCbCr_422_I = 20;
		switch (display.getPixelFormat()) {
		case MY_PIXEL_FORMAT_YCbCr_422_I:
			pixelFormatText = "YCbCr 422 I"; // 20
			break;
		default:
			pixelFormatText = super.getPixelFormat();
		}
		return pixelFormatText;
	}

}
