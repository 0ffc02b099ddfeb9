/*
 * Plain holder for one list row's five strings. Every field starts as "", so a field that was
 * never set reads as an empty string rather than null.
 */
package com.braremex.phanmem.kiemlam_caythuoc_finish;

public class TimTheoTen_DTO {
    private String TenTV = "";
    private String TenTA = "";
    private String DV_TV = "";
    private String MaLoai = "";
    private String Loai_Loai_ID = "";

    public TimTheoTen_DTO() {
    }

    /**
     * Sets four of the five fields and leaves MaLoai at "", which is why offline rows pass no
     * MaLoai on when tapped.
     */
    public TimTheoTen_DTO(String tenTV, String tenTA, String DV_TV, String LOAI_LOAI_ID) {
        TenTV = tenTV;
        TenTA = tenTA;
        this.DV_TV = DV_TV;
        this.Loai_Loai_ID = LOAI_LOAI_ID;
    }

    public String getLoai_Loai_ID() {
        return Loai_Loai_ID;
    }

    public void setLoai_Loai_ID(String loai_Loai_ID) {
        Loai_Loai_ID = loai_Loai_ID;
    }

    public String getMaLoai() {
        return MaLoai;
    }

    public void setMaLoai(String maLoai) {
        MaLoai = maLoai;
    }

    public String getDV_TV() {
        return DV_TV;
    }

    public void setDV_TV(String DV_TV) {
        this.DV_TV = DV_TV;
    }

    public String getTenTV() {
        return TenTV;
    }

    public void setTenTV(String tenTV) {
        TenTV = tenTV;
    }

    public String getTenTA() {
        return TenTA;
    }

    public void setTenTA(String tenTA) {
        TenTA = tenTA;
    }
}
