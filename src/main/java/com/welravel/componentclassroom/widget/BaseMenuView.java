/*
 * Base horizontal picker for crop resources, made of a MagicIndicator row of group tabs above a
 * RecyclerView of items. Subclasses supply the data and the adapter through overridable hooks.
 * Each constructor runs initView, which calls initData and createSourcesAdapter, so subclass
 * overrides execute before the subclass's own field initializers. A tab click updates the
 * indicator and then calls groupItemClick. The selection is tracked as the checked item's group
 * and index, apart from the group currently shown, and is reported through SourceSelectedListener.
 */
package com.welravel.componentclassroom.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.module.compose.BaseCropData;
import com.welravel.componentclassroom.module.compose.CropGroup;
import com.welravel.componentclassroom.module.compose.GroupBean;
import com.welravel.componentclassroom.ui.adapter.BaseSourceAdapter;
import com.welravel.componentclassroom.ui.adapter.MenuGroupNavigatorAdapter;
import com.welravel.componentclassroom.util.CenterLayoutManager;
import com.welravel.componentclassroom.util.FragmentContainerHelper;

import java.util.ArrayList;
import java.util.List;

public class BaseMenuView<T extends BaseCropData, P extends GroupBean> extends FrameLayout {

    private View mRootView;
    protected SelectScaleReyclerView mSourceRcv;

    protected MagicIndicator mMiFrameGroup;
    protected MenuGroupNavigatorAdapter<CropGroup<T>> mNavigatorAdapter;
    protected FragmentContainerHelper mFragmentContainerHelper;
    protected CenterLayoutManager mManger;
    /**
     * Groups as shown in the tab row, which subclasses rebuild and index with mSelectedGroupIndex
     * and mCurrentGroupIndex.
     */
    protected ArrayList<CropGroup<T>> mGroupSources = new ArrayList<>();
    protected ArrayList<T> mSourceData;
    protected int mSeletedGroupId;
    /**
     * mSelectedGroupIndex and mSelectedIndex locate the checked item, while mCurrentGroupIndex is
     * the tab whose items the list is showing. The two groups can differ.
     */
    protected int mSelectedGroupIndex;
    protected int mCurrentGroupIndex;
    protected int mSelectedIndex = -1;
    protected T mCurrentSelected;
    protected WorkWithBgViewNew mImgShowView;
    protected SourceSelectedListener mListener;

    public BaseMenuView(@NonNull Context context) {
        super(context);
        initView();
    }

    public BaseMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    void initView() {
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.room_layout_crop_color_control, this, true);
        mMiFrameGroup = findViewById(R.id.rv_frame_group);
        mSourceRcv = mRootView.findViewById(R.id.rcv_crop_color_list);
        initData();
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setScrollPivotX(0.5f);
        mNavigatorAdapter = new MenuGroupNavigatorAdapter<>();
        mNavigatorAdapter.setOnTitleClickListener((view, index) -> {
            // The indicator is moved before the subclass reloads the list.
            // mFragmentContainerHelper is created further down, which works because this lambda
            // only runs on a later click.
            mFragmentContainerHelper.handlePageSelected(index, true);
            groupItemClick(index);
        });
        navigator.setAdapter(mNavigatorAdapter);
        mMiFrameGroup.setNavigator(navigator);
        mFragmentContainerHelper = new FragmentContainerHelper();
        mFragmentContainerHelper.attachMagicIndicator(mMiFrameGroup);
        // Requires initData to have added at least one item: the base version leaves mSourceData
        // empty, so get(0) would throw.
        mCurrentSelected = mSourceData.get(0);
        mCurrentSelected.checked = true;
        mSelectedIndex = 1;
        mManger = new CenterLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mSourceRcv.setLayoutManager(mManger);
        // The base createSourcesAdapter returns null, so without an override the list gets no
        // adapter.
        mSourceRcv.setAdapter(createSourcesAdapter());
    }

    void initData() {
        if (mSourceData == null) {
            mSourceData = new ArrayList<>();
        } else {
            mSourceData.clear();
        }
    }

    void groupItemClick(int index) {
        mCurrentGroupIndex = index;
    }

    RecyclerView.Adapter createSourcesAdapter() {
        return null;
    }

    protected void showRecycleViewSelected(BaseSourceAdapter.CropSourceItemHolder holder, int position, T data) {
        mSourceRcv.setSelectedPosition(position);

    }

    void scrollToSelected(int position) {
        // Scrolls through CenterLayoutManager, passing null for the RecyclerView.State argument.
        mManger.smoothScrollToPosition(mSourceRcv, null, position);
    }

    public T getDefaultFrame() {
        return mCurrentSelected;
    }

    Bitmap getBmpFromResID(int resID) {
        return BitmapFactory.decodeResource(getContext().getResources(), resID);
    }

    public ArrayList<T> getmSourceData() {
        return mSourceData;
    }

    public void init() {
    }

    public void setSourceSelectedListener(SourceSelectedListener listener) {
        mListener = listener;
    }

    public int getCurrentItemIndex() {
        return mSelectedIndex;
    }

    public void setSourceGroupData(List<P> sources) {

    }

    public void setWorkShowView(WorkWithBgViewNew workView) {
        mImgShowView = workView;
    }

    protected T getTransparentData() {
        return null;
    }

    protected boolean needShowAdjustMenu() {
        return true;
    }

    /**
     * showAdjustMenu is for a repeated tap on the current item, and selectedSource is for a new
     * pick, given with its index in the shown list.
     */
    public interface SourceSelectedListener<T> {
        void showAdjustMenu(T source);

        void selectedSource(T source, int position);
    }
}
