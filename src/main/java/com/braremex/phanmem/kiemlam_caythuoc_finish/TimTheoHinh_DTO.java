/*
 * Holds one item shown in the picture grid: names, a species key, an image file name and an
 * optional Bitmap, each behind a get and set pair. The activity's online load fills MaLoai,
 * NganhTenVN, TenTv, TenTA and DuongDan_Image from JSON. Its offline load fills only TenTv, TenTA
 * and DuongDan_Image, so MaLoai keeps its "" start there, and a grid click then copies "" into
 * Common_Config.LOAI_ID_SOSANH.
 */
package com.braremex.phanmem.kiemlam_caythuoc_finish;

import android.graphics.Bitmap;

public class TimTheoHinh_DTO {
    private String DuongDan_Image = "";
    private String TenTv = "";
    private String TenTA = "";
    private String MaLoai = "";
    private String NganhTenVN = "";
    private String TenVN = "";
    private String TenKh = "";
    /**
     * This field is not initialized, so getBitmap returns null until setBitmap runs.
     */
    private Bitmap bitmap;
    private String AnhDaiDien = "",loai_loai_id = "";

    public String getLoai_loai_id() {
        return loai_loai_id;
    }

    public void setLoai_loai_id(String loai_loai_id) {
        this.loai_loai_id = loai_loai_id;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public TimTheoHinh_DTO() {
    }


    /**
     * DuongDan_Image and the other unlisted fields keep their "" initializers.
     */
    public TimTheoHinh_DTO(String tenTv, String tenTA) {
        TenTv = tenTv;
        TenTA = tenTA;
    }

    public TimTheoHinh_DTO(String duongDan_Image, String tenTv, String tenTA) {
        DuongDan_Image = duongDan_Image;
        TenTv = tenTv;
        TenTA = tenTA;
    }
    public String getMaLoai() {
        return MaLoai;
    }

    public void setMaLoai(String maLoai) {
        MaLoai = maLoai;
    }

    public String getNganhTenVN() {
        return NganhTenVN;
    }

    public void setNganhTenVN(String nganhTenVN) {
        NganhTenVN = nganhTenVN;
    }

    public String getTenKh() {
        return TenKh;
    }

    public void setTenKh(String tenKh) {
        TenKh = tenKh;
    }

    public String getTenVN() {
        return TenVN;
    }

    public void setTenVN(String tenVN) {
        TenVN = tenVN;
    }

    public String getAnhDaiDien() {
        return AnhDaiDien;
    }

    public void setAnhDaiDien(String anhDaiDien) {
        AnhDaiDien = anhDaiDien;
    }

    public String getTenTv() {
        return TenTv;
    }

    public void setTenTv(String tenTv) {
        TenTv = tenTv;
    }

    public String getDuongDan_Image() {
        return DuongDan_Image;
    }

    /**
     * Holds the image file name. The online load stores "no-image.png" here when the JSON
     * AnhDaiDien value trims to empty.
     */
    public void setDuongDan_Image(String duongDan_Image) {
        DuongDan_Image = duongDan_Image;
    }

    public String getTenTA() {
        return TenTA;
    }

    public void setTenTA(String tenTA) {
        TenTA = tenTA;
    }
}
