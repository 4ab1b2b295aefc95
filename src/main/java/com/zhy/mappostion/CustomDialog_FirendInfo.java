/*
 * Builds a friend-info dialog that shows a user's nickname, code, signature and avatar, and lets
 * the viewer move the friend to another group and pick a distance alert from drop-down popups.
 * Builder collects the UserInfo, group list, distance labels, button texts and listeners, and
 * create() inflates the layout and wires the views. Picking a popup row updates the label, stores
 * the choice under the "firendinfo" shared preferences and starts a background thread, which
 * reports back through one of two static Handlers. The Handlers' context and both popups are
 * static, so they belong to the most recently constructed dialog and the most recently shown
 * popup.
 */
package com.zhy.mappostion;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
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
import com.zhy.framework.util.LogUtil;
import com.zhy.framework.util.SharedPreferencesUtil;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.activity.friend.BeanFirendsInfoLists_Arr;
import com.zhy.mappostion.activity.friend.ThreadFirend_EdtKm;
import com.zhy.mappostion.activity.friend.ThreadFirend_GroupEdt;
import com.zhy.mappostion.activity.my.User;
import com.zhy.mappostion.activity.my.UserInfo;

import java.util.List;

public class CustomDialog_FirendInfo extends Dialog {
	/**
	 * Hold the last shown group popup and distance popup so the matching close methods can dismiss
	 * them; each show call replaces its field.
	 */
	private static   PopupWindow pupWin_upimg=null;
	private static   PopupWindow pupWin_upimgkm=null;
    public CustomDialog_FirendInfo(Context context) {
        super(context);
        CustomDialog_FirendInfo.context=context;
    }

    /**
     * Set by both constructors and read by the two Handlers for their toasts, so a dialog must
     * have been constructed before a result message arrives.
     */
    private static Context context;
    /**
     * Receives results from the group-move thread; only code 2456 is handled, by logging msg.obj
     * and showing a failure toast, and any other code is ignored.
     */
    private static Handler handler_groupedt = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 2456:
				LogUtil.debugLog("zhy","HTTP.HTTPFAILD:"+msg.obj.toString());
				CommTools.showShortToast(context,"移动分组操作失败");
				break;
			}
		}
	};
	
	/**
	 * Same pattern for the distance-alert thread: code 2456 logs and toasts a failure, and other
	 * codes do nothing.
	 */
	private static Handler handler_km = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 2456:
				LogUtil.debugLog("zhy","HTTP.HTTPFAILD:"+msg.obj.toString());
				CommTools.showShortToast(context,"距离提示操作失败");
				break;
			}
		}
	};
	
	/**
	 * Shows a group list under the group label; a pick sets the label to the row's gname, saves
	 * its id as "groupid", starts ThreadFirend_GroupEdt with the caller's user_id, the current
	 * user's id and the group id, and then closes the popup.
	 */
	public static void pupWinupimg(final Context context,final List<BeanFirendsInfoLists_Arr> groupList,View layout,final TextView tv_mp_friendadd_group,final String user_id)
    {
          // 加载listView布局  
          View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.z_listview, null);
          ListView zhy_listview_group=(ListView) view.findViewById(R.id.zhy_listview_group);
          zhy_listview_group.setAdapter(new Adapter_0list(groupList,context));
          zhy_listview_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
					tv_mp_friendadd_group.setText(groupList.get(arg2).getGname());
					SharedPreferencesUtil.setProfile(context, "firendinfo", "groupid",groupList.get(arg2).getId());
					// uid stays empty unless every link from the stored User down to its usermsg
					// id is non-null and passes bCheckString.
					String uid="";
					User user = SystemPrameterUtil.getUser(context);
					if (user!=null && user.getUsermsg()!=null && user.getUsermsg().getId()!=null && CommTools.bCheckString(user.getUsermsg().getId()))
						uid=CommTools.sCheckString(user.getUsermsg().getId(),"");
					new Thread(new ThreadFirend_GroupEdt(context,handler_groupedt,user_id,uid,groupList.get(arg2).getId())).start();
					pupWinClose();
				}
		  });
        
          // Clearing the field first makes the null check always pass, so a new popup is built
          // around the freshly inflated list on each call.
          pupWin_upimg=null;
          if (pupWin_upimg == null) {         
                // The width is a fixed 400 pixels; being focusable lets the list take input, and
                // outsideTouchable plus a background drawable lets a tap outside dismiss it.
                pupWin_upimg = new PopupWindow(view, 400, ViewGroup.LayoutParams.WRAP_CONTENT,true);
                pupWin_upimg.setWidth(400);
                pupWin_upimg.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                pupWin_upimg.setFocusable(true);
                pupWin_upimg.setOutsideTouchable(true);
                pupWin_upimg.setBackgroundDrawable(new BitmapDrawable());
          }
          // 显示在某个控件的下面
          pupWin_upimg.showAsDropDown(layout.findViewById(R.id.tv_mp_friendadd_group));
    }
	
	/**
	 * Dismisses the last group popup, if one was ever created.
	 */
	public static void pupWinClose()
	{
		if (pupWin_upimg!=null)
		pupWin_upimg.dismiss();
	}

	/**
	 * Distance counterpart of pupWinupimg: the label shows the picked string, the row index is
	 * saved as "km", and the index is mapped to a distance value that is sent with id to
	 * ThreadFirend_EdtKm.
	 */
	public static void pupWinupimgKm(final Context context,List<String> kmList,
			View layout, final TextView tv_mp_friendadd_km, final String id) {
		// 加载listView布局
		View view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.z_listview, null);
		ListView zhy_listview_group = (ListView) view
				.findViewById(R.id.zhy_listview_group);
		zhy_listview_group.setAdapter(new Adapter_0listString(kmList,context));
		zhy_listview_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				tv_mp_friendadd_km.setText(kmList.get(arg2));
				SharedPreferencesUtil.setProfile(context, "firendinfo", "km",arg2+"");
				// Index to value: 0 gives "0", 1 gives "500", 2 gives "1000", 3 gives "5000", and
				// any later row keeps "0"; for example, picking row 2 sends "1000".
				String sjl="0";
				if (arg2==0)
					sjl="0";
				else if (arg2==1)
					sjl="500";
				else if (arg2==2)
					sjl="1000";
				else if (arg2==3)
					sjl="5000";
			    new Thread(new ThreadFirend_EdtKm(context,handler_km,id,sjl)).start();
				pupWinCloseKm();
			}
		});

		// Rebuilt on every call with the same size and touch settings as the group popup.
		pupWin_upimgkm = null;
		if (pupWin_upimgkm == null) {
			pupWin_upimgkm = new PopupWindow(view, 400,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			pupWin_upimgkm.setWidth(400);
			pupWin_upimgkm.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			pupWin_upimgkm.setFocusable(true);
			pupWin_upimgkm.setOutsideTouchable(true);
			pupWin_upimgkm.setBackgroundDrawable(new BitmapDrawable());
		}
		// 显示在某个控件的下面
		pupWin_upimgkm.showAsDropDown(layout.findViewById(R.id.tv_mp_friendadd_km));
	}
	
	/**
	 * Dismisses the last distance popup, if one was ever created.
	 */
	public static void pupWinCloseKm()
	{
		if (pupWin_upimgkm!=null)
		pupWin_upimgkm.dismiss();
	}
	
	/**
	 * Used by Builder.create with R.style.Dialog; like the one-argument constructor, it also
	 * replaces the shared static context.
	 */
	public CustomDialog_FirendInfo(Context context, int theme) {
		super(context, theme);
		CustomDialog_FirendInfo.context=context;
	}

	/**
	 * Collects the dialog's data and button settings; setUserInfo must be called before create(),
	 * which reads uinfo directly for the labels and inside the click handlers.
	 */
	public static class Builder {
		private Context context;
		private UserInfo uinfo;
		private String positiveButtonText;
		private String negativeButtonText;
		private View contentView;
		private android.content.DialogInterface.OnDismissListener disListener;
		private List<BeanFirendsInfoLists_Arr> groupList;
		private List<String> km;
		
		private DialogInterface.OnClickListener positiveButtonClickListener,
				negativeButtonClickListener;
	
		public Builder(Context context) {
			this.context = context;
		}
	
		
		public Builder setKmList(List<String> km) {
			this.km=km;
			return this;
		}
		
		public Builder setUserInfo(UserInfo uinfo) {
			this.uinfo=uinfo;
			return this;
		}
		
		
		public Builder setGroupList(List<BeanFirendsInfoLists_Arr> groupList) {
			this.groupList=groupList;
			return this;
		}
		
		public Builder setDisListener(android.content.DialogInterface.OnDismissListener disListener)
		{
			this.disListener=disListener;
			return this;
		}

		/**
		 * Set the positive button resource and it's listener
		 */
		public Builder setPositiveButton(int positiveButtonText,
				DialogInterface.OnClickListener listener) {
			// Resolves the resource id to its text right away, using the Builder's context.
			this.positiveButtonText = (String) context.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(int negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = (String) context.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		/**
		 * Inflates the friend-info layout into a themed dialog, fills the profile views, sets the
		 * default group and distance state, and wires both popups and both buttons; the button
		 * wrappers only forward to the given listeners and do not dismiss the dialog.
		 */
		public CustomDialog_FirendInfo create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final CustomDialog_FirendInfo dialog = new CustomDialog_FirendInfo(context, R.style.Dialog);
			final View layout = inflater.inflate(R.layout.z_dialog_normal_friendinfo, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			ImageView tv_mp_friendadd_head=(ImageView) layout.findViewById(R.id.tv_mp_friendadd_head);
			TextView tv_mp_friendadd_uname=(TextView) layout.findViewById(R.id.tv_mp_friendadd_uname);
			TextView tv_mp_friendadd_zh=(TextView) layout.findViewById(R.id.tv_mp_friendadd_zh);
			TextView tv_mp_friendadd_qm=(TextView) layout.findViewById(R.id.tv_mp_friendadd_qm);
			
			tv_mp_friendadd_uname.setText(CommTools.sCheckString(uinfo.getNicheng(), ""));
			tv_mp_friendadd_zh.setText(CommTools.sCheckString(uinfo.getCode(), ""));
			tv_mp_friendadd_qm.setText(CommTools.sCheckString(uinfo.getSignup(), ""));
			
			// Loads the avatar through ImageLoader, with pic_default_1 as the placeholder, only
			// when bCheckString accepts the URL; otherwise, or if anything throws, the default
			// picture is set directly.
			try{
				if (CommTools.bCheckString(uinfo.getImg(), ""))
					ImageLoader.getInstance().displayImage(uinfo.getImg(), 
						 tv_mp_friendadd_head,ImageLoaderConfig.initDisplayOptions(R.drawable.pic_default_1));
				else
					tv_mp_friendadd_head.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_default_1));
			} catch (Exception ex) {
				ex.printStackTrace();
				tv_mp_friendadd_head.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_default_1));
			}
			
			final TextView tv_mp_friendadd_group=(TextView) layout.findViewById(R.id.tv_mp_friendadd_group);
			// Preselects the first group by saving its id as "groupid" and showing its name; with
			// a null or empty list the preference is set to an empty string and the label is
			// blank.
			if (groupList!=null && groupList.size()>0)
			{
				SharedPreferencesUtil.setProfile(context, "firendinfo", "groupid", groupList.get(0).getId());
				tv_mp_friendadd_group.setText(groupList.get(0).getGname());
			}
			else
			{
				SharedPreferencesUtil.setProfile(context, "firendinfo", "groupid", "");
				tv_mp_friendadd_group.setText("");
			}
			
			tv_mp_friendadd_group.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Clicks do nothing without groups; the friend's user_id is passed on for the
					// group-move request.
					if (groupList!=null && groupList.size()>0)
					{
						pupWinupimg(context,groupList,layout,tv_mp_friendadd_group,CommTools.sCheckString(uinfo.getUser_id(), ""));
					}						
				}
			});
			
			final TextView tv_mp_friendadd_km=(TextView) layout.findViewById(R.id.tv_mp_friendadd_km);
			// With distance labels present, "km" is reset to index "0" and the label reflects the
			// friend's pos: "0", or a value sCheckString turns into "0", shows 不提示, and anything
			// else, such as "500", shows 500米; without labels, "km" stores the 不提示 text itself.
			if (km!=null && km.size()>0)
			{
				SharedPreferencesUtil.setProfile(context, "firendinfo", "km", "0");
				if (CommTools.sCheckString(uinfo.getPos(), "0").equals("0"))
					tv_mp_friendadd_km.setText("不提示");
				else
					tv_mp_friendadd_km.setText(CommTools.sCheckString(uinfo.getPos(), "0")+"米");
			}
			else
			{
				SharedPreferencesUtil.setProfile(context, "firendinfo", "km", "不提示");
				tv_mp_friendadd_km.setText("不提示");
			}
			
			tv_mp_friendadd_km.setOnClickListener(new View.OnClickListener() {
				
			    @Override
				public void onClick(View v) {
					if (km!=null && km.size()>0)
					{
						// Passes uinfo.getId(), not getUser_id(), as the id for the distance
						// update.
						pupWinupimgKm(context,km,layout,tv_mp_friendadd_km,CommTools.sCheckString(uinfo.getId(), ""));
					}						
				}
			});
			
			// we have a pos button
			if (positiveButtonText != null) {
				((TextView) layout.findViewById(R.id.positiveButton))
						.setText(positiveButtonText);
				
				// Chooses the left icon from isbGuanXin; setBounds is needed because
				// setCompoundDrawables draws using the bounds already set on the drawable.
				if (uinfo.isbGuanXin())
				{
					Drawable drawable= context.getResources().getDrawable(R.drawable.friend_card_love_2);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					((TextView)layout.findViewById(R.id.positiveButton)).setCompoundDrawables(drawable, null, null, null); //设置左边的图片
				}
				else
				{
					Drawable drawable= context.getResources().getDrawable(R.drawable.friend_card_love_1);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					((TextView)layout.findViewById(R.id.positiveButton)).setCompoundDrawables(drawable, null, null, null); //设置左边的图片
				}
				
				// Forwards to the caller's listener with this dialog and BUTTON_POSITIVE, the same
				// callback shape AlertDialog uses.
				if (positiveButtonClickListener != null) {
					((TextView) layout.findViewById(R.id.positiveButton))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									positiveButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
								}

						
							});
				}
			} else {
				// if no confirm button just set the visibility to GONE
				layout.findViewById(R.id.positiveButton).setVisibility(
						View.GONE);
			}
			
			// set the cancel button
			if (negativeButtonText != null) {
				((TextView) layout.findViewById(R.id.negativeButton))
						.setText(negativeButtonText);
				// Same forwarding with BUTTON_NEGATIVE; without a listener the text still shows,
				// but a tap does nothing.
				if (negativeButtonClickListener != null) {
					((TextView) layout.findViewById(R.id.negativeButton))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									negativeButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_NEGATIVE);
								}
							});
				}
			} else {
				// if no cancel button just set the visibility to GONE
				layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
			}

			// set the content message
			if (contentView != null) {
				// add the contentView to the dialog body
				((LinearLayout) layout.findViewById(R.id.line_view))
						.removeAllViews();
				((LinearLayout) layout.findViewById(R.id.content))
						.addView(contentView, new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
			dialog.setContentView(layout);
			if(disListener!=null)
			dialog.setOnDismissListener(disListener);
			return dialog;
		}
	}
}
