// Stand-in for the WeChat SDK (a sign-in service, not served by any registry): a handle for a device without WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
	/** No WeChat app is on this device: nothing can be sent to it and nothing comes back from it. */
	public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
		// The appId is only kept and checkSignature is ignored; isWXAppInstalled is always false
		// and sendReq never sends, unlike the WeChat SDK, which reports and reaches an installed
		// WeChat app.
		return new IWXAPI() {
			private String registeredAppId = appId;

			@Override
			public boolean isWXAppInstalled() {
				return false;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				return false; // no app to send it to
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				return false; // no intent here comes from WeChat
			}

			@Override
			public boolean registerApp(String id) {
				registeredAppId = id;
				return true;
			}

			@Override
			public String toString() {
				return "IWXAPI[" + registeredAppId + ", WeChat not installed]";
			}
		};
	}
}
