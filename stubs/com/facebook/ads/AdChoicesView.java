// Stand-in for Facebook Audience Network's AdChoicesView: a small plain square.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdChoicesView extends View {
    /**
     * Ignores the ad; the real view shows a clickable AdChoices icon.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(size, size));
        setBackgroundColor(0xFF00ACC1);
    }
}
