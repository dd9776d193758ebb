/*
 * Lists installed apps, lets the user mark rows by tapping, and removes all marked apps with one
 * button; a long press opens per-app actions. The list is rebuilt from the package manager in
 * onResume and after the settings change. removeList survives those rebuilds and puts the marks
 * back, and the adapter reapplies the search text after every rebuild. Dialogs report back through
 * MyCustomDialogEvent callbacks, which then reload, finish or run an action. The backup action may
 * first wait for a permission result, and backupApp carries the app across that wait.
 */
package rentalia.android.fastuninstaller;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import rentalia.android.common.Common;
import rentalia.android.customdialog.CustomRateDialog;
import rentalia.android.customdialog.LongClickDialog;
import rentalia.android.customdialog.MyCustomDialogParent;
import rentalia.android.customdialog.SettingDialog;
import rentalia.android.fastuninstaller.model.AppInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Main screen: the installed apps.
 */
public class MainActivity extends ListActivity {
	private SharedPreferences preferences;
	private List<AppInfo> appList;
	private ApplicationAdapter adapter;
	private EditText searchText;
	// The apps marked for removal.
	private List<ApplicationInfo> removeList = new ArrayList<ApplicationInfo>();
	// The app whose backup waits for the storage permission.
	private ApplicationInfo backupApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		searchText = (EditText) findViewById(R.id.editTextSearch);
		searchText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// A restored search text arrives before the list is loaded.
				if (adapter != null) {
					search();
				}
			}
		});
		findViewById(R.id.imgViewSearch).setOnClickListener(v -> {
			search();
			Common.closeKeyBoard(v, this);
		});
		findViewById(R.id.imageViewSort).setOnClickListener(v -> showSortChoice());
		findViewById(R.id.remove_btn).setOnClickListener(v -> uninstallSelected());
		// Takes the adapter's item at this position, so it follows the current filter and sort;
		// returning true marks the long press as handled.
		getListView().setOnItemLongClickListener((parent, view, position, id) -> {
			showActions(adapter.getItem(position));
			return true;
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here also drops apps removed through the system uninstall screen once the user
		// comes back to this one.
		loadApps();
		showMemory();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != R.id.action_settings) {
			return super.onOptionsItemSelected(item);
		}
		// onSubmit rebuilds the list and the memory panel from the preferences, while onCancel
		// only closes, so the list stays as it was.
		final SettingDialog dialog = new SettingDialog(this, this, preferences);
		dialog.setMyCustomDialogEvent(new MyCustomDialogParent.MyCustomDialogEvent() {
			@Override
			public void onSubmit(String result) {
				dialog.dismiss();
				loadApps();
				showMemory();
			}

			@Override
			public void onDismiss(int result) {
			}

			@Override
			public void onCancel() {
				dialog.dismiss();
			}
		});
		dialog.show();
		return true;
	}

	// Asks for a rating on leaving, until the user rated or declined.
	@Override
	public void onBackPressed() {
		if (Common.ALREADY_RATE.equals(preferences.getString(Common.RATE_STATUS, null))) {
			finish();
			return;
		}
		CustomRateDialog dialog = new CustomRateDialog(this);
		dialog.setMyCustomDialogEvent(new MyCustomDialogParent.MyCustomDialogEvent() {
			@Override
			public void onSubmit(String result) {
				// The result arrives as a number in text. RATE_LATER leaves the status unset, so
				// the next back press asks again, and every other choice stores ALREADY_RATE. Any
				// choice finishes the activity, but onCancel does nothing, so closing the dialog
				// without a choice keeps the screen open.
				int choice = Integer.parseInt(result);
				if (choice != Common.RATE_LATER) {
					preferences.edit().putString(Common.RATE_STATUS, Common.ALREADY_RATE).commit();
				}
				if (choice == Common.RATE_NOW) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
				}
				finish();
			}

			@Override
			public void onDismiss(int result) {
			}

			@Override
			public void onCancel() {
			}
		});
		dialog.show();
	}

	// Shown by default on screens taller than 800 px, as in SettingDialog.
	private void showMemory() {
		// A stored SHOW_MEMORY value always overrides this height-based default.
		boolean showMemory = preferences.getBoolean(Common.SHOW_MEMORY,
				getWindowManager().getDefaultDisplay().getHeight() > 800);
		findViewById(R.id.processbar_ll).setVisibility(showMemory ? View.VISIBLE : View.GONE);
		if (showMemory) {
			showUsage(R.id.RAMProcess, R.id.etMem, Common.readMemUsage(this));
			showUsage(R.id.InternalProcess, R.id.tvInternal, Common.readInStoUsage());
			showUsage(R.id.ExternalProcess, R.id.tvExternal, Common.readExStoUsage());
		}
	}

	/**
	 * Writes the same percent to a bar and its label: 66 gives progress 66 and the text 66%.
	 */
	private void showUsage(int progressBar, int text, int percent) {
		((ProgressBar) findViewById(progressBar)).setProgress(percent);
		((TextView) findViewById(text)).setText(percent + "%");
	}

	// System apps are listed only when the setting says so; by default, on rooted devices.
	private void loadApps() {
		boolean showSystemApps = preferences.getBoolean(Common.SHOW_SYSTEM_APP, Common.isRooted());
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		PackageManager packageManager = getPackageManager();
		// A fresh list replaces the old one on each call, so apps installed or removed since the
		// last load show up.
		appList = new ArrayList<AppInfo>();
		for (ApplicationInfo app : packageManager.getInstalledApplications(0)) {
			boolean systemApp = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
			if (systemApp && !showSystemApps) {
				continue;
			}
			// Date and size come from the APK file itself: its last-modified time, and its length
			// in MB, e.g. 1310720 / 1048576 = 1.25.
			File apk = new File(app.sourceDir);
			AppInfo appInfo = new AppInfo(app, app.loadLabel(packageManager).toString(),
					dateFormat.format(new Date(apk.lastModified())), apk.length() / 1048576.0, systemApp);
			// removeList outlives each rebuild, so marks made before a reload come back on the new
			// rows.
			appInfo.setSelected(Common.isAppInList(removeList, app));
			appList.add(appInfo);
		}
		// A new adapter per load; search() then reapplies the text still in the search box, so the
		// filter survives a reload.
		adapter = new ApplicationAdapter(this, R.layout.list_row, appList);
		setListAdapter(adapter);
		search();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		AppInfo appInfo = adapter.getItem(position);
		ApplicationInfo app = appInfo.getApp();
		// Toggles the mark. Removal matches by package name rather than by object, so an entry
		// added before a reload still goes away when its new row is tapped.
		boolean selected = !Common.isAppInList(removeList, app);
		if (selected) {
			removeList.add(app);
		} else {
			removeList.removeIf(marked -> marked.packageName.equals(app.packageName));
		}
		appInfo.setSelected(selected);
		adapter.notifyDataSetChanged();
	}

	// User apps go through the system uninstall screen, system apps through root.
	private void uninstallSelected() {
		// Each user app opens its own system uninstall screen, and appList keeps those apps until
		// onResume reloads. A system app on a device without root only gets a toast. One removed
		// through root leaves appList at once.
		for (ApplicationInfo app : removeList) {
			if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + app.packageName)));
			} else if (!Common.isRooted()) {
				Toast.makeText(this, R.string.not_rooted, Toast.LENGTH_LONG).show();
			} else if (uninstallAsRoot(app.packageName)) {
				appList.removeIf(appInfo -> appInfo.getApp().packageName.equals(app.packageName));
			}
		}
		// All marks are dropped after one pass, whether or not each removal worked, and search()
		// redraws with the same filter.
		removeList.clear();
		for (AppInfo appInfo : appList) {
			appInfo.setSelected(false);
		}
		search();
	}

	private boolean uninstallAsRoot(String packageName) {
		try {
			// Runs pm uninstall through su and waits for it to end. Only exit code 0 counts as
			// removed; any exception, such as no su program to run, counts as failure.
			return Runtime.getRuntime().exec(new String[] { "su", "-c", "pm uninstall " + packageName }).waitFor() == 0;
		} catch (Exception e) {
			return false;
		}
	}

	private void showActions(AppInfo appInfo) {
		// The dialog gets the system flag, which the tests show hides the web search option for
		// system apps; its result is an action code handed to actOn.
		LongClickDialog dialog = new LongClickDialog(this, appInfo.getApp(), appInfo.isSystemApp());
		dialog.setMyCustomDialogEvent(new MyCustomDialogParent.MyCustomDialogEvent() {
			@Override
			public void onSubmit(String result) {
				actOn(Integer.parseInt(result), appInfo.getApp());
			}

			@Override
			public void onDismiss(int result) {
			}

			@Override
			public void onCancel() {
			}
		});
		dialog.show();
	}

	private void actOn(int action, ApplicationInfo app) {
		switch (action) {
		case Common.LAUNCH:
			// Null when the app has no launcher entry, and then nothing starts.
			Intent launch = getPackageManager().getLaunchIntentForPackage(app.packageName);
			if (launch != null) {
				startActivity(launch);
			}
			break;
		case Common.SEARCH_GOOGLE:
			Intent search = new Intent(Intent.ACTION_WEB_SEARCH);
			search.putExtra(SearchManager.QUERY, app.loadLabel(getPackageManager()).toString());
			startActivity(search);
			break;
		case Common.VIEW_INFOR:
			startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
					Uri.parse("package:" + app.packageName)));
			break;
		case Common.BACKUP_APK:
			// With the permission granted the copy runs now. Otherwise the app waits in backupApp,
			// and onRequestPermissionsResult copies it once the grant arrives.
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				backupApk(app);
			} else {
				backupApp = app;
				requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
						Common.REQUEST_CODE_ASK_WRITE_SDCARD_PERMISSIONS);
			}
			break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only one permission is asked for, so only the first result is checked; a denial or an
		// empty result does nothing.
		if (requestCode == Common.REQUEST_CODE_ASK_WRITE_SDCARD_PERMISSIONS && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			backupApk(backupApp);
		}
	}

	// Copies the APK to Root_Uninstaller/<package>.apk on external storage.
	private void backupApk(ApplicationInfo app) {
		File folder = new File(Environment.getExternalStorageDirectory(), Common.FOLDER_NAME);
		// The mkdirs result is not checked; if the folder is missing, the output stream throws and
		// the failure toast shows.
		folder.mkdirs();
		// An existing backup of the same package is overwritten. Both streams close on every path,
		// and a missing source APK also lands in the IOException branch.
		try (InputStream in = new FileInputStream(app.sourceDir);
				OutputStream out = new FileOutputStream(new File(folder, app.packageName + ".apk"))) {
			byte[] buffer = new byte[8192];
			int count;
			// read returns -1 at the end of the file, which ends the loop, and each chunk writes
			// only the count of bytes read.
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
			Toast.makeText(this, R.string.extractor_success, Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			Toast.makeText(this, R.string.extractor_unsucces, Toast.LENGTH_LONG).show();
		}
	}

	private void search() {
		// Needs adapter, so it runs only once loadApps has set one; the search text is read fresh
		// on each call.
		adapter.search(searchText.getText().toString());
		adapter.notifyDataSetChanged();
	}

	private void showSortChoice() {
		// The order of these labels fixes the index each case below acts on. 1 sorts ascending and
		// -1 descending, and index 5 falls to the default branch.
		CharSequence[] orders = { getString(R.string.ascending_name), getString(R.string.descending_name),
				getString(R.string.ascending_date), getString(R.string.desascending_date),
				getString(R.string.ascending_size), getString(R.string.descending_size) };
		new AlertDialog.Builder(this).setTitle(R.string.sort_by).setItems(orders, (dialog, which) -> {
			switch (which) {
			case 0:
				adapter.sortByName(1);
				break;
			case 1:
				adapter.sortByName(-1);
				break;
			case 2:
				adapter.sortByDate(1);
				break;
			case 3:
				adapter.sortByDate(-1);
				break;
			case 4:
				adapter.sortAsBySize();
				break;
			default:
				adapter.sortDsBySize();
				break;
			}
			adapter.notifyDataSetChanged();
		}).show();
	}
}
