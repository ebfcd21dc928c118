/*
 * Lets the user supply the photo for the composition, from the gallery or the camera. onCreate
 * binds the static, hidden ImageView image. onActivityResult puts the returned picture into it and
 * only then starts MainActivity, which reads image's drawing cache, so that order matters. The two
 * sources are told apart by their request codes, 1 for the gallery and CAMERA_REQUEST for the
 * camera. Ads follow the same load-then-show pattern with a MobileCore fallback.
 */
package com.ia2.cop.commando.suit.police;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ironsource.mobilcore.MobileCore;

public class Wallpapers extends Activity implements View.OnClickListener,
		InterstitialAdListener {

	/**
	 * Reassigned in every onCreate, so it refers to the view of the most recent instance;
	 * MainActivity reads it.
	 */
	public static ImageView image;
	/**
	 * Must differ from the gallery's request code of 1, since onActivityResult separates the
	 * results by code alone.
	 */
	private static final int CAMERA_REQUEST = 1888;
	AdRequest adRequest;
	Bitmap bmp;
	
	LinearLayout gallery_suit,camera_suit;
	private AlphaAnimation buttonClickEffect;
	TextView select_text,gall_text,cam_text;
	Typeface serifFace;


	public static final String interstitialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID_WALLPAPERS";
	
	private com.facebook.ads.InterstitialAd interstitialAd_fb;
	com.facebook.ads.AdView adViewFB;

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
		if (interstitialAd_fb != null) {
			interstitialAd_fb.destroy();
		}
		if (adViewFB != null) {
			adViewFB.destroy();
		}
		super.onDestroy();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL);
		setContentView(R.layout.middleactivity);
		loadInterstitialAdFB();
		

		buttonClickEffect = new AlphaAnimation(1F, 0.2F);
		select_text = (TextView) findViewById(R.id.headd_select_text_camgal_id);
		gall_text = (TextView) findViewById(R.id.text_gall_id);
		cam_text = (TextView) findViewById(R.id.text_cam_id);

		AdView banner = (AdView) this.findViewById(R.id.am_3_suits);
		adRequest = new AdRequest.Builder().build();
		banner.loadAd(adRequest);
		
		
		serifFace = Typeface.createFromAsset(getAssets(),"fonts/DroidSerif-BoldItalic.ttf");
		select_text.setTypeface(serifFace);
		gall_text.setTypeface(serifFace);
		cam_text.setTypeface(serifFace);

		gallery_suit = (LinearLayout) findViewById(R.id.suit_gal_id);
		camera_suit = (LinearLayout) findViewById(R.id.suit_cam_id);

		image = (ImageView) findViewById(R.id.image);
		// Kept hidden; it only holds the photo for MainActivity.
		image.setVisibility(ImageView.INVISIBLE);

		camera_suit.setOnClickListener(this);
		gallery_suit.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		v.startAnimation(buttonClickEffect);
		switch (v.getId()) {

		case R.id.suit_gal_id:

			Intent pickPhoto = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(pickPhoto, 1);
			break;

		case R.id.suit_cam_id:
			Intent cameraIntent = new Intent(
					android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			// With no EXTRA_OUTPUT the camera returns only a small thumbnail bitmap in the data
			// extra, read in onActivityResult.
			startActivityForResult(cameraIntent, CAMERA_REQUEST);

			break;
		}
	}

	protected void onActivityResult(int requestCode, int resultcode,
			Intent intent) {
		super.onActivityResult(requestCode, resultcode, intent);
		// A cancelled capture skips this block and the screen stays open.
		if (requestCode == CAMERA_REQUEST && resultcode == Activity.RESULT_OK) {
			bmp = (Bitmap) intent.getExtras().get("data");
			image.setImageBitmap(bmp);
			Intent i = new Intent(this, MainActivity.class);
			startActivity(i);
		}

		// A separate if rather than else; the codes differ, so at most one block runs per result.
		if (requestCode == 1) {

			if (intent != null && resultcode == Activity.RESULT_OK) {
				Uri selectedImage = intent.getData();

				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);

				// The query may give no cursor, no row or no path column, as for photo picker URIs.
				if (cursor != null) {
					boolean found = cursor.moveToFirst();

					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					// The path is read only when a row and the column exist; the photo itself is
					// loaded from the URI below, so it does not depend on this path.
					String picturePath = found && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
					cursor.close();
				}
				// setImageURI decodes the image on the UI thread before MainActivity starts.
				image.setImageURI(selectedImage);
				Intent i = new Intent(this, MainActivity.class);
				startActivity(i);

			} else {
				// A cancel or a missing result leaves the user on this screen.
				Log.d("Status:", "Photopicker canceled");
			}
		}

	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(getApplicationContext(),
				HomePageSuits.class);
		// If HomePageSuits is already in the task, CLEAR_TOP closes the activities above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		super.onBackPressed();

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
		// A failed load falls back to a MobileCore interstitial.
		MobileCore.showInterstitial(this, null);
		
	}

}
