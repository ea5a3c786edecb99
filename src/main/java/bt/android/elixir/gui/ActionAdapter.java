/*
 * Feeds a list of Action objects into list rows, each showing the action's icon and label. getView
 * reuses recycled rows through a ViewHolder kept in the row's tag, hands the icon to the shared
 * ActionImageLoader, and sets the label text; the nested loader gets each icon by asking the
 * Action itself.
 */
package bt.android.elixir.gui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.TextData;
import bt.android.util.ImageLoader;
import bt.android.view.ImageViewExt;

import java.util.List;

public class ActionAdapter extends ArrayAdapter<Action> {
	
	private LayoutInflater inflater;
	private ActionImageLoader imageLoader;
	
	public ActionAdapter(Context context, ActionImageLoader imageLoader, List<Action> actions) {
		super(context, R.layout.list_element_action, actions);
		
		inflater = LayoutInflater.from(context);
		this.imageLoader = imageLoader;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		
		// A null view means no recycled row is available, so a new row is inflated and its child
		// views are looked up once; recycled rows carry those lookups in their tag.
		if(view == null) {
			view = inflater.inflate(R.layout.list_element_action, null);
			holder = new ViewHolder();
			
			holder.iconIV = (ImageViewExt)view.findViewById(R.id.action_icon);
			holder.labelTV = (TextView)view.findViewById(R.id.action_name);
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder)view.getTag();
		}
		
		Action action = getItem(position);
		
		imageLoader.displayImage(action, holder.iconIV);
		
		// Text...
		TextData textData = action.getLabel();
		// A missing label yields an empty string, so a recycled row never keeps the text of the
		// action it showed before.
		holder.labelTV.setText(textData != null ? textData.getText(getContext()) : "");
		
		return view;
	}
	
	static class ViewHolder {
		ImageViewExt iconIV;
		TextView labelTV;
	}
	
	public static class ActionImageLoader extends ImageLoader<Action> {
		
		public ActionImageLoader(Activity activity) {
			// The ImageData built from the empty drawable is passed to the ImageLoader superclass
			// together with the activity.
			super(activity, new ImageData(null, R.drawable.empty));
		}

		@Override
		public ImageData loadImage(Action imageParam) {
			return imageParam.getIcon(activity);
		}
	}
}
