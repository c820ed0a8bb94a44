/*
 * Carries one return-order record on top of what BaseBean provides, as private fields behind
 * getter and setter pairs. Each setter stores its argument as given, with no checks, and each
 * getter returns it unchanged.
 */
package com.torvodor.yoop.zdb.analysis.request;

import com.torvodor.yoop.zdb.common.model.FileNameBean;

import java.util.List;

public class ReturnOrderBean extends BaseBean {

    private long sheetId;
    private String venderName;

    /**
     * Boxed Double, so it stays null when never set, unlike the primitive sheetId and status,
     * which default to 0.
     */
    private Double retValue;
    /**
     * Kept as a String, so no date parsing or format check happens here.
     */
    private String editDate;
    private int status;

    /**
     * Not initialised, so getItems returns null until setItems is called. The setter keeps the
     * caller's list reference itself rather than a copy.
     */
    private List<FileNameBean> items;

    public long getSheetId() {
        return sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    public String getVenderName() {
        return venderName;
    }

    public void setVenderName(String venderName) {
        this.venderName = venderName;
    }

    public Double getRetValue() {
        return retValue;
    }

    public void setRetValue(Double retValue) {
        this.retValue = retValue;
    }

    public String getEditDate() {
        return editDate;
    }

    public void setEditDate(String editDate) {
        this.editDate = editDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<FileNameBean> getItems() {
        return items;
    }

    public void setItems(List<FileNameBean> items) {
        this.items = items;
    }
}
