package com.evbetra.fuse.sdk.inter;

import com.evbetra.fuse.sdk.bean.CHPayParamsBean;

public abstract interface ICHPay extends IPlugin {
  /**
   * EVBETRAPay.init passes the literal 2, so this must stay 2.
   */
  public final static int PLUGIN_TYPE = 2;

  public abstract void pay(CHPayParamsBean payParams);
}
