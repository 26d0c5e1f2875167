/*
 * Shows already loaded Facebook native ads in a RecyclerView, one row for each ad, with title,
 * body, call-to-action text, icon and an AdChoices badge. The ad list is held by reference, so
 * getItemCount follows later changes to it, but rows refresh only when the caller notifies the
 * adapter. maxLines caps how many lines the ad body may take in every row.
 */
package com.fenmeno.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.kanal.mirror.photo.editorforgirls.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one native_layout row per entry in nativeAds. onCreateViewHolder and onBindViewHolder
 * delegate to createHolder and bindHolder.
 */
public class NativeAdAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list, not a copy. It is indexed directly by adapter position.
     */
    ArrayList<NativeAd> nativeAds;
    Activity activity;
    int maxLines;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because createHolder only ever creates NativeAdHolder instances.
        bindHolder((NativeAdHolder) holder, position);
    }

    public NativeAdAdapter(Activity activity, ArrayList<NativeAd> nativeAds, int maxLines) {
        this.nativeAds = nativeAds;
        this.activity = activity;
        this.maxLines = maxLines;
    }

    public NativeAdHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can attach the row itself while the parent still
        // supplies layout params.
        return new NativeAdHolder(LayoutInflater.from(activity).inflate(R.layout.native_layout, parent, false));
    }

    /**
     * position must be a valid index into nativeAds. Title, button and icon are passed together
     * with imageHolder to the ad's registerViewForInteraction.
     */
    public void bindHolder(NativeAdHolder holder, int position) {

        // Visibility is set again on every bind, so a recycled row is always shown.
        holder.imageHolder.setVisibility(View.VISIBLE);
        holder.titleView.setText(nativeAds.get(position).getAdTitle());
        holder.bodyView.setText(nativeAds.get(position).getAdBody());
        holder.buttonView.setText(nativeAds.get(position).getAdCallToAction());
        // The icon is fetched asynchronously into adIcon by the SDK helper.
        NativeAd.downloadAndDisplayImage(nativeAds.get(position).getAdIcon(), holder.adIcon);
        List<View> clickableViews = new ArrayList();
        clickableViews.add(holder.titleView);
        clickableViews.add(holder.buttonView);
        clickableViews.add(holder.adIcon);
        nativeAds.get(position).registerViewForInteraction(holder.imageHolder, clickableViews);

        // A new AdChoicesView is created on every bind. removeAllViews first drops the one left by
        // a previous bind, so a recycled row holds only one.
        AdChoicesView adChoicesView = new AdChoicesView(activity, nativeAds.get(position), true);
        if (adChoicesView != null) {
            holder.adChoicesHolder.removeAllViews();
            holder.adChoicesHolder.addView(adChoicesView);
        }
    }


    @Override
    public int getItemCount() {
        return nativeAds.size();
    }

    /**
     * Inner, non-static class so the constructor can read the adapter's maxLines.
     */
    class NativeAdHolder extends RecyclerView.ViewHolder {

        TextView bodyView, titleView, buttonView;
        ImageView adIcon;
        RelativeLayout imageHolder, adChoicesHolder;

        public NativeAdHolder(View itemView) {
            super(itemView);
            imageHolder = itemView.findViewById(R.id.rlNativeAdImageHolder);
            adChoicesHolder = itemView.findViewById(R.id.rlMustViewHolder);
            adIcon = itemView.findViewById(R.id.nativeAdIcon);
            titleView = itemView.findViewById(R.id.nativeAdTitle);
            bodyView = itemView.findViewById(R.id.nativeAdBody);
            buttonView = itemView.findViewById(R.id.nativeAdButton);
            bodyView.setMaxLines(maxLines);
        }
    }
}
