/*
 * Photo-source dialog: the camera button asks the host activity to take a photo, and the album
 * button asks it to pick one. Any click dismisses the dialog, and it returns no result array.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valnevo.miyuan.R;
import com.valnevo.miyuan.ui.BaseActivity;

public class ChoiceDialog extends CriteriaDialog {
	protected BaseActivity activity;
	
	public ChoiceDialog(Context context, int theme) {
		super(context, theme);
		// activity stays null when the context is not a BaseActivity.
		if (context instanceof BaseActivity) {
			activity = (BaseActivity) context;
		}
	}

	@Override
	protected void initView() {
		setContentView(R.layout.photo_choice);
		setTitle(R.string.select_photo);
	}

	@Override
	protected Object[] getResult() {
		return null;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCamera:
			activity.takePhoto(true);
			break;
		case R.id.btnAlbum:
			activity.pickPhoto(true);
			break;
		}
		// Reached for every click, including the close button, which has no case of its own.
		dismiss();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		View view = findViewById(R.id.btnClose);
		if (view != null) {
			view.setOnClickListener(this);
		}
		view = findViewById(R.id.btnCamera);
		if (view != null) {
			view.setOnClickListener(this);
		}
		
		view = findViewById(R.id.btnAlbum);
		if (view != null) {
			view.setOnClickListener(this);
		}
	}
	
}
