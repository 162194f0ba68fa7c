/*
 * Declares the analytics plugin contract: level and task progress keyed by name or id, money and
 * item events, login state and level-ups. It also inherits the isSupportMethod query from IPlugin.
 */
package com.evbetra.fuse.sdk.inter;

public abstract interface ICHAnalytics extends IPlugin {
  /**
   * Type key that EVBETRAAnalytics.init passes to PluginFactory.initPlugin.
   */
  public final static int PLUGIN_TYPE = 5;

  public abstract void startLevel(String levelName);

  public abstract void failLevel(String levelName);

  public abstract void finishLevel(String levelName);

  /**
   * A task starts with an id and a type, but failTask and finishTask carry only the id, so an
   * implementer can match them to the start by taskId alone.
   */
  public abstract void startTask(String taskId, String taskType);

  public abstract void failTask(String taskId);

  public abstract void finishTask(String taskId);

  /**
   * pay carries a total amount and an item count, while buy, use and bonus carry an item name and
   * a per-item price.
   */
  public abstract void pay(double payAmount, int itemCount);

  public abstract void buy(String item, int itemCount, double itemPrice);

  public abstract void use(String item, int itemCount, double itemPrice);

  public abstract void bonus(String item, int itemCount, double itemPrice, int bonusType);

  public abstract void login(String userId);

  public abstract void logout();

  public abstract void levelup(int level);
}
