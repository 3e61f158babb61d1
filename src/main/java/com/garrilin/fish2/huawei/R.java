package com.garrilin.fish2.huawei;

public final class R {

    public static final class animator {
        public static final int in_anim = 2131034112;
        public static final int out_anim = 2131034113;
    }

    public static final class attr {
        public static final int hwid_button_theme = 2130771969;
        public static final int hwid_color_policy = 2130771968;
        public static final int hwid_corner_radius = 2130771970;
    }

    public static final class color {
        public static final int emui_color_gray_1 = 2131165184;
        public static final int emui_color_gray_10 = 2131165185;
        public static final int emui_color_gray_7 = 2131165186;
        public static final int hwid_auth_button_color_black = 2131165187;
        public static final int hwid_auth_button_color_blue = 2131165188;
        public static final int hwid_auth_button_color_border = 2131165189;
        public static final int hwid_auth_button_color_gray = 2131165190;
        public static final int hwid_auth_button_color_red = 2131165191;
        public static final int hwid_auth_button_color_text_black = 2131165192;
        public static final int hwid_auth_button_color_text_white = 2131165193;
        public static final int hwid_auth_button_color_white = 2131165194;
        public static final int upsdk_blue_text_007dff = 2131165195;
        public static final int upsdk_category_button_select_pressed = 2131165196;
        public static final int upsdk_white = 2131165197;
    }

    public static final class dimen {
        public static final int emui_master_body_2 = 2131296256;
        public static final int emui_master_subtitle = 2131296257;
        public static final int margin_l = 2131296258;
        public static final int margin_m = 2131296259;
        public static final int margin_xs = 2131296260;
    }

    public static final class drawable {
        public static final int agree_btn_bg = 2130837504;
        public static final int app_banner = 2130837505;
        public static final int app_icon = 2130837506;
        public static final int c_buoycircle_hide_float_eye_off_gray = 2130837507;
        public static final int c_buoycircle_hide_float_top = 2130837508;
        public static final int c_buoycircle_hide_guide = 2130837509;
        public static final int c_buoycircle_hide_shape = 2130837510;
        public static final int c_buoycircle_hide_shape_red = 2130837511;
        public static final int c_buoycircle_icon = 2130837512;
        public static final int c_buoycircle_icon_normal = 2130837513;
        public static final int c_buoycircle_red_dot = 2130837514;
        public static final int disagree_btn_bg = 2130837515;
        public static final int hms_game_achievement_bg_shape = 2130837516;
        public static final int hms_game_achievement_finish = 2130837517;
        public static final int logo = 2130837518;
        public static final int pfu_back = 2130837519;
        public static final int tips_dialog_bg = 2130837520;
        public static final int upsdk_btn_emphasis_normal_layer = 2130837521;
        public static final int upsdk_cancel_bg = 2130837522;
        public static final int upsdk_cancel_normal = 2130837523;
        public static final int upsdk_cancel_pressed_bg = 2130837524;
        public static final int upsdk_third_download_bg = 2130837525;
        public static final int upsdk_update_all_button = 2130837526;
    }

    public static final class id {
        public static final int achievemnet_notice_view = 2131361825;
        public static final int achievement_finish_text = 2131361826;
        public static final int action = 2131361837;
        public static final int agreeBtn = 2131361832;
        public static final int allsize_textview = 2131361851;
        public static final int appsize_textview = 2131361850;
        public static final int btn_close = 2131361821;
        public static final int cancel_bg = 2131361840;
        public static final int cancel_imageview = 2131361841;
        public static final int contentTextView = 2131361830;
        public static final int content_layout = 2131361852;
        public static final int content_textview = 2131361853;
        public static final int disagreeBtn = 2131361831;
        public static final int divider = 2131361844;
        public static final int download_info_progress = 2131361807;
        public static final int enable_service_text = 2131361803;
        public static final int game_id_buoy_hide_guide_checklayout = 2131361810;
        public static final int game_id_buoy_hide_guide_gif = 2131361809;
        public static final int game_id_buoy_hide_guide_remind = 2131361811;
        public static final int game_id_buoy_hide_guide_text = 2131361808;
        public static final int game_id_buoy_hide_notice_bg = 2131361815;
        public static final int game_id_buoy_hide_notice_view = 2131361812;
        public static final int half_hide_small_icon = 2131361818;
        public static final int hms_message_text = 2131361822;
        public static final int hms_progress_bar = 2131361824;
        public static final int hms_progress_text = 2131361823;
        public static final int hwid_button_theme_full_title = 2131361798;
        public static final int hwid_button_theme_no_title = 2131361799;
        public static final int hwid_color_policy_black = 2131361792;
        public static final int hwid_color_policy_blue = 2131361793;
        public static final int hwid_color_policy_gray = 2131361794;
        public static final int hwid_color_policy_red = 2131361795;
        public static final int hwid_color_policy_white = 2131361796;
        public static final int hwid_color_policy_white_with_border = 2131361797;
        public static final int hwid_corner_radius_large = 2131361800;
        public static final int hwid_corner_radius_medium = 2131361801;
        public static final int hwid_corner_radius_small = 2131361802;
        public static final int image1 = 2131361836;
        public static final int image2 = 2131361835;
        public static final int login_notice_view = 2131361827;
        public static final int logo = 2131361828;
        public static final int message_text = 2131361804;
        public static final int name_layout = 2131361845;
        public static final int name_textview = 2131361846;
        public static final int pfu_backBtn = 2131361833;
        public static final int privacy_policy_contentTextView = 2131361834;
        public static final int progress_bar = 2131361806;
        public static final int progress_text = 2131361805;
        public static final int rl_top_notice = 2131361814;
        public static final int scroll_layout = 2131361843;
        public static final int size_layout = 2131361849;
        public static final int small_icon = 2131361819;
        public static final int small_window_layout = 2131361817;
        public static final int splash_container = 2131361820;
        public static final int third_app_dl_progress_text = 2131361838;
        public static final int third_app_dl_progressbar = 2131361842;
        public static final int third_app_warn_text = 2131361839;
        public static final int tip = 2131361829;
        public static final int top_notice_bg = 2131361813;
        public static final int top_notice_text = 2131361816;
        public static final int version_layout = 2131361847;
        public static final int version_textview = 2131361848;
    }

    public static final class layout {
        public static final int activity_endisable_service = 2130968576;
        public static final int c_buoycircle_download_progress = 2130968577;
        public static final int c_buoycircle_hide_guide_dialog = 2130968578;
        public static final int c_buoycircle_hide_notice = 2130968579;
        public static final int c_buoycircle_window_small = 2130968580;
        public static final int first_activity = 2130968581;
        public static final int hms_download_progress = 2130968582;
        public static final int hms_game_achievement_finish = 2130968583;
        public static final int hms_game_top_async_login = 2130968584;
        public static final int logo = 2130968585;
        public static final int permissions_tips_dialog_layout = 2130968586;
        public static final int privacy_policy_activity = 2130968587;
        public static final int splash_layout = 2130968588;
        public static final int upsdk_app_dl_progress_dialog = 2130968589;
        public static final int upsdk_ota_update_view = 2130968590;
    }

    public static final class mipmap {
        public static final int splash_640x1136 = 2130903040;
    }

    public static final class string {
        public static final int app_name = 2131099723;
        public static final int c_buoycircle_abort = 2131099648;
        public static final int c_buoycircle_abort_message = 2131099649;
        public static final int c_buoycircle_appmarket_name = 2131099650;
        public static final int c_buoycircle_auto_hide_notice = 2131099651;
        public static final int c_buoycircle_cancel = 2131099652;
        public static final int c_buoycircle_check_failure = 2131099653;
        public static final int c_buoycircle_checking = 2131099654;
        public static final int c_buoycircle_confirm = 2131099655;
        public static final int c_buoycircle_download_failure = 2131099656;
        public static final int c_buoycircle_download_no_space = 2131099657;
        public static final int c_buoycircle_download_retry = 2131099658;
        public static final int c_buoycircle_downloading_loading = 2131099659;
        public static final int c_buoycircle_floatwindow_click_fail_toast = 2131099660;
        public static final int c_buoycircle_hide_guide_btn_cancel = 2131099661;
        public static final int c_buoycircle_hide_guide_btn_confirm = 2131099662;
        public static final int c_buoycircle_hide_guide_content_nosensor = 2131099663;
        public static final int c_buoycircle_hide_guide_content_sensor = 2131099664;
        public static final int c_buoycircle_hide_guide_noremind = 2131099665;
        public static final int c_buoycircle_hide_guide_title = 2131099666;
        public static final int c_buoycircle_install = 2131099667;
        public static final int c_buoycircle_no = 2131099668;
        public static final int c_buoycircle_retry = 2131099669;
        public static final int c_buoycircle_update_message_new = 2131099670;
        public static final int hms_abort = 2131099671;
        public static final int hms_abort_message = 2131099672;
        public static final int hms_base_google = 2131099724;
        public static final int hms_base_vmall = 2131099725;
        public static final int hms_bindfaildlg_message = 2131099673;
        public static final int hms_bindfaildlg_title = 2131099726;
        public static final int hms_cancel = 2131099674;
        public static final int hms_check_failure = 2131099675;
        public static final int hms_check_no_update = 2131099676;
        public static final int hms_checking = 2131099677;
        public static final int hms_confirm = 2131099678;
        public static final int hms_download_failure = 2131099679;
        public static final int hms_download_no_space = 2131099680;
        public static final int hms_download_retry = 2131099681;
        public static final int hms_downloading = 2131099682;
        public static final int hms_downloading_loading = 2131099683;
        public static final int hms_downloading_new = 2131099684;
        public static final int hms_game_achievement_finish_notice = 2131099685;
        public static final int hms_game_check_update_failed_content = 2131099686;
        public static final int hms_game_check_update_success_content = 2131099687;
        public static final int hms_game_login_notice = 2131099688;
        public static final int hms_gamebox_name = 2131099689;
        public static final int hms_install = 2131099690;
        public static final int hms_install_message = 2131099691;
        public static final int hms_retry = 2131099692;
        public static final int hms_update = 2131099693;
        public static final int hms_update_continue = 2131099694;
        public static final int hms_update_message = 2131099695;
        public static final int hms_update_message_new = 2131099696;
        public static final int hms_update_nettype = 2131099697;
        public static final int hms_update_title = 2131099698;
        public static final int hwid_huawei_login_button_text = 2131099699;
        public static final int permissions_tips = 2131099727;
        public static final int privacy_policy_content = 2131099728;
        public static final int tips_content_1 = 2131099729;
        public static final int tips_content_2 = 2131099730;
        public static final int tips_content_3 = 2131099731;
        public static final int tips_content_4 = 2131099732;
        public static final int tips_content_5 = 2131099733;
        public static final int tips_content_6 = 2131099734;
        public static final int tips_content_7 = 2131099735;
        public static final int tips_content_8 = 2131099736;
        public static final int upsdk_app_dl_installing = 2131099700;
        public static final int upsdk_app_download_info_new = 2131099701;
        public static final int upsdk_app_size = 2131099702;
        public static final int upsdk_app_version = 2131099703;
        public static final int upsdk_cancel = 2131099704;
        public static final int upsdk_checking_update_prompt = 2131099705;
        public static final int upsdk_choice_update = 2131099706;
        public static final int upsdk_connect_server_fail_prompt_toast = 2131099707;
        public static final int upsdk_detail = 2131099708;
        public static final int upsdk_getting_message_fail_prompt_toast = 2131099709;
        public static final int upsdk_install = 2131099710;
        public static final int upsdk_no_available_network_prompt_toast = 2131099711;
        public static final int upsdk_ota_app_name = 2131099712;
        public static final int upsdk_ota_cancel = 2131099713;
        public static final int upsdk_ota_force_cancel_new = 2131099714;
        public static final int upsdk_ota_notify_updatebtn = 2131099715;
        public static final int upsdk_ota_title = 2131099716;
        public static final int upsdk_storage_utils = 2131099717;
        public static final int upsdk_store_url = 2131099737;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131099718;
        public static final int upsdk_third_app_dl_install_failed = 2131099719;
        public static final int upsdk_third_app_dl_sure_cancel_download = 2131099720;
        public static final int upsdk_update_check_no_new_version = 2131099721;
        public static final int upsdk_updating = 2131099722;
    }

    public static final class style {
        public static final int BlackTheme = 2131230723;
        public static final int UnityThemeSelector = 2131230720;
        public static final int appdownloader_style_notification_text = 2131230721;
        public static final int appdownloader_style_notification_title = 2131230722;
        public static final int dialogNoBg = 2131230724;
        public static final int upsdkDlDialog = 2131230725;
    }

    public static final class styleable {
        public static final int HuaweiIdAuthButton_hwid_button_theme = 1;
        public static final int HuaweiIdAuthButton_hwid_color_policy = 0;
        public static final int HuaweiIdAuthButton_hwid_corner_radius = 2;
        public static final int[] HuaweiIdAuthButton = new int[]{2130771968, 2130771969, 2130771970};
    }
}
