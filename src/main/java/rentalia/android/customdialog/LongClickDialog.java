package rentalia.android.customdialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import rentalia.android.common.Common;
import rentalia.android.fastuninstaller.R;

/**
 * Action menu shown for one installed app, with its icon and label at the top. Each tap stores a
 * Common action code in a field and passes it to the parent's listener as a string, leaving the
 * real work to that listener. The web-search entry is hidden for system apps, and dismiss always
 * reports RESULT_CANCELED.
 */
public class LongClickDialog extends MyCustomDialogParent implements
		View.OnClickListener{

	private TextView 	launch_app_tv, search_google_tv, view_app_info_tv,backup_apk_tv,app_name_tv;
	private ImageView app_logo_iv;
	/**
	 * The app this menu acts on; onCreate loads its icon and label from it, so it must not be
	 * null.
	 */
	private ApplicationInfo app;
	/**
	 * Context
	 */
	private Context context;
	private boolean isSystemApp;
	/**
	 * result dialog
	 */
	private static int result = Activity.RESULT_CANCELED;


	/**
	 * isSystemApp only decides whether the search entry is shown.
	 */
	public LongClickDialog(Context context,ApplicationInfo app, boolean isSystemApp){
		super(context);
		this.app = app;
		this.context = context;
		this.isSystemApp =isSystemApp;
	}
	
	@Override	
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.long_click_dialog_layout);
		getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams. WRAP_CONTENT);
		// A black background with alpha 17 of 255, which is nearly fully see-through.
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.argb(17,0, 0, 0)));
		launch_app_tv = (TextView) findViewById(R.id.launch_app_dialog);
		search_google_tv = (TextView) findViewById(R.id.search_app_dialog);
		if(isSystemApp){
			// The view is hidden but still gets a click listener below; while GONE it cannot be
			// tapped.
			search_google_tv.setVisibility(View.GONE);
		}
		view_app_info_tv = (TextView) findViewById(R.id.info_app_dialog);
		app_logo_iv = (ImageView) findViewById(R.id.app_logo_dialog);
		app_name_tv=(TextView) findViewById(R.id.app_name_dialog);
		backup_apk_tv=(TextView) findViewById(R.id.backup_app_dialog);
		// Both icon and label are resolved through the PackageManager of the given context.
		app_logo_iv.setImageDrawable(app.loadIcon(context.getPackageManager()));
		app_name_tv.setText(app.loadLabel(context.getPackageManager()));
		launch_app_tv.setOnClickListener(this);
		search_google_tv.setOnClickListener(this);
		view_app_info_tv.setOnClickListener(this);
		backup_apk_tv.setOnClickListener(this);		
	}

	/**
	 * Sends the stored code as text, so a tap on view info sends "2".
	 */
	private void onSubmit() {
		if (myEvent != null) {
			myEvent.onSubmit(String.valueOf(result));
		}
	}

	@Override
	public void dismiss() {
		if (myEvent != null) {
			// Always reports RESULT_CANCELED; the chosen action reaches the listener only through
			// onSubmit.
			myEvent.onDismiss(Activity.RESULT_CANCELED);
		}
		super.dismiss();
	}

	private void onCancel() {
		if (myEvent != null) {
			myEvent.onCancel();
		}
		super.cancel();
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.launch_app_dialog:
			// Each case stores its code before onSubmit reads it; the icon and name views have no
			// listener set here, so they never reach this switch.
			result=Common.LAUNCH;
			onSubmit();
			break;
		case R.id.info_app_dialog:
			result =Common.VIEW_INFOR;
			onSubmit();
			break;
		case R.id.backup_app_dialog:
			result = Common.BACKUP_APK;
			onSubmit();
			break;
		case R.id.search_app_dialog:
			result = Common.SEARCH_GOOGLE;
			onSubmit();
			break;
		}
		super.onClick(v);
	}


}
