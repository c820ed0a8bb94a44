package com.torvodor.yoop.zdb;

public final class R {

    public static final class anim {
        public static final int anim_frm_close_enter = 0x7f040000;
        public static final int anim_frm_close_exit = 0x7f040001;
        public static final int anim_frm_open_enter = 0x7f040002;
        public static final int anim_frm_open_exit = 0x7f040003;
        public static final int grid_slide_in_from_bottom = 0x7f040004;
        public static final int grid_slide_in_from_top = 0x7f040005;
        public static final int grid_slide_out_to_bottom = 0x7f040006;
        public static final int grid_slide_out_to_top = 0x7f040007;
        public static final int slide_in_from_bottom = 0x7f040008;
        public static final int slide_in_from_top = 0x7f040009;
        public static final int slide_out_to_bottom = 0x7f04000a;
        public static final int slide_out_to_top = 0x7f04000b;
    }

    public static final class array {
        public static final int country_codes = 0x7f090000;
        public static final int date = 0x7f090001;
    }

    public static final class attr {
        public static final int ptrAdapterViewBackground = 0x7f010026;
        public static final int ptrAnimationStyle = 0x7f010022;
        public static final int ptrDrawable = 0x7f01001c;
        public static final int ptrDrawableEnd = 0x7f01001e;
        public static final int ptrDrawableStart = 0x7f01001d;
        public static final int ptrDrawableBottom = 0x7f010028;
        public static final int ptrDrawableTop = 0x7f010027;
        public static final int ptrHeaderBackground = 0x7f010017;
        public static final int ptrHeaderSubTextColor = 0x7f010019;
        public static final int ptrHeaderTextAppearance = 0x7f010020;
        public static final int ptrHeaderTextColor = 0x7f010018;
        public static final int ptrListViewExtrasEnabled = 0x7f010024;
        public static final int ptrOverScroll = 0x7f01001f;
        public static final int ptrMode = 0x7f01001a;
        public static final int ptrRefreshableViewBackground = 0x7f010016;
        public static final int ptrRotateDrawableWhilePulling = 0x7f010025;
        public static final int ptrShowIndicator = 0x7f01001b;
        public static final int ptrSubHeaderTextAppearance = 0x7f010021;
        public static final int ptrScrollingWhileRefreshingEnabled = 0x7f010023;
        public static final int unCheckValue = 0x7f010013;
        public static final int displayAttr = 0x7f010010;
        public static final int valiFormat = 0x7f010011;
        public static final int fieldName = 0x7f01000f;
        public static final int checkValue = 0x7f010012;
        public static final int requires = 0x7f010014;
        public static final int rowIndex = 0x7f010015;
        public static final int lyt_type = 0x7f01000e;
        public static final int editbgType = 0x7f010002;
        public static final int editbarvalue = 0x7f010001;
        public static final int editbartitle = 0x7f010000;
        public static final int img_left = 0x7f010003;
        public static final int txt_left = 0x7f010004;
        public static final int txt_left_size = 0x7f010005;
        public static final int txt_left_color = 0x7f010006;
        public static final int txt_mid = 0x7f010007;
        public static final int txt_mid_size = 0x7f010008;
        public static final int txt_mid_color = 0x7f010009;
        public static final int txt_right = 0x7f01000b;
        public static final int txt_right_color = 0x7f01000d;
        public static final int txt_right_size = 0x7f01000c;
        public static final int img_right = 0x7f01000a;
    }

    public static final class color {
        public static final int contents_text = 0x7f0a0000;
        public static final int encode_view = 0x7f0a0001;
        public static final int possible_result_points = 0x7f0a0002;
        public static final int result_minor_text = 0x7f0a0003;
        public static final int result_points = 0x7f0a0004;
        public static final int result_text = 0x7f0a0005;
        public static final int result_view = 0x7f0a0006;
        public static final int status_text = 0x7f0a0007;
        public static final int transparent = 0x7f0a0008;
        public static final int viewfinder_laser = 0x7f0a0009;
        public static final int viewfinder_mask = 0x7f0a000a;
        public static final int font_content = 0x7f0a000d;
        public static final int font_grid_content = 0x7f0a000e;
        public static final int font_grid_title = 0x7f0a000f;
        public static final int font_label = 0x7f0a000c;
        public static final int font_title = 0x7f0a000b;
        public static final int font_defualt = 0x7f0a0010;
        public static final int font_important = 0x7f0a0011;
        public static final int font_inputPrompt = 0x7f0a0012;
        public static final int text_title_color = 0x7f0a0054;
        public static final int grid_backgroup = 0x7f0a0058;
        public static final int grid_data_bg = 0x7f0a005b;
        public static final int grid_data_valueFont = 0x7f0a0057;
        public static final int grid_head_title = 0x7f0a005a;
        public static final int grid_head_titleFont = 0x7f0a0056;
        public static final int grid_head_totalFont = 0x7f0a0055;
        public static final int grid_oddrow_bg = 0x7f0a0059;
        public static final int red = 0x7f0a005d;
        public static final int white = 0x7f0a005c;
        public static final int green = 0x7f0a005f;
        public static final int quick_order_etbg_focus = 0x7f0a0062;
        public static final int quick_order_etbg_normal = 0x7f0a0063;
        public static final int province_line_border = 0x7f0a0060;
        public static final int navpage = 0x7f0a0064;
        public static final int light_gray = 0x7f0a005e;
        public static final int et_cursor = 0x7f0a0061;
        public static final int transparent_background = 0x7f0a0065;
        public static final int bottom_item_text_selector = 0x7f0a0066;
        public static final int color_e4e4e4 = 0x7f0a0053;
        public static final int color_ea1c1c = 0x7f0a0052;
        public static final int color_ffffff = 0x7f0a0051;
        public static final int color_fbfbfb = 0x7f0a004b;
        public static final int color_efeff4 = 0x7f0a004a;
        public static final int color_e10404 = 0x7f0a0049;
        public static final int color_d9d9d9 = 0x7f0a0048;
        public static final int color_cdcdcd = 0x7f0a0047;
        public static final int color_ec5556 = 0x7f0a0046;
        public static final int color_686868 = 0x7f0a0045;
        public static final int color_f1f2f4 = 0x7f0a0044;
        public static final int color_blue_028CE6 = 0x7f0a0043;
        public static final int color_green_5ec857 = 0x7f0a0041;
        public static final int color_blue_3F99C9 = 0x7f0a0040;
        public static final int color_blue_47addc = 0x7f0a003f;
        public static final int color_red_EFEFF4 = 0x7f0a003d;
        public static final int color_red_F35846 = 0x7f0a003e;
        public static final int color_red_ea4c3c = 0x7f0a003c;
        public static final int color_red_ea1c1c = 0x7f0a003b;
        public static final int color_red_c81622 = 0x7f0a003a;
        public static final int color_black_ea1c1c = 0x7f0a002d;
        public static final int color_black_3E3E3E = 0x7f0a002c;
        public static final int color_black_333333 = 0x7f0a002b;
        public static final int color_black_222222 = 0x7f0a002a;
        public static final int color_black_909090 = 0x7f0a002e;
        public static final int color_black_595959 = 0x7f0a002f;
        public static final int color_35a438 = 0x7f0a0030;
        public static final int color_03930c = 0x7f0a0031;
        public static final int color_D8D8D8 = 0x7f0a0032;
        public static final int color_eb8a00 = 0x7f0a0033;
        public static final int color_c07600 = 0x7f0a0034;
        public static final int color_black_3d3d3d = 0x7f0a0035;
        public static final int color_gray_b5b5b5 = 0x7f0a0026;
        public static final int color_gray_d0d0d0 = 0x7f0a0025;
        public static final int color_gray_999999 = 0x7f0a0027;
        public static final int color_gray_878787 = 0x7f0a0028;
        public static final int color_gray_aaaaaa = 0x7f0a0029;
        public static final int color_black_515151 = 0x7f0a0038;
        public static final int color_black_555555 = 0x7f0a0037;
        public static final int color_black_666666 = 0x7f0a0036;
        public static final int color_black_fff1f1 = 0x7f0a0039;
        public static final int color_black_303035 = 0x7f0a0042;
        public static final int text_color_969696 = 0x7f0a0019;
        public static final int text_color_ff6600 = 0x7f0a001a;
        public static final int text_color_434245 = 0x7f0a001b;
        public static final int body_bg_1 = 0x7f0a0013;
        public static final int cat1_bg = 0x7f0a0014;
        public static final int line_divider_1 = 0x7f0a0015;
        public static final int line_divider_2 = 0x7f0a0016;
        public static final int color_c9c9c9 = 0x7f0a0017;

        public static final int body_background = 0x7f0a0018;

        public static final int color_saffron_yellow_ff6c38 = 0x7f0a0024;

        public static final int color_bg_gray_f5f5f5 = 0x7f0a001c;
        public static final int color_bg_gray_f0f0f0 = 0x7f0a001d;

        public static final int color_bg_gray_f0f5f7 = 0x7f0a001e;

        public static final int color_bg_gray_f3f5f7 = 0x7f0a001f;

        public static final int color_bg_gray_fdfdfd = 0x7f0a0020;

        public static final int color_bg_gray_ffffff = 0x7f0a0021;

        public static final int color_bg_gray_e4e4e4 = 0x7f0a0022;

        public static final int color_line_ececec = 0x7f0a0023;

        public static final int color_505050 = 0x7f0a004f;

        public static final int color_999999 = 0x7f0a004c;

        public static final int color_666666 = 0x7f0a004d;

        public static final int color_555555 = 0x7f0a004e;

        public static final int color_333333 = 0x7f0a0050;
    }
}
