// Stand-in for the Android-Wheel widget library, which no package registry serves: a wheel over the numbers min..max.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private final int minValue;
    private final int maxValue;
    private String unit;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public int getItemsCount() {
        // The count is clamped to zero, so a max below min gives an empty wheel. The library
        // returns max - min + 1 unchanged.
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) return null;
        String text = Integer.toString(minValue + index);
        return unit == null ? text : text + unit;
    }
}
