/*
 * Runs a landscape screen with two independent parts: a rotating info banner and a play/stop
 * button for a live RTSP stream. A Timer thread ticks every few seconds and posts to a main-thread
 * Handler, which calls AnimateandSlideShow to change both the banner image and the action a tap on
 * it performs. When online, tapping the button either stops playback or calls init, which sets the
 * stream path. The VideoView then calls back onPrepared to start playback or onError to restore
 * the idle look, and both re-enable the button. onDestroy stops playback and cancels the timer.
 */
package com.alvidor.tim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.util.Timer;
import java.util.TimerTask;

public class AlviDor extends Activity implements MediaPlayer.OnErrorListener,MediaPlayer.OnPreparedListener,View.OnClickListener{
	private VideoView vv;	
	private Button onoff;
	private ImageView logo;
	private TextView textloading;
	private boolean init=false;
	private TextView infoguide1;
	private Button category;
	private Button schedule;
	private Button info;
	private ImageView slide;
	private Button fb;
	private Button tt;
	private Button email;
	View menumenu;
	/**
	 * Banner images in display order; the position of each image decides which tap action
	 * AnimateandSlideShow attaches while it is shown.
	 */
	public int[] infoslide={R.drawable.info1a,R.drawable.info2a,R.drawable.info3a,R.drawable.info4a};
	/**
	 * Index of the next banner image to show; it runs from 0 to infoslide.length between ticks and
	 * is wrapped at the start of each tick.
	 */
	int currentimageindex=0;
	private Timer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Orientation and the no-title feature are requested before setContentView, which the
		// window feature request requires.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Created on the main thread, so runnables posted to it from the timer thread run on the
		// main thread, where views may be changed.
		final Handler mHandler = new Handler();
		slide = (ImageView) findViewById(R.id.imageView2);

		// Create runnable for posting
		final Runnable mUpdateResults = new Runnable() {
			public void run() {
				AnimateandSlideShow();
			}
		};
		int delay = 1000; // delay for 1 sec.

		int period = 3000; // repeat every 3 sec.

		timer = new Timer();

		// The first tick comes after 1000 ms, then one every 3000 ms: images 0, 1, 2 and 3 appear
		// at 1 s, 4 s, 7 s and 10 s, and image 0 returns at 13 s.
		timer.scheduleAtFixedRate( new TimerTask(){ public void run() { mHandler.post(mUpdateResults);}}, delay, period);


		vv = (VideoView) findViewById(R.id.videoView1);
		logo=(ImageView) findViewById(R.id.imageView1);		
		onoff=(Button) findViewById(R.id.onoff);
		textloading=(TextView) findViewById(R.id.textView1);
		textloading.setVisibility(View.INVISIBLE);
		infoguide1=(TextView) findViewById(R.id.infoguide1);
		// This activity handles both player callbacks itself, so preparation success and failure
		// arrive at onPrepared and onError below.
		vv.setOnErrorListener(this);
		vv.setOnPreparedListener(this);
		onoff.setOnClickListener(this);			
	}

	/**
	 * Each tick swaps both the image and its click listener, so a tap acts on the image currently
	 * shown: 0 and 1 open web pages, 2 opens an email chooser, 3 opens AlviDorInfoDaqu. The
	 * index is wrapped before use.
	 */
	private void AnimateandSlideShow() {
		if (currentimageindex==infoslide.length) {
			currentimageindex = 0;
		} 
		slide.setImageResource(infoslide[currentimageindex]);
		if (currentimageindex == 0)
			slide.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					// The listener is only ever set on the banner view, so this case is the one
					// that is reached.
					switch(arg0.getId()){
					case R.id.imageView2:
						vv.setVideoPath("");
						Intent ifb = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/profile.php?id=000000000000000"));
						startActivity(ifb);
						break;
					}
				}
			});
		if (currentimageindex == 1)
			slide.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					switch(arg0.getId()){
					case R.id.imageView2:
						vv.setVideoPath("");
						Intent itt = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.twitter.com/streamora"));
						startActivity(itt);
						break;						
					}
				}
			});
		if (currentimageindex == 2) 
			slide.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					switch(arg0.getId()){
					case R.id.imageView2:
						final Intent emailIntent = new Intent(Intent.ACTION_SEND);
						emailIntent.setType("plain/text");
						emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"info@streamora.example"});
						emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
						emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
						startActivity(Intent.createChooser(emailIntent, "Kirim email"));
						break;						
					}
				}
			});
		if (currentimageindex == 3) 
			slide.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					switch(arg0.getId()){
					case R.id.imageView2:
						startActivity(new Intent(getApplicationContext(), AlviDorInfoDaqu.class));
						break;
					}			
				}
			});		
		// Advanced after the listener is chosen, so after image 3 the index is 4 and the next tick
		// wraps it back to 0.
		currentimageindex++;
		Animation animation = new AlphaAnimation(1.0F, 1.0F);
		slide.startAnimation(animation);
	}	

	/**
	 * Giving the VideoView a path starts preparation in the background; the result arrives later
	 * through onPrepared or onError, and until then the loading text replaces the logo and guide.
	 */
	public void init(){	
		init=true;
		vv.setVideoPath("rtsp://203.0.113.10:1935/streamora/BBStream");
		vv.requestFocus();		
		textloading.setVisibility(View.VISIBLE);
		logo.setVisibility(View.INVISIBLE);
		infoguide1.setVisibility(View.INVISIBLE);
	}

	/**
	 * A stream with no picture reports 0 width or height, so the logo stays visible for it; the
	 * size listener applies the same rule when the dimensions change after preparation.
	 */
	public void onPrepared(MediaPlayer mp){
		int h = mp.getVideoHeight();
		int w = mp.getVideoWidth();
		if(h!=0 && w!=0){
			logo.setVisibility(View.INVISIBLE);
		}
		else{
			logo.setVisibility(View.VISIBLE);
		}
		mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
			public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
				if(width!=0 && height!=0){
					logo.setVisibility(View.INVISIBLE);
				}
				else{
					logo.setVisibility(View.VISIBLE);
				}
			}
		});
		// Playback starts only here, after preparation; re-enabling the button undoes the disable
		// that onClick applies while the stream loads.
		vv.start();
		textloading.setVisibility(View.INVISIBLE);
		onoff.setEnabled(true);
	}

	/**
	 * Restores the stopped look so the user can try again. Returning false reports the error as
	 * unhandled, so the player's default error handling still runs.
	 */
	public boolean onError(MediaPlayer mp, int what, int extra){
		logo.setVisibility(View.VISIBLE);
		textloading.setVisibility(View.INVISIBLE);
		onoff.setBackgroundResource(R.drawable.on);
		onoff.setEnabled(true);
		return false;
	}

	/**
	 * Counts the device as online whenever an active network is reported; the connection state of
	 * that network is not examined.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm.getActiveNetworkInfo();

		if(net != null) {
			return true;
		}
		return false;

	}

	protected void onPause() {
		super.onPause();		
	}

	protected void onStart() {
		super.onStart();		
	}

	protected void onResume() {
		super.onResume();		
	}

	protected void onRestart() {
		super.onRestart();		
	}	

	@Override
	protected void onStop() {
		super.onStop();		
	}

	@Override
	protected void onDestroy() {	
		// Stopping playback and cancelling the timer ends both the stream and any further banner
		// ticks once the activity is destroyed.
		vv.stopPlayback();
		timer.cancel();
		super.onDestroy();		
	}

	/**
	 * When offline only the toast is shown. When online, a playing stream is stopped; otherwise
	 * init starts preparing it and the button stays disabled until onPrepared or onError.
	 */
	public void onClick(View v){
		if (isOnline() == false) {
			Toast.makeText(this, "Internet connection problem", 100).show();
		}
		if (isOnline() == true)
			switch(v.getId()){
			case R.id.onoff:
				if(vv.isPlaying()){
					vv.stopPlayback();
					runOnUiThread(new Runnable() {
						public void run(){
							// The button art tracks the player state: the on drawable while
							// stopped, off0 while the stream is loading or playing.
							onoff.setBackgroundResource(R.drawable.on);
							logo.setVisibility(View.VISIBLE);
							textloading.setVisibility(View.INVISIBLE);
						}
					});
				}
				else	{
					init();
					runOnUiThread(new Runnable() {
						public void run(){
							onoff.setBackgroundResource(R.drawable.off0);
							onoff.setEnabled(false);
						}
					});
				}	
				break;		
			}
	}
}
