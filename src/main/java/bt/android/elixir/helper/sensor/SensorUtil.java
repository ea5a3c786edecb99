/*
 * Static helpers that turn raw sensor readings into display text; most formatters return "-" for a
 * null reading. Array inputs are read by position: index 0 for light, azimuth and proximity, index
 * 1 for pitch, index 2 for roll, and indices 0 to 2 for three-axis coordinates. Fractional number
 * formatting and temperature text are delegated to StringUtil, and localized labels come from the
 * given Context.
 */
package bt.android.elixir.helper.sensor;

import android.content.Context;
import android.hardware.SensorManager;

import bt.android.elixir.R;
import bt.android.elixir.util.StringUtil;

public class SensorUtil {

	/**
	 * Maps the four platform accuracy statuses to localized labels. A null accuracy gives "-" and
	 * an unknown value such as 7 is shown as "7".
	 */
	public static CharSequence getAccuracyString(
			Context context, Integer accuracy) {
		CharSequence accuracyStr;
		if (accuracy == null) {
			accuracyStr = "-";	
		} else {
			switch (accuracy) {
			case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
				accuracyStr = context.
						getText(R.string.sensor_accuracy_low);
				break;
			case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
				accuracyStr = context.
						getText(R.string.sensor_accuracy_medium);
				break;
			case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:
				accuracyStr = context.getText(R.string.sensor_accuracy_high);
				break;
			case SensorManager.SENSOR_STATUS_UNRELIABLE:
				accuracyStr = context.
						getText(R.string.sensor_accuracy_unreliable);
				break;
			default:
				accuracyStr = accuracy.toString();
			}
		}
		return accuracyStr;
	}
	
	public static int getPercent(Float value, float max) {
		// Scales logarithmically as 100·ln(value)/ln(max). With max 10000, a value of 100 gives
		// 50, a value of 1 gives 0 and a value equal to max gives 100. A null value counts as 100.
		return (value == null) ? 100 : (int)Math.round(100d * 
				Math.log(value) / Math.log(max));
	}
	
	/* Light sensor */

	public static CharSequence getLightString(float[] value) {
		CharSequence listLightStr;
		if (value == null) {
			listLightStr = "-";
		} else {
			// Rounds the first element to whole lux, so 123.6 becomes "124 lux".
			listLightStr = Math.round(value[0]) + " lux";	
		}
		return listLightStr;
	}
	
	public static int getLightPercent(float[] value, float maximumRange) {
		// A null array is passed on as a null value, which getPercent reports as 100.
		return getPercent((value == null) ? null : value[0], maximumRange);
	}
	
	/* Orientation sensor*/
	
	public static CharSequence getDegreeString(Float degree) {
		CharSequence degreeStr;
		if (degree == null) {
			degreeStr = "-";
		} else {
			// Rounds to whole degrees; Math.round rounds halves up, so -12.5 gives -12.
			degreeStr = Integer.toString(Math.round(degree)) + StringUtil.DEGREE;
		}
		return degreeStr;
	}
	
	public static CharSequence getAzimuthString(float[] value) {
		CharSequence azimuthStr;
		if (value == null) {
			azimuthStr = "-";
		} else {
			// (0...360) -> (-180...180)
			float angle = value[0];
			// A reading of 270 becomes -90. A reading of exactly 180 stays 180 because only values
			// above 180 are shifted.
			if (angle > 180) {
				angle -= 360;
				azimuthStr = getDegreeString(angle);
			} else {
				azimuthStr = getDegreeString(angle);
			}
		}
		return azimuthStr;
	}
	
	public static CharSequence getAzimuthText(Context context, float[] value) {
		CharSequence azimuthText;
		if (value == null) {
			azimuthText = "-";
		} else {
			float angle = value[0];
			// Each sixteenth of the circle is 22.5 degrees, so each of the eight directions covers
			// 45 degrees centred on its heading. For example, 100 falls in 67.5..112.5 and reads
			// as east.
			float sixteenth = 360f / 16f;
			// North wraps around zero: it covers 337.5 and above, plus any angle at or below 22.5,
			// negatives included. Shared boundaries go to the earlier branch, so exactly 22.5 is
			// north.
			if (angle >= 360f - sixteenth || angle <= sixteenth) {
				azimuthText = context.getText(
						R.string.sensor_direction_north);
			} else if (angle >= sixteenth && angle <= sixteenth * 3f) {
				azimuthText = context.getText(
						R.string.sensor_direction_northeast);
			} else if (angle >= sixteenth * 3f && angle <= sixteenth * 5f) {
				azimuthText = context.getText(
						R.string.sensor_direction_east);
			} else if (angle >= sixteenth * 5f && angle <= sixteenth * 7f) {
				azimuthText = context.getText(
						R.string.sensor_direction_southeast);
			} else if (angle >= sixteenth * 7f && angle <= sixteenth * 9f) {
				azimuthText = context.getText(
						R.string.sensor_direction_south);
			} else if (angle >= sixteenth * 9f && angle <= sixteenth * 11f) {
				azimuthText = context.getText(
						R.string.sensor_direction_southwest);
			} else if (angle >= sixteenth * 11f && angle <= sixteenth * 13f) {
				azimuthText = context.getText(
						R.string.sensor_direction_west);
			} else if (angle >= sixteenth * 13f && angle <= sixteenth * 15f) {
				azimuthText = context.getText(
						R.string.sensor_direction_northwest);
			} else {
				// Only a value that fails every comparison, such as NaN, reaches this branch; it
				// is shown as a raw number.
				azimuthText = Float.toString(angle);
			}
		}
		return azimuthText;
	}
	
	public static CharSequence getPitchString(float[] value) {
		CharSequence pitchStr;
		if (value == null) {
			pitchStr = "-";
		} else {
			pitchStr = getDegreeString(value[1]);
		}
		return pitchStr;
	}
	
	public static CharSequence getRollString(float[] value) {
		CharSequence rollStr;
		if (value == null) {
			rollStr = "-";
		} else {
			rollStr = getDegreeString(value[2]);
		}
		return rollStr;
	}
	
	/* Proximity sensor */
	
	public static CharSequence getProximityString(
			Context context, float[] value, float maximumRange) {
		CharSequence listProxiStr;
		if (value == null) {
			listProxiStr = "-";
		} else {
			// Exactly 0 shows the localized near label and a value equal to the maximum range
			// shows far. Anything else, such as 3.0, is shown as "3.0 cm".
			if (value[0] == 0) {
				listProxiStr = context.getText(R.string.near);
			} else if (value[0] == maximumRange) {
				listProxiStr = context.getText(R.string.far);
			} else {
				listProxiStr = value[0] + " cm";
			}
		}
		return listProxiStr;
	}
	
	/* Accelerometer/Gyroscope/Magnetic field sensor */
	
	public static CharSequence getCoordsString(float[] value, boolean noFraction,
			boolean unitToTheEnd, String unit) {
		CharSequence coordsStr;
		if (value == null) {
			coordsStr = "-";
		} else {
			// With unitToTheEnd the unit appears once, in brackets. For example, 1.2, 2.6 and 3.0
			// with noFraction and unit "u" give "1, 3, 3 [u]". Otherwise each coordinate carries
			// the unit itself.
			if (unitToTheEnd) {
				coordsStr = getCoordString(value[0], noFraction, "")
				+ ", " + getCoordString(value[1], noFraction, "")
				+ ", " + getCoordString(value[2], noFraction, "")
				+ " [" + unit + "]";
			} else {
				coordsStr = getCoordString(value[0], noFraction, unit)
				+ ", " + getCoordString(value[1], noFraction, unit)
				+ ", " + getCoordString(value[2], noFraction, unit);
			}
		}
		return coordsStr;
	}
	
	protected static String getCoordString(
			float value, boolean noFraction, String unit) {
		// noFraction rounds to a whole number; otherwise StringUtil.formatNumber decides the
		// digits.
		return (noFraction) ? Math.round(value) + unit : 
				StringUtil.formatNumber(value) + unit;
	}
	
	/* Pressure sensor */
	
	public static String getPressureUnit() {
		// Newtons per square metre, using StringUtil.SUPERSCRIPT_2 as the exponent.
		return "N/m" + StringUtil.SUPERSCRIPT_2;
	}
	
	public static CharSequence getPressureString(Float pressure) {
		CharSequence pressureStr;
		if (pressure == null) {
			pressureStr = "-";
		} else {
			pressureStr = StringUtil.formatNumber(pressure) + 
					" " + SensorUtil.getPressureUnit();
		}
		return pressureStr;
	}
	
	/* Temperature sensor */
	
	public static CharSequence getTemperatureString(
			Context context, Float celsius) {
		// The null case and the unit choice are left to StringUtil.getTemperatureString.
		return StringUtil.getTemperatureString(context, celsius);
	}
}
