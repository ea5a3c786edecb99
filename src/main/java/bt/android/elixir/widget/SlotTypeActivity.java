/*
 * Lets the user pick a widget slot type from a list, collect that type's settings, and return the
 * built instance's id as the "ID" extra with RESULT_OK. A click either builds the instance at
 * once, starts the single setting's own picker intent, or opens SettingsActivity. onActivityResult
 * recovers the type from the position encoded in the request code and builds the instance.
 * sendResult may first show the type's important message and finish only once the dialog is
 * answered.
 */
package bt.android.elixir.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import bt.android.elixir.R;
import bt.android.elixir.settings.Setting;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.settings.SettingsActivity;
import bt.android.elixir.util.notification.NotificationHelper;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.type.AbstractType;

import java.util.List;

public class SlotTypeActivity extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Request codes pack request*1000+position: REQ_SETTINGS at position 7 gives 1007, which
	 * decodes as 1007/1000 = 1 and 1007%1000 = 7. This only decodes correctly while the list has
	 * fewer than 1000 entries.
	 */
	protected static int REQ_MULTIPLIER = 1000;
	protected static int REQ_SETTINGS = 1;
	protected static int REQ_INTENT = 2;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setTitle(R.string.widget_type_title);
		setContentView(R.layout.slottype_layout);
		
        ListView content = findViewById(R.id.content);
        content.setOnItemClickListener(this);
		List<AbstractType> types = SlotTypes.getSlotTypes();
		SlotTypeAdapter adapter = new SlotTypeAdapter(this, types);
		content.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		List<AbstractType> types = SlotTypes.getSlotTypes();
		AbstractType type = types.get(position);
		// A non-null value is a string resource explaining what the type lacks; such a type is not
		// selectable and only a dialog is shown.
		Integer requirement = type.getRequirements(this);
		if (requirement == null) {
			Settings settings = type.getSettings(this, null);
			if (settings.isEmpty()) {
				AbstractInstance instance = type.getInstance(settings);
				sendResult(instance);
			} else {
				if (settings.getSize() == 1) {
					Setting<?> setting = settings.getSetting(0);
					// A lone setting may supply its own activity, such as a picker, which then
					// replaces the generic SettingsActivity.
					Intent intent = setting.getActivityIntentIfNeeded(this);
					if (intent != null) {
						startActivityForResult(intent, calculateRequestCode(REQ_INTENT, position));
						return;
					}
				}
	
				Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
				intent.putExtra("bt.android.elixir.TITLE", getString(R.string.widget_type_settings, type.name.getText(this)));
				// The settings go out as an extra, and the edited copy comes back under the same
				// key in onActivityResult.
				intent.putExtra("bt.android.elixir.SETTINGS", settings);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				startActivityForResult(intent, calculateRequestCode(REQ_SETTINGS, position));
			}
		} else {
			NotificationHelper.notifyDialog(this, getText(requirement));
		}
	}
	
	protected void sendResult(final AbstractInstance instance) {
		Integer msg = instance.getType().getImportantMessage();
		if (msg != null) {
			NotificationHelper.notifyDialog(this, getText(msg), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// With an important message, the result is sent only when a dialog button is
					// clicked.
					finishWithResult(instance);
				}				
			});
		} else {
			finishWithResult(instance);
		}
	}
	
	protected void finishWithResult(AbstractInstance instance) {
		Intent data = new Intent();
		data.putExtra("ID", instance.getId());
		setResult(Activity.RESULT_OK, data);
		finish();		
	}
	
	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Cancelled results are ignored, leaving the user on the type list; out-of-range positions
        // are skipped as well.
        if (resultCode == RESULT_OK) {
    		int position = getPositionPart(reqCode);
        	List<AbstractType> types = SlotTypes.getSlotTypes();
        	if (position >= 0 && position < types.size()) {
        		AbstractType type = types.get(position);
        		// Settings are rebuilt fresh from the type, since this activity keeps no state
        		// between requests.
        		Settings settings = type.getSettings(this, null);
				int requestType = getRequestTypePart(reqCode);
        		if (requestType == REQ_INTENT) {
        			Setting<?> setting = settings.getSetting(0);
        			// setValueFromIntent may return a further intent for another step, which is
        			// started under the same request code, so this branch can repeat until no
        			// intent is returned.
        			Intent intent = setting.setValueFromIntent(this, data);
        			if (intent != null) {
						startActivityForResult(intent, calculateRequestCode(REQ_INTENT, position));
						return;
					}
				} else if (requestType == REQ_SETTINGS) {
        			// For the settings screen, the freshly built settings are replaced by the
        			// edited copy the screen returned.
        			settings = data.getParcelableExtra("bt.android.elixir.SETTINGS");
        		} 
        		AbstractInstance instance = type.getInstance(settings);
        		sendResult(instance);
        	}
        }
	}
	
	protected static int calculateRequestCode(int request, int position) {
		return request*REQ_MULTIPLIER+position;
	}
	
	protected static int getRequestTypePart(int reqCode) {
		return reqCode/REQ_MULTIPLIER;
	}
	
	protected static int getPositionPart(int reqCode) {
		return reqCode%REQ_MULTIPLIER;
	}
}
