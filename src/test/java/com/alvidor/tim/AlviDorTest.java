package com.alvidor.tim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** The stream on/off job; the tests play the media framework's part through AlviDor's listeners. */
@RunWith(RobolectricTestRunner.class)
public class AlviDorTest {

	/** A prepared stream of a given size that keeps the size listener AlviDor sets on it. */
	static class Stream extends MediaPlayer {
		final int width;
		final int height;
		OnVideoSizeChangedListener sizeListener;

		Stream(int width, int height) {
			this.width = width;
			this.height = height;
		}

		@Override
		public int getVideoWidth() {
			return width;
		}

		@Override
		public int getVideoHeight() {
			return height;
		}

		@Override
		public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
			sizeListener = listener;
		}
	}

	ActivityController<AlviDor> controller;
	AlviDor screen;
	VideoView video;
	Button onoff;
	View logo;
	View loading;

	@Before
	public void open() {
		controller = Robolectric.buildActivity(AlviDor.class).setup();
		screen = controller.get();
		video = screen.findViewById(R.id.videoView1);
		onoff = screen.findViewById(R.id.onoff);
		logo = screen.findViewById(R.id.imageView1);
		loading = screen.findViewById(R.id.textView1);
	}

	Stream prepare(int width, int height) {
		Stream stream = new Stream(width, height);
		shadowOf(video).getOnPreparedListener().onPrepared(stream);
		return stream;
	}

	@Test
	public void onlineTapsStartThenStopTheStream() {
		onoff.performClick();
		assertEquals("rtsp://203.0.113.10:1935/streamora/BBStream", shadowOf(video).getVideoPath());
		assertEquals(View.VISIBLE, loading.getVisibility());
		assertEquals(View.INVISIBLE, logo.getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.infoguide1).getVisibility());
		assertEquals(R.drawable.off0, shadowOf(onoff.getBackground()).getCreatedFromResId());
		assertFalse(onoff.isEnabled());

		prepare(640, 360);
		assertTrue(video.isPlaying());
		assertEquals(View.INVISIBLE, loading.getVisibility());
		assertEquals(View.INVISIBLE, logo.getVisibility());
		assertTrue(onoff.isEnabled());

		onoff.performClick();
		assertFalse(video.isPlaying());
		assertEquals(R.drawable.on, shadowOf(onoff.getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, logo.getVisibility());
		assertEquals(View.INVISIBLE, loading.getVisibility());
	}

	@Test
	public void offlineTapOnlyShowsTheToast() {
		ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		onoff.performClick();
		assertEquals("Internet connection problem", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(video).getVideoPath());
		assertTrue(onoff.isEnabled());
	}

	@Test
	public void streamReportsDecideTheLogo() {
		onoff.performClick();
		shadowOf(video).getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		assertEquals(View.VISIBLE, logo.getVisibility());
		assertEquals(View.INVISIBLE, loading.getVisibility());

		Stream stream = prepare(0, 0);
		assertEquals(View.VISIBLE, logo.getVisibility());
		stream.sizeListener.onVideoSizeChanged(stream, 640, 360);
		assertEquals(View.INVISIBLE, logo.getVisibility());
		stream.sizeListener.onVideoSizeChanged(stream, 0, 0);
		assertEquals(View.VISIBLE, logo.getVisibility());
	}

	@Test
	public void leavingTheScreenStopsPlayback() {
		onoff.performClick();
		prepare(640, 360);
		controller.pause().stop().destroy();
		assertEquals(ShadowVideoView.STOP, shadowOf(video).getCurrentVideoState());
	}
}
