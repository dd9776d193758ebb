/*
 * Tests the settings dialog and the memory panel. openSettings drives the options menu as the
 * system would and returns the dialog it shows. The memory tests set fake RAM and disk figures
 * before the screen starts, since the panel reads them when the screen resumes.
 */
package rentalia.android.fastuninstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import rentalia.android.common.Common;

@RunWith(RobolectricTestRunner.class)
public class SettingsMemoryTest {

	@Before
	public void installApps() throws Exception {
		Launch.installSampleApps();
	}

	private Dialog openSettings(MainActivity activity) {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(R.id.action_settings));
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void okSavesTheSettingsAndTheListFollowsThem() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Dialog settings = openSettings(activity);
		// Cancel leaves the saved settings and the list as they were, so Clock, a system app, is
		// still listed.
		settings.findViewById(R.id.radio_btn_show_system_app).performClick();
		settings.findViewById(R.id.tv_cancel_dialog_settings_question).performClick();
		assertFalse(settings.isShowing());
		assertTrue(Launch.position(activity, "Clock") >= 0);

		settings = openSettings(activity);
		// The same click followed by OK saves the change, and the list reloads without Clock.
		settings.findViewById(R.id.radio_btn_show_system_app).performClick();
		settings.findViewById(R.id.tv_ok_dialog_settings_question).performClick();
		assertFalse(settings.isShowing());
		assertEquals(-1, Launch.position(activity, "Clock"));
	}

	private String usage(MainActivity activity, int progressBar, int text) {
		return ((ProgressBar) activity.findViewById(progressBar)).getProgress() + " "
				+ ((TextView) activity.findViewById(text)).getText();
	}

	@Test
	@Config(qualifiers = "w480dp-h900dp")
	public void tallScreensShowMemoryAndStorageUseInPercent() {
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// 2048 of 3072 MB in use is 66.7%, shown as 66, so the share is cut down, not rounded.
		memory.totalMem = 3072L * 1048576;
		memory.availMem = 1024L * 1048576;
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		// registerStats takes total, free and available blocks. 786432 of 1048576 used is 75%, and
		// 104858 of 1048576 used on external storage is 10%.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1048576, 262144, 262144);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1048576, 943718, 943718);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.processbar_ll).getVisibility());
		assertEquals("66 66%", usage(activity, R.id.RAMProcess, R.id.etMem));
		assertEquals("75 75%", usage(activity, R.id.InternalProcess, R.id.tvInternal));
		assertEquals("10 10%", usage(activity, R.id.ExternalProcess, R.id.tvExternal));
	}

	@Test
	@Config(qualifiers = "w480dp-h900dp")
	public void thePanelIsHiddenWhenShowMemoryIsOff() {
		// A stored false overrides the tall-screen default.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean(Common.SHOW_MEMORY, false).commit();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.GONE, activity.findViewById(R.id.processbar_ll).getVisibility());
	}
}
