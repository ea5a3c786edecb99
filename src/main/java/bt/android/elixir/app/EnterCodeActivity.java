/*
 * Dialog-style screen where the user enters a code, which is checked remotely together with a
 * generated device id. Submit starts a background task that shows a progress dialog. Its Boolean
 * result comes back to onTaskPostExecute, which shows an error, a rejection or success. On success
 * the submit button is hidden and the hide-ads preference is set to true.
 */
package bt.android.elixir.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import bt.android.elixir.R;
import bt.android.elixir.util.IdUtil;
import bt.android.elixir.util.RemoteUtil;
import bt.android.util.AsyncTaskExt;
import bt.android.util.pref.PreferencesUtil;

public class EnterCodeActivity extends Activity implements View.OnClickListener, AsyncTaskExt.AsyncTaskExtListener<Void, Void, Boolean> {

    protected static String PROP_HIDE_ADS = "_hide_ads";

    protected EditText editText;
    protected TextView messageText;
    protected Button submitButton;
    protected Button closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.enter_code_title);

        setContentView(R.layout.enter_code);

        editText = (EditText) findViewById(R.id.code_field);
        messageText = (TextView) findViewById(R.id.message_text);
        submitButton = (Button) findViewById(R.id.about_button_submit);
        submitButton.setOnClickListener(this);
        closeButton = (Button) findViewById(R.id.about_button_close);
        closeButton.setOnClickListener(this);

        // Makes the window as wide as the screen while its height follows the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void onClick(View view) {
        if (view == submitButton) {
            // The text is sent as typed, even when empty. Each press starts a new task.
            String code = editText.getText().toString();
            new EnterCodeTask(this, this, code).showProgressDialog().execute();
        } else if (view == closeButton) {
            this.finish();
        }
    }

    protected void setMessage(int resId, int color) {
        messageText.setTextColor(color);
        messageText.setText(getText(resId));
    }

    public void onTaskPreExecute(AsyncTaskExt<Void, Void, Boolean> task) {
    }

    public void onTaskPostExecute(AsyncTaskExt<Void, Void, Boolean> task, Boolean result) {
        // Three outcomes: null is shown as an error, false as a rejected code, and true as
        // accepted.
        if (result == null) {
            setMessage(R.string.enter_code_error, Color.rgb(144, 0, 0));
        } else if (result == false) {
            setMessage(R.string.enter_code_unsuccess, Color.rgb(144, 0, 0));
        } else {
            Log.i("Elixir", "Activated");
            // Hiding submit prevents sending the code again after it was accepted.
            submitButton.setVisibility(View.GONE);
            setMessage(R.string.enter_code_success, Color.rgb(0, 144, 0));

            PreferencesUtil.putBoolean(this, PROP_HIDE_ADS, true);
        }
    }

    private static class EnterCodeTask extends AsyncTaskExt<Void, Void, Boolean> {

        protected String code;

        public EnterCodeTask(Context context, AsyncTaskExt.AsyncTaskExtListener<Void, Void, Boolean> listener, String code) {
            super(context, listener);
            this.code = code;
        }

        @Override
        protected Boolean doInBackground(Void... param) {
            // Runs on the worker thread of AsyncTaskExt, so building the id and the remote call do
            // not block the UI thread.
            CharSequence id = IdUtil.generateDeviceId(context);
            Log.i("Elixir", "Activate");
            return RemoteUtil.enterCode(id, code);
        }
    }
}
