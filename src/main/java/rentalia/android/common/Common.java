/*
 * Shared constants and static helpers for the uninstaller screens and dialogs. The int constants
 * are the result codes that the long-press and rating dialogs report, and the string constants are
 * preference keys and a folder name. The helpers check network state, root access and package-list
 * membership, report memory and storage use as whole percentages, and hide the soft keyboard.
 */
package rentalia.android.common;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

@SuppressLint("NewApi")
public class Common  {
	/**
	 * Action codes that LongClickDialog reports as strings through its listener, so launch is sent
	 * as "0" and backup as "3".
	 */
	public final static int SEARCH_GOOGLE = 1;
	public final static int VIEW_INFOR = 2;
	public final static int LAUNCH = 0;
	/**
	 * Preference keys that SettingDialog reads for its checkbox defaults and writes when OK is
	 * pressed.
	 */
	public final static String SHOW_SYSTEM_APP = "show_system_apps";
	public final static String SHOW_MEMORY = "show_memory";
	public static final int REQUEST_CODE_ASK_WRITE_SDCARD_PERMISSIONS = 103;
	public static final int BACKUP_APK = 3;
	public final static String FOLDER_NAME = "/Root_Uninstaller/";
	public final static String FIRST_OPEN = "first_open";
	public static final String RATE_STATUS = "rate_status";
	public static final String ALREADY_RATE = "already_rate";
	/**
	 * Rating choices that CustomRateDialog reports as strings, so rating later is sent as "1".
	 */
	public static final int RATE_NOW = 0;
	public static final int RATE_LATER = 1;
	public static final int NO_RATE = 2;
	/**
	 * True only when an active network exists and is both available and connected; no active
	 * network gives false.
	 */
	public static boolean isInternetConnection(Context pContext) {
		boolean mReturn = false;
		ConnectivityManager conMgr =  (ConnectivityManager)pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			Log.d("Internet", "Connect");
			mReturn = true;
		} 
		else {
			Log.d("Internet", "Not connect");
			mReturn =  false;
		}
		return mReturn;
	}
	
	@SuppressLint("NewApi") 
	public static boolean isAppInList(List<ApplicationInfo> removeList,ApplicationInfo app){
		boolean mReturn =false;
		if(removeList!=null && app!=null){
			for(ApplicationInfo appInfo: removeList){
				if(appInfo.packageName!=null && appInfo.packageName.length()>0 && app!=null && app.packageName!=null
						&& app.packageName.length()>0 && appInfo.packageName.equals(app.packageName)){
					mReturn =true;
					break;
				}
			}
		}
		return mReturn;
	}
	
	/**
	 * rooted when "su" can be started
	 */
	public static boolean isRooted() {
		// Only checks that "su" can be started; the process is destroyed right away without
		// sending it any command.
		Process process = null;
		try {
			process = Runtime.getRuntime().exec("su");
		} catch (Exception e) {
			return false;
		}
		if (process != null) {
			try {
				process.destroy();
			} catch (Exception e) {
				return false;
			}
		}
		return true;
	}

	/**
	 * read memory usage
	 */
	public static int readMemUsage(Context context) {
		int mReturn = 0;
		try {
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			ActivityManager activityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			activityManager.getMemoryInfo(mi);
			// Both values are cut to whole megabytes before the percentage, so 1024 MB available
			// of 4096 MB total gives 3072 used and 75.
			long availableMegs = mi.availMem / 1048576L;
			long totalMe = mi.totalMem / 1048576L;
			long usedMe = totalMe - availableMegs;
			// If the total rounds down to 0 MB, 0f/0f is NaN and the long cast turns it into 0.
			long MemPercent = (long) ((((float) usedMe / (float) totalMe) * 100));
			mReturn = (int) MemPercent;

		} catch (Exception e) {
			e.printStackTrace();
			mReturn = 0;
		} catch (Error error) {
			error.printStackTrace();
			mReturn = 0;
		}
		return mReturn;
	}

	/**
	 * read external storage usage
	 */
	public static int readExStoUsage() {
		// Unlike readMemUsage, any exception from StatFs here reaches the caller.
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
				.getPath());
		long bytesAvailable = (long) stat.getBlockSize()
				* (long) stat.getAvailableBlocks();
		long bytesTotal = (long) stat.getBlockSize()
				* (long) stat.getBlockCount();
		long megAvailable = bytesAvailable / 1048576L;
		long megTotal = bytesTotal / 1048576L;
		long megUsed = megTotal - megAvailable;
		// For example 20000 MB used of 32000 MB total gives 62.5, which the cast truncates to 62.
		long ExPercent = (long) ((((float) megUsed / (float) megTotal) * 100));
		return (int) ExPercent;
	}

	/**
	 * read internal storage usage
	 */
	public static int readInStoUsage() {

		// Same sums as readExStoUsage, but for the data partition.
		StatFs stat1 = new StatFs(Environment.getDataDirectory().getPath());
		long bytesAvailable = (long) stat1.getBlockSize()
				* (long) stat1.getAvailableBlocks();
		long bytesTotal = (long) stat1.getBlockSize()
				* (long) stat1.getBlockCount();

		long megAvailable = bytesAvailable / 1048576L;
		long megTotal = bytesTotal / 1048576L;
		long megUsed = megTotal - megAvailable;
		long InPercent = (long) ((((float) megUsed / (float) megTotal) * 100));
		return (int) InPercent;
	}
	
	/**
	 * Uses the window token of v, so v must be attached to a window.
	 */
	public static void closeKeyBoard(View v, Context mContext){
		InputMethodManager imm = (InputMethodManager)mContext.getSystemService(
			      Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
