package com.torvodor.zdb.store.gbgb;

public final class R {
	public static final class id {
		public static final int frm_cgy_left_lv=0x7f0c01e2;
		public static final int frm_fypm_gridview=0x7f0c01ee;
		public static final int frm_fypm_listview=0x7f0c01ed;
		
		/** page:bbtm  */
		public static final int frm_bbtm_tv_txt0=0x7f0c00fc;
		/** page:bbtm  */
		public static final int frm_bbtm_tv_txt1=0x7f0c00fd;
		/** page:bbtm  */
		public static final int frm_bbtm_tv_txt2=0x7f0c00fe;
		/** page:bbtm  */
		public static final int frm_bbtm_tv_txt3=0x7f0c0100;
		/** page:bbtm  */
		public static final int frm_bbtm_tv_txt3_msgnum=0x7f0c00ff;
		/** page:bbtm  */
		public static final int frm_bbtm_rlyt_line=0x7f0c0101;
		/** page:bbtm  */
		public static final int frm_bbtm_iv_line=0x7f0c0102;
		
		/** page:cgy  */
		public static final int frm_cgy_include_head=0x7f0c01de;
		/** page:cgy  */
		public static final int frm_cgy_include_search=0x7f0c01e0;

		/** 功能：popupwindow区域选择*/
		public static final int frm_area_linlayout=0x7f0c01da;
		/** 功能：popupwindow区域选择*/
		public static final int frm_area_text=0x7f0c01db;
		/** 功能：popupwindow区域选择*/
		public static final int frm_area_listview=0x7f0c01dc;

		public static final int frm_img_show_password=0x7f0c0040;
		public static final int frm_img_show_password_two=0x7f0c0372;
		public static final int frm_line_about=0x7f0c0317;

		public static final int frm_month_sales = 0x7f0c021c;
		public static final int frm_genarel_imageview_querybar_xl=0x7f0c01fc;
		public static final int frm_genarel_textview_querybar_xl=0x7f0c01fb;
		public static final int frm_genarel_linlayout_querybar_xl=0x7f0c01fa;
		
		public static final int frm_genarel_imageview_querybar_zh=0x7f0c01f9;
		public static final int frm_genarel_textview_querybar_zh=0x7f0c01f8;
		public static final int frm_genarel_linlayout_querybar_zh=0x7f0c01f7;
		
		public static final int frm_genarel_imageview_querybar_jg=0x7f0c01ff;
		public static final int frm_genarel_textview_querybar_jg=0x7f0c01fe;
		public static final int frm_genarel_linlayout_querybar_jg=0x7f0c01fd;
		
		public static final int frm_genarel_imageview_querybar_sx=0x7f0c0202;
		public static final int frm_genarel_textview_querybar_sx=0x7f0c0201;
		public static final int frm_genarel_linlayout_querybar_sx=0x7f0c0200;
		
		public static final int frm_genarel_linlayout_querybar=0x7f0c01f6;
		public static final int frm_genarel_linlayout=0x7f0c01f4;
		public static final int frm_genarel_gridview=0x7f0c0205;
		public static final int frm_genarel_imageview_layout=0x7f0c0203;
		public static final int frm_genarel_lv=0x7f0c0204;
		public static final int frm_genarel_carimage=0x7f0c0206;
		public static final int frm_genarel_text_cartqty=0x7f0c0207;
		
		public static final int frm_genarel_image_totop=0x7f0c0208;
		public static final int frm_genarel_linlayout_pageshow=0x7f0c0209;
		public static final int frm_genarel_text_page=0x7f0c020a;
		public static final int frm_genarel_text_totalpage=0x7f0c020b;
		public static final int frm_genarel_framelayout=0x7f0c06ae;
		
		/** page:good  */
		public static final int frm_good_details_name=0x7f0c0213;
		/** page:good  */
		public static final int frm_good_spec=0x7f0c0214;
		/** page:good  */
		public static final int frm_good_price=0x7f0c0215;
		/** page:good  */
		public static final int frm_good_pack_price=0x7f0c0216;
		/** page:good  */
		public static final int frm_good_bulk_price=0x7f0c0217;
		/** page:good  */
		public static final int frm_good_brand=0x7f0c0218;
		/** page:good  */
		public static final int frm_good_mintobuy=0x7f0c021a;
		/** page:good  */
		public static final int frm_good_category=0x7f0c0219;
		/** page:good  */
		public static final int frm_good_linecode=0x7f0c021b;
		/** page:good  */
		public static final int frm_good_vender=0x7f0c021d;
		/** page:good  */
		public static final int frm_good_pic=0x7f0c0211;
		
		/** page:hg  */
		public static final int frm_hg_flyt_webview_ad=0x7f0c022b;
		/** page:hg  */
		public static final int frm_hg_flyt_ad=0x7f0c022c;
		/** page:hg  */
		public static final int frm_hg_menu_gridview=0x7f0c0232;
		/** page:hg  */
		public static final int frm_hg_flyt_ad_right=0x7f0c0250;
		public static final int frm_hgn_txt_subsidyAccum=0x7f0c0251;
		public static final int frm_hgn_txt_subsidyAccumOfCurMonth=0x7f0c0252;
		public static final int frm_hgn_lyt_releasegoods=0x7f0c0253;
		public static final int frm_hgn_lyt_storepromotion=0x7f0c0254;
		public static final int frm_hgn_txt_datevisitor=0x7f0c0256;
		public static final int frm_hgn_txt_weekorder=0x7f0c0255;
		public static final int frm_hgn_txt_rankOfvisit=0x7f0c0258;
		public static final int frm_hgn_lyt_visitorsort=0x7f0c0257;
		
		/** page:hm  */
		public static final int frm_hm_hm_ad_iv=0x7f0c0227;
		/** page:hm  */
		public static final int frm_hm_hm_mPageControl=0x7f0c0229;

		public static final int frm_hsp_include_header = 0x7f0c0259;
		public static final int frm_hsp_listview = 0x7f0c025a;
		public static final int frm_hsp_header_lyt_top_two=0x7f0c025b;
		public static final int frm_hsp_header_tv_title2_0=0x7f0c025c;
		public static final int frm_hsp_header_tv_title2_1=0x7f0c025d;
		public static final int frm_hsp_header_tv_title2_2=0x7f0c025e;
		
		public static final int frm_lookrut_head = 0x7f0c025f;
		public static final int frm_lookrut_search = 0x7f0c0260;
		public static final int frm_lookrut_sort = 0x7f0c0261;
		public static final int frm_lookrut_lv = 0x7f0c0262;
		public static final int frm_lookrut_gridview = 0x7f0c0263;

		public static final int frm_msg_lyt_msg = 0x7f0c0265;
		public static final int frm_msg_img_msg = 0x7f0c0267;
		
		public static final int frm_mychangepassword_edittext_opassword =0x7f0c028b;
		public static final int frm_mychangepassword_edittext_npassword =0x7f0c028c;
		public static final int frm_mychangepassword_edittext_rpassword =0x7f0c028d;
		public static final int frm_mychangepassword_button_confirm =0x7f0c028e;
		
		public static final int frm_mychangephone_titel_ophone =0x7f0c028f;
		public static final int frm_mychangephone_edittext_ophone =0x7f0c0290;
		public static final int frm_mychangephone_titel_nphone =0x7f0c0291;
		public static final int frm_mychangephone_edittext_nphone =0x7f0c0292;
		public static final int frm_mychangephone_titel_code =0x7f0c0293;
		public static final int frm_mychangephone_edittext_code =0x7f0c0294;
		public static final int frm_mychangephone_imageview_code =0x7f0c0295;
		public static final int frm_mychangephone_button_confirm =0x7f0c0296;
		
		public static final int frm_mychangeshopinfo_rellayout =0x7f0c0298;
		public static final int frm_mychangeshopinfo_titel =0x7f0c0297;
		public static final int frm_mychangeshopinfo_ly1 =0x7f0c0299;
		public static final int frm_mychangeshopinfo_edittext_loginname =0x7f0c029a;
		public static final int frm_mychangeshopinfo_ly2 =0x7f0c029c;
		public static final int frm_mychangeshopinfo_edittext_phone =0x7f0c029d;
		public static final int frm_mychangeshopinfo_ly3 =0x7f0c029e;
		public static final int frm_mychangeshopinfo_edittext_shopname =0x7f0c029f;
		public static final int frm_mychangeshopinfo_ly4 =0x7f0c02a1;
		public static final int frm_mychangeshopinfo_up_t_disgict =0x7f0c02a0;
		public static final int frm_mychangeshopinfo_linearLayout_area =0x7f0c02a2;
		public static final int frm_mychangeshopinfo_text_area =0x7f0c02a3;
		public static final int frm_mychangeshopinfo_edittext_ardess =0x7f0c02a5;
		public static final int frm_mychangeshopinfo_ly5 =0x7f0c02a4;
		public static final int frm_mychangeshopinfo_ly51 =0x7f0c02a6;
		public static final int frm_mychangeshopinfo_titel_baiduAddr =0x7f0c02a8;
		public static final int frm_mychangeshopinfo_text_baiduAddr =0x7f0c02aa;
		public static final int frm_mychangeshopinfo_image_right =0x7f0c02ab;
		public static final int frm_mychangeshopinfo_image_baiduAddr =0x7f0c02a9;
		public static final int frm_mychangeshopinfo_ly6 =0x7f0c02ae;
		public static final int frm_mychangeshopinfo_edittext_manager =0x7f0c02ad;
		public static final int frm_mychangeshopinfo_manager =0x7f0c02ac;
		public static final int frm_mychangeshopinfo_ly7 =0x7f0c02b0;
		public static final int frm_mychangeshopinfo_edittext_linkman =0x7f0c02af;
		public static final int frm_mychangeshopinfo_ly8 =0x7f0c02b2;
		public static final int frm_mychangeshopinfo_edittext_tel =0x7f0c02b1;
		public static final int frm_mychangeshopinfo_ly9 =0x7f0c02b4;
		public static final int frm_mychangeshopinfo_edittext_email =0x7f0c02b3;
		public static final int frm_mychangeshopinfo_image_photo =0x7f0c02b5;
		public static final int frm_mychangeshopinfo_linlayout =0x7f0c02b6;
		public static final int frm_mychangeshopinfo_button_confirm =0x7f0c02b8;
		
		public static final int frm_odrcpt_head = 0x7f0c02e7;
		public static final int frm_odrcpt_lyt_mid = 0x7f0c02eb;
		
		public static final int frm_order_layout_bg = 0x7f0c02b9;
		public static final int frm_order_linlayout_titel = 0x7f0c02ba;
		public static final int frm_order_titel_image = 0x7f0c02bb;
		public static final int frm_order_tag_bg_left = 0x7f0c02bd;
		public static final int frm_order_tag_bg_right = 0x7f0c02bf;
		public static final int frm_order_rellayout_titel =0x7f0c02c0;
		public static final int frm_order_line =0x7f0c02c1;
		public static final int frm_order_linlayout_search =0x7f0c02c2;
		public static final int frm_order_text_payState =0x7f0c02c3;
		public static final int frm_order_text_packgoodsState =0x7f0c02c4;
		public static final int frm_order_text_sendType =0x7f0c02c5;
		public static final int frm_order_text_customerphone =0x7f0c02c6;
		public static final int frm_order_line_one =0x7f0c02c7;
		public static final int frm_order_layout_listview =0x7f0c02c8;
		public static final int frm_order_listview =0x7f0c02c9;
		public static final int frm_order_layout_info =0x7f0c02ca;
		
		public static final int frm_order_rellayout_inphone = 0x7f0c01c9;
		public static final int frm_order_search_bar_mid_rlyt = 0x7f0c01ca;
		public static final int frm_order_search_bar_right_txt = 0x7f0c01cb;
		public static final int frm_order_search_bar_img_icon = 0x7f0c01cc;
		public static final int frm_order_search_bar_txt_name = 0x7f0c01cd;
		public static final int frm_order_search_bar = 0x7f0c0191;
		
		/** page:ps  */
		public static final int frm_ps_img = 0x7f0c00af;
		public static final int frm_ps_gb9_about = 0x7f0c0318;
		public static final int frm_ps_gb9_exit = 0x7f0c0319;
		public static final int frm_ps_gb9_mphone = 0x7f0c0312;
		public static final int frm_ps_gb9_mpwd = 0x7f0c0310;
		public static final int frm_ps_gb9_mstore = 0x7f0c0311;
		public static final int frm_ps_gb9_orderreturn =  0x7f0c0314;
		public static final int frm_ps_gb9_report = 0x7f0c0315;
		public static final int frm_ps_gb9_scan = 0x7f0c0316;
		public static final int frm_ps_gb9_shoppingcart = 0x7f0c0313;
		
		/** page:ps  */
		public static final int frm_ps_cover = 0x7f0c00b0;
		/** page:ps  */
		public static final int frm_ps_rlyt_img = 0x7f0c00ae;
		public static final int frm_ps_rlyt = 0x7f0c00d9;
		/** page:ps  */
		public static final int frm_ps_shopname = 0x7f0c00db;
		/** page:ps  */
		public static final int frm_ps_txt_name = 0x7f0c00dc;
		/** page:ps  */
		public static final int frm_ps_txt_phone = 0x7f0c00dd;
		/** page:ps  */
		public static final int frm_ps_lyt = 0x7f0c00da;
		/** page:ps  */
		public static final int frm_ps_txt = 0x7f0c00df;
		/** page:ps  */
		public static final int frm_ps_login_img = 0x7f0c003c;
		/** page:ps  */
		public static final int frm_ps_qrcode_msg = 0x7f0c030f;
		
		
		public static final int frm_retrieve_new_psd = 0x7f0c01f0;
		public static final int frm_retrieve_new_psd_again = 0x7f0c01f1;
		public static final int frm_retrieve_password_header = 0x7f0c020f;
		public static final int frm_retrieve_password_good_pic = 0x7f0c0212;
		
		/** page: regd */
		public static final int frm_regd_lyt = 0x7f0c035a;
		/** page: regd */
		public static final int frm_regd_et_regd_name = 0x7f0c035b;
		/** page: regd */
		public static final int frm_regd_et_regd_password = 0x7f0c035c;
		/** page: regd */
		public static final int frm_regd_et_regd_roomname = 0x7f0c035d;
		/** page: regd */
		public static final int frm_regd_et_regd_area = 0x7f0c035e;
		/** page: regd */
		public static final int frm_regd_et_regd_detail = 0x7f0c035f;
		/** page: regd */
		public static final int frm_regd_btn_complete = 0x7f0c0360;
		/** page: regd */
		public static final int frm_regd_lyt_complete = 0x7f0c0361;
		/** page: regd */
		public static final int frm_regd_release = 0x7f0c0362;
		/** page: regd */
		public static final int frm_regd_home = 0x7f0c0363;
		
		/** page: login */
		public static final int frm_login_rlyt_img = 0x7f0c003b;
		/** page: login */
		public static final int frm_login_img_show_password = 0x7f0c01b2;
		
		public static final int frm_registe_address = 0x7f0c0368;
		
		public static final int frm_registeshop_button_next = 0x7f0c036c;
		
		public static final int frm_registeshop_edittext_username = 0x7f0c036d;
		public static final int frm_registeshop_edittext_code = 0x7f0c0369;
		public static final int frm_registeshop_edittext_psw = 0x7f0c036f;
		public static final int frm_registeshop_edittext_validate_psd = 0x7f0c0371;
		public static final int frm_registeshop_edittext_email = 0x7f0c0374;
		public static final int frm_registeshop_image_headview = 0x7f0c0375;
		public static final int frm_registeshop_btn_confirm = 0x7f0c0377;
		public static final int frm_registeshop_btn_step_two = 0x7f0c0382;
		public static final int frm_registeshop_button_accept_agreement = 0x7f0c0381;
		public static final int frm_registeshop_contact_phone = 0x7f0c037e;
		public static final int frm_registeshop_edittext_address = 0x7f0c037f;
		public static final int frm_registeshop_edittext_addressarea = 0x7f0c0366;
		public static final int frm_registeshop_edittext_addressdetail = 0x7f0c0380;
		public static final int frm_registeshop_edittext_contact = 0x7f0c037d;
		public static final int frm_registeshop_edittext_mobilephone = 0x7f0c0364;
		public static final int frm_registeshop_edittext_shopname = 0x7f0c037b;
		public static final int frm_registeshop_edittext_telephone = 0x7f0c0373;
		public static final int frm_registeshop_image_right_arrow = 0x7f0c0376;
		public static final int frm_registeshop_imageview_getcode = 0x7f0c036a;
		public static final int frm_registeshop_manager = 0x7f0c037c;
		public static final int frm_registeshop_type = 0x7f0c0379;
		public static final int frm_registeshop_type_ll = 0x7f0c0378;
		public static final int frm_registeshop_type_ll_image = 0x7f0c037a;
		
		/*背景 邀请码 获取验证码*/
		public static final int frm_reg_img_user = 0x7f0c0353;
		public static final int frm_reg_et_login_name = 0x7f0c0354;
		public static final int frm_reg_img_cipher = 0x7f0c0355;
		public static final int frm_reg_et_identifying_code = 0x7f0c0356;
		public static final int frm_reg_btn_reg_reg = 0x7f0c0358;
		public static final int frm_reg_btn_reg_login = 0x7f0c0359;
		public static final int frm_reg_btn_reg_get_identifying_code = 0x7f0c0357;
	
		public static final int frm_purchasingorder_sl=0x7f0c031f;
		public static final int frm_purchasingorder_Layout_relativelayout=0x7f0c031d;
		public static final int frm_purchasingorder_Layout_titel=0x7f0c031e;
		public static final int frm_purchasingorder_image_ret=0x7f0c032a;
		public static final int frm_purchasingorder_textview_orderno=0x7f0c0323;
		public static final int frm_purchasingorder_textview_ordertime=0x7f0c0324;
		public static final int frm_purchasingorder_textview_orderstate=0x7f0c0325;
		public static final int frm_purchasingorder_textview_orderdeliveryDt=0x7f0c0327;
		public static final int frm_purchasingorder_textview_orderamount=0x7f0c0328;
		public static final int frm_purchasingorder_textview_supname=0x7f0c0332;
		public static final int frm_purchasingorder_textview_supphone=0x7f0c0333;
		public static final int frm_purchasingorder_textview_supaddress=0x7f0c0334;
		public static final int frm_purchasingorder_line=0x7f0c0335;
		public static final int frm_purchasingorder_linlayout_agent=0x7f0c0336;
		public static final int frm_purchasingorder_agentName=0x7f0c0337;
		public static final int frm_purchasingorder_agentSheetId=0x7f0c0338;
		public static final int frm_purchasingorder_textview_note=0x7f0c0339;
		public static final int frm_purchasingorder_image_click=0x7f0c033a;
		public static final int frm_purchasingorder_llayout_tabletitel=0x7f0c033b;
		public static final int frm_purchasingorder_Layout_fl=0x7f0c0321;
		public static final int frm_purchasingorder_listview_details=0x7f0c033c;
		public static final int frm_orderreturngods_rl=0x7f0c02f5;
		public static final int frm_orderreturngoods_Layout_fl=0x7f0c02f6;
		public static final int frm_orderreturngoods_Bottom_layout=0x7f0c030a;
		public static final int frm_orderreturngoods_checkbox=0x7f0c030b;
		public static final int frm_orderreturngoods_line_one=0x7f0c0308;
		public static final int frm_orderreturngoods_linlauout_left_down=0x7f0c02fe;
		public static final int frm_orderreturngoods_linlauout_right_down=0x7f0c0305;
		public static final int frm_orderreturngoods_linlauout_right_total=0x7f0c0301;
		public static final int frm_orderreturngoods_linlauout_right_up=0x7f0c0302;
		public static final int frm_orderreturngoods_linlauout_total=0x7f0c02fa;
		public static final int frm_orderreturngoods_linlauout_up=0x7f0c02fb;
		public static final int frm_orderreturngoods_listview=0x7f0c0309;
		public static final int frm_orderreturngoods_rl_zero=0x7f0c02f9;
		public static final int frm_orderreturngoods_text_count=0x7f0c030d;
		public static final int frm_orderreturngoods_text_date=0x7f0c0307;
		public static final int frm_orderreturngoods_text_linkman=0x7f0c02fc;
		public static final int frm_orderreturngoods_text_orderno=0x7f0c0304;
		public static final int frm_orderreturngoods_text_paytype=0x7f0c0300;
		public static final int frm_orderreturngoods_text_tel=0x7f0c02fd;
		public static final int frm_orderreturngoods_text_total=0x7f0c030c;
		public static final int frm_orderreturngoods_text_vendername=0x7f0c02f8;
		public static final int frm_orderreturngoods_titel=0x7f0c02f7;
		public static final int frm_orderreturngoods_titel_date=0x7f0c0306;
		public static final int frm_orderreturngoods_titel_orderno=0x7f0c0303;
		public static final int frm_orderreturngoods_titel_paytype=0x7f0c02ff;
				
		public static final int frm_returnordersucceed_linlayout_orderno=0x7f0c0383;
		
		public static final int frm_qodr_btn_next=0x7f0c0352;

		public static final int frm_eid_text	= 0x7f0c041a;
		
		public static final int frm_returnordersucceed_text_returnorderno=0x7f0c0385;
		public static final int frm_returnordersucceed_fullline_one=0x7f0c0389;
		public static final int frm_returnordersucceed_text_payvalue=0x7f0c038b;
		public static final int frm_orderdetails_Bottom_layout = 0x7f0c0320;
		public static final int frm_orderdetails_button1 = 0x7f0c033e;
		public static final int frm_orderdetails_button2 = 0x7f0c033f;
		public static final int frm_orderdetails_button3 = 0x7f0c0340;
		public static final int frm_orderdetails_button_return = 0x7f0c030e;
		public static final int frm_orderdetails_image = 0x7f0c033d;

		public static final int frm_returnorderdetails_Layout_main = 0x7f0c038f;
		public static final int frm_returnorderdetails_Layout_relativelayout = 0x7f0c038c;
		public static final int frm_returnorderdetails_agentName = 0x7f0c03a3;
		public static final int frm_returnorderdetails_agentSheetId = 0x7f0c03a4;
		public static final int frm_returnorderdetails_bottom_layout = 0x7f0c038e;
		public static final int frm_returnorderdetails_buttom_button1 = 0x7f0c03a8;
		public static final int frm_returnorderdetails_buttom_button2 = 0x7f0c03a9;
		public static final int frm_returnorderdetails_buttom_button3 = 0x7f0c03aa;
		public static final int frm_returnorderdetails_buttom_image = 0x7f0c03a7;
		public static final int frm_returnorderdetails_line = 0x7f0c03a5;
		public static final int frm_returnorderdetails_linlayout_agent = 0x7f0c03a2;
		public static final int frm_returnorderdetails_listview = 0x7f0c03a6;
		public static final int frm_returnorderdetails_rl_orderno = 0x7f0c039a;
		public static final int frm_returnorderdetails_rl_rorderno = 0x7f0c0390;
		public static final int frm_returnorderdetails_text_address = 0x7f0c03a1;
		public static final int frm_returnorderdetails_text_contactMobile = 0x7f0c03a0;
		public static final int frm_returnorderdetails_text_editDate = 0x7f0c0395;
		public static final int frm_returnorderdetails_text_orderno = 0x7f0c039c;
		public static final int frm_returnorderdetails_text_retDate = 0x7f0c0397;
		public static final int frm_returnorderdetails_text_retType = 0x7f0c0399;
		public static final int frm_returnorderdetails_text_retValue = 0x7f0c039d;
		public static final int frm_returnorderdetails_text_rorderno = 0x7f0c0392;
		public static final int frm_returnorderdetails_text_status = 0x7f0c0393;
		public static final int frm_returnorderdetails_text_venderName = 0x7f0c039f;
		public static final int frm_returnorderdetails_titel = 0x7f0c038d;
		public static final int frm_returnorderdetails_titel_editDate = 0x7f0c0394;
		public static final int frm_returnorderdetails_titel_orderno = 0x7f0c039b;
		public static final int frm_returnorderdetails_titel_retDate = 0x7f0c0396;
		public static final int frm_returnorderdetails_titel_retType = 0x7f0c0398;
		public static final int frm_returnorderdetails_titel_rorderno = 0x7f0c0391;
		public static final int frm_returnorderdetails_titel_vender = 0x7f0c039e;

		/** page:plv  */
		public static final int frm_plv_image_totop = 0x7f0c041d;

		public static final int frm_afplv_lyt = 0x7f0c0553;
		public static final int frm_afplv_lyt_course = 0x7f0c0557;
		public static final int frm_afplv_rlyt = 0x7f0c0550;
		public static final int frm_afplv_rlyt_img = 0x7f0c0551;
		public static final int frm_afplv_txt_data = 0x7f0c04a1;
		public static final int frm_afplv_txt_data_time = 0x7f0c055c;
		public static final int frm_afplv_txt_originalcost_datanum = 0x7f0c0559;
		public static final int frm_afplv_txt_promotion_datanum = 0x7f0c0558;
		public static final int frm_afplv_txt_rebate = 0x7f0c055a;
		public static final int frm_afplv_txt_rebate_datanum = 0x7f0c055b;
		public static final int frm_afplv_txt_salesvolume = 0x7f0c0555;
		public static final int frm_afplv_txt_salesvolume_datanum = 0x7f0c0556;
		public static final int frm_afplv_txt_title = 0x7f0c0554;
		
		public static final int frm_pmt_flyt_ad = 0x7f0c031a;
		public static final int frm_pmt_lv = 0x7f0c031b;
		public static final int frm_pmt_searchbar = 0x7f0c01f5;
		public static final int frm_pmt_shoppingcart = 0x7f0c031c;
		
		public static final int frm_odrclt_head = 0x7f0c02da;
		public static final int frm_odrclt_lyt_mid = 0x7f0c02dc;
		public static final int frm_odrclt_lyt_bottom = 0x7f0c02db;
		public static final int frm_odrclt_lyt_mid_name = 0x7f0c02dd;
		public static final int frm_odrclt_lyt_mid_addr = 0x7f0c02df;
		public static final int frm_odrclt_lyt_mid_phone = 0x7f0c02de;
		public static final int frm_odrclt_lyt_orderlist = 0x7f0c02e0;
		public static final int frm_odrclt_lyt_order_listview = 0x7f0c02e2;
		public static final int frm_odrclt_lyt_bottom_total = 0x7f0c02e3;
		public static final int frm_odrclt_lyt_bottom_vendernum = 0x7f0c02e4;
		
		public static final int frm_odrclt_lyt_bottom_goodnum = 0x7f0c02e5;
		public static final int frm_odrclt_btn_sumbit = 0x7f0c02e6;
		
		public static final int frm_odrclt_txt_data_str = 0x7f0c0592;
		public static final int frm_odrclt_txt_data = 0x7f0c0593;
		public static final int frm_odrclt_gb_paytype = 0x7f0c0594;

	}
}
