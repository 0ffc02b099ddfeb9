package com.braremex.phanmem.kiemlam_caythuoc_finish;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows every species as a grid of images. It loads from the server when Common_Config.wifi is "1"
 * and from the local SQLite table otherwise. The search box filters the grid through the adapter.
 */
public class TimTheoHinh extends ActionBarActivity {
    //declare
    private TimTheoHinh_DTO timTheoHinh_dto;
    private GridView gridView1;
    private ArrayList<TimTheoHinh_DTO> timTheoHinh_dtos = new ArrayList<TimTheoHinh_DTO>();
    private ArrayList<TimTheoHinh_DTO> timTheoHinh_dtos2 = new ArrayList<TimTheoHinh_DTO>();
    private TimTheoHinh_DTO DTO;
    private EditText txt_timkiem;
    private Button bt_canlce;
    private String AnhDaiDien, TenVN, TenKH, MaLoai, NganhTenVN;
    private Adapter_timtheohinh adapter_timtheo_hinh_trai, adapter_timtheo_hinh_phai;
    private ProgressDialog progressDialog;
    private ArrayList<TimTheoHinh_DTO> REPLACE = new ArrayList<TimTheoHinh_DTO>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.timtheohinh);


        //show tittle
        getSupportActionBar().setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.settile_timtheohinh);

        // Shared static settings are reset to 0 each time this screen is created, before either
        // load path starts.
        Common_Config.KhongCanToaDo = 0;
        Common_Config.ChuyenDoi_Url = 0;
        //khoi tao
        gridView1 = (GridView)findViewById( R.id.gridView1 );
        txt_timkiem = (EditText)findViewById( R.id.txt_timkiem );
        bt_canlce = (Button)findViewById( R.id.bt_canlce );
        // sự kiện cho button hủy
        bt_canlce.setOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                txt_timkiem.setText( "" );
                //su dung ham filter de thuc hien viec tim kiem
                String text = txt_timkiem.getText().toString();
                // setText("") above already fires the TextWatcher, so filter also runs there with
                // the empty text. There is no adapter when nothing could be listed.
                if (adapter_timtheo_hinh_trai != null) adapter_timtheo_hinh_trai.filter( text );  // goi filter gui vao tu khoa tieng viet
            }
        } );
        // This is set before loading so it holds whichever load path is taken.
        Common_Config.TimTheoHinh_TimTheoCongDung = 1;
        // Only the exact string "1" picks the online load. Any other value reads the local
        // database.
        if (Common_Config.wifi.equals( "1" )){
            Goi_TienTrinh_TimTheoHinh( );
        }
        else {
            Load_DuLieu_Ten();
        }
        //su kien khi nguoi dung click vao grid view
        gridView1.setOnItemClickListener( new AdapterView.OnItemClickListener( ) {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TimTheoHinh_DTO cs = (TimTheoHinh_DTO)adapterView.getItemAtPosition( i );
                // The next screen gets its values through Common_Config statics, not Intent
                // extras, so they must be set before startActivity.
                Common_Config.LOAI_ID_SOSANH = cs.getMaLoai(); // gan gia tri cho loai_id
                Common_Config.TenTV=cs.getTenTv(); // gan gia tri cho tenvn
                //chuyen qua activity khac
                Intent intent = new Intent( getApplicationContext(),Send_data_TimTheoViTri.class );
                startActivity( intent );
            }
        } );

        txt_timkiem.addTextChangedListener( new TextWatcher( ) {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //su dung ham filter de thuc hien viec tim kiem
                String text = txt_timkiem.getText().toString();
                // In beforeTextChanged the box still holds the old text, so this filters by the
                // old value. onTextChanged then filters again by the new one, so each edit filters
                // twice.
                if (adapter_timtheo_hinh_trai != null) adapter_timtheo_hinh_trai.filter( text );  // goi filter gui vao tu khoa tieng viet
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //su dung ham filter de thuc hien viec tim kiem
                String text = txt_timkiem.getText().toString();
                if (adapter_timtheo_hinh_trai != null) adapter_timtheo_hinh_trai.filter( text );  // goi filter gui vao tu khoa tieng viet
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        } );
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wires the same widgets and listeners as onCreate, but looks them up in the inflated view
        // v and returns v.
        View v = inflater.inflate( R.layout.timtheohinh, container, false );
        inflater.inflate( R.layout.timtheocongdung, container, false );


        Common_Config.KhongCanToaDo = 0;
        Common_Config.ChuyenDoi_Url = 0;
        //khoi tao
        gridView1 = (GridView)v.findViewById( R.id.gridView1 );
        txt_timkiem = (EditText)v.findViewById( R.id.txt_timkiem );
        bt_canlce = (Button)v.findViewById( R.id.bt_canlce );
        // sự kiện cho button hủy
        bt_canlce.setOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                txt_timkiem.setText( "" );
                //su dung ham filter de thuc hien viec tim kiem
                String text = txt_timkiem.getText().toString();
                adapter_timtheo_hinh_trai.filter( text );  // goi filter gui vao tu khoa tieng viet
            }
        } );
        Common_Config.TimTheoHinh_TimTheoCongDung = 1;
        if (Common_Config.wifi.equals( "1" )){
            Goi_TienTrinh_TimTheoHinh( );
        }
        else {
            Load_DuLieu_Ten();
        }
        //su kien khi nguoi dung click vao grid view
        gridView1.setOnItemClickListener( new AdapterView.OnItemClickListener( ) {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TimTheoHinh_DTO cs = (TimTheoHinh_DTO)adapterView.getItemAtPosition( i );
                Common_Config.LOAI_ID_SOSANH = cs.getMaLoai(); // gan gia tri cho loai_id
                Common_Config.TenTV=cs.getTenTv(); // gan gia tri cho tenvn
                //chuyen qua activity khac
                Intent intent = new Intent( getApplicationContext(),Send_data_TimTheoViTri.class );
                startActivity( intent );
            }
        } );
        txt_timkiem.addTextChangedListener( new TextWatcher( ) {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //su dung ham filter de thuc hien viec tim kiem
                String text = txt_timkiem.getText().toString();
                adapter_timtheo_hinh_trai.filter( text );  // goi filter gui vao tu khoa tieng viet
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //su dung ham filter de thuc hien viec tim kiem
                String text = txt_timkiem.getText().toString();
                adapter_timtheo_hinh_trai.filter( text );  // goi filter gui vao tu khoa tieng viet
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        } );

        return v;

    }
    //lay du lieu offline de hien thi tren hinh
    public void Load_DuLieu_Ten(){
        Connect_Sqllite connect_sqllite=new Connect_Sqllite();
        // MoKetnoi_DB is called before the static Connect_Sqllite.sqLiteDatabase is used for the
        // query.
        connect_sqllite.MoKetnoi_DB();
        // Rows are sorted by TenVietNam. The online path keeps the order the server returns.
        String SQL = "select NganhTenVN,TenVietNam,TenKhoaHoc,AnhDaiDien from SinhGioi order by TenVietNam";
        Cursor c=Connect_Sqllite.sqLiteDatabase.rawQuery(SQL,null);
        // On an empty table moveToFirst fails and isAfterLast is already true, so the loop does
        // not run.
        c.moveToFirst();
        while (c.isAfterLast() == false) {
            DTO =new TimTheoHinh_DTO();
            // Indexes follow the SELECT list: 1 is TenVietNam, 2 TenKhoaHoc, 3 AnhDaiDien. Column
            // 0 (NganhTenVN) is not read, and MaLoai keeps its "" default here.
            DTO.setTenTv( c.getString( 1 ) );
            DTO.setTenTA( c.getString( 2 ) );
            DTO.setDuongDan_Image( c.getString( 3 ) );
            // Rows are appended to the list field without clearing it first.
            timTheoHinh_dtos.add( DTO );
            c.moveToNext();
        }
        c.close();
        // The adapter is only created when at least one row was read. Otherwise the grid keeps no
        // adapter.
        if (timTheoHinh_dtos.size() > 0) {
            adapter_timtheo_hinh_trai = new Adapter_timtheohinh( getApplicationContext(), timTheoHinh_dtos );
            gridView1.setAdapter( adapter_timtheo_hinh_trai );
            adapter_timtheo_hinh_trai.notifyDataSetChanged( );

        }
    }
    //function goi tien trinh tai du lieu tu internet
    public void Goi_TienTrinh_TimTheoHinh(){
        TienTrinh_Goi_Load_DuLieu_TheoHinh tienTrinh_goi_load_duLieu_theoHinh=new TienTrinh_Goi_Load_DuLieu_TheoHinh();
        tienTrinh_goi_load_duLieu_theoHinh.execute();
    }

    // ham tien trinh lay du lieu tu internet ve
    private class TienTrinh_Goi_Load_DuLieu_TheoHinh extends AsyncTask<Void,Integer,String>{
        @Override
        protected String doInBackground(Void... voids) {
            Json_PHP json_php=new Json_PHP();
            return json_php.DOC_NOIDUNG_TIMTHEOHINH_WIFI();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(TimTheoHinh.this);
            // The dialog cannot be closed with Back. It goes away through the dismiss at the end of
            // onPostExecute.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Đang tải dữ liệu từ internet. vui lòng đợi");
            progressDialog.show();

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute( s );
            if (s != null && !s.equals( "" )) {
                try {

                    // The response must be a JSON array of objects. Each object needs the keys
                    // MaLoai, NganhTenVN, TenVietNam, TenKhoaHoc and AnhDaiDien.
                    JSONArray jsonArray = new JSONArray( s );
                    int numberOfItemsInResp = jsonArray.length( );
                    for (int i = 0; i < numberOfItemsInResp; i++) {
                        // A missing key makes getString throw JSONException, which jumps to the
                        // catch and skips Adapter_ListView. Items added before that stay in the
                        // list.
                        JSONObject sinhgioi_json = jsonArray.getJSONObject( i );
                        timTheoHinh_dto = new TimTheoHinh_DTO();
                        timTheoHinh_dto.setMaLoai( sinhgioi_json.getString( "MaLoai" ) );
                        timTheoHinh_dto.setNganhTenVN( sinhgioi_json.getString( "NganhTenVN" ) );
                        timTheoHinh_dto.setTenTv( sinhgioi_json.getString( "TenVietNam" ) );
                        timTheoHinh_dto.setTenTA( sinhgioi_json.getString( "TenKhoaHoc" ) );
                        Log.d( "tenanh", "" + sinhgioi_json.getString( "AnhDaiDien" ) );
                        // A blank or whitespace-only image name becomes "no-image.png", so every
                        // online item has an image path. The offline load does not do this
                        // substitution.
                        if (sinhgioi_json.getString( "AnhDaiDien" ).trim( ).equals( "" )) {
                            timTheoHinh_dto.setDuongDan_Image( "no-image.png" );
                        } else {
                            timTheoHinh_dto.setDuongDan_Image( sinhgioi_json.getString( "AnhDaiDien" ) );
                        }
                        timTheoHinh_dtos.add(timTheoHinh_dto  );

                    }
                    Adapter_ListView();
                } catch (JSONException e) {
                    e.printStackTrace( );
                }
            }
            progressDialog.dismiss( );
        }
    }
    //function set adapter cho list view
    public void Adapter_ListView(){
        // A new adapter is built over the whole list on every call, and only when the list is
        // non-empty.
        if (timTheoHinh_dtos.size( ) > 0) {

            adapter_timtheo_hinh_trai = new Adapter_timtheohinh( getApplicationContext(), timTheoHinh_dtos);
            //su dung gridview de hien thi hinh
            gridView1.setAdapter( adapter_timtheo_hinh_trai );
            adapter_timtheo_hinh_trai.notifyDataSetChanged( );

        }
    }
    // class asyn task tao bitmap
    public class Asyntask_TienTrinh_ThemAnh extends AsyncTask<String,Integer, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... strings) {
            Bitmap myBitmap = null;
            try {
                // Only spaces are encoded, e.g. "cay thuoc.jpg" becomes "cay%20thuoc.jpg". Other
                // characters pass through unchanged.
                String URL1 = strings[0].replace( " ", "%20" );
                URL url = new URL( Connect_PHP.URL_Image + URL1);
                Log.d( "image: ", Connect_PHP.URL_Image + URL1 );
                HttpURLConnection connection = (HttpURLConnection) url.openConnection( );
                connection.setDoInput( true );
                connection.connect( );
                InputStream input = connection.getInputStream( );
                // The result is null if the stream cannot be decoded. It is also null after any
                // IOException, since the catch leaves myBitmap unset.
                myBitmap = BitmapFactory.decodeStream( input );
                input.close( );
                connection.disconnect( );
            } catch (IOException e) {
            }
            return myBitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute( );
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute( bitmap );
        }
    }
}
