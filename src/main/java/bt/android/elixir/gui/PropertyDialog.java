/*
 * Builds a dialog in code that lists property rows grouped into tabs: a vertical layout holds an
 * optional tab spinner, a container for the current tab's list, and an OK button. showTab replaces
 * the container's content with a fresh ListView backed by a PropertyAdapter for the chosen tab.
 * dismiss also closes the spinner before closing the dialog.
 */
package bt.android.elixir.gui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import bt.android.elixir.app.AbstractLine;
import bt.android.elixir.util.GUIUtil;

import java.util.LinkedList;
import java.util.List;

public class PropertyDialog extends Dialog {
	
	protected RelativeLayout tabLayout;
	protected SpinnerExt tabSpinner;
	
	public PropertyDialog(final Context context, CharSequence title, final List<AbstractLine.TabProperties> tabProperties) {
		super(context);
		
		setTitle(title);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		
		LinearLayout vLayout = new LinearLayout(context);
		
		vLayout.setLayoutParams(new LinearLayout.LayoutParams(GUIUtil.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		vLayout.setOrientation(LinearLayout.VERTICAL);
		
		// A spinner appears only with two or more tabs; its entries follow the list order, so
		// spinner position n maps to tabProperties index n in showTab.
		if(tabProperties.size() > 1) {
			List<CharSequence> spinnerValues = new LinkedList<CharSequence>();
			for(AbstractLine.TabProperties tabProps : tabProperties) {
				spinnerValues.add(tabProps.tabName.getText(context));
			}
			
			ArrayAdapter<CharSequence> spinnerAdapter = new ArrayAdapter<CharSequence>(context, android.R.layout.simple_spinner_item, spinnerValues);
			spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			tabSpinner = new SpinnerExt(context);
			tabSpinner.setAdapter(spinnerAdapter);
			tabSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
					showTab(tabProperties, pos);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					// NOP
				}
			});
			
			vLayout.addView(tabSpinner);
		}
		
		tabLayout = new RelativeLayout(context);
		// Weight 1 lets the tab area take the height left between the spinner and the OK button.
		tabLayout.setLayoutParams(new LinearLayout.LayoutParams(GUIUtil.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		
		vLayout.addView(tabLayout);
		
		// The first tab is shown up front; with an empty list the container stays empty and the
		// dialog shows only the button.
		if(tabProperties.size() > 0) {
			showTab(tabProperties, 0);
		}
		
		Button okButton = new Button(context);
		okButton.setPadding(50, 0, 50, 0);
		okButton.setText(android.R.string.ok);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		LinearLayout.LayoutParams okButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		okButtonParams.gravity = Gravity.CENTER_HORIZONTAL;
		okButton.setLayoutParams(okButtonParams);
		
		vLayout.addView(okButton);
		
		setContentView(vLayout);
		
		getWindow().setLayout(GUIUtil.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}
	
	protected void showTab(List<AbstractLine.TabProperties> tabProperties, int tabNumber) {
		// tabNumber must be a valid index; callers pass 0 or a spinner position.
		AbstractLine.TabProperties tabProps = tabProperties.get(tabNumber);
		
		PropertyAdapter adapter = new PropertyAdapter(getContext(), tabProps.properties);
		ListView listView = new ListView(getContext());
		
		listView.setLayoutParams(new LinearLayout.LayoutParams(GUIUtil.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		listView.setAdapter(adapter);
		// With a divider height of 0, the rows' alternating backgrounds are what separate them.
		listView.setDividerHeight(0);
		
		// Clearing first keeps exactly one list in the container and discards the previous tab's
		// list and adapter.
		tabLayout.removeAllViews();
		tabLayout.addView(listView);
	}
	
	@Override
	public void dismiss() {
		// tabSpinner is null when there was at most one tab.
		if(tabSpinner != null) {
			tabSpinner.dismiss();
		}
		
		super.dismiss();
	}
}
