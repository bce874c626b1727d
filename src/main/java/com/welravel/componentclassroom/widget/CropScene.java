/*
 * A crop scene: a frame area (x, y, width and height) on a large image, plus fields that describe
 * the source it came from. convertionFromBean builds one from a remote SourceListBean, and the
 * public constructor builds one from local values. Instances travel through a Parcel, and the
 * Parcel constructor reads fields in exactly the order writeToParcel writes them. getDirName and
 * setDownLoadFilePath tie the scene to its cache folder name and to the downloaded image name.
 */
package com.welravel.componentclassroom.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.welravel.componentclassroom.module.compose.BaseCropData;
import com.welravel.componentclassroom.module.compose.CropDataType;
import com.welravel.componentclassroom.module.compose.SceneGroupListBean;

import java.util.List;

public class CropScene extends BaseCropData implements Parcelable {

    /**
     * 大图缓存文件夹名字
     */
    public final static String CACHE_NAME = "Scene";

    public static CropScene convertionFromBean(SceneGroupListBean.SourceListBean baseBean) {
        CropScene cropScene = new CropScene();
        // Scenes built from a bean are marked REMOTE. The public constructor leaves mFromType at
        // whatever BaseCropData sets.
        cropScene.mFromType = CropDataType.REMOTE;
        cropScene.newFlag = baseBean.getNewFlag();
        cropScene.businessType = baseBean.getBusinessType();
        cropScene.deviceType = baseBean.getDeviceType();
        cropScene.groupId = baseBean.getGroupId();
        cropScene.priority = baseBean.getPriority();
        cropScene.sourceName = baseBean.getSourceName();
        cropScene.thumbnailUri = baseBean.getThumbnailUrl();
        cropScene.sourceUrl = baseBean.getSourceUrl();
        cropScene.sourceId = baseBean.getSourceId();
        cropScene.uniqueCode = baseBean.getUniqueCode();

        List<SceneGroupListBean.SourceListBean.SourceWorksPositionDTOListBean> worksPositionList = baseBean.getSourceWorksPositionDTOList();
        // Only the first position entry is used for the frame. An empty list leaves all four frame
        // values at 0.
        if (worksPositionList.size() > 0){
            SceneGroupListBean.SourceListBean.SourceWorksPositionDTOListBean worksPositionListBean = worksPositionList.get(0);
            cropScene.frameAreaX = worksPositionListBean.getXcoordinate();
            cropScene.frameAreaY = worksPositionListBean.getYcoordinate();
            cropScene.frameAreaW = worksPositionListBean.getWidth();
            cropScene.frameAreaH = worksPositionListBean.getHeight();
        }
        return cropScene;
    }

    public static final Creator<CropScene> CREATOR = new Creator<CropScene>() {
        @Override
        public CropScene createFromParcel(Parcel in) {
            return new CropScene(in);
        }

        @Override
        public CropScene[] newArray(int size) {
            return new CropScene[size];
        }
    };

    /**
     * The isSelect argument is stored as checked, and bigImgUrl is stored in bigImgName.
     */
    public CropScene(int resId, String bigImgUrl, int frameAreaW, int frameAreaH, int frameAreaX, int frameAreaY, boolean isSelect) {
        super();
        this.resId = resId;
        this.checked = isSelect;
        this.bigImgName = bigImgUrl;
        this.frameAreaW = frameAreaW;
        this.frameAreaH = frameAreaH;
        this.frameAreaX = frameAreaX;
        this.frameAreaY = frameAreaY;
    }

    private CropScene() {
        super();
    }

    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Writes checked, resId, bigImgName, the frame and the bean fields copied in
        // convertionFromBean.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.resId);
        dest.writeString(this.bigImgName);
        dest.writeInt(this.frameAreaW);
        dest.writeInt(this.frameAreaH);
        dest.writeInt(this.frameAreaX);
        dest.writeInt(this.frameAreaY);
        // The bean fields use writeValue, which records each value's type and allows nulls, so
        // they must be read back with readValue in the same order.
        dest.writeValue(this.mFromType);
        dest.writeValue(this.newFlag);
        dest.writeValue(this.businessType);
        dest.writeValue(this.deviceType);
        dest.writeValue(this.groupId);
        dest.writeValue(this.priority);
        dest.writeValue(this.sourceName);
        dest.writeValue(this.thumbnailUri);
        dest.writeValue(this.sourceUrl);
        dest.writeValue(this.sourceId);
        dest.writeValue(this.uniqueCode);
    }

    @SuppressWarnings("unchecked")
    private static <T> T readField(Parcel in) {
        // The cast is unchecked: readValue returns Object, and a type mismatch shows up as a
        // ClassCastException at the assignment. CropScene's class loader is passed for reading
        // custom types.
        return (T) in.readValue(CropScene.class.getClassLoader());
    }

    protected CropScene(Parcel in) {
        // The order must match writeToParcel exactly; adding a field means changing both methods
        // in the same position.
        this.checked = in.readByte() != 0;
        this.resId = in.readInt();
        this.bigImgName = in.readString();
        this.frameAreaW = in.readInt();
        this.frameAreaH = in.readInt();
        this.frameAreaX = in.readInt();
        this.frameAreaY = in.readInt();
        this.mFromType = readField(in);
        this.newFlag = readField(in);
        this.businessType = readField(in);
        this.deviceType = readField(in);
        this.groupId = readField(in);
        this.priority = readField(in);
        this.sourceName = readField(in);
        this.thumbnailUri = readField(in);
        this.sourceUrl = readField(in);
        this.sourceId = readField(in);
        this.uniqueCode = readField(in);
    }

    @Override
    public String getDirName() {
        // Every scene uses the same cache folder name.
        return CACHE_NAME;
    }

    /**
     * 场景裁图资源id
     */
    public int resId;

    public String    bigImgName;//大图名字
    public int frameAreaW ;//裁图框W
    public int frameAreaH ;//裁图框H
    public int frameAreaX ;//裁图框X
    public int frameAreaY ;//裁图框Y

    @Override
    protected void setDownLoadFilePath(String bigImgName) {
        super.setDownLoadFilePath(bigImgName);
        // The downloaded file name also becomes bigImgName, after the base class has handled it.
        this.bigImgName = bigImgName;
    }
}
