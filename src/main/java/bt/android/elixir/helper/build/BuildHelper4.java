/*
 * Reads device build properties straight from android.os.Build fields. It returns null for
 * bootloader, second CPU ABI, hardware, radio and serial, which BuildHelper8 and BuildHelper9 fill
 * in. getRom instead scans the system build.prop file through StorageUtil, using the stored
 * context.
 */
package bt.android.elixir.helper.build;

import android.content.Context;
import android.os.Build;

import bt.android.util.StorageUtil;

import java.util.Date;
import java.util.List;

public class BuildHelper4
implements BuildHelper {
	
	protected Context context;
	
	public BuildHelper4(final Context context) {
		this.context = context;
	}
	
	@Override
	public boolean isEmulator() {
		// Only a model string exactly equal to "sdk" counts as an emulator; any other model name
		// gives false.
		return Build.MODEL.equals("sdk");
	}
	
	@Override
	public String getManufacturer() {
		return Build.MANUFACTURER;
	}
	
	@Override
	public String getModel() {
		return Build.MODEL;
	}
	
	@Override
	public String getVersionRelease() {
		return Build.VERSION.RELEASE;
	}
	
	@Override
	public String getBoard() {
		return Build.BOARD;
	}
	
	@Override
	public String getBootloader() {
		return null;
	}
	
	@Override
	public String getBrand() {
		return Build.BRAND;
	}
	
	@Override
	public String getCpuAbi() {
		return Build.CPU_ABI;
	}
	
	@Override
	public String getCpuAbi2() {
		return null;
	}
	
	@Override
	public String getDevice() {
		return Build.DEVICE;
	}
	
	@Override
	public String getDisplay() {
		return Build.DISPLAY;
	}
	
	@Override
	public String getHardware() {
		return null;
	}
	
	@Override
	public String getHost() {
		return Build.HOST;
	}
	
	@Override
	public String getId() {
		return Build.ID;
	}
	
	@Override
	public String getProduct() {
		return Build.PRODUCT;
	}
	
	@Override
	public String getRadio() {
		return null;
	}
	
	@Override
	public String getSdkVersion() {
		return Integer.toString(Build.VERSION.SDK_INT);
	}
	
	@Override
	public String getSerial() {
		return null;
	}
	
	@Override
	public String getTags() {
		return Build.TAGS;
	}
	
	@Override
	public String getTime() {
		// Build.TIME is milliseconds since the epoch, and the deprecated toLocaleString formats it
		// in the default locale.
		return new Date(Build.TIME).toLocaleString();
	}
	
	@Override
	public String getType() {
		return Build.TYPE;
	}
	
	@Override
	public String getUser() {
		return Build.USER;
	}
	
	@Override
	public String getVersionCodename() {
		return Build.VERSION.CODENAME;
	}
	
	@Override
	public String getVersionIncremental() {
		return Build.VERSION.INCREMENTAL;
	}
	
	@Override
	public String getRom() {
		// Returns the text after the equals sign on the first line that starts with the
		// ro.modversion key; 14 is the length of "ro.modversion=", so "ro.modversion=Custom-1"
		// gives "Custom-1". The result is null when the file cannot be read or has no such line.
		final List<String> lines = StorageUtil.readFileLines(this.context, "/system/build.prop");
		
		if(lines != null) {
			for(final String line : lines) {
				if(line.startsWith("ro.modversion=")) {
					return line.substring(14);
				}
			}
		}
		
		return null;
	}
	
}
