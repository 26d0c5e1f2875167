/*
 * Backs a thumbnail grid built from a list of GalleryItem records and loads each image through the
 * supplied ImageLoader, either from a file path or from the app assets. setItems replaces the
 * whole list and refreshes the view. Each item's selected flag holds the selection, while
 * selectedCount is a running tally that only toggleSelection changes. getSelectedItems rescans the
 * flags instead of using that tally. Call setMultiSelectMode before rows are inflated, because
 * badge visibility is fixed when a row view is first created.
 */
package com.fenmeno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.kanal.mirror.photo.editorforgirls.R;
import com.fenmeno.model.GalleryItem;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {

    ImageLoader imageLoader;

    private LayoutInflater inflater;
    private Context context;
    /**
     * Adapter-owned list. setItems copies entries into it instead of keeping the caller's list, so
     * later changes to the caller's list do not show here.
     */
    private ArrayList<GalleryItem> items = new ArrayList();
    private boolean multiSelectMode;
    /**
     * Changed only by toggleSelection, which keeps it at six or below. It is never recomputed from
     * the items' selected flags.
     */
    int selectedCount = 0;

    public GalleryAdapter(Context c,ImageLoader im) {
        inflater = (LayoutInflater) c
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.context = c;
        imageLoader = im;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the same GalleryItem as getPhoto, and throws IndexOutOfBoundsException for a
        // position outside the list.
        return getPhoto(position);
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public GalleryItem getPhoto(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable across setItems calls.
        return position;
    }

    /**
     * Only rows inflated after this call pick up the new badge visibility. Recycled rows keep
     * whatever getView gave them when they were created.
     */
    public void setMultiSelectMode(boolean mode) {
        multiSelectMode = mode;
    }

    /**
     * Keeps list order and returns an empty list when nothing is selected.
     */
    public ArrayList<GalleryItem> getSelectedItems() {
        ArrayList<GalleryItem> selectedItems = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).selected) {
                selectedItems.add(items.get(i));
            }
        }
        return selectedItems;
    }

    public void setItems(ArrayList<GalleryItem> items) {


        // If items is null, addAll throws after clear has run. The exception is caught, which
        // leaves the adapter empty, and notifyDataSetChanged still runs.
        try {
            this.items.clear();

            this.items.addAll(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * v must be a row view returned by getView, because its tag holds the ViewHolder. Example:
     * with selectedCount at 6, tapping an unselected item shows the toast, the flag stays false,
     * and the badge is redrawn as unselected.
     */
    public void toggleSelection(View v, int pos) {
        if (items.get(pos).selected) {
            items.get(pos).selected = false;
            selectedCount--;
        } else {
            // at most six photos can be selected at once
            if (selectedCount < 6) {
                items.get(pos).selected = true;
                selectedCount++;
            } else {
                Toast.makeText(context, context.getString(R.string.max_photo_alert), Toast.LENGTH_SHORT).show();
            }
        }
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.selectedBadge.setSelected(items.get(pos).selected);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh row is inflated only when there is nothing to recycle. Otherwise the cached
        // ViewHolder is reused.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.custom_gallery_item, null);

            holder = new ViewHolder();
            holder.thumbnail = convertView
                    .findViewById(R.id.imgQueue);
            holder.selectedBadge = convertView
                    .findViewById(R.id.imgQueueMultiSelected);

            if (multiSelectMode) {
                holder.selectedBadge.setVisibility(View.VISIBLE);
            } else {
                holder.selectedBadge.setVisibility(View.GONE);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.thumbnail.setTag(Integer.valueOf(position));

        try {
            if (items.get(position).fromFile) {
                imageLoader.displayImage(
                        "file://" + items.get(position).path,holder.thumbnail, new SimpleImageLoadingListener() {



                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                // Shows the placeholder as soon as loading starts, so a recycled
                                // row does not keep displaying the previous item's image.
                                holder.thumbnail.setImageResource(R.drawable.no_media);
                                super.onLoadingStarted(imageUri, view);
                            }
                        });
            } else {
                imageLoader.displayImage("assets://" + items.get(position).path, holder.thumbnail, new SimpleImageLoadingListener() {



                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        holder.thumbnail.setImageResource(R.drawable.no_media);
                        super.onLoadingStarted(imageUri, view);
                    }
                });
            }
            // Outside multi-select mode the badge is hidden, so its selected state is left alone.
            if (multiSelectMode) {
                holder.selectedBadge.setSelected(items.get(position).selected);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Caches the thumbnail and badge views so getView and toggleSelection do not have to look them
     * up again.
     */
    public class ViewHolder {

        ImageView thumbnail, selectedBadge;
    }

}
