/*
 * Base fragment that inflates a layout chosen by a subclass, fills in its title view, and runs a
 * loading overlay whose retry button calls back into onRetry. Subclasses call setLayoutRes and
 * setTitleRes before onCreateView runs, then finish their setup in onViewInflated. The other empty
 * methods are hooks for subclasses to override. The host activity stored in onAttach is also the
 * fallback for view lookups.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnevo.miyuan.R;

import com.valnevo.miyuan.ui.BaseActivity;

import java.util.List;

public class BaseFragment extends Fragment implements DataListener, View.OnClickListener {
	protected BaseActivity activity;
	protected View contentView;
	protected int layoutRes = 0;
	private View loadingView;
	protected int titleRes;
	
	protected void onViewInflated() {
		
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a BaseActivity; any other activity makes this cast throw.
		this.activity = (BaseActivity)activity;
		
	}


	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onUploadComplete(List records) {
		
	}
	
	
	/**
	 * Searches the inflated layout first and then the whole activity, so ids outside this
	 * fragment's layout are still found. An id of zero or less yields null.
	 */
	protected View findViewByIdSafe(int id) {
		View v = null;
		if (id > 0) {
			if (contentView != null) {
				v = contentView.findViewById(id);
			}
			if (v == null) {
				v = activity.findViewById(id);
			}
		}
		return v;
	}
	
	public void onPrepare() {
		
	}
	
	
	public void hideLoading() {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With layoutRes left at 0, nothing is inflated and null is returned, so the fragment has
		// no view.
		if (layoutRes > 0) {
			contentView = inflater.inflate(layoutRes, null);
			if (titleRes > 0) {
				TextView tv = (TextView) findViewByIdSafe(R.id.title);
				if(tv != null) {
					tv.setText(titleRes);
				}
			}
			onViewInflated();
		}
		return contentView;
	}
	
	public void onReload() {
	}
	
	public void onRequestDone(String result, boolean posted) {
		
	}
	
	protected void setLayoutRes(int layoutResId) {
		this.layoutRes = layoutResId;
	}

	protected void setTitleRes(int titleRes) {
		this.titleRes = titleRes;
	}
	

	/**
	 * The loading view is looked up, and the retry button wired, only while loadingView is still
	 * null. Once the view is found, later calls just make it visible.
	 */
	public void showLoading() {
		if (loadingView == null) {
			loadingView = findViewByIdSafe(R.id.loadingView);
			View btnRetry = findViewByIdSafe(R.id.btnRetry);
			btnRetry.setOnClickListener(new RetryClickListener(this));
			
		}
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
		}
	}
	
	public void onRetry() {
		
	}

}
