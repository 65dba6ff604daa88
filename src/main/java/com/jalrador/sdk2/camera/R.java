package com.jalrador.sdk2.camera;

public final class R {
    private R() {}
    public static final class layout {
        private layout() {}
        public static int pi2_camera_preview = 2131558779;
    }
    public static final class id {
        private id() {}

        public static int container = 2131362623;
        public static int preview_view = 2131363845;
    }

    public static final class drawable {
        private drawable() {}

        public static int pi2_camera_button_disabled = 2131231373;
        public static int pi2_camera_button_enabled = 2131231374;
        public static int pi2_camera_button_icon = 2131231375;
        public static int pi2_camera_light_off = 2131231379;
        public static int pi2_camera_button_light = 2131231376;
        public static int pi2_camera_light_on = 2131231380;
        public static int pi2_camera_close_icon = 2131231377;
        public static int pi2_camera_icon_back = 2131231378;
    }
}
