/*
 * Shows frame choices as groups: a navigator of group tabs over a RecyclerView of frames fed by
 * CropFrameAdapter. initData builds two built-in frames, and setSourceGroupData merges them into
 * server groups by uniqueCode, fills mGroupSources and picks the group and frame to show.
 * groupItemClick swaps the adapter's list when a tab is chosen, and onItemClick stores the choice
 * as a group index plus item index and reports it to mListener. createSourcesAdapter must run
 * before either of them, since both use mFrameAdapter.
 */
package com.welravel.componentclassroom.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.module.compose.CropDataType;
import com.welravel.componentclassroom.module.compose.CropFrame;
import com.welravel.componentclassroom.module.compose.CropGroup;
import com.welravel.componentclassroom.module.compose.CurrentCropData;
import com.welravel.componentclassroom.module.compose.FrameGroupListBean;
import com.welravel.componentclassroom.ui.adapter.BaseSourceAdapter;
import com.welravel.componentclassroom.ui.adapter.CropFrameAdapter;

import java.util.ArrayList;
import java.util.List;

public class FrameMenuView extends BaseMenuView<CropFrame,FrameGroupListBean> implements BaseSourceAdapter.OnItemClickListener<CropFrame> {

    private CropFrameAdapter mFrameAdapter;

    public FrameMenuView(@NonNull Context context) {
        super(context);
    }

    public FrameMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Appends two built-in frames to mSourceData: the first has eight named pieces and cutType 1,
     * the second has four pieces and cutType 2.
     */
    @Override
    void initData() {
        super.initData();
        for (int i = 0 ; i < 2 ;i++){
            CropFrame frame = new CropFrame();
            if (i == 0){
                // i = 0 looks up room_frame_item_ico_1 and i = 1 looks up room_frame_item_ico_2 by
                // name; getIdentifier gives 0 when no such mipmap exists.
                int frameResId = getResources().getIdentifier("room_frame_item_ico_"+(i+1),"mipmap",getContext().getPackageName());
                frame.thumbnailRedId = frameResId;
                frame.checked = false;
                frame.cutType = 1;
                frame.mFrameNames = getFrameNameDataFor8(i);
            }else {
                int frameResId = getResources().getIdentifier("room_frame_item_ico_"+(i+1),"mipmap",getContext().getPackageName());
                frame.thumbnailRedId = frameResId;
                frame.checked = false;
                frame.cutType = 2;
                frame.mFrameNames = getFrameNameDataFor4(i);
            }
            // Comparing the looked-up id with the R constants picks the fixed uniqueCode; a frame
            // whose lookup failed gets none and so cannot match a server frame in
            // setSourceGroupData.
            if (frame.thumbnailRedId == R.mipmap.room_frame_item_ico_1){
                frame.uniqueCode = "frame20200616044";
            } else if (frame.thumbnailRedId == R.mipmap.room_frame_item_ico_2){
                frame.uniqueCode = "frame20200616050";
            }
            mSourceData.add(frame);
        }

    }

    @Override
    RecyclerView.Adapter createSourcesAdapter() {
        mFrameAdapter = new CropFrameAdapter(getContext(),mSourceData);
        mSourceRcv.setAdapter(mFrameAdapter);
        mFrameAdapter.setOnItemClickListener(this);
        return mFrameAdapter;
    }

    /**
     * The tapped group's frames replace the adapter data; the list scrolls to the selected item
     * only if this group holds the selection, otherwise to the top.
     */
    @Override
    void groupItemClick(int index) {
        super.groupItemClick(index);
        mFrameAdapter.setData(mGroupSources.get(index).getDataList());
        if (mSelectedGroupIndex != index){
            scrollToSelected(0);
        }else {
            scrollToSelected(mSelectedIndex);
        }
    }


    /**
     * Piece names come in this fixed order with the prefix frame_<index+1>_, so index 0 gives
     * frame_1_lt_cor through frame_1_t_l; the four-piece variant below uses frame_b_ instead, e.g.
     * frame_b_2_t_l for index 1.
     */
    List<String> getFrameNameDataFor8(int index){
        List<String> frames = new ArrayList<>();
        frames.add("frame_"+(index+1)+"_lt_cor");
        frames.add("frame_"+(index+1)+"_l_l");
        frames.add("frame_"+(index+1)+"_lb_cor");
        frames.add("frame_"+(index+1)+"_b_l");
        frames.add("frame_"+(index+1)+"_rb_cor");
        frames.add("frame_"+(index+1)+"_r_l");
        frames.add("frame_"+(index+1)+"_rt_cor");
        frames.add("frame_"+(index+1)+"_t_l");
        return frames;
    }


    List<String> getFrameNameDataFor4(int index){
        List<String> frames = new ArrayList<>();
        frames.add("frame_b_"+(index+1)+"_t_l");
        frames.add("frame_b_"+(index+1)+"_l_l");
        frames.add("frame_b_"+(index+1)+"_b_l");
        frames.add("frame_b_"+(index+1)+"_r_l");
        return frames;
    }

    /**
     * A selection is the pair mSelectedGroupIndex and mSelectedIndex, while mCurrentGroupIndex is
     * the group on screen, so the same position in another group counts as a new choice.
     */
    @Override
    public void onItemClick(BaseSourceAdapter adapter, BaseSourceAdapter.CropSourceItemHolder holder, int position, CropFrame entity) {
        if (mSelectedIndex == position && mSelectedGroupIndex == mCurrentGroupIndex){
            // 重复点击
            if (null != mListener && needShowAdjustMenu()){
                mListener.showAdjustMenu(mCurrentSelected);
            }
            return;
        }
        //清除原视图分组的选择状态
        if (mSelectedGroupIndex != mCurrentGroupIndex){
            // The old item is unchecked directly in its group's list because the adapter now shows
            // another group; mSelectedIndex must still be a valid index there.
            mGroupSources.get(mSelectedGroupIndex).getDataList().get(mSelectedIndex).checked = false;
        }

        //记录需要显示的菜单和对应的菜单的OnItem的位置索引
        mSelectedIndex = position;
        mSelectedGroupIndex = mCurrentGroupIndex;
        mSeletedGroupId = mGroupSources.get(mSelectedGroupIndex).groupId;
        showRecycleViewSelected(holder,position,entity);
        List<CropFrame> mData = mFrameAdapter.getData();
        // Must be set before the next line, which decides the dimmer from the piece names of
        // mCurrentSelected.
        mCurrentSelected = mData.get(mSelectedIndex);
        mFrameAdapter.setNeedDimmer(needShowAdjustMenuForChangeFrame());
        mFrameAdapter.notifyItemChanged(position);

        // The bounds check gates only the listener call and the scroll; selectedSource receives
        // the tapped entity and its new index.
        if (position >=0 && position< mData.size()){
            mCurrentSelected = entity;
            if (null != mListener){
                mListener.selectedSource(entity,mSelectedIndex);
            }
            scrollToSelected(position);
        }
    }

    @Override
    public CropFrame getDefaultFrame() {
        return mCurrentSelected;
    }

    @Override
    Bitmap getBmpFromResID(int resID) {
        return BitmapFactory.decodeResource(getContext().getResources(), resID);
    }

    /**
     * Rebuilds every group and resets the selection. Empty groups are removed from the caller's
     * own list, so each group left has at least one frame, which the inserts at index 1 further
     * down rely on.
     */
    @Override
    public void setSourceGroupData(List<FrameGroupListBean> groupSourcesBeanList) {
        mFrameAdapter.setNeedDimmer(needShowAdjustMenu());
        mGroupSources.clear();
        initData();
        if (groupSourcesBeanList != null && groupSourcesBeanList.size() > 0){
            List<Integer> reduceIds = new ArrayList<>();
            for (int i = 0; i < groupSourcesBeanList.size() ; i++){
                if (groupSourcesBeanList.get(i).getSourceList().size() == 0){
                    reduceIds.add(i);
                }
            }
            // 从后往前删除，避免下标偏移
            for (int i = reduceIds.size() - 1; i >= 0 ; i--){
                groupSourcesBeanList.remove(reduceIds.get(i).intValue());
            }
        }
        if (groupSourcesBeanList == null||groupSourcesBeanList.size() == 0){
            CropGroup<CropFrame> defaultFrames = new CropGroup<>();
            defaultFrames.groupName = "现代框";
            defaultFrames.setDatas(mSourceData);
            mGroupSources.add(defaultFrames);
        }else {
            // Matching runs over a clone of mSourceData; matched built-ins are later removed from
            // that clone so only leftovers remain in it.
            List<CropFrame> defaultDatas = (List<CropFrame>) mSourceData.clone();
            List<CropFrame> useDefaultData = new ArrayList<>();
            for (FrameGroupListBean groupListBean : groupSourcesBeanList) {
                CropGroup<CropFrame> cropGroup = new CropGroup<>();
                cropGroup.groupId = groupListBean.getGroupId();
                cropGroup.groupName = groupListBean.getGroupName();
                cropGroup.isChecked = groupListBean.isChecked();
                //转型
                List<CropFrame> groupFrames = new ArrayList<>();
                for (FrameGroupListBean.SourceListBean sourceBean : groupListBean.getSourceList()) {
                    CropFrame frame = CropFrame.convertionFromBean(sourceBean);
                    //匹配内置
                    boolean matchLocalFrame = false;
                    // On the first uniqueCode match the server frame takes the built-in's piece
                    // names and thumbnail and is marked LOCAL and downloaded (state 1); without a
                    // match initDownloadState sets its state.
                    for (int i = 0; i < defaultDatas.size() ; i++){
                        CropFrame dataFrame = defaultDatas.get(i);
                        if (TextUtils.equals(frame.uniqueCode,dataFrame.uniqueCode)){
                            frame.mFromType = CropDataType.LOCAL;
                            frame.mFrameNames = dataFrame.mFrameNames;
                            frame.thumbnailRedId = dataFrame.thumbnailRedId;
                            frame.downloadState = 1;
                            matchLocalFrame = true;
                            useDefaultData.add(dataFrame);
                            break;
                        }
                    }
                    if (!matchLocalFrame){
                        frame.initDownloadState(getContext());
                    }
                    groupFrames.add(frame);
                }
                cropGroup.setDatas(groupFrames);
                mGroupSources.add(cropGroup);
            }
            // Built-ins no server frame claimed go into the first group right after its first
            // item: A, B plus one leftover L becomes A, L, B.
            defaultDatas.removeAll(useDefaultData);
            //添加未匹配的
            if (defaultDatas.size() > 0)
                mGroupSources.get(0).getDataList().addAll(1,defaultDatas);
        }


        //选择分组
        mSelectedGroupIndex = mSelectedGroupIndex >= 0 ? (mSelectedGroupIndex < mGroupSources.size() ? mSelectedGroupIndex : mGroupSources.size() - 1) : 0;
        // The index above is clamped: negative becomes 0 and too large becomes the last group, so
        // 5 with three groups gives 2; that group is then checked, given to the navigator and
        // selected in the indicator.
        mGroupSources.get(mSelectedGroupIndex).isChecked = true;
        mNavigatorAdapter.setData(mGroupSources);
        mFragmentContainerHelper.handlePageSelected(mSelectedGroupIndex);
        //找出一个本地框放到第一位
        List<CropFrame> groupSource = mGroupSources.get(0).getDataList();
        // If the first group's second frame is remote and not downloaded, the first LOCAL or
        // downloaded frame found, scanning groups in order and each from index 1, is moved into
        // that slot.
        if (groupSource.size() > 1 && groupSource.get(1).mFromType == CropDataType.REMOTE && groupSource.get(1).downloadState != 1){
            int targetGroupIndex = -1;
            int targetGropuSourceIndex = -1;
            end:
            for (int i = 0 ; i < mGroupSources.size() ; i++){
                List<CropFrame> frames = mGroupSources.get(i).getDataList();
                for (int j = 1; j < frames.size() ;j++){
                    CropFrame dataFrame = frames.get(j);
                    if (dataFrame.mFromType == CropDataType.LOCAL || dataFrame.downloadState == 1){
                        targetGroupIndex = i;
                        targetGropuSourceIndex = j;
                        break end;
                    }
                }
            }
            // Removing before inserting keeps this right when the found frame is in group 0
            // itself, and removing only index 1 or later never empties a group.
            if (targetGroupIndex != -1 && targetGropuSourceIndex != -1){
                CropFrame frame = mGroupSources.get(targetGroupIndex).getDataList().remove(targetGropuSourceIndex);
                mGroupSources.get(0).getDataList().add(1,frame);
            }
        }
        // Whatever index was stored, the first frame of the chosen group ends up selected,
        // checked, shown and scrolled to.
        List<CropFrame> cropFrames = mGroupSources.get(mSelectedGroupIndex).getDataList();
        mSelectedIndex = mSelectedIndex >= 0 ? (mSelectedIndex < cropFrames.size() ? mSelectedIndex : cropFrames.size() - 1) : 0;
        mSelectedIndex = 0;//默认选择第一个
        CropFrame selectedFrame = cropFrames.get(mSelectedIndex);
        selectedFrame.checked = true;
        mCurrentSelected = cropFrames.get(mSelectedIndex);
        mFrameAdapter.setData(cropFrames);
        scrollToSelected(mSelectedIndex);
    }

    @Override
    public int getCurrentItemIndex() {
        return mSelectedIndex;
    }

    @Override
    protected CropFrame getTransparentData() {
        CropFrame frame = new CropFrame(R.mipmap.room_crop_transparent,false,null);
        frame.uniqueCode = "frame20200000001";
        frame.frameClass = 2;
        return frame;
    }

    @Override
    protected boolean needShowAdjustMenu() {
        // Returns false only when the crop data's selected frame has no piece names and mBgMode is
        // 6; a missing view or crop data gives true, as does mode 3 with no names.
        if (mImgShowView == null){
            return true;
        }
        CurrentCropData data = mImgShowView.getCurrentCropData();
        if (data == null){
            return true;
        }
        boolean b0 = data.mSelectedFrameData.mFrameNames != null && data.mSelectedFrameData.mFrameNames.size() > 0;
        boolean b1 = data.mBgMode == 6;
        if (b0){
            return true;
        }
        return !b1;
    }

    protected boolean needShowAdjustMenuForChangeFrame(){
        // Same rule as needShowAdjustMenu but judged on mCurrentSelected, which must be non-null;
        // a missing view or crop data counts as a mode other than 6.
        boolean b2 = mImgShowView != null  && mImgShowView.getCurrentCropData() != null && mImgShowView.getCurrentCropData().mBgMode == 6;
        boolean b0 = mCurrentSelected.mFrameNames != null && mCurrentSelected.mFrameNames.size() > 0;
        if (b0){
            return true;
        }
        return !b2;
    }
}
