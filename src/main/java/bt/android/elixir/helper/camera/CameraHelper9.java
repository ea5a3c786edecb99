/*
 * Works per camera index: it counts cameras with Camera.getNumberOfCameras, opens the camera at
 * the given index and gives front-facing cameras their own name. The count and name methods catch
 * any Throwable and fall back to the parent's feature-based count or generic name. Data is wrapped
 * in CameraData9.
 */
package bt.android.elixir.helper.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;

import bt.android.elixir.R;

public class CameraHelper9 extends CameraHelper8 {
    public CameraHelper9(Context context) {
        super(context);
    }

    @Override
    public int getNumberOfCameras() {
        try {
            return Camera.getNumberOfCameras();
        }
        catch (Throwable e) {
            // Falls back to the package-feature check, so the count is then 1 or 0.
            return super.getNumberOfCameras();
        }
    }

    @Override
    protected Camera.Parameters getParameters(int cameraNumber) {
        Camera c = null;
        try {
            // Unlike the parent, this opens the requested index, so getData(1) reads the second
            // camera.
            c = Camera.open(cameraNumber);
            if (null == c) {
                return null;
            }
            return c.getParameters();
        }
        catch (Exception e) {
            // Logs the failure under the tag "Elixir" before returning null, so getData then
            // returns null.
            Log.e("Elixir", e.getMessage(), e);
            return null;
        }
        finally {
            if (null != c) {
                c.release();
            }
        }
    }

    @Override
    public CharSequence getCameraName(int cameraNumber) {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraNumber, info);
            // A front-facing camera gets its own name; any other facing uses the generic camera
            // string.
            return context.getText(
                    (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) ? R.string.camera_front : R.string.camera);
        }
        catch (Throwable e) {
            return super.getCameraName(cameraNumber);
        }
    }

    @Override
    public CameraData getData(int cameraNumber) {
        Camera.Parameters parameters = getParameters(cameraNumber);
        return null == parameters ? null : new CameraData9(context, parameters);
    }
}
