/*
 * Shows one running service as a list row and as property tabs. addLineComponent builds a
 * ServiceLineComponentTemplate and fills in its name, colour and a time summary from the
 * ServiceData; unlike the process and task rows, it adds no click or long-click handling to the
 * icon. getTabProperties lists the service fields in an information tab, followed by an
 * application tab when application data exists.
 */
package bt.android.elixir.app.running;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import bt.android.elixir.R;
import bt.android.elixir.app.AbstractLine;
import bt.android.elixir.app.components.ServiceLineComponentTemplate;
import bt.android.elixir.helper.cpu.ApplicationData;
import bt.android.elixir.helper.cpu.ServiceData;
import bt.android.elixir.util.ImageData;

import java.util.LinkedList;
import java.util.List;

public class ServiceLine extends AbstractLine {

    /**
     * The service whose fields feed both the row and the tabs; set once in the constructor.
     */
    protected ServiceData serviceData;

    /**
     * Holds the row built by the most recent addLineComponent call.
     */
    protected ServiceLineComponentTemplate component;

    public ServiceLine(Context context, ServiceData serviceData) {
        super(context, "", false, false);
        this.serviceData = serviceData;
    }

    @Override
    public ImageData getIcon() {
        return new ImageData(this.serviceData.getApplicationIcon());
    }

    @Override
    public CharSequence getName() {
        return this.serviceData.getName();
    }

    @Override
    public void addLineComponent(LinearLayout parent, int i) {
        component = new ServiceLineComponentTemplate(context, i);
        // The row is attached to the parent before its views are filled.
        parent.addView(component);
        component.setImage(serviceData.getApplicationIcon());
        component.nameTextView.setText(serviceData.getName());
        // System services get a white name, all others green.
        component.nameTextView.setTextColor(serviceData.isSystem() ? Color.WHITE : Color.GREEN);

        // The row uses the false form of both times, while getTabProperties below asks for the
        // true form.
        CharSequence active = serviceData.getActiveSince(false);
        CharSequence lastActivity = serviceData.getLastActivityTime(false);
        // When both times are equal, only one is shown; otherwise they are joined, so "a" and "b"
        // become "a / b".
        if (active.equals(lastActivity)) {
            component.otherTextView.setText(active);
        }
        else {
            StringBuilder sb = new StringBuilder();
            sb.append(active);
            sb.append(" / ");
            sb.append(lastActivity);
            component.otherTextView.setText(sb.toString());
        }
        // The tag "service" and running_service_more are passed to
        // setShowPropertiesOnClickListener together with the whole row.
        setShowPropertiesOnClickListener(component, "service", R.string.running_service_more);
    }

    @Override
    public List<TabProperties> getTabProperties(boolean report)
    {
        List<TabProperties> list = new LinkedList<TabProperties>();
        // Thirteen service fields go into the information tab in the order they are added here;
        // the pid is converted to text first, while the other values are passed as returned.
        TabProperties service = new TabProperties( R.string.information );
        addProperty(service, R.string.running_service_package, serviceData.getPackageName(), R.string.running_service_package_help);
        addProperty(service, R.string.running_service_classname, serviceData.getShortClassName(), R.string.running_service_classname_help);
        addProperty(service, R.string.running_service_process, serviceData.getProcess(), R.string.running_service_process_help);
        addProperty(service, R.string.running_service_pid, Integer.toString(serviceData.getPid()), R.string.running_service_pid_help);
        addProperty(service, R.string.running_service_uid, serviceData.getUid(), R.string.running_service_uid_help);

        addProperty(service, R.string.running_service_flags, serviceData.getFlags(), R.string.running_service_flags_help);
        addProperty(service, R.string.running_service_activesince, serviceData.getActiveSince(true), R.string.running_service_activesince_help);
        addProperty(service, R.string.running_service_lastactivitytime, serviceData.getLastActivityTime(true), R.string.running_service_lastactivitytime_help);
        addProperty(service, R.string.running_service_restarting, serviceData.getRestarting(), R.string.running_service_restarting_help);
        addProperty(service, R.string.running_service_clientcount, serviceData.getClientCount(), R.string.running_service_clientcount_help);
        addProperty(service, R.string.running_service_clientlabel, serviceData.getClientLabel(), R.string.running_service_clientlabel_help);
        addProperty(service, R.string.running_service_clientpackage, serviceData.getClientPackage(), R.string.running_service_clientpackage_help);
        addProperty(service, R.string.running_service_crashcount, serviceData.getCrashCount(), R.string.running_service_crashcount_help);
        list.add(service);

        // The application tab is added only for non-null application data, so the list holds one
        // or two tabs.
        ApplicationData application = serviceData.getApplicationData();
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
