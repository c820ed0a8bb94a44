/*
 * Binds goods rows (GeneralValue) into either a pull-to-refresh list or a pull-to-refresh grid,
 * and wires each row to open goods details or add the item to the cart. The constructor only
 * stores views and the query; initGridList or initGridGrid must run next, because they create the
 * adapter whose getRowView calls back into getListView or getGridViewByFlag. doSearch turns the
 * stored query into a parameter map and sends it to whichever view is visible. switchLayout flips
 * isSingleRow, which getGridViewByFlag reads to choose between the one-row layout and the
 * two-column cell layout.
 */
package com.torvodor.yoop.zdb.util.business;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.pulltorefresh.library.PullToRefreshGridView;
import com.torvodor.yoop.pulltorefresh.library.PullToRefreshListView;
import com.torvodor.yoop.pulltorefresh.ui.PlugGridGridView;
import com.torvodor.yoop.pulltorefresh.ui.PlugGridListView;
import com.torvodor.yoop.zdb.BaseActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.common.model.CgenarelQueryValue;
import com.torvodor.yoop.zdb.common.model.GeneralValue;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.dialog.LoginDialog;
import com.torvodor.yoop.zdb.dialog.bean.DialogParam;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;
import com.torvodor.yoop.zdb.util.StringUtil;

import framework.utils.volley.toolbox.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeneralUiUtil {
	/**
	 * Created by initGridList; null until then and again after freeMemery.
	 */
	private PlugGridListView orgGirdslist;
	/**
	 * Created by initGridGrid; null until then. getListView, getMyGridView and switchLayout all
	 * read it.
	 */
	private PlugGridGridView orgGirdsgrid;
	private ImageLoader mImageLoader = null;
	private PullToRefreshListView _frm_genarel_listview;
	private PullToRefreshGridView _frm_genarel_gridview;
	/**
	 * Kept so a successful login from addShopping can rerun the same search.
	 */
	private CgenarelQueryValue _request;
	public Context context;
	private String TAG = "GeneralUiUtil";
	private String _url;
	/**
	 * Passed to doSearch when a login from addShopping succeeds.
	 */
	public int _showtype;
	private TextView _tv;
	private LinearLayout _genarel_linlayout_pageshow;
	private TextView _genarel_text_page;
	private TextView _genarel_text_totalpage;
	private ImageView _genarel_image_totop;

	/**
	 * True shows rows with the one-row layout in one column. False shows two-column cells.
	 * initGridGrid sets one column to match the starting value.
	 */
	private boolean isSingleRow = true;

	/**
	 * Stores references only. No view is shown or hidden until an init method runs.
	 */
	public GeneralUiUtil(Context context, String url, TextView tv,
			PullToRefreshListView frm_genarel_listview,
			PullToRefreshGridView frm_genarel_gridview,
			CgenarelQueryValue request,
			LinearLayout genarel_linlayout_pageshow,
			TextView genarel_text_page, TextView genarel_text_totalpage,
			ImageView genarel_image_totop) {
		_url = url;
		_frm_genarel_listview = frm_genarel_listview;
		_frm_genarel_gridview = frm_genarel_gridview;
		_request = request;
		_tv = tv;
		this.context = context;
		_genarel_linlayout_pageshow = genarel_linlayout_pageshow;
		_genarel_text_page = genarel_text_page;
		_genarel_text_totalpage = genarel_text_totalpage;
		_genarel_image_totop = genarel_image_totop;

	}

	/**
	 * 单行式
	 * */

	public View getListView(int position, View convertView, ViewGroup parent) {

		// Holder pattern: a new row inflates the layout once and caches its child views in a
		// ContactItemView tag. A recycled row reuses that tag, so findViewById runs only once per
		// row view.
		ContactItemView tag = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_frm_genarel_one, null);
			tag = new ContactItemView();
			tag.img_goods = (CustomView) convertView
					.findViewById(R.id.item_frm_genarel_one_img_left);
			tag.item_frm_genarel_rlyt = (LinearLayout) convertView
					.findViewById(R.id.item_frm_genarel_rlyt);
			tag.img_isprom = (ImageView) convertView
					.findViewById(R.id.item_frm_genarel_one_fav_icon);
			tag.txt_venderName = (TextView) convertView
					.findViewById(R.id.item_frm_genarel_one_mid_txt0);
			tag.txt_goodsName = (TextView) convertView
					.findViewById(R.id.item_frm_genarel_one_mid_txt1);
			tag.txt_packSpec = (TextView) convertView
					.findViewById(R.id.item_frm_genarel_one_mid_txt2);
			tag.txt_minOrderQty = (TextView) convertView
					.findViewById(R.id.item_frm_genarel_rtxt);
			tag.txt_bulkPrice = (TextView) convertView
					.findViewById(R.id.item_frm_genarel_one_mid_txt3);
			tag.txt_packPrice = (TextView) convertView
					.findViewById(R.id.item_frm_genarel_one_mid_txt4);
			tag.but_shopping = (Button) convertView
					.findViewById(R.id.item_frm_genarel_one_btn_shopping);
			tag.prom_good_title = (TextView) convertView
					.findViewById(R.id.prom_good_title);
			tag.prom_good_ll = (LinearLayout) convertView
					.findViewById(R.id.prom_good_ll);
			tag.prom_type_img = (TextView) convertView
					.findViewById(R.id.prom_type_img);
			convertView.setTag(tag);
		} else {
			tag = (ContactItemView) convertView.getTag();
		}
		// Rows are read from orgGirdsgrid when rendered inside its grid, and from the list built
		// by initGridList otherwise.
		final GeneralValue gv = (GeneralValue) (null != orgGirdsgrid
				&& parent == orgGirdsgrid.getGridView() ? orgGirdsgrid
				.getItem(position) : orgGirdslist.getItem(position));

		// When the item is null, a recycled row keeps the previous row's text and listeners.
		if (null != gv) {
			// The listener is set again on each bind so that it captures this row's gv rather than
			// the one the recycled view last showed.
			tag.item_frm_genarel_rlyt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The details screen receives the goods id in _istateCode and the vendor id in
					// _waitingResId. The screen is named by its package-qualified class name.
					Command cmd = new Command(1);
					cmd.getTransfer()._istateCode = gv.getGoodsId();
					cmd.getTransfer()._waitingResId = gv.getVenderId();
					cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME
							+ ".GoodDetailsActivity";

					Operation.getInstance().sendTurnActivityCmd(context, cmd);
				}

				@SuppressWarnings("unused")
				private void setComeFrom(Command cmd) {
					if (_url.equals("querygoodslist")) {
						cmd.getTransfer()._stateCode = "SupplierQeueryResultActivity";
					} else if (_url.equals("querynewgoodslist")) {
						cmd.getTransfer()._stateCode = "NewProductActivity";
					} else if (_url.equals("querypromotiongoodslist")) {
						cmd.getTransfer()._stateCode = "PromotionActivity";
					}
				}

			});
			// Small thumbnail: no size string and an 80dp box. The two-column cell asks for
			// "450x450" in a 150dp box.
			String picUrl = FileServiceUtil.getImgUrl(gv.getPicUrl(), null, 0);
			ImageHelperUtils.getImageLoaderView(tag.img_goods, picUrl,
					CodeUtil.dip2px(context, 80),
					CodeUtil.dip2px(context, 80), -1);
			tag.txt_venderName.setText(gv.getVenderName());
			tag.txt_goodsName.setText(gv.getGoodsName());
			tag.txt_packSpec.setText("规格: " + gv.getSpec());

			// A minimum quantity of 0 hides the line. For 10 with bulk unit "箱" the text is
			// "10箱起批"; with a blank unit it is "10起批".
			if (gv.getMinOrderQty() == 0) {
				tag.txt_minOrderQty.setVisibility(View.GONE);
			} else {
				tag.txt_minOrderQty.setVisibility(View.VISIBLE);
				tag.txt_minOrderQty.setText(String.valueOf(gv.getMinOrderQty())
						+ (StringUtil.isBlank(gv.getBulkUnit()) ? "" : gv
								.getBulkUnit()) + "起批");
			}

			// When salePack is 2, the bulk price line is blanked and only the pack price shows.
			// Any other value shows both prices.
			if (gv.getSalePack() == 2) {
				tag.txt_bulkPrice.setText("");
				tag.txt_packPrice.setText("件价: ¥" + gv.getPackPrice() + "/"
						+ gv.getPackUnit());
			} else {
				tag.txt_bulkPrice.setText("散价: ¥" + gv.getBulkPrice() + "/"
						+ gv.getBulkUnit());
				tag.txt_packPrice.setText("件价: ¥" + gv.getPackPrice() + "/"
						+ gv.getPackUnit());
			}

			showPromTitle(tag, gv);

			tag.but_shopping.setTag(gv.getGoodsId());


			// Only a logged-in user gets the button's visibility set from isIsco. Otherwise the
			// button keeps the visibility it already had.
			if (LoginUtil.CheckLogin()) {
				if (gv.isIsco())
					tag.but_shopping.setVisibility(View.VISIBLE);
				else
					tag.but_shopping.setVisibility(View.INVISIBLE);
			}
			
			tag.but_shopping.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					addShopping(gv.getVenderId(),
							gv.getGoodsId(), _tv);
				}
			});

		}

		return convertView;
	}

	/**
	 * Only the first promotion title is used. With no titles, the banner is made INVISIBLE so it
	 * keeps its space, and the icon follows isIsprom. On the promotion page the banner shows
	 * whenever titles exist and the icon is left untouched. On other pages, isIsprom controls both
	 * the banner and the icon.
	 */
	private void showPromTitle(ContactItemView tag, GeneralValue gv) {
		if (null == gv.getPromTitleList() || 0 == gv.getPromTitleList().size()) {// 无标签情况分析
			tag.prom_good_ll.setVisibility(View.INVISIBLE);
			if (gv.isIsprom())// 无标签时
				tag.img_isprom.setVisibility(View.VISIBLE);
			else
				tag.img_isprom.setVisibility(View.GONE);
		} else {// 有标签情况
			if (_url.equals("querypromotiongoodslist")) {// 为促销商品页面特殊处理
				tag.prom_good_ll.setVisibility(View.VISIBLE);
				tag.prom_good_title.setText(gv.getPromTitleList().get(0)
						.getPromTitle());

				showPromType(tag, gv);

			} else {// 其它普通页面有标签情况
				if (gv.isIsprom()) {
					tag.img_isprom.setVisibility(View.VISIBLE);
					tag.prom_good_ll.setVisibility(View.VISIBLE);
					tag.prom_good_title.setText(gv.getPromTitleList().get(0)
							.getPromTitle());
					showPromType(tag, gv);
				} else {
					tag.prom_good_ll.setVisibility(View.INVISIBLE);
					tag.img_isprom.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Maps the first title's type to a label: 1, 2 and 3 each set a text. Any other type leaves
	 * the label's previous text, which may be from a recycled row.
	 */
	private void showPromType(ContactItemView tag, GeneralValue gv) {// 根据类型显示对应消息

		switch (gv.getPromTitleList().get(0).getPromType()) {
		case 1:
			tag.prom_type_img.setText("满减");// 满减
			break;
		case 2:
			tag.prom_type_img.setText("满赠");// 满赠
			break;
		case 3:
			tag.prom_type_img.setText("特价");// 特价
			break;

		}
	}

	/**
	 * When logged in, the add goes straight to AddShoppingCartUtil. Otherwise a login dialog
	 * opens. On success the dialog reruns the stored search so rows redraw with the logged-in
	 * state, then writes the cart count as a bare number (type 2) into the field _tv, not into the
	 * tv argument.
	 */
	public void addShopping(final int venderId, final int goodsId,
			final TextView tv) {
		if (LoginUtil.CheckLogin()) {
			AddShoppingCartUtil.AddShopping(venderId, goodsId, context, tv);
		} else {
			DialogParam dlgparam = new DialogParam();
			dlgparam.direction = 4;
			dlgparam.title = "系统登录";
			dlgparam.portions = DialogParam.PORTIONS_WIDTH;
			dlgparam.txt_content = "";
			dlgparam.type = 1;

			LoginDialog loginDlg = new LoginDialog(context,
					R.style.DialogFilter, dlgparam,
					new LoginDialog.AfterLoginSuccess() {

						@Override
						public void loginsucess() {
							doSearch(_showtype, _request);
							try {
								GetCartCountUtil.getCartCount(context, _tv,
										2);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
			loginDlg.show();
		}
	}

	/**
	 * 切换布局
	 * 
	 * */
	public void switchLayout() {
		// isSingleRow flips before the grid is touched, so a call before initGridGrid still
		// toggles the flag. The resulting exception is caught and printed.
		try {
			// Going from single-row to grid gives 2 columns; going back gives 1.
			int rowNum = 1;
			if (isSingleRow) {
				isSingleRow = false;
				rowNum = 2;

			} else {
				isSingleRow = true;

			}
			// Clearing and resetting the adapter makes the GridView drop its recycled views. Each
			// row is then inflated fresh for the new layout instead of reusing a view whose holder
			// came from the other layout.
			orgGirdsgrid.gridView.setAdapter(null);
			orgGirdsgrid.getGridView().setNumColumns(rowNum);
			orgGirdsgrid.gridView.setAdapter(orgGirdsgrid);
			orgGirdsgrid.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Chooses the row builder from isSingleRow. The one-row builder detects the grid as its parent
	 * and reads items from orgGirdsgrid.
	 */
	public View getGridViewByFlag(int position, View convertView,
			ViewGroup parent) {
		return isSingleRow ? getListView(position, convertView, parent)
				: getMyGridView(position, convertView, parent);
	}

	@SuppressWarnings("unchecked")
	public void updateGirdDatas(@SuppressWarnings("rawtypes") List items) {
		try {
			if (null != orgGirdsgrid)
				orgGirdsgrid.setDatas2(items);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public List getGirdDatas() {
		List list = null;
		if (null != orgGirdsgrid) {
			list = orgGirdsgrid.getDatas();
		}
		return list;
	}

	/**
	 * Builds a two-column cell. This layout has no promotion banner, so the holder's promotion
	 * fields stay null, and the promotion icon depends only on isIsprom.
	 */
	public View getMyGridView(int position, View convertView, ViewGroup parent) {
		ContactItemView tag = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_frm_genarel_two, null);
			tag = new ContactItemView();
			tag.item_frm_genarel_rlyt = (LinearLayout) convertView
					.findViewById(R.id.item_frm_general_two_linelayout);
			tag.img_goods = (CustomView) convertView
					.findViewById(R.id.item_frm_general_two_imageview_img);
			tag.img_isprom = (ImageView) convertView
					.findViewById(R.id.item_frm_general_two_fav_icon);
			tag.txt_venderName = (TextView) convertView
					.findViewById(R.id.item_frm_general_two_textview_txt1);
			tag.txt_goodsName = (TextView) convertView
					.findViewById(R.id.item_frm_general_two_textview_txt2);
			tag.txt_packSpec = (TextView) convertView
					.findViewById(R.id.item_frm_general_two_textview_txt4);
			tag.txt_minOrderQty = (TextView) convertView
					.findViewById(R.id.item_frm_general_two_textview_txt6);
			tag.txt_bulkPrice = (TextView) convertView
					.findViewById(R.id.item_frm_general_two_textview_txt3);
			tag.txt_packPrice = (TextView) convertView
					.findViewById(R.id.item_frm_general_two_textview_txt5);
			tag.but_shopping = (Button) convertView
					.findViewById(R.id.item_frm_general_two_button_bt);
			convertView.setTag(tag);
		} else {
			tag = (ContactItemView) convertView.getTag();
		}
		// Unlike getListView, items always come from the grid adapter.
		final GeneralValue gv = (GeneralValue) orgGirdsgrid.getItem(position);

		if (null != gv) {
			tag.item_frm_genarel_rlyt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Command cmd = new Command(1);
					cmd.getTransfer()._istateCode = gv.getGoodsId();
					cmd.getTransfer()._waitingResId = gv.getVenderId();
					cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME
							+ ".GoodDetailsActivity";

					Operation.getInstance().sendTurnActivityCmd(context, cmd);
				}

				@SuppressWarnings("unused")
				private void setComeFrom(Command cmd) {
					if (_url.equals("querygoodslist")) {
						cmd.getTransfer()._stateCode = "SupplierQeueryResultActivity";
					} else if (_url.equals("querynewgoodslist")) {
						cmd.getTransfer()._stateCode = "NewProductActivity";
					} else if (_url.equals("querypromotiongoodslist")) {
						cmd.getTransfer()._stateCode = "PromotionActivity";
					}
				}
			});

			// Asks for a "450x450" image shown in a 150dp box, larger than the one-row thumbnail.
			String picUrl = FileServiceUtil.getImgUrl(gv.getPicUrl(), "450x450", 0);
			ImageHelperUtils.getImageLoaderView(tag.img_goods, picUrl,
					CodeUtil.dip2px(context, 150),
					CodeUtil.dip2px(context, 150), -1);
			tag.txt_venderName.setText(gv.getVenderName());
			tag.txt_goodsName.setText(gv.getGoodsName());
			tag.txt_packSpec.setText("规格: " + gv.getSpec());

			if (gv.getMinOrderQty() == 0) {
				tag.txt_minOrderQty.setVisibility(View.GONE);
			} else {
				tag.txt_minOrderQty.setVisibility(View.VISIBLE);
				tag.txt_minOrderQty.setText(String.valueOf(gv.getMinOrderQty())
						+ (StringUtil.isBlank(gv.getBulkUnit()) ? "" : gv
								.getBulkUnit()) + "起批");
			}

			if (gv.getSalePack() == 2) {
				tag.txt_bulkPrice.setText("");
				tag.txt_packPrice.setText("件价: ¥" + gv.getPackPrice() + "/"
						+ gv.getPackUnit());
			} else {
				tag.txt_bulkPrice.setText("散价: ¥" + gv.getBulkPrice() + "/"
						+ gv.getBulkUnit());
				tag.txt_packPrice.setText("件价: ¥" + gv.getPackPrice() + "/"
						+ gv.getPackUnit());
			}

			tag.but_shopping.setTag(gv.getGoodsId());
			if (gv.isIsprom())
				tag.img_isprom.setVisibility(View.VISIBLE);
			else
				tag.img_isprom.setVisibility(View.GONE);

			if (LoginUtil.CheckLogin()) {
				if (gv.isIsco())
					tag.but_shopping.setVisibility(View.VISIBLE);
				else
					tag.but_shopping.setVisibility(View.INVISIBLE);
			}
			tag.but_shopping.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					addShopping(gv.getVenderId(),
							gv.getGoodsId(), _tv);
				}
			});

		}
		// Logs once per cell bind, not once per page load.
		Log.d(TAG, "数据加载完毕");
		return convertView;
	}

	/**单行式*/
	public void initGridList() {
		// Hides the grid and shows the list. The list adapter draws every row with getListView.
		_frm_genarel_gridview.setVisibility(View.GONE);
		_frm_genarel_listview.setVisibility(View.VISIBLE);
		orgGirdslist = new PlugGridListView(_frm_genarel_listview, _url,
				GeneralValue.class) {

			// Left empty: clicks are handled by the listeners each row builder sets.
			@Override
			public void onItemSelect(View view, int position) {

			}

			@Override
			public View getRowView(int position, View convertView,
					ViewGroup parent) {
				return getListView(position, convertView, parent);
			}

		};

	}
	
	/**网格式，可切换单列与双列*/
	public void initGridGrid() {
		// Hides the list and shows the grid, so doSearch will send searches to the grid.
		_frm_genarel_listview.setVisibility(View.GONE);
		_frm_genarel_gridview.setVisibility(View.VISIBLE);
		// The context is cast to BaseActivity, so this requires a BaseActivity context. The
		// page-number views and the back-to-top image are passed on to the grid adapter.
		orgGirdsgrid = new PlugGridGridView(_frm_genarel_gridview,
				(BaseActivity) context, _url, GeneralValue.class, true,
				_genarel_linlayout_pageshow, _genarel_text_page,
				_genarel_text_totalpage, _genarel_image_totop) {

			@Override
			public void onItemSelect(View view, int position) {

			}

			@Override
			public View getRowView(int position, View convertView,
					ViewGroup parent) {
				return getGridViewByFlag(position, convertView, parent);
			}

		};

		orgGirdsgrid.getGridView().setNumColumns(1);
	}

	/**
	 * The type argument is not used. Request fields go into the map by name and are searched in the
	 * list or grid that is shown; any exception, such as a null request, is silently dropped.
	 */
	public void doSearch(int type, CgenarelQueryValue request) {
		try {
			Map<String, Object> paras = new HashMap<String, Object>();
			String filter = request.getFilter();
			int venderId = request.getVenderId();
			int brandId = request.getBrandId();
			int catId = request.getCatId();
			int orderBy = request.getOrderBy();
			String sortType = request.getSortType();

			paras.put("filter", filter);
			paras.put("venderId", venderId);
			paras.put("brandId", brandId);
			paras.put("catId", catId);
			paras.put("orderBy", orderBy);
			paras.put("sortType", sortType);

			// Visibility records which init method ran last, so the search goes to the adapter
			// that method created.
			if (_frm_genarel_listview.getVisibility() == View.VISIBLE) {
				orgGirdslist.doSearch(paras);
			} else {
				orgGirdsgrid.doSearch(paras);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Only the list adapter gets its own freeMemery call. The grid adapter and the context stay
	 * referenced.
	 */
	public void freeMemery() {
		if (null != orgGirdslist) {
			orgGirdslist.freeMemery();
			orgGirdslist = null;
		}
		_url = null;
		_tv = null;
		_frm_genarel_listview = null;
		_frm_genarel_gridview = null;
		_request = null;
	}

	/**
	 * Holder cached as each row view's tag. The promotion fields are found only in the one-row
	 * layout, so they stay null for two-column cells.
	 */
	class ContactItemView {
		public Button but_shopping;
		public CustomView img_goods;
		public LinearLayout item_frm_genarel_rlyt;
		public ImageView img_isprom;
		public TextView txt_hotsales, txt_goodsName, txt_packSpec, txt_packPrice,
				txt_bulkPrice, txt_venderName, txt_minOrderQty;
		TextView prom_good_title;
		LinearLayout prom_good_ll;
		TextView prom_type_img;
	}
}
