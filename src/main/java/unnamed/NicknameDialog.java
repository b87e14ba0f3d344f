/*
 * Nickname editor dialog: the text field is prefilled from a UserInfo model, and its current text
 * is returned as the single result element.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.UserInfo;

public class NicknameDialog extends CriteriaDialog {
	protected TextView nicknameView = null;
	public NicknameDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.nickname_dialog);	
		nicknameView = (TextView) findViewById(R.id.etNickname);
		BaseModel model = getModel();
		// Any other model type, or no model, leaves the field empty.
		if (model != null && model instanceof UserInfo) {
			UserInfo info = (UserInfo) model;
			nicknameView.setText(info.getNickName());
		}
	}

	

	@Override
	protected Object[] getResult() {
		Object[] result = null;
		if (nicknameView.getText() != null) {
			// The result is a one-element array holding the field's text as a String.
			result = new Object[] {nicknameView.getText().toString()};
		}
		return result;
	}

	
	
}
