/*
 * Describes one photo frame option for composing an image: its shape, grid cut type, colors, wall
 * image and the ordered list of frame piece images. Instances come either from convertionFromBean,
 * which copies a server bean and its color list, or from the thumbnail constructor.
 * checkFrameCache scans the cached frame directory and, when the file count fits cutType, sets
 * downloadState and orders the files through setFrameNamesForFile, so cutType must already be set.
 * writeToParcel and the Parcel constructor must keep the same value order for the object to be
 * passed between components.
 */
package com.welravel.componentclassroom.module.compose;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CropFrame extends BaseCropData implements Parcelable {

    /**
     * 相框的分类标记
     */
    public int frameClass;
    /**
     * 相框的样式类型（角度）：长方形或正方形
     */
    public int angleType;//1、长方形，2、正方形
    /**
     * 相框切抠的类型
     */
    public int cutType;//1、九宫格；2、四宫格
    /**
     * 相框颜色
     */
    public ArrayList<CropColor> frameColors = new ArrayList<>();
    /**
     * 相框图片的名称 列表
     */
    public List<String> mFrameNames = new ArrayList<>();
    /**
     * 制作合成图时所用的墙面图
     */
    public String wallUri;
    /**
     * 九宫格的内框
     */
    public int innerEdge;
    /**
     * 相框图资源 ID
     */
    public int thumbnailRedId;
    /**
     * 缓存中相框图文件夹的名称
     */
    public final static String CACHE_NAME = "Frame";

    public CropFrame() {
    }

    /**
     * Builds a frame from a bundled thumbnail resource and always defaults to cutType 1 and
     * angleType 1; the names passed in are kept as given, not sorted by piece.
     */
    public CropFrame(int thumbnailResId, boolean checked, List<String> fileNames) {
        thumbnailRedId = thumbnailResId;
        this.checked = checked;
        setFrameNames(fileNames);
        cutType = 1;
        angleType = 1;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; Parcel stores no field names,
     * so changing one side without the other shifts every later value.
     */
    protected CropFrame(Parcel in) {
        thumbnailRedId = in.readInt();
        wallUri = in.readString();
        innerEdge = in.readInt();
        frameClass = in.readInt();
        mFrameNames = in.createStringArrayList();
        angleType = in.readInt();
        frameClass = in.readInt();
        cutType = in.readInt();
    }

    /**
     * Replaces the whole list with a copy of names; a null argument leaves the current list
     * untouched.
     */
    public void setFrameNames(List<String> names) {
        if (names != null) {
            mFrameNames.clear();
            mFrameNames.addAll(names);
        }
    }

    /**
     * Turns each file into its full path before sorting, so the piece keys are matched against the
     * whole path string, directory part included.
     */
    public void setFrameNamesForFile(File[] files) {
        List<String> frameNames = new ArrayList<>();
        for (File file : files) {
            frameNames.add(file.getPath());
        }
        setFrameNamesForFile(frameNames);
    }

    /**
     * Puts piece files into fixed slots by substring key and appends them to mFrameNames in slot
     * order: eight slots for cutType 1, four for cutType 2, none for any other value. Example: for
     * cutType 2 with names ending right_edge, up_edge, down_edge, left_edge, the list gains them
     * as up, left, down, right. A name matching no key is ignored, and a later name with the same
     * key overwrites the earlier one in its slot.
     */
    public void setFrameNamesForFile(List<String> fileNames) {
        //文件排序 左上、左边、左下、下边、右下、右边、右上，上边
        String[] frameNames = null;
        if (cutType == 1) {
            frameNames = new String[8];
            for (String fileName : fileNames) {
                // Corner keys are tested before edge keys and the first match wins, so a name
                // holding two keys lands in the earlier-tested slot.
                if (fileName.contains("left_up")) {
                    frameNames[0] = fileName;
                } else if (fileName.contains("left_edge")) {
                    frameNames[1] = fileName;
                } else if (fileName.contains("left_down")) {
                    frameNames[2] = fileName;
                } else if (fileName.contains("down_edge")) {
                    frameNames[3] = fileName;
                } else if (fileName.contains("right_down")) {
                    frameNames[4] = fileName;
                } else if (fileName.contains("right_edge")) {
                    frameNames[5] = fileName;
                } else if (fileName.contains("right_up")) {
                    frameNames[6] = fileName;
                } else if (fileName.contains("up_edge")) {
                    frameNames[7] = fileName;
                }
            }
        } else if (cutType == 2) {
            frameNames = new String[4];
            for (String fileName : fileNames) {
                if (fileName.contains("up_edge")) {
                    frameNames[0] = fileName;
                } else if (fileName.contains("left_edge")) {
                    frameNames[1] = fileName;
                } else if (fileName.contains("down_edge")) {
                    frameNames[2] = fileName;
                } else if (fileName.contains("right_edge")) {
                    frameNames[3] = fileName;
                }
            }
        }

        if (frameNames != null && frameNames.length > 0) {
            for (String fileName : frameNames) {
                mFrameNames.add(fileName);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(thumbnailRedId);
        dest.writeString(wallUri);
        dest.writeInt(innerEdge);
        dest.writeInt(frameClass);
        dest.writeStringList(mFrameNames);
        dest.writeInt(angleType);
        dest.writeInt(frameClass);
        dest.writeInt(cutType);
    }

    public static final Creator<CropFrame> CREATOR = new Creator<CropFrame>() {
        @Override
        public CropFrame createFromParcel(Parcel in) {
            return new CropFrame(in);
        }

        @Override
        public CropFrame[] newArray(int size) {
            return new CropFrame[size];
        }
    };

    /**
     * 将 服务器返回的 相框实体类转换成使用的
     */

    public static CropFrame convertionFromBean(FrameGroupListBean.SourceListBean sourceListBean) {
        // Marks the frame as remote data and copies each scalar field straight from the server
        // bean; mFrameNames stays empty here and is filled later by checkFrameCache once the
        // pieces are on disk.
        CropFrame cropFrame = new CropFrame();
        cropFrame.mFromType = CropDataType.REMOTE;
        cropFrame.newFlag = sourceListBean.getNewFlag();
        cropFrame.angleType = sourceListBean.getAngleType();
        cropFrame.frameClass = sourceListBean.getFrameClass();
        cropFrame.cutType = sourceListBean.getCutType();
        cropFrame.businessType = sourceListBean.getBusinessType();
        cropFrame.deviceType = sourceListBean.getDeviceType();
        cropFrame.groupId = sourceListBean.getGroupId();
        cropFrame.priority = sourceListBean.getPriority();
        cropFrame.sourceName = sourceListBean.getSourceName();
        cropFrame.thumbnailUri = sourceListBean.getThumbnailUrl();
        cropFrame.sourceUrl = sourceListBean.getSourceUrl();
        cropFrame.sourceId = sourceListBean.getSourceId();
        cropFrame.uniqueCode = sourceListBean.getUniqueCode();

        // Colors are replaced only when the bean has a non-empty list; otherwise the frame keeps
        // its current, initially empty, color list.
        if (sourceListBean.getColorList() != null && sourceListBean.getColorList().size() > 0) {
            // frameColors is public and may have been set to null elsewhere, so it is recreated
            // before clearing.
            if (cropFrame.frameColors == null) {
                cropFrame.frameColors = new ArrayList<>();
            }
            cropFrame.frameColors.clear();
            List<FrameGroupListBean.SourceListBean.ColorListBean> colorListBeans = sourceListBean.getColorList();
            CropColor frameColor;
            for (FrameGroupListBean.SourceListBean.ColorListBean colorListBean : colorListBeans) {
                frameColor = CropColor.convertionFromBean(colorListBean);
                cropFrame.frameColors.add(frameColor);
            }
        }
        return cropFrame;
    }

    @Override
    public String getDirName() {
        return CACHE_NAME;
    }

    @Override
    protected void checkFrameCache(File frameDir) {
        super.checkFrameCache(frameDir);
        // listFiles returns null when the directory is missing or unreadable; the check treats
        // that the same as an empty directory.
        File[] files = frameDir.listFiles();
        if (files != null && files.length > 0) {
            if (cutType == 1) {
                // The frame counts as downloaded (downloadState 1) only when the directory holds
                // exactly as many files as cutType needs: 8 for cutType 1, 4 for cutType 2. Any
                // other count leaves downloadState and the name list unchanged here.
                if (files.length == 8) {
                    downloadState = 1;
                    setFrameNamesForFile(files);
                }
            } else if (cutType == 2) {
                if (files.length == 4) {
                    downloadState = 1;
                    setFrameNamesForFile(files);
                }
            }
        }
    }

}
