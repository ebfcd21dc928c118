/*
 * Combines the user's photo with the chosen dress and saves the result. onCreate takes the
 * rendered bitmaps of the static views Wallpapers.image and Second.chosenDress, so both earlier
 * screens must have set them, or it returns to the dress grid. The photo goes to the pinch view
 * and the dress into imageView1. The save tap renders the llf container into the static
 * composedBitmap, writes it as a PNG to app-private storage and opens Allshare. An interstitial is
 * requested on create and shown when it loads, and a MobileCore interstitial replaces it on
 * failure.
 */
package com.ia2.cop.commando.suit.police;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ironsource.mobilcore.MobileCore;
import com.twodwarfs.multitouchtut.MultiTouchView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainActivity extends Activity implements View.OnClickListener,
		InterstitialAdListener, View.OnTouchListener {
	ImageButton save;
	GridView bg, ga;
	ImageView img;
	ImageView imageView;
	public static FrameLayout llf;
	Button we,homes,bw,fb,imge,neg,noe,share,what,tg,pic,menu;
	public static Bitmap composedBitmap;
	AdRequest adRequest;
	public static String fileNAME;

	public static int framePos = 0;
	Gallery framesgallery;
	ProgressDialog dialog1;
	Dialog e;
	MultiTouchView pinchView;
	LinearLayout saves_btn;
	ImageButton effects, effectd, effecta, effectc, effectb, frames;
	Bitmap bmp;
	Bitmap bitmap, photo;
	int ml = 0;
	GridView shar;
	Intent intent = getIntent();
	private AlphaAnimation buttonClickeffect;
	int key = 0;
	int keya = 0;

	Animation zoomins, zoomouts;
	Bitmap dressBitmap;
	private ProgressDialog progressDialog;

	public static final String interstitialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID_MAIN";
	private com.facebook.ads.InterstitialAd interstitialAd_fb;
	com.facebook.ads.AdView adViewFB;
	float[] lastEvent = null;
	float d = 0f;
	float newRot = 0f;
	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();
	private String TAG = this.getClass().getSimpleName();
	private PointF start = new PointF();
	private PointF mid = new PointF();
	float oldDist = 1f;
	float zoom = 0f;
	int m = 0;
	SharedPreferences sp;
	float scaleWidth;
	float scaleHeight;
	Bitmap photoBitmap;
	SeekBar seekbar;
	
	/**
	 * Builds a new interstitial on each call with this activity as listener, so onAdLoaded shows
	 * it on arrival and onError falls back.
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
		// The null checks cover fields that were never set; adViewFB is not assigned in this
		// class.
		if (interstitialAd_fb != null) {
			interstitialAd_fb.destroy();
		}
		if (adViewFB != null) {
			adViewFB.destroy();
		}
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
			MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL);
		
		
		setContentView(R.layout.activity_main);
		// The request starts before the check below, so it is made even when the screen redirects
		// to Second at once; onDestroy releases it.
		loadInterstitialAdFB();
		pinchView = (MultiTouchView) findViewById(R.id.canvas_view);
		
		
		buttonClickeffect = new AlphaAnimation(1F, 0.2F);

		// Reads what the static views in Wallpapers and Second currently show. A process restarted
		// with this screen restored has none, so the user picks again from the dress grid.
		if (Wallpapers.image == null || Second.chosenDress == null) {
			startActivity(new Intent(this, Second.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			finish();
			return;
		}
		Wallpapers.image.setDrawingCacheEnabled(true);
		// Takes the bitmap each view last rendered on its own screen instead of decoding the
		// source again.
		photoBitmap = Wallpapers.image.getDrawingCache();
		Second.chosenDress.setDrawingCacheEnabled(true);
		dressBitmap = Second.chosenDress.getDrawingCache();

		AdView adView = (AdView) this.findViewById(R.id.am_bann4_suits);
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	
		saves_btn = (LinearLayout) findViewById(R.id.saves_suits_id);
		saves_btn.setOnClickListener(this);

		
		img = (ImageView) findViewById(R.id.imageView1);
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		// FIT_XY stretches the dress to the view's bounds without keeping its aspect ratio.
		img.setImageBitmap(dressBitmap);

		zoomins = AnimationUtils.loadAnimation(this, R.xml.zoomin);
		zoomouts = AnimationUtils.loadAnimation(this, R.xml.zoomout);

		// Each setAnimation call replaces the previous one, so only zoomouts stays attached;
		// neither is started here.
		pinchView.setAnimation(zoomins);
		pinchView.setAnimation(zoomouts);
		pinchView.setPinchWidget(photoBitmap);

	}

	@Override
	public void onClick(View v) {
		v.startAnimation(buttonClickeffect);
		switch (v.getId()) {

		case R.id.saves_suits_id:
			// Render the composed layout into a bitmap, store it and open the share screen
			View content = findViewById(R.id.llf);
			// Captures the llf container as it is drawn at the moment of the tap.
			content.setDrawingCacheEnabled(true);
			composedBitmap = content.getDrawingCache();
			progressDialog = ProgressDialog.show(this, "", "Loading...Please Wait");
			// A separate thread closes the dialog after ten seconds; the saving below runs at once
			// on the UI thread and does not wait for it.
			new Thread() {

				public void run() {

					try {

						sleep(10000);

					} catch (Exception e) {

						Log.e("tag", e.getMessage());

					}

					// dismiss the progressdialog

					progressDialog.dismiss();

				}

			}.start();

			File directory = new ContextWrapper(this.getApplicationContext())
					.getDir("imageDir", MODE_PRIVATE);

			File file = new File(directory, "image_suits" + ".png");

			// Each save replaces the picture of the one before.
			file.delete();
			// The file still exists here only if the delete failed; then the old picture stays and
			// nothing new is written.
			if (!file.exists()) {
				try {
					file.createNewFile();
					FileOutputStream ostream = new FileOutputStream(file);

					// PNG is lossless, so the quality argument of 10 is ignored.
					composedBitmap.compress(Bitmap.CompressFormat.PNG, 10, ostream);

					ostream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}

			content.invalidate();

			// No extras are passed; the picture reaches the next screen only through
			// composedBitmap and the saved file.
			Intent i = new Intent(this, Allshare.class);
			startActivity(i);
			break;
		}
	}

	void ZoomOut(float d) {
		d = d - 0.01f;
	}
	
	@Override
	public void onBackPressed() {

		// Back opens Wallpapers again, and super.onBackPressed then finishes this screen.
		Intent intent = new Intent(getApplicationContext(), Wallpapers.class);
		startActivity(intent);
		super.onBackPressed();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.getId();

		return false;
	}

	@Override
	public void onInterstitialDisplayed(Ad arg0) {

	}

	@Override
	public void onInterstitialDismissed(Ad arg0) {

	}

	@Override
	public void onAdClicked(Ad arg0) {

	}

	@Override
	public void onAdLoaded(Ad arg0) {
		interstitialAd_fb.show();

	}

	@Override
	public void onError(Ad arg0, AdError arg1) {
		// Any load failure falls back to a MobileCore interstitial, shown with no listener.
		MobileCore.showInterstitial(this, null);

	}

}
