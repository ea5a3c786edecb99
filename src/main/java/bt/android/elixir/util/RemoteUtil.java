/*
 * Sends HTTP GET requests to the update server: one compares the server's published version number
 * with the running one, the other submits a device id and code for activation. Each returns a
 * three-state Boolean in which null means no answer, because of an unexpected status, a network
 * error or an unreadable reply.
 */
package bt.android.elixir.util;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.net.URLEncoder;

public class RemoteUtil {
	
	/** Server address; the system property elixir.server points it elsewhere (e.g. a local stand-in). */
	protected static String getServer() {
		return System.getProperty("elixir.server", "http://elixir-updates.example");
	}
	
	public static Boolean checkNewVersion(int current) {
		HttpResponse response;
		HttpGet get;
		// Stays null for a non-200 status and for any exception, including a body that does not
		// parse as an integer.
		Boolean result = null;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		
		try {
			get = new HttpGet(getServer() + "/android/elixir/version.php");
	
			response = httpClient.execute(get);
			
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String value = EntityUtils.toString(response.getEntity());
				Integer version = Integer.parseInt(value);
					
				// e.g. server 12 and current 11 give true; equal numbers give false.
				result = Boolean.valueOf(version.intValue() > current ? true : false);
			}
		}
		catch (Exception e) {
			Log.e("Elixir", e.getMessage(), e);
		}
		finally {
			// Releases the connection, whatever the answer.
			httpClient.getConnectionManager().shutdown();
		}
		
		return result;
	}
	
	public static Boolean enterCode(CharSequence id, String code) {
		HttpResponse response;
		HttpGet get;
		Boolean result = null;
		
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			// Both values are URL-encoded as UTF-8; String.valueOf turns a null into the text null
			// instead of failing.
			get = new HttpGet(getServer() + "/android/elixir/activate.php?id="
					+ URLEncoder.encode(String.valueOf(id), "UTF-8")
					+ "&code=" + URLEncoder.encode(String.valueOf(code), "UTF-8"));
	
			response = httpClient.execute(get);
			
			// 403 means rejected and 200 accepted; any other status leaves null.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_FORBIDDEN) {
				result = false;
			}
			else if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = true;
			}
		}
		catch (Exception e) {
			Log.e("Elixir", e.getMessage(), e);
		}
		
		return result;
	}
}
