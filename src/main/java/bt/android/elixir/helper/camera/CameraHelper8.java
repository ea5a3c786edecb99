/*
 * Same lookup as CameraHelper7, but it wraps the parameters in CameraData8 so its extra getters
 * apply; missing parameters still give null.
 */
package bt.android.elixir.helper.camera;

import android.content.Context;
import android.hardware.Camera;

public class CameraHelper8 extends CameraHelper7 {
    public CameraHelper8(Context context) {
        super(context);
    }

    @Override
    public CameraData getData(int cameraNumber) {
        Camera.Parameters parameters = getParameters(cameraNumber);
        return null == parameters ? null : new CameraData8(context, parameters);
    }
}
