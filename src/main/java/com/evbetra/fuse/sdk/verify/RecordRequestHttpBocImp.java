/*
 * Builds and posts stats reports to paths under the EVBETRA_STATS_URL parameter: a level report to
 * /reportLevel, a play-time record to /reportDuration and error log text to /reportLog. Each
 * constructor fills only the fields its own report uses, and the other fields stay null or zero.
 * The request methods run the POST synchronously and return whether EVBETRAHttp.getState judged
 * the response a success. A JSON parse error is logged and returned as false.
 */
package com.evbetra.fuse.sdk.verify;

import com.evbetra.fuse.sdk.CHSYSSDK;
import com.evbetra.fuse.sdk.bean.UserExtraBean;
import com.evbetra.fuse.sdk.httpenc.EVBETRAHttp;
import com.evbetra.fuse.sdk.inter.ICHSYSRequestUpListener;
import com.evbetra.fuse.sdk.utils.LogUtils;
import com.evbetra.fuse.sdk.utils.PhoneInfoUtil;
import com.evbetra.fuse.sdk.utils.TimeCalcUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class RecordRequestHttpBocImp implements ICHSYSRequestUpListener {

    private UserExtraBean extraData;
    /**
     * Set only by the (int,int) constructor and sent to /reportDuration as strings; both stay zero
     * for instances built any other way.
     */
    private int type,time;
    private String errorLog;

    public RecordRequestHttpBocImp(int type,int time){
        this.type = type;
        this.time = time;
    }

    public RecordRequestHttpBocImp(String errorLog){
        this.errorLog = errorLog;
    }

    public RecordRequestHttpBocImp(UserExtraBean extra){
        this.extraData = extra;
    }

    @Override
    public boolean request() {
        // The generic request does nothing and always reports failure.
        return false;
    }

    @Override
    public boolean requestLevel() {
        return EVBETRASubmitExtra.getSubmitExtraByState(extraData, CHSYSSDK.getInstance().getEVBETRAParams().getString("EVBETRA_STATS_URL") + "/reportLevel");
    }

    @Override
    public boolean requestTimeLength() {
        return requestTimeUp(type,time);
    }

    @Override
    public boolean requestLog() {
        return writeLogRequest( errorLog);
    }

    /**
     * Gathers the device and app fields shared by reports, with systemType fixed to "0". Values
     * joined with "" become the text "null" when they are null, so a null channel is sent as
     * "null".
     */
    protected static Map<String,String> getPublicMap(){
        Map<String,String> map = null;
        try {
            map = new HashMap<>();
            map.put("ip",PhoneInfoUtil.getNetIp()+"");
            map.put("createTime",TimeCalcUtils.getInstall().getCurrentDateString()+"");
            map.put("channelID", CHSYSSDK.getInstance().getCurrChannel()+"");
            map.put("imei",PhoneInfoUtil.getIMEI(CHSYSSDK.getInstance().getActivity()));
            map.put("mac",PhoneInfoUtil.getMAC(CHSYSSDK.getInstance().getActivity()));
            map.put("udid",PhoneInfoUtil.getUDID(CHSYSSDK.getInstance().getActivity())+"");
            map.put("model",PhoneInfoUtil.getPhoneModel());
            map.put("systemType","0");
            map.put("gameName",PhoneInfoUtil.getAppName(CHSYSSDK.getInstance().getActivity()));
            map.put("appID",CHSYSSDK.getInstance().getAppID()+"");
        } catch (Exception e){
            // Same fields without the IP, and with an empty game name
            map.put("createTime",TimeCalcUtils.getInstall().getCurrentDateString()+"");
            map.put("channelID", CHSYSSDK.getInstance().getCurrChannel()+"");
            map.put("imei",PhoneInfoUtil.getIMEI(CHSYSSDK.getInstance().getActivity()));
            map.put("mac",PhoneInfoUtil.getMAC(CHSYSSDK.getInstance().getActivity()));
            map.put("udid",PhoneInfoUtil.getUDID(CHSYSSDK.getInstance().getActivity())+"");
            map.put("model",PhoneInfoUtil.getPhoneModel());
            map.put("systemType","0");
            map.put("gameName","");
            map.put("appID",CHSYSSDK.getInstance().getAppID()+"");
        }
        return map;
    }

    protected static boolean writeLogRequest( String log){
        boolean isSuccess = false;
        // The log report does not use getPublicMap. It sends only game id, channel, systemType,
        // user id, upload time, and the log text under infoTx.
        Map<String,String> map = new HashMap<>();
        map.put("gameid",CHSYSSDK.getInstance().getAppID()+"");
        map.put("channelID",CHSYSSDK.getInstance().getCurrChannel()+"");
        map.put("systemType","0");
        map.put("uid", CHSYSSDK.getInstance().getLoginBean().getUserID()+"");
        map.put("upTime",TimeCalcUtils.getInstall().getCurrentDateString());
        map.put("infoTx",log);
        try {
            // httpPost is called synchronously here; ReQueenApi is what moves the call onto a
            // background thread.
            String result = EVBETRAHttp.httpPost(CHSYSSDK.getInstance().getEVBETRAParams().getString("EVBETRA_STATS_URL") + "/reportLog",map);
            isSuccess = EVBETRAHttp.getState(result);
        } catch (JSONException e) {
            LogUtils.getInstance().e("JSON PARSE ERROR");
        }
        return isSuccess;
    }

    protected static boolean requestTimeUp(int type, int time){
        boolean isSuccess = false;
        // Starts from the shared device fields and adds uid, time and type; for example, type 1
        // with time 30 sends time "30" and type "1".
        Map<String,String> map = getPublicMap();
        map.put("uid",CHSYSSDK.getInstance().getLoginBean().getUserID()+"");
        map.put("time",time+"");
        map.put("type",type+"");
        try {
            String result = EVBETRAHttp.httpPost(CHSYSSDK.getInstance().getEVBETRAParams().getString("EVBETRA_STATS_URL") + "/reportDuration",map);
            isSuccess = EVBETRAHttp.getState(result);
        } catch (JSONException e) {
            LogUtils.getInstance().e("JSON PARSE ERROR");
        }
        return isSuccess;
    }
}
