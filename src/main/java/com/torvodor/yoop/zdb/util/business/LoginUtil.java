/*
 * Logs in by posting "cmd=login&param=" plus the serialized LoginBean to the site service URL
 * through Volley, with a progress dialog shown until a response or an error arrives. On success,
 * both login methods store the returned user in the session, save the head image URL, set the
 * user's eid from the string argument, and persist username, eid and password in the "user"
 * preferences. doAutoLogin then switches to the home fragment, registers for messages, binds the
 * message service and shows the unread count. doLoginWithCallback reports the outcome through its
 * callback instead. CheckLogin reads only the session.
 */
package com.torvodor.yoop.zdb.util.business;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.zdb.HomeActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.TempletApplication;
import com.torvodor.yoop.zdb.analysis.request.LoginBean;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.analysis.result.LoginResponse;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.interfaces.InterfaceAfterLogin;
import com.torvodor.yoop.zdb.message.sqlite.MessageService;
import com.torvodor.yoop.zdb.model.User;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.ui.BottomBar;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.PreferManagerUtil;

import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

public class LoginUtil {
	
    public final String TAG = "LoginUtil";

    @SuppressWarnings("rawtypes")
	public static void doAutoLogin(final Context context, final String username, final String password, final String eid) {
		
		// The dialog is closed in both the success and the error listener.
		Base.getInstance().showProgressDialog(context);
		LoginBean request = new LoginBean();
		request.setEid(eid);
		request.setLoginName(username);
		request.setPassword(password);

		String requestparam = Constant.createRequestParam("cmd=login&param=", request);

		StringRequest sr = Base.getInstance().getStringPostRequest(ShopRemoteService.instance().getSiteServiceUrl(), requestparam,

		new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Base.getInstance().closeProgressDialog();
				try {
					// The catch at the end swallows any exception from this point on, so once a
					// step throws, the remaining steps are skipped without notice.
					LoginResponse loginResponse = new Gson().fromJson(response, new TypeToken<LoginResponse>() {}.getType());
					if (loginResponse.isSuccess()) {
						Session.getInstance().setUser(loginResponse.getUser());
						String loginImgUrl = FileServiceUtil.getImgUrl(loginResponse.getUser().getPicUrl(), null, 0);
						PreferManagerUtil.setPreferString("user_headview", loginImgUrl);
						
						// eid must parse as an integer, otherwise the exception ends the success
						// path here. This method does no empty check on eid beforehand.
						Session.getInstance().getUser().setEid(Integer.valueOf(eid));
						SharedPreferences sharedPreferences = context.getSharedPreferences("user", 0);
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putString("username", username);
						editor.putString("eid", eid);
						editor.putString("password", password);
						editor.commit();
						
						CodeUtil.dBug("login", "doAutoLogin HomeGeneralFragment");
						Command cmd = new Command(0);
						cmd.getTransfer()._target_fragment_name = Constant.PACKAGENAME+".fragment.HomeGeneralFragment";
						Operation.getInstance().setHandlerFragmentParam(R.id.act_hm_main_content, false);
						Operation.getInstance().sendTurnFragmentCmd(context, cmd);
						
						// MessageSetUtil reads the session user, so this call has to come after
						// setUser above.
						MessageSetUtil.sendMessageYoopRPCRequest(context); // 消息设置
						((TempletApplication)context.getApplicationContext()).bindMessageService(); //绑定消息服务。
						// The cast requires the context to be a HomeActivity. Any other context
						// throws here, and the unread count is never shown.
						MessageService ms =new MessageService((HomeActivity)context);
						if (Session.getInstance().getUser()!=null)
						{String msUser=Session.getInstance().getUser().getEid()+"@"+ Session.getInstance().getUser().getUserId();
						int qty=ms.getUnreadMessageInfoCount(msUser);
						BottomBar.setMsgnum(qty);
							
						}
					} else {
						// A failed login shows the server's message centered for a short time.
						Toast toast =Toast.makeText(context, loginResponse.getMessage(), Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				} catch (Exception e) {

				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Only the dialog is closed on a network error, and nothing else is updated.
				Base.getInstance().closeProgressDialog();
			}
		});
		Base.getInstance().getRequestQueue().add(sr);
	}
    
	@SuppressWarnings("rawtypes")
	public static void doLoginWithCallback(final Context context, final String username, final String password, final String eid,final InterfaceAfterLogin callback) {
		
		// An empty or null eid stops the login before any dialog or request, with a toast asking
		// for it to be set.
		if (eid == null || eid.equals("")) {
			ToastShow.showToast(context, "企业id不存在，请现在设置界面设置！", 1000);
			return;
		}
		Base.getInstance().showProgressDialog(context);
		LoginBean request = new LoginBean();
		request.setEid(eid);
		request.setLoginName(username);
		request.setPassword(password);

		String requestparam = Constant.createRequestParam("cmd=login&param=", request);

		StringRequest sr = Base.getInstance().getStringPostRequest(ShopRemoteService.instance().getSiteServiceUrl(), requestparam,

		new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Base.getInstance().closeProgressDialog();
				try {
					LoginResponse loginResponse = new Gson().fromJson(response, new TypeToken<LoginResponse>() {}.getType());
					if (loginResponse.isSuccess()) {
						Session.getInstance().setUser(loginResponse.getUser());
						String loginImgUrl = FileServiceUtil.getImgUrl(loginResponse.getUser().getPicUrl(), null, 0);
						PreferManagerUtil.setPreferString("user_headview", loginImgUrl);
						
						Session.getInstance().getUser().setEid(Integer.valueOf(eid));
						SharedPreferences sharedPreferences = context.getSharedPreferences("user", 0);
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putString("username", username);
						editor.putString("eid", eid);
						editor.putString("password", password);
						editor.commit();
						
						CodeUtil.dBug("login", "doAutoLogin HomeGeneralFragment");
						// The callback gets true only after the session and preferences are
						// updated.
						callback.afterLogin(true);
					} else {
						Toast toast =Toast.makeText(context, loginResponse.getMessage(), Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						callback.afterLogin(false);
					}
				} catch (Exception e) {
					// Parse errors and failures in the success steps are reported as false. A
					// network error reaches only onErrorResponse and leaves the callback uncalled.
					callback.afterLogin(false);
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Base.getInstance().closeProgressDialog();
			}
		});
		Base.getInstance().getRequestQueue().add(sr);
	}
	
	/**
	 * 检查当前是否已登录（有用户且企业id有效）
	 * @return
	 */
	public static boolean CheckLogin(){
		Session session =Session.getInstance();
		User user= session.getUser();
		// A user whose eid is -1 counts as not logged in.
		if (user==null) return false;
		else if (user.getEid()==-1) return false;
		return true;
	}
}
