/*
 * Holds the playback description of one course. The top level has lesson-wide feedback lists and
 * rating tiers, plus an ordered list of StepsBean entries, each giving one step's media, layout,
 * retry settings and course metadata. All three classes here are Serializable holders with getters
 * and setters and no other logic. Each value is exactly what the last setter or deserializer
 * stored, and any reference that was never set stays null. Only the six course_* getters of
 * StepsBean turn null into an empty string; every other getter can return null, 0, 0.0 or false.
 */
package com.welravel.componentclassroom.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能 课程步骤UI描述bean
 */
public class CoursePlayStepBean implements Serializable {
    /**
     * Lesson-level audio lists for correct and wrong outcomes. StepsBean has fields with the same
     * names, and nothing in this class merges them or picks between the two levels.
     */
    private List<String> rightAudios;
    private List<String> errorAudios;
    /**
     * No default is applied, so this stays null until its setter runs.
     */
    private String videoCall;
    /**
     * Rating tiers, each with its own star value, animation, background and sounds. The list keeps
     * whatever order it was given, and nothing here sorts it by star or checks that star values
     * are unique.
     */
    private List<RatingsBean> ratings;
    /**
     * Lesson-level string lists for wrong and correct outcomes. They are kept apart from the audio
     * lists above and from each step's own errors and rights lists.
     */
    private List<String> errors;
    private List<String> rights;
    /**
     * Steps of the course. The list index is the only ordering this class keeps, so reordering the
     * list reorders playback data for any code that walks it by index.
     */
    private List<StepsBean> steps;

    /**
     * Returns the stored list itself, so changes made through the result alter this bean; returns
     * null if the list was never set.
     */
    public List<String> getRightAudios() {
        return rightAudios;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list also
     * show through this bean.
     */
    public void setRightAudios(List<String> rightAudios) {
        this.rightAudios = rightAudios;
    }

    public List<String> getErrorAudios() {
        return errorAudios;
    }

    public void setErrorAudios(List<String> errorAudios) {
        this.errorAudios = errorAudios;
    }

    public String getVideoCall() {
        return videoCall;
    }

    public void setVideoCall(String videoCall) {
        this.videoCall = videoCall;
    }

    public List<RatingsBean> getRatings() {
        return ratings;
    }

    public void setRatings(List<RatingsBean> ratings) {
        this.ratings = ratings;
    }

    public List<String> getErrors() {
        return errors;
    }

    public void setErrors(List<String> errors) {
        this.errors = errors;
    }

    public List<String> getRights() {
        return rights;
    }

    public void setRights(List<String> rights) {
        this.rights = rights;
    }

    /**
     * Returns the live step list or null. No empty default is supplied, so callers that index into
     * it or take its size must check for null first.
     */
    public List<StepsBean> getSteps() {
        return steps;
    }

    public void setSteps(List<StepsBean> steps) {
        this.steps = steps;
    }

    /**
     * One rating tier: an integer star value together with the lottie string, background tint and
     * sound list used for that tier.
     */
    public static class RatingsBean implements Serializable {
        private String lottie;
        private BgcolorBean bgcolor;
        /**
         * A primitive, so it reads 0 when the source omits it rather than null.
         */
        private int star;
        /**
         * Sounds for this tier. The list is stored and returned by reference, and it can be null.
         */
        private List<String> sounds;

        public String getLottie() {
            return lottie;
        }

        public void setLottie(String lottie) {
            this.lottie = lottie;
        }

        public BgcolorBean getBgcolor() {
            return bgcolor;
        }

        public void setBgcolor(BgcolorBean bgcolor) {
            this.bgcolor = bgcolor;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public List<String> getSounds() {
            return sounds;
        }

        public void setSounds(List<String> sounds) {
            this.sounds = sounds;
        }

        /**
         * Background tint for a rating tier: a colour string plus two doubles. The doubles are
         * stored as given, with no range check or unit conversion, and both read 0.0 when unset.
         */
        public static class BgcolorBean implements Serializable {
            private String color;
            private double opacity;
            private double fade_time;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public double getOpacity() {
                return opacity;
            }

            public void setOpacity(double opacity) {
                this.opacity = opacity;
            }

            /**
             * The underscored accessor names match the field name fade_time. Keep the field and
             * its accessor pair named alike when changing either one.
             */
            public double getFade_time() {
                return fade_time;
            }

            public void setFade_time(double fade_time) {
                this.fade_time = fade_time;
            }
        }
    }

    /**
     * One playable step: scene, audio, video, image, lottieJson and background media, interaction
     * data (items, zones, result), per-step feedback lists, retry and skip counts, and course
     * metadata. Only the six course_* setters return this so they can be chained. All other
     * setters return void, so a chain must end before calling one of them.
     */
    public static class StepsBean implements Serializable {
        private String tag;
        private String scene;
        private String scale;
        /**
         * Like retry_count and retry_steps, this count reads 0 when unset, and nothing here limits
         * it to non-negative values.
         */
        private int skips;
        private String audio;
        private String video;
        private int retry_count;
        private int retry_steps;
        /**
         * Defaults to false. Its getter is named isNo_rating.
         */
        private boolean no_rating;
        /**
         * Per-step string lists for wrong and correct outcomes, separate from the lesson-level
         * lists of the same names on the outer class.
         */
        private List<String> errors;
        private List<String> rights;
        private String sound;
        private String image;
        private String title;
        private String subject;
        private String result;
        private List<LikeWhatBean> items;
        /**
         * Reads 0.0 when unset. Any code that divides by it must handle that value.
         */
        private double ratio;
        private String background;
        private String lottieJson;
        private String type;
        private List<String> errorAudios;
        private List<String> rightAudios;
        private List<ZonesBean> zones;
        private String dashImage;
        /**
         * Two location rectangles, one for the dash image and one for the background image. Either
         * can be null when not supplied.
         */
        private RectBean dashImageLocation;
        private RectBean bgImageLocation;
        private String puzzleBackground;
        /**
         * Read through getFirstStudy rather than an is-prefixed getter, unlike the other boolean
         * flags in this class.
         */
        private boolean firstStudy;
        /**
         * The field keeps its is prefix, but its accessors are isSequencePuzzle and
         * setSequencePuzzle. Under JavaBeans naming the derived property is sequencePuzzle, not
         * the field name.
         */
        private boolean isSequencePuzzle;
        /**
         * Course metadata copied onto each step. All six read back as an empty string when null,
         * so callers can concatenate or compare them without a null check. An empty value cannot
         * be told apart from a missing one.
         */
        private String course_name;
        private String course_chapter_name;
        private String course_type;
        private String course_term;
        private String course_level;
        private String course_sup;

        /**
         * Example: if course_name was never set, this returns an empty string. toString, which
         * reads the field directly, prints it as course_name='null'.
         */
        public String getCourse_name() {
            return course_name == null ? "" : course_name;
        }

        /**
         * Returns this so calls can chain, as in step.setCourse_name(a).setCourse_type(b). Passing
         * null is allowed, and it reads back as an empty string.
         */
        public StepsBean setCourse_name(String course_name) {
            this.course_name = course_name;
            return this;
        }

        public String getCourse_chapter_name() {
            return course_chapter_name == null ? "" : course_chapter_name;
        }

        public StepsBean setCourse_chapter_name(String course_chapter_name) {
            this.course_chapter_name = course_chapter_name;
            return this;
        }

        public String getCourse_type() {
            return course_type == null ? "" : course_type;
        }

        public StepsBean setCourse_type(String course_type) {
            this.course_type = course_type;
            return this;
        }

        public String getCourse_term() {
            return course_term == null ? "" : course_term;
        }

        public StepsBean setCourse_term(String course_term) {
            this.course_term = course_term;
            return this;
        }

        public String getCourse_level() {
            return course_level == null ? "" : course_level;
        }

        public StepsBean setCourse_level(String course_level) {
            this.course_level = course_level;
            return this;
        }

        public String getCourse_sup() {
            return course_sup == null ? "" : course_sup;
        }

        public StepsBean setCourse_sup(String course_sup) {
            this.course_sup = course_sup;
            return this;
        }

        /**
         * Returns the raw flag, which is false until setFirstStudy(true) is called.
         */
        public boolean getFirstStudy() {
            return firstStudy;
        }

        public void setFirstStudy(boolean firstStudy) {
            this.firstStudy = firstStudy;
        }

        public RectBean getBgImageLocation() {
            return bgImageLocation;
        }

        public void setBgImageLocation(RectBean bgImageLocation) {
            this.bgImageLocation = bgImageLocation;
        }

        public String getPuzzleBackground() {
            return puzzleBackground;
        }

        public void setPuzzleBackground(String puzzleBackground) {
            this.puzzleBackground = puzzleBackground;
        }

        /**
         * Returns the stored double, which is 0.0 when never set.
         */
        public double getRatio() {
            return ratio;
        }

        public void setRatio(double ratio) {
            this.ratio = ratio;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getLottieJson() {
            return lottieJson;
        }

        public void setLottieJson(String lottieJson) {
            this.lottieJson = lottieJson;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<String> getErrorAudios() {
            return errorAudios;
        }

        public void setErrorAudios(List<String> errorAudios) {
            this.errorAudios = errorAudios;
        }

        public List<String> getRightAudios() {
            return rightAudios;
        }

        public void setRightAudios(List<String> rightAudios) {
            this.rightAudios = rightAudios;
        }

        public List<ZonesBean> getZones() {
            return zones;
        }

        public void setZones(List<ZonesBean> zones) {
            this.zones = zones;
        }

        public String getDashImage() {
            return dashImage;
        }

        public void setDashImage(String dashImage) {
            this.dashImage = dashImage;
        }

        public RectBean getDashImageLocation() {
            return dashImageLocation;
        }

        public void setDashImageLocation(RectBean dashImageLocation) {
            this.dashImageLocation = dashImageLocation;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getSound() {
            return sound;
        }

        public void setSound(String sound) {
            this.sound = sound;
        }

        public List<LikeWhatBean> getItems() {
            return items;
        }

        public void setItems(List<LikeWhatBean> items) {
            this.items = items;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public String getScale() {
            return scale;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }

        public int getSkips() {
            return skips;
        }

        public void setSkips(int skips) {
            this.skips = skips;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public int getRetry_count() {
            return retry_count;
        }

        public void setRetry_count(int retry_count) {
            this.retry_count = retry_count;
        }

        public int getRetry_steps() {
            return retry_steps;
        }

        public void setRetry_steps(int retry_steps) {
            this.retry_steps = retry_steps;
        }

        /**
         * Returns the no_rating flag, which is false unless it was set.
         */
        public boolean isNo_rating() {
            return no_rating;
        }

        public void setNo_rating(boolean no_rating) {
            this.no_rating = no_rating;
        }

        public List<String> getErrors() {
            return errors;
        }

        public void setErrors(List<String> errors) {
            this.errors = errors;
        }

        public List<String> getRights() {
            return rights;
        }

        public void setRights(List<String> rights) {
            this.rights = rights;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public boolean isSequencePuzzle() {
            return isSequencePuzzle;
        }

        /**
         * The parameter name differs from the field, so the assignment needs no this prefix. Keep
         * it that way if the parameter is renamed.
         */
        public void setSequencePuzzle(boolean sequencePuzzle) {
            isSequencePuzzle = sequencePuzzle;
        }

        /**
         * Lists every field in declaration order. String fields are wrapped in single quotes;
         * numbers, booleans, lists and RectBean values are left unquoted and printed through their
         * own toString. Null fields print as null, even the course_* fields whose getters would
         * return an empty string.
         */
        @Override
        public String toString() {
            return "StepsBean{" +
                    "tag='" + tag + '\'' +
                    ", scene='" + scene + '\'' +
                    ", scale='" + scale + '\'' +
                    ", skips=" + skips +
                    ", audio='" + audio + '\'' +
                    ", video='" + video + '\'' +
                    ", retry_count=" + retry_count +
                    ", retry_steps=" + retry_steps +
                    ", no_rating=" + no_rating +
                    ", errors=" + errors +
                    ", rights=" + rights +
                    ", sound='" + sound + '\'' +
                    ", image='" + image + '\'' +
                    ", title='" + title + '\'' +
                    ", subject='" + subject + '\'' +
                    ", result='" + result + '\'' +
                    ", items=" + items +
                    ", ratio=" + ratio +
                    ", background='" + background + '\'' +
                    ", lottieJson='" + lottieJson + '\'' +
                    ", type='" + type + '\'' +
                    ", errorAudios=" + errorAudios +
                    ", rightAudios=" + rightAudios +
                    ", zones=" + zones +
                    ", dashImage='" + dashImage + '\'' +
                    ", dashImageLocation=" + dashImageLocation +
                    ", bgImageLocation=" + bgImageLocation +
                    ", puzzleBackground='" + puzzleBackground + '\'' +
                    ", firstStudy=" + firstStudy +
                    ", isSequencePuzzle=" + isSequencePuzzle +
                    ", course_name='" + course_name + '\'' +
                    ", course_chapter_name='" + course_chapter_name + '\'' +
                    ", course_type='" + course_type + '\'' +
                    ", course_term='" + course_term + '\'' +
                    ", course_level='" + course_level + '\'' +
                    ", course_sup='" + course_sup + '\'' +
                    '}';
        }
    }
}
