/*
 * Adds the display rotation to DisplayData7, turning the four Surface rotation constants into
 * degree text such as "90" followed by StringUtil.DEGREE; any other value is returned as its plain
 * number. All other values come from the parent classes.
 */
package bt.android.elixir.helper.display;

import android.view.Display;
import android.view.Surface;

import bt.android.elixir.util.StringUtil;

@SuppressWarnings("deprecation")
public class DisplayData8 extends DisplayData7 {
	
	public DisplayData8(Display display) {
		super(display);
	}
	
	@Override
	public String getRotation() {
		String rotationText;
		int rotation = display.getRotation();
		switch (rotation) {
		case Surface.ROTATION_0:
			rotationText = "0" + StringUtil.DEGREE;
			break;
		case Surface.ROTATION_90:
			rotationText = "90" + StringUtil.DEGREE;
			break;
		case Surface.ROTATION_180:
			rotationText = "180" + StringUtil.DEGREE;
			break;
		case Surface.ROTATION_270:
			rotationText = "270" + StringUtil.DEGREE;
			break;
		default:
			rotationText = Integer.toString(rotation);
		}
		return rotationText;
	}

}
