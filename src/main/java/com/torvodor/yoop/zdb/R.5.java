package com.torvodor.yoop.zdb;

public final class R {
	public static final class menu {
    public static final int scan_capture=0x7f0d0000;
    public static final int scan_encode=0x7f0d0001;
    public static final int scan_history=0x7f0d0002;
	}
	public static final class raw {
    public static final int message=0x7f060000;
    public static final int scan_beep=0x7f060001;
	}
	public static final class string {
    public static final int action_settings=0x7f070080;
    public static final int add_to_shopcar=0x7f07008e;
    public static final int app_name=0x7f070082;
    public static final int app_picker_name=0x7f070008;
    public static final int app_tip=0x7f070099;
    public static final int bookmark_picker_name=0x7f070009;
    public static final int button_add_calendar=0x7f07000a;
    public static final int button_add_contact=0x7f07000b;
    public static final int button_back=0x7f07000c;
    public static final int button_book_search=0x7f07000d;
    public static final int button_cancel=0x7f07000e;
    public static final int button_custom_product_search=0x7f07000f;
    public static final int button_dial=0x7f070010;
    public static final int button_done=0x7f070011;
    public static final int button_email=0x7f070012;
    public static final int button_get_directions=0x7f070013;
    public static final int button_google_shopper=0x7f070014;
    public static final int button_mms=0x7f070015;
    public static final int button_ok=0x7f070016;
    public static final int button_open_browser=0x7f070017;
    public static final int button_product_search=0x7f070018;
    public static final int button_search_book_contents=0x7f070019;
    public static final int button_share_app=0x7f07001a;
    public static final int button_share_bookmark=0x7f07001b;
    public static final int button_share_by_email=0x7f07001c;
    public static final int button_share_by_sms=0x7f07001d;
    public static final int button_share_clipboard=0x7f07001e;
    public static final int button_share_contact=0x7f07001f;
    public static final int button_show_map=0x7f070020;
    public static final int button_sms=0x7f070021;
    public static final int button_web_search=0x7f070022;
    public static final int button_wifi=0x7f070023;
    public static final int clear_all_msg_success=0x7f070092;
    public static final int contents_contact=0x7f070024;
    public static final int contents_email=0x7f070025;
    public static final int contents_location=0x7f070026;
    public static final int contents_phone=0x7f070027;
    public static final int contents_sms=0x7f070028;
    public static final int contents_text=0x7f070029;
    public static final int discounts=0x7f07008d;
    public static final int filter_dialog_title=0x7f070093;
    public static final int forget_psd=0x7f070090;
    public static final int fram_msg_center_title=0x7f070094;
    public static final int getting_prepayid=0x7f070098;
    public static final int grid_norecord=0x7f07008a;
    public static final int hello_world=0x7f070001;
    public static final int history_clear_one_history_text=0x7f07002a;
    public static final int history_clear_text=0x7f07002b;
    public static final int history_email_title=0x7f07002c;
    public static final int history_empty=0x7f07002d;
    public static final int history_empty_detail=0x7f07002e;
    public static final int history_send=0x7f07002f;
    public static final int history_title=0x7f070030;
    public static final int menu_encode_mecard=0x7f070031;
    public static final int menu_encode_vcard=0x7f070032;
    public static final int menu_help=0x7f070033;
    public static final int menu_history=0x7f070034;
    public static final int menu_settings=0x7f070035;
    public static final int menu_share=0x7f070036;
    public static final int msg_bulk_mode_scanned=0x7f070037;
    public static final int msg_camera_framework_bug=0x7f070038;
    public static final int msg_default_format=0x7f070039;
    public static final int msg_default_meta=0x7f07003a;
    public static final int msg_default_mms_subject=0x7f07003b;
    public static final int msg_default_status=0x7f07003c;
    public static final int msg_default_time=0x7f07003d;
    public static final int msg_default_type=0x7f07003e;
    public static final int msg_encode_contents_failed=0x7f07003f;
    public static final int msg_google_books=0x7f070040;
    public static final int msg_google_product=0x7f070041;
    public static final int msg_google_shopper_missing=0x7f070042;
    public static final int msg_install_google_shopper=0x7f070043;
    public static final int msg_intent_failed=0x7f070044;
    public static final int msg_redirect=0x7f070045;
    public static final int msg_sbc_book_not_searchable=0x7f070046;
    public static final int msg_sbc_failed=0x7f070047;
    public static final int msg_sbc_no_page_returned=0x7f070048;
    public static final int msg_sbc_page=0x7f070049;
    public static final int msg_sbc_results=0x7f07004a;
    public static final int msg_sbc_searching_book=0x7f07004b;
    public static final int msg_sbc_snippet_unavailable=0x7f07004c;
    public static final int msg_sbc_unknown_page=0x7f07004d;
    public static final int msg_share_explanation=0x7f07004e;
    public static final int msg_share_subject_line=0x7f07004f;
    public static final int msg_share_text=0x7f070050;
    public static final int msg_sure=0x7f070051;
    public static final int msg_unmount_usb=0x7f070052;
    public static final int preferences_actions_title=0x7f070053;
    public static final int preferences_auto_focus_title=0x7f070054;
    public static final int preferences_bulk_mode_summary=0x7f070055;
    public static final int preferences_bulk_mode_title=0x7f070056;
    public static final int preferences_copy_to_clipboard_title=0x7f070057;
    public static final int preferences_custom_product_search_summary=0x7f070058;
    public static final int preferences_custom_product_search_title=0x7f070059;
    public static final int preferences_decode_1D_title=0x7f07005a;
    public static final int preferences_decode_Data_Matrix_title=0x7f07005b;
    public static final int preferences_decode_QR_title=0x7f07005c;
    public static final int preferences_device_bug_workarounds_title=0x7f07005d;
    public static final int preferences_disable_continuous_focus_summary=0x7f07005e;
    public static final int preferences_disable_continuous_focus_title=0x7f07005f;
    public static final int preferences_disable_exposure_title=0x7f070060;
    public static final int preferences_front_light_summary=0x7f070061;
    public static final int preferences_front_light_title=0x7f070062;
    public static final int preferences_general_title=0x7f070063;
    public static final int preferences_name=0x7f070064;
    public static final int preferences_play_beep_title=0x7f070065;
    public static final int preferences_remember_duplicates_summary=0x7f070066;
    public static final int preferences_remember_duplicates_title=0x7f070067;
    public static final int preferences_result_title=0x7f070068;
    public static final int preferences_scanning_title=0x7f070069;
    public static final int preferences_search_country=0x7f07006a;
    public static final int preferences_supplemental_summary=0x7f07006b;
    public static final int preferences_supplemental_title=0x7f07006c;
    public static final int preferences_try_bsplus=0x7f07006d;
    public static final int preferences_try_bsplus_summary=0x7f07006e;
    public static final int preferences_vibrate_title=0x7f07006f;
    public static final int pull_to_refresh_from_bottom_pull_label=0x7f070005;
    public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f070007;
    public static final int pull_to_refresh_from_bottom_release_label=0x7f070006;
    public static final int pull_to_refresh_pull_label=0x7f070002;
    public static final int pull_to_refresh_refreshing_label=0x7f070004;
    public static final int pull_to_refresh_release_label=0x7f070003;
    public static final int registe=0x7f070091;
    public static final int result_address_book=0x7f070070;
    public static final int result_calendar=0x7f070071;
    public static final int result_email_address=0x7f070072;
    public static final int result_geo=0x7f070073;
    public static final int result_isbn=0x7f070074;
    public static final int result_product=0x7f070075;
    public static final int result_sms=0x7f070076;
    public static final int result_tel=0x7f070077;
    public static final int result_text=0x7f070078;
    public static final int result_uri=0x7f070079;
    public static final int result_wifi=0x7f07007a;
    public static final int sbc_name=0x7f07007b;
    public static final int share_name=0x7f07007c;
    public static final int wifi_changing_network=0x7f07007d;
    public static final int wifi_ssid_label=0x7f07007e;
    public static final int wifi_type_label=0x7f07007f;
    public static final int title_activity_qrcode_message=0x7f07009a;
    public static final int title_activity_set_company_key=0x7f07008c;
    public static final int title_activity_set_message=0x7f07008b;
    public static final int title_activity_zdb_web_pay=0x7f070000;
    public static final int btm_item_general=0x7f070087;
    public static final int btm_item_message=0x7f070083;
    public static final int btm_item_order=0x7f070084;
    public static final int btm_item_personal=0x7f070086;
    public static final int btm_item_quickorder=0x7f070085;
    public static final int s_vender=0x7f070088;
    public static final int waitingLinkServer=0x7f070081;
    public static final int web_server=0x7f070089;
    public static final int tv_shopcar=0x7f07008f;
    public static final int zdb=0x7f070097;
    public static final int serviceQQ_ydxl=0x7f070095;
    public static final int serviceQQ_zdb=0x7f070096;
    public static final int wsc_notice_one=0x7f07009b;
    public static final int wsc_notice_two=0x7f07009c;
	}
	public static final class style {
    public static final int DialogFilter=0x7f080000;
    public static final int ResultButton=0x7f080001;
    public static final int ShareButton=0x7f080002;
    public static final int checkbox1=0x7f080003;
    public static final int Transparent=0x7f080004;
    public static final int DialogListView=0x7f080005;
    public static final int DialogHalfCenter=0x7f080006;
    public static final int FullHeightDialog=0x7f080007;
    public static final int parent_four=0x7f080008;
    public static final int headIconCommonStyle=0x7f080009;
    public static final int header_title=0x7f08000a;
    public static final int header_title_num=0x7f08000b;
    public static final int cffffff14=0x7f08000c;
    public static final int cffffff16=0x7f08000d;
    public static final int cffffff20=0x7f08000e;
    public static final int c00000023=0x7f08000f;
    public static final int c33333324=0x7f080010;
    public static final int c33333320=0x7f080011;
    public static final int c33333318=0x7f080012;
    public static final int c33333314=0x7f080013;
    public static final int c66666618=0x7f080014;
    public static final int c66666616=0x7f080015;
    public static final int c66666614=0x7f080016;
    public static final int c66666610=0x7f080017;
    public static final int c55555515=0x7f080018;
    public static final int caaaaaa15=0x7f080019;
    public static final int cff6c3824=0x7f08001a;
    public static final int margin_lift_right_8dp=0x7f08001b;
    public static final int margin_Top10_lift_right_8dp=0x7f08001c;
    public static final int home_persona_item_style=0x7f08001d;
    public static final int margin_Top12_lift_right_8dp=0x7f08001e;
    public static final int dot_style=0x7f08001f;
    public static final int NavPage=0x7f080020;
	}
	public static final class styleable {
		/**
		 *自定义按钮的属性  img_left,txt_left,txt_left_size,txt_left_color,txt_mid,txt_mid_size,txt_mid_color,img_right,txt_right,txt_right_size,txt_right_color     
		 */
    public static final int[] GeneralButtonAttr={
		0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
		0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
		0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e
    };
    public static final int GeneralButtonAttr_img_left=0;
    public static final int GeneralButtonAttr_img_right=7;
    public static final int GeneralButtonAttr_lyt_type=11;
    public static final int GeneralButtonAttr_txt_left=1;
    public static final int GeneralButtonAttr_txt_left_color=3;
    public static final int GeneralButtonAttr_txt_left_size=2;
    public static final int GeneralButtonAttr_txt_mid=4;
    public static final int GeneralButtonAttr_txt_mid_color=6;
    public static final int GeneralButtonAttr_txt_mid_size=5;
    public static final int GeneralButtonAttr_txt_right=8;
    public static final int GeneralButtonAttr_txt_right_color=10;
    public static final int GeneralButtonAttr_txt_right_size=9;
		/**
		 *自定义下拉刷新控件样式配置
		 */
    public static final int[] PullToRefresh={
		0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019,
		0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
		0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021,
		0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025,
		0x7f010026, 0x7f010027, 0x7f010028
    };
    public static final int PullToRefresh_ptrAdapterViewBackground=16;
    public static final int PullToRefresh_ptrAnimationStyle=12;
    public static final int PullToRefresh_ptrDrawable=6;
    public static final int PullToRefresh_ptrDrawableBottom=18;
    public static final int PullToRefresh_ptrDrawableEnd=8;
    public static final int PullToRefresh_ptrDrawableStart=7;
    public static final int PullToRefresh_ptrDrawableTop=17;
    public static final int PullToRefresh_ptrHeaderBackground=1;
    public static final int PullToRefresh_ptrHeaderSubTextColor=3;
    public static final int PullToRefresh_ptrHeaderTextAppearance=10;
    public static final int PullToRefresh_ptrHeaderTextColor=2;
    public static final int PullToRefresh_ptrListViewExtrasEnabled=14;
    public static final int PullToRefresh_ptrMode=4;
    public static final int PullToRefresh_ptrOverScroll=9;
    public static final int PullToRefresh_ptrRefreshableViewBackground=0;
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
    public static final int PullToRefresh_ptrShowIndicator=5;
    public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;
		/**
		 *自定义文本编辑栏控件样式配置      editbartitle   editbarvalue   editbgType
		 */
    public static final int[] TextEditBar={
		0x7f010000, 0x7f010001, 0x7f010002
    };
    public static final int TextEditBar_editbartitle=0;
    public static final int TextEditBar_editbarvalue=1;
    public static final int TextEditBar_editbgType=2;
		/**
		 *自定义控件样式配置   fieldName   displayAttr   valiFormat    checkValue    unCheckValue   requires
		 */
    public static final int[] YDXL_BaseUI={
		0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
		0x7f010013, 0x7f010014
    };
    public static final int YDXL_BaseUI_checkValue=3;
    public static final int YDXL_BaseUI_displayAttr=1;
    public static final int YDXL_BaseUI_fieldName=0;
    public static final int YDXL_BaseUI_requires=5;
    public static final int YDXL_BaseUI_unCheckValue=4;
    public static final int YDXL_BaseUI_valiFormat=2;
		/**
		 *自定义网格控件的属性   rowIndex
		 */
    public static final int[] YDXL_GridUI={
		0x7f010015
    };
    public static final int YDXL_GridUI_rowIndex=0;
	}
	public static final class xml {
    public static final int preferences=0x7f040000;
    public static final int symbols=0x7f040001;
	}
}
