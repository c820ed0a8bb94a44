/*
 * Shows one vendor's details, read from a serialized VenderDetailsBean carried in the launching
 * intent's Transfer parcel, and lets the user either close the screen or send a cooperation
 * request. onCreate injects the views and wires the bottom button before getIntentData fills the
 * bean and calls setViews, so a tap only reads the bean after the screen has been filled. The
 * bean's source picks which rows show, and its status picks the button label and what a tap does.
 * A successful request moves the status to 2 and updates the same views in place.
 */
package com.torvodor.yoop.zdb;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.proto.YoopResponse;
import com.torvodor.yoop.proto.zdb.common.request.CreateCoopApplyRequest;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.controller.Transfer;
import com.torvodor.yoop.zdb.model.VenderDetailsBean;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;
import com.torvodor.yoop.zdb.util.StringUtil;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;

import java.io.IOException;
import java.io.StreamCorruptedException;

public class VenderDetailsActivity extends BaseActivity
{
	/**
	 * An extra key and two values for it, declared for callers; nothing in this class reads them.
	 */
	public static final String COMEFROME = "comefrome";

	public static final int FROMEDETAIL = 1;

	public static final int FROMEQRCODE = 2;

	private @ViewInject(R.id.frm_ps_img)
	CustomView frm_ps_img;

	private @ViewInject(R.id.vender_name)
	TextView vender_name;

	private @ViewInject(R.id.manager_name)
	TextView manager_name;

	private @ViewInject(R.id.manager_phone)
	TextView manager_phone;

	private @ViewInject(R.id.manager_contactor)
	TextView manager_contactor;

	private @ViewInject(R.id.manager_contactor_phone)
	TextView manager_contactor_phone;

	private @ViewInject(R.id.manager_address)
	TextView manager_address;

	private @ViewInject(R.id.btn_bottom)
	Button btn_bottom;

	private @ViewInject(R.id.manager_comefrome)
	TextView manager_comefrome;

	private @ViewInject(R.id.iscoprate_rl)
	RelativeLayout iscoprate_rl;

	private @ViewInject(R.id.salemen_rl)
	RelativeLayout salemen_rl;

	private @ViewInject(R.id.manager_saleman)
	TextView manager_saleman;

	private @ViewInject(R.id.divider_under_comefrom)
	ImageView divider_under_comefrom;

	private @ViewInject(R.id.comefrome_rl)
	RelativeLayout comefrome_rl;

	private @ViewInject(R.id.manager_iscoprate)
	TextView manager_iscoprate;

	/**
	 * Assigned only in getIntentData; setViews and the button handler both read it.
	 */
	private VenderDetailsBean bean;

	/**
	 * Starts at -1 and is never assigned in this class.
	 */
	private int venderEid = -1;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_vender_details);
		// Injection must run before init, which sets a listener on btn_bottom.
		ViewUtils.inject(this);
		init();
		getIntentData();
	}

	private void getIntentData()
	{
		Bundle arguments = getIntent().getExtras();
		if(arguments != null)
		{
			// The bean travels as a serialized string in the Transfer's _stateCode field, under
			// this key.
			Transfer t = arguments.getParcelable("bundle_turn_activity_key");
			if(t != null)
			{
				String state = t._stateCode;
				if(!StringUtil.isBlank(state))
				{
					try
					{
						// If deserialization throws, the exception is only printed and bean keeps
						// whatever value it held before setViews runs.
						bean = (VenderDetailsBean) StringUtil.String2Object(state);
					}
					catch(StreamCorruptedException e)
					{
						e.printStackTrace();
					}
					catch(ClassNotFoundException e)
					{
						e.printStackTrace();
					}
					catch(IOException e)
					{
						e.printStackTrace();
					}
				}

				// Runs whenever a Transfer is present, even when the state string was blank.
				setViews();
			}
		}
	}

	private void init()
	{
		Base.getInstance().initHeadView(this, "详细资料", false, true);
		btn_bottom.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Status 1 or 2 closes the screen, status 3 sends a cooperation request, and any
				// other status makes the tap do nothing.
				if(bean.getStatus() == 1 || bean.getStatus() == 2)
				{
					viewGoods();
				}
				else if(bean.getStatus() == 3)
				{
					reqCoperate();
				}
			}
		});

	}

	private void viewGoods()
	{
		// Only finishes this activity, which returns the user to the previous screen.
		finish();
	}

	private void reqCoperate()
	{
		CreateCoopApplyRequest ccaRequest = new CreateCoopApplyRequest();
		// The eid and user id come from the logged-in session; the saler, source and vendor ids
		// come from the bean.
		ccaRequest.setEid(Session.getInstance().getUser().getEid());
		ccaRequest.setUserId(Session.getInstance().getUser().getUserId());
		ccaRequest.setSalerId(bean.getSalerId());
		ccaRequest.setSource(bean.getSource());
		ccaRequest.setVenderId(bean.getVenderId());
		// The listener runs when the site service replies; the service URL is passed as the last
		// argument.
		RPCEngine.getInstance().sendRPCRequest(this, ccaRequest, new RPCEngine.YoopResponseListener()
		{

			@Override
			public void onResponse(YoopResponse response)
			{
				if(response.isSuccess())
				{
					ToastShow.showMyToast(VenderDetailsActivity.this, "申请合作成功", 1000);
					// Mirrors the status-2 branch of setViews so the screen and later taps agree:
					// after this, a tap closes the screen instead of sending the request again.
					bean.setStatus(2);
					btn_bottom.setVisibility(View.VISIBLE);
					btn_bottom.setText("查看商品");
					iscoprate_rl.setVisibility(View.VISIBLE);
					manager_iscoprate.setText("申请中");
				}
				else
				{
					// On failure the status stays unchanged, so another tap sends the request
					// again.
					btn_bottom.setVisibility(View.VISIBLE);
				}
			}
		}, ShopRemoteService.instance().getSiteServiceUrl());
	}

	private void setViews()
	{
		// Converts 181 dp to pixels for both sides, so the image is loaded as a square, with a
		// default drawable passed to the loader.
		int w = CodeUtil.dip2px(TempletApplication.getInstance(), 181);
		int h = CodeUtil.dip2px(TempletApplication.getInstance(), 181);
		String picUrl = FileServiceUtil.getImgUrl(bean.getPicUrl(), null, 0);
		ImageHelperUtils.getImageLoaderView(frm_ps_img, picUrl, w, h, R.drawable.img_default_bg_273x273);
		vender_name.setText(bean.getVenderName());
		manager_name.setText(bean.getManager());
		manager_phone.setText(bean.getManagerMobile());
		manager_contactor.setText(bean.getContact());
		manager_contactor_phone.setText(bean.getContactMobile());
		// The area name and the address are joined with no separator.
		manager_address.setText(bean.getAreaName() + bean.getAddress());
		// Source 4 shows the come-from and saler rows, and source 1 shows come-from with fixed
		// text and hides the saler row. Any other source leaves these rows and the button as the
		// layout defines them.
		if(bean.getSource() == 4)
		{
			comefrome_rl.setVisibility(View.VISIBLE);
			salemen_rl.setVisibility(View.VISIBLE);
			manager_saleman.setText(bean.getSaler());
			// Status 1 also hides the come-from and saler rows and the divider, so only the
			// cooperation row remains.
			if(bean.getStatus() == 1)
			{
				btn_bottom.setVisibility(View.VISIBLE);
				btn_bottom.setText("查看商品");
				iscoprate_rl.setVisibility(View.VISIBLE);
				manager_iscoprate.setText("已合作");
				comefrome_rl.setVisibility(View.GONE);
				salemen_rl.setVisibility(View.GONE);
				divider_under_comefrom.setVisibility(View.GONE);
			}
			else if(bean.getStatus() == 2)
			{
				btn_bottom.setVisibility(View.VISIBLE);
				btn_bottom.setText("查看商品");
				iscoprate_rl.setVisibility(View.VISIBLE);
				manager_iscoprate.setText("申请中");
			}
			else if(bean.getStatus() == 3)
			{
				btn_bottom.setVisibility(View.VISIBLE);
				btn_bottom.setText("申请合作");
				// Status 3 hides the cooperation row, and a tap on the button sends the request.
				iscoprate_rl.setVisibility(View.GONE);
			}
		}
		else if(bean.getSource() == 1)
		{
			comefrome_rl.setVisibility(View.VISIBLE);
			manager_comefrome.setText("门店申请");
			salemen_rl.setVisibility(View.GONE);
			if(bean.getStatus() == 1)
			{
				btn_bottom.setVisibility(View.VISIBLE);
				btn_bottom.setText("查看商品");
				iscoprate_rl.setVisibility(View.VISIBLE);
				manager_iscoprate.setText("已合作");
				comefrome_rl.setVisibility(View.GONE);
				salemen_rl.setVisibility(View.GONE);
				divider_under_comefrom.setVisibility(View.GONE);
			}
			else if(bean.getStatus() == 2)
			{
				btn_bottom.setVisibility(View.VISIBLE);
				btn_bottom.setText("查看商品");
				iscoprate_rl.setVisibility(View.VISIBLE);
				manager_iscoprate.setText("申请中");
				// Sets the same come-from text that was already set at the top of this branch.
				manager_comefrome.setText("门店申请");
			}
			else if(bean.getStatus() == 3)
			{
				btn_bottom.setVisibility(View.VISIBLE);
				btn_bottom.setText("申请合作");
				iscoprate_rl.setVisibility(View.GONE);
				manager_comefrome.setText("门店申请");
			}
		}

	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
}
