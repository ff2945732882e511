/*
 * Small stand-in for Android-PickerView 4.1's OnOptionsSelectListener (not the library itself); called by the
 * stand-in OptionsPickerView (an Android NumberPicker in a dialog) when the user confirms a choice.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
