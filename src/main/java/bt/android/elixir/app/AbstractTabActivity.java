/*
 * Base activity for a tab. It builds the tab's lines, drops the unavailable ones and adds each
 * line's component to the R.id.linear container. Subclasses decide two things: whether lines are
 * rebuilt on every resume or built once in onCreate and only resumed, and whether building is slow
 * enough to run under TaskHelper's please-wait dialog. Pausing forwards onPause to each line and
 * closes the shared dialog. A failure in any single line is logged and skipped, so the remaining
 * lines still work.
 */
package bt.android.elixir.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import bt.android.elixir.R;
import bt.android.elixir.util.task.TaskHelper;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A tab showing one component per line in the R.id.linear container of its layout.
 */
public abstract class AbstractTabActivity extends Activity {

	/**
	 * Lines hold no activity, so the open dialog is kept here and dismissed on pause.
	 */
	protected static Dialog dialog;

	/**
	 * The list is replaced whole in showLines, never changed in place, so the loops in onPause and
	 * resumeLines always go over one complete list.
	 */
	protected volatile List<AbstractLine> lines = new LinkedList<AbstractLine>();

	protected abstract boolean generateLinesOnResume();

	protected abstract boolean generateLinesIsSlow();

	protected abstract List<AbstractLine> generateLines();

	protected abstract int getLayoutId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());

		// Lines built here are never rebuilt; onResume only calls resumeLines on them.
		if (!generateLinesOnResume()) {
			loadLines(false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (generateLinesOnResume()) {
			loadLines(true);
		} else {
			resumeLines(lines);
		}
	}

	@Override
	protected void onPause() {
		for (AbstractLine line : lines) {
			try {
				line.onPause();
			} catch (Throwable t) {
				Log.e("Elixir", t.getMessage(), t);
			}
		}
		closeDialog();

		super.onPause();
	}

	/**
	 * Only one dialog is tracked at a time, so the previous one is dismissed before the new one is
	 * stored and shown.
	 */
	public static void showDialog(Dialog d) {
		closeDialog();
		dialog = d;
		d.show();
	}

	protected static void closeDialog() {
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (Throwable t) {
				Log.w("Elixir", t.getMessage(), t);
			}
			// The field is cleared even when dismiss throws, so the same dialog is not dismissed
			// again.
			dialog = null;
		}
	}

	public static void removeUnavailableLines(Context context, List<AbstractLine> lines) {
		Iterator<AbstractLine> iter = lines.iterator();
		while (iter.hasNext()) {
			AbstractLine line = iter.next();
			boolean available;
			try {
				available = line.isAvailable();
			} catch (Throwable t) {
				Log.e("Elixir", t.getMessage(), t);
				available = false;
			}
			if (!available) {
				// Removing through the iterator keeps the loop valid. A line whose isAvailable
				// throws counts as unavailable.
				iter.remove();
			}
		}
	}

	protected void loadLines(final boolean resume) {
		if (generateLinesIsSlow()) {
			final List<AbstractLine> newLines = new LinkedList<AbstractLine>();
			// A tab inside a tab host has no window of its own, so the dialog goes to the top
			// activity.
			Activity top = this;
			while (top.getParent() != null) {
				top = top.getParent();
			}
			TaskHelper.showPleaseWaitUntilFinished(top, new Runnable() {
				@Override
				public void run() {
					// The first runnable generates and filters the lines; the second one then
					// hands them to showLines.
					newLines.addAll(generateLines());
					removeUnavailableLines(AbstractTabActivity.this, newLines);
				}
			}, new Runnable() {
				@Override
				public void run() {
					showLines(newLines, resume);
				}
			}, getText(R.string.not_error));
		} else {
			List<AbstractLine> newLines = generateLines();
			removeUnavailableLines(this, newLines);
			showLines(newLines, resume);
		}
	}

	protected void showLines(List<AbstractLine> newLines, boolean resume) {
		LinearLayout container = (LinearLayout) findViewById(R.id.linear);
		// Old rows are removed first. The running index i is passed to each line, and
		// AudioLineComponent, for example, uses it to alternate the row background.
		container.removeAllViews();
		int i = 0;
		for (AbstractLine line : newLines) {
			try {
				line.addLineComponent(container, i++);
			} catch (Throwable t) {
				Log.e("Elixir", t.getMessage(), t);
			}
		}
		// The field is set only after all components have been added, and it also keeps lines
		// whose component failed, so they still get resume and pause calls.
		lines = newLines;
		if (resume) {
			resumeLines(newLines);
		}
	}

	protected void resumeLines(List<AbstractLine> list) {
		for (AbstractLine line : list) {
			try {
				line.onResume();
			} catch (Throwable t) {
				Log.e("Elixir", t.getMessage(), t);
			}
		}
	}
}
