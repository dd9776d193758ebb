/*
 * Shows app icons in list rows without loading them on the UI thread. displayImage records which
 * package each view should show and sets any cached icon at once. Otherwise it loads the icon on a
 * shared two-thread pool, stores it by package name and posts it back to the main thread.
 */
package rentalia.android.lazyloading;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads app icons off the UI thread and keeps them by package name.
 */
public class ImageLoader {
	private PackageManager packageManager;
	private Map<String, Drawable> cache = Collections.synchronizedMap(new HashMap<String, Drawable>());
	// The app each view should show now; a recycled row gets a new one.
	private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	// One pool for the process: the screen makes a new loader each time it reloads the list.
	private static ExecutorService executorService = Executors.newFixedThreadPool(2);
	private Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		this.packageManager = context.getPackageManager();
	}

	public void displayImage(final ApplicationInfo app, final ImageView imageView) {
		final String packageName = app.packageName;
		imageViews.put(imageView, packageName);
		Drawable icon = cache.get(packageName);
		// A miss sets null, which clears an icon left over from a recycled row until the loaded
		// one arrives.
		imageView.setImageDrawable(icon);
		if (icon != null) {
			return;
		}
		executorService.submit(() -> {
			final Drawable loaded = app.loadIcon(packageManager);
			cache.put(packageName, loaded);
			handler.post(() -> {
				// Set only if the view still wants this package, so a row reused for another app
				// in the meantime keeps its newer request.
				if (packageName.equals(imageViews.get(imageView))) {
					imageView.setImageDrawable(loaded);
				}
			});
		});
	}
}
