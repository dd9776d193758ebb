package rentalia.android.fastuninstaller;

public final class R {

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int buttonSize = 2130771974;
        public static final int circleCrop = 2130771973;
        public static final int colorScheme = 2130771975;
        public static final int imageAspectRatio = 2130771972;
        public static final int imageAspectRatioAdjust = 2130771971;
        public static final int scopeUris = 2130771976;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131165192;
        public static final int common_google_signin_btn_text_dark_default = 2131165184;
        public static final int common_google_signin_btn_text_dark_disabled = 2131165185;
        public static final int common_google_signin_btn_text_dark_focused = 2131165186;
        public static final int common_google_signin_btn_text_dark_pressed = 2131165187;
        public static final int common_google_signin_btn_text_light = 2131165193;
        public static final int common_google_signin_btn_text_light_default = 2131165188;
        public static final int common_google_signin_btn_text_light_disabled = 2131165189;
        public static final int common_google_signin_btn_text_light_focused = 2131165190;
        public static final int common_google_signin_btn_text_light_pressed = 2131165191;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034112;
        public static final int activity_vertical_margin = 2131034113;
        public static final int pading_left_text_value = 2131034114;
        public static final int text_size = 2131034115;
        public static final int text_size_value = 2131034116;
    }

    public static final class drawable {
        public static final int bg_corner_dialog_question = 2130837504;
        public static final int bin_logo_m = 2130837505;
        public static final int cell = 2130837506;
        public static final int common_full_open_on_phone = 2130837507;
        public static final int common_google_signin_btn_icon_dark = 2130837508;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837509;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837510;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837511;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837512;
        public static final int common_google_signin_btn_icon_light = 2130837513;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837514;
        public static final int common_google_signin_btn_icon_light_focused = 2130837515;
        public static final int common_google_signin_btn_icon_light_normal = 2130837516;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837517;
        public static final int common_google_signin_btn_text_dark = 2130837518;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837519;
        public static final int common_google_signin_btn_text_dark_focused = 2130837520;
        public static final int common_google_signin_btn_text_dark_normal = 2130837521;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837522;
        public static final int common_google_signin_btn_text_light = 2130837523;
        public static final int common_google_signin_btn_text_light_disabled = 2130837524;
        public static final int common_google_signin_btn_text_light_focused = 2130837525;
        public static final int common_google_signin_btn_text_light_normal = 2130837526;
        public static final int common_google_signin_btn_text_light_pressed = 2130837527;
        public static final int customprogressbar = 2130837528;
        public static final int customprogressbar1 = 2130837529;
        public static final int ic_launcher = 2130837530;
        public static final int recycle = 2130837531;
        public static final int search = 2130837532;
        public static final int sort1 = 2130837533;
        public static final int sys_logo = 2130837534;
    }

    public static final class id {
        public static final int ExternalProcess = 2131361811;
        public static final int InternalProcess = 2131361809;
        public static final int LinearLayout1 = 2131361801;
        public static final int RAMProcess = 2131361807;
        public static final int action_settings = 2131361857;
        public static final int ad_view_fragment_setting = 2131361803;
        public static final int adjust_height = 2131361792;
        public static final int adjust_width = 2131361793;
        public static final int app_date = 2131361838;
        public static final int app_icon = 2131361833;
        public static final int app_info_linear_layout = 2131361835;
        public static final int app_logo_dialog = 2131361841;
        public static final int app_name = 2131361836;
        public static final int app_name_dialog = 2131361842;
        public static final int app_size = 2131361839;
        public static final int app_sys_logo = 2131361837;
        public static final int auto = 2131361798;
        public static final int backup_app_dialog = 2131361846;
        public static final int change_system_app_tv = 2131361819;
        public static final int content_linear_layout = 2131361849;
        public static final int content_rate_app = 2131361821;
        public static final int dark = 2131361799;
        public static final int do_not_rate_tv = 2131361824;
        public static final int editTextSearch = 2131361818;
        public static final int etMem = 2131361808;
        public static final int icon_only = 2131361795;
        public static final int imageViewSort = 2131361814;
        public static final int imgViewSearch = 2131361816;
        public static final int imvRemove = 2131361834;
        public static final int info_app_dialog = 2131361845;
        public static final int launch_app_dialog = 2131361844;
        public static final int light = 2131361800;
        public static final int linear_ad_view_fragment_setting = 2131361802;
        public static final int list_row_root_view = 2131361832;
        public static final int none = 2131361794;
        public static final int processbar_ll = 2131361805;
        public static final int radio_btn_show_memory = 2131361854;
        public static final int radio_btn_show_system_app = 2131361851;
        public static final int rate_later_tv = 2131361823;
        public static final int rate_now_tv = 2131361822;
        public static final int remove_btn = 2131361804;
        public static final int root_view_settings = 2131361848;
        public static final int search_app_dialog = 2131361847;
        public static final int show_memory_dialog_custom_question = 2131361853;
        public static final int show_memory_linearlayout = 2131361852;
        public static final int show_system_app_linearlayout = 2131361850;
        public static final int standard = 2131361796;
        public static final int tabRowRamMem = 2131361806;
        public static final int tableRow1 = 2131361813;
        public static final int textViewTitle = 2131361817;
        public static final int title_dialog = 2131361840;
        public static final int title_rate_app = 2131361820;
        public static final int tvExternal = 2131361812;
        public static final int tvInternal = 2131361810;
        public static final int tv_cancel_dialog_custom_question = 2131361830;
        public static final int tv_cancel_dialog_settings_question = 2131361855;
        public static final int tv_content_dialog_custom_notify = 2131361826;
        public static final int tv_content_dialog_custom_question = 2131361829;
        public static final int tv_ok_dialog_custom_notify = 2131361827;
        public static final int tv_ok_dialog_custom_question = 2131361831;
        public static final int tv_ok_dialog_settings_question = 2131361856;
        public static final int tv_title_dialog_custom_question = 2131361828;
        public static final int tv_title_dialog_custome_notify = 2131361825;
        public static final int view1 = 2131361843;
        public static final int view_id = 2131361815;
        public static final int wide = 2131361797;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131230720;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int custom_rate_dialog = 2130903041;
        public static final int dialog_custom_notify = 2130903042;
        public static final int dialog_custom_question = 2130903043;
        public static final int list_row = 2130903044;
        public static final int long_click_dialog_layout = 2130903045;
        public static final int settings_dialog = 2130903046;
    }

    public static final class menu {
        public static final int main = 2131296256;
    }

    public static final class string {
        public static final int accept = 2130968576;
        public static final int action_settings = 2130968603;
        public static final int app_guide = 2130968604;
        public static final int app_guide_dialog_content = 2130968605;
        public static final int app_name = 2130968606;
        public static final int app_search = 2130968607;
        public static final int app_title = 2130968608;
        public static final int app_was_installed = 2130968609;
        public static final int ascending_date = 2130968610;
        public static final int ascending_name = 2130968611;
        public static final int ascending_size = 2130968612;
        public static final int back_up_sdcard = 2130968613;
        public static final int banner_ad_unit_id = 2130968614;
        public static final int common_google_play_services_enable_button = 2130968577;
        public static final int common_google_play_services_enable_text = 2130968578;
        public static final int common_google_play_services_enable_title = 2130968579;
        public static final int common_google_play_services_install_button = 2130968580;
        public static final int common_google_play_services_install_text = 2130968581;
        public static final int common_google_play_services_install_title = 2130968582;
        public static final int common_google_play_services_notification_ticker = 2130968583;
        public static final int common_google_play_services_unknown_issue = 2130968584;
        public static final int common_google_play_services_unsupported_text = 2130968585;
        public static final int common_google_play_services_update_button = 2130968586;
        public static final int common_google_play_services_update_text = 2130968587;
        public static final int common_google_play_services_update_title = 2130968588;
        public static final int common_google_play_services_updating_text = 2130968589;
        public static final int common_google_play_services_wear_update_text = 2130968590;
        public static final int common_open_on_phone = 2130968591;
        public static final int common_signin_button_text = 2130968592;
        public static final int common_signin_button_text_long = 2130968593;
        public static final int confirm = 2130968615;
        public static final int create_calendar_message = 2130968594;
        public static final int create_calendar_title = 2130968595;
        public static final int debug_menu_ad_information = 2130968596;
        public static final int debug_menu_creative_preview = 2130968597;
        public static final int debug_menu_title = 2130968598;
        public static final int debug_menu_troubleshooting = 2130968599;
        public static final int decline = 2130968600;
        public static final int desascending_date = 2130968616;
        public static final int descending_name = 2130968617;
        public static final int descending_size = 2130968618;
        public static final int ex_store = 2130968619;
        public static final int extractor_success = 2130968620;
        public static final int extractor_unsucces = 2130968621;
        public static final int folder = 2130968622;
        public static final int hello_world = 2130968623;
        public static final int hide_system_app_q = 2130968624;
        public static final int inter_store = 2130968625;
        public static final int launch_label = 2130968626;
        public static final int loading_app = 2130968627;
        public static final int memory_use = 2130968628;
        public static final int menu = 2130968629;
        public static final int no_label_btn = 2130968630;
        public static final int no_rate = 2130968631;
        public static final int not_rooted = 2130968632;
        public static final int rate_app_guide = 2130968633;
        public static final int rate_app_tile = 2130968634;
        public static final int rate_label = 2130968635;
        public static final int remind_label = 2130968636;
        public static final int remove = 2130968637;
        public static final int remove_btn_notify = 2130968638;
        public static final int search_google = 2130968639;
        public static final int select_many_app = 2130968640;
        public static final int show_memory_info = 2130968641;
        public static final int show_system_app_q = 2130968642;
        public static final int sort_by = 2130968643;
        public static final int store_picture_message = 2130968601;
        public static final int store_picture_title = 2130968602;
        public static final int sys_list = 2130968644;
        public static final int system_change = 2130968650;
        public static final int uninstall_app = 2130968645;
        public static final int uninstall_sys_app_noti = 2130968646;
        public static final int user_change = 2130968651;
        public static final int user_list = 2130968647;
        public static final int view_app_info = 2130968648;
        public static final int yes_label_btn = 2130968649;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131099648;
        public static final int AppTheme = 2131099649;
        public static final int Theme_IAPTheme = 2131099650;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int[] LoadingImageView = {R.attr.imageAspectRatioAdjust, R.attr.imageAspectRatio, R.attr.circleCrop};
        public static final int[] SignInButton = {R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris};
    }
}
