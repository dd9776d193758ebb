/*
 * Robolectric tests that drive MainActivity's app list by tapping rows and pressing the remove
 * button, then check row styling, the started delete intent and which rows remain. Each test gets
 * a freshly built activity after Launch.installSampleApps, and rows are found by app name through
 * Launch.position.
 */
package rentalia.android.fastuninstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UninstallTest {
	private MainActivity activity;

	@Before
	public void start() throws Exception {
		Launch.installSampleApps();
		// setup() takes the activity through create, start and resume, so the list and its adapter
		// exist before any row is tapped.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private int position(String name) {
		return Launch.position(activity, name);
	}

	private View row(String name) {
		ListView list = activity.getListView();
		// Passing a null convertView makes the adapter build a new row, which shows the current
		// mark state.
		return list.getAdapter().getView(position(name), null, list);
	}

	private View tap(String name) {
		// The clicked view is null, so the item click handler gets only the row index, as both
		// position and id.
		activity.getListView().performItemClick(null, position(name), position(name));
		return row(name);
	}

	@Test
	public void tappingARowMarksAndUnmarksIt() {
		View row = tap("Notes");
		assertEquals(Color.GRAY, ((TextView) row.findViewById(R.id.app_name)).getCurrentTextColor());
		assertEquals(View.VISIBLE, row.findViewById(R.id.imvRemove).getVisibility());
		// A second tap on the same row turns its mark off again.
		row = tap("Notes");
		assertEquals(Color.BLACK, ((TextView) row.findViewById(R.id.app_name)).getCurrentTextColor());
		assertEquals(View.INVISIBLE, row.findViewById(R.id.imvRemove).getVisibility());
	}

	@Test
	public void removingAMarkedUserAppOpensTheUninstallScreen() {
		tap("Notes");
		activity.findViewById(R.id.remove_btn).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, intent.getAction());
		assertEquals("package:com.example.notes", intent.getDataString());
		// Once the delete screen is requested, the row is shown unmarked.
		assertEquals(View.INVISIBLE, row("Notes").findViewById(R.id.imvRemove).getVisibility());
	}

	@Test
	public void removingAMarkedSystemAppUninstallsItThroughRootAndDropsTheRow() {
		tap("Clock");
		activity.findViewById(R.id.remove_btn).performClick();
		// A position of -1 means the Clock row is gone, while Notes staying shows that only the
		// marked row was dropped.
		assertEquals(-1, position("Clock"));
		assertTrue(position("Notes") >= 0);
	}
}
