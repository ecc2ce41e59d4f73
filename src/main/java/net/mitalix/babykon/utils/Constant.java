/*
 * Shared constants: preference and intent keys, font asset file names, activity request codes,
 * chat attribute names and temperature tables. Each temperature table is a two-element array
 * indexed by unit format, where 0 is Celsius and 1 is Fahrenheit, and ChartAdapter reads these
 * tables through App.temperatureFormat.
 */
package net.mitalix.babykon.utils;

public class Constant {
    public static final String USER_NAME = "net.mitalix.babykon.user_role";
    public static final String USER_PASSWORD = "net.mitalix.babykon.user_password";
    public static final String USER_PHONE = "net.mitalix.babykon.user_phone";
    public static final String USER_AVATAR_ID = "net.mitalix.babykon.user_avatar_id";
    public static final String USER_ID = "net.mitalix.babykon.user_id";
    public static final String SHOWED_FIRST_AD = "showed_first_ad";
    public static final String BABY_STATUS = "baby_status";
    public static final String BABY_ID = "baby_id";
    public static final String SHOWED_TERMS = "showed_terms";

    /**
     * These two values index every two-element temperature array below, and also the rows of
     * WANING_TEMP.
     */
    public static final int TEMP_FORMAT_CELSIUS = 0;
    public static final int TEMP_FORMAT_FAHRENHEIT = 1;
    public static final String MAIN_OTF_FILE = "GothamRounded-Book.otf";
    public static final String MAIN_MEDIUM_OTF_FILE = "GothamRounded-Medium.otf";
    public static final String LCD_TTF_FILE = "lcd.ttf";
    public static final String ICON_TTF_FILE = "iconfont.ttf";
    public static final String POSITION_ICON_TTF_FILE = "positon.ttf";
    public static final float TEMP_DEVIATION = -1.0f;
    public static final float[] TEMP_DEF = {35.2f, 95.36f};
    /**
     * The Celsius entry reuses TEMP_DEVIATION, so TEMP_FAKE[0] is -1.0.
     */
    public static final float[] TEMP_FAKE = {TEMP_DEVIATION, 30.2f};
    /**
     * ChartAdapter takes its left axis range from these two arrays: 35 to 42 in Celsius or 95 to
     * 109 in Fahrenheit, giving 8 or 15 one-degree labels.
     */
    public static final float[] TEMP_MAX = {42f, 109f};
    public static final float[] TEMP_MIN = {35f, 95f};
    public static final float[] TEMP_NOR = {36.5f, 97.7f};
    /**
     * ChartAdapter also uses POSITION_DEF as an index into TEMP_MAX and TEMP_MIN. POSITION_FAKE
     * makes getPositionValue return the POS_FAKE height.
     */
    public static final int POSITION_DEF = 0;
    public static final int POSITION_FAKE = 6;
    public static final float[] WANING_TEMP_MAX = {42.9f, 109.2f};
    public static final float[] WANING_TEMP_MIN = {37.0f, 98.6f};
    /**
     * Ascending warning thresholds, one row per unit with 17 values each. ChartAdapter reads only
     * indices 0 to 2, for line colors and limit lines.
     */
    public static final Float[][] WANING_TEMP = {{37.2f, 38.0f, 39.0f, 39.5f, 40.0f, 40.4f, 40.7f, 41.0f, 41.2f, 41.4f, 41.6f, 41.8f, 42.0f, 42.2f, 42.4f, 42.6f, 42.8f}, {99.0f, 100.4f, 102.2f, 103.1f, 104.0f, 104.7f, 105.3f, 105.8f, 106.16f, 106.5f, 106.9f, 107.2f, 107.6f, 108.0f, 108.3f, 108.7f, 109.0f}};
    /**
     * Equal to the first entry of each WANING_TEMP row.
     */
    public static final float[] WANING_TEMP_DEF = {37.2f, 99.0f};
    public static final String ACTION_REBOOT_APP = "net.mitalix.babykon.ACTION_REBOOT";
    public static final String ACTION_SHOW_WARNING = "net.mitalix.babykon.ACTION_SHOW_WARNING";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACCOUNT_CONFLICT = "conflict";



    public static final int MAX_ONLINE_BABY = 3;
    /**
     * ChartAdapter's placeholder labels use the same 5-second spacing, written there as a literal.
     */
    public static final int UPDATE_INTERVAL_IN_SECOND = 5;

    /**
     * Request
     */
    public static final int REQUEST_ENABLE_BT = 1001;
    /**
     * Request codes run from 1001 to 1013 and each is unique, so a result can be matched to the
     * request that started it.
     */
    public static final int REQUEST_SCAN_DEVICE = 1002;
    public static final int REQUEST_EDIT_BABY = 1003;
    public static final int REQUEST_ADD_BABY = 1004;
    public static final int REQUEST_SETTING = 1005;
    public static final int REQUEST_EDIT_MEDICAL = 1006;
    public static final int REQUEST_WARNING = 1007;
    public static final int REQUEST_SIGNUP = 1008;
    public static final int REQUEST_SIGNIN = 1009;
    public static final int REQUEST_MONITOR = 1010;
    public static final int REQUEST_PROFILE = 1011;
    public static final int REQUEST_SCAN_QR_CODE = 1012;
    public static final int REQUEST_VIEW_TERMS = 1013;

    /**
     * Warning Setting
     */
    public static final String WARNING_TEMPERATURE = "warning_temperature";


    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
    /**
     * Distinct chat type values from 1 to 3, one each for single, group and chat-room
     * conversations.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;
}
