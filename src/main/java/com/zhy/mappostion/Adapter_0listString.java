package com.zhy.mappostion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Picker rows for plain strings (e.g. 不提示 / 500米): row i shows list item i.
 */
public class Adapter_0listString extends BaseAdapter {
	private Context context;
	private List<String> list;

	public Adapter_0listString(List<String> list, Context context) {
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
		((TextView) convertView.findViewById(R.id.tv_item)).setText(list.get(position));
		return convertView;
	}
}
