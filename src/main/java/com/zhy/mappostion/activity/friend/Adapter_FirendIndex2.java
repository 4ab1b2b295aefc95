/*
 * Binds UserInfo members to rows with avatar, nickname and signature, and posts what=1554 with the
 * tapped user to the handler passed in. The avatar is drawn normally when the user's flag is "1"
 * and greyed through Code2AndPic.greyListener otherwise. Both paths set an image on every bind, so
 * recycled rows never show another user's picture. Adapter_FirendIndex1 builds one of these for
 * each expanded group and shares its handler with it.
 */
package com.zhy.mappostion.activity.friend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.ImageLoaderConfig;
import com.zhy.mappostion.R;
import com.zhy.mappostion.activity.my.UserInfo;
import com.zhy.mappostion.activity.zhytools.Code2AndPic;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class Adapter_FirendIndex2 extends BaseAdapter {
	private Context context;
	private String sfirst = "";
	/**
	 * Used as given; a null list yields zero rows, and getView expects the position to be valid
	 * for it.
	 */
	private List<UserInfo> list;
	private Handler handler;

	public Adapter_FirendIndex2(List<UserInfo> list, Context context,
			Handler handler) {
		this.list = list;
		this.context = context;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list != null ? list.get(position) : 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The img_-prefixed TextViews hold text: the nickname, the signature and the distance.
	 */
	static final class ViewHolder {
		LinearLayout line_mapindex2_info;
		ImageView img_mapindex2_head;
		TextView img_mapindex2_uname;
		TextView img_mapindex2_qianming;
		TextView img_mapindex2_km;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.zhy_listview_item_friendindex2, null);

			viewHolder.line_mapindex2_info = (LinearLayout) convertView
					.findViewById(R.id.line_mapindex2_info);
			viewHolder.img_mapindex2_head = (ImageView) convertView
					.findViewById(R.id.img_mapindex2_head);
			viewHolder.img_mapindex2_uname = (TextView) convertView
					.findViewById(R.id.img_mapindex2_uname);
			viewHolder.img_mapindex2_km = (TextView) convertView
					.findViewById(R.id.img_mapindex2_km);

			viewHolder.img_mapindex2_qianming = (TextView) convertView
					.findViewById(R.id.img_mapindex2_qianming);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		UserInfo bean = list.get(position);
		if (bean != null) {
			bean.setIpos(position);

			// A null flag stays "0", so only an exact "1" takes the colour path; for example, a
			// flag of null or "2" both end up greyed.
			String sflag="0";
			if(bean.getFlag()!=null){
				sflag=CommTools.sCheckString(bean.getFlag(), "0");
			}

			// flag "1" shows the avatar in colour, otherwise it is greyed out
			if(sflag.equals("1")) {
				try {
					// A URL is handed to the loader only when CommTools.bCheckString accepts
					// bean.getImg(); otherwise the default drawable is set directly.
					if (CommTools.bCheckString(bean.getImg(), "")) {
						ImageLoader.getInstance().displayImage(
								bean.getImg(),
								viewHolder.img_mapindex2_head,
								ImageLoaderConfig.initDisplayOptions(R.drawable.pic_default_1));
					} else {

						viewHolder.img_mapindex2_head.setImageDrawable(context.getResources().getDrawable(
								R.drawable.pic_default_1));
					}

				} catch (Exception ex) {
					ex.printStackTrace();

					viewHolder.img_mapindex2_head.setImageDrawable(context.getResources().getDrawable(
							R.drawable.pic_default_1));
				}
			}else{
				// The bitmap loads off the UI thread and is greyed when it arrives. With no bitmap,
				// the greyed default replaces the image, so nothing of a recycled row stays.
				ImageLoader.getInstance().displayImage(
						bean.getImg(),
						viewHolder.img_mapindex2_head,
						ImageLoaderConfig
								.initDisplayOptions(R.drawable.pic_default_1),
						Code2AndPic.greyListener(context, R.drawable.pic_default_1));
			}



			viewHolder.img_mapindex2_uname.setText(CommTools.sCheckString(bean.getNicheng(), ""));
			viewHolder.img_mapindex2_qianming.setText(CommTools.sCheckString(bean.getSignup(), ""));
			// Hidden on every bind; this adapter never shows the distance text.
			viewHolder.img_mapindex2_km.setVisibility(View.GONE);

			// The user is kept in the tag and read back at click time, so recycled rows send the
			// user they currently show.
			viewHolder.line_mapindex2_info.setTag(bean);
			viewHolder.line_mapindex2_info
					.setOnClickListener(new OnClickListener() {
						public void onClick(View view) {

							UserInfo beans = (UserInfo) view.getTag();
							Message msg = handler.obtainMessage();
							msg.obj = beans;
							msg.what = 1554;
							handler.sendMessage(msg);

						}
					});

		}

		return convertView;
	}

	public void refreshList(List<UserInfo> list) {
		this.list = list;
		notifyDataSetChanged();
	}
}
