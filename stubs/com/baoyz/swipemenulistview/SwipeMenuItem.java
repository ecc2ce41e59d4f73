// Stand-in for SwipeMenuListView's SwipeMenuItem: one menu button, shown as a TextView.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

public class SwipeMenuItem {
    private final TextView view;
    private int width;

    public SwipeMenuItem(Context context) {
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
    }

    public void setBackground(Drawable d) { view.setBackground(d); }
    public void setWidth(int width) { this.width = width; }
    public int getWidth() { return width; }
    public void setTitle(String title) { view.setText(title); }
    public void setTitleSize(int sp) { view.setTextSize(sp); }
    public void setTitleColor(int color) { view.setTextColor(color); }
    public void setIcon(int resId) { view.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0); }

    TextView getView() { return view; }
}
