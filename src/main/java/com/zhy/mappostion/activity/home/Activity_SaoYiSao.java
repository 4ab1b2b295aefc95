/*
 * Shows a screen whose title has a back arrow on the left and the text "扫一扫" in the centre, and
 * closes itself from either the left title button or back. contentViewId supplies the layout,
 * initView binds the two rows, and initDataForView builds the title bar.
 */
package com.zhy.mappostion.activity.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.framework.util.LogUtil;
import com.zhy.mappostion.R;
import com.zhy.mappostion.activity.base.BaseAppActivity;

public class Activity_SaoYiSao extends BaseAppActivity implements View.OnClickListener   {

	private Context cotnext;
	private LinearLayout line_saoyisao_1;
	private LinearLayout line_saoyisao_2;

	@Override
	public int contentViewId() {
		return R.layout.saoyisao;
	}

	@Override
	public void initView() {
		cotnext = this;
		line_saoyisao_1 = (LinearLayout)findViewById(R.id.line_saoyisao_1);
		line_saoyisao_2 = (LinearLayout)findViewById(R.id.line_saoyisao_2);
		// Only the second row is wired to onClick.
		line_saoyisao_2.setOnClickListener(this);
	}

	@Override
	public void initDataForView() {
		setMyTitle();
		
	}

	 
	private void setMyTitle() {
		titleSettings(1539);
		// left and centerText are inherited views cast to TextView, so the title layout picked by
		// titleSettings must put TextViews there or these casts throw ClassCastException.
		TextView tv_left = (TextView)left;
		Drawable drawableLeft = getResources()
				.getDrawable(R.drawable.goback);
		// Bounds must be set here because setCompoundDrawables draws nothing for a drawable
		// without bounds.
		drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
				drawableLeft.getMinimumHeight());
		tv_left.setCompoundDrawables(drawableLeft, null, null, null);
		TextView centertv = (TextView)centerText;
		centertv.setText("扫一扫");
	
	}

	@Override
	public void onclickLeftButton() {
		finish();
	}

	@Override
	public void onclickRightButton() {

	}

	@Override
	public void onclickBack() {
		finish();

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.line_saoyisao_2:
			// A tap on the second row only writes a log line; nothing is picked from the album
			// here.
			LogUtil.infoLog("zhy", "line_saoyisao_2相册选取二维码");
			break;
		default:
			break;
		}

	}

}
