/*
 * Wraps the analytics plugin that PluginFactory returns for the analytics type key and forwards
 * each game event to it unchanged. A lazily created singleton holds the plugin reference. init
 * must run before any event call: until then, or when the factory returns null, every forwarding
 * method does nothing and isSupport reports false. Each forwarding method logs a debug line and a
 * level-3 test string, then delegates with the same arguments. failLevel is the one exception,
 * delegating before it logs.
 */
package com.evbetra.fuse.sdk.plugin;

import com.evbetra.fuse.sdk.inter.ICHAnalytics;
import com.evbetra.fuse.sdk.utils.LogUtils;
import com.evbetra.fuse.sdk.verify.PluginFactory;

public class EVBETRAAnalytics {
	/**
	 * Once created, the instance lives for the rest of the process; nothing here resets it.
	 */
	private static EVBETRAAnalytics instance;
	/**
	 * Null until init gets a plugin; every method below tests it before use.
	 */
	private ICHAnalytics analyticsPlugin;

	private EVBETRAAnalytics() {
	}

	/**
	 * Creates the single instance on the first call; its plugin stays null until init is called on
	 * it.
	 */
	public static EVBETRAAnalytics getInstance() {
		if (instance == null) {
			instance = new EVBETRAAnalytics();
		}
		return instance;
	}

	/**
	 * A null result leaves the wrapper inert; a non-ICHAnalytics result throws ClassCastException
	 * here.
	 */
	public void init() {
		// Calling init again replaces the stored reference with whatever the factory returns that
		// time.
		analyticsPlugin = (ICHAnalytics) PluginFactory.getInstance().initPlugin(
				ICHAnalytics.PLUGIN_TYPE);
	}

	/**
	 * Returns false instead of throwing when no plugin is loaded, so callers can probe support
	 * before or without init.
	 */
	public boolean isSupport(String methodName) {
		if (analyticsPlugin == null) {
			return false;
		}
		return analyticsPlugin.isSupportMethod(methodName);
	}

	public void startLevel(String levelName) {
		if (analyticsPlugin != null) {
			LogUtils.getInstance().d("-----------user startLevel()-----------");
			LogUtils.getInstance().setTestString(3,"-----------EVBETRAAnalytics startLevel()-----------");
			analyticsPlugin.startLevel(levelName);
		}
	}

	public void failLevel(String levelName) {
		if (analyticsPlugin != null) {
			// Unlike the other methods, the plugin call comes before the log lines, so an
			// exception from the plugin skips both of them.
			analyticsPlugin.failLevel(levelName);
			LogUtils.getInstance().d("-----------user failLevel()-----------");
			LogUtils.getInstance().setTestString(3,"-----------EVBETRAAnalytics failLevel()-----------");
		}
	}

	public void finishLevel(String levelName) {
		if (analyticsPlugin != null) {
			LogUtils.getInstance().d("-----------user finishLevel()-----------");
			LogUtils.getInstance().setTestString(3,"-----------EVBETRAAnalytics finishLevel()-----------");
			analyticsPlugin.finishLevel(levelName);
		}
	}

	/**
	 * The parameter named type becomes the interface's taskType argument.
	 */
	public void startTask(String taskId, String type) {
		if (analyticsPlugin != null) {
			LogUtils.getInstance().d("-----------user startTask()-----------");
			LogUtils.getInstance().setTestString(3,"-----------EVBETRAAnalytics startTask()-----------");
			analyticsPlugin.startTask(taskId, type);
		}
	}

	public void failTask(String taskId) {
		if (analyticsPlugin != null) {
			LogUtils.getInstance().d("-----------user failTask()-----------");
			LogUtils.getInstance().setTestString(3,"-----------EVBETRAAnalytics failTask()-----------");
			analyticsPlugin.failTask(taskId);
		}
	}

	public void finishTask(String taskId) {
		if (analyticsPlugin != null) {
			LogUtils.getInstance().d("-----------user finishTask()-----------");
			LogUtils.getInstance().setTestString(3,"-----------EVBETRAAnalytics finishTask()-----------");
			analyticsPlugin.finishTask(taskId);
		}
	}

	/**
	 * Amount and count pass through without range checks, so zero or negative values reach the
	 * plugin as given.
	 */
	public void pay(double payAmount, int itemCount) {
		if (analyticsPlugin != null) {
			LogUtils.getInstance().d("-----------user pay()-----------");
			LogUtils.getInstance().setTestString(3,"-----------EVBETRAAnalytics pay()-----------");
			analyticsPlugin.pay(payAmount, itemCount);
		}
	}

	public void buy(String item, int itemCount, double itemPrice) {
		if (analyticsPlugin != null) {
			LogUtils.getInstance().d("-----------user buy()-----------");
			LogUtils.getInstance().setTestString(3,"-----------EVBETRAAnalytics buy()-----------");
			analyticsPlugin.buy(item, itemCount, itemPrice);
		}
	}

	public void use(String item, int itemCount, double itemPrice) {
		if (analyticsPlugin != null) {
			LogUtils.getInstance().d("-----------user use()-----------");
			LogUtils.getInstance().setTestString(3,"-----------EVBETRAAnalytics use()-----------");
			analyticsPlugin.use(item, itemCount, itemPrice);
		}
	}

	/**
	 * bonusType is forwarded untouched; its values are not interpreted here.
	 */
	public void bonus(String item, int itemCount, double itemPrice,
			int bonusType) {
		if (analyticsPlugin != null) {
			LogUtils.getInstance().d("-----------user bonus()-----------");
			LogUtils.getInstance().setTestString(3,"-----------EVBETRAAnalytics bonus()-----------");
			analyticsPlugin.bonus(item, itemCount, itemPrice, bonusType);
		}
	}

	/**
	 * The only check here is on the plugin, so a null userId is forwarded as is.
	 */
	public void login(String userId) {
		if (analyticsPlugin != null) {
			LogUtils.getInstance().d("-----------user login()-----------");
			LogUtils.getInstance().setTestString(3,"-----------EVBETRAAnalytics login()-----------");
			analyticsPlugin.login(userId);
		}
	}

	public void logout() {
		if (analyticsPlugin != null) {
			LogUtils.getInstance().d("-----------user logout()-----------");
			LogUtils.getInstance().setTestString(3,"-----------EVBETRAAnalytics logout()-----------");
			analyticsPlugin.logout();
		}
	}

	/**
	 * The level is forwarded as an int without validation.
	 */
	public void levelup(int level) {
		if (analyticsPlugin != null) {
			LogUtils.getInstance().d("-----------user levelup()-----------");
			LogUtils.getInstance().setTestString(3,"-----------EVBETRAAnalytics levelup()-----------");
			analyticsPlugin.levelup(level);
		}
	}
}
