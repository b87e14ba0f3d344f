/*
 * Forwards each wheel change to the owning dialog's onWheelChanged, then redraws the owner's
 * wheel.
 */
package unnamed;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class MainWheelChangeListener implements OnWheelChangedListener {
	final BaseWheelDialog owner;
	
	MainWheelChangeListener(BaseWheelDialog owner){
		this.owner = owner;
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// The owner's wheelView is already set, since onCreate assigns it before adding this
		// listener.
		owner.onWheelChanged(wheel, oldValue, newValue);
		// redraw the wheel
		owner.wheelView.invalidateWheel(false);
	}
}
