/*
 * Gathers the server endpoints as static String URLs, each built by appending a path to the IP
 * base, plus a separate image base. Fields declared final over the literal base are compile-time
 * constants that the compiler copies into the classes using them, so a change to IP needs those
 * classes recompiled. A few fields are not final and are read at runtime, so any code can reassign
 * them.
 */
package com.miratix.www.statice;

public class ConstantUtils {

    // 与后台交互的地址，换地址时更换此处即可
    public static final String IP = "http://203.0.113.10:8080/epandian";
    /**
     * IMG_IP is not built from IP and is not final, so changing IP leaves it unchanged and other
     * code may reassign it at runtime.
     */
    public static String IMG_IP = "http://203.0.113.10:8081";

    /**
     * LOGIN, AMEAND_PHONE, REGISTER and RETRIEVE_PASSWORD are not final: each takes IP plus its
     * path once at class initialization, and a later reassignment replaces only that one URL.
     */
    public static String LOGIN =IP + "/api/userlogin";//登录
    public static String AMEAND_PHONE = IP + "/api/udpateTelePhone";//手机用户修改手机
    public static String REGISTER = IP + "/api/appRegister";//注册
    public static String RETRIEVE_PASSWORD = IP + "/api/appRetrievePassword";//忘记密码
    /**
     * These first five paths sit under /api beneath IP, while every URL below appends its path
     * directly to IP.
     */
    public static final String PHONE_LOGIN  = IP + "/api/appLogin";//手机登录
    /**
     * From here on every URL is final, so each is a compile-time constant fixed into calling code
     * when that code is compiled.
     */
    public static final String VIP_USER_INFO_URL = IP+"/queryUserInfo";//查询用户信息
    public static final String INVENTORY_BG_URL = IP+"/checkReport";//盘点报告

    /**
     * For example, GET_INVENTORY_LIST_URL is IP followed by /getCheckOrderList, with no trailing
     * slash or query string.
     */
    public static final String GET_INVENTORY_LIST_URL = IP+"/getCheckOrderList";//获取盘点单列表
    public static final String SERCH_INVENTORY_LIST_URL = IP+"/queryCheckOrderList";//搜索盘点单
    public static final String GET_INVENTORY_INFO_URL = IP+"/getCheckOrderByID";//获取盘点单
    public static final String GREAT_INVENTORY_URL = IP+"/saveCheckOrder";//新增盘点单

    public static final String GO_SIGN_URL = IP+"/allocationSign";//调拨签字
    public static final String GET_MESSAGE_URL = IP +"/getMassage";//获取消息

    /**
     * CANCLE_ONE_URL and CANCLE_ALL_URL point at different paths, /cancelCheck and
     * /cancelCheckAll, so which cancel runs is chosen by the URL used.
     */
    public static final String CANCLE_ONE_URL = IP + "/cancelCheck";//取消盘点单
    public static final String DELETE_CHECK_ORDER = IP + "/deleteCheckOrder";//删除盘点单
    public static final String CANCLE_ALL_URL = IP + "/cancelCheckAll";//取消所有状态盘点单
    public static final String GET_USER_LIST_URL = IP + "/getChildUserInfo";//获取用户列表
    public static final String CHECK_DOUBT_URL = IP +"/checkDoubt";//疑问


    public static final String GET_ADMIN_LIST_URL = IP + "/queryAdminList";//获取管理员列表
    public static final String SET_ADMIN_URL = IP + "/udpateIsAdmin";//设置管理员
    /**
     * Field names do not always match the path text, as UDOATE_ADMIN_URL reaches
     * /udpateChildState, so trace a server call by searching for its path rather than its name.
     */
    public static final String UDOATE_ADMIN_URL = IP + "/udpateChildState";//冻结解冻
    public static final String DLETE_ADMIN_URL = IP + "/deleteChild";//删除
    public static final String CREAT_USER_URL = IP + "/saveChildUser";//创建用户
    public static final String GET_USER_DATA_URL = IP + "/getUserInfoById";//获取个人信息
    public static final String AMEND_USER_DATA_URL = IP + "/updateUserInfo";//修改个人信息

    public static final String GET_PEOPLE_USE = IP + "/queryNameNember";//获取使用人
    public static final String GET_SZWZ = IP + "/queryAssetsLocation";//获取所在位置
    public static final String GET_FL = IP + "/queryAssetsType";//获取分类
    public static final String GET_LOOK_PHONE = IP + "/queryPhoneEmail";//查询手机号和邮箱
    public static final String GET_CHILD_DEPT = IP + "/getChildDept";//获取部门
    public static final String GET_CHILD_USE = IP + "/getChildUse";//获取组织下人及管理员
    public static final String GET_CHILD_ADMIN = IP + "/getChildAdmin";//  获取管理员
    public static final String GET_CHILD_GS = IP + "/getChildGs";//获取分支公司
    public static final String APP_UP = IP + "/upgrade";//  升级


    public static final String IS_PAY_URL = IP +"/checkUserMember2";//查询购买会员
    public static final String PAY_URL = IP +"/alipaySign";//支付
    public static final String GOOD_LIST_URL = IP +"/getGoodsList";//获取商品列表


    /**
     * PUT_FILE and GET_SAVE_URL are built from IP like the rest, not from IMG_IP, so they go to
     * the IP host and port.
     */
    public static final String PUT_FILE = IP +"/uploadfile";//上传文件
    public static final String GET_SAVE_URL = IP +"/getStorageSpace";//获取存储空间

//    盘点记录
    public static final String GET_CHECK_RECORD_BY_ID = IP+"/getCheckRecordById";
    /**
     * save_Check_Record is a final constant despite its lowercase name and is used the same way as
     * the upper-case fields.
     */
    public static final String save_Check_Record = IP+"/saveCheckRecord";
    public static final String QUERY_CHECK_ORDER_ASSETS = IP + "/queryCheckOrderAssets";

    public static final String GET_HISTORY_CHECK_RECORD = IP + "/getHistoryCheckRecord";

    public static final String HISTORY_ORDER_URL = IP + "/queryOrderById";//根据id查询单据

//    搜索资产
    public static final String ASSETS_SEARCH = IP +"/assetsSearch";

//    新增资产
    public static final String SAVE_ASSETS = IP +"/saveAssets";
//    更新资产
    public static final String UPDATE_ASSETS = IP +"/updateAssets";
//    批量删除 和 新增调拨资产
    public static final String SAVE_OR_DELETE_ALLOCATION_ASSETS = IP +"/saveOrDeleteAllocationAssets";
//    批量删除 和新增盘点资产
    public static final String SAVE_OR_DELETE_ASSETS = IP +"/saveOrDeleteAssets";
//    批量删除 和新增报修资产
    public static final String SAVE_OR_DELETE_REPAIR_ASSETS = IP +"/saveOrDeleteRepairAssets";
//    新增调拨单
    public static final String SAVE_ALLOCATION_ORDER = IP +"/saveAllocationOrder";
//    修改调拨单
    public static final String UPDATE_ALLOCATION_ORDER = IP +"/updateAllocationOrder";
//    获取调拨单列表
    public static final String GET_ALLOCATION_ORDER_LIST = IP + "/getAllocationOrderList";
//    根据id获取调拨单详情
    public static final String GET_ALLOCATION_ORDER_BY_ID = IP + "/getAllocationOrderById";
//    获取资产列表
    public static final String GET_ASSETS_LIST = IP + "/getAssetsList";
//    根据id获取资产详情
    public static final String GET_ASSETS_INFO_BY_ID = IP + "/getAssetsInfoById";
//    获取历史调拨单列表
    public static final String GET_HISTORY_ALLOCATION_ORDER = IP + "/getHistoryAllocationOrder";

    //    新增资产处置单
    public static final String SAVE_ASSETS_DISPOSAL_LIST = IP +"/saveAssetsDisposalList";
//    修改处置单
    public static final String UPDATE_DISPOSAL_ORDER = IP + "/updateDisposalOrder";
//    获取处置单列表
    public static final String GET_DISPOSAL_ORDER_LIST = IP +"/getDisposalOrderList";
//    根据ID获取处置单详情
    public static final String GET_DISPOSAL_ORDER_BY_ID = IP +"/getDisposalOrderById";

//    新增报修单
    public static final String SAVE_REPAIR_ORDER = IP + "/saveRepairOrder";
//    修改报修单
    public static final String UPDATE_REPAIR_ORDER = IP + "/updateRepairOrder";
//    报修列表
    public static final String GET_REPAIR_ORDER_LIST = IP + "/getRepairOrderList";
//    更新下载状态
    public static final String UPDATE_DOWNLOAD_STATE = IP + "/updateDownloadState";
//     获取报修单详情
    public static final String GET_REPAIR_ORDER_BY_ID = IP + "/getRepairOrderById";

//     获取盘点单数量信息
    public static final String GET_CHECK_ORDER_COUNT = IP + "/getCheckOrderCount";

//    修改盘点单
    public static final String UPDATE_CHECK_ORDER = IP + "/updateCheckOrder";
//    提交盘点单
    public static final String UPDATE_CHECK_STATE = IP + "/updateCheckState";
//    操作记录
    public static final String GET_OPERATE_LOG_LIST = IP + "/getOperateLogList";
//    资产操作记录
    public static final String GET_ASSETS_OPERATE_LOG_LIST = IP + "/getAssetsOperateLogList";

//    历史报修单
    public static final String GET_HISTORY_REPAIR_ORDER = IP + "/getHistoryRepairOrder";
//    查询报修单
    public static final String SERCH_REPAIR_ORDER = IP + "/queryRepairOrder";

    //    盘盈
    public static final String ADD_PROFIT_URL = IP +"/saveInventorySurplus";
    /**
     * The remaining surplus URLs are, like ADD_PROFIT_URL, plain IP-plus-path constants that share
     * nothing beyond IP, so each path can be changed alone.
     */
    public static final String GET_INVENTORY_SURPLUS_LIST= IP +"/getInventorySurplusList";
    public static final String GET_INVENTORY_SURPLUS_BY_ID= IP +"/getInventorySurplusById";
    public static final String UPDATE_INVENTORY_SURPLUS =IP + "/updateInventorySurplus";
}
