package com.evbetra.fuse.sdk.inter;

import com.evbetra.fuse.sdk.bean.CHPayParamsBean;

/**
 * EVBETRAPay registers itself through this interface with PayOrderTask.setOnPays before executing
 * the task.
 */
public abstract interface IOnPay {
  public abstract void onPay(CHPayParamsBean payParams);
}
