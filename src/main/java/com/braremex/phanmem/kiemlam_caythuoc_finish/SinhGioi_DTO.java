/*
 * Holds one record's values as plain fields behind matching get and set pairs, with no logic
 * between them. The constructor fills every String field with "", so reads return "" rather than
 * null until a setter runs. The int fields are left at Java's default 0. Setters store whatever
 * they are given, null included, with no check or trimming.
 */
package com.braremex.phanmem.kiemlam_caythuoc_finish;

public class SinhGioi_DTO {
    /**
     * None of these int fields is set by the constructor, so each reads 0 until its setter runs,
     * and a stored 0 can't be told apart from a value never set. loai_loai_id in particular starts
     * at 0.
     */
    private int loai_loai_id,
            nguycap, thongthuong,tuyetchung,ratnguycap,
            senguycap,khongdanhgia,itnguycap,sapbidedoa;
    /**
     * This second group of int fields follows the same rule: each starts at 0, and any int is
     * accepted, negatives included.
     */
    private int phuthuocbaoton,
            itlongai,phantan,taptrung,caytrong,caytunhien,nhom,danhsachdo;
    /**
     * The String fields from here down start as "" through the constructor. A setter can still put
     * null back, after which the matching getter returns null.
     */
    private String nganh_tenvietnam;
    private String nganh_tenkhoahoc;
    private String loai_tenvietnam;
    private String loai_tenkhoahoc;
    private String bo_tenvietnam;
    private String bo_tenkhoahoc;
    private String ho_tenvietnam;
    private String ho_tenkhoahoc;
    private String loai_phanbo;
    private String loai_giatri;
    private String loai_tinhtrang;
    private String loai_anhdaidien;
    private String loai_dacdiemnhandang;
    private String loai_sinhhocsinhthai;
    private String CongDung;

    /**
     * BieuDo and DoCao, like Lop and Chi below, are also set to "" in the constructor, so every
     * String field in the class starts non-null.
     */
    private String BieuDo;
    private String DoCao;

    private String Lop;
    private String Chi;

    /**
     * Returns the stored reference as is. Callers share the same String object, which is harmless
     * since String is immutable.
     */
    public String getLop() {
        return Lop;
    }

    /**
     * Assigns to the field without a this. qualifier. This works because the parameter name
     * differs only in case (lop vs Lop), so the name on the left resolves to the field, not the
     * parameter.
     */
    public void setLop(String lop) {
        Lop = lop;
    }

    public String getChi() {
        return Chi;
    }

    public void setChi(String chi) {
        Chi = chi;
    }

    public int getLoai_loai_id() {
        return loai_loai_id;
    }

    /**
     * Overwrites the id with no range or duplicate check, so 0 and negative numbers are stored
     * like any other value.
     */
    public void setLoai_loai_id(int loai_loai_id) {
        this.loai_loai_id = loai_loai_id;
    }

    public String getDoCao() {
        return DoCao;
    }

    public void setDoCao(String doCao) {
        DoCao = doCao;
    }

    public int getDanhsachdo() {
        return danhsachdo;
    }

    public void setDanhsachdo(int danhsachdo) {
        this.danhsachdo = danhsachdo;
    }

    public int getNhom() {
        return nhom;
    }

    public void setNhom(int nhom) {
        this.nhom = nhom;
    }

    public int getThongthuong() {
        return thongthuong;
    }

    public void setThongthuong(int thongthuong) {
        this.thongthuong = thongthuong;
    }

    public int getTuyetchung() {
        return tuyetchung;
    }

    public void setTuyetchung(int tuyetchung) {
        this.tuyetchung = tuyetchung;
    }

    public int getRatnguycap() {
        return ratnguycap;
    }

    public void setRatnguycap(int ratnguycap) {
        this.ratnguycap = ratnguycap;
    }

    public int getNguycap() {
        return nguycap;
    }

    public void setNguycap(int nguycap) {
        this.nguycap = nguycap;
    }

    public int getSenguycap() {
        return senguycap;
    }

    public void setSenguycap(int senguycap) {
        this.senguycap = senguycap;
    }

    public int getKhongdanhgia() {
        return khongdanhgia;
    }

    public void setKhongdanhgia(int khongdanhgia) {
        this.khongdanhgia = khongdanhgia;
    }

    public int getItnguycap() {
        return itnguycap;
    }

    public void setItnguycap(int itnguycap) {
        this.itnguycap = itnguycap;
    }

    public int getSapbidedoa() {
        return sapbidedoa;
    }

    public void setSapbidedoa(int sapbidedoa) {
        this.sapbidedoa = sapbidedoa;
    }

    public int getPhuthuocbaoton() {
        return phuthuocbaoton;
    }

    public void setPhuthuocbaoton(int phuthuocbaoton) {
        this.phuthuocbaoton = phuthuocbaoton;
    }

    public int getItlongai() {
        return itlongai;
    }

    public void setItlongai(int itlongai) {
        this.itlongai = itlongai;
    }

    public int getPhantan() {
        return phantan;
    }

    public void setPhantan(int phantan) {
        this.phantan = phantan;
    }

    public int getTaptrung() {
        return taptrung;
    }

    public void setTaptrung(int taptrung) {
        this.taptrung = taptrung;
    }

    public int getCaytrong() {
        return caytrong;
    }

    public void setCaytrong(int caytrong) {
        this.caytrong = caytrong;
    }

    public int getCaytunhien() {
        return caytunhien;
    }

    public void setCaytunhien(int caytunhien) {
        this.caytunhien = caytunhien;
    }

    public String getBieuDo() {
        return BieuDo;
    }

    /**
     * Whatever is passed, "" or null included, replaces the constructor's "" for this field.
     */
    public void setBieuDo(String bieuDo) {
        BieuDo = bieuDo;
    }

    public String getCongDung() {
        return CongDung;
    }

    public void setCongDung(String congDung) {
        CongDung = congDung;
    }

    /**
     * Only String fields are set here; the int fields keep 0. A caller that reads a record before
     * filling it gets "" from each text getter, so calls such as equals or length on the result
     * don't meet a null.
     */
    public SinhGioi_DTO() {
        this.nganh_tenvietnam = "";
        this.nganh_tenkhoahoc = "";
        this.loai_tenvietnam = "";
        this.loai_tenkhoahoc = "";
        this.bo_tenvietnam = "";
        this.bo_tenkhoahoc = "";
        this.ho_tenvietnam = "";
        this.ho_tenkhoahoc = "";
        this.loai_phanbo = "";
        this.loai_giatri = "";
        this.loai_tinhtrang = "";
        this.loai_anhdaidien = "";
        this.loai_dacdiemnhandang = "";
        this.loai_sinhhocsinhthai="";
        this.CongDung="";
        this.BieuDo="";
        this.DoCao="";
        this.Lop="";
        this.Chi="";
    }

    /**
     * The getters and setters from here on follow the same pattern: no copying and no validation,
     * and the last setter call wins.
     */
    public String getNganh_tenvietnam() {
        return nganh_tenvietnam;
    }

    public void setNganh_tenvietnam(String nganh_tenvietnam) {
        this.nganh_tenvietnam = nganh_tenvietnam;
    }

    public String getNganh_tenkhoahoc() {
        return nganh_tenkhoahoc;
    }

    public void setNganh_tenkhoahoc(String nganh_tenkhoahoc) {
        this.nganh_tenkhoahoc = nganh_tenkhoahoc;
    }

    public String getLoai_tenvietnam() {
        return loai_tenvietnam;
    }

    public void setLoai_tenvietnam(String loai_tenvietnam) {
        this.loai_tenvietnam = loai_tenvietnam;
    }

    public String getLoai_tenkhoahoc() {
        return loai_tenkhoahoc;
    }

    public void setLoai_tenkhoahoc(String loai_tenkhoahoc) {
        this.loai_tenkhoahoc = loai_tenkhoahoc;
    }

    public String getBo_tenvietnam() {
        return bo_tenvietnam;
    }

    public void setBo_tenvietnam(String bo_tenvietnam) {
        this.bo_tenvietnam = bo_tenvietnam;
    }

    public String getBo_tenkhoahoc() {
        return bo_tenkhoahoc;
    }

    public void setBo_tenkhoahoc(String bo_tenkhoahoc) {
        this.bo_tenkhoahoc = bo_tenkhoahoc;
    }

    public String getHo_tenvietnam() {
        return ho_tenvietnam;
    }

    public void setHo_tenvietnam(String ho_tenvietnam) {
        this.ho_tenvietnam = ho_tenvietnam;
    }

    public String getHo_tenkhoahoc() {
        return ho_tenkhoahoc;
    }

    public void setHo_tenkhoahoc(String ho_tenkhoahoc) {
        this.ho_tenkhoahoc = ho_tenkhoahoc;
    }

    public String getLoai_phanbo() {
        return loai_phanbo;
    }

    public void setLoai_phanbo(String loai_phanbo) {
        this.loai_phanbo = loai_phanbo;
    }

    public String getLoai_giatri() {
        return loai_giatri;
    }

    public void setLoai_giatri(String loai_giatri) {
        this.loai_giatri = loai_giatri;
    }

    public String getLoai_anhdaidien() {
        return loai_anhdaidien;
    }

    public void setLoai_anhdaidien(String loai_anhdaidien) {
        this.loai_anhdaidien = loai_anhdaidien;
    }

    public String getLoai_tinhtrang() {
        return loai_tinhtrang;
    }

    /**
     * loai_tinhtrang is free-form text, unlike the int fields above, so any String is accepted, ""
     * included.
     */
    public void setLoai_tinhtrang(String loai_tinhtrang) {
        this.loai_tinhtrang = loai_tinhtrang;
    }

    public String getLoai_dacdiemnhandang() {
        return loai_dacdiemnhandang;
    }

    public void setLoai_dacdiemnhandang(String loai_dacdiemnhandang) {
        this.loai_dacdiemnhandang = loai_dacdiemnhandang;
    }

    public String getLoai_sinhhocsinhthai() {
        return loai_sinhhocsinhthai;
    }

    /**
     * Passing null here undoes the "" the constructor gave this field.
     */
    public void setLoai_sinhhocsinhthai(String loai_sinhhocsinhthai) {
        this.loai_sinhhocsinhthai = loai_sinhhocsinhthai;
    }
}
