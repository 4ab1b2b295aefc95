/*
 * Shows the signed-in user's nickname, signature and avatar from the locally stored user record,
 * and lets each of them be changed. Tapping either text row opens an input dialog, and its text is
 * sent on a background ThreadUserInfoEdt. Tapping the avatar offers camera or gallery; the chosen
 * picture passes through the system crop activity, and the cropped bitmap is Base64-encoded, saved
 * in the local avatar table and sent by ThreadUserInfoUpImg. Both worker threads report through
 * main-thread Handlers, which hide the progress dialog and, on success, call retBangding to
 * refresh the fields from storage. Each edit first checks the login flag and opens the login
 * screen instead when that flag is false.
 */
package com.zhy.mappostion.activity.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.common.Animated;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.framework.common.AppContants;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.ImageLoaderConfig;
import com.zhy.framework.util.LogUtil;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.CustomDialog_EdtUser;
import com.zhy.mappostion.CustomDialog_UpImgUser;
import com.zhy.mappostion.R;
import com.zhy.mappostion.activity.base.BaseAppActivityNoTitle;
import com.zhy.mappostion.beandb.Dao_User_Img;
import com.zhy.mappostion.beandb.User_Img;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 我的----我的详细信息
 * 显示并修改昵称、签名、头像
 *
 */
@SuppressLint({ "InlinedApi", "HandlerLeak" })
public class Activity_MyInfoDetail extends BaseAppActivityNoTitle implements View.OnClickListener {
	// Assigned to this activity in initView before retBangding runs. Every later dialog, toast and
	// storage call uses it, so it must be set first.
	private Context				context;
	private boolean				userFlag			= false;
	// Built by pupWinupimg on its first call and reused afterwards; pupWinClose tolerates it still
	// being null.
	private PopupWindow			pupWin_upimg		= null;
	private LinearLayout		line_mydetail_1,line_mydetail_2;
	private TextView			tv_mydetail_1,tv_mydetail_2;
	private ImageView			img_my_head;
	// Filled in by the title_* helpers. setMyTitle and setMyTitle2 cast left and centerText to
	// TextView, so those helpers must run before either method.
	private View				centerText			= null, left, right;
	
	// Compared with resultCode in onActivityResult. 0 is the platform's RESULT_CANCELED value, so
	// a cancelled camera, gallery or crop activity stops handling there.
	public static final int		NONE				= 0;
	// Request codes for the three steps of the avatar flow: camera capture, gallery pick, and the
	// crop result that carries the final bitmap.
	public static final int		PHOTOHRAPH			= 1;// 拍照
	public static final int		PHOTOZOOM			= 2; // 缩放
	public static final int		PHOTORESOULT		= 3;// 结果
	public static final String	IMAGE_UNSPECIFIED	= "image/*";
	// Root of external storage, read once when the class loads. The camera writes sImgname here,
	// and the PHOTOHRAPH branch reopens the same file by joining the two with sImgSeparator.
	public static final File	sImgPath			= Environment.getExternalStorageDirectory();
	public static final String	sImgname			= "temp.jpg";
	public static final String	sImgSeparator		= "/";
	
	// Results under this request code take the same route as PHOTORESOULT, but the bitmap is also
	// written to disk by saveImg before the upload.
	private static final int	USERIMGCODE			=20;
	
	@SuppressWarnings("static-access")
	private void title_middle(int visible) {
		// Both the middle container and the text view inside it are toggled, and the text view is
		// cached in centerText for setMyTitle to fill.
		findViewById(R.id.line_title_middle).setVisibility(visible);
		centerText = findViewById(R.id.tv_title_middle);
		centerText.setVisibility(visible);
	}
	
	@SuppressWarnings("static-access")
	private void title_left(int visible) {
		left = findViewById(R.id.tv_title_left);
		left.setVisibility(visible);
	}
	
	@SuppressWarnings("static-access")
	private void title_right(int visible) {
		right = findViewById(R.id.tv_title_right);
		right.setVisibility(visible);
	}
	
	private void setMyTitle() {
		findViewById(R.id.tv_title_left).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onclickLeftButton();
			}
		});
		findViewById(R.id.tv_title_right).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onclickRightButton();
			}
		});
		// The title_* calls come before the casts below because they are what assign left and
		// centerText.
		title_left(View.VISIBLE);
		title_middle(View.VISIBLE);
		title_right(View.GONE);
		titleSettings(1538);
		TextView tv_left = (TextView) left;
		Drawable drawable = getResources().getDrawable(R.drawable.goback);
		// Bounds must be set because setCompoundDrawables draws with the drawable's existing
		// bounds. The arrow is scaled to three quarters of its minimum size and truncated, so a 41
		// by 41 image becomes 30 by 30 (41 * 0.75 = 30.75).
		drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() * 0.75), (int) (drawable.getMinimumHeight() * 0.75));
		tv_left.setCompoundDrawables(drawable, null, null, null);
		((TextView) centerText).setText("个人信息");
	}
	
	public void onclickLeftButton() {
		finish();
	}
	
	public void onclickRightButton() {
		
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void initDataForView() {
		setMyTitle();
	}
	
	@Override
	public void initView() {
		context = Activity_MyInfoDetail.this;
		img_my_head			=(ImageView)findViewById(R.id.img_mydetial_head);//头像
		line_mydetail_1			=(LinearLayout)findViewById(R.id.line_mydetail_1);
		line_mydetail_2			=(LinearLayout)findViewById(R.id.line_mydetail_2);
		tv_mydetail_1			=(TextView)findViewById(R.id.tv_mydetail_1);
		tv_mydetail_2			=(TextView)findViewById(R.id.tv_mydetail_2);
		line_mydetail_1			.setOnClickListener(this);
		line_mydetail_2			.setOnClickListener(this);
		img_my_head				.setOnClickListener(this);
		// Runs only after the views are looked up, because retBangding writes into tv_mydetail_1,
		// tv_mydetail_2 and img_my_head.
		retBangding();
	}
	// Reloads the user from SystemPrameterUtil and pushes nickname, signature and avatar into the
	// views. It runs at start and again after each successful update, and it closes the activity
	// when no user or no user info is stored.
	private void retBangding() {
		String sbj=getResources().getString(R.string.bianji_wei);// 编辑
		User user=SystemPrameterUtil.getUser(context);
		if(user!=null&&user.getUsermsg()!=null){
			UserInfo uinfo=user.getUsermsg();
			String uname=CommTools.sCheckString(uinfo.getNicheng(), sbj);
			String uqm=CommTools.sCheckString(uinfo.getSignup(), sbj);
			setMyInfoDetail(uname, uqm);
			//用户设置头像
			try {
				// The remote image is loaded asynchronously by Universal Image Loader, with
				// pic_default_1 passed in its display options. Otherwise, and whenever anything
				// here throws, the same default drawable is set directly.
				if(CommTools.bCheckString(uinfo.getImg(), "")){
					ImageLoader.getInstance().displayImage(uinfo.getImg(), img_my_head, ImageLoaderConfig.initDisplayOptions(R.drawable.pic_default_1));
				}else{
					img_my_head.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_default_1));
				}
			} catch (Exception e) {
				e.printStackTrace();
				img_my_head.setImageDrawable(context.getResources().getDrawable(R.drawable.pic_default_1));
			}
		}else{
			finish();
		}
	}
	
	/**
	 * zhy:(设置个人信息)
	 * @param username
	 * void
	 */
	private void setMyInfoDetail(String username,String qianming) {
		tv_mydetail_1.setText(username);
		tv_mydetail_2.setText(qianming);
	}
	
	// Same title setup as setMyTitle, but without the listeners or visibility changes and with the
	// back arrow at full size. It depends on left and centerText already being cached.
	private void setMyTitle2() {
		titleSettings(1538);
		TextView tv_left = (TextView) left;
		Drawable drawable = getResources().getDrawable(R.drawable.goback);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tv_left.setCompoundDrawables(drawable, null, null, null);
		((TextView) centerText).setText("个人信息");
	}
	
	@Override
	public void onclickBack() {
		finish();
	}
	
	@Override
	public int contentViewId() {
		return R.layout.zhy_my_1myinfo_detail;
	}
	
	
	// Overload used by onClick; it reads the same stored login flag as the no-argument override.
	public boolean userIsLogin2(Context context) {
		return SystemPrameterUtil.getbLoginflg(context);
	}
	
	
	@Override
	public boolean userIsLogin2() {
		return SystemPrameterUtil.getbLoginflg(Activity_MyInfoDetail.this);
	}
	
	@Override
	public String getUserId_2() {
		// Starts empty and stays empty unless the stored user, its info and its id are all present
		// and the id passes bCheckString, so callers always get a non-null string.
		String uid="";
		User user=SystemPrameterUtil.getUser(Activity_MyInfoDetail.this);
		if(user!=null&&user.getUsermsg()!=null&&user.getUsermsg().getId()!=null&&CommTools.bCheckString(user.getUsermsg().getId(), "")){
			uid=CommTools.sCheckString(user.getUsermsg().getId(), "");
		}
		return uid;
	}
	
	@Override
	public void userLogin2(Context packageContext, int requestCode) {
		Intent intent = new Intent(packageContext, Activity_MyLogin.class);
		// Uses the base class's three-argument startActivityForResult overload with
		// Animated.NO_ANIMATED. The request code is whatever the caller passes, and it is 1638 in
		// each call from onClick.
		startActivityForResult(intent, Animated.NO_ANIMATED, requestCode);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_mydetial_head://上传头像
		{
			LogUtil.infoLog("zhy", "img_mydetial_headS上传头像");
			// Each branch checks login first. When the flag is false the login screen opens and no
			// dialog is shown.
			if (!userIsLogin2(context)) {//用户的登录判断
				userLogin2(context, 1638);
			}else{
				CustomDialog_UpImgUser.Builder builder2 = new CustomDialog_UpImgUser.Builder(context);
				builder2.setPositiveButton("拍照", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// The camera writes its picture to temp.jpg in external storage.
						// onActivityResult reads it back from that fixed path rather than from the
						// returned Intent.
						intent_camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(sImgPath, sImgname)));
						startActivityForResult(intent_camera, PHOTOHRAPH);
						dialog.dismiss();
					}
				});
				
				builder2.setNegativeButton("相册", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent_photobox = new Intent(Intent.ACTION_PICK, null);
						// The picked image's Uri arrives in data.getData(), and the PHOTOZOOM
						// branch hands it straight to the crop step.
						intent_photobox.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
						startActivityForResult(intent_photobox, PHOTOZOOM);
						dialog.dismiss();
					}
				});
				builder2.create().show();
			}
			break;	
		}
		case R.id.line_mydetail_1://昵称
		{
			LogUtil.infoLog("zhy", "line_mydetail_1修改昵称");
			if (!userIsLogin2(context)) {//用户的登录判断
				userLogin2(context,1638);
			}else{
			// 自定议 Dialog 通用
			final CustomDialog_EdtUser dialog = new CustomDialog_EdtUser(context); 
			// The EditText is captured before the listener is set, so that the positive button can
			// read what the user typed.
			final EditText editText = (EditText) dialog.getEditText();
			dialog.setEdtLength(8);//设置最大输入长度
			dialog.setBtn("保存");
			dialog.setMessage("变更昵称");
			dialog.setEdiHit("请输入昵称");
			
			dialog.setOnPositiveListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LogUtil.infoLog("zhy", ""+ editText.getText().toString());
					String str=editText.getText().toString();
					// When bCheckString rejects the input, a toast is shown and the dialog stays
					// open. Only accepted text is sent, and only then does the dialog close.
					if(!CommTools.bCheckString(str,"")){
						CommTools.showShortToast(context, "请输入昵称");
					}else{
						// Only the first argument carries text here; the signature row below
						// passes the mirror pair, with its text second.
						threadRun_edt(str,"");//上传昵称
						dialog.dismiss();
					}
				}});
				dialog.show();
			}
			break;
		}
		
		case R.id.line_mydetail_2://签名
		{
			LogUtil.infoLog("zhy", "line_mydetail_2修改签名");
			if (!userIsLogin2(context)) {//用户的登录判断
				userLogin2(context, 1638);
			}else{
				// 自定议 Dialog 通用
				final CustomDialog_EdtUser dialog = new CustomDialog_EdtUser(context); 
				final EditText editText = (EditText) dialog.getEditText();
				// Same dialog as the nickname row, with a 32-character limit instead of 8 and the
				// text sent as the second argument of threadRun_edt.
				dialog.setEdtLength(32);//设置最大输入长度
				dialog.setBtn("保存");
				dialog.setMessage("变更签名");
				dialog.setEdiHit("请输入签名");
				dialog.setOnPositiveListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						LogUtil.infoLog("zhy", ""+ editText.getText().toString());
						String str=editText.getText().toString();
						if(!CommTools.bCheckString(str,"")){
							CommTools.showShortToast(context, "请输入签名");
						}else{
							threadRun_edt("",str);//上传签名
							dialog.dismiss();
						}
					}});
				dialog.show();
			}
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * zhy:(运行线程请求网络获取数据（编辑昵称，签名）)
	 * void
	 */
	@SuppressWarnings("deprecation")
	private void threadRun_edt(String nichen,String qianming) {
		LogUtil.infoLog("zhy", "昵称:"+nichen+";签名:"+qianming);
		// The progress dialog opened here is closed in handler_nc as soon as any message arrives.
		showProgressDialog();
		// The id from getUserId_2, both texts and four empty strings go to ThreadUserInfoEdt,
		// which posts its result to handler_nc.
		new Thread(new ThreadUserInfoEdt(context,handler_nc,getUserId_2(),nichen, qianming,"","","","")).start();
	}
	
	// Created during construction on the main thread, so handleMessage runs there and may touch
	// views; the worker thread only posts messages to it.
	private Handler	handler_nc	= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();//取消不确定进度条
			switch (msg.what) {
			// On 2457 the fields are refreshed from the stored user via retBangding, and on 2456
			// msg.obj is shown as the reason. Other codes only hide the progress dialog.
			case 2457://请求成功
				CommTools.showShortToast(context, "修改用户信息操作成功");
				retBangding();
				break;
			case 2456://请求失败
				LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:"+msg.obj.toString());
				CommTools.showShortToast(context, "修改用户信息失败:"+msg.obj.toString());
				break;
			default:
				break;
			}
		}
	};	
	
	
	/**
	 * zhy:(弹出popupWindow。上传照片，拍照，取消)
	 * void
	 */
	private void pupWinupimg() {
		// Inflates a bottom popup with gallery, camera and cancel buttons. The gallery and camera
		// buttons start the same activities as the avatar dialog in onClick, but they leave the
		// popup open.
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.zhy_my_headimg_popuwindow, null);
		Button btn_photobox = (Button) view.findViewById(R.id.btn_photobox1);
		Button btn_camera = (Button)view.findViewById(R.id.btn_camera1);
		Button btn_headimgcancel = (Button) view.findViewById(R.id.btn_headimgcancel1);
		btn_photobox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent_photobox = new Intent(Intent.ACTION_PICK, null);
				intent_photobox.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
				startActivityForResult(intent_photobox, PHOTOZOOM);
			}
		});
		btn_camera.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				Intent intent_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent_camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(sImgPath, sImgname)));
				startActivityForResult(intent_camera, PHOTOHRAPH);
			}
		});
		btn_headimgcancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pupWinClose();
			}
		});
		// Built once; later calls reuse the popup holding the view inflated on the first call. The
		// WRAP_CONTENT height given to the constructor is replaced by MATCH_PARENT right after.
		if (pupWin_upimg == null) {
			pupWin_upimg = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
			pupWin_upimg.setWidth(LayoutParams.MATCH_PARENT);
			pupWin_upimg.setHeight(LayoutParams.MATCH_PARENT);
			pupWin_upimg.setAnimationStyle(R.style.popuStyle);
		}
		// Anchored through the avatar view's window and shown at the bottom of the screen with no
		// offset.
		pupWin_upimg.showAtLocation((View) this.findViewById(R.id.img_mydetial_head), Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * zhy:(关闭popupWin)
	 * void
	 */
	private void pupWinClose() {
		if (pupWin_upimg != null) {
			pupWin_upimg.dismiss();
		}
	}
	
	// Holds the last cropped avatar bitmap delivered by onActivityResult.
	private Bitmap bitUserImg;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == NONE) {
			return;
		}
		// The checks are separate ifs, but the request codes differ, so at most one branch runs
		// per result; a login result with 1638 matches none of them.
		if (requestCode == PHOTOHRAPH) {
			// Reopens temp.jpg and sends it to the crop step. data is not read here because the
			// camera was told to write to EXTRA_OUTPUT.
			File picture = new File(sImgPath + sImgSeparator+sImgname);
			startPhotoZoom(Uri.fromFile(picture));
		}
		if (requestCode == PHOTOZOOM) {
			if (data == null) {
				return;
			}
			startPhotoZoom(data.getData());
		}
		if (requestCode == PHOTORESOULT) {
			if (data == null) {
				return;
			}
			// startPhotoZoom asked for return-data, so the cropped 200 by 200 bitmap comes back as
			// the "data" extra. It is shown at once and then uploaded.
			Bundle extras = data.getExtras();
			if (extras != null) {
				Bitmap photo = extras.getParcelable("data");
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				photo.compress(Bitmap.CompressFormat.JPEG, 75, stream);
				bitUserImg=photo;
				img_my_head.setImageBitmap(photo);
				upUserImg(photo);
			}
		}
		if(requestCode ==USERIMGCODE){
			if (data == null) {
				return;
			}
			Bundle extras = data.getExtras();
			if (extras != null) {
				Bitmap photo = extras.getParcelable("data");
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				photo.compress(Bitmap.CompressFormat.JPEG, 75, stream);
				bitUserImg = photo;
				img_my_head.setImageBitmap(photo);
				// Only this branch writes the bitmap to BASE_PATH/tempimg before uploading.
				saveImg(photo);
				upUserImg(photo);
			}
		}
	}
	
	
	// Starts the platform crop activity on the given image with a 1:1 aspect ratio and 200 by 200
	// output. return-data true makes the bitmap come back inline, where the PHOTORESOULT branch
	// reads it.
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTORESOULT);
	}
	
	// Replaces any existing tempimg file under AppContants.SYSTEM.BASE_PATH with the bitmap as
	// JPEG at quality 75. Every exception is printed and swallowed, so the caller is never told
	// whether the save worked.
	public void saveImg(Bitmap bitmap) {//保存头像到本地
		File file=new File(AppContants.SYSTEM.BASE_PATH, "tempimg");
		LogUtil.debugLog("zhy", "ImgPath:"+AppContants.SYSTEM.BASE_PATH+"tempimg");
		try {
			if(file.exists()){
				file.delete();
			}
			file.createNewFile();
		FileOutputStream fos = new FileOutputStream(file);
		if (fos!=null) {
			bitmap.compress(Bitmap.CompressFormat.JPEG,75,fos);
			try {
				fos.flush();
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * zhy:(上传用户头像)
	 * void
	 */
	private void upUserImg(Bitmap photo) {
		// The bitmap is Base64-encoded once, and the same string is decoded back for display,
		// stored locally and sent to the server.
		String imgbyte=CommTools.bitmapToBase64(photo);
		Bitmap bit=CommTools.base64ToBitmap(imgbyte);
		img_my_head.setImageBitmap(bit);
		//保存用户头像
		User user=SystemPrameterUtil.getUser(context);
		// Any record FindUser returns is deleted before a new one keyed by phone is added, so
		// repeated uploads replace that record instead of adding more.
		if(user!=null){
			String phone=user.getUsermsg().getPhone();
			Dao_User_Img dao=new Dao_User_Img(context);
			User_Img img=dao.FindUser();
			if(img!=null){
				dao.del(img);
			}
			User_Img userimg=new User_Img(phone,imgbyte);
			dao.add(userimg);//保存用户头像
		}
		// The upload runs even when no user is stored; only the local save is skipped.
		threadRun_upimg(imgbyte);
	}
	
	@SuppressWarnings("deprecation")
	private void threadRun_upimg(String imgUrl) {
		showProgressDialog();
		// The Base64 string travels as the imgUrl argument to ThreadUserInfoUpImg, which reports
		// to handler_upimg.
		new Thread(new ThreadUserInfoUpImg(context,handler_upimg,getUserId_2(), imgUrl)).start();
	}
	
	// Same pattern as handler_nc: it hides the progress dialog for every message, refreshes on
	// 2457 and shows a toast on 2456, but here the failure text only goes to the log.
	private Handler	handler_upimg	= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDiaglog();//取消不确定进度条
			switch (msg.what) {
			case 2457://请求成功
				CommTools.showShortToast(context, "上传照片操作成功");
				retBangding();
				break;
			case 2456://请求失败
				LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:"+msg.obj.toString());
				CommTools.showShortToast(context, "上传照片信息失败");
				break;
			default:
				break;
			}
		}
	};	
	
	/********************************************************************************************保存到本地文件使用*/
	/**
	 * zhy:(保存String到本地)
	 * @param str_Text
	 * void
	 */
	public static void SaveFile(String str_Text) {
		File sdDir = new File(AppContants.SYSTEM.BASE_PATH);
		// Names are timestamped to the second with HH, the 24-hour field. Two calls in the same
		// second write to the same file.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		Date date = new Date();
		String str=df.format(date);
		// The target is BASE_PATH plus Zhy_StringToFile_, the 14-digit timestamp and .txt. str is
		// computed once, so the logged path matches the written one.
		getFileFromString(str_Text, sdDir.toString() + "/Zhy_StringToFile_"+str+".txt");
		Log.i("zhy", "文件目录:" +sdDir.toString() + "/Zhy_StringToFile_"+str+".txt");
	}
	
	// Writes content's bytes in the platform default charset to path, overwriting any existing
	// file. The File is created before the stream opens, so it is returned even when the write
	// throws.
	public static File getFileFromString(String content, String path) {
		BufferedOutputStream bos = null;
		byte[] bts = content.getBytes();
		File file = null;
		try {
			file = new File(path);
			FileOutputStream fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(bts);
		} catch (Exception e) {
			e.printStackTrace();
		} finally { // 在finally语块中进行的关闭流操作
			// bos stays null when the FileOutputStream could not be opened. Closing bos flushes
			// its buffer and also closes fos.
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file;
	}
	/*************************************************************************************保存到本地文件使用*/
}
