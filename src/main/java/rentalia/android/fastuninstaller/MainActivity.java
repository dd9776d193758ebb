package rentalia.android.fastuninstaller;

import android.app.ListActivity;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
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
	}
}
