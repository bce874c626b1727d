package com.welravel.AIDetectionlib;

public final class R {
    private R() { }

    public static final class attr {
        private attr() { }

        public static final int civAutoScanEnable = 2130968914;
        public static final int civGuideLineColor = 2130968915;
        public static final int civGuideLineWidth = 2130968916;
        public static final int civLineColor = 2130968917;
        public static final int civLineWidth = 2130968918;
        public static final int civMagnifierCrossColor = 2130968919;
        public static final int civMaskAlpha = 2130968920;
        public static final int civPointColor = 2130968921;
        public static final int civPointFillAlpha = 2130968922;
        public static final int civPointFillColor = 2130968923;
        public static final int civPointWidth = 2130968924;
        public static final int civShowEdgeMidPoint = 2130968925;
        public static final int civShowGuideLine = 2130968926;
        public static final int civShowMagnifier = 2130968927;
    }

    public static final class drawable {
        private drawable() { }

        public static final int left_down = 2131231010;
        public static final int left_up = 2131231011;
        public static final int right_down = 2131231251;
        public static final int right_up = 2131231252;
    }

    public static final class string {
        private string() { }

        public static final int app_name = 2131755068;
    }

    public static final class styleable {
        private styleable() { }

        public static final int[] DetectionImageView = {
            2130968914, 2130968915, 2130968916, 2130968917,
            2130968918, 2130968919, 2130968920, 2130968921,
            2130968922, 2130968923, 2130968924, 2130968925,
            2130968926, 2130968927
        };
        public static final int DetectionImageView_civAutoScanEnable = 0;
        public static final int DetectionImageView_civGuideLineColor = 1;
        public static final int DetectionImageView_civGuideLineWidth = 2;
        public static final int DetectionImageView_civLineColor = 3;
        public static final int DetectionImageView_civLineWidth = 4;
        public static final int DetectionImageView_civMagnifierCrossColor = 5;
        public static final int DetectionImageView_civMaskAlpha = 6;
        public static final int DetectionImageView_civPointColor = 7;
        public static final int DetectionImageView_civPointFillAlpha = 8;
        public static final int DetectionImageView_civPointFillColor = 9;
        public static final int DetectionImageView_civPointWidth = 10;
        public static final int DetectionImageView_civShowEdgeMidPoint = 11;
        public static final int DetectionImageView_civShowGuideLine = 12;
        public static final int DetectionImageView_civShowMagnifier = 13;
    }
}
