package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnevo.miyuan.ui.MyIntroActivity;

/**
 * Shows the intro's length as it is typed and marks the intro as edited.
 */
public class IntroTextWatcher implements TextWatcher {
	final MyIntroActivity activity;

	public IntroTextWatcher(MyIntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.countText.setText(String.valueOf(s.length()));
		// Set on every change, even one that restores the earlier text.
		activity.edited = true;
	}
}
