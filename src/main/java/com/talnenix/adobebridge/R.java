package com.talnenix.adobebridge;

public final class R {
    public static final class xml {
        public static final int file_paths_jp = 2131034115;
        public static final int provider_paths = 2131034113;
    }
    public static final class string {
        public static final int app_name = 2131230726;
        public static final int torvanix_plugin_splash_skip_text = 2131230811;
    }
    public static final class layout {
        public static final int activity_splash = 2130968609;
        public static final int torvanix_plugin_banner_320x50 = 2130968680;
        public static final int torvanix_plugin_banner_640x150 = 2130968681;
        public static final int torvanix_plugin_banner_auto = 2130968682;
        public static final int torvanix_plugin_splash_ad_layout = 2130968683;
        public static final int torvanix_plugin_splash_view_layout = 2130968684;
    }
    public static final class id {
        public static final int fl_splash = 2131361926;
        public static final int iv_splash = 2131361927;
        public static final int torvanix_plugin_320_banner_adchoice_icon = 2131362180;
        public static final int torvanix_plugin_320_banner_adfrom_view = 2131362181;
        public static final int torvanix_plugin_320_banner_cta = 2131362177;
        public static final int torvanix_plugin_320_banner_desc = 2131362179;
        public static final int torvanix_plugin_320_banner_icon = 2131362176;
        public static final int torvanix_plugin_320_banner_title = 2131362178;
        public static final int torvanix_plugin_640_banner_adchoice_icon = 2131362187;
        public static final int torvanix_plugin_640_banner_adfrom_view = 2131362188;
        public static final int torvanix_plugin_640_banner_cta = 2131362183;
        public static final int torvanix_plugin_640_banner_desc = 2131362185;
        public static final int torvanix_plugin_640_banner_from = 2131362186;
        public static final int torvanix_plugin_640_banner_title = 2131362184;
        public static final int torvanix_plugin_640_image_area = 2131362182;
        public static final int torvanix_plugin_auto_banner_adchoice_icon = 2131362193;
        public static final int torvanix_plugin_auto_banner_adfrom_view = 2131362194;
        public static final int torvanix_plugin_auto_banner_cta = 2131362190;
        public static final int torvanix_plugin_auto_banner_desc = 2131362192;
        public static final int torvanix_plugin_auto_banner_icon = 2131362189;
        public static final int torvanix_plugin_auto_banner_title = 2131362191;
        public static final int torvanix_plugin_rating_view = 2131362197;
        public static final int torvanix_plugin_splash_ad_content_image_area = 2131362200;
        public static final int torvanix_plugin_splash_ad_from = 2131362202;
        public static final int torvanix_plugin_splash_ad_install_btn = 2131362198;
        public static final int torvanix_plugin_splash_ad_logo = 2131362203;
        public static final int torvanix_plugin_splash_ad_title = 2131362196;
        public static final int torvanix_plugin_splash_bg = 2131362195;
        public static final int torvanix_plugin_splash_desc = 2131362199;
        public static final int torvanix_plugin_splash_native = 2131362205;
        public static final int torvanix_plugin_splash_right_area = 2131362204;
        public static final int torvanix_plugin_splash_self_ad_logo = 2131362201;
        public static final int torvanix_plugin_splash_skip = 2131362206;
    }
    public static final class drawable {
        public static final int talnenix_splash = 2130837623;
        public static final int talnenix_splash_china = 2130837624;
        public static final int torvanix_plugin_banner_ad_bg = 2130837796;
        public static final int torvanix_plugin_banner_cta_bg = 2130837797;
        public static final int torvanix_plugin_banner_icon_close = 2130837798;
        public static final int torvanix_plugin_splash_ad_bg = 2130837799;
        public static final int torvanix_plugin_splash_ad_logo = 2130837800;
        public static final int torvanix_plugin_splash_btn = 2130837801;
        public static final int torvanix_plugin_splash_btn_bg = 2130837802;
        public static final int torvanix_plugin_splash_default_bg = 2130837803;
        public static final int torvanix_plugin_splash_skip_bg = 2130837804;
        public static final int torvanix_plugin_splash_star = 2130837805;
        public static final int torvanix_plugin_splash_star_gray = 2130837806;
    }
}
