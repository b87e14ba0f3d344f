/*
 * Informational dialog that shows a title and a message together in one text view, with a confirm
 * button labeled from R.string.know.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.valnevo.miyuan.R;

public class MessageDialog extends BaseMessageDialog {

	protected String title;
	protected String message;
	
	public MessageDialog(Context context, int theme, int target) {
		super(context, theme, target);
	}

	/**
	 * Must be called before initView runs to take effect.
	 */
	public void setTitleAndMessage(String title, String message) {
		this.title = title;
		this.message = message;
	}
	@Override
	protected void initView() {		
		setContentView(R.layout.hint);
		Button btn = (Button) findViewById(R.id.btn_confirm);
		btn.setText(R.string.know);
		TextView tv = (TextView) findViewById(R.id.tvContent);
		// A null title or message appears as the text null, through string concatenation.
		tv.setText(title + "\n" + message);
	}
	
	
	
}
