package com.fenmeno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.kanal.mirror.photo.editorforgirls.R;

public class OptionAdapter extends BaseAdapter {
    /**
     * Images are cached on disk but not in memory, and the view is not cleared before each load.
     */
    DisplayImageOptions displayOptions;
    ImageLoader imageLoader;
    ImageLoaderConfiguration loaderConfig;
    Context context;

    public OptionAdapter(Context context, int mode) {

        this.context = context;
        this.mode = mode;
        loaderConfig = new ImageLoaderConfiguration.Builder(context).build();
        displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(false).cacheInMemory(false).cacheOnDisk(true).build();
        // Initializes the global ImageLoader instance, so this configuration is shared with every
        // other caller of ImageLoader.getInstance().
        ImageLoader.getInstance().init(loaderConfig);
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * The field initializer runs before the constructor body, so the constructor's mode assignment
     * is the value that stays.
     */
    int mode = 0;

    @Override
    public int getCount() {
        // Any mode outside 0 to 3 yields zero cells. Integer.valueOf throws NumberFormatException
        // if a count string is not a plain integer.
        if (mode == 2) {
            return Integer.valueOf(context.getString(R.string.number_of_pins));
        } else if (mode == 0) {
            return 18;
        } else if (mode == 1) {
            return 9;
        } else if (mode == 3) {
            // one extra item for "no texture"
            return Integer.valueOf(context.getString(R.string.number_of_filter)) + Integer.valueOf(context.getString(R.string.number_of_texture)) + 1;
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {

        // getItem and getItemId carry no data, so consumers can rely only on positions.
        return null;
    }

    @Override
    public long getItemId(int i) {

        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a new cell on every call and ignores the view passed in for recycling.
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.horizontal_listview_item, null);
        ImageView imageView = root.findViewById(R.id.imageI);
        if (mode == 2) {
            // Resource names are one-based: position 0 maps to "pin1".
            String resName = "pin" + String.valueOf(i+1);
            int id = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
            // getIdentifier returns 0 when no drawable has that name, and the cell is then left
            // without an image.
            if (id > 0) {
                imageLoader.displayImage("drawable://" + id, imageView, displayOptions);
            }
        } else if (mode == 0) {
            String resName = "mode" + String.valueOf(i+1);
            int id = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
            if (id > 0) {
                imageLoader.displayImage("drawable://" + id, imageView, displayOptions);
            }
        } else if (mode == 1) {
            String resName = "reso" + String.valueOf(i+1);
            int id = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
            if (id > 0) {
                imageLoader.displayImage("drawable://" + id, imageView, displayOptions);
            }
        }else if (mode == 3) {
            String resName;
            int id;
            // Mode 3 layout: position 0 is no_texture, positions 1 to F are filter1 to filterF,
            // and later positions are textures. Example with F = 5: position 5 is filter5 and
            // position 6 is texture1.
            if(i>0){
                if(i<=(Integer.valueOf(context.getString(R.string.number_of_filter)))){
                    resName = "filter" + String.valueOf(i);
                    id = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
                }else{
                    resName = "texture" + String.valueOf(i-Integer.valueOf(context.getString(R.string.number_of_filter)));
                    id = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
                }
            }else {
                resName = "no_texture";
                id = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
            }

            if (id > 0) {
                imageLoader.displayImage("drawable://" + id, imageView, displayOptions);
            }
        }
        return root;
    }

}
