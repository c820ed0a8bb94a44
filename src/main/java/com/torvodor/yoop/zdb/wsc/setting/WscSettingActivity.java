/*
 * In onCreate, loads the shop's settings for the session user, fills the form, and keeps the reply
 * as shop. The type and range pickers then change shop, and the label picker replaces labels, each
 * through onActivityResult. onSave builds the modify request from the edited views plus the values
 * in shop and labels; the express areas and the EMS flag pass back unchanged from the load. Save
 * does nothing until the load has succeeded, because many of the sent fields are read from shop.
 */
package com.torvodor.yoop.zdb.wsc.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lib.proto.YoopResponse;
import com.torvodor.micromall.wsc.common.request.LoadMircoShopRequest;
import com.torvodor.micromall.wsc.common.request.ModifyMircoShopRequest;
import com.torvodor.micromall.wsc.common.response.LoadMircoShopResponse;
import com.torvodor.yoop.zdb.BaseActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.GsonUtil;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 微店设置：店铺名称、类型、标签；社区店的到店自提、送货上门（起送金额、配送费、配送范围），旗舰店的快递地区
 * （loadmircoshop 读取，modifymircoshop 保存）
 */
public class WscSettingActivity extends BaseActivity {

	/** 店铺类型 orgType */
	public static final int TYPE_ADMIRAL = 1;
	/**
	 * Values are compared against shop.getOrgType(). Any value other than TYPE_ADMIRAL is shown as
	 * a community shop.
	 */
	public static final int TYPE_COMMUNITY = 2;

	@ViewInject(R.id.wsc_name)
	private EditText wsc_name;
	@ViewInject(R.id.wsc_type)
	private TextView wsc_type;
	@ViewInject(R.id.wsc_label)
	private TextView wsc_label;
	@ViewInject(R.id.wsc_community_ll)
	private View wsc_community_ll;
	@ViewInject(R.id.wsc_selftake_switch)
	private CheckBox wsc_selftake_switch;
	@ViewInject(R.id.wsc_send_to_home_switch)
	private CheckBox wsc_send_to_home_switch;
	@ViewInject(R.id.send_home_ll)
	private View send_home_ll;
	@ViewInject(R.id.wsc_send_min_needed)
	private EditText wsc_send_min_needed;
	@ViewInject(R.id.wsc_send_cost)
	private EditText wsc_send_cost;
	@ViewInject(R.id.wsc_send_range)
	private TextView wsc_send_range;
	@ViewInject(R.id.qijian_notice_rl)
	private View qijian_notice_rl;
	@ViewInject(R.id.send_districts)
	private TextView send_districts;

	/** 读取的设置，保存时按界面改写后发回 */
	private LoadMircoShopResponse shop;
	/** 已选择的商家标签 */
	private List<WscShopLabelDto> labels = new ArrayList<WscShopLabelDto>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wsc_act_setting);
		ViewUtils.inject(this);
		Base.getInstance().initHeadView(this, "微店设置", false, true);
		// Keeps the delivery block in step with the switch whenever the user toggles it.
		wsc_send_to_home_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				send_home_ll.setVisibility(checked ? View.VISIBLE : View.GONE);
			}
		});
		// Asks for the settings of the logged-in user's eid and userId. The reply is handled on
		// the listener.
		LoadMircoShopRequest request = new LoadMircoShopRequest();
		request.setEid(Session.getInstance().getUser().getEid());
		request.setUserId(Session.getInstance().getUser().getUserId());
		RPCEngine.getInstance().sendRPCRequest(this, request, new RPCEngine.YoopResponseListener() {
			@Override
			public void onResponse(YoopResponse response) {
				// On failure the server's message is toasted, the form stays empty and shop stays
				// null, so onSave returns at once.
				if (!response.isSuccess()) {
					ToastShow.showToast(WscSettingActivity.this, response.getMessage(), 2000);
					return;
				}
				shop = (LoadMircoShopResponse) response;
				// Each loaded category becomes a WscShopLabelDto, the type the label picker
				// exchanges as JSON.
				for (LoadMircoShopResponse.WscOrgCateDto item : shop.getItems()) {
					labels.add(WscShopLabelDto.of(item));
				}
				StringBuilder districts = new StringBuilder();
				for (LoadMircoShopResponse.WscOrgAreaDto area : shop.getAreaList()) {
					// Builds one line per area: its name, then " ¥" and its formatted money. The
					// trim below drops the final newline, so two areas give exactly two lines.
					districts.append(area.getAreaName()).append(" ¥").append(CodeUtil.formatNum(area.getMoney())).append('\n');
				}
				send_districts.setText(districts.toString().trim());
				wsc_name.setText(shop.getEname());
				// custTake and sendType count as on only when they equal 1. onSave writes them
				// back as 1 or 0 from the switches.
				wsc_selftake_switch.setChecked(shop.getCustTake() == 1);
				wsc_send_to_home_switch.setChecked(shop.getSendType() == 1);
				// Set directly as well, because setChecked does not call the listener when the
				// switch already has that state, for example when an unchecked switch stays
				// unchecked.
				send_home_ll.setVisibility(shop.getSendType() == 1 ? View.VISIBLE : View.GONE);
				wsc_send_min_needed.setText(CodeUtil.formatNum(shop.getSendValue()));
				wsc_send_cost.setText(CodeUtil.formatNum(shop.getSendMoney()));
				showType();
				showLabels();
				showRange();
			}
		}, ShopRemoteService.instance().getWscServiceUrl());
	}

	/**
	 * Admiral shops show the express-area notice and hide the community block (self-pickup and
	 * delivery); every other orgType does the reverse.
	 */
	private void showType() {
		boolean admiral = shop.getOrgType() == TYPE_ADMIRAL;
		wsc_type.setText(admiral ? R.string.wschome_admiral : R.string.wschome_community);
		qijian_notice_rl.setVisibility(admiral ? View.VISIBLE : View.GONE);
		wsc_community_ll.setVisibility(admiral ? View.GONE : View.VISIBLE);
	}

	private void showLabels() {
		StringBuilder names = new StringBuilder();
		for (WscShopLabelDto label : labels) {
			// The separator goes before every name except the first, so names A, B and C give
			// "A、B、C". An empty list gives empty text.
			names.append(names.length() > 0 ? "、" : "").append(label.getCatName());
		}
		wsc_label.setText(names);
	}

	private void showRange() {
		// Below 1 km the range is shown in whole metres, truncated, so 0.5 becomes 500米. From 1
		// upward it is shown in kilometres, formatted with the pattern "0.#", for example 3公里.
		wsc_send_range.setText(shop.getSendArea() < 1 ? (int) (shop.getSendArea() * 1000) + "米"
				: CodeUtil.formatNum(shop.getSendArea(), "0.#") + "公里");
	}

	@OnClick({ R.id.wsc_shop_type_rl, R.id.wsc_shop_label_rl, R.id.wsc_send_range_rl })
	private void onChoose(View v) {
		if (v.getId() == R.id.wsc_shop_type_rl) {
			startActivityForResult(new Intent(this, WscChooseShopTypeActivity.class),
					Constant.ACTIVITY_REQUESTCODE.WSC_CHOOSE_SHOPTYPE_REQUEST);
		} else if (v.getId() == R.id.wsc_shop_label_rl) {
			startActivityForResult(new Intent(this, WscChooseLabelActivity.class).putExtra("labels",
					GsonUtil.getInstance().toJson(labels)), Constant.ACTIVITY_REQUESTCODE.WSC_CHOOSE_LABEL_REQUEST);
		} else {
			startActivityForResult(new Intent(this, WscChooseSendRangeActivity.class),
					Constant.ACTIVITY_REQUESTCODE.WSC_CHOOSE_SENDRANGE_REQUEST);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picker closed without a choice, for example by pressing back, leaves every setting as
		// it was.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case Constant.ACTIVITY_REQUESTCODE.WSC_CHOOSE_SHOPTYPE_REQUEST:
			// The current type is the default, so a result without the extra changes nothing.
			shop.setOrgType(data.getIntExtra("orgType", shop.getOrgType()));
			showType();
			break;
		case Constant.ACTIVITY_REQUESTCODE.WSC_CHOOSE_LABEL_REQUEST:
			// The picker's JSON list replaces labels as a whole. The TypeToken keeps the element
			// type, so Gson builds WscShopLabelDto objects rather than maps.
			labels = GsonUtil.getInstance().fromJson(data.getStringExtra("labels"),
					new TypeToken<List<WscShopLabelDto>>() {
					}.getType());
			showLabels();
			break;
		case Constant.ACTIVITY_REQUESTCODE.WSC_CHOOSE_SENDRANGE_REQUEST:
			// As with the type, the current range is the default when the extra is missing.
			shop.setSendArea(data.getDoubleExtra("sendArea", shop.getSendArea()));
			showRange();
			break;
		default:
			break;
		}
	}

	@OnClick(R.id.wsc_set_button_save)
	private void onSave(View v) {
		// Nothing is sent before the load succeeds, because the type, range, EMS flag and areas
		// are read from shop.
		if (shop == null) {
			return;
		}
		ModifyMircoShopRequest request = new ModifyMircoShopRequest();
		request.setEid(Session.getInstance().getUser().getEid());
		request.setUserId(Session.getInstance().getUser().getUserId());
		request.setEname(wsc_name.getText().toString().trim());
		// The type and range come from shop, which the pickers updated, not from any view.
		request.setOrgType(shop.getOrgType());
		request.setCustTake(wsc_selftake_switch.isChecked() ? 1 : 0);
		request.setSendType(wsc_send_to_home_switch.isChecked() ? 1 : 0);
		// Both amounts are parsed before anything is sent, and one bad number cancels the whole
		// save with a toast. For example, "1.2.3" fails, while an empty field counts as 0.
		try {
			request.setSendValue(toMoney(wsc_send_min_needed));
			request.setSendMoney(toMoney(wsc_send_cost));
		} catch (NumberFormatException e) {
			ToastShow.showToast(this, "金额的格式不正确", 2000);
			return;
		}
		request.setSendArea(shop.getSendArea());
		// No control on this screen changes emsFlag, so it goes back as it was loaded.
		request.setEmsFlag(shop.getEmsFlag());
		List<ModifyMircoShopRequest.WscOrgCateReqDto> items = new ArrayList<ModifyMircoShopRequest.WscOrgCateReqDto>();
		// Only catId is sent for each label; catName is used only for display.
		for (WscShopLabelDto label : labels) {
			ModifyMircoShopRequest.WscOrgCateReqDto item = new ModifyMircoShopRequest.WscOrgCateReqDto();
			item.setCatId(label.getCatId());
			items.add(item);
		}
		request.setItems(items);
		List<ModifyMircoShopRequest.WscOrgAreaDto> areas = new ArrayList<ModifyMircoShopRequest.WscOrgAreaDto>();
		// The express areas go back as they were loaded, copying the id and money of each area.
		for (LoadMircoShopResponse.WscOrgAreaDto area : shop.getAreaList()) {
			ModifyMircoShopRequest.WscOrgAreaDto a = new ModifyMircoShopRequest.WscOrgAreaDto();
			a.setAreaId(area.getAreaId());
			a.setMoney(area.getMoney());
			areas.add(a);
		}
		request.setAreaList(areas);
		RPCEngine.getInstance().sendRPCRequest(this, request, new RPCEngine.YoopResponseListener() {
			@Override
			public void onResponse(YoopResponse response) {
				// On failure the screen stays open with its edits, so saving can be tried again.
				if (!response.isSuccess()) {
					ToastShow.showToast(WscSettingActivity.this, response.getMessage(), 2000);
					return;
				}
				ToastShow.showToast(WscSettingActivity.this, "保存成功", 2000);
				// Returns RESULT_OK to the screen that started this one, and only after the server
				// has accepted the save.
				setResult(RESULT_OK);
				finish();
			}
		}, ShopRemoteService.instance().getWscServiceUrl());
	}

	private static double toMoney(EditText et) {
		String text = et.getText().toString().trim();
		// Blank text counts as 0. Text that Double.parseDouble rejects throws
		// NumberFormatException, which onSave turns into a toast. For example, " 12.5 " gives
		// 12.5.
		return text.length() == 0 ? 0 : Double.parseDouble(text);
	}
}
