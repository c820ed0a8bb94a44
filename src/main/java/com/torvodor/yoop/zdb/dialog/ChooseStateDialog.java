/*
 * Shows a full-width list of order-state rows and reports the label of the row the user taps. The
 * constructor sizes the window, sets the layout and stores the preselected state and order type.
 * It also looks up the return arrow early, so that public field can be used before the dialog is
 * shown. onCreate runs init, which restyles the header, relabels the rows for order type 2, styles
 * every row in dlg_choose_state_layout, places the check mark and wires the clicks. A tap passes
 * the row's text to the listener set through setOnItemChooseStateLister.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.ui.GeneralButton;
import com.torvodor.yoop.zdb.util.business.ReturnOrderStateUtil;

public class ChooseStateDialog  extends  Dialog{
	public interface OnItemChooseState{
		public void onItemChooseState(String state);
	}
	/**
	 * Public and found in the constructor, unlike the other header views, so callers can reach it
	 * before onCreate; init then replaces any click listener with one that only dismisses.
	 */
	public ImageView  header_img_return;
	private ImageView header_img_home;
	private TextView  header_tv_title;
	private  GeneralButton dlg_choose_state_gb6_1,dlg_choose_state_gb6_2,dlg_choose_state_gb6_3,
	dlg_choose_state_gb6_4, dlg_choose_state_gb6_5, dlg_choose_state_gb6_6, dlg_choose_state_gb6_7,
             dlg_choose_state_gb6_8;
	private  LinearLayout  dlg_choose_state_layout;
	
	/**
	 * Preselected label matched against the row texts; null or empty checks the first row instead.
	 */
	private String _state = null;
	/**
	 * Picks the row labels: 2 uses ReturnOrderStateUtil texts, and any other value keeps the texts
	 * from the layout.
	 */
	private int _ordertype;
	/**
	 * Receives the chosen label; while it is null a tap marks the row but the dialog stays open.
	 */
	OnItemChooseState  onItemChooseStateLister;
	
	public ChooseStateDialog(Context context,int theme,String state,int ordertype) {
		super(context,theme);
		Window win = getWindow(); 
		WindowManager.LayoutParams params = win.getAttributes(); 
		params.width = WindowManager.LayoutParams.MATCH_PARENT; 
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.FILL;
		win.setAttributes(params);
		setContentView(R.layout.dlg_choosestate);
		_state = state;
		_ordertype=ordertype;
		header_img_return = (ImageView) findViewById(R.id.header_img_return);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	private void init(){
		//标题区
		RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.header_rly_top);
        // The light body_bg_1 header background is why the title colour is set to a dark grey
        // further down.
        headerLayout.setBackgroundResource(R.drawable.body_bg_1);

		header_img_home = (ImageView) findViewById(R.id.header_img_home);
		header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		//button
		dlg_choose_state_layout=(LinearLayout) findViewById(R.id.dlg_choose_state_layout);
		dlg_choose_state_gb6_1=(GeneralButton) findViewById(R.id.dlg_choose_state_gb6_1);
		dlg_choose_state_gb6_2=(GeneralButton) findViewById(R.id.dlg_choose_state_gb6_2);
		dlg_choose_state_gb6_3=(GeneralButton) findViewById(R.id.dlg_choose_state_gb6_3);
		dlg_choose_state_gb6_4=(GeneralButton) findViewById(R.id.dlg_choose_state_gb6_4);
		dlg_choose_state_gb6_5=(GeneralButton) findViewById(R.id.dlg_choose_state_gb6_5);
		dlg_choose_state_gb6_6=(GeneralButton) findViewById(R.id.dlg_choose_state_gb6_6);
		dlg_choose_state_gb6_7=(GeneralButton) findViewById(R.id.dlg_choose_state_gb6_7);
		dlg_choose_state_gb6_8=(GeneralButton) findViewById(R.id.dlg_choose_state_gb6_8);
		//set  button text
		if(_ordertype==1){

        }else if(_ordertype==2){
			// Order type 2 gives seven rows return-order labels and hides the eighth; the hidden
			// row still counts in the loop below and keeps its layout text.
			dlg_choose_state_gb6_1.txt_left.setText(ReturnOrderStateUtil.state0);
			dlg_choose_state_gb6_2.txt_left.setText(ReturnOrderStateUtil.state1);
			dlg_choose_state_gb6_3.txt_left.setText(ReturnOrderStateUtil.state2);
			dlg_choose_state_gb6_4.txt_left.setText(ReturnOrderStateUtil.state3);
			dlg_choose_state_gb6_5.txt_left.setText(ReturnOrderStateUtil.state4);
			dlg_choose_state_gb6_6.txt_left.setText(ReturnOrderStateUtil.state6);
			dlg_choose_state_gb6_7.txt_left.setText(ReturnOrderStateUtil.state7);
			dlg_choose_state_gb6_8.setVisibility(View.GONE);
		}

		header_img_home.setVisibility(View.GONE);
		header_tv_title.setText("状态");
		// 浅色的 body_bg_1 上用深色字, 同筛选框
		header_tv_title.setTextColor(getContext().getResources().getColor(R.color.color_686868));
		// Every child must be a GeneralButton or the cast throws; hidden rows are styled too and
		// can still get the check mark when their text matches.
		for (int i = 0; i < dlg_choose_state_layout.getChildCount(); i++) {
			final GeneralButton gb  = 
					((GeneralButton)dlg_choose_state_layout.getChildAt(i));
			gb.setTxt_leftColor(0xFF595959);
			gb.setTxt_leftSzie(17);
			gb.setGeneralButtonHight(43, 3);
			// Odd-index rows get a white background, giving alternating row colours.
			if (i%2!=0) {
				gb.setGeneralButtonBgNull();
				gb.setGeneralButtonBg(R.color.white);
			}
			
			if(_state!=null && _state.length()>0){
				// Only the row label is trimmed before the case-insensitive compare, so a state of
				// "abc" checks a row labelled " ABC ".
				if(gb.txt_left.getText().toString().trim().equalsIgnoreCase(_state)){
					gb.getImg_right().setVisibility(View.VISIBLE);
				}else{
					gb.getImg_right().setVisibility(View.GONE);
				}
			}else{
				// With no preselected state, only the first row shows its check mark.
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
					// Hides the mark on every row after index 0, then the tapped row's mark is
					// shown below.
					for(int i=0;i<dlg_choose_state_layout.getChildCount();i++){
						GeneralButton gb = 
								(GeneralButton) dlg_choose_state_layout.getChildAt(i);
						if(i>0&&i<dlg_choose_state_layout.getChildCount()){
							gb.getImg_right().setVisibility(View.GONE);
						}
					}
					
					gb_result.getImg_right().setVisibility(View.VISIBLE);
					
					// Only when a listener is set is the untrimmed label reported and the dialog
					// closed.
					if(onItemChooseStateLister!=null){
						onItemChooseStateLister.onItemChooseState
						(gb_result.txt_left.getText().toString());
						
						dismiss();
					}
				}
			});
		 }
		
		// Back closes the dialog without reporting a choice.
		header_img_return.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	
	}
	public OnItemChooseState getOnItemChooseStateLister() {
		return onItemChooseStateLister;
	}
	public void setOnItemChooseStateLister(OnItemChooseState onItemChooseStateLister) {
		this.onItemChooseStateLister = onItemChooseStateLister;
	}
}
