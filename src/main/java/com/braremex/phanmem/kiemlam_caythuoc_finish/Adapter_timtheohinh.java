/*
 * Backs a ListView of TimTheoHinh_DTO rows that each show two names and an image loaded by Picasso
 * at 500 by 500. When Common_Config.wifi is "1", the image comes from a URL built from a
 * Connect_PHP prefix, and Common_Config.ChuyenDoi_Url chooses which prefix. Otherwise the image is
 * read from a file under the external storage directory. The constructor keeps the caller's list
 * as the live list plus a copy. filter rebuilds the live list from that copy by matching either
 * name and then notifies the view.
 */
package com.braremex.phanmem.kiemlam_caythuoc_finish;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Adapter_timtheohinh extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * This holder is a field, not a local, so getView overwrites it on every call. It only refers
     * to the row being bound during that call.
     */
    Adapter_timtheohinh.ViewHolder viewHolder;
    private Bitmap bitmap;
    private ProgressDialog pDialog;
    private List<TimTheoHinh_DTO> timTheoHinh_dtoList = null;
    private ArrayList<TimTheoHinh_DTO> timTheoHinh_dtos;

    public Adapter_timtheohinh(Context context, List<TimTheoHinh_DTO> timTheoHinh_dtoList) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.timTheoHinh_dtoList = timTheoHinh_dtoList;
        timTheoHinh_dtos = new ArrayList<>();
        timTheoHinh_dtos.addAll(timTheoHinh_dtoList);

    }

    @Override
    public int getCount() {
        return timTheoHinh_dtoList.size();
    }

    @Override
    public Object getItem(int position) {
        return timTheoHinh_dtoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.lw_data_timtheo_hinh, null);
            viewHolder.Tenvn = (TextView) convertView.findViewById(R.id.id_tentv_anh_trai);
            viewHolder.Tennn = (TextView) convertView.findViewById(R.id.id_tenanh_anh_trai);
            viewHolder.Chuoi_Image = (ImageView) convertView.findViewById(R.id.image_trai);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Common_Config.wifi has no initial value. It must be assigned before the first row is
        // drawn, or equals throws NullPointerException.
        if (Common_Config.wifi.equals("1")) {

            viewHolder.Tenvn.setText(timTheoHinh_dtoList.get(position).getTenTv());
            viewHolder.Tennn.setText(timTheoHinh_dtoList.get(position).getTenTA());
            // Spaces are turned into %20 so the name can be appended to a URL. For example, "cay
            // la.jpg" becomes "cay%20la.jpg".
            String name_image = timTheoHinh_dtoList.get(position).getDuongDan_Image().replace(" ", "%20");
            // Any value other than 1 loads real images from the ANHDAIDIEN prefix. A value of 1
            // uses the ANHBIEUDO prefix. In both cases a blank name or "no-image.png" loads the
            // placeholder from the ANHBIEUDO prefix.
            if(Common_Config.ChuyenDoi_Url!=1)
            {
                if (name_image.trim().equals("") || name_image.trim().equals("no-image.png")) {
                    Picasso.with(context).load(Connect_PHP.URL_SLIDE_SHOW_ANHBIEUDO_LOAI + "no-image.png").resize(500, 500).into(viewHolder.Chuoi_Image);
                }
                else {
                    Picasso.with(context).load(Connect_PHP.URL_SLIDE_SHOW_ANHDAIDIEN_LOAI + name_image).resize(500, 500).into(viewHolder.Chuoi_Image);
                }
            }
            else
            {

                // A blank name and "no-image.png" both load the placeholder here too.
                if (name_image.trim().equals("") || name_image.trim().equals("no-image.png")) {
                    Picasso.with(context).load(Connect_PHP.URL_SLIDE_SHOW_ANHBIEUDO_LOAI + "no-image.png").resize(500, 500).into(viewHolder.Chuoi_Image);
                }
                else {
                    Picasso.with(context).load(Connect_PHP.URL_SLIDE_SHOW_ANHBIEUDO_LOAI+ name_image ).resize(500, 500).into(viewHolder.Chuoi_Image);
                }
            }

        }
        else

        {

            viewHolder.Tenvn.setText(timTheoHinh_dtoList.get(position).getTenTv());
            viewHolder.Tennn.setText(timTheoHinh_dtoList.get(position).getTenTA());
            // Offline, the image path is "KLAG_IMAGE11/" plus the raw getDuongDan_Image under
            // external storage. It has no %20 replacement because it is a file path, not a URL.
            File SDCardRoot = Environment.getExternalStorageDirectory();
            File file = new File(SDCardRoot, "KLAG_IMAGE11/" + timTheoHinh_dtoList.get(position).getDuongDan_Image());
                Log.d("ketqua_trave",""+file.getAbsoluteFile());
            Picasso.with(context)
                    .load(file.getAbsoluteFile())
                    .resize(500,500)
                    .into(viewHolder.Chuoi_Image);
        }

        return convertView;
    }

    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Each query starts from the full copy. An empty query restores every item, and any other
        // query keeps items whose TenTv or TenTA contains it. Both sides are lowercased with the
        // default locale.
        timTheoHinh_dtoList.clear();
        if (charText.length() == 0) {
            timTheoHinh_dtoList.addAll(timTheoHinh_dtos);
            Log.d("tan_tan", "so 0");
        } else {
            for (TimTheoHinh_DTO wp : timTheoHinh_dtos) {
                if (wp.getTenTv().toLowerCase(Locale.getDefault()).contains(charText) || wp.getTenTA().toLowerCase(Locale.getDefault()).contains(charText)) {
                    timTheoHinh_dtoList.add(wp);
                    Log.d("tan_tan", "co");
                }
            }
        }
        notifyDataSetChanged();

    }

    public class ViewHolder {
        TextView Tenvn, Tennn;
        ImageView Chuoi_Image;


    }

}
