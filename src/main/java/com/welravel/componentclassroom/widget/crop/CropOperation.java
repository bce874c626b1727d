/*
 * Records one crop request as a serializable pair: the kind of source the image came from, stored
 * as its string code, and the id of the target item.
 */
package com.welravel.componentclassroom.widget.crop;

import java.io.Serializable;

/**
 * 剪切操作
 */
public class CropOperation implements Serializable {


    /**
     * Each constant carries the string code that is stored in sourceType.
     */
    public enum SOURCE_TYPE {
        FRAME("frame"), SCENE("scene"), WALL("wall"), COLOR("color"), PAPER("paper"), CROPSHAPE("cropShape");
       String value ;
        SOURCE_TYPE(String i) {
            value = i ;
        }

        public String getValue() {
            return value;
        }
    }
    /**
     * 来源类型，取值见 {@link SOURCE_TYPE}
     */
    public String sourceType;
    /**
     * 目标id
     */
    public String uniqueCode;

    public CropOperation(SOURCE_TYPE type, String id) {
        this.sourceType = type.getValue();
        this.uniqueCode = id;
    }

    public String getSourceType() {
        return sourceType;
    }

    /**
     * Takes the enum but stores its string code, so getSourceType returns a String rather than a
     * SOURCE_TYPE.
     */
    public void setSourceType(SOURCE_TYPE sourceType) {
        this.sourceType = sourceType.getValue();
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }
}
