/*
 * Builds the pages of an image slider, one page per entry in the supplied list. For each position
 * it inflates a page layout and loads the entry's picture with Picasso, resized to 500x500. The
 * picture comes from a URL when the shared Wifi flag is "1", and otherwise from a folder under
 * external storage. The latitude and longitude labels are filled from the entry or hidden,
 * depending on a shared config flag.
 */
package com.braremex.phanmem.kiemlam_caythuoc_finish;

import android.content.Context;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class image_adapter extends PagerAdapter{

    Context context;
    LayoutInflater inflater;
    /**
     * One entry per page, and the position indexes straight into this list, so getCount and
     * instantiateItem both read the same list.
     */
    private List<image_dapter_dto> IMAGE_SLIDER;


    public image_adapter(Context context, List<image_dapter_dto> IMAGE_SLIDER) {
        this.context = context;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.IMAGE_SLIDER=IMAGE_SLIDER;
    }

    @Override
    public int getCount() {
        return IMAGE_SLIDER.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so an identity check
        // is enough, though the cast requires the layout's root to be a LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // attachToRoot is false because the view is added to the container explicitly further
        // down.
        View itemView = inflater.inflate(R.layout.image_slider_custom,container,false);
        ImageView imageView = (ImageView)itemView.findViewById(R.id.image_anh);
        final TextView bottomTextItem_kinhdo = itemView.findViewById(R.id.bottomText_kinhdo);
        final TextView bottomTextItem_vido = itemView.findViewById(R.id.bottomText_vido);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LinearLayout layout = itemView.findViewById(R.id.linear_toado_bando);
        // Online: load from URL; otherwise load from local image folder
        if(Common_Config.wifi.equals("1")){
            Picasso.with(context).load(IMAGE_SLIDER.get(position).getDuongDann()).resize(500,500).into(imageView);
            Log.d("tamanh_oday",""+IMAGE_SLIDER.get(position).getDuongDann());
            // When the flag is zero, the labels become INVISIBLE rather than GONE, so they still
            // take up their space in the layout.
            if(Common_Config.KhongCanToaDo !=0){
                bottomTextItem_kinhdo.setText("Vĩ Độ: "+IMAGE_SLIDER.get(position).getKinhDo());
                bottomTextItem_vido.setText("Kinh Độ: "+IMAGE_SLIDER.get(position).getViDo());
            }else{
                bottomTextItem_kinhdo.setVisibility(View.INVISIBLE);
                bottomTextItem_vido.setVisibility(View.INVISIBLE);
            }
        }else{
            File SDCardRoot = Environment.getExternalStorageDirectory();
            // A blank or whitespace-only path falls back to no-image.png. Any other path is
            // resolved relative to KLAG_IMAGE11 under the external storage root.
            if(!IMAGE_SLIDER.get(position).getDuongDann().trim().equals("")) {
                File file = new File(SDCardRoot, "KLAG_IMAGE11/" + IMAGE_SLIDER.get(position).getDuongDann());
                Picasso.with(context).load(file.getAbsoluteFile()).resize(500,500).into(imageView);
            }else{
                File file = new File(SDCardRoot, "KLAG_IMAGE11/no-image.png");
                Picasso.with(context).load(file.getAbsoluteFile()).resize(500,500).into(imageView);
            }
            if(Common_Config.KhongCanToaDo !=0){
                bottomTextItem_kinhdo.setText("Vĩ Độ: "+IMAGE_SLIDER.get(position).getKinhDo());
                bottomTextItem_vido.setText("Kinh Độ: "+IMAGE_SLIDER.get(position).getViDo());
            }else{
                bottomTextItem_kinhdo.setVisibility(View.INVISIBLE);
                bottomTextItem_vido.setVisibility(View.INVISIBLE);
            }
        }


        // The same view is both attached to the pager and returned as its key, which destroyItem
        // later removes.
        container.addView(itemView,0);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout)object);
    }
}
