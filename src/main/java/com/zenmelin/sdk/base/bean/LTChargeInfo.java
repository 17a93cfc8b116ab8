/*
 * Holds the details of one charge order and builds them from a server JSON response.
 * praseToChargeInfo takes propId, currencyType and the QR-payment flag from the caller and reads
 * the rest from the JSON, keeping any server currencyType over the caller's. Getters and setters
 * let other code read or change the fields afterwards. Because channelData is transient,
 * writeObject and readObject carry it as JSON text after the default fields, so the two methods
 * must write and read in the same order.
 */
package com.zenmelin.sdk.base.bean;

import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class LTChargeInfo implements Serializable {
    private String orderId;         //服务端生成的唯一订单号
    private String synAddr;         //用于同步服务端的信息
    private String chargeType;      //充值类型，交易类型
    private String currencyType;    //用于区分不同付费类型用，微信或支付宝
    private String currencyPrice;   //价格(单位货币)
    private String combinePrice;    //组合价格
    private String propId;          //道具id
    private String propName;        //道具名称
    private String propCount;       //道具数量
    private String propDes;         //道具描述
    private String virtualCoinUnit; //虚拟货币价格单位
    private String virtualCoin;     //虚拟货币价格
    /**
     * Default serialization skips this transient field, so writeObject stores its JSON text and
     * readObject rebuilds it. A serialized copy therefore keeps this data only through those two
     * methods.
     */
    private transient JSONObject channelData; //渠道上的充值信息。

    /**
     * -1 means the count is unknown. The parser also sets -1 when hisBillTimes is absent or empty.
     */
    private int    paymentNum=-1;       //用户的充值次数
    private String otherOrderid;    //三方的订单号
    private String otherPrice;      //三方的价格
    private String othercCurrencyType; //三方的货币类型

    private boolean isShowAgeSetting;         //是否显示年龄设置 1是
    private boolean isQRCodePayment;          //是否二维码支付

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSynAddr() {
        return synAddr;
    }

    public void setSynAddr(String synAddr) {
        this.synAddr = synAddr;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getCurrencyPrice() {
        return currencyPrice;
    }

    public void setCurrencyPrice(String currencyPrice) {
        this.currencyPrice = currencyPrice;
    }

    public String getCombinePrice() {
        return combinePrice;
    }

    public void setCombinePrice(String combinePrice) {
        this.combinePrice = combinePrice;
    }

    public String getPropId() {
        return propId;
    }

    public void setPropId(String propId) {
        this.propId = propId;
    }

    public String getPropName() {
        return propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public String getPropCount() {
        return propCount;
    }

    public void setPropCount(String propCount) {
        this.propCount = propCount;
    }

    public String getPropDes() {
        return propDes;
    }

    public void setPropDes(String propDes) {
        this.propDes = propDes;
    }

    public String getVirtualCoinUnit() {
        return virtualCoinUnit;
    }

    public void setVirtualCoinUnit(String virtualCoinUnit) {
        this.virtualCoinUnit = virtualCoinUnit;
    }

    public String getVirtualCoin() {
        return virtualCoin;
    }

    public void setVirtualCoin(String virtualCoin) {
        this.virtualCoin = virtualCoin;
    }

    public JSONObject getChannelData() {
        return channelData;
    }

    public void setChannelData(JSONObject channelData) {
        this.channelData = channelData;
    }

    /**
     * The default fields are written first, then one extra object: the JSON text, or null when
     * channelData is unset. readObject reads back in exactly this order, so any extra field added
     * here must also be read there at the same position.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(channelData == null ? null : channelData.toString());
    }

    /**
     * The default fields are restored first, then the one extra string written by writeObject. A
     * null string leaves channelData null, and any other string is parsed back into a JSONObject.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String data = (String) in.readObject();
        try {
            channelData = data == null ? null : new JSONObject(data);
        } catch (JSONException e) {
            // readObject may only throw IOException or ClassNotFoundException, so malformed JSON
            // text is wrapped in an IOException that carries the original message.
            throw new IOException(e.toString());
        }
    }

    /**
     * orderId, currencyPrice, chargeType, combinePrice and the object "data" are required; if any
     * is missing, null is returned. Only JSONException is caught, so a non-numeric hisBillTimes
     * throws NumberFormatException to the caller.
     */
    public static LTChargeInfo praseToChargeInfo(String propId,String currencyType,boolean paymentType,JSONObject jObject){
        // The instance is built in place, field by field. If any required read throws, this partly
        // filled object is dropped and the caller gets null.
        LTChargeInfo info = new LTChargeInfo();
        try {
            //道具编号Id
            info.propId = propId;
            info.currencyType = currencyType;
            // getString throws JSONException when the key is absent, and that jumps to the catch
            // below. So propId and currencyType being set first does not help the caller on
            // failure.
            info.orderId = jObject.getString("orderId");
            // synAddr is always reset to empty here; the server value is not read.
            info.synAddr = "";
            info.currencyPrice = jObject.getString("currencyPrice");
            info.chargeType = jObject.getString("chargeType");
            info.combinePrice = jObject.getString("combinePrice");
            // propCount and propName are optional; when the key is absent the field stays null.
            if(jObject.has("propCount"))
                info.propCount = jObject.getString("propCount");
            if(jObject.has("propName"))
                info.propName = jObject.getString("propName");

            // When the server sends currencyType, it overrides the argument given by the caller.
            if(jObject.has("currencyType"))
                info.currencyType = jObject.getString("currencyType");

            // The flag comes only from the caller's argument and is never read from the JSON.
            info.setQRCodePayment(paymentType);
            String paymentNum = null;
            if(jObject.has("hisBillTimes")){
                paymentNum = jObject.getString("hisBillTimes");
            }

            // For example, an absent or "" value gives -1, and "3" gives 3.
            if(LTSDKUtils.isEmpty(paymentNum)){
                info.paymentNum = -1;
            }else {
                info.paymentNum = Integer.parseInt(paymentNum);
            }

            // "data" must be a JSON object; a string or missing value makes the whole parse return
            // null.
            info.channelData = jObject.getJSONObject("data");

            //通过服务器判断是否显示年龄设置
            if(jObject.has("ageSettingFlag"))
            {
                String ageSettingFlag =  jObject.getString("ageSettingFlag");
                // Only the exact string "1" turns this on. Any other value leaves it false.
                if(ageSettingFlag.equals("1"))
                {
                    info.isShowAgeSetting  = true;
                }
            }
        } catch (JSONException e) {
            // Every JSONException from a missing required key or a non-object "data" lands here.
            // It is printed, logged under the LTBaseSDKLog tag, and the method returns null
            // instead of a partial object.
            e.printStackTrace();
            Logs.i("LTBaseSDKLog","praseToChargeInfo is error , e == "+e);
            return null;
        }
        return info;
    }

    @Override
    public String toString() {
        // The text lists most fields but leaves out otherPrice and othercCurrencyType. channelData
        // is shown through its own toString.
        return " LTChargeInfo = { orderId : "+orderId +" synAddr : "+ synAddr + " chargeType : " +chargeType
                + " currencyType : " +currencyType+ " currencyPrice : "+currencyPrice+ " combinePrice : "+combinePrice
                + " propId : "+propId + " propName : "+propName+ " propCount : "+propCount+ " propDes : "+ propDes
                + " virtualCoinUnit : " +virtualCoinUnit+ " virtualCoin : "+virtualCoin + " channelData : "+channelData.toString()
                + " otherOrderid : "+otherOrderid + " paymentNum : "+paymentNum
                + " isShowAgeSetting: "+isShowAgeSetting+ " isQRCodePayment:"+isQRCodePayment +"}";
    }

    public int getPaymentNum() {
        return paymentNum;
    }

    public void setPaymentNum(int paymentNum) {
        this.paymentNum = paymentNum;
    }

    public String getOtherOrderid() {
        return otherOrderid;
    }

    public void setOtherOrderid(String otherOrderid) {
        this.otherOrderid = otherOrderid;
    }

    public String getOtherPrice() {
        return otherPrice;
    }

    public void setOtherPrice(String otherPrice) {
        this.otherPrice = otherPrice;
    }

    public String getOthercCurrencyType() {
        return othercCurrencyType;
    }

    public void setOthercCurrencyType(String othercCurrencyType) {
        this.othercCurrencyType = othercCurrencyType;
    }

    public boolean isShowAgeSetting() {
        return isShowAgeSetting;
    }

    /**
     * The parser sets this to true only for ageSettingFlag "1". Callers can still change it
     * afterwards with this setter.
     */
    public void setShowAgeSetting(boolean showAgeSetting) {
        isShowAgeSetting = showAgeSetting;
    }

    public boolean isQRCodePayment() {
        return isQRCodePayment;
    }

    /**
     * praseToChargeInfo calls this with its paymentType argument, so true marks the order as a
     * QR-code payment.
     */
    public void setQRCodePayment(boolean paymentType) {
        isQRCodePayment = paymentType;
    }
}
