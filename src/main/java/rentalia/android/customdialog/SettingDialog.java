package rentalia.android.customdialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import rentalia.android.common.Common;
import rentalia.android.fastuninstaller.R;

/**
 * Full-screen settings dialog with two checkboxes: show system apps and show memory. Their first
 * state comes from SharedPreferences, with defaults chosen from root access and screen height. OK
 * writes both values back with commit before telling the listener, and Cancel only notifies the
 * listener. The shared preferences object must come from the caller.
 */
public class SettingDialog extends MyCustomDialogParent {

	private Context context;
	private Activity activity;
	private SharedPreferences spf;
	private LinearLayout contentLL;
	private int heightScreen;
	private int widthScreen;
	private TextView okTv, cancelTv;
	private CheckBox showSysAppsRBtn, showMemoryRBtn;

	public SettingDialog(Context context, Activity activity,
			SharedPreferences spf) {
		super(context);
		this.context = context;
		this.activity = activity;
		this.spf = spf;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings_dialog);
		// Fills the whole window; the side padding set below keeps the content off the edges.
		getWindow().setLayout(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.argb(17, 0, 0, 0)));
		contentLL = (LinearLayout) findViewById(R.id.root_view_settings);
		Display display = activity.getWindowManager().getDefaultDisplay();
		heightScreen = display.getHeight();
		widthScreen = display.getWidth();
		// Side padding is one thirteenth of the screen width, so a 1080 px wide screen gets 83 px
		// on each side.
		contentLL.setPadding(widthScreen / 13, 0, widthScreen / 13, 0);
		showSysAppsRBtn = (CheckBox) findViewById(R.id.radio_btn_show_system_app);
		showMemoryRBtn = (CheckBox) findViewById(R.id.radio_btn_show_memory);
		boolean showSysApps = false;
		// isRooted starts an "su" process each time the dialog is created; a rooted device
		// defaults to showing system apps.
		if (Common.isRooted()) {
			// The default applies only while the key has never been saved.
			showSysApps = spf.getBoolean(Common.SHOW_SYSTEM_APP, true);
		} else {
			showSysApps = spf.getBoolean(Common.SHOW_SYSTEM_APP, false);
		}
		showSysAppsRBtn.setChecked(showSysApps);
		boolean showMemory = true;
		// Screens taller than 800 px default to showing memory; an 800 px or shorter screen
		// defaults to hiding it.
		if (heightScreen > 800) {
			showMemory = spf.getBoolean(Common.SHOW_MEMORY, true);
		} else {
			showMemory = spf.getBoolean(Common.SHOW_MEMORY, false);
		}
		showMemoryRBtn.setChecked(showMemory);
		cancelTv = (TextView) findViewById(R.id.tv_cancel_dialog_settings_question);
		okTv = (TextView) findViewById(R.id.tv_ok_dialog_settings_question);
		cancelTv.setOnClickListener(this);
		okTv.setOnClickListener(this);
	}

	@Override
	public void dismiss() {
		if (myEvent != null) {
			// Reports 0 on every dismiss, whether the user pressed OK or Cancel.
			myEvent.onDismiss(0);
		}
		super.dismiss();
	}

	private void onSubmit() {
		if (myEvent != null) {
			myEvent.onSubmit("0");
		}

	}

	private void onCancel() {
		if (myEvent != null) {
			myEvent.onCancel();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel_dialog_settings_question:
			// Only notifies the listener and does not touch the preferences, so checkbox changes
			// are dropped.
			onCancel();
			break;
		case R.id.tv_ok_dialog_settings_question:
			SharedPreferences.Editor edt = spf.edit();
			edt.putBoolean(Common.SHOW_MEMORY, showMemoryRBtn.isChecked());
			edt.putBoolean(Common.SHOW_SYSTEM_APP, showSysAppsRBtn.isChecked());
			// commit writes before onSubmit runs, so a listener that reads the preferences sees
			// the new values.
			edt.commit();
			onSubmit();
			break;
		default:
			// Taps on other views go to the parent's handler.
			super.onClick(v);
			break;
		}
	}

}
