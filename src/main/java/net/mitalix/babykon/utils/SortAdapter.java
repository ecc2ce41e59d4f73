/*
 * Backs the contact ListView with a list of SortModel rows and answers letter lookups for a side
 * index. The list must already be grouped by sort letter, because a row shows its header only when
 * it is the first row whose letter matches. getView, getPositionForSection and
 * getSectionForPosition all read the first character of the sort letters.
 */
package net.mitalix.babykon.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;

import net.mitalix.babykon.R;
import net.mitalix.babykon.model.SortModel;

/**
 * Contact rows (layout item_contact) for PhoneNumPickerActivity; the first row of each sort
 * letter shows that letter as a section header. Sections are the letters' char codes.
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private final Context context;
    /**
     * Holds the caller's list itself, not a copy, and is swapped whole by updateListView.
     */
    private List<SortModel> list;

    public SortAdapter(Context context, List<SortModel> list) {
        this.context = context;
        this.list = list;
    }

    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Rows are reused, so every child below is reset for each position, header visibility
            // included.
            view = LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false);
        }
        SortModel model = list.get(position);
        TextView catalog = (TextView) view.findViewById(R.id.catalog);
        catalog.setText(model.getSortLetters());
        // With rows A, A, B, the first-row search for 'A' returns 0, so row 0 shows "A", row 1
        // hides its header and row 2 shows "B".
        catalog.setVisibility(position == getPositionForSection(getSectionForPosition(position)) ? View.VISIBLE : View.GONE);
        ((ImageView) view.findViewById(R.id.photo)).setImageBitmap(model.getPhoto());
        ((TextView) view.findViewById(R.id.title)).setText(model.getName());
        ((TextView) view.findViewById(R.id.number)).setText(model.getNum());
        // 1 (handed in) and 2 (picked here) both show as selected
        ((ImageView) view.findViewById(R.id.img)).setImageResource(model.getSelected() == SortModel.UNSELECT ? R.drawable.confirm_off : R.drawable.confirm_on);
        return view;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            // Linear scan from the top, so getView does up to one pass over the list per row.
            if (list.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        // -1 when no row starts with that character, such as a side-bar letter absent from the
        // list; callers must check before scrolling.
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Each sort-letter string must hold at least one character.
        return list.get(position).getSortLetters().charAt(0);
    }
}
