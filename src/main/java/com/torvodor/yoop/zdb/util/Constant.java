/*
 * App-wide constants. They hold server command prefixes that each end in an empty "param=" or
 * "requestParam=" slot, preference key names, activity request codes, cache sizes and a few
 * mutable statics. createRequestParam fills a command prefix's slot by appending the Gson JSON of
 * a bean, giving one parameter string. Base builds fragment and activity class names from
 * PACKAGENAME.
 */
package com.torvodor.yoop.zdb.util;

import com.google.gson.Gson;
import com.torvodor.yoop.zdb.analysis.request.BaseBean;

/**
 * All members are static. PACKAGENAME, ROOTPATH, ISSDCARD, _isIput, ALL_VENDER_ID, ALL_VENDER_NAME
 * and TYPE are not final, so any code can reassign them for the whole process. PACKAGENAME must be
 * set before Base.goBack or goHome run, or string concatenation yields names such as
 * "null.fragment.X".
 */
public class Constant {
    //当前项目的包名
    public static String PACKAGENAME = null;
    /**
     * 该项目的根目录
     */
    public static String ROOTPATH = null;
    public static boolean ISSDCARD = false;
    /**
     * SUCCESS is an int while FAIL and SEND_OVER_LIMIT are strings, so a status check must compare
     * against a value of the matching type.
     */
    public static final int SUCCESS = 0;
    public static final String FAIL = "fail";
    public static final String SEND_OVER_LIMIT = "send_over_limit";

    public static String _isIput = "isinput";
    /**
     * 设备标识,1为安卓设备
     */
    public static final int DeviceType = 1;
    public static final int MAX_ORDER_NUM = 9999;

    /**
     * These codes (1, 2) do not overlap ACTIVITY_REQUESTCODE's 1000–1004. Results told apart by
     * request code stay distinct even when one onActivityResult receives them all.
     */
    public static final int REQUEST_CODE = 1;
    public static final int requestcode_wsc = 2;

    public static final String APPNAME = "zdp";
    public static final String DBNAME = "zdbvender.db";

    /**
     * The members are key names, except the two *_DEFAULT entries, which are fallback values
     * stored as strings ("22" and "8") and need parsing before numeric use. Since the start
     * default exceeds the end default, a plain start <= x < end test between them matches no x.
     */
    public final static class PREFERENCE_KEY {
        public static final String USER_HEADVIEW_FILE_PATH = "user_headview";
        /**
         * 存在首选项中消息设置中开关变量
         */
        public static final String IS_ACCEPT_MESSAGE = "is_accept_message";
        public static final String IS_ACCEPT_BILL_STATE = "is_accept_bill_state";
        public static final String IS_ACCEPT_EVENT = "is_accept_event";

        /**
         * 接收通知
         */
        public static final String IS_ACCEPT_NOTICE = "is_accept_NOTICE";

        /**
         * 接收消息免打扰开始时间
         */
        public static final String IS_ACCEPT_MESSAGE_START_TIME = "is_accept_message_start_time";
        /**
         * 接收消息免打扰开始时间默认值
         */
        public static final String IS_ACCEPT_MESSAGE_START_TIME_DEFAULT = "22";
        /**
         * 接收消息免打扰结束时间
         */
        public static final String IS_ACCEPT_MESSAGE_END_TIME = "is_accept_message_end_time";
        /**
         * 接收消息免打扰结束时间默认值
         */
        public static final String IS_ACCEPT_MESSAGE_END_TIME_DEFAULT = "8";

    }

    /**
     * 接口命令
     */

    //登录
    public static final String I_LOGIN = "cmd=login&param=";
    //查询手机验证码
    public static final String I_QueryMsCode = "cmd=getsmscode&param=";
    //重置密码
    public static final String I_ResetPassword = "cmd=resetpassword&param=";
    //登录日志
    public static final String I_LOGINLOG = "cmd=loginlog&param=";
    //加载门店
    public static final String I_LOADSTORE = "cmd=loadstore&param=";
    //更新门店
    public static final String I_MODIFYSTORE = "cmd=modifystore&param=";
    //询价
    public static final String IZ_CREATE_STOREORDER = "cmd=createstoreorder&param=";
    //加载门店品牌
    public static final String IZ_LOAD_BRANDS = "cmd=loadbrands&param=";
    //加载中心城市
    public static final String IZ_LOAD_VENDERS = "cmd=loadvenders&param=";
    //查询加盟中心
    public static final String IZ_QUERY_COVENDERS = "cmd=querycovenders&param=";
    //添加门店商品
    public static final String IZ_ADD_STOREGOODS = "cmd=addstoregoods&param=";
    //删除门店商品
    public static final String IZ_DEL_STOREGOODS = "cmd=deletestoregoods&param=";
    //查询门店商品
    public static final String IZ_QUERY_STOREGOODS = "cmd=querystoregoods&param=";
    //查询未读信息数量
    public static final String IZ_QUERY_UNREADNOTIFCOUNT = "cmd=queryunreadnotifcount&param=";
    //查询中心商品
    public static final String IZ_QUERY_VENDERGOODS = "cmd=queryvendergoods&param=";
    //查询门店促销计划列表
    public static final String IZ_QUERY_PROMOTIONLIST = "cmd=querypromotionlist&param=";
    //上传bug
    public static final String IZ_UPLOADEXCEPMSG = "cmd=uploadexcepmsg&param=";

    /**
     * 广告位列表
     */
    public static final String I_ADVERTLIST = "cmd=advertlist&param=";

    /**
     * 门店信息
     */
    public static final String I_GetShopInfo = "cmd=querystoreinfo&param=";
    /**
     * 修改门店信息
     */
    public static final String I_ChangeShopInfo = "cmd=modifystoreinfo&param=";

    /**
     * 获取区域信息
     */
    public static final String I_GetArea = "cmd=queryarealist&param=";
    /**
     * 更改绑定手机
     */
    public static final String I_ChangePhone = "cmd=modifymobilephone&param=";
    /**
     * 更改密码
     */
    public static final String I_ChangePassword = "cmd=modifypassword&param=";
    /**
     * 校验验证码
     */
    public static final String I_CheckSmsCode = "cmd=checksmscode&param=";
    /**
     * 加盟中心查询结果
     */
    public static final String I_SupplierQeueryResult = "cmd=querygoodslist&param=";

    /**
     * 区域供应商排行
     */
    public static final String I_SUPPLIER = "cmd=loadrankvenders&param=";

    /**
     * 品牌专销
     */
    public static final String I_QUERYHOTGOODS = "cmd=queryrandgoodslist&param=";

    /**
     * 新品上市
     */
    public static final String I_NewProduct = "cmd=querynewgoodslist&param=";

    /**
     * 促销专区
     */
    public static final String I_Promotion = "cmd=querypromotiongoodslist&param=";

    /**
     * 添加购物车
     */

    public static final String I_ADDSHOPOINGCART = "cmd=addshoppingcart&param=";

    /**
     * 查询门店促销商品列表
     */
    public static final String I_QUERYSTOREPROMGOODSLIST = "cmd=querystorepromgoodslist&param=";
    /**
     * 商品详情
     */

    public static final String I_GoodsDetails = "cmd=querygoodsdetails&param=";
    /**
     * 查询购物车数量
     */
    public static final String I_QueryCartCount = "cmd=querycartcount&param=";
    /**
     * 提交订单
     */
    public static final String I_SUBMITORDER = "cmd=submitorder&param=";

    /**
     * 加载订单头
     */
    public static final String I_LoadOrderReturn = "cmd=loadstoreorder&param=";

    /**
     * 订单列表
     */
    public static final String I_ORDER = "cmd=querystoreorderlist&param=";

    /**
     * 订单详情
     */
    public static final String I_ORDERDETAILE = "cmd=querystoreorder&param=";

    /**
     * 确认收货
     */
    public static final String I_OrderItemReceive = "cmd=orderitemreceive&param=";

    /**
     * 支付交易
     */
    public static final String I_PAYTRADEDETAIL = "cmd=paytradedetail&param=";

    /**
     * 取消订单
     */
    public static final String I_CANCELSTOREORDER = "cmd=cancelstoreorder&param=";

    /**
     * 删除订单
     */
    public static final String I_DELETEORDER = "cmd=deletestoreorder&param=";

    /**
     * 删除全部消息
     */
    public static final String I_DeleteAllnotif = "cmd=deleteallnotif&param=";

    /**
     * 新增门店会员
     */
    public static final String I_ADDSTOREUSER = "cmd=addstoreuser&param=";

    /**
     * 查询退单明细
     */
    public static final String I_ReturnOrderDetails = "cmd=queryretorderdetails&param=";

    /**
     * 删除退单
     */
    public static final String I_DELETERETORDER = "cmd=deletestoreretorder&param=";

    /**
     * 取消退单
     */
    public static final String I_CANCELRETORDER = "cmd=cancelstoreretorder&param=";

    /**
     * 门店商品管理获取已经发布的信息接口 Post
     */
    public static final String I_QUERYSTOREITEMLIST = "torvodor/micromall/storeitem/queryStoreItemList.do?requestParam=";

    /**
     * 保存海报与临时素材（广告）的发布接口
     */
    public static final String I_RELEASEITEM = "torvodor/micromall/storeitem/releaseItem.do?requestParam=";

    /**
     * 删除海报与临时素材（广告）接口
     */
    public static final String I_DELITEM = "torvodor/micromall/storeitem/delItem.do?requestParam=";
    /**
     * 下架海报与临时素材（广告）接口
     */
    public static final String I_LEAVESHELVES = "torvodor/micromall/storeitem/leaveShelves.do?requestParam=";

    /**
     * 订单列表查询接口
     */
    public static final String I_ORDERLIST = "torvodor/micromall/storeorder/queryOrderList.do?requestParam=";

    /**
     * 订单验证接口
     */
    public static final String I_VERIFYORDER = "torvodor/micromall/storeorder/verifyOrder.do?requestParam=";

    /**
     * 查询门店信息
     */
    public static final String I_STOREINFO = "torvodor/micromall/store/queryStoreInfo.do?requestParam=";

    /**
     * 统计接口
     */
    public static final String I_QUERYWORDERSTATISTICS = "torvodor/micromall/storeorder/queryWOrderStatistics.do?requestParam=";

    /**
     * 查询门店商品推广信息
     */
    public static final String I_QUERYSTOREGOODSDATA = "cmd=querystoregoodsdata&param=";

    /**
     * 查询供应商促销活动
     */
    public static final String I_QUERYWHOLESALERSPROM = "torvodor/micromall/store/queryWholesalersProm.do?requestParam=";

    /**
     * 扫一扫intent字段
     */
    public static final String SCAN_INTENT = "com.phonegap.plugins.barcodescanner.SCAN";

    public static final String JSONSTR = "JSONSTR";

    /**
     * A sentinel id of -1, paired with ALL_VENDER_NAME as its label. Both are non-final, so
     * reassigning either changes it for every reader.
     */
    public static int ALL_VENDER_ID = -1;
    public static String ALL_VENDER_NAME = "全部";

    public static final String RMB = "¥";
    /**
     * 发送消息获取验证码的时间
     */
    public static final int GET_IDENTIFYINGCODE_TIME = 60;
    public static final String NET_SYMBOL = "@";

    /**
     * Message type tags that share one prefix. Telling them apart requires comparing the full
     * string, not the prefix.
     */
    public static final class MESSAGE_TYPE {
        public static final String NOTICE = "sl.zdb. notice";
        public static final String ORDERNOTICE = "sl.zdb.order";
        public static final String RETURNORDERNOTICE = "sl.zdb.returnorder";
        public static final String SALENOTICE = "sl.zdb.salelist";
    }

    /**
     * All of these fit in 16 bits, which the support FragmentActivity requires of request codes
     * passed to startActivityForResult.
     */
    public static final class ACTIVITY_REQUESTCODE {
        public static final int HOMEGENERALFRAGMENT = 1000;
        public static final int WSC_CHOOSE_SHOPTYPE_REQUEST = 1001;
        public static final int WSC_CHOOSE_SENDRANGE_REQUEST = 1002;
        public static final int WSC_CHOOSE_LABEL_REQUEST = 1003;
        public static final int WSC_GO_SETTING = 1004;
    }

    /**
     * 用户输入框输入的最大字节数，用于中英文判断
     */
    public static int TYPE = 20;
    // 图片缓存大小
    public static final int DEFAULT_DISK_CACHE_SIZE = 1024 * 1024 * 20;
    /**
     * 1024 * 1024 * 10 = 10,485,760, half the disk value of 1024 * 1024 * 20 = 20,971,520. Both
     * stay far below Integer.MAX_VALUE, so the int multiplication does not overflow.
     */
    public static final int DEFAULT_MEM_CACHE_SIZE = 1024 * 1024 * 10;

    /**
     * Prefixes a command such as "cmd=login&param=" with the Gson JSON of param. The replaceAll
     * replacement "\\\"" is read as an escaped quote, so every quote is put back unchanged:
     * {"a":1} stays {"a":1}. The JSON is not URL-encoded.
     */
    public static String createRequestParam(String op, BaseBean param){
        // Gson.toJson(Object) serializes by runtime class, so fields of a BaseBean subclass are
        // included. A bean with a = 1 gives "cmd=login&param={"a":1}" for I_LOGIN. A null param
        // becomes the text null, giving "cmd=login&param=null". A new Gson is created on every
        // call.
        String rparam = op +new Gson().toJson(param).replaceAll("\"", "\\\"");
        return rparam;
    }
}
