/*
 * Runs a form for publishing a store promotional goods entry or changing an existing one. Intent
 * extras set the mode, and a positive sheet id loads the saved entry into the fields. A barcode
 * scan can also fill the name, unit and spec. On submit the fields are validated and sent as an
 * add or modify RPC. A picture from the camera or gallery is cropped and saved to FILE_PATH, and
 * if that file exists at submit it is uploaded first and its storage name goes into the request.
 * In modify mode with no new picture, the picture path is taken from dto, which only setViews
 * assigns.
 */
package com.torvodor.yoop.zdb.wsc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.proto.YoopResponse;
import com.torvodor.micromall.proto.wsc.store.request.AddStorePromGoodsRequest;
import com.torvodor.micromall.proto.wsc.store.request.LoadStorePromGoodsRequest;
import com.torvodor.micromall.proto.wsc.store.request.ModifyStorePromGoodsRequest;
import com.torvodor.micromall.proto.wsc.store.request.QueryStoreGoodsDataRequest;
import com.torvodor.micromall.proto.wsc.store.request.UploadStoreGoodsPicRequest;
import com.torvodor.micromall.proto.wsc.store.response.AddStorePromGoodsResponse;
import com.torvodor.micromall.proto.wsc.store.response.LoadStorePromGoodsResponse;
import com.torvodor.micromall.proto.wsc.store.response.ModifyStorePromGoodsResponse;
import com.torvodor.micromall.proto.wsc.store.response.QueryStoreGoodsDataResponse;
import com.torvodor.micromall.proto.wsc.store.response.UploadStoreGoodsPicResponse;
import com.torvodor.yoop.zdb.BaseActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.TempletApplication;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.analysis.result.LoadBrandResult;
import com.torvodor.yoop.zdb.dialog.DateDialog;
import com.torvodor.yoop.zdb.model.FileUploadResponse;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.ui.ClearEditText;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;
import com.torvodor.yoop.zdb.util.ImageUtil;
import com.torvodor.yoop.zdb.util.StringUtil;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;
import framework.utils.volley.VolleyError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReleaseGoodsActivity extends BaseActivity {
	@ViewInject(R.id.wsc_release_good_pic_img)
	private CustomView wsc_release_good_pic_img;

	@ViewInject(R.id.wsc_release_good_barcode_et)
	private ClearEditText wsc_release_good_barcode_et;

	@ViewInject(R.id.wsc_release_good_name_et)
	private ClearEditText wsc_release_good_name_et;

	@ViewInject(R.id.wsc_release_good_unit_et)
	private ClearEditText wsc_release_good_unit_et;

	@ViewInject(R.id.wsc_release_good_standard_et)
	private ClearEditText wsc_release_good_standard_et;

	@ViewInject(R.id.wsc_release_good_original_price_et)
	private ClearEditText wsc_release_good_original_price_et;

	@ViewInject(R.id.wsc_release_good_prom_price_et)
	private ClearEditText wsc_release_good_prom_price_et;

	@ViewInject(R.id.wsc_release_good_prom_time_et)
	private TextView wsc_release_good_prom_time_et;

	@ViewInject(R.id.wsc_release_good_choose_time_rl)
	private RelativeLayout wsc_release_good_choose_time_rl;

	@ViewInject(R.id.wsc_release_good_prom_title__et)
	private ClearEditText wsc_release_good_prom_title__et;

	@ViewInject(R.id.wsc_release_good_prom_sell_limit__et)
	private ClearEditText wsc_release_good_prom_sell_limit__et;

	@ViewInject(R.id.wsc_release_good_prom_buy_limit__et)
	private ClearEditText wsc_release_good_prom_buy_limit__et;

	@ViewInject(R.id.wsc_release_good_btn)
	private Button wsc_release_good_btn;

	@ViewInject(R.id.header_img_home)
	private ImageView img_home;

	@ViewInject(R.id.header_img_return)
	private ImageView img_return;

	@ViewInject(R.id.header_tv_title)
	private TextView header_tv_title;

	/**
	 * Camera output and gallery copy target; its name is computed once per instance, and the crop
	 * step writes to this same path with "tmp" appended.
	 */
	private File tempFile = new File(Environment.getExternalStorageDirectory(), ImageUtil.getPhotoFileName());

	/**
	 * Request codes for onActivityResult; the barcode scan uses the literal 1000 instead.
	 */
	private final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
	private final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private final int PHOTO_REQUEST_CUT = 3;// 结果
	/**
	 * Cropped picture saved by setPicToView; whether this file exists when the user submits
	 * decides whether an upload happens before the add or modify request.
	 */
	private final String FILE_PATH = Environment.getExternalStorageDirectory() + "/goods.jpg";
	/**
	 * Stays -1 when the intent carries no "goodId" extra, and is sent as the goods id in every
	 * request.
	 */
	private int goodId = -1;
	/**
	 * Only a value above zero makes onCreate load the saved entry.
	 */
	private long sheetId = -1;// 活动日志id
	/**
	 * Loaded entry; modifyPromGood reads its sheet id, and its picture path when no new picture
	 * was picked, so modify mode expects the load to have succeeded first.
	 */
	private LoadStorePromGoodsResponse.StorePromGoodsDTO dto;

	/**
	 * 0 submits through addPromGood, 1 through modifyPromGood; set from the intent and reset to 0
	 * by a successful barcode lookup.
	 */
	private int flag_modify = 0;

	
	public List<LoadBrandResult.BrandInfo> brands = new ArrayList<LoadBrandResult.BrandInfo>();
	
	public List<LoadBrandResult.BrandInfo> getBrands() {
		return brands;
	}

	public void setBrands(List<LoadBrandResult.BrandInfo> brands) {
		this.brands = brands;
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_releasegoods);
		// Injection must run before init, which already touches the header and scan views.
		ViewUtils.inject(this);
		init();
		initListener();
		initTextWatcher();

		// The load is asynchronous, so fields stay empty until its response arrives.
		if (sheetId > 0) {
			queryGoodDetails();
		}
	}

	/**
	 * Reads the intent before anything else so the title and scan button match the mode.
	 */
	public void init() {
		getGoodId();
		if (flag_modify == 0) {
			header_tv_title.setText("发布商品");
			findViewById(R.id.wsc_release_good_scan_img).setVisibility(View.VISIBLE);
		} else if (flag_modify == 1) {
			header_tv_title.setText("修改商品");
			findViewById(R.id.wsc_release_good_scan_img).setVisibility(View.GONE);
		}
		// Leftover files from an earlier session are removed so submit does not upload an old
		// picture just because FILE_PATH still exists.
		ImageUtil.deleteImage(tempFile.getPath());
		ImageUtil.deleteImage(FILE_PATH);
		img_home.setVisibility(View.GONE);

	}

	/**
	 * 获取传递过来的参数
	 */
	private void getGoodId() {
		Intent it = getIntent();
		if (it != null) {
			goodId = it.getIntExtra("goodId", -1);
			sheetId = it.getLongExtra("sheetId", -1);
			String flag = it.getStringExtra("modify");
			if (flag != null && flag.equalsIgnoreCase("modify")) {
				flag_modify = 1;
			} else {
				flag_modify = 0;
			}
		}
	}

	public void initListener() {
		wsc_release_good_pic_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog();
			}
		});
		wsc_release_good_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Validation shows its own toast on the first failed rule, so a false result needs
				// no further message here.
				Boolean isParamPassed = validateDate();
				if (isParamPassed) {// 参数合法
				
					// 上传图片
					if (flag_modify == 0) {
						File imgFile = new File(FILE_PATH);
						// A new picture exists only after a successful crop and save; upload
						// finishes before the add request so the request can carry the returned
						// storage name.
						if (imgFile!=null&&imgFile.exists()) {
							RPCEngine.FileUploadResponseListener fileUploadResponseListener = new RPCEngine.FileUploadResponseListener() {

								@Override
								public void onResponse(FileUploadResponse response) {
									if (response != null) {
										com.torvodor.yoop.zdb.model.FileUploadResponse.FileUploadResult result = response.getObj();
										if (result != null) {
											// The add request is sent only when the upload
											// response and its result object are both non-null.
											addPromGood(result.getStorageName());
										}
									}
								}

							};
							FileServiceUtil.upOnePictrueToFileServie(ReleaseGoodsActivity.this, imgFile, fileUploadResponseListener);
						} else {
							// No picture was picked, so the goods are added with null picture
							// data.
							addPromGood(null);
						}
					}

					else if (flag_modify == 1) {
						File imgFile = new File(FILE_PATH);
						if (imgFile!=null&&imgFile.exists()) {
							RPCEngine.FileUploadResponseListener fileUploadResponseListener = new RPCEngine.FileUploadResponseListener() {

								@Override
								public void onResponse(FileUploadResponse response) {
									if (response != null) {
										com.torvodor.yoop.zdb.model.FileUploadResponse.FileUploadResult result = response.getObj();
										if (result != null) {
											// Modify path mirrors the add path: the uploaded
											// storage name replaces the old picture.
											modifyPromGood(result.getStorageName());
										}
									}
								}

							};
							FileServiceUtil.upOnePictrueToFileServie(ReleaseGoodsActivity.this, imgFile, fileUploadResponseListener);
						} else {
							// Keeps the picture path of the loaded entry when no new picture was
							// picked.
							modifyPromGood(dto.getPicUrl());
						}
					}
				}
			}
		});

	}

	/**
	 * 商品名称， 限制最大长度48个字节，汉字2字节
	 * 活动主题， 限制最大长度40个字节，汉字2字节
	 * 规格描述， 限制最大长度32个字节，汉字2字节
	 */
	private void initTextWatcher() {
		// The count is the text length plus StringUtil.getZHCount of the text. For example 20 such
		// characters and 10 others count 30 + 20 = 50, which exceeds 48 and triggers trimming.
		wsc_release_good_name_et.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int length = 48;
			// setText inside afterTextChanged fires this watcher again; the flag stops that nested
			// call from trimming a second time.
			private boolean trimming = false;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The cursor is captured before editing because cutToLength deletes backwards from
				// it.
				int editStart = wsc_release_good_name_et.getSelectionStart();
				temp = s;
				String str = temp.toString();
				int ZHLen = StringUtil.getZHCount(str);
				int len = str.length() + ZHLen;
				if (len > length && !trimming) {
					// When the count exceeds the limit, characters just before the cursor are
					// removed until it fits, or from the end when the cursor is at the start, so
					// input past the limit is undone. Resetting the text moves the cursor, so it
					// is put back at the end afterwards.
					trimming = true;
					cutToLength(s, editStart, length);
					// Taken after the cut, so the cursor lands at the end of the shortened text.
					int tempSelection = temp.toString().length();
					wsc_release_good_name_et.setText(s);
					wsc_release_good_name_et.setSelection(tempSelection);
					trimming = false;
				}
			}
		});
		// Same trimming rules as the name field, with a limit of 32 for the spec text.
		wsc_release_good_standard_et.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int length = 32;
			private boolean trimming = false;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				int editStart = wsc_release_good_standard_et.getSelectionStart();
				temp = s;
				String str = temp.toString();
				int ZHLen = StringUtil.getZHCount(str);
				int len = str.length() + ZHLen;
				if (len > length && !trimming) {
					trimming = true;
					cutToLength(s, editStart, length);
					int tempSelection = temp.toString().length();
					wsc_release_good_standard_et.setText(s);
					wsc_release_good_standard_et.setSelection(tempSelection);
					trimming = false;
				}
			}
		});
		// Same trimming rules again, with a limit of 40 for the promotion title.
		wsc_release_good_prom_title__et.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int length = 40;
			private boolean trimming = false;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				int editStart = wsc_release_good_prom_title__et.getSelectionStart();
				temp = s;
				String str = temp.toString();
				int ZHLen = StringUtil.getZHCount(str);
				int len = str.length() + ZHLen;
				if (len > length && !trimming) {
					trimming = true;
					cutToLength(s, editStart, length);
					int tempSelection = temp.toString().length();
					wsc_release_good_prom_title__et.setText(s);
					wsc_release_good_prom_title__et.setSelection(tempSelection);
					trimming = false;
				}
			}
		});
	}

	/**
	 * Removes the characters just before the cursor, or from the end when the cursor is at the
	 * start, until the text's byte count (each Chinese character worth two) fits the limit.
	 */
	private static void cutToLength(Editable s, int editStart, int length) {
		// getSelectionStart can be 0 or -1 when there is no cursor position; both fall back to
		// deleting from the end of the text.
		int end = editStart > 0 ? editStart : s.length();
		String str = s.toString();
		// Example with limit 48: text counting 50 with the cursor at 30 loses the characters at
		// 29, then 28, until it fits. The loop also stops when end reaches 0, so it never deletes
		// before the start.
		while (str.length() + StringUtil.getZHCount(str) > length && end > 0) {
			s.delete(end - 1, end);
			end--;
			str = s.toString();
		}
	}

	/**
	 * 查询商品信息
	 */
	private void queryGoodDetails() {
		LoadStorePromGoodsRequest lspgRequest = new LoadStorePromGoodsRequest();
		lspgRequest.setEid(Session.getInstance().getUser().getEid());
		lspgRequest.setUserId(Session.getInstance().getUser().getUserId());
		lspgRequest.setGoodsId(goodId);
		// Only a non-negative sheet id sends the request.
		if (sheetId >= 0) {
			lspgRequest.setSheetId(sheetId);
			RPCEngine.getInstance().sendRPCRequest(this, lspgRequest, new RPCEngine.YoopResponseListener() {
				@Override
				public void onResponse(YoopResponse response) {
					if (response.isSuccess()) {
						LoadStorePromGoodsResponse lspgResponse = (LoadStorePromGoodsResponse) response;
						setViews(lspgResponse);
					} else {
						ToastShow.showToast(ReleaseGoodsActivity.this, response.getMessage(), 1000);
					}
				}
			}, ShopRemoteService.instance().getWscServiceUrl());
		}
	}

	/**
	 * 设置各个控件 的取值
	 * 
	 * @param lspgResponse
	 */
	private void setViews(LoadStorePromGoodsResponse lspgResponse) {
		// Stored for later use by modifyPromGood, not just for display.
		dto = lspgResponse.getGoods();

		// 设置控件
		wsc_release_good_name_et.setText(dto.getGoodsName());
		wsc_release_good_unit_et.setText(dto.getBulkUnit());
		wsc_release_good_standard_et.setText(dto.getBulkSpec());
		wsc_release_good_barcode_et.setText(dto.getBarCode());
		// Any commas in these price texts are stripped before parsing during validation and
		// submit.
		wsc_release_good_original_price_et.setText(CodeUtil.formatNum(dto.getBulkPrice()));
		wsc_release_good_prom_price_et.setText(CodeUtil.formatNum(dto.getPromPrice()));
		wsc_release_good_prom_title__et.setText(dto.getTitle());
		int saleLimitQty = dto.getSaleLimitQty();
		// Zero or negative limits show as an empty field, and an empty field is sent back as -1,
		// so "no limit" round-trips.
		if (saleLimitQty <= 0) {
			wsc_release_good_prom_sell_limit__et.setText("");
		} else {
			wsc_release_good_prom_sell_limit__et.setText(saleLimitQty + "");
		}

		int buyLimitQty = dto.getBuyLimitQty();
		if (buyLimitQty <= 0) {
			wsc_release_good_prom_buy_limit__et.setText("");
		} else {
			wsc_release_good_prom_buy_limit__et.setText(dto.getBuyLimitQty() + "");
		}

		try {
			// Dashes inside each date become slashes, and one dash joins start and end. For
			// example start "a-b" and end "c-d" show as "a/b-c/d", which submit splits back into
			// "a/b" and "c/d". A null date throws here and leaves the time field unchanged.
			String startDate = dto.getStarDate().replace("-", "/");
			String endDate = dto.getEndDate().replace("-", "/");
			wsc_release_good_prom_time_et.setText(String.valueOf(startDate) + "-" + endDate);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The picture is loaded as a 360 dp square.
		int w = CodeUtil.dip2px(TempletApplication.getInstance(), 360f);
		int h = CodeUtil.dip2px(TempletApplication.getInstance(), 360f);
		String picUrl = FileServiceUtil.getImgUrl(dto.getPicUrl(), null, 0);
		ImageHelperUtils.getImageLoaderView(wsc_release_good_pic_img, picUrl, w, h, R.drawable.img_default_bg_273x273);

		// A missing status extra gives -1, which falls into the fully editable branch below.
		int status = getIntent().getIntExtra("status", -1);
		String goodUrl = dto.getPicUrl();
		setViewIsEnable(status, goodUrl);
	}

	/**
	 * 设置控件是否可用，状态为0或1时只允许修改促销时间和（无图片时）图片
	 */
	private void setViewIsEnable(int status, String picUrl) {
		if (status == 0 || status == 1) {
			// A null or empty path means the entry has no picture yet, so one may still be added
			// while everything else is locked.
			if (picUrl == null || picUrl.equals("")) {
				wsc_release_good_pic_img.setEnabled(true);
			} else {
				wsc_release_good_pic_img.setEnabled(false);
			}

			wsc_release_good_choose_time_rl.setEnabled(true);
			wsc_release_good_name_et.setEnabled(false);
			wsc_release_good_unit_et.setEnabled(false);
			wsc_release_good_standard_et.setEnabled(false);
			wsc_release_good_barcode_et.setEnabled(false);
			wsc_release_good_original_price_et.setEnabled(false);
			wsc_release_good_prom_price_et.setEnabled(false);
			wsc_release_good_prom_title__et.setEnabled(false);
			wsc_release_good_prom_sell_limit__et.setEnabled(false);
			wsc_release_good_prom_buy_limit__et.setEnabled(false);
		} else {
			wsc_release_good_choose_time_rl.setEnabled(true);
			wsc_release_good_name_et.setEnabled(true);
			wsc_release_good_unit_et.setEnabled(true);
			wsc_release_good_standard_et.setEnabled(true);
			wsc_release_good_barcode_et.setEnabled(true);
			wsc_release_good_original_price_et.setEnabled(true);
			wsc_release_good_prom_price_et.setEnabled(true);
			wsc_release_good_prom_title__et.setEnabled(true);
			wsc_release_good_prom_sell_limit__et.setEnabled(true);
			wsc_release_good_prom_buy_limit__et.setEnabled(true);
			wsc_release_good_pic_img.setEnabled(true);
		}
	}

	@OnClick({ R.id.header_img_return })
	private void goBack(View view) {
		finish();
	}

	@OnClick({ R.id.wsc_release_good_scan_img })
	public void scanCode(View view) {
		onScan();
	}

	/**
	 * 开始扫描条码
	 * com.phonegap.plugins.barcodescanner.SCAN
	 */
	public void onScan() {

		// setPackage restricts the scan intent to this app's own package; the result comes back
		// under request code 1000.
		Intent intentScan = new Intent("com.phonegap.plugins.barcodescanner.SCAN");
		intentScan.addCategory("android.intent.category.DEFAULT");
		intentScan.setPackage(getApplicationContext().getPackageName());
		startActivityForResult(intentScan, 1000);

	}

	/**
	 * 查询商品信息(通过条形码)
	 * 
	 * @param ssearch
	 */
	public void search(String ssearch) {
		wsc_release_good_barcode_et.setText(ssearch);// 无论如何都设置条形码

		// The barcode field is locked even when the lookup then fails.
		wsc_release_good_barcode_et.setEnabled(false);
		QueryStoreGoodsDataRequest request = new QueryStoreGoodsDataRequest();

		request.setEid(Session.getInstance().getUser().getEid());
		request.setUserId(Session.getInstance().getUser().getUserId());
		request.setBarCode(ssearch);

		// 查询商品
		request.getMsgId();
		RPCEngine.getInstance().sendRPCRequest(this, request, new RPCEngine.YoopResponseListener() {
			@Override
			public void onResponse(YoopResponse response) {
				QueryStoreGoodsDataResponse goodResponse = (QueryStoreGoodsDataResponse) response;
				onYoopResponse(goodResponse);
			}
		}, ShopRemoteService.instance().getWscServiceUrl());

	}

	/**
	 * On success the name, spec and unit are filled and locked, and flag_modify is forced to 0, so
	 * submit takes the add path even if the screen opened in modify mode.
	 */
	private void onYoopResponse(QueryStoreGoodsDataResponse goodResponse) {
		if (goodResponse.isSuccess()) {
			QueryStoreGoodsDataResponse.StoreGoodsDTO dto = goodResponse.getGoods();

			ClearEditText good_name = (ClearEditText) findViewById(R.id.wsc_release_good_name_et);
			// This local name hides the field but refers to the same view id.
			ClearEditText wsc_release_good_standard_et = (ClearEditText) findViewById(R.id.wsc_release_good_standard_et);
			flag_modify = 0;
			good_name.setText(dto.getGoodsName());
			wsc_release_good_standard_et.setText(dto.getBulkSpec());
			wsc_release_good_unit_et.setText(dto.getBulkUnit());

			wsc_release_good_name_et.setEnabled(false);
			wsc_release_good_name_et.setFocusable(false);
			wsc_release_good_unit_et.setEnabled(false);
			wsc_release_good_standard_et.setEnabled(false);

		} else {
			ToastShow.showToast(this, goodResponse.getMessage(), 1000);
		}
	}

	/**
	 * 选取促销时间
	 * 
	 * @param view
	 */
	@OnClick({ R.id.wsc_release_good_choose_time_rl })
	public void onChooseDate(View view) {
		// The chosen date string is written straight into the time field. Validation later
		// requires it to split on "-" into at least two parts, and submit uses only the first two.
		final DateDialog dd = new DateDialog(this, R.style.DialogFilter, true);
		dd.setOnItemOKDateLister(new DateDialog.OnItemOKDate() {
			@Override
			public void onItemOKDate(String date) {
				TextView prom_time = (TextView) findViewById(R.id.wsc_release_good_prom_time_et);
				prom_time.setText(date);
			}
		});
		dd.show();
	}

	/**
	 * 满足条件,修改商品
	 */
	private void modifyPromGood(String fileserviceRelPath) {
		ModifyStorePromGoodsRequest mspgRequest = new ModifyStorePromGoodsRequest();
		// Only the name is trimmed here; the other texts are sent as typed.
		mspgRequest.setGoodsName(wsc_release_good_name_et.getText().toString().trim());
		mspgRequest.setEid(Session.getInstance().getUser().getEid());
		mspgRequest.setUserId(Session.getInstance().getUser().getUserId());
		mspgRequest.setGoodsId(goodId);
		// The sheet id comes from the loaded entry rather than the intent.
		mspgRequest.setSheetId(dto.getSheetId());
		mspgRequest.setBulkUnit(wsc_release_good_unit_et.getText().toString());// 单位
		mspgRequest.setBulkSpec(wsc_release_good_standard_et.getText().toString());// 规格
		mspgRequest.setBarCode(wsc_release_good_barcode_et.getText().toString());// 条码
		// Commas are removed before parsing, for example "1,299.5" becomes 1299.5.
		mspgRequest.setBulkPrice(Double.parseDouble(wsc_release_good_original_price_et.getText().toString().replace(",", "")));
		mspgRequest.setPromPrice(Double.parseDouble(wsc_release_good_prom_price_et.getText().toString().replace(",", "")));
		mspgRequest.setTitle(wsc_release_good_prom_title__et.getText().toString());

		// Time text such as "x-y" yields start "x" and end "y", matching the format setViews
		// writes.
		String[] date = wsc_release_good_prom_time_et.getText().toString().split("-");
		mspgRequest.setStarDate(date[0]);
		mspgRequest.setEndDate(date[1]);

		String saleLimitQty = wsc_release_good_prom_sell_limit__et.getText().toString();
		if (saleLimitQty != null && saleLimitQty.length() > 0) {
			mspgRequest.setSaleLimitQty(Integer.parseInt(saleLimitQty));
		} else {
			// An empty limit field is sent as -1.
			mspgRequest.setSaleLimitQty(-1);
		}
		String buyLimitQty = wsc_release_good_prom_buy_limit__et.getText().toString();
		if (buyLimitQty != null && buyLimitQty.length() > 0) {
			mspgRequest.setBuyLimitQty(Integer.parseInt(buyLimitQty));
		} else {
			mspgRequest.setBuyLimitQty(-1);
		}

		mspgRequest.setPicData(fileserviceRelPath);
		// 上传数据
		RPCEngine.getInstance().sendRPCRequest(ReleaseGoodsActivity.this, mspgRequest, new RPCEngine.YoopResponseListener() {

			@Override
			public void onResponse(YoopResponse response) {
				if (response.isSuccess()) {
					ModifyStorePromGoodsResponse mspgResponse = (ModifyStorePromGoodsResponse) response;
					// Both the response and its cast must report success before the scratch
					// pictures are removed and the screen closes.
					if (mspgResponse.isSuccess()) {
						// The picture files are deleted only after success, so a failed request
						// can be retried with the same picture.
						ImageUtil.deleteImage(tempFile.getPath());
						ImageUtil.deleteImage(FILE_PATH);
						System.out.println("上传成功");
						ToastShow.showToast(ReleaseGoodsActivity.this, "修改商品成功", 1000);
						rgFinish();
					} else {
						Base.getInstance().onErrorResponse(TAG, new VolleyError(response.getMessage()));
					}
				}
			}
		}, ShopRemoteService.instance().getWscServiceUrl());
	}

	/**
	 * 满足条件,添加商品
	 */
	private void addPromGood(String fileserviceRelPath) {
		AddStorePromGoodsRequest mspgRequest = new AddStorePromGoodsRequest();
		mspgRequest.setEid(Session.getInstance().getUser().getEid());
		mspgRequest.setUserId(Session.getInstance().getUser().getUserId());
		mspgRequest.setGoodsId(goodId);
		mspgRequest.setBarCode(wsc_release_good_barcode_et.getText().toString());
		mspgRequest.setGoodsName(wsc_release_good_name_et.getText().toString());
		mspgRequest.setBulkUnit(wsc_release_good_unit_et.getText().toString());// 单位
		mspgRequest.setBulkSpec(wsc_release_good_standard_et.getText().toString());// 规格
		String bulkprice = wsc_release_good_original_price_et.getText().toString();
		mspgRequest.setBulkPrice(Double.parseDouble(bulkprice.replace(",", "")));
		String promPrice = wsc_release_good_prom_price_et.getText().toString();
		mspgRequest.setPromPrice(Double.parseDouble(promPrice.replace(",", "")));
		mspgRequest.setTitle(wsc_release_good_prom_title__et.getText().toString());

		String[] date = wsc_release_good_prom_time_et.getText().toString().split("-");
		mspgRequest.setStarDate(date[0]);
		mspgRequest.setEndDate(date[1]);

		String saleLimitQty = wsc_release_good_prom_sell_limit__et.getText().toString();
		if (saleLimitQty != null && saleLimitQty.length() > 0) {
			mspgRequest.setSaleLimitQty(Integer.parseInt(saleLimitQty));
		} else {
			mspgRequest.setSaleLimitQty(-1);
		}
		String buyLimitQty = wsc_release_good_prom_buy_limit__et.getText().toString();
		if (buyLimitQty != null && buyLimitQty.length() > 0) {
			mspgRequest.setBuyLimitQty(Integer.parseInt(buyLimitQty));
		} else {
			mspgRequest.setBuyLimitQty(-1);
		}
		mspgRequest.setPicData(fileserviceRelPath);

		// 上传数据
		RPCEngine.getInstance().sendRPCRequest(ReleaseGoodsActivity.this, mspgRequest, new RPCEngine.YoopResponseListener() {
			@Override
			public void onResponse(YoopResponse response) {
				if (response.isSuccess()) {
					AddStorePromGoodsResponse mspgResponse = (AddStorePromGoodsResponse) response;
					if (mspgResponse.isSuccess()) {
						ImageUtil.deleteImage(tempFile.getPath());
						ImageUtil.deleteImage(FILE_PATH);
						System.out.println("上传成功");
						ToastShow.showToast(ReleaseGoodsActivity.this, "发布商品成功", 1000);
						rgFinish();
					} else {
						Base.getInstance().onErrorResponse(TAG, new VolleyError(response.getMessage()));
					}
				} else {
					ToastShow.showToast(ReleaseGoodsActivity.this, response.getMessage(), 1000);
				}
			}
		}, ShopRemoteService.instance().getWscServiceUrl());
	}

	/**
	 * 验证数据合法性
	 */
	private boolean validateDate() {
		boolean isParamVaild = false;
		String bar = wsc_release_good_barcode_et.getText().toString();
		String goodsName = wsc_release_good_name_et.getText().toString();
		if (goodsName == null || goodsName.equalsIgnoreCase("")) {
			ToastShow.showToast(this, "请输入商品名称", 1000);
			return false;
		}
		String bulkprice = wsc_release_good_original_price_et.getText().toString();
		bulkprice = bulkprice.replaceAll(",", "");
		if (bulkprice == null || bulkprice.equalsIgnoreCase("")) {
			ToastShow.showToast(this, "请输入商品原价", 1000);
			return false;
		}

		try {
			double b_price = Double.valueOf(bulkprice);
			// A value equal to zero is rejected before the digit-count check.
			if (b_price == 0) {
				ToastShow.showToast(this, "商品原价必须大于0", 1000);
				return false;
			}

			if (!valPrice(bulkprice)) {
				return false;
			}
		} catch (NumberFormatException e) {
			ToastShow.showToast(this, "原价的格式不正确", 1000);
			return false;
		}

		String promPrice = wsc_release_good_prom_price_et.getText().toString();
		promPrice = promPrice.replaceAll(",", "");
		if (promPrice == null || promPrice.equalsIgnoreCase("")) {
			ToastShow.showToast(this, "请输入商品促销价", 1000);
			return false;
		}

		try {
			double p_price = Double.valueOf(promPrice);
			if (p_price == 0) {
				ToastShow.showToast(this, "商品促销价必须大于0", 1000);
				return false;
			}
			if (!valPrice(promPrice)) {
				return false;
			}
		} catch (NumberFormatException e) {
			ToastShow.showToast(this, "促销价的格式不正确", 1000);
			return false;
		}

		// Both texts were already parsed without error above, so parsing them again here cannot
		// throw.
		double b_price = Double.valueOf(bulkprice);
		double p_price = Double.valueOf(promPrice);

		// An equal promotion price is rejected too: 100 against 100 fails.
		if (p_price >= b_price) {
			ToastShow.showToast(this, "商品促销价必须小于原价", 1000);
			return false;
		}

		String prom_title = wsc_release_good_prom_title__et.getText().toString();
		if (prom_title == null || prom_title.length() <= 0) {
			ToastShow.showToast(this, "请输入促销主题", 1000);
			return false;
		}

		// A time text without "-" gives one part and counts as not chosen.
		String[] date = wsc_release_good_prom_time_et.getText().toString().split("-");
		if (date.length < 2) {
			ToastShow.showToast(this, "请选择促销时间", 1000);
			return false;
		}

		String sell_limit = wsc_release_good_prom_sell_limit__et.getText().toString();
		String buy_limit = wsc_release_good_prom_buy_limit__et.getText().toString();

		// Compared only when both limits are filled: sell 10 with buy 12 is rejected, and an empty
		// field skips the check.
		if (sell_limit != null && sell_limit.length() > 0 && buy_limit != null && buy_limit.length() > 0) {
			int s_limit = Integer.valueOf(sell_limit);
			int b_limit = Integer.valueOf(buy_limit);

			if (b_limit > s_limit) {
				ToastShow.showToast(this, "个人限购不能大于活动限购", 1000);
				return false;
			}
		}
		isParamVaild = true;
		return isParamVaild;
	}

	/**
	 * Counts characters of the comma-free text: at most 4 before the point and 2 after. "1234.56"
	 * passes, "12345" and "99.999" fail. "12." splits to one part because split drops trailing
	 * empty strings.
	 */
	private boolean valPrice(String price) {
		boolean flag = false;
		if (price.contains(".")) {
			String[] p = price.split("\\.");
			if (p[0].length() > 4) {
				ToastShow.showToast(this, "整数位不能大于四位", 1000);
			} else {
				// 以小数点结尾时没有小数部分
				if (p.length > 1 && p[1].length() > 2) {
					ToastShow.showToast(this, "小数位不能超过两位", 1000);
				} else {
					flag = true;
				}
			}
		} else {
			if (price.length() > 4) {
				ToastShow.showToast(this, "整数位不能大于四位", 1000);
			} else {
				flag = true;
			}
		}

		return flag;
	}

	/**
	 * 上传图片
	 */
	public void setPicYoopRPCRequest(long goodId) {
		UploadStoreGoodsPicRequest ugp = new UploadStoreGoodsPicRequest();
		ugp.setEid(Session.getInstance().getUser().getEid());
		ugp.setUserId(Session.getInstance().getUser().getUserId());
		ugp.setSheetId(goodId);
		RPCEngine.getInstance().sendRPCRequest(ReleaseGoodsActivity.this, ugp, new RPCEngine.YoopResponseListener() {
			@Override
			public void onResponse(YoopResponse response) {
				if (response.isSuccess()) {
					UploadStoreGoodsPicResponse uploadStoregoodspicLoginResponse = (UploadStoreGoodsPicResponse) response;
					onYoopResponse(uploadStoregoodspicLoginResponse);
				} else {
					ToastShow.showToast(ReleaseGoodsActivity.this, response.getMessage(), 1000);
				}
			}
		}, ShopRemoteService.instance().getWscServiceUrl());
	}

	public void onYoopResponse(UploadStoreGoodsPicResponse response) {
		if (response.isSuccess()) {

			ImageUtil.deleteImage(tempFile.getPath());
			ImageUtil.deleteImage(FILE_PATH);
			System.out.println("上传成功");
			// The message depends on goodId equal to 1, not on flag_modify.
			ToastShow.showToast(ReleaseGoodsActivity.this, goodId == 1 ? "修改商品成功" : "发布商品成功", 1000);
			rgFinish();
		} else {
			Base.getInstance().onErrorResponse(TAG, new VolleyError(response.getMessage()));
		}
	}

	// 从相册中选择或拍照
	private void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("图片选取");
		// The camera writes its photo into tempFile through EXTRA_OUTPUT instead of returning it
		// in the result intent.
		builder.setPositiveButton("拍照", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// 下面这句指定调用相机拍照后的照片存储的路径
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
				startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
			}
		}).setNegativeButton("相册", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The gallery returns a content uri, which onActivityResult turns into a file
				// path.
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
			}
		}).show();
	}

	/**
	 * 功能描述: 处理拍照、相册、裁剪和扫码的返回结果<br>
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case PHOTO_REQUEST_TAKEPHOTO:
			// resultCode is not checked here, so the crop starts on tempFile whenever the camera
			// returns.
			startPhotoZoom(Uri.fromFile(tempFile), 300);
			break;

		case PHOTO_REQUEST_GALLERY:
			if (data != null) {
				Uri uri = data.getData();

				String[] proj = { MediaStore.Images.Media.DATA };
				// Looks up the file path behind the picked uri so the image can also be copied
				// into tempFile.
				Cursor cursor = managedQuery(uri, proj, null, null, null);
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				String path = cursor.getString(column_index);

				// With no path the copy is skipped, and cropping still uses the picked uri.
				if (path != null) {
					File loFile = new File(path);
					ImageUtil.copyfile(loFile, tempFile, true);
				}

				startPhotoZoom(data.getData(), 300);
			}

			break;

		case PHOTO_REQUEST_CUT:
			// The crop output is read from disk, not from the intent extras.
			setPicToView(data);
			break;
		case 1000:
			if (resultCode == RESULT_OK) {
				String barcodeId = data.getStringExtra("MULTI_BARCODEID");
				// Codes shorter than 3 characters are ignored, and the return also skips
				// super.onActivityResult.
				if (barcodeId == null || barcodeId.length() < 3)// 包括null值的情况
				{
					return;
				} else {
					search(String.valueOf(barcodeId));
				}
			}
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 功能描述: 裁剪图片<br>
	 * 
	 * @param uri
	 */
	private void startPhotoZoom(Uri uri, int size) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1); // 裁剪框比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", size); // 输出图片大小
		intent.putExtra("outputY", size);
		// Output goes beside tempFile with "tmp" appended to its name; setPicToView decodes that
		// exact path.
		intent.putExtra("output", Uri.fromFile(new File(tempFile.getAbsoluteFile() + "tmp")));
		intent.putExtra("scale", true);
		intent.putExtra("noFaceDetection", true);

		intent.putExtra("return-data", true);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	/**
	 * 功能描述: 保存裁剪的图片<br>
	 * 
	 * @param picdata
	 */
	private void setPicToView(Intent picdata) {
		// A cancelled crop with no data or extras leaves the picture view and FILE_PATH untouched.
		if (picdata != null) {
			Bundle bundle = picdata.getExtras();
			if (bundle != null) {
				Bitmap bm = BitmapFactory.decodeFile(tempFile.getAbsolutePath() + "tmp");
				Uri imgUri = picdata.getData();
				Drawable drawable = new BitmapDrawable(bm);
				wsc_release_good_pic_img.setImageDrawable(drawable);

				try {
					// If saving fails the error is only printed, FILE_PATH may not exist, and
					// submit then sends no new picture.
					ImageUtil.saveFile(bm, (FILE_PATH));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Closes the screen after a successful add or modify.
	 */
	private void rgFinish() {
		finish();
	}
}
