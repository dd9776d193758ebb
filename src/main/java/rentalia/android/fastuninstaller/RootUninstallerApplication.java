/*
 * Sets up app-wide state once at startup: the application context and an icon font go into static
 * fields, and a default uncaught-exception handler is installed for every thread. On a crash, the
 * inner handler builds a report from getDeviceSuperInfo followed by getStackTrace. It then starts
 * a send activity with that text and kills the process. The handler installed before it is
 * captured in onCreate, and it is only called when isUTMode is false.
 */
package rentalia.android.fastuninstaller;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class RootUninstallerApplication extends Application {
    public static Typeface font;
    private static Context context = null;
    private boolean isUTMode = true;
    private Thread.UncaughtExceptionHandler uncaughtHandler = null;

    /**
     * Writes the throwable's trace; printStackTrace already adds each cause, so one report covers
     * the whole chain.
     */
    private String getStackTrace(Throwable th) {
        Writer result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        th.printStackTrace(printWriter);
        String stacktraceAsString = result.toString();
        printWriter.close();
        return stacktraceAsString;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Static fields outlive any single call, so the null checks keep the first context and
        // font instead of loading them again.
        if (context == null) {
            context = getApplicationContext();
        }
        if (font == null) {
            font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        }
        // Saved before replacement so the non-report path can still pass the crash to whatever
        // handler was active before.
        this.uncaughtHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandlerApplication());
    }

    class UncaughtExceptionHandlerApplication implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            String err = getStackTrace(ex);
            String infos = getDeviceSuperInfo();
            // Device block comes first, then the trace; if the package lookup fails the prefix is
            // empty and only the trace is sent.
            String message = infos + err;
            if (isUTMode) {
                // Offer the crash report by mail, then kill the process
                String[] mails = {"crash-reports@mail.example"};
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("plain/text");
                intent.putExtra(Intent.EXTRA_EMAIL, mails);
                intent.putExtra(Intent.EXTRA_SUBJECT, "[VOC for Root Uninstaller] FC_Log");
                intent.putExtra(Intent.EXTRA_TEXT, message);
                // Required because startActivity is called on the Application rather than an
                // Activity, which has no task of its own.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                int pid = android.os.Process.myPid();
                try {
                    // The process is ended right after the send screen is launched, and returning
                    // skips the earlier handler so it does not also run.
                    android.os.Process.killProcess(pid);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Reached only when isUTMode is false.
            uncaughtHandler.uncaughtException(thread, ex);
        }
    }

    private String getDeviceSuperInfo() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return "Debug-infos:"
                    + "\n OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")"
                    + "\n OS API Level: " + Build.VERSION.SDK_INT
                    + "\n Device: " + Build.DEVICE
                    + "\n Model (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ")"
                    + "\n DISPLAY: " + Build.DISPLAY
                    + "\n UNKNOWN: " + Build.UNKNOWN
                    + "\n MANUFACTURER: " + Build.MANUFACTURER
                    + "\n SERIAL: " + Build.SERIAL
                    + "\n USER: " + Build.USER
                    + "\n APP VER: 36"
                    + "\n HOST: " + Build.HOST
                    + "\n APPVER: " + packageInfo.versionCode
                    + "++++++++++++++++++++++++++++++++++++++\n";
        } catch (Exception e) {
            // Any failure gives an empty prefix, so building the report does not throw a second
            // exception inside the crash handler.
            return "";
        }
    }
}
