/*
 * Stand-in for the channel-aggregation host that loads ZhuHuoChannelApi, which can't be had here.
 */
package prj.chameleon;

import android.app.Activity;

/**
 * Stands for the game itself: the splash starts it, and the host drives the plug-in from it.
 */
public class GameActivity extends Activity {
}
