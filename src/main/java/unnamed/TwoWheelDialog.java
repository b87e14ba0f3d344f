/*
 * Base for two-wheel pickers whose result is the pair of texts selected on the first and second
 * wheels. The first wheel lives in BaseWheelDialog's fields, while wheelView and adapter here hold
 * the second wheel and hide the inherited names; subclasses reach the first wheel through a cast
 * or super. onCreate builds the second wheel from createRangeAdapter, listens to it, and reruns
 * onReady. getResult falls back to each wheel's first item when that wheel was never moved.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.valnevo.miyuan.R;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class TwoWheelDialog extends BaseWheelDialog {
	protected WheelView wheelView;
	protected AbstractWheelTextAdapter adapter;
	/**
	 * Text of the second wheel's current item; null until that wheel moves, or after a reset.
	 */
	protected String selectedText = null;
	public TwoWheelDialog(Context ctx, int theme) {
		super(ctx, theme);
	}
	@Override
	protected void initView() {
		setContentView(R.layout.wheel_dialog);
	}
		
	/**
	 * Reads only the second wheel's adapter; the text stays null when that adapter is neither
	 * numeric nor array-backed.
	 */
	protected void updateSelectedText(WheelView widget, int oldIndex, int newIndex) {
		if (adapter != null) {
			selectedText = null;
			CharSequence chosen = null;
			if (adapter instanceof NumericWheelAdapter) {				
				NumericWheelAdapter numAdapter = (NumericWheelAdapter) adapter;
				chosen = numAdapter.getItemText(newIndex);
			} else if (adapter instanceof ArrayWheelAdapter) {
				ArrayWheelAdapter arrayAdapter = (ArrayWheelAdapter) adapter;
				chosen = arrayAdapter.getItemText(newIndex);
			}
			if (chosen != null) {
				selectedText = (String) chosen;
			}
		}
	}
	@Override
	protected AbstractWheelTextAdapter createAdapter() {
		// Returns the first wheel's adapter field as it stands, so subclasses override this method
		// to build that adapter.
		return super.adapter;
	}

	
	@Override
	protected Object[] getResult() {
		CharSequence chosen = null;
		if (selectedValue == null) {
			if (super.adapter instanceof NumericWheelAdapter) {
				NumericWheelAdapter numAdapter = (NumericWheelAdapter) super.adapter;
				chosen = numAdapter.getItemText(0);
			} else if (super.adapter instanceof ArrayWheelAdapter) {
				ArrayWheelAdapter arrayAdapter = (ArrayWheelAdapter) super.adapter;
				chosen = arrayAdapter.getItemText(0);
			}
			if (chosen != null) {
				selectedValue = (String) chosen;
			}
		}
		if (selectedText == null) {
			// the second wheel is read by its own adapter's type
			chosen = null;
			if (adapter instanceof NumericWheelAdapter) {
				NumericWheelAdapter numAdapter = (NumericWheelAdapter) adapter;
				chosen = numAdapter.getItemText(0);
			} else if (adapter instanceof ArrayWheelAdapter) {
				ArrayWheelAdapter arrayAdapter = (ArrayWheelAdapter) adapter;
				chosen = arrayAdapter.getItemText(0);
			}

			if (chosen != null) {
				selectedText = (String) chosen;
			}
		}
		// Null only when neither wheel yields a text. Otherwise it is a two-element array, first
		// wheel then second, in which either element may be null.
		return (selectedValue == null && selectedText == null) ? null : new Object[] {selectedValue, selectedText};
	}
	/**
	 * Subclasses override this to build the second wheel's adapter, which onCreate keeps in
	 * adapter; here it returns whatever adapter already holds.
	 */
	protected AbstractWheelTextAdapter createRangeAdapter() {		
		return adapter;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int titleId = 0;
		int choice = getDialogId();
		if (choice == R.id.btnCriteriaLocation) {
			titleId = R.string.choice_location;
		}
		String title = null;
		if (titleId > 0) {
			title = activity.getResources().getString(titleId);
		}
		// Sets a null title for ids other than the location one; subclasses replace it after this
		// method returns.
		this.setTitle(title);
		// The second wheel is set up after super.onCreate, so onReady runs again here, once both
		// wheels exist.
		wheelView = (WheelView) findViewById(R.id.range_wheel);
		adapter = createRangeAdapter();
		wheelView.setViewAdapter(adapter);
		wheelView.addChangingListener(new SecondWheelChangeListener(this));
		onReady();
	}
	
	
	
}
