/*
 * Wraps one ActivityManager.MemoryInfo snapshot to report free memory, the free percentage and the
 * threshold as text. The total comes from the MemTotal line of /proc/meminfo, is converted to
 * bytes and is then cached.
 */
package bt.android.elixir.helper.memory;

import android.app.ActivityManager;
import android.content.Context;

import bt.android.elixir.util.StringUtil;
import bt.android.util.StorageUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MemoryData {
	
	protected Context context;
	
	protected ActivityManager.MemoryInfo memoryInfo;
	
	/**
	 * Zero means not yet read, so getTotalMemory rereads the file on each call while the value
	 * stays zero.
	 */
	protected long totalMemory = 0;
	
	public MemoryData(Context context, ActivityManager.MemoryInfo memoryInfo) {
		super();
		this.context = context;
		this.memoryInfo = memoryInfo;
	}
	
	public long getFreeMemory() {
		return memoryInfo.availMem;
	}
	
	public long getTotalMemory() {
		if (totalMemory == 0) {
			Pattern p = Pattern.compile("^MemTotal:\\s+([0-9]+)\\s+([A-Za-z]+)$");

			List<String> lines = StorageUtil.readFileLines(context, "/proc/meminfo");
			if (lines != null) {
				for (String line : lines) {
					Matcher m = p.matcher(line);
					if (m.matches()) {
						totalMemory = Long.parseLong(m.group(1));
						// Units are compared in lowercase, so "MemTotal: 2048000 kB" gives 2048000
						// * 1024 = 2097152000 bytes. An unlisted unit keeps the raw number.
						if (m.group(2).toLowerCase().equals("kb")) {
							totalMemory *= 1024;
						} else if (m.group(2).toLowerCase().equals("mb")) {
							totalMemory *= 1024*1024;
						} else if (m.group(2).toLowerCase().equals("gb")) {
							totalMemory *= 1024*1024*1024;
						}
						break;
					}
				}
			}
		}
		return totalMemory;
	}
	
	public int getFreePercent() {
		// With 524288000 free of 2097152000, this gives 25. A zero total makes Math.round return
		// Integer.MAX_VALUE, or 0 when free memory is also zero.
		return Math.round(100f * getFreeMemory() / getTotalMemory());
	}

	public String getLowThresholdMemoryString(boolean widget) {
		long value = memoryInfo.threshold;
		
		return (widget ? StringUtil.getWidgetSpaceString(value) : StringUtil.getShortSpaceString(value));
	}
}
