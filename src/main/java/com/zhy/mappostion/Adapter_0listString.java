/*
 * Plain ArrayAdapter of strings over tv_item of z_listview_item. A null list becomes an empty one,
 * so getCount returns 0 instead of failing.
 */
package com.zhy.mappostion;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker rows for plain strings (e.g. 不提示 / 500米): row i shows list item i.
 */
public class Adapter_0listString extends ArrayAdapter<String> {

	public Adapter_0listString(List<String> list, Context context) {
		super(context, R.layout.z_listview_item, R.id.tv_item, list != null ? list : new ArrayList<String>());
	}
}
