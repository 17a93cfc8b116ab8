/*
 * Mutable bean in which the game describes an item to buy: eleven String fields written through
 * setters and read back through getters, with no checks or conversions. Numeric values such as
 * price, buyNum and the role levels are held as text, so the code that reads the object does any
 * parsing and validation. Every field defaults to null.
 */
package com.bh.sdk;

/**
 * 游戏传入的支付商品信息
 */
public class LTProduct {
    private String productId;       //商品id
    private String productName;     //商品名称
    private String productDesc;     //商品描述
    /**
     * Held as a String, so "6.00" and "6" stay distinct and no rounding or parsing happens in this
     * class.
     */
    private String price;           //价格
    private String currencyType;    //货币类型
    /**
     * Text as well; a non-numeric value is accepted without complaint here.
     */
    private String buyNum;          //购买数量
    private String gamedDeliverUrl; //游戏发货地址
    private String currency;        //虚拟币单位
    private String extension;       //透传参数
    private String roleLv;          //角色等级
    private String roleVipLv;       //角色VIP等级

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

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getGamedDeliverUrl() {
        return gamedDeliverUrl;
    }

    public void setGamedDeliverUrl(String gamedDeliverUrl) {
        this.gamedDeliverUrl = gamedDeliverUrl;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getRoleLv() {
        return roleLv;
    }

    public void setRoleLv(String roleLv) {
        this.roleLv = roleLv;
    }

    public String getRoleVipLv() {
        return roleVipLv;
    }

    public void setRoleVipLv(String roleVipLv) {
        this.roleVipLv = roleVipLv;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, each value in single quotes; a null field prints
        // as the text null, e.g. productId='null', so unset fields stay visible in the output.
        return "LTProduct{" +
                "productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", price='" + price + '\'' +
                ", currencyType='" + currencyType + '\'' +
                ", buyNum='" + buyNum + '\'' +
                ", gamedDeliverUrl='" + gamedDeliverUrl + '\'' +
                ", currency='" + currency + '\'' +
                ", extension='" + extension + '\'' +
                ", roleLv='" + roleLv + '\'' +
                ", roleVipLv='" + roleVipLv + '\'' +
                '}';
    }
}
