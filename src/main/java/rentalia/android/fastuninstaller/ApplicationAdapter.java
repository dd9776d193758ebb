/*
 * Binds a list of apps to list rows, showing each app's name, date, size in megabytes, an icon
 * loaded through ImageLoader, a system badge, and gray text plus a remove icon for selected
 * entries. Two list references drive it: rootAppList keeps the list passed in, while appsList is
 * what getCount, getItem, getView and the sort methods read. search swaps appsList for a filtered
 * list, or back to the root list itself, and the sort methods reorder appsList in place. None of
 * these methods notifies the view of the change.
 */
package rentalia.android.fastuninstaller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import rentalia.android.fastuninstaller.model.AppInfo;
import rentalia.android.lazyloading.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressLint({"SimpleDateFormat", "NewApi"})
public class ApplicationAdapter extends ArrayAdapter<AppInfo> implements View
		.OnClickListener {
	private Context context;
	private LayoutInflater inflater;
	// The rows currently shown; search may point it at a filtered list.
	private List<AppInfo> appsList = null;
	// The full list given to the constructor; search always filters from this, never from an
	// earlier result.
	private List<AppInfo> rootAppList = null;
	private ApplicationInfo applicationInfo;
	private PackageManager packageManager;
	// appInfo and applicationInfo hold the row most recently bound by getView and are overwritten
	// on every call.
	private AppInfo appInfo;
	private LruCache<String, Bitmap> mMemoryCache;
	public ImageLoader imageLoader;

	@SuppressLint("NewApi")
	public ApplicationAdapter(Context context, int textViewResourceId,
			List<AppInfo> appsList) {
		super(context, textViewResourceId, appsList);
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.appsList = appsList;
		this.rootAppList = appsList;
		this.packageManager = context.getPackageManager();
		this.imageLoader = new ImageLoader(context);
		// Holds bitmaps up to an eighth of the heap, counted in kilobytes.
		this.mMemoryCache = new LruCache<String, Bitmap>(
				(int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Sizes are in kilobytes to match the limit; for example, a 100x100 ARGB_8888
				// bitmap is 40000 bytes, counted as 39.
				return bitmap.getByteCount() / 1024;
			}
		};
	}

	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		// An existing entry for the key is kept, so the first bitmap stored under a key wins.
		if (getBitmapFromMemCache(key) == null) {
			mMemoryCache.put(key, bitmap);

		}
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}

	@Override
	public int getCount() {
		return (null != appsList) ? appsList.size() : 0;
	}

	@Override
	public AppInfo getItem(int position) {
		return (null != appsList) ? appsList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		// A recycled row already carries its holder in the tag, so the child lookups run only for
		// newly inflated rows.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.list_row, null);
			holder = new ViewHolder();
			holder.appName = (TextView) convertView.findViewById(R.id.app_name);
			holder.dateModify = (TextView) convertView
					.findViewById(R.id.app_date);
			holder.size = (TextView) convertView.findViewById(R.id.app_size);
			holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
			holder.uninstall = (ImageView) convertView
					.findViewById(R.id.imvRemove);
			holder.systemIcon = (ImageView) convertView
					.findViewById(R.id.app_sys_logo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		appInfo = appsList.get(position);
		applicationInfo = appInfo.getApp();
		holder.appName.setText(appInfo.getAppName());
		holder.dateModify.setText(appInfo.getDateModify());
		// Uses the default locale, so 12.345 becomes "12.35 MB", or "12,35 MB" where a comma is
		// the decimal mark.
		holder.size.setText(String.format("%.2f MB", appInfo.getFileSize()));
		// Colors and visibilities are reset on every bind because a recycled row may still show
		// the selected or system state of the item it held before.
		holder.systemIcon.setVisibility(View.GONE);
		imageLoader.displayImage(applicationInfo, holder.icon);
		holder.appName.setTextColor(Color.BLACK);
		holder.dateModify.setTextColor(Color.BLACK);
		holder.size.setTextColor(Color.BLACK);
		holder.uninstall.setVisibility(View.INVISIBLE);

		if (appInfo.isSelected()) {
			holder.appName.setTextColor(Color.GRAY);
			holder.dateModify.setTextColor(Color.GRAY);
			holder.size.setTextColor(Color.GRAY);
			holder.uninstall.setVisibility(View.VISIBLE);
		}
		if (appInfo.isSystemApp()) {
			holder.systemIcon.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {

		Bitmap bitmap = null;
		// A BitmapDrawable that already has a bitmap is returned as is, without copying.
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			if (bitmapDrawable.getBitmap() != null) {
				return bitmapDrawable.getBitmap();
			}
		}
		// Drawables with no intrinsic size report zero or a negative value, so a 1x1 bitmap is
		// used to keep createBitmap from failing.
		if (drawable.getIntrinsicWidth() <= 0
				|| drawable.getIntrinsicHeight() <= 0) {
			bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		} else {
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight(),
					Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	@Override
	public void onClick(View v) {
	}

	// type scales the result: 1 puts older files first and -1 puts newer files first. Pairs with a
	// null entry compare as equal. The date is the last-modified time of each app's sourceDir
	// file, which File reports as 0 when it cannot be read.
	public void sortByDate(int type) {
		final int inType = type;
		Collections.sort(appsList, new Comparator<AppInfo>() {
			@Override
			public int compare(AppInfo object1, AppInfo object2) {
				int compare = 0;
				if (object1 != null && object2 != null) {
					File file1 = null, file2 = null;
					file1 = new File(object1.getApp().sourceDir);
					file2 = new File(object2.getApp().sourceDir);
					if (file1 != null && file2 != null) {
						long file1Modified = file1.lastModified();
						long file2Modified = file2.lastModified();
						if (file1Modified > file2Modified) {
							compare = 1 * inType;
						} else if (file1Modified < file2Modified) {
							compare = -1 * inType;
						} else {
							if (file1Modified != file2Modified) {
								compare = inType;
							}
						}
					}
				}
				return compare;
			}
		});

	}

	// Orders by label, ignoring case; type 1 gives A to Z and -1 gives Z to A. Each comparison
	// loads both labels again through the PackageManager.
	public void sortByName(int type) {
		final int inType = type;
		Collections.sort(appsList, new Comparator<AppInfo>() {
			@Override
			public int compare(AppInfo object1, AppInfo object2) {
				String appName1 = (String) object1.getApp().loadLabel(
						packageManager);
				String appName2 = (String) object2.getApp().loadLabel(
						packageManager);
				return inType * appName1.compareToIgnoreCase(appName2);
			}
		});

	}
	// Orders by the byte size of each app's sourceDir file, largest first. If a file cannot be
	// opened, the error is printed and its length stays 0, so it sorts last.
	public void sortDsBySize() {
		Collections.sort(appsList, new Comparator<AppInfo>() {
			@Override
			public int compare(AppInfo object1, AppInfo object2) {
				int returnVal = 0;
				FileInputStream stream = null;
				FileInputStream stream2 = null;
				long length1 = 0, length2 = 0;
				try {
					// If the first open fails, the second file is never read and both lengths stay
					// 0, so the pair compares as equal.
					stream = new FileInputStream(object1.getApp().sourceDir);
					length1 = stream.getChannel().size();
					stream2 = new FileInputStream(object2.getApp().sourceDir);
					length2 = stream2.getChannel().size();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						if (stream != null) {
							stream.close();
						}
						if (stream2 != null) {
							stream2.close();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				// larger APKs first
				if (length1 > length2) {
					returnVal = -1;
				} else if (length1 < length2) {
					returnVal = 1;
				}
				return returnVal;
			}
		});

	}

	// Same size lookup as sortDsBySize with the order reversed, so the smallest files come first
	// and unreadable files, at length 0, come first too.
	public void sortAsBySize() {
		Collections.sort(appsList, new Comparator<AppInfo>() {
			@Override
			public int compare(AppInfo object1, AppInfo object2) {
				int returnVal = 0;
				FileInputStream stream = null;
				FileInputStream stream2 = null;
				long length1 = 0, length2 = 0;
				try {
					stream = new FileInputStream(object1.getApp().sourceDir);
					length1 = stream.getChannel().size();
					stream2 = new FileInputStream(object2.getApp().sourceDir);
					length2 = stream2.getChannel().size();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						if (stream != null) {
							stream.close();
						}
						if (stream2 != null) {
							stream2.close();
						}
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
				// smaller APKs first
				if (length1 > length2) {
					returnVal = 1;
				} else if (length1 < length2) {
					returnVal = -1;
				}
				return returnVal;
			}
		});
	}

	// Filters by a case-insensitive substring of each label. For example, "cam" matches "Camera"
	// and "WebCam". Null or empty text makes appsList the root list object itself, so later sorts
	// reorder the root list as well; otherwise appsList becomes a new list, and sorting it leaves
	// the root list unchanged.
	public List<AppInfo> search(String text) {
		List<AppInfo> foundList = new ArrayList<AppInfo>();
		if (text != null && text.length() > 0) {
			text = text.toLowerCase();
			String appName;
			for (int i = 0; i < rootAppList.size(); i++) {
				appName = ((String) rootAppList.get(i).getApp()
						.loadLabel(packageManager)).toLowerCase();
				if (appName.contains(text)) {
					foundList.add(rootAppList.get(i));
				}
			}
		} else {
			foundList = rootAppList;
		}
		// The returned list is the one getCount and getView now read.
		appsList = foundList;
		return appsList;
	}
}
