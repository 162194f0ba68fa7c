/*
 * Connects the game's generic SDK calls to the platform's Sdk, User, Payment and Platform
 * singletons and tracks progress in one state field. initSDK(params) reads the config, posts the
 * permission check, the init listener and Sdk.init to the main thread, forwards activity lifecycle
 * events, and installs the login, logout, switch, pay and exit listeners. login() and pay() check
 * that state before doing anything. The listeners move it forward or back and report results to
 * CHSYSSDK as numeric codes through onResult. The instance is a shared singleton, so state and
 * loginAfterInit are shared by every caller.
 */
package com.evbetra.fuse.sdk;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.evbetra.fuse.sdk.bean.CHPayParamsBean;
import com.evbetra.fuse.sdk.bean.UserExtraBean;
import com.evbetra.fuse.sdk.facilitators.ActivityCallbackAdapter;
import com.evbetra.fuse.sdk.utils.LogUtils;
import com.evbetra.fuse.sdk.verify.EVBETRAParams;
import com.evbetra.fuse.sdk.verify.EVBETRATools;
import com.xsjmdcxiaomi.Extend;
import com.xsjmdcxiaomi.Payment;
import com.xsjmdcxiaomi.Platform;
import com.xsjmdcxiaomi.Sdk;
import com.xsjmdcxiaomi.User;
import com.xsjmdcxiaomi.entity.GameRoleInfo;
import com.xsjmdcxiaomi.entity.OrderInfo;
import com.xsjmdcxiaomi.entity.UserInfo;
import com.xsjmdcxiaomi.notifier.ExitNotifier;
import com.xsjmdcxiaomi.notifier.InitNotifier;
import com.xsjmdcxiaomi.notifier.LoginNotifier;
import com.xsjmdcxiaomi.notifier.LogoutNotifier;
import com.xsjmdcxiaomi.notifier.PayNotifier;
import com.xsjmdcxiaomi.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickChSDK {

    /**
     * Holder idiom: INSTANCE is created when the holder class is first loaded, which the JVM does
     * once and thread-safely on the first getInstance() call.
     */
    public static class QuickChSDKInstance{
        private static final QuickChSDK INSTANCE=new QuickChSDK();
    }
    public static QuickChSDK getInstance(){
        return QuickChSDKInstance.INSTANCE;
    }
    /**
     * login() and pay() compare ordinal() values, so the states must stay listed from least to
     * most progressed. Reordering them changes which calls are allowed.
     */
    enum SDKState{
        StateDefault,
        StateIniting,
        StateInited,
        StateLogin,
        StateLogined
    }

    /**
     * Written by initSDK() and the listeners below, and read by login() and pay() to decide
     * whether to go on.
     */
    private SDKState state = SDKState.StateDefault;
    /**
     * Set when login() arrives before init is done; the init success listener clears it and calls
     * login() again. An init failure leaves it set, so a later successful init still logs in.
     */
    private boolean loginAfterInit = false;
    /**
     * Copied into LogUtils.DEBUG_MODES on every initSDK() run.
     */
    private boolean debugModes = false;
    private String productCode;
    private String productKey;

    /**
     * Loads the config, then starts init. A retry of initSDK() from login() reuses the stored
     * productCode and productKey without reading the config again.
     */
    public void initSDK(EVBETRAParams params) {
        parseSDKParams(params);
        initSDK();
    }

    /**
     * The two strings are passed unchanged to Sdk.init.
     */
    private void parseSDKParams(EVBETRAParams params) {
        debugModes = params.getBoolean("DEBUG_MODES");
        productCode = params.getString("productCode");
        productKey = params.getString("productKey");
    }

    private void initSDK() {
        if (debugModes) {
            LogUtils.DEBUG_MODES = true;
        } else {
            LogUtils.DEBUG_MODES = false;
        }
        LogUtils.getInstance().d("--initSDK()--");
        // Set before the posted work, so a login() that comes in meanwhile is deferred instead of
        // starting a second init.
        state = SDKState.StateIniting;
        try {
            // The permission check, the init listener and Sdk.init run together in one Runnable
            // handed to runOnMainThread.
            CHSYSSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // If either READ_PHONE_STATE or WRITE_EXTERNAL_STORAGE is missing, both are
                    // requested with request code 1. Init below goes ahead without waiting for the
                    // user's answer, because requestPermissions returns at once.
                    if(ContextCompat.checkSelfPermission(CHSYSSDK.getInstance().getActivity(),
                            Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(CHSYSSDK.getInstance().getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(CHSYSSDK.getInstance().getActivity(),
                                new String[]{
                                        Manifest.permission.READ_PHONE_STATE,    //相关权限，读取手机信息
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                }, 1);
                    }
                    // The init listener is set before Sdk.init is called, so it is in place when
                    // init reports back. Success moves to StateInited and reports code 1; failure
                    // drops to StateDefault and reports code 2.
                    Platform.getInstance().setInitNotifier(new InitNotifier() {
                        @Override
                        public void onSuccess() {
                            LogUtils.getInstance().e("======初始化成功======");
                            state = SDKState.StateInited;
                            CHSYSSDK.getInstance().onResult(1, "初始化成功");
                            if (loginAfterInit) {
                                loginAfterInit = false;
                                login();
                            }
                        }

                        @Override
                        public void onFailed(String msg, String errorMsg) {
                            LogUtils.getInstance().e("======初始化失败======");
                            state = SDKState.StateDefault;
                            CHSYSSDK.getInstance().onResult(2, "初始化失败");
                        }
                    });
                    LogUtils.getInstance().e("======activity======" + CHSYSSDK.getInstance().getActivity());
                    Sdk.getInstance().init(CHSYSSDK.getInstance().getActivity(), productCode, productKey);
                }
            });

            // Each lifecycle event is forwarded to the matching Sdk method with the current
            // activity. onNewIntent is the exception: it passes only the intent.
            CHSYSSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {

                @Override
                public void onStop() {
                    Sdk.getInstance().onStop(CHSYSSDK.getInstance().getActivity());
                }

                @Override
                public void onStart() {
                    Sdk.getInstance().onStart(CHSYSSDK.getInstance().getActivity());
                }

                @Override
                public void onResume() {
                    Sdk.getInstance().onResume(CHSYSSDK.getInstance().getActivity());
                }

                @Override
                public void onRestart() {
                    Sdk.getInstance().onRestart(CHSYSSDK.getInstance().getActivity());
                }

                @Override
                public void onPause() {
                    Sdk.getInstance().onPause(CHSYSSDK.getInstance().getActivity());
                }

                @Override
                public void onNewIntent(Intent intent) {
                    Sdk.getInstance().onNewIntent(intent);
                }

                @Override
                public void onDestroy() {
                    Sdk.getInstance().onDestroy(CHSYSSDK.getInstance().getActivity());
                }

                @Override
                public void onCreate() {
                    Sdk.getInstance().onCreate(CHSYSSDK.getInstance().getActivity());
                }

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    Sdk.getInstance().onActivityResult(CHSYSSDK.getInstance().getActivity(), requestCode, resultCode, data);
                }
            });
            // Exit, login, logout, account-switch and pay results all come back through these
            // listener fields, defined below.
            Platform.getInstance().setExitNotifier(mExitNotifier);
            Platform.getInstance().setLoginNotifier(mLoginNotifier);
            Platform.getInstance().setLogoutNotifier(mLogoutNotifier);
            Platform.getInstance().setSwitchAccountNotifier(mSwitchAccountNotifier);
            Platform.getInstance().setPayNotifier(mPayNotifier);
        }catch (Exception e){
            // Any exception while posting or registering drops state to StateDefault and reports
            // code 2, the same as an init failure, so the next login() retries init.
            LogUtils.getInstance().d("初始化失败"+"=>"+e.getMessage());
            state = SDKState.StateDefault;
            CHSYSSDK.getInstance().onResult(2, "初始化失败");
        }
    }

    /**
     * Cancel and failure both drop back to StateInited and report code 5; only the message tells
     * them apart.
     */
    private LoginNotifier mLoginNotifier = new LoginNotifier() {
        @Override
        public void onCancel() {
            state = SDKState.StateInited;
            LogUtils.getInstance().i("Login onCancel...");
            CHSYSSDK.getInstance().onResult(5, "Login onCancel...");
        }

        @Override
        public void onFailed(String msg, String errMsg) {
            state = SDKState.StateInited;
            LogUtils.getInstance().i("Login onFailure...");
            CHSYSSDK.getInstance().onResult(5, "Login onFailure..."); //登陆失败
        }

        @Override
        public void onSuccess(UserInfo info) {
            // The user fields and the channel type from Extend are put into one JSON object under
            // the keys uid, username, token, channeltoken, formUserName and channelID. It is
            // passed as a string to onLoginResult.
            String uid = info.getUID();
            String username = info.getUserName();
            String token = info.getToken();
            String channeltoken = info.getChannelToken();
            String formUserName = info.getPlatformUsername();
            int channelID = Extend.getInstance().getChannelType();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", uid);
                jsonObject.put("username", username);
                jsonObject.put("token", token);
                jsonObject.put("channeltoken", channeltoken);
                jsonObject.put("formUserName", formUserName);
                jsonObject.put("channelID", channelID);
                LogUtils.getInstance().i("Login success..." + jsonObject);
                // Code 4 carries only the username; the full JSON follows in onLoginResult. State
                // becomes StateLogined only after both calls, so a JSONException leaves it at
                // StateLogin and pay() keeps refusing.
                CHSYSSDK.getInstance().onResult(4, username);
                CHSYSSDK.getInstance().onLoginResult(jsonObject.toString());
                //登录成功后游戏中心回调
                state = SDKState.StateLogined;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * A successful logout is reported as an account switch, so the game handles logout and switch
     * the same way. It drops the state back to StateInited, so pay waits for the next login.
     */
    private LogoutNotifier mLogoutNotifier = new LogoutNotifier() {
        @Override
        public void onSuccess() {
            state = SDKState.StateInited;
            CHSYSSDK.getInstance().onSwitchAccount(); //切换账号成功
        }

        @Override
        public void onFailed(String msg, String errMsg) {
            LogUtils.getInstance().i("注销失败...arg0 : " + msg + "    arg1 : " + errMsg);
        }
    };


    /**
     * Cancel and failure do nothing. Only a successful switch reaches onSwitchAccount, the same
     * callback that a successful logout uses.
     */
    private SwitchAccountNotifier mSwitchAccountNotifier = new SwitchAccountNotifier() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onFailed(String msg, String errMsg) {
        }

        @Override
        public void onSuccess(UserInfo info) {
            CHSYSSDK.getInstance().onSwitchAccount(); //切换账号成功
        }
    };
    /**
     * Success reports code 10; failure and cancel both report code 11 and differ only by message.
     * No pay outcome changes state.
     */
    private PayNotifier mPayNotifier = new PayNotifier() {
        @Override
        public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
            LogUtils.getInstance().e("支付成功   :  sdkOrderID : " + sdkOrderID);
            LogUtils.getInstance().e("支付成功   :  cpOrderID  : " + cpOrderID);
            LogUtils.getInstance().e("支付成功    :  extrasParams  : " + extrasParams);
            LogUtils.getInstance().i("========支付成功=========");
            CHSYSSDK.getInstance().onResult(10, "pay success"); //支付成功
        }

        @Override
        public void onFailed(String cpOrderID, String message, String trace) {
            LogUtils.getInstance().e("支付失败 : cpOrderID : " + cpOrderID + "    message: " + message + "     trace: " + trace);
            LogUtils.getInstance().i("========pay onPayFailure=========");
            CHSYSSDK.getInstance().onResult(11, "pay onPayFailure");//支付失败
        }

        @Override
        public void onCancel(String msg) {
            LogUtils.getInstance().e("支付取消 : " + msg);
            LogUtils.getInstance().i("========pay Cancel=========");
            CHSYSSDK.getInstance().onResult(11, "pay Cancel");//取消
        }

    };
    /**
     * A confirmed exit calls onAffirmQuit, finishes the current activity and then ends the process
     * with System.exit(0). Otherwise onCancelQuit is reported.
     */
    private ExitNotifier mExitNotifier = new ExitNotifier(){

        @Override
        public void onSuccess() {
            // 游戏确认退出
            LogUtils.getInstance().d("onExitConfirm()");
            CHSYSSDK.getInstance().onAffirmQuit();
            CHSYSSDK.getInstance().getActivity().finish();
            System.exit(0);
        }

        @Override
        public void onFailed(String msg, String errMsg) {
            // 渠道没有退出的情况走这个分支,游戏需要继续
            LogUtils.getInstance().d("onExitCancel()");
            CHSYSSDK.getInstance().onCancelQuit();
        }
    };

    /**
     * Called in StateDefault, this runs initSDK() again; in StateIniting it waits for the init under
     * way. Either way the login is deferred until init succeeds.
     */
    public void login() {
        // The ordinal test covers both StateDefault and StateIniting. In StateLogin or
        // StateLogined it passes, so login() can start another platform login.
        if (state.ordinal() < SDKState.StateInited.ordinal()) {
            loginAfterInit = true;
            if (state == SDKState.StateDefault) {
                initSDK();
            }
            return;
        }
        // The network check comes after the init gate, so an offline call made before init is
        // still deferred rather than reported as code 0.
        if (!EVBETRATools.isNetworkAvailable(CHSYSSDK.getInstance().getActivity())) {
            CHSYSSDK.getInstance().onResult(0, "The network now is unavailable");
            return;
        }
        try {
            // Set before posting so that pay() is refused until the login listener reports. The
            // listener, not this method, moves state to StateLogined or back to StateInited.
            state = SDKState.StateLogin;
            LogUtils.getInstance().e("===login===activity======" + CHSYSSDK.getInstance().getActivity());
            CHSYSSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    User.getInstance().login(CHSYSSDK.getInstance().getActivity());
                }
            });
        }catch (Exception e){
            // Failing to start login drops back to StateInited and reports code 5, as the
            // listener's cancel and failure cases do.
            state = SDKState.StateInited;
            LogUtils.getInstance().i("Login Exception..." + e.getMessage());
            CHSYSSDK.getInstance().onResult(5, e.getMessage() + "Login onError...");
        }
    }
    public void pay(CHPayParamsBean  orderBean){
        // Requires StateLogined. Before login, or after a logout has reset state, this reports
        // code 2 and stops.
        if (state.ordinal() < SDKState.StateLogined.ordinal()) {
            CHSYSSDK.getInstance().onResult(2, "The sdk is not inited.");
            return;
        }

        if (!EVBETRATools.isNetworkAvailable(CHSYSSDK.getInstance().getActivity())) {
            CHSYSSDK.getInstance().onResult(0, "The network now is unavailable");
            return;
        }

        try{

            LogUtils.getInstance().e("CpOrderID=" + orderBean.getOrderID());
            LogUtils.getInstance().e("Extension=" + orderBean.getExtension());
            LogUtils.getInstance().e("Price=" + orderBean.getPrice());
            LogUtils.getInstance().e("ProductName=" + orderBean.getProductName());
            LogUtils.getInstance().e("ProductDesc=" + orderBean.getProductDesc());
            LogUtils.getInstance().e("ServerId=" + orderBean.getServerId());
            LogUtils.getInstance().e("ServerName=" + orderBean.getServerName());
            LogUtils.getInstance().e("RoleId=" + orderBean.getRoleId());
            LogUtils.getInstance().e("RoleName=" + orderBean.getRoleName());
            LogUtils.getInstance().e("getProductId=" + orderBean.getProductId());

            String productName = orderBean.getProductName();

            // Role details go with each payment. Level and buy count become strings by appending
            // "", and the party name is left empty.
            final GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(orderBean.getServerId());
            gameRoleInfo.setServerName(orderBean.getServerName());
            gameRoleInfo.setGameRoleName(orderBean.getRoleName());
            gameRoleInfo.setGameRoleID(orderBean.getRoleId());   //填写唯一的游戏角色id不能为空
            gameRoleInfo.setGameUserLevel(orderBean.getRoleLevel() + "");
            gameRoleInfo.setVipLevel(orderBean.getVip());
            gameRoleInfo.setGameBalance(orderBean.getBuyNum() + "");
            gameRoleInfo.setPartyName("");
            final OrderInfo orderInfo = new OrderInfo();
            orderInfo.setCpOrderID(orderBean.getOrderID());
            // Runs of digits are removed from the product name: "60 Gems" becomes " Gems". A null
            // product name throws here and is reported as code 11.
            orderInfo.setGoodsName(productName.replaceAll("\\d+", ""));
            // Count is ten times the price and amount is the price itself: a price of 6 gives
            // count 60 and amount 6.
            orderInfo.setCount(orderBean.getPrice() * 10);
            orderInfo.setAmount(orderBean.getPrice());
            orderInfo.setGoodsID(orderBean.getProductId());
            // Appending "" turns a null extension into the string "null".
            orderInfo.setExtrasParams(orderBean.getExtension() + "");
            // The payment flow is started on the main thread. Its outcome comes back only through
            // mPayNotifier, not from this method.
            CHSYSSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    //支付成功后游戏中心回调支付结果
                    Payment.getInstance().pay(CHSYSSDK.getInstance().getActivity(),orderInfo,gameRoleInfo);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
            // Any exception while building the order reports code 11, with the exception message
            // placed in front of "--pay error".
            CHSYSSDK.getInstance().onResult(11, e.getMessage()+"--pay error");
        }
    }
    /**
     * There is no state or network check here: role data is sent whenever this is called, and a
     * null bean is ignored.
     */
    public void submitExtraData(UserExtraBean extraData) {
        if (extraData == null) {
            return;
        }
        try {
            final GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(extraData.getServerID() + "");
            gameRoleInfo.setServerName(extraData.getServerName());
            gameRoleInfo.setGameRoleName(extraData.getRoleName());
            gameRoleInfo.setGameRoleID(extraData.getRoleID());
            gameRoleInfo.setGameBalance(extraData.getMoneyNum() + "");
            gameRoleInfo.setVipLevel(extraData.getRoleVIP());
            gameRoleInfo.setGameUserLevel(extraData.getRoleLevel());
            gameRoleInfo.setPartyName("");
            gameRoleInfo.setRoleCreateTime(String.valueOf(System.currentTimeMillis() / 1000));//*UC平台传数据，必须为10位的Unix时间戳
            gameRoleInfo.setPartyId("");
            gameRoleInfo.setGameRoleGender("");
            gameRoleInfo.setGameRolePower("");
            gameRoleInfo.setPartyRoleId(extraData.getRoleID());
            gameRoleInfo.setPartyRoleName(extraData.getRoleName());
            gameRoleInfo.setProfessionId("");
            gameRoleInfo.setProfession("");
            gameRoleInfo.setFriendlist("");//*雷神平台专用

            // Data type 2 submits with the flag true; types 3 and 4 submit with false. Any other
            // type builds the role info but submits nothing.
            if (extraData.getDataType() == 2) {
                //创建角色接口
                User.getInstance().setGameRoleInfo(CHSYSSDK.getInstance().getActivity(), gameRoleInfo, true);
            } else if (extraData.getDataType() == 3) {
                //进入游戏或选择服务区接口
                User.getInstance().setGameRoleInfo(CHSYSSDK.getInstance().getActivity(), gameRoleInfo, false);
            } else if (extraData.getDataType() == 4) {
                //用户升级时调用接口
                User.getInstance().setGameRoleInfo(CHSYSSDK.getInstance().getActivity(), gameRoleInfo, false);
            }
        } catch (Exception e) {
            // Failures are only logged; no result code is reported for extra data.
            LogUtils.getInstance().e("扩展参数提交失败"+e.getMessage());

        }
    }

    /**
     * Switching is done as a logout: after the network check it calls logout(), and a successful
     * logout reaches onSwitchAccount through mLogoutNotifier.
     */
    public void switchLogin(){
        if (!EVBETRATools.isNetworkAvailable(CHSYSSDK.getInstance().getActivity())) {
            CHSYSSDK.getInstance().onResult(0, "WARNING:The network now is unavailable");
            return;
        }

        try{
            logout();
        }catch (Exception e){
            LogUtils.getInstance().e("切换账号失败"+e.getMessage());
        }
    }

    /**
     * Leaves state alone; state changes only when the logout listener reports success.
     */
    public void logout(){
        try{
            User.getInstance().logout(CHSYSSDK.getInstance().getActivity());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //退出游戏
    public void exit(){
        try{
            // Starts the platform exit flow, whose result arrives in mExitNotifier.
            Sdk.getInstance().exit(CHSYSSDK.getInstance().getActivity());
            Platform.getInstance().isShowExitDialog();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
