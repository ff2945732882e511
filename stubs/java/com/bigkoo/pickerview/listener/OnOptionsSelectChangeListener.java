/*
 * Small stand-in for Android-PickerView 4.1's OnOptionsSelectChangeListener (not the library itself); called by
 * the stand-in OptionsPickerView whenever the shown choice changes.
 */
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
