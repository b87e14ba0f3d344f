/*
 * Pager adapter over a list of ready-made page views supplied by the welcome activity, using the
 * older View-container callbacks. instantiateItem adds the view for a position at child index 0
 * and returns that view as the page key. destroyItem removes the view stored at that position.
 */
package unnamed;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valnevo.miyuan.ui.WelcomeActivity;

import java.util.List;

public class WelcomePagerAdapter extends PagerAdapter{
	private List items;
	final WelcomeActivity activity;
	
	public WelcomePagerAdapter(WelcomeActivity welcomeActivity, List items) {
		super();
		this.activity = welcomeActivity;
		this.items = items;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) items.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		// A null list gives no pages.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View)items.get(position), 0);

		return items.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view == (object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// Nothing is saved, and restoreState ignores what it receives.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
