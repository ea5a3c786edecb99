/*
 * Adds focus distances and preview frame-rate ranges on top of CameraData8. The platform getters
 * fill arrays that this class allocates, and the values are then formatted: distances as metres
 * with localized labels, ranges as a single number or as "min - max".
 */
package bt.android.elixir.helper.camera;

import android.content.Context;
import android.hardware.Camera;

import bt.android.elixir.R;

import java.util.List;

public class CameraData9 extends CameraData8 {
    public CameraData9(Context context, Camera.Parameters parameters) {
        super(context, parameters);
    }

    @Override
    public String getFocusDistances() {
        // Three slots, read through the platform's near, far and optimal index constants, give
        // text such as "<near>: 0.1m, <far>: <infinity>, <optimal>: 1.2m", with the labels taken
        // from resources.
        float[] distances = new float[3];
        parameters.getFocusDistances(distances);
        StringBuilder sb = new StringBuilder();
        sb.append(context.getText(R.string.near)).append(": ").append(convertFocusDistanceToString(distances[Camera.Parameters.FOCUS_DISTANCE_NEAR_INDEX])).append(", ");
        sb.append(context.getText(R.string.far)).append(": ").append(convertFocusDistanceToString(distances[Camera.Parameters.FOCUS_DISTANCE_FAR_INDEX])).append(", ");
        sb.append(context.getText(R.string.optimal)).append(": ").append(convertFocusDistanceToString(distances[Camera.Parameters.FOCUS_DISTANCE_OPTIMAL_INDEX]));
        return sb.toString();
    }

    @Override
    public String getPreviewFpsRange() {
        // Two slots, read back by convertFpsRangeToString through the platform's min and max index
        // constants.
        int[] range = new int[2];
        parameters.getPreviewFpsRange(range);
        return convertFpsRangeToString(range);
    }

    @Override
    public String getSupportedPreviewFpsRange() {
        String result = null;
        try {
            // Only a NullPointerException is caught; a null list already gives null through
            // convertFpsRangeListToString.
            result = convertFpsRangeListToString(parameters.getSupportedPreviewFpsRange());
        }
        catch (NullPointerException e) { }
        return result;
    }

    protected CharSequence convertFocusDistanceToString(float distance) {
        // Exact comparison with positive infinity shows the localized infinity text; any other
        // value gets "m" appended, so 1.5 gives "1.5m".
        return distance == Float.POSITIVE_INFINITY
                ? context.getText(R.string.infinity)
                : new StringBuilder(String.valueOf(distance)).append("m").toString();
    }

    protected String convertFpsRangeToString(int[] range) {
        int min = range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX];
        int max = range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX];
        // Values are printed unscaled: {15000, 30000} gives "15000 - 30000", while {30000, 30000}
        // collapses to "30000".
        return min == max
                ? Integer.toString(min)
                : new StringBuilder(String.valueOf(min))
                .append(" - ")
                .append(max)
                .toString();
    }

    /**
     * A null list gives null and an empty list an empty string, with ranges joined by ", ".
     */
    protected String convertFpsRangeListToString(List<int[]> list) {
        String result = null;
        if (null != list) {
            StringBuilder sb = new StringBuilder();
            for (int[] range : list) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(convertFpsRangeToString(range));
            }
            result = sb.toString();
        }
        return result;
    }
}
