/*
 * Shows one good from one vendor, lets the user enter pack and loose quantities, shows its
 * promotions and adds it to the shopping cart. Control runs as a chain: onCreate reads the ids
 * from the intent and asks the server for the goods details, whose reply fills _shopCarGood and
 * triggers a second request for the promotion list, whose reply fills the promotion list and
 * finally calls initData to show everything. Each quantity edit recomputes the pre-discount total,
 * runs PromPlanCalculation and redraws the promotion rows. The finish button validates the
 * quantities, folds loose units into packs, posts the cart change and, if the good has promotions,
 * posts the selected promotion id in a second call.
 */
package com.torvodor.yoop.zdb;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.request.PlugHttpRequest;
import com.torvodor.yoop.zdb.analysis.request.GetGoodDetaisBean;
import com.torvodor.yoop.zdb.analysis.request.PromPlanBean;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.analysis.result.GetGoodDetailsResult;
import com.torvodor.yoop.zdb.analysis.result.PromPlanResult;
import com.torvodor.yoop.zdb.common.model.PromotionGiftValue;
import com.torvodor.yoop.zdb.common.model.PromotionValue;
import com.torvodor.yoop.zdb.common.model.ShopCarGood;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.JsonStrSerial;
import com.torvodor.yoop.zdb.util.business.PromPlanCalculation;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsOperationActivity extends BaseActivity {

	@ViewInject(R.id.header_tv_title)
	private TextView header_tv_title;
	@ViewInject(R.id.header_img_return)
	private ImageView header_img_return;
	@ViewInject(R.id.header_txt_finish)
	private TextView header_txt_finish;

	@ViewInject(R.id.goodsoperation_text_venderName)
	private TextView text_venderName;
	@ViewInject(R.id.goodsoperation_text_spec)
	private TextView text_spec;
	@ViewInject(R.id.goodsoperation_text_minOrderQty)
	private TextView text_minOrderQty;
	@ViewInject(R.id.goodsoperation_text_brandName)
	private TextView text_brandName;
	@ViewInject(R.id.goodsoperation_text_catName)
	private TextView text_catName;
	@ViewInject(R.id.goodsoperation_text_packPrice)
	private TextView text_packPrice;
	@ViewInject(R.id.goodsoperation_text_bulkPrice)
	private TextView text_bulkPrice;
	@ViewInject(R.id.goodsoperation_text_packUnit)
	private TextView text_packUnit;
	@ViewInject(R.id.goodsoperation_text_bulkUnit)
	private TextView text_bulkUnit;

	@ViewInject(R.id.goodsoperation_edit_packQty)
	private EditText edit_packQty;
	@ViewInject(R.id.goodsoperation_edit_bulkQty)
	private EditText edit_bulkQty;

	@ViewInject(R.id.goodsoperation_titel_spec)
	private TextView titel_spec;
	@ViewInject(R.id.goodsoperation_titel_brandName)
	private TextView titel_brandName;
	@ViewInject(R.id.goodsoperation_titel_catName)
	private TextView titel_catName;
	@ViewInject(R.id.goodsoperation_titel_packPrice)
	private TextView titel_packPrice;
	@ViewInject(R.id.goodsoperation_titel_bulkPrice)
	private TextView titel_bulkPrice;
	@ViewInject(R.id.goodsoperation_titel_packQty)
	private TextView titel_packQty;
	@ViewInject(R.id.goodsoperation_titel_bulkQty)
	private TextView titel_bulkQty;

	@ViewInject(R.id.goodsoperation_linlayout)
	private LinearLayout goodsoperation_linlayout;
	@ViewInject(R.id.goodsoperation_view_line)
	private View goodsoperation_view_line;
	@ViewInject(R.id.goodsoperation_linlayout_prom)
	private LinearLayout linlayout_prom;
	@ViewInject(R.id.goodsoperation_text_promname)
	private TextView text_promname;

	@ViewInject(R.id.goodsoperation_linlayout_bulkQty)
	private LinearLayout linlayout_bulkQty;
	@ViewInject(R.id.goodsoperation_linlayout_bulkPrice)
	private LinearLayout linlayout_bulkPrice;

	/**
	 * Created in setGoodsValue once the details arrive; until then it is null, and initData does
	 * nothing.
	 */
	private ShopCarGood _shopCarGood;
	/**
	 * Type codes passed to MyTextWatcher and switched on in changeText; being final ints set to
	 * constants, they can serve as case labels.
	 */
	private final int in_bulkqty = 1;
	private final int in_packqty = 2;

	/**
	 * The same list instance is handed to _shopCarGood.setPromotions, so clearing it also empties
	 * the good's promotions.
	 */
	private List<PromotionValue> _list_promotions = new ArrayList<PromotionValue>();

	private int _goodsId = -1;
	private int _venderId = -1;
	/**
	 * The promotion currently chosen; set by a tap on an eligible row, by addPromView when a row's
	 * id matches the good's promId, and by changeText through getProm.
	 */
	private PromotionValue _prom = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_goodsoperationactivity);
		ViewUtils.inject(this);

		// initUi blanks and hides the fields before the request starts, so the screen shows
		// nothing stale while the details load; listeners are attached last.
		initUi();
		receiveData();
		initListener();
	}

	private void receiveData() {
		Bundle b = getIntent().getExtras();
		// With no extras, no request is made and the screen stays in the blank state from initUi.
		if (b != null) {

			_goodsId = b.getInt("goodsId");
			_venderId = b.getInt("venderId");
			if (_goodsId != -1 && _venderId != -1) {

				requestGoodDetails();
			} else {
				ToastShow.showToast(this, "获取商品信息失败!", 2000);
			}
		}
	}

	private void initUi() {
		text_venderName.setText("");
		text_spec.setText("");
		text_minOrderQty.setText("");
		text_brandName.setText("");
		text_catName.setText("");
		text_packPrice.setText("");
		text_bulkPrice.setText("");
		text_packUnit.setText("");
		text_bulkUnit.setText("");

		titel_spec.setVisibility(View.GONE);
		titel_brandName.setVisibility(View.GONE);
		titel_catName.setVisibility(View.GONE);
		titel_packPrice.setVisibility(View.GONE);
		titel_bulkPrice.setVisibility(View.GONE);
		titel_packQty.setVisibility(View.GONE);
		edit_packQty.setVisibility(View.GONE);
		titel_bulkQty.setVisibility(View.GONE);
		edit_bulkQty.setVisibility(View.GONE);
		goodsoperation_linlayout.setVisibility(View.GONE);
		goodsoperation_view_line.setVisibility(View.GONE);
	}

	/**
	 * Called only from setGoodsPromValue, so it runs after both server replies; it reveals the
	 * labels and edits hidden by initUi.
	 */
	private void initData() {
		if (_shopCarGood != null) {

			titel_spec.setVisibility(View.VISIBLE);
			titel_brandName.setVisibility(View.VISIBLE);
			titel_catName.setVisibility(View.VISIBLE);
			titel_packPrice.setVisibility(View.VISIBLE);
			titel_bulkPrice.setVisibility(View.VISIBLE);
			titel_packQty.setVisibility(View.VISIBLE);
			edit_packQty.setVisibility(View.VISIBLE);
			titel_bulkQty.setVisibility(View.VISIBLE);
			edit_bulkQty.setVisibility(View.VISIBLE);

			header_tv_title.setText(_shopCarGood.getGoodsName());
			text_venderName.setText(_shopCarGood.getVenderName());
			text_spec.setText(_shopCarGood.getSpec());
			// The minimum order is shown in loose units, which matches the loose-unit comparison
			// in validate.
			text_minOrderQty.setText(_shopCarGood.getMinOrderQty() + _shopCarGood.getBulkUnit() + "起批");
			text_brandName.setText(_shopCarGood.getBrandName());
			text_catName.setText(_shopCarGood.getCatName());
			text_packPrice.setText("\u00a5" + CodeUtil.formatNum(_shopCarGood.getPackPrice()));
			text_bulkPrice.setText("\u00a5" + CodeUtil.formatNum(_shopCarGood.getBulkPrice()));
			text_packUnit.setText(_shopCarGood.getPackUnit());
			text_bulkUnit.setText(_shopCarGood.getBulkUnit());
			if (_shopCarGood.getPromotions() != null && _shopCarGood.getPromotions().size() > 0) {
				goodsoperation_linlayout.setVisibility(View.VISIBLE);
				goodsoperation_view_line.setVisibility(View.VISIBLE);
				// addPromView only appends rows to linlayout_prom; it does not clear the container
				// itself.
				addPromView();
			} else {
				goodsoperation_linlayout.setVisibility(View.GONE);
				goodsoperation_view_line.setVisibility(View.GONE);
			}
			if (_shopCarGood.getSalePack() == 2) {// 按件销售;
				// INVISIBLE rather than GONE keeps the loose-unit rows' space in the layout while
				// hiding them.
				linlayout_bulkQty.setVisibility(View.INVISIBLE);
				linlayout_bulkPrice.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void initListener() {
		header_img_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		header_txt_finish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submitGoods();
			}
		});
		// Each watcher carries its field and a type code, so one watcher class serves both
		// quantity fields.
		edit_packQty.addTextChangedListener(new MyTextWatcher(edit_packQty, in_packqty));
		edit_bulkQty.addTextChangedListener(new MyTextWatcher(edit_bulkQty, in_bulkqty));
	}

	private void requestGoodDetails() {
		// The dialog is closed in both the success and the error listener.
		Base.getInstance().showProgressDialog(this);

		GetGoodDetaisBean request = new GetGoodDetaisBean();
		request.setEid(Session.getInstance().getUser().getEid());
		request.setGoodsId(_goodsId);
		request.setVenderId(_venderId);

		// The command prefix picks the server operation; createRequestParam builds the rest of the
		// body from the bean.
		String requestparam = Constant.createRequestParam("cmd=querygoodsdetails&param=", request);
		CodeUtil.dBug(TAG, requestparam);
		StringRequest sr = Base.getInstance().getStringPostRequest(ShopRemoteService.instance().getSiteServiceUrl(),
				requestparam, new Response.Listener<String>() {

					public void onResponse(String response) {
						Base.getInstance().closeProgressDialog();
						String json = response;
						Gson gson = new Gson();
						// Gson returns null for an empty response, so cpresult is checked for
						// null first.
						GetGoodDetailsResult cpresult = gson.fromJson(json,
								new TypeToken<GetGoodDetailsResult>() {
								}.getType());
						if (cpresult == null) {
							ToastShow.showToast(GoodsOperationActivity.this, "获取商品信息失败!", 2000);
						} else if (cpresult.isSuccess()) {
							// Only a successful reply continues the chain to the promotion
							// request.
							setGoodsValue(cpresult);
						} else {
							Toast.makeText(GoodsOperationActivity.this, cpresult.getMessage(), Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Base.getInstance().closeProgressDialog();
						Base.getInstance().onErrorResponse(TAG, error);
					}
				});
		Base.getInstance().getRequestQueue().add(sr);
	}

	/**
	 * Quantities are reset to 0 and promId to -1, so no promotion row counts as selected until
	 * PromPlanCalculation or a tap sets one.
	 */
	private void setGoodsValue(GetGoodDetailsResult cpresult) {
		if (_shopCarGood == null) {
			_shopCarGood = new ShopCarGood();
		}
		if (cpresult != null) {
			GetGoodDetailsResult.GoodsValue goods = cpresult.rows;
			// When rows is null the chain stops here and no promotion request is sent, so initData
			// never runs.
			if (goods != null) {
				_shopCarGood.setGoodsId(goods.goodsId);
				_shopCarGood.setGoodsName(goods.goodsName);
				_shopCarGood.setVenderName(goods.venderName);
				_shopCarGood.setPackUnitQty(0);
				_shopCarGood.setMinOrderQty(goods.minOrderQty);
				_shopCarGood.setPackUnit(goods.packUnit);
				_shopCarGood.setBulkUnit(goods.bulkUnit);
				_shopCarGood.setSpec(goods.spec);
				_shopCarGood.setPackUnitQty(goods.packUnitQty);
				_shopCarGood.setCatName(goods.catName);
				_shopCarGood.setBrandName(goods.brandName);
				_shopCarGood.setPackPrice(goods.packPrice);
				_shopCarGood.setBulkPrice(goods.bulkPrice);
				_shopCarGood.setSalePack(goods.salePack);
				_shopCarGood.setPackQty(0);
				_shopCarGood.setBulkQty(0);
				_shopCarGood.setPromId(-1);
				_shopCarGood.setPromTitle("");
				requestGoodsProm();
			}
		}
	}

	/**
	 * Sent only after the goods details have been stored, because setGoodsPromValue writes into
	 * _shopCarGood.
	 */
	private void requestGoodsProm() {
		Base.getInstance().showProgressDialog(this);

		PromPlanBean request = new PromPlanBean();
		request.eid = Session.getInstance().getUser().getEid();
		request.userId = Session.getInstance().getUser().getUserId();
		request.venderId = _venderId;
		request.goodsId = _goodsId;

		String requestparam = Constant.createRequestParam("cmd=querypromotionlist&param=", request);
		StringRequest sr = Base.getInstance().getStringPostRequest(ShopRemoteService.instance().getSiteServiceUrl(),
				requestparam, new Response.Listener<String>() {

					public void onResponse(String response) {
						String json = response;
						Gson gson = new Gson();
						// The dialog is closed before parsing, so it is closed whatever the
						// response holds.
						Base.getInstance().closeProgressDialog();
						PromPlanResult result = null;
						try {
							result = gson.fromJson(json, new TypeToken<PromPlanResult>() {
							}.getType());
						} catch (JsonParseException e) {
							result = null;
						}
						if (result == null) {
							ToastShow.showToast(GoodsOperationActivity.this, "获取商品信息失败!", 2000);
						} else if (result.isSuccess()) {

							setGoodsPromValue(result);
						} else {

							Toast toast = Toast.makeText(GoodsOperationActivity.this, result.getMessage(), Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Base.getInstance().onErrorResponse("login", error);
						Base.getInstance().closeProgressDialog();
					}
				});
		Base.getInstance().getRequestQueue().add(sr);

	}

	/**
	 * Copies each server promotion and its gift entries into PromotionValue and PromotionGiftValue
	 * models; a promotion without gifts gets an empty gift list, not null.
	 */
	private void setGoodsPromValue(PromPlanResult result) {
		_list_promotions.clear();
		if (result != null) {
			List<PromPlanResult.PromPlanInfo> list_ppi = result.rows;
			if (list_ppi != null && list_ppi.size() > 0) {

				for (int i = 0; i < list_ppi.size(); i++) {

					PromotionValue pv = new PromotionValue();
					PromPlanResult.PromPlanInfo ppi = list_ppi.get(i);
					pv.setPromId(ppi.promId);
					pv.setPromTitle(ppi.promTitle);
					pv.setPreferType(ppi.preferType);
					pv.setPreferCond(ppi.preferCond);
					pv.setMoney(ppi.money);
					pv.setQty(ppi.qty);
					pv.setPreferValue(ppi.preferValue);
					pv.setPreferValue2(ppi.preferValue2);
					pv.setGiftFlag(ppi.giftFlag);
					pv.setGiftWay(ppi.giftWay);
					List<PromPlanResult.PromPlanGift> gifts = ppi.gifts;
					List<PromotionGiftValue> list_gifts = new ArrayList<PromotionGiftValue>();
					if (gifts != null && gifts.size() > 0) {
						for (int j = 0; j < gifts.size(); j++) {
							PromotionGiftValue pgv = new PromotionGiftValue();
							PromPlanResult.PromPlanGift ppg = gifts.get(j);
							pgv.setGooodsName(ppg.gooodsName);
							pgv.setQty(ppg.qty);
							pgv.setBulkUnit(ppg.bulkUnit);
							list_gifts.add(pgv);
						}
					}
					pv.setGifts(list_gifts);
					_list_promotions.add(pv);
				}
			}
		}
		// Runs even when the reply has no rows, so the good is still shown with an empty promotion
		// section.
		_shopCarGood.setPromotions(_list_promotions);
		initData();
	}

	/**
	 * Builds one row per promotion; callers that redraw call linlayout_prom.removeAllViews first
	 * so rows are not duplicated.
	 */
	private void addPromView() {

		List<PromotionValue> proms = _shopCarGood.getPromotions();
		if (proms != null && proms.size() > 0) {
			for (int i = 0; i < proms.size(); i++) {

				final PromotionValue prom = proms.get(i);

				// Captured as final so the click listener can check eligibility without looking
				// the promotion up again.
				final int isAccord = prom.getIsAccord();
				// Row colour state passed to addGiftView: 0 grey, 1 green, 2 red for the selected
				// promotion.
				int state = 0;

				RelativeLayout prom_rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item_prom_good, null);

				prom_rl.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Rows with any isAccord other than 1 ignore taps; a tap on an eligible
						// row re-runs the calculation with that promotion and rebuilds all rows so
						// the new selection turns red.
						if (isAccord == 1) {
							_prom = prom;
							// The instance is not kept, so whatever it does happens inside its
							// constructor.
							new PromPlanCalculation(_shopCarGood, prom);
							linlayout_prom.removeAllViews();
							addPromView();
						}
					}
				});
				// The row is tagged with its gift list; nothing in this class reads the tag back.
				prom_rl.setTag(prom.getGifts());
				TextView promitem_index = (TextView) prom_rl.findViewById(R.id.promitem_index);
				promitem_index.setText((i + 1) + "");
				TextView promitem_type = (TextView) prom_rl.findViewById(R.id.promitem_type);
				int prom_type = prom.getPreferType();
				// Preference types other than 1, 2 or 3 leave the type label with its layout text.
				if (prom_type == 1) {
					promitem_type.setText("立减");
				} else if (prom_type == 2) {
					promitem_type.setText("赠品");
				} else if (prom_type == 3) {
					promitem_type.setText("特价");
				}

				TextView promitem_title = (TextView) prom_rl.findViewById(R.id.promitem_title);
				promitem_title.setText(prom.getPromTitle());

				if (prom.getIsAccord() == 1) {
					promitem_index.setTextColor(getResources().getColor(R.color.green));
					promitem_title.setTextColor(getResources().getColor(R.color.color_03930c));
					state = 1;
				} else if (prom.getIsAccord() == 2) {
					promitem_index.setTextColor(getResources().getColor(R.color.color_cdcdcd));
					promitem_title.setTextColor(getResources().getColor(R.color.color_black_595959));
					state = 0;
				}
				// This check comes after the isAccord colouring so the selected promotion's red
				// overrides green or grey, whatever its eligibility.
				if (_shopCarGood.getPromId() == prom.getPromId()) {// 选中
					_prom = prom;
					state = 2;
					promitem_index.setTextColor(getResources().getColor(R.color.red));
					promitem_title.setTextColor(getResources().getColor(R.color.red));
					text_promname.setText(prom.getPromTitle());
				}
				// Gift rows are added only for preference type 2, using the colour state worked
				// out above.
				if (prom_type == 2) {

					List<PromotionGiftValue> gifts = prom.getGifts();
					addGiftView(gifts, prom_rl, state);
				}
				linlayout_prom.addView(prom_rl);
			}
		}
	}

	/**
	 * Appends one inflated gift line per gift to the row's gift container; a null or empty list
	 * adds nothing.
	 */
	private void addGiftView(List<PromotionGiftValue> gifts, RelativeLayout prom_rl, int state) {

		LinearLayout prom_rl_gifts = (LinearLayout) prom_rl.findViewById(R.id.promitem_gifts_ll);
		if (gifts != null && gifts.size() > 0) {

			for (int j = 0; j < gifts.size(); j++) {
				PromotionGiftValue gift = gifts.get(j);
				LinearLayout gift_ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_prom_gift, null);
				gift_ll.setTag(gift.getGooodsName());
				TextView gift_name = (TextView) gift_ll.findViewById(R.id.prom_gift_name);
				gift_name.setText(gift.getGooodsName());
				TextView prom_gift_number = (TextView) gift_ll.findViewById(R.id.prom_gift_number);
				prom_gift_number.setText("x" + gift.getQty());

				// States other than 0, 1 or 2 keep the layout's default text colours.
				switch (state) {
				case 0:
					gift_name.setTextColor(getResources().getColor(R.color.color_black_595959));
					prom_gift_number.setTextColor(getResources().getColor(R.color.color_black_595959));
					break;
				case 1:
					gift_name.setTextColor(getResources().getColor(R.color.color_03930c));
					prom_gift_number.setTextColor(getResources().getColor(R.color.color_03930c));
					break;
				case 2:
					gift_name.setTextColor(getResources().getColor(R.color.red));
					prom_gift_number.setTextColor(getResources().getColor(R.color.red));
					break;
				}
				prom_rl_gifts.addView(gift_ll);
			}
		}
	}

	/**
	 * Forwards edits of one quantity field to changeText; the other two callbacks are deliberately
	 * empty.
	 */
	class MyTextWatcher implements TextWatcher {
		private EditText mEdit;
		private int _type = 0;
		private boolean isChanged = false;

		public MyTextWatcher(EditText edit, int type) {
			this.mEdit = edit;
			this._type = type;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!isChanged) {
				// Only edits in the focused field are handled, so a change made while the field
				// has no focus does not start a recalculation.
				if (s != null && mEdit.isFocused()) {
					// isChanged blocks re-entry if changeText's work causes this watcher to fire
					// again while it is running.
					isChanged = true;
					changeText(mEdit, _type);
					isChanged = false;
				}
			}
		}
	}

	/**
	 * Stores the edited quantity, recomputes the pre-discount total, re-runs the promotion
	 * calculation and redraws the promotion rows.
	 */
	private void changeText(EditText mEdit, int type) {
		String tempstr = mEdit.getText().toString().trim();
		if (tempstr == null || tempstr.equals("")) {
			// An emptied field counts as zero, so clearing a field removes its quantity from the
			// total.
			tempstr = "0";
		}
		switch (type) {
		case in_bulkqty:
			_shopCarGood.setBulkQty(Integer.valueOf(tempstr));
			break;
		case in_packqty:
			_shopCarGood.setPackQty(Integer.valueOf(tempstr));
			break;
		}

		// Example: bulkPrice 2.5 with bulkQty 4 and packPrice 28 with packQty 1 give 10 + 28 = 38.
		double beforeTotal1 = _shopCarGood.getBulkPrice() * _shopCarGood.getBulkQty() + _shopCarGood.getPackPrice() * _shopCarGood.getPackQty();
		_shopCarGood.setBeforeDiscTotalVal(beforeTotal1);
		new PromPlanCalculation(_shopCarGood, _prom);
		// The selection is read back from the good's promId after the calculation, so a promotion
		// that no longer matches drops out of _prom.
		_prom = getProm();
		if (_prom == null) {
			text_promname.setText("");
		}
		linlayout_prom.removeAllViews();
		addPromView();
	}

	/**
	 * Returns the first promotion whose id equals the good's promId, or null when there is none,
	 * including the initial promId of -1 unless a promotion has that id.
	 */
	private PromotionValue getProm() {
		PromotionValue pb = null;
		if (_shopCarGood != null) {
			List<PromotionValue> list_pb = _shopCarGood.getPromotions();
			if (list_pb != null && list_pb.size() > 0) {
				for (PromotionValue promBean : list_pb) {
					if (_shopCarGood.getPromId() == promBean.getPromId()) {
						pb = promBean;
						break;
					}
				}
			}
		}
		return pb;
	}

	// 将散数转成件数+散数
	private void bulkqtyTopackqty() {
		if (_shopCarGood != null) {
			int packUnitQty = _shopCarGood.getPackUnitQty();
			// Skipped when the pack size is 0 or less, which also avoids a division by zero.
			if (packUnitQty > 0) {

				int bulkQty = _shopCarGood.getBulkQty();
				if (bulkQty >= packUnitQty) {

					int sPackQty = _shopCarGood.getPackQty();
					// Example: packUnitQty 12, bulkQty 30, packQty 2 gives 30/12 = 2 extra packs,
					// so 4 packs and 30%12 = 6 loose units.
					int turnedPackQty = bulkQty / packUnitQty;

					turnedPackQty += sPackQty;
					bulkQty = bulkQty % packUnitQty;

					// The pack count is capped at 9999; the loose remainder is kept either way.
					if (turnedPackQty >= 9999) {
						_shopCarGood.setPackQty(9999);
						_shopCarGood.setBulkQty(bulkQty);
					} else {
						_shopCarGood.setPackQty(turnedPackQty);
						_shopCarGood.setBulkQty(bulkQty);
					}
				}
			}
		}
	}

	/**
	 * Copies both fields into _shopCarGood (empty means 0) and returns true only when the total is
	 * positive and reaches the minimum order quantity.
	 */
	private boolean validate() {
		boolean flag = false;// 判断是否添加购物车
		String text_bulkqty = edit_bulkQty.getText().toString().trim();
		String text_packqty = edit_packQty.getText().toString().trim();
		int bulkqty;
		int packqty;
		if (!"".equals(text_bulkqty)) {
			bulkqty = Integer.valueOf(text_bulkqty);

			if (bulkqty != 0) {
				_shopCarGood.setBulkQty(bulkqty);
				flag = true;
			} else {
				_shopCarGood.setBulkQty(bulkqty);
			}
		} else {
			_shopCarGood.setBulkQty(0);
		}

		if (!"".equals(text_packqty)) {
			packqty = Integer.valueOf(text_packqty);

			if (packqty != 0) {
				_shopCarGood.setPackQty(packqty);
				flag = true;
			} else {
				_shopCarGood.setPackQty(packqty);
			}
		} else {
			_shopCarGood.setPackQty(0);
		}

		// The message depends on whether the good is sold by pack only, which is when the
		// loose-unit fields are hidden.
		if ((_shopCarGood.getBulkQty() + _shopCarGood.getPackQty()) <= 0) {
			if (_shopCarGood.getSalePack() == 2) {
				ToastShow.showToast(this, "件数不能为0!", 2000);
			} else {
				ToastShow.showToast(this, "件数,散数不能同时为0!", 2000);
			}
			flag = false;
		} else {
			int minOrderQty = _shopCarGood.getMinOrderQty();
			// 是否达到起批量
			if ((_shopCarGood.getBulkQty().intValue() + _shopCarGood.getPackQty().intValue() * _shopCarGood.getPackUnitQty().intValue()) < minOrderQty) {
				ToastShow.showToast(this, "该商品的最小起批量为:" + _shopCarGood.getMinOrderQty() + _shopCarGood.getBulkUnit(), 2000);
				flag = false;
			}
		}
		return flag;
	}

	// 提交商品
	private void submitGoods() {
		if (validate()) {

			// Runs after validate has stored the field values, so the folded pack and loose counts
			// are what the server receives.
			bulkqtyTopackqty();
			Map<String, Object> paras = new HashMap<String, Object>();
			paras.put("eid", Session.getInstance().getUser().getEid());
			paras.put("userId", Session.getInstance().getUser().getUserId());
			paras.put("bulkQty", _shopCarGood.getBulkQty());
			paras.put("packQty", _shopCarGood.getPackQty());
			paras.put("venderId", _venderId);
			paras.put("goodsId", _goodsId);
			// The loading dialog layout is passed to the request helper; the reply arrives in
			// comRequest.
			new PlugHttpRequest(this, true, R.layout.dlg_mangocity_loading2) {

				@Override
				protected void comRequest(JsonStrSerial respReuslt) {

					Integer retcode = respReuslt.getParaInt("retCode");
					if (retcode != null && retcode.intValue() == 0) {

						// A good with promotions is finished only after the second call, which
						// stores the selected promotion in the cart.
						if (_shopCarGood.getPromotions() != null && _shopCarGood.getPromotions().size() > 0) {// 添加购物车成功继续添加促销方案；
							submitGoodsProm();
						} else {

							ToastShow.showMyToast(GoodsOperationActivity.this, "恭喜您，商品加入购物车成功！", 1000);
							GoodsOperationActivity.this.finish();
						}
					} else {

						Toast.makeText(GoodsOperationActivity.this, respReuslt.getParaStr("message"), Toast.LENGTH_SHORT).show();
					}
				}
			}.requestParaObj("modifygoodsordercount", paras);
		}
	}

	// 更新方案
	private void submitGoodsProm() {
		// Sends the good's current promId, which is -1 if no promotion was ever selected; the
		// screen closes only when retCode is 0.
		Map<String, Object> paras = new HashMap<String, Object>();
		paras.put("venderId", _venderId);
		paras.put("goodsId", _goodsId);
		paras.put("promId", _shopCarGood.getPromId());
		new PlugHttpRequest(this) {

			@Override
			protected void comRequest(JsonStrSerial respReuslt) {

				if (respReuslt.getParaInt("retCode") == 0) {

					ToastShow.showMyToast(GoodsOperationActivity.this, "恭喜您，商品加入购物车成功！", 1000);
					GoodsOperationActivity.this.finish();
				} else {

					Toast.makeText(GoodsOperationActivity.this, respReuslt.getParaStr("message"), Toast.LENGTH_SHORT).show();
				}
			}
		}.requestParaObj("modifyshopintcartpromotion", paras);
	}

	/**
	 * These lifecycle overrides only call through to the superclass and add no behaviour.
	 */
	protected void onStart() {
		super.onStart();
	};

	protected void onDestroy() {
		super.onDestroy();
	};

	protected void onPause() {
		super.onPause();
	};

	protected void onResume() {
		super.onResume();
	};

	protected void onStop() {
		super.onStop();
	};

	protected void onRestart() {
		super.onRestart();
	};
}
