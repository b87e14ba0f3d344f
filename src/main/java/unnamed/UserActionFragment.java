/*
 * Base for mail lists whose rows can be opened, chatted with or marked for a bulk action. Each
 * fragment holds the user ids marked through the favorite icon. The first mark shows the bottom
 * bar, and removing the last mark hides it. The bar's action button opens a confirm dialog, and a
 * positive result calls onActionConfirm, which subclasses override to act on the marks. On
 * inflation the bar is set up, then the loadLocalMails and requestUnreadMails hooks run; a pull
 * refresh repeats the server request, and each resume calls refreshData.
 */
package unnamed;

import com.valnevo.miyuan.R;
import android.app.Activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.ui.ChatActivity;
import com.valnevo.miyuan.ui.OthersInfoActivity;
import com.valnevo.miyuan.ui.adapter.BaseSimpleAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserActionFragment extends PullToRefreshListFragment implements OnDialogResultListener {
    /**
     * Created on the first showDialog and reused afterwards.
     */
    protected BaseMessageDialog dialog;
    protected MailTabFragment listener;
    /**
     * Holds unique Integer user ids. It is created fresh in onAttach, so onAttach must run before
     * any favorite click.
     */
    protected List selectedUserIds;
    protected View bottomBar;

    @Override
    public void onResult(final int requestCode, final boolean isConfirmed, final Object[] resultArray) {
        // Only a confirmed dialog reaches onActionConfirm.
        if (!isConfirmed) {
            return;
        }
        onActionConfirm();
    }

    protected void onItemClick(final View v) {
    }

    protected void showDialog() {
        if (this.dialog == null) {
            // Registering this fragment sends the dialog's result to onResult.
            this.dialog = new BaseMessageDialog(this.activity, 0, 0);
            this.dialog.addListener(this);
        }
        this.dialog.show();
    }

    protected void startUserActivity(final View v, final Class<?> activityClass) {
        // The user is found from the row of the clicked view and passed under the "userinfo" key.
        final UserInfo user = UserInfoExtractor.findUserByView(v);
        final Bundle bundle = new Bundle();
        bundle.putSerializable("userinfo", user);
        final Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this.activity, activityClass);
        startActivity(intent);
    }

    public void setListener(final MailTabFragment listener) {
        this.listener = listener;
    }

    protected void onCheckBoxClick(final View v) {
        if (((CheckBox) v).isChecked()) {
        }
    }

    protected void onActionConfirm() {
    }

    protected void onFavoriteClick(final View v) {
        final ImageView icon = (ImageView) v;
        boolean shouldAdd = false;
        final Object tag = icon.getTag();
        // The tag holds the icon resource id now shown. With no tag, or with the tag equal to the
        // second icon id, the icon switches to the first id and the user is marked. Any other tag
        // switches the icon back and unmarks the user.
        if (tag == null) {
            icon.setTag(Integer.valueOf(2130837528));
            icon.setImageResource(2130837528);
            shouldAdd = true;
        }
        else if (Integer.parseInt(tag.toString()) == 2130837684) {
            icon.setTag(Integer.valueOf(2130837528));
            icon.setImageResource(2130837528);
            shouldAdd = true;
        }
        else {
            icon.setTag(Integer.valueOf(2130837684));
            icon.setImageResource(2130837684);
        }
        final UserInfo user = UserInfoExtractor.findUserByView(v);

        // If no user can be found for the view, only the icon changes.
        if (user != null) {
            final int userId = user.getUserID();
            if (shouldAdd) {
                if (this.bottomBar != null && this.bottomBar.getVisibility() != View.VISIBLE) {
                    this.bottomBar.setVisibility(View.VISIBLE);
                }
                if (!this.selectedUserIds.contains(Integer.valueOf(userId))) {
                    this.selectedUserIds.add(Integer.valueOf(userId));
                }
            }
            else {
                // The id is boxed as an Integer, so remove works by value rather than as a list
                // index.
                this.selectedUserIds.remove(Integer.valueOf(userId));
                if (this.selectedUserIds.size() == 0 && this.bottomBar != null && this.bottomBar.getVisibility() == View.VISIBLE) {
                    this.bottomBar.setVisibility(View.GONE);
                }
            }
        }
    }

    public MailTabFragment getListener() {
        return this.listener;
    }

    protected void refreshData() {
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.setLayoutRes(2130903086);
        this.selectedUserIds = new ArrayList();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
        case 2131034231: {
            this.startUserActivity(v, OthersInfoActivity.class);
            break;
        }
        case 2131034402: {
            this.onFavoriteClick(v);
            break;
        }
        case 2131034401:
        case 2131034403:
        case 2131034405: {
            this.onChatClick(v);
            break;
        }
        case 2131034171: {
            this.showDialog();
            break;
        }
        case 2131034338: {
            // Cancel only hides the bar; the selection and the icons stay as they are.
            this.bottomBar.setVisibility(View.GONE);
            break;
        }
        case 2131034337: {
            this.onCheckBoxClick(v);
            break;
        }
        }
    }

    protected void onChatClick(final View v) {
        // The onItemClick hook runs before the chat screen opens.
        this.onItemClick(v);
        this.startUserActivity(v, ChatActivity.class);
    }

    @Override
    protected BaseSimpleAdapter createAdapter() {
        return new UserListAdapter(this.getActivity(), android.R.layout.simple_list_item_1, this.getDataList());
    }

    protected void initBottomBar() {
        this.bottomBar = this.findViewByIdSafe(2131034386);
        if (this.bottomBar != null) {
            // Select-all is hidden, while the action and cancel buttons send their clicks to this
            // onClick.
            final View selectAll = this.bottomBar.findViewById(2131034337);
            if (selectAll != null) {
                selectAll.setVisibility(View.GONE);
            }
            final View export = this.bottomBar.findViewById(2131034171);
            if (export != null) {
                export.setOnClickListener(this);
            }
            final View cancel = this.bottomBar.findViewById(2131034338);
            if (cancel != null) {
                cancel.setOnClickListener(this);
            }
        }
    }

    @Override
    protected void onViewInflated() {
        // super runs first, so the list and adapter exist before the bar is set up and mails are
        // loaded.
        super.onViewInflated();
        this.initBottomBar();
        this.loadLocalMails();
        this.requestUnreadMails();
    }

    @Override
    public void onRefresh(final PullToRefreshBase view) {
        // The base may reset paging first; then unread mails are requested again.
        super.onRefresh(view);
        this.requestUnreadMails();
    }

    /**
     * Fills the list's mails from the local store.
     */
    protected void loadLocalMails() {
    }

    /**
     * Asks the server for the mails not read yet.
     */
    protected void requestUnreadMails() {
    }

    /**
     * This list's tab was chosen: its selection starts empty.
     */
    public void onTabSelected() {
        if (this.selectedUserIds != null) {
            this.selectedUserIds.clear();
        }
    }

    /**
     * Another tab was chosen: the delete bar is put away.
     */
    public void onTabDeselected() {
        if (this.bottomBar != null) {
            this.bottomBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The rows are rebuilt from the subclass's data on every resume.
        this.refreshData();
    }

}
