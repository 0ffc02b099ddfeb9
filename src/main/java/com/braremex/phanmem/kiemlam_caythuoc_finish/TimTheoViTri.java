/*
 * Shows a searchable grid of SinhGioi entries, loaded from a network JSON feed when
 * Common_Config.wifi is "1" and from the local SQLite database otherwise. onCreate sets shared
 * Common_Config flags, wires the cancel button and search box to the adapter's filter, then starts
 * one of the two loaders. Both loaders fill timTheoHinh_dtos and build the adapter only if that
 * list is non-empty, so onCreate's filter calls check for a null adapter. Tapping a cell copies
 * its MaLoai and Vietnamese name into Common_Config and opens Send_data_TimTheoViTri; the choice
 * travels only through those static fields, not through Intent extras.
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
import android.widget.GridView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State lives in instance fields filled once per load; the row list is only appended to and never
 * cleared in this class.
 */
public class TimTheoViTri extends ActionBarActivity {

    private GridView gridView1_timtheo_vitri;
    /**
     * Scratch reference reused by both loaders for the row being built; each row gets a fresh
     * object before it is added, so list entries do not share state.
     */
    private TimTheoHinh_DTO DTO;
    /**
     * Backing list for the grid, appended to by Load_DuLieu_Ten or by the network task and handed
     * to the adapter as is.
     */
    private ArrayList<TimTheoHinh_DTO> timTheoHinh_dtos = new ArrayList<>();
    /**
     * Stays null until a load yields at least one row, which is why the listeners in onCreate
     * check it before filtering.
     */
    private Adapter_timtheohinh adapter_timtheo_hinh_trai;
    private ProgressDialog progressDialog;
    private EditText txt_timkiem;
    private Adapter_timtheohinh adapter_timtheo_hinh_phai;
    private ArrayList<TimTheoHinh_DTO> timTheoHinh_dtos2 = new ArrayList<>();
    private Button bt_Cancle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timtheovitri);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.settile_timtheovitri);


        // These static flags are set on every onCreate, before either loader starts.
        Common_Config.KhongCanToaDo = 1;//nếu ko sử dụng GPS thì gán số 1
        Common_Config.ChuyenDoi_Url = 1;

        gridView1_timtheo_vitri = (GridView) findViewById(R.id.gridView1_timtheo_vitri);
        txt_timkiem = (EditText) findViewById(R.id.txt_timkiem);
        bt_Cancle = (Button) findViewById(R.id.bt_Cancle);
        bt_Cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the box also fires the TextWatcher. The explicit call then passes an
                // empty query to the adapter, if there is one: none when nothing could be listed.
                txt_timkiem.setText("");
                String txt_Search = txt_timkiem.getText().toString();
                if (adapter_timtheo_hinh_trai != null) adapter_timtheo_hinh_trai.filter(txt_Search);
            }
        });

        Common_Config.TimTheoHinh_TimTheoCongDung = -1;// -1 chuc nang da vao day muc dich biet tim theo hinh hay cong dung

        // Any value other than exactly "1" takes the offline database path; Common_Config.wifi
        // must be non-null here or equals throws.
        if (Common_Config.wifi.equals("1")) {
            TienTrinh_Goi_Load_DuLieu_TheoHinh a = new TienTrinh_Goi_Load_DuLieu_TheoHinh();
            a.execute();
        } else {
            Load_DuLieu_Ten();
        }

        txt_timkiem.addTextChangedListener(new TextWatcher() {

            // beforeTextChanged still sees the old text, so it only reapplies the current filter;
            // onTextChanged runs after the edit, and its call leaves the grid filtered by the new
            // query.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String txt_Search = txt_timkiem.getText().toString();
                if (adapter_timtheo_hinh_trai != null) adapter_timtheo_hinh_trai.filter(txt_Search);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String txt_Search = txt_timkiem.getText().toString();
                if (adapter_timtheo_hinh_trai != null) adapter_timtheo_hinh_trai.filter(txt_Search);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        gridView1_timtheo_vitri.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The item comes from the adapter's getItem, not from timTheoHinh_dtos by index.
                TimTheoHinh_DTO cs = (TimTheoHinh_DTO) adapterView.getItemAtPosition(position);
                Common_Config.LOAI_ID_SOSANH = cs.getMaLoai();
                Common_Config.TenTV = cs.getTenTv();
                // The Intent carries no extras; the selection reaches the next screen only through
                // the two static fields set above.
                Intent intent = new Intent(getApplicationContext(), Send_data_TimTheoViTri.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Builds the same screen from a freshly inflated layout and wires the same cancel, watcher and
     * grid listeners to that view's widgets. Its filter calls use adapter_timtheo_hinh_trai
     * without a null check, so the adapter must already be set when the user types or taps cancel.
     */
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.timtheovitri, container, false);
        inflater.inflate(R.layout.timtheocongdung, container, false);

        Common_Config.KhongCanToaDo = 1;//nếu ko sử dụng GPS thì gán số 1
        Common_Config.ChuyenDoi_Url = 1;

        // These assignments replace the widget fields set in onCreate, so later loads bind to this
        // view's grid.
        gridView1_timtheo_vitri = (GridView) view.findViewById(R.id.gridView1_timtheo_vitri);
        txt_timkiem = (EditText) view.findViewById(R.id.txt_timkiem);
        bt_Cancle = (Button) view.findViewById(R.id.bt_Cancle);
        bt_Cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_timkiem.setText("");
                String txt_Search = txt_timkiem.getText().toString();
                adapter_timtheo_hinh_trai.filter(txt_Search);
            }
        });

        Common_Config.TimTheoHinh_TimTheoCongDung = -1;// -1 chuc nang da vao day muc dich biet tim theo hinh hay cong dung

        if (Common_Config.wifi.equals("1")) {
            TienTrinh_Goi_Load_DuLieu_TheoHinh a = new TienTrinh_Goi_Load_DuLieu_TheoHinh();
            a.execute();
        } else {
            Load_DuLieu_Ten();
        }

        txt_timkiem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String txt_Search = txt_timkiem.getText().toString();
                adapter_timtheo_hinh_trai.filter(txt_Search);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String txt_Search = txt_timkiem.getText().toString();
                adapter_timtheo_hinh_trai.filter(txt_Search);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        gridView1_timtheo_vitri.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                TimTheoHinh_DTO cs = (TimTheoHinh_DTO) adapterView.getItemAtPosition(position);
                Common_Config.LOAI_ID_SOSANH = cs.getMaLoai();
                Common_Config.TenTV = cs.getTenTv();
                Intent intent = new Intent(getApplicationContext(), Send_data_TimTheoViTri.class);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Runs on the calling thread, the UI thread when called from onCreate. Reads every SinhGioi
     * row sorted by TenVietNam. Column 1 becomes the display name, column 2 the scientific name
     * and column 3 the image path. Column 0 is selected but not read.
     */
    public void Load_DuLieu_Ten() {

        Connect_Sqllite connect_sqllite = new Connect_Sqllite();
        connect_sqllite.MoKetnoi_DB();
        String SQL = "select NganhTenVN,TenVietNam,TenKhoaHoc,AnhBieuDo from SinhGioi order by TenVietNam";
        Cursor cursor = connect_sqllite.sqLiteDatabase.rawQuery(SQL, null);
        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop body
        // never runs and no adapter is made.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            DTO = new TimTheoHinh_DTO();

            DTO.setTenTv(cursor.getString(1));
            DTO.setTenTA(cursor.getString(2));

            DTO.setDuongDan_Image(cursor.getString(3));


            // Rows are appended, so a second call would list every entry twice.
            timTheoHinh_dtos.add(DTO);
            cursor.moveToNext();

        }
        cursor.close();


        // With zero rows the grid gets no adapter, and the null checks in onCreate's listeners
        // skip filtering.
        if (timTheoHinh_dtos.size() > 0) {
            adapter_timtheo_hinh_trai = new Adapter_timtheohinh(getApplicationContext(), timTheoHinh_dtos);
            gridView1_timtheo_vitri.setAdapter(adapter_timtheo_hinh_trai);
            adapter_timtheo_hinh_trai.notifyDataSetChanged();
        }
    }

    /**
     * Same adapter setup as at the end of Load_DuLieu_Ten, used after the network parse; an empty
     * list again leaves the adapter null.
     */
    public void Adapter_ListView() {
        if (timTheoHinh_dtos.size() > 0) {
            adapter_timtheo_hinh_trai = new Adapter_timtheohinh(getApplicationContext(), timTheoHinh_dtos);
            gridView1_timtheo_vitri.setAdapter(adapter_timtheo_hinh_trai);
            adapter_timtheo_hinh_trai.notifyDataSetChanged();
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread.
     * Only the fetch happens off the UI thread; all list and view changes happen in onPostExecute.
     */
    private class TienTrinh_Goi_Load_DuLieu_TheoHinh extends AsyncTask<Void, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(TimTheoViTri.this);
            // Not cancelable, so Back cannot close it; onPostExecute dismisses it, whether or not
            // the list was loaded.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Đang tải dữ liệu từ internet. vui lòng đợi");
            progressDialog.show();

        }

        @Override
        protected String doInBackground(Void... voids) {
            Json_PHP json_php = new Json_PHP();
            return json_php.DOC_NOIDUNG_TIMTHEO_BIEUDO_WIFI();
        }

        @Override
        protected void onPostExecute(String KQ1) {
            super.onPostExecute(KQ1);
            // A null or empty response only dismisses the dialog, leaving the list empty and the
            // adapter null.
            if (KQ1 == null || KQ1.equals("")) {
                progressDialog.dismiss();
                return;
            }

            try {
                // Expects a JSON array of objects, each with MaLoai, NganhTenVN, TenVietNam,
                // TenKhoaHoc and AnhBieuDo. getString throws if a key is missing: if the third
                // object lacks AnhBieuDo, two rows stay in the list but Adapter_ListView is
                // skipped, so the grid shows nothing.
                JSONArray jsonArray = new JSONArray(KQ1);
                int numberOfItemsInResp = jsonArray.length();
                for (int i = 0; i < numberOfItemsInResp; i++) {
                    JSONObject sinhgioi_json = jsonArray.getJSONObject(i);

                    DTO = new TimTheoHinh_DTO();
                    DTO.setMaLoai(sinhgioi_json.getString("MaLoai"));
                    DTO.setNganhTenVN(sinhgioi_json.getString("NganhTenVN"));
                    DTO.setTenTv(sinhgioi_json.getString("TenVietNam"));
                    DTO.setTenTA(sinhgioi_json.getString("TenKhoaHoc"));
                    DTO.setDuongDan_Image(sinhgioi_json.getString("AnhBieuDo"));
                    timTheoHinh_dtos.add(DTO);
                }
                // Runs only after the whole array parsed, so a partly parsed response never
                // reaches the grid.
                Adapter_ListView();
                progressDialog.dismiss();
            } catch (JSONException e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        }
    }
}
