/*
 * Shows a bottom-pinned Dialog with a cancel/confirm bar over wheels that subclasses add;
 * Android-PickerView instead attaches its view to the activity's decor view unless set to act as a
 * dialog.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served here): a bottom dialog with a bar of
 * "取消" (id android.R.id.button2) and "确定" (id android.R.id.button1) over a row of wheels (NumberPickers). "确定"
 * reports the wheels' choice and closes the dialog; "取消" only closes it.
 */
public abstract class BasePickerView {

    protected final Context context;
    private final Dialog dialog;
    private final LinearLayout wheels;

    BasePickerView(Context context, int cancelColor, int submitColor) {
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button(android.R.id.button2, "取消", cancelColor, v -> dialog().dismiss()));
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(button(android.R.id.button1, "确定", submitColor, v -> {
            onSubmit(v);
            dialog().dismiss();
        }));
        root.addView(bar);
        wheels = new LinearLayout(context);
        root.addView(wheels);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private Dialog dialog() {
        return dialog;
    }

    private TextView button(int id, String text, int color, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setId(id);
        button.setText(text);
        button.setPadding(40, 30, 40, 30);
        if (color != 0) {
            button.setTextColor(color);
        }
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * Each wheel is a platform NumberPicker, not the library's own WheelView.
     */
    NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(false);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    void clearWheels() {
        wheels.removeAllViews();
    }

    abstract void onSubmit(View submitView);

    public void show() {
        dialog.show();
    }
}
