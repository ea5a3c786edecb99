/*
 * Keeps all of PackagesHelper8 and overrides only its factory hook, so each ApplicationInfo
 * becomes an ApplicationData9.
 */
package bt.android.elixir.helper.packages;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import bt.android.elixir.helper.cpu.ApplicationData;
import bt.android.elixir.helper.cpu.ApplicationData9;

public class PackagesHelper9 extends PackagesHelper8 {
	
	public PackagesHelper9(Context context) {
		super(context);
	}
	
	@Override
	protected ApplicationData createApplicationData(ApplicationInfo info) {
		return new ApplicationData9(info);
	}
}
