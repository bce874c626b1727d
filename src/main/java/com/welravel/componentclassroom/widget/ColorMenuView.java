/*
 * Shows a two-level picker of crop colors: a row of groups and a RecyclerView of the colors in one
 * group. setSourceGroupData rebuilds the groups from server data, merges in eight built-in presets
 * and a transparent entry, and then restores the selection. groupItemClick swaps the adapter's
 * list to another group's list. onItemClick moves the selection and reports it to mListener.
 * mSelectedIndex and mSelectedGroupIndex mark where the selection lives, and onItemClick copies
 * mCurrentGroupIndex into mSelectedGroupIndex on a new pick, so most branches compare those two
 * group indices.
 */
package com.welravel.componentclassroom.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.module.compose.ColorGroupListBean;
import com.welravel.componentclassroom.module.compose.CropColor;
import com.welravel.componentclassroom.module.compose.CropDataType;
import com.welravel.componentclassroom.module.compose.CropGroup;
import com.welravel.componentclassroom.ui.adapter.BaseSourceAdapter;
import com.welravel.componentclassroom.ui.adapter.CropColorAdapter;

import java.util.ArrayList;
import java.util.List;

public class ColorMenuView extends BaseMenuView<CropColor, ColorGroupListBean> implements BaseSourceAdapter.OnItemClickListener<CropColor> {

    /**
     * Entry flagged isTransparent that setSourceGroupData puts at index 0 of every group. One
     * instance is shared by all the groups built in a single pass.
     */
    private CropColor mTransparentCropColor;
    private CropColorAdapter mColorAdapter;

    public ColorMenuView(@NonNull Context context) {
        super(context);
    }

    public ColorMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void initData() {
        super.initData();
        // A fresh list on every call, so repeated setSourceGroupData calls do not pile up presets.
        // setSourceGroupData later calls clone() on this list.
        mSourceData = new ArrayList<>();

        // Recreated on each pass, so groups built earlier keep the old instance.
        mTransparentCropColor = getTransparentData();

        // Eight built-in presets follow, each with its own uniqueCode and the same start and end
        // coordinate strings. setSourceGroupData recognises a preset only when a server item
        // carries exactly the same uniqueCode.
        CropColor colorBean1 = new CropColor("#92CBF9,#6970D2", false, 1);
        colorBean1.uniqueCode = "color20200616030";
        colorBean1.startXCoordinate = "0.0";
        colorBean1.startYCoordinate = "0.0";
        colorBean1.endXCoordinate = "1.0";
        colorBean1.endYCoordinate = "1.0";
        mSourceData.add(colorBean1);

        CropColor colorBean2 = new CropColor("#A9CCF0,#234F92", false, 1);
        colorBean2.uniqueCode = "color20200616032";
        colorBean2.startXCoordinate = "0.0";
        colorBean2.startYCoordinate = "0.0";
        colorBean2.endXCoordinate = "1.0";
        colorBean2.endYCoordinate = "1.0";
        mSourceData.add(colorBean2);

        CropColor colorBean3 = new CropColor("#84B4D0,#2D4A68", false, 1);
        colorBean3.uniqueCode = "color20200616028";
        colorBean3.startXCoordinate = "0.0";
        colorBean3.startYCoordinate = "0.0";
        colorBean3.endXCoordinate = "1.0";
        colorBean3.endYCoordinate = "1.0";
        mSourceData.add(colorBean3);

        CropColor colorBean4 = new CropColor("#5882AD,#2B435C", false, 1);
        colorBean4.uniqueCode = "color20200616027";
        colorBean4.startXCoordinate = "0.0";
        colorBean4.startYCoordinate = "0.0";
        colorBean4.endXCoordinate = "1.0";
        colorBean4.endYCoordinate = "1.0";
        mSourceData.add(colorBean4);

        CropColor colorBean5 = new CropColor("#CFA78C,#729ABB", false, 1);
        colorBean5.uniqueCode = "color20200616026";
        colorBean5.startXCoordinate = "0.0";
        colorBean5.startYCoordinate = "0.0";
        colorBean5.endXCoordinate = "1.0";
        colorBean5.endYCoordinate = "1.0";
        mSourceData.add(colorBean5);

        CropColor colorBean6 = new CropColor("#A8C3CC,#637DA3", false, 1);
        colorBean6.uniqueCode = "color20200616031";
        colorBean6.startXCoordinate = "0.0";
        colorBean6.startYCoordinate = "0.0";
        colorBean6.endXCoordinate = "1.0";
        colorBean6.endYCoordinate = "1.0";
        mSourceData.add(colorBean6);

        CropColor colorBean7 = new CropColor("#91D0D3,#806DA4", false, 1);
        colorBean7.uniqueCode = "color20200616025";
        colorBean7.startXCoordinate = "0.0";
        colorBean7.startYCoordinate = "0.0";
        colorBean7.endXCoordinate = "1.0";
        colorBean7.endYCoordinate = "1.0";
        mSourceData.add(colorBean7);

        CropColor colorBean8 = new CropColor("#6A76B5,#E8B3AA", false, 1);
        colorBean8.uniqueCode = "color20200616029";
        colorBean8.startXCoordinate = "0.0";
        colorBean8.startYCoordinate = "0.0";
        colorBean8.endXCoordinate = "1.0";
        colorBean8.endYCoordinate = "1.0";
        mSourceData.add(colorBean8);
    }

    @Override
    RecyclerView.Adapter createSourcesAdapter() {
        // The adapter starts on mSourceData; setSourceGroupData and groupItemClick later replace
        // its list with a group's list.
        mColorAdapter = new CropColorAdapter(getContext(), mSourceData);
        mColorAdapter.setOnItemClickListener(this);
        return mColorAdapter;
    }

    @Override
    public void onItemClick(BaseSourceAdapter adapter, BaseSourceAdapter.CropSourceItemHolder holder, int position, CropColor bean) {
        // Tapping the item that is already selected, in the group it was selected in, opens the
        // adjust menu for the current selection instead of selecting it again.
        if (mSelectedIndex == position && mCurrentGroupIndex == mSelectedGroupIndex) {
            if (mListener != null)
                mListener.showAdjustMenu(mCurrentSelected);
            return;
        }

        // When the old selection sits in another group, its checked flag is cleared here, directly
        // on that group's own list.
        if (mSelectedGroupIndex != mCurrentGroupIndex) {
            mGroupSources.get(mSelectedGroupIndex).getDataList().get(mSelectedIndex).checked = false;
        }

        // The selection moves into the group now in view, and mSeletedGroupId records that group's
        // id.
        mSelectedIndex = position;
        mSelectedGroupIndex = mCurrentGroupIndex;
        mSeletedGroupId = mGroupSources.get(mSelectedGroupIndex).groupId;
        showRecycleViewSelected(holder, position, bean);

        List<CropColor> data = mColorAdapter.getData();
        // The picked item is read back from the adapter's list by index. The listener is told and
        // the list scrolled only when the position is in range and a listener is set.
        mCurrentSelected = data.get(mSelectedIndex);
        if (position >= 0 && position < data.size() && mListener != null) {
            mListener.selectedSource(bean, mSelectedIndex);
            scrollToSelected(position);
        }
    }

    @Override
    protected void showRecycleViewSelected(BaseSourceAdapter.CropSourceItemHolder holder, int position, CropColor bean) {
        super.showRecycleViewSelected(holder, position, bean);
    }

    @Override
    void groupItemClick(int index) {
        super.groupItemClick(index);
        // Shows the tapped group's colors. If the selection lives in another group the list starts
        // at the top; otherwise it scrolls back to the selected item.
        mColorAdapter.setData(mGroupSources.get(index).getDataList());
        if (mSelectedGroupIndex != index) {
            scrollToSelected(0);
        } else {
            scrollToSelected(mSelectedIndex);
            mSourceRcv.getLayoutManager().getChildAt(mSelectedIndex);
        }
    }

    @Override
    public void setSourceGroupData(List<ColorGroupListBean> list) {
        // Groups and presets are rebuilt from scratch on each call. The selection indices are kept
        // from before and clamped at the end.
        mGroupSources.clear();
        initData();
        if (list != null && list.size() > 0) {
            // Groups with no sources are dropped first, and they are removed from the caller's
            // list itself.
            List<Integer> removeIndex = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSourceList().size() == 0) {
                    removeIndex.add(i);
                }
            }
            // remove from the back so the collected indices stay valid
            for (int i = removeIndex.size() - 1; i >= 0; i--) {
                list.remove(removeIndex.get(i).intValue());
            }
        }

        // With no usable server groups, a single group holds the transparent entry followed by the
        // eight presets, with no groupId set.
        if (list == null || list.size() == 0) {
            CropGroup group = new CropGroup();
            group.groupName = "渐变";
            mSourceData.add(0, mTransparentCropColor);
            group.setDatas(mSourceData);
            mGroupSources.add(group);
        } else {
            // filterLocal starts as a copy of the preset list. Each preset that a server item
            // matches is collected in findLocalRes, so the unmatched presets can be found
            // afterwards.
            List<CropColor> filterLocal = (List<CropColor>) mSourceData.clone();
            List<CropColor> findLocalRes = new ArrayList<>();
            for (ColorGroupListBean groupListBean : list) {
                CropGroup<CropColor> group = new CropGroup<>();
                group.groupId = groupListBean.getGroupId();
                group.groupName = groupListBean.getGroupName();
                group.isChecked = groupListBean.isChecked();

                List<CropColor> sdata = new ArrayList();
                for (ColorGroupListBean.SourceListBean bean : groupListBean.getSourceList()) {
                    CropColor fromBean = CropColor.convertionFromBean(bean);
                    boolean indexFind = false;
                    for (int i = 0; i < filterLocal.size(); i++) {
                        CropColor localCropColor = filterLocal.get(i);
                        // A server item whose uniqueCode equals a preset's takes that preset's
                        // color and drawType and is marked LOCAL with downloadState 1. The search
                        // stops at the first match.
                        if (TextUtils.equals(fromBean.uniqueCode, localCropColor.uniqueCode)) {
                            indexFind = true;
                            fromBean.mFromType = CropDataType.LOCAL;
                            fromBean.setColor(localCropColor.colour);
                            fromBean.drawType = localCropColor.drawType;
                            fromBean.downloadState = 1;
                            findLocalRes.add(localCropColor);
                            break;
                        }
                    }

                    if (!indexFind) {
                        // Items with no matching preset get their download state from
                        // initDownloadState instead.
                        fromBean.initDownloadState(getContext());
                    }

                    sdata.add(fromBean);
                }
                // Every server group gets the transparent entry at index 0, ahead of its converted
                // items.
                sdata.add(0, mTransparentCropColor);
                group.setDatas(sdata);
                mGroupSources.add(group);
            }
            // Presets that no server item matched are inserted into the first group, right after
            // the transparent entry. Example: if the server lists only color20200616030 and
            // color20200616032, the other six presets land at indices 1 to 6 of group 0, ahead of
            // that group's server items.
            filterLocal.removeAll(findLocalRes);
            if (filterLocal.size() > 0) {
                mGroupSources.get(0).getDataList().addAll(1, filterLocal);
            }
        }

        // Both branches leave at least one group, and each group's list holds at least the
        // transparent entry, so clamping the saved indices always lands on an existing element.
        // Example: a saved group index of 3 with two groups becomes 1, and a saved item index of 9
        // in a five-item list becomes 4.
        mSelectedGroupIndex = mSelectedGroupIndex < 0 ? 0 : mSelectedGroupIndex >= mGroupSources.size() ? mGroupSources.size() - 1 : mSelectedGroupIndex;
        // The selected group is marked checked before the navigator gets the list and the page is
        // switched to that group.
        mGroupSources.get(mSelectedGroupIndex).isChecked = true;
        mNavigatorAdapter.setData(mGroupSources);
        mFragmentContainerHelper.handlePageSelected(mSelectedGroupIndex);
        List<CropColor> currentData = mGroupSources.get(mSelectedGroupIndex).getDataList();
        mSelectedIndex = mSelectedIndex < 0 ? 0 : mSelectedIndex >= currentData.size() ? currentData.size() - 1 : mSelectedIndex;
        // The clamped item is marked checked and becomes mCurrentSelected, and its group's list
        // goes to the adapter.
        currentData.get(mSelectedIndex).checked = true;
        mCurrentSelected = currentData.get(mSelectedIndex);
        mColorAdapter.setData(currentData);
        scrollToSelected(mSelectedIndex);
    }

    /**
     * Returns the selection stored by the last setSourceGroupData call or item click.
     */
    public CropColor getDefaultColor() {
        return mCurrentSelected;
    }

    @Override
    protected CropColor getTransparentData() {
        // The transparent entry is built from a mipmap resource instead of a color string and
        // carries a fixed uniqueCode.
        CropColor colorBean = new CropColor(R.mipmap.room_crop_transparent, false, "null");
        colorBean.isTransparent = true;
        colorBean.uniqueCode = "color20200000001";
        return colorBean;
    }
}
