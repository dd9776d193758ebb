/*
 * Tests the first screen: the sample apps' rows, icons and system marks, and the system-app
 * setting. It also covers the adapter's bitmap cache and what the default uncaught-exception
 * handler does.
 */
package rentalia.android.fastuninstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rentalia.android.common.Common;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void installApps() throws Exception {
		Launch.installSampleApps();
	}

	@Test
	public void listsInstalledAppsWithIconsAndMarksSystemApps() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNotNull(RootUninstallerApplication.font);
		// Notes is 1310720 bytes, shown as 1.25 MB, and Clock carries the system mark under the
		// default setting.
		assertTrue(Launch.rows(activity).contains("Notes | 01/03/2026 | 1.25 MB"));
		assertTrue(Launch.rows(activity).contains("Clock | 15/06/2024 | 2.00 MB | system"));
		ListView list = activity.getListView();
		ImageView icon = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.app_icon);
		// Icons load on a background pool and arrive through the main looper, so this waits up to
		// 100 rounds of 20 ms, running pending main-thread tasks each round.
		for (int i = 0; i < 100 && icon.getDrawable() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(icon.getDrawable());
	}

	@Test
	public void iconCacheKeepsTheFirstBitmapForAName() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ApplicationAdapter adapter = (ApplicationAdapter) activity.getListView().getAdapter();
		Bitmap first = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// A second bitmap under the same name is ignored, and the first stays.
		adapter.addBitmapToMemoryCache("com.example.notes", first);
		adapter.addBitmapToMemoryCache("com.example.notes", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
		assertSame(first, adapter.getBitmapFromMemCache("com.example.notes"));
	}

	@Test
	public void leavesSystemAppsOutWhenTheSettingIsOff() {
		// With the setting stored as off, system apps are left out while user apps stay.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean(Common.SHOW_SYSTEM_APP, false).commit();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(Launch.rows(activity).contains("Camera Plus | 20/11/2025 | 0.50 MB"));
		assertTrue(Launch.rows(activity).stream().noneMatch(row -> row.startsWith("Clock")));
	}

	@Test
	public void crashOffersAMailWithDeviceInfoAndEveryCause() {
		// Calls the handler directly with a nested cause; the mail text must begin with the debug
		// header and name both exceptions.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
				new RuntimeException("outer failure", new IllegalStateException("inner cause")));
		Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		String text = mail.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.startsWith("Debug-infos:"));
		assertTrue(text.contains("RuntimeException: outer failure"));
		assertTrue(text.contains("IllegalStateException: inner cause"));
	}
}
