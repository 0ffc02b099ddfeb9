/*
 * Shows the details and an image slideshow for one plant species, choosing its source by
 * Common_Config.wifi. With "1" it starts two AsyncTasks keyed by Common_Config.LOAI_ID_SOSANH: one
 * parses a JSON detail array into Common_Config and the views, and the other turns a JSON list of
 * file names into image URLs. Otherwise it looks the species up by Common_Config.TenTV in the
 * local SQLite file and stores the columns in Common_Config, and HienThi_An copies them to the
 * views. Both paths fill TONG_SO_IMAGE, hand it to an image_adapter on the ViewPager, and start a
 * Timer that RemindTask uses to step the pages every three seconds.
 */
package com.braremex.phanmem.kiemlam_caythuoc_finish;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Send_Data_TimTheoTen extends ActionBarActivity {
	/**
	 * Label rows: linear1 nganh, linear2 lop, linear3 bo, linear4 ho, linear5 chi, linear6
	 * congdung; a row is set to GONE when its value is the placeholder text.
	 */
	private LinearLayout linear1,linear2,linear3,linear4,linear5,linear6 ;
	private Timer timer;
	/**
	 * Next ViewPager index for RemindTask; it starts at 1 because the first tick fires at once
	 * while page 0 is already showing.
	 */
	private int page=1;
	private TextView txt_tenvietnam,txt_tenkhoahoc,txt_ho,txt_bo,txt_lop,txt_chi;
	private TextView txt_congdung,txt_daciem,txt_loai,txt_nganh;
	/**
	 * Image list shared by both loading paths and handed to image_adapter; the online task appends
	 * to it in onPostExecute on the UI thread.
	 */
	private ArrayList<image_dapter_dto>TONG_SO_IMAGE= new ArrayList<image_dapter_dto>();
	private ViewPager viewPager;
	private ProgressDialog progressDialog,progressDialog_image;
	private WebView webView;
	String htmlText = " %s "; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_data_timtheoten);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.actionbar_custom);
		TextView textView=(TextView)findViewById(R.id.mytext);
		// The title is set from the name known before loading; later updates to
		// Common_Config.TenTV do not refresh it.
		textView.setText(Common_Config.TenTV);
		linear1=(LinearLayout)findViewById(R.id.linear1);
	    linear2=(LinearLayout)findViewById(R.id.linear2);
	    linear3=(LinearLayout)findViewById(R.id.linear3);
	    linear4=(LinearLayout)findViewById(R.id.linear4);
	    linear5=(LinearLayout)findViewById(R.id.linear5);
	    linear6=(LinearLayout)findViewById(R.id.linear6);
		
		txt_tenvietnam=(TextView)findViewById(R.id.txt_tenvietnam);
		txt_tenkhoahoc=(TextView)findViewById(R.id.txt_tenkhoahoc);
		txt_ho=(TextView)findViewById(R.id.txt_ho);
		txt_bo=(TextView)findViewById(R.id.txt_bo);
		txt_congdung=(TextView)findViewById(R.id.txt_congdung);
		viewPager=(ViewPager)findViewById(R.id.view_pager);
		webView=(WebView)findViewById(R.id.webView1);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		txt_chi=(TextView)findViewById(R.id.txt_chi);
		txt_lop=(TextView)findViewById(R.id.txt_lop);
		txt_nganh=(TextView)findViewById(R.id.txt_nganh);
		// Any other value selects the offline path. There HienThi must run first because it fills
		// the Common_Config fields that HienThi_An reads.
		if(Common_Config.wifi.equals("1")){
			HienThi_ChiTietDuLieu_WIFI();
			GET_IMAGE_ANHNHANDANG get_image_anhnhandang= new GET_IMAGE_ANHNHANDANG();
			get_image_anhnhandang.execute(Common_Config.LOAI_ID_SOSANH);
			
		}else{
			HienThi();
			HienThi_An();
			HienThi_Image_NhanDang_SDcard();
		}
		
	}

	/**
	 * Requires the compared Common_Config fields to be non-null, since trim or equals is called on
	 * each; always returns null.
	 */
	public Void HienThi_An(){
		
		txt_tenvietnam.setText(Common_Config.TenTV);
		txt_tenkhoahoc.setText(Common_Config.TenKH);
		if(!Common_Config.TenHoVN.trim().equals("Chưa xác định")){
			txt_ho.setText(Common_Config.TenHoVN);
		}
		else{
			linear4.setVisibility(View.GONE);
		}
		
		if(!Common_Config.TenBoVN.trim().equals("Chưa xác định")){
			txt_bo.setText(Common_Config.TenBoVN);
		}else{
			linear3.setVisibility(View.GONE);
		}
		webView.loadData(String.format(htmlText,Common_Config.dacdiem), "text/html; charset=utf-8", null);
		// Compared without trim, so only an exact match hides linear6.
		if(!Common_Config.congdung.equals("Không có công dụng")){
			txt_congdung.setText(Common_Config.congdung);
	
		}
		else{
			linear6.setVisibility(View.GONE);
		}
		if(!Common_Config.Nganh.trim().equals("Chưa xác định")){
			txt_nganh.setText(Common_Config.Nganh);
		}else{
			linear1.setVisibility(View.GONE);
		}
		if(!Common_Config.Lop.trim().equals("Chưa xác định")){
			txt_lop.setText(Common_Config.Lop);
		}else{
			linear2.setVisibility(View.GONE);
		}
		if(!Common_Config.Chi.trim().equals("Chưa xác định")){
			txt_chi.setText(Common_Config.Chi);
		}else{
			linear5.setVisibility(View.GONE);
		}
		return null;
	}
	/**
	 * Uses only the first matching row; with no match, Common_Config keeps its previous values,
	 * which HienThi_An then displays. Indexes follow the select list, so 9 is CongDung and 12 is
	 * Chi.
	 */
	public void HienThi(){
		
		Connect_Sqllite connect_Sqllite = new Connect_Sqllite();
		connect_Sqllite.MoKetnoi_DB();
		String sql="select TenVietNam,TenKhoaHoc,TenBoVN,TenHoVN,LoaiPhanBo,LoaiGiaTri,LoaiTinhTrang,DacDiemNhanDang,LoaiSinhHocSinhThai,CongDung,NganhTenVN,Lop,Chi from SinhGioi where TenVietNam=?";
		Cursor cursor= Connect_Sqllite.sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(Common_Config.TenTV)});
		
		// On an empty cursor moveToFirst just returns false, and the count check keeps getString
		// from being called.
		cursor.moveToFirst();
		if(cursor.getCount()>0){
			Common_Config.TenTV=cursor.getString(0);
			Common_Config.TenKH=cursor.getString(1);
			Common_Config.TenBoVN=cursor.getString(2);
			Common_Config.TenHoVN=cursor.getString(3);
			Common_Config.dacdiem=cursor.getString(7);
			Common_Config.congdung=cursor.getString(9);
			Common_Config.Nganh=cursor.getString(10);
			Common_Config.Lop=cursor.getString(11);
			Common_Config.Chi=cursor.getString(12);
		}
		cursor.close();
	}
	public void HienThi_Image_NhanDang_SDcard(){
		Connect_Sqllite connect_Sqllite = new Connect_Sqllite();
		connect_Sqllite.MoKetnoi_DB();
		String sql="select DuongDan from AnhNhanDang where ID_SinhGioi=?";
		Cursor cursor= Connect_Sqllite.sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(Common_Config.TenTV)});
		cursor.moveToFirst();
		// isAfterLast is already true on an empty result, so nothing is added, but the adapter and
		// timer are still set up below.
		while(!cursor.isAfterLast()){
			image_dapter_dto dto = new image_dapter_dto();
			// Paths are stored exactly as read, without the base URL that the online path adds.
			dto.setDuongDann(cursor.getString(0));
			TONG_SO_IMAGE.add(dto);
			cursor.moveToNext();
		}cursor.close();
		image_adapter adapter= new image_adapter(Send_Data_TimTheoTen.this, TONG_SO_IMAGE);
    	viewPager.setAdapter(adapter);
    	timer= new Timer();
    	// The first tick runs immediately, then every 3000 ms on the Timer's own thread.
    	timer.scheduleAtFixedRate(new RemindTask(), 0, 3*1000);
	}
	public void HienThi_ChiTietDuLieu_WIFI(){
		TienTrinh_Send_DuLieu_TimTheoTen sendDuLieuTimTheoTen = new TienTrinh_Send_DuLieu_TimTheoTen();
		sendDuLieuTimTheoTen.execute(Common_Config.LOAI_ID_SOSANH);
		
	}
	private class  TienTrinh_Send_DuLieu_TimTheoTen extends AsyncTask<String, Integer, String>{


		@Override
		protected String doInBackground(String... params) {
			Json_PHP json_php= new Json_PHP();
			return json_php.SENDATA_TIMTHEOTEN_WIFI(params[0]);
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog= new ProgressDialog(Send_Data_TimTheoTen.this);
			// The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
			// dismisses it. The dismiss sits after the try block, so it also runs on empty or
			// unparsable results.
			progressDialog.setCancelable(false);
			progressDialog.setMessage("Đang tải dữ liệu từ internet. vui lòng đợi");
			progressDialog.show();
		}
		@Override
		protected void onPostExecute(String result) {
			
			super.onPostExecute(result);
			if(result != null && !result.equals("")){
				try {
					JSONArray jsonArray= new JSONArray(result);
					int numberOfItemsInResp=jsonArray.length();
					
					// Each element overwrites Common_Config and the views, so with several
					// elements the last one is what stays shown.
					for(int i=0;i<numberOfItemsInResp;++i){
						JSONObject sinhgioi_json= jsonArray.getJSONObject(i);
						Common_Config.TenTV=sinhgioi_json.getString("TenTV");
						Common_Config.TenKH=sinhgioi_json.getString("TenKh");
						Common_Config.TenBoVN=sinhgioi_json.getString("TenBoVN");
						Common_Config.TenHoVN=sinhgioi_json.getString("ho_tenvietnam");
						webView.loadData(String.format(htmlText,sinhgioi_json.getString("Dacdiem")), "text/html; charset=utf-8", null);
						
						txt_tenvietnam.setText(Common_Config.TenTV);
						txt_tenkhoahoc.setText(Common_Config.TenKH);
						if(!sinhgioi_json.getString("ho_tenvietnam").trim().equals("Chưa xác định")){
							txt_ho.setText(Common_Config.TenHoVN);
						}
						else{
							linear4.setVisibility(View.GONE);
						}
						
						if(!sinhgioi_json.getString("TenBoVN").trim().equals("Chưa xác định")){
							txt_bo.setText(Common_Config.TenBoVN);
						}else{
							linear3.setVisibility(View.GONE);
						}
						
						// Unlike the other fields, this one has no else branch, so a placeholder
						// leaves linear6 visible.
						if(!sinhgioi_json.getString("congdung").trim().equals("Không có công dụng")){
							txt_congdung.setText(sinhgioi_json.getString("congdung"));
							
						}
						if(!sinhgioi_json.getString("chi").trim().equals("Chưa xác định")){
							txt_chi.setText(sinhgioi_json.getString("chi"));
						}else{
							linear5.setVisibility(View.GONE);
						}
						if(!sinhgioi_json.getString("lop").trim().equals("Chưa xác định")){
							txt_lop.setText(sinhgioi_json.getString("lop"));
						}else{
							linear2.setVisibility(View.GONE);
						}
						if(!sinhgioi_json.getString("nganh_tenvietnam").trim().equals("Chưa xác định")){
							txt_nganh.setText(sinhgioi_json.getString("nganh_tenvietnam"));
						}else{
							linear1.setVisibility(View.GONE);
						}
						
					}
					
				} catch (JSONException e) {
					// A missing key or bad element ends the loop; values set from earlier elements
					// stay.
					e.printStackTrace();
				}
			}
			progressDialog.dismiss();
		}
	}
	private class GET_IMAGE_ANHNHANDANG extends AsyncTask<String, Integer, String>{

		@Override
		protected String doInBackground(String... params) {
			Json_PHP json_php = new Json_PHP();
			return json_php.HIENTHI_IMAGE_SLIDESHOW_TIMTHEOHINH(params[0]);
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog_image= new ProgressDialog(Send_Data_TimTheoTen.this);
			progressDialog_image.setCancelable(false);
			progressDialog_image.setMessage("Đang tải dữ liệu từ internet. vui lòng đợi");
			progressDialog_image.show();
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(result != null && !result.equals("")){
				try {
					JSONArray jsonArray = new JSONArray(result);
					int numberItemInJson = jsonArray.length();
					for(int i=0;i<numberItemInJson;++i){
						JSONObject sinhgioi_json= jsonArray.getJSONObject(i);
						image_dapter_dto dto = new image_dapter_dto();
						// spaces in file names are encoded for the image URL
						String URL=sinhgioi_json.getString("duongdan").replace(" ", "%20");
						// For example, a duongdan of "la cay.jpg" becomes URL_SLIDE_SHOW_IMAGE
						// followed by "la%20cay.jpg"; no other characters are escaped.
						dto.setDuongDann(Connect_PHP.URL_SLIDE_SHOW_IMAGE+URL);
						TONG_SO_IMAGE.add(dto);
						Log.d("duongdnan:",Connect_PHP.URL_SLIDE_SHOW_IMAGE+URL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// The slideshow is built only when at least one image was collected.
			if(TONG_SO_IMAGE.size()>0){
				input_image_slideshow();
			}
			progressDialog_image.dismiss();
		}
		
	}
	/**
	 * Same adapter and timer setup as the offline path; each call creates a new Timer and
	 * overwrites the field.
	 */
	public void input_image_slideshow(){
		image_adapter adapter= new image_adapter(Send_Data_TimTheoTen.this, TONG_SO_IMAGE);
    	viewPager.setAdapter(adapter);
    	timer= new Timer();
    	timer.scheduleAtFixedRate(new RemindTask(), 0, 3*1000);
	}
	// Advances the slideshow on each tick and stops the timer after the last image
	class RemindTask extends TimerTask{

		@Override
		public void run() {
			
			// The TimerTask runs on the Timer thread, so the page change is posted to the UI
			// thread, where the ViewPager must be touched.
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// With 3 images, the ticks request items 1, 2 and 3, and item 3 is past the
					// last index. The next tick sees page 4 > 3, cancels the timer and resets page
					// to 1, so the show runs once and stops.
					if(page>TONG_SO_IMAGE.size()){
						timer.cancel();
						page=1;
					}else{
						viewPager.setCurrentItem(page++);
					}
				}
			});
			
		}
		
	}
}
