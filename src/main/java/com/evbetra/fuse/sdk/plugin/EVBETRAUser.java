/*
 * Routes user-account actions (login, account switch, account center, logout, exit and role data
 * reports) to a channel ICHUser plugin loaded by init(). init() must run first; until then
 * userPlugin is null and every plugin branch does nothing. For login, switchLogin and exit, when
 * CHSYSSDK.isUserSupport reports the method as unsupported, a simple AlertDialog stands in and
 * reports through CHSYSSDK callbacks, using 4 with a success message and 5 with a failure message.
 * submitExtraData also reports role events to the SDK's own backend before passing them to the
 * plugin.
 */
package com.evbetra.fuse.sdk.plugin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.evbetra.fuse.sdk.CHSYSSDK;
import com.evbetra.fuse.sdk.bean.UserExtraBean;
import com.evbetra.fuse.sdk.inter.ICHUser;
import com.evbetra.fuse.sdk.utils.LogUtils;
import com.evbetra.fuse.sdk.utils.WriterLogUp;
import com.evbetra.fuse.sdk.utils.record.RecordGameTime;
import com.evbetra.fuse.sdk.verify.EVBETRASubmitExtra;
import com.evbetra.fuse.sdk.verify.PluginFactory;
import com.evbetra.fuse.sdk.verify.ReQueenApi;

/**
 * User operation plugin
 * 
 * @Package com.evbetra.fuse.sdk.plugin 
 */
public class EVBETRAUser {

	public static EVBETRAUser instance;
	/**
	 * Null until init() is called. Every use below checks for null, or goes through isSupport,
	 * which does.
	 */
	private ICHUser userPlugin;

	public static EVBETRAUser getInstance() {
		if (instance == null) {
			instance = new EVBETRAUser();
		}
		return instance;
	}

	/**
	 * Plugin initialization
	 * @Title: init
	 */
	public void init() {
		// The object from PluginFactory is cast to ICHUser, so a plugin of another type fails here
		// with ClassCastException.
		userPlugin = (ICHUser) PluginFactory.getInstance().initPlugin(ICHUser.PLUGIN_TYPE);
	}

	/** 
	 * The extended method
	 * @Title: isSupport
	 * @param method The method name
	 * @return Whether the extended
	 */
	public boolean isSupport(String method) {
		// With no plugin loaded, every method counts as unsupported.
		if (userPlugin == null) {
			return false;
		}
		return userPlugin.isSupportMethod(method);
	}

	/** 
	 * User login plugin interface
	 * @Title: login
	 */
	public void login() {
		// This checks the SDK's own capability list (CHSYSSDK.isUserSupport), not the plugin's
		// isSupportMethod.
		if (!CHSYSSDK.getInstance().isUserSupport("login")) {
			LogUtils.getInstance().d("-----------user login()-----------");
			LogUtils.getInstance().setTestString(3,
					"-----------EVBETRAUser login()-----------");
			final TextView mTextView = new TextView(CHSYSSDK.getInstance()
					.getActivity());
			mTextView.setText("测试");

			AlertDialog.Builder builder = new AlertDialog.Builder(
					CHSYSSDK.getInstance().getActivity());
			builder.setTitle("登录");
			builder.setMessage("请输入账号");
			builder.setView(mTextView);
			builder.setCancelable(true);
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							// After a fixed login result is reported, the static isLogin flag is
							// set. The fallback switchLogin below refuses to run until that flag
							// is true.
							CHSYSSDK.getInstance().onLoginResult("测试");
							CHSYSSDK.getInstance().onResult(
									4, "登录成功");
							CHSYSSDK.isLogin = true;
							dialog.dismiss();
						}
					});

			builder.setNeutralButton("取消",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							CHSYSSDK.getInstance().onResult(
									5, "登录失败");
							dialog.dismiss();
						}
					});
			builder.show();
		} else {
			if (userPlugin != null) {
				LogUtils.getInstance().d("-----------user login()-----------");
				LogUtils.getInstance().setTestString(3,
						"-----------User login()-----------");
				userPlugin.login();
				
				// This record is written only on the plugin path, after plugin login() returns.
				WriterLogUp.getInstall().recordData(3265);
			}
		}
	}
	
	/**
	 * This overload has no fallback dialog. When login is unsupported or no plugin is loaded, the
	 * call does nothing.
	 */
	public void login(String customData) {
		if (CHSYSSDK.getInstance().isUserSupport("login")) {
			if (userPlugin != null) {
				LogUtils.getInstance().d("-----------user login()-----------");
				LogUtils.getInstance().setTestString(3, "-----------User login()-----------");
				userPlugin.loginCustom(customData);
			}
		}
	}

	/** 
	 * User switch plug-in interface
	 * @Title: switchLogin
	 */
	public void switchLogin() {

		if (!CHSYSSDK.getInstance().isUserSupport("switchLogin")) {
			// The fallback switch needs a prior login that set CHSYSSDK.isLogin; otherwise only a
			// toast is shown.
			if (CHSYSSDK.isLogin) {
				LogUtils.getInstance().d(
						"-----------user switchLogin()-----------");
				LogUtils.getInstance()
						.setTestString(3,
								"-----------User switchLogin()-----------");
				final TextView mTextView = new TextView(CHSYSSDK.getInstance()
						.getActivity());
				mTextView.setText("测试");

				AlertDialog.Builder builder = new AlertDialog.Builder(
						CHSYSSDK.getInstance().getActivity());
				builder.setTitle("退出游戏界面，进行切换账号");
				builder.setMessage("新的账号");
				builder.setView(mTextView);
				builder.setCancelable(true);
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								// The switch is signalled before the success result, so listeners
								// see onSwitchAccount first.
								CHSYSSDK.getInstance().onSwitchAccount();
								CHSYSSDK.getInstance().onResult(4, "切换成功");
								dialog.dismiss();
							}
						});

				builder.setNeutralButton("取消",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								CHSYSSDK.getInstance().onResult(
										5,
										"切换失败");
								dialog.dismiss();
							}
						});
				builder.show();
			} else {
				Toast.makeText(CHSYSSDK.getInstance().getActivity(),
						"切换账号前请先登录", Toast.LENGTH_SHORT).show();
			}
		} else {
			if (userPlugin != null) {
				LogUtils.getInstance().d(
						"-----------user switchLogin()-----------");
				LogUtils.getInstance()
						.setTestString(3,
								"-----------User switchLogin()-----------");
				userPlugin.switchLogin();
			}
		}
	}

	/** 
	 * Show the account center
	 * @Title: showAccountCenter
	 */
	public void showAccountCenter() {
		// Like logout below, this is a silent no-op when the SDK lists the method as unsupported
		// or no plugin is loaded.
		if (CHSYSSDK.getInstance().isUserSupport("showAccountCenter")) {
			if (userPlugin != null) {
				LogUtils.getInstance().d(
						"-----------user showAccountCenter()-----------");
				LogUtils.getInstance()
						.setTestString(3,
								"-----------User showAccountCenter()-----------");
				userPlugin.showAccountCenter();
			}
		}
	}

	/** 
	 * User logout
	 * @Title: logout
	 */
	public void logout() {
		if (CHSYSSDK.getInstance().isUserSupport("logout")) {
			if (userPlugin != null) {
				LogUtils.getInstance().d("-----------user logout()-----------");
				LogUtils.getInstance().setTestString(3,
						"-----------uUser logout()-----------");
				userPlugin.logout();
			}
		}
	}

	public void exitGameOnExits() {
		// There are two checks. This outer one uses the SDK list, and the inner one asks the
		// plugin itself. If the plugin lacks the method or is null, quit is confirmed and the
		// activity finished, without the System.exit used by exit().
		if (CHSYSSDK.getInstance().isUserSupport("exitGameOnExit")) {
			LogUtils.getInstance().d(
					"-----------user exitGameOnExits()-----------");
			LogUtils.getInstance().setTestString(3,
					"-----------User exitGameOnExits()-----------");
			try {
			if (isUserSupport("exitGameOnExit")) {
				userPlugin.exitGameOnExit();
			}else {
				CHSYSSDK.getInstance().onAffirmQuit();
				CHSYSSDK.getInstance().getActivity().finish();
			}
			} catch (Exception e) {
					e.printStackTrace();
					LogUtils.getInstance().e("----上报数据错误----");
					LogUtils.getInstance().setTestString(3, "--上报数据错误:--\n"+e.getMessage());
			}
		}
	}
	/** 
	 * Role creation/upgrading/selection data points 
	 * @Title: submitExtraData
	 */
	public void submitExtraData(UserExtraBean extraData) {

		// Judging by the log tags, the data types are 1 select server, 2 create role, 3 enter
		// game, 4 level up and 5 exit game. Type 3 starts game-time recording and type 5 ends it,
		// each followed by selectDataByLastEnd with 1 or 3 respectively.
		LogUtils.getInstance().d("-----------user submitExtraData()-----------");
		LogUtils.getInstance().setTestString(3,"-----------YinHuUser submitExtraData()-----------");
		try {
			
			// Type 4 (logged as level-up) goes to ReQueenApi.levelRequest instead of
			// EVBETRASubmitExtra. Every type is still passed to the plugin afterwards.
			if (extraData.getDataType() != 4) {
				EVBETRASubmitExtra.submitExtraY(extraData.getDataType(), extraData);
				if (extraData.getDataType() == 3) {
					LogUtils.getInstance().i("UPDATE SUC .TYPE_ENTER_GAME.");
					RecordGameTime.openByTime();
					RecordGameTime.selectDataByLastEnd(1);
				}else if (extraData.getDataType() == 5) {
					LogUtils.getInstance().i("UPDATE SUC .TYPE_EXIT_GAME.");
					RecordGameTime.goEnds();
					RecordGameTime.selectDataByLastEnd(3);
				}else if (extraData.getDataType() == 1) {
					LogUtils.getInstance().i("UPDATE SUC .TYPE_SELECT_SERVER.");
				}else if (extraData.getDataType() == 2) {
					LogUtils.getInstance().i("UPDATE SUC .TYPE_CREATE_ROLE.");
				}
			}else{
				LogUtils.getInstance().i("UPDATE SUC .TYPE_LEVEL_UP.");
				//上传等级
				ReQueenApi.levelRequest(extraData);
			}
			// Every data type reaches the plugin here. If the backend report above throws, the
			// shared try block skips this call too.
			if (userPlugin != null) {
				userPlugin.submitExtraData(extraData);
			}else{
				LogUtils.getInstance().e(".please say teacher.");				
			}
		} catch (Exception e) {
			LogUtils.getInstance().e("----上报数据错误----");
			LogUtils.getInstance().setTestString(3, "--上报数据错误:--\n"+e.getMessage());
		}
	}
	/**
	 * Exit the game
	 * @Title: exit
	 */
	public void exit() {
		// Fallback exit dialog: confirming fires onAffirmQuit, finishes the activity and ends the
		// process; cancelling fires onCancelQuit.
		if (!CHSYSSDK.getInstance().isUserSupport("exit")) {
			LogUtils.getInstance().d("-----------user exit()-----------");
			LogUtils.getInstance().setTestString(3,
					"-----------User exit()-----------");
			AlertDialog.Builder builder = new AlertDialog.Builder(
					CHSYSSDK.getInstance().getActivity());
			builder.setTitle("模拟退出框，实际效果会很漂亮");
			builder.setMessage("确定退出游戏吗？");
			builder.setCancelable(true);
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							CHSYSSDK.getInstance().onAffirmQuit();
							CHSYSSDK.getInstance().getActivity().finish();
							System.exit(0);
						}
					});
			builder.setNeutralButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							CHSYSSDK.getInstance().onCancelQuit();
						}
					});
			builder.show();
		} else {
			if (userPlugin != null) {
				LogUtils.getInstance().d("-----------user exit()-----------");
				LogUtils.getInstance().setTestString(3,
						"-----------User exit()-----------");
				userPlugin.exit();
			}
		}
	}
	/**
	 * This asks the loaded plugin through the singleton, unlike CHSYSSDK.isUserSupport, which
	 * checks the SDK's own list.
	 */
	public boolean isUserSupport(String method) {
		return EVBETRAUser.getInstance().isSupport(method);
	}
}
