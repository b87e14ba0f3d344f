/*
 * Abstract choice dialog that carries a BaseModel set from outside, exposes its dialog id and uses
 * the criteria layout unless a subclass sets another. Its result dispatch repeats the parent's:
 * each listener receives dialogId, the confirm flag and the values, in the order the listeners
 * were added.
 */
package unnamed;

import android.content.Context;

import com.lidroid.xutils.util.LogUtils;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.BaseModel;

import java.util.List;

public abstract class CriteriaDialog extends BaseChoiceDialog {
	protected BaseModel model;
	
	public CriteriaDialog(Context context, int dialogId) {
		super(context, dialogId);
	}
	
	/**
	 * @return the model
	 */
	public BaseModel getModel() {
		return model;
	}

	/**
	 * @param model the model to set
	 */
	public void setModel(BaseModel model) {
		this.model = model;
	}


	public int getDialogId(){
		return dialogId;
	}

	@Override
	protected void notifyResult(boolean resultCode,Object[] resultValues){
		if(listeners!=null){
			for(OnDialogResultListener listener: (List<OnDialogResultListener>) listeners){
				try{
					listener.onResult(dialogId,resultCode,resultValues);
				}catch(Exception ex){
					// The exception is logged and the loop goes on to the next listener.
					LogUtils.e("handle dialog result error",ex);
				}
			}
		}
	}
	
	@Override
	protected void initView(){
		setContentView(R.layout.dialog_criteria);
	}
}
