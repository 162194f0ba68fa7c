/*
 * Background order request. doInBackground gathers the app ID, channel and user ID from CHSYSSDK
 * plus the bean's role and product fields, and posts them to the configured order URL.
 * onPostExecute then runs on the main thread. setOnPays must be called before execute, because a
 * successful order goes straight to onPay.
 */
package com.evbetra.fuse.sdk.task;

import android.os.AsyncTask;

import com.evbetra.fuse.sdk.CHSYSSDK;
import com.evbetra.fuse.sdk.bean.CHPayParamsBean;
import com.evbetra.fuse.sdk.httpenc.EVBETRAHttp;
import com.evbetra.fuse.sdk.inter.IOnPay;
import com.evbetra.fuse.sdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Asks the SDK's server for an order, then hands the bean, with its orderID, to the IOnPay. Without
 * an order it reports code 11 and nothing is paid.
 */
public class PayOrderTask extends AsyncTask<CHPayParamsBean, Void, CHPayParamsBean> {
    private IOnPay onPay;

    public void setOnPays(IOnPay onPay) {
        this.onPay = onPay;
    }

    @Override
    protected CHPayParamsBean doInBackground(CHPayParamsBean... beans) {
        // execute needs at least one bean, and only the first one is sent.
        CHPayParamsBean bean = beans[0];
        Map<String, String> params = new HashMap<String, String>();
        params.put("appID", CHSYSSDK.getInstance().getAppID() + "");
        params.put("channelID", CHSYSSDK.getInstance().getCurrChannel() + "");
        // Taken from the current login, so it is "0" before a verified login.
        params.put("uid", CHSYSSDK.getInstance().getLoginBean().getUserID() + "");
        params.put("roleID", bean.getRoleId());
        params.put("roleName", bean.getRoleName());
        params.put("serverID", bean.getServerId());
        params.put("productID", bean.getProductId());
        params.put("productName", bean.getProductName());
        // The int price is concatenated as decimal text, for example 600 becomes "600".
        params.put("price", bean.getPrice() + "");
        params.put("extension", bean.getExtension());
        // The try covers only the post and the parse; the config values above are read before it.
        try {
            String result = EVBETRAHttp.httpPost(CHSYSSDK.getInstance().getEVBETRAParams().getString("EVBETRA_ORDER_URL"), params);
            JSONObject json = new JSONObject(result);
            // optInt gives 0 when state is missing or not a number, so only an exact 1 counts;
            // {"state":0} ends with no order.
            if (json.optInt("state") != 1) {
                return null;
            }
            // A missing data object or orderID throws JSONException, which the catch turns into
            // null.
            bean.setOrderID(json.getJSONObject("data").getString("orderID"));
            return bean;
        } catch (Exception e) {
            LogUtils.getInstance().e("order failed: " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(CHPayParamsBean bean) {
        if (bean == null) {
            CHSYSSDK.getInstance().onResult(11, "no order");
            return;
        }
        // The order ID is now set on the same bean the game passed in.
        onPay.onPay(bean);
    }
}
