/*
 * Shows the signed-in user's locally stored messages in a pull-to-refresh list. Messages load ten
 * at a time from MessageService, filtered by a message-type and read-status pair chosen from a
 * drop-down dialog. onActivityCreated runs initUI, initData and initListener in that order. After
 * that, pullDown, pullUp, doSearch and refreshData all reload through the shared _pageno,
 * _msgtype, _msstatus and msUser fields. Tapping a message marks it read, pushes the new unread
 * count to the bottom bar and launcher badge, and for document messages opens an order, return or
 * wechat-order screen. The wechat-order screen is chosen from the order's status, which is first
 * fetched over RPC.
 */
package com.torvodor.yoop.zdb.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lib.proto.YoopResponse;
import com.torvodor.micromall.proto.wsc.order.request.QueryMicOrderDetailsRequest;
import com.torvodor.micromall.proto.wsc.order.response.QueryMicOrderDetailsResponse;
import com.torvodor.yoop.pulltorefresh.library.PullToRefreshBase;
import com.torvodor.yoop.pulltorefresh.library.PullToRefreshListView;
import com.torvodor.yoop.pulltorefresh.ui.GridEmptyValue;
import com.torvodor.yoop.pulltorefresh.ui.SelectItem;
import com.torvodor.yoop.zdb.HomeActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.SetMessageActivity;
import com.torvodor.yoop.zdb.adapter.MessageAdapter;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.dialog.ChooseDialog;
import com.torvodor.yoop.zdb.dialog.ListViewDialog;
import com.torvodor.yoop.zdb.dialog.bean.DialogParam;
import com.torvodor.yoop.zdb.message.client.RefreshMessageDataListener;
import com.torvodor.yoop.zdb.message.sqlite.MessageInfo;
import com.torvodor.yoop.zdb.message.sqlite.MessageService;
import com.torvodor.yoop.zdb.model.MicPackGoodsOrderBean;
import com.torvodor.yoop.zdb.model.MicPackGoodsOrderGoodsBean;
import com.torvodor.yoop.zdb.model.WscWechatOrderBean;
import com.torvodor.yoop.zdb.model.WscWechatOrderDetailsBean;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.shortcutbadger.ShortcutBadger;
import com.torvodor.yoop.zdb.ui.BottomBar;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.wsc.WechatPackGoodsActivity;
import com.torvodor.yoop.zdb.wsc.WscWeChatSalesDetails;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.volley.VolleyError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @category 消息页
 *
 */
public class HomeMessageFragment extends BaseFragment implements RefreshMessageDataListener
{
    @ViewInject(R.id.header_img_home)
    private ImageView        header_img_home;
    
    @ViewInject(R.id.templet)
    private LinearLayout                            templet;

    @ViewInject(R.id.tv_selectMessType)
    private TextView                                tv_selectMessType;

    @ViewInject(R.id.frm_msg_img_msg)
    private ImageView                               frm_msg_img_msg;


    @ViewInject(R.id.tv_allMessMarkRead)
    private TextView                                tv_allMessMarkRead;

    @ViewInject(R.id.frm_msg_lyt_msg)
    private LinearLayout                            lyt_msg;

    /**
     * Pull-to-refresh wrapper around the message list; initUI takes its inner ListView and
     * initData attaches the adapter to it.
     */
    @ViewInject(R.id.plv_msglist)
    private PullToRefreshListView                   plv_list;

    /**
     * Clicking this layout opens the message-type dialog built in showMsgTypes.
     */
    @ViewInject(R.id.frm_msg_lyt_msg)
    private LinearLayout                            frm_msg_lyt_msg;

    /**
     * Created once in initData; every later reload hands rows to it through setData with a page
     * number, and updateAdapter then notifies it.
     */
    private MessageAdapter                          _ma;

    private android.widget.ListView actualListView;

    /**
     * Holds the rows most recently loaded for page 0; item clicks read from this list by position,
     * and pullDown and doSearch replace it with a fresh query result.
     */
    private List<MessageInfo>                       _msgList                    = null;
    
    /**
     * Created in initData; onResume also queries it, so onResume relies on onActivityCreated
     * having already run, which the fragment lifecycle orders first.
     */
    private MessageService                         _ms;
    
    /**
     * Page index passed to getPageMessageInfo, starting at 0; pullDown and doSearch reset it to 0
     * and pullUp increments it before each query.
     */
    private int                                     _pageno                     = 0;

    /**
     * Number of rows requested per query, used unchanged for every page.
     */
    private int                                     _pagesize                   = 10;

    /**
     * Set when a pull-up query comes back null or empty and cleared by pullDown and doSearch;
     * while it is true, pullUp makes no query.
     */
    private boolean                                 _endPage                    = false;

    /**
     * -1 is the value used for the "all" choice; showMsgTypes otherwise sets 0 or 1 here, as its
     * own comments describe.
     */
    private int                                     _msgtype                    = -1;

    /**
     * -1 for no read-status choice, or 0 when the unread filter is picked in showMsgTypes.
     */
    private int                                     _msstatus                   = -1;

    /**
     * Description read by getNoReceordView when it builds the empty-state view; it is replaced
     * before each empty result is shown.
     */
    private GridEmptyValue                          gridEmptyValue;

    private View                                    emptyRecordLayout;

    /**
     * Holds the empty-state view most recently inflated by getNoReceordView.
     */
    private View                                    view;

    /**
     * Key for the current user in the form eid@userId, so eid 12 and userId 34 give "12@34"; it
     * stays the empty string when no user is in session.
     */
    private String                                  msUser                      ="";

    private Integer                                 status;

    private int                                     unReadMess;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The root is inflated without attaching it, because the fragment manager adds the
        // returned view to the container itself.
        View view = inflater.inflate(R.layout.frm_message, container, false);
        // Binds the @ViewInject fields to this view; it must run before header_img_home is touched
        // below, or those fields are still null.
        ViewUtils.inject(this, view);
        Base.getInstance().initHeadView(HomeMessageFragment.this, view, "消息中心",
                true, false, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click listener passed to initHeadView opens the message settings
                        // screen.
                        goToMessageSet();
                    }
                });
        header_img_home.setBackgroundResource(R.drawable.skyline_icon_set);
        return view;
    }

    /**
     * Setup runs once the host activity exists, since initData builds MessageService from
     * getActivity().
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * The order matters: initUI takes the inner list, initData then creates _ms, _msgList and _ma,
     * and initListener last installs handlers that use all three.
     */
    public void init()
    {
        initUI();
        initData();
        initListener();
    }

    private void initUI()
    {
        // Keeps the ListView wrapped inside the pull-to-refresh view.
        actualListView = plv_list.getRefreshableView();
        tv_allMessMarkRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askAllMessMarkRead();
            }
        });
        frm_msg_lyt_msg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showMsgTypes();
            }
        });
    }

    private void initData()
    {
        // Without a session user, msUser stays empty and every query and unread count below is
        // made with that empty key.
        if(Session.getInstance().getUser()!=null){
            msUser = Session.getInstance().getUser().getEid()+ "@"+ Session.getInstance().getUser().getUserId();
        }
        
        _ms = new MessageService(getActivity());
        _msgList = new ArrayList<MessageInfo>();
        // Loads the page for the current _pageno, _msgtype and _msstatus, which are 0, -1 and -1
        // on first start; this result replaces the list created on the line above.
        _msgList = _ms.getPageMessageInfo(_pageno, _pagesize, _msgtype, _msstatus,msUser);
        _ma = new MessageAdapter(getActivity(), _msgList, this);
        // A non-empty page shows the list, while an empty one swaps in the "no matching messages"
        // view; any failure while building that view is only printed.
        if (_msgList.size() > 0)
        {
            plv_list.displayGrid();
        }
        else
        {
            try
            {
                gridEmptyValue = new GridEmptyValue(-1, R.drawable.skyline_result_null, "没有找到符合条件的消息");
                plv_list.emptyRecord(getNoReceordView());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // The adapter is attached in both cases, so later reloads only need setData and a notify.
        plv_list.setAdapter(_ma);
    }

    private void initListener()
    {
        // Pull-down restarts at page 0 and pull-up asks for the next page; both end the refresh
        // state themselves.
        plv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                pullUp();
            }
        });

        plv_list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The click position is used directly as an index into _msgList.
                MessageInfo info = _msgList.get(position);
                if (info != null)
                {
                    // The read flag is written to storage first; the in-memory row, the counters
                    // and the navigation change only when that write reports success, so a failure
                    // leaves the row shown as unread.
                    boolean b = _ms.singleMessageInfoMarkRead(info.getMsid());
                    if (!b)
                    {
                        ToastShow.showToast(getActivity(), "消息标记为已读失败!", 2000);
                    }
                    else
                    {
                        // The unread count is re-queried rather than decremented, so the bottom
                        // bar and launcher badge follow what storage now holds.
                        int qty = _ms.getUnreadMessageInfoCount(msUser);
                        BottomBar.setMsgnum(qty);
                        ShortcutBadger.applyCount(getActivity(), qty);
                        // Sets the row's status to 1 (read) in memory so the list reflects it
                        // without another query; setData with page 0 hands the whole list back to
                        // the adapter.
                        _msgList.get(position).setMsstatus(1);
                        _ma.setData(_msgList, 0);
                        updateAdapter();

                        // Navigation follows only a successful mark; goToHistorySheetDetail does
                        // nothing for messages whose type is not 0.
                        goToHistorySheetDetail(info);
                    }
                }
            }
        });
    }


    // 下拉刷新
    private void pullDown()
    {
        // Restarting at page 0 and clearing _endPage lets pull-up load again after the last page
        // had been reached.
        _pageno = 0;
        // _msgList is replaced rather than cleared, so item clicks see the freshly loaded first
        // page.
        _msgList = _ms.getPageMessageInfo(_pageno, _pagesize, _msgtype, _msstatus,msUser);
        _ma.setData(_msgList, _pageno);
        _endPage = false;
        updateAdapter();
        // Ends the refresh state that the pull gesture started.
        plv_list.onRefreshComplete();

    }

    // 上拉加载
    private void pullUp()
    {
        // Once _endPage is set, a pull-up only ends the refresh and shows the last-page toast.
        if (!_endPage)
        {
            // The page number moves on before the query. For example, after page 0 a pull-up asks
            // for page 1 with the same filters and size.
            _pageno++;
            List<MessageInfo> msgList = _ms.getPageMessageInfo(_pageno, _pagesize, _msgtype, _msstatus,msUser);
            // New rows go to the adapter with their page number. If page 3 comes back empty,
            // _pageno stays 3 and _endPage blocks further queries until pullDown or doSearch runs.
            if(msgList!=null && msgList.size()>0){
                _ma.setData(msgList, _pageno);

            }else{
                _endPage = true;
                ToastShow.showToast(getActivity(), "已经是最后一页了!", 2000);
            }
            updateAdapter();
            plv_list.onRefreshComplete();
        }
        else
        {
            plv_list.onRefreshComplete();
            ToastShow.showToast(getActivity(), "已经是最后一页了!", 2000);
        }
    }

    // 更新适配器数据
    private void updateAdapter()
    {
        // Returns early when it is called before initData has created the list and the adapter.
        if (_msgList == null || _ma == null)
        {
            return;
        }
        _ma.notifyDataSetChanged();
    }

    /**
     * Kept in a field so the item-click handler created inside showMsgTypes can dismiss this same
     * dialog.
     */
    ListViewDialog listdlg;

    // 按当前条件查询消息
    private void doSearch()
    {
        // Reloads page 0 under the current filters after a filter change, after marking all
        // messages read, or from refreshData. Unlike pullDown, it also switches between the list
        // and the empty view.
        _pageno = 0;
        _msgList = _ms.getPageMessageInfo(_pageno, _pagesize, _msgtype, _msstatus,msUser);
        // Clearing the end flag here means a new filter starts with pull-up enabled again.
        _endPage = false;
        _ma.setData(_msgList, _pageno);

        // Same list-or-empty choice as initData, made again because the new filter can turn an
        // empty result into a full one or the other way round.
        if (_msgList.size() > 0)
        {
            plv_list.displayGrid();
        }
        else
        {
            try
            {
                gridEmptyValue = new GridEmptyValue(-1, R.drawable.skyline_result_null, "没有找到符合条件的消息");
                plv_list.emptyRecord(getNoReceordView());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        updateAdapter();
        plv_list.onRefreshComplete();
    }

    /**
     * Builds the empty-state view, falling back field by field. A layout or image id of 0 or less
     * uses plug_norecord1 or plug_norecrod1, and a null prompt uses the grid_norecord string. Both
     * callers pass layout -1, so they get the default layout with the result_null image and their
     * own prompt.
     */
    private View getNoReceordView() throws Exception
    {
        // With no description set, every field takes its default.
        if (gridEmptyValue == null)
        {
            gridEmptyValue = new GridEmptyValue(-1, -1, null);
        }
        int layouRId = gridEmptyValue.getLayouRId() > 0 ? gridEmptyValue.getLayouRId() : R.layout.plug_norecord1;
        int imgRId = gridEmptyValue.getImgRId() > 0 ? gridEmptyValue.getImgRId() : R.drawable.plug_norecrod1;
        String promptMess = gridEmptyValue.getPromptMess() == null ? getActivity().getResources().getString(R.string.grid_norecord) : gridEmptyValue.getPromptMess();
        // The view is inflated without a parent, so the layout's own root parameters are dropped;
        // match-parent parameters are set by hand below. The layout must contain iv_norecord and
        // tv_norecord.
        view = getActivity().getLayoutInflater().inflate(layouRId, null);
        ((ImageView) view.findViewById(R.id.iv_norecord)).setImageResource(imgRId);
        ((TextView) view.findViewById(R.id.tv_norecord)).setText(promptMess);

        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lParams);
        return view;
    }



    /**
     * Code of the last filter chosen in the dialog: -1, 1, 10 or 50.
     */
    private Integer type;
    private void showMsgTypes()
    {
        final List<SelectItem> datas = getTypeList();
        // Puts "all" with code -1 first, so dialog index 0 is always that choice and the three
        // codes from getTypeList follow at indexes 1 to 3.
        datas.add(0, new SelectItem("-1", "所有消息"));
        final DialogParam dlgparam = new DialogParam();
        dlgparam.direction = 5;
        // Places the dialog at the bottom edge of templet.
        dlgparam.y=templet.getBottom();
        for (int i = 0; i < datas.size(); i++)
        {
            String title = datas.get(i).getText();
            // Pre-selects the entry whose text matches what tv_selectMessType shows now; if
            // nothing matches, selPos keeps its DialogParam value.
            if (title != null && title.equals(tv_selectMessType.getText().toString())) {
                dlgparam.selPos = i;
            }
            dlgparam.alist_content.add(datas.get(i).getText());
        }
        listdlg = new ListViewDialog(getActivity(), R.style.DialogListView, false, false, dlgparam, null, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int postion, long arg3) {
                // The chosen code sets the filter pair. For example, code 1 gives _msgtype -1 and
                // _msstatus 0, and doSearch then reloads page 0 with that pair; the label text and
                // selPos are updated so the next opening pre-selects this entry.
                type = strToInt(datas.get(postion).getValue());
                tv_selectMessType.setText(datas.get(postion).getText());
                dlgparam.selPos = postion;

                switch(type){
                    case -1:
                        _msgtype = -1;//msgtype: 1系统消息0单据消息
                        _msstatus = -1;//msstatus 消息状态 0:未读1:已读
                        break;
                    case 1:
                        _msgtype = -1;//msgtype: 1系统消息0单据消息
                        _msstatus = 0;//msstatus 消息状态 0:未读1:已读
                        break;
                    case 10:
                        _msgtype = 1;//msgtype: 1系统消息0单据消息
                        _msstatus = -1;//msstatus 消息状态 0:未读1:已读
                        break;
                    case 50:
                        _msgtype = 0;//msgtype: 1系统消息0单据消息
                        _msstatus = -1;//msstatus 消息状态 0:未读1:已读
                        break;
                }

                // The search runs before the dialog closes, so the new page is in place when it
                // disappears; the dismiss listener then turns the arrow icon back down.
                doSearch();
                listdlg.dismiss();
            }
        }, null);
        listdlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                frm_msg_img_msg.setBackgroundResource(R.drawable.skyline_icon_down);
            }
        });
        listdlg.show();
        // The arrow points up while the dialog is open; onDismiss and onResume set it back down.
        frm_msg_img_msg.setBackgroundResource(R.drawable.skyline_icon_up);
    }

    /**
     * Returns a new list on every call, so showMsgTypes can insert its "all" entry without
     * changing what getTypeName sees.
     */
    private List<SelectItem> getTypeList()
    {
        List<SelectItem> datas = new ArrayList<SelectItem>();
        datas.add(new SelectItem("10", "公告消息"));
        datas.add(new SelectItem("50", "单据状态"));
        datas.add(new SelectItem("1","未读消息"));
        return datas;
    }

    /**
     * 获取消息类型名称
     * @param type
     * @return
     */
    private String getTypeName(int type)
    {
        List<SelectItem> datas = getTypeList();
        for (SelectItem item : datas)
        {
            Integer value = strToInt(item.getValue());
            if (value != null && value.intValue() == type)
            {
                return item.getText();
            }
        }
        return String.valueOf(type);
    }

    // 消息全部标记为已读
    private void askAllMessMarkRead()
    {
        ChooseDialog cd = new ChooseDialog(getActivity(), "您确定设置所有消息为已读吗？");
        cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose()
        {
            @Override
            public void onClickChoose(int reuslt)
            {
                // A result of 0 from the dialog is taken as confirmation; any other result leaves
                // the messages unchanged.
                if (reuslt == 0)
                {
                    allMessMarkRead();
                }
            }

        });
        cd.show();
    }

    private void allMessMarkRead()
    {
        HashMap<String, String> param = new HashMap<>();

        // Marks every stored message read in one call; on failure only a toast is shown and
        // nothing is reloaded.
        boolean b = _ms.allMessageInfoMarkRead();
        if (!b)
        {
            ToastShow.showToast(getActivity(), "消息全部标为已读失败!", 2000);
        }
        else
        {
            // The list is reloaded before the count is read, so both the rows and the badge
            // reflect storage after the write.
            doSearch();
            int qty = _ms.getUnreadMessageInfoCount(msUser);
            BottomBar.setMsgnum(qty);
            ShortcutBadger.applyCount(getActivity(), qty);
        }
    }


    /**
     * Returns null for null or empty input, and also for text that does not parse, after printing
     * the stack trace. For example, "12" gives 12 and "1a" gives null.
     */
    private Long strToLong(String str)
    {
        try
        {
            if (str == null || "".equals(str))
            {
                return null;
            }
            else
            {
                Long value = Long.valueOf(str);
                return value;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works like strToLong but for int. Values outside the int range, such as "3000000000", also
     * give null rather than throwing.
     */
    private Integer strToInt(String str)
    {
        try
        {
            if (str == null || "".equals(str))
            {
                return null;
            }
            else
            {
                Integer value = Integer.parseInt(str);
                return value;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    
    private void goToHistorySheetDetail(MessageInfo info) 
    {
        // Only document messages (type 0) lead anywhere. Sheet types 0, 1 and 2 choose the order,
        // return or wechat-order path, and any other value shows a toast with the sheet id.
        if(info.getMsgtype()==0){//0.单据消息
            if(info.getSheettype()==0){//订单信息
                goToHistoryOrderDetail(Long.valueOf(info.getSheetId()));
            }else if(info.getSheettype()==1){//退货信息                
                goToHistoryReturnOrderDetail(Long.valueOf(info.getSheetId()));
            }else if(info.getSheettype()==2){//拆包信息
                goToHistoryWscOrderDetail(Long.valueOf(info.getSheetId()),info.getStatus());
            }else{
                ToastShow.showToast(getActivity(), "未定义单据类型,不处理"+info.getSheetId(), Toast.LENGTH_SHORT);
            }
            
        }
    }
    
    /**
     * Both local-order paths hand the id and a target activity name to Operation inside a Command
     * built with 1; a null id only shows a toast.
     */
    private void goToHistoryOrderDetail(Long entryId)
    {
        if(entryId==null)
        {
            ToastShow.showToast(getActivity(), "单号不存在,无法查看订货详情", Toast.LENGTH_SHORT);            
        }
        else
        {
            Command cmd = new Command(1);
            cmd.getTransfer()._id = entryId;
            // The target is named by a string built from Constant.PACKAGENAME, so renaming or
            // moving OrderDetailsActivity breaks this path without any compile error.
            cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".OrderDetailsActivity";
            Operation.getInstance().sendTurnActivityCmd(getActivity(), cmd);
        }
    }
    
    private void goToHistoryReturnOrderDetail(Long entryId)
    {
        if(entryId==null)
        {
            ToastShow.showToast(getActivity(), "单号不存在,无法查看退货详情", Toast.LENGTH_SHORT);            
        }
        else
        {
            Command cmd = new Command(1);
            cmd.getTransfer()._id = entryId;
            cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".ReturnOrderDetailsActivity";
            Operation.getInstance().sendTurnActivityCmd(getActivity(), cmd);
        }
    }
    
    private void goToHistoryWscOrderDetail(Long entryId,int status)
    {
        if(entryId==null)
        {
            ToastShow.showToast(getActivity(), "单号不存在,无法查看退货详情", Toast.LENGTH_SHORT);            
        }
        else
        {
            // The message's status is passed on so the detail query can include it.
            seachYoopRPCRequest(entryId, status);
        }
    }
    /**
     * @param sheetId 单号
     * @param status 单据状态
     */
    public void seachYoopRPCRequest(long sheetId,int status){
        // Builds a detail query for the sheet and status, tagged with the session user's eid and
        // userId, and sends it to the wsc service URL. The reply is cast and handed to
        // onDetailsYoopResponse.
        QueryMicOrderDetailsRequest request = new  QueryMicOrderDetailsRequest();
        request.setEid(Session.getInstance().getUser().getEid());
        request.setUserId(Session.getInstance().getUser().getUserId());
        request.setSheetId(sheetId);
        request.setStatus(status);
        RPCEngine.getInstance().sendRPCRequest(getActivity(), request, new RPCEngine.YoopResponseListener() {
            @Override
            public void onResponse(YoopResponse response) {
                // The cast relies on the engine returning this response type for a
                // QueryMicOrderDetailsRequest.
                QueryMicOrderDetailsResponse queryMicOrderDetailsResponse =(QueryMicOrderDetailsResponse) response;
                onDetailsYoopResponse(queryMicOrderDetailsResponse);
            }
        }, ShopRemoteService.instance().getWscServiceUrl());
    }
    /**
     * 获取单据明细
     */
    private void onDetailsYoopResponse(QueryMicOrderDetailsResponse response){
        // A failed response goes to the shared error handler with its message; a successful one
        // with no order does nothing.
        if (response.isSuccess()) {
            QueryMicOrderDetailsResponse.MicOrderDetailsDTO modd=response.getOrder();

            if(modd!=null){
                int tempstatus = modd.getStatus();

                // Status 1 or 4 opens WechatPackGoodsActivity, status 2, 3, 5 or 6 opens
                // WscWeChatSalesDetails, and any other status shows a toast.
                if(tempstatus==1||tempstatus==4) {

                    // The pack screen takes a list of orders, so the single order is wrapped in a
                    // one-element list, with the order and each of its goods lines marked
                    // selected.
                    List<MicPackGoodsOrderBean>orderitem=new ArrayList<>();
                    MicPackGoodsOrderBean mob=new MicPackGoodsOrderBean();
                    mob.setSheetId(modd.getSheetId());
                    mob.setEidtDate(modd.getEditDate());
                    mob.setPayment(modd.getPayStatus());
                    mob.setVenderId(modd.getVenderId());
                    mob.setVenderName(modd.getVenderName());
                    mob.setSendType(modd.getSendType());
                    mob.setContact(modd.getContact());
                    mob.setPhone(modd.getPhone());
                    mob.setAddress(modd.getAddress());
                    mob.setPostCode(modd.getPostCode());
                    mob.setNotes(modd.getNotes());
                    mob.setSendCharge(modd.getSendCharge());

                    List<MicPackGoodsOrderGoodsBean>goodsitem=new ArrayList<MicPackGoodsOrderGoodsBean>();
                    for(int j=0;j<modd.getItems().size();j++){
                        MicPackGoodsOrderGoodsBean mogb=new MicPackGoodsOrderGoodsBean();
                        mogb.setGoodsId(modd.getItems().get(j).getGoodsId());
                        mogb.setGoodsName(modd.getItems().get(j).getGoodsName());
                        mogb.setPayPrice(modd.getItems().get(j).getPayValue());
                        mogb.setPromPrice(modd.getItems().get(j).getPromPrice());
                        mogb.setBulkSpec(modd.getItems().get(j).getBulkSpec());
                        mogb.setBulkUnit(modd.getItems().get(j).getBulkUnit());
                        mogb.setBulkQty(modd.getItems().get(j).getBulkQty());
                        // The response carries no discount per line, so every line starts at 0.0.
                        mogb.setPreferValue(0.0);
                        mogb.setRemainQty(modd.getItems().get(j).getRemainQty());
                        mogb.setBuyLimitQty(modd.getItems().get(j).getBuyLimitQty());
                        mogb.setPicUrl(modd.getItems().get(j).getPicUrl());
                        mogb.setPicVersion(modd.getItems().get(j).getPicVersion());
                        mogb.setRefSheetId(modd.getItems().get(j).getRefSheetId());

                        mogb.setSelect(true);
                        goodsitem.add(mogb);
                    }
                    mob.setGoodsitem(goodsitem);

                    mob.setSelect(true);
                    orderitem.add(mob);

                    Intent intent = new Intent(getActivity(), WechatPackGoodsActivity.class);
                    Bundle bundle = new Bundle();
                    // The receiving activity reads these keys: the customer's mobile phone,
                    // showType 2, and the order list.
                    bundle.putString("phone", modd.getMobilePhone());
                    bundle.putInt("showType", 2);
                    // The cast works because ArrayList is Serializable; the beans inside must be
                    // Serializable too for the bundle to be written.
                    bundle.putSerializable("order",(Serializable)orderitem);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }else if(tempstatus==2||tempstatus==3||tempstatus==5||tempstatus==6){

                    WscWechatOrderBean wwob=new WscWechatOrderBean();
                    wwob.setMobilePhone(modd.getMobilePhone());
                    wwob.setSheetId(modd.getSheetId());
                    wwob.setEditDate(modd.getEditDate());
                    wwob.setDeliveryDate(modd.getDeliveryDate());
                    wwob.setPayValue(modd.getPayValue());
                    wwob.setGoodsTypes(modd.getGoodsTypes());
                    wwob.setRebateValue(modd.getRebateValue());
                    wwob.setStatus(modd.getStatus());
                    wwob.setVenderId(modd.getVenderId());
                    wwob.setVenderName(modd.getVenderName());
                    wwob.setSendType(modd.getSendType());
                    wwob.setContact(modd.getContact());
                    wwob.setPhone(modd.getPhone());
                    wwob.setAddress(modd.getAddress());
                    wwob.setPostCode(modd.getPostCode());
                    wwob.setNotes(modd.getNotes());
                    wwob.setSendCharge(modd.getSendCharge());

                    List<QueryMicOrderDetailsResponse.MicOrderDetailsGoodsDTO>modgd_items=modd.getItems();
                    // An order with no goods lines opens no screen and shows no message.
                    if(modgd_items.size()>0){
                        List<WscWechatOrderDetailsBean>wwodb_items=new ArrayList<>(); //新建列表对象用来存明细对象实例
                        for(int i=0;i<modgd_items.size();i++){
                            QueryMicOrderDetailsResponse.MicOrderDetailsGoodsDTO modgd=modgd_items.get(i);
                            WscWechatOrderDetailsBean wwodb=new WscWechatOrderDetailsBean();//创建实例

                            wwodb.setGoodsId(modgd.getGoodsId());
                            wwodb.setGoodsName(modgd.getGoodsName());
                            wwodb.setPayValue(modgd.getPayValue());
                            wwodb.setPromPrice(modgd.getPromPrice());
                            wwodb.setBulkSpec(modgd.getBulkSpec());
                            wwodb.setBulkUnit(modgd.getBulkUnit());
                            wwodb.setBulkQty(modgd.getBulkQty());
                            wwodb.setRebateValue(modgd.getRebateValue());
                            wwodb.setPicUrl(modgd.getPicUrl());
                            wwodb.setPicVersion(modgd.getPicVersion());
                            wwodb.setRemainQty(modgd.getRemainQty());
                            wwodb.setBuyLimitQty(modgd.getBuyLimitQty());
                            wwodb.setRefSheetId(modgd.getRefSheetId());

                            wwodb_items.add(wwodb);//添加到定单明线列表中
                        }
                        //将列表添加到定单实例中
                        wwob.setItems(wwodb_items);

                        Intent intent = new Intent(getActivity(), WscWeChatSalesDetails.class);
                        Bundle bundle = new Bundle();
                        // The whole order, with its converted lines, travels under the "order"
                        // key.
                        bundle.putSerializable("order", wwob);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    }
                }else{
                    ToastShow.showToast(getActivity(), "未获取到订单明细数据!", 2000);
                }
            }
        } else {
            // The error is wrapped in a VolleyError so it goes through the same handler as network
            // failures, tagged "BaseFragment".
            Base.getInstance().onErrorResponse("BaseFragment", new VolleyError(response.getMessage()));
        }
    }

    
    private void goToMessageSet()
    {
        // Registers this fragment as the settings screen's refresh listener before starting it, so
        // that screen can trigger refreshData and with it doSearch.
        SetMessageActivity.setRefreshMessageDataListener(this);
        Intent mess = new Intent(getActivity(), SetMessageActivity.class);
        getActivity().startActivity(mess);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key is consumed here by returning true; every other key goes to BaseFragment.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume()
    {
        ((HomeActivity) getActivity()).setCurrentFragment(HomeMessageFragment.this);
        // Marks this fragment as current in HomeActivity, which the cast requires as host. It then
        // re-reads the unread count so the bottom bar and badge match storage whenever the page
        // comes back, and sets the filter arrow down.
        int qty = _ms.getUnreadMessageInfoCount(msUser);
        BottomBar.setMsgnum(qty);
        ShortcutBadger.applyCount(getActivity(), qty);
        frm_msg_img_msg.setBackgroundResource(R.drawable.skyline_icon_down);
        super.onResume();
    }

    @Override
    public void refreshData()
    {
        // Reloads page 0 with the current filters and restores the list-or-empty view to match.
        doSearch();
    }

}
