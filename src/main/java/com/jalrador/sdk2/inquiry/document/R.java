package com.jalrador.sdk2.inquiry.document;

public final class R {
    private R() {}

    public static final class layout {
        private layout() {}
        public static int pi2_document_review = 2131558784;
        public static int pi2_document_loading = 2131558783;
        public static int pi2_document_review_add_document_tile = 2131558785;
        public static int pi2_document_review_document_tile = 2131558786;
    }

    public static final class raw {
        private raw() {}
        public static int pi2_document_hero = 2131886095;
        public static int pi2_document_loading_lottie = 2131886096;
        public static int pi2_add_document_button = 2131886089;
        public static int pi2_remove_document_button = 2131886127;
    }

    public static final class id {
        private id() {}
        public static int add_button = 2131362021;
        public static int animation_container = 2131362119;
        public static int body = 2131362265;
        public static int bottom_guideline = 2131362275;
        public static int card_view = 2131362343;
        public static int disclaimer = 2131362706;
        public static int filename_view = 2131362890;
        public static int image_view = 2131363115;
        public static int image_view_container = 2131363116;
        public static int left_guideline = 2131363322;
        public static int navigation_bar = 2131363554;
        public static int review_item_list = 2131364198;
        public static int right_guideline = 2131364208;
        public static int submit_button = 2131364384;
        public static int loading_animation = 2131363401;
        public static int pending_animation = 2131363780;
        public static int content_container = 2131362627;
        public static int remove_button = 2131364130;
        public static int title = 2131364819;
    }
}
