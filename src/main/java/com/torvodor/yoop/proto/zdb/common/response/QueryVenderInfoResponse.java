/*
 * Carries one vender's profile as thirteen flat fields: name, address and area; contact and
 * manager names with their mobile numbers; a picture URL; the saler's name and id; and status,
 * venderId and source codes. The class has no logic, and every getter returns what its setter
 * stored. Int fields default to 0 and String fields to null, so an absent value cannot be told
 * apart from a real 0 or an empty reply.
 */
package com.torvodor.yoop.proto.zdb.common.response;

import com.lib.proto.YoopResponse;

public class QueryVenderInfoResponse extends YoopResponse {

    private String address;

    private String areaName;

    private String contact;

    private String contactMobile;

    private String manager;

    private String managerMobile;

    private String picUrl;

    private String saler;

    /**
     * Pairs with saler, which holds the name as a separate String. Keeping the id and the name in
     * step is left to whoever sets them.
     */
    private int salerId;

    /**
     * A status code stored as a bare int. No values or constants are defined for it in this class.
     */
    private int status;

    /**
     * The vender's numeric id, kept separately from venderName. Neither value is derived from the
     * other here.
     */
    private int venderId;

    private String venderName;

    /**
     * Another bare int code, declared after the other fields. Its accessors come first in the
     * class but behave exactly like the rest.
     */
    private int source;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getAddress() {
        return address;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getContact() {
        return contact;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getManager() {
        return manager;
    }

    public String getManagerMobile() {
        return managerMobile;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getSaler() {
        return saler;
    }

    public int getSalerId() {
        return salerId;
    }

    public int getStatus() {
        return status;
    }

    public int getVenderId() {
        return venderId;
    }

    public String getVenderName() {
        return venderName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public void setManagerMobile(String managerMobile) {
        this.managerMobile = managerMobile;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSaler(String saler) {
        this.saler = saler;
    }

    public void setSalerId(int salerId) {
        this.salerId = salerId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    public void setVenderName(String venderName) {
        this.venderName = venderName;
    }
}
