/*
 * Inflates the empty-state layout and turns its add button into a launcher for AddBabyActivity.
 * The fragment keeps no state and handles no result itself.
 */
package net.mitalix.babykon.ui;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.Constant;

/**
 * Shown in PopActivity while there is no baby.
 */
public class AddBabyFragment extends Fragment implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_baby, container, false);
        // The fragment is the listener only for this one view, so onClick never needs to check
        // which view was clicked.
        view.findViewById(R.id.add_baby).setOnClickListener(this);
        return view;
    }

    // Started through the activity, so PopActivity's 1004 branch gets the new baby.
    @Override
    public void onClick(View v) {
        getActivity().startActivityForResult(new Intent(getActivity(), AddBabyActivity.class), Constant.REQUEST_ADD_BABY);
    }
}
