/*
 * Sends a login result, plus device and channel details, to the SDK's auth URL with an MD5
 * signature, and turns the server's JSON reply into a LoginBean. Both auth overloads go through
 * auths, which builds the parameters, signs them, sends a GET, and hands the response body to
 * parseAuthResult. new_friend builds a similar parameter set, puts the caller's value under a
 * caller-chosen key, sends it by POST and returns the raw body. On failure the code returns an
 * empty LoginBean or an empty string instead of throwing.
 */
package com.evbetra.fuse.sdk.verify;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.evbetra.fuse.sdk.CHSYSSDK;
import com.evbetra.fuse.sdk.bean.LoginBean;
import com.evbetra.fuse.sdk.httpenc.EVBETRAHttp;
import com.evbetra.fuse.sdk.utils.EncryptUtils;
import com.evbetra.fuse.sdk.utils.LogUtils;
import com.evbetra.fuse.sdk.utils.PhoneInfoUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证
 * 
 */
@SuppressLint("DefaultLocale")
public class EvbeTraVerify {
	private static int failCount = 1;
	/**
	 * Every auths call overwrites this with its flag argument, so it holds the checkUpdate value
	 * of the most recent call.
	 */
	public static String flag="0";
	/**
	 * The one-argument form sends "0" as checkUpdate.
	 */
	public static LoginBean auth(String result) {
		return auths(result,"0");
	}

	public static LoginBean auth(String result, String flag) {
		return auths(result, flag);
	}

	/**
	 * Reads appID, channel, activity and app key from the CHSYSSDK singleton. Any exception from
	 * collecting parameters or from the HTTP call is caught, logged, and turned into an empty
	 * LoginBean.
	 */
	protected static LoginBean auths(String result, String flag) {
		// 记录日志生成验证Token的信息
		LogUtils.getInstance().i("----验证信息完整性-----");
		LogUtils.getInstance().setTestString(1, "没有加密的result: " + result);
		try {
			Map<String, String> params = new HashMap<String, String>();
			// 组装接口参数
			params.put("ip", "" + PhoneInfoUtil.getNetIp());
			params.put("appID", "" + CHSYSSDK.getInstance().getAppID());
			params.put("imei", PhoneInfoUtil.getIMEI(CHSYSSDK.getInstance().getActivity()));
			params.put("mac", PhoneInfoUtil.getMAC(CHSYSSDK.getInstance().getActivity()));
			params.put("model", PhoneInfoUtil.getPhoneModel());
			params.put("udid", PhoneInfoUtil.getUDID(CHSYSSDK.getInstance().getActivity()));
			params.put("channelID", CHSYSSDK.getInstance().getCurrChannel() + "");
			params.put("channelSYID", "" + PhoneInfoUtil.getFromAssets("DEVELOPER_EVBETRA_CONFIGS.ini"));
			// Only the sent value is URL-encoded, using the platform default charset; the
			// signature below uses the raw result.
			params.put("extension", URLEncoder.encode(result));
			params.put("sdkVersionCode", CHSYSSDK.getInstance().getSDKVersionCode());
			params.put("gameVersionCode", PhoneInfoUtil.getPhoneGameVersion(CHSYSSDK.getInstance().getActivity()));
			params.put("checkUpdate", flag);
			EvbeTraVerify.flag=flag;
			// 记录信息
			LogUtils.getInstance().setTestString(1,
					"--The tokenInfo.getAppID(): " + CHSYSSDK.getInstance().getAppID());
			LogUtils.getInstance().setTestString(1,
					"The tokenInfo.getCurrChannel(): " + CHSYSSDK.getInstance().getCurrChannel());
			LogUtils.getInstance().setTestString(1, "The tokenInfo.result(): " + URLEncoder.encode(result));
			LogUtils.getInstance().setTestString(1,
					"The tokenInfo.getSDKVersionCode(): " + CHSYSSDK.getInstance().getSDKVersionCode());
			StringBuilder sb = new StringBuilder();
			// The signed text joins labels and values with no separators. For example, appID 5,
			// channel 2, result "abc" and app key "K" give "appID=5channelID=2extension=abcK".
			sb.append("appID=").append(CHSYSSDK.getInstance().getAppID() + "").append("channelID=")
					.append(CHSYSSDK.getInstance().getCurrChannel()).append("extension=").append(result)
					.append(CHSYSSDK.getInstance().getAppKey());// 用于MD5签名的原文
			// The hash is lowercased so the hex text is always lowercase, whatever case
			// EncryptUtils.md5 returns.
			String sign = EncryptUtils.md5(sb.toString()).toLowerCase();// MD5签名
			params.put("sign", sign);
			LogUtils.getInstance().i("通过验证");
			// 开始发送消息给服务器进行验证
			String authResult = EVBETRAHttp.httpGet(CHSYSSDK.getInstance().getAuthURL(), params);
			// 记录响应信息
			LogUtils.getInstance().setTestString(1, "The tokenInfo.sign: " + sign);
			LogUtils.getInstance().setTestString(1, " The auth result is " + authResult);
			// 传递Json
			return parseAuthResult(authResult);
		} catch (Exception e) {
			LogUtils.getInstance().e("---验证失败---" + "The message exception: " + e.getMessage()); //$NON-NLS-1$
			return new LoginBean();
		}
	}

	/**
	 * Returns an empty bean for a null or empty body, and for any state other than 1. optInt
	 * yields 0 when state is missing, so that case also fails. If "data" is absent, getJSONObject
	 * throws a JSONException, which the catch turns into an empty bean.
	 */
	private static LoginBean parseAuthResult(String authResult) {
		if (authResult == null || TextUtils.isEmpty(authResult)) {
			// 返回空Bean
			return new LoginBean();
		}
		try {
			JSONObject jsonObj = new JSONObject(authResult);
			int state = jsonObj.optInt("state");
			if (state != 1) {
				Log.d("test", "auth failed. the state is " + state);
				// 返回空Bean
				return new LoginBean();
			}
			JSONObject jsonData = jsonObj.getJSONObject("data");
			if (jsonData != null) {
				LogUtils.getInstance().e("parseAuthResult==========userID=== " + jsonData.optInt("userID"));
				LogUtils.getInstance().e("parseAuthResult==========sdkUserID=== " + jsonData.optString("sdkUserID"));
				LogUtils.getInstance().e("parseAuthResult==========username=== " + jsonData.optString("username"));
				LogUtils.getInstance().e("parseAuthResult==========sdkUserName=== " + jsonData.optString("sdkUserName"));
				LogUtils.getInstance().e("parseAuthResult==========extension=== " + jsonData.optString("extension"));
				LogUtils.getInstance().e("parseAuthResult==========suid=== " + jsonData.optString("suid"));
			} else {
				LogUtils.getInstance().e("parseAuthResult==========jsonData=== null");
			}
			// optInt and optString give 0 and "" for missing fields, so a partial data object
			// still produces a bean with defaults. The token is read here but is not logged above.
			return new LoginBean(jsonData.optInt("userID"), jsonData.optString("sdkUserID"),
					jsonData.optString("username"), jsonData.optString("sdkUserName"), jsonData.optString("token"),
					jsonData.optString("extension"), jsonData.optString("suid"));
		} catch (JSONException e) {
			LogUtils.getInstance().e("---验证失败---" + "The message exception: " + e.getMessage()); //$NON-NLS-1$
			return new LoginBean();
		}
	}

	/**
	 * Unlike auths, this returns the server's raw response text, or "" if an exception occurs. The
	 * signed text uses different labels and has ".to" appended before hashing.
	 */
	@SuppressLint("DefaultLocale")
	public static String new_friend(final String key,final String result){
		LogUtils.getInstance().setTestString(1,"new flag: "+result);
		try {
			Map<String, String> params = new HashMap<String, String>();
			// 组装接口参数
			params.put("ip", ""+PhoneInfoUtil.getNetIp());
			params.put("appID", ""+CHSYSSDK.getInstance().getAppID());
			params.put("imei", PhoneInfoUtil.getIMEI(CHSYSSDK.getInstance().getActivity())); 
			params.put("mac", PhoneInfoUtil.getMAC(CHSYSSDK.getInstance().getActivity()));
			params.put("model", PhoneInfoUtil.getPhoneModel());
			params.put("udid", PhoneInfoUtil.getUDID(CHSYSSDK.getInstance().getActivity()));
			params.put("channelID", CHSYSSDK.getInstance().getCurrChannel()+"");
			params.put("gameVersionCode", PhoneInfoUtil.getPhoneGameVersion(CHSYSSDK.getInstance().getActivity()));
			// Because this is a HashMap put, a key matching an earlier name replaces that value.
			// The key "sign" would be overwritten by the signature put below.
			params.put(key, result);
			
			StringBuilder sb = new StringBuilder();
			sb.append("ba=").append(CHSYSSDK.getInstance().getAppID()+"")
			.append("ma=").append(CHSYSSDK.getInstance().getCurrChannel())
			.append("sb=").append(result)
			.append(CHSYSSDK.getInstance().getAppKey());//用于MD5签名的原文
			// The signature covers only appID, channel, the result and the app key; the key name
			// and the device fields are not part of it.
			String sign = EncryptUtils.md5(sb.toString()+".to").toLowerCase();//MD5签名
			params.put("sign", sign);
			LogUtils.getInstance().setTestString(1,"new flag: "+result);
			//开始发送消息给服务器进行验证
			return EVBETRAHttp.httpPost(CHSYSSDK.getInstance().getAuthURL(), params);
		}catch (Exception e) {
			LogUtils.getInstance().e("---验证失败---"+"The message exception: "+e.getMessage()); //$NON-NLS-1$
			return "";
		} 
	}
}
