/*
 * Holds one value from readValue and re-reads it only when it is older than the caller's maxTime;
 * setValue pushes a value directly.
 */
package bt.android.elixir.cache;

import android.content.Context;
import android.util.Log;

public abstract class CacheData<T> {
	protected T value;
	protected long lastRefreshTime;

	protected boolean exceptionLogged = false;
	
	public synchronized void clear() {
		this.value = null;
		this.lastRefreshTime = 0;
	}
	
	public synchronized T getValue(Context context, long maxTime) {
		long now = System.currentTimeMillis();
		
		// After clear, the zero timestamp makes the value look stale. A failed read keeps the old
		// value and time, so the next call retries, and only the first failure is ever logged.
		if((now - lastRefreshTime) > maxTime) {
			try {
				value = readValue(context);
				lastRefreshTime = now;
			} catch (Throwable e) {
				if(!exceptionLogged) {
					Log.e("Elixir", e.getMessage(), e);
					exceptionLogged = true;
				}
			}
		}
		
		return value;
	}
	
	public synchronized T getValueIfFresh(long maxTime) {
		long now = System.currentTimeMillis();
		return (now - lastRefreshTime) > maxTime ? null : value;
	}
	
	public void setValue(T value) {
		this.value = value;
		this.lastRefreshTime = System.currentTimeMillis();
	}
	
	protected abstract T readValue(Context context);
}
