package com.zhy.mappostion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zhy.framework.util.CommTools;
import com.zhy.mappostion.activity.friend.BeanFirendsInfoLists_Arr;

import java.util.List;

/**
 * Group picker rows: row i shows the name of list item i.
 */
public class Adapter_0list extends BaseAdapter {
	private Context context;
	private List<BeanFirendsInfoLists_Arr> list;

	public Adapter_0list(List<BeanFirendsInfoLists_Arr> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.z_listview_item, null);
		}
		((TextView) convertView.findViewById(R.id.tv_item))
				.setText(CommTools.sCheckString(list.get(position).getGname(), ""));
		return convertView;
	}
}
