package com.evbetra.fuse.sdk.inter;

import com.evbetra.fuse.sdk.bean.CHPayParamsBean;

public abstract interface ICHPay extends IPlugin {
  /**
   * Type key that EVBETRAPay.init passes to PluginFactory.initPlugin.
   */
  public final static int PLUGIN_TYPE = 2;

  public abstract void pay(CHPayParamsBean payParams);
}
