/*
 * Serves as the app's menu screen: it opens the search screens, edits two settings flags, copies a
 * bundled SQLite database on first launch and runs a remote data refresh. Settings are kept in
 * SharedPreferences and mirrored into the static Common_Config fields by onResume, which also
 * writes both flags as "1" on the first run. The refresh is a chain of AsyncTasks whose UI-thread
 * callbacks share this activity's lists and progress dialogs. TienTrinh_Doc_Json reads the species
 * JSON, empties three tables through Xoa_DuLieu, fills SinhGioi and then starts DocBieuDoPhanBo
 * and DOC_ANHNHANDANG, which fill BieuDoPhanBo and AnhNhanDang. Each image path found on the way
 * is downloaded by its own task into the KLAG_IMAGE11 folder on external storage.
 */
package com.braremex.phanmem.kiemlam_caythuoc_finish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lists and dialogs below are read and written only from onCreate, the click listeners and the
 * tasks' onPreExecute and onPostExecute, which all run on the UI thread. The doInBackground
 * methods use only their own parameters and locals.
 */
public class QuanLyHeThong extends ActionBarActivity {

    private LinearLayout layout;

    // khai bao
    private Context context = this;
    private TextView image_ketnoi, image_phienbanmoi, image_hotrokythuat, image_dangnhap, image_timtheohinh, image_timtheocongdung, image_timtheovitri;
    private TextView image_capnhat_dulieu;



    /**
     * Rebuilt from the species JSON on each refresh and then written to the SinhGioi table by
     * Insert_SQL.
     */
    private ArrayList<SinhGioi_DTO> arraylist_sinhgioi = new ArrayList<>();
    /**
     * Rows for the AnhNhanDang table. DOC_ANHNHANDANG appends to it and Xoa_DuLieu clears it, so
     * one refresh does not insert rows left over from an earlier one.
     */
    private ArrayList<AnhNhanDang_DTO> LIST_ANHNHANDANG = new ArrayList<>();
    /**
     * One dialog per refresh stage, created in that stage's onPreExecute. Each stays null until
     * its task has been executed at least once, so any code that dismisses one depends on that
     * task having started first.
     */
    private ProgressDialog progressDialog1,progressDialog2,progressDialog3;

        //so luong image

    private ArrayList<String> TONG_SO_IMAGE = new ArrayList<>();


    // biến lưu các  bieu do phan bo
    private ArrayList<BieuDoPhanBo_DTO> LIST_bieudophanbo = new ArrayList<>();


  // ket noi mang sqllite
    private DatabaseHelper databaseHelper;







    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);


        // goi giao dien
        setContentView(R.layout.quanlyhethong);


        // set tieu de
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.settile_quanlyhethong);


        // mo phan menju quan ly he thong

        image_ketnoi = (TextView) findViewById(R.id.image_ketnoi);
        image_phienbanmoi = (TextView) findViewById(R.id.image_phienbanmoi);
        image_hotrokythuat = (TextView) findViewById(R.id.image_hotrokythuat);
        image_dangnhap = (TextView) findViewById(R.id.image_dangnhap);
        image_timtheohinh = (TextView) findViewById(R.id.image_timtheohinh);
        image_timtheocongdung = (TextView) findViewById(R.id.image_timtheocongdung);
        image_timtheovitri = (TextView) findViewById(R.id.image_timtheovitri);

        image_capnhat_dulieu = (TextView) findViewById(R.id.image_capnhat);


        // Opens the settings dialog, which has one radio pair for the wifi flag and one for the
        // color flag.
        image_ketnoi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.cauhinhketnoi);
                dialog.setTitle("Cài Đặt & Thiết Lập");


                final RadioButton sudung_wifi = (RadioButton) dialog.findViewById(R.id.sudung_wifi);
                final RadioButton khong_sudung_wifi = (RadioButton) dialog.findViewById(R.id.khong_sudung_wifi);
                final RadioButton phanbiet_mau = (RadioButton) dialog.findViewById(R.id.phanbiet_mau);
                final RadioButton khong_phanbiet_mau = (RadioButton) dialog.findViewById(R.id.khong_phanbiet_mau);

                // Preselects the radios from Common_Config, which onResume fills before any click
                // can happen. A value that is neither "1" nor "0" leaves both radios of the pair
                // unchecked.
                if (Common_Config.wifi.equals("1")) {
                    sudung_wifi.setChecked(true);
                } if (Common_Config.wifi.equals("0")) {
                    khong_sudung_wifi.setChecked(true);
                }


                if (Common_Config.color.equals("1")) {
                    phanbiet_mau.setChecked(true);
                } if (Common_Config.color.equals("0")) {
                    khong_phanbiet_mau.setChecked(true);
                }

                Button bt_luu_caidat = (Button) dialog.findViewById(R.id.bt_luu_caidat);
                bt_luu_caidat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // lay du lieu
                        SharedPreferences pre = getSharedPreferences("config_kiemlam2", MODE_PRIVATE);
                        SharedPreferences.Editor editor = pre.edit();
                            String wifi = sudung_wifi.isChecked() ? "1" : "0";
                            String color = phanbiet_mau.isChecked() ? "1" : "0";


                        editor.putString("wifi", wifi);
                        editor.putString("color", color);
                        editor.commit();
                        editor.apply();


                        dialog.dismiss();


                        // Relaunches the app from its launch intent. FLAG_ACTIVITY_CLEAR_TOP
                        // finishes the activities above an existing instance of the launch
                        // activity. The new values then reach Common_Config through onResume.
                        Intent i = getBaseContext().getPackageManager()
                                .getLaunchIntentForPackage(getBaseContext().getPackageName() );
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);

                    }
                });



                dialog.show();
            }
        });



        // chuc nang ho tro ky thuat
        image_hotrokythuat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.thongtinlienhe);
                dialog.setTitle("Hỗ trợ kỹ thuật");
                dialog.show();

            }
        });



        // goi chuc nang chuyen man hinh tim theo ten
        image_dangnhap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context,TimTheoTen.class);
                startActivity(intent);
            }
        });

        // Opens the search-by-image screen.
        image_timtheohinh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context,TimTheoHinh.class);
                startActivity(intent);

            }
        });



        // Nút tìm kiếm theo công dụng cuả cây dược liệu
        image_timtheocongdung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,TmTheoCongDung.class);
                startActivity(intent);
            }
        });

        // Opens the search-by-location screen.
        image_timtheovitri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context,TimTheoViTri.class);
                startActivity(intent);
            }
        });



       // phien ban moi

        image_phienbanmoi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Tải Phiên Bản Ứng Dụng Mới?.");

                    builder.setTitle("Thông báo");

                    builder.setIcon(R.mipmap.warning);

                    // The confirm label sits on the negative button and the decline label on the
                    // positive one, so the handlers follow the labels, not the slot names.
                    // ACTION_VIEW passes the link to any app that handles http URLs, and that app
                    // carries out the download.
                    builder.setNegativeButton("Đồng ý", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String url = "http://appdownload.example/images/anhbaiviet/files/app-debug.apk";
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            startActivity(i);
                        }
                    });

                    builder.setPositiveButton("Không Đồng Ý", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });

                    builder.create().show();

            }


        });

        // Entry point of the data refresh; the confirm handler starts the first stage,
        // TienTrinh_Doc_Json.
        image_capnhat_dulieu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Bạn có muốn cập nhật dữ liệu vào chương trình không ?. Nếu cập nhật có thể mất nhiều thời gian");

                builder.setTitle("Thông báo");

                builder.setIcon(R.mipmap.warning);


                builder.setNegativeButton("Đồng ý", new DialogInterface.OnClickListener() {


                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        // the tables are emptied by TienTrinh_Doc_Json, once the new list has been read
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TienTrinh_Doc_Json tienTrinh_doc_json = new TienTrinh_Doc_Json();
                                    tienTrinh_doc_json.execute();
                                }
                            });

                        dialog.dismiss();


                    }
                });

                builder.setPositiveButton("Không đồng ý", new DialogInterface.OnClickListener() {


                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();


                    }
                });

                builder.show();

            }
        });










        // The bundled database is copied only when no file exists at the helper's path, so later
        // launches keep whatever a refresh has written.
        databaseHelper = new DatabaseHelper(this);

        File database = getApplicationContext().getDatabasePath(DatabaseHelper.DUONGDAN_FULL);

        if (!database.exists()) {

            // Called first so the helper creates its database file and folder before the asset
            // bytes are copied over DatabaseHelper.DUONGDAN_FULL.
            databaseHelper.getReadableDatabase();


            // The toast reports the outcome of Copy_Database, which returns false when any
            // IOException happens while opening the asset or copying it.
            if (Copy_Database(this)) {
                Toast.makeText(getApplicationContext(), "Đã sao chép Database thành công", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Lỗi. Không Thể Sao Chép Database", Toast.LENGTH_SHORT).show();
            }

        }



    }


    /**
     * Has an empty body: calling it has no effect.
     */
    public void CaiDat_ThietLap() {



    }



    /////// lấy cấu hình từ SharedPreferences
    public void Load_DuLieu () {

        SharedPreferences pre = getSharedPreferences("config_kiemlam", MODE_PRIVATE);
        String wifi = pre.getString("wifi", "");
        String color = pre.getString("color", "");

            // gan gia trj vao bien tong
        Common_Config.wifi = wifi;
        Common_Config.color = color;






    }

    @Override
    protected void onPostResume() {
        super.onPostResume();



    }

    @Override
    protected void onResume() {
        super.onResume();


        SharedPreferences pre = getSharedPreferences("config_kiemlam2", MODE_PRIVATE);
        String wifi = pre.getString("wifi", "");
        String color = pre.getString("color", "");

        // Only an empty wifi value counts as a first run. On a fresh install both keys are written
        // as "1" and Common_Config gets "1" and "1". Otherwise both stored values are copied as
        // they are, and color may still be "".
        if (wifi.equals("")) {

            this.getSharedPreferences("config_kiemlam2", MODE_PRIVATE);

            SharedPreferences.Editor editor = pre.edit();

            editor.putString("wifi", String.valueOf(1));
            editor.putString("color", String.valueOf(1));


            // commit writes synchronously before Common_Config is updated below.
            editor.commit();
            editor.apply();
            Common_Config.wifi = "1";
            Common_Config.color = "1";


        } else {

            // gan gia trj vao bien tong
            Common_Config.wifi = wifi;
            Common_Config.color = color;



        }


    }





    // Phần copy và write CSDL ra thiết bị android
    public Boolean Copy_Database(Context context) {
        try {
            InputStream inputStream = context.getAssets().open(DatabaseHelper.DB_Name);
            String outfilename = DatabaseHelper.DUONGDAN_FULL;
            OutputStream outputStream = new FileOutputStream(outfilename);
            byte[] buff = new byte[1024];
            int length = 0;

            while ((length = inputStream.read(buff)) > 0) {

                outputStream.write(buff, 0, length);

            }

            outputStream.flush();
            outputStream.close();
            inputStream.close();
            return true;

        } catch (IOException e) {

            e.printStackTrace();

            return false;

        }

    }


    // xoa database
    public boolean Xoa_DuLieu() {

        Connect_Sqllite connect_sqllite = new Connect_Sqllite();
        connect_sqllite.MoKetnoi_DB();

        Connect_Sqllite.sqLiteDatabase.delete("AnhNhanDang", null, null);
        Connect_Sqllite.sqLiteDatabase.delete("BieuDoPhanBo", null, null);
        Connect_Sqllite.sqLiteDatabase.delete("SinhGioi", null, null);
        // The lists are cleared here, before the next two stages start, so those stages begin
        // appending to empty lists.
        LIST_ANHNHANDANG.clear();
        LIST_bieudophanbo.clear();


        return true;
    }



    // Lấy ảnh nhận dạng

    /*
    * Get images ANHNHANDANG
    * */


    private class TienTrinh_LOAD_ANHNHANDANG extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {

            try {
                String path = params[0];
                // Only spaces are escaped, and only in the URL. For "cay thuoc.jpg" the request
                // goes to URL_IMAGE_ANHNHANDANG + "cay%20thuoc.jpg", while the file is saved as
                // "KLAG_IMAGE11/cay thuoc.jpg".
                String URL1=path.replace(" ", "%20");
                URL url = new URL(Connect_PHP.URL_IMAGE_ANHNHANDANG + URL1);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoOutput(true);
                urlConnection.connect();

                File SDCardRoot = Environment.getExternalStorageDirectory();

                File f=new File(Environment.getExternalStorageDirectory()+"/KLAG_IMAGE11");

                // Creates the folder on the first download so the FileOutputStream below can
                // create the file inside it.
                if (!f.exists()) {
                    File wallpaperDirectory = new File(Environment.getExternalStorageDirectory()+"/KLAG_IMAGE11");
                    wallpaperDirectory.mkdirs();
                }

                File file = new File(SDCardRoot,"KLAG_IMAGE11/"+params[1]);

                // The local file is opened, and so truncated, before the response stream is read.
                // An IOException after this point can therefore leave an empty or partial file
                // behind.
                FileOutputStream fileOutput = new FileOutputStream(file);

                InputStream inputStream = urlConnection.getInputStream();

                urlConnection.getContentLength();
                int downloadedSize = 0;

                byte[] buffer = new byte[1024];
                int bufferLength = 0;

                // Copies the response in chunks of up to 1024 bytes until read reports end of
                // stream.
                while ( (bufferLength = inputStream.read(buffer)) > 0 ) {
                    fileOutput.write(buffer, 0, bufferLength);
                    downloadedSize += bufferLength;


                }

                fileOutput.close();
                inputStream.close();
                urlConnection.disconnect();

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

    }

    /**
     * Third refresh stage: fetches the recognition-image JSON through Json_PHP and writes it to
     * the AnhNhanDang table.
     */
    private class DOC_ANHNHANDANG extends AsyncTask<Void, Integer, String> {


        @Override
        protected String doInBackground(Void... params) {

            Json_PHP json_php = new Json_PHP();
            return json_php.doc_noidung_tu_ANHNHANDANG();
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Created here on the UI thread during execute(), so Ham_Goi_DocAnhNhanDang returns
            // with this dialog already showing.
            progressDialog3 = new ProgressDialog(context);

            progressDialog3.setCancelable(false);

            progressDialog3.setMessage("Đang cập nhật dữ liệu 3. vui lòng đợi");

            progressDialog3.show();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null or empty response skips parsing and inserting, and this method does not
            // dismiss progressDialog3 on that path.
            if (s != null && !s.equals("")) {


                try {
                    JSONArray datajson = new JSONArray(s);
                    for (int i = 0; i < datajson.length(); i++) {

                        AnhNhanDang_DTO anhNhanDang_dto = new AnhNhanDang_DTO();

                        final JSONObject sinhgioi_json = datajson.getJSONObject(i);

                        anhNhanDang_dto.setTenLoai(sinhgioi_json.getString("tenvietnam"));
                        anhNhanDang_dto.setDuongDan(sinhgioi_json.getString("duongdan"));

                        // Rows whose path is empty or "noimage.png" get no download, but they are
                        // still added to the list and inserted below.
                        if (!(sinhgioi_json.getString("duongdan").equals("")) && !(sinhgioi_json.getString("duongdan").equals("noimage.png"))) {

                            TienTrinh_LOAD_ANHNHANDANG tienTrinh_load_image = new TienTrinh_LOAD_ANHNHANDANG();
                            // Each execute() only queues a download, which runs later. Tasks
                            // started with execute() share AsyncTask's default serial executor, so
                            // these downloads run one at a time.
                            tienTrinh_load_image.execute(sinhgioi_json.getString("duongdan"), sinhgioi_json.getString("duongdan"));


                        }

                        LIST_ANHNHANDANG.add(anhNhanDang_dto);

                    }


                    // Called after the loop, so every parsed row is inserted in one pass. A
                    // JSONException partway through the array skips the insert for all rows,
                    // including those already added to the list.
                    InSert_AnhNhanDang();


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

     // thêm ảnh nhận dạng
    public void InSert_AnhNhanDang() {

              for ( int i = 0; i < LIST_ANHNHANDANG.size(); i++ ) {

                ContentValues contentValues = new ContentValues();

                contentValues.put("ID_SinhGioi", LIST_ANHNHANDANG.get(i).getTenLoai());
                contentValues.put("DuongDan", LIST_ANHNHANDANG.get(i).getDuongDan());

                Connect_Sqllite.sqLiteDatabase.insert("AnhNhanDang", null, contentValues);


                     }

            progressDialog3.dismiss();


    }


    // hàm gọi chạy những actionTask


    public void Ham_Goi_DocAnhNhanDang() {
        DOC_ANHNHANDANG doc_anhnhandang = new DOC_ANHNHANDANG();
        doc_anhnhandang.execute();

    }






        /*
        * Get images bieu do phan bo
        * */

                       // bieu do phan bo
                        private class TienTrinh_Load_BIEUDO_PHANBO extends AsyncTask<String, Void, Void> {

                        @Override
                        protected Void doInBackground(String... params) {

                        try {
                        String path = params[0];
                        String URL1=path.replace(" ", "%20");
                        URL url = new URL(Connect_PHP.URL_IMAGE_BANDOPHANBO + URL1);
                        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                        urlConnection.setRequestMethod("GET");
                        urlConnection.setDoOutput(true);
                        urlConnection.connect();

                       File SDCardRoot = Environment.getExternalStorageDirectory();

                       // check file trong thu muc
                        File f=new File(Environment.getExternalStorageDirectory()+"/KLAG_IMAGE11");

                        if (!f.exists()) {
                            File wallpaperDirectory = new File(Environment.getExternalStorageDirectory()+"/KLAG_IMAGE11");
                            wallpaperDirectory.mkdirs();
                        }

                        File file = new File(SDCardRoot,"KLAG_IMAGE11/"+params[1]);

                        FileOutputStream fileOutput = new FileOutputStream(file);

                        InputStream inputStream = urlConnection.getInputStream();

                        urlConnection.getContentLength();
                        int downloadedSize = 0;

                        byte[] buffer = new byte[1024];
                        int bufferLength = 0;

                        while ( (bufferLength = inputStream.read(buffer)) > 0 ) {
                        fileOutput.write(buffer, 0, bufferLength);
                        downloadedSize += bufferLength;


                        }

                        fileOutput.close();
                        inputStream.close();
                        urlConnection.disconnect();

                        } catch (MalformedURLException e) {
                        e.printStackTrace();
                        } catch (IOException e) {
                        e.printStackTrace();
                        }

                        return null;
                        }

                        @Override
                        protected void onPreExecute() {
                        super.onPreExecute();
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);


                        }

                        }


    // doc bieu do phan bo


    private class DocBieuDoPhanBo extends AsyncTask<Void, Integer, String> {

        @Override
        protected String doInBackground(Void... params) {

            Json_PHP json_php = new Json_PHP();
            return json_php.doc_noidung_tu_BIEUDOPHANBO();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog2 = new ProgressDialog(context);
            progressDialog2.setCancelable(false);

            progressDialog2.setMessage("Đang cập nhật dữ liệu 2. vui lòng đợi");

            progressDialog2.show();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null && !s.equals("")) {


                try {
                    JSONArray datajson = new JSONArray(s);
                    for (int i = 0; i < datajson.length(); i++) {

                        BieuDoPhanBo_DTO bieudo_dto = new BieuDoPhanBo_DTO();

                        final JSONObject sinhgioi_json = datajson.getJSONObject(i);

                        bieudo_dto.setTenLoai(sinhgioi_json.getString("tenvietnam"));
                        bieudo_dto.setKinhDo(sinhgioi_json.getString("kinhdo"));
                        bieudo_dto.setViDo(sinhgioi_json.getString("vido"));
                        bieudo_dto.setDuongDan(sinhgioi_json.getString("duongdan"));




                        // The same filter as for recognition images: an empty path or
                        // "noimage.png" is stored but not downloaded.
                        if (!(sinhgioi_json.getString("duongdan").equals("")) && !(sinhgioi_json.getString("duongdan").equals("noimage.png"))) {

                            TienTrinh_Load_BIEUDO_PHANBO loadBieuDo = new TienTrinh_Load_BIEUDO_PHANBO();
                            loadBieuDo.execute(sinhgioi_json.getString("duongdan"), sinhgioi_json.getString("duongdan"));


                        }

                        LIST_bieudophanbo.add(bieudo_dto);

                    }


                    // All parsed rows go to the table together once the loop has finished.
                    Insert_BieuDoPhanBo();


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Unlike stage three, this dialog is dismissed on every path, including an empty
            // response or a JSONException.
            progressDialog2.dismiss();
        }
    }





    // insert bieu do phan bo
    public void Insert_BieuDoPhanBo() {


        for ( int j = 0; j < LIST_bieudophanbo.size(); j++ ) {

            ContentValues contentValues = new ContentValues();

            contentValues.put("ID_SinhGioi", LIST_bieudophanbo.get(j).getTenLoai());
            contentValues.put("KinhDo", LIST_bieudophanbo.get(j).getKinhDo());
            contentValues.put("ViDo", LIST_bieudophanbo.get(j).getViDo());
            contentValues.put("DuongDan", LIST_bieudophanbo.get(j).getDuongDan());


            Connect_Sqllite.sqLiteDatabase.insert("BieuDoPhanBo", null, contentValues);




        }





    }

    // ham ro async
    public void Ham_Goi_TienTrinh_DocBieuDoPhanBo() {


        DocBieuDoPhanBo docBieuDoPhanBo = new DocBieuDoPhanBo();
        docBieuDoPhanBo.execute();
    }



      // them du lieu vao sqlLITE
    public void Insert_SQL() {


        for ( int i = 0; i < arraylist_sinhgioi.size(); i++ ) {

            ContentValues contentValues = new ContentValues();

            contentValues.put("TenVietNam", arraylist_sinhgioi.get(i).getLoai_tenvietnam());
            contentValues.put("TenKhoaHoc", arraylist_sinhgioi.get(i).getLoai_tenkhoahoc());
            contentValues.put("TenKhac", "");
            contentValues.put("TenBoVN", arraylist_sinhgioi.get(i).getBo_tenvietnam());
            contentValues.put("TenBoKH", arraylist_sinhgioi.get(i).getBo_tenkhoahoc());
            contentValues.put("TenHoVN", arraylist_sinhgioi.get(i).getHo_tenvietnam());
            contentValues.put("TenHoKH", arraylist_sinhgioi.get(i).getHo_tenkhoahoc());
            contentValues.put("NganhTenVN", arraylist_sinhgioi.get(i).getNganh_tenvietnam());
            contentValues.put("NganhTenKH", arraylist_sinhgioi.get(i).getNganh_tenkhoahoc());
            contentValues.put("DacDiemNhanDang",arraylist_sinhgioi.get(i).getLoai_dacdiemnhandang());
            contentValues.put("LoaiSinhHocSinhThai",arraylist_sinhgioi.get(i).getLoai_sinhhocsinhthai());
            contentValues.put("LoaiPhanBo", arraylist_sinhgioi.get(i).getLoai_phanbo());
            contentValues.put("LoaiGiaTri", arraylist_sinhgioi.get(i).getLoai_giatri());
            contentValues.put("LoaiTinhTrang", arraylist_sinhgioi.get(i).getLoai_tinhtrang());
            contentValues.put("DoCao", arraylist_sinhgioi.get(i).getDoCao());
            contentValues.put("PhanTan", String.valueOf(arraylist_sinhgioi.get(i).getPhantan()));
            contentValues.put("TapTrung", String.valueOf(arraylist_sinhgioi.get(i).getTaptrung()));
            contentValues.put("cayTrong", String.valueOf(arraylist_sinhgioi.get(i).getCaytrong()));
            contentValues.put("CayTuNhien", String.valueOf(arraylist_sinhgioi.get(i).getCaytunhien()));
            contentValues.put("TuyetChung", String.valueOf(arraylist_sinhgioi.get(i).getTuyetchung()));
            contentValues.put("NguyCap", String.valueOf(arraylist_sinhgioi.get(i).getNguycap()));
            contentValues.put("SeNguyCap", String.valueOf(arraylist_sinhgioi.get(i).getSenguycap()));
            contentValues.put("KhongDanhGia", String.valueOf(arraylist_sinhgioi.get(i).getKhongdanhgia()));
            contentValues.put("ItNguyCap", String.valueOf(arraylist_sinhgioi.get(i).getItnguycap()));
            contentValues.put("PhuThuocBaoTon", String.valueOf(arraylist_sinhgioi.get(i).getPhuthuocbaoton()));
            contentValues.put("SapBiDeDoa", String.valueOf(arraylist_sinhgioi.get(i).getSapbidedoa()));
            contentValues.put("ItLoNgay", String.valueOf(arraylist_sinhgioi.get(i).getItlongai()));
            contentValues.put("RatNguyCap", String.valueOf(arraylist_sinhgioi.get(i).getRatnguycap()));
            contentValues.put("AnhDaiDien", arraylist_sinhgioi.get(i).getLoai_anhdaidien());
            contentValues.put("DanhSachDo", String.valueOf(arraylist_sinhgioi.get(i).getDanhsachdo()));
            contentValues.put("Nhom", String.valueOf(arraylist_sinhgioi.get(i).getNhom()));
            contentValues.put("ThongThuong", String.valueOf(arraylist_sinhgioi.get(i).getThongthuong()));
            contentValues.put("CongDung", arraylist_sinhgioi.get(i).getCongDung());
            contentValues.put("AnhBieuDo", arraylist_sinhgioi.get(i).getBieuDo());
            contentValues.put("Loai_DV_TV",arraylist_sinhgioi.get(i).getLoai_loai_id());
            contentValues.put("Lop",arraylist_sinhgioi.get(i).getLop());
            contentValues.put("Chi",arraylist_sinhgioi.get(i).getChi());


            Connect_Sqllite.sqLiteDatabase.insert("SinhGioi", null, contentValues);

        }

        Toast.makeText(getApplicationContext(), "Đã cập nhật dữ liệu mới thành công", Toast.LENGTH_SHORT).show();
    }





    /*
    * Get images anh dai dien
    * */


    private class TienTrinh_Load_Image extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {

            try {
                String path = params[0];
                String URL1=path.replace(" ", "%20");
                URL url = new URL(Connect_PHP.URL_IMAGE_DS_ANHNHANDANG + URL1);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoOutput(true);
                urlConnection.connect();

               File SDCardRoot = Environment.getExternalStorageDirectory();

                File f=new File(Environment.getExternalStorageDirectory()+"/KLAG_IMAGE11");

                if (!f.exists()) {
                    File wallpaperDirectory = new File(Environment.getExternalStorageDirectory()+"/KLAG_IMAGE11");
                    wallpaperDirectory.mkdirs();
                }

                File file = new File(SDCardRoot,"KLAG_IMAGE11/"+params[1]);

                FileOutputStream fileOutput = new FileOutputStream(file);

                InputStream inputStream = urlConnection.getInputStream();

                urlConnection.getContentLength();
               int downloadedSize = 0;

                byte[] buffer = new byte[1024];
                int bufferLength = 0;

                while ( (bufferLength = inputStream.read(buffer)) > 0 ) {
                    fileOutput.write(buffer, 0, bufferLength);
                    downloadedSize += bufferLength;


                }

                 fileOutput.close();
                 inputStream.close();
                 urlConnection.disconnect();

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

    }



    /*
    * Load set Json PHP
    *
    * */


    private class TienTrinh_Doc_Json extends AsyncTask<Void, Integer, String> {

        @Override
        protected String doInBackground(Void... params) {

            Json_PHP json_php = new Json_PHP();
            return json_php.doc_noidung_tu_url();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog1 = new ProgressDialog(context);
            progressDialog1.setCancelable(false);

            progressDialog1.setMessage("Đang cập nhật dữ liệu 1. vui lòng đợi");

            progressDialog1.show();

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // An empty response shows a connection-error toast and closes the dialog, and the
            // stored tables stay as they were.
            if (s.equals("") || s.equals(null)) {


                Toast.makeText(getApplicationContext(), "Không Kết Nối Được Với Hệ Thống", Toast.LENGTH_SHORT).show();

                progressDialog1.dismiss();


                    } else {

                        try {

                            JSONArray datajson = new JSONArray(s);
                            // Cleared before the loop so a second refresh does not insert the
                            // previous run's species again.
                            arraylist_sinhgioi.clear();
                            for (int i = 0; i < datajson.length(); i++) {

                                final JSONObject sinhgioi_json = datajson.getJSONObject(i);

                                SinhGioi_DTO sinhGioi_dto = new SinhGioi_DTO();

                                // tên khoa học của sinh giới

                                sinhGioi_dto.setNganh_tenvietnam(sinhgioi_json.getString("nganh_tenvietnam"));
                                sinhGioi_dto.setNganh_tenkhoahoc(sinhgioi_json.getString("nganh_tenkhoahoc"));

                                sinhGioi_dto.setLoai_tenvietnam(sinhgioi_json.getString("loai_tenvietnam"));
                                sinhGioi_dto.setLoai_tenkhoahoc(sinhgioi_json.getString("loai_tenkhoahoc"));

                                sinhGioi_dto.setBo_tenvietnam(sinhgioi_json.getString("bo_tenvietnam"));
                                sinhGioi_dto.setBo_tenkhoahoc(sinhgioi_json.getString("bo_tenkhoahoc"));

                                sinhGioi_dto.setHo_tenvietnam(sinhgioi_json.getString("ho_tenvietnam"));
                                sinhGioi_dto.setHo_tenkhoahoc(sinhgioi_json.getString("ho_tenkhoahoc"));

                                sinhGioi_dto.setLoai_phanbo(sinhgioi_json.getString("loai_phanbo"));

                                sinhGioi_dto.setLoai_giatri(sinhgioi_json.getString("loai_giatri"));

                                sinhGioi_dto.setLoai_tinhtrang(sinhgioi_json.getString("loai_tinhtrang"));

                                // get DUONG DAN IMAGES JSON DAI DIEN

                                sinhGioi_dto.setLoai_anhdaidien(sinhgioi_json.getString("loai_anhdaidien"));

                                // add lấy đặc điểm cách nhận dạng
                                sinhGioi_dto.setLoai_dacdiemnhandang(sinhgioi_json.getString("loai_dacdiemnhandang"));
                                sinhGioi_dto.setLoai_sinhhocsinhthai(sinhgioi_json.getString("loai_sinhhocsinhthai"));


                                // Starts the representative-image download for this record unless
                                // the path is empty or "noimage.png".
                                if (!(sinhgioi_json.getString("loai_anhdaidien").equals("")) && !(sinhgioi_json.getString("loai_anhdaidien").equals("noimage.png"))) {


                                    TienTrinh_Load_Image tienTrinh_load_image = new TienTrinh_Load_Image();
                                    tienTrinh_load_image.execute(sinhgioi_json.getString("loai_anhdaidien"), sinhgioi_json.getString("loai_anhdaidien"));


                                }


                               // Get _anhbieudo

                                if (!(sinhgioi_json.getString("anhbieudo").equals("")) && !(sinhgioi_json.getString("anhbieudo").equals("noimage.png"))) {

                                    TienTrinh_Load_BIEUDO_PHANBO load_bieudo_phanbo = new TienTrinh_Load_BIEUDO_PHANBO();
                                    load_bieudo_phanbo.execute(sinhgioi_json.getString("anhbieudo"), sinhgioi_json.getString("anhbieudo"));


                                }


                                // Get _công dụng thuốc

                                sinhGioi_dto.setCongDung(sinhgioi_json.getString("congdung"));


                                // get bieudo phan bo
                                sinhGioi_dto.setBieuDo(sinhgioi_json.getString("anhbieudo"));


                                // get phan bo
                                sinhGioi_dto.setPhantan(Integer.parseInt(sinhgioi_json.getString("phantan")));
                                sinhGioi_dto.setTaptrung(Integer.parseInt(sinhgioi_json.getString("taptrung")));

                                sinhGioi_dto.setCaytrong(Integer.parseInt(sinhgioi_json.getString("caytrong")));
                                sinhGioi_dto.setRatnguycap(Integer.parseInt(sinhgioi_json.getString("ratnguycap")));

                                sinhGioi_dto.setCaytunhien(Integer.parseInt(sinhgioi_json.getString("caytunhien")));
                                sinhGioi_dto.setTuyetchung(Integer.parseInt(sinhgioi_json.getString("tuyetchung")));

                                sinhGioi_dto.setNguycap(Integer.parseInt(sinhgioi_json.getString("nguycap")));
                                sinhGioi_dto.setSenguycap(Integer.parseInt(sinhgioi_json.getString("senguycap")));

                                sinhGioi_dto.setNguycap(Integer.parseInt(sinhgioi_json.getString("nguycap")));
                                sinhGioi_dto.setKhongdanhgia(Integer.parseInt(sinhgioi_json.getString("khongdanhgia")));


                                sinhGioi_dto.setItnguycap(Integer.parseInt(sinhgioi_json.getString("itnguycap")));
                                sinhGioi_dto.setPhuthuocbaoton(Integer.parseInt(sinhgioi_json.getString("phuthuocbaoton")));
                                sinhGioi_dto.setSapbidedoa(Integer.parseInt(sinhgioi_json.getString("sapbidedoa")));
                                sinhGioi_dto.setItlongai(Integer.parseInt(sinhgioi_json.getString("itlongai")));



                                // danh sach do va nhom
                                sinhGioi_dto.setDanhsachdo(Integer.parseInt(sinhgioi_json.getString("danhsachdo")));
                                sinhGioi_dto.setNhom(Integer.parseInt(sinhgioi_json.getString("nhom")));


                                sinhGioi_dto.setThongthuong(Integer.parseInt(sinhgioi_json.getString("thongthuong")));

                                // dl set do cao
                                sinhGioi_dto.setDoCao(sinhgioi_json.getString("docao"));

                                // thêm getloai_id_dv_tv
                                sinhGioi_dto.setLoai_loai_id(Integer.parseInt(sinhgioi_json.getString("loai_loai_id")));
                                // them getLop
                                sinhGioi_dto.setLop(sinhgioi_json.getString("lop"));
                                sinhGioi_dto.setChi(sinhgioi_json.getString("chi"));





                                arraylist_sinhgioi.add(sinhGioi_dto);
                            }



                            // Deleting and inserting happen only after every record has parsed. A
                            // JSONException inside the loop jumps to the catch below, which leaves
                            // the old rows in place.
                            Connect_Sqllite connect_sqllite = new Connect_Sqllite();
                            connect_sqllite.MoKetnoi_DB();

                            Xoa_DuLieu();

                            Insert_SQL();

                            progressDialog1.dismiss();

                           // Both later stages are queued here, after all the image downloads this
                           // loop started. Because they share the serial executor, their JSON
                           // reads wait until those downloads have finished.
                           Ham_Goi_TienTrinh_DocBieuDoPhanBo();

                            Ham_Goi_DocAnhNhanDang();

                            // progressDialog3 was created and shown inside Ham_Goi_DocAnhNhanDang
                            // one line earlier, so this hides it at once. InSert_AnhNhanDang calls
                            // dismiss on it again after stage three's rows are written.
                            progressDialog3.dismiss();


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Không Kết Nối Được Với Hệ Thống", Toast.LENGTH_SHORT).show();
                            progressDialog1.dismiss();
                        }

                    }


        }



    }

    /**
     * Returning false from shouldOverrideUrlLoading lets the WebView load each clicked link
     * itself, so links do not open in another app.
     */
    private class Callback extends WebViewClient { // các liên kết sẽ được open trong pham vi cua chương trình
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return (false);
        }
    }




}
