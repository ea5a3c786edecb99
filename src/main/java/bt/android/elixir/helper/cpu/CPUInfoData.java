/*
 * Holder for the processor and BogoMIPS strings from /proc/cpuinfo; either may be null.
 */
package bt.android.elixir.helper.cpu;

public class CPUInfoData {
	public String processor;
	public String bogomips;
	
	public CPUInfoData( final String processor, final String bogomips ) {
		this.processor = processor;
		this.bogomips = bogomips;
	}
}
