/*
 * Holds one species record with a private field per column; the names mirror SinhGioi columns that
 * Send_Data_TimTheoTen selects, such as TenVietNam and TenBoVN.
 */
package com.braremex.phanmem.kiemlam_caythuoc_finish;

public class DB_SinhGioi {
	
	private int ID_SinhGioi;
	private String TenVietNam;
	private String TenKhoaHoc;
	private String TenKhac;
	private String DoCao;
	private String NganhTenVN;
	private String NganhTenKH;
	private String TenBoVN;
	private String TenBoKH;
	private String TenHoVN;
	private String TenHoKH;
	private String LoaiPhanBo;
	private String LoaiGiaTri;
	private String LoaiTinhTrang;
	private String DacDiemNhanDang;
	private String LoaiSinhHocSinhThai;
}
