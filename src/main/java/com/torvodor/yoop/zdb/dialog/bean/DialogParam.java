package com.torvodor.yoop.zdb.dialog.bean;

import java.util.ArrayList;

//弹出框参数
public class DialogParam {
	//弹出框类型
	public static final int TYPE_MENU = 1,
			TYPE_MENU_2 = 2,//菜单弹出框
			TYPE_OPTION = 3,//项选择弹出框
			TYPE_OPTION_2 = 4,//项选择弹出框
			TYPE_NO_TITLE_CANCLE = 1,//没有标题，只有取消按钮的弹出框
			TYPE_NO_TITLE_OK_CANCLE = 0, //没有标题，取消、确定 按钮的弹出框
			TYPE_TITLE_LIST_VIEW = 2, //有标题，列表选择的弹出框
			TYPE_LETTER_SORT = 5; //字母排序的弹出框


	/**
	 * This is a boxed Float and stays null unless it is set.
	 */
	public Float portions;//弹出框父容器比例，如父容器为整个屏幕的 0.8
	public static final Float PORTIONS_HALF = 0.5F;
	public static final Float PORTIONS_WIDTH = 0.8F;
	public static final Float PORTIONS_HALF_MORE = 0.65F;
	public static final int DIRECTION_BOTTOM = 3, DIRECTION_MIDDLE = 4, DIRECTION_LEFTTOP = 5;//弹出框出现的位置
	/**
	 * Type values overlap: 1 and 2 each name two kinds. A type only has meaning for the dialog
	 * that reads it.
	 */
	public int type;//弹出框类型
	public String title;//弹出框标题
	public String btn_txt_ok;//弹出框ok按钮显示文字
	public String btn_txt_cancle;//弹出框cancel按钮显示文字
	/**
	 * Starts as an empty list rather than null.
	 */
	public ArrayList<String> alist_content = new ArrayList<String>();//弹出框内容ListView数据
	public String txt_content;//弹出框内容显示文字
	public int direction;//弹出框出现的位置
	public int selPos;//ListView 已选择的项
	public int x, y;//弹出框出现的X,Y轴坐标
	public int ordertype;//排序类型
	public boolean showVender=true;//如果为false的话，不显示供货商筛选
	public DialogParam(){
		super();
	}

	
}
