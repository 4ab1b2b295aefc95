/*
 * Shows a modal dialog that offers to phone a given number. The constructor stores the context and
 * the number. onCreate then inflates the layout, sizes the panel and the icon through the
 * CommTools and UIView helpers, and shows the number underlined. One shared click handler either
 * starts a direct call and closes the dialog, or just closes it. The stored context is used both
 * for sizing and for starting the call, so it must be able to start an activity.
 */
package com.zhy.mappostion.util.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.UIView;
import com.zhy.mappostion.R;

public class FjDialogTel extends Dialog{
private RelativeLayout fd_alllayout;
private RelativeLayout fd_icotel_layout;
private Context context;
private String tel;
private TextView fd_cancle;
private TextView fd_ok;
private TextView fd_tel;
private ImageView fd_cio;
	/**
	 * The number is kept as given and read only in onCreate and on confirm, and the dialog's theme
	 * comes from the Jsdialog2 style.
	 */
	public FjDialogTel(Context context,String tel) {
		super(context, R.style.Jsdialog2);
		this.context = context;
		this.tel = tel;
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fj_dialog);
		fd_alllayout = (RelativeLayout) findViewById(R.id.fd_alllayout);
		// The outer panel's width and height come from CommTools.getWidthImg with the pairs (452,
		// 640) and (239, 640), and the panel is centred in its parent.
		RelativeLayout.LayoutParams fd_alllayoutparams = new RelativeLayout.LayoutParams(CommTools.getWidthImg(context, 452, 640),
				CommTools.getWidthImg(context, 239, 640));
		fd_alllayoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
		fd_alllayout.setLayoutParams(fd_alllayoutparams);
		
		fd_cancle = (TextView) findViewById(R.id.fd_cancle);
		fd_cancle.setOnClickListener(new clickListener());
		fd_ok = (TextView) findViewById(R.id.fd_ok);
		fd_ok.setOnClickListener(new clickListener());
		
		fd_tel = (TextView) findViewById(R.id.fd_tel);
		fd_tel.setText(tel);
		// setFlags replaces the paint's whole flag set with the underline flag alone, so any other
		// flags on this paint are cleared.
		fd_tel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );//下划线
	
		
		fd_cio = (ImageView) findViewById(R.id.fd_cio);
		RelativeLayout.LayoutParams fd_cioparams = new RelativeLayout.LayoutParams(CommTools.getWidthImg(context,70, 640),
				CommTools.getWidthImg(context, 70, 640));
		fd_cioparams.addRule(RelativeLayout.CENTER_VERTICAL);
		fd_cioparams.setMargins(UIView.getWidth(context, 68), UIView.getHeight(context, 0), UIView.getWidth(context, 30), UIView.getHeight(context, 0));
		fd_cio.setLayoutParams(fd_cioparams);
		
		fd_icotel_layout = (RelativeLayout) findViewById(R.id.fd_icotel_layout);
		UIView.getRelativeLayout(context, fd_icotel_layout, -1, 159, 54, 0, 0, 0);
		
	}
	/**
	 * Each button gets its own instance and the view id picks the action; any other id is ignored.
	 */
	private class clickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.fd_ok:
				//拨打电话
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
				context.startActivity(intent);
				FjDialogTel.this.dismiss();
				break;
			case R.id.fd_cancle:
				FjDialogTel.this.dismiss();
				break;
			default:
				break;
			}
		}
	}
}
