/*
 * Tests purchases through the host: the order fetched from the shared server's /order path and
 * handed to the channel's Payment, refusal before login, nothing paid when the order request
 * fails, the web pay page, and the built-in dialog used when no pay plugin is set. Payment's
 * recorded order is cleared before each test, and its willPay switch decides whether a handed-on
 * purchase succeeds; the teardown turns it off again, waits out background threads and clears
 * changed settings.
 */
package prj.chameleon.zhuhuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evbetra.fuse.sdk.bean.CHPayParamsBean;
import com.evbetra.fuse.sdk.plugin.EVBETRAPay;
import com.evbetra.fuse.sdk.plugin.EvbeTraDuPay_Papa;
import com.evbetra.fuse.sdk.view.WebViewActivity;
import com.evbetra.fuse.server.SdkServer;
import com.xsjmdcxiaomi.Payment;
import com.xsjmdcxiaomi.entity.GameRoleInfo;
import com.xsjmdcxiaomi.entity.OrderInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private SdkServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.server();
        Payment.getInstance().order = null;
    }

    @After
    public void reset() throws Exception {
        Host.settle();
        Payment.getInstance().willPay = false;
        Host.resetParams();
    }

    @Test
    public void buyAsksTheServerForAnOrderAndHandsItToTheChannel() throws Exception {
        Host host = new Host().init().login();
        host.api.uploadUserData(host.game, Host.role(4, 12));

        // By default the channel fails the payment with code 11, which still leaves the handed-on
        // order to inspect.
        assertEquals("code 11 pay onPayFailure", host.buy());
        OrderInfo order = Payment.getInstance().order;
        // The order id is the app id 1001, a dash and the count of /order requests the server has
        // taken, so it names the latest one.
        assertEquals("1001-" + server.requests("/order").size(), order.cpOrderID);
        assertEquals("gem60", order.goodsID);
        // Expected from the host's purchase: the product name without its digits, 600 as 6.0, a
        // count of 60, and the host's order id passed as extras.
        assertEquals(" Gems x", order.goodsName);
        assertEquals(6.0, order.amount, 0);
        assertEquals(60, order.count);
        assertEquals("game-1", order.extrasParams);
        // The role uploaded before buying, with level 12, is what the channel gets along with the
        // order.
        GameRoleInfo paying = Payment.getInstance().role;
        assertEquals("r42 Hero 7 Server 7 12 2", paying.gameRoleID + " " + paying.gameRoleName + " " + paying.serverID
                + " " + paying.serverName + " " + paying.gameUserLevel + " " + paying.vipLevel);

        // With willPay on, the same purchase succeeds with code 10.
        Payment.getInstance().willPay = true;
        assertEquals("code 10 pay success", host.buy());
    }

    @Test
    public void buyBeforeLoginIsRefused() throws Exception {
        Host host = new Host().init();
        assertEquals("code 2 The sdk is not inited.", host.buy());
        assertNull(Payment.getInstance().order);
    }

    @Test
    public void buyWithoutAnOrderPaysNothing() throws Exception {
        Host host = new Host().init().login();
        // Nothing answers on port 1, so no order comes back, the purchase ends with code 11 and
        // the channel never gets an order.
        Host.setParam("EVBETRA_ORDER_URL", "http://127.0.0.1:1/order");
        assertEquals("code 11 no order", host.buy());
        assertNull(Payment.getInstance().order);
    }

    @Test
    public void webPayPageShowsTheUrl() throws Exception {
        Host host = new Host();
        host.init();
        // The web pay route starts an activity; its intent is built into a WebViewActivity, whose
        // WebView is the first child of the content frame, to check the loaded URL.
        EvbeTraDuPay_Papa.getInstance().payByMSDKForMyself("http://127.0.0.1:18931/pay?order=1", 2);
        Intent intent = shadowOf(host.game).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1:18931/pay?order=1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void withoutAPayPluginATestDialogAnswers() throws Exception {
        Host host = new Host().init();
        // Without a pay plugin the pay init falls back to a dialog: positive answers code 10 with
        // a message holding the product name, neutral answers code 11.
        Host.setParam("EVBETRA_PLUGIN_2", null);
        EVBETRAPay.getInstance().init();
        CHPayParamsBean bean = new CHPayParamsBean();
        bean.setProductName("Gems");
        EVBETRAPay.getInstance().pay(bean);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> host.calls.size() > 2);
        String paid = host.calls.get(host.calls.size() - 1);
        assertTrue(paid, paid.startsWith("code 10 支付成功") && paid.contains("产品名称：Gems"));

        EVBETRAPay.getInstance().pay(bean);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Host.waitFor(() -> host.calls.size() > 3);
        assertEquals("code 11 支付失败", host.calls.get(host.calls.size() - 1));
    }
}
