/*
 * Hosts the mail screen's three tabs, which share fragment_container: the inbox tab shows an
 * InboxFragment, the notify tab an OutboxFragment and the system tab a SystemMailFragment. A
 * TabClickListener on each tab builds a new child for the clicked tab, puts it in the container
 * and restyles the tabs. initTabs clicks the inbox tab so it shows first. Children get this
 * fragment as their listener and call clearBadge and updateBadge, which read counts from
 * InboxManager and ask MainActivity to refresh its own badge. Clicks on this fragment are passed
 * to the current child.
 */
package unnamed;

import com.valnevo.miyuan.R;
import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.valnevo.miyuan.ui.MainActivity;

public class MailTabFragment extends BaseFragment {

  private UserActionFragment notifyFragment;
  private UserActionFragment inboxFragment;
  private UserActionFragment systemMailFragment;
  private TextView inboxTab;
  private TextView notifyTab;
  private TextView systemTab;
  private BadgeView inboxBadge;
  private BadgeView notifyBadge;

  BaseFragment currentFragment = null;
  private FragmentManager fragmentManager;

  /**
   * Builds a new child on every call and overwrites the matching field, so earlier instances of
   * that tab are no longer referenced here. An unknown id returns null, which switchFragment
   * ignores.
   */
  final BaseFragment createFragment(int checkedId) {
   BaseFragment fragment = null;
    switch (checkedId) {
    case R.id.user_action_notify_tab:

      notifyFragment = new OutboxFragment();
      notifyFragment.setListener(this);
      fragment = notifyFragment;
      break;
    case R.id.user_action_inbox_tab:

      inboxFragment = new InboxFragment();
      inboxFragment.setListener(this);
      fragment = inboxFragment;
      break;
    case R.id.user_action_system_tab:

      systemMailFragment = new SystemMailFragment();
      systemMailFragment.setListener(this);
      fragment = systemMailFragment;
      break;
    }
    return fragment;
  }

  @Override
  protected void onViewInflated() {
    initTabs();
  }

  /**
   * Any exception from replace or commit is logged to analytics and swallowed; currentFragment
   * still points to the new child.
   */
  public void switchFragment(BaseFragment fragment) {
    currentFragment = fragment;
    if (currentFragment != null) {
      FragmentTransaction transaction = fragmentManager
          .beginTransaction();
      try {
        transaction.replace(R.id.fragment_container, currentFragment);
        transaction.commit();
      } catch (Exception ex) {
        AnalyticsUtil.logError(Log.getStackTraceString(ex));
      }
    }
  }

  /**
   * Highlights the clicked tab, greys the other two, calls onTabSelected on the clicked tab's
   * child and calls onTabDeselected on the others. The fields for tabs not clicked may still hold
   * children that were built earlier and have since been replaced; those get onTabDeselected too.
   */
  protected void updateTabStyle(int checkedId) {
    switch (checkedId) {

    case R.id.user_action_notify_tab:
      notifyTab.setBackgroundResource(R.drawable.mode_item_pressed);
      notifyTab.setTextColor(Color.WHITE);

      systemTab.setBackgroundResource(0);
      systemTab.setTextColor(Color.GRAY);

      inboxTab.setBackgroundResource(0);
      inboxTab.setTextColor(Color.GRAY);

      if (inboxFragment != null) {
        inboxFragment.onTabDeselected();
      }
      if (systemMailFragment != null) {
        systemMailFragment.onTabDeselected();
      }
      if (notifyFragment != null) {
        notifyFragment.onTabSelected();
      }
      break;
    case R.id.user_action_inbox_tab:

      inboxTab.setBackgroundResource(R.drawable.mode_item_pressed);
      inboxTab.setTextColor(Color.WHITE);

      if (inboxFragment != null) {
        inboxFragment.onTabSelected();
      }
      if (systemMailFragment != null) {
        systemMailFragment.onTabDeselected();
      }
      if (notifyFragment != null) {
        notifyFragment.onTabDeselected();
      }

      notifyTab.setBackgroundResource(0);
      notifyTab.setTextColor(Color.GRAY);

      systemTab.setBackgroundResource(0);
      systemTab.setTextColor(Color.GRAY);
      break;
    case R.id.user_action_system_tab:

      systemTab.setBackgroundResource(R.drawable.mode_item_pressed);
      systemTab.setTextColor(Color.WHITE);

      notifyTab.setBackgroundResource(0);
      notifyTab.setTextColor(Color.GRAY);

      inboxTab.setBackgroundResource(0);
      inboxTab.setTextColor(Color.GRAY);

      if (inboxFragment != null) {
        inboxFragment.onTabDeselected();
      }
      if (systemMailFragment != null) {
        systemMailFragment.onTabSelected();
      }
      if (notifyFragment != null) {
        notifyFragment.onTabDeselected();
      }
      break;
    }
  }

  protected void initTabs() {
    // fragmentManager must be set before the performClick below, because that click runs
    // switchFragment.
    fragmentManager = activity.getSupportFragmentManager();

    TabClickListener listener = new TabClickListener(this);

    inboxTab = (TextView) findViewByIdSafe(R.id.user_action_inbox_tab);
    inboxTab.setOnClickListener(listener);
    inboxBadge = new BadgeView(inboxTab.getContext(), inboxTab);
    inboxBadge.setBadgePosition(2);

    notifyTab = (TextView) findViewByIdSafe(R.id.user_action_notify_tab);
    notifyTab.setOnClickListener(listener);
    notifyBadge = new BadgeView(notifyTab.getContext(), notifyTab);
    notifyBadge.setBadgePosition(2);

    systemTab = (TextView) findViewByIdSafe(R.id.user_action_system_tab);
    // The system tab gets no badge, so clearBadge and updateBadge ignore its id.
    systemTab.setOnClickListener(listener);

    // Simulates a tap so the inbox child is created and shown at start.
    inboxTab.performClick();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    setLayoutRes(R.layout.home_notify);
  }

  @Override
  public void onClick(View v) {
    if (currentFragment != null) {
      currentFragment.onClick(v);
    }
  }

  /**
   * Hides the inbox or notify badge and refreshes MainActivity's badge; any other id does nothing.
   */
  public void clearBadge(int id) {
    BadgeView badge = null;
    if (id == R.id.user_action_inbox_tab) {
      badge = inboxBadge;
    } else if (id == R.id.user_action_notify_tab) {
      badge = notifyBadge;
    }
    if (badge != null) {
      badge.hide();
      if (activity instanceof MainActivity) {
        ((MainActivity) activity).refreshBadge();
      }
    }
  }

  /**
   * The inbox badge shows InboxManager's inbox unread count and the notify badge its system unread
   * count, capped at 99: 120 unread shows "99", and zero hides the badge. Both known ids also
   * refresh MainActivity's unread count.
   */
  public void updateBadge(int id) {
    BadgeView badge = null;
    final int MAX = 99;
    int count = 0;
    if (id == R.id.user_action_inbox_tab) {
      badge = inboxBadge;
      count = InboxManager.getInstance().getInboxUnread();
    } else if (id == R.id.user_action_notify_tab) {
      badge = notifyBadge;
      count = InboxManager.getInstance().getSystemUnread();
    }
    if (badge != null) {
      if (count > 0) {
        badge.setText(String.valueOf(count > MAX ? MAX : count));
        badge.show();
      } else {
        badge.hide();
      }
      if (activity instanceof MainActivity) {
        ((MainActivity) activity).refreshUnreadCount();
      }
    }
  }

}
