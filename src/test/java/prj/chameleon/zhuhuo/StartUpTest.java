package prj.chameleon.zhuhuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.evbetra.fuse.sdk.CHSYSSDK;
import com.evbetra.fuse.sdk.EVBETRASplashActivity;
import com.evbetra.fuse.sdk.application.hookapp.AppConfig;
import com.xsjmdcxiaomi.GameSplashActivity;
import com.xsjmdcxiaomi.Sdk;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prj.chameleon.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /**
     * settle comes first, so SDK or channel threads still running finish before the next test;
     * resetParams then undoes any setParam.
     */
    @After
    public void resetParams() throws Exception {
        Host.settle();
        Host.resetParams();
    }

    @Test
    public void hostInitStartsTheChannelAndAnswersZero() throws Exception {
        Host host = new Host().init();
        // The list must hold exactly these two lines in this order: the SDK's own result from the
        // Host proxy, then the host callback with 0 and no data.
        assertEquals("[code 1 初始化成功, init 0 null]", host.calls.toString());
        assertTrue(CHSYSSDK.getInstance().isUserSupport("login"));
        assertTrue(CHSYSSDK.getInstance().isPaySupport("pay"));
        // The channel Sdk records only the last lifecycle call it got, and after init that is
        // onCreate.
        assertEquals("onCreate", Sdk.getInstance().lastCall);
    }

    @Test
    public void initWithoutProductCodeAnswersFour() throws Exception {
        // The value is empty, not null. The test expects the SDK's failure code 2 and the host's
        // code 4.
        Host.setParam("productCode", "");
        Host host = new Host().init();
        assertEquals("[code 2 初始化失败, init 4 null]", host.calls.toString());
    }

    @Test
    public void lifecycleReachesTheChannel() throws Exception {
        // Each call is checked right after it is made, because lastCall keeps only the latest one.
        Host host = new Host().init();
        host.api.onStart(host.game);
        assertEquals("onStart", Sdk.getInstance().lastCall);
        host.api.onResume(host.game);
        assertEquals("onResume", Sdk.getInstance().lastCall);
        host.api.onPause(host.game);
        assertEquals("onPause", Sdk.getInstance().lastCall);
        host.api.onStop(host.game);
        assertEquals("onStop", Sdk.getInstance().lastCall);
        host.api.onRestart(host.game);
        assertEquals("onRestart", Sdk.getInstance().lastCall);
        // Only the call reaching the channel is checked, so an empty intent and null result data
        // do.
        host.api.onNewIntent(host.game, new Intent());
        assertEquals("onNewIntent", Sdk.getInstance().lastCall);
        host.api.onActivityResult(host.game, 1, 0, null);
        assertEquals("onActivityResult", Sdk.getInstance().lastCall);
        host.api.onDestroy(host.game);
        assertEquals("onDestroy", Sdk.getInstance().lastCall);
    }

    @Test
    public void splashShowsWhiteAsksPermissionsThenStartsTheGame() {
        // setup runs onCreate, which draws the background colour and posts onSplashStop for
        // SPLASH_MILLIS later.
        EVBETRASplashActivity splash = Robolectric.buildActivity(EVBETRASplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        assertTrue(java.util.Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
        // Before the delay runs out, nothing but the permission request has been started.
        assertNull(startedActivity(splash));
        // Idling the main looper for the delay runs the posted onSplashStop, which should start
        // GameActivity and finish the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameSplashActivity.SPLASH_MILLIS));
        assertEquals(GameActivity.class.getName(), startedActivity(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithAnUnknownGameStaysOpen() throws Exception {
        // GYActivity names the game's activity class; a class that does not exist must leave the
        // splash open with nothing started.
        Host.setParam("GYActivity", "prj.chameleon.NoSuchActivity");
        EVBETRASplashActivity splash = Robolectric.buildActivity(EVBETRASplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameSplashActivity.SPLASH_MILLIS));
        assertNull(startedActivity(splash));
        assertFalse(splash.isFinishing());
    }

    /**
     * The class of the activity the splash started, passing over the permission request.
     */
    private static String startedActivity(Activity splash) {
        // getNextStartedActivity removes each intent as it reads it. Intents with an action, such
        // as the permission request, are skipped.
        for (Intent intent; (intent = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getAction() == null) {
                return intent.getComponent().getClassName();
            }
        }
        return null;
    }

    /**
     * The manifest's application registers with the SDK, and its lifecycle goes through
     * QuickChApplication to AppManager and on to the applications a hook registered.
     */
    @Test
    public void applicationLifecycleReachesRegisteredApplications() {
        // The application Robolectric builds from the manifest must be the very object the SDK
        // holds.
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, CHSYSSDK.getInstance().getApplication());
        final int[] lowMemory = {0};
        // The anonymous Application is never attached; it only counts the onLowMemory calls passed
        // on to it.
        new AppConfig().addApplication(new Application() {
            @Override
            public void onLowMemory() {
                lowMemory[0]++;
            }
        });
        // The host application's onLowMemory must reach the registered one exactly once.
        app.onLowMemory();
        assertEquals(1, lowMemory[0]);
    }
}
