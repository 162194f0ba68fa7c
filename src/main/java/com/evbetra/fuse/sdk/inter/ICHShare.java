/*
 * Declares the share plugin contract under type key 4, taking all share input as one
 * ShareParamsBean.
 */
package com.evbetra.fuse.sdk.inter;

import com.evbetra.fuse.sdk.bean.ShareParamsBean;

public interface ICHShare extends IPlugin {
    int PLUGIN_TYPE = 4;

    void share(ShareParamsBean data);
}
