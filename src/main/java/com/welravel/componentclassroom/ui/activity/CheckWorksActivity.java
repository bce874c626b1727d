/*
 * Full-screen viewer that pages through a list of image paths, starting at a chosen index.
 * jumpCheckWorksActivity packs the index and the list into the intent. initView reads them back,
 * feeds the list to a MyImageAdapter on the PhotoViewPager and moves to the requested page.
 */
package com.welravel.componentclassroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.welravel.component.base.BaseActivity;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.widget.check.MyImageAdapter;
import com.welravel.componentclassroom.widget.check.PhotoViewPager;

import java.util.ArrayList;

public class CheckWorksActivity extends BaseActivity {
    @BindView(R2.id.pp_check_viewpager)
    PhotoViewPager ppCheckViewPager;
    public static String CURRENT_POS = "cruPos";
    public static String CURRENT_WORKS = "works";
    private int currentPos;
    private ArrayList<String> pathList;

    public static void jumpCheckWorksActivity(Context context, int currentPos, ArrayList<String> pathList){
        Intent intent = new Intent(context, CheckWorksActivity.class);
        // The keys CURRENT_POS and CURRENT_WORKS are also the keys initView uses to read the
        // extras back.
        intent.putExtra(CURRENT_POS,currentPos);
        intent.putStringArrayListExtra(CURRENT_WORKS,pathList);
        context.startActivity(intent);
    }

    @Override
    public int initLayoutResId() {
        return R.layout.room_activity_check_works;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The adapter gets this activity's own copy of the paths, not the list taken from the
        // intent.
        pathList = new ArrayList<>();
        if (getIntent()!=null){
            currentPos = getIntent().getIntExtra(CURRENT_POS, 0);
            ArrayList<String> works=getIntent().getStringArrayListExtra(CURRENT_WORKS);
            pathList.addAll(works);
        }

        MyImageAdapter myImageAdapter = new MyImageAdapter(pathList,this);
        ppCheckViewPager.setAdapter(myImageAdapter);
        // The pager starts on item 0, so the position is only set for other indices.
        if (currentPos!=0) {
            ppCheckViewPager.setCurrentItem(currentPos);
        }
    }
}
