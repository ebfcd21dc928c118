package com.ia2.cop.commando.suit.police;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Home screen and launcher; Wallpapers' back key returns here. Start opens the dress grid.
 */
public class HomePageSuits extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_page_suits);
		findViewById(R.id.start_id).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(this, Second.class));
	}
}
