/*
 * Declares the push plugin contract under type key 3. It covers starting and stopping push, adding
 * and removing tags and aliases, and scheduling a notification passed as a string.
 */
package com.evbetra.fuse.sdk.inter;

public abstract interface ICHPush extends IPlugin {
  public final static int PLUGIN_TYPE = 3;

  public abstract void startPush();

  public abstract void stopPush();

  public abstract void addTags(String... tags);

  public abstract void removeTags(String... tags);

  public abstract void addAlias(String alias);

  public abstract void removeAlias(String alias);

  public abstract void scheduleNotification(String notification);
}
