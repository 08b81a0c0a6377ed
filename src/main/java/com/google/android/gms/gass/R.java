package com.google.android.gms.gass;

public final class R {
    public static final class attr {
        public static final int adSize = 0x7f010006;
        public static final int adSizes = 0x7f010007;
        public static final int adUnitId = 0x7f010008;
        public static final int buttonSize = 0x7f010003;
        public static final int circleCrop = 0x7f010002;
        public static final int colorScheme = 0x7f010004;
        public static final int imageAspectRatioAdjust = 0x7f010000;
        public static final int imageAspectRatio = 0x7f010001;
        public static final int scopeUris = 0x7f010005;
    }
    public static final class color {
        public static final int common_google_signin_btn_text_dark = 0x7f060008;
        public static final int common_google_signin_btn_text_dark_default = 0x7f060000;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f060001;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f060002;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f060003;
        public static final int common_google_signin_btn_text_light = 0x7f060009;
        public static final int common_google_signin_btn_text_light_default = 0x7f060004;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f060005;
        public static final int common_google_signin_btn_text_light_focused = 0x7f060006;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f060007;
    }
    public static final class drawable {
        public static final int abc123 = 0x7f020000;
        public static final int android_button = 0x7f020001;
        public static final int android_normal = 0x7f020002;
        public static final int android_pressed = 0x7f020003;
        public static final int common_full_open_on_phone = 0x7f020004;
        public static final int common_google_signin_btn_icon_dark = 0x7f020005;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020006;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f020007;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f020008;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f020009;
        public static final int common_google_signin_btn_icon_light = 0x7f02000a;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f02000b;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f02000c;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f02000d;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f02000e;
        public static final int common_google_signin_btn_text_dark = 0x7f02000f;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f020010;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f020011;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f020012;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f020013;
        public static final int common_google_signin_btn_text_light = 0x7f020014;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f020015;
        public static final int common_google_signin_btn_text_light_focused = 0x7f020016;
        public static final int common_google_signin_btn_text_light_normal = 0x7f020017;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f020018;
        public static final int ic_launcher = 0x7f020019;
        public static final int logo = 0x7f02001a;
        public static final int m8ball = 0x7f02001b;
        public static final int purchase = 0x7f02001c;
        public static final int stickazgf = 0x7f02001d;
    }
    public static final class id {
        public static final int ConfigWidgetButton1 = 0x7f0a000e;
        public static final int ConfigWidgetButton2 = 0x7f0a0017;
        public static final int ConfigWidgetImageView1 = 0x7f0a000d;
        public static final int QualityTextView = 0x7f0a0010;
        public static final int TextViewImgPath = 0x7f0a000f;
        public static final int WidgetImageView1 = 0x7f0a001e;
        public static final int aboutbutton = 0x7f0a0019;
        public static final int aboutdlgokbtn = 0x7f0a000a;
        public static final int adjust_height = 0x7f0a0000;
        public static final int adjust_width = 0x7f0a0001;
        public static final int auto = 0x7f0a0006;
        public static final int configwidgetTableLayout1 = 0x7f0a000b;
        public static final int dark = 0x7f0a0007;
        public static final int exlink = 0x7f0a001b;
        public static final int helpbtn = 0x7f0a0018;
        public static final int helpdlgokbtn = 0x7f0a001c;
        public static final int icon_only = 0x7f0a0003;
        public static final int light = 0x7f0a0008;
        public static final int logoimg = 0x7f0a0009;
        public static final int none = 0x7f0a0002;
        public static final int pb = 0x7f0a001a;
        public static final int purchaseprogram = 0x7f0a000c;
        public static final int qualityseekbar = 0x7f0a0011;
        public static final int standard = 0x7f0a0004;
        public static final int tblack = 0x7f0a0014;
        public static final int transparentc = 0x7f0a0012;
        public static final int twhite = 0x7f0a0013;
        public static final int tselected = 0x7f0a0016;
        public static final int wide = 0x7f0a0005;
        public static final int wlayout = 0x7f0a001d;
        public static final int xyscolor = 0x7f0a0015;
    }
    public static final class integer {
        public static final int google_play_services_version = 0x7f080000;
    }
    public static final class layout {
        public static final int adaboutdlg = 0x7f030000;
        public static final int configwidget = 0x7f030001;
        public static final int helpdlg = 0x7f030002;
        public static final int widgetdo = 0x7f030003;
    }
    public static final class string {
        public static final int accept = 0x7f070011;
        public static final int ad_id_banner = 0x7f070020;
        public static final int ad_id_interstitial = 0x7f07001f;
        public static final int appHeader = 0x7f070021;
        public static final int app_name = 0x7f07001b;
        public static final int common_google_play_services_enable_button = 0x7f070000;
        public static final int common_google_play_services_enable_text = 0x7f070001;
        public static final int common_google_play_services_enable_title = 0x7f070002;
        public static final int common_google_play_services_install_button = 0x7f070003;
        public static final int common_google_play_services_install_text = 0x7f070004;
        public static final int common_google_play_services_install_title = 0x7f070005;
        public static final int common_google_play_services_notification_ticker = 0x7f070006;
        public static final int common_google_play_services_unknown_issue = 0x7f070010;
        public static final int common_google_play_services_unsupported_text = 0x7f070007;
        public static final int common_google_play_services_update_button = 0x7f070008;
        public static final int common_google_play_services_update_text = 0x7f070009;
        public static final int common_google_play_services_update_title = 0x7f07000a;
        public static final int common_google_play_services_updating_text = 0x7f07000b;
        public static final int common_google_play_services_wear_update_text = 0x7f07000c;
        public static final int common_open_on_phone = 0x7f07000d;
        public static final int common_signin_button_text = 0x7f07000e;
        public static final int common_signin_button_text_long = 0x7f07000f;
        public static final int create_calendar_message = 0x7f070012;
        public static final int create_calendar_title = 0x7f070013;
        public static final int debug_menu_ad_information = 0x7f070014;
        public static final int debug_menu_creative_preview = 0x7f070015;
        public static final int debug_menu_title = 0x7f070016;
        public static final int debug_menu_troubleshooting = 0x7f070017;
        public static final int decline = 0x7f070018;
        public static final int interstitial_ad_sample = 0x7f07001c;
        public static final int level_one = 0x7f07001d;
        public static final int level_two = 0x7f07001e;
        public static final int store_picture_message = 0x7f070019;
        public static final int store_picture_title = 0x7f07001a;
    }
    public static final class style {
        public static final int AppTheme = 0x7f090001;
        public static final int Theme_IAPTheme = 0x7f090000;
    }
    public static final class xml {
        public static final int appwidgetproviderinfo = 0x7f050000;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = { 0x7f010006, 0x7f010007, 0x7f010008 };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = { 0x7f010000, 0x7f010001, 0x7f010002 };
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = { 0x7f010003, 0x7f010004, 0x7f010005 };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
