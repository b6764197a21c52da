package com.pelritro.mod_wheel;

public final class R {
    public static final class array {
        private array() {}

        public static int colors = 2130903040;

        public static int colors_shadow = 2130903041;

        public static int icons = 2130903042;

        public static int names = 2130903044;

        public static int wheel_tab = 2130903045;
    }

    public static final class attr {
        private attr() {}

        public static int colors = 2130968903;

        public static int icons = 2130969217;

        public static int names = 2130969646;

        public static int pannum = 2130969685;

        public static int percentage = 2130969697;
    }

    public static final class color {
        private color() {}

        public static int color_1a6569 = 2131099762;

        public static int color_1a6569_overlay = 2131099763;

        public static int color_f6df78 = 2131099814;

        public static int color_f6df78_overlay = 2131099815;

        public static int color_f8df77 = 2131099816;

        public static int color_f8df77_overlay = 2131099817;

        public static int color_fb906e = 2131099819;

        public static int color_fb906e_overlay = 2131099820;

        public static int color_fec2b6 = 2131099821;

        public static int color_fec2b6_overlay = 2131099822;

        public static int green = 2131099905;

        public static int green_78a2e3 = 2131099912;

        public static int red = 2131100639;

        public static int red2 = 2131100640;
    }

    public static final class drawable {
        private drawable() {}

        public static int layer_input_bg = 2131231170;

        public static int selector_green_switch = 2131231300;

        public static int shape_edit_point = 2131231341;

        public static int shape_edit_point_normal = 2131231342;

        public static int shape_input_cursor = 2131231348;
    }

    public static final class id {
        private id() {}

        public static int fourth_frame_layout = 2131296490;

        public static int input_item = 2131296533;

        public static int input_title = 2131296538;

        public static int input_weight = 2131296539;

        public static int iv_back = 2131296549;

        public static int iv_close = 2131296555;

        public static int iv_delete = 2131296558;

        public static int iv_edit = 2131296561;

        public static int iv_icon = 2131296567;

        public static int iv_run = 2131296589;

        public static int iv_switch = 2131296596;

        public static int layout_input = 2131297224;

        public static int layout_item = 2131297225;

        public static int layout_weight = 2131297239;

        public static int lottie_run = 2131297270;

        public static int lottie_start = 2131297271;

        public static int lottie_start_logo = 2131297272;

        public static int lottie_start_text = 2131297273;

        public static int more_turntable_view = 2131297341;

        public static int rv_add = 2131297452;

        public static int rv_multilayer = 2131297457;

        public static int rv_single = 2131297464;

        public static int rv_tab = 2131297465;

        public static int second_frame_layout = 2131297490;

        public static int tab_layout = 2131297554;

        public static int tab_text = 2131297555;

        public static int third_frame_layout = 2131297586;

        public static int turntable_first = 2131297630;

        public static int turntable_text_view = 2131297631;

        public static int tv_add = 2131297632;

        public static int tv_content = 2131297651;

        public static int tv_current = 2131297653;

        public static int tv_delete = 2131297655;

        public static int tv_edit = 2131297658;

        public static int tv_input_title = 2131297667;

        public static int tv_save = 2131297695;

        public static int tv_title = 2131297715;

        public static int v_empty = 2131297742;

        public static int view_pager = 2131297750;

        public static int wheel_out = 2131297763;
    }

    public static final class layout {
        private layout() {}

        public static int activity_edit_group = 2131492900;

        public static int dialog_add_multilayer = 2131492940;

        public static int dialog_add_single = 2131492941;

        public static int fragment_multilayer = 2131492957;

        public static int fragment_multilayer_edit = 2131492958;

        public static int fragment_single = 2131492960;

        public static int fragment_single_edit = 2131492961;

        public static int fragment_wheel = 2131492963;

        public static int item_add_wheel = 2131492971;

        public static int item_multilayer_edit_content = 2131492979;

        public static int item_multilayer_edit_title = 2131492980;

        public static int item_multilayer_wheel_layout = 2131492981;

        public static int item_second_turntable = 2131492990;

        public static int item_single_wheel_layout = 2131492991;

        public static int item_wheel_edit_tab_layout = 2131492995;

        public static int item_wheel_tab_layout = 2131492996;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_add_add = 2131623994;

        public static int ic_add_bg = 2131623995;

        public static int ic_add_close = 2131623996;

        public static int ic_add_delete = 2131623997;

        public static int ic_add_title = 2131624002;

        public static int ic_edit_add = 2131624037;

        public static int ic_edit_group_bg = 2131624038;

        public static int ic_multilayer_vip = 2131624077;

        public static int ic_multilayer_wheel_bg = 2131624078;

        public static int ic_single_wheel_bg = 2131624110;

        public static int ic_switch_close = 2131624117;

        public static int ic_switch_open = 2131624118;

        public static int ic_wheel_bg = 2131624136;

        public static int ic_wheel_bottom_edit = 2131624137;

        public static int ic_wheel_delete = 2131624138;

        public static int ic_wheel_edit = 2131624139;

        public static int ic_wheel_header_edit = 2131624140;

        public static int ic_wheel_out = 2131624141;

        public static int ic_wheel_point = 2131624142;

        public static int ic_wheel_start = 2131624143;

        public static int node = 2131624148;

        public static int yuanhuan = 2131624152;
    }

    public static final class string {
        private string() {}

        public static int add_multilayer_wheel = 2131820571;

        public static int add_new_item = 2131820572;

        public static int add_wheel = 2131820573;

        public static int app_name = 2131820594;

        public static int default_current = 2131820669;

        public static int delete_wheel = 2131820670;

        public static int edit_multilayer_wheel_title = 2131820677;

        public static int edit_wheel = 2131820678;

        public static int edit_wheel_title = 2131820679;

        public static int multilayer_empty = 2131820869;

        public static int multilayer_wheel = 2131820870;

        public static int save_wheel = 2131820912;

        public static int single_wheel = 2131820943;

        public static int start_turn = 2131820961;

        public static int tier1 = 2131820974;

        public static int tier2 = 2131820975;

        public static int tier3 = 2131820976;

        public static int tier4 = 2131820977;

        public static int tip_delete = 2131820979;

        public static int tip_item_empty = 2131820981;

        public static int tip_title_empty = 2131820986;

        public static int wheel_item = 2131821081;

        public static int wheel_item_hint = 2131821082;

        public static int wheel_title = 2131821083;

        public static int wheel_title_hint = 2131821084;

        public static int wheel_weight = 2131821085;
    }

    public static final class style {
        private style() {}

        public static int CustomTabLayout = 2131886379;
    }

    public static final class styleable {
        private styleable() {}

        public static int TurntableView_colors = 0;

        public static int TurntableView_icons = 1;

        public static int TurntableView_names = 2;

        public static int TurntableView_pannum = 3;

        public static int TurntableView_percentage = 4;

        public static int[] TurntableView = {
            2130968903, 2130969217, 2130969646, 2130969685, 2130969697
        };
    }
}
