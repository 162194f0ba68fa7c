/*
 * Declares four boolean request hooks: a general request, and ones for level, time length and log.
 */
package com.evbetra.fuse.sdk.inter;

public interface ICHSYSRequestUpListener {
    boolean request();
    boolean requestLevel();
    boolean requestTimeLength();
    boolean requestLog();
}
