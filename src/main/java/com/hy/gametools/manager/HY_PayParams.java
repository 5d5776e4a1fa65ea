/*
 * Order details the game passes to HY_GameProxy.startPay. HttpUtils.getPayInfoRequest reads
 * amount, productId, productName and gameOrderId through their getters. exchange, body, orderId,
 * callBackUrl and appExtInfo have setters only, and no getter exists for them.
 */
package com.hy.gametools.manager;

public class HY_PayParams {
    /**
     * Sent as its decimal string in the Amount form field; 0 if never set.
     */
    private int amount;
    private int exchange;
    private String productId;
    private String productName;
    private String body;
    private String gameOrderId;
    private String orderId;
    private String callBackUrl;
    private String appExtInfo;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setExchange(int exchange) {
        this.exchange = exchange;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public void setAppExtInfo(String appExtInfo) {
        this.appExtInfo = appExtInfo;
    }
}
