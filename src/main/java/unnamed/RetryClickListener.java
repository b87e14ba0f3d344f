/*
 * Click listener that forwards any click to the fragment's onRetry; BaseFragment attaches it to
 * its retry button.
 */
package unnamed;

import android.view.View;

class RetryClickListener implements android.view.View.OnClickListener {
	final BaseFragment fragment;
	RetryClickListener(BaseFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.onRetry();
		
	}
	
}
