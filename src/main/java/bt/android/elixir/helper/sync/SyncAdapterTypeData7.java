/*
 * Thin view over a platform SyncAdapterType that delegates each query to it.
 */
package bt.android.elixir.helper.sync;

import android.content.Context;
import android.content.SyncAdapterType;

public class SyncAdapterTypeData7 implements SyncAdapterTypeData {

	protected Context context;
	
	protected SyncAdapterType type;
	
	public SyncAdapterTypeData7(Context context, SyncAdapterType type) {
		this.context = context;
		this.type = type;
	}
	
	@Override
	public String getAccountType() {
		return type.accountType;
	}
	
	@Override
	public String getAuthority() {
		return type.authority;
	}
	
	@Override
	public boolean isUserVisible() {
		return type.isUserVisible();
	}
	
	@Override
	public boolean supportsUploading() {
		return type.supportsUploading();
	}
	
	@Override
	public int compareTo(SyncAdapterTypeData another) {
		// Orders by account type only, so two types that share an account type but have different
		// authorities compare as equal (0).
		return getAccountType().compareTo(another.getAccountType());
	}

}
