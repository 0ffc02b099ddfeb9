package com.braremex.phanmem.kiemlam_caythuoc_finish;

/**
 * Plain holder for a TenLoai and a DuongDan string. The setters do no checking.
 */
public class AnhNhanDang_DTO {
    private String TenLoai;
    private String DuongDan;

    public String getTenLoai() {
        return TenLoai;
    }

    public void setTenLoai(String tenLoai) {
        TenLoai = tenLoai;
    }

    public String getDuongDan() {
        return DuongDan;
    }

    public void setDuongDan(String duongDan) {
        DuongDan = duongDan;
    }
}
