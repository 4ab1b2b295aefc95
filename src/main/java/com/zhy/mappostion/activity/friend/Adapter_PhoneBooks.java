/*
 * Binds phone-contact beans to rows with an alphabet header, avatar, name, signature, and either a
 * status label or an add button; tapping the add button posts what=1545 with the bean. The
 * constructor sorts the list in place, and getView shows a header only where a row's first letter
 * differs from the row before it, so headers group correctly only while equal letters are
 * adjacent. Status "0" draws the contact's own name with the default avatar. Status "1" draws the
 * linked user's details and picks the label or the button from the friend state.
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

import java.util.Collections;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class Adapter_PhoneBooks extends BaseAdapter {
	private Context context;
	private String sfirst="";
	private List<Bean_FirendPhone> list;
	private Handler handler;

	/**
	 * The list has to be non-null here because it is sorted at once. refreshList does not sort, so
	 * a list passed there should already be in order for the headers to group.
	 */
	public Adapter_PhoneBooks(List<Bean_FirendPhone> list,
			Context context, Handler handler) {
		this.list = list;
		this.context = context;
		this.handler = handler;
		// Sorts the caller's own list in place using Bean_FirendPhone's natural ordering.
		Collections.sort(list);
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
		LinearLayout line_phonebook_head;
		TextView tv_phonebook_head;
		
		ImageView img_phonebook_head;
		TextView tv_phonebook_name;
		TextView tv_phonebook_qianming;
		TextView  btn_phonebook_add;
		TextView  tv_phonebook_add;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.phonebooks_swipe_listview_item, null);
			viewHolder.line_phonebook_head = (LinearLayout) convertView
					.findViewById(R.id.line_phonebook_head);
			viewHolder.tv_phonebook_head = (TextView) convertView
					.findViewById(R.id.tv_phonebook_head);

			viewHolder.img_phonebook_head = (ImageView) convertView
					.findViewById(R.id.img_phonebook_head);
			viewHolder.tv_phonebook_name = (TextView) convertView
					.findViewById(R.id.tv_phonebook_name);
			viewHolder.tv_phonebook_qianming = (TextView) convertView
					.findViewById(R.id.tv_phonebook_qianming);
			viewHolder.btn_phonebook_add = (TextView) convertView
					.findViewById(R.id.btn_phonebook_add);
			viewHolder.tv_phonebook_add = (TextView) convertView
					.findViewById(R.id.tv_phonebook_add);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Bean_FirendPhone bean = list.get(position);
		if (bean != null) {

			viewHolder.line_phonebook_head.setVisibility(View.GONE);
			// Records the row index on the bean on each bind so the handler can locate the tapped
			// contact.
			bean.setIpostion(position);

			// the letter header is shown only where the first letter changes from the previous row
			Bean_FirendPhone prev = position > 0 ? list.get(position - 1) : null;
			// The previous row is read fresh on each bind, so scroll direction does not matter.
			// For example, prev "A" and current "A" hide the header, and prev "A" and current "B"
			// show "B". Row 0 has no previous row and compares against an empty string.
			sfirst = prev != null && prev.getSFirst() != null ? prev.getSFirst() : "";
			if(sfirst.equals(bean.getSFirst())){
				viewHolder.line_phonebook_head.setVisibility(View.GONE);
			}else{
				sfirst=bean.getSFirst();
				viewHolder.line_phonebook_head.setVisibility(View.VISIBLE);
				viewHolder.tv_phonebook_head.setText(bean.getSFirst());
			}


			// Both codes fall back to "0" through CommTools.sCheckString before the comparisons
			// below.
			String sStatus= CommTools.sCheckString(bean.getStatus(), "0");
			String sHaoyou= CommTools.sCheckString(bean.getHaoyou(), "0");

			// Both add controls are hidden before the branches, so each branch turns on only the
			// one it needs and recycled rows lose stale controls.
			viewHolder.btn_phonebook_add.setVisibility(View.GONE);
			viewHolder.tv_phonebook_add.setVisibility(View.GONE);
			if(sStatus.equals("0")){

				viewHolder.img_phonebook_head.setImageDrawable(context
						.getResources().getDrawable(
								R.drawable.pic_default_1));

				viewHolder.tv_phonebook_name.setText(CommTools.sCheckString(bean.getContactName(), ""));
				viewHolder.tv_phonebook_qianming.setText("");

				viewHolder.tv_phonebook_add.setVisibility(View.VISIBLE);
				viewHolder.tv_phonebook_add.setText("未开通");

			}else if(sStatus.equals("1")){

				try {
					// getUser() is checked before getImg() because a status "1" bean may still
					// lack a linked user; the name and signature lines guard the same way.
					if (bean.getUser()!=null &&CommTools.bCheckString(bean.getUser().getImg(), "")) {
						ImageLoader.getInstance().displayImage(
                                bean.getUser().getImg(),
								viewHolder.img_phonebook_head,
								ImageLoaderConfig.initDisplayOptions(R.drawable.pic_default_1));
					} else {

						viewHolder.img_phonebook_head.setImageDrawable(context
								.getResources().getDrawable(
										R.drawable.pic_default_1));
					}

				} catch (Exception ex) {
                    ex.printStackTrace();

					viewHolder.img_phonebook_head.setImageDrawable(context
							.getResources().getDrawable(
									R.drawable.pic_default_1));
				}

                viewHolder.tv_phonebook_name.setText(bean.getUser() != null ? CommTools.sCheckString(bean.getUser().getNicheng(), "") : "");
				viewHolder.tv_phonebook_qianming.setText(bean.getUser() != null ? CommTools.sCheckString(bean.getUser().getSignup(), "") : "");




				// Friend state "1" or "2" shows a label and "0" shows the add button; any other
				// value leaves both controls hidden.
				if(sHaoyou.equals("1")){
					viewHolder.tv_phonebook_add.setVisibility(View.VISIBLE);
					viewHolder.tv_phonebook_add.setText("已添加");

				}else if(sHaoyou.equals("2")){
					
					viewHolder.tv_phonebook_add.setVisibility(View.VISIBLE);
					viewHolder.tv_phonebook_add.setText("申请中");

				}else if(sHaoyou.equals("0")){
					
					viewHolder.btn_phonebook_add.setVisibility(View.VISIBLE);
					// The bean rides in the button's tag, so the click sends the contact now bound
					// to the row, not one captured earlier.
					viewHolder.btn_phonebook_add.setTag(bean);

					viewHolder.btn_phonebook_add.setOnClickListener(new OnClickListener(){
						public void onClick(View v) {
							Bean_FirendPhone beans = (Bean_FirendPhone) v.getTag();
							Message msg = handler.obtainMessage();
							msg.obj=beans;
							msg.what=1545;
							handler.sendMessage(msg);
						}
					});

				}



			}

		}
		return convertView;
	}

	public void refreshList(List<Bean_FirendPhone> list) {
		this.list = list;
		notifyDataSetChanged();
	}

}
