/*
 * A compound row view. The constructor inflates general_button into a RelativeLayout and finds two
 * images and three texts in it. It then reads text, color and image attributes from the
 * GeneralButtonAttr styleable. Based on gnrl_lyt_type, it hides or arranges children and fills the
 * shown ones through setValue, then adds the row as this FrameLayout's child. The public setters
 * later change size, color, margins, visibility, background or height of the inner views. Several
 * of them cast or rebuild layout params, so each must match the kind of parent the touched view
 * actually has.
 */
package com.torvodor.yoop.zdb.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.util.CodeUtil;

public class GeneralButton extends FrameLayout {

	public ImageView img_left,img_right;
	public TextView txt_left,txt_mid,txt_right;
	public RelativeLayout rlyt;
	/**
	 * Texts and colors read from attributes in the constructor and applied to the shown texts by
	 * setValue.
	 */
	String str_left,str_mid,str_right;
	float str_left_size,str_mid_size,str_right_size;
	int str_left_color,str_mid_color,str_right_color;
	/**
	 * Drawable ids for the two images, falling back to skyline_icon_arrow when the attribute is
	 * absent.
	 */
	int iimg_leftId,iimg_rightId;
	/**
	 * Kept for the dip-to-pixel conversions done in the margin, height and width setters.
	 */
	private Context _context;
	
	/**
	 * Layout variant from gnrl_lyt_type, default 1. A value outside 1 to 11 matches no case, so no
	 * child is hidden and no text is set.
	 */
	public int lyt_type;
	
	
	
	
	
	public RelativeLayout getRlyt() {
		return rlyt;
	}



	public void setRlyt(RelativeLayout rlyt) {
		this.rlyt = rlyt;
	}
	
	/**
	 * Sets the background of the inner row, not of this FrameLayout.
	 */
	public void setGeneralButtonBg(int rid) {
		rlyt.setBackgroundResource(rid);
	}



	public ImageView getImg_left() {
		return img_left;
	}

	public void setImg_left(ImageView img_left) {
		this.img_left = img_left;
	}

	public ImageView getImg_right() {
		return img_right;
	}

	public void setImg_right(ImageView img_right) {
		this.img_right = img_right;
	}

	public TextView getTxt_left() {
		return txt_left;
	}

	public void setTxt_left(TextView txt_left) {
		this.txt_left = txt_left;
	}

	public TextView getTxt_mid() {
		return txt_mid;
	}

	public void setTxt_mid(TextView txt_mid) {
		this.txt_mid = txt_mid;
	}

	public TextView getTxt_right() {
		return txt_right;
	}

	public void setTxt_right(TextView txt_right) {
		this.txt_right = txt_right;
	}

	/**
	 * The size is in dip, while setValue uses setTextSize(float), which is sp, so the two differ
	 * when the system font scale is not 1.
	 */
	public void setTxt_leftSzie(int size) {
		txt_left.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
	}
	
	public void setTxt_leftColor(int color) {
		txt_left.setTextColor(color);
	}
	
	/**
	 * Only the left margin is converted from dip to pixels; top, right and bottom go in as pixels.
	 * type picks the params class to match txt_left's parent: 1 RelativeLayout, 2 LinearLayout, 3
	 * FrameLayout. Any other value changes nothing.
	 */
	public void setTxt_leftMargins(int left,int top,int right,int bottom,int type) {
		int left1=CodeUtil.dip2px(_context, left);
		if(type==1){
			RelativeLayout.LayoutParams layout=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			layout.setMargins(left1, top, right, bottom);
			txt_left.setLayoutParams(layout);
		}else if(type==2){
			LinearLayout.LayoutParams layout=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			layout.setMargins(left1, top, right, bottom);
			txt_left.setLayoutParams(layout);
		}else if(type==3){
			FrameLayout.LayoutParams layout=new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			layout.setMargins(left1, top, right, bottom);
			txt_left.setLayoutParams(layout);
		}
	}
	
	public void setTxt_midSzie(int size) {
		txt_mid.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
	}
	
	public void setTxt_midColor(int color) {
		txt_mid.setTextColor(color);
	}

	/**
	 * Replaces txt_mid's layout params with fresh WRAP_CONTENT LinearLayout params, the kind its
	 * parent takes, which drops any weight or gravity set before; the margins are pixels.
	 */
	public void setTxt_midMargins(int left,int top,int right,int bottom) {
		LinearLayout.LayoutParams layout=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		layout.setMargins(left, top, right, bottom);
		txt_mid.setLayoutParams(layout);
	}
	
	public void setTxt_rightSzie(int size) {
		txt_right.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
	}
	
	public void setTxt_rightColor(int color) {
		txt_right.setTextColor(color);
	}
	
	/**
	 * Same as the middle-text version: fresh WRAP_CONTENT LinearLayout params, all margins in
	 * pixels, replacing any weight or gravity set earlier.
	 */
	public void setTxt_rightMargins(int left,int top,int right,int bottom) {
		LinearLayout.LayoutParams layout=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		layout.setMargins(left, top, right, bottom);
		txt_right.setLayoutParams(layout);
	}
	
	/**
	 * Same approach for the left image, with margins in pixels.
	 */
	public void setImg_leftMargins(int left,int top,int right,int bottom) {
		LinearLayout.LayoutParams layout=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		layout.setMargins(left, top, right, bottom);
		img_left.setLayoutParams(layout);
	}
	
	/**
	 * GONE rather than INVISIBLE, so a hidden arrow frees its space in the row.
	 */
	public void setImg_rightShow(boolean bool) {
		if(bool){
			img_right.setVisibility(View.VISIBLE);
		}else{
			img_right.setVisibility(View.GONE);
		}
	}
	
	public void setGeneralButtonBgNull() {
		rlyt.setBackgroundDrawable(null);
	}
	
	/**
	 * hight is in dip and is converted to pixels. The cast in each branch must match the params
	 * rlyt really holds. The constructor's addView gives rlyt this FrameLayout's default params,
	 * which is the type 3 case. Other type values change nothing.
	 */
	public void setGeneralButtonHight(int hight,int type){
		if(type==1){
			RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) rlyt.getLayoutParams(); //取控件rlyt当前的布局参数
			int pxHeigth=CodeUtil.dip2px(_context, hight);
			linearParams.height = pxHeigth;//将dip高度换算为像素
			rlyt.setLayoutParams(linearParams);  //使设置好的布局参数应用到控件rlyt
		}else  	if(type==2){
			LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) rlyt.getLayoutParams(); //取控件rlyt当前的布局参数
			linearParams.height = CodeUtil.dip2px(_context, hight);//将dip高度换算为像素
			rlyt.setLayoutParams(linearParams);  //使设置好的布局参数应用到控件rlyt
		}else if(type==3){
			FrameLayout.LayoutParams linearParams =(FrameLayout.LayoutParams) rlyt.getLayoutParams(); //取控件rlyt当前的布局参数
			linearParams.height = CodeUtil.dip2px(_context, hight);//将dip高度换算为像素
			rlyt.setLayoutParams(linearParams);  //使设置好的布局参数应用到控件rlyt
		}
	}
	
	/**
	 * Caps txt_right at 180 dip, keeps it on one line, cuts overflow with an ending ellipsis and
	 * aligns it right.
	 */
	public void settxt_rightLenth(int left,int top,int right,int bottom) {
		int maxpixels=CodeUtil.dip2px(_context, 180);
		txt_right.setMaxWidth(maxpixels);
		txt_right.setEllipsize(TextUtils.TruncateAt.END); 
		txt_right.setSingleLine(true);
		txt_right.setGravity(Gravity.RIGHT);
	}
	
	public void settxt_leftLenth() {
		txt_left.setSingleLine(true);
		txt_left.setGravity(Gravity.CENTER_VERTICAL);
	}
	
	/**
	 * Inflating with a null root drops the root params from the layout file. The later addView
	 * then gives rlyt this FrameLayout's default params.
	 */
	public GeneralButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		_context=context;
		
		rlyt = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.general_button, null);
		if (null != rlyt) {
			img_left = (ImageView) rlyt.findViewById(R.id.gnrl_img_left);
			txt_left = (TextView) rlyt.findViewById(R.id.gnrl_txt_left);
			txt_mid = (TextView) rlyt.findViewById(R.id.gnrl_txt_mid);
			txt_right = (TextView) rlyt.findViewById(R.id.gnrl_txt_right);
			img_right = (ImageView) rlyt.findViewById(R.id.gnrl_img_right);
			
			// The TypedArray is recycled once all values are read, before the row is added.
			TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.GeneralButtonAttr);
			str_left = typedArray.getString(R.styleable.GeneralButtonAttr_gnrl_txt_left);
			str_mid = typedArray.getString(R.styleable.GeneralButtonAttr_gnrl_txt_mid);
			str_right = typedArray.getString(R.styleable.GeneralButtonAttr_gnrl_txt_right);
			
			// Colors default to black when the attribute is absent.
			str_left_color = typedArray.getColor(R.styleable.GeneralButtonAttr_gnrl_txt_left_color, getResources().getColor(android.R.color.black));
			str_mid_color = typedArray.getColor(R.styleable.GeneralButtonAttr_gnrl_txt_mid_color, getResources().getColor(android.R.color.black));
			str_right_color = typedArray.getColor(R.styleable.GeneralButtonAttr_gnrl_txt_right_color, getResources().getColor(android.R.color.black));
			
			str_left_size = typedArray.getDimension(R.styleable.GeneralButtonAttr_gnrl_txt_left_size, getResources().getDimension(R.dimen.text_size_12));
			str_mid_size = typedArray.getDimension(R.styleable.GeneralButtonAttr_gnrl_txt_mid_size, getResources().getDimension(R.dimen.text_size_12));
			str_right_size = typedArray.getDimension(R.styleable.GeneralButtonAttr_gnrl_txt_right_size, getResources().getDimension(R.dimen.text_size_12));
			
			iimg_leftId = typedArray.getResourceId(R.styleable.GeneralButtonAttr_gnrl_img_left, R.drawable.skyline_icon_arrow);
			iimg_rightId = typedArray.getResourceId(R.styleable.GeneralButtonAttr_gnrl_img_right, R.drawable.skyline_icon_arrow);
			
			// Each case hides the children the variant does not use and tells setValue which to
			// fill. The flags are in the order left image, left text, mid text, right text, right
			// image. For example, type 4 shows the mid text and the right image.
			lyt_type=typedArray.getInt(R.styleable.GeneralButtonAttr_gnrl_lyt_type, 1);
			Log.i("GeneralButton", "lyt_type:"+lyt_type);
			switch (lyt_type) {
			case 1:
				img_left.setVisibility(View.GONE);
				txt_mid.setVisibility(View.GONE);
				txt_right.setVisibility(View.GONE);
				img_right.setVisibility(View.GONE);
				
				setValue(lyt_type,false, true, false, false, false);
				break;
			case 2:
				img_left.setVisibility(View.GONE);
				txt_left.setVisibility(View.GONE);
				txt_right.setVisibility(View.GONE);
				img_right.setVisibility(View.GONE);
				
				setValue(lyt_type,false, false, true, false, false);
				break;
			case 3:
				img_left.setVisibility(View.GONE);
				// Clearing the weight lets the two texts size to their content. setWeight casts to
				// LinearLayout.LayoutParams, so these texts must sit in a LinearLayout.
				setWeight(txt_left, 0);
				setWeight(txt_mid, 0);
				txt_right.setVisibility(View.GONE);
				img_right.setVisibility(View.GONE);
				
				setValue(lyt_type,false, true, true,false, false);
				break;
			case 4:
				img_left.setVisibility(View.GONE);
				txt_left.setVisibility(View.GONE);
				txt_right.setVisibility(View.GONE);
				
				setValue(lyt_type,false, false, true, false, true);
				break;
			case 5:
				img_left.setVisibility(View.GONE);
				setGravity(txt_left, Gravity.LEFT);
				txt_mid.setVisibility(View.GONE);
				setGravity(txt_right, Gravity.RIGHT);
				
				setValue(lyt_type,false, true, false,true, true);
				break;
			case 6:
				img_left.setVisibility(View.GONE);
				setGravity(txt_left, Gravity.LEFT);
				txt_mid.setVisibility(View.GONE);
				txt_right.setVisibility(View.GONE);
				
				setValue(lyt_type,false, true, false, false, true);
				break;
			case 7:
				img_left.setVisibility(View.GONE);
				setGravity(txt_left, Gravity.LEFT);
				setGravity(txt_right, Gravity.RIGHT);
				img_right.setVisibility(View.GONE);
				
				setValue(lyt_type,false, true, true,true, false);
				break;
			case 8://<图片 标题
				setGravity(txt_left, Gravity.LEFT);
				txt_mid.setVisibility(View.GONE);
				txt_right.setVisibility(View.GONE);
				img_right.setVisibility(View.GONE);
				setValue(lyt_type,true, true, false, false, false);
				break;
			case 9://<图片 标题 右箭头
				img_left.setVisibility(View.VISIBLE);
				setGravity(txt_left, Gravity.LEFT);
				txt_mid.setVisibility(View.GONE);
				txt_right.setVisibility(View.GONE);
				
				setValue(lyt_type,true, true, false, false, true);
				break;
			case 10://图片  标题   右箭头
				img_left.setVisibility(View.VISIBLE);
				// INVISIBLE rather than GONE keeps the side texts' space in the row around the
				// centred middle text.
				txt_left.setVisibility(View.INVISIBLE);
				setGravity(txt_mid, Gravity.CENTER);//居中
				txt_right.setVisibility(View.INVISIBLE);
				setValue(lyt_type,true, false, true, false, true);
				break;
			case 11:	//标题 标题   右箭头
				img_left.setVisibility(View.GONE);
				// Same arrangement as case 3.
				setWeight(txt_left, 0);
				setWeight(txt_mid, 0);
				txt_right.setVisibility(View.GONE);
				
				setValue(lyt_type,false, true, true,false, false);
				break;
			}
			typedArray.recycle();
			// The row is attached only after every child has been configured.
			addView(rlyt);
		}
		
	}
	
	/**
	 * Sets the attribute text and color on each flagged text and the attribute drawable on each
	 * flagged image. The size is fixed per variant: 16 sp for types 1, 2 and 10, else 14 sp. A
	 * missing text attribute gives null, which TextView shows as empty.
	 */
	public void setValue(int type,boolean imgl,boolean txtl,boolean txtm,boolean txtr,boolean imgr){
		if(imgl){
			img_left.setImageResource(iimg_leftId);
		}
		int txtSize=14;
		if(type==1||type==2||type==10){
			txtSize=16;
		}
		if(txtl){
			txt_left.setText(str_left);
			txt_left.setTextColor(str_left_color);
			txt_left.setTextSize(txtSize);//sp
			
		}
		if(txtm){
			txt_mid.setText(str_mid);
			txt_mid.setTextColor(str_mid_color);
			txt_mid.setTextSize(txtSize);//sp
			
		}
		if(txtr){
			txt_right.setText(str_right);
			txt_right.setTextColor(str_right_color);
			txt_right.setTextSize(txtSize);//sp	
		}
		if(imgr){
			img_right.setImageResource(iimg_rightId);
		}
	}
	
	/**
	 * Sets layout_gravity inside the parent. The cast throws if the view's parent is not a
	 * LinearLayout.
	 */
	public void setGravity(View view,int gravity){
		LinearLayout.LayoutParams lytparam =(LinearLayout.LayoutParams) view.getLayoutParams();
		lytparam.gravity = gravity;  
		view.setLayoutParams(lytparam);
	}
	
	/**
	 * A weight of 0 makes the view take only its measured size instead of sharing leftover space.
	 */
	public void setWeight(View view,int w){
		LinearLayout.LayoutParams lytparam =(LinearLayout.LayoutParams) view.getLayoutParams();
		lytparam.weight = w;  
		view.setLayoutParams(lytparam);
	}
	
	/**
	 * Swaps two views: sv is removed from the layout (GONE) and dv is shown.
	 */
	public void upUi(View sv,View dv){
		sv.setVisibility(View.GONE);
		dv.setVisibility(View.VISIBLE);
	}
}
