/*
 * Binds UserInfo search results to rows that show avatar, nickname and signature, and posts
 * what=1557 with the tapped user to the handler given at construction. It uses the friend-add row
 * layout but always hides both add controls, so the whole row is the only tap target. Rows are
 * recycled through a ViewHolder kept in the view's tag.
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

import java.util.List;

@SuppressLint("ResourceAsColor")
public class Adapter_FirendSouSuoNeiBu extends BaseAdapter {
	private Context context;
	private String sfirst = "";
	private List<UserInfo> list;
	private Handler handler;

	public Adapter_FirendSouSuoNeiBu(List<UserInfo> list, Context context,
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
	 * The field names say phonebook, but they are bound to the friendadd ids of
	 * zhy_listview_item_friendadd.
	 */
	static final class ViewHolder {
		LinearLayout line_friendadd;
		ImageView img_phonebook_head;
		TextView tv_phonebook_name;
		TextView tv_phonebook_qianming;
		TextView btn_phonebook_add;
		TextView tv_phonebook_add;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.zhy_listview_item_friendadd, null);

			viewHolder.line_friendadd = (LinearLayout) convertView
					.findViewById(R.id.line_friendadd);
			viewHolder.img_phonebook_head = (ImageView) convertView
					.findViewById(R.id.img_friendadd_head);
			viewHolder.tv_phonebook_name = (TextView) convertView
					.findViewById(R.id.img_friendadd_uname);
			viewHolder.tv_phonebook_qianming = (TextView) convertView
					.findViewById(R.id.img_friendadd_qianming);
			viewHolder.btn_phonebook_add = (TextView) convertView
					.findViewById(R.id.btn_friendadd_add);
			viewHolder.tv_phonebook_add = (TextView) convertView
					.findViewById(R.id.tv_friendadd_add);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		UserInfo bean = list.get(position);
		if (bean != null) {

			try {
				// The loader gets a URL only when CommTools.bCheckString accepts it. Every other
				// case, including an exception, sets the default avatar, so a recycled row never
				// keeps the previous user's picture.
				if (CommTools.bCheckString(bean.getImg(), "")) {
					ImageLoader.getInstance().displayImage(
							bean.getImg(),
							viewHolder.img_phonebook_head,
							ImageLoaderConfig
									.initDisplayOptions(R.drawable.pic_default_1));
				} else {

					viewHolder.img_phonebook_head
							.setImageDrawable(context
									.getResources()
									.getDrawable(
											R.drawable.pic_default_1));
				}

			} catch (Exception ex) {
				ex.printStackTrace();

				viewHolder.img_phonebook_head
						.setImageDrawable(context
								.getResources()
								.getDrawable(
										R.drawable.pic_default_1));
			}

			// Writes the current row index onto the user on each bind, so the handler that
			// receives it from the click can tell which row was tapped.
			bean.setIpos(position);

			viewHolder.tv_phonebook_name.setText(CommTools.sCheckString(bean.getNicheng(), ""));
			viewHolder.tv_phonebook_qianming.setText(CommTools.sCheckString(bean.getSignup(), ""));

			// Both add controls are forced GONE on every bind, which also clears any visibility a
			// recycled view carried.
			viewHolder.btn_phonebook_add.setVisibility(View.GONE);
			viewHolder.tv_phonebook_add.setVisibility(View.GONE);


			// The click reads the user back from the tag, so after recycling the message carries
			// the row's current user.
			viewHolder.line_friendadd.setTag(bean);

			viewHolder.line_friendadd.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					UserInfo beans = (UserInfo) v.getTag();
					Message msg = handler.obtainMessage();
					msg.obj=beans;
					msg.what=1557;
					handler.sendMessage(msg);
				}
			});

		}
        // Padding is set in raw pixels on each bind, overriding whatever the layout declares.
        convertView.setPadding(10, 8, 8, 8);
		return convertView;
	}

	public void refreshList(List<UserInfo> list) {
		this.list = list;
		notifyDataSetChanged();
	}
}
