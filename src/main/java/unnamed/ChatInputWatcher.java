package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnevo.miyuan.ui.ChatActivity;

/**
 * Keeps what is typed in the chat input as the draft.
 */
public class ChatInputWatcher implements TextWatcher {
    final ChatActivity activity;

    public ChatInputWatcher(ChatActivity activity) {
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
        // setPendingDraft is static, so the draft is not tied to the activity held here.
        ChatActivity.setPendingDraft(s.toString());
    }
}
