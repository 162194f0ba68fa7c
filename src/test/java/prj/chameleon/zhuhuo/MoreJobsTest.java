/*
 * Tests the SDK's side jobs through the host: the update dialog driven by the version the shared
 * server advertises, the home-page shortcut made at init, the built-in dialogs that answer when no
 * user plugin is set, analytics and download calls with no plugin, the asset key=value reader, and
 * plain posts to /auth. The teardown waits out background threads, puts the server's latest
 * version back to 1.0 unforced, clears the changed settings and nulls CHVersionUpdate's cached
 * instance, so each test checks for updates afresh.
 */
package prj.chameleon.zhuhuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.evbetra.fuse.sdk.CHSYSSDK;
import com.evbetra.fuse.sdk.facilitators.CHObSDKHelper;
import com.evbetra.fuse.sdk.httpenc.EVBETRAHttp;
import com.evbetra.fuse.sdk.plugin.CHVersionUpdate;
import com.evbetra.fuse.sdk.plugin.EVBETRAAnalytics;
import com.evbetra.fuse.sdk.plugin.EVBETRADownload;
import com.evbetra.fuse.sdk.plugin.EVBETRAUser;
import com.evbetra.fuse.sdk.verify.EvbeTraVerify;
import com.evbetra.fuse.server.SdkServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {
    private SdkServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.server();
    }

    @After
    public void reset() throws Exception {
        Host.settle();
        server.setLatestVersion("1.0", false, "");
        Host.resetParams();
        CHVersionUpdate.mCHVersionUpdate = null;
    }

    /**
     * Runs the looper until some dialog shows and takes the newest; null if none appears within
     * the 5 s wait.
     */
    private static AlertDialog dialog() {
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Runs the looper until the dialog has closed, so the work the button posted has run before
     * the test checks it.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        Host.waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void forcedUpdateCannotBeCancelledAndOpensTheDownload() throws Exception {
        // Version 1.2 marked forced: the dialog must carry the forced-update title, refuse to be
        // cancelled, and open the apk address with a VIEW intent from its positive button.
        server.setLatestVersion("1.2", true, "http://127.0.0.1:18931/game-1.2.apk");
        Host host = new Host().init();
        AlertDialog dialog = dialog();
        assertEquals("强制更新", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent download = shadowOf(host.game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:18931/game-1.2.apk", download.getDataString());
    }

    @Test
    public void optionalUpdateCancelOnlyClosesTheDialog() throws Exception {
        // A newer optional version; its negative button only closes the dialog and the game keeps
        // running.
        server.setLatestVersion("1.0.1", false, "http://127.0.0.1:18931/game.apk");
        Host host = new Host().init();
        AlertDialog dialog = dialog();
        assertEquals("升级提示", shadowOf(dialog).getTitle().toString());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(host.game.isFinishing());
    }

    @Test
    public void noUpdateOrNoAnswerGivesAnEmptyBeanAndNoDialog() throws Exception {
        new Host().init();
        // With the default 1.0 the update bean says 0; then an update URL on port 1, where no
        // answer comes, must give the same empty bean and no dialog rather than an error.
        assertEquals(0, CHVersionUpdate.getInstance().updates().getIsUpdate());
        Host.setParam("EVBETRA_UPDATE_URL", "http://127.0.0.1:1/update");
        // Nulling the cached instance makes getInstance build a new checker instead of reusing the
        // one init made.
        CHVersionUpdate.mCHVersionUpdate = null;
        assertEquals(0, CHVersionUpdate.getInstance().updates().getIsUpdate());
        // A condition that never holds makes waitFor run the looper for its full 5 s, giving any
        // late dialog time to show.
        Host.waitFor(() -> false);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void initSetsTheHomePageShortcut() throws Exception {
        Host host = new Host().init();
        List<ShortcutInfo> shortcuts = host.game.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(1, shortcuts.size());
        assertEquals("id1", shortcuts.get(0).getId());
        assertEquals("热游中心", shortcuts.get(0).getShortLabel().toString());
        assertEquals(Intent.ACTION_VIEW, shortcuts.get(0).getIntent().getAction());
    }

    @Test
    public void withoutAUserPluginStandInDialogsAnswer() throws Exception {
        Host host = new Host().init();
        // Removing EVBETRA_PLUGIN_1 and re-running the user init leaves the built-in dialogs to
        // answer; isLogin is cleared so login starts from logged out.
        Host.setParam("EVBETRA_PLUGIN_1", null);
        EVBETRAUser.getInstance().init();
        CHSYSSDK.isLogin = false;

        host.api.login(host.game, host.cb("login"), null);
        // The neutral button is the failure choice: code 5, then login 4 with null data.
        click(dialog(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals("[code 5 登录失败, login 4 null]", host.calls.subList(host.calls.size() - 2, host.calls.size()).toString());

        // Logout while logged out only shows a toast, with no dialog and no callback.
        host.api.logout(host.game, host.cb("logout"));
        assertEquals("切换账号前请先登录", ShadowToast.getTextOfLatestToast());

        host.api.login(host.game, host.cb("login"), null);
        // The positive button logs in with code 4; on the later logout dialog it switches the
        // account and leaves isLogin false.
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(host.calls.contains("code 4 登录成功"));
        assertTrue(CHSYSSDK.isLogin);

        host.api.logout(host.game, host.cb("logout"));
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("code 4 切换成功", host.calls.get(host.calls.size() - 1));
        assertFalse(CHSYSSDK.isLogin);

        host.api.exit(host.game, host.cb("exit"));
        // On the exit dialog the neutral button means keep playing, answered with content 33.
        click(dialog(), DialogInterface.BUTTON_NEUTRAL);
        assertTrue(host.calls.get(host.calls.size() - 1).startsWith("exit 25 {\"msg\":\"继续游戏\",\"content\":33"));
    }

    @Test
    public void withoutAnalyticsOrDownloadPluginsEventsAreDropped() throws Exception {
        new Host().init();
        // With no analytics or download plugin, isSupport is false and the calls after it must
        // return without throwing.
        assertFalse(EVBETRAAnalytics.getInstance().isSupport("startLevel"));
        EVBETRAAnalytics.getInstance().startLevel("1-1");
        EVBETRAAnalytics.getInstance().pay(6, 1);
        assertFalse(EVBETRADownload.getInstance().isSupport("download"));
        EVBETRADownload.getInstance().download("http://127.0.0.1:18931/res.zip", true, false);
    }

    @Test
    public void helperReadsKeyValueAssets() throws Exception {
        Host host = new Host().init();
        // The helper parses the asset's key=value lines; a missing asset gives null rather than an
        // empty map.
        Map<String, String> settings = new CHObSDKHelper().init(host.game, "EVBETRA_CONFIGS.ini");
        assertEquals("1001", settings.get("EVBETRA_APPID"));
        assertNull(new CHObSDKHelper().init(host.game, "missing.ini"));
        // No config by id gives an empty string, and show(null) only logs the not-found message
        // checked below.
        assertEquals("", new CHObSDKHelper().getAssetsConfigByID(host.game));
        CHObSDKHelper.show(null);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("not found XxXxXx.ini ")));
    }

    @Test
    public void newFriendAndEmptyPostsReachTheServer() throws Exception {
        new Host().init();
        // The server's answer is returned as raw text; the second argument, not the first, arrives
        // as the nick field, with a 32-character sign.
        assertEquals("{\"state\":\"0\"}", EvbeTraVerify.new_friend("nick", "Hero"));
        List<Map<String, String>> got = server.requests("/auth");
        Map<String, String> posted = got.get(got.size() - 1);
        assertEquals("Hero", posted.get("nick"));
        assertEquals(32, posted.get("sign").length());
        // Even an empty form gets the state 0 answer.
        assertEquals("{\"state\":\"0\"}", EVBETRAHttp.httpPost(CHSYSSDK.getInstance().getAuthURL(), new HashMap<String, String>()));
    }
}
