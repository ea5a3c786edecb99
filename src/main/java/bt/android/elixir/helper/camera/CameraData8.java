/*
 * Extends the base wrapper with exposure, focal length, view angle, zoom and thumbnail size
 * values, and replaces numeric format codes with names for a fixed set of formats. Most added
 * getters keep the base pattern of a try-wrapped conversion that yields null on failure; the zoom
 * ratio list and the two yes/no getters have no try block. Localized text comes through the stored
 * context: the unknown-format label from resources and yes/no text from StringUtil.
 */
package bt.android.elixir.helper.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;

import bt.android.elixir.R;
import bt.android.elixir.util.StringUtil;

import java.util.List;

public class CameraData8 extends CameraData7 {
    public CameraData8(Context context, Camera.Parameters parameters) {
        super(context, parameters);
    }

    @Override
    public String getExposureCompensation() {
        String result = null;
        try {
            result = Integer.toString(parameters.getExposureCompensation());
        }
        catch (Exception e) { }
        return result;
    }

    @Override
    public String getExposureCompensationStep() {
        String result = null;
        try {
            // The step is a float, so a step of 0.5 gives "0.5".
            result = Float.toString(parameters.getExposureCompensationStep());
        }
        catch (Exception e) { }
        return result;
    }

    @Override
    public String getFocusLength() {
        String result = null;
        try {
            // Appends a space and "mm" to the focal length, so 4.3 gives "4.3 mm".
            result = new StringBuilder(String.valueOf(parameters.getFocalLength())).append(" mm").toString();
        }
        catch (Exception e) { }
        return result;
    }

    @Override
    public String getHorizontalViewAngle() {
        String result = null;
        try {
            // The angle is followed by a space and StringUtil.DEGREE; the vertical angle getter
            // below uses the same format.
            result = new StringBuilder(String.valueOf(parameters.getHorizontalViewAngle())).append(" ")
                    .append(StringUtil.DEGREE).toString();
        }
        catch (Exception e) { }
        return result;
    }

    @Override
    public String getMaxExposureCompensation() {
        String result = null;
        try {
            // The min and max exposure compensation getters print the bare integer index, matching
            // getExposureCompensation.
            result = Integer.toString(parameters.getMaxExposureCompensation());
        }
        catch (Exception e) { }
        return result;
    }

    @Override
    public String getMaxZoom() {
        String result = null;
        try {
            result = Integer.toString(parameters.getMaxZoom());
        }
        catch (Exception e) { }
        return result;
    }

    @Override
    public String getMinExposureCompensation() {
        String result = null;
        try {
            result = Integer.toString(parameters.getMinExposureCompensation());
        }
        catch (Exception e) { }
        return result;
    }

    @Override
    public String getSupportedJpegThumbnailSizes() {
        String result = null;
        try {
            result = convertSizeListToString(parameters.getSupportedJpegThumbnailSizes());
        }
        catch (Exception e) { }
        return result;
    }

    @Override
    public String getVerticalViewAngle() {
        String result = null;
        try {
            result = new StringBuilder(String.valueOf(parameters.getVerticalViewAngle())).append(" ")
                    .append(StringUtil.DEGREE).toString();
        }
        catch (Exception e) { }
        return result;
    }

    @Override
    public String getZoom() {
        String result = null;
        try {
            // Routed through convertZoomToString so the current zoom and the ratio list share one
            // formatting hook.
            result = convertZoomToString(parameters.getZoom());
        }
        catch (Exception e) { }
        return result;
    }

    @Override
    public String getZoomRatios() {
        String result = null;
        // Each ratio goes through convertZoomToString and entries are joined with ", "; a null
        // list gives null and an empty list an empty string.
        List<Integer> list = parameters.getZoomRatios();
        if (null != list) {
            StringBuilder sb = new StringBuilder();
            for (Integer i : list) {
                int zoom = i;
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(convertZoomToString(zoom));
            }
            result = sb.toString();
        }
        return result;
    }

    @Override
    public CharSequence getIsSmoothZoomSupported() {
        // The platform boolean and the context go to StringUtil.getYesNoText, which returns the
        // display text.
        return StringUtil.getYesNoText(context, parameters.isSmoothZoomSupported());
    }

    @Override
    public CharSequence getZoomSupported() {
        return StringUtil.getYesNoText(context, parameters.isZoomSupported());
    }

    @Override
    protected CharSequence convertPictureFormatToString(int format) {
        CharSequence result;
        // Known codes get fixed names, PixelFormat.UNKNOWN gets resource text (the reason the
        // return type is CharSequence), and every other code falls back to the decimal number from
        // the base class.
        switch (format) {
            case PixelFormat.RGB_565:
                result = "RGB 565";
                break;
            case ImageFormat.NV16:
                result = "NV16";
                break;
            case ImageFormat.NV21:
                result = "NV21";
                break;
            case ImageFormat.YUY2:
                result = "YUY2";
                break;
            case ImageFormat.JPEG:
                result = "JPEG";
                break;
            case PixelFormat.UNKNOWN:
                result = context.getText(R.string.unknown);
                break;
            default:
                result = super.convertPictureFormatToString(format);
                break;
        }
        return result;
    }

    /**
     * Hook for zoom values; both getZoom and getZoomRatios use it.
     */
    protected String convertZoomToString(int zoom) {
        return Integer.toString(zoom);
    }
}
