package net.mitalix.babykon.ui;

import android.widget.Toast;

import com.android.volley.af;
import com.android.volley.o;
import com.android.volley.z;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

class SignUpErrorListener implements z {
    final SignUpOneFragment fragment;

    SignUpErrorListener(SignUpOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(af volleyError) {
        L.d("sign up onErrorResponse" + volleyError.toString());
        ((SignUpActivity) fragment.getActivity()).showProgress(false);
        if (volleyError instanceof o) {
            Toast.makeText(fragment.getContext(), R.string.connect_fail,
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getContext(), R.string.unknown_error,
                    Toast.LENGTH_LONG).show();
        }
    }
}
