// Stand-in for the ad library's banner view, not the ad library: ads are not rebuilt.
package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * There is no ad to fetch: the banner is shown, empty.
	 */
	public void requestFreshAd() {
		setVisibility(VISIBLE);
	}
}
