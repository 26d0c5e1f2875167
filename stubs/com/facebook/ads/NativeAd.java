// Stand-in for Facebook Audience Network's NativeAd: texts made from the placement id and the ad's
// number, and a plain coloured icon.
package com.facebook.ads;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {
    private final String placementId;
    private final int number;

    NativeAd(String placementId, int number) {
        this.placementId = placementId;
        this.number = number;
    }

    public String getAdTitle() {
        return "Ad " + number;
    }

    public String getAdBody() {
        return "Native ad " + number + " of placement " + placementId;
    }

    public String getAdCallToAction() {
        return "Open " + number;
    }

    public Drawable getAdIcon() {
        return new ColorDrawable(0xFF1E88E5 + number * 0x2000);
    }

    public static void downloadAndDisplayImage(Drawable icon, ImageView view) {
        view.setImageDrawable(icon);
    }

    /** Makes the given views the ad's click targets. */
    public void registerViewForInteraction(View adView, List<View> clickableViews) {
        // Only sets the views clickable; the real call also logs impressions and handles the
        // clicks.
        for (View view : clickableViews) {
            view.setClickable(true);
        }
    }
}
