/*
 * Shopping cart screen whose contents always come from the server. Every resume queries the cart.
 * Every change (count, delete, promotion) is sent as a request whose success triggers a full
 * requery through reloadOnSuccess. showCart rebuilds the vendor and goods rows from scratch, works
 * out each item's discounted subtotal with PromPlanCalculation and collects matching order goods
 * into orderGoods. All requests go through send, which adds the session user's eid and userId and
 * targets the site service URL, and the next button serializes orderGoods into a command that
 * opens OrderCollectActivity.
 */
package com.torvodor.yoop.zdb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lib.proto.YoopResponse;
import com.torvodor.yoop.proto.zdb.cart.request.DeleteShoppingCartRequest;
import com.torvodor.yoop.proto.zdb.cart.request.ModifyGoodsOrderCountRequest;
import com.torvodor.yoop.proto.zdb.cart.request.ModifyShopingCartPromotionRequest;
import com.torvodor.yoop.proto.zdb.cart.request.QueryPromotionListRequest;
import com.torvodor.yoop.proto.zdb.cart.request.QueryShoppingCartRequest;
import com.torvodor.yoop.proto.zdb.cart.response.QueryPromotionListResonse;
import com.torvodor.yoop.proto.zdb.cart.response.QueryShoppingCartResponse;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.analysis.result.QuickOrderStoreGoodsResult;
import com.torvodor.yoop.zdb.common.model.PromotionGiftValue;
import com.torvodor.yoop.zdb.common.model.PromotionValue;
import com.torvodor.yoop.zdb.common.model.ShopCarGood;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.dialog.ChooseDialog;
import com.torvodor.yoop.zdb.dialog.NumInputDialog;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.StringUtil;
import com.torvodor.yoop.zdb.util.business.PromPlanCalculation;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车: 按供应商列出购物车中的商品, 改数量、换促销、删除商品, 下一步把商品交给订单汇总(OrderCollectActivity)下单
 */
public class ShoppingCartActivity extends BaseActivity {

	@ViewInject(R.id.sv_venders)
	private ScrollView sv_venders;
	@ViewInject(R.id.ll_venders)
	private LinearLayout ll_venders;
	@ViewInject(R.id.ll_noGoods)
	private LinearLayout ll_noGoods;
	@ViewInject(R.id.tv_footer_vendRow_goodsRow)
	private TextView footer_vendRow_goodsRow;
	@ViewInject(R.id.tv_totalValueLabe_totalValue)
	private TextView totalValueLabe_totalValue;

	/** 下单的商品, 每次刷新购物车时重算 */
	private ArrayList<QuickOrderStoreGoodsResult.StoreOrderGood> orderGoods = new ArrayList<QuickOrderStoreGoodsResult.StoreOrderGood>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frm_shoppingcart);
		ViewUtils.inject(this);
		Base.getInstance().initHeadView(this, "购物车", false, true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// 下单或回到本页时, 购物车以服务器为准
		queryCart();
	}

	/**
	 * The query carries only the eid and userId that send adds. A null vendor list on success is
	 * shown as an empty cart.
	 */
	private void queryCart() {
		QueryShoppingCartRequest request = new QueryShoppingCartRequest();
		send(request, new RPCEngine.YoopResponseListener() {
			@Override
			public void onResponse(YoopResponse response) {
				if (response.isSuccess()) {
					List<QueryShoppingCartResponse.VenderItem> venders = ((QueryShoppingCartResponse) response).getVenders();
					showCart(venders == null ? new ArrayList<QueryShoppingCartResponse.VenderItem>() : venders);
				} else {
					Toast.makeText(ShoppingCartActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void showCart(List<QueryShoppingCartResponse.VenderItem> venders) {
		// Views and orderGoods are cleared together, so a repeated load never duplicates rows or
		// order goods.
		ll_venders.removeAllViews();
		orderGoods.clear();
		double total = 0;
		for (QueryShoppingCartResponse.VenderItem vender : venders) {
			View vrow = LayoutInflater.from(this).inflate(R.layout.frm_shoppingcart_vender_lv_row, null);
			((TextView) vrow.findViewById(R.id.tv_venderName)).setText(vender.getVenderName());
			((TextView) vrow.findViewById(R.id.tv_lb_deliverDate)).setText("送货日期: " + vender.getDeliveryDate());
			LinearLayout ll_goods = (LinearLayout) vrow.findViewById(R.id.ll_goods);
			double venderTotal = 0;
			// Each vendor's goods list is iterated without a null check, so the response must
			// supply a list for every vendor.
			for (QueryShoppingCartResponse.CartItem item : vender.getGoods()) {
				ShopCarGood good = calculate(item);
				venderTotal += good.getTotalVal();
				ll_goods.addView(goodsRow(vender, item, good));
				// orderGoods gets one entry per cart item in display order, carrying the same
				// discounted subtotal that the row shows.
				orderGoods.add(toOrderGood(vender, item, good));
			}
			((TextView) vrow.findViewById(R.id.tv_venderTotalValue)).setText("\u00a5" + CodeUtil.formatNum(venderTotal));
			ll_venders.addView(vrow);
			// The grand total is the sum of the vendor subtotals, each of which is the sum of its
			// items' discounted subtotals. For example, vendors at 30 and 12.5 give 42.5.
			total += venderTotal;
		}
		// An empty cart shows the placeholder and hides the scroll view; a non-empty cart does the
		// reverse.
		ll_noGoods.setVisibility(venders.isEmpty() ? View.VISIBLE : View.GONE);
		sv_venders.setVisibility(venders.isEmpty() ? View.GONE : View.VISIBLE);
		footer_vendRow_goodsRow.setText("供应商数:" + venders.size() + "  商品数:" + orderGoods.size());
		totalValueLabe_totalValue.setText("合计: " + CodeUtil.formatNum(total));
	}

	/** 按商品所选(或默认)的促销方案算出小计, 与订货时的算法相同 */
	private ShopCarGood calculate(QueryShoppingCartResponse.CartItem item) {
		ShopCarGood good = new ShopCarGood();
		good.setGoodsId(item.getGoodsId());
		good.setGoodsName(item.getGoodsName());
		good.setPackPrice(item.getPackPrice());
		good.setBulkPrice(item.getBulkPrice());
		good.setPackQty(item.getPackQty());
		good.setBulkQty(item.getBulkQty());
		good.setPackUnitQty(item.getPackUnitQty());
		good.setMinOrderQty(item.getMinOrderQty());
		// The item starts with -1 for no promotion, and toOrderGood later turns any negative id
		// into 0.
		good.setPromId(-1);
		PromotionValue chosen = null;
		List<PromotionValue> proms = new ArrayList<PromotionValue>();
		if (item.getPromotions() != null) {
			for (QueryShoppingCartResponse.PromItem p : item.getPromotions()) {
				// The promotion id is narrowed to int for the value object, while the match below
				// compares the original ids.
				PromotionValue pv = new PromotionValue((int) p.getPromId(), p.getPromTitle());
				pv.setPreferType(p.getPreferType());
				pv.setPreferCond(p.getPreferCond());
				pv.setMoney(p.getMoney());
				pv.setQty(p.getQty());
				pv.setPreferValue(p.getPreferValue());
				pv.setPreferValue2(p.getPreferValue2());
				pv.setGiftFlag(p.getGiftFlag());
				pv.setGiftWay(p.getGiftWay());
				List<PromotionGiftValue> gifts = new ArrayList<PromotionGiftValue>();
				if (p.getGifts() != null) {
					for (QueryShoppingCartResponse.GiftItem g : p.getGifts()) {
						PromotionGiftValue gv = new PromotionGiftValue();
						gv.setGooodsName(g.getGooodsName());
						gv.setQty(g.getQty());
						gv.setBulkUnit(g.getBulkUnit());
						gifts.add(gv);
					}
				}
				pv.setGifts(gifts);
				proms.add(pv);
				// Only the promotion whose id equals the item's stored promId is chosen. If none
				// matches, chosen stays null and the calculation gets no plan.
				if (p.getPromId() == item.getPromId()) {
					chosen = pv;
				}
			}
		}
		good.setPromotions(proms);
		// The undiscounted subtotal is pack price times pack count plus bulk price times bulk
		// count. For example, 2 packs at 50 and 3 units at 2 give 106.
		double before = item.getPackPrice() * item.getPackQty() + item.getBulkPrice() * item.getBulkQty();
		good.setBeforeDiscTotalVal(before);
		// The total starts equal to the undiscounted value, so it keeps that value when the
		// calculation applies no discount.
		good.setTotalVal(before);
		// The calculation works by changing good in place, and the constructed object itself is
		// not kept.
		new PromPlanCalculation(good, chosen);
		return good;
	}

	private View goodsRow(final QueryShoppingCartResponse.VenderItem vender, final QueryShoppingCartResponse.CartItem item, ShopCarGood good) {
		// Each listener below holds this build's vender and item. Every successful change reloads
		// the cart and rebuilds all rows, which gives the listeners fresh values.
		View row = LayoutInflater.from(this).inflate(R.layout.frm_shoppingcart_goods_lv_row, null);
		((TextView) row.findViewById(R.id.tv_brand_goodsName_miniOrderQty)).setText(item.getGoodsName());
		((TextView) row.findViewById(R.id.tv_spec)).setText(item.getSpec());
		((TextView) row.findViewById(R.id.shopcar_minorder_tv)).setText("起订量: " + item.getMinOrderQty() + item.getBulkUnit());
		((TextView) row.findViewById(R.id.tv_packPrice)).setText("\u00a5" + CodeUtil.formatNum(item.getPackPrice()) + "/" + item.getPackUnit());
		((TextView) row.findViewById(R.id.tv_bulkPrice)).setText("\u00a5" + CodeUtil.formatNum(item.getBulkPrice()) + "/" + item.getBulkUnit());
		((TextView) row.findViewById(R.id.tv_goodsTotalValueStr)).setText("小计: \u00a5" + CodeUtil.formatNum(good.getTotalVal()));
		TextView tv_packQty = (TextView) row.findViewById(R.id.tv_packQty);
		TextView tv_bulkQty = (TextView) row.findViewById(R.id.tv_bulkQty);
		tv_packQty.setText(String.valueOf(item.getPackQty()));
		tv_bulkQty.setText(String.valueOf(item.getBulkQty()));
		// 只按件销售或没有散装价的商品不能订散数
		if (item.getSalePack() == 2 || item.getBulkPrice() <= 0) {
			row.findViewById(R.id.relative_bulk).setVisibility(View.GONE);
		}
		row.findViewById(R.id.iv_packMinus).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The plus and minus buttons pass the new pair of counts. modifyCount rejects
				// negatives, so pressing minus at 0 does nothing.
				modifyCount(vender, item, item.getPackQty() - 1, item.getBulkQty());
			}
		});
		row.findViewById(R.id.iv_packPlus).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				modifyCount(vender, item, item.getPackQty() + 1, item.getBulkQty());
			}
		});
		row.findViewById(R.id.iv_blukMinus).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				modifyCount(vender, item, item.getPackQty(), item.getBulkQty() - 1);
			}
		});
		row.findViewById(R.id.iv_blukPlus).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				modifyCount(vender, item, item.getPackQty(), item.getBulkQty() + 1);
			}
		});
		tv_packQty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new NumInputDialog(ShoppingCartActivity.this) {
					@Override
					public void bckResult(Double value) {
						colse();
						// The entered value is truncated to an int, so 2.7 becomes 2 packs.
						modifyCount(vender, item, value.intValue(), item.getBulkQty());
					}
				}.show((double) item.getPackQty());
			}
		});
		tv_bulkQty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new NumInputDialog(ShoppingCartActivity.this) {
					@Override
					public void bckResult(Double value) {
						colse();
						modifyCount(vender, item, item.getPackQty(), value.intValue());
					}
				}.show((double) item.getBulkQty());
			}
		});
		row.findViewById(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChooseDialog chooseDlg = new ChooseDialog(ShoppingCartActivity.this, "您确定要删除吗？");
				chooseDlg.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
					@Override
					public void onClickChoose(int which) {
						if (which == 0) {
							// Choice 0 is the confirm choice, and any other choice does nothing.
							deleteGoods(vender, item);
						}
					}
				});
				chooseDlg.show();
			}
		});
		// 促销: 显示所用的方案, 点开列出该商品的全部方案以供更换
		View rl_goodsPromArea = row.findViewById(R.id.rl_goodsPromArea);
		// With no promotions, the whole promotion area is hidden and gets no click handler.
		if (item.getPromotions() == null || item.getPromotions().isEmpty()) {
			rl_goodsPromArea.setVisibility(View.GONE);
		} else {
			// The title shows the notes set by the calculation. Null or empty notes mean no plan
			// was applied, so the user is invited to pick one.
			String notes = good.getPromNotes();
			((TextView) row.findViewById(R.id.tv_promTitle)).setText(notes == null || notes.length() == 0 ? "未使用促销, 点击选择" : "促销: " + notes);
			final LinearLayout ll_promsArea = (LinearLayout) row.findViewById(R.id.ll_promsArea);
			rl_goodsPromArea.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap toggles the list. An open list is closed, and a closed one is fetched
					// again from the server each time rather than reused.
					if (ll_promsArea.getVisibility() == View.VISIBLE) {
						ll_promsArea.setVisibility(View.GONE);
					} else {
						queryPromotions(vender, item, ll_promsArea);
					}
				}
			});
		}
		return row;
	}

	/** 改商品的件数、散数; 两者都为 0 或不足起订量时不改 */
	private void modifyCount(QueryShoppingCartResponse.VenderItem vender, QueryShoppingCartResponse.CartItem item, int packQty, int bulkQty) {
		// Negative counts, such as pressing minus at 0, are ignored without a message.
		if (packQty < 0 || bulkQty < 0) {
			return;
		}
		if (packQty + bulkQty <= 0) {
			// The message depends on salePack 2, where only packs can be ordered.
			ToastShow.showToast(this, item.getSalePack() == 2 ? "件数不能为0!" : "件数,散数不能同时为0!", 2000);
			return;
		}
		// The minimum order is checked in bulk units: packs times units per pack, plus loose
		// units. For example, 1 pack of 12 plus 3 loose is 15, which fails a minimum of 20.
		if (packQty * item.getPackUnitQty() + bulkQty < item.getMinOrderQty()) {
			ToastShow.showToast(this, "该商品的最小起批量为:" + item.getMinOrderQty() + item.getBulkUnit(), 2000);
			return;
		}
		ModifyGoodsOrderCountRequest request = new ModifyGoodsOrderCountRequest();
		request.setVenderId(vender.getVenderId());
		request.setGoodsId(item.getGoodsId());
		request.setPackQty(packQty);
		request.setBulkQty(bulkQty);
		// The screen shows the new counts only after the server accepts them and the cart is
		// queried again.
		send(request, reloadOnSuccess());
	}

	/**
	 * One item is deleted by sending a one-element list, because the request takes a list of
	 * vendor and goods pairs.
	 */
	private void deleteGoods(QueryShoppingCartResponse.VenderItem vender, QueryShoppingCartResponse.CartItem item) {
		DeleteShoppingCartRequest.DeleteGoodsDTO goods = new DeleteShoppingCartRequest.DeleteGoodsDTO();
		goods.setVenderId(vender.getVenderId());
		goods.setGoodsId(item.getGoodsId());
		List<DeleteShoppingCartRequest.DeleteGoodsDTO> list = new ArrayList<DeleteShoppingCartRequest.DeleteGoodsDTO>();
		list.add(goods);
		DeleteShoppingCartRequest request = new DeleteShoppingCartRequest();
		request.setGoods(list);
		send(request, reloadOnSuccess());
	}

	private void queryPromotions(final QueryShoppingCartResponse.VenderItem vender, final QueryShoppingCartResponse.CartItem item,
			final LinearLayout ll_promsArea) {
		QueryPromotionListRequest request = new QueryPromotionListRequest();
		request.setVenderId(vender.getVenderId());
		request.setGoodsId(item.getGoodsId());
		send(request, new RPCEngine.YoopResponseListener() {
			@Override
			public void onResponse(YoopResponse response) {
				if (!response.isSuccess()) {
					Toast.makeText(ShoppingCartActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
					return;
				}
				List<QueryPromotionListResonse.PromItem> rows = ((QueryPromotionListResonse) response).getRows();
				// The area is cleared before it is filled again, so repeated opens do not stack
				// rows. A null list leaves the area empty but still made visible.
				ll_promsArea.removeAllViews();
				for (int i = 0; rows != null && i < rows.size(); i++) {
					final QueryPromotionListResonse.PromItem prom = rows.get(i);
					// Rows are numbered from 1. preferType 1 and 2 get their own labels, and every
					// other value is labelled as a special price.
					View prow = LayoutInflater.from(ShoppingCartActivity.this).inflate(R.layout.frm_shoppingcart_prom_lv_row, null);
					((TextView) prow.findViewById(R.id.tv_promTitle_index)).setText(String.valueOf(i + 1));
					((TextView) prow.findViewById(R.id.tv_promTitle_type)).setText(
							prom.getPreferType() == 1 ? "立减" : prom.getPreferType() == 2 ? "赠品" : "特价");
					((TextView) prow.findViewById(R.id.tv_promTitle_content)).setText(prom.getPromTitle());
					// The gift text is built as "name xqty unit" entries joined by spaces and then
					// trimmed. For example, two gifts give "A x1box B x2box".
					String gifts = "";
					if (prom.getGifts() != null) {
						for (QueryPromotionListResonse.GiftItem gift : prom.getGifts()) {
							gifts += gift.getGooodsName() + " x" + gift.getQty() + gift.getBulkUnit() + " ";
						}
					}
					((TextView) prow.findViewById(R.id.tv_promTitle_gift)).setText(gifts.trim());
					prow.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ModifyShopingCartPromotionRequest modify = new ModifyShopingCartPromotionRequest();
							modify.setVenderId(vender.getVenderId());
							modify.setGoodsId(item.getGoodsId());
							// The id is narrowed to int for the request. Picking a row saves the
							// promotion on the server and reloads the cart, which rebuilds this
							// row with the list collapsed.
							modify.setPromId((int) prom.getPromId());
							send(modify, reloadOnSuccess());
						}
					});
					ll_promsArea.addView(prow);
				}
				ll_promsArea.setVisibility(View.VISIBLE);
			}
		});
	}

	/** 下一步: 购物车里的商品交给订单汇总 */
	@OnClick(R.id.frm_qodr_btn_next)
	public void next(View v) {
		// orderGoods holds the last successful cart load, so an empty cart, or a failed first
		// load, blocks moving on.
		if (orderGoods.isEmpty()) {
			Toast.makeText(this, "您未订购商品, 不能提交订单", Toast.LENGTH_SHORT).show();
			return;
		}
		Command cmd = new Command(1);
		cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".OrderCollectActivity";
		try {
			// The goods list is serialized into the transfer's _stateCode string. On IOException
			// the error is only printed, and the command is still sent.
			cmd.getTransfer()._stateCode = StringUtil.List2String(orderGoods);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Operation.getInstance().sendTurnActivityCmd(this, cmd);
	}

	private QuickOrderStoreGoodsResult.StoreOrderGood toOrderGood(QueryShoppingCartResponse.VenderItem vender,
			QueryShoppingCartResponse.CartItem item, ShopCarGood good) {
		QuickOrderStoreGoodsResult.StoreOrderGood og = new QuickOrderStoreGoodsResult.StoreOrderGood();
		og.vendId = vender.getVenderId();
		og.vendName = vender.getVenderName();
		og.goodsId = item.getGoodsId();
		og.goodsName = item.getGoodsName();
		og.picUrl = item.getPicUrl();
		og.picVersion = item.getPicVersion();
		og.spec = item.getSpec();
		og.packUnit = item.getPackUnit();
		og.bulkUnit = item.getBulkUnit();
		og.packUnitQty = item.getPackUnitQty();
		og.salePack = item.getSalePack();
		og.minOrderQty = item.getMinOrderQty();
		og.packPrice = item.getPackPrice();
		og.bulkPrice = item.getBulkPrice();
		og.packQty = item.getPackQty();
		og.bulkQty = item.getBulkQty();
		// Any negative id, such as the starting -1, becomes 0, and isprom is true only for ids
		// above 0.
		og.promId = Math.max(good.getPromId(), 0);
		og.isprom = og.promId > 0;
		// discValue carries the discounted subtotal, not the value before discount.
		og.discValue = good.getTotalVal();
		return og;
	}

	private RPCEngine.YoopResponseListener reloadOnSuccess() {
		return new RPCEngine.YoopResponseListener() {
			@Override
			public void onResponse(YoopResponse response) {
				// This listener is shared by count, delete and promotion changes. On success it
				// queries the cart again, and on failure it only shows the message.
				if (response.isSuccess()) {
					queryCart();
				} else {
					Toast.makeText(ShoppingCartActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	private void send(com.lib.proto.YoopRequest request, RPCEngine.YoopResponseListener listener) {
		// Every request gets the session user's eid and userId here, so callers set only their own
		// fields.
		request.setEid(Session.getInstance().getUser().getEid());
		request.setUserId(Session.getInstance().getUser().getUserId());
		RPCEngine.getInstance().sendRPCRequest(this, request, listener, ShopRemoteService.instance().getSiteServiceUrl());
	}
}
