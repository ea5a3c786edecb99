/*
 * A static mutable flag, false until some code sets it.
 */
package bt.android.elixir.cache;

public class DisplayCache {
	public static boolean SCREEN_OFF = false;
}
