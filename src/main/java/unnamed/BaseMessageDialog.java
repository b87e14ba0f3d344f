/*
 * Choice dialog that shows a message, given as a string resource id, in the standard message
 * layout.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.valnevo.miyuan.R;

public class BaseMessageDialog extends BaseChoiceDialog{
	protected int messageResId = 0;
	
	public BaseMessageDialog(Context context, int dialogId ,int messageResource) {
		super(context, dialogId);
		this.messageResId = messageResource;
	}

	@Override
	protected void initView(){
		setContentView(R.layout.dialog_message);
		// A resource id of 0 or below leaves the layout's own message text in place.
		if(messageResId>0){
			TextView tv_msg = (TextView) findViewById(R.id.tv_message);
			tv_msg.setText(messageResId);
		}
	}
}
