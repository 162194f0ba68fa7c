/*
 * Shows a white splash screen, asks for READ_EXTERNAL_STORAGE and READ_PHONE_STATE when it is
 * created, and opens the game's own entry activity when the splash stops. The entry activity's
 * class name is read at run time from the config under the key "GYActivity".
 */
package com.evbetra.fuse.sdk;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.evbetra.fuse.sdk.utils.LogUtils;
import com.xsjmdcxiaomi.GameSplashActivity;

public class EVBETRASplashActivity extends GameSplashActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
		// The permission request is made after super.onCreate, using request code 1051.
		ActivityCompat.requestPermissions(this, permissions,1051);
	}

	@Override
	public int getBackgroundColor() {
		LogUtils.getInstance().d("----getBackgroundColor-----");
		return Color.WHITE;
	}

	@Override
	public void onSplashStop() {
		try {
            String gyActivityName = CHSYSSDK.getInstance().getEVBETRAParams().getString("GYActivity");
            Log.d("evbetra","游戏apk的主要入口是 ："+gyActivityName);
            // The class is loaded by name, so the value must be a fully qualified class name. Any
            // failure, such as a missing key or an unknown class, is only printed, and the splash
            // is not finished.
            Class<?> gyActivity = Class.forName(gyActivityName);
            Intent intent = new Intent(this, gyActivity);
            startActivity(intent);
            // Finishing takes the splash off the back stack, so pressing back in the game does not
            // return to it.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
}
