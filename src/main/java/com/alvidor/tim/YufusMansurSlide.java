package com.alvidor.tim;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Landscape splash screen that cycles the four slide images as its background; a tap anywhere on
 * it opens AlviDor.
 */
public class YufusMansurSlide extends Activity{

	LinearLayout slide;
	ImageView slidingimage;
	public int[] img={R.drawable.slide0,R.drawable.slide1,R.drawable.slide2,R.drawable.slide3};
	int currentimageindex=0;
	Timer timer;

	@Override
	public void onCreate(Bundle savedInstanceState){

		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// requestWindowFeature must be called before setContentView, otherwise Android throws when
		// the title bar is removed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slide);
		final Handler mHandler = new Handler();
		slide=(LinearLayout) findViewById(R.id.slide);
		slide.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				switch(arg0.getId()){
				case R.id.slide:
					startActivity(new Intent(getApplicationContext(), AlviDor.class));			
					break;				
				}			
			}			
		});

		// Create runnable for posting
		final Runnable mUpdateResults = new Runnable() {
			public void run() {
				AnimateandSlideShow();
			}
		};
		int delay = 1000; // delay for 1 sec.

		int period = 2000; // repeat every 2 sec.

		timer = new Timer();

		// TimerTask runs on the Timer's own thread, so it only posts to mHandler, which was
		// created on the UI thread; the view changes happen there. The first image appears after 1
		// s, then every 2 s: 1 s, 3 s, 5 s, 7 s, back to slide0 at 9 s.
		timer.scheduleAtFixedRate( new TimerTask(){ public void run() { mHandler.post(mUpdateResults);}}, delay, period);
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	private void AnimateandSlideShow() {
		// The index is wrapped before it is used, so it ranges 0..img.length between calls.
		if (currentimageindex==img.length) {
			currentimageindex = 0;
		} 
		slide.setBackgroundResource(img[currentimageindex]);
		currentimageindex++;
		Animation animation = new AlphaAnimation(1.0F, 1.0F);
		slide.startAnimation(animation);
	}	
}
