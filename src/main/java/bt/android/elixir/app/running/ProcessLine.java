/*
 * Shows one running process as a list row and as property tabs with its details. addLineComponent
 * builds a ProcessLineComponentTemplate, fills it from the ProcessData and wires the icon: a click
 * opens the application details screen, and a long click on a background process kills it and
 * hides the row. getTabProperties turns the same ProcessData into an information tab, followed by
 * an application tab when application data exists.
 */
package bt.android.elixir.app.running;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.widget.LinearLayout;

import bt.android.elixir.R;
import bt.android.elixir.app.AbstractLine;
import bt.android.elixir.app.components.ProcessLineComponentTemplate;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.cpu.ApplicationData;
import bt.android.elixir.helper.cpu.CPUHelper;
import bt.android.elixir.helper.cpu.ProcessData;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.Utils;

import java.util.LinkedList;
import java.util.List;

public class ProcessLine extends AbstractLine {

    protected ProcessData processData;

    /**
     * Kept after addLineComponent so the long-click listener can hide this row once its process is
     * killed.
     */
    protected ProcessLineComponentTemplate component;

    public ProcessLine(Context context, ProcessData processData) {
        super(context, "", false, false);
        this.processData = processData;
    }

    @Override
    public ImageData getIcon() {
        return new ImageData(this.processData.getApplicationIcon());
    }

    @Override
    public CharSequence getName() {
        return this.processData.getName();
    }

    @Override
    public void addLineComponent(LinearLayout parent, int i) {
        component = new ProcessLineComponentTemplate(context, i);
        parent.addView(component);
        component.setImage(processData.getApplicationIcon());
        component.nameTextView.setText(processData.getName());
        // System processes get a white name, all others green.
        component.nameTextView.setTextColor(processData.isSystem() ? Color.WHITE : Color.GREEN);

        component.pidTextView.setText(Integer.toString(processData.getPid()));

        component.otherTextView.setText(processData.getImportanceString());

        // Fetched once per row and captured by both listeners below, so they share the same
        // helper.
        final CPUHelper helper = Helpers.getCPU(context);

        // The details screen is reachable only when the process has an application name; otherwise
        // the icon gets no click listener at all.
        if (!Utils.isEmpty(this.processData.getApplicationName())) {
            component.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A failure to build or start the intent is logged under the tag Elixir
                    // instead of propagating out of the click handler.
                    try {
                        Intent intent = helper.getApplicationDetailsIntent(processData.getPackageName());
                        context.startActivity(intent);
                    }
                    catch (Throwable t) {
                        Log.e("Elixir", t.getMessage(), t);
                    }
                }
            });
        }

        // only background processes can be killed, by a long click on the image
        if (processData.getImportance() == RunningAppProcessInfo.IMPORTANCE_BACKGROUND
            && helper.supportKillBackgroundProcess()) {

            component.imageView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    try {
                        helper.killBackgroundProcess(processData.getPackageName());
                        // Runs only if the kill call returned without throwing, so a failed kill
                        // leaves the row visible.
                        component.setVisibility(View.GONE);
                    }
                    catch (Throwable t) {
                        Log.e("Elixir", t.getMessage(), t);
                    }
                    // Returning true marks the long click as consumed, also after a failure.
                    return true;
                }
            });
        }

        // The tag "process" and running_process_more are passed to
        // setShowPropertiesOnClickListener together with the whole row.
        setShowPropertiesOnClickListener(component, "process", R.string.running_process_more);
    }

    @Override
    public List<TabProperties> getTabProperties(boolean report)
    {
        // The information tab is always first; the application tab follows only when
        // getApplicationData returns non-null, so the list holds one or two tabs.
        List<TabProperties> list = new LinkedList<TabProperties>();
        TabProperties process = new TabProperties( R.string.information );
        addProperty(process, R.string.running_process_processname, processData.getProcessName(), R.string.running_process_processname_help);
        addProperty(process, R.string.running_process_packagelist, processData.getPackageList(), R.string.running_process_packagelist_help);
        addProperty(process, R.string.running_process_pid_prop, Integer.toString(processData.getPid()), R.string.running_process_pid_help);
        addProperty(process, R.string.running_process_uid, processData.getUID(), R.string.running_process_uid_help);
        addProperty(process, R.string.running_process_lru, processData.getLRU(), R.string.running_process_lru_help);
        list.add(process);

        ApplicationData application = processData.getApplicationData();
        if (application != null) {
            TabProperties appProperties = new TabProperties(R.string.running_application);
            addApplicationData(application, appProperties);
            list.add(appProperties);
        }

        return list;
    }

    @Override
    public void refreshData(int step) {
        // toAdd: refresh data
    }

    @Override
    public void updateUI(int step) {
        // toAdd: refresh UI
    }
}
