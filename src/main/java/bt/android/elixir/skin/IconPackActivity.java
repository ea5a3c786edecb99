/*
 * Lets the user fill an icon pack. It lists every icon key with its built-in image, and picking a
 * row shows the pack file path for that key and offers to choose an image. The chosen content is
 * copied byte for byte into <key>.png in the pack directory, and the list is then refreshed so
 * that row turns grey. The list position travels through startActivityForResult as the request
 * code so that onActivityResult can find the key again, which relies on fillList building the same
 * array in the same order each time.
 */
package bt.android.elixir.skin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import bt.android.elixir.R;
import bt.android.elixir.util.GUIUtil;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.notification.NotificationHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class IconPackActivity extends Activity implements View.OnClickListener
{
	/**
	 * Extra name carrying the pack directory name; onCreate reads it, and every file path in this
	 * activity is built from it.
	 */
	public static String EXTRA_PACK = "PACK";

	/**
	 * Pack directory name from the launching intent; it is null when the extra is absent.
	 */
	protected String pack;

	protected Button helpButton;

	protected Button closeButton;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		pack = getIntent().getStringExtra(EXTRA_PACK);

		// The title formats the pack name into a string resource, so pack must be read before this
		// call.
		setTitle(getString(R.string.iconpack_dialog_title, pack));
		setContentView(R.layout.iconpack_dialog);

		// The help and close buttons share this activity as their click listener, and onClick
		// tells them apart by identity.
		helpButton = (Button) findViewById(R.id.brightness_button_help);
		helpButton.setOnClickListener(this);
		closeButton = (Button) findViewById(R.id.brightness_button_close);
		closeButton.setOnClickListener(this);

		final ListView list = (ListView) findViewById(R.id.list);
		// The adapter is set here, and onItemClick reads it back from the parent instead of
		// keeping it in a field.
		fillList(list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
			{
				IconAdapter adapter = (IconAdapter) parent.getAdapter();
				ImageData data = adapter.getItem(position);
				// Resolves the target file only to show its path; nothing is written until an
				// image comes back.
				File file = IconPack.getFile(pack, data.iconPackKey);
				String message = getBaseContext().getString(R.string.iconpack_key_message, file.getAbsolutePath());
				AlertDialog.Builder builder = new AlertDialog.Builder(IconPackActivity.this);
				builder.setMessage(message);
				// OK just dismisses the dialog; the neutral button starts the image picker.
				builder.setPositiveButton(android.R.string.ok, null);
				builder.setNeutralButton(R.string.iconpack_choose_image, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Asks for openable image content through a chooser, so the result is a
						// Uri that the content resolver can stream.
						Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
						intent.setType("image/*");
						intent.addCategory(Intent.CATEGORY_OPENABLE);
						// the list position is passed as request code
						startActivityForResult(Intent.createChooser(intent, null), position);
					}
				});
				builder.show();
			}
		});

		// Sizes the window after the content view is set: width from GUIUtil.MATCH_PARENT and
		// height wrapping the content.
		getWindow().setLayout(GUIUtil.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data)
	{
		// Every request code is treated as a list position, since the image picker is the only
		// activity this class starts for a result.
		super.onActivityResult(reqCode, resultCode, data);
		try
		{
			// A cancelled pick writes nothing and shows no error.
			if (resultCode == Activity.RESULT_OK)
			{
				Uri uri = data.getData();
				// Opened before the inner try so the finally can always close it; if opening
				// fails, the outer catch logs the error and shows the error dialog.
				InputStream is = getContentResolver().openInputStream(uri);
				FileOutputStream fos = null;
				try
				{
					ListView list = (ListView) findViewById(R.id.list);
					IconAdapter adapter = (IconAdapter) list.getAdapter();
					// reqCode is the position passed with the pick; e.g. the third row (position
					// 2, autobrightness_on) comes back with reqCode 2 and writes
					// autobrightness_on.png.
					ImageData iData = adapter.getItem(reqCode);
					File file = IconPack.getFile(pack, iData.iconPackKey);
					Log.i("Elixir", "Copy " + uri + " to " + file);
					// Append false truncates any existing file, so a new pick replaces the earlier
					// image for that key.
					fos = new FileOutputStream(file, false);
					// Copies in 1024-byte chunks until read returns -1, writing only the count
					// actually read each time.
					byte[] b = new byte[1024];
					int read;
					while ((read = is.read(b)) != -1)
					{
						fos.write(b, 0, read);
					}
					// Redraws the rows so IconAdapter runs hasImage again and the updated row gets
					// the grey background.
					adapter.notifyDataSetChanged();
				}
				finally
				{
					// fos stays null if the file could not be opened, so it is closed only when it
					// was created; the input stream is closed in every case.
					if (fos != null)
						fos.close();
					is.close();
				}
			}
		}
		catch (Exception e)
		{
			// Any exception from the copy is logged and reported with a generic error dialog, and
			// the activity stays open.
			Log.e("Elixir", e.getMessage(), e);
			NotificationHelper.notifyDialog(this, getText(R.string.not_error));
		}
	}

	protected void fillList(ListView list)
	{
		// Each entry pairs a pack key, which becomes the file name <key>.png, with the built-in
		// drawable shown in the list. Keys need not match drawable names (date uses calendar), and
		// external and external_extra share the sd drawable. Positions in this array are the
		// request codes used for image picks, so adding or reordering entries changes which key a
		// pending pick writes to.
		ImageData[] elements = new ImageData[] { new ImageData("airplane_on", R.drawable.airplane_on), // Airplane
				new ImageData("airplane_off", R.drawable.airplane_off), new ImageData("autobrightness_on", R.drawable.autobrightness_on), // Auto Brightness
				new ImageData("autobrightness_off", R.drawable.autobrightness_off), new ImageData("autorotate_on", R.drawable.autorotate_on), // Auto Rotate
				new ImageData("autorotate_off", R.drawable.autorotate_off), new ImageData("autosync_on", R.drawable.autosync_on), // Auto Sync
				new ImageData("autosync_off", R.drawable.autosync_off), new ImageData("bluetooth_on", R.drawable.bluetooth_on), // Bluetooth
				new ImageData("bluetooth_go_off", R.drawable.bluetooth_go_off), new ImageData("bluetooth_off", R.drawable.bluetooth_off), new ImageData("bluetooth_go_on", R.drawable.bluetooth_go_on),
				new ImageData("bluetooth_discoverable", R.drawable.bluetooth_discoverable), new ImageData("editwidget_on", R.drawable.editwidget_on), // Edit Widget
				new ImageData("editwidget_off", R.drawable.editwidget_off), new ImageData("gps_on", R.drawable.gps_on), // GPS
				new ImageData("gps_off", R.drawable.gps_off), new ImageData("lock_on", R.drawable.lock_on), // Lock
				new ImageData("lock_off", R.drawable.lock_off), new ImageData("mobile_data_on", R.drawable.mobile_data_on), // Mobile Data
				new ImageData("mobile_data_off", R.drawable.mobile_data_off), new ImageData("mute_on", R.drawable.mute_on), // Mute
				new ImageData("mute_off", R.drawable.mute_off), new ImageData("speakerphone_on", R.drawable.speakerphone_on), // Speakerphone
				new ImageData("speakerphone_off", R.drawable.speakerphone_off), new ImageData("wifi_ap_on", R.drawable.wifi_ap_on), // WiFiHotspot
				new ImageData("wifi_ap_go_off", R.drawable.wifi_ap_go_off), new ImageData("wifi_ap_off", R.drawable.wifi_ap_off), new ImageData("wifi_ap_go_on", R.drawable.wifi_ap_go_on),
				new ImageData("wifi_on", R.drawable.wifi_on), // WiFi
				new ImageData("wifi_go_off", R.drawable.wifi_go_off), new ImageData("wifi_off", R.drawable.wifi_off), new ImageData("wifi_go_on", R.drawable.wifi_go_on),
				new ImageData("wimax_on", R.drawable.wimax_on), // Wimax
				new ImageData("wimax_off", R.drawable.wimax_off), new ImageData("audio_normal", R.drawable.audio_normal), // Audio
				new ImageData("audio_vibrate", R.drawable.audio_vibrate), new ImageData("audio_silent", R.drawable.audio_silent), new ImageData("brightness", R.drawable.brightness), // Brightness
				new ImageData("screentimeout", R.drawable.screentimeout), // Screentimeout.
				new ImageData("battery_full", R.drawable.battery_full), // Battery
				new ImageData("battery_high", R.drawable.battery_high), new ImageData("battery_medium", R.drawable.battery_medium), new ImageData("battery_caution", R.drawable.battery_caution),
				new ImageData("battery_low", R.drawable.battery_low),
				new ImageData("battery_full_charging", R.drawable.battery_full_charging), // Battery charging.
				new ImageData("battery_high_charging", R.drawable.battery_high_charging), new ImageData("battery_medium_charging", R.drawable.battery_medium_charging),
				new ImageData("battery_caution_charging", R.drawable.battery_caution_charging), new ImageData("battery_low_charging", R.drawable.battery_low_charging),
				new ImageData("battery_current", R.drawable.battery_current), new ImageData("battery_temperature", R.drawable.battery_temperature), new ImageData("call", R.drawable.call), // Call.
				new ImageData("call_missed", R.drawable.call_missed), // Missed call.
				new ImageData("camera", R.drawable.camera), // Camera.
				new ImageData("camcorder", R.drawable.camcorder), // Camcorder.
				new ImageData("contact", R.drawable.contact), // Contact.
				new ImageData("contact_direct_dial", R.drawable.contact_direct_dial), // Direct dial.
				new ImageData("contact_direct_message", R.drawable.contact_direct_message), // Direct message.
				new ImageData("cpu", R.drawable.cpu), // CPU.
				new ImageData("date", R.drawable.calendar), // Date.
				new ImageData("date_mon", R.drawable.calendar_mon), // Date for monday.
				new ImageData("date_tue", R.drawable.calendar_tue), new ImageData("date_wed", R.drawable.calendar_wed), new ImageData("date_thu", R.drawable.calendar_thu),
				new ImageData("date_fri", R.drawable.calendar_fri), new ImageData("date_sat", R.drawable.calendar_sat), new ImageData("date_sun", R.drawable.calendar_sun),
				new ImageData("external", R.drawable.sd), // External memory.
				new ImageData("external_extra", R.drawable.sd), // External memory item.
				new ImageData("gmail", R.drawable.gmail), // Gmail.
				new ImageData("gmail_unread", R.drawable.gmail_unread), new ImageData("input", R.drawable.input), // Input.
				new ImageData("internal", R.drawable.internal_memory), // Internal memory.
				new ImageData("memory", R.drawable.memory), // Memory.
				new ImageData("mobile", R.drawable.mobile), // Mobile.
				new ImageData("mobile_data", R.drawable.mobile_data), // Mobile data.
				new ImageData("nfc", R.drawable.nfc), // NFC.
				new ImageData("running_applications", R.drawable.running_applications), // Running applications.
				new ImageData("shortcut", R.drawable.shortcut), // Shortcuts.
				new ImageData("sms", R.drawable.sms), // SMS.
				new ImageData("sms_unread", R.drawable.sms_unread), // Unread SMS.
				new ImageData("time", R.drawable.time), // Time.
				new ImageData("wifi", R.drawable.wifi), // WiFi.
				new ImageData("sensor_accelerometer", R.drawable.accelerometer), // Sensor accelerometer.
				new ImageData("sensor_gravity", R.drawable.gravity), // Sensor gravity.
				new ImageData("sensor_gyroscope", R.drawable.gyroscope), // Sensor gyroscope.
				new ImageData("sensor_light", R.drawable.light), // Sensor light.
				new ImageData("sensor_magnetic", R.drawable.magnetic), // Sensor magnetic.
				new ImageData("sensor_orientation", R.drawable.orientation), // Sensor orientation.
				new ImageData("sensor_pressure", R.drawable.pressure), // Sensor pressure.
				new ImageData("sensor_proximity", R.drawable.proximity), // Sensor proximity.
				new ImageData("sensor_temperature", R.drawable.temperature) // Sensor temperature.
		};
		// Passes pack so each row can check for its own file in this pack.
		list.setAdapter(new IconAdapter(this, elements, pack));
	}

	@Override
	public void onClick(View v)
	{
		// Close ends the activity; help shows the icon customization tips in a dialog.
		if (v == closeButton)
		{
			finish();
		}
		else if (v == helpButton)
		{
			NotificationHelper.notifyDialog(this, getText(R.string.tips_tricks_customize_icons));
		}
	}
}
