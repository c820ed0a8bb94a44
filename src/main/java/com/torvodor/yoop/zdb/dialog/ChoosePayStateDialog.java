/*
 * Shows a full-width list of payment-state rows and reports the label of the row the user taps.
 * The constructor sizes the window, sets the layout and stores the preselected state. onCreate
 * then runs init, which labels three buttons from PayFlagUtil, styles every child of
 * paystate_layout, places the check mark and wires the clicks. A tap passes the row's text to the
 * listener set through setOnItemChoosePayStateLister and then closes the dialog.
 */
package com.torvodor.yoop.zdb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.ui.GeneralButton;
import com.torvodor.yoop.zdb.util.PayFlagUtil;

public class ChoosePayStateDialog  extends  Dialog{
	public interface OnItemChoosePayState{
		public void onItemChoosePayState(String payState);
	}
	private ImageView  header_img_return;
	private ImageView header_img_home;
	private TextView  header_tv_title;
	private  GeneralButton paystate_gb6_all,paystate_gb6_1,paystate_gb6_2,paystate_gb6_3;
	private  LinearLayout  paystate_layout;
	
	/**
	 * Preselected state label, matched against the row texts; null or empty means no preselection,
	 * so the first row gets the check mark.
	 */
	private String _payState = null;
	/**
	 * Receives the chosen label; while it is null a tap only highlights and checks the row, and
	 * the dialog stays open.
	 */
	OnItemChoosePayState  onItemChoosePayStateLister;
	
	/**
	 * Window attributes are set before setContentView so the dialog spans the screen width and
	 * wraps its height; theme goes straight to Dialog.
	 */
	public ChoosePayStateDialog(Context context,int theme,String payState) {
		super(context,theme);
		Window win = getWindow(); 
		WindowManager.LayoutParams params = win.getAttributes(); 
		params.width = WindowManager.LayoutParams.MATCH_PARENT; 
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.FILL;
		win.setAttributes(params);
		setContentView(R.layout.dlg_choosepaystate);
		_payState = payState;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	private void init(){
		header_img_return = (ImageView) findViewById(R.id.header_img_return);
		header_img_home = (ImageView) findViewById(R.id.header_img_home);
		header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		//button
		paystate_layout=(LinearLayout) findViewById(R.id.paystate_layout);
		paystate_gb6_1=(GeneralButton) findViewById(R.id.paystate_gb6_1);
		paystate_gb6_2=(GeneralButton) findViewById(R.id.paystate_gb6_2);
		paystate_gb6_3=(GeneralButton) findViewById(R.id.paystate_gb6_3);
		//set  button text
		paystate_gb6_1.txt_left.setText(PayFlagUtil.state_text1);
		paystate_gb6_2.txt_left.setText(PayFlagUtil.state_text2);
		paystate_gb6_3.txt_left.setText(PayFlagUtil.state_text3);
		
		header_img_home.setVisibility(View.GONE);
		header_tv_title.setText("支付状态");
		// Every child of paystate_layout is cast to GeneralButton, so putting any other view type
		// in that layout throws ClassCastException here.
		for (int i = 0; i < paystate_layout.getChildCount(); i++) {
			final GeneralButton gb  = 
					((GeneralButton)paystate_layout.getChildAt(i));
			gb.setTxt_leftColor(0xFF595959);
			gb.setTxt_leftSzie(17);
			gb.setGeneralButtonHight(43, 3);
			// Odd-index rows (1, 3, ...) get a white background, which gives alternating row
			// colours.
			if (i%2!=0) {
				gb.setGeneralButtonBgNull();
				gb.setGeneralButtonBg(R.color.white);
			}
			
			if(_payState!=null && _payState.length()>0){
				// Only the row label is trimmed before the case-insensitive compare, so a state of
				// "abc" checks a row labelled " ABC ".
				if(gb.txt_left.getText().toString().trim().equalsIgnoreCase(_payState)){
					gb.getImg_right().setVisibility(View.VISIBLE);
				}else{
					gb.getImg_right().setVisibility(View.GONE);
				}
			}else{
				// With no preselected state, only the first row (the "all" entry) shows its check
				// mark.
				if(i==0){
					gb.img_right.setVisibility(View.VISIBLE);
				}else{
					gb.img_right.setVisibility(View.GONE);
				}
			}
			gb.setOnClickListener(new  View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					GeneralButton  gb_result = (GeneralButton) v;
					gb_result.setGeneralButtonBg(R.color.color_c9c9c9);
					// Hides the check mark on every row after index 0; the tapped row's mark is
					// shown right after this loop.
					for(int i=0;i<paystate_layout.getChildCount();i++){
						GeneralButton gb = 
								(GeneralButton) paystate_layout.getChildAt(i);
						if(i>0&&i<paystate_layout.getChildCount()){
							gb.getImg_right().setVisibility(View.GONE);
						}
					}
					
					gb_result.getImg_right().setVisibility(View.VISIBLE);
					
					// The listener gets the untrimmed label text, and the dialog closes only when
					// a listener is set.
					if(onItemChoosePayStateLister!=null){
						onItemChoosePayStateLister.onItemChoosePayState
						(gb_result.txt_left.getText().toString());
						
						dismiss();
					}
				}
			});
		 }
		
		// The return arrow closes the dialog without calling the listener, so the caller receives
		// no choice.
		header_img_return.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	
	}
	public OnItemChoosePayState getOnItemChooseStateLister() {
		return onItemChoosePayStateLister;
	}
	public void setOnItemChoosePayStateLister(OnItemChoosePayState onItemChoosePayStateLister) {
		this.onItemChoosePayStateLister = onItemChoosePayStateLister;
	}
}
