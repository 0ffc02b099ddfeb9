/*
 * Backs a ListView of TimTheoCongDung_DTO rows that show only each item's getTenTV text, and
 * narrows them by a substring search. The constructor keeps the caller's list as the live list and
 * copies its items into a second list. getCount, getItem and getView read the live list, while
 * filter clears it, refills it from the copy and notifies the view. The live list is the caller's
 * own object, so filtering also changes the list the caller passed in.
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

public class Adapter_TimTheoCongDung extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<TimTheoCongDung_DTO> timTheoCongDung_dtoList = null;
    private ArrayList<TimTheoCongDung_DTO> congDung_dtoArrayList;

    public Adapter_TimTheoCongDung(Context context, List<TimTheoCongDung_DTO> timTheoCongDung_dtoList) {
        this.context = context;
        this.timTheoCongDung_dtoList = timTheoCongDung_dtoList;
        layoutInflater = LayoutInflater.from(context);
        congDung_dtoArrayList = new ArrayList<>();
        congDung_dtoArrayList.addAll(timTheoCongDung_dtoList);
    }

    @Override
    public int getCount() {
        return timTheoCongDung_dtoList.size();
    }

    @Override
    public Object getItem(int position) {
        return timTheoCongDung_dtoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so after a filter the same item can get a different id.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The first time a row is built, its layout is inflated and the TextView is cached in a
        // ViewHolder through setTag. Recycled rows take the holder back from getTag and skip
        // findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.lw_data_timtheo_congdung, null);
            viewHolder.Tenvn = (TextView) convertView.findViewById(R.id.txt_congdung);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.Tenvn.setText(timTheoCongDung_dtoList.get(position).getTenTV());
        return convertView;
    }

    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // The live list is emptied first. An empty query then puts back every item from the
        // constructor-time copy. Any other query keeps only the items whose lowercased name
        // contains it, so "ab" keeps "Cabc" but drops "Acb".
        timTheoCongDung_dtoList.clear();
        if (charText.length() == 0) {
            timTheoCongDung_dtoList.addAll(congDung_dtoArrayList);
        }
        else
        {
            for (TimTheoCongDung_DTO wp : congDung_dtoArrayList)
            {
                if (wp.getTenTV().toLowerCase().contains(charText) )
                {
                    timTheoCongDung_dtoList.add(wp);
                }
            }
        }
        // Without this call the ListView would keep drawing the old row count and contents.
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView Tenvn;
    }
}
