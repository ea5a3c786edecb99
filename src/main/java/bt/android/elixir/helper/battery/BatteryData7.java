/*
 * Turns the extras of a battery-changed intent into numbers and display text. Each getter reads
 * its extra on demand and falls back to -1, or to the unknown health or status code, when the
 * extra is missing. That -1 is then shown as "-" or returned as null. Level and scale combine into
 * the percentage that both the percent string and the icon choice build on. Health, plug and
 * status codes map to localized strings, with the raw number as a fallback.
 */
package bt.android.elixir.helper.battery;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import bt.android.elixir.R;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.StringUtil;

public class BatteryData7 implements BatteryData {
	/**
	 * Nothing is queried again; every value reflects the intent given to the constructor.
	 */
	protected Intent intent;

	public BatteryData7(Intent intent) {
		this.intent = intent;
	}
	
	@Override
	public int getLevel() {
		return intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
	}
	
	@Override
	public int getLevelPercent() {
		int level = getLevel();
		int scale = getScale();
		
		int levelPercentage;
		
		// -1 from either extra means it was missing. Otherwise, level 37 of scale 50 gives
		// round(74.0) = 74.
		if(level==-1 || scale==-1) {
			levelPercentage = -1;
		} else {
			levelPercentage = Math.round( 100f * level / scale );
		}
		
		return levelPercentage;
	}
	
	@Override
	public String getLevelPercentString() {
		int levelPercentage = getLevelPercent();
        // -1 is shown as "-", any other value as digits plus a percent sign, e.g. "74%".
        String levelText= 
        		levelPercentage==-1 ? 
        		"-" :
			    levelPercentage + "%"; 
        
        return levelText;
	}
	
	@Override
	public int getScale() {
		return intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
	}
	
	public CharSequence getHealth(Context context) {
		int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
		
		CharSequence text;
		switch (health) {
			case BatteryManager.BATTERY_HEALTH_DEAD:
				text = context.getText(R.string.battery_health_dead);
				break;
				
			case BatteryManager.BATTERY_HEALTH_GOOD:
				text = context.getText(R.string.battery_health_good);
				break;
				
			case BatteryManager.BATTERY_HEALTH_OVERHEAT:
				text = context.getText(R.string.battery_health_overheat);
				break;
	
			case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
				text = context.getText(R.string.battery_health_over_voltage);
				break;
				
			case BatteryManager.BATTERY_HEALTH_UNKNOWN:
				text = context.getText(R.string.unknown);
				break;
	
			case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
				text = context.getText(R.string.battery_health_unspecified_failure);
				break;
				
			default:
				text = Integer.toString(health);
				break;
		}
		
		return text;
	}

	public CharSequence getPlugged(Context context) {
		int plugType = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
		
		CharSequence text;
		switch (plugType) {
			// 0 means running on battery. The -1 case below is the default for a missing extra.
			case 0:
				text = context.getText(R.string.battery_plugged_not_plugged);
				break;
			
			case BatteryManager.BATTERY_PLUGGED_AC:
				text = context.getText(R.string.battery_plugged_ac);
				break;
				
			case BatteryManager.BATTERY_PLUGGED_USB:
				text = context.getText(R.string.battery_plugged_usb);
				break;
			
			case -1:
				text = "-";
				break;
				
			// Any other code, including combined plug bits, is shown as its number.
			default:
				text = Integer.toString(plugType);
				break;
		}
		
		return text;
	}

	public CharSequence getStatus(Context context) {
		int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
		
		CharSequence text;
		switch (status) {
			case BatteryManager.BATTERY_STATUS_CHARGING:
				text = context.getText(R.string.battery_status_charging);
				break;
	
			case BatteryManager.BATTERY_STATUS_DISCHARGING:
				text = context.getText(R.string.battery_status_discharging);
				break;
	
			case BatteryManager.BATTERY_STATUS_FULL:
				text = context.getText(R.string.battery_status_full);
				break;
	
			case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
				text = context.getText(R.string.battery_status_not_charging);
				break;
	
			case BatteryManager.BATTERY_STATUS_UNKNOWN:
				text = context.getText(R.string.unknown);
				break;
				
			default:
				text = Integer.toString(status);
				break;
				
		}
		
		return text;
	}

	public boolean getIsPresent() {
		// Defaults to true, so a missing extra reports a battery as present.
		return intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, true);
	}
	
	public String getTechnology() {
		return intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
	}
	
	public Float getTemperature() {
		int temperatureRaw = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
		
		Float temperature;
		// -1 is the default for a missing extra and becomes null, the "unknown" value the
		// interface documents.
		if (temperatureRaw==-1) {
			temperature = null;
		} else if (temperatureRaw<100) {
			// values below 100 are taken as whole degrees, others as tenths of a degree
			temperature = Float.valueOf(temperatureRaw);
		} else {
			// A raw 315 becomes 31.5 degrees.
			temperature = Float.valueOf( temperatureRaw / 10.0f );
		}
		
		return temperature;
	}
	
	@SuppressWarnings("boxing")
	public String getVoltage() {
		int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
		
		String text;
		if(voltage==-1) {
			text = "-";
		} else {
			// A raw 4123 becomes "4123 mV".
			text = Integer.toString(voltage) + " mV";
		}
		
		return text;
	}

	public String getShortVoltage() {
		int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
		
		String text;
		if(voltage==-1) {
			text = "-";
		} else {
			// Millivolts are divided by 1000, so 4123 is passed as 4.123, and
			// StringUtil.formatNumber decides the digits shown.
			text = StringUtil.formatNumber(voltage / 1000d) + "V";
		}
		
		return text;
	}

	@Override
	public ImageData getImageData() {
		// Reads the raw status code, because getStatus returns display text and can't be compared
		// with the constants.
		int statusId = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
		
		int levelPercentage = getLevelPercent();
		
		ImageData result;
		// The charging and non-charging ladders differ only in the medium threshold, 45 versus 40.
		// So 42% shows the caution charging icon while charging but the medium icon otherwise. An
		// unknown level of -1 falls through to the low icon.
		if(statusId==BatteryManager.BATTERY_STATUS_CHARGING) {
			if(levelPercentage >= 95) {
				result = new ImageData("battery_full_charging", R.drawable.battery_full_charging);
			} else if(levelPercentage >= 70) {
				result = new ImageData("battery_high_charging", R.drawable.battery_high_charging);
			} else if(levelPercentage >= 45) {
				result = new ImageData("battery_medium_charging", R.drawable.battery_medium_charging);
			} else if(levelPercentage >= 20) {
				result = new ImageData("battery_caution_charging", R.drawable.battery_caution_charging);
			} else {
				result = new ImageData("battery_low_charging", R.drawable.battery_low_charging);
			}
		} else {
			if(levelPercentage >= 95) {
				result = new ImageData("battery_full", R.drawable.battery_full);
			} else if(levelPercentage >= 70) {
				result = new ImageData("battery_high", R.drawable.battery_high);
			} else if(levelPercentage >= 40) {
				result = new ImageData("battery_medium", R.drawable.battery_medium);
			} else if(levelPercentage >= 20) {
				result = new ImageData("battery_caution", R.drawable.battery_caution);
			} else {
				result = new ImageData("battery_low", R.drawable.battery_low);
			}
		}
		
		return result;
	}
	
}
