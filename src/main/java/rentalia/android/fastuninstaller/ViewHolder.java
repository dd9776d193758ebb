/*
 * Groups one list row's icon, text and action views in package-visible fields.
 */
package rentalia.android.fastuninstaller;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView icon;
    TextView appName = null;
    TextView dateModify = null;
    TextView size = null;
    ImageView uninstall = null;
    ImageView systemIcon = null;
}
