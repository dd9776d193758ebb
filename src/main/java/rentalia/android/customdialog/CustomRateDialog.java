/*
 * Rating prompt with three choices: rate now, later, or never. Each tap stores the matching Common
 * rating code in a field and passes it to the parent's listener as a string through onSubmit.
 * dismiss always reports RESULT_CANCELED to the listener, whatever was chosen.
 */
package rentalia.android.customdialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import rentalia.android.common.Common;
import rentalia.android.fastuninstaller.R;

public class CustomRateDialog extends MyCustomDialogParent implements
		View.OnClickListener{

	private Context context;
	private TextView 	rateTv, laterTv,noRateTv;
	/**
	 * result dialog
	 */
	private static int result = Activity.RESULT_CANCELED;



	public CustomRateDialog(Context context){
		super(context);
		this.context = context;
	}
	
	@Override	
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_rate_dialog);
		// The window is sized to wrap its content rather than fill the screen.
		getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams. WRAP_CONTENT);
		
		rateTv = (TextView) findViewById(R.id.rate_now_tv);
		laterTv = (TextView) findViewById(R.id.rate_later_tv);
		noRateTv = (TextView) findViewById(R.id.do_not_rate_tv);
		
		rateTv.setOnClickListener(this);
		laterTv.setOnClickListener(this);
		noRateTv.setOnClickListener(this);
		
	}

	private void onSubmit() {
		if (myEvent != null) {
			// Sends the code as text, so a tap on never sends "2".
			myEvent.onSubmit(String.valueOf(result));
		}
	}

	@Override
	public void dismiss() {
		if (myEvent != null) {
			// Reports RESULT_CANCELED no matter which choice came before, so the choice reaches
			// the listener only through onSubmit.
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
		case R.id.rate_now_tv:
			// Each case sets result before onSubmit, since onSubmit reads the field; an id that
			// matches no case submits nothing.
			result=Common.RATE_NOW;
			onSubmit();
			break;
		case R.id.rate_later_tv:
			result =Common.RATE_LATER;
			onSubmit();
			break;
		case R.id.do_not_rate_tv:
			result = Common.NO_RATE;
			onSubmit();
			break;
		}
		super.onClick(v);
	}


}
