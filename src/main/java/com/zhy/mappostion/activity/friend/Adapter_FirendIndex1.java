/*
 * Binds group beans to collapsible rows that show the group name and, when the bean's open flag is
 * set, a nested ListView of that group's users backed by a fresh Adapter_FirendIndex2. Tapping the
 * group header posts what=1555 with the bean to the shared handler. This adapter only reads the
 * open flag, so a row changes state only after the flag is changed and the list is bound again,
 * for example through refreshList.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zhy.framework.util.CommTools;
import com.zhy.mappostion.R;
import com.zhy.mappostion.activity.my.UserInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class Adapter_FirendIndex1 extends BaseAdapter {
	private Context context;
	private String sfirst = "";
	private List<BeanFirendsInfoLists_Arr> list;
	private Handler handler;

	public Adapter_FirendIndex1(List<BeanFirendsInfoLists_Arr> list,
			Context context, Handler handler) {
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

	static final class ViewHolder {

		LinearLayout line_friend_group;
		
		TextView tv_friend_group;
		TextView tv_friend_group2;

		/**
		 * Shown only for expanded groups; its adapter is rebuilt on every bind of an expanded row.
		 */
		ListView zhy_listview_findex2;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.zhy_listview_item_friendindex, null);

			viewHolder.line_friend_group=(LinearLayout) convertView.findViewById(R.id.line_friend_group);
			viewHolder.tv_friend_group = (TextView) convertView.findViewById(R.id.tv_friend_group);
			viewHolder.tv_friend_group2 = (TextView) convertView.findViewById(R.id.tv_friend_group2);
			viewHolder.zhy_listview_findex2 = (ListView) convertView.findViewById(R.id.zhy_listview_findex2);
		
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		BeanFirendsInfoLists_Arr bean = list.get(position);
		if (bean != null) {

			bean.setIpos(position);

			viewHolder.tv_friend_group.setText(CommTools.sCheckString(bean.getGname(), ""));
			// Every bind starts from the collapsed look, so a recycled view from an expanded row
			// does not keep its member list or arrow.
			viewHolder.zhy_listview_findex2.setVisibility(View.GONE);
			viewHolder.tv_friend_group2.setBackgroundResource(R.drawable.btn_left_to_right);

			// an expanded group shows its members in the nested list
			if(bean.isBopen()){
				viewHolder.zhy_listview_findex2.setVisibility(View.VISIBLE);
				viewHolder.tv_friend_group2.setBackgroundResource(R.drawable.btn_up_to_down);
				// Falls back to an empty list when the group has no users, so the nested adapter
				// always gets a non-null list and shows zero rows.
				List<UserInfo> beanUser=new ArrayList<UserInfo>();
				if(bean.getUser()!=null&&bean.getUser().size()>0){
					beanUser=bean.getUser();
				}

				// Passes the same handler down, so member taps (what=1554) and group taps
				// (what=1555) reach one place.
				Adapter_FirendIndex2 adapter = new Adapter_FirendIndex2( beanUser, context, handler);

				viewHolder.zhy_listview_findex2.setAdapter(adapter);

			}

			// The bean is read back from the tag on click, which keeps the message tied to the
			// row's current bean after recycling.
			viewHolder.line_friend_group.setTag(bean);
			viewHolder.line_friend_group.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {

					BeanFirendsInfoLists_Arr beans = (BeanFirendsInfoLists_Arr) view
							.getTag();
					Message msg = handler.obtainMessage();
					msg.obj = beans;
					msg.what = 1555;
					handler.sendMessage(msg);

				}
			});

		}

		return convertView;
	}

	public void refreshList(List<BeanFirendsInfoLists_Arr> list) {
		this.list = list;
		notifyDataSetChanged();
	}

}
