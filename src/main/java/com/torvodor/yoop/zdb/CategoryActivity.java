/*
 * Displays a two-pane category browser loaded from the server. init requests the top-level
 * categories, and their reply fills the left list and immediately loads the first category's
 * subcategories. Each left-list selection requests that category's second- and third-level
 * categories. The reply rebuilds the right panel: one section per second-level category, with its
 * third-level children laid out in rows of three. Tapping a third-level image or name opens
 * SupplierQeueryResultActivity with that category passed as JSON.
 */
package com.torvodor.yoop.zdb;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.pulltorefresh.ui.SimpleLVAdapter;
import com.torvodor.yoop.request.PlugHttpRequest;
import com.torvodor.yoop.zdb.common.model.CategoryValue;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.ui.PlugSearchBar;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.GsonUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;
import com.torvodor.yoop.zdb.util.JsonStrSerial;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryActivity extends BaseActivity implements View.OnTouchListener {
	@ViewInject(R.id.header_img_return)
	private ImageView header_img_return;

	@ViewInject(R.id.search_bar_right_img)
	private ImageView search_bar_right_img;
	@ViewInject(R.id.search_bar_img_icon)
	private ImageView search_bar_img_icon;
	@ViewInject(R.id.search_bar_txt_name)
	private EditText search_bar_txt_name;

	@ViewInject(R.id.search_bar_right_scan)
	private TextView search_bar_right_scan;

	@ViewInject(R.id.frm_cgy_left_lv)
	private ListView left_lv;

	@ViewInject(R.id.ll_catsLv23)
	private LinearLayout ll_catsLv23;

	@ViewInject(R.id.frm_cgy_include_search)
	private RelativeLayout rlyt_search;
	@ViewInject(R.id.search_bar_left_lyt)
	private LinearLayout search_bar_left_lyt;

	private PlugSearchBar plugSearchBar;

	/**
	 * Each request object is a one-off anonymous subclass whose comRequest routes the reply to the
	 * matching grid builder.
	 */
	private PlugHttpRequest requestCatLv1, requestCatLv23;

	private SimpleLVAdapter catLv1Adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frm_category);
		ViewUtils.inject(this);
		init();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void init() {
		// The search bar is built before the request so that scan results forwarded from
		// onActivityResult have a target.
		plugSearchBar = new PlugSearchBar(this, search_bar_img_icon,
				search_bar_right_img, search_bar_txt_name,
				search_bar_right_scan,
				2);
		Base.getInstance().initHeadView(this, "分类商品", false, true);
		search_bar_left_lyt.setVisibility(View.GONE);
		requestCatLv1();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		plugSearchBar.onAfterScan(requestCode, resultCode, intent);
	}

	private void onChooseCat3(CategoryValue catLV3) {
		// The payload travels as JSON in the transfer's _title field, with comeFrom set to
		// "category" and item holding the chosen level-3 category.
		Command cmd = new Command(1);
		cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME
				+ ".SupplierQeueryResultActivity";
		Map<String, Object> datas = new HashMap<String, Object>();
		datas.put("comeFrom", "category");
		datas.put("item", catLV3);
		cmd.getTransfer()._title = GsonUtil.getInstance().toJson(datas);
		Operation.getInstance().sendTurnActivityCmd(this, cmd);
	}

	/**
	 * 访问后台，加载一级类目树
	 */
	private void requestCatLv1() {
		// The reply's "rows" array is parsed as CategoryValue objects.
		requestCatLv1 = new PlugHttpRequest(this) {

			@Override
			protected void comRequest(JsonStrSerial respReuslt) {
				List<CategoryValue> lv1s = (List<CategoryValue>) respReuslt
						.getList("rows", CategoryValue.class);
				doSetCatLv1Grid(lv1s);
			}
		};
		searchCat1();

	}

	private void searchCat1() {
		String path = "loadbigcategorylist";
		// Passing null still sends a "param" field, because handleStoreParas adds the user's eid
		// and userId when a user is logged in.
		requestCatLv1.requestParaObj(path, null);
	}

	private void doSetCatLv1Grid(List<CategoryValue> catLev1s) {
		// An empty or missing list leaves the left list and the right panel unchanged.
		if (catLev1s == null || catLev1s.isEmpty()) {
		} else {
			// The first category is loaded at once so the right panel is filled before the user
			// selects anything.
			requestCatLv23(catLev1s.get(0));

			catLv1Adapter = new SimpleLVAdapter(left_lv) {

				@Override
				public View getCustView(int position, View view, ViewGroup parent) {
					return getViewLv1(position, view, parent);
				}

				@Override
				public void onItemSelect(View view, int position) {
					super.onItemSelect(view, position);
					// Invalidating forces every row to be redrawn, so getViewLv1 can move the
					// white highlight to the new selection.
					this.notifyDataSetInvalidated();
					requestCatLv23((CategoryValue) catLv1Adapter
							.getItem(position));

				}
			};
			catLv1Adapter.setItems(catLev1s);
		}
	}

	private View getViewLv1(int position, View view, ViewGroup parent) {
		// Recycled rows are reused, so the background is set on every call to clear the highlight
		// of an earlier position.
		if (view == null) {
			view = getLayoutInflater().inflate(R.layout.item_category_txt,
					null);
		}

		if (position == catLv1Adapter.getSelectPosition()) {
			view.setBackgroundResource(R.color.white);
		} else {
			view.setBackgroundResource(R.color.cat1_bg);
		}
		CategoryValue catLV1 = (CategoryValue) catLv1Adapter.getItem(position);

		TextView tv_cat1Name = (TextView) view.findViewById(R.id.item_cgy_txt);
		tv_cat1Name.setText(catLV1.getCatName());

		return view;
	}

	/**
	 * 访问后台，加载二、三级类目树
	 * 
	 * @param cat
	 */
	private void requestCatLv23(CategoryValue cat) {
		// A new request object is created for each selection; the catId is sent as a string inside
		// the JSON "param".
		String path = "querymidcategorylist";

		Map<String, Object> paras = new HashMap<String, Object>();
		paras.put("catId", String.valueOf(cat.getCatId()));

		requestCatLv23 = new PlugHttpRequest(this) {

			@Override
			protected void comRequest(JsonStrSerial respReuslt) {
				List<CategoryValue> catLv2s = (List<CategoryValue>) respReuslt
						.getList("rows", CategoryValue.class);
				doSetCatLv23Grid(catLv2s);
			}
		};
		requestCatLv23.requestParaObj(path, paras);
	}

	private void doSetCatLv23Grid(List<CategoryValue> catLv2s) {
		// The panel is cleared first, so an empty reply leaves it blank rather than showing the
		// previous category.
		ll_catsLv23.removeAllViews();
		if (catLv2s == null || catLv2s.isEmpty()) {

		} else {
			for (CategoryValue cat2 : catLv2s) {
				ll_catsLv23.addView(getViewLv2(cat2));
			}
		}
	}

	private View getViewLv2(CategoryValue catLV2) {
		View viewCat2 = getLayoutInflater().inflate(
				R.layout.frm_category_lv_cat2, null);
		TextView tv_catLv2Name = (TextView) viewCat2
				.findViewById(R.id.tv_catLv2Name);
		tv_catLv2Name.setText(catLV2.getCatName());
		// Each second-level section builds its own third-level grid from the children already in
		// the reply, with no further request.
		initCat3Grid(catLV2, viewCat2);
		return viewCat2;
	}

	private void initCat3Grid(CategoryValue catLV2, View catLv2View) {
		LinearLayout ll_custGridCat3_root = (LinearLayout) catLv2View
				.findViewById(R.id.ll_custGridCat3);
		// Clears the grid container before rows are added, so rows are not duplicated if the
		// method runs again for the same view.
		ll_custGridCat3_root.removeAllViews();

		List<CategoryValue> catLV3s = catLV2.getChilds();
		if (catLV3s == null || catLV3s.isEmpty()) {
			return;
		}
		cycleAddCat3View(ll_custGridCat3_root, catLV3s);
	}

	/**
	 * 分批多次添加（每3个添加一次）
	 * 
	 * @param ll_custGridCat3_root
	 * @param leafCat3s
	 */
	private void cycleAddCat3View(LinearLayout ll_custGridCat3_root,
			List<CategoryValue> leafCat3s) {
		if (leafCat3s == null || leafCat3s.isEmpty()) {
			return;
		}

		View frm_category_gv_cat3 = getLayoutInflater().inflate(
				R.layout.frm_category_gv_cat3, null);
		int delCount = 0;
		if (leafCat3s.size() >= 1) {
			LinearLayout catCellLL = (LinearLayout) frm_category_gv_cat3
					.findViewById(R.id.ll_catCell1);
			intCa3tCell(catCellLL, leafCat3s.get(0));
			delCount++;
		}
		if (leafCat3s.size() >= 2) {
			LinearLayout catCellLL = (LinearLayout) frm_category_gv_cat3
					.findViewById(R.id.ll_catCell2);
			intCa3tCell(catCellLL, leafCat3s.get(1));
			delCount++;
		}
		if (leafCat3s.size() >= 3) {
			LinearLayout catCellLL = (LinearLayout) frm_category_gv_cat3
					.findViewById(R.id.ll_catCell3);
			intCa3tCell(catCellLL, leafCat3s.get(2));
			delCount++;
		}
		for (int i = 0; i < delCount; i++) {
			leafCat3s.remove(0);
		}
		ll_custGridCat3_root.addView(frm_category_gv_cat3);
		cycleAddCat3View(ll_custGridCat3_root, leafCat3s);
	}

	private void intCa3tCell(LinearLayout cat3LL, final CategoryValue cat) {
		// Only filled cells become visible, which keeps a short last row from showing empty slots.
		cat3LL.setVisibility(View.VISIBLE);
		CustomView catImg = (CustomView) cat3LL.findViewWithTag("tag_catImg");
		String picUrl = FileServiceUtil.getImgUrl(cat.getPicUrl(), null, 0);
		ImageHelperUtils.getImageLoaderView(catImg, picUrl, -1, -1, -1);

		TextView tag_catName = (TextView) cat3LL.findViewWithTag("tag_catName");
		tag_catName.setText(cat.getCatName());

		// Both the image and the name open the same result screen for this category.
		catImg.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onChooseCat3(cat);
			}
		});
		tag_catName.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onChooseCat3(cat);
			}
		});

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true marks every touch event as consumed for any view this listener is
		// attached to.
		return true;
	}

}
