/*
 * Lets the same slot-drawing code update either a home screen widget through RemoteViews or an
 * in-app WidgetView. The first constructor sets only the RemoteViews and the second only the view,
 * and each setter applies its change to whichever target is non-null.
 */
package bt.android.elixir.util.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import bt.android.elixir.gui.WidgetView;
import bt.android.elixir.util.ImageData;

public class WidgetContext {

	protected Context context;
	protected RemoteViews remoteViews;
	protected WidgetView view;

	public WidgetContext(Context context, RemoteViews remoteViews) {
		this.context = context;
		this.remoteViews = remoteViews;
	}

	public WidgetContext(WidgetView view) {
		this.context = view.getContext();
		this.view = view;
	}

	public void setViewVisibility(int viewId, int visibility) {
		if (remoteViews != null) {
			remoteViews.setViewVisibility(viewId, visibility);
		}
		if (view != null) {
			// The view id must exist in the WidgetView layout, since findViewById's result is used
			// directly.
			view.findViewById(viewId).setVisibility(visibility);
		}
	}

	public void setText(int viewId, CharSequence text) {
		if (remoteViews != null) {
			WidgetHelper.setTextViewText(remoteViews, viewId, text);
		}
		if (view != null) {
			// The id must belong to a TextView, or the cast fails.
			TextView textView = (TextView) view.findViewById(viewId);
			textView.setText(text);
		}
	}

	public void setImage(int viewId, ImageData image) {
		// A null image leaves the target view as it is.
		if (image != null) {
			if (remoteViews != null) {
				image.fillRemoteViews(context, remoteViews, viewId);
			}
			if (view != null) {
				ImageView imageView = (ImageView) view.findViewById(viewId);
				image.fillImageView(imageView);
			}
		}
	}

}
