// Stand-in for the Facebook Audience Network SDK interstitial (ad services are not rebuilt here).
// No ad server is reachable, so every load is answered, on the main thread, with onError.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onError(this, new AdError());
			}
		});
	}

	/** Nothing is ever loaded, so there is nothing to show. */
	public void show() {
	}

	public void destroy() {
		listener = null;
	}
}
