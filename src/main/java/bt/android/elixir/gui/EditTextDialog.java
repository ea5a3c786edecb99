package bt.android.elixir.gui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import bt.android.elixir.R;

/**
 * Asks for a line of text in a dialog; the listener gets the text only when OK is pressed.
 */
public class EditTextDialog
{
	public interface EditTextListener
	{
		void textChanged(String text);
	}
	
	/**
	 * The text starts fully selected, so typing replaces it. Cancel and dismissal never call the
	 * listener. OK passes the text even when it is empty.
	 */
	public static void showEditTextDialog(Context context, String text, final EditTextListener listener)
	{
		final EditText editText = new EditText(context);
		// Single line, so Enter cannot add line breaks to the result.
		editText.setSingleLine(true);
		editText.setText(text);
		editText.selectAll();
		
		new AlertDialog.Builder(context)
			.setView(editText)
			.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					listener.textChanged(editText.getText().toString());
				}
			})
			.setNegativeButton(R.string.button_cancel, null)
			.show();
	}
}
