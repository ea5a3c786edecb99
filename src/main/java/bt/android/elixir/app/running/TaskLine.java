/*
 * Shows one task as a list row and as property tabs. addLineComponent builds a
 * TaskLineComponentTemplate and fills in the name, task id and running state from the TaskData; a
 * click on the icon opens the application details for the package of the task's top activity.
 * getTabProperties lists the activity names and counts, followed by an application tab when
 * application data exists.
 */
package bt.android.elixir.app.running;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import bt.android.elixir.R;
import bt.android.elixir.app.AbstractLine;
import bt.android.elixir.app.components.TaskLineComponentTemplate;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.cpu.ApplicationData;
import bt.android.elixir.helper.cpu.CPUHelper;
import bt.android.elixir.helper.cpu.TaskData;
import bt.android.elixir.util.ImageData;

import java.util.LinkedList;
import java.util.List;

public class TaskLine extends AbstractLine {

    protected TaskData taskData;

    /**
     * Holds the row built by the most recent addLineComponent call.
     */
    protected TaskLineComponentTemplate component;

    public TaskLine(Context context, TaskData taskData) {
        super(context, "", false, false);
        this.taskData = taskData;
    }

    @Override
    public ImageData getIcon() {
        return new ImageData(this.taskData.getApplicationIcon());
    }

    @Override
    public CharSequence getName() {
        return this.taskData.getName();
    }

    @Override
    public void addLineComponent(LinearLayout parent, int i) {
        component = new TaskLineComponentTemplate(context, i);
        parent.addView(component);
        component.setImage(taskData.getApplicationIcon());
        component.nameTextView.setText(taskData.getName());
        // System tasks get a white name, all others green.
        component.nameTextView.setTextColor(taskData.isSystem() ? Color.WHITE : Color.GREEN);
        component.idTextView.setText(Integer.toString(taskData.getId()));
        // The running label appears only when at least one activity runs, for example when
        // getNumRunning returns 1; a count of 0 leaves the field empty.
        component.otherTextView.setText(taskData.getNumRunning() > 0 ? getText(R.string.running_task_state_running) : "");

        final CPUHelper helper = Helpers.getCPU(context);

        // Unlike in ProcessLine, this click listener is always installed; the package comes from
        // the top activity, and any failure is logged under the tag Elixir instead of propagating
        // out of the handler.
        component.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = helper.getApplicationDetailsIntent(taskData.getTopActivity().getPackageName());
                    context.startActivity(intent);
                }
                catch (Throwable t) {
                    Log.e("Elixir", t.getMessage(), t);
                }
            }
        });

        setShowPropertiesOnClickListener(component, "task", R.string.running_task_more);
    }

    @Override
    public List<TabProperties> getTabProperties(boolean report)
    {
        List<TabProperties> list = new LinkedList<TabProperties>();
        // The information tab holds five entries; the two counts are converted to text, and the
        // base and top activities contribute only their class names.
        TabProperties process = new TabProperties( R.string.information );
        addProperty(process, R.string.running_task_description, taskData.getDescription(), R.string.running_task_description_help);
        addProperty(process, R.string.running_task_baseactivity, taskData.getBaseActivity().getClassName(), R.string.running_task_baseactivity_help);
        addProperty(process, R.string.running_task_topactivity, taskData.getTopActivity().getClassName(), R.string.running_task_topactivity_help);
        addProperty(process, R.string.running_task_numactivities, Integer.toString(taskData.getNumActivities()), R.string.running_task_numactivities_help);
        addProperty(process, R.string.running_task_numrunning, Integer.toString(taskData.getNumRunning()), R.string.running_task_numrunning_help);
        list.add(process);

        // The application tab is appended only when getApplicationData returns non-null.
        ApplicationData application = taskData.getApplicationData();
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
