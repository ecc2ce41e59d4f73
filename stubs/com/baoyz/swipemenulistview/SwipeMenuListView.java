// Stand-in for SwipeMenuListView: a ListView whose row menu opens on a long press (no swipe).
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

public class SwipeMenuListView extends ListView {
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;

    public SwipeMenuListView(Context context) { this(context, null); }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Setting the long-click listener here means a caller's own setOnItemLongClickListener
        // replaces the only way this stub opens a row menu, whereas the library opens menus by
        // swiping and leaves long clicks free.
        setOnItemLongClickListener((parent, row, position, id) -> {
            if (menuCreator == null || getAdapter().getItemViewType(position) == ITEM_VIEW_TYPE_HEADER_OR_FOOTER) return false;
            showMenu(row, position);
            return true;
        });
    }

    public void setMenuCreator(SwipeMenuCreator creator) { menuCreator = creator; }

    public void setOnMenuItemClickListener(OnMenuItemClickListener l) { menuItemClickListener = l; }

    private void showMenu(View row, int position) {
        SwipeMenu menu = new SwipeMenu();
        menuCreator.create(menu);
        LinearLayout bar = new LinearLayout(getContext());
        PopupWindow popup = new PopupWindow(bar, ViewGroup.LayoutParams.WRAP_CONTENT, row.getHeight(), true);
        int width = 0;
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            int index = i;
            item.getView().setOnClickListener(v -> {
                if (menuItemClickListener == null || !menuItemClickListener.onMenuItemClick(position, menu, index)) popup.dismiss();
            });
            bar.addView(item.getView(), new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            width += item.getWidth();
        }
        popup.showAsDropDown(row, row.getWidth() - width, -row.getHeight());
    }
}
