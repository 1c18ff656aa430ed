/*
 * Builds the wheels from Android NumberPickers. Moving the first or second wheel refills the
 * wheels after it from the nested lists at the chosen positions. A missing or empty list shows one
 * blank entry.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView (not served here): one, two or three linked wheels of options
 * (an option shows its IPickerViewData text, else its toString); the second and third wheels show the lists under the
 * options chosen before them. "确定" reports the chosen positions.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int cancelColor, int submitColor) {
        super(context, cancelColor, submitColor);
        this.listener = listener;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        clearWheels();
        wheel1 = addWheel();
        wheel2 = options2 == null ? null : addWheel();
        wheel3 = options2 == null || options3 == null ? null : addWheel();
        fill(wheel1, options1);
        wheel1.setOnValueChangedListener((picker, oldValue, newValue) -> linkWheels());
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener((picker, oldValue, newValue) -> linkWheels());
        }
        linkWheels();
    }

    private void linkWheels() {
        if (wheel2 != null) {
            fill(wheel2, options2.get(wheel1.getValue()));
        }
        if (wheel3 != null) {
            fill(wheel3, options3.get(wheel1.getValue()).get(wheel2.getValue()));
        }
    }

    private static void fill(NumberPicker wheel, List<?> options) {
        String[] texts = new String[Math.max(1, options == null ? 0 : options.size())];
        for (int i = 0; i < texts.length; i++) {
            Object option = options == null || options.isEmpty() ? "" : options.get(i);
            texts[i] = option instanceof IPickerViewData ? ((IPickerViewData) option).getPickerViewText() : String.valueOf(option);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
    }

    @Override
    void onSubmit(View submitView) {
        // Wheels that were not built report position 0.
        listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(),
                wheel3 == null ? 0 : wheel3.getValue(), submitView);
    }
}
