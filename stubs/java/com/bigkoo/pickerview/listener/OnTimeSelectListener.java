/*
 * Small stand-in for Android-PickerView 4.1's OnTimeSelectListener (not the library itself); called by the
 * stand-in TimePickerView (an Android DatePickerDialog) when the user confirms a date.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** date: the chosen day at 00:00:00; v: the view given to show(View), null after show(). */
    void onTimeSelect(Date date, View v);
}
