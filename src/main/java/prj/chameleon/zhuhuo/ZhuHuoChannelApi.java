/*
 * Adapts the dispatcher's SingleSDK calls to a channel SDK, passing each request to the SDK
 * singletons and returning the SDK's answers through saved callbacks. init registers one listener
 * that handles every SDK result, so it must run before any other call. login and exit store their
 * callbacks in fields before calling the SDK, and the listener later completes them.
 * uploadUserData keeps the latest role data, which buy reads for role level, server name and VIP
 * level and a confirmed quit resends as an exit report. The lifecycle methods each call super and
 * then forward to the SDK.
 */
package prj.chameleon.zhuhuo;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.evbetra.fuse.sdk.CHSYSSDK;
import com.evbetra.fuse.sdk.bean.CHPayParamsBean;
import com.evbetra.fuse.sdk.bean.ChPayBean;
import com.evbetra.fuse.sdk.bean.LoginBean;
import com.evbetra.fuse.sdk.bean.UserExtraBean;
import com.evbetra.fuse.sdk.inter.ICHOverallCallInter;
import com.evbetra.fuse.sdk.plugin.EVBETRAPay;
import com.evbetra.fuse.sdk.plugin.EVBETRAUser;
import com.evbetra.fuse.sdk.utils.LogUtils;
import com.ijunhai.sdk.common.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.SingleSDK;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserInfo;
import prj.chameleon.entity.UserUploadParam;
import prj.chameleon.util.JsonMaker;

public class ZhuHuoChannelApi extends SingleSDK {
    /**
     * Set by login and completed by the listener from init. Login outcomes reach the caller only
     * through this field.
     */
    private IDispatcherCb loginCb;
    /**
     * Set by exit and completed by both quit callbacks, which pass on the player's choice.
     */
    private IDispatcherCb exitCb;
    /**
     * Latest role data from uploadUserData, whatever its action type. It stays null until the
     * first upload, and buy and onAffirmQuit check for that.
     */
    private UserUploadParam uploadParams;

    @Override
    public void init(final Activity activity, boolean isLandscape, final IDispatcherCb cb) {
        LogUtils.DEBUG_MODES = true; // 开启调试日志
        final CHSYSSDK instance = CHSYSSDK.getInstance();
        Log.d("zhuhuo juhe setOverallCall");
        // The listener is registered before instance.init at the end of this method, because the
        // init outcome arrives through it as code 1 or 2.
        instance.setOverallCall(new ICHOverallCallInter() {
            @Override
            public void onCallResult(final int code, final String message) {
                // Results from this callback are reposted to the main thread before any dispatcher
                // callback runs. The other listener methods call back directly, without reposting.
                instance.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("zhuhuo setOverallCall onCallResult == " + message);
                        switch (code) {
                            case 1: // 初始化成功
                                Log.d("zhuhuo juhe init success");
                                // The callback passed to init gets 0 on success and 4 on failure.
                                cb.onFinished(0, null);
                                break;
                            case 2: // 初始化失败
                                Log.d("zhuhuo juhe init fail");
                                cb.onFinished(4, null);
                                break;
                            // Only logs here. The user data comes through onTruthResult, which is
                            // what completes loginCb.
                            case 4: // 账号登录成功
                                Log.d("zhuhuo juhe login success");
                                break;
                            case 5: // 账号登录失败
                                Log.d("zhuhuo juhe login fail");
                                // Reports failure to whichever callback the latest login call
                                // stored.
                                loginCb.onFinished(4, null);
                                break;
                            case 8: // 注销成功
                                Log.d("zhuhuo juhe logout success");
                                break;
                            default:
                                break;
                        }
                    }
                });
            }

            @Override
            public void onLoginCallResult(String message) {

                Log.d("zhuhuo juhe onLoginCallResult == " + message);
            }

            //  登录回调-----登录成功的回调结果对象
            @Override
            public void onTruthResult(LoginBean loginBean) {
                Log.d("zhuhuo juhe onTruthResult -- " + loginBean);
                // On success the user ID is made a string by appending "", and the token becomes
                // the session ID. Either branch completes loginCb, with 0 and the JSON response or
                // with 4 and null.
                if (loginBean.isSuc()) {
                    Log.d("zhuhuo juhe login success");
                    UserInfo userInfo = new UserInfo();
                    userInfo.uid = loginBean.getUserID() + "";
                    userInfo.name = loginBean.getUsername();
                    userInfo.sessionID = loginBean.getToken();
                    // The response combines uid, name and session with mChannelId, followed by
                    // false and an empty string.
                    JSONObject jsonLogin = JsonMaker.makeLoginResponse(userInfo.uid, userInfo.name, userInfo.sessionID, mChannelId, false, "");
                    loginCb.onFinished(0, jsonLogin);
                    Log.d("userInfo = " + userInfo);
                } else {
                    Log.d("zhuhuo juhe login fail");
                    loginCb.onFinished(4, null);
                }
            }

            //  注销回调，通知账号已登出
            @Override
            public void onLogout() {
                Log.d("zhuhuo juhe onLogout -- ");
                // Checked for null because no account listener may have been set.
                if (accountActionListener != null) {
                    accountActionListener.onAccountLogout();
                }
            }

            /**
             * 账号切换回调
             */
            @Override
            public void onSwitchoverAccount() {
                Log.d("zhuhuo juhe onSwitchoverAccount");

            }
            //切换账号返回的账号信息。
            @Override
            public void onSwitchoverAccount(String account) {
                Log.d("zhuhuo juhe onSwitchoverAccount -- " + account);

            }

            @Override
            public void onPayResult(ChPayBean chPayBean) {
                Log.d("zhuhuo juhe onPayResult -- " + chPayBean);

            }

            @Override
            public void onKeyDowns(int keyCode, KeyEvent keyEvent) {

            }

            // 确认退出游戏
            @Override
            public void onAffirmQuit() {
                Log.d("zhuhuo juhe onAffirmQuit -- ");
                // Builds the reply with content 32. onCancelQuit uses content 33, and both use
                // code 25, so the caller tells them apart by content and msg.
                try {
                    JSONObject jsonExit = new JSONObject();
                    jsonExit.put("msg", "退出游戏");
                    jsonExit.put("content", 32);
                    jsonExit.put("extra", "");
                    // The last uploaded role data is resent with type 1000 before exitCb is told,
                    // and sendData2ZhuHuo maps 1000 to SDK data type 5. Nothing is sent if no
                    // upload has happened.
                    if (uploadParams != null) {
                        sendData2ZhuHuo(uploadParams, 1000);
                    }
                    exitCb.onFinished(25, jsonExit);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            //  取消退出，游戏继续
            @Override
            public void onCancelQuit() {
                Log.d("zhuhuo juhe onCancelQuit -- ");
                try {
                    JSONObject jsonExit = new JSONObject();
                    jsonExit.put("msg", "继续游戏");
                    jsonExit.put("content", 33);
                    jsonExit.put("extra", "");
                    // A cancelled quit sends no role data, unlike a confirmed one.
                    exitCb.onFinished(25, jsonExit);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

        Log.d("zhuhuo juhe init");
        instance.init(activity);
        Log.d("zhuhuo juhe onCreate");
        instance.onCreate();
    }

    @Override
    public void buy(Activity activity, PayParam params, IDispatcherCb cb) {
        // The base class handles the call first, and then the channel order is built from
        // PayParam.
        super.buy(activity, params, cb);
        Log.d("zhuhuo juhe pay");

        CHPayParamsBean chPayParamsBean = new CHPayParamsBean();
        chPayParamsBean.setBuyNum(params.getProductCount());
        chPayParamsBean.setCoinNum(0);
        // The order ID goes in the extension field. The coin count is fixed at 0.
        chPayParamsBean.setExtension(params.getOrderId());
        // The pay amount is divided by 100, so 600 gives 6.
        chPayParamsBean.setPrice(params.getRealPayMoney() / 100);
        chPayParamsBean.setProductId(params.getProductID());
        chPayParamsBean.setProductName(params.getProductName());
        chPayParamsBean.setProductDesc(params.getPayInfo());
        chPayParamsBean.setRoleId(params.getRoleId());

        // Fields missing from PayParam come from the last upload, with level 0 and empty strings
        // when nothing has been uploaded yet.
        chPayParamsBean.setRoleLevel(uploadParams != null ? uploadParams.getRoleLevel() : 0); // 若无收集 ，默认填 0
        chPayParamsBean.setRoleName(params.getRoleName());
        chPayParamsBean.setServerId(params.getServerId());
        chPayParamsBean.setServerName(uploadParams == null ? "" : uploadParams.getServerName());  // 若无， 默认填""
        chPayParamsBean.setVip(uploadParams == null ? "" : String.valueOf(uploadParams.getVipLevel())); // 若无， 默认填""

        // The pay outcome is not reported to cb here, and onPayResult only logs it.
        EVBETRAPay.getInstance().pay(chPayParamsBean);
    }

    @Override
    public void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountListener) {
        super.login(activity, cb, accountListener);
        Log.d("zhuhuo juhe login");
        // Stored before the SDK login starts so the listener can find it when the result arrives.
        loginCb = cb;
        EVBETRAUser.getInstance().login();
    }

    @Override
    public void logout(Activity activity, IDispatcherCb cb) {
        Log.d("zhuhuo juhe logout success");
        // Calls the SDK's switch-login and reports code 22 at once, without waiting for any SDK
        // result. The logout notice itself comes through onLogout.
        EVBETRAUser.getInstance().switchLogin();
        cb.onFinished(22, null);
    }

    @Override
    public void exit(Activity activity, IDispatcherCb cb) {
        Log.d("zhuhuo juhe exit");
        // Stored before the SDK exit starts, because onAffirmQuit and onCancelQuit complete it.
        exitCb = cb;
        EVBETRAUser.getInstance().exit();
    }

    @Override
    public void uploadUserData(Activity activity, UserUploadParam params) {
        super.uploadUserData(activity, params);
        Log.d("zhuhuo juhe uploadUserData");
        // Saved before the type check, so a type 4 upload still updates the data buy and exit use.
        uploadParams = params;
        int actionType = params.getActionType();
        // Type 4 uploads are kept but never sent to the SDK.
        if (actionType != 4) {
            sendData2ZhuHuo(params, actionType);
        }
    }

    private void sendData2ZhuHuo(UserUploadParam param, int dataType) {
        // A new bean is filled on each call, so no data carries over from an earlier report.
        UserExtraBean userExtraBean = new UserExtraBean();
        // 将上报类型转换为渠道的数据类型，1000 表示退出游戏
        if (dataType == 1) {
            userExtraBean.setDataType(3);
        } else if (dataType == 2) {
            userExtraBean.setDataType(2);
        } else if (dataType == 3) {
            userExtraBean.setDataType(4);
        } else if (dataType == 1000) {
            userExtraBean.setDataType(5);
        }
        // The server ID string is parsed with Integer.valueOf, so a non-numeric ID throws
        // NumberFormatException and nothing is submitted.
        userExtraBean.setServerID(Integer.valueOf(param.getServerId()));
        userExtraBean.setServerName(param.getServerName());
        userExtraBean.setRoleID(param.getRoleId());
        userExtraBean.setRoleName(param.getRoleName());
        // The level is sent as a string, for example 12 becomes "12".
        userExtraBean.setRoleLevel(String.valueOf(param.getRoleLevel()));
        userExtraBean.setMoneyNum(param.getBalance());// 当前货币
        userExtraBean.setRoleGameName(param.getRoleName());// 角色所在帮派名称
        // The VIP level is passed as the others value.
        userExtraBean.setOthers(param.getVipLevel()); // Vip等级
        userExtraBean.setGameName("");// 对接的游戏的代号(可选)
        EVBETRAUser.getInstance().submitExtraData(userExtraBean);
    }

    @Override
    public void onStart(Activity activity) {
        // Each lifecycle override calls super and then forwards to the same SDK singleton, keeping
        // the SDK in step with the game's activity.
        super.onStart(activity);
        Log.d("zhuhuo juhe onStart");
        CHSYSSDK.getInstance().onStart();
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        Log.d("zhuhuo juhe onResume");
        CHSYSSDK.getInstance().onResume();
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        Log.d("zhuhuo juhe onPause");
        CHSYSSDK.getInstance().onPause();
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        Log.d("zhuhuo juhe onStop");
        CHSYSSDK.getInstance().onStop();
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        Log.d("zhuhuo juhe onDestroy");
        CHSYSSDK.getInstance().onDestroy();
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        Log.d("zhuhuo juhe onRestart");
        CHSYSSDK.getInstance().onRestart();
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        Log.d("zhuhuo juhe onNewIntent");
        // The new intent is handed to the SDK unchanged.
        CHSYSSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(activity, requestCode, resultCode, intent);
        Log.d("zhuhuo juhe onActivityResult");
        // Request and result codes go to the SDK whatever their value, and the SDK decides what it
        // handles.
        CHSYSSDK.getInstance().onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        Log.d("zhuhuo juhe onRequestPermissionsResult");
        // Permission results are forwarded after the base class has seen them.
        CHSYSSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
