/*
 * Static helpers for assets and device facts. Asset reads share readAsset: one overload set parses
 * key=value lines into a map, and the other returns the raw text. The overloads without a context
 * use CHSYSSDK's activity, so they only work after CHSYSSDK.init. The IMEI, MAC, version and IP
 * getters catch failures; the model, Android ID and label getters do not.
 */
package com.evbetra.fuse.sdk.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.evbetra.fuse.sdk.CHSYSSDK;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Device facts and asset files. A value the device refuses to give is returned as "".
 */
public class PhoneInfoUtil {

    /**
     * The asset's key=value lines as a map, or null when it can't be read.
     */
    public static Map<String, String> getFromAsset(Context context, String name) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            // Splitting on an optional \r before \n keeps Windows line endings out of the values.
            for (String line : readAsset(context, name).split("\\r?\\n")) {
                // Only the first '=' splits, so "a=b=c" gives key a and value "b=c". eq > 0 skips
                // lines with no '=' and lines that begin with '='.
                int eq = line.indexOf('=');
                if (eq > 0) {
                    // Both sides are trimmed; when a key appears twice, the later line wins.
                    map.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
            return map;
        } catch (Exception e) {
            LogUtils.getInstance().e("asset " + name + " can't be read: " + e.getMessage());
            return null;
        }
    }

    public static Map<String, String> getFromAsset(String name) {
        // Before CHSYSSDK.init the activity is null, so this returns null through the catch above.
        return getFromAsset(CHSYSSDK.getInstance().getActivity(), name);
    }

    /**
     * The asset's whole text, or "" when there is none.
     */
    public static String getFromAssets(String name) {
        try {
            return readAsset(CHSYSSDK.getInstance().getActivity(), name);
        } catch (Exception e) {
            return "";
        }
    }

    private static String readAsset(Context context, String name) throws Exception {
        InputStream in = context.getAssets().open(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded only after all have been read, so a multi-byte character split
            // across buffers still decodes correctly.
            return out.toString("UTF-8");
        } finally {
            // The stream is closed even when reading fails.
            in.close();
        }
    }

    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without the phone permission, getDeviceId can throw SecurityException, which the
            // catch turns into "", as it does a null ID.
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMAC(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Uses the application context for the Wi-Fi service; unlike the IMEI getter, a null
            // address is returned as null.
            return wifi.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getUDID(Context context) {
        // No catch here, so whatever Settings returns, or throws, reaches the caller.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getPhoneGameVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        // The label the package manager resolves for the application, as a String.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * This device's own IPv4 address, the first one that isn't loopback; "" when it has none.
     */
    public static String getNetIp() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // The failure is logged and the method falls through to "".
            LogUtils.getInstance().e("getNetIp: " + e.getMessage());
        }
        return "";
    }
}
