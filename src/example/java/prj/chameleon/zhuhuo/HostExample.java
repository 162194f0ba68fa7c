package prj.chameleon.zhuhuo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evbetra.fuse.sdk.EVBETRASplashActivity;
import com.evbetra.fuse.server.SdkServer;
import com.xsjmdcxiaomi.GameSplashActivity;
import com.xsjmdcxiaomi.Payment;
import com.xsjmdcxiaomi.entity.OrderInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;


/**
 * The example: does the aggregation host's part under Robolectric, with the server stand-in, and
 * prints (after ">>>") what each dispatcher callback and the server get, among the SDK's log.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        // Routes Robolectric's shadowed android.util.Log output to stdout, so the SDK's log lines
        // appear between the ">>>" lines.
        ShadowLog.stream = System.out;
        SdkServer server = Host.server();

        EVBETRASplashActivity splash = Robolectric.buildActivity(EVBETRASplashActivity.class).setup().get();
        // Moves the main looper's clock forward by the splash delay, so whatever the splash posted
        // for that delay runs first; with nothing started, getNextStartedActivity returns null and
        // the next line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameSplashActivity.SPLASH_MILLIS));
        Intent started = shadowOf(splash).getNextStartedActivity();
        print("splash started " + started.getComponent().getClassName());

        Host host = new Host();
        host.init();
        host.login();

        // Integer division gives levels 10 + 0, 10 + 0 and 10 + 1, so action types 1, 2 and 3
        // report levels 10, 10 and 11.
        for (int actionType = 1; actionType <= 3; actionType++) {
            host.api.uploadUserData(host.game, Host.role(actionType, 10 + actionType / 3));
        }
        // Continues only once the server holds at least one level report and at least two role
        // reports.
        Host.waitFor(() -> server.requests("/stats/reportLevel").size() > 0
                && server.requests("/stats/reportRole").size() >= 2);

        host.buy();
        // Reads the order and role that the channel's Payment singleton kept from the purchase
        // that host.buy started.
        OrderInfo order = Payment.getInstance().order;
        print("the channel got order " + order.cpOrderID + " goods " + order.goodsID + " \"" + order.goodsName
                + "\" amount " + order.amount + " count " + order.count + " for role "
                + Payment.getInstance().role.gameRoleName + " VIP " + Payment.getInstance().role.vipLevel);

        host.api.logout(host.game, host.cb("logout"));
        host.api.exit(host.game, host.cb("exit"));
        // Logout and exit are followed by a wait for at least two log reports on the server.
        Host.waitFor(() -> server.requests("/stats/reportLog").size() >= 2);

        for (String call : host.calls) {
            print(call);
        }
        // The fixed path order groups the output by endpoint, with requests in the order the
        // server recorded them.
        for (String path : new String[] {"/auth", "/order", "/stats/reportRole", "/stats/reportLevel",
                "/stats/reportDuration", "/stats/reportLog"}) {
            for (Object request : server.requests(path)) {
                print("server got " + path + " " + request);
            }
        }
    }

    private static void print(String line) {
        System.out.println(">>> " + line);
    }
}
