// Stand-in for the Google Mobile Ads SDK interstitial, only a type here (ad services are not rebuilt).
package com.google.android.gms.ads;

public class InterstitialAd {
}
