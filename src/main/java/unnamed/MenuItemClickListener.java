/*
 * Copies the text of the tapped menu row into the chat input, replacing whatever was typed, then
 * closes the menu popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valnevo.miyuan.ui.ChatActivity;

public class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final ChatActivity activity;

	public MenuItemClickListener(ChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every row must be a TextView for this cast to hold.
		TextView menuItem = (TextView) view;
		ChatActivity.getInputEdit(activity).setText(menuItem.getText());
		ChatActivity.getMenuPopup(activity).dismiss();
	}
}
