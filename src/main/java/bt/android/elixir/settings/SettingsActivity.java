/*
 * Edits a Settings list. The list comes from the saved state after a restart, otherwise from the
 * starting intent, and otherwise it starts empty. Each setting builds its own row, and a tap on
 * the row starts that setting's picker with the row position as the request code. The result is
 * handed back to that setting, which may ask for another picker. Once a value is set, all rows are
 * rebuilt. The state is saved on recreation, and OK returns the list as a result.
 */
package bt.android.elixir.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;

import bt.android.elixir.R;

/**
 * Edits the settings of a slot type: one row per setting, a tap on a row (or its button) starts
 * that setting's picker, and OK returns the settings as the "bt.android.elixir.SETTINGS" extra.
 */
public class SettingsActivity extends Activity implements View.OnClickListener
{
	public static final String EXTRA_TITLE = "bt.android.elixir.TITLE";
	public static final String EXTRA_SETTINGS = "bt.android.elixir.SETTINGS";

	protected Settings settings;
	protected TableLayout content;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_layout);

		final Intent intent = getIntent();
		final CharSequence title = intent.getCharSequenceExtra(EXTRA_TITLE);
		if (title != null)
		{
			setTitle(title);
		}
		// After a restart the settings edited so far come back from the saved state.
		settings = savedInstanceState != null ? (Settings) savedInstanceState.getParcelable(EXTRA_SETTINGS) : (Settings) intent.getParcelableExtra(EXTRA_SETTINGS);
		// Neither source gave settings, so an empty list keeps the row loop working.
		if (settings == null)
		{
			settings = new Settings();
		}

		content = (TableLayout) findViewById(R.id.content);
		findViewById(R.id.ok_button).setOnClickListener(this);
		// Needs content to be found first, since it fills that table.
		refreshRows();
	}

	protected void refreshRows()
	{
		// Rows are rebuilt from scratch, so every setting's current value shows.
		content.removeAllViews();
		for (int i = 0; i < settings.getSize(); i++)
		{
			// A final copy, so each listener starts the picker for its own row.
			final int position = i;
			final TableRow row = settings.getSetting(i).generateViewRow(this);
			final View.OnClickListener pick = new View.OnClickListener()
			{
				public void onClick(View v)
				{
					startPicker(position);
				}
			};
			row.setOnClickListener(pick);
			// A Button consumes its own clicks, so the same listener is also set on every Button
			// child. Rows without a Button respond only through the row itself.
			for (int c = 0; c < row.getChildCount(); c++)
			{
				if (row.getChildAt(c) instanceof Button)
				{
					row.getChildAt(c).setOnClickListener(pick);
				}
			}
			content.addView(row);
		}
	}

	protected void startPicker(int position)
	{
		final Intent intent = settings.getSetting(position).getActivityIntentIfNeeded(this);
		// Null means the setting has no picker, so the tap does nothing.
		if (intent != null)
		{
			// The request code is the setting's position.
			startActivityForResult(intent, position);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results, empty data and request codes that are not row positions are ignored.
		if (resultCode == RESULT_OK && data != null && requestCode >= 0 && requestCode < settings.getSize())
		{
			final Intent next = settings.getSetting(requestCode).setValueFromIntent(this, data);
			if (next != null)
			{
				// Reuses the same request code, so the next result reaches the same setting; rows
				// are refreshed only when the chain ends.
				startActivityForResult(next, requestCode);
			}
			else
			{
				refreshRows();
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putParcelable(EXTRA_SETTINGS, settings);
	}

	public void onClick(View v)
	{
		// Only the OK button uses this listener, because rows get their own anonymous listeners.
		setResult(RESULT_OK, new Intent().putExtra(EXTRA_SETTINGS, settings));
		finish();
	}
}
