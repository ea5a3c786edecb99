/*
 * Converts the Configuration of a Context into display strings. The constructor fetches the
 * Configuration from the context's resources, and each getter then reads one field of it.
 * Enum-like fields go through a switch that maps each known constant to a localized string via
 * context.getText. Any value outside that set falls back to its decimal number. Settings this
 * level does not read return null; ConfigurationHelper7, ConfigurationHelper8 and
 * ConfigurationHelper9 extend this class and override those getters.
 */
package bt.android.elixir.helper.configuration;

import android.content.Context;
import android.content.res.Configuration;

import bt.android.elixir.R;

public class ConfigurationHelper4 implements ConfigurationHelper {
	/**
	 * Supplies the configuration in the constructor and is used by every switch-based getter,
	 * including those in subclasses, to load label text.
	 */
	protected Context context;
	/**
	 * Fetched once in the constructor; getters here and in subclasses read this reference rather
	 * than asking the resources again.
	 */
	protected Configuration configuration;
	
	public ConfigurationHelper4( final Context context ) {
		this.context = context;
		this.configuration = context.getResources().getConfiguration();
	}
	
	public String getFontScale() {
		// The scale factor is printed as is, so a factor of 1.0 becomes the text "1.0".
		return Float.toString( configuration.fontScale );
	}
	
	public CharSequence getHardKeyboardHidden() {
		final CharSequence result;
		// Maps the hardware keyboard hidden state to undefined, no or yes, reusing the shared
		// boolean_no and boolean_yes strings instead of dedicated labels.
		switch( configuration.hardKeyboardHidden ) {
			case Configuration.HARDKEYBOARDHIDDEN_UNDEFINED:	result = context.getText( R.string.undefined ); break;
			case Configuration.HARDKEYBOARDHIDDEN_NO:			result = context.getText( R.string.boolean_no ); break;
			case Configuration.HARDKEYBOARDHIDDEN_YES:			result = context.getText( R.string.boolean_yes ); break;
			// An unknown code is shown as the number itself, so a value such as 7 becomes "7"
			// instead of throwing or returning null; the other switches follow the same rule.
			default: result = Integer.toString( configuration.hardKeyboardHidden );
		}
		return result;
	}
	
	public CharSequence getKeyboard() {
		final CharSequence result;
		switch( configuration.keyboard ) {
			case Configuration.KEYBOARD_UNDEFINED:	result = context.getText( R.string.undefined ); break;
			case Configuration.KEYBOARD_NOKEYS:		result = context.getText( R.string.configuration_keyboard_nokeys ); break;
			case Configuration.KEYBOARD_QWERTY:		result = context.getText( R.string.configuration_keyboard_qwerty ); break;
			case Configuration.KEYBOARD_12KEY:		result = context.getText( R.string.configuration_keyboard_12key ); break;
			default: result = Integer.toString( configuration.keyboard );
		}
		return result;
	}
	
	public CharSequence getKeyboardHidden() {
		final CharSequence result;
		switch( configuration.keyboardHidden ) {
			case Configuration.KEYBOARDHIDDEN_UNDEFINED:	result = context.getText( R.string.undefined ); break;
			case Configuration.KEYBOARDHIDDEN_NO:			result = context.getText( R.string.boolean_no ); break;
			case Configuration.KEYBOARDHIDDEN_YES:			result = context.getText( R.string.boolean_yes ); break;
			default: result = Integer.toString( configuration.keyboardHidden );
		}
		return result;
	}
	
	public String getLocale() {
		return configuration.locale.toString();
	}
	
	/**
	 * MCC and MNC are printed as bare numbers with no undefined label, unlike the switch-based
	 * getters.
	 */
	public String getMcc() {
		return Integer.toString( configuration.mcc );
	}
	
	public String getMnc() {
		return Integer.toString( configuration.mnc );
	}
	
	public CharSequence getNavigation() {
		final CharSequence result;
		switch( configuration.navigation ) {
			case Configuration.NAVIGATION_UNDEFINED:	result = context.getText( R.string.undefined ); break;
			case Configuration.NAVIGATION_NONAV:		result = context.getText( R.string.configuration_navigation_nonav ); break;
			case Configuration.NAVIGATION_DPAD:			result = context.getText( R.string.configuration_navigation_dpad ); break;
			case Configuration.NAVIGATION_TRACKBALL:	result = context.getText( R.string.configuration_navigation_trackball ); break;
			case Configuration.NAVIGATION_WHEEL:		result = context.getText( R.string.configuration_navigation_wheel ); break;
			default: result = Integer.toString( configuration.navigation );
		}
		return result;
	}
	
	/**
	 * Always null at this level, so callers must handle null; ConfigurationHelper7 overrides it.
	 */
	public CharSequence getNavigationHidden() {
		return null;
	}
	
	public CharSequence getOrientation() {
		final CharSequence result;
		switch( configuration.orientation ) {
			case Configuration.ORIENTATION_UNDEFINED:	result = context.getText( R.string.undefined ); break;
			case Configuration.ORIENTATION_PORTRAIT:	result = context.getText( R.string.configuration_orientation_portrait ); break;
			case Configuration.ORIENTATION_LANDSCAPE:	result = context.getText( R.string.configuration_orientation_landscape ); break;
			case Configuration.ORIENTATION_SQUARE:		result = context.getText( R.string.configuration_orientation_square ); break;
			default: result = Integer.toString( configuration.orientation );
		}
		return result;
	}
	
	public CharSequence getScreenLayoutLong() {
		final CharSequence result;
		// Size and long flags share the screenLayout bit field, so each getter masks out its own
		// bits before switching; a screenLayout of 0x22 gives 0x20 here, which maps to yes.
		final int layoutLong = configuration.screenLayout & Configuration.SCREENLAYOUT_LONG_MASK;
		switch( layoutLong ) {
			case Configuration.SCREENLAYOUT_LONG_UNDEFINED:	result = context.getText( R.string.undefined ); break;
			case Configuration.SCREENLAYOUT_LONG_NO:		result = context.getText( R.string.boolean_no ); break;
			case Configuration.SCREENLAYOUT_LONG_YES:		result = context.getText( R.string.boolean_yes ); break;
			default: result = Integer.toString( layoutLong );
		}
		return result;
	}
	
	public CharSequence getScreenLayoutSize() {
		final CharSequence result;
		// With the same 0x22 value the size mask keeps 0x2, the normal size. An xlarge size (4)
		// falls to the default branch here and prints as "4"; ConfigurationHelper9 adds a label
		// for it.
		final int layoutSize = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		switch( layoutSize ) {
			case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:	result = context.getText( R.string.undefined ); break;
			case Configuration.SCREENLAYOUT_SIZE_SMALL:		result = context.getText( R.string.configuration_screensize_small ); break;
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:	result = context.getText( R.string.configuration_screensize_normal ); break;
			case Configuration.SCREENLAYOUT_SIZE_LARGE:		result = context.getText( R.string.configuration_screensize_large ); break;
			default: result = Integer.toString( layoutSize );
		}
		return result;
	}
	
	public CharSequence getTouchscreen() {
		final CharSequence result;
		switch( configuration.touchscreen ) {
			case Configuration.TOUCHSCREEN_UNDEFINED:	result = context.getText( R.string.undefined ); break;
			case Configuration.TOUCHSCREEN_NOTOUCH:		result = context.getText( R.string.configuration_touchscreen_notouch ); break;
			case Configuration.TOUCHSCREEN_STYLUS:		result = context.getText( R.string.configuration_touchscreen_stylus ); break;
			case Configuration.TOUCHSCREEN_FINGER:		result = context.getText( R.string.configuration_touchscreen_finger ); break;
			default: result = Integer.toString( configuration.touchscreen );
		}
		return result;
	}

	/**
	 * Both ui mode getters return null at this level and are overridden in ConfigurationHelper8.
	 */
	public CharSequence getUiNight() {
		return null;
	}
	
	public CharSequence getUiType() {
		return null;
	}
}
