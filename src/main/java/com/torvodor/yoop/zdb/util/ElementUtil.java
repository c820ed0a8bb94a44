/*
 * Static view helpers: they map between resource IDs and entry names, convert between dp, px and
 * sp using TempletApplication's display metrics, and read the text of text widgets.
 */
package com.torvodor.yoop.zdb.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvodor.yoop.zdb.TempletApplication;

public class ElementUtil {
	/**
	 * Keeps the entry name after the last part's slash and drops an et_ or tv_ prefix, for example
	 * "pkg:id/et_phone" gives "phone". "pkg:id/tv_" (only three characters) and "pkg:id/btn_ok"
	 * both give null.
	 */
	public static String getFieldNameById(Context context, int rId) {
		String fieldName = null;
		String rName = context.getResources().getResourceName(rId);
		if (rName != null) {
			String resName = rName.substring(rName.indexOf("/") + 1);
			if (resName != null) {
				if (resName.length() > 3) {
					if (resName.startsWith("et_") || resName.startsWith("tv_")) {
						fieldName = resName.substring(3);
					}
				}
			}
		}
		return fieldName;
	}

	public static int dp2Px(float dp) {
		final float scale = TempletApplication.getInstance().getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest integer. At density
		// 1.5, 3dp gives 4.5 + 0.5 = 5, where truncation alone would give 4.
		return (int) (dp * scale + 0.5f);
	}

	public static int px2sp(float pxValue) {
		final float fontScale = TempletApplication.getInstance().getResources().getDisplayMetrics().scaledDensity;
		// scaledDensity includes the user's font-size setting, so the same px value gives a
		// smaller sp when fonts are enlarged.
		return (int) (pxValue / fontScale + 0.5f);
	}

	public static int dip2px(float dipValue) {
		final float scale = TempletApplication.getInstance().getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 根据控件ID获得该控件的名称
	 * 
	 * @param elId
	 * @return
	 */
	public static String getELNameById(Activity activity, Integer elId) {
		String name = null;
		// -1 is treated as no ID, the same value getIdByELName returns for an empty name. Unknown
		// IDs throw inside the try and yield null.
		if (elId != null && elId != -1) {
			try {
				String resourceName = activity.getResources().getResourceName(elId);
				name = resourceName.substring(resourceName.lastIndexOf("/") + 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return name;
	}

	/**
	 * 获得该控件的ID
	 * 
	 * @param varName
	 * @return
	 */
	public static Integer getIdByELName(Activity activity, String varName) {
		// -1 is returned only for a null or empty name. When no resource matches, getIdentifier
		// returns 0, so callers can receive 0 instead of -1.
		Integer varid = -1;
		if (varName != null&&!"".equals(varName)) {
			try {
				varid = activity.getResources().getIdentifier(varName, "id",
						activity.getPackageName());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return varid;
	}

	/**
	 * 根据控件获取控件的值，目前仅支持 <ul>
	 * <li>TextView</li>
	 * <li>EditText</li>
	 * </ul>
	 * 
	 * @param view
	 * @return
	 */
	public static String getVal(View view) {
		// EditText is a subclass of TextView, so both branches read the text the same way. Any
		// other view gives null.
		if (view instanceof EditText) {
			return ((EditText) view).getText().toString();
		} else if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		return null;
	}
}
