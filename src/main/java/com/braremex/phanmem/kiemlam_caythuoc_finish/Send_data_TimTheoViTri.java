/*
 * Shows the detail screen for the item named by Common_Config.TenTV. The screen has an
 * auto-advancing image slideshow in a ViewPager and a block of attribute checkboxes. When
 * Common_Config.wifi is "1", AsyncTasks fetch JSON through Json_PHP using
 * Common_Config.LOAI_ID_SOSANH; any other value reads the same kinds of data from local SQLite
 * tables on the UI thread. Each loader appends to the shared TONG_SO_IMAGE list and then hands
 * that list to image_adapter through input_image_slideshow. The attribute loaders write the flags
 * into static Common_Config fields, and Visibility_XML reads them back, so it only shows useful
 * data after a loader has run. Common_Config.TimTheoHinh_TimTheoCongDung picks recognition photos
 * or distribution-map images; only the map variant also loads a web map.
 */
package com.braremex.phanmem.kiemlam_caythuoc_finish;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Send_data_TimTheoViTri extends ActionBarActivity {

	private ImageView load_image;
	/**
	 * Index of the next pager item RemindTask will request. It starts at 1 because item 0 is
	 * already on screen once the adapter is set, and it goes back to 1 when the timer stops.
	 */
	private int page = 1;
	private Button bt_xemchitiet;
	private TextView text_id_anhbando;
	private CheckBox phantan, taptrung, caytrong, caytunhien, tuyetchung,
			ratnguycap, nguycap, senguycap, itnguycap, phuthuocbaoton,
			sapbidedoa, itlongai, nhom, thongthuong, danhsachdo,
			cb_khongdanhgia;
	/**
	 * progressDialog is written by whichever image task runs (only one is started per onCreate).
	 * progressDialog1 belongs to the attribute task, so each task dismisses its own dialog even
	 * though both can be showing at the same moment.
	 */
	private ProgressDialog progressDialog,progressDialog1;
	private TextView id_bando, db_docao;
	private WebView webview;
	private LinearLayout ln_webview;
	private ViewPager viewPager;
	private Timer timer;
	/**
	 * Slide list shared by every image loader: loaders only append to it, and each call to
	 * input_image_slideshow wraps this same list in a new adapter.
	 */
	private ArrayList<image_dapter_dto> TONG_SO_IMAGE = new ArrayList<image_dapter_dto>();
	/**
	 * KD_VD is filled only by GET_IMAGE_BIEUDO, from the first JSON row, as "KinhDo,ViDo" joined
	 * by a comma; until then it stays empty.
	 */
	private String KD_VD = "",Ten_ToaDo="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
			super.onCreate(savedInstanceState);
			setContentView(R.layout.send_data_timtheovitri);

			// With DISPLAY_SHOW_CUSTOM as the only display option, the custom layout takes the
			// place of the title, and its mytext view is set to TenTV just below.
			getSupportActionBar().setDisplayOptions(
					ActionBar.DISPLAY_SHOW_CUSTOM);
			getSupportActionBar().setCustomView(R.layout.actionbar_custom);
			TextView textView = (TextView) Send_data_TimTheoViTri.this
					.findViewById(R.id.mytext);
			bt_xemchitiet = (Button) findViewById(R.id.bt_xemchitiet);
			text_id_anhbando = (TextView) findViewById(R.id.text_id_anhbando);
			textView.setText(Common_Config.TenTV);

			phantan = (CheckBox) findViewById(R.id.cb_phantan);
			ln_webview = (LinearLayout) findViewById(R.id.ln_webview);
			taptrung = (CheckBox) findViewById(R.id.cb_taptrung);
			caytrong = (CheckBox) findViewById(R.id.cb_caytrong);
			caytunhien = (CheckBox) findViewById(R.id.cb_caytunhien);
			tuyetchung = (CheckBox) findViewById(R.id.cb_tuyetchung);
			ratnguycap = (CheckBox) findViewById(R.id.cb_ratnguycap);
			phantan = (CheckBox) findViewById(R.id.cb_phantan);
			nguycap = (CheckBox) findViewById(R.id.cb_nguycap);
			senguycap = (CheckBox) findViewById(R.id.cb_senguycap);
			itnguycap = (CheckBox) findViewById(R.id.cb_itnguycap);
			phuthuocbaoton = (CheckBox) findViewById(R.id.cb_phuthuocbaoton);
			sapbidedoa = (CheckBox) findViewById(R.id.cb_sapbidedoa);
			itlongai = (CheckBox) findViewById(R.id.cb_itlongai);
			danhsachdo = (CheckBox) findViewById(R.id.cb_danhsachdo);
			nhom = (CheckBox) findViewById(R.id.cb_nhom);
			thongthuong = (CheckBox) findViewById(R.id.cb_thongthuong);
			db_docao = (TextView) findViewById(R.id.db_docao);
			cb_khongdanhgia = (CheckBox) findViewById(R.id.cb_khongdanhgia);
			db_docao = (TextView) findViewById(R.id.db_docao);
			viewPager = (ViewPager) findViewById(R.id.view_pager);
			id_bando = (TextView) findViewById(R.id.id_bando);
			webview = (WebView) findViewById(R.id.webView1);

			// The string "1" selects the network path; every other value falls through to the
			// SQLite path in the else branch.
			if (Common_Config.wifi.equals("1")) {
				// kiem tra phat hien khong can toa do
				if (Common_Config.KhongCanToaDo == 0) {
					LinearLayout LNpHATHIEN_TOADO = (LinearLayout) findViewById(R.id.KHONGCCANTOADO);
					LinearLayout.LayoutParams ln = (LinearLayout.LayoutParams) LNpHATHIEN_TOADO
							.getLayoutParams();
					ln.height = 300;
					LNpHATHIEN_TOADO.setLayoutParams(ln);

					LinearLayout.LayoutParams ln1 = (LinearLayout.LayoutParams) LNpHATHIEN_TOADO
							.getLayoutParams();
					ln1.height = 300;
					ln1.weight = 260;
					ln1.setMargins(7, 1, 7, 1);
					viewPager.setLayoutParams(ln1);
					text_id_anhbando.setText("Ảnh nhận dạng");
				}
				// A value of 1 loads recognition photos; any other value loads distribution-map
				// images together with the web map.
				if (Common_Config.TimTheoHinh_TimTheoCongDung == 1) {
					text_id_anhbando.setText("Ảnh nhận dạng");
					GET_IMAGE_ANHNHANDANG task = new GET_IMAGE_ANHNHANDANG();
					task.execute(Common_Config.LOAI_ID_SOSANH);
				} else {
					text_id_anhbando.setText("Ảnh bản đồ");
					GET_IMAGE_BIEUDO task = new GET_IMAGE_BIEUDO();
					task.execute(Common_Config.LOAI_ID_SOSANH);
				}

				// The attribute task starts right after the image task, with the same key. On the
				// default AsyncTask executor the two run one after another on one background
				// thread, while their dialogs stack on screen.
				TienTrinh_Goi_Load_DuLieu_TheoHinh loadData = new TienTrinh_Goi_Load_DuLieu_TheoHinh();
				loadData.execute(Common_Config.LOAI_ID_SOSANH);
				// Before opening Send_Data_TimTheoTen the button sets KhongCanToaDo back to 0, so
				// the flag no longer holds the value that shaped this screen's layout.
				bt_xemchitiet.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Common_Config.KhongCanToaDo = 0;
						Intent intent = new Intent(getApplicationContext(),
								Send_Data_TimTheoTen.class);
						startActivity(intent);

					}
				});
			} else {
				// In the offline path the recognition variant always applies the enlarged pager
				// layout, with no KhongCanToaDo check.
				if (Common_Config.TimTheoHinh_TimTheoCongDung == 1) {
					HienThiDuLieu_AnhNhanDang_Sdcard();
					text_id_anhbando.setText("Ảnh nhận dạng");
					LinearLayout LNpHATHIEN_TOADO = (LinearLayout) findViewById(R.id.KHONGCCANTOADO);
					LinearLayout.LayoutParams ln = (LinearLayout.LayoutParams) LNpHATHIEN_TOADO
							.getLayoutParams();
					ln.height = 300;
					LNpHATHIEN_TOADO.setLayoutParams(ln);

					LinearLayout.LayoutParams ln1 = (LinearLayout.LayoutParams) LNpHATHIEN_TOADO
							.getLayoutParams();
					ln1.height = 300;
					ln1.weight = 260;
					ln1.setMargins(7, 1, 7, 1);
					viewPager.setLayoutParams(ln1);
					text_id_anhbando.setText("Ảnh nhận dạng");
				} else {
					HienThiDuLieu_BieuDo_Sdcard();
					text_id_anhbando.setText("Ảnh bản đồ");
				}
				// Runs after either image branch and fills the checkboxes from SQLite; it blocks
				// the UI thread until both queries finish.
				HienThiDuLieu();
				bt_xemchitiet.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Common_Config.KhongCanToaDo = 0;
						Intent intent = new Intent(getApplicationContext(),
								Send_Data_TimTheoTen.class);
						startActivity(intent);

					}
				});
			}
		}
	
	
	
	/**
	 * Reads the flags from SinhGioi for the row whose TenVietNam equals TenTV, then refreshes the
	 * checkboxes. Only the first matching row is used. Each flag column is parsed with
	 * Integer.parseInt, so a stored "1" becomes 1, while a null or non-numeric value throws
	 * NumberFormatException.
	 */
	public void HienThiDuLieu() {
		Connect_Sqllite sqllite = new Connect_Sqllite();
		sqllite.MoKetnoi_DB();
		String SQL = "select DoCao,PhanTan,TapTrung,CayTrong,CayTuNhien,TuyetChung,NguyCap,SeNguyCap,KhongDanhGia,ItNguyCap, PhuThuocBaoTon,SapBiDeDoa,ItLoNgay,RatNguyCap,DanhSachDo,Nhom,ThongThuong,TuyetChung from SinhGioi where TenVietNam=?";
		Cursor c = sqllite.sqLiteDatabase.rawQuery(SQL,
				new String[] { String.valueOf(Common_Config.TenTV) });
		c.moveToFirst();
		// When no row matches, the Common_Config fields keep whatever values were set earlier, and
		// Visibility_XML still runs on them.
		if (c.getCount() > 0) {
			Common_Config.DoCao = c.getString(0);
			Common_Config.phantan = Integer.parseInt(c.getString(1));
			Common_Config.taptrung = Integer.parseInt(c.getString(2));
			Common_Config.caytrong = Integer.parseInt(c.getString(3));
			Common_Config.caytunhien = Integer.parseInt(c.getString(4));
			Common_Config.tuyetchung = Integer.parseInt(c.getString(5));
			Common_Config.nguycap = Integer.parseInt(c.getString(6));
			Common_Config.senguycap = Integer.parseInt(c.getString(7));
			Common_Config.khongdanhgia = Integer.parseInt(c.getString(8));
			Common_Config.itnguycap = Integer.parseInt(c.getString(9));
			Common_Config.phuthuocbaoton = Integer.parseInt(c.getString(10));
			Common_Config.sapbidedoa = Integer.parseInt(c.getString(11));
			Common_Config.itlongai = Integer.parseInt(c.getString(12));
			Common_Config.ratnguycap = Integer.parseInt(c.getString(13));
			Common_Config.danhsachdo = Integer.parseInt(c.getString(14));
			Common_Config.nhom = Integer.parseInt(c.getString(15));
			Common_Config.thongthuong = Integer.parseInt(c.getString(16));
			// TuyetChung is selected twice (columns 5 and 17). Both read the same column, so this
			// second assignment leaves the value unchanged.
			Common_Config.tuyetchung = Integer.parseInt(c.getString(17));
		}
		c.close();
		Visibility_XML();
	}

	// kiem tra du lieu thuoc tinh toa do
	public void Visibility_XML() {
		// The height text is replaced only when DoCao has non-whitespace content; otherwise
		// db_docao keeps its layout text.
		if (!Common_Config.DoCao.trim().equals("")) {
			db_docao.setText(Common_Config.DoCao);
		}
		if (Common_Config.phantan == 0)
			phantan.setVisibility(View.GONE);
		if (Common_Config.taptrung == 0)
			taptrung.setVisibility(View.GONE);
		if (Common_Config.caytrong == 0)
			caytrong.setVisibility(View.GONE);
		if (Common_Config.caytunhien == 0)
			caytunhien.setVisibility(View.GONE);
		if (Common_Config.tuyetchung == 0)
			tuyetchung.setVisibility(View.GONE);
		if (Common_Config.nguycap == 0)
			nguycap.setVisibility(View.GONE);
		if (Common_Config.senguycap == 0)
			senguycap.setVisibility(View.GONE);
		if (Common_Config.khongdanhgia == 0)
			cb_khongdanhgia.setVisibility(View.GONE);
		if (Common_Config.itnguycap == 0)
			itnguycap.setVisibility(View.GONE);
		if (Common_Config.phuthuocbaoton == 0)
			phuthuocbaoton.setVisibility(View.GONE);
		if (Common_Config.sapbidedoa == 0)
			sapbidedoa.setVisibility(View.GONE);
		if (Common_Config.itlongai == 0)
			itlongai.setVisibility(View.GONE);
		if (Common_Config.ratnguycap == 0)
			ratnguycap.setVisibility(View.GONE);
		if (Common_Config.danhsachdo == 0)
			danhsachdo.setVisibility(View.GONE);
		if (Common_Config.nhom == 0)
			nhom.setVisibility(View.GONE);
		if (Common_Config.thongthuong == 0)
			thongthuong.setVisibility(View.GONE);
		if (Common_Config.tuyetchung == 0)
			tuyetchung.setVisibility(View.GONE);

		if (Common_Config.phantan == 1)
			phantan.setChecked(true);
		if (Common_Config.taptrung == 1)
			taptrung.setChecked(true);
		if (Common_Config.caytrong == 1)
			caytrong.setChecked(true);
		if (Common_Config.caytunhien == 1)
			caytunhien.setChecked(true);
		if (Common_Config.tuyetchung == 1)
			tuyetchung.setChecked(true);
		if (Common_Config.nguycap == 1)
			nguycap.setChecked(true);
		if (Common_Config.senguycap == 1)
			senguycap.setChecked(true);
		if (Common_Config.khongdanhgia == 1)
			cb_khongdanhgia.setChecked(true);
		if (Common_Config.itnguycap == 1)
			itnguycap.setChecked(true);
		if (Common_Config.phuthuocbaoton == 1)
			phuthuocbaoton.setChecked(true);
		if (Common_Config.sapbidedoa == 1)
			sapbidedoa.setChecked(true);
		if (Common_Config.itlongai == 1)
			itlongai.setChecked(true);
		if (Common_Config.ratnguycap == 1)
			ratnguycap.setChecked(true);
		if (Common_Config.danhsachdo == 1)
			danhsachdo.setChecked(true);
		if (Common_Config.nhom == 1)
			nhom.setChecked(true);
		if (Common_Config.thongthuong == 1)
			thongthuong.setChecked(true);
		if (Common_Config.tuyetchung == 1)
			tuyetchung.setChecked(true);
	}

	// Load anh trong bang BieuDoPhanBo
	public void Load_Hinh_Anh_TimTheoViTri() {
		Connect_Sqllite sqllite = new Connect_Sqllite();
		sqllite.MoKetnoi_DB();
		String SQL = "select DuongDan from BieuDoPhanBo where ID_SinhGioi=?";
		Cursor c = sqllite.sqLiteDatabase.rawQuery(SQL,
				new String[] { String.valueOf(Common_Config.TenTV) });
		c.moveToFirst();
		if (c.getCount() > 0) {
			File SDCardRoot = Environment.getExternalStorageDirectory();
			File file = new File(SDCardRoot, "KLAG_IMAGE11/" + c.getString(0));
			Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
			load_image.setImageBitmap(bmp);
		}
	}

	/**
	 * Binds the pager to a fresh adapter over TONG_SO_IMAGE and starts a Timer that fires every
	 * 3000 ms with no initial delay, so the first tick moves straight from item 0 to item 1.
	 */
	public void input_image_slideshow() {
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		image_adapter adapter = new image_adapter(
				Send_data_TimTheoViTri.this, TONG_SO_IMAGE);
		viewPager.setAdapter(adapter);

		timer = new Timer();
		// Example with 3 slides: successive ticks request items 1, 2 and 3, and the fourth tick
		// sees page 4 > 3, cancels the timer and resets page to 1, so the show runs once and does
		// not loop.
		timer.scheduleAtFixedRate(new RemindTask(), 0, 3000);
	}

	/**
	 * Builds one slide per BieuDoPhanBo row whose ID_SinhGioi equals TenTV, copying ViDo, KinhDo
	 * and DuongDan into the DTO. If there are no rows, one placeholder with "Chưa xác định"
	 * coordinates and an empty path is added, so the pager always has at least one page.
	 */
	public void HienThiDuLieu_BieuDo_Sdcard() {
		Connect_Sqllite sqllite = new Connect_Sqllite();
		sqllite.MoKetnoi_DB();
		String SQL = "select ViDo,KinhDo,DuongDan from BieuDoPhanBo where ID_SinhGioi=?";
		Cursor c = sqllite.sqLiteDatabase.rawQuery(SQL,
				new String[] { String.valueOf(Common_Config.TenTV) });
		c.moveToFirst();
		// On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop body
		// never runs.
		while (c.isAfterLast() == false) {
			image_dapter_dto dto = new image_dapter_dto();
			dto.setKinhDo(c.getString(1));
			dto.setViDo(c.getString(0));
			dto.setDuongDann(c.getString(2));
			TONG_SO_IMAGE.add(dto);
			c.moveToNext();
		}
		c.close();
		if (TONG_SO_IMAGE.size() > 0) {
			input_image_slideshow();
		} else {
			image_dapter_dto dto = new image_dapter_dto();
			dto.setKinhDo("Chưa xác định");
			dto.setViDo("Chưa xác định");
			dto.setDuongDann("");
			TONG_SO_IMAGE.add(dto);
			input_image_slideshow();
		}
	}

	/**
	 * Same query pattern against AnhNhanDang, but only the path is kept. There is no placeholder
	 * here: with no rows the pager gets no adapter and no timer is started.
	 */
	public void HienThiDuLieu_AnhNhanDang_Sdcard() {
		Connect_Sqllite sqllite = new Connect_Sqllite();
		sqllite.MoKetnoi_DB();
		String SQL = "select DuongDan from AnhNhanDang where ID_SinhGioi=?";
		Cursor c = sqllite.sqLiteDatabase.rawQuery(SQL,
				new String[] { String.valueOf(Common_Config.TenTV) });
		c.moveToFirst();
		while (c.isAfterLast() == false) {
			image_dapter_dto dto = new image_dapter_dto();
			dto.setDuongDann(c.getString(0));
			TONG_SO_IMAGE.add(dto);
			c.moveToNext();
		}
		c.close();
		if (TONG_SO_IMAGE.size() > 0) {
			input_image_slideshow();

		}
	}

	/**
	 * Recognition photos loaded over the network. doInBackground only fetches the JSON text;
	 * parsing and every view change happen in onPostExecute on the UI thread.
	 */
	private class GET_IMAGE_ANHNHANDANG extends
			AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			Json_PHP jsonphp = new Json_PHP();
			return jsonphp.HIENTHI_IMAGE_SLIDESHOW_TIMTHEOHINH(params[0]);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it
			// after the slideshow is built.
			progressDialog = new ProgressDialog(Send_data_TimTheoViTri.this);
			progressDialog.setCancelable(false);
			progressDialog
					.setMessage("Đang tải dữ liệu từ internet. vui lòng đợi");
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// A null or empty response skips parsing, and the placeholder branch below runs
			// instead.
			if (result != null && !result.equals("")) {
				JSONArray jsArray;
				try {
					jsArray = new JSONArray(result);
					int numberOfItemsInResp = jsArray.length();

					for (int i = 0; i < numberOfItemsInResp; i++) {
						image_dapter_dto dto = new image_dapter_dto();
						JSONObject explrObject = jsArray.getJSONObject(i);
						// Spaces in the stored path are escaped before the base URL is prepended,
						// for example "la cay.jpg" becomes "la%20cay.jpg".
						String URL = explrObject.getString("duongdan")
								.replace(" ", "%20");
						dto.setDuongDann(Connect_PHP.URL_IMAGE_ANHNHANDANG
								+ URL);
						TONG_SO_IMAGE.add(dto);

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (TONG_SO_IMAGE.size() > 0) {

				input_image_slideshow();

			} else {
				image_dapter_dto dto = new image_dapter_dto();
				// The fallback image is taken from the map-image base URL, not the recognition
				// base URL used above.
				dto.setDuongDann(Connect_PHP.URL_SLIDE_SHOW_ANHBIEUDO_LOAI
						+ "no-image.png");
				TONG_SO_IMAGE.add(dto);
				input_image_slideshow();

			}
			progressDialog.dismiss();
		}
	}

	/**
	 * Distribution-map images plus the web map. The JSON keys here are "DuongDan", "KinhDo" and
	 * "ViDo", with different capitalisation from the recognition task's "duongdan".
	 */
	private class GET_IMAGE_BIEUDO extends
			AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			Json_PHP jsonphp = new Json_PHP();
			return jsonphp.HIENTHI_IMAGE_SLIDESHOW_BIEUDO(params[0]);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(Send_data_TimTheoViTri.this);
			progressDialog.setCancelable(false);
			progressDialog
					.setMessage("Đang tải dữ liệu từ internet. vui lòng đợi");
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null && !result.equals("")) {
				JSONArray jsArray;
				try {
					jsArray = new JSONArray(result);
					int numberOfItemsInResp = jsArray.length();

					for (int i = 0; i < numberOfItemsInResp; i++) {
						image_dapter_dto dto = new image_dapter_dto();
						JSONObject explrObject = jsArray.getJSONObject(i);
						String URL = explrObject.getString("DuongDan")
								.replace(" ", "%20");

						dto.setDuongDann(Connect_PHP.URL_SLIDE_SHOW_ANHBIEUDO_LOAI
								+ URL);
						// A blank KinhDo or ViDo is replaced in the slide by a fixed default
						// string; the other field is copied as received.
						if (explrObject.getString("KinhDo").trim().equals("")) {
							dto.setKinhDo("10.387567");
						} else {
							dto.setKinhDo(explrObject.getString("KinhDo"));
						}
						if (explrObject.getString("ViDo").trim().equals("")) {
							dto.setViDo("105.439079");
						} else {
							dto.setViDo(explrObject.getString("ViDo"));
						}
						
						TONG_SO_IMAGE.add(dto);

						// KD_VD is built from the raw first-row values, not the defaults above. A
						// first row with both fields blank therefore yields just ",".
						if (i == 0) {
							KD_VD = "" + explrObject.getString("KinhDo")
									+ "," + explrObject.getString("ViDo")+ "";
							
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (TONG_SO_IMAGE.size() > 0) {

				input_image_slideshow();
				ln_webview.setVisibility(View.VISIBLE);
				id_bando.setVisibility(View.VISIBLE);
				// Setting a plain WebViewClient keeps page loads and link clicks inside this
				// WebView instead of handing them to an external browser.
				webview.setWebViewClient(new WebViewClient());
				webview.getSettings().setJavaScriptEnabled(true);
				// The "," case, where both coordinates of the first row were blank, loads the map
				// page without any query.
				if(KD_VD.equals(",")){
					webview.loadUrl("http://maps.example/Webservice_KiemLam/map.php");
				}else{
					webview.loadUrl("http://maps.example/Webservice_KiemLam/map.php?todo="+ KD_VD+ "&ten=<center>"+Common_Config.TenTV+ "</center><br/>Toạ độ: "+KD_VD);
				}

			} else {
				ln_webview.setVisibility(View.VISIBLE);
				id_bando.setVisibility(View.VISIBLE);
				webview.setWebViewClient(new WebViewClient());
				webview.getSettings().setJavaScriptEnabled(true);
				webview.loadUrl("http://maps.example/Webservice_KiemLam/map.php");

				image_dapter_dto dto = new image_dapter_dto();
				dto.setDuongDann(Connect_PHP.URL_SLIDE_SHOW_ANHBIEUDO_LOAI
						+ "no-image.png");
				dto.setKinhDo("10.387567");
				dto.setViDo("105.439079");
				TONG_SO_IMAGE.add(dto);
				input_image_slideshow();

			}
			progressDialog.dismiss();
		}
	}

	/**
	 * Fires on the Timer's own thread, so each step is posted with runOnUiThread, because the
	 * ViewPager may only be changed on the UI thread.
	 */
	class RemindTask extends TimerTask {

		@Override
		public void run() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The stop test compares against the slide count, not the last index. Example:
					// with 2 slides, requests for items 1 and 2 happen before page reaches 3 and
					// the timer is cancelled.
					if (page > TONG_SO_IMAGE.size()) {
						timer.cancel();
						page = 1;
					} else {
						viewPager.setCurrentItem(page++);
					}
				}
			});
		}
	}

	/**
	 * Fills the same Common_Config flags from the same request as
	 * TienTrinh_Goi_Load_DuLieu_TheoHinh, but on the calling thread and without refreshing the
	 * checkboxes. A caller has to run Visibility_XML afterwards for the screen to reflect the
	 * values.
	 */
	public void GET_DULIEU_HIENTHI_XEMCHITIET_BIEUDO(
			String LOAI_ID_SOSANH) {
		Json_PHP jsonphp = new Json_PHP();
		String result = jsonphp.SEND_DATA_TIMTHEO_BIEUDO_WIFI(Common_Config.LOAI_ID_SOSANH);
		if (result != null && !result.equals("")) {
			JSONArray jsArray;
			try {
				jsArray = new JSONArray(result);
				int numberOfItemsInResp = jsArray.length();

				for (int i = 0; i < numberOfItemsInResp; i++) {
					JSONObject explrObject = jsArray.getJSONObject(i);
					Common_Config.DoCao = explrObject.getString("docao");
					Common_Config.phantan = Integer.parseInt(explrObject
							.getString("phantan"));
					Common_Config.taptrung = Integer.parseInt(explrObject
							.getString("taptrung"));
					Common_Config.caytrong = Integer.parseInt(explrObject
							.getString("caytrong"));
					Common_Config.caytunhien = Integer.parseInt(explrObject
							.getString("caytunhien"));
					Common_Config.tuyetchung = Integer.parseInt(explrObject
							.getString("tuyetchung"));
					Common_Config.nguycap = Integer.parseInt(explrObject
							.getString("nguycap"));
					Common_Config.senguycap = Integer.parseInt(explrObject
							.getString("senguycap"));
					Common_Config.khongdanhgia = Integer.parseInt(explrObject
							.getString("khongdanhgia"));
					Common_Config.itnguycap = Integer.parseInt(explrObject
							.getString("itnguycap"));
					Common_Config.phuthuocbaoton = Integer
							.parseInt(explrObject.getString("phuthuocbaoton"));
					Common_Config.sapbidedoa = Integer.parseInt(explrObject
							.getString("sapbidedoa"));
					Common_Config.itlongai = Integer.parseInt(explrObject
							.getString("itlongai"));
					Common_Config.ratnguycap = Integer.parseInt(explrObject
							.getString("ratnguycap"));
					Common_Config.danhsachdo = Integer.parseInt(explrObject
							.getString("danhsachdo"));
					Common_Config.nhom = Integer.parseInt(explrObject
							.getString("nhom"));
					Common_Config.thongthuong = Integer.parseInt(explrObject
							.getString("thongthuong"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Network counterpart of HienThiDuLieu. The request key goes to Json_PHP in the background,
	 * and the JSON flags are copied into Common_Config on the UI thread.
	 */
	private class TienTrinh_Goi_Load_DuLieu_TheoHinh extends
			AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			Json_PHP jsonphp = new Json_PHP();
			return jsonphp.SEND_DATA_TIMTHEO_BIEUDO_WIFI(params[0]);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog1 = new ProgressDialog(Send_data_TimTheoViTri.this);
			progressDialog1.setCancelable(false);
			progressDialog1
					.setMessage("Đang tải dữ liệu từ internet. vui lòng đợi");
			progressDialog1.show();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				if (!result.equals("")) {
					JSONArray jsArray = new JSONArray(result);
					int numberOfItemsInResp = jsArray.length();

					// Every object in the array overwrites the same static fields, so the last
					// object wins. For example, phantan of 1 then 0 ends at 0 and hides that
					// checkbox.
					for (int i = 0; i < numberOfItemsInResp; i++) {
						JSONObject explrObject = jsArray.getJSONObject(i);

						Common_Config.DoCao = explrObject.getString("docao");
						Common_Config.phantan = Integer.parseInt(explrObject
								.getString("phantan"));
						Common_Config.taptrung = Integer.parseInt(explrObject
								.getString("taptrung"));
						Common_Config.caytrong = Integer.parseInt(explrObject
								.getString("caytrong"));
						Common_Config.caytunhien = Integer
								.parseInt(explrObject.getString("caytunhien"));
						Common_Config.tuyetchung = Integer
								.parseInt(explrObject.getString("tuyetchung"));
						Common_Config.nguycap = Integer.parseInt(explrObject
								.getString("nguycap"));
						Common_Config.senguycap = Integer.parseInt(explrObject
								.getString("senguycap"));
						Common_Config.khongdanhgia = Integer
								.parseInt(explrObject.getString("khongdanhgia"));
						Common_Config.itnguycap = Integer.parseInt(explrObject
								.getString("itnguycap"));
						Common_Config.phuthuocbaoton = Integer
								.parseInt(explrObject
										.getString("phuthuocbaoton"));
						Common_Config.sapbidedoa = Integer.parseInt(explrObject
								.getString("sapbidedoa"));
						Common_Config.itlongai = Integer.parseInt(explrObject
								.getString("itlongai"));
						Common_Config.ratnguycap = Integer.parseInt(explrObject
								.getString("ratnguycap"));
						Common_Config.danhsachdo = Integer.parseInt(explrObject
								.getString("danhsachdo"));
						Common_Config.nhom = Integer.parseInt(explrObject
								.getString("nhom"));
						Common_Config.thongthuong = Integer
								.parseInt(explrObject.getString("thongthuong"));
					}
					// Runs only after the whole array parses, so an empty response or a
					// JSONException leaves the checkboxes untouched.
					Visibility_XML();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Reached whether or not parsing succeeded, because the catch block only logs, so the
			// blocking dialog always closes on these paths.
			progressDialog1.dismiss();
		}
	}

}
