/*
 * Holds six String values as a mutable bean whose accessors only read or assign their field, with
 * no checks, so null or any text is stored and returned unchanged.
 */
package com.miratix.www.model;

public class MySaveBean {
    private String zSpace;
    private String userSpace;
    private String ypSpace;
    private String spSpace;
    private String ycSpace;
    private String tpSpace;


    public String getzSpace() {
        return zSpace;
    }

    public void setzSpace(String zSpace) {
        this.zSpace = zSpace;
    }

    public String getUserSpace() {
        return userSpace;
    }

    public void setUserSpace(String userSpace) {
        this.userSpace = userSpace;
    }

    public String getSpSpace() {
        return spSpace;
    }

    public void setSpSpace(String spSpace) {
        this.spSpace = spSpace;
    }

    public String getYpSpace() {
        return ypSpace;
    }

    public void setYpSpace(String ypSpace) {
        this.ypSpace = ypSpace;
    }

    /**
     * getZSpace and setZSpace read and write the same zSpace field as getzSpace and setzSpace, so
     * a value set through either spelling is seen through both.
     */
    public String getZSpace() {
        return zSpace;
    }

    public void setZSpace(String zSpace) {
        this.zSpace = zSpace;
    }

    public String getYcSpace() {
        return ycSpace;
    }

    public void setYcSpace(String ycSpace) {
        this.ycSpace = ycSpace;
    }

    public String getTpSpace() {
        return tpSpace;
    }

    public void setTpSpace(String tpSpace) {
        this.tpSpace = tpSpace;
    }
}
