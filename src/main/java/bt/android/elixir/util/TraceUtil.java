/*
 * Wraps crash reporting through ExceptionHandler and usage analytics through FlurryAgent behind
 * one enabled flag decided at construction. Session, page-view and event methods send to Flurry
 * only when enabled. An exception becomes an event carrying its class, its message and up to eight
 * stack frames, each cut to VALUE_MAX_LENGTH characters. saveException is static and skips the
 * flag, initializing the handler and saving the throwable on every call.
 */
package bt.android.elixir.util;

import android.content.Context;
import android.util.Log;

import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.build.BuildHelper;
import bt.android.elixir.helper.settings.SettingsHelper;

import com.flurry.android.FlurryAgent;
import com.nullwire.trace.ExceptionHandler;

import java.util.HashMap;
import java.util.Map;

public class TraceUtil	{

	protected static String URL = "http://crashreports.example/android/trace.php";
	protected static int VALUE_MAX_LENGTH = 255;
	/**
	 * Upper bound on parameters per exception event. className and message take two, leaving
	 * MAX_PARAMS-2 = 8 for stack frames.
	 */
	protected static int MAX_PARAMS = 10;
	
	/**
	 * Set once in the constructor; when false, instance methods only log or do nothing.
	 */
	protected boolean enabled;

	
	public TraceUtil(Context context) {
		BuildHelper build = Helpers.getBuild(context);
		SettingsHelper settings = Helpers.getSettings(context);
		CharSequence androidId = settings.getAndroidId();
		boolean emulator = build.isEmulator();
		boolean myPhone = (androidId != null) && (androidId.toString().equals("78bb4a3e74edcf9"));
		
		// tracing is off on emulators and on the developer's own device
		enabled = !emulator && !myPhone;
		if (enabled)
			ExceptionHandler.register(context, URL);
	}
	
	public void startSession(Context context) {
		if (enabled) {
			FlurryAgent.onStartSession(context, "YOUR_FLURRY_API_KEY");
		}
	}
	
	public void endSession(Context context) {
		if (enabled) {
			FlurryAgent.onEndSession(context);
		}
	}
	
	public void pageView() {
		if (enabled) {
			FlurryAgent.onPageView();
		}
	}
	
	protected void exception(String eventName, Throwable t) {
		Map<String, String> params = new HashMap<String, String>();
		// When truncated, the class name keeps its tail and the message keeps its head.
		params.put("className", correctValue(t.getClass().getName(), false));
		params.put("message", correctValue(t.getMessage(), true));

		StackTraceElement[] ste = t.getStackTrace();
		// Frames are keyed stack[0] upward, innermost first, so a trace of 3 frames gives just
		// three keys.
		for (int i = 0; i < MAX_PARAMS-2 && i < ste.length; ++i)
			params.put("stack["+i+"]", correctValue(ste[i].toString(), false));
		
		FlurryAgent.onEvent(eventName, params);
	}
	
	public void exception(Throwable t) {
		// Logged to logcat whether or not reporting is enabled.
		Log.e("Elixir", t.getMessage(), t);
		if (enabled)
			exception("exception", t);
	}
	
	public void uncaughtException(Throwable t) {
		Log.e("Elixir", t.getMessage(), t);
		if (enabled)
			exception("uncaughtException", t);
	}
	
	public void activityLaunched(String activityName) {
		if (enabled) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("class", activityName);
			FlurryAgent.onEvent("appLaunched", params);
		}
	}
	
	public void openPropertyDialog(String name) {
		if (enabled) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("type", name);
			FlurryAgent.onEvent("openPropertyDialog", params);
		}
	}
	
	public void widgetConfigureLaunched(int spanX, int spanY) {
		if (enabled) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("dimension", spanX + "x" + spanY);
			FlurryAgent.onEvent("widgetConfigureLaunched", params);
		}
	}
	
	public void widgetCreated(int spanX, int spanY) {
		if (enabled) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("dimension", spanX + "x" + spanY);
			FlurryAgent.onEvent("widgetCreated", params);
		}
	}
	
	public void service(boolean started) {
		if (enabled) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("started", Boolean.toString(started));
			FlurryAgent.onEvent("onService", params);
		}
	}
	
	// truncates to VALUE_MAX_LENGTH, keeping either the start or the end of the value
	private static String correctValue(String v, boolean start) {
		// Null becomes the text "null". For example, a 300-character value with start=true keeps
		// characters 0 to 254, and with start=false keeps characters 45 to 299.
		if (v == null)
			v = "null";
			
		if (v.length() > VALUE_MAX_LENGTH) {
			if (start)
				v = v.substring(0, VALUE_MAX_LENGTH);
			else
				v = v.substring(v.length() - VALUE_MAX_LENGTH);
		}
		return v;
	}
	
	/**
	 * Static, so it needs no instance and ignores the enabled flag. It initializes
	 * ExceptionHandler with the same URL on each call before saving.
	 */
	public static void saveException(Context context, Throwable t) {
		Log.e("Elixir", t.getMessage(), t);
		ExceptionHandler.initialize(context, URL);
		ExceptionHandler.saveThrowable(t);
	}

}
