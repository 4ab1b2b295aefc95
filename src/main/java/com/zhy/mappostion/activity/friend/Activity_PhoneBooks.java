/*
 * Shows the phone's address book as matched by the server. Contacts are read from the content
 * provider into JSON and handed, with the user id, to ThreadGetPhoneBooksShow on a background
 * thread. Its reply arrives on handler_phoneShow, which sorts the rows and rebuilds the list. A
 * row's add button posts 1545 to the same handler, which opens a group-choice dialog. Confirming
 * starts ThreadFirendAdd, whose reply lands on handler_friendAdd; on success that handler reloads
 * the book. Each request opens a progress dialog that the receiving handler closes.
 */
package com.zhy.mappostion.activity.friend;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.util.GsonUtil;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.LogUtil;
import com.zhy.framework.util.SharedPreferencesUtil;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.CustomDialog_FirendAdd;
import com.zhy.mappostion.R;
import com.zhy.mappostion.activity.base.BaseAppActivityNoTitle;
import com.zhy.mappostion.activity.my.User;
import com.zhy.mappostion.activity.my.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_PhoneBooks extends BaseAppActivityNoTitle implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Set to this activity in initView. It is used for the adapter, the worker threads, toasts and
	 * the add-friend dialog.
	 */
	private Context context;
	private SwipeRefreshLayout layout_refersh = null;
	/**
	 * Rows for the list. This is replaced by a new empty list at each reload, and by the server's
	 * list, sorted in place, on a successful reply.
	 */
	private List<Bean_FirendPhone>  bean = new ArrayList<Bean_FirendPhone>();
	private Adapter_PhoneBooks  adapter = null;
	/**
	 * The row whose add button was last pressed, taken from message 1545.
	 */
	private Bean_FirendPhone beans = null ; 
	private ListView  zhy_listview = null;
	/**
	 * The title views are looked up by title_middle, title_left and title_right. They stay null
	 * until setMyTitle has called those methods.
	 */
	private View centerText = null;
	private View left = null; //左侧布局
	private View right = null; ///右侧布局
	
	@Override
	public int contentViewId() {
		return R.layout.phonebooks_swipe_listview;	
	}

	
	@Override
	public void initView() {
		
		// This must be assigned before threadRun_PhoneBookShow below, which passes context to the
		// adapter and to the worker thread.
		context =this;
		zhy_listview = (ListView)findViewById(R.id.zhy_listview_phonebooks);
		
		layout_refersh = (SwipeRefreshLayout) findViewById(R.id.layout_refersh_phonebooks);
		// A pull-down gesture calls onRefresh, which reloads the whole address book from the
		// server.
		layout_refersh.setOnRefreshListener(this);
		layout_refersh.setColorScheme(R.color.holo_blue_bright1,R.color.holo_green_light1, R.color.holo_orange_light1, R.color.holo_red_light1);
		
		threadRun_PhoneBookShow();
		
		
		zhy_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
				// The adapter is rebuilt from bean only when scrolling has stopped with the first
				// row at the top. Scrolling back up therefore redraws the current rows without
				// sending a new request.
				if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0){
						
					setAdapter();
					}
		
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {}
		});

		
	}
	
	
	@Override
	public void initDataForView() {
		
		setMyTitle();
	}
	
	@Override
	public void onclickBack() {
		
		finish();
	}

	
	/**
	 * 标题栏设置左边图片
	 */
	private void setMyTitle(){
		
		findViewById(R.id.tv_title_left).setOnClickListener(new View.OnClickListener() {   
			@Override
			public void onClick(View v) {
				onclickLeftButton();
			}
		});
		
		findViewById(R.id.tv_title_right).setOnClickListener(new View.OnClickListener() {   
			@Override
			public void onClick(View v) {
				onclickRightButton();
			}
		});
	
		// These three title_* calls must run before the casts below, because they are what assign
		// left and centerText.
		title_left(View.VISIBLE);
		title_middle(View.VISIBLE);
		title_right(View.GONE);
		titleSettings(1539);
		
		TextView tv_left = (TextView) left;
        Drawable drawable= getResources().getDrawable(R.drawable.goback);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to three
        // quarters of its minimum size. The int cast drops fractions: a 45-pixel width becomes 33.
        drawable.setBounds(0, 0, (int)(drawable.getMinimumWidth()*0.75), (int)(drawable.getMinimumHeight()*0.75));
        tv_left.setCompoundDrawables(drawable, null, null, null);
        
		((TextView)centerText).setText("查看手机通讯录");
		
	}
	
	/**
	 * 设置中间
	 * @param visibility
	 */
	private void title_middle(int visibility){
	
	findViewById(R.id.line_title_middle).setVisibility(visibility); //中间文字
	centerText = findViewById(R.id.tv_title_middle);
	centerText.setVisibility(visibility); //中间文字
	
	}
	
	
	/**
	 * 设置左边
	 * visibility：可见性
	 */
	private void title_left(int visibility){
		
		left = findViewById(R.id.tv_title_left);
		left.setVisibility(visibility);
	}
	
	/**
	 * 设置右边
	 * visibility：可见性
	 */
	private void title_right(int visibility){
		
		right = findViewById(R.id.tv_title_right);
		right.setVisibility(visibility);
	}
	
	
	/**
	 *  标题栏右边的按钮
	 */
    public void onclickRightButton(){
		
	}
	
    // 标题栏左边的按钮 
	public void onclickLeftButton() {
		
		finish();
	}

	@Override
	public String getUserId_2() {
		
		// This stays empty unless the stored user, its usermsg and its id are all non-null and the
		// id passes CommTools.bCheckString. Both worker threads receive this value as the user id.
		String uid = "";
		User user = SystemPrameterUtil.getUser(this);
		if(user != null && user.getUsermsg() != null && user.getUsermsg().getId() != null && 
				CommTools.bCheckString(user.getUsermsg().getId(), "")){
			uid = CommTools.sCheckString(user.getUsermsg().getId(), "");
		}
		
		return uid;
	}
	
	
	@Override
	public void onRefresh() {
		// The refresh spinner is stopped by handler_phoneShow on either the success code or the
		// failure code.
		threadRun_PhoneBookShow();
		
		
	}
	
	




	/**
	 * 显示list列表
	 */
	private void setAdapter() {
		
		// With no rows nothing changes, and the list view keeps whatever adapter it already has.
		if(bean != null && bean.size()> 0){
		       adapter = null;
		      if(adapter == null){
		    	  
		    	  // A fresh adapter is built over the current bean and set on the list. The rows'
		    	  // add buttons post to handler_phoneShow.
		    	  adapter = new Adapter_PhoneBooks(bean,context,handler_phoneShow);
			      zhy_listview.setAdapter(adapter);
		    	  
		      }else{
		    	  
		    	  adapter.refreshList(bean);
		      }
		  
		}
	
	}


	/**
	 * 刷新列表
	 */
	private void threadRun_PhoneBookShow(){
		
		// This dialog is closed by handler_phoneShow when the worker's message arrives.
		showProgressDialog();
		// A new empty list replaces bean, so the adapter keeps its rows and setAdapter does
		// nothing. New rows come only when handler_phoneShow receives 2457.
		bean = new ArrayList<Bean_FirendPhone>();
		setAdapter();
	 	// contacts() runs on the calling thread, so the address book is read before the worker
	 	// starts. The worker receives the book as one JSON string.
	 	new Thread(new ThreadGetPhoneBooksShow(context,handler_phoneShow,getUserId_2(),contacts())).start();
	}

	/** 手机通讯录: [{phoneNumber, contactName}] */
	private String contacts() {
		List<Map<String, String>> tel = new ArrayList<Map<String, String>>();
		// The projection order fixes the indexes read below: column 0 is the number and column 1
		// is the display name.
		Cursor c = getContentResolver().query(Phone.CONTENT_URI, new String[] { Phone.NUMBER, Phone.DISPLAY_NAME }, null, null, null);
		// Each phone row becomes one entry, so a contact with two numbers appears twice. With no
		// rows, the result is the JSON of an empty list.
		while (c.moveToNext()) {
			Map<String, String> m = new HashMap<String, String>();
			m.put("phoneNumber", c.getString(0));
			m.put("contactName", c.getString(1));
			tel.add(m);
		}
		c.close();
		return GsonUtil.toJson(tel);
	}

	/**
	 * 添加为新朋友
	 * @param infos
	 * @param gid
	 */
	private void threadRun_FirendAdd(UserInfo infos,String gid) {

		showProgressDialog();
		// The friend is identified by infos.getId() and placed in group gid. The reply goes to
		// handler_friendAdd.
		new Thread(new ThreadFirendAdd(context, handler_friendAdd, infos.getId(), gid, getUserId_2())).start();

	}

	///////////////////**以下为处理事件Handler****/////////////////////////////////////////
	private Handler handler_phoneShow = new Handler() {

		// A no-argument Handler binds to the looper of the thread that creates it, here the
		// activity's thread. Worker replies and adapter button presses are therefore handled on
		// the UI thread.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Every message first closes the progress dialog that the request opened.
			dismissProgressDiaglog();
			switch (msg.what) {
			
			case 2457:  //获取数据成功
			{
			
				    showProgressDialog();
					Bean_FirendPhoneLists  lists = (Bean_FirendPhoneLists)msg.obj;
					LogUtil.debugLog("zhy", "HTTP.HTTPSUCCESS:"+lists.toString());
					// The list is replaced only on result 1 with a non-empty contact list.
					// Otherwise it stays empty, so the screen shows no new rows.
					if(lists != null && lists.getResult() == 1 && lists.getTongxunlu() != null && lists.getTongxunlu().size() > 0){
						bean = lists.getTongxunlu();		
						// Rows are ordered by Bean_FirendPhone's natural ordering, not by the
						// order the server sent them in.
						Collections.sort(bean);  	
					}
					
					setAdapter();
					dismissProgressDiaglog();
					// This stops the pull-to-refresh spinner when the load was started by a swipe.
					if(layout_refersh.isRefreshing()){
						layout_refersh.setRefreshing(false);
					}
					
			}	
				break;
			case 2456: // 请求失败
				LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());
				CommTools.showShortToast(context,"获取通讯录操作失败");
				if(layout_refersh.isRefreshing()){
					layout_refersh.setRefreshing(false);
				}
				break;
			
			case 1545: //添加新朋友
			{
				
				// The adapter row sends its Bean_FirendPhone. Its user is what the dialog shows
				// and what gets added.
				beans = (Bean_FirendPhone)msg.obj;
				LogUtil.debugLog("zhy", "HTTP.EXTER_PHONEBOOK_ADD:"+ beans.toString());
				if(beans != null && beans.getUser() != null)
				{
					
					final UserInfo info = beans.getUser();
					CustomDialog_FirendAdd.Builder builder2 = new CustomDialog_FirendAdd.Builder(context);
			        builder2.setUserInfo(info);
			        // When no groups are stored, an empty group list is passed instead, so the
			        // dialog never receives null.
			        BeanFirendsInfoLists list = SystemPrameterUtil.getBeanFirendsInfoLists(context);
			        List<BeanFirendsInfoLists_Arr> arr = new ArrayList<BeanFirendsInfoLists_Arr>();
			        if(list !=null && list.getArr() !=null && list.getArr().size() >0){
			        	
			        	arr = list.getArr();
			        }
			        
			        builder2.setGroupList(arr);
			       
			        builder2.setPositiveButton("加好友", new DialogInterface.OnClickListener() {
			                        
			            @Override
			            public void onClick(DialogInterface dialog, int which) {
			            	
			            	// The group id is read from the "groupid" preference of the
			            	// "firendadd" profile at click time, not from the dialog object.
			            	String str = SharedPreferencesUtil.getStrByProfile(context, "firendadd", "groupid");
							LogUtil.infoLog("zhy", "ttttt===>"+str);
				            threadRun_FirendAdd(info,str);
			                dialog.dismiss();
			            }
			        });
			        builder2.create().show();
			        
				}
			}
			break;

			default:
				break;
			}
		}

	};
	
	
	/**
	 * Receives ThreadFirendAdd's reply. The progress dialog opened by threadRun_FirendAdd is
	 * closed first.
	 */
	private Handler handler_friendAdd = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();
			switch (msg.what) {
			
			case 2457:  //获取数据成功
			{
					
				CommTools.showShortToast(context,"添加新好友成功");	
				// The whole address book is reloaded so that the added contact's row shows its new
				// state.
				threadRun_PhoneBookShow();

			}	
				break;
			case 2456: // 请求失败
				LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());
				CommTools.showShortToast(context,"添加新好友失败");
				break;
			
			case 2455:   //获取数据为空
			{
				 // An empty reply is only logged; there is no toast and no reload.
				 LogUtil.debugLog("zhy", "HTTP.HTTPLISTNULL:"+msg.obj.toString());
			}
				break;
			default:
				break;
			}
		}

	};
   
	private void setMyTitle2(){
		
		titleSettings(1539);
		
		TextView tv_left = (TextView) left;
        Drawable drawable= getResources().getDrawable(R.drawable.goback);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_left.setCompoundDrawables(drawable, null, null, null);
        
		((TextView)centerText).setText("查看手机通讯录");
		
	}


}
