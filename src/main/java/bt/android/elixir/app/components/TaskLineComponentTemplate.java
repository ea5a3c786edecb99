/*
 * Builds one row of the running-tasks list: it inflates the task-line layout into itself, paints a
 * background that depends on the row index, and exposes its child views as public fields that
 * TaskLine fills in after construction.
 */
package bt.android.elixir.app.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bt.android.elixir.R;

public class TaskLineComponentTemplate extends RelativeLayout {

    public LinearLayout centerLayout;

    public ImageView imageView;
    public TextView nameTextView;
    public TextView idTextView;
    public TextView otherTextView;
    public ImageView moreView;

    public TaskLineComponentTemplate(Context context, int i) {
        super(context);

        // The context must be an Activity, otherwise this cast throws ClassCastException.
        Activity activity = (Activity) context;
        LayoutInflater inflater = activity.getLayoutInflater();
        // Attaching the layout to this view makes its children findable below, so every
        // findViewById lookup must come after this call.
        inflater.inflate(R.layout.app_task_line, this, true);

        // alternate the background of even and odd lines
        setBackgroundColor(i % 2 == 0 ? Color.DKGRAY : 0xff666666);

        centerLayout = (LinearLayout) findViewById(R.id.center);

        imageView = (ImageView) findViewById(R.id.image);
        nameTextView = (TextView) findViewById(R.id.task_name);
        idTextView = (TextView) findViewById(R.id.task_id);
        otherTextView = (TextView) findViewById(R.id.process_other);

        moreView = (ImageView) findViewById(R.id.more);
    }

    public void setImage(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}
