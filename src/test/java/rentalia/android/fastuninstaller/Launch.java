/*
 * Test helpers shared by the other tests. installSampleApps registers three packages with
 * Robolectric's package manager, each backed by a real file in the cache directory. rows and
 * position read the list through its adapter exactly as rendered, and start only prints the rows
 * for a look at the screen.
 */
package rentalia.android.fastuninstaller;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: installs sample apps as the device's apps, starts the app and prints its rows.
 * Run with `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	/** Two user apps and one system app, each with a small file of its own size and date as APK. */
	public static void installSampleApps() throws Exception {
		// Sizes are exact fractions of an MB, so the rows read 1.25 MB, 0.50 MB and 2.00 MB:
		// 1310720 / 1048576 = 1.25.
		install("com.example.notes", "Notes", 1310720, "2026-03-01", false);
		install("com.example.camera", "Camera Plus", 524288, "2025-11-20", false);
		install("com.android.clock", "Clock", 2097152, "2024-06-15", true);
	}

	private static void install(String packageName, String label, int size, String date, boolean system)
			throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File apk = new File(context.getCacheDir(), packageName + ".apk");
		try (FileOutputStream out = new FileOutputStream(apk)) {
			out.write(("APK of " + packageName).getBytes());
		}
		// setLength pads the short text out to the given size, so the length MainActivity reads
		// matches the argument.
		try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
			file.setLength(size);
		}
		// MainActivity shows the file's last-modified time as the row's date, so this fixes what
		// the row displays.
		apk.setLastModified(new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime());
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// loadLabel returns nonLocalizedLabel when it is set, which gives the row its name.
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.sourceDir = apk.getPath();
		// FLAG_SYSTEM is the bit MainActivity tests to hide system apps and to choose root
		// removal.
		info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
		shadowOf(context.getPackageManager()).installPackage(info);
	}

	/** Each row the list shows: name, date, size, and "system" for a system app. */
	public static List<String> rows(MainActivity activity) {
		ListView list = activity.getListView();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// getView with a null convert view builds a fresh row each time, so every row is bound
			// anew rather than reused.
			View row = list.getAdapter().getView(i, null, list);
			rows.add(text(row, R.id.app_name) + " | " + text(row, R.id.app_date) + " | " + text(row, R.id.app_size)
					+ (row.findViewById(R.id.app_sys_logo).getVisibility() == View.VISIBLE ? " | system" : ""));
		}
		return rows;
	}

	/** The position of the row of the app with this name, or -1. */
	public static int position(MainActivity activity, String name) {
		List<String> rows = rows(activity);
		for (int i = 0; i < rows.size(); i++) {
			// The trailing separator keeps one name from matching a longer name that merely starts
			// with it.
			if (rows.get(i).startsWith(name + " |")) {
				return i;
			}
		}
		return -1;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void start() throws Exception {
		installSampleApps();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (String row : rows(activity)) {
			System.out.println(row);
		}
	}
}
