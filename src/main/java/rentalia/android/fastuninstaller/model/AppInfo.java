/*
 * Holds one row's data: the ApplicationInfo plus a label, a formatted date, a size in MB and a
 * system flag, all fixed at construction. A selected flag, which MainActivity sets to mirror its
 * removeList, changes on taps.
 */
package rentalia.android.fastuninstaller.model;

import android.content.pm.ApplicationInfo;

/**
 * One installed app as the list shows it.
 */
public class AppInfo {
	private ApplicationInfo app;
	private String appName;
	private String dateModify;
	private double fileSize;
	/**
	 * Starts false; set from removeList after each load.
	 */
	private boolean selected;
	private boolean systemApp;

	public AppInfo(ApplicationInfo app, String appName, String dateModify,
			double fileSize, boolean systemApp) {
		this.app = app;
		this.appName = appName;
		this.dateModify = dateModify;
		this.fileSize = fileSize;
		this.systemApp = systemApp;
	}

	public ApplicationInfo getApp() {
		return app;
	}

	public String getAppName() {
		return appName;
	}

	public String getDateModify() {
		return dateModify;
	}

	/**
	 * Size of the APK in MB.
	 */
	public double getFileSize() {
		return fileSize;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSystemApp() {
		return systemApp;
	}
}
