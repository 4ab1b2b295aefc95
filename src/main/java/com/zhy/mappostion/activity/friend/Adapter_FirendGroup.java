/*
 * Binds a list of group beans to rows that show the group name and two tappable areas, and turns
 * taps into Messages posted to the handler given at construction. Rows are recycled through a
 * ViewHolder kept in the row's tag, so every bind must reset visibility and rewire listeners. The
 * tapped bean travels as msg.obj. The delete area sends what=1553, the edit area sends 1552, and
 * the delete area is hidden on the first row.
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
import android.widget.TextView;

import com.zhy.framework.util.CommTools;
import com.zhy.mappostion.R;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class Adapter_FirendGroup extends BaseAdapter {
	private Context context;
	private String sfirst="";
	/**
	 * Held by reference, not copied; refreshList swaps it, and getCount treats null as zero rows.
	 */
	private List<BeanFirendsInfoLists_Arr> list;
	private Handler handler;

	public Adapter_FirendGroup(List<BeanFirendsInfoLists_Arr> list,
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
		LinearLayout line_friendgroup_del;
		LinearLayout line_friendgroup_edit;
        TextView tv_friendgroup_gname;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Views are looked up only when a row is first inflated; recycled rows reuse the holder
		// stored by setTag below.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.zhy_listview_item_friendgroup, null);
			viewHolder.line_friendgroup_del = (LinearLayout) convertView
					.findViewById(R.id.line_friendgroup_del);
			viewHolder.line_friendgroup_edit = (LinearLayout) convertView
					.findViewById(R.id.line_friendgroup_edit);
            viewHolder.tv_friendgroup_gname = (TextView) convertView
                    .findViewById(R.id.tv_friendgroup_gname);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		BeanFirendsInfoLists_Arr bean = list.get(position);
		if (bean != null) {
            // Stamps the bean with its current row index on every bind, so a handler that receives
            // it can locate the row.
            bean.setIpos(position);

			viewHolder.tv_friendgroup_gname.setText(CommTools.sCheckString(bean.getGname(), ""));
            // the first group cannot be deleted
            if(position==0){
                // INVISIBLE keeps the area's space so the name lines up with other rows; the
                // VISIBLE branch is needed because a recycled row-0 view would otherwise stay
                // hidden.
                viewHolder.line_friendgroup_del.setVisibility(View.INVISIBLE);
            }else{
                viewHolder.line_friendgroup_del.setVisibility(View.VISIBLE);

            }

            // Listeners read the bean from the tag at click time instead of capturing it, so a
            // recycled view always reports the bean it was last bound to.
            viewHolder.line_friendgroup_del.setTag(bean);
            viewHolder.line_friendgroup_edit.setTag(bean);

			viewHolder.line_friendgroup_del.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					BeanFirendsInfoLists_Arr beans = (BeanFirendsInfoLists_Arr) v.getTag();
					// obtainMessage takes a pooled Message already targeted at this handler, and
					// sendMessage delivers it on that handler's thread.
					Message msg = handler.obtainMessage();
					msg.obj=beans;
					msg.what=1553;
					handler.sendMessage(msg);
				}
			});

			viewHolder.line_friendgroup_edit.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					BeanFirendsInfoLists_Arr beans = (BeanFirendsInfoLists_Arr) v.getTag();

					Message msg = handler.obtainMessage();
					msg.obj=beans;
					msg.what=1552;
					handler.sendMessage(msg);

				}
			});

		}
        convertView.setPadding(10, 8, 8, 8);
		return convertView;
	}

	public void refreshList(List<BeanFirendsInfoLists_Arr> list) {
		this.list = list;
		notifyDataSetChanged();
	}

}
