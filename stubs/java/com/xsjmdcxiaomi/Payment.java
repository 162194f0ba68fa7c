/*
 * Stand-in for the channel's platform SDK (sign-in, billing, splash), which can't be had here.
 */
package com.xsjmdcxiaomi;

import android.app.Activity;

import com.xsjmdcxiaomi.entity.GameRoleInfo;
import com.xsjmdcxiaomi.entity.OrderInfo;

/**
 * Billing stand-in: every order stays unpaid unless a test itself sets willPay. The last order and
 * role are kept for a test to read.
 */
public class Payment {
    private static final Payment INSTANCE = new Payment();
    public boolean willPay;
    public OrderInfo order;
    public GameRoleInfo role;

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        this.order = order;
        this.role = role;
        if (willPay) {
            Platform.getInstance().payNotifier.onSuccess("sdk-" + order.cpOrderID, order.cpOrderID, order.extrasParams);
        } else {
            Platform.getInstance().payNotifier.onFailed(order.cpOrderID, "unpaid", "");
        }
    }
}
