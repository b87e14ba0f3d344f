/*
 * Two-option dialog: either option button records its id in selectedId and reports success with a
 * null result. The close button cancels, and every click dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valnevo.miyuan.R;

public class OptionPickDialog extends BaseChoiceDialog {
	/**
	 * Holds the id of the last option button pressed; it is not part of the reported result.
	 */
	protected int selectedId;

	
	public OptionPickDialog(Context context) {
		super(context, 0);
	}

	
	protected void selectFirst() {
		selectedId = R.id.btnOptionFirst;
		this.onConfirm();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.option_dialog);
	}

	
	protected void selectSecond() {
		selectedId = R.id.btnOptionSecond;
		this.onConfirm();
	}

	@Override
	protected Object[] getResult() {
		return null;
	}

	@Override
	protected void onConfirm() {
		// Success is reported with getResult, which always returns null here.
		this.notifyResult(true, getResult());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnOptionFirst:
			selectFirst();
			break;
		case R.id.btnOptionSecond:
			selectSecond();
			break;
		case R.id.btnClose:
			this.onCancel();
			break;
		}
		// Runs for every click, including views that have no case.
		dismiss();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		View view = findViewById(R.id.btnClose);
		if (view != null) {
			view.setOnClickListener(this);
		}
		view = findViewById(R.id.btnOptionFirst);
		if (view != null) {
			view.setOnClickListener(this);
		}
		
		view = findViewById(R.id.btnOptionSecond);
		if (view != null) {
			view.setOnClickListener(this);
		}
	}
	
	
}
