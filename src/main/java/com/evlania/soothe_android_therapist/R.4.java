package com.evlania.soothe_android_therapist;

public final class R {

    public final static class id {

        public static int speciality_interest_selected_icon = 0x7f0a09f6;

        public static int specialty_container = 0x7f0a09f7;

        public static int specialty_details_banner = 0x7f0a09f8;

        public static int specialty_details_closebtn = 0x7f0a09f9;

        public static int specialty_details_desc = 0x7f0a09fa;

        public static int specialty_details_title = 0x7f0a09fb;

        public static int specialty_image = 0x7f0a09fc;

        public static int specialty_interests_category = 0x7f0a09fd;

        public static int specialty_interests_list = 0x7f0a09fe;

        public static int specialty_title = 0x7f0a09ff;

        public static int state = 0x7f0a0a14;

        public static int state_list = 0x7f0a0a15;

        public static int state_list_header = 0x7f0a0a16;

        public static int state_list_header_dividerline = 0x7f0a0a17;

        public static int status_text = 0x7f0a0a1b;

        public static int submit_form_certificate_desc = 0x7f0a0a21;

        public static int submit_form_certificate_main_backbtn = 0x7f0a0a22;

        public static int submit_form_certificate_main_cta = 0x7f0a0a23;

        public static int submit_form_certificate_main_exit = 0x7f0a0a24;

        public static int submit_form_certificate_main_progressbar = 0x7f0a0a25;

        public static int submit_form_certificate_slide_fragmentcontainer = 0x7f0a0a26;

        public static int submit_form_certificate_step = 0x7f0a0a27;

        public static int submit_form_certificate_title = 0x7f0a0a28;

        public static int submit_form_certificate_viewpager = 0x7f0a0a29;

        public static int success_reschedule_actionbtn = 0x7f0a0a2b;

        public static int success_reschedule_description = 0x7f0a0a2c;

        public static int success_reschedule_title = 0x7f0a0a2d;

        public static int supplies_divider_section = 0x7f0a0a2e;

        public static int supplies_label = 0x7f0a0a2f;

        public static int supplies_required_list = 0x7f0a0a30;

        public static int supplies_required_warning_container = 0x7f0a0a31;

        public static int supplies_required_warning_cta = 0x7f0a0a32;

        public static int supplies_required_warning_desc = 0x7f0a0a33;

        public static int supplies_required_warning_title = 0x7f0a0a34;

        public static int supply_container = 0x7f0a0a35;

        public static int supply_entry = 0x7f0a0a36;

        public static int supply_entry_image = 0x7f0a0a37;

        public static int supply_entry_name = 0x7f0a0a38;

        public static int supply_entry_separator = 0x7f0a0a39;

        public static int supply_entry_togglebtn = 0x7f0a0a3a;

        public static int supply_readmore_arrow = 0x7f0a0a3b;

        public static int supply_readmore_entry = 0x7f0a0a3c;

        public static int supply_warning_icon = 0x7f0a0a3d;

        public static int switch_fragmentthemesettings_switchbutton = 0x7f0a0a3f;

        public static int tablayout_appointments_tabs = 0x7f0a0a42;

        public static int tablayout_offers_tabs = 0x7f0a0a43;

        public static int tablayout_therapistprofile_profile_tabs = 0x7f0a0a44;

        public static int terms_of_service_webview = 0x7f0a0a53;

        public static int test_critical_method_btn = 0x7f0a0a55;

        public static int test_engine_readiness_btn = 0x7f0a0a56;

        public static int textview_about_iclocations_desc = 0x7f0a0a6a;

        public static int textview_about_iclocations_map_desc = 0x7f0a0a6b;

        public static int textview_about_iclocations_map_title = 0x7f0a0a6c;

        public static int textview_about_iclocations_neighborhoods_title = 0x7f0a0a6d;

        public static int textview_about_iclocations_popular_desc = 0x7f0a0a6e;

        public static int textview_about_iclocations_popular_title = 0x7f0a0a6f;

        public static int textview_about_iclocations_timeblock_desc = 0x7f0a0a70;

        public static int textview_about_iclocations_title = 0x7f0a0a71;

        public static int textview_aboutic_appttype_desc = 0x7f0a0a72;

        public static int textview_aboutic_appttype_title = 0x7f0a0a73;

        public static int textview_aboutic_desc = 0x7f0a0a74;

        public static int textview_aboutic_location_desc = 0x7f0a0a75;

        public static int textview_aboutic_location_title = 0x7f0a0a76;

        public static int textview_aboutic_timeblock_desc = 0x7f0a0a77;

        public static int textview_aboutic_timeblock_title = 0x7f0a0a78;

        public static int textview_aboutic_title = 0x7f0a0a79;

        public static int textview_aboutpro_abittext = 0x7f0a0a7a;

        public static int textview_aboutpro_abittitle = 0x7f0a0a7b;

        public static int textview_aboutpro_bookings = 0x7f0a0a7c;

        public static int textview_aboutpro_bookingstext = 0x7f0a0a7d;

        public static int textview_aboutpro_clientcompliments = 0x7f0a0a7e;

        public static int textview_aboutpro_fullylicensedandcertified = 0x7f0a0a7f;

        public static int textview_aboutpro_rating = 0x7f0a0a80;

        public static int textview_aboutpro_ratingtext = 0x7f0a0a81;

        public static int textview_aboutpro_years = 0x7f0a0a82;

        public static int textview_aboutpro_yearstext = 0x7f0a0a83;

        public static int textview_accountmenu_title = 0x7f0a0a84;

        public static int textview_add_availability_no_bundles_description = 0x7f0a0a85;

        public static int textview_add_ic_availability_title = 0x7f0a0a86;

        public static int textview_aic_settings_timepickercancelbutton = 0x7f0a0a87;

        public static int textview_alertlistview_title = 0x7f0a0a88;

        public static int textview_alertrowlistitem_description = 0x7f0a0a89;

        public static int textview_alertrowlistitem_subtitle = 0x7f0a0a8a;

        public static int textview_appointment_type = 0x7f0a0a8b;

        public static int textview_appointmentdetails_tiplabel = 0x7f0a0a8c;

        public static int textview_appointments_section_header_title = 0x7f0a0a8d;

        public static int textview_appttypes_lowerselector = 0x7f0a0a8e;

        public static int textview_appttypes_upperselector = 0x7f0a0a8f;

        public static int textview_b2bappointmentlist_name = 0x7f0a0a90;

        public static int textview_b2bappointmentlist_time = 0x7f0a0a91;

        public static int textview_bottommodal_subtitle = 0x7f0a0a92;

        public static int textview_bottommodal_title = 0x7f0a0a93;

        public static int textview_bundle_home = 0x7f0a0a94;

        public static int textview_button_negative = 0x7f0a0a95;

        public static int textview_button_neutral = 0x7f0a0a96;

        public static int textview_button_positive = 0x7f0a0a97;

        public static int textview_callconcierge_callaustrailia = 0x7f0a0a98;

        public static int textview_callconcierge_callgermany = 0x7f0a0a99;

        public static int textview_callconcierge_calluk = 0x7f0a0a9a;

        public static int textview_callconcierge_calluscanada = 0x7f0a0a9b;

        public static int textview_callconcierge_header = 0x7f0a0a9c;

        public static int textview_calltherapistsucess_callaustrailia = 0x7f0a0a9d;

        public static int textview_calltherapistsucess_callcanada = 0x7f0a0a9e;

        public static int textview_calltherapistsucess_callgermany = 0x7f0a0a9f;

        public static int textview_calltherapistsucess_calluk = 0x7f0a0aa0;

        public static int textview_calltherapistsucess_callus = 0x7f0a0aa1;

        public static int textview_calltherapistsucess_header = 0x7f0a0aa2;

        public static int textview_cardviewdetails_addons = 0x7f0a0aa3;

        public static int textview_cardviewdetails_clientname = 0x7f0a0aa4;

        public static int textview_cardviewdetails_dayofmonth = 0x7f0a0aa5;

        public static int textview_cardviewdetails_dayofweek = 0x7f0a0aa6;

        public static int textview_cardviewdetails_distance = 0x7f0a0aa7;

        public static int textview_cardviewdetails_lengthandtype = 0x7f0a0aa8;

        public static int textview_cardviewdetails_modalities = 0x7f0a0aa9;

        public static int textview_cardviewdetails_month = 0x7f0a0aaa;

        public static int textview_cardviewdetails_time = 0x7f0a0aab;

        public static int textview_clientcompliment_badge = 0x7f0a0aac;

        public static int textview_clientcompliment_name = 0x7f0a0aad;

        public static int textview_config_ic_appttypes_setup = 0x7f0a0aae;

        public static int textview_config_ic_appttypeslabel = 0x7f0a0aaf;

        public static int textview_config_ic_datelabel = 0x7f0a0ab0;

        public static int textview_config_ic_datevalue = 0x7f0a0ab1;

        public static int textview_config_ic_infobtn = 0x7f0a0ab2;

        public static int textview_config_ic_locations_setup = 0x7f0a0ab3;

        public static int textview_config_ic_locationslabel = 0x7f0a0ab4;

        public static int textview_config_ic_locationsvalue = 0x7f0a0ab5;

        public static int textview_config_ic_timelabel = 0x7f0a0ab6;

        public static int textview_config_ic_timevalue = 0x7f0a0ab7;

        public static int textview_config_ic_title = 0x7f0a0ab8;

        public static int textview_contact_contactprosuccesslabel = 0x7f0a0ab9;

        public static int textview_contact_description = 0x7f0a0aba;

        public static int textview_contact_prosuccesschattext = 0x7f0a0abb;

        public static int textview_contact_prosuccessemailtext = 0x7f0a0abc;

        public static int textview_create_bundle_desc = 0x7f0a0abd;

        public static int textview_create_bundle_hint = 0x7f0a0abe;

        public static int textview_datepickericslot_left_label = 0x7f0a0abf;

        public static int textview_datepickericslot_right_label = 0x7f0a0ac0;

        public static int textview_datepickericslot_time = 0x7f0a0ac1;

        public static int textview_datetab_dayofmonth = 0x7f0a0ac2;

        public static int textview_datetab_dayofmonth_selectedview = 0x7f0a0ac3;

        public static int textview_datetab_dayofweek = 0x7f0a0ac4;

        public static int textview_default_locations_home = 0x7f0a0ac5;

        public static int textview_delete_bundle_text = 0x7f0a0ac6;

        public static int textview_dummydatetab_dayofmonth = 0x7f0a0ac7;

        public static int textview_dummydatetab_dayofweek = 0x7f0a0ac8;

        public static int textview_dummydatetab_month = 0x7f0a0ac9;

        public static int textview_editbio_dialog_description = 0x7f0a0aca;

        public static int textview_editbio_dialog_title = 0x7f0a0acb;

        public static int textview_editbio_rejectioncomments = 0x7f0a0acc;

        public static int textview_editbio_rejectionlist = 0x7f0a0acd;

        public static int textview_editbio_secondarybtn = 0x7f0a0ace;

        public static int textview_enhancementspecialties_dot = 0x7f0a0acf;

        public static int textview_enhancementspecialties_specialty = 0x7f0a0ad0;

        public static int textview_entry_description = 0x7f0a0ad1;

        public static int textview_fragmentthemesettings_changingtheme = 0x7f0a0ad2;

        public static int textview_fragmentthemesettings_dark = 0x7f0a0ad3;

        public static int textview_fragmentthemesettings_light = 0x7f0a0ad4;

        public static int textview_fragmentthemesettings_mode = 0x7f0a0ad5;

        public static int textview_fragmentthemesettings_toggledescription = 0x7f0a0ad6;

        public static int textview_fragmentthemesettings_usedeviceappearance = 0x7f0a0ad7;

        public static int textview_ga_day_week = 0x7f0a0ad8;

        public static int textview_ga_starttime_endtime = 0x7f0a0ad9;

        public static int textview_general_appointment_clientname = 0x7f0a0ada;

        public static int textview_general_appointment_time = 0x7f0a0adb;

        public static int textview_generaloffer_locations_header = 0x7f0a0adc;

        public static int textview_headerandsubtitlecontainer_subtitle = 0x7f0a0ae1;

        public static int textview_headerandsubtitlecontainer_title = 0x7f0a0ae2;

        public static int textview_ic_appttypes_advancenotice_title = 0x7f0a0ae3;

        public static int textview_ic_appttypes_apptlenght_title = 0x7f0a0ae4;

        public static int textview_ic_appttypes_apptlenght_value = 0x7f0a0ae5;

        public static int textview_ic_appttypes_couplesmassage_desc = 0x7f0a0ae6;

        public static int textview_ic_appttypes_couplesmassage_radiogroup = 0x7f0a0ae7;

        public static int textview_ic_appttypes_couplesmassage_title = 0x7f0a0ae8;

        public static int textview_ic_appttypes_desc = 0x7f0a0ae9;

        public static int textview_ic_appttypes_notice_radiogroup = 0x7f0a0aea;

        public static int textview_ic_appttypes_save = 0x7f0a0aeb;

        public static int textview_ic_appttypes_title = 0x7f0a0aec;

        public static int textview_ic_disabled_description = 0x7f0a0aed;

        public static int textview_ic_disabled_title = 0x7f0a0aee;

        public static int textview_ic_locations_addbundle = 0x7f0a0aef;

        public static int textview_ic_locations_bundledesc = 0x7f0a0af0;

        public static int textview_ic_locations_infobtn = 0x7f0a0af1;

        public static int textview_ic_locations_save = 0x7f0a0af2;

        public static int textview_ic_locations_title = 0x7f0a0af3;

        public static int textview_ic_select_time_delete = 0x7f0a0af4;

        public static int textview_ic_select_time_end_time_title = 0x7f0a0af5;

        public static int textview_ic_select_time_popup_title = 0x7f0a0af6;

        public static int textview_ic_select_time_start_time_title = 0x7f0a0af7;

        public static int textview_ic_settings_appointmentdurations = 0x7f0a0af8;

        public static int textview_ic_settings_appointmenttimes = 0x7f0a0af9;

        public static int textview_ic_settings_durationpickercancelbutton = 0x7f0a0afa;

        public static int textview_ic_settings_durationpickersavebutton = 0x7f0a0afb;

        public static int textview_ic_settings_enddurationpickerlabel = 0x7f0a0afc;

        public static int textview_ic_settings_endtimepickerlabel = 0x7f0a0afd;

        public static int textview_ic_settings_header_description = 0x7f0a0afe;

        public static int textview_ic_settings_locationbundleslabel = 0x7f0a0aff;

        public static int textview_ic_settings_preferences_title = 0x7f0a0b00;

        public static int textview_ic_settings_savebutton = 0x7f0a0b01;

        public static int textview_ic_settings_startdurationpickerlabel = 0x7f0a0b02;

        public static int textview_ic_settings_starttimepickerlabel = 0x7f0a0b03;

        public static int textview_ic_settings_timepickersavebutton = 0x7f0a0b04;

        public static int textview_icedit_desc = 0x7f0a0b05;

        public static int textview_icinfo = 0x7f0a0b06;

        public static int textview_icinfo_bookings_desc = 0x7f0a0b07;

        public static int textview_icinfo_bookings_title = 0x7f0a0b08;

        public static int textview_icinfo_description = 0x7f0a0b09;

        public static int textview_icinfo_offers_desc = 0x7f0a0b0a;

        public static int textview_icinfo_offers_title = 0x7f0a0b0b;

        public static int textview_icinfo_support_desc = 0x7f0a0b0c;

        public static int textview_icinfo_support_title = 0x7f0a0b0d;

        public static int textview_instantconfirm_date_selected = 0x7f0a0b10;

        public static int textview_instantconfirm_locations_header = 0x7f0a0b11;

        public static int textview_learnmore_entrydescription = 0x7f0a0b12;

        public static int textview_learnmore_entrytitle = 0x7f0a0b13;

        public static int textview_locations_closebtn = 0x7f0a0b14;

        public static int textview_locations_createbundlebutton = 0x7f0a0b15;

        public static int textview_locations_helper_description = 0x7f0a0b16;

        public static int textview_locations_helper_title = 0x7f0a0b17;

        public static int textview_locations_home = 0x7f0a0b18;

        public static int textview_locations_title = 0x7f0a0b19;

        public static int textview_login_email = 0x7f0a0b1a;

        public static int textview_login_forgotpassword = 0x7f0a0b1b;

        public static int textview_login_fortherapists = 0x7f0a0b1c;

        public static int textview_login_loginbutton = 0x7f0a0b1d;

        public static int textview_login_password = 0x7f0a0b1e;

        public static int textview_login_signinbutton = 0x7f0a0b1f;

        public static int textview_login_signintitle = 0x7f0a0b20;

        public static int textview_mailingaddressfragment_savebutton = 0x7f0a0b21;

        public static int textview_message_body = 0x7f0a0b22;

        public static int textview_message_date = 0x7f0a0b23;

        public static int textview_message_soothetitle = 0x7f0a0b24;

        public static int textview_message_subject = 0x7f0a0b25;

        public static int textview_messagelist_checkbackmsg = 0x7f0a0b26;

        public static int textview_messagelist_nonewmessages = 0x7f0a0b27;

        public static int textview_minimum_advance_notice_desc = 0x7f0a0b28;

        public static int textview_minimum_advance_notice_title = 0x7f0a0b29;

        public static int textview_mybundle_bundleicontext = 0x7f0a0b2a;

        public static int textview_mybundle_deletebutton = 0x7f0a0b2b;

        public static int textview_mybundle_neighborhoods_included = 0x7f0a0b2c;

        public static int textview_mybundle_savebutton = 0x7f0a0b2d;

        public static int textview_mybundle_title = 0x7f0a0b2e;

        public static int textview_navigationactivity_accountmenu = 0x7f0a0b2f;

        public static int textview_navigationactivity_accountmenu_label = 0x7f0a0b30;

        public static int textview_navigationactivity_clients = 0x7f0a0b31;

        public static int textview_navigationactivity_helpcenter = 0x7f0a0b32;

        public static int textview_navigationactivity_inbox = 0x7f0a0b33;

        public static int textview_navigationactivity_myappointments = 0x7f0a0b34;

        public static int textview_navigationactivity_myavailability = 0x7f0a0b35;

        public static int textview_navigationactivity_offers = 0x7f0a0b36;

        public static int textview_navigationactivity_performance = 0x7f0a0b37;

        public static int textview_navigationactivity_preview_profile = 0x7f0a0b38;

        public static int textview_navigationactivity_profileonboarding_desc = 0x7f0a0b39;

        public static int textview_navigationactivity_status = 0x7f0a0b3a;

        public static int textview_navigationactivity_support = 0x7f0a0b3b;

        public static int textview_navigationactivity_therapistname = 0x7f0a0b3c;

        public static int textview_navigationactivity_therapistratingvalue = 0x7f0a0b3d;

        public static int textview_neighborhoods_cityname = 0x7f0a0b3e;

        public static int textview_no_forms_available = 0x7f0a0b3f;

        public static int textview_not_available_label = 0x7f0a0b40;

        public static int textview_offers_section_header_title = 0x7f0a0b41;

        public static int textview_parkingreimbursement_amount = 0x7f0a0b42;

        public static int textview_parkingreimbursement_cancel = 0x7f0a0b43;

        public static int textview_parkingreimbursement_choose = 0x7f0a0b44;

        public static int textview_parkingreimbursement_description = 0x7f0a0b45;

        public static int textview_parkingreimbursement_descriptionttwo = 0x7f0a0b46;

        public static int textview_parkingreimbursement_finalimage = 0x7f0a0b47;

        public static int textview_parkingreimbursement_merchantname = 0x7f0a0b48;

        public static int textview_parkingreimbursement_parkingdate = 0x7f0a0b49;

        public static int textview_parkingreimbursement_parkingdatevalue = 0x7f0a0b4a;

        public static int textview_parkingreimbursement_submit = 0x7f0a0b4b;

        public static int textview_parkingreimbursement_theinformationisvisible = 0x7f0a0b4c;

        public static int textview_parkingreimbursement_title = 0x7f0a0b4d;

        public static int textview_parkingreimbursement_usecamera = 0x7f0a0b4e;

        public static int textview_pauseoffers_status = 0x7f0a0b4f;

        public static int textview_pickaprospecialties_descriptions = 0x7f0a0b50;

        public static int textview_pickaprospecialties_title = 0x7f0a0b51;

        public static int textview_preferredtransportation_choosemethod = 0x7f0a0b52;

        public static int textview_preferredtransportation_savebutton = 0x7f0a0b53;

        public static int textview_privacyupdate_acceptemails = 0x7f0a0b54;

        public static int textview_privacyupdate_acceptpolicy = 0x7f0a0b55;

        public static int textview_privacyupdate_description = 0x7f0a0b56;

        public static int textview_privacyupdate_emaildescription = 0x7f0a0b57;

        public static int textview_privacyupdate_emailtitle = 0x7f0a0b58;

        public static int textview_privacyupdate_privacypolicy = 0x7f0a0b59;

        public static int textview_privacyupdate_title = 0x7f0a0b5a;

        public static int textview_probio_languagesdescription = 0x7f0a0b5b;

        public static int textview_product_clientlabel = 0x7f0a0b5c;

        public static int textview_profile_tutorial_desc = 0x7f0a0b5d;

        public static int textview_profile_tutorial_next_slide = 0x7f0a0b5e;

        public static int textview_profile_tutorial_subtitle = 0x7f0a0b5f;

        public static int textview_profile_tutorial_title = 0x7f0a0b60;

        public static int textview_profile_tutorials_state = 0x7f0a0b61;

        public static int textview_profilebio_content_desc = 0x7f0a0b62;

        public static int textview_profilebio_content_title = 0x7f0a0b63;

        public static int textview_profilebio_edit_profile = 0x7f0a0b64;

        public static int textview_provider_profile_title = 0x7f0a0b65;

        public static int textview_providerbio_dialog_title = 0x7f0a0b66;

        public static int textview_providertips_cancel = 0x7f0a0b67;

        public static int textview_providertips_choose = 0x7f0a0b68;

        public static int textview_providertips_usecamera = 0x7f0a0b69;

        public static int textview_servicesmodalities_learnmore = 0x7f0a0b6d;

        public static int textview_servicesmodalities_type = 0x7f0a0b6e;

        public static int textview_settings_changepasswortitle = 0x7f0a0b6f;

        public static int textview_settings_changethemetitle = 0x7f0a0b70;

        public static int textview_settings_insuranceinformationtitle = 0x7f0a0b71;

        public static int textview_settings_licenseskillsettitle = 0x7f0a0b72;

        public static int textview_settings_mailingaddresstitle = 0x7f0a0b73;

        public static int textview_settings_paymentinformationtitle = 0x7f0a0b74;

        public static int textview_settings_taxformstitle = 0x7f0a0b75;

        public static int textview_settings_therapistagreementtitle = 0x7f0a0b76;

        public static int textview_settings_transportationmethodstitle = 0x7f0a0b77;

        public static int textview_settings_vacationmodetitle = 0x7f0a0b78;

        public static int textview_settings_verificationtitle = 0x7f0a0b79;

        public static int textview_signature_clearsignature = 0x7f0a0b7a;

        public static int textview_signature_clientname = 0x7f0a0b7b;

        public static int textview_signature_date = 0x7f0a0b7c;

        public static int textview_signature_description = 0x7f0a0b7d;

        public static int textview_signature_lengthanddescription = 0x7f0a0b7e;

        public static int textview_signature_submitButton = 0x7f0a0b7f;

        public static int textview_signature_title = 0x7f0a0b80;

        public static int textview_singleadesc_doubleaction_desc = 0x7f0a0b81;

        public static int textview_singleadesc_singleaction_text = 0x7f0a0b82;

        public static int textview_stripe_status = 0x7f0a0b83;

        public static int textview_stripe_stripetitle = 0x7f0a0b84;

        public static int textview_subfieldadapter_billinglineprice = 0x7f0a0b85;

        public static int textview_subfieldadapter_billinglinetitle = 0x7f0a0b86;

        public static int textview_support_contactus = 0x7f0a0b87;

        public static int textview_support_howcanwehelp = 0x7f0a0b88;

        public static int textview_support_titledescription = 0x7f0a0b89;

        public static int textview_tab_badge = 0x7f0a0b8a;

        public static int textview_tab_title = 0x7f0a0b8b;

        public static int textview_tax_year = 0x7f0a0b8c;

        public static int textview_taxforms_description = 0x7f0a0b8d;

        public static int textview_therapistnegotiation_backbutton = 0x7f0a0b8e;

        public static int textview_therapistnegotiation_dayofweek = 0x7f0a0b8f;

        public static int textview_therapistnegotiation_endtime = 0x7f0a0b90;

        public static int textview_therapistnegotiation_monthandday = 0x7f0a0b91;

        public static int textview_therapistnegotiation_offermessage = 0x7f0a0b92;

        public static int textview_therapistnegotiation_payout = 0x7f0a0b93;

        public static int textview_therapistnegotiation_rejectbecause = 0x7f0a0b94;

        public static int textview_therapistnegotiation_rejectmistake = 0x7f0a0b95;

        public static int textview_therapistnegotiation_rejecttoggletext = 0x7f0a0b96;

        public static int textview_therapistnegotiation_rowday = 0x7f0a0b97;

        public static int textview_therapistnegotiation_rowdayofweek = 0x7f0a0b98;

        public static int textview_therapistnegotiation_rowdistance = 0x7f0a0b99;

        public static int textview_therapistnegotiation_rowmonth = 0x7f0a0b9a;

        public static int textview_therapistnegotiation_rowneighborhood = 0x7f0a0b9b;

        public static int textview_therapistnegotiation_rowtime = 0x7f0a0b9c;

        public static int textview_therapistnegotiation_rowtype = 0x7f0a0b9d;

        public static int textview_therapistnegotiation_spacer = 0x7f0a0b9e;

        public static int textview_therapistnegotiation_specialofferforyou = 0x7f0a0b9f;

        public static int textview_therapistnegotiation_starttime = 0x7f0a0ba0;

        public static int textview_therapistnegotiation_submitbutton = 0x7f0a0ba1;

        public static int textview_therapistnegotiation_timepickercancel = 0x7f0a0ba2;

        public static int textview_therapistnegotiation_timepickerok = 0x7f0a0ba3;

        public static int textview_therapistprofile_booking_counter = 0x7f0a0ba4;

        public static int textview_therapistprofile_name = 0x7f0a0ba5;

        public static int textview_timepicker_save = 0x7f0a0ba6;

        public static int textview_tutorial_popup_description = 0x7f0a0ba7;

        public static int textview_tutorial_popup_middle_text = 0x7f0a0ba8;

        public static int textview_tutorial_popup_title = 0x7f0a0ba9;

        public static int textview_tutorials_explorer_header = 0x7f0a0baa;

        public static int textview_tutorials_opentutorial = 0x7f0a0bab;

        public static int textview_tutorials_presentation_desc = 0x7f0a0bac;

        public static int textview_tutorials_presentation_title = 0x7f0a0bad;

        public static int textview_tutorials_review_header = 0x7f0a0bae;

        public static int textview_tutorials_tutorialstate = 0x7f0a0baf;

        public static int textview_vacationmode_confirmbutton = 0x7f0a0bb0;

        public static int textview_vacationmode_datedetailsoverview = 0x7f0a0bb1;

        public static int textview_vacationmode_description = 0x7f0a0bb2;

        public static int textview_vacationmode_enddatedetail = 0x7f0a0bb3;

        public static int textview_vacationmode_enddatelabel = 0x7f0a0bb4;
    }
}
