/*
 * Fills in the bootloader, second CPU ABI, hardware and radio values that BuildHelper4 leaves
 * null, reading each directly from Build, and inherits everything else.
 */
package bt.android.elixir.helper.build;

import android.content.Context;
import android.os.Build;

public class BuildHelper8
extends BuildHelper4 {
	
	public BuildHelper8(final Context context) {
		super(context);
	}
	
	@Override
	public String getBootloader() {
		return Build.BOOTLOADER;
	}
	
	@Override
	public String getCpuAbi2() {
		return Build.CPU_ABI2;
	}
	
	@Override
	public String getHardware() {
		return Build.HARDWARE;
	}
	
	@Override
	public String getRadio() {
		return Build.RADIO;
	}
	
}
