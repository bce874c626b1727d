package com.welravel.componentclassroom.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The page of a lesson of the conclusion type in the course detail's tabs: it has nothing to
 * show of its own.
 */
public class CourseTestFragment extends Fragment {
    private static final String ARG_PARAM = "param";

    public static CourseTestFragment newInstance(String param) {
        CourseTestFragment fragment = new CourseTestFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
