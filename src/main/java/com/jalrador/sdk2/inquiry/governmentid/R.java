package com.jalrador.sdk2.inquiry.governmentid;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}
        public static int pi2Target = 2130969830;
        public static int pi2Radius = 2130969826;
    }

    public static final class styleable {
        private styleable() {}
        public static int[] Pi2Spotlight = {2130969826, 2130969830};
        public static int Pi2Spotlight_pi2Target = 1;
        public static int Pi2Spotlight_pi2Radius;
    }

    public static final class dimen {
        private dimen() {}
        public static int pi2_governmentid_buttons_min_margin = 2131166308;
        public static int pi2_governmentid_capture_button_bottom_margin = 2131166309;
        public static int pi2_passport_nfc_image_preview_height = 2131166314;
    }

    public static final class id {
        private id() {}
        public static int animation_container = 2131362119;
        public static int bottom_sheet = 2131362279;
        public static int bottom_sheet_content = 2131362281;
        public static int camera_button = 2131362331;
        public static int camera_view = 2131362335;
        public static int capture_button = 2131362339;
        public static int capture_button_spacer = 2131362340;
        public static int content_container = 2131362627;
        public static int content_view = 2131362630;
        public static int continue_button = 2131362632;
        public static int country_selector = 2131362638;
        public static int country_selector_text = 2131362639;
        public static int file_icon = 2131362888;
        public static int flow_layout = 2131362915;
        public static int hint = 2131363038;
        public static int icon = 2131363082;
        public static int icon_container = 2131363083;
        public static int id_class_selector = 2131363089;
        public static int id_class_selector_text = 2131363090;
        public static int illustration = 2131363105;
        public static int illustration_container = 2131363106;
        public static int image_view = 2131363115;
        public static int image_view_container = 2131363116;
        public static int label = 2131363311;
        public static int list_divider = 2131363389;
        public static int overlay = 2131363720;
        public static int overlay_guide = 2131363721;
        public static int overlay_hint = 2131363722;
        public static int overlay_icon = 2131363723;
        public static int overlay_icon_container = 2131363724;
        public static int overlay_text = 2131363725;
        public static int processing = 2131363891;
        public static int prompt = 2131364020;
        public static int recyclerview_governmentid_idlist = 2131364112;
        public static int retry_button = 2131364192;
        public static int review_image = 2131364196;
        public static int shadow = 2131364281;
        public static int spotlight_view = 2131364354;
        public static int spotlight_view2 = 2131364355;
        public static int textview_governmentid_instructions_body = 2131364573;
        public static int textview_governmentid_instructions_disclaimer = 2131364574;
        public static int textview_governmentid_instructions_title = 2131364575;
        public static int textview_governmentid_instructionslistheader = 2131364576;
        public static int top_spacer = 2131364864;
        public static int disclaimer = 2131362706;
        public static int flash_screen = 2131362908;
        public static int file_name_textview = 2131362889;
        public static int pi2_last_image_path = 2131363830;
        public static int pi2_remote_image_view = 2131363833;
        public static int flashlight_toggle = 2131362909;
        public static int animations_played = 2131362120;
        public static int choose_new_photo_button = 2131362403;
        public static int bottom_inset = 2131362276;
        public static int bottom_spacer = 2131362282;
        public static int tips = 2131364818;
        public static int root_layout = 2131364211;
        public static int title = 2131364819;
        public static int use_photo_button = 2131364889;
        public static int body = 2131362265;
        public static int camera_initializing_progress_bar = 2131362333;
        public static int local_image = 2131363402;
        public static int governmentid_header_image_container = 2131362984;
        public static int pending_animation = 2131363780;
        public static int progress_bar = 2131364016;
        public static int accept_button = 2131361821;
        public static int id_image = 2131363091;
        public static int id_image_container = 2131363092;
        public static int preview_view = 2131363845;
        public static int preview_container = 2131363842;
        public static int camera2_preview = 2131362330;
        public static int preview_top = 2131363844;
        public static int preview_bottom = 2131363840;
        public static int preview_dim = 2131363843;
        public static int camera_screen_content = 2131362334;
        public static int imageview_governmentid_header_image = 2131363161;
        public static int governmentid_header_bottom_barrier = 2131362983;
        public static int navigation_bar = 2131363554;
        public static int capture_tips = 2131362342;
        public static int chevron = 2131362400;
        public static int disclaimer_icon = 2131362707;
        public static int disclaimer_layout = 2131362708;
        public static int disclaimer_view = 2131362709;
        public static int inner_content_view = 2131363279;
        public static int scanning_animation = 2131364224;
        public static int scanning_view = 2131364225;
        public static int upload_button = 2131364887;
    }

    public static final class drawable {
        private drawable() {}
        public static int pi2_camera_shutter_button = 2131231381;
        public static int pi2_camera_shutter_button_disabled = 2131231382;
        public static int pi2_camera_shutter_button_enabled = 2131231383;
        public static int pi2_camera_torch_button = 2131231384;
        public static int pi2_camera_torch_disabled = 2131231385;
        public static int pi2_camera_torch_enabled = 2131231386;
        public static int pi2_governmentid_cameraicon = 2131231397;
        public static int pi2_governmentid_corners_only = 2131231401;
        public static int pi2_governmentid_passport_idguide = 2131231407;
        public static int pi2_governmentid_barcode_idguide = 2131231395;
        public static int pi2_hint_background = 2131231409;
        public static int pi2_passport_open = 2131231431;
        public static int pi2_passport_closed = 2131231429;
        public static int pi2_governmentid_blank = 2131231396;
        public static int pi2_governmentid_card = 2131231398;
        public static int pi2_governmentid_house = 2131231406;
        public static int pi2_governmentid_face_with_text = 2131231402;
        public static int pi2_governmentid_front_green = 2131231404;
        public static int pi2_governmentid_chevron_right = 2131231399;
        public static int pi2_info_icon = 2131231420;
        public static int pi2_governmentid_world = 2131231408;
        public static int pi2_governmentid_hero = 2131231405;
        public static int pi2_governmentid_flag = 2131231403;
        public static int pi2_rounded_outline = 2131231433;
        public static int pi2_rounded_rectangle = 2131231434;
        public static int pi2_governmentid_circle_background = 2131231400;
        public static int pi2_lock_icon = 2131231425;
    }

    public static final class layout {
        private layout() {}
        public static int pi2_governmentid_camera = 2131558790;
        public static int pi2_governmentid_capture_tips = 2131558791;
        public static int pi2_governmentid_choose_capture_method = 2131558792;
        public static int pi2_governmentid_instructions = 2131558794;
        public static int pi2_governmentid_review = 2131558795;
        public static int pi2_governmentid_review_low_space = 2131558796;
        public static int pi2_governmentid_select_country_and_id_class = 2131558798;
        public static int pi2_governmentid_submitting_screen = 2131558799;
        public static int pi2_governmentid_idlist = 2131558793;
        public static int pi2_governmentid_review_selected_image = 2131558797;
        public static int pi2_error = 2131558787;
    }

    public static final class raw {
        private raw() {}
        public static int pi2_upload_gov_id_front_lottie = 2131886133;
        public static int pi2_upload_gov_id_back_lottie = 2131886132;
        public static int pi2_upload_gov_id_passport_lottie = 2131886134;
        public static int pi2_id_front_processing_lottie = 2131886106;
        public static int pi2_barcode_intro_lottie = 2131886090;
        public static int pi2_mrz_intro_lottie = 2131886112;
    }
}
