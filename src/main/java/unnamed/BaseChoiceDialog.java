/*
 * Base class for themed dialogs that report a confirm or cancel choice to registered listeners.
 * onCreate runs initView to set the layout, then wires the confirm and cancel buttons to onClick
 * when the layout has them. A click runs onConfirm or onCancel, which pass dialogId and getResult
 * to every listener, and then the dialog is dismissed. Subclasses override initView for their
 * layout and getResult for the values they return.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.valnevo.miyuan.R;

import java.util.ArrayList;
import java.util.List;

/**
* 选择对话框的基类
*/
public class BaseChoiceDialog extends Dialog implements View.OnClickListener {
	/** the activity, only assigned if context is activity */
	protected Activity activity;
	/** the dialog identify id */
	protected int dialogId;
	/** the dialog result listeners */
	protected List listeners;
	
	/**
	 * 构造函数
	 * @param context
	 * @param dialogId:对话框ID
	 */
	public BaseChoiceDialog(Context context, int dialogId) {
		super(context, R.style.dialog);
		this.dialogId = dialogId;
		// The activity field stays null when the dialog is built from a non-activity context.
		if(context instanceof Activity){
			this.activity = (Activity) context;
		}
	}
	
	/**
	 * Null listeners are ignored, and a listener already in the list by equals is not added twice.
	 * The list is created on the first add.
	 */
	public void addListener(OnDialogResultListener listener){
		if(listener!=null){
			if(listeners==null){
				listeners = new ArrayList();
			}
			if(!listeners.contains(listener)){
				listeners.add(listener);
			}
		}
	}

	/**
	 * Listeners are called in the order they were added. An exception from one is logged and the
	 * rest still run. With no listener added, nothing happens.
	 */
	protected void notifyResult(boolean resultCode,Object[] resultValues){
		if(listeners!=null){
			for(OnDialogResultListener listener: (List<OnDialogResultListener>) listeners){
				try{
					listener.onResult(dialogId,resultCode,resultValues);
				}catch(Exception ex){
					LogUtils.e("handle dialog result error",ex);
				}
			}
		}
	}
	
	protected void initView(){
		setContentView(R.layout.dialog_message);
	}
	
	protected Object[] getResult(){
		return null;
	}
	
	protected void onConfirm() {
		notifyResult(true, getResult());
	}

	protected void onCancel() {
		notifyResult(false, getResult());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_confirm: {
			onConfirm();
			break;
		}
		case R.id.btn_cancel: {
			onCancel();
			break;
		}
		default:
			break;
		}
		// Runs for any clicked view, after the listeners return, so listeners see the dialog still
		// showing.
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		// Either button may be absent from the layout a subclass sets.
		View btnOK = findViewById(R.id.btn_confirm);
		if (btnOK != null) {
			btnOK.setOnClickListener(this);
		}
		View btnCancel = findViewById(R.id.btn_cancel);
		if (btnCancel != null) {
			btnCancel.setOnClickListener(this);
		}
	}

}
