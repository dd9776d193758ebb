/*
 * Tests filtering and sorting of the app list by reading the row names the adapter shows.
 */
package rentalia.android.fastuninstaller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SearchSortTest {
	private MainActivity activity;

	@Before
	public void start() throws Exception {
		Launch.installSampleApps();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private List<String> names() {
		return Launch.rows(activity).stream().map(row -> row.split(" \\| ")[0]).collect(Collectors.toList());
	}

	@Test
	public void searchKeepsMatchingAppsAndEmptyTextShowsAll() {
		EditText search = (EditText) activity.findViewById(R.id.editTextSearch);
		search.setText("CAM");
		// Matching ignores case, so CAM finds Camera Plus. An empty text lists all four rows: the
		// three samples and the app under test.
		assertEquals(Arrays.asList("Camera Plus"), names());
		search.setText("");
		assertEquals(4, names().size());
	}

	private void sort(int choice) {
		activity.findViewById(R.id.imageViewSort).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
	}

	@Test
	public void sortsByNameDateAndSize() {
		sort(1);
		// Index 1 sorts names descending, index 2 puts the oldest APK first, and index 5 puts the
		// largest first. The app under test ranks newest and smallest here.
		assertEquals(Arrays.asList("Notes", "Fast Uninstaller", "Clock", "Camera Plus"), names());
		sort(2);
		assertEquals(Arrays.asList("Clock", "Camera Plus", "Notes", "Fast Uninstaller"), names());
		sort(5);
		assertEquals(Arrays.asList("Clock", "Notes", "Camera Plus", "Fast Uninstaller"), names());
	}
}
