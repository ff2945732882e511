/*
 * Small stand-in for Android-PickerView 4.1's TimePickerView (not the library itself): show() hands the picking on
 * to Android's DatePickerDialog (year, month, day), limited to the range from setRangDate and opened at the day
 * from setDate (moved into the range when outside it). "确定" reports the day (00:00:00 local time) to
 * OnTimeSelectListener.onTimeSelect(date, null) on the main thread; "取消" closes without a call.
 */
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * The library draws its own wheels for year through seconds, chosen by its type setting, while
 * this stub offers only a date through Android's DatePicker. The picker's minimum is set only when
 * the start is not after the end; a reversed range keeps just the maximum.
 */
public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;
    private final Integer submitColor;
    private final Integer cancelColor;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar startDate,
                          Calendar endDate, Integer submitColor, Integer cancelColor) {
        this.context = context;
        this.listener = listener;
        this.date = date;
        this.startDate = startDate;
        this.endDate = endDate;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
    }

    public void show() {
        long shown = (date != null ? date : Calendar.getInstance()).getTimeInMillis();
        if (endDate != null && shown > endDate.getTimeInMillis()) {
            shown = endDate.getTimeInMillis();
        }
        if (startDate != null && shown < startDate.getTimeInMillis()) {
            shown = startDate.getTimeInMillis();
        }
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(shown);
        final DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, dayOfMonth);
                if (listener != null) {
                    listener.onTimeSelect(picked.getTime(), null);
                }
            }
        }, first.get(Calendar.YEAR), first.get(Calendar.MONTH), first.get(Calendar.DAY_OF_MONTH));
        DatePicker picker = dialog.getDatePicker();
        if (endDate != null) {
            picker.setMaxDate(endDate.getTimeInMillis());
        }
        if (startDate != null && (endDate == null || !startDate.after(endDate))) {
            picker.setMinDate(startDate.getTimeInMillis());
        }
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", dialog);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", dialog);
        dialog.show();
        color(dialog.getButton(DialogInterface.BUTTON_POSITIVE), submitColor);
        color(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), cancelColor);
    }

    static void color(Button button, Integer color) {
        if (button != null && color != null) {
            button.setTextColor(color);
        }
    }
}
