// Stand-in for Facebook Audience Network's native ad (renamed n in the app's code): texts made from
// the placement id and the ad's number, and a plain coloured icon.
package com.facebook.ads;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class n implements a_2 {
    private final String placementId;
    private final int number;

    n(String placementId, int number) {
        this.placementId = placementId;
        this.number = number;
    }

    /** Title. */
    public String f() {
        return "Ad " + number;
    }

    /** Body. */
    public String g() {
        return "Native ad " + number + " of placement " + placementId;
    }

    /** Call to action. */
    public String h() {
        return "Open " + number;
    }

    /** Icon. */
    public Drawable d() {
        return new ColorDrawable(0xFF1E88E5 + number * 0x2000);
    }

    /** Shows an icon in a view. */
    public static void a(Drawable icon, ImageView view) {
        view.setImageDrawable(icon);
    }

    /** Makes the given views the ad's click targets. */
    public void a(View adView, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setClickable(true);
        }
    }
}
