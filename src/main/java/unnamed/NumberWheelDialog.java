/*
 * Single-wheel number picker for age or height, chosen by the dialog id: age covers 18 to 60 and
 * height 130 to 200. onReady moves the wheel to the current value held by the UserInfo model.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.UserInfo;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class NumberWheelDialog extends BaseWheelDialog {
	public NumberWheelDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onReady() {
		BaseModel model = getModel();
		int index = 0;
		if (model != null) {
			int value = 0;
			int start = 0;
			if (model instanceof UserInfo) {
				UserInfo info = (UserInfo) model;
				int choice = getDialogId();
				if (choice == R.id.btnAge) {
					start = 18;
					value = info.getAge();
				} else if (choice == R.id.btnHeight) {
					start = 130;
					value = info.getHeight();
				} 
				if (value > 0) {
					// Counts up from the range start, so index ends at value minus start. Example:
					// age 25 gives 25 - 18 = 7, the wheel item for 25. A value at or below start
					// leaves index at 0.
					for (; start < value; start++) {
						index++;
					}
				}
			} 
			// The wheel is positioned only when a model exists.
			wheelView.setCurrentItem(index);
		}
	}

	@Override
	protected AbstractWheelTextAdapter createAdapter() {
		if (adapter == null) {
			int min = 0;
			int max = 0;
			String unit = null;
			int choice = this.getDialogId();
			if (choice == R.id.btnAge) {
				min = 18;
				max = 60;
				unit = "岁";
			} else if (choice == R.id.btnHeight) {
				min = 130;
				max = 200;
				unit = "cm";
			} 
			adapter = new NumericWheelAdapter(
					getContext(), min, max);
			((NumericWheelAdapter)adapter).setUnit(unit);
		}
		return adapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int titleId = 0;
		int choice = getDialogId();
		if (choice == R.id.btnAge) {
			titleId = R.string.choice_age;
		} else if (choice == R.id.btnHeight) {
			titleId = R.string.choice_height;
		}
		String title = null;
		// No title is set for ids other than age and height.
		if (titleId > 0) {
			title = activity.getResources().getString(titleId);
			setTitle(title);
		}
		
	}
	
	
}
