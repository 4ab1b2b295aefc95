/*
 * Backs a ListView of UserInfo rows, recycling each row's views through a ViewHolder kept in the
 * row's tag. Every row shows an avatar, a nickname and a signature, with a state chosen by the
 * user's act value. Act "0" and act "4" show a "同意" button, and the other handled values show a
 * status label. The button posts its row's UserInfo to the constructor's handler, as 1558 for act
 * "0" and as 1556 for act "4". refreshList swaps in a new list and redraws.
 */
package com.zhy.mappostion.activity.friend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.ImageLoaderConfig;
import com.zhy.mappostion.R;
import com.zhy.mappostion.activity.my.UserInfo;

import java.util.List;

/**
 * 方形的listview列表
 * @comm Adapter_FirendAddUserList
 */
@SuppressLint("ResourceAsColor")
public class Adapter_FirendAddUserList extends BaseAdapter { 

	/**
	 * Caches a row's child views in the row's tag, so a recycled row skips findViewById.
	 */
	static final  class ViewHolder{
		
	      ImageView       img_phonebook_head;     // 头像
	      TextView        tv_phonebook_name;      // 昵称
	      TextView        tv_phonebook_qianming;  // 签名
	      TextView        btn_phonebook_add;    // 加为好友
	      TextView        tv_phonebook_add; // 状态
	}
	
	private List<UserInfo> list;
	private Context context;
	private String sfirst = "";
	private Handler handler = null;
	
	/**
	 * 构造列表
	 * @param alist
	 * @param acon
	 * @param ahandler
	 */
	public Adapter_FirendAddUserList(List<UserInfo> alist,Context acon,Handler ahandler){
		// The list is held by reference; refreshList replaces it.
		this.list = alist;
		this.context = acon;
		this.handler = ahandler;
	}
	

	@Override
	public int getCount() {

         // A null list gives zero rows.
         return (list != null)?list.size():0;
	}

	@Override
	public Object getItem(int pos) {
        
    	return (list != null)?list.get(pos):0;
	}
	
	@Override
	public long getItemId(int pos) {

	      // The position serves as the id, so ids shift whenever refreshList swaps the list.
	      return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder = null;

		// A new row is inflated only when the list view offers none to recycle.
		if(convertView == null){
			  viewHolder = new ViewHolder();
			  convertView = LayoutInflater.from(context).inflate(R.layout.zhy_listview_item_friendadd,null);
              viewHolder.img_phonebook_head   = (ImageView)convertView.findViewById(R.id.img_friendadd_head);
              viewHolder.tv_phonebook_name    = (TextView)convertView.findViewById(R.id.img_friendadd_uname);
              viewHolder.tv_phonebook_qianming  = (TextView)convertView.findViewById(R.id.img_friendadd_qianming);
              viewHolder.btn_phonebook_add = (TextView)convertView.findViewById(R.id.btn_friendadd_add);
              viewHolder.tv_phonebook_add =(TextView)convertView.findViewById(R.id.tv_friendadd_add);
              convertView.setTag(viewHolder);
			  
		} else {
			  viewHolder = (ViewHolder) convertView.getTag();
		}
		
		UserInfo bean = list.get(pos);
		
		if(bean != null){
			
			try {
				
				// An image URL that passes CommTools.bCheckString is loaded by ImageLoader, with
				// the default picture as placeholder. Otherwise, or if anything throws, the
				// default picture is shown directly.
				if(CommTools.bCheckString(bean.getImg(), "")){
			    ImageLoader.getInstance().displayImage(bean.getImg(), viewHolder.img_phonebook_head, ImageLoaderConfig.initDisplayOptions(R.drawable.pic_default_1));
				}else{
					viewHolder.img_phonebook_head.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_default_1));
				}
			
			} catch(Exception ex) {
				ex.printStackTrace();
				viewHolder.img_phonebook_head.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_default_1));
			}
			
			// Records the displayed position on the user.
			bean.setIpos(pos);
			viewHolder.tv_phonebook_name.setText(CommTools.sCheckString(bean.getNicheng(), ""));
			viewHolder.tv_phonebook_qianming.setText(CommTools.sCheckString(bean.getSignup(), ""));
			// On every bind both views are hidden and the button is tagged with this row's
			// UserInfo, so a recycled row never keeps the old row's state or bean. Act values
			// outside "0" to "5" show neither view.
			viewHolder.btn_phonebook_add.setVisibility(View.GONE);
			viewHolder.tv_phonebook_add.setVisibility(View.GONE);
			viewHolder.btn_phonebook_add.setTag(bean);

                // act sets the row's state: "0" and "4" show the button, "1" and "5" show "已同意",
                // "2" shows "未开通" and "3" shows "验证中".
                String sflg = CommTools.sCheckString(bean.getAct(), "");
                if (sflg.equals("0")) {

                    // The text is set on each bind because the same button view serves both act
                    // "0" and act "4" and may come from a recycled row.
                    viewHolder.btn_phonebook_add.setText("同意");
                    viewHolder.btn_phonebook_add.setVisibility(View.VISIBLE);
                    viewHolder.btn_phonebook_add.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // The tag is read at click time, so the message carries the user bound
                            // to this row at that moment.
                            UserInfo beans = (UserInfo) v.getTag();
                            Message msg = handler.obtainMessage();
                            msg.obj = beans;
                            // Act "0" posts 1558 instead of the 1556 used for act "4". The handler
                            // can tell the two cases apart although both carry the row's UserInfo.
                            msg.what = 1558;
                            handler.sendMessage(msg);

                        }
                    });

                } else if (sflg.equals("1")) {

                    viewHolder.tv_phonebook_add.setVisibility(View.VISIBLE);
                    viewHolder.tv_phonebook_add.setText("已同意");
                } else if (sflg.equals("2")) {

                    viewHolder.tv_phonebook_add.setVisibility(View.VISIBLE);
                    viewHolder.tv_phonebook_add.setText("未开通");
                } else if (sflg.equals("3")) {

                    viewHolder.tv_phonebook_add.setVisibility(View.VISIBLE);
                    viewHolder.tv_phonebook_add.setText("验证中");

                } else if (sflg.equals("4")) {

                    // For act "4" the button shows "同意" and posts 1556.
                    viewHolder.btn_phonebook_add.setText("同意");
                    viewHolder.btn_phonebook_add.setVisibility(View.VISIBLE);
                    viewHolder.btn_phonebook_add.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            UserInfo beans = (UserInfo) v.getTag();
                            Message msg = handler.obtainMessage();
                            msg.obj = beans;
                            msg.what = 1556;
                            handler.sendMessage(msg);

                        }

                    });
                } else if (sflg.equals("5")) {

					viewHolder.tv_phonebook_add.setVisibility(View.VISIBLE);
					viewHolder.tv_phonebook_add.setText("已同意");
				}

            } 
			
			// Padding is in pixels: 10 on the left and 8 on the top, right and bottom.
			convertView.setPadding(10, 8, 8, 8);
			return convertView;
		}
		
	
	
	
	/**
	 * 刷新列表
	 * @param alist
	 */
	public void refreshList(List<UserInfo> alist){
		// notifyDataSetChanged makes the list view call getView again, now reading the new list.
		this.list =  alist;
		notifyDataSetChanged();
	}

	 
}
