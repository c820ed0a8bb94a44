/*
 * Shows the outcome of a submitted return. It reads the JSON state that goToOrderSucceed put in
 * the Transfer's _stateCode and displays the new return number, vendor and amount. init stores the
 * return number in sheetId for the details click, which opens ReturnOrderDetailsActivity with that
 * id, and both header buttons close this screen and go home.
 */
package com.torvodor.yoop.zdb;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.controller.Transfer;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.JsonStrSerial;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;

/**
 * @Description: 申请退货成功 (原订单退货)
 */
public class OrderReturnSucceedActivity extends BaseActivity {
    private Transfer transfer;
    // 退货单号
    @ViewInject(R.id.frm_returnordersucceed_text_returnorderno)
    private TextView frm_returnordersucceed_text_returnorderno;
    // 厂商
    @ViewInject(R.id.frm_returnordersucceed_text_vendername)
    private TextView frm_returnordersucceed_text_vendername;
    // 退款方式
    @ViewInject(R.id.frm_returnordersucceed_text_returntype)
    private TextView frm_returnordersucceed_text_returntype;
    // 退款金额
    @ViewInject(R.id.frm_returnordersucceed_text_payvalue)
    private TextView frm_returnordersucceed_text_payvalue;
    /**
     * Return order number read from "orders"; it stays 0 if the state string is missing or empty,
     * and the details click still sends it.
     */
    private int sheetId;

    @ViewInject(R.id.frm_returnordersucceed_linlayout_orderno)
    private LinearLayout frm_returnordersucceed_linlayout_orderno;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frm_rerurnordersucceed);
        ViewUtils.inject(this);
        View.OnClickListener leftclick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backHome();
            }
        };
        View.OnClickListener rightclick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backHome();
            }
        };
        // Both header buttons share the same action, backHome.
        Base.getInstance().initHeadView(this, "申请退货", false, leftclick, false, rightclick);
        init();
    }

    /**
     * Finishes this screen before going home, so it does not stay on the back stack.
     */
    public void backHome() {
        // 关闭当前界面
        finish();
        // 结束页面跳转到首页
        Base.getInstance().goHome(OrderReturnSucceedActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void init() {
        Bundle arguments = getIntent().getExtras();
        if (null != arguments) {
            transfer = (Transfer) arguments.getParcelable("bundle_turn_activity_key");
            if (null != transfer) {
                // Clears the application's Oqb each time this screen opens with a Transfer.
                getSelfApplication().setOqb(null);
                // 获取cmd等参数
                String datasStr = transfer._stateCode;
                // A null or empty state skips the display, but the details listener below is still
                // attached.
                if (null != datasStr && datasStr.length() > 0) {
                    JsonStrSerial jsonStrSerial = new JsonStrSerial(datasStr);
                    if (null != jsonStrSerial) {
                        jsonStrSerial.getParaStr("comeFrom");
                        sheetId = jsonStrSerial.getParaInt("orders");
                        String vendername = jsonStrSerial.getParaStr("venderName");
                        jsonStrSerial.getParaInt("PayType").intValue();
                        Double payvalue = jsonStrSerial.getParaDouble("payValue");

                        frm_returnordersucceed_text_returnorderno.setText(sheetId + "");
                        frm_returnordersucceed_text_vendername.setText(vendername);
                        // Formatted with CodeUtil.DF, without the currency sign the previous
                        // screen adds to its total.
                        frm_returnordersucceed_text_payvalue.setText(CodeUtil.DF.format(payvalue));
                    }
                }
                // 查看退货单详情
                frm_returnordersucceed_linlayout_orderno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the return number as Transfer._id, the same field
                        // OrderReturnGoodsActivity reads its order id from.
                        Command cmd = new Command(1);
                        cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".ReturnOrderDetailsActivity";
                        cmd.getTransfer()._id = sheetId;
                        Operation.getInstance().sendTurnActivityCmd(OrderReturnSucceedActivity.this, cmd);
                    }
                });
            }
        }

    }
}
