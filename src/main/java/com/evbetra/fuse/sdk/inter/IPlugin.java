/*
 * Base of the ICH plugin interfaces; the wrappers call isSupportMethod only after confirming a
 * plugin was loaded.
 */
package com.evbetra.fuse.sdk.inter;

public interface IPlugin {
    /**
     * 当前SDK渠道插件是否支持某个接口<br/>
     */
    boolean isSupportMethod(String methodName);
}
