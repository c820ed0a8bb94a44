/*
 * A dialog for editing three stored server addresses. On save it writes them to ShopServerStorage
 * and then checks the stored "A" server entry. If that entry exists and isDefaultAppServer does
 * not report it as the default, the dialog closes at once. Otherwise a progress dialog is shown
 * and FileServiceUtil.querySiteByEid runs. Success closes the progress dialog and this dialog. An
 * error closes the progress dialog, resets the stored servers and shows a toast, leaving this
 * dialog open.
 */
package com.torvodor.yoop.zdb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.TempletApplication;
import com.torvodor.yoop.zdb.model.InterfaceFileServiceResponse;
import com.torvodor.yoop.zdb.storage.ShopServerStorage;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.storage.entity.ServerInfo;

import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;

public class SetIpDialog extends Dialog{
    AutoCompleteTextView dlg_setting_edittext_address;
    AutoCompleteTextView dlg_setting_edittext_address_wsc;
    AutoCompleteTextView dlg_setting_edittext_address_update;
    LinearLayout dlg_setting_lyt_address;
    LinearLayout dlg_setting_lyt_address_wsc;
    LinearLayout dlg_setting_lyt_address_update;
    Button dlg_setting_button_save;
    private Context context;

    public SetIpDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setContentView(R.layout.dlg_setip);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window is sized to the screen dimensions held in TempletApplication, centred and
        // fully opaque.
        params.width = TempletApplication.SCREENWIDTH;
        params.height = TempletApplication.SCREENHEIGHT;
        params.alpha = 1.0f;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        initUI();
    }
    private void initUI() {
        dlg_setting_lyt_address = (LinearLayout) findViewById(R.id.dlg_setting_lyt_address);
        dlg_setting_edittext_address = (AutoCompleteTextView) findViewById(R.id.dlg_setting_edittext_address);
        dlg_setting_lyt_address_wsc = (LinearLayout) findViewById(R.id.dlg_setting_lyt_address_wsc);
        dlg_setting_edittext_address_wsc = (AutoCompleteTextView) findViewById(R.id.dlg_setting_edittext_address_wsc);
        dlg_setting_lyt_address_update = (LinearLayout) findViewById(R.id.dlg_setting_lyt_address_update);
        dlg_setting_edittext_address_update = (AutoCompleteTextView) findViewById(R.id.dlg_setting_edittext_address_update);
        dlg_setting_button_save = (Button) findViewById(R.id.dlg_setting_button_save);
        // Each field is prefilled from a stored entry, and the save handler writes it back through
        // the matching setter: "S" through setSwitcherServer, "M" through setMicromallServer and
        // "U" through setUpdateServer. Their URLs are read directly, so all three entries are
        // expected to exist when the dialog is built.
        String address = ShopServerStorage.instance().getServer("S").getBriefServerUrl();
        dlg_setting_edittext_address.setText(address);
        String address_wsc = ShopServerStorage.instance().getServer("M").getBriefServerUrl();
        dlg_setting_edittext_address_wsc.setText(address_wsc);
        String address_update = ShopServerStorage.instance().getServer("U").getBriefServerUrl();
        dlg_setting_edittext_address_update.setText(address_update);
        dlg_setting_button_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String swicterServerUrl = dlg_setting_edittext_address.getText().toString();
                String wscServerUrl = dlg_setting_edittext_address_wsc.getText().toString();
                String updateServerUrl = dlg_setting_edittext_address_update.getText().toString();
                // All three are saved inside one try, so if saving an address fails, the
                // addresses after it are not saved. The app server check below still runs.
                try {
                    ShopServerStorage.instance().setSwitcherServer(ServerInfo.validServerUrl(swicterServerUrl));
                    ShopServerStorage.instance().setMicromallServer(ServerInfo.validServerUrl(wscServerUrl));
                    ShopServerStorage.instance().setUpdateServer(ServerInfo.validServerUrl(updateServerUrl));
                } catch (HobbyException e) {
                    e.printStackTrace();
                }
                ServerInfo server = ShopServerStorage.instance().getServer("A");
                // The save step does not decide whether the dialog closes; this check on the "A"
                // entry decides whether the site info must be fetched first.
                if (server != null && !ShopServerStorage.isDefaultAppServer(server)) {
                    //保存成功
                    dismiss();
                } else {
                    //获取服务器返回的json数据
                    InterfaceFileServiceResponse responseListener = new InterfaceFileServiceResponse() {
                        @Override
                        public void success(boolean isSync, String response) {
                            // The response text is not used. Success only closes the progress
                            // dialog opened before the request and dismisses this dialog.
                            Base.getInstance().closeProgressDialog();
                            dismiss();
                        }

                        @Override
                        public void onFail(String JsonStr) {

                        }
                    };
                    //请求失败回调
                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Base.getInstance().closeProgressDialog();
                            try {
                                // On a request error the stored servers are reset through
                                // resetServcer. The dialog stays open so the addresses can be
                                // edited and saved again. The toast is shown for 1000.
                                ShopServerStorage.instance().resetServcer();
                            } catch (HobbyException e) {
                                e.printStackTrace();
                            }
                            ToastShow.showToast(context, "获取默认的主站信息失败!", 1000);
                        }
                    };
                    //发送请求
                    Base.getInstance().showProgressDialog(context, "", -1);
                    FileServiceUtil.querySiteByEid(context, null, responseListener, errorListener);
                }
            }
        });
    }
}
