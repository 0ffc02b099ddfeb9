/*
 * Backs a ListView of TimTheoTen_DTO rows that show getTenTV and getTenTA, tinted by
 * getLoai_Loai_ID, with a search that matches either name. The constructor stores the caller's
 * list as the live list and keeps a copy of its items. getCount, getItem and getView read the live
 * list, and filter rebuilds it from the copy before calling notifyDataSetChanged. Because the live
 * list is the caller's object, filtering changes the caller's list as well.
 */
package com.braremex.phanmem.kiemlam_caythuoc_finish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Adapter_timtheo_ten extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<TimTheoTen_DTO> timTheoTen_dtoList = null;
    private ArrayList<TimTheoTen_DTO> timTheoTen_dtos;


    public Adapter_timtheo_ten(Context context, List<TimTheoTen_DTO> timTheoTen_dtoList) {
        this.context = context;
        this.timTheoTen_dtoList = timTheoTen_dtoList;
        layoutInflater = LayoutInflater.from(context);
        timTheoTen_dtos = new ArrayList<>();
        timTheoTen_dtos.addAll(timTheoTen_dtoList);
    }

    @Override
    public int getCount() {
        return timTheoTen_dtoList.size();
    }

    @Override
    public Object getItem(int position) {
        return timTheoTen_dtoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the current filtered list, not stable per item.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its two TextViews are cached in a ViewHolder tag. A recycled
        // row reuses the tag, so every field read below must be set again on each call.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.lw_data_timtheoten, null);
            viewHolder.Tenvn = (TextView) convertView.findViewById(R.id.name_tv);
            viewHolder.Tenvn = (TextView) convertView.findViewById(R.id.name_tv);
            viewHolder.Tennn = (TextView) convertView.findViewById(R.id.name_tienganh);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.Tenvn.setText(timTheoTen_dtoList.get(position).getTenTV());
        viewHolder.Tennn.setText(timTheoTen_dtoList.get(position).getTenTA());

        // Both branches apply the same colours, so the tint depends only on Loai_Loai_ID. The
        // value "2" gives 0x30C6FF00 and anything else gives 0x30F50057, both with ARGB alpha 0x30
        // (48 of 255). A null Loai_Loai_ID throws NullPointerException at equals.
        if(Common_Config.wifi=="1")
        {
            if (timTheoTen_dtoList.get(position).getLoai_Loai_ID().equals("2"))
            {
                convertView.setBackgroundColor(0x30C6FF00);
            }
            else
            {
                convertView.setBackgroundColor(0x30F50057);
            }
        }
        else
        {
            if (timTheoTen_dtoList.get(position).getLoai_Loai_ID().equals("2"))
            {
                convertView.setBackgroundColor(0x30C6FF00);
            }
            else
            {
                convertView.setBackgroundColor(0x30F50057);
            }
        }

        return convertView;
    }

    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing first and then refilling from the copy means each query starts from the full
        // set, not from the previous result.
        timTheoTen_dtoList.clear();
        if (charText.length() == 0) {
            timTheoTen_dtoList.addAll(timTheoTen_dtos);
        }
        else
        {
            for (TimTheoTen_DTO wp : timTheoTen_dtos)
            {
                // An item stays if either its TenTV or its TenTA contains the lowercased query.
                // For example, "ro" keeps an item with TenTA "Rosa" even when its TenTV does not
                // match.
                if (wp.getTenTV().toLowerCase().contains(charText) || wp.getTenTA().toLowerCase().contains(charText)  )
                {
                    timTheoTen_dtoList.add(wp);
                }
            }
        }
        notifyDataSetChanged();

    }

    public class ViewHolder {
        TextView Tenvn, Tennn;


    }
}
