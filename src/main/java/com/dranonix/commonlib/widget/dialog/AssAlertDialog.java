/*
 * Builds a fixed modal alert with a title, a message and two buttons around a platform Dialog.
 * Each constructor stores its strings in contents by position (title, subtitle, cancel label, ok
 * label) and then calls init. init inflates the layout, fills only the slots that were supplied,
 * and points both buttons at one click handler. That handler closes the dialog and then calls onOk
 * or onCancel.
 */
package com.dranonix.commonlib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dranonix.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class AssAlertDialog {
	
	private DialogListener listener;
	private TextView title, cancel, ok, sub;
	private Dialog dialog;
	private Context context;
	/**
	 * Holds 1, 2 or 4 entries by position: 0 title, 1 subtitle, 2 cancel label, 3 ok label.
	 */
	private List<String> contents = new ArrayList<String>();
	
	public interface DialogListener{
		void onCancel();
		void onOk();
	}
	
	public AssAlertDialog(Context context, DialogListener listener, String title){
		this.context = context;
		this.listener = listener;
		contents.add(title);
		init();
	}
	
	public AssAlertDialog(Context context, DialogListener listener, String title, String subtitle){
		this.context = context;
		this.listener = listener;
		contents.add(title);
		contents.add(subtitle);
		init();
	}
	
	public AssAlertDialog(Context context, DialogListener listener, String title, String subtitle,
			  String cancelBtn, String okBtn){
		this.context = context;
		this.listener = listener;
		contents.add(title);
		contents.add(subtitle);
		contents.add(cancelBtn);
		contents.add(okBtn);
		init();
	}
	
	public void show(){
		if(dialog != null)
			dialog.show();
	}
	
	public boolean isShowing(){
		return dialog!=null && dialog.isShowing();
	}
	
	public void dismiss(){
		if(dialog!=null && dialog.isShowing())
			dialog.dismiss();
	}
	
	private void init(){
		dialog = new Dialog(context, R.style.Translucent_Dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_ass_alert, null);
		title = (TextView) contentView.findViewById(R.id.title_info);
		// The message goes into the view with id title, while the header uses title_info.
		sub = (TextView) contentView.findViewById(R.id.title);
		cancel  = (TextView) contentView.findViewById(R.id.cancel);
		ok = (TextView) contentView.findViewById(R.id.dialog_ok);
		// A null or empty title hides the header view instead of showing a blank line.
		if(contents.get(0) == null || contents.get(0).equals("")){
			title.setVisibility(View.GONE);
		}else{
			title.setText(contents.get(0));
		}
		// The single-text constructor supplies no subtitle
		if(contents.size() > 1){
			sub.setText(contents.get(1));
		}
		// Button labels are replaced only when all four strings were given; otherwise the layout's
		// own labels stay.
		if(contents.size()==4){
			cancel.setText(contents.get(2));
			ok.setText(contents.get(3));
		}
		
		dialog.setContentView(contentView);
		// The back key cannot close the dialog, so only the two buttons dismiss it.
		dialog.setCancelable(false);
		cancel.setOnClickListener(onClickListener);
		ok.setOnClickListener(onClickListener);
	}
	
	/**
	 * sub is always bound by the constructor, so this can be called any time after construction.
	 */
	public void setContextLeft(boolean isLeft){
		sub.setGravity(isLeft ? Gravity.LEFT : Gravity.CENTER);
	}
	
	/**
	 * Field initializers run before the constructor body, so this is already set when init
	 * attaches it.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The dialog closes before the callback, so a callback may show a new dialog.
			dialog.dismiss();
			if(listener == null) return;
			// Any view other than dialog_ok counts as cancel.
			if(R.id.dialog_ok == v.getId()){
				listener.onOk();
			}else{
				listener.onCancel();
			}
		}
	};
	
}
