package com.welravel.main.model.bean;

/**
 * The chapter where a lesson takes its work: the paragraph record that the upload screen opens.
 */
public class MyWorksChapterBean {
    private CoursewareParagraphRecordBean coursewareParagraphRecord;

    public CoursewareParagraphRecordBean getCoursewareParagraphRecord() {
        return coursewareParagraphRecord;
    }

    /**
     * The paragraph of the work: its id, image and sound.
     */
    public static class CoursewareParagraphRecordBean {
        private String id;
        private String openImage;
        private String openSound;

        public String getId() {
            return id;
        }

        public String getOpenImage() {
            return openImage;
        }

        public String getOpenSound() {
            return openSound;
        }
    }
}
