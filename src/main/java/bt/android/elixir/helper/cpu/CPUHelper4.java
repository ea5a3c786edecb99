/*
 * Gathers processor facts and running-process lists. It reads usage from /proc/stat, model and
 * BogoMIPS from /proc/cpuinfo, frequencies from the cpu0 cpufreq files, and tasks, processes and
 * services from the ActivityManager. The usage sampler keeps its state in static fields, so all
 * instances share one open reader and one CPUTimes accumulator. The ActivityManager and Runtime
 * are fetched lazily and cached per instance. Entries are wrapped by protected generate hooks,
 * which subclasses override to return other data types while keeping the listing and sorting
 * logic.
 */
package bt.android.elixir.helper.cpu;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import bt.android.elixir.action.Action;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.action.LaunchActionAction;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.packages.PackagesHelper;
import bt.android.elixir.util.StringUtil;
import bt.android.elixir.util.Utils;
import bt.android.elixir.widget.WidgetMenu;
import bt.android.util.StorageUtil;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CPUHelper4 implements CPUHelper {
	/**
	 * Shared by all instances; each usage read feeds it one sample stamped with the current time
	 * in milliseconds.
	 */
	protected static CPUTimes CPU_TIMES = new CPUTimes();
	protected static File FILE_CPU_STAT = new File( "/proc/stat" );
	/**
	 * Opened on the first usage read, then kept open and rewound with seek on later calls instead
	 * of reopened.
	 */
	protected static RandomAccessFile FILE_CPU_STAT_RAF = null;
	protected static File FILE_CURRENT_FREQ = new File( "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq" );
	protected ActivityManager activityManager;
	protected Context context;
	protected Runtime runtime;
	
	public CPUHelper4( final Context context ) {
		this.context = context;
	}
	
	public boolean hasPercentOfUsage() {
		return FILE_CPU_STAT.exists() && FILE_CPU_STAT.canRead();
	}
		
	/**
	 * A non-empty token that is not numeric throws NumberFormatException, which getPercentOfUsage
	 * wraps.
	 */
	protected static long parseLong( final String s ) {
		// Empty tokens count as zero
		return Utils.isEmpty( s ) ? 0 : Long.parseLong( s );
	}
	
	public int getPercentOfUsage(){
		String line = "";
		try {
			if ( hasPercentOfUsage() ){
				if ( FILE_CPU_STAT_RAF == null ) {
					FILE_CPU_STAT_RAF = new RandomAccessFile( FILE_CPU_STAT, "r" );
				} else {
					FILE_CPU_STAT_RAF.seek( 0 );
				}
				
				line = FILE_CPU_STAT_RAF.readLine();
				// The first line is the aggregate cpu line, which has two spaces after the label.
				// Splitting on one space leaves an empty toks[1], so the counters start at
				// toks[2]: for "cpu  100 5 50 800 10 2 3", user is 100 and softIrq is 3.
				final String[] toks = line.split( " " );
				/** usertime */ final long user = parseLong( toks[2] ); 
				/** nicetime */ final long nice = parseLong( toks[3] );
				/** systemtime */ final long system = parseLong( toks[4] );
				/** idletime */ final long idle = parseLong( toks[5] );
				/** iowaittime */ final long ioWait = parseLong( toks[6] );
				/** interrupttime */ final long intr = parseLong( toks[7] );
				/** softirqtime */ final long softIrq = parseLong( toks[8] );
				CPU_TIMES.updateTimes( System.currentTimeMillis(), user, nice, system, idle, ioWait, intr, softIrq );
			}
		} catch( final Exception e ) {
			// Any failure, including a short line that pushes an index out of range, is rethrown
			// unchecked with the path and the line read so far, which is empty if reading failed.
			throw new RuntimeException( "Cannot parse " + FILE_CPU_STAT + ": " + line, e );
		}
		// -1 signals no figure, for example when the file is unreadable and CPU_TIMES holds no
		// data yet.
		return CPU_TIMES.hasData() ? CPU_TIMES.getPercent() : -1;
	}
	
	public CPUInfoData getCpuInfoData() {
		final List<String> lines = StorageUtil.readFileLines( context, "/proc/cpuinfo" );
		String processor = null;
		String bogomips = null;
		if ( lines != null ) {
			// If the file cannot be read, both values stay null. Otherwise each pass keeps only
			// the first case-sensitive match and leaves the value null if none matches; for
			// "BogoMIPS\t: 998.40" the capture is "998.40".
			Pattern pattern = Pattern.compile( "^Processor\\s*:\\s*(.*)$" );
			for( final String line : lines ) {
				final Matcher matcher = pattern.matcher( line );
				if ( matcher.matches() ) {
					processor = matcher.group( 1 );
					break;
				}
			}
			
			pattern = Pattern.compile( "^BogoMIPS\\s*:\\s*(.*)$" );
			for( final String line : lines ) {
				final Matcher matcher = pattern.matcher( line );
				if ( matcher.matches() ) {
					bogomips = matcher.group( 1 );
					break;
				}
			}
		}
		
		return new CPUInfoData( processor, bogomips );
	}
	
	protected ActivityManager getActivityManager() {
		if ( activityManager == null ) {
			activityManager = (ActivityManager)context.getSystemService( Context.ACTIVITY_SERVICE );
		}
		return activityManager;
	}
	
	protected Runtime getRuntime() {
		if ( runtime == null ) {
			runtime = Runtime.getRuntime();
		}
		return runtime;
	}
	
	public String getMinFreq() {
		final String result;
		final String minFreq = StorageUtil.readFileFirstLine( context, "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq" );
		if ( minFreq != null ) {
			// The file holds kHz, so the value is scaled to Hz before formatting (245000 becomes
			// 245000000). A non-numeric line throws NumberFormatException.
			result = StringUtil.getFreqString( Long.parseLong( minFreq ) * 1000 );
		} else {
			result = null;
		}
		return result;
	}
	
	public String getMaxFreq() {
		final String result;
		final String maxFreq = StorageUtil.readFileFirstLine( context, "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq" );
		if ( maxFreq != null ) {
			result = StringUtil.getFreqString( Long.parseLong( maxFreq ) * 1000 );
		} else {
			result = null;
		}
		return result;
	}
	
	public String getFreqRange() {
		final String result;
		final String minFreq = getMinFreq(); 
		final String maxFreq = getMaxFreq();
		// For formatted strings A and B the result is "A - B". Equal strings collapse to one, a
		// lone value is returned by itself, and the result is null only when both are missing.
		if ( minFreq != null || maxFreq != null ) {
			if ( minFreq != null && maxFreq != null ) {
				if ( !minFreq.equals( maxFreq ) ) {
					result = minFreq + " - " + maxFreq;					
				} else {
					result = minFreq;
				}
			} else if ( minFreq != null ) {
				result = minFreq;
			} else {
				result = maxFreq;
			}
		} else {
			result = null;
		}
		return result;
	}
	
	public boolean hasCurrentFreq() {
		return StorageUtil.hasFile( FILE_CURRENT_FREQ );
	}
	
	/**
	 * Returns null rather than throwing when the file cannot be read; hasCurrentFreq lets callers
	 * test for the file beforehand.
	 */
	public Long getCurrentFreq() {
		final Long result;
		final String freq = StorageUtil.readFileFirstLine( context, FILE_CURRENT_FREQ );
		if ( freq != null ) {
			// The value is read in kHz and converted to Hz.
			result = Long.parseLong( freq ) * 1000;
		} else {
			result = null;
		}
		return result;
	}
	
	public String getAvailableProcessors() {
		return Integer.toString( getRuntime().availableProcessors() );
	}
	
	public List<TaskData> getRunningApps() {
		final List<TaskData> result = new LinkedList<TaskData>();
		final PackagesHelper packages = Helpers.getPackages( context );
		for ( final RunningTaskInfo taskInfo : getActivityManager().getRunningTasks( Integer.MAX_VALUE ) ) {
			final ApplicationInfo appInfo = packages.getApplicationInfo( taskInfo.baseActivity.getPackageName() );
			// Keeps tasks whose base package PackagesHelper knows and that is not a system app,
			// that have running activities, and whose top activity is not WidgetMenu. Unlike
			// getRunningTasks, this list is not sorted.
			if ( 
					appInfo != null 
					&& (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0
					&& taskInfo.numRunning != 0
					&& !taskInfo.topActivity.getClassName().equals( WidgetMenu.class.getName() ) 
			) {
				result.add( generateTaskData( taskInfo ) );
			}
		}
		return result;
	}
	
	public CharSequence getRunningAppCount() {
		// Builds the whole filtered list just to count it.
		return Integer.toString( getRunningApps().size() );
	}
	
	public List<ProcessData> getRunningAppProcesses() {
		final List<ProcessData> result = new LinkedList<ProcessData>();
		for ( final RunningAppProcessInfo processInfo : getActivityManager().getRunningAppProcesses() ) {
			result.add( generateProcessData( processInfo ) );
		}
		// Sorting relies on the Comparable order of the data type, as in the service and task
		// lists.
		Collections.sort( result );
		return result;
	}
	
	/**
	 * Factory hook; CPUHelper9 overrides it, and the loop above picks up the new type unchanged.
	 */
	protected ProcessData generateProcessData( final RunningAppProcessInfo processInfo ) {
		return new ProcessData4( context, processInfo );
	}
	
	public List<ServiceData> getRunningServices() {
		final List<ServiceData> result = new LinkedList<ServiceData>();
		for ( final RunningServiceInfo serviceInfo : getActivityManager().getRunningServices( Integer.MAX_VALUE ) ) {
			result.add( generateServiceData( serviceInfo ) );
		}
		Collections.sort( result );
		return result;
	}

	protected ServiceData generateServiceData( final RunningServiceInfo serviceInfo ) {
		return new ServiceData4( context, serviceInfo );
	}
	
	public List<TaskData> getRunningTasks() {
		final List<TaskData> result = new LinkedList<TaskData>();
		for ( final RunningTaskInfo taskInfo : getActivityManager().getRunningTasks( Integer.MAX_VALUE ) ) {
			result.add( generateTaskData( taskInfo ) );
		}
		Collections.sort( result );
		return result;
	}

	protected TaskData generateTaskData( final RunningTaskInfo taskInfo ) {
		return new TaskData4( context, taskInfo );
	}
	
	public boolean isServiceRunning( final String className ) {
		boolean result = false;
		for ( final ServiceData serviceData : getRunningServices() ) {
			// Exact match on the full class name; the scan stops at the first hit and returns
			// false when nothing matches.
			if ( serviceData.getClassName().toString().equals( className ) ) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * False here, and killBackgroundProcess does nothing, so callers can test this before offering
	 * the action.
	 */
	public boolean supportKillBackgroundProcess() {
		return false;
	}
	
	public void killBackgroundProcess( final String pkgName ) { 
		// Do nothing
	}
	
	public Intent getApplicationDetailsIntent( final String packageName ) {
		// Explicit intent to the Settings InstalledAppDetails activity, with the package passed as
		// an extra. FLAG_ACTIVITY_NEW_TASK lets it be started from a non-activity context.
		final Intent result = new Intent( "android.intent.action.VIEW" );
		result.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		result.setClassName( "com.android.settings", "com.android.settings.InstalledAppDetails" );
		result.putExtra( "com.android.settings.ApplicationPkgName", packageName );
		return result;
	}
	
	public List<Action> getActions() {
		return ActionUtil.filterAvailableActions( context, LaunchActionAction.getManageApplications( context ) );
	}
}
