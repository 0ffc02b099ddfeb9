/*
 * Central table of the web service script addresses and image folder addresses used in online
 * mode. Each entry is a public, non-final static String, so any class can read it, and reassigning
 * one changes it for every caller. Entries ending in loai_id= or loai_congdung= are prefixes that
 * the caller completes by appending an id or value. Folder entries get a file name appended.
 */
package com.braremex.phanmem.kiemlam_caythuoc_finish;

public class Connect_PHP {
	public static String URL_PHP_JSON="http://plant-catalog.example/Webservice_KiemLam/Select_KLAG.php";
	/**
	 * The same representative image folder is also stored in URL_IMAGE_DS_ANHNHANDANG and
	 * URL_SLIDE_SHOW_ANHDAIDIEN_LOAI; changing one does not change the others.
	 */
	public static String URL_Image="http://plant-catalog.example/quanly/images/anhdaidienloai/";
	public static String URL_IMAGE_ANHNHANDANG="http://plant-catalog.example/quanly/images/anhnhandang/";
	public static String URL_IMAGE_DS_ANHNHANDANG="http://plant-catalog.example/quanly/images/anhdaidienloai/";
	public static String URL_IMAGE_BANDOPHANBO="http://plant-catalog.example/quanly/images/bandonhandang/";
	public static String SELECT_BIEUDO="http://plant-catalog.example/Webservice_KiemLam/Get_BieuDo.php";
	public static String SELECT_ANHNHANDANG="http://plant-catalog.example/Webservice_KiemLam/Get_AnhNhanDang.php";
	public static String LOAD_THEOTEN_WIFI="http://plant-catalog.example/Webservice_KiemLam/Load_DuLieu_TimTheoTen.php";
	public static String SenData_TimTheoTen="http://plant-catalog.example/Webservice_KiemLam/Send_Data_TimTheoTen.php?loai_id=";
	public static String Load_Theo_CongDung_Wifi="http://plant-catalog.example/Webservice_KiemLam/Load_DuLieu_TimTheoCongDung.php";
	public static String Load_DuLieu_TimTheoHinh="http://plant-catalog.example/Webservice_KiemLam/TimTheoHinhAnh.php";
	public static String TimTheoBieuDo="http://plant-catalog.example/Webservice_KiemLam/TimTheoBieuDo.php";
	public static String Send_Data_TimTheoBieu_Do="http://plant-catalog.example/Webservice_KiemLam/Sen_Data_HienThiBieuDo.php?loai_id=";
	public static String Image_SlideShow_BanDo="http://plant-catalog.example/Webservice_KiemLam/DS_HINHANH_BIEUDO.php?loai_id=";
	public static String Image_Slideshow_Hinh="http://plant-catalog.example/Webservice_KiemLam/DS_HINHANH_NHANDANG.php?loai_id=";
	/**
	 * Same folder as URL_IMAGE_ANHNHANDANG; Send_Data_TimTheoTen prefixes it to each encoded file
	 * name from the image list response.
	 */
	public static String URL_SLIDE_SHOW_IMAGE="http://plant-catalog.example/quanly/images/anhnhandang/";
	public static String URL_SLIDE_SHOW_ANHDAIDIEN_LOAI="http://plant-catalog.example/quanly/images/anhdaidienloai/";
	public static String URL_SLIDE_SHOW_ANHBIEUDO_LOAI="http://plant-catalog.example/quanly/images/bandonhandang/";
	public static String URL_CONGDUNG_TEN="http://plant-catalog.example/Webservice_KiemLam/CongDung_SuyRaTen.php?loai_congdung=";
	public static String URL_DS_CongDung="http://plant-catalog.example/Webservice_KiemLam/DanhSachCongDung.php";
}
