/*
 * Collects shared string keys, date-time patterns, a database file and table name with the
 * statement that creates that table, and eight integer type codes, all as static final values.
 */
package com.miratix.www.statice;

public class Constant {

    // sp
    public static final String SP_NAME = "sp";
    public static final String SP_DOWNLOAD_PATH = "download.path";
    public static final String SP_IS_FIRST_LOGIN = "isFirstLogin";

    /**
     * The three patterns print the same fields in the same order and differ only in separators:
     * colons between every field, dashes then a space then colons, or literal Chinese characters
     * after each field.
     */
    public static final String TIME_FORMAT_01 = "yyyy:MM:dd:HH:mm:ss";
    public static final String TIME_FORMAT_02 = "yyyy-MM-dd HH:mm:ss";
    public static final String TIME_FORMAT_03 = "yyyy年MM月dd日HH时mm分ss秒";

    public static final String DB_NAME_MSG = "shift.db";

    /**
     * The table name is concatenated into the create statement, so renaming it changes the table
     * created; if not exists leaves an existing table as it is, old columns included.
     */
    public static final String DB_TABLE_NAME_MSG_SYSTEM = "system_msg";

    // 创建系统消息表
    public static final String CREATE_TBL_MSG_SYSTEM =
            "create table if not exists "
                    + DB_TABLE_NAME_MSG_SYSTEM
                    + "(_id integer primary key autoincrement, title text, time text, invalid text, uri text, content text, msgtype text, unread text) ";

    //  二维码类型
    public static final int QRCODE_TYPE_ONE = 0x001;
    /**
     * The type codes are the hex literals 1 through 8, consecutive and distinct.
     */
    public static final int QRCODE_TYPE_TWO = 0x002;
    public static final int QRCODE_TYPE_THREE = 0x003;
    public static final int QRCODE_TYPE_FOUR = 0x004;
    public static final int QRCODE_TYPE_FIVE = 0x005;
    public static final int QRCODE_TYPE_SIX = 0x006;
    public static final int QRCODE_TYPE_SEVEN = 0x007;
    public static final int QRCODE_TYPE_EIGHT = 0x008;

    //用户id
    public static final String USER_ID = "user_id";
    //用户名
    public static final String USER_NAME = "user_name";
    //用户类型
    public static final String USER_TYPE = "user_type";
    public static final String USER_ISADMIN = "user_isadmin";
    //公司名字
    public static final String ORG_NAME = "org_name";
    //部门名字
    public static final String DEPT_NAME = "dept_name";

    public static final String SAVE_KEY = "save_key";
    public static final String SAVES_KEY = "saves_key";

    public static final String INVENTORY_LIST_DATA = "inventory_list_data";
    public static final String INVENTORY_INFO_DATA = "inventory_info_data";

}
