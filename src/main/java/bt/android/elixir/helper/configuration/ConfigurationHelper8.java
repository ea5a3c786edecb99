/*
 * Extends ConfigurationHelper7 with the two ui mode getters that the base level leaves null. Both
 * read the same uiMode bit field and split it with a mask, so night mode and ui type are reported
 * independently.
 */
package bt.android.elixir.helper.configuration;

import android.content.Context;
import android.content.res.Configuration;

import bt.android.elixir.R;

public class ConfigurationHelper8 extends ConfigurationHelper7 {
	
	public ConfigurationHelper8( final Context context ) {
		super( context );
	}
	
	public CharSequence getUiNight() {
		final CharSequence result;
		// The night mask keeps only the night bits. A uiMode combining night yes with the car type
		// yields the night yes constant here, and getUiType yields the car constant from the same
		// value.
		final int uiNight = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
		switch( uiNight ) {
			case Configuration.UI_MODE_NIGHT_UNDEFINED:	result = context.getText( R.string.undefined ); break;
			case Configuration.UI_MODE_NIGHT_NO:		result = context.getText( R.string.boolean_no ); break;
			case Configuration.UI_MODE_NIGHT_YES:		result = context.getText( R.string.boolean_yes ); break;
			default: result = Integer.toString( uiNight );
		}
		return result;
	}

	public CharSequence getUiType() {
		final CharSequence result;
		// Unknown types, such as a type newer than car, print as their masked number.
		final int uiType = configuration.uiMode & Configuration.UI_MODE_TYPE_MASK;
		switch( uiType ) {
			case Configuration.UI_MODE_TYPE_UNDEFINED:	result = context.getText( R.string.undefined ); break;
			case Configuration.UI_MODE_TYPE_NORMAL:		result = context.getText( R.string.configuration_uimode_type_normal ); break;
			case Configuration.UI_MODE_TYPE_DESK:		result = context.getText( R.string.configuration_uimode_type_desk ); break;
			case Configuration.UI_MODE_TYPE_CAR:		result = context.getText( R.string.configuration_uimode_type_car ); break;
			default: result = Integer.toString( uiType );
		}
		return result;
	}
}
