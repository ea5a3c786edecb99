/*
 * Turns one BluetoothClass into localized display text using the context's string resources.
 * getMajorDeviceClass and getDeviceClass each map a class code through a switch. getServices tests
 * each known service bit and joins the names it gets from getServiceString. All four methods fall
 * back to the decimal code when no case matches, and BluetoothDeviceData7 constructs one only when
 * the device reports a non-null class.
 */
package bt.android.elixir.helper.bluetooth;

import android.bluetooth.BluetoothClass;
import android.content.Context;

import bt.android.elixir.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps no cached text; each call queries the wrapped class and looks up resources anew.
 */
public class BluetoothClassData7 implements BluetoothClassData {
    /**
     * Used only to resolve string resources through getText.
     */
    protected Context context;
    /**
     * Every method except getServiceString dereferences this without a null check.
     */
    protected BluetoothClass bluetoothClass;

    /**
     * Stores both references as given with no validation, so a null class fails only later, when a
     * getter runs.
     */
    public BluetoothClassData7(Context context, BluetoothClass bluetoothClass) {
        this.context = context;
        this.bluetoothClass = bluetoothClass;
    }

    @Override
    public CharSequence getMajorDeviceClass() {
        // getMajorDeviceClass keeps only the major-class bits, so all devices of one category
        // share a single case below.
        int majorDeviceClass = bluetoothClass.getMajorDeviceClass();
        switch (majorDeviceClass) {
            case BluetoothClass.Device.Major.AUDIO_VIDEO:
                return context.getText(R.string.bluetooth_majordeviceclass_audio_video);
            case BluetoothClass.Device.Major.COMPUTER:
                return context.getText(R.string.bluetooth_majordeviceclass_computer);
            case BluetoothClass.Device.Major.HEALTH:
                return context.getText(R.string.bluetooth_majordeviceclass_health);
            case BluetoothClass.Device.Major.IMAGING:
                return context.getText(R.string.bluetooth_majordeviceclass_imaging);
            case BluetoothClass.Device.Major.MISC:
                return context.getText(R.string.bluetooth_majordeviceclass_misc);
            case BluetoothClass.Device.Major.NETWORKING:
                return context.getText(R.string.bluetooth_majordeviceclass_networking);
            case BluetoothClass.Device.Major.PERIPHERAL:
                return context.getText(R.string.bluetooth_majordeviceclass_peripheral);
            case BluetoothClass.Device.Major.PHONE:
                return context.getText(R.string.bluetooth_majordeviceclass_phone);
            case BluetoothClass.Device.Major.TOY:
                return context.getText(R.string.bluetooth_majordeviceclass_toy);
            // Uncategorized is a real major class code with its own label, distinct from the
            // numeric fallback used for unrecognized codes.
            case BluetoothClass.Device.Major.UNCATEGORIZED:
                return context.getText(R.string.bluetooth_majordeviceclass_uncategorized);
            case BluetoothClass.Device.Major.WEARABLE:
                return context.getText(R.string.bluetooth_majordeviceclass_wearable);
        }
        // Unrecognized major codes come back as their decimal digits, so callers receive text
        // instead of null.
        return Integer.toString(majorDeviceClass);
    }

    @Override
    public CharSequence getDeviceClass() {
        // getDeviceClass returns the major and minor bits together, so each constant below names
        // one specific device inside one major category.
        int deviceClass = bluetoothClass.getDeviceClass();
        switch (deviceClass) {
            // Computer devices. The cases are grouped by major category, but their order has no
            // effect because each one returns immediately.
            case BluetoothClass.Device.COMPUTER_DESKTOP:
                return context.getText(R.string.bluetooth_deviceclass_computer_desktop);
            case BluetoothClass.Device.COMPUTER_HANDHELD_PC_PDA:
                return context.getText(R.string.bluetooth_deviceclass_computer_handheld_pc_pda);
            case BluetoothClass.Device.COMPUTER_LAPTOP:
                return context.getText(R.string.bluetooth_deviceclass_computer_laptop);
            case BluetoothClass.Device.COMPUTER_PALM_SIZE_PC_PDA:
                return context.getText(R.string.bluetooth_deviceclass_computer_palm_size_pc_pda);
            case BluetoothClass.Device.COMPUTER_SERVER:
                return context.getText(R.string.bluetooth_deviceclass_computer_server);
            case BluetoothClass.Device.COMPUTER_UNCATEGORIZED:
                return context.getText(R.string.bluetooth_deviceclass_computer_uncategorized);
            case BluetoothClass.Device.COMPUTER_WEARABLE:
                return context.getText(R.string.bluetooth_deviceclass_computer_wearable);
            // Health devices, including that category's own uncategorized code, which is a
            // different value from the computer one.
            case BluetoothClass.Device.HEALTH_BLOOD_PRESSURE:
                return context.getText(R.string.bluetooth_deviceclass_health_blood_pressure);
            case BluetoothClass.Device.HEALTH_DATA_DISPLAY:
                return context.getText(R.string.bluetooth_deviceclass_health_data_display);
            case BluetoothClass.Device.HEALTH_GLUCOSE:
                return context.getText(R.string.bluetooth_deviceclass_health_glucose);
            case BluetoothClass.Device.HEALTH_PULSE_OXIMETER:
                return context.getText(R.string.bluetooth_deviceclass_health_pulse_oximeter);
            case BluetoothClass.Device.HEALTH_PULSE_RATE:
                return context.getText(R.string.bluetooth_deviceclass_health_pulse_rate);
            case BluetoothClass.Device.HEALTH_THERMOMETER:
                return context.getText(R.string.bluetooth_deviceclass_health_thermometer);
            case BluetoothClass.Device.HEALTH_UNCATEGORIZED:
                return context.getText(R.string.bluetooth_deviceclass_health_uncategorized);
            case BluetoothClass.Device.HEALTH_WEIGHING:
                return context.getText(R.string.bluetooth_deviceclass_health_weighing);
            // Phone devices; smart and cellular are separate codes, and a class carries exactly
            // one device code, so only one of them can match.
            case BluetoothClass.Device.PHONE_CELLULAR:
                return context.getText(R.string.bluetooth_deviceclass_phone_cellular);
            case BluetoothClass.Device.PHONE_CORDLESS:
                return context.getText(R.string.bluetooth_deviceclass_phone_cordless);
            case BluetoothClass.Device.PHONE_ISDN:
                return context.getText(R.string.bluetooth_deviceclass_phone_isdn);
            case BluetoothClass.Device.PHONE_MODEM_OR_GATEWAY:
                return context.getText(R.string.bluetooth_deviceclass_phone_modem_or_gateway);
            case BluetoothClass.Device.PHONE_SMART:
                return context.getText(R.string.bluetooth_deviceclass_phone_smart);
            case BluetoothClass.Device.PHONE_UNCATEGORIZED:
                return context.getText(R.string.bluetooth_deviceclass_phone_uncategorized);
            // Toy devices, each mapped to its own label.
            case BluetoothClass.Device.TOY_CONTROLLER:
                return context.getText(R.string.bluetooth_deviceclass_toy_controller);
            case BluetoothClass.Device.TOY_DOLL_ACTION_FIGURE:
                return context.getText(R.string.bluetooth_deviceclass_toy_doll_action_figure);
            case BluetoothClass.Device.TOY_GAME:
                return context.getText(R.string.bluetooth_deviceclass_toy_game);
            case BluetoothClass.Device.TOY_ROBOT:
                return context.getText(R.string.bluetooth_deviceclass_toy_robot);
            case BluetoothClass.Device.TOY_UNCATEGORIZED:
                return context.getText(R.string.bluetooth_deviceclass_toy_uncategorized);
            case BluetoothClass.Device.TOY_VEHICLE:
                return context.getText(R.string.bluetooth_deviceclass_toy_vehicle);
            // Wearable devices; these codes differ from COMPUTER_WEARABLE above, which belongs to
            // the computer category.
            case BluetoothClass.Device.WEARABLE_GLASSES:
                return context.getText(R.string.bluetooth_deviceclass_wearable_glasses);
            case BluetoothClass.Device.WEARABLE_HELMET:
                return context.getText(R.string.bluetooth_deviceclass_wearable_helmet);
            case BluetoothClass.Device.WEARABLE_JACKET:
                return context.getText(R.string.bluetooth_deviceclass_wearable_jacket);
            case BluetoothClass.Device.WEARABLE_PAGER:
                return context.getText(R.string.bluetooth_deviceclass_wearable_pager);
            case BluetoothClass.Device.WEARABLE_UNCATEGORIZED:
                return context.getText(R.string.bluetooth_deviceclass_wearable_uncategorized);
            case BluetoothClass.Device.WEARABLE_WRIST_WATCH:
                return context.getText(R.string.bluetooth_deviceclass_wearable_wrist_watch);
            // Audio and video devices form the largest group; headsets, hands-free kits, speakers
            // and displays each have their own code.
            case BluetoothClass.Device.AUDIO_VIDEO_CAMCORDER:
                return context.getText(R.string.bluetooth_deviceclass_audio_video_camcorder);
            case BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO:
                return context.getText(R.string.bluetooth_deviceclass_audio_video_car_audio);
            case BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE:
                return context.getText(R.string.bluetooth_deviceclass_audio_video_handsfree);
            case BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES:
                return context.getText(R.string.bluetooth_deviceclass_audio_video_headphones);
            case BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO:
                return context.getText(R.string.bluetooth_deviceclass_audio_video_hifi_audio);
            case BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER:
                return context.getText(R.string.bluetooth_deviceclass_audio_video_loudspeaker);
            case BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE:
                return context.getText(R.string.bluetooth_deviceclass_audio_video_michrophone);
            case BluetoothClass.Device.AUDIO_VIDEO_PORTABLE_AUDIO:
                return context.getText(R.string.bluetooth_deviceclass_audio_video_portable_audio);
            case BluetoothClass.Device.AUDIO_VIDEO_SET_TOP_BOX:
                return context.getText(R.string.bluetooth_deviceclass_audio_video_set_top_box);
            case BluetoothClass.Device.AUDIO_VIDEO_UNCATEGORIZED:
                return context.getText(R.string.bluetooth_deviceclass_audio_video_uncategorized);
            case BluetoothClass.Device.AUDIO_VIDEO_VCR:
                return context.getText(R.string.bluetooth_deviceclass_audio_video_vcr);
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CAMERA:
                return context.getText(R.string.bluetooth_deviceclass_audio_video_video_camera);
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CONFERENCING:
                return context.getText(R.string.bluetooth_deviceclass_audio_video_video_conferencing);
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER:
                return context.getText(R.string.bluetooth_deviceclass_audio_video_video_display_and_loudspeaker);
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_GAMING_TOY:
                return context.getText(R.string.bluetooth_deviceclass_audio_video_video_gaming_toy);
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_MONITOR:
                return context.getText(R.string.bluetooth_deviceclass_audio_video_video_monitor);
            case BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET:
                return context.getText(R.string.bluetooth_deviceclass_audio_video_wearable_headset);
        }
        // Device codes from categories with no cases here, such as networking, imaging and
        // peripheral, and any unlisted code come back as decimal digits.
        return Integer.toString(deviceClass);
    }

    @Override
    public CharSequence getServices() {
        // Matching service constants are collected first so the join loop below can put separators
        // only between entries.
        List<Integer> services = new LinkedList<Integer>();
        // Each service is a separate bit, so several checks can succeed for one class; the order
        // of these checks fixes the order of the names in the output.
        if (bluetoothClass.hasService(BluetoothClass.Service.AUDIO)) {
            services.add(BluetoothClass.Service.AUDIO);
        }
        if (bluetoothClass.hasService(BluetoothClass.Service.CAPTURE)) {
            services.add(BluetoothClass.Service.CAPTURE);
        }
        if (bluetoothClass.hasService(BluetoothClass.Service.INFORMATION)) {
            services.add(BluetoothClass.Service.INFORMATION);
        }
        if (bluetoothClass.hasService(BluetoothClass.Service.LIMITED_DISCOVERABILITY)) {
            services.add(BluetoothClass.Service.LIMITED_DISCOVERABILITY);
        }
        if (bluetoothClass.hasService(BluetoothClass.Service.NETWORKING)) {
            services.add(BluetoothClass.Service.NETWORKING);
        }
        if (bluetoothClass.hasService(BluetoothClass.Service.OBJECT_TRANSFER)) {
            services.add(BluetoothClass.Service.OBJECT_TRANSFER);
        }
        if (bluetoothClass.hasService(BluetoothClass.Service.POSITIONING)) {
            services.add(BluetoothClass.Service.POSITIONING);
        }
        if (bluetoothClass.hasService(BluetoothClass.Service.RENDER)) {
            services.add(BluetoothClass.Service.RENDER);
        }
        if (bluetoothClass.hasService(BluetoothClass.Service.TELEPHONY)) {
            services.add(BluetoothClass.Service.TELEPHONY);
        }
        StringBuilder builder = new StringBuilder();
        // Each Integer is unboxed; the list holds only the constants added above, so it has no
        // null entries.
        for (int service : services) {
            // A comma is added only once the builder already holds text, so one service gives just
            // its name and no services give an empty string.
            if (builder.length() > 0) {
                builder.append(", ");
            }
            // Example: with AUDIO and TELEPHONY set, the result is the audio text, a comma and a
            // space, then the telephony text.
            builder.append(getServiceString(service));
        }
        // Returns an empty string, not null, when the class reports no services.
        return builder.toString();
    }

    @Override
    public CharSequence getServiceString(int service) {
        // Public so callers can name a single service constant; getServices relies on it for every
        // entry it joins.
        switch (service) {
            case BluetoothClass.Service.AUDIO:
                return context.getText(R.string.bluetooth_service_audio);
            case BluetoothClass.Service.CAPTURE:
                return context.getText(R.string.bluetooth_service_capture);
            case BluetoothClass.Service.INFORMATION:
                return context.getText(R.string.bluetooth_service_information);
            case BluetoothClass.Service.LIMITED_DISCOVERABILITY:
                return context.getText(R.string.bluetooth_service_limited_discoverability);
            case BluetoothClass.Service.NETWORKING:
                return context.getText(R.string.bluetooth_service_networking);
            case BluetoothClass.Service.OBJECT_TRANSFER:
                return context.getText(R.string.bluetooth_service_object_transfer);
            case BluetoothClass.Service.POSITIONING:
                return context.getText(R.string.bluetooth_service_positioning);
            case BluetoothClass.Service.RENDER:
                return context.getText(R.string.bluetooth_service_render);
            case BluetoothClass.Service.TELEPHONY:
                return context.getText(R.string.bluetooth_service_telephony);
        }
        // Values that are not one of the nine service constants come back as decimal digits.
        return Integer.toString(service);
    }
}
