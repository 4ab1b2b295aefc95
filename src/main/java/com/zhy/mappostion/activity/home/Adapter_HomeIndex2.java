/*
 * Adapts a list of users into rows showing avatar, nickname, signature and distance from the
 * current user's stored position. That position is read once in the constructor. Each row's
 * distance comes from Baidu's DistanceUtil between the stored position and the user's own
 * coordinates, and dis turns it into text. Avatars load through the shared ImageLoader: normally
 * when the user's flag is "1", greyed otherwise. A tap on a row posts the user bean to the handler
 * with what 1554, and refreshList swaps the list and redraws.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.ImageLoaderConfig;
import com.zhy.framework.util.LogUtil;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.R;
import com.zhy.mappostion.activity.my.UserInfo;
import com.zhy.mappostion.activity.zhytools.Code2AndPic;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class Adapter_HomeIndex2   extends BaseAdapter {
	private List<UserInfo> list;
	private Context context;
	private Handler handler;
 
	private String sfirst = "";
	private String spos = "";
	private String jdu = "";//百度地图  经度
	private String wdu = "";//百度地图  维度

	public Adapter_HomeIndex2(List<UserInfo> list, Context context,
			Handler handler) {
		this.list = list;
		this.context = context;
		this.handler = handler;
		// The stored position is a ";"-separated string whose first part goes into wdu and second
		// into jdu. A position saved after construction is not seen by this adapter.
		spos = SystemPrameterUtil.getUserPostion(context);
		// Without a stored position both coordinates stay empty and no row shows a distance.
		if(CommTools.bCheckString(spos,"")){
			String[] str = spos.split(";");
			jdu = str[1];
			wdu = str[0];
		}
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

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) {

			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.zhy_listview_item_homeindex2, null);
			viewHolder.line_mapindex2_info = (LinearLayout) convertView
					.findViewById(R.id.line_mapindex2_info);
			viewHolder.img_mapindex2_head = (ImageView) convertView
					.findViewById(R.id.img_mapindex2_head);
			viewHolder.img_mapindex2_uname = (TextView) convertView
					.findViewById(R.id.img_mapindex2_uname);
			viewHolder.img_mapindex2_km = (TextView) convertView
					.findViewById(R.id.img_mapindex2_km);
			viewHolder.img_mapindex2_qianming = (TextView) convertView
					.findViewById(R.id.img_mapindex2_qianming);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final UserInfo bean = list.get(position);

		if (bean != null) {

			bean.setIpos(position);
			// A null flag counts as "0", which takes the greyed branch.
			String sflag = "0";
			if(bean.getFlag()!=null){
				sflag = CommTools.sCheckString(bean.getFlag(),"0");
			}
			if(sflag.equals("1")){
				try {
					// With a non-empty image address the loader fetches it behind the default
					// picture; otherwise, or if anything throws, the default picture is set
					// directly.
					if(CommTools.bCheckString(bean.getImg(),"")){
						ImageLoader.getInstance().displayImage(bean.getImg(), viewHolder.img_mapindex2_head,
								ImageLoaderConfig.initDisplayOptions(R.drawable.pic_default_1));
					}else{ 
						viewHolder.img_mapindex2_head.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_default_1)); 
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					viewHolder.img_mapindex2_head.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_default_1)); 
				}
			}else{
				// The bitmap loads off the UI thread and is greyed when it arrives. If there is
				// none, a greyed default drawable replaces the image instead.
				ImageLoader.getInstance().displayImage(bean.getImg(),viewHolder.img_mapindex2_head,ImageLoaderConfig.initDisplayOptions(R.drawable.pic_default_1),
						Code2AndPic.greyListener(context,R.drawable.pic_default_1));
			}
			viewHolder.img_mapindex2_uname.setText(CommTools.sCheckString(bean.getNicheng(),""));
			viewHolder.img_mapindex2_qianming.setText(CommTools.sCheckString(bean.getSignup(),""));
			// The distance text is cleared first so a recycled row never keeps another user's
			// distance.
			viewHolder.img_mapindex2_km.setText("");
			if(CommTools.bCheckString(spos,"")){
				if(CommTools.bCheckString(bean.getPosition(),"")){
					// LatLng takes latitude then longitude, so wdu and the user's getSweidu value
					// fill the first argument; both strings are parsed with Float.valueOf.
					LatLng userpos = new LatLng(Float.valueOf(wdu),Float.valueOf(jdu));
					LatLng firepos = new LatLng(Float.valueOf(bean.getSweidu()),Float.valueOf(bean.getSjingdu()));
					// DistanceUtil returns metres; the text shown is "距" followed by dis of that
					// value.
					double distance = DistanceUtil.getDistance(userpos, firepos);
					viewHolder.img_mapindex2_km.setText("距"+dis(distance));
				}	
			}
			// As in the group adapter, the bean rides in the view tag and is read back when the
			// row is tapped.
			viewHolder.line_mapindex2_info.setTag(bean);
			viewHolder.line_mapindex2_info.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					UserInfo beans = (UserInfo)v.getTag();
					Message msg = handler.obtainMessage();
					msg.obj = beans;
					msg.what = 1554;
					handler.sendMessage(msg);
				}
			});
		}

		return convertView;
	}
	
	/**
	 * 把距离(米)格式化为 m、km 或 kkm 文本
	 * @param distance
	 * @return
	 */
	private String dis(double distance){
		LogUtil.infoLog("zhy","distance="+distance);
		String iret = "";
		// The metre count is rounded to a whole number before its digits are counted.
		long ximal = Math.round(distance);
		// The unit is chosen by digit count: more than three digits, that is 1000 m or more,
		// switches to km.
		if((ximal+"").length()>3){
			// ximal/1000 is long division, so the remainder drops before rounding: 12346 m gives
			// "12km", and 1999 m gives "1km".
			long ximaki = Math.round(ximal/1000);//米转公里
			if((ximaki+"").length()>3){
				// The same rule applies again at 1000 km: 2500 km divides to 2, giving "2kkm".
				long ximaki2 = Math.round(ximaki/1000);
				iret = ""+ximaki2+"kkm";
			}else{
				iret = ""+ximaki+"km";
			}	
		}else{
			// Below 1000 m the rounded value is shown directly, e.g. 856.4 becomes "856m".
			iret = ""+ximal+"m";
		}
		return iret;
	}

	public void refreshList(List<UserInfo> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	static final class ViewHolder {
		LinearLayout    line_mapindex2_info;
		ImageView       img_mapindex2_head;   
		TextView        img_mapindex2_uname;   
		TextView        img_mapindex2_km;        
		TextView        img_mapindex2_qianming;   
	}

}
