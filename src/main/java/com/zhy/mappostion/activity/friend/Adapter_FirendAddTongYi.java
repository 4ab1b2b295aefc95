/*
 * Backs a ListView of BeanPhoneBookss rows, recycling each row's views through a ViewHolder kept
 * in the row's tag. Every row shows an avatar, a name and a signature, plus a state chosen by the
 * bean's sflag: a "验证中" or "已同意" label, or an add button. Pressing the add button posts message
 * 1545, carrying the row's bean, to the handler given at construction. refreshList swaps in a new
 * list and redraws.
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

import java.util.List;

/**
 * 方形的listview列表
 * @comm Adapter_FirendAddTongYi
 */
@SuppressLint("ResourceAsColor")
public class Adapter_FirendAddTongYi extends BaseAdapter { 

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
	
	private List<BeanPhoneBookss> list;
	private Context context;
	private String sfirst = "";
	private Handler handler = null;
	
	/**
	 * 构造列表
	 * @param alist
	 * @param acon
	 * @param ahandler
	 */
	public Adapter_FirendAddTongYi(List<BeanPhoneBookss> alist,Context acon,Handler ahandler){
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
		
		BeanPhoneBookss bean = list.get(pos);
		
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
			
			bean.setIpos(pos);
			viewHolder.tv_phonebook_name.setText(CommTools.sCheckString(bean.getUname(), ""));
			viewHolder.tv_phonebook_qianming.setText(CommTools.sCheckString(bean.getQianming(), ""));
			// Both state views are hidden first because a recycled row may still show the previous
			// row's state. Flags other than "3", "4" and "5" leave both hidden.
			viewHolder.btn_phonebook_add.setVisibility(View.GONE);
			viewHolder.tv_phonebook_add.setVisibility(View.GONE);
			
		
			String sflg = CommTools.sCheckString(bean.getSflag(), "");
			if( sflg.equals("3") ){

				viewHolder.tv_phonebook_add.setVisibility(View.VISIBLE);
				viewHolder.tv_phonebook_add.setText("验证中");

			}
			else if(sflg.equals("4")){

				viewHolder.btn_phonebook_add.setVisibility(View.VISIBLE);
				// The bean rides on the button's tag, so the listener reads the row that is bound
				// at click time.
				viewHolder.btn_phonebook_add.setTag(bean);

				viewHolder.btn_phonebook_add.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						BeanPhoneBookss beans = (BeanPhoneBookss)v.getTag();
						Message msg = handler.obtainMessage();
						msg.obj = beans;
						msg.what = 1545;
						handler.sendMessage(msg);

					}
				});

			}
			else if(sflg.equals("5")){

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
	public void refreshList(List<BeanPhoneBookss> alist){
		// notifyDataSetChanged makes the list view call getView again, now reading the new list.
		this.list =  alist;
		notifyDataSetChanged();
	}

	 
}
