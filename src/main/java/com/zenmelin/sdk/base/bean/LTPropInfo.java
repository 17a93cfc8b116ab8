/*
 * Holds one prop record as strings and builds it from JSON through praseToPropInfo. The parser
 * reads propId, propName, propPrice, propFile and packId from keys of the same names via
 * LTSDKUtils.getJsonString. The props field has accessors only and is not filled by the parser.
 */
package com.zenmelin.sdk.base.bean;

import com.zenmelin.sdk.base.utils.LTSDKUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class LTPropInfo implements Serializable {
    private String props;
    private String propId;
    private String propName;
    /**
     * The price is kept as text; no number conversion happens here.
     */
    private String propPrice;
    private String propFile;
    private String packId;

    public String getProps() {
        return props;
    }

    public void setProps(String props) {
        this.props = props;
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

    public String getPropPrice() {
        return propPrice;
    }

    public void setPropPrice(String propPrice) {
        this.propPrice = propPrice;
    }

    public String getPropFile() {
        return propFile;
    }

    public void setPropFile(String propFile) {
        this.propFile = propFile;
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    /**
     * Returns the filled bean, or null if any read throws JSONException. In that case the stack
     * trace is printed and fields already read are dropped with the partial object, so callers
     * must check for null.
     */
    public static LTPropInfo praseToPropInfo(JSONObject jObject) {
        LTPropInfo info = new LTPropInfo();
        try {
            info.propId = LTSDKUtils.getJsonString(jObject, "propId");
            info.propName = LTSDKUtils.getJsonString(jObject, "propName");
            info.propPrice = LTSDKUtils.getJsonString(jObject, "propPrice");
            info.propFile = LTSDKUtils.getJsonString(jObject, "propFile");
            info.packId = LTSDKUtils.getJsonString(jObject, "packId");
            return info;

        } catch (JSONException e) {

            e.printStackTrace();

        }
        return null;
    }
}
