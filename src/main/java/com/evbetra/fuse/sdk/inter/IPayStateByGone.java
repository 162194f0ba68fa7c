/*
 * Declares three payment outcome callbacks: success with the payment parameters, failure with an
 * untyped result, and a caught exception.
 */
package com.evbetra.fuse.sdk.inter;

import com.evbetra.fuse.sdk.bean.CHPayParamsBean;

public interface IPayStateByGone {
    public void getPayResultBySuc(CHPayParamsBean payParams);

    public void getPayResultByFailed(Object result);

    public void getPayResultByErrCatch(Exception exception);
}
