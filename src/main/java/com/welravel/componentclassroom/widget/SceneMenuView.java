/*
 * Shows scenes in groups and tracks which one is selected. initData fills mSourceData with ten
 * built-in scenes. setSourceGroupData merges server groups with these scenes: it drops empty
 * groups and marks remote scenes that have a matching local one as local and downloaded. Built-in
 * scenes with no remote match go to the front of the first group. It then clamps the saved group
 * and item indexes and puts a usable scene first. Group and item clicks then update mSelectedIndex
 * and mSelectedGroupIndex against mCurrentGroupIndex and report the chosen scene to mListener.
 */
package com.welravel.componentclassroom.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.module.compose.CropDataType;
import com.welravel.componentclassroom.module.compose.CropGroup;
import com.welravel.componentclassroom.module.compose.CurrentCropData;
import com.welravel.componentclassroom.module.compose.SceneGroupListBean;
import com.welravel.componentclassroom.ui.adapter.BaseSourceAdapter;
import com.welravel.componentclassroom.ui.adapter.CropSceneAdapter;

import java.util.ArrayList;
import java.util.List;

public class SceneMenuView extends BaseMenuView<CropScene, SceneGroupListBean>
        implements BaseSourceAdapter.OnItemClickListener<CropScene> {
    private CropSceneAdapter mSceneAdapter;

    public SceneMenuView(@NonNull Context context) {
        super(context);
        mSelectedIndex = 0;
    }

    public SceneMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mSelectedIndex = 0;
    }

    public SceneMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSelectedIndex = 0;
    }


    @Override
    RecyclerView.Adapter createSourcesAdapter() {
        // The adapter starts on mSourceData; item clicks come back to onItemClick here.
        mSceneAdapter = new CropSceneAdapter(getContext(),mSourceData);
        mSceneAdapter.setOnItemClickListener(this);
        return mSceneAdapter;
    }


    @Override
    void initData() {
        // All ten built-in scenes share the same four numbers and false flag; only the thumbnail
        // resource and big image name differ.
        super.initData();

        //第1个场景
        CropScene sceneData = new CropScene(R.mipmap.room_crop_scene_item_1,"crop_scene_item_big_1.jpg",
                1782,2352,234,324,false);
        mSourceData.add(sceneData);

        //第2个场景
        sceneData = new CropScene(R.mipmap.room_crop_scene_item_2,"crop_scene_item_big_2.jpg",
                1782,2352,234,324,false);
        mSourceData.add(sceneData);

        //第3个场景
        sceneData = new CropScene(R.mipmap.room_crop_scene_item_3,"crop_scene_item_big_3.jpg",
                1782,2352,234,324,false);
        mSourceData.add(sceneData);

        //第4个场景
        sceneData = new CropScene(R.mipmap.room_crop_scene_item_4,"crop_scene_item_big_4.jpg",
                1782,2352,234,324,false);
        mSourceData.add(sceneData);

        //第5个场景
        sceneData = new CropScene(R.mipmap.room_crop_scene_item_5,"crop_scene_item_big_5.jpg",
                1782,2352,234,324,false);
        mSourceData.add(sceneData);

        //第6个场景
        sceneData = new CropScene(R.mipmap.room_crop_scene_item_6,"crop_scene_item_big_6.jpg",
                1782,2352,234,324,false);
        mSourceData.add(sceneData);

        //第7个场景
        sceneData = new CropScene(R.mipmap.room_crop_scene_item_7,"crop_scene_item_big_7.jpg",
                1782,2352,234,324,false);
        mSourceData.add(sceneData);

        //第8个场景
        sceneData = new CropScene(R.mipmap.room_crop_scene_item_8,"crop_scene_item_big_8.jpg",
                1782,2352,234,324,false);
        mSourceData.add(sceneData);

        //第9个场景
        sceneData = new CropScene(R.mipmap.room_crop_scene_item_9,"crop_scene_item_big_9.jpg",
                1782,2352,234,324,false);
        mSourceData.add(sceneData);

        //第10个场景
        sceneData = new CropScene(R.mipmap.room_crop_scene_item_10,"crop_scene_item_big_10.jpg",
                1782,2352,234,324,false);
        mSourceData.add(sceneData);

    }


    @Override
    void groupItemClick(int index) {
        super.groupItemClick(index);
        // Shows the clicked group's scenes. If the clicked group is not the one holding the
        // selection the list goes back to the top; otherwise it scrolls to the selected item.
        mSceneAdapter.setData(mGroupSources.get(index).getDataList());
        if (mSelectedGroupIndex != index){
            //初始化选中
            scrollToSelected(0);
        }else {
            scrollToSelected(mSelectedIndex);
        }
    }

    //处理列表子项点击事件
    @Override
    public void onItemClick(BaseSourceAdapter adapter, BaseSourceAdapter.CropSourceItemHolder sourceItemHolder, int position, CropScene item) {
        //如果点击的是已选中的项
        if (mSelectedIndex == position && mSelectedGroupIndex == mCurrentGroupIndex) {
            // Tapping the item that is already selected does not reselect it; it only opens the
            // adjust menu when a listener is set and the current frame has names.
            if (mListener != null && needShowAdjustMenu()){
                mListener.showAdjustMenu(mCurrentSelected);
            }
            return;
        }
        //取消上一个的选中状态
        if (mSelectedGroupIndex != mCurrentGroupIndex){
            //如果分组切换了则将当前组上次选中的置为false
            mGroupSources.get(mSelectedGroupIndex).getDataList().get(mSelectedIndex).checked = false;
        }
        // The selection now belongs to the shown group; its index, group index and group id are
        // stored together for later calls.
        mSelectedIndex = position;
        mSelectedGroupIndex = mCurrentGroupIndex;
        mSeletedGroupId = mGroupSources.get(mSelectedGroupIndex).groupId;


        showRecycleViewSelected(sourceItemHolder,position,item);
        List<CropScene> sourceList = mSceneAdapter.getData();
        mCurrentSelected = sourceList.get(mSelectedIndex);

        if (position < 0 || position >= sourceList.size())
            return;
        scrollToSelected(mSelectedIndex);
        mCurrentSelected = item;
        // The listener receives the tapped item and its index within the current group.
        if (mListener != null)
            mListener.selectedSource(item, mSelectedIndex);
    }

    @Override
    protected void showRecycleViewSelected(BaseSourceAdapter.CropSourceItemHolder sourceItemHolder, int position, CropScene item) {
        super.showRecycleViewSelected(sourceItemHolder, position, item);
    }

    public CropScene getDefaultScene(){
        return mCurrentSelected;
    }

    @Override
    public void setSourceGroupData(List<SceneGroupListBean> groupData) {
        //首先判断当前是否需要显示亮度调节菜单
        mSceneAdapter.setNeedDimmer(needShowAdjustMenu());

        //这是场景列表(所有分组)
        mGroupSources.clear();
        initData();

        //先过滤一下groupData，将groupData中sourceList为空的组剔除
        //存放没有数据的分组的数据索引，方便后面删除
        List<Integer> groupIndex = new ArrayList<>();
        // Collects the indexes of groups whose source list is empty; this edits the caller's list
        // in place.
        if (groupData != null && groupData.size() > 0){
            for (int i = 0; i < groupData.size(); i++) {
                if (groupData.get(i).getSourceList().size() == 0)
                    groupIndex.add(i);
            }

            //从后往前删除，避免索引偏移
            for (int i = groupIndex.size() - 1; i >= 0; i--) {
                // Removes from the highest index down so earlier removals do not shift later ones.
                // The int cast picks remove(int index) rather than remove(Object). With empty
                // groups at 1 and 3, index 3 goes first and 1 still points at the right group.
                groupData.remove((int)groupIndex.get(i));
            }
        }
        //如果没有分组数据则将mSourceData赋值给mGroupSources(使用默认数据)
        if (groupData == null || groupData.size() == 0){
            // Without server groups, one group named by the literal below holds the built-in
            // scenes.
            CropGroup group = new CropGroup();
            group.groupName = "现代";

            group.setDatas(mSourceData);

            mGroupSources.add(group);

        }else {
            //处理能获取到的分组列表
            List<CropScene> mSourceDataList = (List<CropScene>) mSourceData.clone();
            List<CropScene> mLocalSourceList = new ArrayList<>();
            for (SceneGroupListBean bean : groupData){
                CropGroup group = new CropGroup();

                group.groupId = bean.getGroupId();
                group.groupName = bean.getGroupName();
                group.isChecked = bean.isChecked();
                //存放当前远程获取的当前组的数据
                List<CropScene> groupSource = new ArrayList<>();
                for (SceneGroupListBean.SourceListBean sourceBean : bean.getSourceList()){
                    CropScene sourceItem = CropScene.convertionFromBean(sourceBean);

                    boolean isContain = false;
                    // Matches on uniqueCode; TextUtils.equals also treats two null codes as equal.
                    // The first match fills in the local resource, image name and frame area.
                    for (CropScene currentScene : mSourceDataList){
                        if (TextUtils.equals(sourceItem.uniqueCode,currentScene.uniqueCode)){
                            isContain = true;
                            //用本地数据补充服务器缺失的数据
                            sourceItem.mFromType = CropDataType.LOCAL;
                            sourceItem.resId = currentScene.resId;
                            sourceItem.bigImgName = currentScene.bigImgName;
                            sourceItem.frameAreaW = currentScene.frameAreaW;
                            sourceItem.frameAreaH = currentScene.frameAreaH;
                            sourceItem.frameAreaX = currentScene.frameAreaX;
                            sourceItem.frameAreaY = currentScene.frameAreaY;
                            sourceItem.downloadState = 1;//设置为已下载完成的状态
                            //如果本地和远程同时都有就认为已经下载好了
                            mLocalSourceList.add(currentScene);
                            break;
                        }
                    }
                    //如果本地没有，初始化下载状态
                    if (!isContain){
                        // Scenes with no local match get their download state from
                        // initDownloadState.
                        sourceItem.initDownloadState(getContext());
                    }

                    groupSource.add(sourceItem);
                }
                group.setDatas(groupSource);
                mGroupSources.add(group);
            }
            //将本地有远程没有的放到mGroupSources(分组数组)的第一个位置
            mSourceDataList.removeAll(mLocalSourceList);
            if (mSourceDataList.size() > 0)
                mGroupSources.get(0).getDataList().addAll(0,mSourceDataList);

        }

        //解析选中效果
        if (mSelectedGroupIndex < 0){
            //表示从选中效果中获取不到值
            mSelectedGroupIndex = 0;
        }else if (mSelectedGroupIndex >= mGroupSources.size()){
            //如果选中的index超过了当前最大的index则取最大值
            mSelectedGroupIndex = mGroupSources.size() - 1;
        }
        // At least one group always exists here, so clamping to size - 1 gives a valid index; for
        // 3 groups a saved index of 5 becomes 2.
        mGroupSources.get(mSelectedGroupIndex).isChecked = true;
        //刷新列表数据
        mNavigatorAdapter.setData(mGroupSources);
        mFragmentContainerHelper.handlePageSelected(mSelectedGroupIndex);

        //如果第一组的第一个是未下载的远程数据，则把找到的第一个本地或已下载的场景移到第一组首位
        List<CropScene> cropScenes = mGroupSources.get(0).getDataList();
        // Each remaining group came from a non-empty source list, or from the built-in scenes, so
        // index 0 exists. If the first scene is remote and not downloaded, a usable scene is moved
        // to the front.
        if (cropScenes.get(0).mFromType == CropDataType.REMOTE && cropScenes.get(0).downloadState != 1){
            int ignoreGroupIndex = -1;
            int ignoreIndex = -1;

            // The labelled break stops both loops at the first scene that is local or downloaded,
            // scanning groups in order.
            out:
            for (int i = 0; i < mGroupSources.size(); i++) {
                List<CropScene> scenes = mGroupSources.get(i).getDataList();
                for (int j = 0; j < scenes.size(); j++) {
                    CropScene scene = scenes.get(j);
                    if (scene.mFromType == CropDataType.LOCAL
                            || scene.downloadState == 1){
                        ignoreGroupIndex = i;
                        ignoreIndex = j;
                        break out;
                    }
                }
            }

            //移位操作
            if (ignoreGroupIndex != -1 && ignoreIndex != -1){
                // Removing before inserting keeps the indexes valid even when the found scene is
                // in group 0.
                CropScene removeObject = mGroupSources.get(ignoreGroupIndex).getDataList().remove(ignoreIndex);
                mGroupSources.get(0).getDataList().add(0,removeObject);
            }
        }

        //设置当前列表索引选中状态(获取不到时默认选中第一个)
        List<CropScene> dataList = mGroupSources.get(mSelectedGroupIndex).getDataList();
        if ((mSelectedIndex < 0)){
            //表示从选中效果中获取不到值
            mSelectedIndex = 0;
        }else if (mSelectedIndex >= dataList.size()){
            //如果选中的index超过了当前最大的index则取最大值
            mSelectedIndex = dataList.size() - 1;
        }
        // The clamped item is marked checked and stored as the current choice before the adapter
        // gets the list.
        dataList.get(mSelectedIndex).checked = true;
        mCurrentSelected = dataList.get(mSelectedIndex);
        mSceneAdapter.setData(dataList);
        scrollToSelected(mSelectedIndex);
    }

    /**
     * 是否需要显示调整菜单(sceneMenu)
     */
    @Override
    protected boolean needShowAdjustMenu() {
        // True only when the selected frame of the current crop data has a non-empty list of frame
        // names.
        CurrentCropData cropData = mImgShowView.getCurrentCropData();
        return cropData.mSelectedFrameData.mFrameNames != null
                && cropData.mSelectedFrameData.mFrameNames.size() > 0;
    }

    @Override
    public ArrayList<CropScene> getmSourceData() {
        return mSourceData;
    }
}
