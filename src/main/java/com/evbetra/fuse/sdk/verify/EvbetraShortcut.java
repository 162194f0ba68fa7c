/*
 * Publishes one dynamic launcher shortcut that opens a fixed web page through an ACTION_VIEW
 * intent. init finds the icon by looking up a drawable by name in the app's own package, builds
 * the shortcut with id "id1", and installs it as the app's dynamic shortcut list.
 */
package com.evbetra.fuse.sdk.verify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;

import java.util.Arrays;

@SuppressLint("NewApi")
public class EvbetraShortcut {

    public void init(Context context) {
        //动态显示
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1 ) { //版本不支持
            return ;
        }
        int iconId = context.getResources().getIdentifier("short_evbetra_home_page","drawable", context.getPackageName());
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        //创建点击意图
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);//设置意图的动作
        //设置意图数据
        String url = "https://portal.example/n_page/n_home_page.html";
        intent.setData(Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ShortcutInfo info = new ShortcutInfo.Builder(context, "id1")
                .setShortLabel("热游中心") // 短标题
                .setLongLabel("热游中心") // 长标题
                .setRank(0)
                .setIcon(Icon.createWithResource(context, iconId)) // 设置快捷启动图标
                .setIntent(intent)//设置意图
                .build();
        // setDynamicShortcuts replaces the whole dynamic set, so calling init again leaves this
        // single "id1" shortcut rather than adding a duplicate.
        shortcutManager.setDynamicShortcuts(Arrays.asList(info));
    }
}
