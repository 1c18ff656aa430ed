/*
 * Builds a fixed modal notice with an optional title, a message and a single button around a
 * platform Dialog. The constructors fill contents by position (title, subtitle, ok label); the
 * message-only constructor stores a null title. This keeps the message at index 1 in every case.
 * init inflates the layout, shows or hides the title, and sets the button label when one was
 * given. It then wires the button to a handler that closes the dialog and calls onOk.
 */
package com.dranonix.commonlib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dranonix.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class AssOneBtnDialog {
    private DialogListener listener;
    private TextView title, ok, sub;
    private Dialog dialog;
    private Context context;
    /**
     * Always holds at least 2 entries, so index 1 is always safe to read; a third entry is the
     * button label.
     */
    private List<String> contents = new ArrayList<String>();

    public interface DialogListener {
        void onOk();
    }

    public AssOneBtnDialog(Context context, DialogListener listener, String subtitle) {
        this.context = context;
        this.listener = listener;
        // The null placeholder keeps the message at index 1, and init then hides the title view.
        contents.add(null);
        contents.add(subtitle);
        init();
    }

    public AssOneBtnDialog(Context context, DialogListener listener, String title, String subtitle) {
        this.context = context;
        this.listener = listener;
        contents.add(title);
        contents.add(subtitle);
        init();
    }

    public AssOneBtnDialog(Context context, DialogListener listener, String title, String subtitle,
                           String okBtn) {
        this.context = context;
        this.listener = listener;
        contents.add(title);
        contents.add(subtitle);
        contents.add(okBtn);
        init();
    }

    public void show() {
        if (dialog != null)
            dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    private void init() {
        dialog = new Dialog(context, R.style.Translucent_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_ass_one_btn, null);
        title = (TextView) contentView.findViewById(R.id.title);
        sub = (TextView) contentView.findViewById(R.id.sub);
        ok = (TextView) contentView.findViewById(R.id.ok);
        // A null or empty title hides the header; otherwise it is made visible and filled.
        if (contents.get(0) == null || contents.get(0).equals("")) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(contents.get(0));
        }
        sub.setText(contents.get(1));
        // Only the three-string constructor replaces the button label; the other constructors keep
        // the layout's own text.
        if (contents.size() == 3) {
            ok.setText(contents.get(2));
        }

        dialog.setContentView(contentView);
        // The back key cannot close the dialog, so only the button dismisses it.
        dialog.setCancelable(false);
        ok.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The dialog closes first, even with no listener, so the button always closes it.
            dialog.dismiss();
            if (listener == null)
                return;
            // Only the ok view has this handler attached, so onOk is the only callback that can
            // fire.
            if (R.id.ok == v.getId()) {
                listener.onOk();
            }
        }
    };
}
