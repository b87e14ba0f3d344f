/*
 * Keeps the welcome screen's indicator dots in step with the pager. When a page is selected, its
 * dot gets the selected background and every other dot the unselected one.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.valnevo.miyuan.R;
import com.valnevo.miyuan.ui.WelcomeActivity;

public class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
	final WelcomeActivity activity;

	public WelcomePageChangeListener(WelcomeActivity welcomeActivity) {
		super();
		this.activity = welcomeActivity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < WelcomeActivity.getDots(activity).length; i++) {
			// Reapplied to the selected dot on each pass. The position must be below the dot
			// count.
			WelcomeActivity.getDots(activity)[position]
					.setBackgroundResource(R.drawable.guide_dot_selected);
			if (position != i) {
				WelcomeActivity.getDots(activity)[i]
						.setBackgroundResource(R.drawable.guide_dot_unselected);
			}
		}
	}

}
