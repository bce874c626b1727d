/*
 * Shows the image list in a pager built in code rather than from a layout, with the adapter
 * closing the activity on a single tap.
 */
package com.welravel.componentclassroom.ui.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.welravel.componentclassroom.widget.check.MyImageAdapter;
import com.welravel.componentclassroom.widget.check.PhotoViewPager;

import java.util.ArrayList;

/**
 * Big pictures to swipe through ("imagelist"), from "position" (1 the first); a tap closes it.
 */
public class SwipeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> images = getIntent().getStringArrayListExtra("imagelist");
        // A missing extra becomes an empty list, so the adapter is not handed null.
        if (images == null) {
            images = new ArrayList<>();
        }
        PhotoViewPager pager = new PhotoViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        MyImageAdapter adapter = new MyImageAdapter(images, this);
        adapter.setSingleClickInterface(this::finish);
        pager.setAdapter(adapter);
        // Converts the 1-based extra to a page index: "position" 3 gives index 2, and a missing
        // extra gives 0.
        int position = getIntent().getIntExtra("position", 1) - 1;
        // Index 0 and out-of-range values are skipped, leaving the pager on its first page; with 2
        // images, "position" 3 gives 2, which fails the size check.
        if (position > 0 && position < images.size()) {
            pager.setCurrentItem(position);
        }
        setContentView(pager);
    }
}
