/*
 * Central singleton that the game's code and the channel's code both call. The game must set an
 * overall callback and an activity callback first: results go straight to the first and lifecycle
 * calls to the second, and neither is checked for null. Settings are read lazily from an asset
 * through the application or, failing that, the activity. The login state is replaced by a
 * background verification thread and reset by onSwitchAccount, and both are read back through
 * getLoginBean and isLogin.
 */
package com.evbetra.fuse.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.evbetra.fuse.sdk.bean.LoginBean;
import com.evbetra.fuse.sdk.inter.IActivityCallInter;
import com.evbetra.fuse.sdk.inter.ICHOverallCallInter;
import com.evbetra.fuse.sdk.plugin.CHVersionUpdate;
import com.evbetra.fuse.sdk.plugin.EVBETRAAnalytics;
import com.evbetra.fuse.sdk.plugin.EVBETRADownload;
import com.evbetra.fuse.sdk.plugin.EVBETRAPay;
import com.evbetra.fuse.sdk.plugin.EVBETRAUser;
import com.evbetra.fuse.sdk.utils.PhoneInfoUtil;
import com.evbetra.fuse.sdk.verify.EVBETRAParams;
import com.evbetra.fuse.sdk.verify.EvbeTraVerify;
import com.evbetra.fuse.sdk.verify.EvbetraShortcut;

/**
 * The SDK's singleton: holds the game's activity, the settings and the verified login, starts the
 * plugins, and passes results on to the game's overall callback and lifecycle calls on to the
 * channel's activity callback.
 */
public class CHSYSSDK {
    private static final String SDK_VERSION_CODE = "1.0.0";
    private static final CHSYSSDK INSTANCE = new CHSYSSDK();
    /**
     * Static and public. It is set from the verified bean's isSuc on the verification thread and
     * cleared by onSwitchAccount.
     */
    public static boolean isLogin = false;

    /**
     * Set only by init. Before init and before setApplication, getEVBETRAParams has no context to
     * read the asset with.
     */
    private Activity activity;
    private Application application;
    private EVBETRAParams params;
    /**
     * Starts as the empty bean, so getLoginBean never returns null; before a verified login,
     * getUserID gives 0.
     */
    private LoginBean loginBean = new LoginBean();
    private ICHOverallCallInter overallCall;
    private IActivityCallInter activityCallback;

    public static CHSYSSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the activity, then starts the plugins, the shortcut and, off the main thread, the update
     * check.
     */
    public void init(Activity activity) {
        this.activity = activity;
        EVBETRAUser.getInstance().init();
        EVBETRAPay.getInstance().init();
        EVBETRAAnalytics.getInstance().init();
        EVBETRADownload.getInstance().init();
        new EvbetraShortcut().init(activity);
        // The update check runs on its own thread, so init returns without waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CHVersionUpdate.getInstance().updates();
            }
        }).start();
    }

    public Activity getActivity() {
        return activity;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    /**
     * EVBETRA_CONFIGS.ini, read once through the application, or the activity when there is none.
     */
    public EVBETRAParams getEVBETRAParams() {
        // Built once and then cached, so a context set later does not cause the asset to be read
        // again.
        if (params == null) {
            // The application is preferred because EVBETRAApplication registers it in
            // attachBaseContext, before any activity exists.
            Context context = application != null ? application : activity;
            params = new EVBETRAParams(PhoneInfoUtil.getFromAsset(context, "EVBETRA_CONFIGS.ini"));
        }
        return params;
    }

    public int getAppID() {
        // Parsed again on every call; a missing or non-decimal value throws NumberFormatException.
        return Integer.parseInt(getEVBETRAParams().getString("EVBETRA_APPID"));
    }

    public int getCurrChannel() {
        return Integer.parseInt(getEVBETRAParams().getString("EVBETRA_CHANNEL"));
    }

    public String getAppKey() {
        return getEVBETRAParams().getString("EVBETRA_APPKEY");
    }

    public String getAuthURL() {
        return getEVBETRAParams().getString("EVBETRA_AUTH_URL");
    }

    public String getSDKVersionCode() {
        return SDK_VERSION_CODE;
    }

    public LoginBean getLoginBean() {
        return loginBean;
    }

    public void setOverallCall(ICHOverallCallInter overallCall) {
        this.overallCall = overallCall;
    }

    public void setActivityCallback(IActivityCallInter activityCallback) {
        this.activityCallback = activityCallback;
    }

    public void runOnMainThread(Runnable runnable) {
        // Always posted, so the runnable runs later even when the caller is already on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public boolean isUserSupport(String method) {
        return EVBETRAUser.getInstance().isSupport(method);
    }

    public boolean isPaySupport(String method) {
        return EVBETRAPay.getInstance().isSupport(method);
    }

    public void onResult(int code, String msg) {
        // Needs setOverallCall first; PayOrderTask, for example, reports code 11 through here.
        overallCall.onCallResult(code, msg);
    }

    /**
     * Passes the channel's login on, then has the SDK's server verify it off the main thread and
     * hands the verified login to onTruthResult on the main thread.
     */
    public void onLoginResult(final String result) {
        // The game hears the channel's raw result at once, before the server has verified it.
        overallCall.onLoginCallResult(result);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // auth runs on this worker thread, not the main thread; its result replaces
                // loginBean even when verification failed, and isLogin then becomes false.
                final LoginBean bean = EvbeTraVerify.auth(result);
                loginBean = bean;
                isLogin = bean.isSuc();
                // The verified bean goes back to the game through a main-thread post, so
                // onTruthResult always runs on the main thread.
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        overallCall.onTruthResult(bean);
                    }
                });
            }
        }).start();
    }

    /**
     * The account is gone: the login is cleared, then the game hears onLogout and
     * onSwitchoverAccount.
     */
    public void onSwitchAccount() {
        // A fresh bean resets isSuc to false and the user ID to 0 before the game is told.
        loginBean = new LoginBean();
        isLogin = false;
        overallCall.onLogout();
        overallCall.onSwitchoverAccount();
    }

    public void onAffirmQuit() {
        overallCall.onAffirmQuit();
    }

    public void onCancelQuit() {
        overallCall.onCancelQuit();
    }

    public void onCreate() {
        // Each lifecycle forward needs setActivityCallback to have been called first.
        activityCallback.onCreate();
    }

    public void onStart() {
        activityCallback.onStart();
    }

    public void onResume() {
        activityCallback.onResume();
    }

    public void onPause() {
        activityCallback.onPause();
    }

    public void onStop() {
        activityCallback.onStop();
    }

    public void onDestroy() {
        activityCallback.onDestroy();
    }

    public void onRestart() {
        activityCallback.onRestart();
    }

    public void onNewIntent(Intent intent) {
        activityCallback.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityCallback.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        activityCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
