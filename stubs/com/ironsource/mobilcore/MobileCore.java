// Stand-in for the ironSource MobileCore SDK (ad services are not rebuilt here): shows nothing and
// logs each interstitial asked for.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

public class MobileCore {
	public enum LOG_TYPE {
		DEBUG
	}

	public enum AD_UNITS {
		INTERSTITIAL
	}

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
	}

	public static void showInterstitial(Activity activity, Object callback) {
		Log.i("MobileCore", "interstitial asked for by " + activity.getClass().getSimpleName()
				+ ", no ad server here: nothing shown");
	}
}
