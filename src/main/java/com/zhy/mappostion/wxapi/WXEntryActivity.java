/*
 * Receives result callbacks from the WeChat SDK. Both onCreate and onNewIntent hand the incoming
 * intent to the shared AppContext.wx_api, which calls onReq or onResp here. A success while the
 * shared AppContants.WX_PRAR.isWXLogin flag is set counts as an authorization result, and its code
 * is stored in WX_PRAR.WX_CODE. Any other success only shows a toast. Cancel, denial and other
 * errors clear isWXLogin, and every path finishes the activity.
 */
package com.zhy.mappostion.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.zhy.framework.common.AppContants;
import com.zhy.framework.common.AppContext;
import com.zhy.framework.util.LogUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("asdasd", "create");
		AppContext.wx_api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.i("asdasd", req + "-----------req");
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.i("asdasd", resp + "----------------");
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			if (AppContants.WX_PRAR.isWXLogin) {
				// The cast relies on isWXLogin being set only while an auth request is pending,
				// since any other response type would fail it.
				SendAuth.Resp sendResp = (SendAuth.Resp) resp;
				LogUtil.infoLog("zhy", "[sendResp.code] received");
				AppContants.WX_PRAR.WX_CODE = sendResp.code;
				LogUtil.infoLog("zhy", "[code] stored");
				finish();
			} else {
				Toast.makeText(this, "成功!", Toast.LENGTH_LONG).show();
				finish();
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Toast.makeText(this, "取消!", Toast.LENGTH_LONG).show();
			AppContants.WX_PRAR.isWXLogin = false;
			finish();
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			Toast.makeText(this, "被拒绝", Toast.LENGTH_LONG).show();
			AppContants.WX_PRAR.isWXLogin = false;
			finish();
			break;
		default:
			Toast.makeText(this, "失败!", Toast.LENGTH_LONG).show();
			AppContants.WX_PRAR.isWXLogin = false;
			finish();
			break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.i("asdasd", "intent");
		setIntent(intent);
		AppContext.wx_api.handleIntent(intent, this);
		finish();
	}

}
