/*
 * Builds a non-cancellable dialog that shows a permission message followed by a user-agreement and
 * privacy notice. The two links in that notice are clickable and coloured green. Each constructor
 * stores its inputs and calls init(), which inflates the layout, builds the styled text and wires
 * the confirm button. Callers then use show(), isShowing() and dismiss() on the wrapped Dialog.
 * Link taps and the confirm tap are reported through DialogListener.
 */
package com.dranonix.commonlib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dranonix.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionGetDialog {

	private DialogListener listener;
	private TextView title, txtContent, ok;
	private Dialog dialog;
	private Context context;
	private String allContent;
	private List<String> contents = new ArrayList<String>();

	public interface DialogListener {

		void onOk();

		void onClickUserArgment();
		
		void onClickPrivate();
	}

	public PermissionGetDialog(Context context, DialogListener listener, String allContent) {
		this.context = context;
		this.listener = listener;
		this.allContent = allContent;
		init();
	}

	public PermissionGetDialog(Context context, DialogListener listener, String title,
							   String content) {
		this.context = context;
		this.listener = listener;
		contents.add(title);
		contents.add(content);
		this.allContent = content;
		init();
		// title is only assigned inside init(), so setting its text must come after that call.
		this.title.setText(title);
	}

	public PermissionGetDialog(Context context, DialogListener listener, String title,
							   String content, String subBtn, String okBtn) {
		this.context = context;
		this.listener = listener;
		contents.add(title);
		contents.add(content);
		contents.add(subBtn);
		contents.add(okBtn);
		this.allContent = content;
		init();
		this.title.setText(title);
	}

	public void show() {
		if (dialog != null) {
			dialog.show();
			// Makes the dialog 80% of the screen width, so a 1080 px screen gives 864. The width
			// is applied after show() on the dialog's window.
			int width = ScreenUtils.getScreenWidth() * 4 / 5;
			dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	public boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	private void init() {
		// Appends the notice to the caller's text, so the agreement and privacy strings are
		// present for the indexOf searches below.
		allContent = allContent + "\n" + StringUtils.getString(R.string.tip_argment_and_privacy)
				+ StringUtils.getString(R.string.cl_tips_content_user_argment)
				+ StringUtils.getString(R.string.cl_tips_content_five)
				+ StringUtils.getString(R.string.cl_tips_content_privacy);

		dialog = new Dialog(context, R.style.Translucent_Dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View contentView = LayoutInflater.from(context).inflate(R.layout.dlg_get_permission, null);
		title = (TextView) contentView.findViewById(R.id.dlg_txt_title);
		txtContent = (TextView) contentView.findViewById(R.id.dlg_txt_content);
		ok = (TextView) contentView.findViewById(R.id.dlg_text_sure);

		String clickContent = context.getResources().getString(R.string.cl_tips_content_user_argment);
		String clickPrivate = context.getResources().getString(R.string.cl_tips_content_privacy);

		// indexOf returns the first match. If the caller's own text already contains either link
		// string, the span lands there rather than in the appended notice.
		int clickContentPos = allContent.indexOf(clickContent);
		int clickPrivatePos = allContent.indexOf(clickPrivate);

		int clickContentEnd = clickContentPos + clickContent.length();
		int clickPrivateEnd = clickPrivatePos + clickPrivate.length();

		SpannableStringBuilder builder = new SpannableStringBuilder(allContent);
		ClickableSpan clickContentSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				((TextView) widget).setHighlightColor(context.getResources().getColor(android.R.color.transparent));
				if(listener !=null){
					listener.onClickUserArgment();
				}
			}
		};
		ClickableSpan clickPrivateSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				((TextView) widget).setHighlightColor(context.getResources().getColor(android.R.color.transparent));
				if(listener !=null){
					listener.onClickPrivate();
				}
			}
		};

		// SPAN_EXCLUSIVE_EXCLUSIVE keeps each clickable range fixed to the link text, from pos up
		// to but not including end.
		builder.setSpan(clickContentSpan, clickContentPos, clickContentEnd,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(clickPrivateSpan, clickPrivatePos, clickPrivateEnd,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_txt_green)), clickContentPos, clickContentEnd,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_txt_green)), clickPrivatePos, clickPrivateEnd,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		// ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
		txtContent.setMovementMethod (LinkMovementMethod.getInstance());
		txtContent.setText(builder);

		dialog.setContentView(contentView);
		// With cancelling off, Back and outside taps do not close the dialog. Only the confirm
		// button or dismiss() closes it.
		dialog.setCancelable(false);
		// The onClickListener field initializer runs before any constructor body, so it is already
		// set when init() reads it here.
		ok.setOnClickListener(onClickListener);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The dialog is dismissed before the listener check, so it closes even when no
			// listener was given.
			dialog.dismiss();
			if (listener == null)
				return;
			// onOk fires only for the confirm button's id, which is the one view this listener is
			// attached to.
			if (R.id.dlg_text_sure == v.getId()) {
				listener.onOk();
			}
		}
	};
}
