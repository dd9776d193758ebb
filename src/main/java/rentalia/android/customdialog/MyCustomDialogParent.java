/*
 * Shared base for the app's dialogs. It holds one listener, set with setMyCustomDialogEvent before
 * the dialog is shown, for subclasses to report to. Any view that uses the dialog itself as its
 * click listener just closes it.
 */
package rentalia.android.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Base of the app's dialogs: reports the user's choice to a listener and closes on a click.
 */
public class MyCustomDialogParent extends Dialog implements View.OnClickListener {

	/**
	 * Receives what the user chose in a dialog.
	 */
	public interface MyCustomDialogEvent {
		void onSubmit(String result);

		void onDismiss(int result);

		void onCancel();
	}

	protected MyCustomDialogEvent myEvent;

	public MyCustomDialogParent(Context context) {
		super(context);
	}

	public void setMyCustomDialogEvent(MyCustomDialogEvent myEvent) {
		this.myEvent = myEvent;
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
