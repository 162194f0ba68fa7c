/*
 * Declares no fields, constructors or methods of its own.
 */
package com.evbetra.fuse.sdk.bean;

public class ShareParamsBean {
}
