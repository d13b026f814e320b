/*
 * Opens the info activity, checks the opening page's title and text, then taps next seven times
 * and back six times, comparing the shown strings with the activity's `judulinfo` and `konten`
 * arrays at each step. A last back tap on the first page finishes the activity.
 */
package com.alvidor.tim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The info pages: next and back page through the seven titles and texts. */
@RunWith(RobolectricTestRunner.class)
public class AlviDorInfoDaquTest {

	@Test
	public void nextAndBackPageThroughTheSevenPagesAndBackOnTheFirstCloses() {
		// `setup()` drives the activity through create, start and resume, so the views exist and
		// the first page is already filled in.
		AlviDorInfoDaqu pages = Robolectric.buildActivity(AlviDorInfoDaqu.class).setup().get();
		TextView judul = pages.findViewById(R.id.judul);
		TextView penjelasan = pages.findViewById(R.id.penjelasan);
		View back = pages.findViewById(R.id.back);
		View next = pages.findViewById(R.id.next);
		assertEquals("Free Membership Streamora", judul.getText().toString());
		assertTrue(penjelasan.getText().toString().startsWith("Untuk Membership ini adalah Gratis"));

		for (int page = 1; page <= 7; page++) {
			next.performClick();
			// Taps 1 to 6 land on pages 1 to 6, and the seventh tap must stay on the last page;
			// for example, page 7 gives `min(7, 6) = 6`, so next never runs past index 6.
			int shown = Math.min(page, 6);
			assertEquals(pages.judulinfo[shown], judul.getText().toString());
			assertEquals(pages.konten[shown], penjelasan.getText().toString());
		}
		assertEquals("Payment History", judul.getText().toString());

		// Starts at 5 because the forward loop leaves the screen on index 6, and each back tap
		// steps down one until index 0.
		for (int page = 5; page >= 0; page--) {
			back.performClick();
			assertEquals(pages.judulinfo[page], judul.getText().toString());
			assertEquals(pages.konten[page], penjelasan.getText().toString());
		}
		// Checking not-finishing first proves that this next tap, on the first page, is the one
		// that closes the activity.
		assertFalse(pages.isFinishing());
		back.performClick();
		assertTrue(pages.isFinishing());
		// Closing does not change the page, so the first title stays shown.
		assertEquals("Free Membership Streamora", judul.getText().toString());
	}
}
