/*
 * Sets up the dress-picking screen: a banner, an interstitial requested on create with a
 * MobileCore fallback, a serif typeface and a blink on the scrolling text. onCreate binds
 * chosenDress and all sixteen thumbnails before any of them can be tapped. Each thumbnail listener
 * runs the same three steps: click fade, writing its drawable into chosenDress, then starting
 * Wallpapers. The screen does not finish on a pick, so a later tap on another thumbnail overwrites
 * the earlier choice.
 */
package com.ia2.cop.commando.suit.police;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ironsource.mobilcore.MobileCore;

/**
 * Grid of 16 dress thumbnails. Picking one stores that dress in the static chosenDress and opens
 * Wallpapers. MainActivity later reads chosenDress as its background, so chosenDress must be set
 * before that screen opens.
 */
public class Second extends Activity implements
		InterstitialAdListener {
	/**
	 * Bound in order to imageView1 through imageView16 of the second layout; each gets its own
	 * listener.
	 */
	ImageView m1, m2, m3, m4, m5, m6, m7, m8, m9, m10, m11, m12, m13, m14,
			m15, m16;
	private com.google.android.gms.ads.InterstitialAd interstitial;
	AdRequest adRequest;
	private AlphaAnimation buttonClickeffect;
	/**
	 * Reassigned in every onCreate, so it points to the galleryimage view of the most recently
	 * created Second.
	 */
	public static ImageView chosenDress;
	public static final String bannerIDFB = "YOUR_FB_BANNER_PLACEMENT_ID_SECOND";
	public static final String interstitialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID_SECOND";
	
	private com.facebook.ads.InterstitialAd interstitialAd_fb;
	com.facebook.ads.AdView adViewFB;
	TextView scroll_text_sec,head_sec;
	Typeface serifFace;
	Animation blinkanim;

	/**
	 * A fresh interstitial on each call, with this activity as listener; onAdLoaded shows it and
	 * onError replaces it.
	 */
	private void loadInterstitialAdFB() {
		interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(),
				interstitialIDFB);
		// Set the listener to the InterstitialAd. The InterstitialAdListener
		// interface contains various methods that would be called to signal
		// certain events.
		interstitialAd_fb.setAdListener(this);
		// Load the interstitial ad.
		interstitialAd_fb.loadAd();
	}

	@Override
	public void onDestroy() {
		// Releases the ad objects before super.onDestroy; adViewFB is never assigned here, so its
		// check skips it.
		if (interstitialAd_fb != null) {
			interstitialAd_fb.destroy();
		}
		if (adViewFB != null) {
			adViewFB.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
			// Initialized before the layout so that onError can show the fallback interstitial.
			MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL);
		
		setContentView(R.layout.second);
		// Started before any view is looked up, so the ad can load while the thumbnails are being
		// bound.
		loadInterstitialAdFB();
		// One AlphaAnimation from full to 20% opacity, shared by all sixteen thumbnails.
		buttonClickeffect = new AlphaAnimation(1F, 0.2F);
		scroll_text_sec = (TextView) findViewById(R.id.scroll_text_id);
		// createFromAsset throws a RuntimeException if the font asset is missing, which ends
		// onCreate here.
		serifFace = Typeface.createFromAsset(getAssets(),
				"fonts/DroidSerif-BoldItalic.ttf");
		scroll_text_sec.setTypeface(serifFace);
		AdView adView = (AdView) this.findViewById(R.id.am_2_suits);
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		blinkanim = AnimationUtils.loadAnimation(this, R.anim.blink);
		
	
		 // Starts the blink animation from a separate thread, which hands it to the UI thread that
		 // owns the view. The 500 ms sleep comes after the start, so the blink is not delayed and the
		 // thread then just ends.
		 Thread blinkThread = new Thread() {
	          public void run() {
	              try {
	                  
	        		  // Views may only be touched on the UI thread, so the start of the blink is
	        		  // posted there.
	        		  runOnUiThread(new Runnable() {
	        			  public void run() {
	        				  scroll_text_sec.startAnimation(blinkanim);
	        			  }
	        		  });

	                  
	                 sleep(500); 
	              } catch(InterruptedException e) {
	                  e.printStackTrace();
	              }
	          }
	      };

	      blinkThread.start();
	      
		// Set before the thumbnails get listeners, so no click can write into a view from an
		// earlier instance.
		chosenDress = (ImageView) findViewById(R.id.galleryimage);
		m1 = (ImageView) findViewById(R.id.imageView1);
		m2 = (ImageView) findViewById(R.id.imageView2);
		m3 = (ImageView) findViewById(R.id.imageView3);
		m4 = (ImageView) findViewById(R.id.imageView4);
		m5 = (ImageView) findViewById(R.id.imageView5);
		m6 = (ImageView) findViewById(R.id.imageView6);
		m7 = (ImageView) findViewById(R.id.imageView7);
		m8 = (ImageView) findViewById(R.id.imageView8);
		m9 = (ImageView) findViewById(R.id.imageView9);
		m10 = (ImageView) findViewById(R.id.imageView10);
		m11 = (ImageView) findViewById(R.id.imageView11);
		m12 = (ImageView) findViewById(R.id.imageView12);
		m13 = (ImageView) findViewById(R.id.imageView13);
		m14 = (ImageView) findViewById(R.id.imageView14);
		m15 = (ImageView) findViewById(R.id.imageView15);
		m16 = (ImageView) findViewById(R.id.imageView16);
		// chosenDress is never shown on this screen. It only holds the dress so that MainActivity
		// can read its drawing cache.
		chosenDress.setVisibility(ImageView.INVISIBLE);
		// Because of FIT_XY, the drawing cache that MainActivity takes holds the dress stretched
		// to this view's bounds.
		chosenDress.setScaleType(ImageView.ScaleType.FIT_XY);
		// Each thumbnail m1..m16 maps to drawable dress1..dress16. The image is set before
		// Wallpapers starts, so chosenDress already holds the choice when MainActivity reads it.
		m1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				// setImageResource replaces any earlier pick, so only the dress tapped last
				// reaches MainActivity.
				chosenDress.setImageResource(R.drawable.dress1);

				// Started from the application context with no extras; the choice travels only
				// through chosenDress.
				Intent in = new Intent(getApplicationContext(),
						Wallpapers.class);
				startActivity(in);

			}
		});
		// Same steps as the first thumbnail with dress2; a new thumbnail needs its own view id,
		// field and listener of this form.
		m2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				chosenDress.setImageResource(R.drawable.dress2);

				Intent in = new Intent(getApplicationContext(),
						Wallpapers.class);
				startActivity(in);
			}
		});
		m3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				chosenDress.setImageResource(R.drawable.dress3);

				Intent in = new Intent(getApplicationContext(),
						Wallpapers.class);
				startActivity(in);
			}
		});
		m4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				chosenDress.setImageResource(R.drawable.dress4);

				Intent in = new Intent(getApplicationContext(),
						Wallpapers.class);
				startActivity(in);
			}
		});
		m5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				chosenDress.setImageResource(R.drawable.dress5);
				Intent in = new Intent(getApplicationContext(),
						Wallpapers.class);
				startActivity(in);
			}
		});
		// Only the drawable differs between these listeners; the fade, the write and the start of
		// Wallpapers keep the same order.
		m6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				chosenDress.setImageResource(R.drawable.dress6);
				Intent in = new Intent(getApplicationContext(),
						Wallpapers.class);
				startActivity(in);
			}
		});
		m7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				chosenDress.setImageResource(R.drawable.dress7);
				Intent in = new Intent(getApplicationContext(),
						Wallpapers.class);
				startActivity(in);
			}
		});
		m8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				chosenDress.setImageResource(R.drawable.dress8);
				Intent in = new Intent(getApplicationContext(),
						Wallpapers.class);
				startActivity(in);
			}
		});
		m9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				chosenDress.setImageResource(R.drawable.dress9);
				Intent in = new Intent(getApplicationContext(),
						Wallpapers.class);
				startActivity(in);
			}
		});
		m10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				chosenDress.setImageResource(R.drawable.dress10);
				Intent in = new Intent(getApplicationContext(),
						Wallpapers.class);
				startActivity(in);
			}
		});
		m11.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				chosenDress.setImageResource(R.drawable.dress11);
				Intent in = new Intent(getApplicationContext(),
						Wallpapers.class);
				startActivity(in);
			}
		});
		m12.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				chosenDress.setImageResource(R.drawable.dress12);
				Intent in = new Intent(getApplicationContext(),
						Wallpapers.class);
				startActivity(in);
			}
		});
		m13.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				chosenDress.setImageResource(R.drawable.dress13);
				Intent in = new Intent(getApplicationContext(),
						Wallpapers.class);
				startActivity(in);
			}
		});
		m14.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				chosenDress.setImageResource(R.drawable.dress14);
				Intent in = new Intent(getApplicationContext(),
						Wallpapers.class);
				startActivity(in);
			}
		});
		m15.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				chosenDress.setImageResource(R.drawable.dress15);
				Intent in = new Intent(getApplicationContext(),
						Wallpapers.class);
				startActivity(in);
			}
		});
		// Last thumbnail; dress16 is the highest drawable the grid maps to.
		m16.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				chosenDress.setImageResource(R.drawable.dress16);
				Intent in = new Intent(getApplicationContext(),
						Wallpapers.class);
				startActivity(in);
			}
		});
	}


	@Override
	public void onAdClicked(Ad arg0) {
		
	}

	@Override
	public void onAdLoaded(Ad arg0) {
		// Shown as soon as it loads, over whatever this screen is showing at that moment.
		interstitialAd_fb.show();
		
	}

	@Override
	public void onError(Ad arg0, AdError arg1) {
		// A failed load falls back to a MobileCore interstitial with no listener, so nothing here
		// is notified about it.
		MobileCore.showInterstitial(this, null);
		
	}

	@Override
	public void onInterstitialDismissed(Ad arg0) {
		
	}

	@Override
	public void onInterstitialDisplayed(Ad arg0) {
		
	}

}
