/*
 * Renders each slot type as a list row with its name and image, reusing recycled rows through a
 * ViewHolder kept in the view tag. Types whose requirements are unmet are drawn on black with grey
 * text; selectable ones alternate between two grey backgrounds.
 */
package bt.android.elixir.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bt.android.elixir.R;
import bt.android.elixir.widget.type.AbstractType;

import java.util.List;

public class SlotTypeAdapter extends ArrayAdapter<AbstractType> {
	
	static class ViewHolder {
		TextView nameTV;
		ImageView imageIV;
	}
	
	private LayoutInflater inflater;

	public SlotTypeAdapter(Context context, List<AbstractType> types) {
		super(context, R.layout.type_spinner_element, types);
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if (convertView == null) {
			// Inflated without a parent, so the row's layout params come from the ListView rather
			// than the layout file's root.
			convertView = inflater.inflate(R.layout.type_spinner_element, null);
			holder = new ViewHolder();
			holder.nameTV = convertView.findViewById(R.id.type_spinner_name);
			holder.imageIV = convertView.findViewById(R.id.type_spinner_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		AbstractType type = getItem(position);
		holder.nameTV.setText(type.name.getText(getContext()));
		type.image.fillImageView(holder.imageIV);
		// Requirements are checked again each time a row is bound, so the styling follows the
		// current device state.
		if (type.getRequirements(getContext()) != null) {
			convertView.setBackgroundColor(Color.BLACK);
			holder.nameTV.setTextColor(Color.DKGRAY);
		} else {
			// Even positions get DKGRAY and odd ones 0xFF666666; position 3, for example, gets
			// 0xFF666666.
			convertView.setBackgroundColor((position%2)==0 ? Color.DKGRAY : 0xFF666666);
			holder.nameTV.setTextColor(0xFFDDDDDD);
		}
		return convertView;
	}
}
