package com.priteren.tjj.vivo;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int hy_background_color_white = 0x7f040003;
        public static final int hy_dialog_title_color_blue = 0x7f040005;
        public static final int hy_dialog_title_color_blue_onclick = 0x7f040004;
        public static final int hy_login_btn_black = 0x7f040008;
        public static final int hy_login_btn_black_onclick = 0x7f040009;
        public static final int hy_login_btn_green = 0x7f040006;
        public static final int hy_login_btn_green_onclick = 0x7f040007;
        public static final int hy_login_btn_red = 0x7f04000a;
        public static final int hy_login_btn_red_onclick = 0x7f04000b;
        public static final int hy_text_color_balck1 = 0x7f04000c;
        public static final int hy_text_color_balck2 = 0x7f04000d;
        public static final int hy_text_color_gray = 0x7f04000f;
        public static final int hy_text_color_gray_onclick = 0x7f040010;
        public static final int hy_text_color_red = 0x7f040011;
        public static final int hy_text_color_white = 0x7f04000e;
        public static final int hy_text_color_yellow = 0x7f040012;
        public static final int hy_title_color_balck = 0x7f040000;
        public static final int hy_title_color_gray = 0x7f040001;
        public static final int hy_title_color_gray_white = 0x7f040002;
    }
    public static final class drawable {
        public static final int ic_launcher = 0x7f020000;
        public static final int u9pay_back_btn_bg = 0x7f020001;
        public static final int u9pay_loading_drawable = 0x7f020002;
        public static final int u9pay_login_activity_bg = 0x7f020003;
        public static final int u9pay_login_back_btn_onclick = 0x7f020004;
        public static final int u9pay_pay_back_btn = 0x7f020005;
        public static final int u9pay_pay_back_btn_onclick = 0x7f020006;
        public static final int u9pay_qq_vip_quite = 0x7f020007;
    }
    public static final class id {
        public static final int exit_button = 0x7f070004;
        public static final int hy_login_loading_layout = 0x7f070009;
        public static final int hy_login_progress_text = 0x7f07000a;
        public static final int zalleren_title_layout = 0x7f07000e;
        public static final int zalleren_title_text = 0x7f070010;
        public static final int login_button = 0x7f070000;
        public static final int logout_button = 0x7f070003;
        public static final int pay_button = 0x7f070001;
        public static final int u9pay_pay_back_btn = 0x7f07000f;
        public static final int u9pay_qq_vip_loading = 0x7f07000b;
        public static final int u9pay_qq_vip_quite = 0x7f07000d;
        public static final int u9pay_qq_vip_webview = 0x7f07000c;
        public static final int u9pay_title_layout = 0x7f070006;
        public static final int u9pay_webview = 0x7f070008;
        public static final int u9pay_webview_prb = 0x7f070007;
        public static final int up_role_button = 0x7f070002;
        public static final int user_info_text = 0x7f070005;
    }
    public static final class layout {
        public static final int zalleren_activity = 0x7f030000;
        public static final int zalleren_gamecenter_layout = 0x7f030001;
        public static final int zalleren_progress_dialog = 0x7f030002;
        public static final int zalleren_qq_vip_web = 0x7f030003;
        public static final int zalleren_title_bar = 0x7f030004;
    }
    public static final class string {
        public static final int CreateRole = 0x7f06000a;
        public static final int app_name = 0x7f060000;
        public static final int exit_button_txt = 0x7f060005;
        public static final int hello_world = 0x7f060006;
        public static final int help_tips = 0x7f060008;
        public static final int levelUp = 0x7f060009;
        public static final int logoff_button_txt = 0x7f060002;
        public static final int logon_button_txt = 0x7f060001;
        public static final int menu_settings = 0x7f060007;
        public static final int pay_button_txt = 0x7f060003;
        public static final int up_role_button_txt = 0x7f060004;
    }
    public static final class style {
        public static final int ZalleRen_Login_Dialog = 0x7f050000;
        public static final int ZalleRen_Transparent = 0x7f050001;
    }
}
