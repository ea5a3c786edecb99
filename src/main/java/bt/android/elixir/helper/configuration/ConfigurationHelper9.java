/*
 * Adds an extra-large label to the screen size getter of ConfigurationHelper8. Only the xlarge
 * case is handled here; every other size, including unknown ones, is delegated to the inherited
 * switch.
 */
package bt.android.elixir.helper.configuration;

import android.content.Context;
import android.content.res.Configuration;

import bt.android.elixir.R;

public class ConfigurationHelper9 extends ConfigurationHelper8 {
	
	public ConfigurationHelper9( final Context context ) {
		super( context );
	}
	
	public CharSequence getScreenLayoutSize() {
		final CharSequence result;
		final int layoutSize = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		switch( layoutSize ) {
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:	result = context.getText( R.string.configuration_screensize_xlarge ); break;
			default: result = super.getScreenLayoutSize();
		}
		return result;
	}
}
