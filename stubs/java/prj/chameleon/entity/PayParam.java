/*
 * Stand-in for the channel-aggregation host that loads ZhuHuoChannelApi, which can't be had here.
 */
package prj.chameleon.entity;

/**
 * One purchase as the host hands it on. The host fills the public fields.
 */
public class PayParam {
    public String orderId;
    public String productID;
    public String productName;
    public int productCount;
    public int realPayMoney;
    public String payInfo;
    public String roleId;
    public String roleName;
    public String serverId;

    public String getOrderId() {
        return orderId;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductCount() {
        return productCount;
    }

    /**
     * In cents.
     */
    public int getRealPayMoney() {
        return realPayMoney;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }
}
