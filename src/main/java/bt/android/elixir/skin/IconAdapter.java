/*
 * Lists icon keys with their built-in images, shading a row grey when the chosen icon pack holds a
 * file for that key and white otherwise. Rows reuse recycled views through a ViewHolder kept in
 * the view's tag.
 */
package bt.android.elixir.skin;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import bt.android.elixir.R;
import bt.android.elixir.util.ImageData;
import bt.android.view.ImageViewExt;

public class IconAdapter extends ArrayAdapter<ImageData>
{
	private LayoutInflater inflater;

	/**
	 * Pack directory name passed to IconPack.hasImage for every row.
	 */
	private String iconPack;

	public IconAdapter(Context context, ImageData[] objects, String iconPack)
	{
		super(context, R.layout.list_element_action, objects);
		this.iconPack = iconPack;

		// use own inflater for the row views
		inflater = LayoutInflater.from(context);
	}

	public View getView(int position, View view, ViewGroup parent)
	{
		ViewHolder holder;
		if (view == null)
		{
			view = inflater.inflate(R.layout.list_element_action, null);
			holder = new ViewHolder();
			holder.itemV = view.findViewById(R.id.item);
			holder.iconIV = (ImageViewExt) view.findViewById(R.id.action_icon);
			holder.labelTV = (TextView) view.findViewById(R.id.action_name);
			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}
		ImageData image = getItem(position);
		// The background only marks whether the pack covers the key; the icon shown is whatever
		// fillImageView draws from the ImageData, and the label is the key, which is also the pack
		// file name without .png.
		if (IconPack.hasImage(iconPack, image.iconPackKey))
		{
			holder.itemV.setBackgroundColor(Color.rgb(200, 200, 200));
		}
		else
		{
			holder.itemV.setBackgroundColor(Color.WHITE);
		}
		image.fillImageView(holder.iconIV);
		holder.labelTV.setTextColor(Color.BLACK);
		holder.labelTV.setText(image.iconPackKey);
		return view;
	}

	static class ViewHolder
	{
		View itemV;
		ImageViewExt iconIV;
		TextView labelTV;
	}
}
