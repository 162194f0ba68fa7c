/*
 * Opens a payment page by starting WebViewActivity with a URL and a payment type; the other two
 * payment methods have empty bodies. The singleton pairs a ThreadLocal marker with a synchronized
 * block, so each thread takes the lock only on its first getInstance() call.
 */
package com.evbetra.fuse.sdk.plugin;

import android.content.Intent;

import com.evbetra.fuse.sdk.CHSYSSDK;
import com.evbetra.fuse.sdk.bean.CHPayParamsBean;
import com.evbetra.fuse.sdk.view.WebViewActivity;

/**
 * 获取渠道支付方式
 */

public class EvbeTraDuPay_Papa {
	/**
	 * Per-thread marker: it is non-null once the current thread has passed through createInstance.
	 * The stored value is the ThreadLocal itself, and only its non-nullness is checked.
	 */
	private static final ThreadLocal perThreadInstance = new ThreadLocal();
	private static EvbeTraDuPay_Papa instance;
	
	/**
	 * 私有构造方法
	 */
	private EvbeTraDuPay_Papa(){
		
	}
	
	/**
	 * 初始化，获取实例
	 * @return
	 */
	public static EvbeTraDuPay_Papa getInstance(){
		// Later calls on the same thread skip createInstance and its lock and return the shared
		// instance directly.
		if(perThreadInstance.get() == null){
		    createInstance();   
		}
		return instance;   
		
 	}  

	private static final void createInstance(){
		 synchronized(EvbeTraDuPay_Papa.class){   
		     if(instance == null){   
		         instance = new EvbeTraDuPay_Papa();   
		     }  
		}  
		 perThreadInstance.set(perThreadInstance);   
	}
	
	/**
	 * 自行支付，与第三方无关
	 * @param data 支付参数
	 * @param url 支付地址
	 */
	public void payByMSDKForMyself(CHPayParamsBean data,String  url) {
	}
	
	/**
	 * 走拼接路线，与第三方安全相关
	 * @param url 支付地址
	 * @param type 设置支付类型
	 */
	
	public void payByMSDKForMyself(String url,int type) {
		// FLAG_ACTIVITY_NEW_TASK is set on the intent. WebViewActivity receives the URL under the
		// extra key "urlMSDK" and the payment type under "type".
		Intent intent = new Intent(CHSYSSDK.getInstance().getActivity(),
				WebViewActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("urlMSDK", url);
		intent.putExtra("type", type);
		CHSYSSDK.getInstance().getActivity().startActivity(intent);
	}
	
	/** 
	 * 其他支付
	 */

	public void payByMSDKForOthers() {

	}
}
