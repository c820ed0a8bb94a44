/*
 * Fills the home menu grid from a list of menu labels and routes taps to screens. getView compares
 * each label, ignoring case, with HomeGeneralFragment.MENUS to choose its icon and, on click, one
 * of the to... methods. Those methods either hand a Command carrying a target activity name to
 * Operation or start an Intent directly. Shopping cart, quick order, order list, return order and
 * order analysis first check LoginUtil.CheckLogin and open LoginActivity instead when it fails.
 * The label list is kept by reference, so its order sets the grid order, not the order of MENUS.
 */
package com.torvodor.yoop.zdb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.HomeOrderActivity;
import com.torvodor.yoop.zdb.LoginActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.fragment.HomeGeneralFragment;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.business.LoginUtil;
import com.torvodor.yoop.zdb.wsc.WechatCheckBillActivity;
import com.torvodor.yoop.zdb.wsc.WechatPackgoods_Seach;

import java.util.ArrayList;
import java.util.List;

public class MenuGridviewAdapter extends BaseAdapter {

	/**
	 * Replaced by the constructor argument, so the adapter reads the caller's own list, and
	 * getItemId is just the position within it.
	 */
	private List<String> menus = new ArrayList<String>();
	private Context context;

	public MenuGridviewAdapter(Context context,List<String> list) {
		menus = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return menus.size();
	}

	@Override
	public Object getItem(int position) {
		return menus.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder caches the three child views, found once when a cell is inflated; recycled
		// cells reuse them, so findViewById runs only for new cells.
		ContactItemView tag = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_gridview, null);
			tag = new ContactItemView();
			tag.itm_menu_gv_lyt = (LinearLayout) convertView.findViewById(R.id.itm_menu_gv_lyt);
			tag.img = (ImageView) convertView.findViewById(R.id.itm_menu_gv_img);
			tag.txt = (TextView) convertView.findViewById(R.id.itm_menu_gv_txt);
			convertView.setTag(tag);
		} else {
			tag = (ContactItemView) convertView.getTag();
		}
		
		// Final so that the click listener created below captures this position's label; each bind
		// installs a fresh listener, replacing the one a recycled cell carried.
		final String menu= menus.get(position);
		tag.txt.setText(menu);
		
		// Icons follow the MENUS index, but from index 6 on the drawable number skips ahead (6
		// uses menu_08, 7 uses menu_09, 8 uses menu_10, 9 uses menu_07), so index and file number differ.
		if (menu.equalsIgnoreCase(HomeGeneralFragment.MENUS[0])) {
			tag.img.setImageResource(R.drawable.selector_home_menu_01);
		} else if (menu.equalsIgnoreCase(HomeGeneralFragment.MENUS[1])) {
			tag.img.setImageResource(R.drawable.selector_home_menu_02);
		} else if (menu.equalsIgnoreCase(HomeGeneralFragment.MENUS[2])) {
			tag.img.setImageResource(R.drawable.selector_home_menu_03);
		} else if (menu.equalsIgnoreCase(HomeGeneralFragment.MENUS[3])) {
			tag.img.setImageResource(R.drawable.selector_home_menu_04);
		} else if (menu.equalsIgnoreCase(HomeGeneralFragment.MENUS[4])) {
			tag.img.setImageResource(R.drawable.selector_home_menu_05);
		} else if (menu.equalsIgnoreCase(HomeGeneralFragment.MENUS[5])) {
			tag.img.setImageResource(R.drawable.selector_home_menu_06);
		} else if (menu.equalsIgnoreCase(HomeGeneralFragment.MENUS[6])) {
			tag.img.setImageResource(R.drawable.selector_home_menu_08);
		} else if (menu.equalsIgnoreCase(HomeGeneralFragment.MENUS[7])) {
			tag.img.setImageResource(R.drawable.selector_home_menu_09);
		} else if (menu.equalsIgnoreCase(HomeGeneralFragment.MENUS[8])) {
			tag.img.setImageResource(R.drawable.selector_home_menu_10);
		} else if (menu.equalsIgnoreCase(HomeGeneralFragment.MENUS[9])) {
			tag.img.setImageResource(R.drawable.selector_home_menu_07);
		}
		
		// The listener is set on the item's LinearLayout, so the tap is handled here rather than
		// by the grid's item-click callback. The checks run in MENUS order and the first
		// case-insensitive match wins. A label matching none of the ten entries gets neither an
		// icon call nor a target, so a recycled cell keeps its previous icon.
		tag.itm_menu_gv_lyt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (menu.equalsIgnoreCase(HomeGeneralFragment.MENUS[0])) {
					toSupplier();
				} else if (menu.equalsIgnoreCase(HomeGeneralFragment.MENUS[1])) {
					toCategory();
				} else if (menu.equalsIgnoreCase(HomeGeneralFragment.MENUS[2])) {
					toPromotion();
				} else if (menu.equalsIgnoreCase(HomeGeneralFragment.MENUS[3])) {
					toNewProduct();
				} else if (menu.equalsIgnoreCase(HomeGeneralFragment.MENUS[4])) {
					toHotGoods();
				} else if (menu.equalsIgnoreCase(HomeGeneralFragment.MENUS[5])) {
					toShoppingCart();
				} else if (menu.equalsIgnoreCase(HomeGeneralFragment.MENUS[6])) {
					toHomeOrder();
				} else if (menu.equalsIgnoreCase(HomeGeneralFragment.MENUS[7])) {
					toReturnOrder();
				} else if (menu.equalsIgnoreCase(HomeGeneralFragment.MENUS[8])) {
					toOrderAnalysis();
				} else if (menu.equalsIgnoreCase(HomeGeneralFragment.MENUS[9])) {
					toHomeQuickOrder();
				}
			}
		});

		
		return convertView;
	}

	/**
	 * Holder stored in each cell's tag so a reused cell can be rebound without looking up its
	 * views again.
	 */
	class ContactItemView {
		private LinearLayout itm_menu_gv_lyt;
		private ImageView img;
		private TextView txt;
	}
	

	/** 供应商*/
	public void toSupplier() {
		// The target is the full class name formed by appending the class name to
		// Constant.PACKAGENAME; sendTurnActivityCmd then opens it from the adapter's context.
		// Every Command-based method here follows this pattern and differs only in the appended
		// name.
		Command cmd = new Command(1);
		cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".SupplierActivity";
		Operation.getInstance().sendTurnActivityCmd(context, cmd);
	}

	/** 分类*/
	public void toCategory() {
		Command cmd = new Command(1);
		cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".CategoryActivity";
		Operation.getInstance().sendTurnActivityCmd(context, cmd);
	}

	/** 促销*/
	public void toPromotion() {
		Command cmd = new Command(1);
		cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".PromotionActivity";
		Operation.getInstance().sendTurnActivityCmd(context, cmd);
	}

	/** 新品*/
	public void toNewProduct() {
		Command cmd = new Command(1);
		cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".NewProductActivity";
		Operation.getInstance().sendTurnActivityCmd(context, cmd);
	}

	/** 爆款 */
	public void toHotGoods() {
		Command cmd = new Command(1);
		cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".HotGoodsActivity";
		Operation.getInstance().sendTurnActivityCmd(context, cmd);
	}

	/** 购物车，未登录时跳转登录页面 */
	public void toShoppingCart() {
		// The Command is sent only when CheckLogin returns true; otherwise the login screen is
		// started and this method does not go on to the cart.
		if (LoginUtil.CheckLogin()) {
			Command cmd = new Command(1);
			cmd.getTransfer()._target_activity_name=Constant.PACKAGENAME+".ShoppingCartActivity";
			Operation.getInstance().sendTurnActivityCmd(context,cmd);
		}else{
			 // No FLAG_ACTIVITY_NEW_TASK is added, so the context given to the constructor needs
			 // to be an Activity for this start to work.
			 Intent intent = new Intent(context, LoginActivity.class);
			 context.startActivity(intent);
		}
	}

	/** 快速下单，未登录时跳转登录页面 */
	public void toHomeQuickOrder() {
		if (LoginUtil.CheckLogin()) {
			Command cmd = new Command(1);
			cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".HomeQuickOrderActivity";
			Operation.getInstance().sendTurnActivityCmd(context, cmd);
		}else{
			 Intent intent = new Intent(context, LoginActivity.class);
			 context.startActivity(intent);
		}
	}
	
	/** 跳转去下单列表页面  */
	public void toHomeOrder() {
		if (LoginUtil.CheckLogin()) {
			// Unlike its neighbours, this target is opened with a direct Intent to
			// HomeOrderActivity, carrying orderType 0 as an int extra.
			Intent intent =new Intent(context,HomeOrderActivity.class);
			intent.putExtra("orderType", 0);
			context.startActivity(intent);
		}else{
			 Intent intent = new Intent(context, LoginActivity.class);
			 context.startActivity(intent);
		}
	}

	/** 退货单，未登录时跳转登录页面 */
	public void toReturnOrder() {
		if (LoginUtil.CheckLogin()) {
			Command cmd = new Command(1);
			cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".ReturnOrderActivity";
			Operation.getInstance().sendTurnActivityCmd(context, cmd);
		}else{
			 Intent intent = new Intent(context, LoginActivity.class);
			 context.startActivity(intent);
		}
	}
	
		
	/** 订单分析 */
	public void toOrderAnalysis() {
		if (LoginUtil.CheckLogin()) {
			Command cmd = new Command(1);
			cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".OrderAnalysisActivity";
			Operation.getInstance().sendTurnActivityCmd(context, cmd);
		}else{
			 Intent intent = new Intent(context, LoginActivity.class);
			 context.startActivity(intent);
		}
	}

	/**微众  销量统计*/
	public void toStaistics() {
			// The appended name begins with .wsc. because this screen lives in that subpackage; no
			// login check is made here.
			Command cmd = new Command(1);
			cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".wsc.StatisticsActivity";
			Operation.getInstance().sendTurnActivityCmd(context, cmd);
	}

	/**微众跳转仓库管理商圈的本部商家促销信息*/
	public void onStorePromotion() {
		Command cmd = new Command(1);
		cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".wsc.FactoryPromotionActivity";
		Operation.getInstance().sendTurnActivityCmd(context, cmd);
	}
	
	/**微众跳转仓库管理商圈的发布商品页面*/
	public void onReleaseGoods() {
		Command cmd = new Command(1);
		cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".wsc.ReleaseGoodsActivity";
		Operation.getInstance().sendTurnActivityCmd(context, cmd);
	}
	/**
	 *微众跳转仓库管理订货单配货页面
	 */
	public void  onWechatPackGoods(){
		// Opened by a direct Intent without any login check, as onWechatCheckBills below is.
		Intent intent=new Intent(context,WechatPackgoods_Seach.class);
		context.startActivity(intent);
	}
	
	/**
	 *微众跳转仓库管理映收页面
	 */
	public void  onWechatCheckBills(){
		Intent intent=new Intent(context,WechatCheckBillActivity.class);
		context.startActivity(intent);
	}

}
