// Stand-in for Android-PickerView's WheelView (com.contrarywind:wheelview), which the registry does
// not serve: the item source of a WheelView.
package com.contrarywind.adapter;

/**
 * Unlike the library's WheelAdapter, which also declares indexOf, this stub has only the count and
 * the item getter.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
