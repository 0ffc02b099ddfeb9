/*
 * Activity that lists species for one use and lets the user filter them by name and open one.
 * Online (Common_Config.wifi is "1"), an AsyncTask fetches a JSON array for
 * Common_Config.LOAI_ID_SOSANH off the UI thread, parses it into TimTheoTen_DTOs and binds an
 * Adapter_timtheo_ten. Offline, rows come from a SQLite query on Common_Config.TenCongDung. The
 * search box calls the adapter's filter, and a row tap stores the choice in Common_Config before
 * starting Send_Data_TimTheoTen.
 */
package com.braremex.phanmem.kiemlam_caythuoc_finish;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CongDung_TimTheoTen extends ActionBarActivity {
    private ProgressDialog progressDialog;
    private ProgressDialog progressDialog1;
    private ListView list_timtencaythuoc;
    private Button button_cancle;
    private EditText txt_timkiem;
    private TimTheoTen_DTO DTO;
    private ArrayList<TimTheoTen_DTO> timTheoTen_dtos = new ArrayList<>();
    private ArrayList<TimTheoTen_DTO> timTheoTen_dtos2 = new ArrayList<>();
    private Adapter_timtheo_ten adapter_timtheo_ten;
    private Context appContext = CongDung_TimTheoTen.this;

    ArrayList<TimTheoTen_DTO> arrayList_timtheoten_WIFI = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timtheocongdung);
        // These values stay set after this screen closes. ChuyenDoi_Url = 2 makes any later
        // Adapter_timtheohinh use the ANHDAIDIEN image prefix.
        Common_Config.KhongCanToaDo=0;
        Common_Config.ChuyenDoi_Url=2;

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar_custom);

        TextView textView = (TextView) findViewById(R.id.mytext);
        // The custom action bar title shows whatever name the previous screen left in
        // Common_Config.TenTV.
        textView.setText(Common_Config.TenTV);

        list_timtencaythuoc = (ListView) findViewById(R.id.list_congdung);
        // Offline, the adapter is built right here. Online, it is only set in onPostExecute, so
        // adapter_timtheo_ten is null until the download has been parsed, or for good when it
        // fails. afterTextChanged filters only once it is set.
        if (Common_Config.wifi.equals("1")) {
            TIENTRINH_Load_DuLieu_TheoTen_WIFI asyncTask_load = new TIENTRINH_Load_DuLieu_TheoTen_WIFI();
            asyncTask_load.execute(Common_Config.LOAI_ID_SOSANH);
        } else {
            Load_DuLieu_Ten();
        }

        button_cancle = (Button) findViewById(R.id.bt_cancle);
        txt_timkiem = (EditText) findViewById(R.id.txt_timkiem);
        button_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which calls filter with "" and brings
                // back the full list.
                txt_timkiem.setText("");
            }
        });

        txt_timkiem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = txt_timkiem.getText().toString().toLowerCase(Locale.getDefault());
                if (adapter_timtheo_ten != null) adapter_timtheo_ten.filter(text);
            }
        });
        list_timtencaythuoc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns the adapter's item from the filtered list, so the
                // position matches the row that was tapped. Online taps also pass MaLoai through
                // LOAI_ID_SOSANH. Offline DTOs never get a MaLoai, so that field is left as it
                // was.
                if (Common_Config.wifi.equals("1")) {
                    TimTheoTen_DTO cs = (TimTheoTen_DTO) parent.getItemAtPosition(position);
                    Common_Config.TenTV = cs.getTenTV();
                    Common_Config.LOAI_ID_SOSANH = cs.getMaLoai();
                    Intent i = new Intent(getApplicationContext(), Send_Data_TimTheoTen.class);
                    startActivity(i);

                } else {
                    TimTheoTen_DTO cs = (TimTheoTen_DTO) parent.getItemAtPosition(position);
                    Common_Config.TenTV = cs.getTenTV();
                    Intent i = new Intent(getApplicationContext(), Send_Data_TimTheoTen.class);
                    startActivity(i);
                }
            }
        });
    }
    //Load ra danh sach ten cay


    public void Load_DuLieu_Ten() {
        Connect_Sqllite connect_sqllite = new Connect_Sqllite();
        connect_sqllite.MoKetnoi_DB();
        // Selects all four columns for rows whose CongDung equals TenCongDung. Their order must
        // match the getString indexes 0 to 3 below.
        String SQL_SELECT = "select NganhTenVN,TenVietNam,TenKhoaHoc,Loai_DV_TV from SinhGioi where CongDung=?";
        Cursor cursor = connect_sqllite.sqLiteDatabase.rawQuery(SQL_SELECT, new String[]{String.valueOf(Common_Config.TenCongDung)});
        // On an empty result, moveToFirst leaves the cursor after the last row. The loop then
        // never runs, and the adapter gets an empty list.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            DTO = new TimTheoTen_DTO();
            DTO.setDV_TV(cursor.getString(0));
            DTO.setTenTV(cursor.getString(1));
            DTO.setTenTA(cursor.getString(2));
            DTO.setLoai_Loai_ID(cursor.getString(3));
            timTheoTen_dtos.add(DTO);
            cursor.moveToNext();
        }
        // Each loaded DTO is rebuilt from its four values into timTheoTen_dtos2. Only that second
        // list is given to the adapter, so filtering clears timTheoTen_dtos2 and leaves
        // timTheoTen_dtos untouched.
        for (int x = 0; x < timTheoTen_dtos.size(); x++) {
            TimTheoTen_DTO timTheoTen_dto = new TimTheoTen_DTO(timTheoTen_dtos.get(x).getTenTV(),
                    timTheoTen_dtos.get(x).getTenTA(),
                    timTheoTen_dtos.get(x).getDV_TV(),
                    timTheoTen_dtos.get(x).getLoai_Loai_ID());
            timTheoTen_dtos2.add(timTheoTen_dto);
        }

        adapter_timtheo_ten = new Adapter_timtheo_ten(getApplicationContext(), timTheoTen_dtos2);
        list_timtencaythuoc.setAdapter(adapter_timtheo_ten);
        adapter_timtheo_ten.notifyDataSetChanged();
        cursor.close();

    }

    /**
     * The download list itself becomes the adapter's live list, so later filter calls clear and
     * refill arrayList_timtheoten_WIFI.
     */
    public void LOAD_TEN_WIFI() {
        adapter_timtheo_ten = new Adapter_timtheo_ten(getApplicationContext(), arrayList_timtheoten_WIFI);
        list_timtencaythuoc.setAdapter(adapter_timtheo_ten);
        adapter_timtheo_ten.notifyDataSetChanged();
    }

    /**
     * doInBackground runs on a worker thread. onPreExecute and onPostExecute run on the UI thread,
     * which is why the views are touched only in those two methods.
     */
    private class TIENTRINH_Load_DuLieu_TheoTen_WIFI extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            Json_PHP json_php = new Json_PHP();
            // Returns the raw reply text for the LOAI_ID_SOSANH value passed to execute.
            // onPostExecute does all the parsing.
            return json_php.TIMTHEO_CONGDUNG_SUYRATEN(params[0]);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled by the user. onPostExecute dismisses it, also after
            // an empty reply or a JSONException.
            progressDialog1 = new ProgressDialog(appContext);
            progressDialog1.setCancelable(false);
            progressDialog1.setMessage("Đang tải dữ liệu từ internet. vui lòng đợi");
            progressDialog1.show();
        }

        @Override
        protected void onPostExecute(String s) {//String s là trả về từ Json
            super.onPostExecute(s);
            // A null or empty reply skips parsing. The list then stays empty, and
            // adapter_timtheo_ten stays null.
            if (s != null && !s.equals("")) {
                try {
                    JSONArray jsonArray = new JSONArray(s);
                    int numberOfItemsInResp = jsonArray.length();
                    // Each element must have all five keys, because getString throws JSONException
                    // when one is missing. That ends the loop and skips LOAD_TEN_WIFI, so rows
                    // already added are never shown.
                    for (int i = 0; i < numberOfItemsInResp; i++) {
                        JSONObject sinhgioi_json = jsonArray.getJSONObject(i);
                        TimTheoTen_DTO timTheoTen_dto = new TimTheoTen_DTO();
                        timTheoTen_dto.setMaLoai(sinhgioi_json.getString("MaLoai"));
                        timTheoTen_dto.setDV_TV(sinhgioi_json.getString("nganhtenvietnam"));
                        timTheoTen_dto.setTenTV(sinhgioi_json.getString("loaitenvietnam"));
                        timTheoTen_dto.setTenTA(sinhgioi_json.getString("loaitenkhoahoc"));
                        timTheoTen_dto.setLoai_Loai_ID(sinhgioi_json.getString("loai_loai_id"));

                        arrayList_timtheoten_WIFI.add(timTheoTen_dto);
                    }
                    LOAD_TEN_WIFI();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            progressDialog1.dismiss();
        }
    }
}
