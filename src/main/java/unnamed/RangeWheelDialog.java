/*
 * Two-wheel range picker for age (18 to 60) or height (130 to 200), with both wheels showing the
 * same numbers. onReady turns a Criteria model's start and end into wheel positions by subtracting
 * each wheel's lower bound. The first wheel's bound comes from createAdapter and the second
 * wheel's from createRangeAdapter, so both must run first.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.Criteria;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class RangeWheelDialog extends TwoWheelDialog {
	private int minBound;
	private int maxBound;
	private int rangeMin;
	private int rangeMax;
	public RangeWheelDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onReady() {
		BaseModel model = getModel();
		int start = 0;
		int end = 0;
		// The second-wheel check delays this until TwoWheelDialog.onCreate has built that wheel,
		// which happens after createRangeAdapter has set rangeMin.
		if (model != null && ((BaseWheelDialog) this).wheelView != null && wheelView != null) {
			int choice = getDialogId();
			if (model instanceof Criteria) {
				Criteria criteria = (Criteria) model;
				if (choice == R.id.btnCriteriaAge) {
					// Example: an age criteria of 25 to 35 gives start 25 - 18 = 7 and end 35 - 18
					// = 17.
					start = criteria.getAgeStart() - minBound;
					end = criteria.getAgeEnd() - rangeMin;
				} else if (choice == R.id.btnCriteriaHeight) {
					start = criteria.getHeightStart() - minBound;
					end = criteria.getHeightEnd() - rangeMin;
				}
			}
			((BaseWheelDialog) this).wheelView.setCurrentItem(start);
			wheelView.setCurrentItem(end);
		}
	}

	@Override
	protected AbstractWheelTextAdapter createAdapter() {
		if (((BaseWheelDialog) this).adapter == null) {
			// Reset to 0, so an unknown dialog id gets a range of 0 to 0.
			minBound = 0;
			maxBound = 0;
			int choice = this.getDialogId();
			if (choice == R.id.btnCriteriaAge) {
				minBound = 18;
				maxBound = 60;
			} else if (choice == R.id.btnCriteriaHeight) {
				minBound = 130;
				maxBound = 200;
			}
			((BaseWheelDialog) this).adapter = new NumericWheelAdapter(getContext(), minBound, maxBound);
		}
		return ((BaseWheelDialog) this).adapter;
	}

	@Override
	protected AbstractWheelTextAdapter createRangeAdapter() {
		if (adapter == null) {
			rangeMin = 0;
			rangeMax = 0;
			int choice = this.getDialogId();
			if (choice == R.id.btnCriteriaAge) {
				rangeMin = 18;
				rangeMax = 60;
			} else if (choice == R.id.btnCriteriaHeight) {
				rangeMin = 130;
				rangeMax = 200;
			}
			adapter = new NumericWheelAdapter(getContext(), rangeMin, rangeMax);
		}
		return adapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int titleId = 0;
		int choice = getDialogId();
		if (choice == R.id.btnCriteriaAge) {
			titleId = R.string.choice_age;
		} else if (choice == R.id.btnCriteriaHeight) {
			titleId = R.string.choice_height;
		}
		String title = null;
		if (titleId > 0) {
			title = activity.getResources().getString(titleId);
		}
		// Replaces the title set by TwoWheelDialog.onCreate, even with null.
		this.setTitle(title);
	}
	

}
