/*
 * Tests what the SDK reports to the shared server's stats paths: role data for each action type,
 * play time from entering to a confirmed exit, and event log records carrying the user id. next
 * counts a path's requests, runs the action and returns the first request past that count; record
 * waits for the log record with a given infoTx. Each test ends by waiting out background threads.
 */
package prj.chameleon.zhuhuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evbetra.fuse.sdk.CHSYSSDK;
import com.evbetra.fuse.sdk.utils.WriterLogUp;
import com.evbetra.fuse.server.SdkServer;
import com.xsjmdcxiaomi.User;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    private SdkServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.server();
    }

    @After
    public void settle() {
        Host.settle();
    }

    /**
     * The next request the server gets on a path.
     */
    private Map<String, String> next(String path, Runnable action) {
        // The same list is read again after the action, so it must be the server's live list,
        // growing as requests arrive.
        List<Map<String, String>> got = server.requests(path);
        int before = got.size();
        action.run();
        Host.waitFor(() -> got.size() > before);
        // The first request after the action; if none came within the 5 s wait, get throws.
        return got.get(before);
    }

    private Map<String, String> record(String infoTx) {
        Host.waitFor(() -> server.requests("/stats/reportLog").stream().anyMatch(r -> infoTx.equals(r.get("infoTx"))));
        // Matching by infoTx finds the record whatever other log requests arrive around it.
        return server.requests("/stats/reportLog").stream().filter(r -> infoTx.equals(r.get("infoTx"))).findFirst().get();
    }

    @Test
    public void roleDataReachesTheStatsServerAndTheChannel() throws Exception {
        Host host = new Host().init().login();
        // Action 1, entering the game, is reported as dataType 3 with the role's fields and the
        // login's uid, and the channel is not told a role was created.
        Map<String, String> entered = next("/stats/reportRole", () -> host.api.uploadUserData(host.game, Host.role(1, 10)));
        assertEquals("3 r42 Hero 7 Server 7 10 500 2", entered.get("dataType") + " " + entered.get("roleID") + " "
                + entered.get("roleName") + " " + entered.get("serverID") + " " + entered.get("serverName") + " "
                + entered.get("roleLevel") + " " + entered.get("moneyNum") + " " + entered.get("vip"));
        assertEquals(String.valueOf(CHSYSSDK.getInstance().getLoginBean().getUserID()), entered.get("uid"));
        assertFalse(User.getInstance().createRole);

        // Action 2 is sent as dataType 2 and marks the channel's role as created.
        Map<String, String> created = next("/stats/reportRole", () -> host.api.uploadUserData(host.game, Host.role(2, 10)));
        assertEquals("2", created.get("dataType"));
        assertTrue(User.getInstance().createRole);
        assertEquals("Hero", User.getInstance().roleInfo.gameRoleName);

        // Action 3, a level-up, goes to reportLevel as dataType 4 with the new level; the
        // channel's role takes level 11 and createRole is cleared.
        Map<String, String> levelUp = next("/stats/reportLevel", () -> host.api.uploadUserData(host.game, Host.role(3, 11)));
        assertEquals("4 11", levelUp.get("dataType") + " " + levelUp.get("roleLevel"));
        assertFalse(User.getInstance().createRole);
        assertEquals("11", User.getInstance().roleInfo.gameUserLevel);

        int roles = server.requests("/stats/reportRole").size();
        // Action 4 sends no role report; the full 5 s wait gives any such request time to arrive.
        host.api.uploadUserData(host.game, Host.role(4, 11));
        Host.waitFor(() -> false);
        assertEquals(roles, server.requests("/stats/reportRole").size());
    }

    @Test
    public void playTimeRunsFromEnteringToConfirmedExit() throws Exception {
        Host host = new Host().init();
        // Entering starts the clock and reports type 1 with 0; after sleeping 1100 ms the
        // confirmed quit must report type 3 with 1, so time is counted in whole seconds.
        Map<String, String> start = next("/stats/reportDuration", () -> host.api.uploadUserData(host.game, Host.role(1, 10)));
        assertEquals("1 0", start.get("type") + " " + start.get("time"));
        Thread.sleep(1100);
        host.api.exit(host.game, host.cb("exit"));
        List<Map<String, String>> roles = server.requests("/stats/reportRole");
        int before = roles.size();
        Map<String, String> end = next("/stats/reportDuration", () -> CHSYSSDK.getInstance().onAffirmQuit());
        assertEquals("3 1", end.get("type") + " " + end.get("time"));
        assertTrue(host.calls.get(host.calls.size() - 1).startsWith("exit 25 {\"msg\":\"退出游戏\",\"content\":32"));
        // The quit must also send a role report with dataType 5, looked for only among requests
        // after the exit call.
        BooleanSupplier quitReported = () -> roles.stream().skip(before).anyMatch(r -> "5".equals(r.get("dataType")));
        Host.waitFor(quitReported);
        assertTrue(quitReported.getAsBoolean());
    }

    @Test
    public void eventRecordsCarryTheVerifiedUser() throws Exception {
        Host host = new Host().init();
        // Logged out, a record carries uid 0; after login it carries the verified user id, and a
        // message is joined to the id with a colon, as in "7002:boss".
        host.api.logout(host.game, host.cb("logout"));
        WriterLogUp.getInstall().recordData(7001);
        assertEquals("0", record("7001").get("uid"));
        host.login();
        WriterLogUp.getInstall().recordData(7002, "boss");
        assertEquals(String.valueOf(CHSYSSDK.getInstance().getLoginBean().getUserID()), record("7002:boss").get("uid"));
    }
}
