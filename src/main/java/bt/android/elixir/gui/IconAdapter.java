/*
 * Binds a list of IconAdapterItem objects to rows of the icon_adapter_item layout, each row
 * holding an image and a label. getView reuses recycled rows through a ViewHolder stored in the
 * row's tag, so findViewById runs only when a row is first inflated. It then fills the icon and
 * label from the item at that position.
 */
package bt.android.elixir.gui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bt.android.elixir.R;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.TextData;

import java.util.List;

public class IconAdapter<T extends IconAdapterItem> extends ArrayAdapter<T>	{

	private boolean hideEmptyIcons;
	private LayoutInflater	inflater;
	
	
	public IconAdapter(Context context, List<T> data, boolean _hideEmptyIcons) {
		// The label id tells ArrayAdapter which TextView holds the text, but getView below binds
		// both views itself.
		super(context, R.layout.icon_adapter_item, R.id.label, data);
		hideEmptyIcons = _hideEmptyIcons;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.icon_adapter_item, null);
			
			holder = new ViewHolder();
			holder.iconIV = (ImageView)convertView.findViewById(R.id.icon);
			holder.labelTV = (TextView)convertView.findViewById(R.id.label);
			convertView.setTag(holder);
		} else 
			holder = (ViewHolder)convertView.getTag();
			
		T item = getItem(position);
		ImageData icon = item.getIcon();
		TextData label = item.getLabel();
		// A null icon clears the image, so a recycled row shows no icon of the previous item.
		if (icon != null)
			icon.fillImageView(holder.iconIV);
		else
			holder.iconIV.setImageDrawable(null);
		
		// With the flag on, an item without an icon sets the image to GONE so it takes no space. A
		// recycled row whose item has an icon is set back to VISIBLE.
		if (hideEmptyIcons)
			holder.iconIV.setVisibility((icon != null) ? View.VISIBLE : View.GONE);
			
		// A null label writes empty text, so a recycled row never keeps the previous item's label.
		holder.labelTV.setText((label != null) ? label.getText(getContext()) : "");
		
		return convertView;
	}
	
	static class ViewHolder {
		ImageView iconIV;
		TextView labelTV;
	}

}
