/*
 * Tests the long-press actions on the sample apps. longPress calls the list's long-click listener
 * directly and takes the dialog it opened. choose clicks one option and returns the next activity
 * the screen started, or null when none was started. The backup tests check the copied file on
 * Robolectric's external storage and the toasts shown.
 */
package rentalia.android.fastuninstaller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LongClickTest {
	private MainActivity activity;

	@Before
	public void start() throws Exception {
		Launch.installSampleApps();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private Dialog longPress(String name) {
		ListView list = activity.getListView();
		int position = Launch.position(activity, name);
		// The row view is passed as null, since the listener only uses the position, which matches
		// the adapter index that rows reports.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		return ShadowDialog.getLatestDialog();
	}

	private Intent choose(String name, int option) {
		longPress(name).findViewById(option).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void launchStartsTheAppsLaunchIntentWhenItHasOne() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.notes");
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = "com.example.notes";
		launcher.activityInfo.name = "com.example.notes.Main";
		// Registering a launcher activity for Notes gives it a launch intent; Camera Plus has
		// none, so choosing launch there starts nothing.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(main, launcher);
		assertEquals("com.example.notes.Main", choose("Notes", R.id.launch_app_dialog).getComponent().getClassName());
		assertNull(choose("Camera Plus", R.id.launch_app_dialog));
	}

	@Test
	public void searchLooksTheNameUpOnTheWebForUserAppsOnly() {
		Intent search = choose("Notes", R.id.search_app_dialog);
		assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
		assertEquals("Notes", search.getStringExtra(SearchManager.QUERY));
		// System apps get no web search option; the dialog hides it.
		assertEquals(View.GONE, longPress("Clock").findViewById(R.id.search_app_dialog).getVisibility());
	}

	@Test
	public void infoOpensTheAppsSystemPage() {
		Intent info = choose("Camera Plus", R.id.info_app_dialog);
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
		assertEquals("package:com.example.camera", info.getDataString());
	}

	private File backup() {
		return new File(Environment.getExternalStorageDirectory(), "Root_Uninstaller/com.example.notes.apk");
	}

	@Test
	public void backupCopiesTheApkToExternalStorageOrSaysItFailed() throws Exception {
		// Granted up front, so the copy runs at once instead of requesting the permission.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		choose("Notes", R.id.backup_app_dialog);
		File apk = new File(activity.getPackageManager().getApplicationInfo("com.example.notes", 0).sourceDir);
		assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(backup().toPath()));
		assertEquals(activity.getString(R.string.extractor_success), ShadowToast.getTextOfLatestToast());
		// Deleting the source APK makes the second copy fail to open it, which shows the failure
		// toast.
		apk.delete();
		choose("Notes", R.id.backup_app_dialog);
		assertEquals(activity.getString(R.string.extractor_unsucces), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backupWaitsForTheStoragePermission() {
		choose("Notes", R.id.backup_app_dialog);
		// Without the grant, the screen asks for the permission under request code 103 and copies
		// nothing yet.
		assertEquals(103, shadowOf(activity).getLastRequestedPermission().requestCode);
		assertFalse(backup().exists());
		// Simulating the grant makes the screen copy the app it held back, with all 1310720 bytes
		// of the Notes sample.
		activity.onRequestPermissionsResult(103, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
				new int[] { PackageManager.PERMISSION_GRANTED });
		assertEquals(1310720, backup().length());
	}
}
