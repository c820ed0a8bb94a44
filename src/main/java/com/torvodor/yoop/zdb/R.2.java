package com.torvodor.yoop.zdb;

/**
 * Resource identifier constants.
 */
public final class R {
    public static final class drawable {
        public static final int about_share_qq=0x7f020000;
        public static final int about_share_qq_zone=0x7f020001;
        public static final int about_share_weixin=0x7f020002;
        public static final int about_share_weixin_priends=0x7f020003;
        public static final int ad_vender_cover=0x7f020004;
        public static final int ad_vender_default=0x7f020005;
        public static final int appmain_subject_1=0x7f020006;
        public static final int bg_corner_top=0x7f020007;
        public static final int bg_edittext_focused=0x7f020008;
        public static final int bg_edittext_normal=0x7f020009;
        public static final int bg_head_plan_press=0x7f02000a;
        public static final int bg_item=0x7f02000b;
        public static final int bg_map_infowindow=0x7f02000c;
        public static final int bg_map_infowindow_tip=0x7f02000d;
        public static final int bg_textview_gray_conor=0x7f02000e;
        public static final int bg_textview_red=0x7f02000f;
        public static final int bg_textview_red_conor=0x7f020010;
        public static final int bitmapcache_item_bg=0x7f020011;
        public static final int body_bg_1=0x7f020012;
        public static final int body_bg_2=0x7f020013;
        public static final int body_bg_e4e4e4=0x7f020014;
        public static final int btn_bg1=0x7f020015;
        public static final int btn_bg1_nor=0x7f020016;
        public static final int btn_bg1_pre=0x7f020017;
        public static final int btn_bg2=0x7f020018;
        public static final int btn_bg2_nor=0x7f020019;
        public static final int btn_bg2_pre=0x7f02001a;
        public static final int btn_bg3=0x7f02001b;
        public static final int btn_bg3_nor=0x7f02001c;
        public static final int btn_bg3_pre=0x7f02001d;
        public static final int btn_bg4=0x7f02001e;
        public static final int btn_bg4_nor=0x7f02001f;
        public static final int btn_bg4_pre=0x7f020020;
        public static final int btn_bg5=0x7f020021;
        public static final int btn_bg5_nor=0x7f020022;
        public static final int btn_bg5_pre=0x7f020023;
        public static final int btn_tostroe=0x7f020024;
        public static final int cart_textview_border=0x7f020025;
        public static final int cheakbox_orderreturngoods=0x7f020026;
        public static final int check_box_setmsg=0x7f020027;
        public static final int check_box_show_password=0x7f020028;
        public static final int check_box_wsc_bg=0x7f020029;
        public static final int check_box_wsc_label=0x7f02002a;
        public static final int checkbox1=0x7f02002b;
        public static final int checkbox1_checked=0x7f02002c;
        public static final int checkbox1_partchecked=0x7f02002d;
        public static final int checkbox1_unchecked=0x7f02002e;
        public static final int checkbox_wsc_label_off=0x7f02002f;
        public static final int checkbox_wsc_label_on=0x7f020030;
        public static final int com_ttshrk_view_scroll_picker_background=0x7f020031;
        public static final int com_ttshrk_view_scroll_picker_bar=0x7f020032;
        public static final int continue_order=0x7f020033;
        public static final int cutting_line=0x7f020034;
        public static final int default_headview=0x7f020035;
        public static final int default_ptr_flip=0x7f020036;
        public static final int default_ptr_rotate=0x7f020037;
        public static final int delimg=0x7f020038;
        public static final int dia_input_num=0x7f020039;
        public static final int dlg_button_cancel_bg=0x7f02003a;
        public static final int dlg_button_cancel_bg1=0x7f02003b;
        public static final int dlg_button_ok_bg=0x7f02003c;
        public static final int dlg_button_ok_bg1=0x7f02003d;
        public static final int dlg_choose_bg=0x7f02003e;
        public static final int dlg_choose_button_cancel=0x7f02003f;
        public static final int dlg_choose_button_cancel1=0x7f020040;
        public static final int dlg_choose_button_ok=0x7f020041;
        public static final int dlg_choose_button_ok1=0x7f020042;
        public static final int dlg_choose_buttontext_color=0x7f020043;
        public static final int dlg_datechoose_button_cancel=0x7f020044;
        public static final int dlg_datechoose_button_cancel1=0x7f020045;
        public static final int dlg_datechoose_button_ok=0x7f020046;
        public static final int dlg_datechoose_button_ok1=0x7f020047;
        public static final int dlg_filter_btn_clear_bg=0x7f020048;
        public static final int dot_blur=0x7f020049;
        public static final int dot_focus=0x7f02004a;
        public static final int e_cbg=0x7f02004b;
        public static final int e_cbg_b=0x7f02004c;
        public static final int e_cbg_m=0x7f02004d;
        public static final int e_cbg_t=0x7f02004e;
        public static final int ed_cousor_type=0x7f02004f;
        public static final int edit_bg=0x7f020050;
        public static final int emotionstore_progresscancelbtn=0x7f020051;
        public static final int empty_photo=0x7f020052;
        public static final int errorcorrection_ico=0x7f020053;
        public static final int et_cursor=0x7f020054;
        public static final int et_normal_bg=0x7f020055;
        public static final int et_normal_bg_nor=0x7f020056;
        public static final int et_normal_bg_pre=0x7f020057;
        public static final int et_required_bg=0x7f020058;
        public static final int et_required_bg_nor=0x7f020059;
        public static final int et_required_bg_pre=0x7f02005a;
        public static final int fra_ima_pro_bg=0x7f02005b;
        public static final int fram_good_details_time_bg=0x7f02005c;
        public static final int fram_supller_coprationed=0x7f02005d;
        public static final int fram_supller_uncoprationed=0x7f02005e;
        public static final int frm_persion_selector_bg=0x7f02005f;
        public static final int frm_retrieve_password_good_pic=0x7f020060;
        public static final int frm_succeed_button_bg=0x7f020061;
        public static final int frm_succeed_iamge=0x7f020062;
        public static final int frm_succeed_image=0x7f020063;
        public static final int general_vender_more_icon=0x7f020064;
        public static final int goodssample=0x7f020065;
        public static final int grid_default_indicator_rotate=0x7f020066;
        public static final int grid_indicator_bg_bottom=0x7f020067;
        public static final int grid_indicator_bg_top=0x7f020068;
        public static final int gridview_border_gray=0x7f020069;
        public static final int gridview_border_red=0x7f02006a;
        public static final int gridview_selector=0x7f02006b;
        public static final int head_home_normal=0x7f02006c;
        public static final int head_home_press=0x7f02006d;
        public static final int head_home_selected=0x7f02006e;
        public static final int head_return_normal=0x7f02006f;
        public static final int head_return_press=0x7f020070;
        public static final int head_return_selected=0x7f020071;
        public static final int header_bg=0x7f020072;
        public static final int home_menu_01_normal=0x7f020073;
        public static final int home_menu_01_press=0x7f020074;
        public static final int home_menu_02_normal=0x7f020075;
        public static final int home_menu_02_press=0x7f020076;
        public static final int home_menu_03_normal=0x7f020077;
        public static final int home_menu_03_press=0x7f020078;
        public static final int home_menu_04_normal=0x7f020079;
        public static final int home_menu_04_press=0x7f02007a;
        public static final int home_menu_05_normal=0x7f02007b;
        public static final int home_menu_05_press=0x7f02007c;
        public static final int home_menu_06_normal=0x7f02007d;
        public static final int home_menu_06_press=0x7f02007e;
        public static final int home_menu_07_normal=0x7f02007f;
        public static final int home_menu_07_press=0x7f020080;
        public static final int home_menu_08_normal=0x7f020081;
        public static final int home_menu_08_press=0x7f020082;
        public static final int home_menu_09_normal=0x7f020083;
        public static final int home_menu_09_press=0x7f020084;
        public static final int home_menu_10_normal=0x7f020085;
        public static final int home_menu_10_press=0x7f020086;
        public static final int home_persona_item_bg=0x7f020087;
        public static final int home_persona_item_bg_a=0x7f020088;
    }
    public static final class dimen {
		/** 边距*/
		public static final int standard_padding               = 0x7f0b0000;
		/** 1/2边距*/
		public static final int half_padding                   = 0x7f0b0001;
		/** 常规高度-16*/
		public static final int high_normal_16                 = 0x7f0b0002;
		/** 常规高度-20*/
		public static final int high_normal_20                 = 0x7f0b0003;
		/** 常规高度-24*/
		public static final int high_normal_24                 = 0x7f0b0004;
		/** 常规高度-30*/
		public static final int high_normal_30                 = 0x7f0b0005;
		/** 常规高度-40*/
		public static final int high_normal_40                 = 0x7f0b0006;
		/** 常规高度-42*/
		public static final int high_normal_42                 = 0x7f0b0007;
		/** 常规高度-45*/
		public static final int high_normal_45                 = 0x7f0b0008;
		/** 常规高度-48*/
		public static final int high_normal_48                 = 0x7f0b0009;
		/** 常规高度*/
		public static final int high_normal                    = 0x7f0b000a;
		/** 常规高度-110*/
		public static final int high_normal_110                = 0x7f0b000b;
		/** 常规高度-109*/
		public static final int high_normal_109                = 0x7f0b000c;
		/** 常规高度-81*/
		public static final int high_normal_81                 = 0x7f0b000e;
		/** 常规高度-83*/
		public static final int high_normal_83                 = 0x7f0b000d;
		/** 常规高度-84*/
		public static final int high_normal_84                 = 0x7f0b001d;
		/** 常规高度-100*/
		public static final int high_normal_100                = 0x7f0b001b;
		/** 常规高度-150*/
		public static final int high_normal_150                = 0x7f0b001c;
		/** 常规高度-57*/
		public static final int high_normal_57                 = 0x7f0b0019;
		/** 常规高度-59*/
		public static final int high_normal_59                 = 0x7f0b0018;
		/** 常规高度-65*/
		public static final int high_normal_65                 = 0x7f0b0017;
		/** 常规高度-69*/
		public static final int high_normal_69                 = 0x7f0b0016;
		/** 常规高度-70*/
		public static final int high_normal_70                 = 0x7f0b0014;
		/** 常规高度-73*/
		public static final int high_normal_73                 = 0x7f0b0015;
		/** 常规高度-75*/
		public static final int high_normal_75                 = 0x7f0b0013;
		/** 常规高度-76*/
		public static final int high_normal_76                 = 0x7f0b0012;
		/** 常规高度-78*/
		public static final int high_normal_78                 = 0x7f0b0011;
		/** 常规高度-79*/
		public static final int high_normal_79                 = 0x7f0b0010;
		/** 常规高度-80*/
		public static final int high_normal_80                 = 0x7f0b000f;
		/** 常规高度-180*/
		public static final int high_large_180                 = 0x7f0b001a;

		/** 常规宽度*/
		public static final int width_larger                   = 0x7f0b0020;
		/** 常规宽度-160*/
		public static final int width_larger_160               = 0x7f0b001e;
		/** 常规宽度-115*/
		public static final int width_larger_115               = 0x7f0b001f;
		/** 常规宽度-99*/
		public static final int width_larger_99                = 0x7f0b0021;
		/** 常规宽度-60*/
		public static final int width_normal_60                = 0x7f0b0026;
		/** 常规宽度-75*/
		public static final int width_normal_75                = 0x7f0b0025;
		/** 常规宽度-78*/
		public static final int width_normal_78                = 0x7f0b0024;
		/** 常规宽度-80*/
		public static final int width_normal_80                = 0x7f0b0023;
		/** 常规宽度-90*/
		public static final int width_normal_90                = 0x7f0b0022;
		/** 常规宽度*/
		public static final int width_normal                   = 0x7f0b0027;
		/** 常规宽度-55*/
		public static final int width_normal_55                = 0x7f0b0028;
		/** 常规宽度-59*/
		public static final int width_normal_59                = 0x7f0b0029;
		/** 常规宽度-40*/
		public static final int width_normal_40                = 0x7f0b002b;
		/** 常规宽度-35*/
		public static final int width_normal_35                = 0x7f0b002c;
		/** 常规宽度-44*/
		public static final int width_normal_44                = 0x7f0b002a;

		/** 最大号字体字号*/
		public static final int font_size_larger               = 0x7f0b0031;
		/** 最大号字体字号*/
		public static final int font_size_larger_27            = 0x7f0b002d;
		/** 最大号字体字号*/
		public static final int font_size_larger_26            = 0x7f0b002e;
		/** 最大号字体字号*/
		public static final int font_size_larger_24            = 0x7f0b002f;
		/** 最大号字体字号*/
		public static final int font_size_larger_23            = 0x7f0b0030;
		/** 大号字体字号*/
		public static final int font_size_large                = 0x7f0b0033;
		/** 大号字体字号*/
		public static final int font_size_large_20             = 0x7f0b0032;
		/** 大号字体字号*/
		public static final int font_size_large_19             = 0x7f0b0035;
		/** 大号字体字号*/
		public static final int font_size_large_18             = 0x7f0b0034;
		/** 大号字体字号*/
		public static final int font_size_large_17             = 0x7f0b0036;
		/** 常规字体字号*/
		public static final int font_size_normal               = 0x7f0b0037;
		/** 常规字体字号*/
		public static final int font_size_normaler             = 0x7f0b0039;
		/** 常规字体字号*/
		public static final int font_size_normal_15            = 0x7f0b0038;
		/** 常规字体字号*/
		public static final int font_size_normal_14            = 0x7f0b003a;
		/** 常规字体字号*/
		public static final int font_size_normal_13            = 0x7f0b003b;
		/** 小号字体字号*/
		public static final int font_size_small                = 0x7f0b003c;
		/** 最小号字体字号*/
		public static final int font_size_smaller              = 0x7f0b003d;

		/** 最大号方角*/
		public static final int frame_larger                   = 0x7f0b0065;
		/** 最大号方角*/
		public static final int frame_larger_154               = 0x7f0b0077;
		/** 最大号方角*/
		public static final int frame_larger_16                = 0x7f0b006a;
		/** 最大号方角*/
		public static final int frame_larger_15                = 0x7f0b0069;
		/** 最大号方角*/
		public static final int frame_larger_14                = 0x7f0b0068;
		/** 最大号方角*/
		public static final int frame_larger_13                = 0x7f0b0067;
		/** 最大号方角*/
		public static final int frame_larger_12                = 0x7f0b0066;
		/** 最大号方角*/
		public static final int frame_larger_10                = 0x7f0b0076;
		/** 最大号方角*/
		public static final int frame_larger_100               = 0x7f0b0075;
		/** 最大号方角*/
		public static final int frame_larger_18                = 0x7f0b006b;
		/** 最大号方角*/
		public static final int frame_larger_36                = 0x7f0b006c;
		/** 最大号方角*/
		public static final int frame_larger_33                = 0x7f0b006d;
		/** 最大号方角*/
		public static final int frame_larger_30                = 0x7f0b006e;
		/** 最大号方角*/
		public static final int frame_larger_38                = 0x7f0b006f;
		/** 最大号方角*/
		public static final int frame_larger_45                = 0x7f0b0070;
		/** 最大号方角*/
		public static final int frame_larger_60                = 0x7f0b0071;
		/** 最大号方角*/
		public static final int frame_larger_21                = 0x7f0b0072;
		/** 最大号方角*/
		public static final int frame_larger_20                = 0x7f0b0073;
		/** 最大号方角*/
		public static final int frame_larger_24                = 0x7f0b0074;
		/** 常用方角*/
		public static final int frame_normal                   = 0x7f0b0064;
		/** 小号方角*/
		public static final int frame_small                    = 0x7f0b0063;
		/** 小号方角*/
		public static final int frame_small_4                  = 0x7f0b0062;
		/** 底部方角*/
		public static final int frame_bottom_larger            = 0x7f0b0061;
		/** 顶部方角*/
		public static final int frame_top_larger               = 0x7f0b005f;
		/** 常用顶部方角*/
		public static final int frame_top_normal               = 0x7f0b0060;
		/** 右部方角*/
		public static final int frame_right_larger             = 0x7f0b005d;
		/** 右部方角*/
		public static final int frame_right_normal             = 0x7f0b005e;
		/** 左部方角*/
		public static final int frame_left_larger              = 0x7f0b005c;

		/** 底部空闲*/
		public static final int gap_bottom_larger              = 0x7f0b0043;
		/** 左部空闲*/
		public static final int gap_left_larger                = 0x7f0b003e;
		/** 左部空闲*/
		public static final int gap_left_normal                = 0x7f0b003f;
		/** 右部空闲*/
		public static final int gap_right_larger               = 0x7f0b0040;
		/** 顶部空闲*/
		public static final int gap_top_larger                 = 0x7f0b0041;
		/** 顶部空闲*/
		public static final int gap_top_normal                 = 0x7f0b0042;
		public static final int gap_normal_40                  = 0x7f0b0044;
		public static final int gap_normal_35                  = 0x7f0b0045;
		public static final int gap_normal_33                  = 0x7f0b0046;
		public static final int gap_normal_26                  = 0x7f0b0047;
		public static final int gap_normal_24                  = 0x7f0b0048;
		public static final int gap_normal_20                  = 0x7f0b0049;
		public static final int gap_normal_18                  = 0x7f0b004a;
		public static final int gap_normal_16                  = 0x7f0b004b;
		public static final int gap_normal_15                  = 0x7f0b004c;
		public static final int gap_normal_13                  = 0x7f0b004d;
		public static final int gap_normal_12                  = 0x7f0b004e;
		public static final int gap_normal_11                  = 0x7f0b004f;
		public static final int gap_normal_8                   = 0x7f0b0050;
		public static final int gap_left_smaller               = 0x7f0b0051;
		public static final int gap_right_smaller              = 0x7f0b0052;
		public static final int gap_bottom_smaller             = 0x7f0b0054;
		public static final int gap_top_smaller                = 0x7f0b0053;
		public static final int gap_small_3                    = 0x7f0b0055;
		public static final int gap_small_5                    = 0x7f0b0056;
		public static final int gap_smaller_4                  = 0x7f0b0057;
		public static final int gap_smaller_6                  = 0x7f0b0058;
		public static final int gap_smaller_8                  = 0x7f0b0059;
		public static final int gap_smaller_9                  = 0x7f0b005a;
		public static final int gap_small_10                   = 0x7f0b005b;

		/** -复选框静态宽度（小）*/
		public static final int chb_small                      = 0x7f0b0078;
		/** -复选框静态宽度（中等）*/
		public static final int chb_normal                     = 0x7f0b0079;
		/** -复选框静态宽度（大）*/
		public static final int chb_large                      = 0x7f0b007a;
		/** -手机商城 商品分类 商品图片宽度*/
		public static final int cat_img_w                      = 0x7f0b007b;
		/** -手机商城 商品分类 商品图片高度*/
		public static final int cat_img_h                      = 0x7f0b007c;
		/** -手机商城 商品主分类按钮宽度*/
		public static final int main_type_h                    = 0x7f0b007f;
		/** -手机商城 商品主分类按钮高度*/
		public static final int main_type_h1                   = 0x7f0b0080;
		/** -手机商城 商家名称 商家图片宽度*/
		public static final int suplier_img_w                  = 0x7f0b007d;
		/** -手机商城 商家名称 商家图片高度*/
		public static final int suplier_img_h                  = 0x7f0b007e;
		/** -手机商城 广告 查看商家详情 高度*/
		public static final int Ad_image_height                = 0x7f0b0081;
		// 用于零售商品的表格控件的列字段定义
		// 行宽度
		/** -零售商品展示表格*/
		public static final int table_row_w                    = 0x7f0b0086;
		// 小字段列宽度
		/** -零售商品展示表格*/
		public static final int table_row_w_samll              = 0x7f0b0087;
		// 大段字段列宽度
		/** -零售商品展示表格*/
		public static final int table_row_w_lenth              = 0x7f0b0088;
		// 进货数量字段列宽度
		/** -零售商品展示表格*/
		public static final int table_goods_num                = 0x7f0b0089;
		// ET字段宽度
		/** -零售商品展示表格*/
		public static final int table_et_w_60                  = 0x7f0b0082;
		// 商品内容行高
		/** -零售商品展示表格*/
		public static final int table_h                        = 0x7f0b0084;
		// 商品标题行高
		/** -零售商品展示表格*/
		public static final int table_h_title                  = 0x7f0b0083;
		// 商品名称宽度
		/** -零售商品展示表格*/
		public static final int table_name_w                   = 0x7f0b0085;

		// 统一字号
		public static final int text_size_45                   = 0x7f0b008a;
		public static final int text_size_44                   = 0x7f0b008b;
		public static final int text_size_43                   = 0x7f0b008c;
		public static final int text_size_42                   = 0x7f0b008d;
		public static final int text_size_41                   = 0x7f0b008e;
		public static final int text_size_40                   = 0x7f0b008f;
		public static final int text_size_39                   = 0x7f0b0090;
		public static final int text_size_38                   = 0x7f0b0091;
		public static final int text_size_37                   = 0x7f0b0092;
		public static final int text_size_36                   = 0x7f0b0093;
		public static final int text_size_35                   = 0x7f0b0094;
		public static final int text_size_34                   = 0x7f0b0095;
		public static final int text_size_33                   = 0x7f0b0096;
		public static final int text_size_32                   = 0x7f0b0097;
		public static final int text_size_31                   = 0x7f0b0098;
		public static final int text_size_30                   = 0x7f0b0099;
		public static final int text_size_29                   = 0x7f0b009a;
		public static final int text_size_28                   = 0x7f0b009b;
		public static final int text_size_27                   = 0x7f0b009c;
		public static final int text_size_26                   = 0x7f0b009d;
		public static final int text_size_25                   = 0x7f0b009e;
		public static final int text_size_24                   = 0x7f0b009f;
		public static final int text_size_23                   = 0x7f0b00a0;
		public static final int text_size_22                   = 0x7f0b00a1;
		public static final int text_size_21                   = 0x7f0b00a2;
		public static final int text_size_20                   = 0x7f0b00a3;
		public static final int text_size_19                   = 0x7f0b00a4;
		public static final int text_size_18                   = 0x7f0b00a5;
		public static final int text_size_17                   = 0x7f0b00a6;
		public static final int text_size_16                   = 0x7f0b00a7;
		public static final int text_size_15                   = 0x7f0b00a8;
		public static final int text_size_14                   = 0x7f0b00a9;
		public static final int text_size_13                   = 0x7f0b00aa;
		public static final int text_size_12                   = 0x7f0b00ab;
		public static final int text_size_11                   = 0x7f0b00ac;
		public static final int text_size_10                   = 0x7f0b00ad;
		public static final int text_size_9                    = 0x7f0b00ae;
		public static final int text_size_8                    = 0x7f0b00af;
		public static final int text_size_7                    = 0x7f0b00b0;
		/** -间距*/
		public static final int space_100                      = 0x7f0b00c9;
		/** -间距*/
		public static final int space_95                       = 0x7f0b00ca;
		/** -间距*/
		public static final int space_92                       = 0x7f0b00cc;
		/** -间距*/
		public static final int space_90                       = 0x7f0b00cb;
		/** -间距*/
		public static final int space_89                       = 0x7f0b00cd;
		/** -间距*/
		public static final int space_88                       = 0x7f0b00ce;
		/** -间距*/
		public static final int space_85                       = 0x7f0b00cf;
		/** -间距*/
		public static final int space_83                       = 0x7f0b00d0;
		/** -间距*/
		public static final int space_82                       = 0x7f0b00d1;
		/** -间距*/
		public static final int space_81                       = 0x7f0b00d2;
		/** -间距*/
		public static final int space_80                       = 0x7f0b00d3;
		/** -间距*/
		public static final int space_79                       = 0x7f0b00d8;
		/** -间距*/
		public static final int space_76                       = 0x7f0b00d7;
		/** -间距*/
		public static final int space_74                       = 0x7f0b00d4;
		/** -间距*/
		public static final int space_72                       = 0x7f0b00d5;
		/** -间距*/
		public static final int space_70                       = 0x7f0b00d6;
		/** -间距*/
		public static final int space_67                       = 0x7f0b00d9;
		/** -间距*/
		public static final int space_65                       = 0x7f0b00da;
		/** -间距*/
		public static final int space_62                       = 0x7f0b00db;
		/** -间距*/
		public static final int space_60                       = 0x7f0b00dc;
		/** -间距*/
		public static final int space_59                       = 0x7f0b00dd;
		/** -间距*/
		public static final int space_58                       = 0x7f0b00de;
		/** -间距*/
		public static final int space_57                       = 0x7f0b00df;
		/** -间距*/
		public static final int space_56                       = 0x7f0b00e0;
		/** -间距*/
		public static final int space_55                       = 0x7f0b00e1;
		/** -间距*/
		public static final int space_54                       = 0x7f0b00e2;
		/** -间距*/
		public static final int space_53                       = 0x7f0b00e3;
		/** -间距*/
		public static final int space_52                       = 0x7f0b00e4;
		/** -间距*/
		public static final int space_51                       = 0x7f0b00e5;
		/** -间距*/
		public static final int space_50                       = 0x7f0b00e6;
		/** -间距*/
		public static final int space_49                       = 0x7f0b00e7;
		/** -间距*/
		public static final int space_48                       = 0x7f0b00e8;
		/** -间距*/
		public static final int space_47                       = 0x7f0b00e9;
		/** -间距*/
		public static final int space_46                       = 0x7f0b00ea;
		/** -间距*/
		public static final int space_45                       = 0x7f0b00eb;
		/** -间距*/
		public static final int space_44                       = 0x7f0b00ec;
		/** -间距*/
		public static final int space_43                       = 0x7f0b00ed;
		/** -间距*/
		public static final int space_42                       = 0x7f0b00ee;
		/** -间距*/
		public static final int space_41                       = 0x7f0b00ef;
		/** -间距*/
		public static final int space_40                       = 0x7f0b00f0;
		/** -间距*/
		public static final int space_39                       = 0x7f0b00f1;
		/** -间距*/
		public static final int space_38                       = 0x7f0b00f2;
		/** -间距*/
		public static final int space_37                       = 0x7f0b00f3;
		/** -间距*/
		public static final int space_36                       = 0x7f0b00f4;
		/** -间距*/
		public static final int space_35                       = 0x7f0b00f5;
		/** -间距*/
		public static final int space_34                       = 0x7f0b00f6;
		/** -间距*/
		public static final int space_33                       = 0x7f0b00f7;
		/** -间距*/
		public static final int space_32                       = 0x7f0b00f8;
		/** -间距*/
		public static final int space_30                       = 0x7f0b00f9;
		/** -间距*/
		public static final int space_29                       = 0x7f0b00fa;
		/** -间距*/
		public static final int space_28                       = 0x7f0b00fb;
		/** -间距*/
		public static final int space_27                       = 0x7f0b00fc;
		/** -间距*/
		public static final int space_26                       = 0x7f0b00fd;
		/** -间距*/
		public static final int space_25                       = 0x7f0b00fe;
		/** -间距*/
		public static final int space_24                       = 0x7f0b00ff;
		/** -间距*/
		public static final int space_23                       = 0x7f0b0100;
		/** -间距*/
		public static final int space_22                       = 0x7f0b0101;
		/** -间距*/
		public static final int space_21                       = 0x7f0b0102;
		/** -间距*/
		public static final int space_20                       = 0x7f0b0103;
		/** -间距*/
		public static final int space_19                       = 0x7f0b0104;
		/** -间距*/
		public static final int space_18                       = 0x7f0b0105;
		/** -间距*/
		public static final int space_17                       = 0x7f0b0106;
		/** -间距*/
		public static final int space_16                       = 0x7f0b0107;
		/** -间距*/
		public static final int space_15                       = 0x7f0b0108;
		/** -间距*/
		public static final int space_14                       = 0x7f0b0109;
		/** -间距*/
		public static final int space_13                       = 0x7f0b010a;
		/** -间距*/
		public static final int space_12                       = 0x7f0b010b;
		/** -间距*/
		public static final int space_11                       = 0x7f0b010c;
		/** -间距*/
		public static final int space_10                       = 0x7f0b010d;
		/** -间距*/
		public static final int space_9                        = 0x7f0b010e;
		/** -间距*/
		public static final int space_8                        = 0x7f0b010f;
		/** -间距*/
		public static final int space_7                        = 0x7f0b0110;
		/** -间距*/
		public static final int space_6                        = 0x7f0b0111;
		/** -间距*/
		public static final int space_5                        = 0x7f0b0112;
		/** -间距*/
		public static final int space_4                        = 0x7f0b0113;
		/** -间距*/
		public static final int space_3                        = 0x7f0b0114;
		/** -间距*/
		public static final int space_2                        = 0x7f0b0115;
		/** -间距*/
		public static final int space_1                        = 0x7f0b0116;
		/** -间距*/
		public static final int space_600                      = 0x7f0b00b1;
		/** -间距*/
		public static final int space_450                      = 0x7f0b00b2;
		/** -间距*/
		public static final int space_411                      = 0x7f0b00b3;
		/** -间距*/
		public static final int space_380                      = 0x7f0b00b4;
		/** -间距*/
		public static final int space_320                      = 0x7f0b00b6;
		/** -间距*/
		public static final int space_300                      = 0x7f0b00b5;
		/** -间距*/
		public static final int space_275                      = 0x7f0b00b7;
		/** -间距*/
		public static final int space_260                      = 0x7f0b00b8;
		/** -间距*/
		public static final int space_200                      = 0x7f0b00b9;
		/** -间距*/
		public static final int space_180                      = 0x7f0b00be;
		/** -间距*/
		public static final int space_175                      = 0x7f0b00ba;
		/** -间距*/
		public static final int space_170                      = 0x7f0b00bb;
		/** -间距*/
		public static final int space_165                      = 0x7f0b00bc;
		/** -间距*/
		public static final int space_160                      = 0x7f0b00bd;
		/** -间距*/
		public static final int space_151                      = 0x7f0b00bf;
		/** -间距*/
		public static final int space_150                      = 0x7f0b00c0;
		/** -间距*/
		public static final int space_145                      = 0x7f0b00c1;
		/** -间距*/
		public static final int space_140                      = 0x7f0b00c2;
		/** -间距*/
		public static final int space_132                      = 0x7f0b00c3;
		/** -间距*/
		public static final int space_130                      = 0x7f0b00c4;
		/** -间距*/
		public static final int space_122                      = 0x7f0b00c6;
		/** -间距*/
		public static final int space_115                      = 0x7f0b00c5;
		/** -间距*/
		public static final int space_113                      = 0x7f0b00c7;
		/** -间距*/
		public static final int space_108                      = 0x7f0b00c8;

		/** 头部和底部padding */
		public static final int header_footer_top_bottom_padding = 0x7f0b0128;
		/** 头部和底部左右padding */
		public static final int header_footer_left_right_padding = 0x7f0b0127;
		/** frame padding 内部padding 即 straight与top 、bottom之间的间距*/
		public static final int header_footer_internal_padding = 0x7f0b0129;

		//指示板参数
		public static final int indicator_right_padding = 0x7f0b0124;
		public static final int indicator_corner_radius = 0x7f0b0125;
		public static final int indicator_internal_padding = 0x7f0b0126;

		//线段宽度
		public static final int line_width_large = 0x7f0b0121;
		public static final int line_width_normal = 0x7f0b0122;
		public static final int line_width_small = 0x7f0b0123;

		//marginxx
		public static final int margin_larger = 0x7f0b0117;
		public static final int margin_large = 0x7f0b0118;
		public static final int margin_normal = 0x7f0b0119;
		public static final int margin_small = 0x7f0b011a;
		public static final int margin_smaller = 0x7f0b011b;
		//paddingxx
		public static final int padding_larger = 0x7f0b011c;
		public static final int padding_large = 0x7f0b011d;
		public static final int padding_normal = 0x7f0b011e;
		public static final int padding_small = 0x7f0b011f;
		public static final int padding_smaller = 0x7f0b0120;
		// 图片浏览 view pager 间隔
		public static final int pciture_view_pager_margin = 0x7f0b012a;
		// 图片浏览 actionbar button 间隔
		public static final int picture_action_bar_button_margin = 0x7f0b012b;
		// 图片浏览 actionbar 高度
		public static final int picture_action_bar_height = 0x7f0b012c;

		/** 重试 */
		public static final int picture_reload_text_size = 0x7f0b012d;
		//相册列表 title字号
		public static final int picture_album_title_text_size = 0x7f0b012e;
		//图片数 字号
		public static final int picture_count_text_size = 0x7f0b012f;
		//图片浏览指示字号
		public static final int picture_action_bar_page_index_text_size = 0x7f0b0136;


		// 相册各种间隔
		public static final int picture_album_view_margin = 0x7f0b0130;
		public static final int picture_album_view_margin_bottom = 0x7f0b0131;
		public static final int picture_album_text_margin = 0x7f0b0132;
		public static final int picture_album_column_margin = 0x7f0b0133;
		public static final int picture_album_top_margin = 0x7f0b0134;
		public static final int picture_album_item_title_height = 0x7f0b0135;

		// 图片加载指示 top 间隔
		public static final int picture_loading_text_top_margin = 0x7f0b0138;
		public static final int picture_user_guide_margin = 0x7f0b0137;
		// 下拉刷新各种 字号间隔
		public static final int picture_pull_to_refresh_loading_text_size = 0x7f0b0139;
		public static final int picture_pull_to_refresh_last_update_time_text_size = 0x7f0b013a;
		public static final int picture_pull_to_refresh_last_update_time_top_margin = 0x7f0b013b;
		public static final int picture_pull_to_refresh_footer_height = 0x7f0b013c;
    }
}
