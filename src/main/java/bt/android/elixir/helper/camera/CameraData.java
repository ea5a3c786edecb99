/*
 * Presents one camera's settings and capabilities as display text, one getter per setting.
 * Implementations may return null for a value they cannot read. CameraHelper.getData hands out
 * instances, and the implementations in this package form a subclass chain where each level fills
 * in more getters than the level it extends.
 */
package bt.android.elixir.helper.camera;

public interface CameraData {
    String getAntibanding();
    String getColorEffect();
    String getExposureCompensation();
    String getExposureCompensationStep();
    String getFlashMode();
    String getFocusDistances();
    String getFocusLength();
    String getFocusMode();
    String getHorizontalViewAngle();
    String getJpegQuality();
    String getJpegThumbnailQuality();
    String getJpegThumbnailSize();
    String getMaxExposureCompensation();
    String getMaxSupportedPictureSize();
    String getMaxZoom();
    String getMinExposureCompensation();
    /**
     * The picture and preview format getters and the two zoom-support getters return CharSequence
     * because some implementations return resource text taken from a Context rather than a built
     * String.
     */
    CharSequence getPictureFormat();
    String getPictureSize();
    CharSequence getPreviewFormat();
    String getPreviewFpsRange();
    String getPreviewFrameRate();
    String getPreviewSize();
    String getSceneMode();
    String getSupportedAntibanding();
    String getSupportedColorEffects();
    String getSupportedFlashModes();
    String getSupportedFocusModes();
    String getSupportedJpegThumbnailSizes();
    String getSupportedPictureFormats();
    String getSupportedPictureSizes();
    String getSupportedPreviewFormats();
    String getSupportedPreviewFpsRange();
    String getSupportedPreviewFrameRates();
    String getSupportedPreviewSizes();
    String getSupportedSceneModes();
    String getSupportedWhiteBalance();
    String getVerticalViewAngle();
    String getWhiteBalance();
    String getZoom();
    String getZoomRatios();
    CharSequence getIsSmoothZoomSupported();
    CharSequence getZoomSupported();
}
