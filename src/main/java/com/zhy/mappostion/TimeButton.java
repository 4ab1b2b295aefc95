/*
 * Adds a countdown to a clickable TextView, meant for re-sending a verification code. A click
 * first runs any external listener; then, if brun is set, the button disables itself, sets
 * setbYzmEnable to false and starts a Timer that ticks once a second. The ticks go through a
 * Handler on the UI thread. onDestroy saves the remaining time and a timestamp in AppContext.map,
 * and onCreate uses them to resume the countdown.
 */
package com.zhy.mappostion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zhy.framework.common.AppContext;
import com.zhy.framework.util.LogUtil;
import com.zhy.framework.util.SystemPrameterUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TimeButton extends TextView implements View.OnClickListener {
	
	/**
	 * The default is 60000 ms; setLenght replaces it, and the value is read again at the start of
	 * each countdown.
	 */
	private long lenght = 60*1000;// 倒计时长度,这里给了默认60秒
	private String textafter = getResources().getString(R.string.countdown_textafter);
	private String textbefore =  getResources().getString(R.string.countdown_textbefore);
	private final String TIME = "time";
	private final String CTIME = "ctime";
	private OnClickListener mOnclickListener;
	private Timer t;
	private TimerTask tt;
	private long time;
	private Context context;
	Map<String,Long> map;
	
	public TimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		map=new HashMap<String, Long>();
		this.context=context;
		setOnClickListener(this);
	}

	public TimeButton(Context context) {
		super(context);
		map=new HashMap<String, Long>();
		this.context=context;
		setOnClickListener(this);
	}

	/**
	 * Bound to the thread that created the view, so background Timer ticks change the view only
	 * through it. Each tick shows the current seconds and then subtracts 1000 ms: from 60000 the
	 * text runs 60, 59 ... 0, and the next subtraction gives -1000, which re-enables the button
	 * and stops the timer, 61 ticks in all.
	 */
	@SuppressLint("HandlerLeak")
	Handler han = new Handler() {
		public void handleMessage(Message msg) {
			TimeButton.this.setText(time / 1000 + textafter);
			time -= 1000;
			if (time < 0) {
				TimeButton.this.setEnabled(true);
				SystemPrameterUtil.setbYzmEnable(context, true);
				TimeButton.this.setText(textbefore);
				clearTimer();
			}
		};
	};
	
	/**
	 * Does nothing unless brun is set; callers schedule t only under the same check, so t is never
	 * null there.
	 */
	private void initTimer() {
		if (brun) {
			time = lenght;
			t = new Timer();
			tt = new TimerTask() {

				@Override
				public void run() {
					LogUtil.infoLog("zhy", time / 1000 + "");
					han.sendEmptyMessage(1);
				}
			};
		}
	}
	
	/**
	 * Clearing brun means each later countdown needs another setbRun(true).
	 */
	private void clearTimer() {
		if (tt != null) {
			tt.cancel();
			tt = null;
		}
		if (t != null)
			t.cancel();
		t = null;
		
		brun = false;
		SystemPrameterUtil.setbYzmEnable(context, true);
	}
    
	/**
	 * The constructors register the button itself with the View; any other listener is only
	 * stored, and onClick runs it before the countdown starts.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		if (l instanceof TimeButton) {
			super.setOnClickListener(l);
		} else
			this.mOnclickListener = l;
	}

	@Override
	public void onClick(View v) {
		if (mOnclickListener != null)
			mOnclickListener.onClick(v);
		
		SystemPrameterUtil.setbYzmEnable(context, true);
		if (brun) {
			initTimer();
			TimeButton.this.setText(time / 1000 + textafter);
			TimeButton.this.setEnabled(false);
			SystemPrameterUtil.setbYzmEnable(context, false);
			t.schedule(tt, 0, 1000);
		}
	}

	/**    
	 * 在activity的onDestroy中使用 
	 * 保存当前时间到AppContext总的时间map中
	 */
	public void onDestroy() {
		// Saves the remaining time and the save moment so onCreate can work out how much of the
		// countdown has passed.
		if(AppContext.map==null)
			AppContext.map=new HashMap<String, Long>();
 
		AppContext.map.put(TIME, time);
  	    AppContext.map.put(CTIME, System.currentTimeMillis());
  	    clearTimer();
  	    LogUtil.infoLog("zhy", "onDestroy");
  	  SystemPrameterUtil.setbYzmEnable(context, true);
	}
	
	/**    
	 * 在activity的onCreate中使用 
	 * 判断当前计时器状态
	 */
	public void onCreate(Bundle bundle) {
		SystemPrameterUtil.setbYzmEnable(context, true);
		LogUtil.infoLog("zhy", AppContext.map+"");
		
		if (AppContext.map!=null && AppContext.map.size()>0)
		{
		    // Elapsed time minus the saved remaining time; a negative value means the countdown is
		    // still running. For example, with 40000 ms saved and 15000 ms passed, the result is
		    // -25000, so the countdown resumes at 25000 ms. The map is cleared so that this
		    // restore happens only once.
		    long time=(System.currentTimeMillis()-AppContext.map.get(CTIME))-AppContext.map.get(TIME);
		    AppContext.map.clear();
		    
		    // onDestroy clears brun, so setbRun(true) must be called before onCreate for the
		    // countdown to resume; when the saved time has run out under brun, nothing here
		    // changes.
		    if (brun)
		    {
		    	if (time<=0)
		    	{
		    		initTimer();
		    		this.time=Math.abs(time);
		    		t.schedule(tt, 0, 1000);
		    		TimeButton.this.setText(this.time / 1000 + textafter);
		    		TimeButton.this.setEnabled(false);
		    		SystemPrameterUtil.setbYzmEnable(context, false);
		    	}
		    }
		    else
		    {
		    	TimeButton.this.setEnabled(true);
		    	SystemPrameterUtil.setbYzmEnable(context, true);
		    	TimeButton.this.setText(textbefore);
		    }
		}
	}
	
	/**
	 * 设置计时时候显示的文本
	 */
	public TimeButton setTextAfter(String text1) {
		this.textafter = text1;
		return this;
	}

	/**
	 * 设置点击之前的文本
	 */
	public TimeButton setTextBefore(String text0) {
		this.textbefore = text0;
		TimeButton.this.setText(textbefore);
		return this;
	}

	/**
	 * 设置到计时长度
	 * 
	 * @param lenght 时间参数是毫秒
	 */
	public TimeButton setLenght(long lenght) {
		this.lenght = lenght;
		return this;
	}

	private boolean brun = false;
	
	/**
	 * 设置是否开始计时
	 * 
	 * @param brun 是否开始计时
	 */
	public TimeButton setbRun(boolean brun) {
		this.brun = brun;
		return this;
	}
}
