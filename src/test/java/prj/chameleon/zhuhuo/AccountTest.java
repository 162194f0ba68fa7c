/*
 * Robolectric tests of the account flow through the host's channel API against the shared local
 * server: login checked by /auth, a wrong app key refused, login queued behind an unfinished init,
 * no network, channel cancel and failure, logout and exit. Each test builds a fresh Host, whose
 * calls list records every callback as "name code data", and reads the newest matching line. After
 * each test, settle waits out background threads and resetParams clears the SDK's settings field,
 * dropping any setting a test changed.
 */
package prj.chameleon.zhuhuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.evbetra.fuse.sdk.CHSYSSDK;
import com.evbetra.fuse.server.SdkServer;
import com.xsjmdcxiaomi.Platform;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private SdkServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.server();
    }

    @After
    public void resetParams() throws Exception {
        Host.settle();
        Host.resetParams();
    }

    /**
     * Scans the whole list and keeps the last match, so with repeated callbacks the newest wins;
     * null when nothing matches.
     */
    private static String last(Host host, String prefix) {
        String found = null;
        for (String call : host.calls) {
            if (call.startsWith(prefix)) {
                found = call;
            }
        }
        return found;
    }

    @Test
    public void loginIsVerifiedByTheServer() throws Exception {
        Host host = new Host().init().login();
        // The successful login's data is JSON after the "login 0 " prefix; if no such line was
        // recorded, last gives null and substring throws.
        JSONObject login = new JSONObject(last(host, "login 0 ").substring("login 0 ".length()));
        int userID = CHSYSSDK.getInstance().getLoginBean().getUserID();
        assertTrue(userID > 10000);
        assertEquals(String.valueOf(userID), login.getString("uid"));
        assertTrue(CHSYSSDK.isLogin);
        // The latest /auth request must carry the channel's login name inside its extension field.
        String extension = server.requests("/auth").get(server.requests("/auth").size() - 1).get("extension");
        assertTrue(extension.contains(login.getString("name")));
    }

    @Test
    public void loginSignedWithAnotherKeyIsRefused() throws Exception {
        Host host = new Host().init();
        // Set after init, so login is signed with a key other than the shipped one the server
        // checks with; the expected answer is code 4 with null data.
        Host.setParam("EVBETRA_APPKEY", "another key");
        host.login();
        assertEquals("login 4 null", last(host, "login"));
        assertFalse(CHSYSSDK.getInstance().getLoginBean().isSuc());
    }

    @Test
    public void loginBeforeInitHasFinishedRunsAfterIt() {
        Host host = new Host();
        // Init is not awaited: login is issued at once and must wait for it, so exactly one init
        // line comes first and the login then succeeds.
        host.api.init(host.game, false, host.cb("init"));
        host.api.login(host.game, host.cb("login"), null);
        Host.waitFor(() -> last(host, "login") != null);
        assertEquals("init 0 null", host.calls.get(0));
        assertEquals(1, host.calls.stream().filter(call -> call.startsWith("init")).count());
        assertTrue(last(host, "login").startsWith("login 0 {"));
    }

    @Test
    public void loginWithoutNetworkReportsZeroAndSendsNothing() throws Exception {
        Host host = new Host().init();
        int asked = server.requests("/auth").size();
        // With no active network the SDK answers code 0 at once, no login callback fires and the
        // /auth count stays as it was.
        shadowOf((ConnectivityManager) host.game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        host.api.login(host.game, host.cb("login"), null);
        assertEquals("code 0 The network now is unavailable", last(host, "code"));
        assertEquals(null, last(host, "login"));
        assertEquals(asked, server.requests("/auth").size());
    }

    @Test
    public void channelLoginCancelAndFailureSayTheirOwn() throws Exception {
        Host host = new Host().init().login();
        // Drives the channel's own cancel and failure notifiers after a successful login; each
        // must be reported with its own code 5 message.
        Platform.getInstance().loginNotifier.onCancel();
        Host.waitFor(() -> last(host, "login 4") != null);
        assertEquals("code 5 Login onCancel...", last(host, "code"));
        Platform.getInstance().loginNotifier.onFailed("failed", "");
        Host.waitFor(() -> "code 5 Login onFailure...".equals(last(host, "code")));
        assertEquals("code 5 Login onFailure...", last(host, "code"));
    }

    @Test
    public void logoutTellsTheHostAndForgetsTheLogin() throws Exception {
        Host host = new Host().init().login();
        host.api.logout(host.game, host.cb("logout"));
        // The logout listener that Host.login passed runs before the logout callback, which
        // answers code 22.
        assertEquals("[accountLogout, logout 22 null]", host.calls.subList(host.calls.size() - 2, host.calls.size()).toString());
        assertFalse(CHSYSSDK.getInstance().getLoginBean().isSuc());
        assertFalse(CHSYSSDK.isLogin);
        // After logout a purchase gets code 2, the same refusal PayTest expects before any login.
        assertEquals("code 2 The sdk is not inited.", host.buy());
    }

    @Test
    public void exitWithoutAChannelDialogGoesOnWithTheGame() throws Exception {
        Host host = new Host().init();
        // With no channel exit dialog the exit callback comes straight back with code 25 and
        // content 33.
        host.api.exit(host.game, host.cb("exit"));
        JSONObject exit = new JSONObject(last(host, "exit 25 ").substring("exit 25 ".length()));
        assertEquals(33, exit.getInt("content"));
    }
}
