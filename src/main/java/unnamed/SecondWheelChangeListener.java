/*
 * Change listener for the second wheel of a TwoWheelDialog: it records the newly selected text
 * through updateSelectedText and then asks that wheel to redraw.
 */
package unnamed;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class SecondWheelChangeListener implements OnWheelChangedListener {
	final TwoWheelDialog dialog;

	SecondWheelChangeListener(TwoWheelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(WheelView widget, int oldIndex, int newIndex) {
		dialog.updateSelectedText(widget, oldIndex, newIndex);
		dialog.wheelView.invalidateWheel(false);
	}


}
