/*
 * Fragment that only inflates the static layout frag_draw_other, without attaching it to the
 * container, and holds no state or logic.
 */
package com.tormeria.howear.view.discover.dp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tormeria.howear.R;

public class NewsStyleOtherFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_draw_other, container, false);
    }
}
