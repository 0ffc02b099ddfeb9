/*
 * Shows a searchable list of CongDung entries, loaded from a network JSON feed when
 * Common_Config.wifi is "1" and from a grouped query on the local SinhGioi table otherwise. The
 * two sources fill separate lists but share one adapter field, which stays null while the network
 * task runs or after it fails, so onCreate's filter calls check it first. The search text is
 * lowercased with the default locale before it reaches the adapter's filter. Tapping an entry
 * stores its name, and on the network path its ID, in Common_Config and opens CongDung_TimTheoTen
 * with no Intent extras.
 */
package com.braremex.phanmem.kiemlam_caythuoc_finish;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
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

public class TmTheoCongDung extends ActionBarActivity{

    private ListView list_congdung;
    /**
     * Null until a loader finishes. The offline loader always sets it, even for zero rows; the
     * network loader sets it only after a successful parse.
     */
    private Adapter_TimTheoCongDung adapter_timTheoCongDung;
    private EditText txt_timkiem;
    private Button bt_cancle;
    private ProgressDialog progressDialog;
    /**
     * Scratch reference used only by the offline loader; each row gets a fresh object.
     */
    private TimTheoCongDung_DTO DTO;
    /**
     * Rows from the local database.
     */
    private ArrayList<TimTheoCongDung_DTO> timTheoCongDung_dtoArrayList= new ArrayList<>();
    /**
     * Rows from the network feed, kept apart from the offline list and only appended to.
     */
    private ArrayList<TimTheoCongDung_DTO> arrayList_CongDung_dtoArrayList= new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timtheocongdung);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.settile_timtheocongdung);

        list_congdung = (ListView) findViewById(R.id.list_congdung);
        bt_cancle = (Button) findViewById(R.id.bt_cancle);
        txt_timkiem = (EditText) findViewById(R.id.txt_timkiem);

        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires the watcher below, so the empty query is applied
                // there as well as here.
                txt_timkiem.setText("");
                String txt_tim =txt_timkiem.getText().toString().toLowerCase(Locale.getDefault());
                if (adapter_timTheoCongDung != null) adapter_timTheoCongDung.filter(txt_tim);
            }
        });

        // There is no adapter yet while the network list loads, or when it could not be loaded.
        txt_timkiem.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The query is lowercased with the device's default locale before filtering; how
                // stored names are compared is left to the adapter.
                String txt_tim =txt_timkiem.getText().toString().toLowerCase(Locale.getDefault());
                if (adapter_timTheoCongDung != null) adapter_timTheoCongDung.filter(txt_tim);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // beforeTextChanged filtered by the text as it was; this call, made after the
                // edit, leaves the list filtered by the new text.
                String txt_tim =txt_timkiem.getText().toString().toLowerCase(Locale.getDefault());
                if (adapter_timTheoCongDung != null) adapter_timTheoCongDung.filter(txt_tim);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Any wifi value other than exactly "1" takes the local database path. Loading starts only
        // after the cancel and text listeners are attached.
        if(Common_Config.wifi.equals("1")) {
            Load_DuLieu_Wifi();
        } else {
            Load_DuLieu_CongDung();
        }

        list_congdung.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The branch is chosen from wifi at tap time, not from the source that filled the
                // list.
                if(Common_Config.wifi.equals("1")) {
                    TimTheoCongDung_DTO cs = (TimTheoCongDung_DTO) adapterView.getItemAtPosition(position);
                    Common_Config.TenTV = cs.getTenTV();
                    // Only this branch sets LOAI_ID_SOSANH, from the ID_CongDung stored as MaLoai;
                    // the offline branch leaves whatever value it held before.
                    Common_Config.LOAI_ID_SOSANH = cs.getMaLoai();
                    // TenTV and TenCongDung both get the entry's name, which on this screen is the
                    // CongDung text.
                    Common_Config.TenCongDung = cs.getTenTV();
                    Intent intent = new Intent(getApplicationContext(), CongDung_TimTheoTen.class);
                    startActivity(intent);
                } else {
                    TimTheoCongDung_DTO cs = (TimTheoCongDung_DTO) adapterView.getItemAtPosition(position);
                    Common_Config.TenTV = cs.getTenTV(); // gan vao tenTV tuc la o giao dien tim theo cong dung tim theo cong dung
                    Common_Config.TenCongDung = cs.getTenTV();
                    Intent intent = new Intent(getApplicationContext(), CongDung_TimTheoTen.class);
                    startActivity(intent);
                }
            }
        });
    }
    
    /**
     * Same wiring as onCreate, applied to a freshly inflated layout whose widgets replace the
     * fields. Its listeners call filter on adapter_timTheoCongDung without checking it, so the
     * adapter must be set before the user types or taps cancel.
     */
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.timtheocongdung, container, false);
        list_congdung = (ListView) view.findViewById(R.id.list_congdung);
        inflater.inflate(R.layout.timtheocongdung, container, false);
        bt_cancle= (Button) view.findViewById(R.id.bt_cancle);
        txt_timkiem= (EditText) view.findViewById(R.id.txt_timkiem);

        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_timkiem.setText("");
                String txt_tim =txt_timkiem.getText().toString().toLowerCase(Locale.getDefault());
                adapter_timTheoCongDung.filter(txt_tim);
            }
        });

        txt_timkiem.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String txt_tim =txt_timkiem.getText().toString().toLowerCase(Locale.getDefault());
                adapter_timTheoCongDung.filter(txt_tim);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String txt_tim =txt_timkiem.getText().toString().toLowerCase(Locale.getDefault());
                adapter_timTheoCongDung.filter(txt_tim);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if(Common_Config.wifi.equals("1")) {
            Load_DuLieu_Wifi();
        } else {
            Load_DuLieu_CongDung();
        }

        list_congdung.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if(Common_Config.wifi.equals("1")) {
                    TimTheoCongDung_DTO cs = (TimTheoCongDung_DTO) adapterView.getItemAtPosition(position);
                    Common_Config.TenTV = cs.getTenTV();
                    Common_Config.LOAI_ID_SOSANH = cs.getMaLoai();
                    Common_Config.TenCongDung = cs.getTenTV();
                    Intent intent = new Intent(getApplicationContext(), CongDung_TimTheoTen.class);
                    startActivity(intent);
                } else {
                    TimTheoCongDung_DTO cs = (TimTheoCongDung_DTO) adapterView.getItemAtPosition(position);
                    Common_Config.TenTV = cs.getTenTV(); // gan vao tenTV tuc la o giao dien tim theo cong dung tim theo cong dung
                    Common_Config.TenCongDung = cs.getTenTV();
                    Intent intent = new Intent(getApplicationContext(), CongDung_TimTheoTen.class);
                    startActivity(intent);
                }
            }
        });
        return view;
    }


    /**
     * Reads one row per distinct CongDung from SinhGioi, sorted by CongDung. Column 0 becomes the
     * display name and column 1, NganhTenVN, is stored through setDV_TV_DTO. Because of GROUP BY
     * with no aggregate, SQLite takes the NganhTenVN for each CongDung from one row of that group
     * of its own choosing.
     */
    public void Load_DuLieu_CongDung() {
        // Empties the shared MangMau lists before loading; nothing here refills them.
        MangMau.MangMauDV.clear();
        MangMau.MangMauTV.clear();

        Connect_Sqllite connect_sqllite = new Connect_Sqllite();
        connect_sqllite.MoKetnoi_DB();
        String SQL = "select CongDung,NganhTenVN from SinhGioi group by CongDung order by CongDung";
        Cursor cursor = connect_sqllite.sqLiteDatabase.rawQuery(SQL, null);
        // An empty result leaves isAfterLast true, so the loop is skipped but the adapter is still
        // built over the empty list.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            DTO = new TimTheoCongDung_DTO();

            DTO.setTenTV(cursor.getString(0));
            DTO.setDV_TV_DTO(cursor.getString(1));

            // Appended, not replaced, so repeated calls add duplicate entries.
            timTheoCongDung_dtoArrayList.add(DTO);
            cursor.moveToNext();
        }
        // Set even when no rows came back, so once this method returns the filter calls always
        // have an adapter.
        adapter_timTheoCongDung = new Adapter_TimTheoCongDung(getApplicationContext(), timTheoCongDung_dtoArrayList);
        list_congdung.setAdapter(adapter_timTheoCongDung);
        adapter_timTheoCongDung.notifyDataSetChanged();
        // The cursor is closed last; the DTOs already hold copied String values, so the list does
        // not depend on it.
        cursor.close();
    }


    /**
     * Starts the network load and returns at once; the list appears later, in onPostExecute. The
     * type named here is the inner class of the same name, since Java keeps method and class names
     * apart.
     */
    public void Load_DuLieu_Wifi(){
        Load_DuLieu_Wifi load_duLieu_wifi = new Load_DuLieu_Wifi();
        load_duLieu_wifi.execute();
    }

    /**
     * doInBackground runs on a worker thread and only fetches the text; parsing, list changes and
     * adapter setup run on the UI thread in onPostExecute.
     */
    private class Load_DuLieu_Wifi extends AsyncTask<Void,Integer,String>{

        @Override
        protected String doInBackground(Void... voids) {
            Json_PHP json_php = new Json_PHP();
            return json_php.DOC_NOIDUNG_TIMTHEOCONGDUNG_WIFI();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(TmTheoCongDung.this);
            // Not cancelable, so Back cannot close it; onPostExecute dismisses it, whether or not
            // the list was loaded.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Đang tải dữ liệu từ internet. vui lòng đợi");
            progressDialog.show();

        }

        @Override
        protected void onPostExecute(String KQ1) {
            super.onPostExecute(KQ1);
            // A null or empty response leaves adapter_timTheoCongDung null and the list empty.
            if(KQ1 == null || KQ1.equals("")){
                progressDialog.dismiss();
                return;
            }

            try {
                JSONArray jsonArray = new JSONArray(KQ1);
                int numberOfItemsInResp = jsonArray.length();
                for (int i = 0; i < numberOfItemsInResp; i++) {
                    JSONObject sinhgioi_json = jsonArray.getJSONObject(i);
                    TimTheoCongDung_DTO timTheoCongDung_dto = new TimTheoCongDung_DTO();

                    // getString turns a JSON null into the text "null", so this test drops entries
                    // whose TenCongDung is null or that word in any case, such as "NULL"; the
                    // object created above is then discarded.
                    if (!sinhgioi_json.getString("TenCongDung").toLowerCase().equals("null")) {

                        // ID_CongDung is stored as MaLoai and TenCongDung as the display name.
                        // getString throws if either key is missing, which ends the loop with
                        // earlier entries kept but no adapter built.
                        timTheoCongDung_dto.setMaLoai(sinhgioi_json.getString("ID_CongDung"));

                        timTheoCongDung_dto.setTenTV(sinhgioi_json.getString("TenCongDung"));

                        arrayList_CongDung_dtoArrayList.add(timTheoCongDung_dto);

                    }
                }
                // Runs only once the whole array has parsed; a JSON error skips it.
                Adapter_ListView_TimTheoCongDung();
                progressDialog.dismiss();

            } catch (JSONException e) {

                e.printStackTrace();
                progressDialog.dismiss();

            }
        }
    }

    /**
     * Builds the adapter over the network list even when it is empty, so a response with no usable
     * entries still gives a non-null adapter and an empty list.
     */
    public void Adapter_ListView_TimTheoCongDung() {

        adapter_timTheoCongDung = new Adapter_TimTheoCongDung(getApplicationContext(), arrayList_CongDung_dtoArrayList);

        list_congdung.setAdapter(adapter_timTheoCongDung);

        adapter_timTheoCongDung.notifyDataSetChanged();

    }
}
