/*
 * Stand-in for the channel's platform SDK (sign-in, billing, splash), which can't be had here.
 */
package com.xsjmdcxiaomi;

import android.app.Activity;

import com.xsjmdcxiaomi.entity.GameRoleInfo;
import com.xsjmdcxiaomi.entity.UserInfo;

import java.util.UUID;

/**
 * Login signs in a new user at once; the last role data is kept for a test to read.
 */
public class User {
    private static final User INSTANCE = new User();
    public GameRoleInfo roleInfo;
    public boolean createRole;

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        String uid = UUID.randomUUID().toString().substring(0, 8);
        Platform.getInstance().loginNotifier.onSuccess(new UserInfo(uid, "player_" + uid, UUID.randomUUID().toString()));
    }

    public void logout(Activity activity) {
        Platform.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean createRole) {
        this.roleInfo = info;
        this.createRole = createRole;
    }
}
