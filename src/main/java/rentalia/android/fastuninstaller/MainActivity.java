package rentalia.android.fastuninstaller;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import rentalia.android.common.Common;
import rentalia.android.fastuninstaller.model.AppInfo;

import java.io.File;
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
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadApps();
	}

	// System apps are listed only when the setting says so; by default, on rooted devices.
	private void loadApps() {
		boolean showSystemApps = preferences.getBoolean(Common.SHOW_SYSTEM_APP, Common.isRooted());
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		PackageManager packageManager = getPackageManager();
		appList = new ArrayList<AppInfo>();
		for (ApplicationInfo app : packageManager.getInstalledApplications(0)) {
			boolean systemApp = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
			if (systemApp && !showSystemApps) {
				continue;
			}
			File apk = new File(app.sourceDir);
			appList.add(new AppInfo(app, app.loadLabel(packageManager).toString(),
					dateFormat.format(new Date(apk.lastModified())), apk.length() / 1048576.0, systemApp));
		}
		adapter = new ApplicationAdapter(this, R.layout.list_row, appList);
		setListAdapter(adapter);
		search();
	}

	private void search() {
		adapter.search(searchText.getText().toString());
		adapter.notifyDataSetChanged();
	}

	private void showSortChoice() {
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
