/*
 * Shows only year, month and day NumberPickers, starting at today, and reports the chosen day at
 * 00:00.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerView (not served here): year, month and day wheels (each value followed
 * by its label), starting at today; "确定" reports the chosen day at 00:00.
 */
public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener listener;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    public TimePickerView(Context context, OnTimeSelectListener listener, int cancelColor, int submitColor, String[] labels) {
        super(context, cancelColor, submitColor);
        this.listener = listener;
        Calendar today = Calendar.getInstance();
        year = wheel(1900, 2100, today.get(Calendar.YEAR), labels[0]);
        month = wheel(1, 12, today.get(Calendar.MONTH) + 1, labels[1]);
        day = wheel(1, 31, today.get(Calendar.DAY_OF_MONTH), labels[2]);
        NumberPicker.OnValueChangeListener monthLength = (picker, oldValue, newValue) -> fitDays();
        year.setOnValueChangedListener(monthLength);
        month.setOnValueChangedListener(monthLength);
        fitDays();
    }

    private NumberPicker wheel(int min, int max, int value, String label) {
        NumberPicker wheel = addWheel();
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setFormatter(v -> v + label);
        return wheel;
    }

    /**
     * Caps the day wheel at the month's length, e.g. 29 for February of a leap year.
     */
    private void fitDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    void onSubmit(View submitView) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, day.getValue());
        listener.onTimeSelect(calendar.getTime(), submitView);
    }
}
