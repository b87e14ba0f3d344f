/*
 * Choice dialog built around one wheel picker, whose value is returned as the result. onCreate
 * lets the parent set the wheel layout and wire the buttons, then attaches the adapter from
 * createAdapter and a listener that calls onWheelChanged, and finally calls onReady. The text of
 * the last item the wheel moved to is kept in selectedValue. getResult falls back to the first
 * item when the wheel never moved.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.valnevo.miyuan.R;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public abstract class BaseWheelDialog extends CriteriaDialog {
	protected WheelView wheelView;
	protected AbstractWheelTextAdapter adapter;
	protected String selectedValue = null;
		
	public BaseWheelDialog(Context context, int dialogId) {
		super(context, dialogId);
	}
	
	protected abstract AbstractWheelTextAdapter createAdapter();
	
	public void setTitle(String title){
		TextView tv_dialog_title = (TextView) findViewById(R.id.tv_wheel_title);
		tv_dialog_title.setText(title);
	}

	/**
	 * Only numeric and array adapters are read; with any other adapter the value is reset to null.
	 * Example: moving to index 2 of an array adapter stores the text of its third item.
	 */
	protected void onWheelChanged(WheelView wheel,int oldValue,int newValue){
		if(adapter!=null){
			this.selectedValue = null;
			CharSequence selected = null;
			if(adapter instanceof NumericWheelAdapter){
				selected=((NumericWheelAdapter)adapter).getItemText(newValue);
			}else if(adapter instanceof ArrayWheelAdapter){
				selected=((ArrayWheelAdapter)adapter).getItemText(newValue);
			}
			if(selected!=null){
				this.selectedValue = (String)selected;
			}
		}
	}
	
	@Override
	protected void initView(){
		setContentView(R.layout.dialog_wheel);
	}
	
	protected void onReady(){
		
	}
	
	@Override
	protected Object[] getResult(){
		// Example: confirming without touching the wheel returns the text of item 0.
		if(selectedValue==null){
			// default to first one
			CharSequence firstOne = null;
			if(adapter instanceof NumericWheelAdapter){
				firstOne=((NumericWheelAdapter)adapter).getItemText(0);
			}else if(adapter instanceof ArrayWheelAdapter){
				firstOne=((ArrayWheelAdapter)adapter).getItemText(0);
			}
			if(firstOne!=null){
				this.selectedValue = (String)firstOne;
			}
		}
		if(selectedValue!=null){
			return new Object[]{selectedValue};
		}else{
			// Reached when the adapter yields no text for item 0, so listeners get null values.
			return null;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		wheelView = (WheelView) findViewById(R.id.wheel_main);
		// Built here, after the layout exists, so subclasses can build it from their own fields.
		adapter = createAdapter();
		wheelView.setViewAdapter(adapter);
		wheelView.addChangingListener(new MainWheelChangeListener(this));
		// Called last, once the wheel and adapter are both set, as a hook for subclasses.
		onReady();
	}
}
