/*
 * Opens Android-PickerView option pickers with one, two or three linked levels. Each call builds a
 * new picker around the given listener, sets the data and shows the picker at once. The listener
 * receives the selected index in each level. For linked levels, options2 must hold one sub-list
 * per options1 entry, and options3 one list per (level 1, level 2) pair, aligned by index.
 */
package com.dranonix.corewidget;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

/**
 * 选择器帮助类：弹出一级、二级或三级联动的选项选择器，选中后回调所选位置
 */
public class AndroidPickerViewHelper {

    /**
     * 一级选项
     */
    public void buildShowPickerView(Context context, List<String> options, OnOptionsSelectListener listener) {
        // A new picker is built on every call, so nothing carries over between calls.
        OptionsPickerView<String> pickerView = new OptionsPickerBuilder(context, listener).build();
        pickerView.setPicker(options);
        pickerView.show();
    }

    /**
     * 二级联动选项。一级选项可为实现 IPickerViewData 的对象
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> void buildShowPickerView(Context context, List<T> options1, List<List<String>> options2,
                                        OnOptionsSelectListener listener) {
        // Raw types let options1 be a List of any T, such as CityBean, whose IPickerViewData text
        // the picker displays.
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, listener).build();
        pickerView.setPicker(options1, options2);
        pickerView.show();
    }

    /**
     * 三级联动选项（如 省/市/区）。一级选项可为实现 IPickerViewData 的对象
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> void buildShowPickerView(Context context, List<T> options1, List<List<String>> options2,
                                        List<List<List<String>>> options3, OnOptionsSelectListener listener) {
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, listener).build();
        // For a province, city and district picker, options2.get(i) lists province i's cities, and
        // options3.get(i).get(j) lists the districts of city j in province i.
        pickerView.setPicker(options1, options2, options3);
        pickerView.show();
    }
}
