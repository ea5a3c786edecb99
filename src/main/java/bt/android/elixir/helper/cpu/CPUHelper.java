package bt.android.elixir.helper.cpu;

import android.content.Intent;

import bt.android.elixir.action.Action;

import java.util.List;

/**
 * Reads CPU, process and task state; the frequency getters return null when the kernel files
 * cannot be read.
 */
public interface CPUHelper {
	public List<Action> getActions();
	
	public Intent getApplicationDetailsIntent( String packageName );
	
	public String getAvailableProcessors();
	
	public CPUInfoData getCpuInfoData();
	
	public Long getCurrentFreq();
	
	public String getFreqRange();
	
	public String getMaxFreq();
	
	public String getMinFreq();
	
	/**
	 * Returns -1 until two samples exist, since usage comes from the difference between readings.
	 */
	public int getPercentOfUsage(); 
	
	public List<ProcessData> getRunningAppProcesses();

	public CharSequence getRunningAppCount();

	public List<TaskData> getRunningApps();
	
	public List<ServiceData> getRunningServices();

	public List<TaskData> getRunningTasks();
	
	public boolean hasPercentOfUsage();
	
	public boolean hasCurrentFreq();
	
	public boolean isServiceRunning( String className );
	
	/**
	 * Kills background process of the specific application.
	 * @param pkgName - The name of the package whose background processes are to be removed
	 */
	public void killBackgroundProcess( String pkgName );
	
	public boolean supportKillBackgroundProcess();
}
