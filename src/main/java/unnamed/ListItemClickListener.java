/*
 * Hides the soft keyboard when any list row is tapped; the row, position and id are not used.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnevo.miyuan.ui.RefreshListActivity;

public class ListItemClickListener implements AdapterView.OnItemClickListener {
    final RefreshListActivity activity;

    public ListItemClickListener(RefreshListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.hideKeyboard();
    }
}
