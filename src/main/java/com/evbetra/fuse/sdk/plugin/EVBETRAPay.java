/*
 * Routes payment requests either to a test dialog or, through an order task, to the loaded pay
 * plugin. pay first asks CHSYSSDK whether payment is supported. If it is not, pay shows a dialog
 * whose confirm button reports code 10 with the order details and whose cancel button reports code
 * 11. Otherwise pay needs a loaded plugin, then builds a new PayOrderTask, registers this object
 * as its IOnPay and executes it. The task's onPay then hands the parameters to the plugin.
 * onCallback takes the same task route, but toasts the given message when no plugin exists.
 */
package com.evbetra.fuse.sdk.plugin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.evbetra.fuse.sdk.CHSYSSDK;
import com.evbetra.fuse.sdk.bean.CHPayParamsBean;
import com.evbetra.fuse.sdk.inter.ICHPay;
import com.evbetra.fuse.sdk.inter.IOnPay;
import com.evbetra.fuse.sdk.task.PayOrderTask;
import com.evbetra.fuse.sdk.utils.LogUtils;
import com.evbetra.fuse.sdk.utils.WriterLogUp;
import com.evbetra.fuse.sdk.verify.PluginFactory;

public class EVBETRAPay implements IOnPay {
  /**
   * Public and static, so other code can read or replace it directly; getInstance only fills it
   * while it is null.
   */
  public static EVBETRAPay instance;
  private ICHPay payPlugin;
  /**
   * Static slot for the latest task. executePayTast overwrites it on every payment, so the task
   * built in getInstance is never the one executed.
   */
  private static PayOrderTask orderTasks;

  public static EVBETRAPay getInstance() {
    if (instance == null) {
      instance = new EVBETRAPay();
      orderTasks = new PayOrderTask();
    }
    return instance;
  }

  public void executePayTast(CHPayParamsBean data) {
    // Each payment gets its own new task instead of reusing an earlier one.
    orderTasks = new PayOrderTask();
    try {

      LogUtils.getInstance().setTestString(3, "-----------EVBETRAPay pay()获取订单-----------");
      // The listener is set before execute so the task has this object to call onPay on.
      orderTasks.setOnPays(this);
      orderTasks.execute(data);
    } catch (Exception e) {
      LogUtils.getInstance().setTestString(4, "# " + e.getMessage());
    }
  }

  public void init()
  {
    // As in the other wrappers, a null factory result leaves payPlugin null, and a result of
    // another type throws ClassCastException here.
    this.payPlugin = (ICHPay) PluginFactory.getInstance().initPlugin(ICHPay.PLUGIN_TYPE);
  }

  public boolean isSupport(String methodName) {
    if (this.payPlugin == null)
      return false;
    LogUtils.getInstance().d("EVBETRAPay method %s:" + methodName);
    return this.payPlugin.isSupportMethod(methodName);
  }

  public void pay(final CHPayParamsBean data) {
    // The same record code is written on entry here and in onCallback, and again with an error
    // text if the order step throws.
    WriterLogUp.getInstall().recordData(52470);

    LogUtils.getInstance().d("EVBETRAPay is %s:" + CHSYSSDK.getInstance().isPaySupport("pay"));
    // When payment is not supported, the test dialog runs and the method returns without touching
    // payPlugin or any order task.
    if (!CHSYSSDK.getInstance().isPaySupport("pay")) {
      LogUtils.getInstance().d("-----------user pay()-----------");
      LogUtils.getInstance().setTestString(3, "-----------EVBETRAPay pay()-----------");
      AlertDialog.Builder builder = new AlertDialog.Builder(CHSYSSDK.getInstance().getActivity());
      builder.setTitle("测试支付");
      builder.setMessage("支付测试：请直接选择支付结果。");
      // Because the dialog is cancelable, dismissing it with back fires neither button, so no
      // result reaches onResult.
      builder.setCancelable(true);
      builder.setPositiveButton("确定支付", new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Builds the success text from every field of the payment bean; a null field is
			// concatenated as the text null.
			String toastStr = "支付成功，具体支付信息如下：" + "购买数量："
                    + data.getBuyNum() + "；购买元宝数量：" + data.getCoinNum() + "；支付金额："
                    + data.getPrice() + "；产品描述：" + data.getProductDesc() + "；产品id："
                    + data.getProductId() + "；产品名称：" + data.getProductName() + "；角色id："
                    + data.getRoleId() + "；角色名称：" + data.getRoleName() + "；区服名称："
                    + data.getServerName() + "；区服id：" + data.getServerId();
            // Code 10 goes to onResult with the full message before the toast shows.
            CHSYSSDK.getInstance().onResult(10, toastStr);
            Toast.makeText(CHSYSSDK.getInstance().getActivity(), toastStr,
                    Toast.LENGTH_SHORT).show();
            dialog.dismiss();
		}
	});
      builder.setNeutralButton("取消支付", new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			String toastStr = "支付失败";
            // Cancelling reports code 11 with a fixed message.
            CHSYSSDK.getInstance().onResult(11, toastStr);
            Toast.makeText(CHSYSSDK.getInstance().getActivity(), toastStr,
                    Toast.LENGTH_SHORT).show();
            dialog.dismiss();
		}
	});
      builder.show();
      return;
    }

    // A supported but unloaded plugin ends the call here with only a debug log and no result
    // callback.
    if (this.payPlugin == null) {
      LogUtils.getInstance().d("-----------this.payPlugin == null -----------");
      return;
    }
    LogUtils.getInstance().d("-----------user pay()-----------");
    LogUtils.getInstance().setTestString(3, "-----------EVBETRAPay pay()-----------");
    try {
      LogUtils.getInstance().e("devuser"+"============3========");
      // executePayTast catches failures inside its own try, so only an exception from creating the
      // task reaches this catch.
      getOrderID(data);
    } catch (Exception e) {
      WriterLogUp.getInstall().recordData(52470, "error-" + e.getMessage());
      LogUtils.getInstance().e("error: " + e.getMessage());
    }
  }

  public void onCallback(String toastStr, CHPayParamsBean data) {
    WriterLogUp.getInstall().recordData(52470);

    LogUtils.getInstance().d("EVBETRAPay is %s:" + CHSYSSDK.getInstance().isPaySupport("pay"));
    // Unlike pay, this path does not consult isPaySupport and goes straight to the plugin check.
    if (this.payPlugin == null) {
      LogUtils.getInstance().d("-----------this.payPlugin == null -----------");
      // The + "" turns a null toastStr into the text null instead of passing null to the toast.
      Toast.makeText(CHSYSSDK.getInstance().getActivity(), toastStr + "", Toast.LENGTH_LONG).show();
      return;
    }
    LogUtils.getInstance().d("-----------user pay()-----------");
    LogUtils.getInstance().setTestString(3, "-----------EVBETRAPay pay()-----------");
    try {
      getOrderID(data);
    } catch (Exception e) {
      WriterLogUp.getInstall().recordData(52470, "error-" + e.getMessage());
      LogUtils.getInstance().e("error: " + e.getMessage());
    }
  }

  /**
   * Just delegates to executePayTast, giving pay and onCallback one shared entry into the order
   * task.
   */
  private void getOrderID(CHPayParamsBean data) {
    executePayTast(data);
  }

  /**
   * This is the final hop from the order task to the plugin; pay and onCallback start the task
   * only after confirming payPlugin is non-null.
   */
  @Override
  public void onPay(CHPayParamsBean data) {
    this.payPlugin.pay(data);
  }
}
