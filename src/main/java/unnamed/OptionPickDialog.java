package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Two-button choice dialog whose result is only which button was pressed, kept in selectedId.
 */
public class OptionPickDialog extends BaseChoiceDialog {

	
	public OptionPickDialog(Context context) {
		super(context, 0);
	}

	
	protected void selectFirst() {
		selectedId = R.id.btnOptionFirst;
		this.submitResult();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.option_dialog);
	}

	
	protected void selectSecond() {
		selectedId = R.id.btnOptionSecond;
		this.submitResult();
	}

	@Override
	protected Object[] collectResult() {
		return null;
	}

	@Override
	protected void submitResult() {
		this.notifyResult(true, collectResult());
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
			this.handleCancel();
			break;
		}
		// Dismisses after any click, after the result or cancel has been sent.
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
