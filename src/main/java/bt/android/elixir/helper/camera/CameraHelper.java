/*
 * Counts the device's cameras, names them, reads their settings as CameraData and lists camera
 * actions.
 */
package bt.android.elixir.helper.camera;

import bt.android.elixir.action.Action;

import java.util.List;

public interface CameraHelper {
    int getNumberOfCameras();

    CharSequence getCameraName(int cameraNumber);

    CameraData getData(int cameraNumber);

    List<Action> getActions();
}
