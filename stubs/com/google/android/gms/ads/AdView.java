// Stand-in for Google Mobile Ads' banner view: a plain placeholder of its size's height with the word
// "Ad". A non-empty unit id loads at once, an empty one fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;
    private a_2 listener;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(0xFFFFD54F);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(d_2 size) {
        setHeight((int) (size.height * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    /** Loads the banner. */
    public void a(c_2 request) {
        if (adUnitId != null && !adUnitId.isEmpty()) {
            listener.b();
        } else {
            listener.a(g.ERROR_CODE_INVALID_REQUEST);
        }
    }
}
