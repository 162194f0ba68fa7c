/*
 * Payment adapter that answers true for every method name and sends each pay call, unchanged, to
 * the QuickChSDK singleton.
 */
package com.evbetra.fuse.sdk;

import android.app.Activity;

import com.evbetra.fuse.sdk.bean.CHPayParamsBean;
import com.evbetra.fuse.sdk.inter.ICHPay;

public class QuickChPay implements ICHPay {
    public QuickChPay(Activity activity) {
    }

    @Override
    public boolean isSupportMethod(String method) {
        return true;
    }

    @Override
    public void pay(CHPayParamsBean orderBean) {
        QuickChSDK.getInstance().pay(orderBean);
    }
}
