package com.talvirio.collideanimation;

public final class R {
    private R() {
    }

    public static final class string {
        public final static int app_name = 2131755068;

        private string() {
        }
    }

    public static final class id {
        public static final int body_tag = 2131296385;
        public static final int view_circle_tag = 2131298190;

        private id() {
        }
    }
}
