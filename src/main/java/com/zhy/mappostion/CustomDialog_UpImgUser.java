/*
 * Two-button dialog with no title or message. Its Builder stores the button texts and listeners.
 * create() inflates z_dialog_upimguser, wires both buttons through CustomDialog_TiShi.setButton
 * and sets the layout as the content.
 */
package com.zhy.mappostion;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * 头像来源: positive button 拍照, negative button 相册 (layout z_dialog_upimguser), no title or message.
 */
public class CustomDialog_UpImgUser extends Dialog {

	public CustomDialog_UpImgUser(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String positiveButtonText;
		private String negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener,
				negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Calling again replaces both the text and the listener.
		 */
		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * A button whose text was never set is hidden by setButton, and nothing here dismisses the
		 * dialog after a click, so each listener has to do it. Every call builds a new dialog from
		 * a freshly inflated layout.
		 */
		public CustomDialog_UpImgUser create() {
			CustomDialog_UpImgUser dialog = new CustomDialog_UpImgUser(context, R.style.Dialog);
			View layout = LayoutInflater.from(context).inflate(R.layout.z_dialog_upimguser, null);
			CustomDialog_TiShi.setButton(dialog, (TextView) layout.findViewById(R.id.positiveButton),
					positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
			CustomDialog_TiShi.setButton(dialog, (TextView) layout.findViewById(R.id.negativeButton),
					negativeButtonText, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
