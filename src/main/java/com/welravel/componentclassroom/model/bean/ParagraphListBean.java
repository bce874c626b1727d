/*
 * Describes one chapter entry in a chapter list: its identity and position, study and download
 * state, display colours and icons, opening and transition media, and a live address. Every String
 * getter returns an empty string instead of null, so callers can use the values directly. The int
 * and boolean fields fall back to 0 and false. The setters are void and store values unchanged,
 * with no range checks. Download progress and download success are separate fields, and nothing
 * here keeps them consistent with each other.
 */
package com.welravel.componentclassroom.model.bean;

import java.io.Serializable;

/**
 * 功能 章节模型描述bean
 */
public class ParagraphListBean implements Serializable {

    private String id;//章节id
    private String name;//章节名称
    private String describe;//章节说明
    /**
     * Position of the chapter in its list. It is not checked for uniqueness or sign, and it reads
     * 0 when unset.
     */
    private int order;//所属第多少章节
    /**
     * An int rather than a boolean, so any value is stored as given; callers decide which values
     * mean studied. Reads 0 when unset.
     */
    private int isStudy;//是否学习
    /**
     * Independent of progress: setting progress does not change this flag, and setting this flag
     * does not change progress.
     */
    private boolean downloadSuccess;//是否下载成功

    /**
     * Together with templateName, stored as a string and read back as an empty string when null.
     */
    private String configState;//配置状态模型类型
    private String templateName;//模型标示
    private int typeId;
    private String colour;
    private String finishColour;
    private String finishIcon;
    /**
     * Start and end values are plain strings. Nothing here parses them or checks that the start
     * comes before the end.
     */
    private String paragraphStartValue;
    private String paragraphEndValue;
    private String icon;
    /**
     * A plain int with no range check; reads 0 when unset.
     */
    private int chapterType;//章节的类型
    private int group;
    private String openSound;
    private String openSpecially;
    private String openImage;
    private String transitionSound;
    private String transitionSpecially;
    private String transitionImage;
    private String disableIcon;
    private String liveUrl;//直播地址
    /**
     * Download progress as a plain int with no clamp, so out-of-range values are kept as given.
     */
    private int progress;//下载进度

    /**
     * Returns an empty string for an unset id, so a missing id and an empty one look the same to
     * callers. Every String getter in this class follows the same rule.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe == null ? "" : describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getIsStudy() {
        return isStudy;
    }

    public void setIsStudy(int isStudy) {
        this.isStudy = isStudy;
    }

    public String getConfigState() {
        return configState == null ? "" : configState;
    }

    public void setConfigState(String configState) {
        this.configState = configState;
    }

    public String getTemplateName() {
        return templateName == null ? "" : templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getColour() {
        return colour == null ? "" : colour;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public String getFinishColour() {
        return finishColour == null ? "" : finishColour;
    }

    public void setFinishColour(String finishColour) {
        this.finishColour = finishColour;
    }

    public String getFinishIcon() {
        return finishIcon == null ? "" : finishIcon;
    }

    public void setFinishIcon(String finishIcon) {
        this.finishIcon = finishIcon;
    }

    public String getParagraphStartValue() {
        return paragraphStartValue == null ? "" : paragraphStartValue;
    }

    public void setParagraphStartValue(String paragraphStartValue) {
        this.paragraphStartValue = paragraphStartValue;
    }

    public String getParagraphEndValue() {
        return paragraphEndValue == null ? "" : paragraphEndValue;
    }

    public void setParagraphEndValue(String paragraphEndValue) {
        this.paragraphEndValue = paragraphEndValue;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getChapterType() {
        return chapterType;
    }

    public void setChapterType(int chapterType) {
        this.chapterType = chapterType;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public String getOpenSound() {
        return openSound == null ? "" : openSound;
    }

    public void setOpenSound(String openSound) {
        this.openSound = openSound;
    }

    public String getOpenSpecially() {
        return openSpecially == null ? "" : openSpecially;
    }

    public void setOpenSpecially(String openSpecially) {
        this.openSpecially = openSpecially;
    }

    public String getOpenImage() {
        return openImage == null ? "" : openImage;
    }

    public void setOpenImage(String openImage) {
        this.openImage = openImage;
    }

    public String getTransitionSound() {
        return transitionSound == null ? "" : transitionSound;
    }

    public void setTransitionSound(String transitionSound) {
        this.transitionSound = transitionSound;
    }

    public String getTransitionSpecially() {
        return transitionSpecially == null ? "" : transitionSpecially;
    }

    public void setTransitionSpecially(String transitionSpecially) {
        this.transitionSpecially = transitionSpecially;
    }

    public String getTransitionImage() {
        return transitionImage == null ? "" : transitionImage;
    }

    public void setTransitionImage(String transitionImage) {
        this.transitionImage = transitionImage;
    }


    public String getDisableIcon() {
        return disableIcon == null ? "" : disableIcon;
    }

    public void setDisableIcon(String disableIcon) {
        this.disableIcon = disableIcon;
    }

    public String getLiveUrl() {
        return liveUrl == null ? "" : liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Returns false until setDownloadSuccess(true) is called, whatever progress holds.
     */
    public boolean isDownloadSuccess() {
        return downloadSuccess;
    }

    public void setDownloadSuccess(boolean downloadSuccess) {
        this.downloadSuccess = downloadSuccess;
    }
}
