/*
 * Settings container with three tabs: global, application and widget. Each tab hosts its own
 * settings activity through an intent. The tab indicators are built by
 * ElixirActivity.generateTabIndicator against this TabHost's tab widget. The activity itself holds
 * no state. Tab order follows the order of the addTab calls, with global first.
 */
package bt.android.elixir.app;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TabHost;

import bt.android.elixir.R;

public class SettingsActivity extends TabActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings);

        final TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost); // The activity TabHost

        // Create intents to launch an Activity for the tabs
        TabHost.TabSpec tabSpec;
        // The tag strings global, application and widget identify each tab within the TabHost.
        tabSpec = tabHost.newTabSpec("global")
                .setIndicator(ElixirActivity.generateTabIndicator(this, R.string.settings_global_tab, tabHost.getTabWidget()))
                .setContent(new Intent(this, SettingsGlobalActivity.class));
        tabHost.addTab(tabSpec);

        tabSpec = tabHost.newTabSpec("application")
                .setIndicator(ElixirActivity.generateTabIndicator(this, R.string.settings_application_tab, tabHost.getTabWidget()))
                .setContent(new Intent(this, SettingsApplicationActivity.class));
        tabHost.addTab(tabSpec);

        tabSpec = tabHost.newTabSpec("widget")
                .setIndicator(ElixirActivity.generateTabIndicator(this, R.string.settings_widget_tab, tabHost.getTabWidget()))
                .setContent(new Intent(this, SettingsWidgetActivity.class));
        tabHost.addTab(tabSpec);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only defers to the superclass, so configuration changes get no handling beyond what the
        // superclass does.
        super.onConfigurationChanged(newConfig);
    }
}
