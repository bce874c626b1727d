/*
 * Card-paper picker built on BaseMenuView that keeps a local list holding the transparent paper
 * and merges server groups into it in setSourceGroupData. A server paper that shares a uniqueCode
 * with a local one takes the local images and counts as downloaded. Local papers that no server
 * entry matches are put at the front of the first group. Tapping the already-selected paper again
 * opens the adjust menu when needShowAdjustMenu allows it. Tapping another paper moves the checked
 * mark and reports the pick to the listener.
 */
package com.welravel.componentclassroom.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.module.compose.CropCardPaper;
import com.welravel.componentclassroom.module.compose.CropDataType;
import com.welravel.componentclassroom.module.compose.CropGroup;
import com.welravel.componentclassroom.module.compose.CurrentCropData;
import com.welravel.componentclassroom.module.compose.PaperGroupListBean;
import com.welravel.componentclassroom.ui.adapter.BaseSourceAdapter;
import com.welravel.componentclassroom.ui.adapter.CropCardAdapter;

import java.util.ArrayList;
import java.util.List;

public class CardPaperMenuView extends BaseMenuView<CropCardPaper, PaperGroupListBean> implements BaseSourceAdapter.OnItemClickListener<CropCardPaper> {

    private CropCardAdapter mCardPaperAdapter;

    public CardPaperMenuView(@NonNull Context context) {
        super(context);
    }

    public CardPaperMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CardPaperMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void initData() {
        // Runs from the base constructor and again from setSourceGroupData, leaving mSourceData
        // holding just the transparent paper, which also satisfies the base's get(0).
        super.initData();
        //透明纸
        CropCardPaper transparentCardPaper = getTransparentData();
        mSourceData.add(transparentCardPaper);
    }


    @Override
    RecyclerView.Adapter createSourcesAdapter() {
        // Kept in a field because groupItemClick and setSourceGroupData replace its data. It
        // starts out showing the local list.
        mCardPaperAdapter = new CropCardAdapter(getContext(), mSourceData);
        mCardPaperAdapter = new CropCardAdapter(getContext(), mSourceData);
        mCardPaperAdapter.setOnItemClickListener(this);
        return mCardPaperAdapter;
    }

    @Override
    void groupItemClick(int index) {
        super.groupItemClick(index);
        mCardPaperAdapter.setData(mGroupSources.get(index).getDataList());
        // Scrolls to the checked paper only when this tab holds it, and other tabs start at their
        // first item.
        if (mSelectedGroupIndex != index) {
            scrollToSelected(0);
        } else {
            scrollToSelected(mSelectedIndex);
        }
    }

    @Override
    public void onItemClick(BaseSourceAdapter adapter, BaseSourceAdapter.CropSourceItemHolder holder, int position, CropCardPaper data) {
        //点击背景完全相同卡纸才调增淡
        if (mSelectedIndex == position && mSelectedGroupIndex == mCurrentGroupIndex) {
            // Reached only on a repeat tap, which needs both the same index and a shown tab equal
            // to the selected group.
            if (mListener != null && needShowAdjustMenu()) {
                mListener.showAdjustMenu(mCurrentSelected);
            }
        } else {
            if (mSelectedGroupIndex != mCurrentGroupIndex) {
                // Unchecks the old paper inside its own group, since that group's list is not the
                // one the adapter is showing.
                mGroupSources.get(mSelectedGroupIndex).getDataList().get(mSelectedIndex).checked = false;
            }
            mSelectedIndex = position;
            mSelectedGroupIndex = mCurrentGroupIndex;
            mSeletedGroupId = mGroupSources.get(mSelectedGroupIndex).groupId;
            showRecycleViewSelected(holder, position, data);
            List<CropCardPaper> list = mCardPaperAdapter.getData();
            mCurrentSelected = list.get(mSelectedIndex);
            if (position >= 0 && position < list.size()) {
                // The listener is told and the list scrolled only when a listener is set.
                if (mListener != null) {
                    mListener.selectedSource(data, mSelectedIndex);
                    scrollToSelected(position);
                }
            }
        }
    }

    @Override
    protected CropCardPaper getTransparentData() {
        CropCardPaper transparentCardPaper = new CropCardPaper(R.mipmap.room_crop_transparent, "", false);
        //-1: 透明纸
        transparentCardPaper.paperType = -1;
        transparentCardPaper.isTransparent = true;
        transparentCardPaper.uniqueCode = "paper20200000001";
        transparentCardPaper.paperType = -1;
        return transparentCardPaper;
    }

    @Override
    public void setSourceGroupData(List<PaperGroupListBean> sources) {
        // needShowAdjustMenu reads mImgShowView unless the current paper has paperType -1, so in
        // that case setWorkShowView must run before this.
        mCardPaperAdapter.setNeedDimmer(needShowAdjustMenu());
        mGroupSources.clear();
        initData();

        //过滤没有卡纸的数据
        if (sources != null && sources.size() > 0) {
            List<Integer> deleteList = new ArrayList<>();
            for (int i = 0; i < sources.size(); i++) {
                if (sources.get(i).getSourceList().size() == 0) {
                    deleteList.add(i);
                }
            }
            //从后往前删除, 避免下标错位
            for (int i = deleteList.size() - 1; i >= 0; i--) {
                // The int cast selects List.remove(int index) rather than remove(Object). The
                // removal edits the caller's list.
                sources.remove((int) deleteList.get(i));
            }
        }

        // With no usable groups, a single fallback group shows only the local papers.
        if (sources == null || sources.size() == 0) {
            CropGroup<CropCardPaper> group = new CropGroup<>();
            group.groupName = "纹理";
            group.setDatas(mSourceData);
            mGroupSources.add(group);
        } else {
            //获取本地的资源
            List<CropCardPaper> cropCardPapers = (List<CropCardPaper>) mSourceData.clone();
            // cropCardPapers is a shallow copy of the local list. Matched papers collected here
            // are removed from it later, leaving only the unmatched local ones.
            List<CropCardPaper> removeList = new ArrayList<>();

            for (PaperGroupListBean groupListBean : sources) {
                CropGroup<CropCardPaper> group = new CropGroup<>();
                group.groupId = groupListBean.getGroupId();
                group.groupName = groupListBean.getGroupName();
                group.isChecked = groupListBean.isChecked();
                List<CropCardPaper> dataList = new ArrayList<>();
                List<PaperGroupListBean.SourceListBean> sourceListBeans = groupListBean.getSourceList();
                for (PaperGroupListBean.SourceListBean bean : sourceListBeans) {
                    CropCardPaper cropPaper = CropCardPaper.convertionFromBean(bean);
                    boolean haslocal = false;
                    //对比本地
                    for (int i = 0; i < cropCardPapers.size(); i++) {
                        CropCardPaper localPaper = cropCardPapers.get(i);
                        // The first local paper with the same uniqueCode wins. The server entry
                        // keeps its place but takes the local images and paperType and is marked
                        // downloaded.
                        if (TextUtils.equals(cropPaper.uniqueCode, localPaper.uniqueCode)) {
                            cropPaper.mFromType = CropDataType.LOCAL;
                            cropPaper.thumbnailResId = localPaper.thumbnailResId;
                            cropPaper.bigImgName = localPaper.bigImgName;
                            //1: 已下载
                            cropPaper.downloadState = 1;
                            cropPaper.paperType = localPaper.paperType;
                            haslocal = true;
                            //添加到需要移除的list
                            removeList.add(localPaper);
                            break;
                        }
                    }

                    if (!haslocal) {
                        // Unmatched papers of paperType 1 get their state from initDownloadState,
                        // and papers of any other type are marked downloaded.
                        if (cropPaper.paperType == 1) {
                            cropPaper.initDownloadState(getContext());
                        } else
                            cropPaper.downloadState = 1;
                    }
                    dataList.add(cropPaper);
                }
                group.setDatas(dataList);
                mGroupSources.add(group);
            }
            cropCardPapers.removeAll(removeList);
            if (cropCardPapers.size() > 0) {
                // Unmatched local papers go to the front of group 0, so if the server omits the
                // transparent paper it becomes item 0 there.
                mGroupSources.get(0).getDataList().addAll(0, cropCardPapers);
            }
        }
        // Clamps the previous selection into range across reloads: index 5 with 3 groups becomes
        // 2.
        mSelectedGroupIndex = mSelectedGroupIndex < 0 ? 0 : (mSelectedGroupIndex >= mGroupSources.size() ? (mGroupSources.size() - 1) : mSelectedGroupIndex);
        mGroupSources.get(mSelectedGroupIndex).isChecked = true;
        mNavigatorAdapter.setData(mGroupSources);
        mFragmentContainerHelper.handlePageSelected(mSelectedGroupIndex);
        //调整本地数据位置
        //找到第一组list 第一个本地的元素index
        List<CropCardPaper> firstGroupList = mGroupSources.get(0).getDataList();
        // Applies only when group 0 has at least two items. If slot 1 is an undownloaded remote paper,
        // the first local or downloaded paper found from index 1 onward in any group is moved into
        // slot 1.
        if (firstGroupList.size() > 1 && firstGroupList.get(1).mFromType == CropDataType.REMOTE && firstGroupList.get(1).downloadState != 1) {
            int position_g = -1;
            int position_c = -1;
            OutLoop:
            for (int i = 0; i < mGroupSources.size(); i++) {
                List<CropCardPaper> list = mGroupSources.get(i).getDataList();
                for (int j = 1; j < list.size(); j++) {
                    CropCardPaper paper = list.get(j);
                    if (paper.mFromType == CropDataType.LOCAL || paper.downloadState == 1) {
                        position_g = i;
                        position_c = j;
                        break OutLoop;
                    }
                }
            }

            if (position_g != -1 && position_c != -1) {
                // Example: a group 0 of [local, undownloaded remote, undownloaded remote, local]
                // moves its last item to slot 1, giving [local, local, remote, remote].
                CropCardPaper removeData = mGroupSources.get(position_g).getDataList().remove(position_c);
                mGroupSources.get(0).getDataList().add(1, removeData);
            }
        }

        List<CropCardPaper> cropCardPapers = mGroupSources.get(mSelectedGroupIndex).getDataList();
        // Applies the same clamping to the item inside the selected group, after the move above so
        // it indexes the final list.
        mSelectedIndex = mSelectedIndex < 0 ? 0 : (mSelectedIndex >= cropCardPapers.size() ? (cropCardPapers.size() - 1) : mSelectedIndex);
        cropCardPapers.get(mSelectedIndex).checked = true;
        mCurrentSelected = cropCardPapers.get(mSelectedIndex);
        mCardPaperAdapter.setData(cropCardPapers);
        scrollToSelected(mSelectedIndex);
    }

    public CropCardPaper getDefaultCardPaper() {
        return mCurrentSelected;
    }

    @Override
    public int getCurrentItemIndex() {
        return mSelectedIndex;
    }

    @Override
    protected boolean needShowAdjustMenu() {
        if (mCurrentSelected.paperType == -1)
            return false;
        CurrentCropData cropData = mImgShowView.getCurrentCropData();
        boolean haveFrame = cropData.mSelectedFrameData.mFrameNames != null && cropData.mSelectedFrameData.mFrameNames.size() > 0;
        // Adjustment is offered when frame names exist, or when mBgMode is anything other than 6.
        boolean isPicMode = cropData.mBgMode == 6;
        return haveFrame || !isPicMode;
    }
}
