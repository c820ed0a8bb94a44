/*
 * Shows the promotion plans for one ordered store item as a numbered list and reports the plan the
 * user taps. The constructor inflates the layout, sizes the window and builds one row per
 * PromPlanInfo; gift-type plans also get one sub-row per gift. setViewColor colors each row from
 * the item's current promId and its quantities. Tapping a row maps its shown number back to an
 * index and copies that plan and its gifts into a PromotionValue. That value goes to the
 * ClickListenter if one is set, and the dialog is then dismissed.
 */
package com.torvodor.yoop.zdb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.TempletApplication;
import com.torvodor.yoop.zdb.analysis.result.PromPlanResult;
import com.torvodor.yoop.zdb.analysis.result.PromPlanResult.PromPlanGift;
import com.torvodor.yoop.zdb.analysis.result.PromPlanResult.PromPlanInfo;
import com.torvodor.yoop.zdb.analysis.result.QuickOrderStoreGoodsResult;
import com.torvodor.yoop.zdb.analysis.result.QuickOrderStoreGoodsResult.StoreOrderGood;
import com.torvodor.yoop.zdb.common.model.PromotionGiftValue;
import com.torvodor.yoop.zdb.common.model.PromotionValue;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseDialog2 extends Dialog {

	// 基本模板类型(弹出dialog)
	public static final int PREFERTYPE_1 = 1;// 立减
	public static final int PREFERTYPE_2 = 2;// 赠品
	public static final int PREFERTYPE_3 = 3;// 特价

	private Context context;

	/**
	 * Plans in display order. Row i shows the number i+1, and a click reads that number back as an
	 * index into this list.
	 */
	private List<PromPlanResult.PromPlanInfo> rows;

	private Button clost_bt;
	private ImageView close_iv;
	/**
	 * The item being ordered. Its promId marks the promotion already applied, and its quantities
	 * decide whether the other plans qualify.
	 */
	private QuickOrderStoreGoodsResult.StoreOrderGood _sog;
	private RelativeLayout dlg_base2_rlyt_head;

	/**
	 * Set after construction. A click made while it is null still dismisses the dialog.
	 */
	ClickListenter clickListenter;

	public BaseDialog2(Context context, int theme,
			List<PromPlanResult.PromPlanInfo> rows,
			QuickOrderStoreGoodsResult.StoreOrderGood sog) {
		super(context, theme);
		// The layout is set before initWindow and initUi, because initUi binds its views by id.
		setContentView(R.layout.dlg_base2);

		this.context = context;
		this.rows = rows;
		_sog = sog;
		initWindow();
		initUi();

	}

	private void initWindow() {
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Multiplying before the integer division keeps precision, e.g. a 1080x1920 screen gives a
		// 720x960 window.
		params.width = TempletApplication.SCREENWIDTH * 2 / 3;
		params.height = TempletApplication.SCREENHEIGHT / 2;
		params.alpha = 1.0f;
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
	}

	private void initUi() {

		close_iv = (ImageView) findViewById(R.id.dlg_base2_right_x);
		close_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseDialog2.this.dismiss();
			}
		});

		clost_bt = (Button) findViewById(R.id.dlg_base2_button_cancel);
		clost_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseDialog2.this.dismiss();
			}
		});
		LinearLayout lyt = (LinearLayout) findViewById(R.id.dlg_base2_lyt);
		// Clears the container so that only the rows built below appear in it.
		lyt.removeAllViews();
		// 关闭
		ImageView img_colse = (ImageView) findViewById(R.id.dlg_base2_right_x);
		img_colse.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		dlg_base2_rlyt_head = (RelativeLayout) findViewById(R.id.dlg_base2_rlyt_head);
		dlg_base2_rlyt_head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// rows must be non-null; an empty list leaves the container empty.
		for (int i = 0; i < rows.size(); i++) {
			LinearLayout lyt_mode = (LinearLayout) getLayoutInflater().inflate(
					R.layout.dlg_base2_item, null);
			lyt_mode.setVisibility(View.VISIBLE);
			lyt_mode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TextView tv_no = (TextView) ((LinearLayout) v)
							.findViewById(R.id.dlg_base2_title_no);
					if (tv_no != null) {
						// The shown number is i+1, so decrementing it gives the index, e.g. a row
						// showing 3 maps to rows.get(2). 1 is passed as the fallback value.
						int no = StringUtil.strToInteger(tv_no.getText()
								.toString(), 1);
						no--;
						if (getClickListenter() != null) {
							// The gifts are copied into new PromotionGiftValue objects, so the
							// listener receives model types instead of parse-result types. gifts
							// must be non-null for any tapped plan, because it is iterated
							// whatever the preferType.
							List<PromPlanGift> tgift = rows.get(no).gifts;
							List<PromotionGiftValue> pgifts = new ArrayList<PromotionGiftValue>();
							for (PromPlanGift promPlanGift : tgift) {
								PromotionGiftValue pg = new PromotionGiftValue();
								pg.setBulkUnit(promPlanGift.bulkUnit);
								pg.setGooodsName(promPlanGift.gooodsName);
								pg.setQty(promPlanGift.qty);
								pgifts.add(pg);
							}
							PromotionValue pv = new PromotionValue();
							pv.setPromId(rows.get(no).promId);
							pv.setPromTitle(rows.get(no).promTitle);
							pv.setPreferType(rows.get(no).preferType);
							pv.setPreferCond(rows.get(no).preferCond);
							pv.setMoney(rows.get(no).money);
							pv.setQty(rows.get(no).qty);
							pv.setPreferValue(rows.get(no).preferValue);
							pv.setPreferValue2(rows.get(no).preferValue2);
							pv.setGiftFlag(rows.get(no).giftFlag);
							pv.setGiftWay(rows.get(no).giftWay);
							pv.setGifts(pgifts);

							getClickListenter().click(rows.get(no).preferType,
									rows.get(no).promId, pv);
						}
						// Dismissal happens whether or not a listener is set.
						dismiss();
					}
				}
			});
			TextView title_no = (TextView) lyt_mode
					.findViewById(R.id.dlg_base2_title_no);
			TextView title_img = (TextView) lyt_mode
					.findViewById(R.id.dlg_base2_title_img);
			TextView txt_content_title = (TextView) lyt_mode
					.findViewById(R.id.dlg_base2_txt_content_title);
			PromPlanInfo ppinfo = rows.get(i);

			title_no.setText((i + 1) + "");
			// The values 1, 2 and 3 match PREFERTYPE_1 to PREFERTYPE_3. Any other value leaves the
			// label and title as the layout had them.
			if (rows.get(i).preferType == 1) {
				title_img.setText("立减");
				txt_content_title.setText(rows.get(i).promTitle);
			} else if (rows.get(i).preferType == 2) {
				title_img.setText("赠品");
				txt_content_title.setText(rows.get(i).promTitle);
				List<PromPlanGift> gifts = rows.get(i).gifts;
				for (int j = 0; j < gifts.size(); j++) {
					LinearLayout lyt_content = (LinearLayout) getLayoutInflater()
							.inflate(R.layout.dlg_base2_item2, null);
					TextView txt_content = (TextView) lyt_content
							.findViewById(R.id.dlg_base2_txt_content);
					TextView view = (TextView) lyt_content
							.findViewById(R.id.dlg_base2_txt_content_num);
					// Each gift shows its name, a line break, then x followed by quantity and
					// unit, e.g. qty 2 and unit box give x2box.
					txt_content.setText(gifts.get(j).gooodsName + "\r\nx"
							+ gifts.get(j).qty + gifts.get(j).bulkUnit);
					setViewColor(title_no, ppinfo, _sog);
					setViewColor(txt_content, ppinfo, _sog);

					lyt_mode.addView(lyt_content);
				}
			} else if (rows.get(i).preferType == 3) {
				title_img.setText("特价");
				txt_content_title.setText(rows.get(i).promTitle);
			}

			LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Each row gets a 15dp top margin, converted to pixels for the current screen.
			layout.setMargins(0, CodeUtil.dip2px(context, 15), 0, 0);
			lyt_mode.setLayoutParams(layout);

			setViewColor(txt_content_title, ppinfo, _sog);

			lyt.addView(lyt_mode);

		}
	}

	/**
	 * @return the clickListenter
	 */
	public ClickListenter getClickListenter() {
		return clickListenter;
	}

	/**
	 * @param clickListenter
	 *            the clickListenter to set
	 */
	public void setClickListenter(ClickListenter clickListenter) {
		this.clickListenter = clickListenter;
	}

	public interface ClickListenter {
		void click(int preferType, int promId, PromotionValue promotion);
	}

	/**
	 * 设置颜色
	 * 
	 * @param tvtitel
	 * @param ppinfo
	 * @param sog
	 */
	@SuppressWarnings("deprecation")
	public void setViewColor(TextView tvtitel, PromPlanInfo ppinfo,
			StoreOrderGood sog) {

		// Red marks the plan the item already uses. Otherwise preferCond 0 means there is no
		// threshold and shows green. 1 compares the item's money value with ppinfo.money, and 2
		// compares its piece count with ppinfo.qty. An unmet threshold uses the input-prompt
		// color, and any other preferCond leaves the color unchanged.
		if (sog.promId == ppinfo.promId) {// 现在正在使用的
			tvtitel.setTextColor(context.getResources().getColor(R.color.red));
		} else {// 未使用的促销

			if (ppinfo.preferCond == 0) {
				tvtitel.setTextColor(context.getResources().getColor(
						R.color.green));
			} else if (ppinfo.preferCond == 1) {
				// Loose quantity times loose price plus packs times pack price, e.g. 3x2.5 + 2x20
				// = 47.5, which falls short of a money of 50.
				Double totalval = sog.bulkQty * sog.bulkPrice + sog.packQty
						* sog.packPrice;
				if (totalval >= ppinfo.money) {
					tvtitel.setTextColor(context.getResources().getColor(
							R.color.green));
				} else {
					tvtitel.setTextColor(context.getResources().getColor(
							R.color.font_inputPrompt));
				}
			} else if (ppinfo.preferCond == 2) {
				// Packs are turned into pieces through packUnitQty, e.g. 3 + 2x12 = 27 pieces,
				// which meets a qty of 24.
				int qty = sog.bulkQty + sog.packQty * sog.packUnitQty;
				if (ppinfo.qty <= qty) {
					tvtitel.setTextColor(context.getResources().getColor(
							R.color.green));
				} else {
					tvtitel.setTextColor(context.getResources().getColor(
							R.color.font_inputPrompt));
				}
			}

		}

	}
}
