/*
 * Holds fourteen values for a floating view in a Serializable bean: thirteen strings and one
 * boolean flag. Every field is read and written only through plain accessors, with no parsing,
 * defaults or checks. Values therefore keep whatever form the caller gives them. Any field never
 * set stays null, or false for the flag.
 */
package com.zenmelin.sdk.base.bean;

import java.io.Serializable;

public class LTInitFloatViewInfo implements Serializable {

    /**
     * These entry strings start as null, since nothing in the bean supplies a default, and each
     * setter stores its argument unchanged.
     */
    private String userCenter;
    private String notice;
    private String switchAccount;
    private String logout;
    private String customer;
    private String forum;

    /**
     * agreement and scan are declared apart from the first six entries but are handled the same
     * way: plain storage with no conversion.
     */
    private String agreement;
    private String scan;

    /**
     * Layout values such as margin, topSize and spacing are kept as text, so any numeric use needs
     * parsing by the caller, which must also cope with null or non-numeric strings.
     */
    private String leftOrRight;
    private String margin;
    private String topSize;
    private String spacing;
    private String viewOrientation;
    /**
     * The only non-String field, false until set; its accessors are isUseFloatView and
     * setUseFloatView, not names built from the field name.
     */
    private boolean isUseFloatView;

    public String getUserCenter() {
        return userCenter;
    }

    public void setUserCenter(String userCenter) {
        this.userCenter = userCenter;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getSwitchAccount() {
        return switchAccount;
    }

    public void setSwitchAccount(String switchAccount) {
        this.switchAccount = switchAccount;
    }

    public String getLogout() {
        return logout;
    }

    public void setLogout(String logout) {
        this.logout = logout;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getForum() {
        return forum;
    }

    public void setForum(String forum) {
        this.forum = forum;
    }

    public String getLeftOrRight() {
        return leftOrRight;
    }

    public void setLeftOrRight(String leftOrRight) {
        this.leftOrRight = leftOrRight;
    }

    public String getMargin() {
        return margin;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public String getTopSize() {
        return topSize;
    }

    public void setTopSize(String topSize) {
        this.topSize = topSize;
    }

    public String getSpacing() {
        return spacing;
    }

    public void setSpacing(String spacing) {
        this.spacing = spacing;
    }

    public String getViewOrientation() {
        return viewOrientation;
    }

    public void setViewOrientation(String viewOrientation) {
        this.viewOrientation = viewOrientation;
    }

    public boolean isUseFloatView() {
        return isUseFloatView;
    }

    public void setUseFloatView(boolean useFloatView) {
        isUseFloatView = useFloatView;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public String getScan() {
        return scan;
    }

    public void setScan(String scan) {
        this.scan = scan;
    }

    @Override
    public String toString() {
        // Prints fields in a different order from their declaration, with agreement and scan last.
        // It wraps the boolean in quotes like the strings, and prints unset strings as null.
        return "LTInitFloatViewInfo{" +
                "userCenter='" + userCenter + '\'' +
                ", notice='" + notice + '\'' +
                ", switchAccount='" + switchAccount + '\'' +
                ", logout='" + logout + '\'' +
                ", customer='" + customer + '\'' +
                ", forum='" + forum + '\'' +
                ", leftOrRight='" + leftOrRight + '\'' +
                ", margin='" + margin + '\'' +
                ", topSize='" + topSize + '\'' +
                ", spacing='" + spacing + '\'' +
                ", viewOrientation='" + viewOrientation + '\'' +
                ", isUseFloatView='" + isUseFloatView + '\'' +
                ", agreement='" + agreement + '\'' +
                ", scan='" + scan + '\'' +
                '}';
    }
}
