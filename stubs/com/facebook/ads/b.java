// Stand-in for Facebook Audience Network's AdChoices view (renamed b in the app's code): a small
// plain square.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class b extends View {
    public b(Context context, n nativeAd, boolean expandable) {
        super(context);
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(size, size));
        setBackgroundColor(0xFF00ACC1);
    }
}
