package com.pelritro.mod_mine;

public final class R {
  public static final class color {
    public static int selector_login = 2131100656;

    private color() {
    }
  }

  public static final class drawable {
    public static int selector_feedback_submit = 2131231299;

    public static int selector_login = 2131231301;

    public static int shape_agreement_confirm = 2131231315;

    public static int shape_export_info_dialog_bg = 2131231343;

    public static int shape_feedback_input_bg = 2131231344;

    public static int shape_feedback_submit_normal_bg = 2131231345;

    public static int shape_feedback_submit_selected_bg = 2131231346;

    public static int shape_login_dark = 2131231350;

    public static int shape_login_out = 2131231351;

    public static int shape_message_red_point = 2131231354;

    public static int shape_online_service_input_bg = 2131231361;

    public static int shape_online_service_official_item = 2131231362;

    public static int shape_online_service_ourself_item = 2131231363;

    public static int shape_pay_selected_normal = 2131231365;

    public static int shape_vip_center_pay_bg = 2131231396;

    public static int shape_vip_price_item_normal = 2131231397;

    public static int shape_vip_price_item_selected = 2131231398;

    public static int shape_vip_price_maker = 2131231399;

    private drawable() {
    }
  }

  public static final class id {
    public static int center_line = 2131296385;

    public static int cl_add = 2131296393;

    public static int cl_content = 2131296394;

    public static int cl_delete = 2131296395;

    public static int input_contact = 2131296529;

    public static int input_content = 2131296530;

    public static int input_email = 2131296532;

    public static int input_layout = 2131296534;

    public static int iv_add = 2131296544;

    public static int iv_avatar = 2131296548;

    public static int iv_back = 2131296549;

    public static int iv_close = 2131296555;

    public static int iv_delete = 2131296558;

    public static int iv_logo = 2131296570;

    public static int iv_pay_ali = 2131296576;

    public static int iv_pay_wechat = 2131296577;

    public static int iv_thumb = 2131296598;

    public static int keyboardSpacer = 2131296607;

    public static int layout_agreement = 2131297213;

    public static int layout_clear_cache = 2131297215;

    public static int layout_close_an_account = 2131297216;

    public static int layout_feedback = 2131297220;

    public static int layout_info = 2131297222;

    public static int layout_info_export = 2131297223;

    public static int layout_item = 2131297225;

    public static int layout_message_center = 2131297227;

    public static int layout_payment_ali = 2131297229;

    public static int layout_payment_wechat = 2131297230;

    public static int layout_price = 2131297232;

    public static int layout_privacy_agreement = 2131297233;

    public static int layout_setting = 2131297234;

    public static int layout_user_agreement = 2131297237;

    public static int layout_vip = 2131297238;

    public static int rv_message_center = 2131297456;

    public static int rv_online_service = 2131297458;

    public static int rv_payment = 2131297459;

    public static int rv_photos = 2131297460;

    public static int rv_privilege = 2131297462;

    public static int rv_vip = 2131297466;

    public static int srl_message = 2131297536;

    public static int title_join = 2131297592;

    public static int title_payment = 2131297593;

    public static int title_privilege = 2131297594;

    public static int title_tip = 2131297596;

    public static int tv_agreement = 2131297634;

    public static int tv_album = 2131297635;

    public static int tv_cache_size = 2131297646;

    public static int tv_camera = 2131297647;

    public static int tv_cancel = 2131297648;

    public static int tv_confirm = 2131297650;

    public static int tv_content = 2131297651;

    public static int tv_date = 2131297654;

    public static int tv_discount = 2131297656;

    public static int tv_export = 2131297660;

    public static int tv_icon = 2131297665;

    public static int tv_info = 2131297666;

    public static int tv_login_out = 2131297670;

    public static int tv_maker = 2131297671;

    public static int tv_message = 2131297672;

    public static int tv_online_service = 2131297676;

    public static int tv_pay = 2131297678;

    public static int tv_price = 2131297685;

    public static int tv_send = 2131297698;

    public static int tv_submit = 2131297708;

    public static int tv_tip_content = 2131297713;

    public static int tv_title = 2131297715;

    public static int tv_username = 2131297717;

    public static int tv_validity = 2131297718;

    public static int tv_version = 2131297719;

    public static int tv_vip = 2131297720;

    public static int v_last = 2131297743;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_export_user_info = 2131492901;

    public static int activity_feedback = 2131492902;

    public static int activity_message_center = 2131492907;

    public static int activity_message_details = 2131492908;

    public static int activity_online_service = 2131492909;

    public static int activity_setting = 2131492914;

    public static int activity_vip_center = 2131492918;

    public static int dialog_export_info = 2131492948;

    public static int fragment_mine = 2131492956;

    public static int item_feedback_image_layout = 2131492975;

    public static int item_image_select_layout = 2131492977;

    public static int item_message = 2131492978;

    public static int item_online_service_official_layout = 2131492982;

    public static int item_online_service_ourself_layout = 2131492983;

    public static int item_vip_price = 2131492993;

    public static int item_vip_privilege = 2131492994;

    private layout() {
    }
  }

  public static final class mipmap {
    public static int ic_ali_pay = 2131624006;

    public static int ic_default_avatar = 2131624030;

    public static int ic_feedback_add = 2131624040;

    public static int ic_feedback_bg = 2131624041;

    public static int ic_feedback_center = 2131624042;

    public static int ic_feedback_face = 2131624043;

    public static int ic_feedback_header = 2131624044;

    public static int ic_feedback_must = 2131624045;

    public static int ic_feedback_online_service = 2131624046;

    public static int ic_green_selected = 2131624057;

    public static int ic_message_center = 2131624069;

    public static int ic_message_delete = 2131624070;

    public static int ic_message_details_header = 2131624071;

    public static int ic_message_logo = 2131624073;

    public static int ic_message_readed = 2131624074;

    public static int ic_mine_bg = 2131624075;

    public static int ic_online_service_header = 2131624083;

    public static int ic_online_service_official_avatar = 2131624084;

    public static int ic_payment_ali = 2131624085;

    public static int ic_payment_selected = 2131624086;

    public static int ic_setting_bg = 2131624109;

    public static int ic_vip_banner = 2131624130;

    public static int ic_vip_center_header = 2131624131;

    public static int ic_vip_center_info = 2131624132;

    public static int ic_vip_colorful = 2131624133;

    public static int ic_wechat_pay = 2131624135;

    private mipmap() {
    }
  }

  public static final class string {
    public static int album = 2131820592;

    public static int camera = 2131820642;

    public static int cancel_account_success = 2131820645;

    public static int check_images_max = 2131820651;

    public static int clear_cache = 2131820652;

    public static int clear_cache_content = 2131820653;

    public static int clear_cache_tip = 2131820654;

    public static int close_an_account = 2131820656;

    public static int close_an_account_tip = 2131820657;

    public static int close_an_account_tip_again = 2131820658;

    public static int export_info = 2131820694;

    public static int feedback = 2131820698;

    public static int feedback_add_image = 2131820699;

    public static int feedback_contact = 2131820700;

    public static int feedback_contact_hint = 2131820701;

    public static int feedback_content = 2131820702;

    public static int feedback_content_hint = 2131820703;

    public static int feedback_idea = 2131820704;

    public static int feedback_submit = 2131820705;

    public static int feedback_submit_success = 2131820706;

    public static int feedback_tip = 2131820707;

    public static int login_out = 2131820759;

    public static int message_center = 2131820800;

    public static int message_details = 2131820801;

    public static int online_service = 2131820883;

    public static int online_service_empty = 2131820884;

    public static int online_service_hint = 2131820885;

    public static int online_service_send = 2131820886;

    public static int permission_denied_camera = 2131820894;

    public static int permission_denied_file = 2131820895;

    public static int privacy_agreement = 2131820902;

    public static int setting = 2131820931;

    public static int user_agreement = 2131821045;

    public static int user_info_export = 2131821046;

    public static int username_un_login = 2131821047;

    public static int version_code = 2131821062;

    public static int vip = 2131821065;

    public static int vip_center = 2131821066;

    public static int vip_content = 2131821067;

    public static int vip_join = 2131821068;

    public static int vip_not = 2131821069;

    public static int vip_pay = 2131821070;

    public static int vip_pay_empty = 2131821071;

    public static int vip_payment = 2131821072;

    public static int vip_payment_ali_pay = 2131821073;

    public static int vip_payment_wechat = 2131821074;

    public static int vip_price_payment_ali = 2131821075;

    public static int vip_price_payment_wechat = 2131821076;

    public static int vip_price_symbol = 2131821077;

    public static int vip_privilege = 2131821078;

    public static int vip_tip = 2131821079;

    public static int vip_user_content_time = 2131821080;

    private string() {
    }
  }
}
