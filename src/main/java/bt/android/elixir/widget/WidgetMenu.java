/*
 * Activity opened for a single widget slot, whose SlotId arrives in the "SLOT_ID" extra. It builds
 * its view in code from the slot type: a contact slot gets a contact menu or hands off to the
 * personal add-on, and a running-applications slot gets a list of running apps. Any other type, a
 * missing id or a missing instance ends the activity at once. The helper methods build text views,
 * button rows and table rows, and each button either starts an intent, sends a broadcast or closes
 * the activity.
 */
package bt.android.elixir.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.cpu.CPUHelper;
import bt.android.elixir.helper.cpu.TaskData;
import bt.android.elixir.helper.personal.ContactData;
import bt.android.elixir.helper.personal.PersonalHelper;
import bt.android.elixir.util.DensityHelper;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.ContactInstance;
import bt.android.elixir.widget.instance.RunningApplicationsInstance;
import bt.android.elixir.widget.type.ContactType;
import bt.android.elixir.widget.type.RunningApplicationsType;
import bt.android.util.IntentUtil;
import bt.android.util.pref.PreferencesUtil;

public class WidgetMenu extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Prepare UI
		setContentView(R.layout.widget_menu);
		RelativeLayout menuLayout = (RelativeLayout) findViewById(R.id.widget_menu);
		// Tapping anywhere on the outer layout closes the menu.
		menuLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		LinearLayout viewLayout = (LinearLayout) findViewById(R.id.widget_menu_view);
		final Intent intent = getIntent();
		final SlotId slotId = intent.getParcelableExtra("SLOT_ID");
		Log.i("Elixir", "Display menu for: " + slotId);
		if (slotId == null)
			finish();
		else {
			// The instance comes from SlotTypes directly rather than WidgetCache, so each opening
			// builds a new one.
			AbstractInstance instance = SlotTypes.getSlotInstance(this, slotId);
			if (instance == null)
				finish();
			else {
				if (slotId.isType(ContactType.INSTANCE))
					handleContactInstance(intent, viewLayout,
							(ContactInstance) instance);
				else if (slotId.isType(RunningApplicationsType.INSTANCE))
					handleRunningApplicationsInstance(intent, viewLayout,
							(RunningApplicationsInstance) instance);
				else
					finish();
			}
		}
	}

	protected void handleContactInstance(Intent intent,
			LinearLayout viewLayout, ContactInstance instance) {
		final PersonalHelper personal = Helpers.getPersonal(this);
		// Without the personal add-on, only an install prompt and a close button are shown.
		if (!personal.isAddonExists())
			createAlertDialog(viewLayout, getText(R.string.addon_personal_needed),
					createButton(R.string.button_install,
							new OnClickListener() {
								public void onClick(View v) {
									WidgetMenu.this.startActivity(IntentUtil
											.generateMarketIntent("bt.android.elixir.addon.personal"));
								}
							}), createCloseButton());
		else {
			ContactData contactData = personal.getContact(instance
					.getContact());
			if (contactData == null)
				createAlertDialog(viewLayout,
						getText(R.string.addon_personal_nocontact),
						createCloseButton());
			else {
				Log.i("Elixir", "Display menu for contact: " + contactData);
				// The preference defaults to true, so unless it was turned off the add-on draws
				// the menu and this view is hidden; the contact id must parse as a long.
				if (PreferencesUtil.getBoolean(this, ContactType.getMenuPrefKey(),
						true)) {
					// Send open menu intent if enabled
					viewLayout.setVisibility(View.GONE);
					personal.showContactMenu(intent,
							Long.parseLong(contactData.getId()),
							contactData.getLookup());
				} else {
					// Create table for menu
					TableLayout tl = new TableLayout(this);
					// Column 0 holds the text and column 1 the buttons; column 1 shrinks and
					// stretches to fit the remaining width.
					tl.setColumnShrinkable(1, true);
					tl.setColumnStretchable(1, true);
					viewLayout.addView(tl);
					// Name
					addTableRow(
							tl,
							contactData.getName(),
							createButton(
									R.string.addon_personal_view,
									personal.getViewContactIntent(contactData
											.getId())),
							createButton(
									R.string.addon_personal_edit,
									personal.getEditContactIntent(contactData
											.getId())));
					// E-Mails
					for (String email : contactData.getEmails()) {
						addTableRow(tl, email, createEmailButton(email));
					}
					// Phones
					for (String phone : contactData.getPhones()) {
						addTableRow(tl, phone, createCallButton(phone),
								createSmsButton(phone));
					}
				}
			}
		}
	}

	protected void handleRunningApplicationsInstance(Intent intent,
			LinearLayout viewLayout, RunningApplicationsInstance instance) {
		// Create table for menu
		TableLayout tl = new TableLayout(this);
		// Here column 0 holds the app name, so that column takes up the slack.
		tl.setColumnShrinkable(0, true);
		tl.setColumnStretchable(0, true);
		viewLayout.addView(tl);
		// Populate list
		CPUHelper cpuHelper = Helpers.getCPU(this);
		// Counts rows so that an empty list can be replaced by a message.
		int count = 0;
		// Widgets showing this slot type are refreshed before the list is read.
		WidgetBroadcastReceiver.refreshWidgetsForTypes(this, RunningApplicationsType.INSTANCE);
		for (TaskData app : cpuHelper.getRunningApps()) {
			count++;
			// Create row
			TableRow tr = new TableRow(this);
			tl.addView(tr);
			// Name
			tr.addView(createTextView(app.getApplicationName()));
			// Button
			tr.addView(createButton(
					R.string.button_view,
					cpuHelper.getApplicationDetailsIntent(app
							.getApplicationData().getPackage())));
		}
		// Show message if nothing is running
		if (count == 0)
			viewLayout.addView(createTextView(
					getText(R.string.widget_type_no_running_apps), false));
	}

	protected void createAlertDialog(LinearLayout viewLayout,
			CharSequence message, Button... buttons) {
		viewLayout.addView(createTextView(message, false));
		viewLayout.addView(createButtons(buttons));
	}

	/**
	 * No layout params are set, so the view takes its table row's defaults; the header variant
	 * below is for the linear layout.
	 */
	protected TextView createTextView(CharSequence message) {
		TextView tv = new TextView(this);
		tv.setText(message);
		tv.setTextColor(Color.WHITE);
		return tv;
	}

	protected TextView createTextView(CharSequence message, boolean header) {
		final TextView tv = new TextView(this);
		tv.setText(message);
		tv.setTextColor(Color.WHITE);
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.gravity = Gravity.CENTER_HORIZONTAL;
		if (header)
			layout.bottomMargin = new DensityHelper(this).getPixels(20);
		tv.setLayoutParams(layout);
		return tv;
	}

	protected LinearLayout createButtons(Button... buttons) {
		final LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		DensityHelper densityHelper = new DensityHelper(this);
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Separates the button row from the message above it.
		layout.topMargin = densityHelper.getPixels(20);
		layout.gravity = Gravity.CENTER_HORIZONTAL;
		ll.setLayoutParams(layout);
		for (Button button : buttons) {
			ll.addView(button);
		}
		return ll;
	}

	protected Button createButton(int caption, OnClickListener listener) {
		final Button button = new Button(this);
		button.setText(caption);
		button.setOnClickListener(listener);
		return button;
	}

	protected Button createButton(int caption, final Intent intent) {
		return createButton(caption, new OnClickListener() {
			public void onClick(View v) {
				// The intent is captured once, when the button is built.
				WidgetMenu.this.startActivity(intent);
			}
		});
	}

	protected Button createCloseButton() {
		return createButton(R.string.button_close, new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	protected void addTableRow(TableLayout tl, String message,
			Button... buttons) {
		// Create row
		TableRow tr = new TableRow(this);
		tr.setGravity(Gravity.CENTER_VERTICAL);
		tl.addView(tr);
		// Name
		final TextView tv = new TextView(this);
		tv.setText(message);
		tv.setTextColor(Color.WHITE);
		tr.addView(tv);
		// Buttons
		final LinearLayout ll = new LinearLayout(this);
		tr.addView(ll);
		for (Button button : buttons) {
			// Weight 1 on each button shares the row's width equally among them.
			LinearLayout.LayoutParams buttonLP = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			buttonLP.weight = 1.0f;
			button.setLayoutParams(buttonLP);
			ll.addView(button);
		}
	}

	protected Button createEmailButton(final String address) {
		return createButton(R.string.addon_personal_send_email_to,
				IntentUtil.generateEmailIntent(address));
	}

	protected Button createCallButton(final String phone) {
		final Button button = new Button(this);
		button.setText(R.string.addon_personal_call);
		// Rather than starting an activity, the call is broadcast to the add-on with the number in
		// the "NUMBER" extra.
		button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(
						"bt.android.elixir.addon.personal.provider.CALL");
				intent.putExtra("NUMBER", phone);
				sendBroadcast(intent);
			}
		});
		return button;
	}

	protected Button createSmsButton(final String phone) {
		// The number is URI-encoded so characters such as '+' or '#' survive in the smsto:
		// address.
		return createButton(R.string.addon_personal_sms, new Intent(
				Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(phone))));
	}
}
