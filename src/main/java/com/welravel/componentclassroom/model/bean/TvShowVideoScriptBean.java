package com.welravel.componentclassroom.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A TV show's script: its video, the size its zones are given in, and its timed nodes.
 */
public class TvShowVideoScriptBean implements Serializable {
    private VideoBean video;
    private int ratioWidth;
    private int ratioHeight;
    private List<NodesBean> nodes;

    public VideoBean getVideo() {
        return video;
    }

    public int getRatioWidth() {
        return ratioWidth;
    }

    public int getRatioHeight() {
        return ratioHeight;
    }

    /**
     * The node shown at the given second of the video (from its time for its duration), or null.
     */
    public NodesBean getNode(float second) {
        if (nodes == null) {
            return null;
        }
        for (NodesBean node : nodes) {
            if (second >= node.time && second < node.time + node.duration) {
                return node;
            }
        }
        return null;
    }

    public static class VideoBean implements Serializable {
        private String path;

        public String getPath() {
            return path;
        }
    }

    /**
     * A node of the script: a hot zone (question) with its answer zones, from time for duration seconds.
     */
    public static class NodesBean implements Serializable {
        private int _id;
        private String type;
        private float time;
        private int duration;
        private List<ZonesBean> zones;

        public int get_id() {
            return _id;
        }

        public String getType() {
            return type;
        }

        public int getDuration() {
            return duration;
        }

        public List<ZonesBean> getZones() {
            return zones;
        }
    }
}
