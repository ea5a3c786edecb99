/*
 * Reads the battery current in milliamps from kernel files under /sys, trying several file paths
 * and text formats. The static block builds the reader list once and keeps only readers whose file
 * exists at class load. The order of the addReader calls therefore sets the priority. getValueInMA
 * walks the list and returns the first non-zero reading, zero if every reading found is zero, or
 * null. Each reader scales its raw number to milliamps and turns any read or parse error into
 * null.
 */
package bt.android.elixir.helper.battery;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.LinkedList;
import java.util.List;

public class BatteryCurrentReader {
	/**
	 * Shared instance used by the battery helpers; the reader list is static, so every instance
	 * would see the same readers.
	 */
	public static BatteryCurrentReader INSTANCE = new BatteryCurrentReader();
	
	/**
	 * Filled only during class initialization, so a file that appears after startup is never read.
	 */
	protected static List<CurrentReader> readers = new LinkedList<BatteryCurrentReader.CurrentReader>();
	static {
		addReader(new SMemTextReader("/sys/class/power_supply/battery/smem_text"));
		addReader(new BatteryAttrTextReader("/sys/class/power_supply/battery/batt_attr_text"));
		
		addReader(new CurrentValueReader("/sys/class/power_supply/battery/batt_current"));
		addReader(new CurrentValueReader("/sys/class/power_supply/battery/current_now"));
		addReader(new CurrentValueReader("/sys/class/power_supply/battery/batt_chg_current"));
		addReader(new CurrentValueReader("/sys/class/power_supply/battery/charger_current"));
		addReader(new CurrentValueReader("/sys/class/power_supply/max17042-0/current_now"));
		addReader(new CurrentValueReader("/sys/class/power_supply/bq27520/current_now"));
		addReader(new CurrentValueReader("/sys/devices/platform/i2c-adapter/i2c-0/0-0036/power_supply/ds2746-battery/current_now"));
		addReader(new CurrentValueReader("/sys/devices/platform/i2c-adapter/i2c-0/0-0036/power_supply/battery/current_now"));
		addReader(new CurrentValueReader("/sys/devices/platform/ds2784-battery/getcurrent"));
		//TODO naudoti visus iš devices/platform/ su getcurrent pabaiga
		//  o kitus rasti naudojant find /sys/ -iname '*batt*' -o -iname '*current*'
	}
	
	protected static void addReader(CurrentReader reader) {
		// Absent files are dropped here once, which keeps later reads from repeatedly failing on
		// paths this device lacks.
		if (reader.file.exists()) {
			readers.add(reader);
			
			Log.i("Elixir", "BatteryCurrentReader: " + reader.file.toString());
		}
	}
	
	/**
	 * Runs a full read of the files, so a following getValueInMA call reads them again and may see
	 * a different value.
	 */
	public boolean hasValue() {
		return getValueInMA() != null;
	}
	
	@SuppressWarnings("boxing")
	public Integer getValueInMA() {
		Integer newValue = null;
		
		for(CurrentReader reader: readers) {
			Integer result = reader.getValueInMA();
			if (result != null) {
				newValue = result;
				// A zero is kept as a fallback but the loop goes on, so a later non-zero reading
				// wins: readers giving 0 and then -350 yield -350.
				if (newValue.intValue()!=0) {
					break;
				}
			}
		}
		
		return newValue;
	}


	/**
	 * Subclasses only parse their file in readValue; this base turns the raw number into milliamps
	 * and hides failures.
	 */
	public static abstract class CurrentReader {
		protected File file;
		
		public CurrentReader(String filename) {
			this.file = new File(filename);
		}
		
		@SuppressWarnings("boxing")
		public Integer getValueInMA() {
			Integer newValue = null;
			// Any exception, such as a vanished file or a non-numeric line, ends in null rather
			// than propagating to the caller.
			try {
				Integer readResult = readValue();
				if (readResult!=null) {
					// A magnitude of 1000 or more is treated as microamps and divided with
					// truncation toward zero: 452300 becomes 452 and -1500 becomes -1. Values from
					// -999 to 999 pass through unchanged.
					if( (readResult>=1000) || (readResult<=-1000) ) {
						readResult = readResult / 1000;
					}
					
					newValue = readResult;
				}
			} catch(Exception ignore) {}
			
			return newValue;
		}
		
		protected abstract Integer readValue() throws Exception;
	}
	
	public static class CurrentValueReader extends CurrentReader {
		public CurrentValueReader(String filename) {
			super(filename);
		}
		
		@Override
		protected Integer readValue() throws Exception {
			BufferedReader br = new BufferedReader(new FileReader(file));
			String line;
			try {
				line = br.readLine();
			} finally {
				br.close();
			}
			
			// Only the first line counts, trimmed of surrounding whitespace. An empty file gives
			// null, and non-numeric text throws and is turned into null by the caller.
			Integer newValue = line != null ? Integer.parseInt(line.trim()) : null;
			
			return newValue;
		}
	}
	
	public static class BatteryAttrTextReader extends CurrentReader {
		public BatteryAttrTextReader(String filename) {
			super(filename);
		}
		
		@SuppressWarnings("boxing")
		@Override
		protected Integer readValue() throws Exception {
			Integer newValue = null;
			
			BufferedReader br = new BufferedReader(new FileReader(file));
			try {
				String line;
				while( (line = br.readLine()) != null ) {
					if (line.contains("batt_current")) {
						// Takes everything after the 14-character "batt_current: " label. The
						// remainder must be a bare integer, or the parse throws and the reader
						// yields null.
						String valStr = line.substring( line.indexOf("batt_current: ") + 14 );
						int intVal = Integer.parseInt(valStr);
						// a zero reading keeps looking at the following lines
						if (intVal!=0) {
							newValue = intVal;
							break;
						}
					} else if (line.contains("batt_discharge_current")) {
						String valStr = line.substring( line.indexOf("batt_discharge_current: ") + 24 );
						
						// Discharge current is negated, so 300 is returned as -300. This branch
						// stops the scan even when the value is zero.
						newValue = Integer.parseInt(valStr) * -1;
						
						break;
					}
				}
			} finally {
				br.close();
			}
			
			return newValue;
		}
	}
	
	public static class SMemTextReader extends CurrentReader {
		public SMemTextReader(String filename) {
			super(filename);
		}
		
		@SuppressWarnings("boxing")
		@Override
		protected Integer readValue() throws Exception {
			Integer newValue = null;
			
			BufferedReader br = new BufferedReader(new FileReader(file));
			try {
				String line;
				while( (line = br.readLine()) != null ) {
					// The first line starting with I_MBAT supplies the number after its first
					// colon: "I_MBAT: -215" gives -215.
					if (line.startsWith("I_MBAT")) {
						int pos = line.indexOf(":") + 1;
						
						newValue = new Integer( line.substring(pos).trim() );
						
						break;
					}
				}
			} finally {
				br.close();
			}
			
			return newValue;
		}
	}
	
}
