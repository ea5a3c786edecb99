/*
 * Adds the navigation hidden setting on top of ConfigurationHelper4, which returns null for it.
 * The override follows the same pattern as the other getters: known constants map to undefined, no
 * or yes labels, and any other value prints as a number.
 */
package bt.android.elixir.helper.configuration;

import android.content.Context;
import android.content.res.Configuration;

import bt.android.elixir.R;

public class ConfigurationHelper7 extends ConfigurationHelper4 {
	
	public ConfigurationHelper7( final Context context ) {
		super( context );
	}
	
	public CharSequence getNavigationHidden() {
		final CharSequence result;
		switch( configuration.navigationHidden ) {
			case Configuration.NAVIGATIONHIDDEN_UNDEFINED:	result = context.getText( R.string.undefined ); break;
			case Configuration.NAVIGATIONHIDDEN_NO:			result = context.getText( R.string.boolean_no ); break;
			case Configuration.NAVIGATIONHIDDEN_YES:		result = context.getText( R.string.boolean_yes ); break;
			default: result = Integer.toString( configuration.navigationHidden );
		}
		return result;
	}
}
