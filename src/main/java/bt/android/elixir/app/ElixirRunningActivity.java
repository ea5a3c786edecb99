/*
 * Nested tab screen holding three tabs, for processes, services and tasks, each hosting its own
 * list activity launched from an intent. Indicators come from ElixirActivity.generateTabIndicator,
 * so they match the main tab bar. Its layout, app_tab_running, must supply the
 * android.R.id.tabhost TabHost that TabActivity expects, and the tabs appear in the order they are
 * added.
 */
package bt.android.elixir.app;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import bt.android.elixir.R;

public class ElixirRunningActivity extends TabActivity
{

	public void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_tab_running);
		
		TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
		
		TabSpec tabSpec;
		Intent intent;
		
		// Processes Tab
		tabSpec = tabHost.newTabSpec("processes");
		tabSpec.setIndicator(ElixirActivity.generateTabIndicator(this, R.string.running_tab_processes, tabHost.getTabWidget()));
		intent = new Intent(this, ElixirRunningProcessesActivity.class);
		tabSpec.setContent(intent);
		tabHost.addTab(tabSpec);
		
		// Services Tab
		tabSpec = tabHost.newTabSpec("services");
		tabSpec.setIndicator(ElixirActivity.generateTabIndicator(this, R.string.running_tab_services, tabHost.getTabWidget()));
		intent = new Intent(this, ElixirRunningServicesActivity.class);
		tabSpec.setContent(intent);
		tabHost.addTab(tabSpec);
		
		// Tasks Tab
		tabSpec = tabHost.newTabSpec("tasks");
		tabSpec.setIndicator(ElixirActivity.generateTabIndicator(this, R.string.running_tab_tasks, tabHost.getTabWidget()));
		intent = new Intent(this, ElixirRunningTasksActivity.class);
		tabSpec.setContent(intent);
		tabHost.addTab(tabSpec);
		
	}
	
}
