/*
 * Holds static fields that the activities and adapters share as process-wide state between
 * screens, such as the selected TenTV, LOAI_ID_SOSANH, TenCongDung, the wifi mode and
 * ChuyenDoi_Url. A screen writes a value before starting the next screen, and the next screen
 * reads it. Nothing here resets the fields, so each value stays until some code overwrites it.
 */
package com.braremex.phanmem.kiemlam_caythuoc_finish;

import java.util.ArrayList;

public class Common_Config {
    public static String TenTV = "";
    public static String ID_SinhGioi = "";
    public static String TenVN = "";
    public static String TenBoVN = "";
    public static String TenHoVN = "";
    public static String LoaiPhanBo = "";
    public static String LoaiGiaTri = "";
    public static String LoaiTinhTrang = "";
    public static String dacdiem = "";
    public static String sinhhoc = "";
    public static String congdung = "";
    public static String DoCao = "";
    public static int itlongai;
    public static int itnguycap;
    public static int nguycap;
    public static int ratnguycap;
    public static int senguycap;
    public static int sapbidedoa;
    public static int thongthuong;
    public static int khongdanhgia;
    public static int nhom;
    public static int caytrong;
    public static int danhsachdo;
    public static int TimTheoHinh_TimTheoCongDung;
    /**
     * A single shared mutable list. Every reader and writer sees the same instance.
     */
    public static ArrayList<String> duongdan = new ArrayList<>();
    public static int KhongCanToaDo = 0;
    /**
     * In Adapter_timtheohinh, 1 selects the ANHBIEUDO URL prefix and any other value selects
     * ANHDAIDIEN. CongDung_TimTheoTen sets it to 2.
     */
    public static int ChuyenDoi_Url = 0;
    public static String TenCongDung = "";
    public static String Loai = "";
    public static String Chi = "";
    public static String Lop = "";
    public static String Nganh = "";
    public static String Bo = "";
    private static boolean Separate_Color;
    private static boolean Get_DuLieu_Webssite;
    public static String LOAI_ID_SOSANH;
    /**
     * Starts as null. The shown readers call wifi.equals("1"), so it has to be set before those
     * screens run.
     */
    public static String wifi;
    public static String TenKH;
    public static int tuyetchung;
    public static int phantan;
    public static int phuthuocbaoton;
    public static int taptrung;
    public static int caytunhien;
    public static String color;

}
