/*
 * Third welcome page: a fragment with no logic of its own that inflates welcome_slide3.
 */
package com.galvitor.leliang.welcomeslide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvitor.leliang.R;

/**
 * 引导页第3页
 */
public class ThirdSlide extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false leaves the attaching to the fragment machinery; attaching here as well would add
        // the view twice.
        return inflater.inflate(R.layout.welcome_slide3, container, false);
    }
}
