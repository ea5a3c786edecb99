/*
 * Renders AbstractLine.PropertyItem entries as list rows of name, value and help text, reusing
 * recycled rows through a ViewHolder kept in the view's tag. Each text is resolved against the
 * row's context, fields flagged as null are collapsed, and rows alternate between two grey shades.
 */
package bt.android.elixir.gui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import bt.android.elixir.R;
import bt.android.elixir.app.AbstractLine;

import java.util.List;

public class PropertyAdapter extends ArrayAdapter<AbstractLine.PropertyItem> {
	
	private LayoutInflater inflater;
	
	public PropertyAdapter(Context context, List<AbstractLine.PropertyItem> properties) {
		super(context, R.layout.list_element_property, properties);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		
		// Child lookups happen once per inflated row; recycled rows get them back from the tag.
		if(view == null) {
			view = inflater.inflate(R.layout.list_element_property, null);
			holder = new ViewHolder();
			
			holder.nameTV = (TextView)view.findViewById(R.id.property_name);
			holder.valueTV = (TextView)view.findViewById(R.id.property_value);
			holder.helpTV = (TextView)view.findViewById(R.id.property_help);
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder)view.getTag();
		}
		
		AbstractLine.PropertyItem propertyItem = getItem(position);
		Context ctx = view.getContext();
		
		CharSequence name = propertyItem.getName(ctx);
		CharSequence value = propertyItem.getValue(ctx);
		CharSequence help = propertyItem.getHelp(ctx);
		
		holder.nameTV.setText(name);
		holder.valueTV.setText(value);
		holder.helpTV.setText(help);
		
		// Visibility is reset on every bind, so a recycled row that hid a field shows it again
		// when the new item has one; GONE also frees the field's space.
		holder.nameTV.setVisibility(propertyItem.isNameNull() ? View.GONE : View.VISIBLE);
		holder.valueTV.setVisibility(propertyItem.isValueNull() ? View.GONE : View.VISIBLE);
		holder.helpTV.setVisibility(propertyItem.isHelpNull() ? View.GONE : View.VISIBLE);
		
		// Even positions get the lighter grey 0xFFDDDDDD and odd ones 0xFFCCCCCC, so rows 0, 1 and
		// 2 read light, dark, light.
		view.setBackgroundColor(position % 2 == 0 ? 0xFFDDDDDD : 0xFFCCCCCC);
		
		return view;
	}
	
	static class ViewHolder {
		TextView nameTV;
		TextView valueTV;
		TextView helpTV;
	}
}
