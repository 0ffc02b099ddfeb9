/*
 * Shows a searchable list of entries, filled either from the local SQLite table SinhGioi or from a
 * JSON download; Common_Config.wifi being "1" picks the JSON source. Load_DuLieu_Ten fills the
 * list synchronously. The TIENTRINH_Load_DuLieu_TheoTen_WIFI task instead fetches text in the
 * background, then parses it and hands the rows to LOAD_TEN_WIFI on the UI thread. Each text edit
 * and the cancel button re-filter whichever adapter is current. Tapping a row copies its fields
 * into static Common_Config values before starting Send_Data_TimTheoTen, so the values are in
 * place when that screen opens.
 */
package com.braremex.phanmem.kiemlam_caythuoc_finish;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimTheoTen extends ActionBarActivity {
    /**
     * Created once per setup call and shared with the download task, which shows it in
     * onPreExecute and dismisses it in onPostExecute.
     */
    private ProgressDialog progressDialog;
    private TimTheoTen_DTO DTO;
    private Button button_cancle;
    private ListView list_timtencaythuoc;
    private Adapter_timtheo_ten adapter_timtheo_ten;
    /**
     * Rows read straight from the cursor in the offline path. Only the copies in timTheoTen_dtos2
     * reach the adapter, and nothing here clears either list, so each call to Load_DuLieu_Ten
     * appends to both.
     */
    private ArrayList<TimTheoTen_DTO> timTheoTen_dtos = new ArrayList<>();
    private ArrayList<TimTheoTen_DTO> timTheoTen_dtos2 = new ArrayList<>();
    private EditText txt_timkiem;
    /**
     * Held only to look up the connectivity service; it is the activity itself, not the
     * application context.
     */
    private Context appContext = this;
    /**
     * Parsed online rows, which the adapter uses directly without a copy. Unlike the offline rows,
     * they keep MaLoai.
     */
    ArrayList<TimTheoTen_DTO> arrayList_timtheoten_WIFI = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timtheoten);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.settile_timtheoten);
        // Only the Wi-Fi network is checked, and only for the online load. A phone on mobile
        // data alone gets the alert there; the local SQLite list needs no network.
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        progressDialog = new ProgressDialog(this);
        // Shared static settings are written before any load starts, so code elsewhere that reads
        // Common_Config sees the values for this search mode.
        Common_Config.KhongCanToaDo = 0;
        Common_Config.ChuyenDoi_Url = 2;
        button_cancle = (Button) findViewById(R.id.bt_cancle);
        list_timtencaythuoc = (ListView) findViewById(R.id.list_timtencaythuoc);
        txt_timkiem = (EditText) findViewById(R.id.txt_timkiem);
        // The cancel button empties the box and filters on the resulting empty string; the null
        // check covers taps made before any adapter exists.
        button_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_timkiem.setText("");
                String text = txt_timkiem.getText().toString().toLowerCase(Locale.getDefault());
                if (adapter_timtheo_ten != null) adapter_timtheo_ten.filter(text);

            }
        });
        // Cases: wifi setting "1" with Wi-Fi connected starts the download; any other setting
        // loads the local list whatever the network state; setting "1" without Wi-Fi only shows
        // the alert, and the list stays without an adapter. Common_Config.wifi must be non-null
        // here, since equals is called on it.
        if (mWifi.isConnected() || !Common_Config.wifi.equals("1")) {
            if (Common_Config.wifi.equals("1")) {
                TIENTRINH_Load_DuLieu_TheoTen_WIFI tientrinh_load_duLieu_theoTen_wifi = new TIENTRINH_Load_DuLieu_TheoTen_WIFI();
                tientrinh_load_duLieu_theoTen_wifi.execute();
            } else {
                // This call runs on the UI thread and sets the adapter before the text watcher
                // below is attached.
                Load_DuLieu_Ten();
            }
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage("Điện thoại của bạn không kết nối được đến Internet. Vui lòng chọn kết nối lại hoặc xem dữ liệu dạng offline");
            alertDialog.setTitle("Thông báo");
            alertDialog.setNegativeButton("ĐỒNG Ý", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            alertDialog.show();
        }
        // The watcher is attached after loading starts, so edits made while the download runs hit
        // the null guard until LOAD_TEN_WIFI sets an adapter.
        txt_timkiem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This runs before the edit is applied, so it filters on the old text.
                // onTextChanged then filters again on the new text. There is no adapter yet while
                // the online list loads, or when it could not be loaded.
                String text = txt_timkiem.getText().toString().toLowerCase(Locale.getDefault());
                if (adapter_timtheo_ten != null) adapter_timtheo_ten.filter(text);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = txt_timkiem.getText().toString().toLowerCase(Locale.getDefault());
                if (adapter_timtheo_ten != null) adapter_timtheo_ten.filter(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The cast expects the adapter to return TimTheoTen_DTO items. The online branch also
        // passes MaLoai, because only downloaded rows carry it; rows built by the offline copy
        // constructor keep MaLoai as "".
        list_timtencaythuoc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Common_Config.wifi.equals("1")) {
                    TimTheoTen_DTO cs = (TimTheoTen_DTO) parent.getItemAtPosition(position);
                    Common_Config.TenTV = cs.getTenTV();
                    Common_Config.LOAI_ID_SOSANH = cs.getMaLoai();
                    Intent intent = new Intent(getApplicationContext(), Send_Data_TimTheoTen.class);
                    startActivity(intent);
                } else {
                    TimTheoTen_DTO cs = (TimTheoTen_DTO) parent.getItemAtPosition(position);
                    Common_Config.TenTV = cs.getTenTV();
                    Intent intent = new Intent(getApplicationContext(), Send_Data_TimTheoTen.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Repeats the onCreate setup against a freshly inflated timtheoten layout and returns that
     * view. Here Wi-Fi must be connected before either source loads, and the alert is built on the
     * application context rather than the activity.
     */
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.timtheoten,container,false);
        inflater.inflate(R.layout.timtheocongdung,container,false);
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        progressDialog = new ProgressDialog(getApplicationContext());
        Common_Config.KhongCanToaDo = 0;
        Common_Config.ChuyenDoi_Url = 2;
        button_cancle = (Button) view.findViewById(R.id.bt_cancle);
        list_timtencaythuoc = (ListView) view.findViewById(R.id.list_timtencaythuoc);
        txt_timkiem = (EditText) view.findViewById(R.id.txt_timkiem);
        button_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_timkiem.setText("");
                String text = txt_timkiem.getText().toString().toLowerCase(Locale.getDefault());
                adapter_timtheo_ten.filter(text);

            }
        });
        // Unlike onCreate, this test ignores the wifi setting, so without Wi-Fi even the local
        // list is not loaded.
        if (mWifi.isConnected()) {
            if (Common_Config.wifi.equals("1")) {
                TIENTRINH_Load_DuLieu_TheoTen_WIFI tientrinh_load_duLieu_theoTen_wifi = new TIENTRINH_Load_DuLieu_TheoTen_WIFI();
                tientrinh_load_duLieu_theoTen_wifi.execute();
            } else {
                Load_DuLieu_Ten();
            }
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getApplicationContext());
            alertDialog.setMessage("Điện thoại của bạn không kết nối được đến Internet. Vui lòng chọn kết nối lại hoặc xem dữ liệu dạng offline");
            alertDialog.setTitle("Thông báo");
            alertDialog.setNegativeButton("ĐỒNG Ý", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        }
        txt_timkiem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String text = txt_timkiem.getText().toString().toLowerCase(Locale.getDefault());
                adapter_timtheo_ten.filter(text);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = txt_timkiem.getText().toString().toLowerCase(Locale.getDefault());
                adapter_timtheo_ten.filter(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        list_timtencaythuoc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Common_Config.wifi.equals("1")) {
                    TimTheoTen_DTO cs = (TimTheoTen_DTO) parent.getItemAtPosition(position);
                    Common_Config.TenTV = cs.getTenTV();
                    Common_Config.LOAI_ID_SOSANH = cs.getMaLoai();
                    Intent intent = new Intent(getApplicationContext(), Send_Data_TimTheoTen.class);
                    startActivity(intent);
                } else {
                    TimTheoTen_DTO cs = (TimTheoTen_DTO) parent.getItemAtPosition(position);
                    Common_Config.TenTV = cs.getTenTV();
                    Intent intent = new Intent(getApplicationContext(), Send_Data_TimTheoTen.class);
                    startActivity(intent);
                }
            }
        });
     return view;
    }
    //call data offline
    public void Load_DuLieu_Ten(){
        Connect_Sqllite connect_sqllite = new Connect_Sqllite();
        connect_sqllite.MoKetnoi_DB();
        String SQL ="select NganhTenVN,TenVietNam,TenKhoaHoc,Loai_DV_TV from SinhGioi order by TenVietNam";
        Cursor cursor = Connect_Sqllite.sqLiteDatabase.rawQuery(SQL, null);
        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop does
        // nothing and the adapter gets an empty list.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            DTO = new TimTheoTen_DTO();
            DTO.setDV_TV(cursor.getString(0));
            DTO.setTenTV(cursor.getString(1));
            DTO.setTenTA(cursor.getString(2));
            DTO.setLoai_Loai_ID(cursor.getString(3));
            timTheoTen_dtos.add(DTO);
            cursor.moveToNext();
        }
        // Copies each row through the four-argument constructor, which does not set MaLoai, so
        // every offline row keeps MaLoai as "".
        for(int i = 0; i< timTheoTen_dtos.size(); i++) {
            TimTheoTen_DTO timTheoTen_dto = new TimTheoTen_DTO(timTheoTen_dtos.get(i).getTenTV(),timTheoTen_dtos.get(i).getTenTA(), timTheoTen_dtos.get(i).getDV_TV(), timTheoTen_dtos.get(i).getLoai_Loai_ID());
            timTheoTen_dtos2.add(timTheoTen_dto);
        }
        adapter_timtheo_ten = new Adapter_timtheo_ten(getApplicationContext(), timTheoTen_dtos2);
        list_timtencaythuoc.setAdapter(adapter_timtheo_ten);
        adapter_timtheo_ten.notifyDataSetChanged();
        // The cursor is closed only after all values have been copied into plain strings, so
        // closing it does not affect the rows already shown.
        cursor.close();
    }
    //call data online
    private class TIENTRINH_Load_DuLieu_TheoTen_WIFI extends AsyncTask<Void, Integer, String> {

        @Override
        protected String doInBackground(Void... params) {
            Json_PHP json_php = new Json_PHP();
            return json_php.DOC_NOIDUNG_TIMTHEOTEN_WIFI();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be dismissed by the user. It closes through the dismiss call at the
            // end of onPostExecute, whether or not the list was loaded.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Đang tải dữ liệu từ internet. vui lòng đợi");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // On a null or empty response nothing is loaded.
            if (s != null && !s.equals("")) {
                try {
                    // The response must be a top-level JSON array of objects. For example, a
                    // two-element array adds two rows, each holding all five keys read below, and
                    // then shows them.
                    JSONArray jsonArray = new JSONArray(s);
                    int numberOfItemsInResp = jsonArray.length();
                    for (int i = 0; i < numberOfItemsInResp; i++) {
                        JSONObject sinhgioi_json = jsonArray.getJSONObject(i);
                        TimTheoTen_DTO timTheoTen_dto = new TimTheoTen_DTO();
                        // getString throws JSONException if a key is missing. That ends the loop,
                        // so rows parsed so far stay in the list but are never shown.
                        timTheoTen_dto.setMaLoai(sinhgioi_json.getString("MaLoai"));
                        timTheoTen_dto.setDV_TV(sinhgioi_json.getString("nganhtenvietnam"));
                        timTheoTen_dto.setTenTV(sinhgioi_json.getString("loaitenvietnam"));
                        timTheoTen_dto.setTenTA(sinhgioi_json.getString("loaitenkhoahoc"));
                        timTheoTen_dto.setLoai_Loai_ID(sinhgioi_json.getString("loai_loai_id"));
                        arrayList_timtheoten_WIFI.add(timTheoTen_dto);
                    }
                    // The list is bound once, after the whole array has been parsed, not per item.
                    LOAD_TEN_WIFI();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Runs after both a successful parse and a caught JSONException, and also when the
            // response was empty.
            progressDialog.dismiss();
        }
    }
    /**
     * Binds a new adapter to arrayList_timtheoten_WIFI itself, so later changes to that list are
     * what the adapter shows.
     */
    public void LOAD_TEN_WIFI(){
        adapter_timtheo_ten = new Adapter_timtheo_ten(getApplicationContext(), arrayList_timtheoten_WIFI);
        list_timtencaythuoc.setAdapter(adapter_timtheo_ten);
        adapter_timtheo_ten.notifyDataSetChanged();
    }
}
