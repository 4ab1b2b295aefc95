/*
 * A Dialog plus a Builder that collects a title, a message and up to two button texts with
 * listeners. create() inflates z_dialog_normal into a new dialog with theme R.style.Dialog. build
 * is generic, so subclass Builders reuse the same filling while returning their own dialog type,
 * and setButton is shared with CustomDialog_UpImgUser.
 */
package com.zhy.mappostion;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * 提示对话框: title, message and two buttons (layout z_dialog_normal). CustomDialog_TiShi2,
 * CustomDialog_confirm and CustomDialog_bangding are the same dialog under their own names.
 * The button listeners get (dialog, BUTTON_POSITIVE / BUTTON_NEGATIVE) and dismiss it themselves.
 */
public class CustomDialog_TiShi extends Dialog {

	public CustomDialog_TiShi(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * A button without text is hidden; one without listener does nothing on click.
	 */
	static void setButton(final Dialog dialog, TextView button, String text,
			final DialogInterface.OnClickListener listener, final int which) {
		// Only null hides the button; an empty string still shows an empty button.
		if (text == null) {
			button.setVisibility(View.GONE);
			return;
		}
		button.setText(text);
		if (listener != null) {
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					listener.onClick(dialog, which);
				}
			});
		}
	}

	public static class Builder {
		/**
		 * Protected, so subclass Builders can pass it to their own dialog constructors.
		 */
		protected Context context;
		private String title;
		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener,
				negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * The text and the listener are stored together, so calling again replaces both, and a
		 * null text hides the button in build.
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
		 * Each call inflates a fresh layout into a new dialog, so one Builder can create several
		 * dialogs.
		 */
		public CustomDialog_TiShi create() {
			return build(new CustomDialog_TiShi(context, R.style.Dialog));
		}

		/**
		 * Puts the layout into the given dialog; the subclasses' create() pass their own dialog.
		 */
		protected <T extends Dialog> T build(T dialog) {
			// A null title or message leaves that TextView empty; unlike the buttons, it is not
			// hidden. The layout is inflated without a parent because setContentView attaches it.
			View layout = LayoutInflater.from(context).inflate(R.layout.z_dialog_normal, null);
			((TextView) layout.findViewById(R.id.title)).setText(title);
			((TextView) layout.findViewById(R.id.message)).setText(message);
			setButton(dialog, (TextView) layout.findViewById(R.id.positiveButton),
					positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
			setButton(dialog, (TextView) layout.findViewById(R.id.negativeButton),
					negativeButtonText, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
			// The content is set only after all views are filled, and nothing here shows the
			// dialog.
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
