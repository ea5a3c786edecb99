/*
 * Wraps one Camera.Parameters object and turns each setting into text for display. Getters either
 * return a platform string directly, or call the platform getter inside a try block and pass the
 * result through protected convert helpers, so a caught exception leaves the result null instead
 * of reaching the caller. List settings are joined with ", " by shared helpers, and subclasses
 * change the formatting by overriding those helpers. Getters this class does not fill in return
 * null and are overridden further down the chain.
 */
package bt.android.elixir.helper.camera;

import android.content.Context;
import android.hardware.Camera;

import java.util.List;

/**
 * Base of the CameraData chain; it stores a context for subclasses that need localized text but
 * does not read it itself.
 */
public class CameraData7 implements CameraData {
    protected Context context;
    /**
     * Read by every getter and held by reference, so each call reflects the object's state at the
     * time of the call.
     */
    protected Camera.Parameters parameters;

    public CameraData7(Context context, Camera.Parameters parameters) {
        this.context = context;
        this.parameters = parameters;
    }

    @Override
    public String getAntibanding() {
        return parameters.getAntibanding();
    }

    @Override
    public String getColorEffect() {
        return parameters.getColorEffect();
    }

    @Override
    public String getExposureCompensation() {
        // Null at this level; CameraData8 overrides the exposure, focal length, view angle, zoom
        // and thumbnail list getters with real values.
        return null;
    }

    @Override
    public String getExposureCompensationStep() {
        return null;
    }

    @Override
    public String getFlashMode() {
        return parameters.getFlashMode();
    }

    @Override
    public String getFocusDistances() {
        return null;
    }

    @Override
    public String getFocusLength() {
        return null;
    }

    @Override
    public String getFocusMode() {
        return parameters.getFocusMode();
    }

    @Override
    public String getHorizontalViewAngle() {
        return null;
    }

    @Override
    public String getJpegQuality() {
        // Starts as null so that an exception from the platform getter leaves null as the answer.
        String result = null;
        try {
            result = Integer.toString(parameters.getJpegQuality());
        }
        catch (Exception e) { }
        return result;
    }

    @Override
    public String getJpegThumbnailQuality() {
        String result = null;
        try {
            result = Integer.toString(parameters.getJpegThumbnailQuality());
        }
        catch (Exception e) { }
        return result;
    }

    @Override
    public String getJpegThumbnailSize() {
        String result = null;
        try {
            // convertSizeToString renders the size as width, "x", height, so a 160 by 120
            // thumbnail gives "160x120".
            result = convertSizeToString(parameters.getJpegThumbnailSize());
        }
        catch (Exception e) { }
        return result;
    }

    @Override
    public String getMaxExposureCompensation() {
        return null;
    }

    @Override
    public String getMaxZoom() {
        return null;
    }

    @Override
    public String getMinExposureCompensation() {
        return null;
    }

    @Override
    public CharSequence getPictureFormat() {
        CharSequence result = null;
        try {
            // The numeric format code goes through convertPictureFormatToString, which prints the
            // bare number here and is replaced by a name lookup in CameraData8.
            result = convertPictureFormatToString(parameters.getPictureFormat());
        }
        catch (Exception e) { }
        return result;
    }

    @Override
    public String getPictureSize() {
        String result = null;
        try {
            result = convertSizeToString(parameters.getPictureSize());
        }
        catch (Exception e) { }
        return result;
    }

    @Override
    public CharSequence getPreviewFormat() {
        CharSequence result = null;
        try {
            result = convertPictureFormatToString(parameters.getPreviewFormat());
        }
        catch (Exception e) { }
        return result;
    }

    @Override
    public String getPreviewFpsRange() {
        return null;
    }

    @Override
    public String getPreviewFrameRate() {
        String result = null;
        try {
            // Passes through convertPreviewFrameRateToString so a subclass can change how a single
            // rate is shown; here 30 becomes "30".
            result = convertPreviewFrameRateToString(parameters.getPreviewFrameRate());
        }
        catch (Exception e) { }
        return result;
    }

    @Override
    public String getPreviewSize() {
        String result = null;
        try {
            result = convertSizeToString(parameters.getPreviewSize());
        }
        catch (Exception e) { }
        return result;
    }

    @Override
    public String getSceneMode() {
        return parameters.getSceneMode();
    }

    @Override
    public String getSupportedAntibanding() {
        String result = null;
        try {
            // Only NullPointerException is caught here; a null list needs no catch because
            // convertStringListToString already returns null for it.
            result = convertStringListToString(parameters.getSupportedAntibanding());
        }
        catch (NullPointerException e) { }
        return result;
    }

    @Override
    public String getSupportedColorEffects() {
        String result = null;
        try {
            result = convertStringListToString(parameters.getSupportedColorEffects());
        }
        catch (NullPointerException e) { }
        return result;
    }

    @Override
    public String getSupportedFlashModes() {
        String result = null;
        try {
            result = convertStringListToString(parameters.getSupportedFlashModes());
        }
        catch (NullPointerException e) { }
        return result;
    }

    @Override
    public String getSupportedFocusModes() {
        String result = null;
        try {
            result = convertStringListToString(parameters.getSupportedFocusModes());
        }
        catch (NullPointerException e) { }
        return result;
    }

    @Override
    public String getSupportedJpegThumbnailSizes() {
        return null;
    }

    @Override
    public String getSupportedPictureFormats() {
        String result = null;
        try {
            // Same join pattern as convertStringListToString, but each code goes through
            // convertPictureFormatToString, so a subclass's format names apply to every entry; a
            // list of codes 1 and 2 gives "1, 2" here.
            List<Integer> list = parameters.getSupportedPictureFormats();
            if (null != list) {
                StringBuilder sb = new StringBuilder();
                for (Integer i : list) {
                    // Unboxing a null element would throw NullPointerException, which the catch
                    // below turns into a null result.
                    int format = i;
                    // The separator is added only before entries after the first, so the output
                    // has no leading or trailing comma.
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append(convertPictureFormatToString(format));
                }
                result = sb.toString();
            }
        }
        catch (NullPointerException e) { }
        return result;
    }

    @Override
    public String getMaxSupportedPictureSize() {
        // The size with the most pixels, whatever the list order. An empty or null list gives null.
        List<Camera.Size> list = parameters.getSupportedPictureSizes();
        Camera.Size max = null;
        // Strictly greater means a tie keeps the earlier entry; with 640x480 (307200 pixels) and
        // 800x600 (480000 pixels) in either order, 800x600 wins.
        if (null != list) for (Camera.Size size : list) if (max == null || size.width * size.height > max.width * max.height) max = size;
        return (null != max) ? convertSizeToString(max) : null;
    }

    @Override
    public String getSupportedPictureSizes() {
        // No try block here; a null list gives null through convertSizeListToString.
        return convertSizeListToString(parameters.getSupportedPictureSizes());
    }

    @Override
    public String getSupportedPreviewFpsRange() {
        return null;
    }

    @Override
    public String getSupportedPreviewFormats() {
        String result = null;
        try {
            // Formats each preview format code the same way as getSupportedPictureFormats.
            List<Integer> list = parameters.getSupportedPreviewFormats();
            if (null != list) {
                StringBuilder sb = new StringBuilder();
                for (Integer i : list) {
                    int format = i;
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append(convertPictureFormatToString(format));
                }
                result = sb.toString();
            }
        }
        catch (NullPointerException e) { }
        return result;
    }

    @Override
    public String getSupportedPreviewFrameRates() {
        String result = null;
        try {
            List<Integer> list = parameters.getSupportedPreviewFrameRates();
            if (null != list) {
                StringBuilder sb = new StringBuilder();
                for (Integer i : list) {
                    int fps = i;
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append(convertPreviewFrameRateToString(fps));
                }
                result = sb.toString();
            }
        }
        catch (Exception e) { }
        return result;
    }

    @Override
    public String getSupportedPreviewSizes() {
        // Shares the size list formatting with getSupportedPictureSizes, e.g. "320x240, 640x480".
        return convertSizeListToString(parameters.getSupportedPreviewSizes());
    }

    @Override
    public String getSupportedSceneModes() {
        String result = null;
        try {
            result = convertStringListToString(parameters.getSupportedSceneModes());
        }
        catch (NullPointerException e) { }
        return result;
    }

    @Override
    public String getSupportedWhiteBalance() {
        String result = null;
        try {
            result = convertStringListToString(parameters.getSupportedWhiteBalance());
        }
        catch (NullPointerException e) { }
        return result;
    }

    @Override
    public String getVerticalViewAngle() {
        return null;
    }

    @Override
    public String getWhiteBalance() {
        return parameters.getWhiteBalance();
    }

    @Override
    public String getZoom() {
        return null;
    }

    @Override
    public String getZoomRatios() {
        return null;
    }

    @Override
    public CharSequence getIsSmoothZoomSupported() {
        return null;
    }

    @Override
    public CharSequence getZoomSupported() {
        return null;
    }

    /**
     * Hook that CameraData8 overrides with named formats; the default is the decimal code.
     */
    protected CharSequence convertPictureFormatToString(int format) {
        return Integer.toString(format);
    }

    /**
     * Hook for a single frame rate; getPreviewFrameRate and getSupportedPreviewFrameRates both use
     * it.
     */
    protected String convertPreviewFrameRateToString(int fps) {
        return Integer.toString(fps);
    }

    /**
     * Width first, then height: width 1280 and height 720 give "1280x720".
     */
    protected String convertSizeToString(Camera.Size size) {
        return new StringBuilder(String.valueOf(size.width))
                .append("x")
                .append(size.height)
                .toString();
    }

    /**
     * A null list gives null, while an empty list gives an empty string, so callers can tell "not
     * reported" from "none".
     */
    protected String convertStringListToString(List<String> list) {
        String result = null;
        if (null != list) {
            StringBuilder sb = new StringBuilder();
            for (String str : list) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(str);
            }
            result = sb.toString();
        }
        return result;
    }

    /**
     * Same null and empty rules as convertStringListToString, with each entry formatted by
     * convertSizeToString.
     */
    protected String convertSizeListToString(List<Camera.Size> list) {
        String result = null;
        if (null != list) {
            StringBuilder sb = new StringBuilder();
            for (Camera.Size size : list) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(convertSizeToString(size));
            }
            result = sb.toString();
        }
        return result;
    }
}
