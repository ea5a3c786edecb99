/*
 * Lets the user edit a home-screen widget's settings against a live preview and save them back.
 * onCreate builds the option controls and calls refreshData, which fills the widget selector and
 * calls selectWidget. The selectWidget overloads settle on a WidgetData, build or take a
 * WidgetSettings, rebuild the WidgetView preview and call widgetChanged to push the settings into
 * the controls. The widgetData and widgetSettings fields hold the current selection; control
 * listeners write straight into widgetSettings, which only the Save button persists. The options
 * menu exports, imports or deletes settings files on external storage, or destroys the widget.
 */
package bt.android.elixir.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import bt.android.elixir.R;
import bt.android.elixir.gui.EditTextDialog;
import bt.android.elixir.gui.SpinnerItem;
import bt.android.elixir.gui.WidgetView;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.wallpaper.WallpaperHelper;
import bt.android.elixir.util.GUIUtil;
import bt.android.elixir.util.notification.NotificationHelper;
import bt.android.elixir.util.widget.WidgetHelper;
import bt.android.elixir.widget.type.AbstractType;
import bt.android.util.StorageUtil;
import bt.android.util.pref.PreferencesUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Activity that edits one widget at a time; it also listens to its own buttons and to preview
 * change callbacks from WidgetView.
 */
public class WidgetConfigure extends Activity implements View.OnClickListener,
        WidgetView.WidgetViewListener {
    /**
     * Boolean intent extra key. When true, the selector lists every known widget and the activity
     * stays open after saving; otherwise only the widget id from the launch intent is offered.
     */
    public static String EXTRA_EDIT_ALL = "editAll";

    /**
     * Read once in onCreate. It decides selector visibility, the flag passed to WidgetCache in
     * refreshData and selectWidget, whether slots may be preconfigured, and whether Save finishes
     * the activity.
     */
    protected boolean editAll;
    protected Spinner widgetSelector;
    protected RelativeLayout widgetContainer;
    /**
     * Widget currently shown. Each selectWidget call replaces it, and save, backup, restore,
     * export and destroy all act on its id.
     */
    protected WidgetData widgetData;
    /**
     * Settings being edited for widgetData. Listeners, the name dialog, the color picker and
     * import all change this object; only the Save button writes it out through save.
     */
    protected WidgetSettings widgetSettings;
    /**
     * Preview of widgetData drawn with widgetSettings. It is removed from widgetContainer and
     * created again on every selection, including every style change.
     */
    protected WidgetView widgetView;
    protected EditText name;
    protected Spinner refreshRate;
    /**
     * Shows the refresh interval that applies when the refresh spinner is left on its default
     * entry, as computed in widgetChanged.
     */
    protected TextView defaultRefreshRate;
    protected Spinner style;
    protected Spinner labelPos;
    protected Spinner iconSize;
    protected CheckBox hideAppLabels;
    protected CheckBox hideContactLabels;
    protected CheckBox hideShortcutLabels;
    protected CheckBox hideSwitchLabels;
    protected Button labelColor;
    protected Button saveButton;
    protected Button closeButton;
    protected Button moreButton;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        this.editAll = intent.getBooleanExtra(EXTRA_EDIT_ALL, false);

        // Cancelled is set first, so leaving by Back or Close before saving reports cancellation
        // to the widget host; only the Save branch in onClick replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);

        setContentView(R.layout.widget_configure);

        this.widgetSelector = (Spinner) findViewById(R.id.widget_selector);

        // selectWidget calls setSelection on this spinner, which can bring the callback back here.
        // The id comparison turns that echo into a no-op, so only a real pick of another widget
        // reloads.
        this.widgetSelector
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView,
                                               View view, int position, long id) {
                        ArrayAdapter<SpinnerItem> adapter = (ArrayAdapter<SpinnerItem>) adapterView
                                .getAdapter();
                        int appWidgetId = adapter.getItem(position).getKeyInt();
                        if (appWidgetId != WidgetConfigure.this.widgetData.id) {
                            // The true flag matches the fallback lookup in selectWidget; this
                            // builds fresh settings for the picked widget, and any unsaved edits
                            // to the previous one are dropped.
                            WidgetData wd = WidgetCache.getWidgetData(
                                    WidgetConfigure.this, appWidgetId, true);
                            selectWidget(wd);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
        // In single-widget mode there is nothing to choose, so the whole selector row is hidden.
        // The spinner still gets its one entry, because selectWidget reads it.
        if (!this.editAll) {
            LinearLayout configureLine = (LinearLayout) findViewById(R.id.widget_selector_line);
            configureLine.setVisibility(View.GONE);
        }

        final EditWidgetModeSwitch editMode = new EditWidgetModeSwitch(this);
        // In edit mode the help line turns into a red hint. Tapping it turns the mode off and
        // hides the hint for the rest of this screen.
        if (editMode.isOn()) {
            final TextView helpView = (TextView) findViewById(R.id.configure_help);
            helpView.setText(R.string.widget_configure_editmode_help);
            helpView.setTextColor(Color.rgb(255, 80, 80));
            helpView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    editMode.setState(false);
                    helpView.setVisibility(View.GONE);
                }
            });
        }

        this.widgetContainer = (RelativeLayout) findViewById(R.id.widget_container);
        // The device wallpaper becomes the preview backdrop. Any Throwable is ignored, so on
        // failure or a null drawable the layout's own image stays.
        try {
            ImageView iv = (ImageView) findViewById(R.id.widget_background);
            WallpaperHelper wallpaper = Helpers.getWallpaper(this);
            Drawable bg = wallpaper.getWallpaper();
            if (bg != null) {
                iv.setImageDrawable(bg);
            }
        } catch (Throwable e) {
        }

        this.name = (EditText) findViewById(R.id.name);
        // The name is edited through a dialog instead of inline typing. Its result goes both to
        // the field and to widgetSettings, which can still be null if no widget was found.
        this.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTextDialog.showEditTextDialog(
                        WidgetConfigure.this,
                        WidgetConfigure.this.name.getText().toString(),
                        new EditTextDialog.EditTextListener() {
                            @Override
                            public void textChanged(String text) {
                                WidgetConfigure.this.name.setText(text);
                                if (WidgetConfigure.this.widgetSettings != null) {
                                    WidgetConfigure.this.widgetSettings.name = text;
                                } else {
                                    Log.w("Elixir",
                                            "widgetSettings is null");
                                }
                            }
                        });
            }
        });

        this.refreshRate = (Spinner) findViewById(R.id.refresh_rate);
        {
            // Keys are refresh intervals in seconds, so 60 * 5 is 300 for five minutes. Key -1 is
            // the entry labelled with the default string. widgetChanged selects an entry by
            // matching widgetSettings.refreshRate against these keys.
            ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(
                    this, android.R.layout.simple_spinner_item,
                    new SpinnerItem[]{
                            new SpinnerItem(-1,
                                    getString(R.string.default_string)),
                            new SpinnerItem(10,
                                    getString(R.string.widget_configure_refreshrate_10sec)),
                            new SpinnerItem(20,
                                    getString(R.string.widget_configure_refreshrate_20sec)),
                            new SpinnerItem(30,
                                    getString(R.string.widget_configure_refreshrate_30sec)),
                            new SpinnerItem(60,
                                    getString(R.string.widget_configure_refreshrate_1min)),
                            new SpinnerItem(60 * 2,
                                    getString(R.string.widget_configure_refreshrate_2min)),
                            new SpinnerItem(60 * 5,
                                    getString(R.string.widget_configure_refreshrate_5min)),
                            new SpinnerItem(60 * 10,
                                    getString(R.string.widget_configure_refreshrate_10min)),
                            new SpinnerItem(60 * 30,
                                    getString(R.string.widget_configure_refreshrate_30min)),
                            new SpinnerItem(60 * 60,
                                    getString(R.string.widget_configure_refreshrate_1hour))});
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.refreshRate.setAdapter(adapter);
        }
        this.defaultRefreshRate = (TextView) findViewById(R.id.default_refresh_rate);

        this.style = (Spinner) findViewById(R.id.style);
        {
            // Style keys are the empty string and "transparent". The style listener compares these
            // keys with widgetSettings.style to decide whether to rebuild the preview.
            ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(
                    this, android.R.layout.simple_spinner_item,
                    new SpinnerItem[]{
                            new SpinnerItem("",
                                    getString(R.string.widget_configure_style_default)),
                            new SpinnerItem("transparent",
                                    getString(R.string.widget_configure_style_transparent))});
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.style.setAdapter(adapter);
        }

        this.labelPos = (Spinner) findViewById(R.id.labelpos);
        {
            ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(
                    this, android.R.layout.simple_spinner_item,
                    new SpinnerItem[]{
                            new SpinnerItem("top",
                                    getString(R.string.widget_configure_label_position_top)),
                            new SpinnerItem(
                                    "bottom",
                                    getString(R.string.widget_configure_label_position_bottom))});
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.labelPos.setAdapter(adapter);
        }

        this.iconSize = (Spinner) findViewById(R.id.iconsize);
        {
            ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(
                    this, android.R.layout.simple_spinner_item,
                    new SpinnerItem[]{
                            new SpinnerItem("large",
                                    getString(R.string.widget_configure_icon_size_large)),
                            new SpinnerItem(
                                    "small",
                                    getString(R.string.widget_configure_icon_size_small))});
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.iconSize.setAdapter(adapter);
        }

        this.hideAppLabels = (CheckBox) findViewById(R.id.hideapplabels);
        this.hideContactLabels = (CheckBox) findViewById(R.id.hidecontactlabels);
        this.hideShortcutLabels = (CheckBox) findViewById(R.id.hideshortcutlabels);
        this.hideSwitchLabels = (CheckBox) findViewById(R.id.hideswitchlabels);

        // The contact-label option is only offered when the personal add-on is present. The
        // checkbox itself is still found and wired, so widgetChanged and addListeners work either
        // way.
        if (!Helpers.getPersonal(this).isAddonExists()) {
            findViewById(R.id.hidecontactlabels_row).setVisibility(View.GONE);
        }

        this.labelColor = (Button) findViewById(R.id.labelcolor);
        this.labelColor.setOnClickListener(this);

        this.saveButton = (Button) findViewById(R.id.save_button);
        this.saveButton.setOnClickListener(this);
        // In edit-all mode saving keeps the activity open, so the button is relabelled as a plain
        // save.
        if (this.editAll) {
            this.saveButton.setText(R.string.button_save);
        }

        this.closeButton = (Button) findViewById(R.id.close_button);
        this.closeButton.setOnClickListener(this);

        this.moreButton = (Button) findViewById(R.id.more_button);
        this.moreButton.setOnClickListener(this);

        // Runs last because it ends in selectWidget and widgetChanged, which need every field
        // assigned above.
        refreshData();
    }

    /**
     * Rebuilds the selector entries and then selects a widget. Each entry reads "columns x rows
     * name [ID=id]", for example "4x2 Main [ID=17]" for a four-by-two widget named Main with id
     * 17. Widgets whose data comes back null are left out. destroyWidget also calls this to
     * refresh the list after removing a widget.
     */
    @SuppressWarnings("unchecked")
    protected void refreshData() {
        List<SpinnerItem> widgetItems = new LinkedList<SpinnerItem>();
        if (this.editAll) {
            // Edit-all mode asks the cache for every widget id with the false flag and builds each
            // entry from its cached data.
            Set<Integer> allWidgets = WidgetCache.getAllWidgets(this, false);
            for (int widgetId : allWidgets) {
                WidgetData wd = WidgetCache.getWidgetData(this, widgetId, false);
                if (wd != null) {
                    String name = wd.settings.name;
                    widgetItems.add(new SpinnerItem(widgetId, wd.columns + "x"
                            + wd.rows + " " + name
                            + " [ID=" + widgetId + "]"));
                }
            }
            // The entries are ordered by SpinnerItem's natural ordering, and selectWidget falls
            // back to the first of them.
            Collections.sort(widgetItems);
        } else {
            // Single-widget mode offers only the launch intent's widget. An intent without the
            // extra gives id 0.
            int appWidgetId = getIntent().getIntExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            WidgetData wd = WidgetCache.getWidgetData(this, appWidgetId, true);
            if (wd != null) {
                widgetItems
                        .add(new SpinnerItem(appWidgetId, wd.columns + "x"
                                + wd.rows + " " + wd.settings.name
                                + " [ID=" + appWidgetId + "]"));
            }
        }

        ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(this,
                android.R.layout.simple_spinner_item, widgetItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.widgetSelector.setAdapter(adapter);

        // Id 0 makes selectWidget use the launch intent's id, and null settings make it build
        // fresh settings from the widget data.
        selectWidget(0, null);
    }

    /**
     * Restore widget configuration
     * <p/>
     * {@inheritDoc}
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate has already selected a widget. Re-selecting the saved id with the
        // saved settings brings back unsaved edits, for example after a configuration change.
        super.onRestoreInstanceState(savedInstanceState);
        Log.i("Elixir", "Load widget configuration state");

        // 0 is the value written when nothing was selected. selectWidget then treats it like a
        // fresh start and uses the intent's id.
        int appWidgetId = savedInstanceState.getInt("widgetId", 0);
        WidgetSettings widgetSettings = savedInstanceState
                .getParcelable("widgetSettings");
        selectWidget(appWidgetId, widgetSettings);
    }

    /**
     * Save widget configuration
     * <p/>
     * {@inheritDoc}
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i("Elixir", "Save widget configuration state");

        // The id is saved separately from the parcelable settings so onRestoreInstanceState can
        // look the widget up again.
        outState.putInt("widgetId", this.widgetData != null ? this.widgetData.id
                : 0);
        outState.putParcelable("widgetSettings", this.widgetSettings);
    }

    /**
     * Resolves which widget to show, in this order: the given id, or the intent's id when the
     * given id is 0; then the cache; then the first selector entry; and if all of these fail, a
     * dialog that finishes the activity. Given settings are reused; null ones are built by the
     * one-argument overload.
     */
    protected void selectWidget(int appWidgetId, WidgetSettings widgetSettings) {
        Log.i("Elixir", "SelectWidget: " + appWidgetId
                + ", widgetSettings: " + (widgetSettings != null));

        if (appWidgetId == 0) {
            Intent intent = getIntent();
            appWidgetId = intent.getIntExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        } else {
            Log.i("Elixir", "Load widget id from state: "
                    + appWidgetId);
        }

        // The flag is true in single-widget mode and false in edit-all mode, matching what
        // refreshData passed for the same id.
        this.widgetData = WidgetCache.getWidgetData(this, appWidgetId,
                !this.editAll);
        // This covers edit-all launches without an intent id and ids the cache no longer knows.
        // The first, sorted selector entry is tried with the true flag.
        if (this.widgetData == null) {
            @SuppressWarnings("unchecked")
            ArrayAdapter<SpinnerItem> adapter = (ArrayAdapter<SpinnerItem>) this.widgetSelector
                    .getAdapter();
            if (!adapter.isEmpty()) {
                SpinnerItem spinnerItem = adapter.getItem(0);
                appWidgetId = spinnerItem.getKeyInt();

                this.widgetData = WidgetCache.getWidgetData(this, appWidgetId,
                        true);
            }
        }
        // Reached only when neither the id nor the selector produced data. Confirming the dialog
        // closes the activity, and the result stays RESULT_CANCELED.
        if (this.widgetData == null) {
            String message = getString(R.string.widget_configure_nowidgets);

            NotificationHelper.notifyDialog(this, message,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
        } else {
            if (widgetSettings == null) {
                selectWidget(this.widgetData);
            } else {
                selectWidget(this.widgetData, widgetSettings);
            }
            // Runs after the overload below has set widgetSettings and widgetView, which
            // restoreWidget writes into. A widget the data reports as not valid gets its settings
            // from the backup file, if one exists.
            if (!this.widgetData.isValid(this)) {
                restoreWidget();
            }
        }
    }

    /**
     * Builds new settings for widgetData. In single-widget mode with the widgetPreconfigurePref
     * preference on, it fills the slots row by row with slot types that allow default use. Example
     * with 2 by 2 slots and types A, B, C, D, E where only B is refused: (1,1)=A, (2,1)=C,
     * (1,2)=D, (2,2)=E.
     */
    protected void selectWidget(WidgetData widgetData) {
        WidgetSettings widgetSettings = new WidgetSettings(this, widgetData);

        // Edit-all mode never preconfigures, so existing widgets keep the slots loaded by
        // WidgetSettings.
        if (!this.editAll) {
            boolean preconfigure = PreferencesUtil.getBoolean(this,
                    "widgetPreconfigurePref", false);
            if (preconfigure) {
                // One iterator is shared across all rows, so each type is placed at most once, in
                // the order getSlotTypes returns them.
                Iterator<AbstractType> types = SlotTypes.getSlotTypes()
                        .iterator();
                for (int y = 1; y <= widgetData.slotsy; y++) {
                    slots:
                    for (int x = 1; x <= widgetData.slotsx; x++) {
                        // fill the slot with the next type usable by default
                        AbstractType type;
                        do {
                            if (!types.hasNext()) {
                                // The label is on the inner loop. Once the types run out, each
                                // later row stops at its first slot, and the remaining slots keep
                                // what the WidgetSettings constructor gave them.
                                break slots;
                            }
                            type = types.next();
                        } while (!type.canBeUsedInDefault(this));
                        // getSlotIndex maps the 1-based column x and row y to the flat index into
                        // the slots array.
                        int index = widgetData.getSlotIndex(x, y);
                        widgetSettings.slots[index] = new SlotId(type);
                    }
                }
            }
        }

        selectWidget(widgetData, widgetSettings);
    }

    /**
     * Makes the pair current and rebuilds the preview. The style listener also calls this to
     * redraw the preview with a new style.
     */
    protected void selectWidget(WidgetData widgetData,
                                WidgetSettings widgetSettings) {
        this.widgetData = widgetData;
        this.widgetSettings = widgetSettings;

        // Keeps the selector in step when the widget was chosen by fallback or restore rather than
        // by the user. The id check in the selector listener absorbs the echo.
        this.widgetSelector.setSelection(SpinnerItem.getPositionById(
                this.widgetSelector, widgetData.id));

        // The old preview is removed first, so the container never holds two previews.
        if (this.widgetView != null) {
            this.widgetContainer.removeView(this.widgetView);
        }
        // The preview is sized 80 units per column and 100 per row before GUIUtil.getPixel
        // converts them. A 4x2 widget asks for 320 by 200.
        int width = GUIUtil.getPixel(this, widgetData.columns * 80);
        int height = GUIUtil.getPixel(this, widgetData.rows * 100);
        this.widgetView = new WidgetView(this, widgetData, widgetSettings, this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                width, height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.widgetView.setLayoutParams(layoutParams);
        this.widgetContainer.addView(this.widgetView);

        // The wallpaper backdrop spans the full width but only the preview's height, centred like
        // the preview.
        ImageView iv = (ImageView) findViewById(R.id.widget_background);
        RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(
                GUIUtil.MATCH_PARENT, height);
        ivParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iv.setLayoutParams(ivParams);

        // The controls are only synchronised after widgetSettings points to the new object.
        widgetChanged();
    }

    /**
     * Formats a refresh interval for display. REFRESH_NO_NEED gives the "never" text and
     * REFRESH_STATE_CHANGED gives the state-changed text. Any other value is split into days,
     * hours, minutes and seconds, and zero units are skipped. Example: 3725 gives "1 hour 2 minute
     * 5 second ", using the resource words. 0 gives "0 second ", because seconds are always
     * written when nothing else was. Each result except "never" ends in a space, which
     * widgetChanged relies on before appending the slot name.
     */
    protected String getTimeString(int seconds) {
        StringBuilder result = new StringBuilder();
        String value;
        // The two special constants are compared before any arithmetic, so they are never broken
        // into units.
        if (seconds == AbstractType.REFRESH_NO_NEED) {
            value = getString(R.string.never);
        } else if (seconds == AbstractType.REFRESH_STATE_CHANGED) {
            value = getText(R.string.widget_configure_refreshrate_statechanged)
                    + " ";
        } else {
            if (seconds >= 86400) {
                result.append(seconds / 86400).append(" ")
                        .append(getText(R.string.day)).append(" ");
                seconds = seconds % 86400;
            }
            if (seconds >= 3600) {
                result.append(seconds / 3600).append(" ")
                        .append(getText(R.string.hour)).append(" ");
                seconds = seconds % 3600;
            }
            if (seconds >= 60) {
                result.append(seconds / 60).append(" ")
                        .append(getText(R.string.minute)).append(" ");
                seconds = seconds % 60;
            }
            // Seconds are written when no larger unit was, or when some remain. 120 gives "2
            // minute " but 125 gives "2 minute 5 second ".
            if ((result.length() == 0) || (seconds > 0)) {
                result.append(seconds).append(" ")
                        .append(getText(R.string.second)).append(" ");
            }

            value = result.toString();
        }
        return value;
    }

    @Override
    public void onClick(View view) {
        // Saving needs widgetSettings. The order is: persist, back up, set the OK result carrying
        // the widget id, clear cached data, then ask the update service to redraw this one widget.
        if (view == this.saveButton) {
            if (this.widgetSettings != null) {
                this.widgetSettings.save(this, this.widgetData);
                backupWidget();

                Intent resultValue = new Intent();
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                        this.widgetData.id);
                setResult(RESULT_OK, resultValue);

                // Clearing the cached widget data and slot values makes the next reads, including
                // the update service's, load the saved state instead of stale entries.
                WidgetCache.clearWidgetData(this.widgetData.id);
                WidgetCache.clearSlotValues(this.widgetData.settings.slots);

                WidgetHelper.startWidgetUpdateService(this,
                        new int[]{this.widgetData.id}, true);

                // In edit-all mode the user may go on to edit other widgets, so only a toast
                // confirms. Otherwise the activity finishes with the OK result set above.
                if (this.editAll) {
                    NotificationHelper.notifyToast(this,
                            R.string.widget_configure_widget_saved, false);
                } else {
                    finish();
                }
            }
        } else if (view == this.moreButton) {
            // Opens the options menu by simulating a menu key press. If the window refuses, a
            // toast with the not_press_menu text is shown instead.
            try {
                getWindow().openPanel(Window.FEATURE_OPTIONS_PANEL,
                        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            } catch (Exception e) {
                NotificationHelper.notifyToast(this,
                        R.string.not_press_menu, false);
            }
        } else if (view == this.closeButton) {
            finish();
        } else if (view == this.labelColor) {
            // The color picker opens on the current label color. OK updates the button swatch and
            // widgetSettings, then redraws the slots; cancel changes nothing.
            AmbilWarnaDialog dialog = new AmbilWarnaDialog(this,
                    this.widgetSettings.labelColor,
                    new AmbilWarnaDialog.OnAmbilWarnaListener() {
                        @Override
                        public void onOk(AmbilWarnaDialog dialog, int color) {
                            WidgetConfigure.this.labelColor
                                    .setBackgroundColor(color);
                            WidgetConfigure.this.widgetSettings.labelColor = color;
                            WidgetConfigure.this.widgetView.refreshSlots();
                        }

                        @Override
                        public void onCancel(AmbilWarnaDialog dialog) {
                        }
                    });

            dialog.show();
        }
    }

    /**
     * Called after every selection, import or restore, and by WidgetView through the listener
     * interface. It copies widgetSettings into every control, then recomputes the default refresh
     * text from the slots' types.
     */
    @Override
    public void widgetChanged() {
        this.name.setText(this.widgetSettings.name);

        // Listeners are detached while the controls are set from widgetSettings, so the checkbox
        // updates do not write back into the settings or redraw the preview. addListeners attaches
        // fresh ones afterwards.
        removeListeners();
        {
            this.refreshRate.setSelection(SpinnerItem.getPositionById(
                    this.refreshRate, this.widgetSettings.refreshRate));
            this.style.setSelection(SpinnerItem.getPositionById(this.style,
                    this.widgetSettings.style));
            this.labelPos.setSelection(SpinnerItem.getPositionById(this.labelPos,
                    this.widgetSettings.labelPos));
            this.iconSize.setSelection(SpinnerItem.getPositionById(this.iconSize,
                    this.widgetSettings.iconSize));

            this.hideAppLabels.setChecked(this.widgetSettings.hideAppLabels);
            this.hideContactLabels.setChecked(this.widgetSettings.hideContactLabels);
            this.hideShortcutLabels
                    .setChecked(this.widgetSettings.hideShortcutLabels);
            this.hideSwitchLabels.setChecked(this.widgetSettings.hideSwitchLabels);

            this.labelColor.setBackgroundColor(this.widgetSettings.labelColor);
        }
        addListeners();

        // Finds the smallest defaultRefreshRateInSeconds among the slot types, starting from
        // REFRESH_NO_NEED, so only values numerically below it count. Because the test is strict,
        // the first slot holding the minimum names it. Example: types reporting 300 then 60 give
        // 60, shown as "1 minute (name of the second type)".
        int defaultRefreshSeconds = AbstractType.REFRESH_NO_NEED;
        CharSequence defaultRefreshName = null;
        for (SlotId slot : this.widgetSettings.slots) {
            if (slot != null) {
                AbstractType slotType = slot.getType();
                if (slotType != null) {
                    int refreshSeconds = slotType.defaultRefreshRateInSeconds;
                    // Empty slots and slots whose type is null are skipped. With no qualifying
                    // slot the text stays at the "never" value with no name.
                    if (refreshSeconds < defaultRefreshSeconds) {
                        defaultRefreshSeconds = refreshSeconds;
                        defaultRefreshName = slotType.name.getText(this);
                    }
                }
            }
        }

        String value = getTimeString(defaultRefreshSeconds);
        // The type name is appended only for a real interval, never for the "never" text.
        if ((defaultRefreshSeconds != AbstractType.REFRESH_NO_NEED)
                && (defaultRefreshName != null)) {
            value = value + "(" + defaultRefreshName + ")";
        }
        this.defaultRefreshRate.setText(getText(R.string.default_string) + ": "
                + value);
    }

    /**
     * Each listener writes the selected key or checked state into widgetSettings. All except
     * refresh rate then redraw the preview: the style listener rebuilds it through selectWidget,
     * and the others call refreshSlots.
     */
    protected void addListeners() {
        this.refreshRate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Only the stored rate changes. The preview's default-rate text is not recomputed,
                // because it depends on the slots, not on this choice.
                WidgetConfigure.this.widgetSettings.refreshRate = ((ArrayAdapter<SpinnerItem>) parent
                        .getAdapter()).getItem(position).getKeyInt();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        this.style.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String style = ((ArrayAdapter<SpinnerItem>) parent
                        .getAdapter()).getItem(position).getKey();
                // A style change needs a new WidgetView, and selectWidget sets this spinner again
                // through widgetChanged. The equality check stops that echo from rebuilding a
                // second time.
                if (!style.equals(WidgetConfigure.this.widgetSettings.style)) {
                    WidgetConfigure.this.widgetSettings.style = style;
                    selectWidget(WidgetConfigure.this.widgetData,
                            WidgetConfigure.this.widgetSettings);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        this.labelPos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                WidgetConfigure.this.widgetSettings.labelPos = ((ArrayAdapter<SpinnerItem>) parent
                        .getAdapter()).getItem(position).getKey();
                WidgetConfigure.this.widgetView.refreshSlots();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        this.iconSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                WidgetConfigure.this.widgetSettings.iconSize = ((ArrayAdapter<SpinnerItem>) parent
                        .getAdapter()).getItem(position).getKey();
                WidgetConfigure.this.widgetView.refreshSlots();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        this.hideAppLabels
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        WidgetConfigure.this.widgetSettings.hideAppLabels = isChecked;
                        WidgetConfigure.this.widgetView.refreshSlots();
                    }
                });
        this.hideContactLabels
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        WidgetConfigure.this.widgetSettings.hideContactLabels = isChecked;
                        WidgetConfigure.this.widgetView.refreshSlots();
                    }
                });
        this.hideShortcutLabels
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        WidgetConfigure.this.widgetSettings.hideShortcutLabels = isChecked;
                        WidgetConfigure.this.widgetView.refreshSlots();
                    }
                });
        this.hideSwitchLabels
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        WidgetConfigure.this.widgetSettings.hideSwitchLabels = isChecked;
                        WidgetConfigure.this.widgetView.refreshSlots();
                    }
                });
    }

    /**
     * The counterpart of addListeners, covering the same eight controls, so a later addListeners
     * leaves exactly one listener on each.
     */
    protected void removeListeners() {
        this.refreshRate.setOnItemSelectedListener(null);
        this.style.setOnItemSelectedListener(null);
        this.labelPos.setOnItemSelectedListener(null);
        this.iconSize.setOnItemSelectedListener(null);
        this.hideAppLabels.setOnCheckedChangeListener(null);
        this.hideContactLabels.setOnCheckedChangeListener(null);
        this.hideShortcutLabels.setOnCheckedChangeListener(null);
        this.hideSwitchLabels.setOnCheckedChangeListener(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.widgets_menu, menu);
        return true;
    }

    /**
     * Export, import, delete and destroy are handled here; any other item goes to the superclass,
     * whose answer is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case R.id.menu_export:
                exportWidget();
                break;
            case R.id.menu_import:
                importWidget();
                break;
            case R.id.menu_delete:
                deleteExport();
                break;
            case R.id.menu_destroy:
                destroyWidget();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    /**
     * Writes the current settings as a properties file named widget.<id> in elixir/backup, for
     * example widget.17, which restoreWidget reads back. It is skipped when there are no settings,
     * storage cannot be written, or the directory is not there. Write errors are only logged, so
     * saving still succeeds.
     */
    protected void backupWidget() {
        if ((this.widgetSettings != null) && StorageUtil.canSaveExternalFile()) {
            Properties p = new Properties();
            this.widgetSettings.exportData(p, this.widgetData);
            File directory = StorageUtil.getExternalDirectory("elixir/backup",
                    true);
            if (directory.exists()) {
                // The name depends only on the widget id, so every save replaces the previous
                // backup for that widget.
                File file = new File(directory, "widget."
                        + this.widgetData.id);
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    p.save(fos, "");
                    fos.close();
                } catch (Throwable e) {
                    Log.e("Elixir", e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Loads widget.<id> from elixir/backup into the current widgetSettings, then redraws the
     * preview and controls and tells the user. Nothing happens when storage, directory or file is
     * unavailable, and load or import errors are only logged. The restored values are not
     * persisted until Save.
     */
    protected void restoreWidget() {
        if (StorageUtil.canReadExternalFile()) {
            File directory = StorageUtil.getExternalDirectory("elixir/backup",
                    false);
            if (directory.exists()) {
                File file = new File(directory, "widget."
                        + this.widgetData.id);
                // The stream is closed in a finally block, so a failed load does not leave the
                // file open.
                if (file.exists() && file.canRead()) {
                    try {
                        Properties p = new Properties();
                        FileInputStream in = new FileInputStream(file);
                        try {
                            p.load(in);
                        } finally {
                            in.close();
                        }

                        // Import works on the existing settings object, so the listeners and
                        // preview already bound to it keep working.
                        this.widgetSettings.importData(p, this.widgetData);
                        this.widgetView.refreshSlots();
                        widgetChanged();
                        Log.i("Elixir", "Widget restored: "
                                + this.widgetData.id);
                        NotificationHelper.notifyDialog(this,
                                getText(R.string.widget_configure_restored));
                    } catch (Exception e) {
                        Log.e("Elixir", e.getMessage(), e);
                    }
                }
            }
        }
    }

    /**
     * Exports the settings to elixir/widgets under a name built from the widget size and the
     * widget name. A blank name is refused with a dialog, and missing storage gives a toast.
     */
    protected void exportWidget() {
        if (this.widgetSettings != null) {
            String name = this.widgetSettings.name;
            if (name.trim().length() == 0) {
                NotificationHelper.notifyDialog(this,
                        getText(R.string.widget_configure_name_empty));
            } else {
                if (StorageUtil.canSaveExternalFile()) {
                    Properties p = new Properties();
                    this.widgetSettings.exportData(p, this.widgetData);

                    // The trimmed name is reduced to file-safe characters: Java identifier
                    // characters are kept, space characters become '_', '*' becomes 'x', and
                    // everything else is dropped. Example: "My Widget*2!" becomes "My_Widgetx2".
                    StringBuilder newName = new StringBuilder();
                    name = name.trim();
                    for (int i = 0; i < name.length(); i++) {
                        char c = name.charAt(i);
                        if (Character.isJavaIdentifierPart(c)) {
                            newName.append(c);
                        } else if (Character.isSpaceChar(c)) {
                            newName.append('_');
                        } else if (c == '*') {
                            newName.append('x');
                        }
                    }
                    name = newName.toString();

                    File directory = StorageUtil.getExternalDirectory(
                            "elixir/widgets", true);
                    if (!directory.exists()) {
                        NotificationHelper.notifyDialog(this, getString(
                                R.string.widget_configure_export_directory_error,
                                directory.getAbsolutePath()));
                    } else {
                        // The file is named columns x rows, an underscore, then the cleaned name,
                        // for example 4x2_My_Widgetx2. An existing file of that name is
                        // overwritten.
                        File file = new File(directory, this.widgetData.columns
                                + "x" + this.widgetData.rows + "_" + name);
                        try {
                            FileOutputStream fos = new FileOutputStream(file);
                            p.save(fos, "");
                            fos.close();
                            NotificationHelper.notifyDialog(this, getString(
                                    R.string.widget_configure_export_file,
                                    file.getAbsolutePath()));
                        } catch (Exception e) {
                            Log.e("Elixir", e.getMessage(), e);
                            NotificationHelper.notifyDialog(this, getString(
                                    R.string.widget_configure_export_error,
                                    file.getAbsolutePath()));
                        }
                    }
                } else {
                    NotificationHelper.notifyToast(this,
                            R.string.not_no_external_storage, true);
                }
            }
        }
    }

    /**
     * Offers every file in elixir/widgets in a list dialog. The chosen file is loaded into the
     * current widgetSettings, and the preview and controls are refreshed. Any error gives the
     * import error dialog. The imported values take effect only after Save.
     */
    protected void importWidget() {
        if (!StorageUtil.canReadExternalFile()) {
            NotificationHelper.notifyToast(this,
                    R.string.not_no_external_storage, true);
        } else {
            final File directory = StorageUtil.getExternalDirectory(
                    "elixir/widgets", true);

            // listFiles returns null when the directory is missing or unreadable; that case is
            // treated as an empty list.
            final File[] files = directory.listFiles();

            // The names array is built in the same order as files, so the index the dialog reports
            // also picks the right File.
            CharSequence[] items = new CharSequence[(files == null) ? 0
                    : files.length];
            if (files != null) {
                for (int i = 0; i < items.length; i++) {
                    items[i] = files[i].getName();
                }
            }

            if (items.length == 0) {
                NotificationHelper.notifyToast(this,
                        R.string.widget_configure_import_empty, true);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.widget_configure_import);
                builder.setItems(items,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {
                                try {
                                    // Every file in the directory is offered. The size prefix in
                                    // export names is not checked here; importData receives the
                                    // current widgetData.
                                    File file = files[item];
                                    Properties p = new Properties();
                                    FileInputStream in = new FileInputStream(file);
                                    try {
                                        p.load(in);
                                    } finally {
                                        in.close();
                                    }

                                    WidgetConfigure.this.widgetSettings
                                            .importData(
                                                    p,
                                                    WidgetConfigure.this.widgetData);
                                    WidgetConfigure.this.widgetView
                                            .refreshSlots();
                                    WidgetConfigure.this.widgetChanged();
                                } catch (Throwable e) {
                                    Log.e("Elixir", e.getMessage(), e);

                                    NotificationHelper
                                            .notifyDialog(
                                                    WidgetConfigure.this,
                                                    WidgetConfigure.this
                                                            .getText(R.string.widget_configure_import_error));
                                }
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    /**
     * Lists the same exported files as importWidget and deletes the one picked. A false return or
     * an exception both give the same error dialog. The list is built anew each time the menu item
     * is chosen.
     */
    protected void deleteExport() {
        if (!StorageUtil.canSaveExternalFile()) {
            NotificationHelper.notifyToast(this,
                    R.string.not_no_external_storage, true);
        } else {
            final File directory = StorageUtil.getExternalDirectory(
                    "elixir/widgets", true);

            final File[] files = directory.listFiles();

            CharSequence[] items = new CharSequence[(files == null) ? 0
                    : files.length];
            if (files != null) {
                for (int i = 0; i < items.length; i++) {
                    items[i] = files[i].getName();
                }
            }

            if (items.length == 0) {
                NotificationHelper.notifyToast(this,
                        R.string.widget_configure_import_empty, true);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.widget_configure_menu_delete);
                builder.setItems(items,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {
                                try {
                                    File file = files[item];
                                    // File.delete reports failure by returning false rather than
                                    // throwing, so both paths are needed.
                                    if (!file.delete()) {
                                        NotificationHelper
                                                .notifyDialog(
                                                        WidgetConfigure.this,
                                                        WidgetConfigure.this
                                                                .getText(R.string.widget_configure_delete_error));
                                    }
                                } catch (Exception e) {
                                    Log.e("Elixir", e.getMessage(), e);

                                    NotificationHelper
                                            .notifyDialog(
                                                    WidgetConfigure.this,
                                                    WidgetConfigure.this
                                                            .getText(R.string.widget_configure_delete_error));
                                }
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    /**
     * Asks for confirmation, then destroys the current widget. Close only dismisses the dialog.
     */
    protected void destroyWidget() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.widget_configure_menu_destroy);
        builder.setMessage(R.string.widget_configure_destroy_info);
        builder.setNegativeButton(R.string.button_close,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(R.string.button_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After destruction the widget's cache entry is cleared and refreshData
                        // rebuilds the selector. If no widget is left, selectWidget shows the
                        // no-widgets dialog, which finishes the activity.
                        WidgetHelper.destroyWidget(WidgetConfigure.this,
                                WidgetConfigure.this.widgetData.id);
                        WidgetCache.clearWidgetData(WidgetConfigure.this.widgetData.id);
                        WidgetConfigure.this.refreshData();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Results from activities started with a request code are handed to the preview. On RESULT_OK,
     * the SlotId from the "ID" extra goes to widgetView.slotInstanceSelected together with the
     * unchanged request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            SlotId id = data.getParcelableExtra("ID");
            // The result is dropped if the extra is missing or no preview has been built yet.
            if ((id != null) && (this.widgetView != null)) {
                this.widgetView.slotInstanceSelected(requestCode, id);
            }
        }
    }
}
