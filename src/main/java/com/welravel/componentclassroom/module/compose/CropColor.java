/*
 * A colour or gradient material: it keeps the raw colour text with its draw type and coordinates,
 * parses the text into ARGB ints in colors, and renders as a GradientDrawable or a 300 by 300
 * bitmap. Instances come from three convertionFromBean overloads, the white and warning factories,
 * or constructors. setColor must run after drawType is set, because drawType decides how many
 * parsed colours are kept; the shown factories keep that order.
 */
package com.welravel.componentclassroom.module.compose;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CropColor extends BaseCropData implements Parcelable {
    public String colour;//底色, 多个颜色以英文逗号分割, 如 "#00ff00"
    public int drawType; //渐变色类型 0单颜色  1线性渐变 2.水平楞次公式 3.垂直楞次公式
    public String startXCoordinate;//开始X坐标
    public String startYCoordinate;//开始Y坐标
    public String endXCoordinate;//结束X坐标
    public String endYCoordinate;//结束Y坐标
    public String colorProportion;//颜色比例
    public int thumbnailResId;
    /**
     * Filled by setColor: every parsed colour when drawType is 1, otherwise a single entry. Left
     * unchanged when nothing parses, so it can stay null.
     */
    public int[] colors;

    public CropColor() {
    }

    /**
     * drawType is assigned first because setColor reads it to decide how many colours to keep.
     */
    public CropColor(String colour, boolean isChecked, int drawType) {
        this.checked = isChecked;
        this.drawType = drawType;
        setColor(colour);
    }

    public CropColor(int thumbnailResId, boolean isChecked, String colour) {
        this.thumbnailResId = thumbnailResId;
        this.checked = isChecked;

    }

    /**
     * Stores the text, then fills colors from it. Example: "#000000,#ffffff" with drawType 1 gives
     * two ints, with drawType 0 only the first.
     */
    public void setColor(String colour) {
        this.colour = colour;
        List<Integer> colorList = getColorIntFromString(colour);
        if (colorList.size() > 0) {
            if (drawType == 1) {//线型渐变
                this.colors = new int[colorList.size()];
                for (int i = 0; i < colorList.size(); i++) {
                    this.colors[i] = colorList.get(i).intValue();
                }
            } else {
                this.colors = new int[1];
                this.colors[0] = colorList.get(0).intValue();
            }
        }
    }

    /**
     * True only when colour is non-empty and colors has an entry. setColor("") gives colors one
     * white entry from the fallback, yet this still returns false because colour is empty.
     */
    public boolean validated() {
        if (TextUtils.isEmpty(colour)) {
            return false;
        }
        if (colors != null && colors.length > 0) {
            return true;

        }
        return false;
    }





    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes thumbnailResId then checked as one byte; the Parcel constructor reads them back in
     * that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.thumbnailResId);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    protected CropColor(Parcel in) {
        this.thumbnailResId = in.readInt();
        this.checked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CropColor> CREATOR = new Parcelable.Creator<CropColor>() {
        @Override
        public CropColor createFromParcel(Parcel source) {
            return new CropColor(source);
        }

        @Override
        public CropColor[] newArray(int size) {
            return new CropColor[size];
        }
    };



    /**
     * Needs colors to hold at least one entry. drawType 2 or 3 gives two stops of the first
     * colour, a flat fill. Any other drawType builds a linear gradient from colors, doubling a
     * single colour so the drawable always gets two stops, with its direction from
     * getColorOrientation, which needs all four coordinates.
     */
    public static Drawable getDrawableFromColor(CropColor colorBean) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (colorBean.drawType == 3 || colorBean.drawType == 2) {
            int[] linearColors = new int[2];
            linearColors[0] = colorBean.colors[0];
            linearColors[1] = linearColors[0];
            gradientDrawable.setColors(linearColors);
        } else {
            if (colorBean.colors.length < 2) {
                int[] linearColors = new int[2];
                linearColors[0] = colorBean.colors[0];
                linearColors[1] = linearColors[0];
                gradientDrawable.setColors(linearColors);
            } else {
                gradientDrawable.setColors(colorBean.colors);
            }
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setOrientation(getColorOrientation(colorBean));
            gradientDrawable.setGradientCenter(0.5f, 0.5f);
        }
        return gradientDrawable;
    }


    /**
     * The x comparison picks the horizontal side and the y comparison the vertical one. Example:
     * start (1,0), end (0,1) has startX > endX and startY < endY, giving TR_BL. Equal start and
     * end points give LEFT_RIGHT. A coordinate that does not parse as a float makes
     * Float.parseFloat throw.
     */
    static GradientDrawable.Orientation getColorOrientation(CropColor cropColor) {
        float startX = Float.parseFloat(cropColor.startXCoordinate);
        float endX = Float.parseFloat(cropColor.endXCoordinate);
        float startY = Float.parseFloat(cropColor.startYCoordinate);
        float endY = Float.parseFloat(cropColor.endYCoordinate);
        if (startX == endX) {
            if (startY > endY) {
                return GradientDrawable.Orientation.BOTTOM_TOP;
            } else if (startY == endY) {
                return GradientDrawable.Orientation.LEFT_RIGHT;
            }
            return GradientDrawable.Orientation.TOP_BOTTOM;
        }

        if (startX > endX) {
            if (startY > endY) {
                return GradientDrawable.Orientation.BR_TL;
            } else if (startY == endY) {
                return GradientDrawable.Orientation.RIGHT_LEFT;
            }
            return GradientDrawable.Orientation.TR_BL;

        }

        if (startY > endY) {
            return GradientDrawable.Orientation.BL_TR;
        } else if (startY == endY) {
            return GradientDrawable.Orientation.LEFT_RIGHT;
        }
        return GradientDrawable.Orientation.TL_BR;


    }

    /**
     * Draws the drawable from getDrawableFromColor onto a new 300 by 300 ARGB_8888 bitmap, so the
     * same colors precondition applies.
     */
    public static Bitmap getBmpFromColor(CropColor cropColor) {
        Drawable drawable = getDrawableFromColor(cropColor);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, 300, 300);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Copies the display and gradient fields, marks the result REMOTE, and calls setColor last so
     * the drawType just copied decides how many colours are kept.
     */
    public static CropColor convertionFromBean(ColorGroupListBean.SourceListBean sourceListBean) {
        CropColor cropColor = new CropColor();
        cropColor.mFromType = CropDataType.REMOTE;
        cropColor.newFlag = sourceListBean.getNewFlag();
        cropColor.businessType = sourceListBean.getBusinessType();
        cropColor.groupId = sourceListBean.getGroupId();
        cropColor.priority = sourceListBean.getPriority();
        cropColor.sourceName = sourceListBean.getSourceName();
        cropColor.drawType = sourceListBean.getDrawType();
        cropColor.sourceId = sourceListBean.getSourceId();
        cropColor.startXCoordinate = sourceListBean.getStartXCoordinate();
        cropColor.startYCoordinate = sourceListBean.getStartYCoordinate();
        cropColor.endXCoordinate = sourceListBean.getEndXCoordinate();
        cropColor.endYCoordinate = sourceListBean.getEndYCoordinate();
        cropColor.colorProportion = sourceListBean.getColorProportion();
        cropColor.uniqueCode = sourceListBean.getUniqueCode();
        cropColor.setColor(sourceListBean.getColour());
        return cropColor;
    }

    /**
     * Same mapping for a frame's colour entry, with drawType copied before setColor.
     */
    public static CropColor convertionFromBean(FrameGroupListBean.SourceListBean.ColorListBean colorListBean) {
        CropColor cropColor = new CropColor();
        cropColor.mFromType = CropDataType.REMOTE;
        cropColor.newFlag = colorListBean.getNewFlag();
        cropColor.businessType = colorListBean.getBusinessType();
        cropColor.groupId = colorListBean.getGroupId();
        cropColor.priority = colorListBean.getPriority();
        cropColor.sourceName = colorListBean.getSourceName();
        cropColor.drawType = colorListBean.getDrawType();
        cropColor.sourceId = colorListBean.getSourceId();
        cropColor.startXCoordinate = colorListBean.getStartXCoordinate();
        cropColor.startYCoordinate = colorListBean.getStartYCoordinate();
        cropColor.endXCoordinate = colorListBean.getEndXCoordinate();
        cropColor.endYCoordinate = colorListBean.getEndYCoordinate();
        cropColor.colorProportion = colorListBean.getColorProportion();
        cropColor.setColor(colorListBean.getColour());
        return cropColor;
    }

    /**
     * Same mapping for a paper's colour entry; CropCardPaper uses it for the first colour of a
     * single-colour paper.
     */
    public static CropColor convertionFromBean(PaperGroupListBean.SourceListBean.ColorListBean colorListBean) {
        CropColor cropColor = new CropColor();
        cropColor.mFromType = CropDataType.REMOTE;
        cropColor.newFlag = colorListBean.getNewFlag();
        cropColor.businessType = colorListBean.getBusinessType();
        cropColor.groupId = colorListBean.getGroupId();
        cropColor.priority = colorListBean.getPriority();
        cropColor.sourceName = colorListBean.getSourceName();
        cropColor.drawType = colorListBean.getDrawType();
        cropColor.sourceId = colorListBean.getSourceId();
        cropColor.startXCoordinate = colorListBean.getStartXCoordinate();
        cropColor.startYCoordinate = colorListBean.getStartYCoordinate();
        cropColor.endXCoordinate = colorListBean.getEndXCoordinate();
        cropColor.endYCoordinate = colorListBean.getEndYCoordinate();
        cropColor.colorProportion = colorListBean.getColorProportion();
        cropColor.setColor(colorListBean.getColour());
        return cropColor;
    }



    /**
     * drawType 3 makes getDrawableFromColor draw a flat white fill; it is marked REMOTE but has no
     * sourceUrl, so initDownloadState still does nothing.
     */
    public static CropColor createWhiteCropColor() {
        CropColor cropColor = new CropColor();
        cropColor.mFromType = CropDataType.REMOTE;
        cropColor.sourceName = "白色";
        cropColor.drawType = 3;
        cropColor.sourceId = 1;
        cropColor.setColor("#ffffff");
        return cropColor;
    }

    /**
     * Fallback colour CropCardPaper uses when a single-colour paper arrives with an empty colour
     * list; drawType 3 gives a flat fill.
     */
    public static CropColor createWarningCropColor() {
        CropColor cropColor = new CropColor();
        cropColor.mFromType = CropDataType.REMOTE;
        cropColor.sourceName = "警告";
        cropColor.drawType = 3;
        cropColor.sourceId = 1;
        cropColor.setColor("#ffc90b");
        return cropColor;
    }

    /**
     * Splits on commas and parses each part with Color.parseColor, keeping order and dropping
     * parts that throw IllegalArgumentException; null or empty text counts as white. Example:
     * "#000000,bad,#ffffff" yields two ints. The list can be empty but is never null.
     */
    public List<Integer> getColorIntFromString(String colors) {
        String[] colorArray;

        if(TextUtils.isEmpty(colors)){
            colors="#FFFFFF";
        }

        List<Integer>  colorList = new ArrayList<>();
        colorArray = colors.split(",");
        for (int i = 0; i < colorArray.length; i++) {
            try {
                colorList.add(Color.parseColor(colorArray[i]));
            } catch (IllegalArgumentException e) {
                // 无法解析的颜色直接跳过
            }
        }
        return colorList;
    }

}
