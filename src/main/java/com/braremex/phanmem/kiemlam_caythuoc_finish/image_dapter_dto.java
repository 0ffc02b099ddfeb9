/*
 * Plain mutable holder for three String values, DuongDann, KinhDo and ViDo, with one getter and
 * one setter each.
 */
package com.braremex.phanmem.kiemlam_caythuoc_finish;

public class image_dapter_dto {
    /**
     * Every field starts null, and each setter stores any value, null included, without a check.
     */
    private String DuongDann;
    private String KinhDo;
    private String ViDo;

    public String getDuongDann() {
        return DuongDann;
    }

    public void setDuongDann(String duongDann) {
        DuongDann = duongDann;
    }

    public String getKinhDo() {
        return KinhDo;
    }

    public void setKinhDo(String kinhDo) {
        KinhDo = kinhDo;
    }

    public String getViDo() {
        return ViDo;
    }

    public void setViDo(String viDo) {
        ViDo = viDo;
    }
}
