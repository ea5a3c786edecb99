/*
 * Shows the about screen: it sets the title and layout, fills the version text from this app's
 * package info and closes when the close button is pressed.
 */
package bt.android.elixir.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import bt.android.elixir.R;

/**
 * Shows the app name, its version and what it does.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.about_title);
		setContentView(R.layout.about);
		// A failed lookup is only logged, and the version view then keeps whatever text the layout
		// gives it.
		try {
			((TextView) findViewById(R.id.about_version)).setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("Elixir", e.getMessage(), e);
		}

		findViewById(R.id.about_button_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
