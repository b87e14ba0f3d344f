/*
 * Handles mail tab clicks for a MailTabFragment by building the clicked tab's child, showing it
 * and then restyling the tabs.
 */
package unnamed;

import android.view.View;

public class TabClickListener implements View.OnClickListener {

  final MailTabFragment owner;

  protected TabClickListener(MailTabFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.currentFragment = owner.createFragment(v.getId());
    owner.switchFragment(owner.currentFragment);
    owner.updateTabStyle(v.getId());
  }
}
