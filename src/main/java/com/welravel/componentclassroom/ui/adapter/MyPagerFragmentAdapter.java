/*
 * Supplies one fragment per lesson to a state-saving pager and picks the fragment kind from the
 * lesson's course type. The preview kind gets the whole chapter, the course kind gets the lesson,
 * plan id and position, and the conclusion kind gets a test page. The lesson list is held by
 * reference. getItemPosition makes every page be rebuilt on each notifyDataSetChanged.
 */
package com.welravel.componentclassroom.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.welravel.component.util.CollectionUtils;
import com.welravel.componentclassroom.enums.CourseType;
import com.welravel.componentclassroom.model.bean.ChapterLessonInfo;
import com.welravel.componentclassroom.ui.fragment.CourseDetailFragment;
import com.welravel.componentclassroom.ui.fragment.CourseTestFragment;
import com.welravel.componentclassroom.ui.fragment.LearnersFragment;

import java.util.List;

public class MyPagerFragmentAdapter extends FragmentStatePagerAdapter {

    private List<ChapterLessonInfo.LessonBean> mDataList;

    private ChapterLessonInfo chapterLessonInfo;

    public MyPagerFragmentAdapter(FragmentManager fm, List<ChapterLessonInfo.LessonBean> mDataList, ChapterLessonInfo chapterLessonInfo) {
        super(fm);
        this.mDataList = mDataList;
        this.chapterLessonInfo = chapterLessonInfo;
    }

    @Override
    public Fragment getItem(int i) {
        // Stays null when the list is empty or the course type matches none of the three kinds.
        Fragment fragment = null;
        if (!CollectionUtils.isEmpty(mDataList)) {
            // The course type must be non-null, since equals is called on it.
            String courseType = mDataList.get(i).getCourseType();
            if (courseType.equals(CourseType.PREVIEW.type)) {
                fragment = LearnersFragment.getInstance(chapterLessonInfo);
            } else if (courseType.equals(CourseType.COURSE.type)) {
                fragment = CourseDetailFragment.newInstance(mDataList.get(i), chapterLessonInfo.getPlanId(), i);
            } else if (courseType.equals(CourseType.CONCLUSION.type)) {
                fragment = CourseTestFragment.newInstance("");
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(mDataList) ? 0 : mDataList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (CollectionUtils.isEmpty(mDataList)){
            return null;
        }
        return mDataList.get(position).getTitle();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells the pager that no existing fragment keeps its place, so after a data
        // change all of them are destroyed and recreated from getItem.
        return POSITION_NONE;
    }
}
