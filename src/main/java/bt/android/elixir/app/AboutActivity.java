package bt.android.elixir.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import bt.android.elixir.R;

/**
 * Shows the app name and what it does.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.about_title);
		setContentView(R.layout.about);

		findViewById(R.id.about_button_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
