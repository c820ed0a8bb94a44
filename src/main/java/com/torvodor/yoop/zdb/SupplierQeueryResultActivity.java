/*
 * Shows a searchable goods list filtered by category, vender, brand or keyword, with sort and
 * filter controls. onCreate injects views, then initData reads how the screen was opened, fills
 * the query fields and runs the first search through GeneralUiUtil. After that, initUi and
 * initListener set up the header and controls. Each control follows the same path: change the
 * private query fields, copy them into the shared CgenarelQueryValue with setRequest, then call
 * guu.doSearch. initData must run before initUi and any listener, because those read the vender
 * fields and the guu helper that initData sets.
 */
package com.torvodor.yoop.zdb;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.proto.YoopResponse;
import com.torvodor.yoop.proto.zdb.common.request.QueryVenderInfoRequest;
import com.torvodor.yoop.proto.zdb.common.response.QueryVenderInfoResponse;
import com.torvodor.yoop.pulltorefresh.library.PullToRefreshGridView;
import com.torvodor.yoop.pulltorefresh.library.PullToRefreshListView;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.analysis.result.AllVendersResult;
import com.torvodor.yoop.zdb.common.model.CategoryValue;
import com.torvodor.yoop.zdb.common.model.CgenarelQueryValue;
import com.torvodor.yoop.zdb.common.model.SupplierValue;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.controller.Transfer;
import com.torvodor.yoop.zdb.dialog.LoginDialog;
import com.torvodor.yoop.zdb.dialog.bean.DialogParam;
import com.torvodor.yoop.zdb.dialog.filterdialog.GoodAndOrderFilterDialog;
import com.torvodor.yoop.zdb.model.VenderDetailsBean;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.JsonStrSerial;
import com.torvodor.yoop.zdb.util.StringUtil;
import com.torvodor.yoop.zdb.util.business.GeneralUiUtil;
import com.torvodor.yoop.zdb.util.business.GetCartCountUtil;
import com.torvodor.yoop.zdb.util.business.LoginUtil;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SupplierQeueryResultActivity extends BaseActivity
{
	@ViewInject(R.id.header_tv_title)
	private TextView header_tv_title;//标题

	@ViewInject(R.id.header_txt_finish)
	private TextView header_txt_finish;

	@ViewInject(R.id.result_null_layout_info)
	private LinearLayout result_null_layout_info;

	@ViewInject(R.id.frm_genarel_framelayout)
	private FrameLayout frm_genarel_framelayout;

	@ViewInject(R.id.frm_genarel_lv)
	private PullToRefreshListView frm_genarel_listview;

	@ViewInject(R.id.frm_genarel_gridview)
	private PullToRefreshGridView frm_genarel_gridview;

	@ViewInject(R.id.frm_genarel_text_cartqty)
	private TextView frm_genarel_text_cartqty;
	/**
	 * Hidden in initUi, so the keyword field is the only way to start a free-text search.
	 */
	@ViewInject(R.id.search_bar_img_icon)
	private ImageView search_bar_img_icon;
	@ViewInject(R.id.search_bar_left_lyt)
	private LinearLayout search_bar_left_lyt;
	@ViewInject(R.id.search_bar_txt_name)
	private EditText search_bar_txt_name;
	@ViewInject(R.id.search_bar_right_txt)
	private Button search_bar_right_txt;
	@ViewInject(R.id.search_bar_right_img)
	private ImageView img_rfilter;
	@ViewInject(R.id.search_bar_right_scan)
	private TextView search_bar_right_scan;
	/**
	 * Scrolls only the grid back to its first item, not the list.
	 */
	@ViewInject(R.id.frm_genarel_image_totop)
	private ImageView frm_genarel_image_totop;
	/**
	 * 点击筛选按钮
	 */
	private GoodAndOrderFilterDialog dlg_filter;

	/**
	 * 显示标签条
	 */
	@ViewInject(R.id.frm_genarel_imageview_querybar_zh)
	private ImageView frm_genarel_imageview_querybar_zh;
	@ViewInject(R.id.frm_genarel_textview_querybar_zh)
	private TextView frm_genarel_textview_querybar_zh;
	@ViewInject(R.id.frm_genarel_imageview_querybar_xl)
	private ImageView frm_genarel_imageview_querybar_xl;
	@ViewInject(R.id.frm_genarel_textview_querybar_xl)
	private TextView frm_genarel_textview_querybar_xl;
	@ViewInject(R.id.frm_genarel_imageview_querybar_jg)
	private ImageView frm_genarel_imageview_querybar_jg;
	@ViewInject(R.id.frm_genarel_textview_querybar_jg)
	private TextView frm_genarel_textview_querybar_jg;
	@ViewInject(R.id.frm_genarel_imageview_querybar_sx)
	private ImageView frm_genarel_imageview_querybar_sx;
	@ViewInject(R.id.frm_genarel_textview_querybar_sx)
	private TextView frm_genarel_textview_querybar_sx;
	/**
	 * Toggles between the two layouts that showtype tracks, and its icon shows which layout is
	 * current.
	 */
	@ViewInject(R.id.frm_genarel_imageview_layout)
	private ImageView frm_genarel_imageview_layout;
	@ViewInject(R.id.frm_genarel_linlayout_pageshow)
	private LinearLayout frm_genarel_linlayout_pageshow;
	@ViewInject(R.id.frm_genarel_text_page)
	private TextView frm_genarel_text_page;
	@ViewInject(R.id.frm_genarel_text_totalpage)
	private TextView frm_genarel_text_totalpage;

	/**
	 * Layout mode, either 1 or 2, flipped by the layout button and passed to guu on every search.
	 */
	private int showtype = 1;

	/**
	 * The single request object reused for every search; setRequest overwrites all of its query
	 * fields before each doSearch.
	 */
	private CgenarelQueryValue request = new CgenarelQueryValue();
	/**
	 * Links the scan intent started in onScan to the result handled in onActivityResult.
	 */
	public static final int REQUEST_CODE = 1000;
	private static final String SCAN_INTENT = "com.phonegap.plugins.barcodescanner.SCAN";
	/**以下为查询需要的属性**/
	private int pricetype = 1;//1：升序 2：降序
	/**
	 * Display names of the current category, brand and vender, keyed "cateName", "brandName" and
	 * "venderName". It is handed to the filter dialog, which shows the current choices from it.
	 */
	private HashMap<String, Object> querymap = new HashMap<String, Object>();

	/**
	 * The value -1 means no filter on that id for _catId, _venderId and _brandID, and it is what
	 * ClearQuery and the filter callback reset them to.
	 */
	private int _catId = -1;
	private String CatName = "";
	private int _venderId = -1;
	private String VenderName = "";
	private int _brandID = -1;
	private String _name = "";
	/**
	 * Sort key: -1 for the combined default, 0 for sales volume, 1 for price.
	 */
	private int _orderBy = -1;
	private String _sortType = "asc";
	/**
	 * No code in this class changes pageno or pagesize, so setRequest always writes page 1 with 10
	 * items per page.
	 */
	private int pageno = 1;
	private int pagesize = 10;

	/**
	 * The last chosen category, vender and brand, passed back into the filter dialog when it is
	 * reopened.
	 */
	private CategoryValue chooseCat;
	private AllVendersResult.AllvendersInfo brand;
	private AllVendersResult.AllvendersInfo vender;

	/**
	 * Entry source read in initData: "category", "supply", "search", "scan" or "venderdetail".
	 * ClearQuery and querySX use it to decide whether the vender filter stays fixed.
	 */
	private String comeFrom = "";

	/**
	 * Created at the end of initData and used by every later search, layout switch and list
	 * refresh.
	 */
	private GeneralUiUtil guu;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frm_genarel);
		// Must run after setContentView and before initData, because initData writes into injected
		// views such as the search box and header title.
		ViewUtils.inject(this);// 注入View和事件，1.必须在加载layout后加入，2.如果使用Fragment,则必须在子类的 onCreateView中按如下方法调用
		initData();
		initUi();
		initListener();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (LoginUtil.CheckLogin())
		{
			try
			{
				// The cart badge is refreshed on every resume so it reflects changes made on other
				// screens. Any exception is only logged, so the screen still opens.
				GetCartCountUtil.getCartCount(this, frm_genarel_text_cartqty, 2);
			}
			catch (Exception e)
			{
				CodeUtil.dBug(TAG, e.toString());
			}
		}
	}

	public void initUi()
	{
		// For an entry from a supplier this shows the vender name as the header. In every other
		// case it shows the generic "查询结果" title.
		if (VenderName != null && !VenderName.equals(""))
		{
			Base.getInstance().initHeadView(this, VenderName, false, true);
		}
		else
		{
			Base.getInstance().initHeadView(this, "查询结果",
					false, true);
		}
		header_txt_finish.setText("更多");
		header_txt_finish.setVisibility(View.VISIBLE);
		// Must run after the "更多" text is made visible, because initRightText hides it again when
		// no vender is set.
		initRightText();
		search_bar_right_txt.setVisibility(View.GONE);
		img_rfilter.setVisibility(View.GONE);
		search_bar_right_scan.setVisibility(View.VISIBLE);
		search_bar_left_lyt.setVisibility(View.GONE);
	}

	public void initData()
	{
		try
		{

			Bundle bundle = getIntent().getExtras();
			if (bundle == null)
			{
				return;
			}
			// The launching screen passes a Transfer whose _title holds a JSON string. A missing
			// bundle or Transfer returns before any search is set up.
			Transfer receiver = bundle.getParcelable("bundle_turn_activity_key");
			if (receiver == null)
			{
				return;
			}
			String datasStr = receiver._title;
			JsonStrSerial serial = null;
			// An empty JSON string skips this block and searches with the default field values (no
			// filters, combined order).
			if (datasStr != null && datasStr.length() > 0)
			{

				serial = new JsonStrSerial(datasStr);
				comeFrom = serial.getParaStr("comeFrom");
				if (comeFrom == null)
				{
					return;
				}
				// Only the "supply" and "venderdetail" branches fix a vender for the whole screen.
				// "search" and "scan" only preset the keyword, and an unknown source returns
				// without searching.
				if (comeFrom.equalsIgnoreCase("category"))
				{
					CategoryValue cat = (CategoryValue) serial.getObject(CategoryValue.class, "item");
					_catId = cat.getCatId();
					CatName = cat.getCatName();
					chooseCat = cat;
					querymap.clear();
					querymap.put("cateName", CatName);
					querymap.put("brandName", "");
					querymap.put("venderName", "");
				}
				else
					if (comeFrom.equalsIgnoreCase("supply"))
					{
						SupplierValue svalue = (SupplierValue) serial.getObject(SupplierValue.class, "item");
						_venderId = svalue.getVenderId();
						VenderName = svalue.getVenderName();
						vender = new AllVendersResult.AllvendersInfo();
						vender.venderId = _venderId;
						vender.venderName = VenderName;
						querymap.clear();
						querymap.put("cateName", "");
						querymap.put("brandName", "");
						querymap.put("venderName", VenderName);
						header_tv_title.setText(VenderName);
					}
					else
						if (comeFrom.equalsIgnoreCase("search"))
						{
							String str = (String) serial.getObject(String.class, "item");
							_name = str;
							search_bar_txt_name.setText(_name);
						}
						else
							if (comeFrom.equalsIgnoreCase("scan"))
							{
								String str = (String) serial.getObject(String.class, "item");
								_name = str;
								search_bar_txt_name.setText(_name);
							}
							else
								if (comeFrom.equalsIgnoreCase("venderdetail"))
								{
									vender = new AllVendersResult.AllvendersInfo();
									vender.venderId = serial.getParaInt("venderId");
									vender.venderName = serial.getParaStr("venderName");
									querymap.clear();
									querymap.put("cateName", "");
									querymap.put("brandName", "");
									querymap.put("venderName", vender.venderName);
									_venderId = vender.venderId;
									header_tv_title.setText(vender.venderName);
								}
								else
								{
									return;
								}
			}
		}
		catch (Exception e)
		{
			// A parse failure is only logged, and control falls through to build the request from
			// whatever fields were already set.
			CodeUtil.dBug(TAG, e.toString());
		}
		setRequest();
		// guu takes the list, grid, paging and back-to-top views, so it owns loading and paging
		// the results from here on.
		guu = new GeneralUiUtil(this, "querygoodslist", frm_genarel_text_cartqty, frm_genarel_listview,
				frm_genarel_gridview, request, frm_genarel_linlayout_pageshow, frm_genarel_text_page,
				frm_genarel_text_totalpage, frm_genarel_image_totop);
		guu._showtype = showtype;
		guu.initGridGrid();
		guu.doSearch(showtype, request);
	}

	/**
	 * 初始化右边文字
	 */
	private void initRightText()
	{
		// “更多”操作可用性控制
		if (_venderId == -1)
		{
			// With _venderId at -1 there is no vender to look up, so "更多" is hidden, although its
			// click listener is still attached.
			header_txt_finish.setVisibility(View.INVISIBLE);
		}

		header_txt_finish.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Sends the vender id as text, for example 42 becomes "42", and -1 is never sent
				// while the button stays hidden.
				reqVenderDetails(String.valueOf(_venderId));
			}
		});
	}

	/**
	 * 请求供应商详情
	 */
	private void reqVenderDetails(String vender)
	{
		QueryVenderInfoRequest qviRequest = new QueryVenderInfoRequest();
		// The request carries the logged-in user's eid and userId from Session, so a user must be
		// present there when "更多" is tapped.
		qviRequest.setEid(Session.getInstance().getUser().getEid());
		qviRequest.setUserId(Session.getInstance().getUser().getUserId());
		qviRequest.setVender(vender);

		RPCEngine.getInstance().sendRPCRequest(this, qviRequest, new RPCEngine.YoopResponseListener()
		{
			@Override
			public void onResponse(YoopResponse response)
			{
				QueryVenderInfoResponse qviresponse = (QueryVenderInfoResponse) response;
				// Only a successful response opens the detail screen; a failed one does nothing
				// visible here.
				if (qviresponse.isSuccess())
				{
					VenderDetailsBean bean = getVenderDetails(qviresponse);
					Command cmd = new Command(1);
					cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".VenderDetailsActivity";
					try
					{
						// The bean is serialized to a string and put in _stateCode for
						// VenderDetailsActivity. If serialization throws, the trace is printed and
						// the screen is still opened without that data.
						cmd.getTransfer()._stateCode = StringUtil.Object2String(bean);
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
					Operation.getInstance().sendTurnActivityCmd(SupplierQeueryResultActivity.this, cmd);
				}
			}
		}, ShopRemoteService.instance().getSiteServiceUrl());
	}

	/**
	 * Copies each vender field one by one from the RPC response into a bean that can be
	 * serialized.
	 */
	private VenderDetailsBean getVenderDetails(QueryVenderInfoResponse qviresponse)
	{
		VenderDetailsBean bean = new VenderDetailsBean();
		bean.setAddress(qviresponse.getAddress());
		bean.setAreaName(qviresponse.getAreaName());
		bean.setContact(qviresponse.getContact());
		bean.setContactMobile(qviresponse.getContactMobile());
		bean.setManager(qviresponse.getManager());
		bean.setManagerMobile(qviresponse.getManagerMobile());
		bean.setPicUrl(qviresponse.getPicUrl());
		bean.setSaler(qviresponse.getSaler());
		bean.setSalerId(qviresponse.getSalerId());
		bean.setSource(qviresponse.getSource());
		bean.setStatus(qviresponse.getStatus());
		bean.setVenderId(qviresponse.getVenderId());
		bean.setVenderName(qviresponse.getVenderName());
		return bean;
	}

	//重新set一个一样的list刷新界面
	public void updateList()
	{
		// The loop copies each item into a new list. updateGirdDatas therefore gets a different
		// list object holding the same items, and the current list itself is not changed.
		List list = new ArrayList();
		List girdDatas = guu.getGirdDatas();
		for (int i = 0; i < girdDatas.size(); i++)
		{
			list.add(girdDatas.get(i));
		}
		guu.updateGirdDatas(list);
	}

	public void initListener()
	{

		// Tapping either the icon or the label of a sort tab runs the same action. ShowView is
		// called first so the highlight changes before the search is sent.
		frm_genarel_imageview_querybar_zh.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowView(1);
				querySynthesize();
			}
		});
		frm_genarel_textview_querybar_zh.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowView(1);
				querySynthesize();
			}
		});
		frm_genarel_imageview_querybar_xl.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowView(2);
				querySalesVolume();
			}
		});
		frm_genarel_textview_querybar_xl.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowView(2);
				querySalesVolume();
			}
		});
		frm_genarel_imageview_querybar_jg.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowView(3);
				queryPrice();
			}
		});
		frm_genarel_textview_querybar_jg.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowView(3);
				queryPrice();
			}
		});
		// The filter tab does not call ShowView, so the highlighted sort tab stays as it was.
		frm_genarel_imageview_querybar_sx.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				querySX();
			}
		});
		frm_genarel_textview_querybar_sx.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				querySX();
			}
		});

		frm_genarel_imageview_layout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Only the values 1 and 2 are handled, so showtype stays one of these two as it
				// flips.
				if (showtype == 1)
				{
					showtype = 2;
					frm_genarel_imageview_layout.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico51));
				}
				else
					if (showtype == 2)
					{
						showtype = 1;
						frm_genarel_imageview_layout.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico5));
					}
				guu.switchLayout();
			}
		});

		search_bar_right_scan.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onScan();
			}
		});

		//集成回车监听
		search_bar_txt_name.setOnKeyListener(new View.OnKeyListener()
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				// Checking for ACTION_DOWN runs one search per Enter press rather than one on key
				// down and one on key up.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)
				{
					// A new keyword drops all category, brand and filter choices (and the vender
					// unless the screen came from a supplier), then searches in combined order.
					ClearQuery();
					ShowView(1);
					_orderBy = -1;
					_name = search_bar_txt_name.getText().toString().trim();
					setRequest();
					guu._showtype = showtype;
					guu.doSearch(showtype, request);
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(v.getContext().INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
				// Returning false lets the EditText still handle the key after the search starts.
				return false;
			}
		});

		frm_genarel_image_totop.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				((GridView) frm_genarel_gridview.getRefreshableView()).setSelection(0);
			}
		});
	}

	@OnClick(R.id.frm_genarel_low_right_2)
	public void shoppingcart(View v)
	{
		// When the user is logged in, the cart opens at once. Otherwise the login dialog opens,
		// and its success callback opens the cart the same way.
		if (LoginUtil.CheckLogin())
		{
			Command cmd = new Command(1);
			cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".ShoppingCartActivity";
			// The cart screen receives this class name as _stateCode to tell which screen sent it.
			cmd.getTransfer()._stateCode = "SupplierQeueryResultActivity";
			Operation.getInstance().sendTurnActivityCmd(this, cmd);
		}
		else
		{
			DialogParam dlgparam = new DialogParam();
			dlgparam.direction = 4;
			dlgparam.title = "系统登录";
			dlgparam.portions = DialogParam.PORTIONS_WIDTH;
			dlgparam.txt_content = "";
			dlgparam.type = 1;
			LoginDialog loginDlg = new LoginDialog(this, R.style.DialogFilter, dlgparam, new LoginDialog.AfterLoginSuccess()
			{
				@Override
				public void loginsucess()
				{
					Command cmd = new Command(1);
					cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".ShoppingCartActivity";
					cmd.getTransfer()._stateCode = "SupplierQeueryResultActivity";
					Operation.getInstance().sendTurnActivityCmd(SupplierQeueryResultActivity.this, cmd);
				}
			});
			loginDlg.show();
		}
	}

	/**
	 * Highlights one tab in red and sets the others to grey: 1 is combined, 2 is sales, 3 is price
	 * and 4 is filter. Case 4 also greys the price tab, while cases 1 to 3 leave the filter tab as
	 * it is.
	 */
	public void ShowView(int click)
	{
		switch (click)
		{
			case 1:
				frm_genarel_textview_querybar_zh.setTextColor(getResources().getColor(R.color.color_red_ea1c1c));
				frm_genarel_imageview_querybar_zh.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico11));
				frm_genarel_textview_querybar_xl.setTextColor(getResources().getColor(R.color.color_686868));
				frm_genarel_imageview_querybar_xl.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico2));
				frm_genarel_textview_querybar_jg.setTextColor(getResources().getColor(R.color.color_686868));
				frm_genarel_imageview_querybar_jg.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico_up_default));
				break;
			case 2:
				frm_genarel_textview_querybar_xl.setTextColor(getResources().getColor(R.color.color_red_ea1c1c));
				frm_genarel_imageview_querybar_xl.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico21));
				frm_genarel_textview_querybar_zh.setTextColor(getResources().getColor(R.color.color_686868));
				frm_genarel_imageview_querybar_zh.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico1));
				frm_genarel_textview_querybar_jg.setTextColor(getResources().getColor(R.color.color_686868));
				frm_genarel_imageview_querybar_jg.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico_up_default));
				break;
			case 3:
				frm_genarel_textview_querybar_jg.setTextColor(getResources().getColor(R.color.color_red_ea1c1c));
				// The arrow comes from pricetype before queryPrice flips it. With pricetype 1 the
				// red up arrow shows and an ascending price search is sent.
				if (pricetype == 1)
				{
					frm_genarel_imageview_querybar_jg.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico_up_red));
				}
				else
					if (pricetype == 2)
					{
						frm_genarel_imageview_querybar_jg.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico_down_red));
					}
				frm_genarel_textview_querybar_zh.setTextColor(getResources().getColor(R.color.color_686868));
				frm_genarel_imageview_querybar_zh.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico1));
				frm_genarel_textview_querybar_xl.setTextColor(getResources().getColor(R.color.color_686868));
				frm_genarel_imageview_querybar_xl.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico2));
				break;
			case 4:
				frm_genarel_textview_querybar_sx.setTextColor(getResources().getColor(R.color.color_red_ea1c1c));
				frm_genarel_imageview_querybar_sx.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico41));
				frm_genarel_textview_querybar_zh.setTextColor(getResources().getColor(R.color.color_686868));
				frm_genarel_imageview_querybar_zh.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico1));
				frm_genarel_textview_querybar_xl.setTextColor(getResources().getColor(R.color.color_686868));
				frm_genarel_imageview_querybar_xl.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico2));
				frm_genarel_textview_querybar_jg.setTextColor(getResources().getColor(R.color.color_686868));
				frm_genarel_imageview_querybar_jg.setImageDrawable(getResources().getDrawable(R.drawable.sykline_promotion_querybar_ico_up_default));
				break;
		}
	}

	private void onScan()
	{
		Intent intentScan = new Intent(SCAN_INTENT);
		intentScan.addCategory(Intent.CATEGORY_DEFAULT);
		// Limiting the intent to this app's own package means only a scanner activity inside this
		// app can answer it.
		intentScan.setPackage(getApplicationContext().getPackageName());
		startActivityForResult(intentScan, REQUEST_CODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK)
		{
			String barcodeId = intent.getStringExtra("MULTI_BARCODEID");
			// A missing or very short result is ignored. For example, "12" is dropped and "123"
			// starts a search.
			if (barcodeId == null || barcodeId.length() < 3)
			{
				return;
			}
			ClearQuery();
			ShowView(1);
			_orderBy = -1;
			// The code is written into the search box first, so the field shows what was searched
			// and _name is read back from it the same way the Enter key does.
			search_bar_txt_name.setText(barcodeId);
			_name = search_bar_txt_name.getText().toString().trim();
			setRequest();
			guu._showtype = showtype;
			guu.doSearch(showtype, request);
		}
	}

	/**
	 * 综合查询
	 */
	public void querySynthesize()
	{
		// Resets to the default order (-1, ascending) but keeps all current filters and the
		// keyword.
		_orderBy = -1;
		_sortType = "asc";
		setRequest();
		guu._showtype = showtype;
		guu.doSearch(showtype, request);
	}

	/**
	 * 销量排序
	 */
	public void querySalesVolume()
	{
		// Sales order is always descending, so the best sellers come first.
		_orderBy = 0;
		_sortType = "desc";
		setRequest();
		guu._showtype = showtype;
		guu.doSearch(showtype, request);
	}

	/**
	 * 价格排序
	 */
	public void queryPrice()
	{
		// Each tap reverses the price order. The first tap searches ascending and sets pricetype
		// to 2, and the next tap searches descending and sets it back to 1.
		_orderBy = 1;
		if (pricetype == 1)
		{
			_sortType = "asc";
		}
		else
			if (pricetype == 2)
			{
				_sortType = "desc";
			}
		setRequest();
		guu._showtype = showtype;
		guu.doSearch(showtype, request);

		// pricetype is flipped only after the search is sent, so it always holds the direction for
		// the next tap.
		if (pricetype == 1)
		{
			pricetype = 2;
		}
		else
			if (pricetype == 2)
			{
				pricetype = 1;
			}
	}

	/**
	 * 筛选
	 */
	public void querySX()
	{
		DialogParam dlgParam = new DialogParam();
		dlgParam.type = 1;

		// When the screen was opened for one vender, the dialog is told not to offer a vender
		// choice.
		if (comeFrom.equalsIgnoreCase("supply") || comeFrom.equalsIgnoreCase("venderdetail"))
		{
			dlgParam.showVender = false;
		}

		dlg_filter = new GoodAndOrderFilterDialog(this, R.style.DialogFilter, dlgParam, new GoodAndOrderFilterDialog.BackResultLister()
		{
			@Override
			public void backResult(AllVendersResult.AllvendersInfo vender, AllVendersResult.AllvendersInfo brand, CategoryValue cat)
			{
				// Each selection the dialog returns as null resets its id to -1 and its name to
				// "". A null vender clears _venderId even when the screen was opened from a
				// supplier.
				if (vender != null)
				{
					querymap.put("venderName", vender.venderName);
					_venderId = vender.venderId;
					SupplierQeueryResultActivity.this.vender = vender;
				}
				else
				{
					_venderId = -1;
					querymap.put("venderName", "");
				}

				if (brand != null)
				{
					// The brand id is read from the venderId field of the AllvendersInfo the
					// dialog returns.
					_brandID = brand.venderId;
					querymap.put("brandName", brand.venderName);
					SupplierQeueryResultActivity.this.brand = brand;
				}
				else
				{
					_brandID = -1;
					querymap.put("brandName", "");
				}
				if (cat != null)
				{
					_catId = cat.getCatId();
					if (cat.getCatName() != null)
						querymap.put("cateName", cat.getCatName());
					else
						querymap.put("cateName", "");
					chooseCat = cat;
				}
				else
				{
					_catId = -1;
					querymap.put("cateName", "");
				}
				setRequest();
				guu._showtype = showtype;
				guu.doSearch(showtype, request);
			}
		}, querymap, chooseCat, vender, brand);
		dlg_filter.show();
	}

	public void setRequest()
	{
		// request starts non-null, so this check only matters if something sets it to null.
		if (request == null)
		{
			request = new CgenarelQueryValue();
		}
		request.setFilter(_name);
		request.setBrandId(_brandID);
		request.setCatId(_catId);
		// The eid is read from Session again on every search, not taken from the first request.
		request.setEid(Session.getInstance().getUser().getEid());
		request.setVenderId(_venderId);
		request.setOrderBy(_orderBy);
		request.setSortType(_sortType);
		request.setPageNo(pageno);
		request.setPageSize(pagesize);
	}

	/**
	 * Clears the filter state kept for the dialog and the category, brand and vender ids, but not
	 * the keyword or sort fields. The vender id is kept only for the "supply" source, so a
	 * "venderdetail" entry loses its vender on the next keyword or scan search.
	 */
	public void ClearQuery()
	{
		querymap.clear();
		chooseCat = null;
		if (!comeFrom.equalsIgnoreCase("supply"))
		{
			_venderId = -1;
		}
		_brandID = -1;
		_catId = -1;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

	}
}
