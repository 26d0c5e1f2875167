// Small working replacement for RecyclerView (renamed am in the app's code; not on Maven Central): a
// vertical list that creates, binds and adds one row per item of its adapter.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class am extends LinearLayout {

    public am(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(a adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.a(); i++) {
            w holder = adapter.a(this, 0);
            adapter.a(holder, i);
            addView(holder.itemView);
        }
    }

    public abstract static class a {
        /** Creates a row's holder. */
        public abstract w a(ViewGroup parent, int viewType);

        /** Binds a row's holder to an item. */
        public abstract void a(w holder, int position);

        /** Item count. */
        public abstract int a();
    }

    public abstract static class w {
        public final View itemView;

        public w(View itemView) {
            this.itemView = itemView;
        }
    }
}
