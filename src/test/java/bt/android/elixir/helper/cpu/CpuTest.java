/*
 * Checks two CPU-helper readings. The current frequency is read from a file whose static path is
 * swapped for a temporary file and restored afterwards. A running service's age is checked to
 * include time the device spent in deep sleep.
 */
package bt.android.elixir.helper.cpu;

import static org.junit.Assert.assertEquals;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import bt.android.elixir.helper.Helpers;
import bt.android.elixir.util.StringUtil;

/**
 * The CPU readings of the Running tab and the CPU line: the clock frequency and how long a
 * service has run.
 */
@RunWith(RobolectricTestRunner.class)
public class CpuTest {
	private final Application context = RuntimeEnvironment.getApplication();

	@Test
	public void aCurrentFrequencyAboveTwoGigahertzIsReadInFull() throws Exception {
		File freq = File.createTempFile("scaling_cur_freq", null);
		Files.write(freq.toPath(), "2400000\n".getBytes());
		// FILE_CURRENT_FREQ is a mutable static, so the real path is kept and put back in finally
		// for other tests in the same JVM.
		File real = CPUHelper4.FILE_CURRENT_FREQ;
		CPUHelper4.FILE_CURRENT_FREQ = freq;
		try {
			// The file holds kilohertz: 2400000 kHz times 1000 is 2400000000 Hz, above the int
			// maximum of 2147483647, so the value only comes out right if it is computed as a
			// long.
			assertEquals(Long.valueOf(2400000000L), Helpers.getCPU(context).getCurrentFreq());
		} finally {
			CPUHelper4.FILE_CURRENT_FREQ = real;
			freq.delete();
		}
	}

	@Test
	public void aServiceCountsTheTimeTheDeviceSleptSinceItStarted() {
		ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
		info.service = new ComponentName("com.example", "com.example.Sync");
		// The service starts now on the elapsed-realtime clock; simulateDeepSleep advances elapsed
		// realtime by an hour without advancing uptime, so the hour only shows if the service's
		// age is measured on elapsed realtime.
		info.activeSince = SystemClock.elapsedRealtime();
		ShadowPausedSystemClock.simulateDeepSleep(Duration.ofHours(1));
		// The expected text is built by the same StringUtil call for 3600000 ms, so the check does
		// not depend on the time format.
		assertEquals(StringUtil.getTimeString(3600000L, false, false), new ServiceData4(context, info).getActiveSince(false).toString());
	}
}
