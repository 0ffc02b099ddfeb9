package com.braremex.phanmem.kiemlam_caythuoc_finish;

/**
 * Plain holder for a TenLoai and a DuogDan string. The setters do no checking.
 */
public class AnhNhanDang_DTO {
    private String TenLoai;
    private String DuogDan;

    public String getTenLoai() {
        return TenLoai;
    }

    public void setTenLoai(String tenLoai) {
        TenLoai = tenLoai;
    }

    public String getDuogDan() {
        return DuogDan;
    }

    public void setDuogDan(String duogDan) {
        DuogDan = duogDan;
    }
}
