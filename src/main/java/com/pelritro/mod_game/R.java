package com.pelritro.mod_game;

public final class R {
  public static final class anim {
    public static int grid_layout_animation_from_bottom;

    public static int grid_layout_animation_scale;

    public static int grid_layout_animation_scale_random;

    public static int item_animation_fall_down;

    public static int item_animation_from_bottom;

    public static int item_animation_from_right;

    public static int item_animation_scale;

    public static int layout_animation;

    public static int layout_animation_fall_down;

    public static int layout_animation_from_bottom;

    public static int layout_animation_from_right;

    static {
      grid_layout_animation_from_bottom = 0x7f010041;
      grid_layout_animation_scale = 0x7f010042;
      grid_layout_animation_scale_random = 0x7f010043;
      item_animation_fall_down = 0x7f010045;
      item_animation_from_bottom = 0x7f010046;
      item_animation_from_right = 0x7f010047;
      item_animation_scale = 0x7f010048;
      layout_animation = 0x7f010049;
      layout_animation_fall_down = 0x7f01004a;
      layout_animation_from_bottom = 0x7f01004b;
      layout_animation_from_right = 0x7f01004c;
    }

    private anim() {}
  }

  public static final class attr {
    public static int circleCount = 0x7f0400df;

    public static int duration = 0x7f0401db;

    public static int frontDrawable = 0x7f04025b;

    public static int result = 0x7f04048f;

    public static int reverseDrawable = 0x7f040490;

    public static int startOffset = 0x7f04051f;

    public static int xAxisDirection = 0x7f040609;

    public static int yAxisDirection = 0x7f04060a;

    public static int zAxisDirection = 0x7f04060e;

    private attr() {}
  }

  public static final class drawable {
    public static int selector_bomb_seek = 0x7f08023f;

    public static int selector_dice_size = 0x7f080242;

    public static int selector_random_press = 0x7f080247;

    public static int shape_big_talk_bg = 0x7f080257;

    public static int shape_coin_shadow = 0x7f08025d;

    public static int shape_corner_stroke_16 = 0x7f080265;

    public static int shape_corner_stroke_16_press = 0x7f080266;

    public static int shape_dice_size_setting_bg = 0x7f08026b;

    public static int shape_normal_setting_bg = 0x7f08027f;

    public static int shape_random_number_bg = 0x7f080288;

    public static int shape_random_number_input = 0x7f080289;

    public static int shape_roulette_playing = 0x7f080293;

    public static int shape_seek_thumb = 0x7f080295;

    public static int shape_try_times_bg = 0x7f08029c;

    private drawable() {}
  }

  public static final class id {
    public static int dice_ratio_view = 0x7f0900b2;

    public static int dice_shaker_view = 0x7f0900b3;

    public static int guideline = 0x7f0900f8;

    public static int input_count = 0x7f090113;

    public static int input_max = 0x7f090117;

    public static int input_min = 0x7f090118;

    public static int iv_back = 0x7f090125;

    public static int iv_bomb = 0x7f090128;

    public static int iv_close = 0x7f09012b;

    public static int iv_down = 0x7f090130;

    public static int iv_lock = 0x7f090139;

    public static int iv_rock = 0x7f09014b;

    public static int iv_setting = 0x7f090151;

    public static int iv_sound = 0x7f090152;

    public static int iv_switch = 0x7f090154;

    public static int iv_text = 0x7f090155;

    public static int iv_touch = 0x7f090158;

    public static int iv_up = 0x7f090159;

    public static int iv_vip = 0x7f09015a;

    public static int keyboardSpacer = 0x7f09015f;

    public static int layout_center = 0x7f0903be;

    public static int layout_content = 0x7f0903c2;

    public static int layout_count = 0x7f0903c3;

    public static int layout_header = 0x7f0903c5;

    public static int layout_size = 0x7f0903d3;

    public static int multi_touch_view = 0x7f090456;

    public static int rv_bomb = 0x7f0904ae;

    public static int rv_game = 0x7f0904af;

    public static int seek_count = 0x7f0904d3;

    public static int seek_size = 0x7f0904d4;

    public static int toss_view = 0x7f090541;

    public static int toss_view_inverted = 0x7f090542;

    public static int tv_again = 0x7f090561;

    public static int tv_cancel = 0x7f090570;

    public static int tv_confirm = 0x7f090572;

    public static int tv_content = 0x7f090573;

    public static int tv_count = 0x7f090574;

    public static int tv_reset = 0x7f090598;

    public static int tv_rule = 0x7f09059d;

    public static int tv_setting = 0x7f0905a3;

    public static int tv_size = 0x7f0905a4;

    public static int tv_size1 = 0x7f0905a5;

    public static int tv_size2 = 0x7f0905a6;

    public static int tv_size3 = 0x7f0905a7;

    public static int tv_size4 = 0x7f0905a8;

    public static int tv_size5 = 0x7f0905a9;

    public static int tv_size6 = 0x7f0905aa;

    public static int tv_times = 0x7f0905af;

    public static int tv_tip = 0x7f0905b0;

    public static int tv_title = 0x7f0905b3;

    public static int v_line = 0x7f0905d0;

    public static int v_shadow = 0x7f0905d2;

    private id() {}
  }

  public static final class integer {
    public static int toss_default_circleCount = 0x7f0a0046;

    public static int toss_default_duration = 0x7f0a0047;

    public static int toss_default_result = 0x7f0a0048;

    public static int toss_default_startOffset = 0x7f0a0049;

    public static int toss_default_xAxisDirection = 0x7f0a004a;

    public static int toss_default_yAxisDirection = 0x7f0a004b;

    public static int toss_default_zAxisDirection = 0x7f0a004c;

    private integer() {}
  }

  public static final class layout {
    public static int activity_big_talk_dice = 0x7f0c001d;

    public static int activity_big_talk_dice_setting = 0x7f0c001e;

    public static int activity_bomb_not = 0x7f0c001f;

    public static int activity_coin_tossing = 0x7f0c0020;

    public static int activity_dice_ratio = 0x7f0c0021;

    public static int activity_dice_ratio_setting = 0x7f0c0022;

    public static int activity_fingertip_roulette = 0x7f0c0027;

    public static int activity_random_number = 0x7f0c0031;

    public static int dialog_big_talk_dice_size = 0x7f0c004e;

    public static int dialog_bomb_selected = 0x7f0c004f;

    public static int dialog_bomb_setting = 0x7f0c0050;

    public static int dialog_fingertip_roulette_init = 0x7f0c0055;

    public static int fragment_game = 0x7f0c005b;

    public static int item_bomb = 0x7f0c006c;

    public static int item_game_menu_layout = 0x7f0c0070;

    private layout() {}
  }

  public static final class mipmap {
    public static int bg_dice = 0x7f0e0000;

    public static int coin1 = 0x7f0e0001;

    public static int coin2 = 0x7f0e0002;

    public static int dice_1_2 = 0x7f0e0003;

    public static int dice_1_3 = 0x7f0e0004;

    public static int dice_1_4 = 0x7f0e0005;

    public static int dice_1_5 = 0x7f0e0006;

    public static int dice_2_1 = 0x7f0e0007;

    public static int dice_2_3 = 0x7f0e0008;

    public static int dice_2_4 = 0x7f0e0009;

    public static int dice_2_6 = 0x7f0e000a;

    public static int dice_2d_1 = 0x7f0e000b;

    public static int dice_2d_2 = 0x7f0e000c;

    public static int dice_2d_3 = 0x7f0e000d;

    public static int dice_2d_4 = 0x7f0e000e;

    public static int dice_2d_5 = 0x7f0e000f;

    public static int dice_2d_6 = 0x7f0e0010;

    public static int dice_3_1 = 0x7f0e0011;

    public static int dice_3_2 = 0x7f0e0012;

    public static int dice_3_5 = 0x7f0e0013;

    public static int dice_3_6 = 0x7f0e0014;

    public static int dice_4_1 = 0x7f0e0015;

    public static int dice_4_2 = 0x7f0e0016;

    public static int dice_4_5 = 0x7f0e0017;

    public static int dice_4_6 = 0x7f0e0018;

    public static int dice_5_1 = 0x7f0e0019;

    public static int dice_5_3 = 0x7f0e001a;

    public static int dice_5_4 = 0x7f0e001b;

    public static int dice_5_6 = 0x7f0e001c;

    public static int dice_6_2 = 0x7f0e001d;

    public static int dice_6_3 = 0x7f0e001e;

    public static int dice_6_4 = 0x7f0e001f;

    public static int dice_6_5 = 0x7f0e0020;

    public static int dice_r_1_2 = 0x7f0e0021;

    public static int dice_r_1_3 = 0x7f0e0022;

    public static int dice_r_1_4 = 0x7f0e0023;

    public static int dice_r_1_5 = 0x7f0e0024;

    public static int dice_r_2_1 = 0x7f0e0025;

    public static int dice_r_2_3 = 0x7f0e0026;

    public static int dice_r_2_4 = 0x7f0e0027;

    public static int dice_r_2_6 = 0x7f0e0028;

    public static int dice_r_3_1 = 0x7f0e0029;

    public static int dice_r_3_2 = 0x7f0e002a;

    public static int dice_r_3_5 = 0x7f0e002b;

    public static int dice_r_3_6 = 0x7f0e002c;

    public static int dice_r_4_1 = 0x7f0e002d;

    public static int dice_r_4_2 = 0x7f0e002e;

    public static int dice_r_4_5 = 0x7f0e002f;

    public static int dice_r_4_6 = 0x7f0e0030;

    public static int dice_r_5_1 = 0x7f0e0031;

    public static int dice_r_5_3 = 0x7f0e0032;

    public static int dice_r_5_4 = 0x7f0e0033;

    public static int dice_r_5_6 = 0x7f0e0034;

    public static int dice_r_6_2 = 0x7f0e0035;

    public static int dice_r_6_3 = 0x7f0e0036;

    public static int dice_r_6_4 = 0x7f0e0037;

    public static int dice_r_6_5 = 0x7f0e0038;

    public static int front = 0x7f0e0039;

    public static int ic_big_talk_setting = 0x7f0e0050;

    public static int ic_bomb_normal = 0x7f0e0052;

    public static int ic_bomb_seek_thumb = 0x7f0e0053;

    public static int ic_bomb_select = 0x7f0e0054;

    public static int ic_bomb_selected = 0x7f0e0055;

    public static int ic_coin_bg = 0x7f0e0057;

    public static int ic_coin_gray_bg = 0x7f0e0058;

    public static int ic_coin_text = 0x7f0e0059;

    public static int ic_dice_cover = 0x7f0e0062;

    public static int ic_dice_size_ratio_rock = 0x7f0e0063;

    public static int ic_dice_tray = 0x7f0e0064;

    public static int ic_fingertip_rouletee_playing = 0x7f0e0071;

    public static int ic_fingertip_roulette_bg = 0x7f0e0072;

    public static int ic_fingertip_roulette_gray_bg = 0x7f0e0073;

    public static int ic_fingertip_roulette_text = 0x7f0e0074;

    public static int ic_game_bg = 0x7f0e0075;

    public static int ic_game_icon = 0x7f0e0076;

    public static int ic_game_lock = 0x7f0e0077;

    public static int ic_game_title = 0x7f0e0078;

    public static int ic_not_bomb_bg = 0x7f0e0090;

    public static int ic_not_bomb_gray_bg = 0x7f0e0091;

    public static int ic_not_bomb_text = 0x7f0e0092;

    public static int ic_random_bg = 0x7f0e009c;

    public static int ic_random_gray_bg = 0x7f0e009d;

    public static int ic_random_number_down = 0x7f0e009e;

    public static int ic_random_number_up = 0x7f0e009f;

    public static int ic_random_text = 0x7f0e00a0;

    public static int ic_rock = 0x7f0e00a2;

    public static int ic_roulette_0 = 0x7f0e00a4;

    public static int ic_roulette_1 = 0x7f0e00a5;

    public static int ic_roulette_2 = 0x7f0e00a6;

    public static int ic_roulette_3 = 0x7f0e00a7;

    public static int ic_roulette_4 = 0x7f0e00a8;

    public static int ic_roulette_5 = 0x7f0e00a9;

    public static int ic_roulette_6 = 0x7f0e00aa;

    public static int ic_roulette_bg = 0x7f0e00ab;

    public static int ic_roulette_selected = 0x7f0e00ac;

    public static int ic_size_ratio_bg = 0x7f0e00af;

    public static int ic_size_ratio_gray_bg = 0x7f0e00b0;

    public static int ic_size_ratio_text = 0x7f0e00b1;

    public static int ic_talk_dice_bg = 0x7f0e00bb;

    public static int ic_talk_dice_gray_bg = 0x7f0e00bc;

    public static int ic_talk_dice_text = 0x7f0e00bd;

    public static int ic_vip_tag = 0x7f0e00c6;

    public static int reverse = 0x7f0e00d5;

    public static int touzi_cover = 0x7f0e00d6;

    public static int touzi_cup = 0x7f0e00d7;

    private mipmap() {}
  }

  public static final class raw {
    public static int boom = 0x7f100000;

    public static int coin_drop = 0x7f100001;

    public static int coin_start = 0x7f100002;

    public static int countdown = 0x7f100003;

    public static int normal = 0x7f100005;

    public static int popping = 0x7f100006;

    public static int task_completed = 0x7f100007;

    public static int throw_dice = 0x7f100008;

    public static int touch = 0x7f100009;

    public static int turntable_tick = 0x7f10000a;

    public static int violence = 0x7f10000b;

    public static int zeus_keep_res_live = 0x7f10000c;

    private raw() {}
  }

  public static final class string {
    public static int big_talk_dice_size = 0x7f11003b;

    public static int big_talk_dice_size1 = 0x7f11003c;

    public static int big_talk_dice_size2 = 0x7f11003d;

    public static int big_talk_dice_size3 = 0x7f11003e;

    public static int big_talk_dice_size4 = 0x7f11003f;

    public static int big_talk_dice_size5 = 0x7f110040;

    public static int big_talk_dice_size6 = 0x7f110041;

    public static int big_talk_dice_size_title = 0x7f110042;

    public static int big_talk_setting = 0x7f110043;

    public static int big_talk_setting_sound = 0x7f110044;

    public static int big_talk_setting_touch = 0x7f110045;

    public static int big_talk_title = 0x7f110046;

    public static int bomb_bot_selected_tip = 0x7f110047;

    public static int bomb_not_again = 0x7f110048;

    public static int bomb_not_continue = 0x7f110049;

    public static int bomb_not_count = 0x7f11004a;

    public static int bomb_not_count_symbol = 0x7f11004b;

    public static int bomb_not_reset = 0x7f11004c;

    public static int bomb_not_selected = 0x7f11004d;

    public static int bomb_not_set = 0x7f11004e;

    public static int bomb_not_size = 0x7f11004f;

    public static int bomb_not_title = 0x7f110050;

    public static int coin_toss_front = 0x7f110073;

    public static int coin_toss_reverse = 0x7f110074;

    public static int coin_toss_title = 0x7f110075;

    public static int demo_times_empty = 0x7f11007f;

    public static int dice_size_ratio_setting = 0x7f110080;

    public static int dice_size_ratio_size = 0x7f110081;

    public static int dice_size_ratio_title = 0x7f110082;

    public static int fingertip_roulette_again = 0x7f1100a4;

    public static int fingertip_roulette_count_down = 0x7f1100a5;

    public static int fingertip_roulette_know = 0x7f1100a6;

    public static int fingertip_roulette_rule_title = 0x7f1100a7;

    public static int fingertip_roulette_rules = 0x7f1100a8;

    public static int fingertip_roulette_selected = 0x7f1100a9;

    public static int fingertip_roulette_single = 0x7f1100aa;

    public static int fingertip_roulette_title = 0x7f1100ab;

    public static int random_number_count = 0x7f110168;

    public static int random_number_make = 0x7f110169;

    public static int random_number_max = 0x7f11016a;

    public static int random_number_min = 0x7f11016b;

    public static int random_number_repeat = 0x7f11016c;

    public static int random_number_reset = 0x7f11016d;

    public static int random_number_title = 0x7f11016e;

    public static int tip_coins = 0x7f1101b2;

    public static int tip_fingertip_roulette = 0x7f1101b4;

    public static int tip_not_bomb = 0x7f1101b6;

    public static int tip_random = 0x7f1101b7;

    public static int tip_size_ratio = 0x7f1101b8;

    public static int tip_talk_dice = 0x7f1101b9;

    public static int try_play_time = 0x7f1101bd;

    private string() {}
  }

  public static final class style {
    public static int CustomSeekBar = 0x7f12012a;

    private style() {}
  }

  public static final class styleable {
    public static int[] TossAnimation = new int[] {
      0x7f0400df, 0x7f0401db, 0x7f04025b, 0x7f04048f, 0x7f040490, 0x7f04051f, 0x7f040609, 0x7f04060a, 0x7f04060e
    };

    public static int TossAnimation_circleCount = 0;

    public static int TossAnimation_duration = 1;

    public static int TossAnimation_frontDrawable = 2;

    public static int TossAnimation_result = 3;

    public static int TossAnimation_reverseDrawable = 4;

    public static int TossAnimation_startOffset = 5;

    public static int TossAnimation_xAxisDirection = 6;

    public static int TossAnimation_yAxisDirection = 7;

    public static int TossAnimation_zAxisDirection = 8;

    private styleable() {}
  }
}
