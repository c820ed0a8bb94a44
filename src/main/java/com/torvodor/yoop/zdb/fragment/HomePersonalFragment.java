/*
 * Shows the signed-in vendor's personal page: the vendor name, login name and avatar from the
 * session user, plus menu rows that open other screens, log out or start a barcode scan.
 * onCreateView inflates the layout and injects the views, onActivityCreated runs init1 to style
 * the rows and attach click handlers, and onResume reloads the avatar and registers this fragment
 * with HomeActivity. A scan is started for a result; onActivityResult takes the returned code and
 * sends a vendor query through RPCEngine. On success the reply is copied into a VenderDetailsBean,
 * serialized into a Command, and that Command opens the details screen.
 */
package com.torvodor.yoop.zdb.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.proto.zdb.common.request.QueryVenderInfoRequest;
import com.torvodor.yoop.proto.zdb.common.response.QueryVenderInfoResponse;
import com.torvodor.yoop.zdb.HomeActivity;
import com.torvodor.yoop.zdb.LoginActivity;
import com.torvodor.yoop.zdb.QRCodeMessageActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.SaleReportActivity;
import com.torvodor.yoop.zdb.TempletApplication;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.dialog.ChooseDialog;
import com.torvodor.yoop.zdb.model.User;
import com.torvodor.yoop.zdb.model.VenderDetailsBean;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.ui.BottomBar;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.ui.GeneralButton;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;
import com.torvodor.yoop.zdb.util.StringUtil;
import com.torvodor.yoop.zdb.util.business.GetCartCountUtil;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;

import java.io.IOException;

/**
 * 个人信息界面
 */
public class HomePersonalFragment extends BaseFragment {

	
	/**
	 * The injected fields are filled by ViewUtils.inject in onCreateView by matching these layout
	 * ids, so they stay null until then and each id must exist in frm_personal.
	 */
	@ViewInject(R.id.frm_ps_img)
	private CustomView frm_ps_img;

	@ViewInject(R.id.frm_ps_txt_name)
	private TextView frm_ps_txt_name;

	@ViewInject(R.id.frm_ps_txt_phone)
	private TextView frm_ps_txt_phone;

	@ViewInject(R.id.frm_ps_gb9_mpwd)
	private GeneralButton frm_ps_gb9_mpwd;

	@ViewInject(R.id.frm_ps_gb9_mstore)
	private GeneralButton frm_ps_gb9_mstore;

	@ViewInject(R.id.frm_ps_gb9_mphone)
	private GeneralButton frm_ps_gb9_mphone;

	@ViewInject(R.id.frm_ps_gb9_about)
	private GeneralButton frm_ps_gb9_about;
	
	@ViewInject(R.id.frm_line_about)
	private View frm_line_about;
	
	@ViewInject(R.id.frm_ps_gb9_orderreturn)
	private GeneralButton frm_ps_gb9_orderreturn;
	
	@ViewInject(R.id.frm_ps_gb9_shoppingcart)
	private GeneralButton frm_ps_gb9_shoppingcart;
	
	@ViewInject(R.id.frm_ps_gb9_report)
	private GeneralButton frm_ps_gb9_report;
	
	@ViewInject(R.id.frm_ps_gb9_exit)
	private GeneralButton frm_ps_gb9_exit;

	@ViewInject(R.id.frm_ps_gb9_scan)
	private GeneralButton frm_ps_gb9_scan;

	@ViewInject(R.id.frm_ps_gb9_wsc)
	private GeneralButton frm_ps_gb9_wsc;
	
	@ViewInject(R.id.frm_ps_qrcode_msg)
	private Button frm_ps_qrcode_msg;

	/**
	 * Holds the full avatar address from the latest showHeader call and is overwritten on each
	 * call.
	 */
	private String picUrl;
	
	@ViewInject(R.id.gnrl_img_left)
	private ImageView gnrl_img_left;
	
	/**
	 * Action sent by onScan; because setPackage limits the intent to this app, an activity in this
	 * app must declare this action with the default category.
	 */
	public final static String SCAN_INTENT = "com.phonegap.plugins.barcodescanner.SCAN";
	
	/**
	 * Request code used by onScan and checked in onActivityResult, which keeps scan results apart
	 * from the logout flow's request code 1.
	 */
	public final static int REQUEST_CODE = 1000;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frm_personal, container, false);
		// Consuming every touch keeps taps on empty parts of this page from falling through to
		// views underneath it in the same container.
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		// Must run after inflate and before init1 reads any injected field.
		ViewUtils.inject(this, view);
	    return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init1 runs here because it needs both getActivity() and the injected views, and both are
        // ready by this callback.
        init1();
    }

    private void init1() {
    	// All setup sits in one try block, so an exception part-way leaves the later rows without
    	// styling or click handlers and only writes a debug log.
    	try {
			// Writes the cart count into the shopping cart row's left text; the meaning of the
			// last argument is decided inside GetCartCountUtil.
			GetCartCountUtil.getCartCount(getActivity(), frm_ps_gb9_shoppingcart.txt_left, 1);
    		
    		// Each row gets no background, the same left-text color and text size 18; the exit row
    		// also hides its right image.
    		frm_ps_gb9_mpwd.setGeneralButtonBgNull();
    		frm_ps_gb9_mpwd.setTxt_leftSzie(18);
    		frm_ps_gb9_mpwd.setTxt_leftColor(0xFF434542);
    		frm_ps_gb9_mstore.setGeneralButtonBgNull();
    		frm_ps_gb9_mstore.setTxt_leftColor(0xFF434542);
    		frm_ps_gb9_mstore.setTxt_leftSzie(18);
    		frm_ps_gb9_mphone.setGeneralButtonBgNull();
    		frm_ps_gb9_mphone.setTxt_leftColor(0xFF434542);
    		frm_ps_gb9_mphone.setTxt_leftSzie(18);
    		frm_ps_gb9_shoppingcart.setGeneralButtonBgNull();
    		frm_ps_gb9_shoppingcart.setTxt_leftColor(0xFF434542);
    		frm_ps_gb9_shoppingcart.setTxt_leftSzie(18);
    		frm_ps_gb9_about.setGeneralButtonBgNull();
    		frm_ps_gb9_about.setTxt_leftColor(0xFF434542);
    		frm_ps_gb9_about.setTxt_leftSzie(18);
    		frm_ps_gb9_orderreturn.setGeneralButtonBgNull();
    		frm_ps_gb9_orderreturn.setTxt_leftColor(0xFF434542);
    		frm_ps_gb9_orderreturn.setTxt_leftSzie(18);
    		frm_ps_gb9_orderreturn.getTxt_left().setText("退货单");
    		frm_ps_gb9_report.setGeneralButtonBgNull();
    		frm_ps_gb9_report.setTxt_leftColor(0xFF434542);
    		frm_ps_gb9_report.setTxt_leftSzie(18);
    		frm_ps_gb9_exit.setGeneralButtonBgNull();
    		frm_ps_gb9_exit.setTxt_leftColor(0xFF434542);
    		frm_ps_gb9_exit.setTxt_leftSzie(18);
    		frm_ps_gb9_exit.setImg_rightShow(false);
    		frm_ps_gb9_report.setGeneralButtonBgNull();
    		frm_ps_gb9_report.setTxt_leftColor(0xFF434542);
    		frm_ps_gb9_report.setTxt_leftSzie(18);
    		frm_ps_gb9_scan.setGeneralButtonBgNull();
    		frm_ps_gb9_scan.setTxt_leftColor(0xFF434542);
    		frm_ps_gb9_scan.setTxt_leftSzie(18);
    		
    		// For a non-standard app type, both the about row and its divider line are hidden.
    		if(!TempletApplication.isStandardAppType()){
    			frm_line_about.setVisibility(View.GONE);
    			frm_ps_gb9_about.setVisibility(View.GONE);
    		}
    		

    		frm_ps_gb9_mpwd.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View arg0) {
    				// Each menu row builds a Command of type 1 that names its target activity by
    				// package-qualified class name, and Operation starts that activity from the
    				// host.
    				Command cmd = new Command(1);
    				cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME+ ".MyChangePasswordActivity";
    				Operation.getInstance().sendTurnActivityCmd(getActivity(), cmd);
    			}
    		});

    		frm_ps_gb9_mstore.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View arg0) {
    				Command cmd = new Command(1);
    				cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".MyChangeShopInfoActivity";
    				Operation.getInstance().sendTurnActivityCmd(getActivity(), cmd);
    			}
    		});

    		frm_ps_gb9_mphone.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View arg0) {
    				Command cmd = new Command(1);
    				cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME	+ ".MyChangepPonenumberActivity";
    				Operation.getInstance().sendTurnActivityCmd(getActivity(), cmd);
    			}
    		});
    		
    		frm_ps_gb9_shoppingcart.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View arg0) {
    				Command cmd = new Command(1);
    				cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME	+ ".ShoppingCartActivity";
    				//存当前页面
    				cmd.getTransfer()._stateCode = "HomePersonalFragment";
    				
    				// The _stateCode set just above records this page as the caller, so the target
    				// screen can tell where it was opened from.
    				Operation.getInstance().sendTurnActivityCmd(getActivity(), cmd);
    			}
    		});
    		
    		frm_ps_gb9_orderreturn.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View arg0) {
    				Command cmd = new Command(1);
    				cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".ReturnOrderActivity";
    				//存当前页面
    				cmd.getTransfer()._stateCode = "HomePersonalFragment";
    				Operation.getInstance().sendTurnActivityCmd(getActivity(), cmd);
    			}
    		});
    		
    		frm_ps_gb9_about.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View arg0) {
    				Command cmd = new Command(1);
    				cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME	+ ".MyOboutActivity";
    				Operation.getInstance().sendTurnActivityCmd(getActivity(), cmd);
    			}
    		});

    		frm_ps_gb9_exit.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View arg0) {
    				// The callback treats result 0 as confirmation and ignores any other result.
    				ChooseDialog cd = new ChooseDialog(getActivity(), "您确定要退出当前账户吗？");
    				cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
    					@Override
    					public void onClickChoose(int reuslt) {
    						if (reuslt == 0) {
    							// Logout steps: mark the session user with eid -1, blank the
    							// stored password in the "user" preferences (commit writes
    							// synchronously), unbind the message service, reset the bottom bar
    							// badge to 0, open LoginActivity, and then clear all fragments.
    							Session.getInstance().getUser().setEid(-1);
    							SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
    							sharedPreferences.edit().putString("password", "").commit();
    							//挂断长连接
    							((TempletApplication)getActivity().getApplication()).unbindMessageService();
    							//关闭未读消息条数
    							BottomBar.setMsgnum(0);
    							
    							Intent intent = new Intent(getActivity(), LoginActivity.class);
    							intent.putExtra("fragmentname", ".fragment.HomePersonalFragment");
    							// Started with request code 1, so onActivityResult in this class
    							// does not treat the login result as a scan, because it only acts
    							// on REQUEST_CODE.
    							startActivityForResult(intent, 1);
    							
								CodeUtil.dBug("login", "HomePersonalFragment to LoginActivity");
								//将全部Fragment出栈
								Base.getInstance().clearAllFragment(getActivity());
    						}
    					}
    				});
    				cd.show();
    			}
    		});

            frm_ps_gb9_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    onScan();
                }
            });
            
            // 我的微店：在首页内容区打开微商城我的商城页面
            frm_ps_gb9_wsc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Switches the home content area to the fragment registered as
                    // ShopManagementFragment through Base; the cast requires the host to be
                    // HomeActivity.
                    Base.getInstance().goBack((HomeActivity) getActivity(), "ShopManagementFragment");
                }
            });

            frm_ps_qrcode_msg.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // Opened with a plain intent instead of a Command, so no _stateCode is passed.
                    startActivity(new Intent(getActivity(), QRCodeMessageActivity.class));
                }
            });
            
    		frm_ps_gb9_report.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View arg0) {
    				Intent intent = new Intent();
    				intent.setClass(getActivity(), SaleReportActivity.class);
    				// Like the message button above, the report screen is started directly rather
    				// than through Operation.
    				getActivity().startActivity(intent);
    			}
    		});

			// Name and phone are read once from the session user here and change only when init1
			// runs again.
			frm_ps_txt_name.setText(Session.getInstance().getUser().getVenderName());
			frm_ps_txt_phone.setText(Session.getInstance().getUser().getLoginName());
			showHeader();
    	} catch (Exception e) {
    		CodeUtil.dBug("BaseFragment", e + "初始化异常");
    	}
    }

	// 头像展示
	private void showHeader() {
		// Builds the avatar URL from the session user's picUrl and loads it into the header view,
		// passing -1 for both sizes and the default personal icon as the fallback image.
		User user = Session.getInstance().getUser();
		int width = CodeUtil.dip2px(TempletApplication.getInstance(), 62);
		int height = CodeUtil.dip2px(TempletApplication.getInstance(), 62);
		picUrl = FileServiceUtil.getImgUrl(user.getPicUrl(), null, 0);
		ImageHelperUtils.getImageLoaderView(frm_ps_img, picUrl,-1,-1, R.drawable.skyline_icon_personal);
	}
	
	// 头像展示
	private void showHeader(User user) {
		// Variant that takes a given user instead of the session user and loads the avatar at
		// 103dp square, converted to pixels for the current screen density.
		int width = CodeUtil.dip2px(TempletApplication.getInstance(), 103);
		int height = CodeUtil.dip2px(TempletApplication.getInstance(), 103);
		picUrl = FileServiceUtil.getImgUrl(user.getPicUrl(), null, 0);
		ImageHelperUtils.getImageLoaderView(frm_ps_img, picUrl,width,height, R.drawable.skyline_icon_personal);
	}

    /**
     * 扫码事件
     */
    private void onScan() {
        // Builds an implicit scan intent with QR decoding enabled and restricts it to this app's
        // own package, so no outside app can receive the request.
        Intent intentScan = new Intent(SCAN_INTENT);
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        //是否启动二维码扫描
        intentScan.putExtra(CaptureActivity.ENABLE_QRCODE, true);

        //只由本应用处理扫码请求
        intentScan.setPackage(getActivity().getApplicationContext().getPackageName());

        startActivityForResult(intentScan, REQUEST_CODE);
    }

    /**
     * 接收扫码结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Acts only on a non-null result intent with request code REQUEST_CODE and RESULT_OK; a
        // cancelled scan returns without doing anything.
        if (intent != null) {
            if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                case REQUEST_CODE:
                    // Codes that are null or shorter than three characters are dropped: "ab" is
                    // ignored and "abc" is sent as the vendor key.
                    final String barcodeId = intent.getStringExtra("MULTI_BARCODEID");

                    if (null == barcodeId || barcodeId.length()<3)
                        return;
                    
                    //query vender's details
                    reqVenderDetails(barcodeId);
                    
                    break;

                default:
                    break;
                }
            }
        }
    }
    
    /**
     * Splits on underscores and passes only with at least three parts: "a_b_c" passes, "a_b" fails
     * with two parts, "a__b" passes as "a", "" and "b", and "a_b_" fails because split drops the
     * trailing empty string.
     */
    private boolean validBarcode(String barcodeId){
    	boolean pass = true;
    	String[] bar_param = barcodeId.split("_");
    	if(bar_param.length<3)
    		pass = false;
    	
    	return pass;
    }
    
    private void reqVenderDetails(String vender){
    	// The request carries the session user's eid and user id plus the scanned code, and it is
    	// sent to the site service URL.
    	QueryVenderInfoRequest qviRequest = new QueryVenderInfoRequest();
    	qviRequest.setEid(Session.getInstance().getUser().getEid());
    	qviRequest.setUserId(Session.getInstance().getUser().getUserId());
    	qviRequest.setVender(vender);
    	RPCEngine.getInstance().sendRPCRequest(getActivity(), qviRequest, new RPCEngine.YoopResponseListener() {
			
			@Override
			public void onResponse(YoopResponse response) {
				// The cast assumes RPCEngine hands back a QueryVenderInfoResponse for this
				// request; an unsuccessful reply is ignored without telling the user.
				QueryVenderInfoResponse qviresponse = (QueryVenderInfoResponse) response;
                if (qviresponse.isSuccess()) {
                	VenderDetailsBean bean = getVenderDetails(qviresponse);
                	Command cmd = new Command(1);
        			cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".VenderDetailsActivity";
        			try {
						// The bean is serialized to a string and carried in _stateCode for
						// VenderDetailsActivity to read. If serialization throws, the stack trace
						// is printed and the screen still opens, but without the bean.
						cmd.getTransfer()._stateCode = StringUtil.Object2String(bean);
					} catch (IOException e) {
						e.printStackTrace();
					}
        			Operation.getInstance().sendTurnActivityCmd(getActivity(), cmd);
                }
			}
		}, ShopRemoteService.instance().getSiteServiceUrl());
    }
    
    /**
     * Copies thirteen reply fields one to one into a new bean; any bean field not listed here
     * keeps its default.
     */
    private VenderDetailsBean getVenderDetails(QueryVenderInfoResponse qviresponse){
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

    /**
     * Required by the base class and left empty; the vendor query reply is handled by the
     * anonymous listener in reqVenderDetails instead.
     */
    @Override
    public void onResponse(Object response) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading the avatar on every resume lets a new picture set on another screen show when
        // the user returns; the cast below requires the host to be HomeActivity.
        showHeader();
		((HomeActivity)getActivity()).setCurrentFragment(this);
    }

}
