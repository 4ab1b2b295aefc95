/*
 * Runnable that fills in the distance of each entry in a list of showCinemaList items and reports
 * back through a Handler. When Tools.isLocationSuccess() is true, it parses each entry's longitude
 * and latitude and stores the result of CommTools.getDistance on that entry. It then puts the same
 * list into the message. A message with what set to 2435 is always sent from finally.
 */
package com.zhy.mappostion.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.Tools;
import com.zhy.mappostion.util.showCinemaList;

import java.util.List;

public class MapDistanceThread implements Runnable{

	/**
	 * 上下文句柄
	 */
	private Context context;
	/**
	 * 处理句柄
	 */
	private Handler handler;
	private List<showCinemaList> showCinemaList = null;
	
	public MapDistanceThread(Context context, Handler handler, List<showCinemaList> showCinemaList){
		this.context = context;
		this.handler = handler;
		this.showCinemaList = showCinemaList;
	}
	
	@Override
	public void run() {
		
		// Obtained before the try so that finally can send it whatever happens.
		Message msg = handler.obtainMessage();
		try{
			// When this is false no distances are set and msg.obj stays null.
			boolean isLocationSuccess = Tools.isLocationSuccess();
			if(isLocationSuccess){
				double longitude = 0D;//经度
				double latitude = 0D;//纬度
				showCinemaList info = null;
			    for(int i = 0; i < showCinemaList.size(); i++){
			    	info = showCinemaList.get(i);
			    	longitude = Double.parseDouble(info.getLongitude());
			    	latitude = Double.parseDouble(info.getLatitude());
			    	info.setDistance(CommTools.getDistance(context, longitude, latitude));
			    }
			    // Set only after the loop ends; a parse error midway leaves obj null while earlier
			    // entries already hold new distances.
			    msg.obj = showCinemaList;
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			msg.what = 2435;
			handler.sendMessage(msg);
		}
		
		
	}

}
