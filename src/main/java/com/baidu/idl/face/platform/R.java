package com.baidu.idl.face.platform;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int app_blue_bg = 2131230820;
        public static final int bg_tips;
        public static final int bg_tips_no;

        private drawable() {
        }

        static {
            bg_tips = 2131230863;
            bg_tips_no = 2131230864;
        }
    }

    public static final class id {
        public static final int btn_next_done = 2131296380;
        // Face detection.
        public static final int detect_bottom_tips;
        public static final int detect_close;
        public static final int detect_face_round;
        public static final int detect_result_image_layout;
        public static final int detect_root_layout;
        public static final int detect_sound;
        public static final int detect_success_image;
        public static final int detect_surface_layout;
        public static final int detect_top_tips;
        public static final int layout_back = 2131296663;
        public static final int layout_top = 2131296728;
        // Live detection.
        public static final int liveness_bottom_tips;
        public static final int liveness_close;
        public static final int liveness_face_round;
        public static final int liveness_result_image_layout;
        public static final int liveness_root_layout;
        public static final int liveness_sound;
        public static final int liveness_success_image;
        public static final int liveness_surface_layout;
        public static final int liveness_top_tips;
        public static final int nav_all_view = 2131296823;
        public static final int nav_right_iv = 2131296824;
        public static final int nav_set_title = 2131296825;
        public static final int nav_title_tv = 2131296826;
        public static final int title_right = 2131297051;

        private id() {
        }

        static {
            detect_bottom_tips = 2131296454;
            detect_close = 2131296455;
            detect_face_round = 2131296456;
            detect_result_image_layout = 2131296457;
            detect_root_layout = 2131296458;
            detect_sound = 2131296459;
            detect_success_image = 2131296460;
            detect_surface_layout = 2131296461;
            detect_top_tips = 2131296462;

            liveness_bottom_tips = 2131296751;
            liveness_close = 2131296752;
            liveness_face_round = 2131296753;
            liveness_result_image_layout = 2131296754;
            liveness_root_layout = 2131296755;
            liveness_sound = 2131296756;
            liveness_success_image = 2131296757;
            liveness_surface_layout = 2131296758;
            liveness_top_tips = 2131296759;
        }
    }

    public static final class layout {
        public static final int activity_face_detect_v3100;
        public static final int activity_face_liveness_v3100;

        private layout() {
        }

        static {
            activity_face_detect_v3100 = 2131492905;
            activity_face_liveness_v3100 = 2131492906;
        }
    }

    public static final class mipmap {

        public static final int ic_close_ext = 2131623969;
        public static final int ic_disable_sound_ext;
        public static final int ic_enable_sound_ext;
        public static final int ic_success = 2131623984;
        public static final int ic_warning;
        public static final int icon_back = 2131623993;
        public static final int img_button_bg = 2131624099;

        private mipmap() {
        }
        static {
            ic_disable_sound_ext = 2131623972;
            ic_enable_sound_ext = 2131623974;
            ic_warning = 2131623986;
        }

    }

    public static final class raw {
        public static final int detect_face_in;
        public static final int face_good;
        public static final int liveness_eye;
        public static final int liveness_head_down;
        public static final int liveness_head_left;
        public static final int liveness_head_left_right;
        public static final int liveness_head_right;
        public static final int liveness_head_up;
        public static final int liveness_mouth;

        private raw() {
        }
        static {
            detect_face_in = 2131689483;
            face_good = 2131689489;
            liveness_eye = 2131689499;
            liveness_head_down = 2131689500;
            liveness_head_left = 2131689501;
            liveness_head_left_right = 2131689502;
            liveness_head_right = 2131689503;
            liveness_head_up = 2131689504;
            liveness_mouth = 2131689505;
        }
    }

    public static final class string {
        public static final int app_name = 2131755035;

        public static final int detect_face_in;
        public static final int detect_head_down;
        public static final int detect_head_left;
        public static final int detect_head_right;
        public static final int detect_head_up;
        public static final int detect_keep;
        public static final int detect_low_light;
        public static final int detect_no_face;
        public static final int detect_occ_face;
        public static final int detect_standard;
        public static final int detect_timeout;
        public static final int detect_zoom_in;
        public static final int detect_zoom_out;
        
        public static final int liveness_eye;
        public static final int liveness_good;
        public static final int liveness_head_down;
        public static final int liveness_head_left;
        public static final int liveness_head_left_right;
        public static final int liveness_head_right;
        public static final int liveness_head_up;
        public static final int liveness_mouth;
        private string() {
        }
        static {
            detect_face_in = 2131755077;
            detect_head_down = 2131755078;
            detect_head_left = 2131755079;
            detect_head_right = 2131755080;
            detect_head_up = 2131755081;
            detect_keep = 2131755082;
            detect_low_light = 2131755083;
            detect_no_face = 2131755084;
            detect_occ_face = 2131755085;
            detect_standard = 2131755086;
            detect_timeout = 2131755087;
            detect_zoom_in = 2131755088;
            detect_zoom_out = 2131755089;

            liveness_eye = 2131755138;
            liveness_good = 2131755139;
            liveness_head_down = 2131755140;
            liveness_head_left = 2131755141;
            liveness_head_left_right = 2131755142;
            liveness_head_right = 2131755143;
            liveness_head_up = 2131755144;
            liveness_mouth = 2131755145;
        }
    }
}
