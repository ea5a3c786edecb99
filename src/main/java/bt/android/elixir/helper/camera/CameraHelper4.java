/*
 * Base helper that reports zero cameras and no camera data, gives every camera the generic camera
 * name, and lists the image-capture launch action only if ActionUtil keeps it as available.
 * Subclasses override the count and data methods.
 */
package bt.android.elixir.helper.camera;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.action.LaunchActionAction;

import java.util.List;

public class CameraHelper4 implements CameraHelper {
    protected Context context;

    public CameraHelper4(Context context) {
        this.context = context;
    }

    @Override
    public int getNumberOfCameras() {
        return 0;
    }

    @Override
    public CharSequence getCameraName(int cameraNumber) {
        return context.getText(R.string.camera);
    }

    @Override
    public CameraData getData(int cameraNumber) {
        return null;
    }

    @Override
    public List<Action> getActions() {
        return ActionUtil.filterAvailableActions(context, LaunchActionAction.getImageCapture(context));
    }
}
