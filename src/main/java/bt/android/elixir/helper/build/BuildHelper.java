/*
 * Lists the build and device properties the app shows as strings, plus an emulator check and a ROM
 * name; an implementation returns null for any value it cannot read.
 */
package bt.android.elixir.helper.build;

public interface BuildHelper {
	String getBoard();
	String getBootloader();
	String getBrand();
	String getCpuAbi();
	String getCpuAbi2();
	String getDevice();
	String getDisplay();
	String getHardware();
	String getHost();
	String getId();
	String getManufacturer();
	String getModel();
	String getProduct();
	String getRadio();
	String getSdkVersion();
	String getSerial();
	String getTags();
	String getTime();
	String getType();
	String getUser();
	String getVersionCodename();
	String getVersionIncremental();
	String getVersionRelease();
	
	boolean isEmulator();
	
	String getRom();
}
