package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnevo.miyuan.ui.FeedbackActivity;

/**
 * Shows how many characters of feedback have been typed.
 */
public class FeedbackTextWatcher implements TextWatcher {
    final FeedbackActivity activity;

    public FeedbackTextWatcher(FeedbackActivity activity) {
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
        // Counts UTF-16 chars: a Chinese character counts 1, an emoji outside the BMP counts 2.
        activity.wordCount.setText(String.valueOf(s.length()));
    }
}
