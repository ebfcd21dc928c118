package com.ia2.cop.commando.suit.police;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

/**
 * Share screen opened after Save: shows the composed picture that MainActivity left in its static
 * composedBitmap and sends it to another app.
 */
public class Allshare extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allshare);
		((ImageView) findViewById(R.id.share_image_id)).setImageBitmap(MainActivity.composedBitmap);
		findViewById(R.id.share_btn_id).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Other apps read the picture through the content URI that MediaStore gives it.
		String url = MediaStore.Images.Media.insertImage(getContentResolver(),
				MainActivity.composedBitmap, "image_suits", null);
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
		startActivity(Intent.createChooser(share, "Share via"));
	}
}
