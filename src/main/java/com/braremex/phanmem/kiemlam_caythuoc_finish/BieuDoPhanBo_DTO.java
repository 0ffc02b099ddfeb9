/*
 * Plain mutable holder for four String values, TenLoai, KinhDo, ViDo and DuongDan, each read and
 * written only through its own getter and setter pair.
 */
package com.braremex.phanmem.kiemlam_caythuoc_finish;

public class BieuDoPhanBo_DTO {
    /**
     * No field has a default or a check: each stays null until its setter runs, and every setter
     * stores null or any text unchanged.
     */
    private String TenLoai;
    private String KinhDo;
    private String ViDo;
    private String DuongDan;

    public String getTenLoai() {
        return TenLoai;
    }

    public void setTenLoai(String tenLoai) {
        TenLoai = tenLoai;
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

    public String getDuongDan() {
        return DuongDan;
    }

    public void setDuongDan(String duongDan) {
        DuongDan = duongDan;
    }
}
