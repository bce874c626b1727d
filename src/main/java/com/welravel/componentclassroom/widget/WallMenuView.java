/*
 * Shows wall textures as tabbed groups and keeps one selected item across all groups.
 * setSourceGroupData turns group beans into item lists that each start with a shared transparent
 * entry. It reuses local images for items whose uniqueCode matches a local item and adds unmatched
 * local items to the first group. It then clamps the selection and loads the selected group into
 * mWallAdapter. groupItemClick swaps the shown list, and onItemClick moves the selection or opens
 * the adjust panel.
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
import com.welravel.componentclassroom.module.compose.WallGroupListBean;
import com.welravel.componentclassroom.ui.adapter.BaseSourceAdapter;
import com.welravel.componentclassroom.ui.adapter.CropWallAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 墙面列表
 */
public class WallMenuView extends BaseMenuView<CropWall, WallGroupListBean>
		implements BaseSourceAdapter.OnItemClickListener<CropWall> {

	private CropWallAdapter mWallAdapter;
	/**
	 * One instance, set by initData, sits at index 0 of every group, so real items start at index
	 * 1.
	 */
	private CropWall mTransparentCropWall;

	public WallMenuView(@NonNull Context context) {
		super(context);
	}

	public WallMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public WallMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	RecyclerView.Adapter createSourcesAdapter() {
		mWallAdapter = new CropWallAdapter(getContext(), mSourceData);
		mWallAdapter.setOnItemClickListener(this);
		return mWallAdapter;
	}

	@Override
	void initData() {
		super.initData();
		mTransparentCropWall = getTransparentData();
	}

	@Override
	void groupItemClick(int position) {
		super.groupItemClick(position);

		// A tab other than the one holding the selection opens scrolled to the top; the selected
		// group scrolls back to its selected item.
		mWallAdapter.setData(mGroupSources.get(position).getDataList());
		if (mSelectedGroupIndex != position) {
			scrollToSelected(0);
		} else {
			scrollToSelected(mSelectedIndex);
			mSourceRcv.getLayoutManager().getChildAt(mSelectedIndex);
		}
	}

	/**
	 * Selection is the pair mSelectedGroupIndex and mSelectedIndex, while mCurrentGroupIndex is
	 * the tab on screen; a tap on the selected item in its own group only opens the adjust panel.
	 */
	@Override
	public void onItemClick(BaseSourceAdapter adapter, BaseSourceAdapter.CropSourceItemHolder holder,
	                        int position, CropWall currentSelected) {
		//如果点击的是已选中的道具，显示调节面板
		if (this.mSelectedIndex == position && mSelectedGroupIndex == mCurrentGroupIndex) {
			if (mListener != null) {
				mListener.showAdjustMenu(mCurrentSelected);
			}
			return;
		}

		//不同的分组之间需要清理之前选中的效果
		if (mSelectedGroupIndex != mCurrentGroupIndex) {
			// The old item lives in another group's list, so its checked flag is cleared here to
			// keep a single checked item over all groups.
			mGroupSources.get(mSelectedGroupIndex).getDataList().get(mSelectedIndex).checked = false;
		}

		this.mSelectedIndex = position;
		mSelectedGroupIndex = mCurrentGroupIndex;

		mSeletedGroupId = mGroupSources.get(mSelectedGroupIndex).groupId;

		showRecycleViewSelected(holder, position, currentSelected);

		List<CropWall> datalist = mWallAdapter.getData();
		mCurrentSelected = datalist.get(mSelectedIndex);
		if (position < 0 || position >= datalist.size()) {
			return;
		}
		//滚动到选中位置
		scrollToSelected(position);
		// The listener gets the tapped item and its index within the shown group, where index 0 is
		// the transparent entry.
		mCurrentSelected = currentSelected;
		if (mListener != null) {
			mListener.selectedSource(currentSelected, mSelectedIndex);
		}
	}

	/**
	 * Each call rebuilds all groups; empty groups are removed from the passed list itself, so the
	 * caller's list changes too.
	 */
	@Override
	public void setSourceGroupData(List<WallGroupListBean> wallGroupListBeans) {
		mGroupSources.clear();

		initData();
		if (wallGroupListBeans != null && wallGroupListBeans.size() > 0) {
			// Indices are removed from the end so earlier removals do not shift later ones; with
			// empty groups at 1 and 3, index 3 goes first.
			List<Integer> removeList = new ArrayList<>();
			for (int g = 0; g < wallGroupListBeans.size(); g++) {
				if (wallGroupListBeans.get(g).getSourceList().size() == 0)
					removeList.add(g);
			}
			//从后往前按下标移除空分组
			for (int g = removeList.size() - 1; g >= 0; g--) {
				wallGroupListBeans.remove((int) removeList.get(g));
			}
		}

		if (wallGroupListBeans == null || wallGroupListBeans.size() == 0) {//无数据
			CropGroup group = new CropGroup();
			group.groupName = "纹理";
			mSourceData.add(0,mTransparentCropWall);
			group.setDatas(mSourceData);
			mGroupSources.add(group);
		} else {
			//1、获取本地的种类集合,并设置没有下载配置的本地的配置图片数据
			List<CropWall> otherCropWalls = (List<CropWall>) mSourceData.clone();
			// Local items matched by some remote item are gathered here and removed from the copy
			// afterwards, leaving only local items that no group lists.
			List<CropWall> removeCropWalls = new ArrayList<>();

			for (int g = 0; g < wallGroupListBeans.size(); g++) {
				WallGroupListBean wallGroupListBean = wallGroupListBeans.get(g);
				CropGroup<CropWall> currentGroup = new CropGroup<>();
				currentGroup.groupId = wallGroupListBean.getGroupId();
				currentGroup.groupName = wallGroupListBean.getGroupName();
				currentGroup.isChecked = wallGroupListBean.isChecked();

				//2、返回的数据转化为自己需要的数据,并判断是否在本地存在并设置出来的数据在使用的都是本地的配置图片数据
				List<WallGroupListBean.SourceListBean> wallBeanList = wallGroupListBean.getSourceList();
				List<CropWall> cropWallList = new ArrayList<>();
				for (int i = 0; i < wallBeanList.size(); i++) {
					WallGroupListBean.SourceListBean sourceListBean = wallBeanList.get(i);
					CropWall cropWall = CropWall.convertionFromBean(sourceListBean);
					boolean isExists = false;
					// The first uniqueCode match supplies the local thumbnail and big image, marks
					// the item LOCAL and sets downloadState to 1; without a match
					// initDownloadState sets the state.
					for (int j = 0; j < otherCropWalls.size(); j++) {
						CropWall tempData = otherCropWalls.get(j);
						if (TextUtils.equals(cropWall.uniqueCode, tempData.uniqueCode)) {
							cropWall.mFromType = CropDataType.LOCAL;
							cropWall.thumbnailResId = tempData.thumbnailResId;
							cropWall.bigImgName = tempData.bigImgName;
							cropWall.downloadState = 1;
							removeCropWalls.add(tempData);
							isExists = true;
							break;
						}
					}
					if (!isExists) {
						cropWall.initDownloadState(getContext());
					}
					cropWallList.add(cropWall);
				}

				cropWallList.add(0, mTransparentCropWall);
				currentGroup.setDatas(cropWallList);
				mGroupSources.add(currentGroup);
			}

			//3、将剩下的没有配置的本地种类数据放置到第一个分组
			otherCropWalls.removeAll(removeCropWalls);

			if (otherCropWalls.size() > 0) {
				List<CropWall> currentList1 = mGroupSources.get(0).getDataList();
				currentList1.addAll(1, otherCropWalls);
			}
		}

		// A group index kept from an earlier call is clamped into range; with 2 groups, 3 becomes
		// 1 and -1 becomes 0.
		if (mSelectedGroupIndex < 0) {
			mSelectedGroupIndex = 0;
		} else if (mSelectedGroupIndex >= mGroupSources.size()) {
			mSelectedGroupIndex = mGroupSources.size() - 1;
		}
		mGroupSources.get(mSelectedGroupIndex).isChecked = true;
		mNavigatorAdapter.setData(mGroupSources);
		mFragmentContainerHelper.handlePageSelected(mSelectedGroupIndex);

		//如果第一个分组的第一个是远程且没有下载完成的话，将找到的第一个可用项移到该位置
		List<CropWall> currentGroupSource = mGroupSources.get(0).getDataList();
		// Index 1 is the first real item of the first group. If it is remote and not downloaded,
		// the first local or downloaded item found (groups in order, from index 1) moves there.
		// For example, [T, remote A not downloaded, remote B downloaded] becomes [T, B, A].
		CropWall cropWall = currentGroupSource.get(1);
		if (cropWall.mFromType == CropDataType.REMOTE && cropWall.downloadState != 1) {
			int startGroup = -1;
			int startChild = -1;
			for (int i = 0; i < mGroupSources.size(); i++) {
				currentGroupSource = mGroupSources.get(i).getDataList();
				for (int j = 1; j < currentGroupSource.size(); j++) {
					cropWall = currentGroupSource.get(j);
					if (cropWall.mFromType == CropDataType.LOCAL ||
							cropWall.downloadState == 1) {
						startGroup = i;
						startChild = j;
						break;
					}
				}

				if (startGroup != -1) {
					break;
				}
			}
			if (startGroup != -1 && startChild != -1) {
				cropWall = mGroupSources.get(startGroup).getDataList().remove(startChild);
				mGroupSources.get(0).getDataList().add(1, cropWall);
			}
		}

		//设置选中的Item
		List<CropWall> currentGroupData = mGroupSources.get(mSelectedGroupIndex).getDataList();
		// The item index is clamped into the selected group; 5 in a 3-item list becomes 2, and a
		// negative index becomes 0, the transparent entry.
		if (mSelectedIndex < 0) {
			mSelectedIndex = 0;
		} else {
			if (mSelectedIndex >= currentGroupData.size()) {
				mSelectedIndex = currentGroupData.size() - 1;
			}
		}


		currentGroupData.get(mSelectedIndex).checked = true;
		mCurrentSelected = currentGroupData.get(mSelectedIndex);
		mWallAdapter.setData(currentGroupData);
		scrollToSelected(mSelectedIndex);
	}

	public CropWall getDefaultWall() {
		return mCurrentSelected;
	}

	@Override
	public int getCurrentItemIndex() {
		return mSelectedIndex;
	}

	@Override
	protected CropWall getTransparentData() {
		// A fixed uniqueCode keeps the transparent entry the same across calls, and isTransparent
		// marks it apart from real walls.
		CropWall cropWall = new CropWall(R.mipmap.room_crop_transparent, "",false);
		cropWall.uniqueCode = "wall" + 20200000001L;
		cropWall.isTransparent = true;
		return cropWall;
	}
}
