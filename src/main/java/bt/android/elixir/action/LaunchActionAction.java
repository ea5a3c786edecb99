/*
 * Describes an intent built from an action string plus an optional category and MIME type, with a
 * display name. It is stored as a pipe-separated id that the String constructor parses back. The
 * static factories supply ready-made entries for common platform settings and camera screens.
 */
package bt.android.elixir.action;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.TextData;
import bt.android.util.IntentUtil;

import java.util.StringTokenizer;

public class LaunchActionAction implements Action {
	protected CharSequence name;
	/**
	 * Intent action string; it is the first field after the prefix in the id.
	 */
	protected String action;
	/**
	 * Optional intent category; null when absent.
	 */
	protected String category;
	/**
	 * Optional MIME type; null when absent.
	 */
	protected String type;

	/**
	 * Builds an entry directly; category and type may be null and survive the getId round trip as
	 * null.
	 */
	public LaunchActionAction(CharSequence name, String action, String category, String type) {
		this.name = name;
		this.action = action;
		this.category = category;
		this.type = type;
	}

	/**
	 * Parses ids written by getId, in the order action, name, category, type, which differs from
	 * the other constructor's argument order. Example:
	 * launch-action|android.settings.WIFI_SETTINGS|Wi-Fi|null|null gives action
	 * android.settings.WIFI_SETTINGS, name Wi-Fi, and null category and type.
	 */
	public LaunchActionAction(String id) {
		StringTokenizer st = new StringTokenizer(id, "|");
		// The first token is the launch-action prefix that isThisAction has already matched.
		st.nextToken(); // skip this
		this.action = getNextToken(st);
		this.name = getNextToken(st);
		this.category = getNextToken(st);
		this.type = getNextToken(st);
	}

	/**
	 * Missing trailing tokens and the literal text null both become null, so fields that getId
	 * wrote as null come back as null. StringTokenizer drops empty tokens, so an empty field
	 * shifts later fields forward, and a field containing a pipe splits the same way.
	 */
	protected String getNextToken(StringTokenizer st) {
		String out = null;

		if (st.hasMoreTokens()) {
			out = st.nextToken();
			if (out.equals("null"))
				out = null;
		}

		return out;
	}
	
	/**
	 * Null fields append as the text null, which getNextToken turns back into null; the field
	 * order here must match the String constructor.
	 */
	public String getId() {
		StringBuilder builder = new StringBuilder("launch-action");
		builder.append("|").append(this.action);
		builder.append("|").append(this.name);
		builder.append("|").append(this.category);
		builder.append("|").append(this.type);
		return builder.toString();
	}

	public ImageData getIcon(Context context) {
		return new ImageData(null, bt.android.elixir.R.drawable.empty);
	}

	public TextData getLabel() {
		// Uses the stored name directly rather than a string resource.
		return new TextData(this.name);
	}

	public Intent generateIntent(Context context, Object source) {
		// Intent construction, including how a null category or type is handled, is left to
		// IntentUtil.
		return IntentUtil.generateActionTypeIntent(action, category, type);
	}

	public PendingIntent generatePendingIntent(Context context, Object source) {
		// Uses request code 0 for every instance.
		return IntentUtil.generateActionTypePendingIntent(context, 0, action, category, type);
	}

	public static boolean isThisAction(String id) {
		// The trailing pipe keeps ids with other launch- prefixes, such as launch-activity| and
		// launch-elixir, from matching.
		return id.startsWith("launch-action|");
	}

	// getters of known android settings
	public static LaunchActionAction getAirplaneModeSettings(Context c) {
		// Each factory pairs a localized label with a platform intent action string and leaves
		// category and type null, so the id records them as null.
		return new LaunchActionAction(
			c.getString(bt.android.elixir.R.string.action_action_airplane_mode_settings),
			"android.settings.AIRPLANE_MODE_SETTINGS",
			null,
			null);
	}

	public static LaunchActionAction getApnSettings(Context c) {
		return new LaunchActionAction(
			c.getString(bt.android.elixir.R.string.action_action_apn_settings),
			"android.settings.APN_SETTINGS",
			null,
			null);
	}

	public static LaunchActionAction getBluetoothSettings(Context c) {
		return new LaunchActionAction(
			c.getString(bt.android.elixir.R.string.action_action_bluetooth_settings),
			"android.settings.BLUETOOTH_SETTINGS",
			null,
			null);
	}

	public static LaunchActionAction getDataRomaingSettings(Context c) {
		return new LaunchActionAction(
			c.getString(bt.android.elixir.R.string.action_action_data_roaming_settings),
			"android.settings.DATA_ROAMING_SETTINGS",
			null,
			null);
	}

	public static LaunchActionAction getDateSettings(Context c) {
		return new LaunchActionAction(
			c.getString(bt.android.elixir.R.string.action_action_date_settings),
			"android.settings.DATE_SETTINGS",
			null,
			null);
	}

	public static LaunchActionAction getDisplaySettings(Context c) {
		return new LaunchActionAction(
			c.getString(bt.android.elixir.R.string.action_action_display_settings),
			"android.settings.DISPLAY_SETTINGS",
			null,
			null);
	}

	public static LaunchActionAction getImageCapture(Context c) {
		return new LaunchActionAction(
			c.getString(bt.android.elixir.R.string.action_action_image_capture),
			"android.media.action.IMAGE_CAPTURE",
			null,
			null);
	}

	public static LaunchActionAction getInputMethodSettings(Context c) {
		return new LaunchActionAction(
			c.getString(bt.android.elixir.R.string.action_action_input_method_settings),
			"android.settings.INPUT_METHOD_SETTINGS",
			null,
			null);
	}

	public static LaunchActionAction getInternalStorageSettings(Context c) {
		return new LaunchActionAction(
			c.getString(bt.android.elixir.R.string.action_action_internal_storage_settings),
			"android.settings.INTERNAL_STORAGE_SETTINGS",
			null,
			null);
	}

	public static LaunchActionAction getLocationSourceSettings(Context c) {
		return new LaunchActionAction(
			c.getString(bt.android.elixir.R.string.action_action_location_source_settings),
			"android.settings.LOCATION_SOURCE_SETTINGS",
			null,
			null);
	}

	public static LaunchActionAction getManageApplications(Context c) {
		return new LaunchActionAction(
			c.getString(bt.android.elixir.R.string.action_action_manage_applications),
			"android.settings.MANAGE_APPLICATIONS_SETTINGS",
			null,
			null);
	}

	public static LaunchActionAction getMemoryCardSettings(Context c) {
		return new LaunchActionAction(
			c.getString(bt.android.elixir.R.string.action_action_memory_card_settings),
			"android.settings.MEMORY_CARD_SETTINGS",
			null,
			null);
	}

	public static LaunchActionAction getNetworkOperatorSettings(Context c) {
		return new LaunchActionAction(
			c.getString(bt.android.elixir.R.string.action_action_network_operator_settings),
			"android.settings.NETWORK_OPERATOR_SETTINGS",
			null,
			null);
	}

	public static LaunchActionAction getSoundSettings(Context c) {
		return new LaunchActionAction(
			c.getString(bt.android.elixir.R.string.action_action_sound_settings),
			"android.settings.SOUND_SETTINGS",
			null,
			null);
	}

	public static LaunchActionAction getSyncSettings(Context c) {
		return new LaunchActionAction(
			c.getString(bt.android.elixir.R.string.action_action_sync_settings),
			"android.settings.SYNC_SETTINGS",
			null,
			null);
	}

	public static LaunchActionAction getVideoCapture(Context c) {
		return new LaunchActionAction(
			c.getString(bt.android.elixir.R.string.action_action_video_capture),
			"android.media.action.VIDEO_CAPTURE",
			null,
			null);
	}

	public static LaunchActionAction getWifiSettings(Context c) {
		return new LaunchActionAction(
			c.getString(bt.android.elixir.R.string.action_action_wifi_settings),
			"android.settings.WIFI_SETTINGS",
			null,
			null);
	}

	public static LaunchActionAction getWifiIpSettings(Context c) {
		return new LaunchActionAction(
			c.getString(bt.android.elixir.R.string.action_action_wifi_ip_settings),
			"android.settings.WIFI_IP_SETTINGS",
			null,
			null);
	}

	public static LaunchActionAction getWirelessSettings(Context c) {
		return new LaunchActionAction(
			c.getString(bt.android.elixir.R.string.action_action_wireless_settings),
			"android.settings.WIRELESS_SETTINGS",
			null,
			null);
	}
}
