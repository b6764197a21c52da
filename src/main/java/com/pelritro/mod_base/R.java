package com.pelritro.mod_base;

public final class R {
    public static final class anim {
        private anim() {
        }

        public static int scale_down = 2130772065;
        public static int scale_up = 2130772066;
        public static int slide_in = 2130772071;
        public static int slide_in_bottom = 2130772072;
        public static int slide_in_left = 2130772073;
        public static int slide_out = 2130772076;
        public static int slide_out_bottom = 2130772077;
        public static int slide_out_left = 2130772078;
    }

    public static final class attr {
        private attr() {
        }

        public static int default_scale = 2130968974;
        public static int drawable_height = 2130969042;
        public static int drawable_width = 2130969043;
        public static int limit_maxHeight = 2130969464;
        public static int max_scale = 2130969570;
        public static int min_scale = 2130969600;
        public static int zoom_duration = 2130970128;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int dimen_24dp = 2131165327;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_loading_gray = 2131230934;
        public static int shape_common_bg = 2131231328;
        public static int shape_common_dialog_bg = 2131231329;
        public static int shape_dialog_common_title_bg = 2131231338;
        public static int shape_loading_bg = 2131231349;
        public static int shape_phone_code_get_bg = 2131231366;
        public static int shape_vertical_check_dark = 2131231394;
        public static int shape_vertical_check_light = 2131231395;
    }

    public static final class id {
        private id() {
        }

        public static int et_content = 2131296464;
        public static int fl_back = 2131296481;
        public static int fl_common_title = 2131296483;
        public static int iv_back = 2131296549;
        public static int iv_close = 2131296555;
        public static int iv_hand = 2131296565;
        public static int iv_head = 2131296566;
        public static int iv_loading = 2131296568;
        public static int iv_more = 2131296573;
        public static int iv_right = 2131296586;
        public static int ll_common_choose = 2131297254;
        public static int ll_net_error = 2131297257;
        public static int load_more_loading = 2131297261;
        public static int load_more_loading_complete = 2131297262;
        public static int load_more_loading_end = 2131297263;
        public static int load_more_loading_fail = 2131297264;
        public static int toolbar = 2131297598;
        public static int tv_back = 2131297644;
        public static int tv_cancel = 2131297648;
        public static int tv_content = 2131297651;
        public static int tv_first = 2131297661;
        public static int tv_footer = 2131297662;
        public static int tv_know = 2131297668;
        public static int tv_negative = 2131297673;
        public static int tv_notify = 2131297674;
        public static int tv_positive = 2131297683;
        public static int tv_retry = 2131297689;
        public static int tv_right = 2131297690;
        public static int tv_right_1 = 2131297691;
        public static int tv_right_2 = 2131297692;
        public static int tv_save = 2131297695;
        public static int tv_second = 2131297696;
        public static int tv_tips = 2131297714;
        public static int tv_title = 2131297715;
        public static int view_progress = 2131297751;
        public static int web_toolbar = 2131297761;
        public static int web_view = 2131297762;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_h5 = 2131492904;
        public static int activity_web_game = 2131492919;
        public static int activity_web_pay = 2131492920;
        public static int dialog_common = 2131492945;
        public static int dialog_common_different = 2131492946;
        public static int dialog_edit = 2131492947;
        public static int dialog_loading = 2131492950;
        public static int dialog_theme_common = 2131492952;
        public static int dialog_vertical_check = 2131492953;
        public static int include_common_title = 2131492967;
        public static int include_toolbar_h5 = 2131492968;
        public static int include_transparent_common_title = 2131492969;
        public static int list_empty = 2131493151;
        public static int message_empty = 2131493182;
        public static int refresh_footer = 2131493249;
        public static int refresh_header = 2131493250;
        public static int view_load_more = 2131493267;
        public static int view_network_error = 2131493268;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_arrow_back_white = 2131624007;
        public static int ic_arrow_right_green = 2131624015;
        public static int ic_black_blue_back = 2131624017;
        public static int ic_load_error = 2131624063;
        public static int ic_load_placeholder = 2131624064;
        public static int ic_no_more_data = 2131624079;
        public static int ic_remove = 2131624097;
        public static int ic_tip = 2131624126;
        public static int network_error = 2131624147;
    }

    public static final class string {
        private string() {
        }

        public static int base_load_more_complete = 2131820599;
        public static int base_load_more_end = 2131820600;
        public static int base_load_more_fail = 2131820601;
        public static int base_load_more_loading = 2131820602;
        public static int cancel = 2131820644;
        public static int cancel_no = 2131820647;
        public static int confirm = 2131820662;
        public static int confirm_yes = 2131820663;
        public static int data_empty = 2131820668;
        public static int loading = 2131820758;
        public static int lost_login = 2131820761;
        public static int message_empty = 2131820802;
        public static int network_error = 2131820871;
        public static int network_error_notify = 2131820872;
        public static int network_http_error = 2131820873;
        public static int network_parse_error = 2131820874;
        public static int network_sql_error = 2131820875;
        public static int network_ssl_error = 2131820876;
        public static int network_time_out = 2131820877;
        public static int network_unknown_error = 2131820878;
        public static int retry = 2131820911;
        public static int sign_in_failed = 2131820940;
        public static int sign_in_success = 2131820941;
        public static int sign_out_success = 2131820942;
        public static int tips = 2131820987;
    }

    public static final class style {
        private style() {
        }

        public static int BottomDialogAnimation = 2131886373;
        public static int DialogStyle = 2131886388;
        public static int DialogStyleFullScreen = 2131886389;
        public static int DialogStyleFullScreenScale = 2131886390;
        public static int DialogStyleUnClose = 2131886391;
        public static int File_Tag = 2131886402;
        public static int LeftDialogAnimation = 2131886404;
        public static int MyCheckBox = 2131886440;
        public static int NoCloseDialogStyle = 2131886441;
        public static int ProgressTextStyle = 2131886488;
        public static int ToastDialogStyle = 2131886919;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] BaseSizeRadioButton = {2130969042, 2130969043};
        public static int BaseSizeRadioButton_drawable_height = 0;
        public static int BaseSizeRadioButton_drawable_width = 1;
        public static int[] MaxHeightRecyclerView = {2130969464};
        public static int MaxHeightRecyclerView_limit_maxHeight = 0;
        public static int[] ZoomRecyclerView = {2130968974, 2130969570, 2130969600, 2130970128};
        public static int ZoomRecyclerView_default_scale = 0;
        public static int ZoomRecyclerView_max_scale = 1;
        public static int ZoomRecyclerView_min_scale = 2;
        public static int ZoomRecyclerView_zoom_duration = 3;
    }

    public static final class xml {
        private xml() {
        }

        public static int base_file_paths = 2132017153;
    }
}
