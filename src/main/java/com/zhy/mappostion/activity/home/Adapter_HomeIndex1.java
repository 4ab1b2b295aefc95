/*
 * Adapts a list of friend groups into rows, each showing the group name and, when the group is
 * marked open, a nested list of its members drawn by Adapter_HomeIndex2. Taps are not handled
 * here: the tapped group bean is posted to the shared handler with what 1555, and the same handler
 * goes to every nested adapter. refreshList swaps the backing list and redraws, and a null list
 * shows zero rows.
 */
package com.zhy.mappostion.activity.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zhy.framework.util.CommTools;
import com.zhy.mappostion.R;
import com.zhy.mappostion.activity.friend.BeanFirendsInfoLists_Arr;
import com.zhy.mappostion.activity.my.UserInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class Adapter_HomeIndex1   extends BaseAdapter {
	private List<BeanFirendsInfoLists_Arr> list;
	private Context context;
	private Handler handler;
 
	private String sfirst = "";

	public Adapter_HomeIndex1(List<BeanFirendsInfoLists_Arr> list, Context context,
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
		// With a null list this returns the Integer 0 rather than a bean.
		return list != null ? list.get(position) : 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		// Row views are recycled: a view is inflated and its children cached in a ViewHolder tag
		// only on first use, and later calls read them back from the tag.
		if (convertView == null) {

			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.zhy_listview_item_homeindex, null);
			viewHolder.line_friend_group = (LinearLayout) convertView
					.findViewById(R.id.line_friend_group);
			viewHolder.tv_friend_group = (TextView) convertView
					.findViewById(R.id.tv_friend_group);
			viewHolder.tv_friend_group2 = (TextView) convertView
					.findViewById(R.id.tv_friend_group2);
			viewHolder.zhy_listview_findex2 = (ListView) convertView
					.findViewById(R.id.zhy_listview_findex2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final BeanFirendsInfoLists_Arr bean = list.get(position);

		if (bean != null) {

			// Stores the row index on the bean, so the bean handed out on a click carries its
			// position.
			bean.setIpos(position);
			viewHolder.tv_friend_group.setText(CommTools.sCheckString(bean.getGname(),""));
			
			// The collapsed state is reset first because a recycled view may still show the nested
			// list and the down arrow of an open group.
			viewHolder.zhy_listview_findex2.setVisibility(View.GONE);
			viewHolder.tv_friend_group2.setBackgroundResource(R.drawable.btn_left_to_right);
			if(bean.isBopen()){
				viewHolder.zhy_listview_findex2.setVisibility(View.VISIBLE);
				viewHolder.tv_friend_group2.setBackgroundResource(R.drawable.btn_up_to_down);
				// An empty list stands in for a null or empty member list, so the nested adapter
				// always receives a non-null list.
				List<UserInfo> beanUser  = new ArrayList<UserInfo>();
				if(bean.getUser()!=null &&
						bean.getUser().size()>0){
					beanUser = bean.getUser();
				}
				// A fresh nested adapter is built every time an open group is bound.
				Adapter_HomeIndex2  adapter = new Adapter_HomeIndex2(beanUser,context,handler);
				viewHolder.zhy_listview_findex2.setAdapter(adapter);
			}
			
			
			
			// The listener reads the bean from the view tag at click time, so it gets whatever
			// this row was last bound to.
			viewHolder.line_friend_group.setTag(bean);
			viewHolder.line_friend_group.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					BeanFirendsInfoLists_Arr beans = (BeanFirendsInfoLists_Arr)v.getTag();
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

	static final class ViewHolder {
		LinearLayout    line_friend_group;
		TextView        tv_friend_group;   
		TextView        tv_friend_group2;   
		ListView        zhy_listview_findex2;
	}

}
