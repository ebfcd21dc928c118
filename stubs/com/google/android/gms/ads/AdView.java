// Stand-in for the Google Mobile Ads SDK banner (ad services are not rebuilt here): an empty view
// from the layout that shows nothing and logs each request.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		Log.i("AdView", "banner requested, no ad server here: nothing shown");
	}
}
