/*
 * Plain holder for three String values, each behind a get and set pair.
 */
package com.braremex.phanmem.kiemlam_caythuoc_finish;

public class TimTheoCongDung_DTO {
    private String TenTV,DV_TV_DTO,MaLoai;

    public String getMaLoai() {
        return MaLoai;
    }

    public void setMaLoai(String maLoai) {
        MaLoai = maLoai;
    }

    /**
     * Only DV_TV_DTO and MaLoai get "". TenTV is not set here, so getTenTV returns null until
     * setTenTV runs.
     */
    public TimTheoCongDung_DTO() {
        DV_TV_DTO="";
        MaLoai="";
    }

    public String getDV_TV_DTO() {
        return DV_TV_DTO;
    }

    public void setDV_TV_DTO(String DV_TV_DTO) {
        this.DV_TV_DTO = DV_TV_DTO;
    }

    public String getTenTV() {
        return TenTV;
    }

    public void setTenTV(String tenTV) {
        TenTV = tenTV;
    }
}
