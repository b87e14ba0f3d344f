// Stand-in for the Android-Wheel widget library, which no package registry serves: a wheel over an array.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) return null;
        T item = items[index];
        if (item instanceof CharSequence) return (CharSequence) item;
        // A null item gives null here; the library calls toString on it and throws a
        // NullPointerException.
        return item == null ? null : item.toString();
    }
}
