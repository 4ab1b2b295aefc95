/*
 * Builds a dialog that shows the stored user's nickname, signup text and avatar, plus an image
 * that Code2AndPic.generate draws from the user id at 500 by 500. Builder.create inflates the
 * layout, fills the views from SystemPrameterUtil.getUser, and returns the dialog without showing
 * it.
 */
package com.zhy.mappostion;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.ImageLoaderConfig;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.activity.my.User;
import com.zhy.mappostion.activity.my.UserInfo;
import com.zhy.mappostion.activity.zhytools.Code2AndPic;

public class CustomDialog_Code2 extends Dialog {

	public CustomDialog_Code2(Context context, int theme) {
		super(context, theme);
	}

	public CustomDialog_Code2(Context context) {
		super(context);
	}

	/**
	 * Holds only the Context. create reads the user itself, so each call shows whatever user is
	 * stored at that moment.
	 */
	public static class Builder {
		private Context context;

		public Builder(Context context) {
			this.context = context;
		}

		public CustomDialog_Code2 create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// 通过LayoutInflater来加载一个xml的布局文件作为一个View对象
			final CustomDialog_Code2 dialog = new CustomDialog_Code2(context,R.style.Dialog);
			View layout = inflater.inflate(R.layout.z_dialog_mycode2,null);
			// The same view is passed to setContentView at the end, which replaces the content
			// added here.
			dialog.addContentView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
	
			ImageView img_code2_head = (ImageView)layout.findViewById(R.id.img_code2_head);
			TextView tv_code2_uname = (TextView)layout.findViewById(R.id.tv_code2_uname);
			TextView tv_code2_id = (TextView)layout.findViewById(R.id.tv_code2_id);
			ImageView img_code2_code = (ImageView)layout.findViewById(R.id.img_code2_code);
			
			User user = SystemPrameterUtil.getUser(context);
			UserInfo uinfo = null;
			// If there is no user or no user info, the views keep their layout defaults and no
			// code image is generated.
			if(user != null){
				if(user.getUsermsg() != null){
					uinfo = user.getUsermsg();
					tv_code2_uname.setText(CommTools.sCheckString(uinfo.getNicheng(),""));
					tv_code2_id.setText(CommTools.sCheckString(uinfo.getSignup(),""));
					//头像显示
					try{
						// When CommTools.bCheckString accepts the image address, ImageLoader loads
						// it with options built around pic_default_1. Otherwise, or if this
						// throws, the default drawable is set directly.
						if (CommTools.bCheckString(uinfo.getImg(), "")) {
							ImageLoader.getInstance().displayImage(uinfo.getImg(), img_code2_head,
						            ImageLoaderConfig.initDisplayOptions(R.drawable.pic_default_1));
						}else{
							img_code2_head.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_default_1));
						}
					}catch (Exception e) {
						e.printStackTrace();
						img_code2_head.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_default_1));
					}
					try{
						// A failure here is only logged, so the code view stays as the layout
						// defines it and the rest of the dialog still shows.
						Code2AndPic.generate(context, CommTools.sCheckString(uinfo.getId(),""), img_code2_code, 500,500);
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
