/*
 * Asks an update server whether a newer build of the game exists and, if so, offers it in a
 * dialog. updates() puts the game, channel, SDK and device identifiers into a query map and sends
 * an HTTP GET to the configured URL. parseUpdateResult then turns the JSON reply into a
 * CHVersionUpdateBean. An empty or malformed reply, a failed request or a state other than 1 all
 * give an empty bean. When the reply's data carries isUpdate 1, openDialog is posted to the main
 * thread, and the bean is returned without waiting for the dialog.
 */
package com.evbetra.fuse.sdk.plugin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evbetra.fuse.sdk.CHSYSSDK;
import com.evbetra.fuse.sdk.bean.CHVersionUpdateBean;
import com.evbetra.fuse.sdk.httpenc.EVBETRAHttp;
import com.evbetra.fuse.sdk.utils.LogUtils;
import com.evbetra.fuse.sdk.utils.PhoneInfoUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Version update
 */
public class CHVersionUpdate {

	public static CHVersionUpdate mCHVersionUpdate = null;

	/**
	 * The instance is created on the first call and reused after that. Creating it reads
	 * updateURL, so the SDK params must already be loaded by then.
	 */
	public static CHVersionUpdate getInstance() {
		if (mCHVersionUpdate == null) {
			mCHVersionUpdate = new CHVersionUpdate();
		}
		return mCHVersionUpdate;
	}
	/**
	 * Read once, when the singleton is constructed. Later changes to the SDK params do not reach
	 * this field.
	 */
	private final String updateURL = CHSYSSDK.getInstance().getEVBETRAParams().getString("EVBETRA_UPDATE_URL");//正式地址

	/**
	 * Update request
	 * @Title: updates
	 * @return The update info
	 */
	public CHVersionUpdateBean updates() {
		// Stays null only until the try block assigns it. Every path returns a bean, empty on
		// failure, so callers never get null from this method.
		CHVersionUpdateBean updates = null;
		LogUtils.getInstance().i("---------The message updates------- ");
		LogUtils.getInstance().setTestString(3,"-----------游戏执行更新-----------");
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("gameID", ""
					+ CHSYSSDK.getInstance().getAppID());
			params.put("imei", PhoneInfoUtil.getIMEI(
					CHSYSSDK.getInstance().getActivity()));
			params.put("mac", PhoneInfoUtil.getMAC(
					CHSYSSDK.getInstance().getActivity()));
			params.put("model", ""
					+ PhoneInfoUtil.getPhoneModel());
			params.put("udid", PhoneInfoUtil.getUDID(
					CHSYSSDK.getInstance().getActivity()));
			params.put("cid", "" + CHSYSSDK.getInstance().getCurrChannel());
			params.put("sdkVersion", CHSYSSDK.getInstance().getSDKVersionCode());
			String gameVersion = PhoneInfoUtil.getPhoneGameVersion(CHSYSSDK.getInstance().getActivity());
			params.put("gameVersion", gameVersion);
			// The map entries become the query parameters of the GET. Any exception from reading
			// device info or from the request is caught below and produces an empty bean.
			String updateResult = EVBETRAHttp.httpGet(updateURL, params);
			updates = parseUpdateResult(updateResult);
		} catch (Exception e) {
			LogUtils.getInstance().setTestString(2,"error:" + e.getMessage());
			updates = new CHVersionUpdateBean();
		}
		return updates;
	}

	/**
	 * The returned data
	 * @Title: parseUpdateResult
	 * @param authResult Call results
	 */
	private static CHVersionUpdateBean parseUpdateResult(String authResult) {

		CHVersionUpdateBean updateBean = null;
		// 无返回数据时返回空的更新信息
		if (authResult == null || TextUtils.isEmpty(authResult)) {
			return new CHVersionUpdateBean();
		}
		try {
			JSONObject jsonObj = new JSONObject(authResult);
			// optInt yields 0 for a missing or non-numeric "state", so such a reply is treated
			// like a failure and gives an empty bean.
			int state = jsonObj.optInt("state");
			if (state != 1) {
				updateBean = new CHVersionUpdateBean();
			} else {
				JSONObject jsonData = jsonObj.optJSONObject("data");
				// The constructor arguments are, in order, state, isUpdate, downloadUrl, isForce,
				// updateLog, gameVersion and sdkVersion. Missing string fields come through as
				// empty strings from optString.
				updateBean = new CHVersionUpdateBean(
						jsonObj.optInt("state"), jsonData
								.optInt("isUpdate"), jsonData
								.optString("downloadUrl"), jsonData
								.optInt("isForce"), jsonData
								.optString("updateLog"), jsonData
								.optString("gameVersion"), jsonData
								.optString("sdkVersion"));
				// The anonymous Runnable below can only capture a final local, so the bean is
				// copied here.
				final CHVersionUpdateBean bean = updateBean;
				// Only isUpdate 1 shows the dialog. Any other value returns the parsed bean
				// silently.
				if (updateBean.getIsUpdate() == 1) {
					CHSYSSDK.getInstance().runOnMainThread(new Runnable() {

						@Override
						public void run() {
							LogUtils.getInstance().setTestString(3,"-----------执行升级-----------");
							openDialog(bean.getUpdateLog(),
									bean.getDownloadUrl(), bean.getIsForce());
						}
					});
				}
			}
		} catch (JSONException e) {
			LogUtils.getInstance().setTestString(2,"error:" + e.getMessage());
			updateBean = new CHVersionUpdateBean();
		}
		return updateBean;
	}

	/**
	 * 
	 * 
	 * @param msg The update content 
	 * @param downloadURL The download path 
	 * @param isForce Is the mandated
	 * @Title: openDialog
	 */
	private static void openDialog(String msg, final String downloadURL,
			int isForce) {
		AlertDialog.Builder builder = new AlertDialog.Builder(CHSYSSDK.getInstance()
				.getActivity());
		builder.setMessage(msg);

		// With isForce 1 the dialog cannot be dismissed by back or an outside touch, and its
		// negative button finishes the activity and calls System.exit(0). The optional update's
		// negative button only closes the dialog.
		if (isForce == 1) {
			builder.setTitle("强制更新");
			builder.setCancelable(false);
			builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					CHSYSSDK.getInstance().getActivity().finish();
					System.exit(0);
				}
			});
		} else {
			builder.setTitle("升级提示");
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		}
		
		// Both the forced and optional dialogs share this button. It hands downloadURL to the
		// system as an ACTION_VIEW intent, so whichever app handles that URI opens the download.
		builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Uri uri = Uri.parse(downloadURL);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				CHSYSSDK.getInstance().getActivity().startActivity(it);
			}
		});
		builder.create().show();
		builder.setCancelable(false);
	}
}
