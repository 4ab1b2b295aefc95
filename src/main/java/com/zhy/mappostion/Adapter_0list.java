/*
 * ArrayAdapter over group beans that shows each group's name in tv_item. A null list is replaced
 * by an empty one, so the adapter always has a backing list.
 */
package com.zhy.mappostion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zhy.framework.util.CommTools;
import com.zhy.mappostion.activity.friend.BeanFirendsInfoLists_Arr;

import java.util.ArrayList;
import java.util.List;

/**
 * Group picker rows: row i shows the name of list item i.
 */
public class Adapter_0list extends ArrayAdapter<BeanFirendsInfoLists_Arr> {

	public Adapter_0list(List<BeanFirendsInfoLists_Arr> list, Context context) {
		super(context, R.layout.z_listview_item, R.id.tv_item, list != null ? list : new ArrayList<BeanFirendsInfoLists_Arr>());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super.getView inflates or reuses the row and fills tv_item from toString(). The next
		// line overwrites that with the group name, or with "" when the name is null or empty.
		View row = super.getView(position, convertView, parent);
		((TextView) row.findViewById(R.id.tv_item)).setText(CommTools.sCheckString(getItem(position).getGname(), ""));
		return row;
	}
}
