/*
 * Tests the rating prompt shown on back. leaveAndChoose opens a screen, presses back, picks one
 * option and checks that the screen is finishing. promptsOnLeaving opens a second screen in the
 * same test, presses back and counts every dialog shown so far, so the count tells whether the
 * first choice was stored.
 */
package rentalia.android.fastuninstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateTest {

	private MainActivity leaveAndChoose(int choice) {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(choice).performClick();
		assertTrue(activity.isFinishing());
		return activity;
	}

	private int promptsOnLeaving() {
		Robolectric.buildActivity(MainActivity.class).setup().get().onBackPressed();
		return ShadowDialog.getShownDialogs().size();
	}

	@Test
	public void rateNowOpensTheStorePage() {
		Intent store = shadowOf(leaveAndChoose(R.id.rate_now_tv)).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=rentalia.android.fastuninstaller", store.getDataString());
		// Rating stores the status, so the second back shows no new dialog.
		assertEquals(1, promptsOnLeaving());
	}

	@Test
	public void laterClosesAndAsksAgainNextTime() {
		assertNull(shadowOf(leaveAndChoose(R.id.rate_later_tv)).getNextStartedActivity());
		// Later stores nothing, so the second back prompts again.
		assertEquals(2, promptsOnLeaving());
	}

	@Test
	public void neverClosesAndBackNoLongerAsks() {
		leaveAndChoose(R.id.do_not_rate_tv);
		assertEquals(1, promptsOnLeaving());
	}
}
