/*
 * Builds a full-screen filter dialog that lets the user pick a vendor, a brand and a promotion
 * date, then hands the three choices back through BackResultLister when the user confirms. The
 * constructor inflates the layout, styles the header and text bars, and for type 1 calls
 * initType1, which wires one click handler per row. The vendor and brand rows load their lists
 * from the site service on first use, cache them in venders and brands, and show a
 * LetterSortDialog. Each pick updates the row label, the display map and the matching selection
 * field (info0, info1 or prom_time), and the confirm button returns those three fields.
 */
package com.torvodor.yoop.zdb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.request.LoadBrandBean;
import com.torvodor.yoop.zdb.analysis.request.QuickOrderStoreGoodsBean;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.analysis.result.AllVendersResult;
import com.torvodor.yoop.zdb.analysis.result.LoadBrandResult;
import com.torvodor.yoop.zdb.analysis.result.QuickOrderCovendersResult;
import com.torvodor.yoop.zdb.dialog.bean.DialogParam;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.ui.GeneralButton;
import com.torvodor.yoop.zdb.ui.TextEditBar;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.LogUtils;
import com.torvodor.yoop.zdb.util.business.LoginUtil;

import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 筛选对话框，按供应商、品牌、促销时间筛选
 */
public class WscFilterDialog extends Dialog {
    /**
     * Log tag passed to CodeUtil.dBug when setTitleListView receives no data.
     */
    public static final String TAG = "FilterDialog";
    /**
     * Index of the selected list row, passed to DialogAdapter by setTitleListView so that row
     * shows its check image.
     */
    Context _context;
    /**
     * ListView中ITEM 的索引值,用于记录哪个被选中
     */
    public int sel;

    public ArrayList<Integer> arrysel = new ArrayList<Integer>();
    RelativeLayout rlyt_all;
    public GeneralButton dlg_filter_gb5_0;
    public GeneralButton dlg_filter_gb5_1;
    public GeneralButton dlg_filter_gb5_2;
    public ImageView img_skyline_between_date_state;
    public ImageView img_skyline_up_date;
    public ImageView img_skyline_under_state;
    public TextEditBar te0;
    public TextEditBar te1;
    public Button btn_clear;
    ListView filter_listview;
	/**
	 * Container for the three filter rows; initType1 shows it and initType3 hides it in favour of
	 * the list view.
	 */
	public  LinearLayout lyt_menu;
	public LinearLayout lyt_ev;
	/**
	 * Display names keyed "venderName", "brandName" and "promTime"; initType1 reads them to fill
	 * the row labels, and each pick writes the new name back, so the caller's map reflects the
	 * latest choice.
	 */
	private HashMap<String, Object> _map;
	private DialogParam _dlgparam;
	public LinearLayout lyt_head;
	/**
	 * Loading indicator, replaced by a new instance before each vendor or brand request and
	 * cancelled in both the success and error callbacks.
	 */
	public TempletProgressDialog _progressDialog = null;
	private  int _type = 0;
	/**
	 * Vendor picker kept after it is first built, so later vendor clicks reuse it instead of
	 * rebuilding the name list.
	 */
	private LetterSortDialog sortDialog = null;
	private String prom_time;
	/**
	 * Current vendor and brand selections; they start from the constructor arguments, are replaced
	 * by each pick, set to null by the clear button, and are passed as-is to BackResultLister on
	 * confirm.
	 */
	private QuickOrderCovendersResult.QuickOrderCovendersInfo info0;
	private LoadBrandResult.BrandInfo info1;
	/**
	 * Vendor and brand caches; an empty list triggers a server request on the next click, so a
	 * caller can prefill them through the setters to skip the request.
	 */
	public List<QuickOrderCovendersResult.QuickOrderCovendersInfo> venders = new ArrayList<QuickOrderCovendersResult.QuickOrderCovendersInfo>();
	public List<LoadBrandResult.BrandInfo> brands = new ArrayList<LoadBrandResult.BrandInfo>();

	public List<QuickOrderCovendersResult.QuickOrderCovendersInfo> getVenders() {
		return venders;
	}

	public void setVenders(List<QuickOrderCovendersResult.QuickOrderCovendersInfo> venders) {
		this.venders = venders;
	}

	public List<LoadBrandResult.BrandInfo> getBrands() {
		return brands;
	}

	public void setBrands(List<LoadBrandResult.BrandInfo> brands) {
		this.brands = brands;
	}

	/**
	 * Set to 1 in the constructor when LoginUtil.CheckLogin() returns true, otherwise stays 0.
	 */
	public int login = 0;

	/**
	 * setContentView must run before any findViewById call here, or every lookup returns null. The
	 * window is stretched to the full width with content height, and only dlgparam.type == 1
	 * builds the filter menu. The listener is stored before initTitle so the header buttons are
	 * wired with the final field.
	 */
	public WscFilterDialog(Context context, int theme,
                           DialogParam dlgparam,
                           AdapterView.OnItemClickListener midItemClickListenter,
                           BackResultLister backResultLister, HashMap<String, Object> map,
                           String prom_time,QuickOrderCovendersResult.QuickOrderCovendersInfo info0, LoadBrandResult.BrandInfo info1) {
        super(context, theme);
        setContentView(R.layout.wsc_dlg_filter);
		_map = map;
		_dlgparam = dlgparam;
		this.prom_time = prom_time;
		this.info0 = info0;
		this.info1 = info1;
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP | Gravity.LEFT | Gravity.BOTTOM
                | Gravity.RIGHT;
        params.alpha = 1f;
        window.setAttributes(params);
        _context = context;
        rlyt_all = (RelativeLayout) findViewById(R.id.dlg_filter_all_rlyt);
        dlg_filter_gb5_0 = (GeneralButton) findViewById(R.id.dlg_filter_gb5_0);
        dlg_filter_gb5_1 = (GeneralButton) findViewById(R.id.dlg_filter_gb5_1);
		dlg_filter_gb5_2 = (GeneralButton) findViewById(R.id.dlg_filter_gb5_2);
        img_skyline_between_date_state = (ImageView) findViewById(R.id.skyline_up_date);
        img_skyline_up_date = (ImageView) findViewById(R.id.skyline_between_date_state);
        img_skyline_under_state = (ImageView) findViewById(R.id.skyline_under_state);
        filter_listview = (ListView) findViewById(R.id.dlg_filter_listview);
        lyt_menu = (LinearLayout) findViewById(R.id.dlg_filter_lyt_menu);
        lyt_ev = (LinearLayout) findViewById(R.id.dlg_filter_lyt_ev);
        te0 = (TextEditBar) findViewById(R.id.dlg_filter_te_0);
		te0.setBgNull(true);
		te0.setTitleTextSzie(17);
		te0.SetTitleTextColor(0xFF595959);
		te0.SetValueTextColor(0xFF595959);
		te0.setValueTextSzie(17);
		te0.setHintTextColor(0xFFAAAAAA);

        te1 = (TextEditBar) findViewById(R.id.dlg_filter_te_1);
		te1.setBgNull(true);
		te1.setTitleTextSzie(17);
		te1.SetTitleTextColor(0xFF595959);
		te1.SetValueTextColor(0xFF595959);
		te1.setValueTextSzie(17);
		te1.setHintTextColor(0xFFAAAAAA);
		btn_clear = (Button) findViewById(R.id.dlg_filter_btn_clear);
		btn_clear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		//是否登录
		if(LoginUtil.CheckLogin()){
			login = 1;
		}
		//加载类型判断
		if(dlgparam.type == 1){
			_type = 1;
			initType1(dlgparam);
		}
		this.backResultLister = backResultLister;
		initTitle();
	}

	/**
	 * Sets up the header as a cancel/confirm pair: the text "取消" dismisses without reporting, and
	 * "确定" reports the current selections. It also wires the clear button, which resets the three
	 * row labels to "全部" and nulls info0, info1 and prom_time. The clear button leaves the _map
	 * entries as they were.
	 */
	public void initTitle(){
		RelativeLayout header = (RelativeLayout) findViewById(R.id.header_rly_top);
		header.setBackgroundResource(R.drawable.body_bg_1);
		header_img_home = (ImageView) findViewById(R.id.header_img_home);
		header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_img_return = (ImageView) findViewById(R.id.header_img_return);
		header_txt_finish = (TextView) findViewById(R.id.header_txt_finish);
		header_txt_return = (TextView) findViewById(R.id.header_tv_return);

		header_img_home.setVisibility(View.GONE);
		header_tv_title.setText(R.string.filter_dialog_title);
		header_tv_title.setTextColor(_context.getResources().getColor(R.color.color_686868));
		header_txt_return.setText("取消");
		header_txt_return.setVisibility(View.VISIBLE);
		header_img_return.setVisibility(View.GONE);
		header_txt_finish.setText("确定");
		header_txt_finish.setVisibility(View.VISIBLE);
		header_txt_finish.setTextColor(_context.getResources().getColor(R.color.color_686868));
		if(header_txt_return != null){
			header_txt_return.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismiss();
				}
			});
		}
		if(header_txt_finish != null){
			header_txt_finish.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//将选择的类容返回到前一页面
					QuickOrderCovendersResult.QuickOrderCovendersInfo info0 = WscFilterDialog.this.info0;
					LoadBrandResult.BrandInfo info1 = WscFilterDialog.this.info1;
					String time = WscFilterDialog.this.prom_time;
					// Reads the fields at click time rather than the constructor arguments, so any
					// picks or clears made since construction are what the caller receives.
					backResultLister.backResult(WscFilterDialog.this.info0, WscFilterDialog.this.info1, WscFilterDialog.this.prom_time);
					dismiss();
				}
			});
		}

		//将供应商、品牌、促销时间类容清空
		btn_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView tv0 = dlg_filter_gb5_0.getTxt_right();
				TextView tv1 = dlg_filter_gb5_1.getTxt_right();
				TextView tv2 = dlg_filter_gb5_2.getTxt_right();
				if(tv0 != null){
					tv0.setText("全部");
				}
				if(tv1 != null){
					tv1.setText("全部");
				}
				if(tv2 != null){
					tv2.setText("全部");
				}
				if(WscFilterDialog.this.prom_time != null){
					WscFilterDialog.this.prom_time = null;
				}
				if(WscFilterDialog.this.info0 != null){
					WscFilterDialog.this.info0 = null;
				}
				if(WscFilterDialog.this.info1 != null){
					WscFilterDialog.this.info1 = null;
				}
			}
		});
	}
	private TextView header_tv_title;
	private ImageView header_img_home;
	private ImageView header_img_return;
	private TextView header_txt_return;
	private TextView header_txt_finish;

    private List<AllVendersResult.AllvendersInfo> _list_info;
    private EditText et_item_ret;
	BackResultLister backResultLister;
	
	public BackResultLister getBackResultLister() {
		return backResultLister;
	}

	public void setBackResultLister(BackResultLister backResultLister) {
		this.backResultLister = backResultLister;
	}
	OrderResultLister orderResultLister;
	
	public OrderResultLister getOrderResultLister() {
		return orderResultLister;
	}

	public void setOrderResultLister(OrderResultLister orderResultLister) {
		this.orderResultLister = orderResultLister;
	}

	/**
	 * Shows the menu rows, hides the list and edit area, and gives all three rows the same text
	 * size, colour, height and white background. It then fills the right-hand labels from _map and
	 * installs the click handlers for vendor, brand and date selection.
	 */
	public void initType1(DialogParam dlgparam){
		filter_listview.setVisibility(View.GONE);
		lyt_menu.setVisibility(View.VISIBLE);
		lyt_ev.setVisibility(View.GONE);
		dlg_filter_gb5_0.setVisibility(View.VISIBLE);
		dlg_filter_gb5_0.getTxt_left().setText("供应商");
		dlg_filter_gb5_1.getTxt_left().setText("品牌");
		dlg_filter_gb5_2.getTxt_left().setText("促销时间");

		dlg_filter_gb5_0.setTxt_leftColor(0xFF595959);
		dlg_filter_gb5_0.setTxt_leftSzie(17);
		dlg_filter_gb5_0.setTxt_rightColor(0xFF595959);
		dlg_filter_gb5_0.setTxt_rightSzie(17);
		dlg_filter_gb5_0.settxt_rightLenth(0, 0,0, 0);
		dlg_filter_gb5_0.settxt_leftLenth();

		dlg_filter_gb5_1.setTxt_leftColor(0xFF595959);
		dlg_filter_gb5_1.setTxt_leftSzie(17);
		dlg_filter_gb5_1.setTxt_rightColor(0xFF595959);
		dlg_filter_gb5_1.setTxt_rightSzie(17);
		dlg_filter_gb5_1.settxt_rightLenth(0, 0,0, 0);
		dlg_filter_gb5_1.settxt_leftLenth();

		dlg_filter_gb5_2.setTxt_leftColor(0xFF595959);
		dlg_filter_gb5_2.setTxt_leftSzie(17);
		dlg_filter_gb5_2.setTxt_rightColor(0xFF595959);
		dlg_filter_gb5_2.setTxt_rightSzie(17);
		dlg_filter_gb5_2.settxt_rightLenth(0, 0,0, 0);
		dlg_filter_gb5_2.settxt_leftLenth();

		dlg_filter_gb5_0.setGeneralButtonBgNull();
		dlg_filter_gb5_0.setGeneralButtonHight(43, 3);
		dlg_filter_gb5_0.setBackgroundColor(0xFFFFFFFF);
		dlg_filter_gb5_1.setGeneralButtonBgNull();
		dlg_filter_gb5_1.setGeneralButtonHight(43, 3);
		dlg_filter_gb5_1.setBackgroundColor(0xFFFFFFFF);

		dlg_filter_gb5_2.setGeneralButtonBgNull();
		dlg_filter_gb5_2.setGeneralButtonHight(43, 3);
		dlg_filter_gb5_2.setBackgroundColor(0xFFFFFFFF);

		img_skyline_between_date_state.setVisibility(View.VISIBLE);
        img_skyline_under_state.setVisibility(View.VISIBLE);
        img_skyline_up_date.setVisibility(View.VISIBLE);

		// When the map is non-empty, each of the three keys must map to a non-null value, since
		// each is read through toString(); a blank name shows "全部" instead.
		if(_map != null && _map.size()>0){
			if(_map.get("venderName").toString().trim().length()>0){
				dlg_filter_gb5_0.txt_right.setText(_map.get("venderName").toString().trim());
			}else{
				dlg_filter_gb5_0.txt_right.setText("全部");
			}
			if(_map.get("brandName").toString().trim().length()>0){
				dlg_filter_gb5_1.txt_right.setText(_map.get("brandName").toString().trim());
			}else{
				dlg_filter_gb5_1.txt_right.setText("全部");
			}
			if(_map.get("promTime").toString().trim()!=null
					&&_map.get("promTime").toString().trim().length()>0){
				dlg_filter_gb5_2.txt_right.setText(_map.get("promTime").toString().trim());
			}else{
			dlg_filter_gb5_2.txt_right.setText("全部");
			}
		}


        // On first use (empty vendor cache) it fetches co-vendors for the session user's eid and
        // userId, then builds and stores sortDialog; later clicks reuse the cached list and the
        // stored picker.
        dlg_filter_gb5_0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                    if(getVenders() == null || getVenders().size() == 0){
						_progressDialog = new TempletProgressDialog(_context,
								R.layout.dlg_mangocity_loading2,
								R.style.FullHeightDialog);
						_progressDialog.show();
						QuickOrderStoreGoodsBean request = new QuickOrderStoreGoodsBean();
						request.eid = Session.getInstance().getUser().getEid();
						request.userId = Session.getInstance().getUser().getUserId();
						String requestparam = Constant.createRequestParam("cmd=querycovenders&param=",
								request);
						StringRequest sr = Base.getInstance().getStringPostRequest(ShopRemoteService.instance().getSiteServiceUrl(),requestparam,
								new Response.Listener<Object>() {
									@Override
									public void onResponse(Object response) {
										// The progress dialog is cancelled before the response is
										// parsed, so it closes whether or not the parse succeeds.
										_progressDialog.cancel();
										String json = (String) response;
										QuickOrderCovendersResult result  = new Gson().fromJson(json, new TypeToken<QuickOrderCovendersResult>() {}.getType());
										// On success the cache gets a synthetic "all vendors"
										// entry first, then the server list; for example, two
										// returned vendors give three entries, with index 0
										// holding Constant.ALL_VENDER_ID and the s_vender string.
										if(result.isSuccess()){
											QuickOrderCovendersResult.QuickOrderCovendersInfo info0 = new QuickOrderCovendersResult.QuickOrderCovendersInfo();
											info0.venderId = Constant.ALL_VENDER_ID;
											info0.venderName = _context.getResources().getString(R.string.s_vender);
											getVenders().add(info0);
											for (int i = 0; i < result.venders.size(); i++) {
												getVenders().add(result.venders.get(i));
											}
											// The picker works on names only, so the list passed
											// to it mirrors the cache order; a picked name is
											// mapped back to its object by getSelectVender.
											ArrayList<String> data = new ArrayList<String>();
											for (int i = 0; i < getVenders().size(); i++) {
												data.add(getVenders().get(i).venderName);
											}
											sortDialog = new LetterSortDialog(
													_context, R.style.DialogFilter, data,
													"供应商", 1);
											sortDialog.hideTypeChooseItem();
											sortDialog.clickPinYinBtn();
											sortDialog.setOnItemSelLister(new LetterSortDialog.OnItemSelectenerLister() {
												@Override
												public void OnItemClick(String sel) {
													dlg_filter_gb5_0.getTxt_right().setText(sel);
													_map.put("venderName", sel);
													WscFilterDialog.this.info0 = getSelectVender(sel);
												}
											});
											sortDialog.show();
										}else{
											// On a failed result, nothing is added to the cache,
											// so the next click requests the list again.
											Toast toast = Toast.makeText(_context,"请求供应商失败!", Toast.LENGTH_SHORT);
											toast.setGravity(Gravity.CENTER,0,0);
											toast.show();
										}
									}
								}, new Response.ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
										// Network errors are handed to Base.onErrorResponse, and
										// the cache stays empty so the next click retries.
										_progressDialog.cancel();
										Base.getInstance().onErrorResponse("login",error);
									}
								});
						Base.getInstance().getRequestQueue().add(sr);
					}else{
						// Cache already filled, for example by setVenders, but no picker built
						// yet: build one from the cached names and keep it in sortDialog.
						if(sortDialog == null){
							ArrayList<String> data = new ArrayList<String>();
							for (int i = 0; i < getVenders().size(); i++) {
								data.add(getVenders().get(i).venderName);
							}
							sortDialog = new LetterSortDialog(
									_context, R.style.DialogFilter, data,
									"供应商", 1);
							sortDialog.setOnItemSelLister(new LetterSortDialog.OnItemSelectenerLister() {
								@Override
								public void OnItemClick(String sel) {
									dlg_filter_gb5_0.getTxt_right().setText(sel);
									_map.put("venderName", sel);
									WscFilterDialog.this.info0 = getSelectVender(sel);
								}
							});
							sortDialog.show();
						}else{
							sortDialog.show();
						}
					}
            }
        });
        // Brand loading and display are handled in requestBrands, which also blocks repeat clicks
        // while a request or picker is open.
        dlg_filter_gb5_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
				 requestBrands();
            }
        });
        // Opens a fresh date picker on every click; the chosen date string is shown, stored under
        // "promTime" and becomes prom_time, which is what confirm returns.
        dlg_filter_gb5_2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
					DateDialog dd = new DateDialog(_context, R.style.DialogFilter);
					dd.setOnItemOKDateLister(new DateDialog.OnItemOKDate() {
						@Override
						public void onItemOKDate(String date) {
							dlg_filter_gb5_2.getTxt_right().setText(date);
							_map.put("promTime", date);
							prom_time = date;
						}
					});
					dd.show();
            }
        });

    }

	/**
	 * Linear search of the vendor cache by display name; it returns the first match, so among
	 * duplicate names only the earliest entry can be selected, and it returns null when no name
	 * matches.
	 */
	private QuickOrderCovendersResult.QuickOrderCovendersInfo getSelectVender(String venderName){
		List<QuickOrderCovendersResult.QuickOrderCovendersInfo> venders = getVenders();
		for (int i = 0; i < venders.size(); i++) {
			QuickOrderCovendersResult.QuickOrderCovendersInfo venderInfo = venders.get(i);
			String name = venderInfo.venderName;
			if(name.equals(venderName)){
				return venderInfo;
			}
		}
		return null;
	}

	/**
	 * Same first-match name search over the brand cache; it returns null when nothing matches,
	 * which leaves info1 null.
	 */
	private LoadBrandResult.BrandInfo getSelectBrand(String brandName){
		List<LoadBrandResult.BrandInfo> brands = getBrands();
		for (int i = 0; i < brands.size(); i++) {
			LoadBrandResult.BrandInfo brandInfo = brands.get(i);
			String name = brandInfo.brandName;
			if(name.equals(brandName)){
				return brandInfo;
			}
		}
		return null;
	}

	/**
     * 选择对话框数据的监听
     */
    OnItemChoose3 onItemChooseLister;

    /**
     * Listener slot for list-choice callbacks; it is stored and returned as set.
     */
    public OnItemChoose3 getOnItemChooseLister() {
        return onItemChooseLister;
    }

    public void setOnItemChooseLister(OnItemChoose3 Lister) {
        this.onItemChooseLister = Lister;
    }

    /**
     * Closes the dialog and copies the chosen entry of dlgParam.alist_content into the brand row's
     * label.
     */
    private void onItemChoose(final DialogParam dlgParam, int position) {
        LogUtils.d(1, 1, 1);
        dismiss();
        dlg_filter_gb5_1.txt_right.setText(dlgParam.alist_content.get(position).toString());
    }

    /**
     * Switches the dialog to list mode by showing the list view and hiding the filter menu.
     */
    public void initType3() {
        filter_listview.setVisibility(View.VISIBLE);
        lyt_menu.setVisibility(View.GONE);
		
    }

    /**
     * Binds a plain string list with the row at index sel checked; on null data it logs and
     * returns, leaving any previous adapter in place.
     */
    public void setTitleListView(ArrayList<String> _datas, int typeNum,
                                 AdapterView.OnItemClickListener midItemClickListenter) {
        if (_datas == null) {
            CodeUtil.dBug(TAG, "datas:" + (_datas == null));
            return;
        }
        DialogAdapter dlgadapter = new DialogAdapter(_datas, sel);
        filter_listview.setAdapter(dlgadapter);
        filter_listview.setOnItemClickListener(midItemClickListenter);
    }

	/**
	 * 选择时的adapter。用于显示是否被选择状态
	 */
	class DialogAdapter extends BaseAdapter {

		/**
		 * Rows shown by the adapter; _selPos is fixed at construction, so changing sel later needs
		 * a new adapter to move the check mark.
		 */
		ArrayList<String> _datas;
		int _selPos;

		/**
		 * @param datas
		 *            显示的数据
		 * @param selPos
		 *            记录已选的位置
		 */
		public DialogAdapter(ArrayList<String> datas, int selPos) {
			_datas = datas;
			_selPos = selPos;
		}

		@Override
		public int getCount() {
			return _datas.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Hold tag;
			// Row views are recycled through the Hold tag, so the check image visibility must be
			// set on every call, not only for new views.
			if (convertView == null) {
				convertView = LayoutInflater.from(_context).inflate(
						R.layout.dlg_filter_listview_item, null);
				tag = new Hold();
				tag.gb = (GeneralButton) convertView
						.findViewById(R.id.dlg_filter_lv_item_lyt);
				convertView.setTag(tag);
			} else {
				tag = (Hold) convertView.getTag();
			}

			if (_selPos == position) {
				tag.gb.getImg_right().setVisibility(View.VISIBLE);
			} else {
				tag.gb.getImg_right().setVisibility(View.GONE);
			}
			tag.gb.getTxt_left().setText(_datas.get(position));
			return convertView;
		}

		class Hold {
			GeneralButton gb;
		}
	}
	
	/**
	 * Callback for a choice made in list mode, giving the dialog parameters and the picked index.
	 */
	public interface OnItemChoose3 {
		void onItemChoose(DialogParam dlgparam, int position);
	}
	
	/**
	 * 回传筛选结果
	 */
	public interface BackResultLister {
		void backResult(QuickOrderCovendersResult.QuickOrderCovendersInfo info0,LoadBrandResult.BrandInfo info1,String time);
	}
	
	/**
	 * Callback shape for four string results, stored through setOrderResultLister.
	 */
	public interface OrderResultLister{
		void backResult(String type1,String type2,String type3,String type4);
	}



	/**
	 * Disables the brand row first, so a second tap cannot start another request or picker. Every
	 * path re-enables it: the error callback, a failed result, or the dismissal of the picker.
	 * With an empty cache it posts a loadbrands request and hands the response to
	 * showLetterSortDialog; otherwise it builds a new picker from the cached names each time.
	 */
	private void requestBrands() {
		dlg_filter_gb5_1.setClickable(false);
		if(getBrands() == null || getBrands().size() <= 0){
			_progressDialog = new TempletProgressDialog(_context,
					R.layout.dlg_mangocity_loading2,
					R.style.FullHeightDialog);
			_progressDialog.show();
			LoadBrandBean request = new LoadBrandBean();
			request.brandName = "";
			String requestparam = Constant.createRequestParam("cmd=loadbrands&param=",
					request);
			StringRequest sr = Base.getInstance().getStringPostRequest(ShopRemoteService.instance().getSiteServiceUrl(),requestparam,
					new Response.Listener<Object>() {
						@Override
						public void onResponse(Object response) {
							_progressDialog.cancel();
							showLetterSortDialog(response);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							_progressDialog.cancel();
							dlg_filter_gb5_1.setClickable(true);
							Base.getInstance().onErrorResponse("login",error);
						}
					});
			Base.getInstance().getRequestQueue().add(sr);
		}else{
			ArrayList<String> brands = new ArrayList<String>();
			for (int i = 0; i < getBrands().size(); i++) {
				brands.add(getBrands().get(i).brandName);
			}
			LetterSortDialog sortDialog = new LetterSortDialog(
					_context, R.style.DialogFilter, brands,
					"品牌", 2);
			sortDialog.hideTypeChooseItem();
			sortDialog.clickPinYinBtn();
			sortDialog.setOnItemSelLister(new LetterSortDialog.OnItemSelectenerLister() {
				@Override
				public void OnItemClick(String sel) {
					// Empty or null selections are ignored, so the previous label and info1 stay
					// as they were.
					if(sel != null && !sel.equals("")){
						WscFilterDialog.this.dlg_filter_gb5_1.getTxt_right().setText(sel);
						_map.put("brandName",sel);
						info1 = getSelectBrand(sel);
					}
				}
			});
			// Re-enabling on dismiss rather than on pick also covers the user closing the picker
			// without choosing.
			sortDialog.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					dlg_filter_gb5_1.setClickable(true);
				}
			});
			sortDialog.show();
		}

	}

	/**
	 * Parses the brand response with Gson and, on success, fills the cache with an "全部" entry
	 * (brandId -1) followed by the server rows, in the same order as the picker's name list. For
	 * example, three server rows give four cached brands and four names. A failed result
	 * re-enables the brand row and shows a toast, leaving the cache empty so the next tap requests
	 * the list again.
	 */
	private void showLetterSortDialog(Object response) {
		String json = (String) response;
		LoadBrandResult result  = new Gson().fromJson(json, new TypeToken<LoadBrandResult>() {}.getType());
		// A successful result appends to the cache, so later taps take the cached branch in
		// requestBrands and send no request.
		if(result.isSuccess()){
			ArrayList<String> data = new ArrayList<String>();
			LoadBrandResult.BrandInfo info1 = new LoadBrandResult.BrandInfo();
			info1.brandId = -1;
			info1.brandName = "全部";
			getBrands().add(info1);
			data.add(info1.brandName);
			for (int i = 0; i < result.rows.size(); i++) {
				LoadBrandResult.BrandInfo info = result.rows.get(i);
				getBrands().add(info);
				data.add(info.brandName);
			}
			LetterSortDialog sortDialog = new LetterSortDialog(
					_context, R.style.DialogFilter, data,
					"品牌", 2);
			sortDialog.hideTypeChooseItem();
			sortDialog.clickPinYinBtn();
			sortDialog.setOnItemSelLister(new LetterSortDialog.OnItemSelectenerLister() {
				@Override
				public void OnItemClick(String sel) {
					if(sel != null && !sel.equals("")){
						WscFilterDialog.this.dlg_filter_gb5_1.getTxt_right().setText(sel);
						_map.put("brandName",sel);
						WscFilterDialog.this.info1 = getSelectBrand(sel);
					}
				}
			});
			sortDialog.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					dlg_filter_gb5_1.setClickable(true);
				}
			});
			sortDialog.show();
		}else{
			// Re-enabled here because no picker is shown, so no dismiss listener would otherwise
			// make the row clickable again.
			dlg_filter_gb5_1.setClickable(true);
			Toast toast = Toast.makeText(_context,"查询品牌列表失败!", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER,0,0);
			toast.show();
		}
	}
}
