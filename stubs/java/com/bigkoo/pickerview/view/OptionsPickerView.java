/*
 * Small stand-in for Android-PickerView 4.1's OptionsPickerView (not the library itself): show() opens a dialog
 * with an Android NumberPicker over the first list given to setNPicker (items shown by toString(); the second and
 * third lists are not shown and report 0). setSelectOptions presets the choice. A change of the shown item calls
 * OnOptionsSelectChangeListener.onOptionsSelectChanged(index, 0, 0); "确定" calls
 * OnOptionsSelectListener.onOptionsSelect(index, 0, 0, null); "取消" closes without a call. Main thread.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Unlike the library, which lays the setNPicker lists out as side-by-side wheels in its own view,
 * this stub builds one NumberPicker. Its dialog buttons are tinted through TimePickerView.color,
 * which leaves a button unchanged when its colour is null.
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final OnOptionsSelectChangeListener changeListener;
    private final Integer submitColor;
    private final Integer cancelColor;
    private List<T> options1Items;
    private int option1;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener,
                             OnOptionsSelectChangeListener changeListener, Integer submitColor, Integer cancelColor) {
        this.context = context;
        this.listener = listener;
        this.changeListener = changeListener;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
    }

    /** Unlinked lists; only the first one is shown. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        this.options1Items = options1Items;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
    }

    public void show() {
        if (options1Items == null || options1Items.isEmpty()) {
            return;
        }
        String[] labels = new String[options1Items.size()];
        for (int i = 0; i < labels.length; i++) {
            T item = options1Items.get(i);
            labels[i] = item == null ? "" : item.toString();
        }
        final NumberPicker picker = new NumberPicker(context);
        picker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setWrapSelectorWheel(false);
        picker.setValue(Math.max(0, Math.min(option1, labels.length - 1)));
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                option1 = newVal;
                if (changeListener != null) {
                    changeListener.onOptionsSelectChanged(newVal, 0, 0);
                }
            }
        });
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(picker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        option1 = picker.getValue();
                        if (listener != null) {
                            listener.onOptionsSelect(option1, 0, 0, null);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        TimePickerView.color(dialog.getButton(DialogInterface.BUTTON_POSITIVE), submitColor);
        TimePickerView.color(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), cancelColor);
    }

}
