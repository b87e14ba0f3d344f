/*
 * Choice dialog using the payment layout, with its title text taken from a string resource id.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.valnevo.miyuan.R;

/**
 * 收费对话框
 */
public class PayDialog extends BaseChoiceDialog {
	protected int messageResId = 0;

	public PayDialog(Context context, int dialogId, int messageResource) {
		super(context, dialogId);
		this.messageResId = messageResource;
	}

	@Override
	protected void initView() {
		setContentView(R.layout.dialog_pay);
		// A resource id of 0 or below keeps the layout's own title.
		if (messageResId > 0) {
			TextView tv_msg = (TextView) findViewById(R.id.tv_title);
			tv_msg.setText(messageResId);
		}
	}
}
