/*
 * Launches a specific activity by package and class name. It is stored as a pipe-separated id and
 * may be backed by ApplicationData, which supplies its icon.
 */
package bt.android.elixir.action;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.TextData;
import bt.android.elixir.util.system.ApplicationData;
import bt.android.util.IntentUtil;

import java.util.StringTokenizer;

public class LaunchActivityAction implements Action {
	/**
	 * Fallback icon used when no ApplicationData is attached, as for entries parsed from an id.
	 */
	protected ImageData image = new ImageData(null, bt.android.elixir.R.drawable.empty);
	protected CharSequence name;
	protected String packageName;
	protected String activityName;
	protected ApplicationData appData;

	public LaunchActivityAction(CharSequence name, String packageName, String activityName) {
		this.name = name;
		this.packageName = packageName;
		this.activityName = activityName;
	}

	/**
	 * Parses launch-activity|package|activity|name. Unlike LaunchActionAction there is no null
	 * mapping, and a missing field throws from nextToken, so ids must carry all three fields.
	 */
	public LaunchActivityAction(String id) {
		StringTokenizer st = new StringTokenizer(id, "|");
		st.nextToken(); // skip this
		this.packageName = st.nextToken();
		this.activityName = st.nextToken();
		this.name = st.nextToken();
	}

	/**
	 * Keeps the ApplicationData so getIcon can return the installed app's icon.
	 */
	public LaunchActivityAction(ApplicationData data) {
		this(data.getName(), data.getPackageName(), data.getActivityName());
		this.appData = data;
	}

	public String getId() {
		// Field order here must match the String constructor.
		return "launch-activity" + "|" + this.packageName + "|" + this.activityName + "|" + this.name;
	}

	public ImageData getIcon(Context context) {
		return (this.appData != null) ? this.appData.getIcon(context) : this.image;
	}

	public TextData getLabel() {
		return new TextData(this.name);
	}

	public Intent generateIntent(Context context, Object source) {
		return IntentUtil.generateActivityIntent(packageName, activityName);
	}

	public PendingIntent generatePendingIntent(Context context, Object source) {
		return IntentUtil.generateActivityPendingIntent(context, 0, packageName, activityName);
	}

	public static boolean isThisAction(String id) {
		return id.startsWith("launch-activity|");
	}
}
