// Stand-in for Android-PickerView's WheelView (com.contrarywind:wheelview), which the registry does
// not serve: the selection callback.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    /**
     * Called on the main thread once a drag or fling has settled on a different item.
     */
    void onItemSelected(int index);
}
