/*
 * Builds a dialog for adding a friend. It shows the given UserInfo's nickname, code, signup text
 * and avatar, plus a group label that opens a popup list when tapped. The chosen group's id is
 * written to SharedPreferences under firendadd/groupid: create stores the first group, or an empty
 * value, and each popup selection overwrites it, so callers read the choice from there. The popup
 * lives in a static field shared by pupWinupimg and pupWinClose. setUserInfo must be called before
 * create, because create reads uinfo without a null check.
 */
package com.zhy.mappostion;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.ImageLoaderConfig;
import com.zhy.framework.util.SharedPreferencesUtil;
import com.zhy.mappostion.activity.friend.BeanFirendsInfoLists_Arr;
import com.zhy.mappostion.activity.my.UserInfo;

import java.util.List;

public class CustomDialog_FirendAdd extends Dialog {
	public CustomDialog_FirendAdd(Context context, int theme) {
		super(context, theme);
	}

	public CustomDialog_FirendAdd(Context context) {
		super(context);
	}
	
	/**
	 * The group-label click handler reads this builder's groupList field at the moment of the tap,
	 * not a copy taken in create.
	 */
	public static class Builder {
		private Context context;
		private UserInfo uinfo;
		private List<BeanFirendsInfoLists_Arr> groupList;
		private String positiveButtonText;
		private android.content.DialogInterface.OnClickListener positiveButtonClickListener;
		private View contentView;

		public Builder(Context context) {
			this.context = context;
		}
		
		public Builder setUserInfo(UserInfo uinfo) {
			this.uinfo = uinfo;
			return this;
		}
		
		public Builder setGroupList(List<BeanFirendsInfoLists_Arr> groupList) {
			this.groupList = groupList;
			return this;
		}
		
		public Builder setPositiveButton(int positiveButtonText,
				android.content.DialogInterface.OnClickListener listener) {
			// getText returns a CharSequence, so this cast needs the resource to be plain text
			// without styling.
			this.positiveButtonText = (String) context.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				android.content.DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public CustomDialog_FirendAdd create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// 通过LayoutInflater来加载一个xml的布局文件作为一个View对象
			final CustomDialog_FirendAdd dialog = new CustomDialog_FirendAdd(context,R.style.Dialog);
			final View layout = inflater.inflate(R.layout.z_dialog_normal_friendadd,null);
			dialog.addContentView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			ImageView tv_mp_friendadd_head = (ImageView)layout.findViewById(R.id.tv_mp_friendadd_head);
			TextView tv_mp_friendadd_uname = (TextView)layout.findViewById(R.id.tv_mp_friendadd_uname);
			TextView tv_mp_friendadd_zh = (TextView)layout.findViewById(R.id.tv_mp_friendadd_zh);
			TextView tv_mp_friendadd_qm = (TextView)layout.findViewById(R.id.tv_mp_friendadd_qm);
			tv_mp_friendadd_uname.setText(CommTools.sCheckString(uinfo.getNicheng(), ""));
			tv_mp_friendadd_zh.setText(CommTools.sCheckString(uinfo.getCode(), ""));
			tv_mp_friendadd_qm.setText(CommTools.sCheckString(uinfo.getSignup(), ""));
			//头像显示
			try{
				// When CommTools.bCheckString accepts the image address, ImageLoader loads it with
				// options built around pic_default_1. Otherwise, or if this throws, the default
				// drawable is set directly.
				if (CommTools.bCheckString(uinfo.getImg(), "")) {
					ImageLoader.getInstance().displayImage(uinfo.getImg(), tv_mp_friendadd_head,
				            ImageLoaderConfig.initDisplayOptions(R.drawable.pic_default_1));
				}else{
					tv_mp_friendadd_head.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_default_1));
				}
			}catch (Exception e) {
				e.printStackTrace();
				tv_mp_friendadd_head.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_default_1));
			}
			
			final TextView tv_mp_friendadd_group = (TextView)layout.findViewById(R.id.tv_mp_friendadd_group);
			// Preselects the first group both on screen and in preferences. With no groups, the
			// stored id is set to empty so an earlier dialog's choice does not remain.
			if(groupList != null && groupList.size()>0){
				SharedPreferencesUtil.setProfile(context,"firendadd","groupid",groupList.get(0).getId());
				tv_mp_friendadd_group.setText(groupList.get(0).getGname());
			}else{
				SharedPreferencesUtil.setProfile(context,"firendadd","groupid","");
				tv_mp_friendadd_group.setText("");
			}
			
			tv_mp_friendadd_group.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With no groups, tapping the label does nothing.
					if(groupList != null && groupList.size()>0){
						pupWinupimg(context, groupList, layout,tv_mp_friendadd_group);
					}
				}
			});
			
			// set the confirm button
			if (positiveButtonText != null) {
				((TextView) layout.findViewById(R.id.positiveButton)).setText(positiveButtonText);
				// Text without a listener leaves the button visible but inert. The listener
				// receives this dialog and BUTTON_POSITIVE, and nothing here dismisses the dialog.
				if (positiveButtonClickListener != null) {
					((TextView) layout.findViewById(R.id.positiveButton)).setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							positiveButtonClickListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			} else {
				// if no confirm button just set the visibility to GONE
				layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
			}
			// A supplied content view empties line_view and is added into the content container to
			// fill it, so both ids must exist in z_dialog_normal_friendadd.
			if (contentView != null) {
				((LinearLayout) layout.findViewById(R.id.line_view)).removeAllViews();
				((LinearLayout) layout.findViewById(R.id.content)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
			}
			dialog.setContentView(layout);
			return dialog;
		}
	}
	
	/**
	 * Shared by every dialog of this class, so pupWinClose dismisses whichever popup was stored
	 * last.
	 */
	private static PopupWindow pupWin_upimg ;
	/** 关闭分组选择弹窗 */
	public static void pupWinClose() {
		if (null != pupWin_upimg) {
			pupWin_upimg.dismiss();
		}
	}
	/**
	 * Inflates the list, binds groupList through Adapter_0list, and shows the popup below the
	 * group label found in layout. The passed TextView is the one updated when a row is picked.
	 */
	public static void pupWinupimg(final Context context,final List<BeanFirendsInfoLists_Arr> groupList ,View layout,final TextView tv_mp_friendadd_group) {
		LayoutInflater mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 通过布局获取视图
		View view = mLayoutInflater.inflate(R.layout.z_listview, null);
		ListView zhy_listview_group = (ListView)view.findViewById(R.id.zhy_listview_group);
		zhy_listview_group.setAdapter(new Adapter_0list(groupList,context));
		
		zhy_listview_group.setOnItemClickListener(new  AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				// arg2 is the clicked row position and indexes groupList directly. The label and the
				// stored group id change together.
				tv_mp_friendadd_group.setText(groupList.get(arg2).getGname());
				SharedPreferencesUtil.setProfile(context,"firendadd","groupid",groupList.get(arg2).getId());
				pupWinClose();
			}
		});
		
		// Clearing the field first means the null check below always passes, so each call builds a
		// fresh popup and replaces the stored one.
		pupWin_upimg = null;
		// 通过自定义视图获得PopupWindow
		if (null == pupWin_upimg) {
			// The width is a fixed 400 pixels, not scaled to the screen, and the height wraps the
			// list.
			int w = 400;
			int h = LinearLayout.LayoutParams.WRAP_CONTENT ;
			pupWin_upimg = new PopupWindow(view, w, h, true);
			pupWin_upimg.setWidth(w);
			pupWin_upimg.setHeight(h);
			pupWin_upimg.setFocusable(true);
			pupWin_upimg.setOutsideTouchable(true); // 触摸弹窗以外区域，弹窗消失
			// On older Android versions, PopupWindow only dismisses on an outside touch when a
			// background drawable is set.
			pupWin_upimg.setBackgroundDrawable(new BitmapDrawable());
		}
		 
		pupWin_upimg.showAsDropDown(layout.findViewById(R.id.tv_mp_friendadd_group));
	}
}
