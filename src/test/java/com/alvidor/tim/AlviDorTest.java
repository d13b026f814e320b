/*
 * Robolectric tests of the streaming screen, each on a fresh resumed activity. Playback is driven
 * by calling the prepared and error listeners that `VideoView`'s shadow captured, and the size
 * listener that `Stream` captures. The tests check the logo, loading text, button drawable and
 * enabled state, the offline toast, and cleanup on destroy. They also check the info-image
 * rotation, whose timed changes are reached with real sleeps through
 * `YufusMansurSlideTest.idleAt`.
 */
package com.alvidor.tim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** Turning the stream on and off, and the info images; the tests play the media framework's part through AlviDor's listeners. */
@RunWith(RobolectricTestRunner.class)
public class AlviDorTest {

	/** A prepared stream of a given size that keeps the size listener AlviDor sets on it. */
	static class Stream extends MediaPlayer {
		final int width;
		final int height;
		/**
		 * Stays null until AlviDor registers a size listener while handling preparation; the
		 * size-change test calls it directly and depends on that registration.
		 */
		OnVideoSizeChangedListener sizeListener;

		Stream(int width, int height) {
			this.width = width;
			this.height = height;
		}

		/**
		 * Fixed sizes let the prepared handler see a stream with video, such as 640 by 360, or
		 * without it, as 0 by 0, with no real media.
		 */
		@Override
		public int getVideoWidth() {
			return width;
		}

		@Override
		public int getVideoHeight() {
			return height;
		}

		/**
		 * Keeps the listener instead of handing it to the native player, so a test can fire size
		 * changes itself.
		 */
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

	/**
	 * Acts as if preparation finished, by handing a fake player to the listener AlviDor set on the
	 * video view; the tests call it only after a tap has set the path.
	 */
	Stream prepare(int width, int height) {
		Stream stream = new Stream(width, height);
		shadowOf(video).getOnPreparedListener().onPrepared(stream);
		return stream;
	}

	@Test
	public void onlineTapsStartThenStopTheStream() {
		// Robolectric reports a network by default, so this tap takes the online path.
		onoff.performClick();
		assertEquals("rtsp://203.0.113.10:1935/streamora/BBStream", shadowOf(video).getVideoPath());
		assertEquals(View.VISIBLE, loading.getVisibility());
		assertEquals(View.INVISIBLE, logo.getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.infoguide1).getVisibility());
		// The background's source resource shows which button image the tap chose.
		assertEquals(R.drawable.off0, shadowOf(onoff.getBackground()).getCreatedFromResId());
		// The button stays disabled until preparation, so a second tap cannot restart the stream
		// mid-load.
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
		// No active network sends the tap down the offline branch.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		onoff.performClick();
		assertEquals("Internet connection problem", ShadowToast.getTextOfLatestToast());
		// A null path proves that no stream was started.
		assertNull(shadowOf(video).getVideoPath());
		assertTrue(onoff.isEnabled());
	}

	@Test
	public void streamReportsDecideTheLogo() {
		onoff.performClick();
		// The player passed here only fills the argument; the error must restore the idle screen
		// and re-enable the button.
		shadowOf(video).getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		assertEquals(View.VISIBLE, logo.getVisibility());
		assertEquals(View.INVISIBLE, loading.getVisibility());
		assertEquals(R.drawable.on, shadowOf(onoff.getBackground()).getCreatedFromResId());
		assertTrue("a failed stream can be tried again", onoff.isEnabled());

		// A prepared stream of 0 by 0 keeps the logo up; later size reports switch it, with 640 by
		// 360 hiding it and 0 by 0 showing it again.
		Stream stream = prepare(0, 0);
		assertEquals(View.VISIBLE, logo.getVisibility());
		stream.sizeListener.onVideoSizeChanged(stream, 640, 360);
		assertEquals(View.INVISIBLE, logo.getVisibility());
		stream.sizeListener.onVideoSizeChanged(stream, 0, 0);
		assertEquals(View.VISIBLE, logo.getVisibility());
	}

	@Test
	public void leavingTheScreenStopsPlaybackAndTheInfoImages() throws Exception {
		onoff.performClick();
		prepare(640, 360);
		controller.pause().stop().destroy();
		assertEquals(ShadowVideoView.STOP, shadowOf(video).getCurrentVideoState());
		// Waits 1.5 s and runs anything posted; the image view still holds no drawable, so no
		// rotation reached it after destroy.
		YufusMansurSlideTest.idleAt(System.nanoTime(), 1500);
		assertNull(((ImageView) screen.findViewById(R.id.imageView2)).getDrawable());
	}

	@Test
	public void infoImagesRotateAndEachTapOpensItsTarget() throws Exception {
		// Taken just after setup, so the offsets are measured from about when the activity's Timer
		// began.
		long started = System.nanoTime();
		ImageView info = screen.findViewById(R.id.imageView2);
		// Each check comes half a second after an expected change, for example index 2 at 7500 ms
		// expects `info3a`. The fifth check wraps back to the first image.
		int[] shown = {R.drawable.info1a, R.drawable.info2a, R.drawable.info3a, R.drawable.info4a, R.drawable.info1a};
		Intent[] opened = new Intent[shown.length];
		for (int i = 0; i < shown.length; i++) {
			YufusMansurSlideTest.idleAt(started, 1500 + 3000 * i);
			assertEquals("image at " + (1 + 3 * i) + " s", shown[i], shadowOf(info.getDrawable()).getCreatedFromResId());
			info.performClick();
			// Pops the intent the tap recorded, so each slot holds only that tap's result.
			opened[i] = shadowOf(screen).getNextStartedActivity();
			// The first tap also sets the video's path to an empty string.
			if (i == 0) assertEquals("", shadowOf(video).getVideoPath());
		}

		assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
		assertEquals("http://www.facebook.com/profile.php?id=000000000000000", opened[0].getDataString());
		assertEquals(Intent.ACTION_VIEW, opened[1].getAction());
		assertEquals("http://www.twitter.com/streamora", opened[1].getDataString());
		// The third image opens a chooser titled for email, wrapping a send intent with one
		// recipient.
		assertEquals(Intent.ACTION_CHOOSER, opened[2].getAction());
		assertEquals("Kirim email", opened[2].getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent email = opened[2].getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertArrayEquals(new String[]{"info@streamora.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// The fourth image opens the info activity by its explicit component.
		assertEquals(AlviDorInfoDaqu.class.getName(), opened[3].getComponent().getClassName());
		// After the wrap, the fifth tap opens the same address as the first.
		assertEquals(opened[0].getDataString(), opened[4].getDataString());
	}
}
