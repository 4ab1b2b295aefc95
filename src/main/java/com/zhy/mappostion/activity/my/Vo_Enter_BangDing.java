/*
 * Serializable value object holding six independent strings, each with a getter and a setter and
 * none validated; toString lists all six. Because every field is a String, the whole object can be
 * written through Java serialization, for example as an Intent extra, with no extra code.
 */
package com.zhy.mappostion.activity.my;

import java.io.Serializable;

/**
 * 描述 : 绑定设备
 */

public class Vo_Enter_BangDing implements Serializable {
    private String stype;//绑定类型
    /**
     * Every field starts null and nothing in this class fills it, so readers must allow for null.
     */
    private String stitle;
    private String stilte_hit;
    private String scode_hit;
    private String sbangding_succe;
    private String sbangding_fail;

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public String getStitle() {
        return stitle;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public String getStilte_hit() {
        return stilte_hit;
    }

    public void setStilte_hit(String stilte_hit) {
        this.stilte_hit = stilte_hit;
    }

    public String getScode_hit() {
        return scode_hit;
    }

    public void setScode_hit(String scode_hit) {
        this.scode_hit = scode_hit;
    }

    public String getSbangding_succe() {
        return sbangding_succe;
    }

    public void setSbangding_succe(String sbangding_succe) {
        this.sbangding_succe = sbangding_succe;
    }

    public String getSbangding_fail() {
        return sbangding_fail;
    }

    public void setSbangding_fail(String sbangding_fail) {
        this.sbangding_fail = sbangding_fail;
    }

    @Override
    public String toString() {
        // Prints every field, with unset ones shown as the text null.
        return "Vo_Enter_BangDing [stype=" + stype + ", stitle=" + stitle + ", stilte_hit=" + stilte_hit
                + ", scode_hit=" + scode_hit + ", sbangding_succe=" + sbangding_succe + ", sbangding_fail=" + sbangding_fail + "]";
    }

}
