package prj.chameleon.zhuhuo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.evbetra.fuse.sdk.CHSYSSDK;
import com.evbetra.fuse.sdk.inter.ICHOverallCallInter;
import com.evbetra.fuse.sdk.utils.PhoneInfoUtil;
import com.evbetra.fuse.sdk.verify.EVBETRAParams;
import com.evbetra.fuse.server.SdkServer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prj.chameleon.GameActivity;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;

/**
 * Plays the aggregation host: the game's activity, the plug-in, the server stand-in, and what each
 * dispatcher callback got, as "name code data" lines.
 */
public class Host {
    private static SdkServer server;
    public final List<String> calls = new CopyOnWriteArrayList<>();
    public final ZhuHuoChannelApi api = new ZhuHuoChannelApi();
    public final Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();

    /**
     * One server for the whole run, checking signs with the shipped app key.
     */
    public static synchronized SdkServer server() throws Exception {
        if (server == null) {
            server = new SdkServer(CHSYSSDK.getInstance().getEVBETRAParams().getString("EVBETRA_APPKEY"));
        }
        return server;
    }

    public IDispatcherCb cb(final String name) {
        return (code, data) -> calls.add(name + " " + code + " " + data);
    }

    /**
     * Init as the host does it, waiting for its callback. The SDK's result codes are noted too, as
     * "code N message".
     */
    public Host init() throws Exception {
        api.init(game, false, cb("init"));
        Field field = CHSYSSDK.class.getDeclaredField("overallCall");
        field.setAccessible(true);
        final Object plugin = field.get(CHSYSSDK.getInstance());
        CHSYSSDK.getInstance().setOverallCall((ICHOverallCallInter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ICHOverallCallInter.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onCallResult")) {
                        calls.add("code " + args[0] + " " + args[1]);
                    }
                    return method.invoke(plugin, args);
                }));
        waitFor(() -> calls.stream().anyMatch(c -> c.startsWith("init")));
        return this;
    }

    public Host login() {
        api.login(game, cb("login"), () -> calls.add("accountLogout"));
        waitFor(() -> calls.stream().anyMatch(c -> c.startsWith("login")));
        return this;
    }

    /**
     * Buys gems as the host does; the SDK's result code for the purchase.
     */
    public String buy() {
        int before = calls.size();
        api.buy(game, gems(), cb("buy"));
        waitFor(() -> calls.size() > before);
        return calls.get(before);
    }

    /**
     * A role as the host uploads it.
     */
    public static UserUploadParam role(int actionType, int level) {
        UserUploadParam role = new UserUploadParam();
        role.actionType = actionType;
        role.serverId = "7";
        role.serverName = "Server 7";
        role.roleId = "r42";
        role.roleName = "Hero";
        role.roleLevel = level;
        role.balance = 500;
        role.vipLevel = 2;
        return role;
    }

    /**
     * A purchase as the host hands it on: 6.00 for gem60.
     */
    public static PayParam gems() {
        PayParam pay = new PayParam();
        pay.orderId = "game-1";
        pay.productID = "gem60";
        pay.productName = "60 Gems x2";
        pay.productCount = 1;
        pay.realPayMoney = 600;
        pay.roleId = "r42";
        pay.roleName = "Hero";
        pay.serverId = "7";
        return pay;
    }

    /**
     * Runs the main looper, with the SDK's background threads, until the condition holds (5 s at most).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Ends a test: waits until no other thread runs the SDK's or the channel's code, since what such a
     * thread posts to the main looper would otherwise run in the next test's setup, before its
     * application exists.
     */
    public static void settle() {
        waitFor(() -> Thread.getAllStackTraces().entrySet().stream().noneMatch(thread -> thread.getKey() != Thread.currentThread()
                && Arrays.stream(thread.getValue()).map(StackTraceElement::getClassName)
                        .anyMatch(name -> name.startsWith("com.evbetra.fuse.sdk.") || name.startsWith("com.xsjmdcxiaomi."))));
    }

    /**
     * Changes one shipped setting (null removes it) until resetParams.
     */
    public static void setParam(String key, String value) throws Exception {
        Map<String, String> map = PhoneInfoUtil.getFromAsset(RuntimeEnvironment.getApplication(), "EVBETRA_CONFIGS.ini");
        map.put(key, value);
        paramsField().set(CHSYSSDK.getInstance(), new EVBETRAParams(map));
    }

    public static void resetParams() throws Exception {
        paramsField().set(CHSYSSDK.getInstance(), null);
    }

    private static Field paramsField() throws Exception {
        Field field = CHSYSSDK.class.getDeclaredField("params");
        field.setAccessible(true);
        return field;
    }
}
