package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count shown over the corner of another view.
 */
public class BadgeView extends TextView {

	public BadgeView(Context context, View target) {
		super(context);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.RED);
		setPadding(6, 0, 6, 0);
		// FrameLayout params are set before the badge is added to the frame below.
		setBadgePosition(2);
		// A target with no parent gets no frame, so the badge is never attached and never shows.
		ViewGroup parent = (ViewGroup) target.getParent();
		if (parent != null) {
			// the target and the badge share a frame in the target's place
			int index = parent.indexOfChild(target);
			// The frame takes the target's index and layout params so the layout around it is
			// unchanged; the target then fills the frame.
			ViewGroup.LayoutParams params = target.getLayoutParams();
			parent.removeView(target);
			FrameLayout frame = new FrameLayout(context);
			// The frame gets a new id only when the target has one, so the frame and target ids
			// never match.
			frame.setId(target.getId() == View.NO_ID ? View.NO_ID : View.generateViewId());
			parent.addView(frame, index, params);
			frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			frame.addView(this);
		}
		// A new badge starts hidden until show is called.
		hide();
	}

	/**
	 * 2 puts the badge at the top right; any other value at the right, centred.
	 */
	public void setBadgePosition(int position) {
		int gravity = position == 2 ? Gravity.TOP | Gravity.RIGHT : Gravity.CENTER_VERTICAL | Gravity.RIGHT;
		setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
