package com.jalrador.sdk2.inquiry.resources;

public final class R {
  private R() {
  }

  public static final class attr {
    public static int materialButtonStyleSecondary = 2130969605;

    public static int personaCameraButtonStyle = 2130969788;

    public static int personaCameraButtonStyleSecondary = 2130969789;

    public static int personaCenterAlignRemoteAsset = 2130969790;

    public static int personaFooterBackgroundColor = 2130969791;

    public static int personaFooterHairlineColor = 2130969792;

    public static int personaGovIdSelectHeaderImage = 2130969793;

    public static int personaGovIdSelectHideIcon = 2130969794;

    public static int personaHideSeparators = 2130969795;

    public static int personaIdFrameBarcodeGuideAssets = 2130969796;

    public static int personaIdFrameCaptureStyle = 2130969797;

    public static int personaIdFrameCenterText = 2130969798;

    public static int personaIdFrameFrontGuideAssets = 2130969799;

    public static int personaIdFrameMrzGuideAssets = 2130969800;

    public static int personaIdFrameReviewStyle = 2130969801;

    public static int personaIdFrameScanningSweepLottieRaw = 2130969802;

    public static int personaInitialLoadingBackgroundDrawable = 2130969803;

    public static int personaInquiryCompleteImage = 2130969804;

    public static int personaInquiryFailImage = 2130969805;

    public static int personaInquiryLoadingLottieRaw = 2130969806;

    public static int personaInquiryLoadingLottieWidthPercent = 2130969807;

    public static int personaInquirySelfieLottieRaw = 2130969808;

    public static int personaInquirySelfieLottieWidthPercent = 2130969809;

    public static int personaLockImage = 2130969810;

    public static int personaScrollShadowHintColor = 2130969811;

    public static int personaSelfieLookLeftDrawable = 2130969812;

    public static int personaSelfieLookLeftLottieRaw = 2130969813;

    public static int personaSelfieLookRightDrawable = 2130969814;

    public static int personaSelfieLookRightLottieRaw = 2130969815;

    public static int personaStartSelfieHeaderImage = 2130969816;

    public static int pi2CornerRadius = 2130969820;

    public static int pi2HintLottieRaw = 2130969821;

    public static int pi2OverlayDrawable = 2130969824;

    public static int pi2StrokeColor = 2130969828;

    public static int pi2StrokeWidth = 2130969829;

    private attr() {
    }
  }

  public static final class color {
    public static int cameraHintOverlayColor = 2131099735;

    public static int cameraOverlayColor = 2131099737;

    public static int colorPrimary = 2131099750;

    public static int colorPrimaryVariant = 2131099752;

    public static int colorSecondary = 2131099753;

    public static int grayButton = 2131099843;

    public static int grayButtonDark = 2131099844;

    public static int pi2_default_background_color = 2131100699;

    public static int pi2_hint_background_color = 2131100700;

    public static int pi2_overlay_stroke_color = 2131100701;

    public static int pi2_review_upload_background = 2131100702;

    private color() {
    }
  }

  public static final class dimen {
    public static int buttonRadius = 2131165275;

    public static int pi2_default_local_image_height = 2131166307;

    public static int pi2_overlay_corner_radius = 2131166312;

    public static int pi2_overlay_stroke_width = 2131166313;

    public static int pi2_small_default_local_image_height = 2131166317;

    public static int pi2_small_default_option_local_image_height = 2131166318;

    private dimen() {
    }
  }

  public static final class raw {
    public static int pi2_capture_tips_back_lottie = 2131886091;

    public static int pi2_capture_tips_barcode_lottie = 2131886092;

    public static int pi2_capture_tips_front_lottie = 2131886093;

    private raw() {
    }
  }

  public static final class string_2 {
    public static int pi2_back_button_description = 2131953026;

    public static int pi2_camera_button_description = 2131953027;

    public static int pi2_camera_error = 2131953028;

    public static int pi2_camera_is_on_content_description = 2131953029;

    public static int pi2_close_button_description = 2131953030;

    public static int pi2_digital_id_prompt_body = 2131953031;

    public static int pi2_digital_id_prompt_negative_button = 2131953032;

    public static int pi2_digital_id_prompt_positive_button = 2131953033;

    public static int pi2_digital_id_prompt_title = 2131953034;

    public static int pi2_document_add_image = 2131953035;

    public static int pi2_document_camera_permission_denied_rationale = 2131953036;

    public static int pi2_document_camera_permission_rationale = 2131953037;

    public static int pi2_document_captured_image = 2131953038;

    public static int pi2_document_error_disabled_file_type = 2131953039;

    public static int pi2_document_error_file_limit_exceeded = 2131953040;

    public static int pi2_document_error_government_id_min_dimension_size = 2131953041;

    public static int pi2_document_error_malformed_image_or_file = 2131953042;

    public static int pi2_document_error_malformed_pdf = 2131953043;

    public static int pi2_document_error_page_limit_exceeded = 2131953044;

    public static int pi2_document_error_unable_to_add_file = 2131953045;

    public static int pi2_document_remove_image = 2131953046;

    public static int pi2_error_image_capture_failed = 2131953047;

    public static int pi2_error_nfc_unavailable = 2131953048;

    public static int pi2_governmentid_camera_permission_denied_rationale = 2131953049;

    public static int pi2_governmentid_camera_permission_rationale = 2131953050;

    public static int pi2_governmentid_choose_capture_method_body_default = 2131953051;

    public static int pi2_governmentid_choose_capture_method_title_default = 2131953052;

    public static int pi2_governmentid_error_min_dimension_size = 2131953053;

    public static int pi2_governmentid_error_unable_to_upload_file = 2131953054;

    public static int pi2_governmentid_flash_toggle = 2131953055;

    public static int pi2_governmentid_image_preview = 2131953056;

    public static int pi2_governmentid_review_content_description = 2131953057;

    public static int pi2_governmentid_review_selected_image_body_default = 2131953058;

    public static int pi2_governmentid_review_selected_image_title_default = 2131953059;

    public static int pi2_governmentid_talkback_dl_back_hint = 2131953060;

    public static int pi2_governmentid_talkback_dl_barcode_hint = 2131953061;

    public static int pi2_governmentid_talkback_front_hint = 2131953062;

    public static int pi2_governmentid_talkback_hold_hint = 2131953063;

    public static int pi2_modal_primary_action = 2131953064;

    public static int pi2_modal_secondary_action = 2131953065;

    public static int pi2_modal_subtitle = 2131953066;

    public static int pi2_modal_title = 2131953067;

    public static int pi2_network_connection_error = 2131953068;

    public static int pi2_passport_nfc_field_unknown = 2131953069;

    public static int pi2_permissions_cancel = 2131953070;

    public static int pi2_permissions_continue = 2131953071;

    public static int pi2_permissions_settings = 2131953072;

    public static int pi2_retry = 2131953073;

    public static int pi2_search_bar = 2131953074;

    public static int pi2_selfie_camera_permission_denied_rationale = 2131953075;

    public static int pi2_selfie_camera_permission_rationale = 2131953076;

    public static int pi2_selfie_check_page_description = 2131953077;

    public static int pi2_selfie_check_page_label_btn_retake = 2131953078;

    public static int pi2_selfie_check_page_label_btn_submit = 2131953079;

    public static int pi2_selfie_check_page_label_front = 2131953080;

    public static int pi2_selfie_check_page_label_left = 2131953081;

    public static int pi2_selfie_check_page_label_right = 2131953082;

    public static int pi2_selfie_check_page_title = 2131953083;

    public static int pi2_selfie_mic_permission_denied_rationale = 2131953084;

    public static int pi2_selfie_mic_permission_rationale = 2131953085;

    public static int pi2_selfie_talkback_center_pose_hint = 2131953086;

    public static int pi2_selfie_talkback_hold_still_hint = 2131953087;

    public static int pi2_selfie_talkback_left_pose_hint = 2131953088;

    public static int pi2_selfie_talkback_right_pose_hint = 2131953089;

    public static int pi2_toggle_secure_button = 2131953090;

    public static int pi2_ui_gps_permission_denied_rationale = 2131953091;

    private string_2() {
    }
  }

  public static final class style {
    public static int Base_Persona_Inquiry2_Theme = 2132017187;

    public static int Base_Persona_Inquiry_Theme = 2132017186;

    public static int Persona_Button = 2132017532;

    public static int Persona_ButtonBar_Button = 2132017535;

    public static int Persona_Button_Camera = 2132017533;

    public static int Persona_Button_Secondary = 2132017534;

    public static int Persona_EditText = 2132017536;

    public static int Persona_Inquiry2_Button = 2132017538;

    public static int Persona_Inquiry2_ButtonBar_Button = 2132017541;

    public static int Persona_Inquiry2_Button_Camera = 2132017539;

    public static int Persona_Inquiry2_Button_Secondary = 2132017540;

    public static int Persona_Inquiry2_DialogFullscreen = 2132017542;

    public static int Persona_Inquiry2_DropdownSelect = 2132017543;

    public static int Persona_Inquiry2_EditText = 2132017544;

    public static int Persona_Inquiry2_IdFrame = 2132017545;

    public static int Persona_Inquiry2_OutlinedButton = 2132017546;

    public static int Persona_Inquiry2_OutlinedButton_Camera = 2132017547;

    public static int Persona_Inquiry2_Spinner = 2132017548;

    public static int Persona_Inquiry2_Text_Body = 2132017549;

    public static int Persona_Inquiry2_Text_Body2 = 2132017550;

    public static int Persona_Inquiry2_Text_Gone = 2132017551;

    public static int Persona_Inquiry2_Text_ListItem = 2132017552;

    public static int Persona_Inquiry2_Text_Title = 2132017553;

    public static int Persona_Inquiry2_Theme = 2132017554;

    public static int Persona_Inquiry_Theme = 2132017537;

    public static int Persona_OutlinedButton = 2132017555;

    public static int Persona_OutlinedButton_Camera = 2132017556;

    public static int Persona_Spinner = 2132017557;

    public static int Persona_Text_Body = 2132017558;

    public static int Persona_Text_Title = 2132017559;

    private style() {
    }
  }

  public static final class styleable {
    public static int Pi2IdFrame_pi2CornerRadius;

    public static int Pi2IdFrame_pi2StrokeColor = 1;

    public static int Pi2IdFrame_pi2StrokeWidth = 2;

    public static int Pi2IdFrameGuideAssets_pi2HintLottieRaw;

    public static int Pi2IdFrameGuideAssets_pi2OverlayDrawable = 1;

    public static int Theme_materialButtonStyleSecondary;

    public static int Theme_personaCameraButtonStyle = 1;

    public static int Theme_personaCameraButtonStyleSecondary = 2;

    public static int Theme_personaCenterAlignRemoteAsset = 3;

    public static int Theme_personaFooterBackgroundColor = 4;

    public static int Theme_personaFooterHairlineColor = 5;

    public static int Theme_personaGovIdSelectHeaderImage = 6;

    public static int Theme_personaGovIdSelectHideIcon = 7;

    public static int Theme_personaHideSeparators = 8;

    public static int Theme_personaIdFrameBarcodeGuideAssets = 9;

    public static int Theme_personaIdFrameCaptureStyle = 10;

    public static int Theme_personaIdFrameCenterText = 11;

    public static int Theme_personaIdFrameFrontGuideAssets = 12;

    public static int Theme_personaIdFrameMrzGuideAssets = 13;

    public static int Theme_personaIdFrameReviewStyle = 14;

    public static int Theme_personaIdFrameScanningSweepLottieRaw = 15;

    public static int Theme_personaInitialLoadingBackgroundDrawable = 16;

    public static int Theme_personaInquiryCompleteImage = 17;

    public static int Theme_personaInquiryFailImage = 18;

    public static int Theme_personaInquiryLoadingLottieRaw = 19;

    public static int Theme_personaInquiryLoadingLottieWidthPercent = 20;

    public static int Theme_personaInquirySelfieLottieRaw = 21;

    public static int Theme_personaInquirySelfieLottieWidthPercent = 22;

    public static int Theme_personaLockImage = 23;

    public static int Theme_personaScrollShadowHintColor = 24;

    public static int Theme_personaSelfieLookLeftDrawable = 25;

    public static int Theme_personaSelfieLookLeftLottieRaw = 26;

    public static int Theme_personaSelfieLookRightDrawable = 27;

    public static int Theme_personaSelfieLookRightLottieRaw = 28;

    public static int Theme_personaStartSelfieHeaderImage = 29;

    public static int[] Pi2IdFrame = {2130969820, 2130969828, 2130969829};

    public static int[] Pi2IdFrameGuideAssets = {2130969821, 2130969824};

    public static int[] Theme = {2130969605, 2130969788, 2130969789, 2130969790, 2130969791,
        2130969792, 2130969793, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798,
        2130969799, 2130969800, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805,
        2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812,
        2130969813, 2130969814, 2130969815, 2130969816};

    private styleable() {
    }
  }

  public static final class xml {
    public static int pi2_file_paths = 2132148238;

    private xml() {
    }
  }
}
