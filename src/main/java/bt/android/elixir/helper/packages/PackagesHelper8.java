/*
 * Keeps all of PackagesHelper4 and overrides only its factory hook, so each ApplicationInfo
 * becomes an ApplicationData8.
 */
package bt.android.elixir.helper.packages;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import bt.android.elixir.helper.cpu.ApplicationData;
import bt.android.elixir.helper.cpu.ApplicationData8;

public class PackagesHelper8 extends PackagesHelper4 {
	
	public PackagesHelper8(Context context) {
		super(context);
	}
	
	@Override
	protected ApplicationData createApplicationData(ApplicationInfo info) {
		return new ApplicationData8(info);
	}
}
