/*
 * Counts one camera when the package manager reports the camera feature. Settings are read by
 * opening the default camera, taking its parameters and releasing it, then wrapping them in
 * CameraData7; any failure on the way gives null data. The package manager is fetched on first use
 * and cached.
 */
package bt.android.elixir.helper.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

public class CameraHelper7 extends CameraHelper4 {
    protected PackageManager packageManager;

    public CameraHelper7(Context context) {
        super(context);
    }

    /**
     * Fetched on first use and reused for later calls.
     */
    protected PackageManager getPackageManager() {
        if (null == packageManager) {
            packageManager = context.getPackageManager();
        }
        return packageManager;
    }

    @Override
    public int getNumberOfCameras() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA) ? 1 : 0;
    }

    /**
     * cameraNumber is not read here; Camera.open() with no argument opens the default camera.
     */
    protected Camera.Parameters getParameters(int cameraNumber) {
        Camera c = null;
        try {
            c = Camera.open();
            if (null == c) {
                return null;
            }
            return c.getParameters();
        }
        catch (Exception e) { return null; }
        finally {
            // Runs on every exit path, so the camera is released even after the parameters are
            // returned, and the helper does not keep it open.
            if (null != c) {
                c.release();
            }
        }
    }

    @Override
    public CameraData getData(int cameraNumber) {
        Camera.Parameters parameters = getParameters(cameraNumber);
        return null == parameters ? null : new CameraData7(context, parameters);
    }
}
