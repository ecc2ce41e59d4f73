package net.mitalix.babykon;

/**
 * Holds the integer IDs of the app's string resources, one public static final int per name. The
 * ints are handles, not text: the text comes from passing one to Context.getString,
 * Resources.getString or any Android API that takes a string resource ID. Each field is a
 * compile-time constant, so the Java compiler copies the number into every class that reads it.
 * Changing a value here without recompiling those classes leaves them holding the old number, and
 * renaming a field breaks every caller that uses the old name. Each name must keep a value
 * distinct from every other, or two names will resolve to the same text.
 */
public final class R$string {
    /**
     * Every value follows the Android resource ID layout 0xPPTTEEEE: a package byte, a type byte
     * and a 16-bit entry index. For example, 2131100040 is 0x7F060188: package 0x7F, type 0x06,
     * entry 0x188 (392). Every value in this class lies between 0x7F060000 (2131099648) and
     * 0x7F0603D6 (2131100630), so they all share the package and type bytes and differ only in the
     * entry index. A value must match the resource table packaged with the app. A hand-edited
     * number points at some other entry or at none, and looking up an ID with no entry makes
     * Resources throw Resources.NotFoundException.
     */
    public static final int Add_a_button_was_clicked = 2131100040;
    public static final int Add_a_friend = 2131100041;
    public static final int Add_group_members_fail = 2131100042;
    public static final int Agree_with_failure = 2131100043;
    public static final int Agreed_to_your_group_chat_application = 2131100044;
    /**
     * Numeric order does not follow name order. This entry is index 282 (2131099930 - 2131099648),
     * and the capitalised names around it run from 2131099930 up to 2131100129 in no numeric
     * sequence. Moving a line in this file changes nothing, because lookups go by field name or by
     * value, never by position.
     */
    public static final int Application_and_notify = 2131099930;
    public static final int Apply_to_the_group_of = 2131100045;
    public static final int Are_agree_with = 2131100046;
    public static final int Are_connected_to_each_other = 2131100047;
    public static final int Are_logged_out = 2131100048;
    public static final int Are_moving_to_blacklist = 2131100049;
    public static final int Are_removed = 2131100050;
    public static final int Cant_chat_with_yourself = 2131100051;
    public static final int Change_the_group_name = 2131100052;
    public static final int Confirm_password_cannot_be_empty = 2131100053;
    public static final int Connection_failure = 2131100054;
    public static final int Current_version = 2131099931;
    public static final int Delete_failed = 2131100055;
    public static final int Delete_the_contact = 2131100056;
    public static final int Did_not_download = 2131100057;
    public static final int Dissolve_group_chat_tofail = 2131100058;
    public static final int Download_the_pictures = 2131100059;
    public static final int Download_the_pictures_new = 2131100060;
    public static final int Empty_the_chat_record = 2131099932;
    public static final int Exit_the_group_chat = 2131099933;
    public static final int Exit_the_group_chat_failure = 2131100061;
    public static final int Failed_to_create_groups = 2131100062;
    public static final int Failed_to_download_file = 2131100063;
    public static final int Failed_to_get_group_chat_information = 2131100064;
    public static final int Failed_to_join_the_group_chat = 2131100065;
    public static final int File_does_not_exist = 2131100066;
    public static final int Group_chat = 2131099934;
    public static final int Group_chat_information = 2131099935;
    public static final int Group_chat_profile = 2131099936;
    public static final int Group_name_cannot_be_empty = 2131100067;
    public static final int Group_of_Lord = 2131099937;
    public static final int Hands_free = 2131099938;
    public static final int Has_agreed_to = 2131100068;
    public static final int Has_agreed_to_your_friend_request = 2131100069;
    public static final int Has_been_cancelled = 2131100070;
    public static final int Has_refused_to = 2131100071;
    public static final int Have_downloaded = 2131100072;
    public static final int In_the_call = 2131100073;
    public static final int Into_the_blacklist = 2131100074;
    public static final int Introduction = 2131099939;
    public static final int Invite_you_to_join_a_group_chat = 2131100075;
    public static final int Is_download_voice_click_later = 2131100076;
    public static final int Is_landing = 2131100077;
    public static final int Is_moved_into_blacklist = 2131100078;
    public static final int Is_not_yet_connected_to_the_server = 2131100079;
    public static final int Is_sending_a_request = 2131100080;
    public static final int Is_the_registered = 2131100081;
    public static final int Is_to_create_a_group_chat = 2131100082;
    public static final int Is_unblock = 2131100083;
    public static final int Join_the_group_chat = 2131100084;
    public static final int Log_Upload_failed = 2131100085;
    public static final int Log_uploaded_successfully = 2131100086;
    public static final int Login_failed = 2131100087;
    public static final int Logoff_notification = 2131100088;
    public static final int Making_sure_your_location = 2131100089;
    public static final int Modify_the_group_name_successful = 2131100090;
    public static final int Move_into_blacklist_failure = 2131100091;
    public static final int Move_into_blacklist_success = 2131100092;
    public static final int Move_into_the_blacklist_new = 2131100093;
    public static final int Network_error = 2131100094;
    public static final int Not_Set = 2131099940;
    public static final int Open_group_chat = 2131099941;
    public static final int Open_group_members_invited = 2131099942;
    public static final int Open_the_equipment_failure = 2131100095;
    public static final int Password_cannot_be_empty = 2131100096;
    public static final int Please_enter_a_username = 2131099943;
    public static final int Recording_without_permission = 2131100097;
    public static final int Refused = 2131100098;
    public static final int Registered_successfully = 2131100099;
    public static final int Registration_failed = 2131100100;
    public static final int Remove_the_notification = 2131100101;
    public static final int Removed_from_the_failure = 2131100102;
    public static final int Request_add_buddy_failure = 2131100103;
    public static final int Request_to_add_you_as_a_friend = 2131100104;
    public static final int Request_to_join = 2131100105;
    public static final int Select_the_contact = 2131099944;
    public static final int Send_the_following_pictures = 2131100106;
    public static final int Send_voice_need_sdcard_support = 2131100107;
    public static final int Shielding_of_the_message = 2131099945;
    public static final int Sync_Groups_From_Server = 2131100108;
    public static final int The_delete_button_is_clicked = 2131100109;
    /**
     * The 10 is only part of the identifier. This field holds a resource ID, so editing its name
     * or value here does not change any size shown to the user or checked anywhere.
     */
    public static final int The_file_is_not_greater_than_10_m = 2131100110;
    public static final int The_new_group_chat = 2131099946;
    public static final int The_other_is_hang_up = 2131100111;
    public static final int The_other_is_not_online = 2131100112;
    public static final int The_other_is_on_the_phone = 2131100113;
    public static final int The_other_is_on_the_phone_please = 2131100114;
    public static final int The_other_party_did_not_answer = 2131100115;
    public static final int The_other_party_did_not_answer_new = 2131100116;
    public static final int The_other_party_has_refused_to = 2131100117;
    public static final int The_other_party_is_not_online = 2131100118;
    public static final int The_other_party_refused_to_accept = 2131100119;
    public static final int The_recording_time_is_too_short = 2131100120;
    public static final int The_video_to_start = 2131100121;
    public static final int This_user_is_already_your_friend = 2131100122;
    public static final int To_join_the_chat = 2131099947;
    public static final int Two_input_password = 2131100123;
    public static final int Upload_the_log = 2131099948;
    public static final int User_already_exists = 2131100124;
    public static final int User_name_cannot_be_empty = 2131100125;
    public static final int Version_number_is_wrong = 2131100126;
    public static final int Video_footage = 2131100127;
    public static final int Whether_the_public = 2131099949;
    public static final int Whether_to_empty_all_chats = 2131100128;
    public static final int Whether_to_send = 2131100129;
    /**
     * The names starting with abc_ take the lowest indexes, from entry 0 (2131099648) to entry 18
     * (2131099666) with no gaps. status_bar_notification_info_overflow, further down, takes entry
     * 19 (2131099667) directly after them.
     */
    public static final int abc_action_bar_home_description = 2131099648;
    public static final int abc_action_bar_home_description_format = 2131099649;
    public static final int abc_action_bar_home_subtitle_description_format = 2131099650;
    public static final int abc_action_bar_up_description = 2131099651;
    public static final int abc_action_menu_overflow_description = 2131099652;
    public static final int abc_action_mode_done = 2131099653;
    public static final int abc_activity_chooser_view_see_all = 2131099654;
    public static final int abc_activitychooserview_choose_application = 2131099655;
    public static final int abc_capital_off = 2131099656;
    public static final int abc_capital_on = 2131099657;
    public static final int abc_search_hint = 2131099658;
    public static final int abc_searchview_description_clear = 2131099659;
    public static final int abc_searchview_description_query = 2131099660;
    public static final int abc_searchview_description_search = 2131099661;
    public static final int abc_searchview_description_submit = 2131099662;
    public static final int abc_searchview_description_voice = 2131099663;
    public static final int abc_shareactionprovider_share_with = 2131099664;
    public static final int abc_shareactionprovider_share_with_application = 2131099665;
    public static final int abc_toolbar_collapse_description = 2131099666;
    public static final int about_us = 2131099668;
    public static final int account_image_hint = 2131099669;
    public static final int account_list_title = 2131099670;
    public static final int account_name_hint = 2131099671;
    public static final int action_add = 2131099672;
    public static final int action_add_health_record = 2131099673;
    public static final int action_click_login = 2131099674;
    public static final int action_connect = 2131099675;
    public static final int action_control = 2131099676;
    public static final int action_disconnect = 2131099677;
    public static final int action_edit = 2131099678;
    public static final int action_help = 2131099679;
    public static final int action_login = 2131099680;
    public static final int action_messages = 2131099681;
    public static final int action_refresh = 2131099682;
    public static final int action_scan_qrcode = 2131099683;
    public static final int action_settings = 2131099684;
    public static final int action_share = 2131099685;
    public static final int action_sign_in = 2131099686;
    public static final int action_sign_up = 2131099687;
    public static final int action_volume_muted = 2131099688;
    public static final int add_friend = 2131099950;
    public static final int add_public_chat_room = 2131100130;
    public static final int add_public_group_chat = 2131100131;
    public static final int add_success = 2131099689;
    public static final int address_book = 2131099951;
    public static final int agree = 2131099952;
    public static final int alarm_temperature = 2131099690;
    public static final int alert_msg_add_an_baby_first = 2131099691;
    public static final int alert_msg_ble_not_supported = 2131099692;
    public static final int alert_msg_bluetooth_enable = 2131099693;
    public static final int alert_msg_bluetooth_not_support = 2131099694;
    public static final int alert_msg_disconnect_tips = 2131099695;
    public static final int alert_msg_duplicate_baby = 2131099696;
    public static final int alert_msg_edit_demo = 2131099697;
    public static final int alert_msg_edit_other_baby = 2131099698;
    public static final int alert_msg_gender_tips = 2131099699;
    public static final int alert_msg_mute_time_tips = 2131099700;
    public static final int alert_msg_name_required = 2131099701;
    public static final int alert_msg_name_tips = 2131099702;
    public static final int alert_msg_position_service_close = 2131099703;
    public static final int alert_msg_remove_baby_tips = 2131099704;
    public static final int alert_msg_remove_remaining_demo = 2131099705;
    public static final int alert_msg_right_or_left_tips = 2131099706;
    public static final int alert_msg_share_demo = 2131099707;
    public static final int alert_msg_warning_line_tips = 2131099708;
    public static final int alert_msg_wear_position_tips = 2131099709;
    public static final int answer = 2131099953;
    public static final int app_name = 2131099710;
    /**
     * This entry is index 580 (2131100228 - 2131099648) and opens the highest run of values in the
     * class. battery_, bluetooth_audio_, bottom_sheet_behavior, character_counter_pattern, the fa_
     * names, format0, format1 and the library_smoothprogressbar_ names all fall in that run, which
     * ends at 2131100630.
     */
    public static final int appbar_scrolling_view_behavior = 2131100228;
    public static final int are_empty_group_of_news = 2131100132;
    public static final int attach_file = 2131099954;
    public static final int attach_location = 2131099955;
    public static final int attach_picture = 2131099956;
    public static final int attach_smile = 2131099957;
    public static final int attach_take_pic = 2131099958;
    public static final int attach_video = 2131100133;
    public static final int attach_video_call = 2131100134;
    public static final int attach_voice_call = 2131099959;
    public static final int average_temperature = 2131099711;
    public static final int back = 2131099960;
    /**
     * battery_0 to battery_4 take five consecutive values, 2131100229 to 2131100233 (entries 581
     * to 585). Adding a level n to battery_0 gives battery_n only for n from 0 to 4, and only
     * while the five stay adjacent. An out-of-range n lands on bluetooth_audio_0 (2131100234) or
     * on an unrelated entry below.
     */
    public static final int battery_0 = 2131100229;
    public static final int battery_1 = 2131100230;
    public static final int battery_2 = 2131100231;
    public static final int battery_3 = 2131100232;
    public static final int battery_4 = 2131100233;
    public static final int be_removing = 2131100135;
    public static final int being_added = 2131100136;
    public static final int black_item = 2131099961;
    public static final int blacklist = 2131099962;
    /**
     * bluetooth_audio_0 to bluetooth_audio_4 take five consecutive values, 2131100234 to
     * 2131100238 (entries 586 to 590). This run starts directly after battery_4. Offset arithmetic
     * from bluetooth_audio_0 holds only for 0 to 4, and from 5 it reaches bottom_sheet_behavior
     * (2131100239).
     */
    public static final int bluetooth_audio_0 = 2131100234;
    public static final int bluetooth_audio_1 = 2131100235;
    public static final int bluetooth_audio_2 = 2131100236;
    public static final int bluetooth_audio_3 = 2131100237;
    public static final int bluetooth_audio_4 = 2131100238;
    public static final int book_black = 2131099963;
    public static final int bottom_sheet_behavior = 2131100239;
    public static final int btn_accept = 2131099712;
    public static final int btn_done = 2131099713;
    public static final int button_add = 2131099964;
    public static final int button_cancel = 2131099965;
    public static final int button_logout = 2131099966;
    public static final int button_pushtotalk = 2131099967;
    public static final int button_save = 2131099968;
    public static final int button_search = 2131099969;
    public static final int button_send = 2131099970;
    public static final int button_uploadlog = 2131099971;
    public static final int call_duration = 2131100137;
    public static final int can_not_connect_chat_server_connection = 2131100138;
    /**
     * cancel, button_cancel, dialog_cancel (2131099741) and dl_cancel (2131100150) are four
     * separate entries. Changing the text behind one leaves the other three untouched.
     */
    public static final int cancel = 2131099972;
    public static final int cancel_camera = 2131099714;
    public static final int cancel_screenshot = 2131099715;
    public static final int cancel_selected_picture = 2131099716;
    public static final int cant_find_pictures = 2131100139;
    public static final int change_the_group_name_failed_please = 2131100140;
    public static final int character_counter_pattern = 2131100240;
    public static final int chart_position_title = 2131099717;
    public static final int chart_temperature_title = 2131099718;
    public static final int chat_room = 2131100141;
    public static final int chatroom_allow_owner_leave = 2131100142;
    public static final int chatset = 2131099973;
    public static final int chatting_is_dissolution = 2131100143;
    public static final int check_network = 2131099719;
    public static final int clear_all_records = 2131099974;
    public static final int clear_records = 2131099975;
    public static final int confirm_exit = 2131099720;
    public static final int confirm_forward_to = 2131099976;
    public static final int confirm_new_password = 2131099721;
    public static final int confirm_phone_number = 2131099722;
    public static final int confirm_phone_number_content = 2131099723;
    public static final int confirm_resend = 2131099977;
    public static final int confirm_the_members = 2131100144;
    public static final int confirmpassword = 2131099978;
    public static final int connect_conflict = 2131099979;
    public static final int connect_failuer_toast = 2131099980;
    public static final int connected = 2131099724;
    public static final int copy = 2131099981;
    public static final int copy_message = 2131099982;
    public static final int countdown_tips = 2131099725;
    public static final int country_or_region_title = 2131099726;
    public static final int cur_temperature = 2131099727;
    public static final int cur_temperature_unit = 2131099728;
    public static final int define_smoothprogressbar = 2131100241;
    public static final int delete = 2131099983;
    public static final int delete_conversation = 2131100145;
    public static final int delete_conversation_messages = 2131100146;
    public static final int delete_message = 2131099984;
    public static final int delete_video = 2131099985;
    public static final int delete_voice = 2131099986;
    public static final int deleting = 2131100147;
    public static final int demo_baby_name = 2131099729;
    public static final int detail_average_temperature = 2131099730;
    public static final int detail_fever = 2131099731;
    public static final int detail_highest_tmperature = 2131099732;
    public static final int detail_is_fever = 2131099733;
    public static final int detail_not_fever = 2131099734;
    public static final int detail_took_time = 2131099735;
    /**
     * The four unit strings take consecutive values, 2131099736 to 2131099739, in the order d, h,
     * m, s. That order follows the names, not the size of the unit. Any code that indexes them by
     * offset from detail_took_time_unit_d must use 0 for d and 3 for s.
     */
    public static final int detail_took_time_unit_d = 2131099736;
    public static final int detail_took_time_unit_h = 2131099737;
    public static final int detail_took_time_unit_m = 2131099738;
    public static final int detail_took_time_unit_s = 2131099739;
    public static final int devices_exist = 2131099740;
    public static final int diagnose = 2131099987;
    public static final int dialog_cancel = 2131099741;
    public static final int dialog_enable = 2131099742;
    public static final int dialog_msg_add_share = 2131099743;
    public static final int dialog_msg_cannot_connect = 2131099744;
    public static final int dialog_msg_cannot_disconnect = 2131099745;
    public static final int dialog_msg_closedmonitor = 2131099746;
    public static final int dialog_msg_connecting = 2131099747;
    public static final int dialog_msg_disconnecting = 2131099748;
    public static final int dialog_msg_getdate = 2131099749;
    public static final int dialog_msg_getmonitordata = 2131099750;
    public static final int dialog_msg_saveEdit = 2131099751;
    public static final int dialog_msg_savedate = 2131099752;
    public static final int dialog_msg_service_discovery = 2131099753;
    public static final int dialog_ok = 2131099754;
    public static final int dialog_title_alert = 2131099755;
    public static final int dialog_title_info = 2131099756;
    public static final int did_not_answer = 2131100148;
    public static final int direct_call = 2131100149;
    public static final int disconnected = 2131099757;
    public static final int dismiss_group = 2131099988;
    public static final int dissolution_group_hint = 2131099989;
    public static final int dl_cancel = 2131100150;
    public static final int dl_msg_local_upload = 2131100151;
    public static final int dl_msg_take_photo = 2131100152;
    public static final int dl_ok = 2131100153;
    public static final int dl_title_upload_photo = 2131100154;
    public static final int dl_update_nick = 2131100155;
    public static final int dl_update_photo = 2131100156;
    public static final int dl_waiting = 2131100157;
    public static final int downwaiting = 2131099990;
    /**
     * This name breaks the alphabetical run around it (it sits between downwaiting and
     * dynamic_expression). Its value, 2131099991, is just as unrelated to its neighbours'. Neither
     * fact affects lookup.
     */
    public static final int ease_user_remove = 2131099991;
    public static final int dynamic_expression = 2131100158;
    public static final int enter = 2131099758;
    public static final int enter_original_password = 2131099759;
    public static final int error_account_duplicate = 2131099760;
    public static final int error_code_expired = 2131099761;
    public static final int error_connect_exception = 2131099762;
    public static final int error_field_required = 2131099763;
    public static final int error_incorrect_phone_or_password = 2131099764;
    public static final int error_invalid_password = 2131099765;
    public static final int error_invalid_phone = 2131099766;
    public static final int error_login_failed = 2131099767;
    public static final int error_no_connect = 2131099768;
    public static final int error_send_code_failure = 2131099769;
    public static final int error_send_invalid_content = 2131100159;
    public static final int error_send_not_in_the_group = 2131100160;
    public static final int error_server_irregular = 2131099770;
    public static final int error_share = 2131099771;
    public static final int error_twodimensionalcode_share = 2131099772;
    public static final int exit_group = 2131099992;
    public static final int exit_group_hint = 2131099993;
    public static final int exit_login = 2131099773;
    public static final int exit_service = 2131099774;
    public static final int exit_service_tips = 2131099775;
    public static final int expression = 2131100161;
    /**
     * The fa_ names take 369 consecutive values, from 2131100242 (entry 594, 0x252) to 2131100610
     * (entry 962, 0x3C2). 2131100610 - 2131100242 = 368, and adding 1 gives the 369 fields from
     * fa_adjust to fa_youtube_square. The run follows the alphabetical order of the names, so
     * inserting a name in the middle would shift every value after it.
     */
    public static final int fa_adjust = 2131100242;
    public static final int fa_adn = 2131100243;
    public static final int fa_align_center = 2131100244;
    public static final int fa_align_justify = 2131100245;
    public static final int fa_align_left = 2131100246;
    public static final int fa_align_right = 2131100247;
    public static final int fa_ambulance = 2131100248;
    public static final int fa_anchor = 2131100249;
    public static final int fa_android = 2131100250;
    public static final int fa_angle_double_down = 2131100251;
    public static final int fa_angle_double_left = 2131100252;
    public static final int fa_angle_double_right = 2131100253;
    public static final int fa_angle_double_up = 2131100254;
    public static final int fa_angle_down = 2131100255;
    public static final int fa_angle_left = 2131100256;
    public static final int fa_angle_right = 2131100257;
    public static final int fa_angle_up = 2131100258;
    public static final int fa_apple = 2131100259;
    public static final int fa_archive = 2131100260;
    public static final int fa_arrow_circle_down = 2131100261;
    public static final int fa_arrow_circle_left = 2131100262;
    public static final int fa_arrow_circle_o_down = 2131100263;
    public static final int fa_arrow_circle_o_left = 2131100264;
    public static final int fa_arrow_circle_o_right = 2131100265;
    public static final int fa_arrow_circle_o_up = 2131100266;
    public static final int fa_arrow_circle_right = 2131100267;
    public static final int fa_arrow_circle_up = 2131100268;
    public static final int fa_arrow_down = 2131100269;
    public static final int fa_arrow_left = 2131100270;
    public static final int fa_arrow_right = 2131100271;
    public static final int fa_arrow_up = 2131100272;
    public static final int fa_arrows = 2131100273;
    public static final int fa_arrows_alt = 2131100274;
    public static final int fa_arrows_h = 2131100275;
    public static final int fa_arrows_v = 2131100276;
    public static final int fa_asterisk = 2131100277;
    public static final int fa_backward = 2131100278;
    public static final int fa_ban = 2131100279;
    public static final int fa_bar_chart_o = 2131100280;
    public static final int fa_barcode = 2131100281;
    public static final int fa_bars = 2131100282;
    public static final int fa_beer = 2131100283;
    public static final int fa_bell = 2131100284;
    public static final int fa_bell_o = 2131100285;
    public static final int fa_bitbucket = 2131100286;
    public static final int fa_bitbucket_square = 2131100287;
    public static final int fa_bold = 2131100288;
    public static final int fa_bolt = 2131100289;
    public static final int fa_book = 2131100290;
    public static final int fa_bookmark = 2131100291;
    public static final int fa_bookmark_o = 2131100292;
    public static final int fa_briefcase = 2131100293;
    public static final int fa_btc = 2131100294;
    public static final int fa_bug = 2131100295;
    public static final int fa_building_o = 2131100296;
    public static final int fa_bullhorn = 2131100297;
    public static final int fa_bullseye = 2131100298;
    public static final int fa_calendar = 2131100299;
    public static final int fa_calendar_o = 2131100300;
    public static final int fa_camera = 2131100301;
    public static final int fa_camera_retro = 2131100302;
    public static final int fa_caret_down = 2131100303;
    public static final int fa_caret_left = 2131100304;
    public static final int fa_caret_right = 2131100305;
    public static final int fa_caret_square_o_down = 2131100306;
    public static final int fa_caret_square_o_left = 2131100307;
    public static final int fa_caret_square_o_right = 2131100308;
    public static final int fa_caret_square_o_up = 2131100309;
    public static final int fa_caret_up = 2131100310;
    public static final int fa_certificate = 2131100311;
    public static final int fa_chain_broken = 2131100312;
    public static final int fa_check = 2131100313;
    public static final int fa_check_circle = 2131100314;
    public static final int fa_check_circle_o = 2131100315;
    public static final int fa_check_square = 2131100316;
    public static final int fa_check_square_o = 2131100317;
    public static final int fa_chevron_circle_down = 2131100318;
    public static final int fa_chevron_circle_left = 2131100319;
    public static final int fa_chevron_circle_right = 2131100320;
    public static final int fa_chevron_circle_up = 2131100321;
    public static final int fa_chevron_down = 2131100322;
    public static final int fa_chevron_left = 2131100323;
    public static final int fa_chevron_right = 2131100324;
    public static final int fa_chevron_up = 2131100325;
    public static final int fa_circle = 2131100326;
    public static final int fa_circle_o = 2131100327;
    public static final int fa_clipboard = 2131100328;
    public static final int fa_clock_o = 2131100329;
    public static final int fa_cloud = 2131100330;
    public static final int fa_cloud_download = 2131100331;
    public static final int fa_cloud_upload = 2131100332;
    public static final int fa_code = 2131100333;
    public static final int fa_code_fork = 2131100334;
    public static final int fa_coffee = 2131100335;
    public static final int fa_cog = 2131100336;
    public static final int fa_cogs = 2131100337;
    public static final int fa_columns = 2131100338;
    public static final int fa_comment = 2131100339;
    public static final int fa_comment_o = 2131100340;
    public static final int fa_comments = 2131100341;
    public static final int fa_comments_o = 2131100342;
    public static final int fa_compass = 2131100343;
    public static final int fa_compress = 2131100344;
    public static final int fa_credit_card = 2131100345;
    public static final int fa_crop = 2131100346;
    public static final int fa_crosshairs = 2131100347;
    public static final int fa_css3 = 2131100348;
    public static final int fa_cutlery = 2131100349;
    public static final int fa_desktop = 2131100350;
    public static final int fa_dot_circle_o = 2131100351;
    public static final int fa_download = 2131100352;
    public static final int fa_dribbble = 2131100353;
    public static final int fa_dropbox = 2131100354;
    public static final int fa_eject = 2131100355;
    public static final int fa_ellipsis_h = 2131100356;
    public static final int fa_ellipsis_v = 2131100357;
    public static final int fa_envelope = 2131100358;
    public static final int fa_envelope_o = 2131100359;
    public static final int fa_eraser = 2131100360;
    public static final int fa_eur = 2131100361;
    public static final int fa_exchange = 2131100362;
    public static final int fa_exclamation = 2131100363;
    public static final int fa_exclamation_circle = 2131100364;
    public static final int fa_exclamation_triangle = 2131100365;
    public static final int fa_expand = 2131100366;
    public static final int fa_external_link = 2131100367;
    public static final int fa_external_link_square = 2131100368;
    public static final int fa_eye = 2131100369;
    public static final int fa_eye_slash = 2131100370;
    public static final int fa_facebook = 2131100371;
    public static final int fa_facebook_square = 2131100372;
    public static final int fa_fast_backward = 2131100373;
    public static final int fa_fast_forward = 2131100374;
    public static final int fa_female = 2131100375;
    public static final int fa_fighter_jet = 2131100376;
    public static final int fa_file = 2131100377;
    public static final int fa_file_o = 2131100378;
    public static final int fa_file_text = 2131100379;
    public static final int fa_file_text_o = 2131100380;
    public static final int fa_files_o = 2131100381;
    public static final int fa_film = 2131100382;
    public static final int fa_filter = 2131100383;
    public static final int fa_fire = 2131100384;
    public static final int fa_fire_extinguisher = 2131100385;
    public static final int fa_flag = 2131100386;
    public static final int fa_flag_checkered = 2131100387;
    public static final int fa_flag_o = 2131100388;
    public static final int fa_flask = 2131100389;
    public static final int fa_flickr = 2131100390;
    public static final int fa_floppy_o = 2131100391;
    public static final int fa_folder = 2131100392;
    public static final int fa_folder_o = 2131100393;
    public static final int fa_folder_open = 2131100394;
    public static final int fa_folder_open_o = 2131100395;
    public static final int fa_font = 2131100396;
    public static final int fa_forward = 2131100397;
    public static final int fa_foursquare = 2131100398;
    public static final int fa_frown_o = 2131100399;
    public static final int fa_gamepad = 2131100400;
    public static final int fa_gavel = 2131100401;
    public static final int fa_gbp = 2131100402;
    public static final int fa_gift = 2131100403;
    public static final int fa_github = 2131100404;
    public static final int fa_github_alt = 2131100405;
    public static final int fa_github_square = 2131100406;
    public static final int fa_gittip = 2131100407;
    public static final int fa_glass = 2131100408;
    public static final int fa_globe = 2131100409;
    public static final int fa_google_plus = 2131100410;
    public static final int fa_google_plus_square = 2131100411;
    public static final int fa_h_square = 2131100412;
    public static final int fa_hand_o_down = 2131100413;
    public static final int fa_hand_o_left = 2131100414;
    public static final int fa_hand_o_right = 2131100415;
    public static final int fa_hand_o_up = 2131100416;
    public static final int fa_hdd_o = 2131100417;
    public static final int fa_headphones = 2131100418;
    public static final int fa_heart = 2131100419;
    public static final int fa_heart_o = 2131100420;
    public static final int fa_home = 2131100421;
    public static final int fa_hospital_o = 2131100422;
    public static final int fa_html5 = 2131100423;
    public static final int fa_inbox = 2131100424;
    public static final int fa_indent = 2131100425;
    public static final int fa_info = 2131100426;
    public static final int fa_info_circle = 2131100427;
    public static final int fa_inr = 2131100428;
    public static final int fa_instagram = 2131100429;
    public static final int fa_italic = 2131100430;
    public static final int fa_jpy = 2131100431;
    public static final int fa_key = 2131100432;
    public static final int fa_keyboard_o = 2131100433;
    public static final int fa_krw = 2131100434;
    public static final int fa_laptop = 2131100435;
    public static final int fa_leaf = 2131100436;
    public static final int fa_lemon_o = 2131100437;
    public static final int fa_level_down = 2131100438;
    public static final int fa_level_up = 2131100439;
    public static final int fa_lightbulb_o = 2131100440;
    public static final int fa_link = 2131100441;
    public static final int fa_linkedin = 2131100442;
    public static final int fa_linkedin_square = 2131100443;
    public static final int fa_linux = 2131100444;
    public static final int fa_list = 2131100445;
    public static final int fa_list_alt = 2131100446;
    public static final int fa_list_ol = 2131100447;
    public static final int fa_list_ul = 2131100448;
    public static final int fa_location_arrow = 2131100449;
    public static final int fa_lock = 2131100450;
    public static final int fa_long_arrow_down = 2131100451;
    public static final int fa_long_arrow_left = 2131100452;
    public static final int fa_long_arrow_right = 2131100453;
    public static final int fa_long_arrow_up = 2131100454;
    public static final int fa_magic = 2131100455;
    public static final int fa_magnet = 2131100456;
    public static final int fa_mail_reply_all = 2131100457;
    public static final int fa_male = 2131100458;
    public static final int fa_map_marker = 2131100459;
    public static final int fa_maxcdn = 2131100460;
    public static final int fa_medkit = 2131100461;
    public static final int fa_meh_o = 2131100462;
    public static final int fa_microphone = 2131100463;
    public static final int fa_microphone_slash = 2131100464;
    public static final int fa_minus = 2131100465;
    public static final int fa_minus_circle = 2131100466;
    public static final int fa_minus_square = 2131100467;
    public static final int fa_minus_square_o = 2131100468;
    public static final int fa_mobile = 2131100469;
    public static final int fa_money = 2131100470;
    public static final int fa_moon_o = 2131100471;
    public static final int fa_music = 2131100472;
    public static final int fa_outdent = 2131100473;
    public static final int fa_pagelines = 2131100474;
    public static final int fa_paperclip = 2131100475;
    public static final int fa_pause = 2131100476;
    public static final int fa_pencil = 2131100477;
    public static final int fa_pencil_square = 2131100478;
    public static final int fa_pencil_square_o = 2131100479;
    public static final int fa_phone = 2131100480;
    public static final int fa_phone_square = 2131100481;
    public static final int fa_picture_o = 2131100482;
    public static final int fa_pinterest = 2131100483;
    public static final int fa_pinterest_square = 2131100484;
    public static final int fa_plane = 2131100485;
    public static final int fa_play = 2131100486;
    public static final int fa_play_circle = 2131100487;
    public static final int fa_play_circle_o = 2131100488;
    public static final int fa_plus = 2131100489;
    public static final int fa_plus_circle = 2131100490;
    public static final int fa_plus_square = 2131100491;
    public static final int fa_plus_square_o = 2131100492;
    public static final int fa_power_off = 2131100493;
    public static final int fa_print = 2131100494;
    public static final int fa_puzzle_piece = 2131100495;
    public static final int fa_qrcode = 2131100496;
    public static final int fa_question = 2131100497;
    public static final int fa_question_circle = 2131100498;
    public static final int fa_quote_left = 2131100499;
    public static final int fa_quote_right = 2131100500;
    public static final int fa_random = 2131100501;
    public static final int fa_refresh = 2131100502;
    public static final int fa_renren = 2131100503;
    public static final int fa_repeat = 2131100504;
    public static final int fa_reply = 2131100505;
    public static final int fa_reply_all = 2131100506;
    public static final int fa_retweet = 2131100507;
    public static final int fa_road = 2131100508;
    public static final int fa_rocket = 2131100509;
    public static final int fa_rss = 2131100510;
    public static final int fa_rss_square = 2131100511;
    public static final int fa_rub = 2131100512;
    public static final int fa_scissors = 2131100513;
    public static final int fa_search = 2131100514;
    public static final int fa_search_minus = 2131100515;
    public static final int fa_search_plus = 2131100516;
    public static final int fa_share = 2131100517;
    public static final int fa_share_square = 2131100518;
    public static final int fa_share_square_o = 2131100519;
    public static final int fa_shield = 2131100520;
    public static final int fa_shopping_cart = 2131100521;
    public static final int fa_sign_in = 2131100522;
    public static final int fa_sign_out = 2131100523;
    public static final int fa_signal = 2131100524;
    public static final int fa_sitemap = 2131100525;
    public static final int fa_skype = 2131100526;
    public static final int fa_smile_o = 2131100527;
    public static final int fa_sort = 2131100528;
    public static final int fa_sort_alpha_asc = 2131100529;
    public static final int fa_sort_alpha_desc = 2131100530;
    public static final int fa_sort_amount_asc = 2131100531;
    public static final int fa_sort_amount_desc = 2131100532;
    public static final int fa_sort_asc = 2131100533;
    public static final int fa_sort_desc = 2131100534;
    public static final int fa_sort_numeric_asc = 2131100535;
    public static final int fa_sort_numeric_desc = 2131100536;
    public static final int fa_spinner = 2131100537;
    public static final int fa_square = 2131100538;
    public static final int fa_square_o = 2131100539;
    public static final int fa_stack_exchange = 2131100540;
    public static final int fa_stack_overflow = 2131100541;
    public static final int fa_star = 2131100542;
    public static final int fa_star_half = 2131100543;
    public static final int fa_star_half_o = 2131100544;
    public static final int fa_star_o = 2131100545;
    public static final int fa_step_backward = 2131100546;
    public static final int fa_step_forward = 2131100547;
    public static final int fa_stethoscope = 2131100548;
    public static final int fa_stop = 2131100549;
    public static final int fa_strikethrough = 2131100550;
    public static final int fa_subscript = 2131100551;
    public static final int fa_suitcase = 2131100552;
    public static final int fa_sun_o = 2131100553;
    public static final int fa_superscript = 2131100554;
    public static final int fa_table = 2131100555;
    public static final int fa_tablet = 2131100556;
    public static final int fa_tachometer = 2131100557;
    public static final int fa_tag = 2131100558;
    public static final int fa_tags = 2131100559;
    public static final int fa_tasks = 2131100560;
    public static final int fa_terminal = 2131100561;
    public static final int fa_text_height = 2131100562;
    public static final int fa_text_width = 2131100563;
    public static final int fa_th = 2131100564;
    public static final int fa_th_large = 2131100565;
    public static final int fa_th_list = 2131100566;
    public static final int fa_thumb_tack = 2131100567;
    public static final int fa_thumbs_down = 2131100568;
    public static final int fa_thumbs_o_down = 2131100569;
    public static final int fa_thumbs_o_up = 2131100570;
    public static final int fa_thumbs_up = 2131100571;
    public static final int fa_ticket = 2131100572;
    public static final int fa_times = 2131100573;
    public static final int fa_times_circle = 2131100574;
    public static final int fa_times_circle_o = 2131100575;
    public static final int fa_tint = 2131100576;
    public static final int fa_trash_o = 2131100577;
    public static final int fa_trello = 2131100578;
    public static final int fa_trophy = 2131100579;
    public static final int fa_truck = 2131100580;
    public static final int fa_try = 2131100581;
    public static final int fa_tumblr = 2131100582;
    public static final int fa_tumblr_square = 2131100583;
    public static final int fa_twitter = 2131100584;
    public static final int fa_twitter_square = 2131100585;
    public static final int fa_umbrella = 2131100586;
    public static final int fa_underline = 2131100587;
    public static final int fa_undo = 2131100588;
    public static final int fa_unlock = 2131100589;
    public static final int fa_unlock_alt = 2131100590;
    public static final int fa_upload = 2131100591;
    public static final int fa_usd = 2131100592;
    public static final int fa_user = 2131100593;
    public static final int fa_user_md = 2131100594;
    public static final int fa_users = 2131100595;
    public static final int fa_video_camera = 2131100596;
    public static final int fa_vimeo_square = 2131100597;
    public static final int fa_vk = 2131100598;
    public static final int fa_volume_down = 2131100599;
    public static final int fa_volume_off = 2131100600;
    public static final int fa_volume_up = 2131100601;
    public static final int fa_weibo = 2131100602;
    public static final int fa_wheelchair = 2131100603;
    public static final int fa_windows = 2131100604;
    public static final int fa_wrench = 2131100605;
    public static final int fa_xing = 2131100606;
    public static final int fa_xing_square = 2131100607;
    public static final int fa_youtube = 2131100608;
    public static final int fa_youtube_play = 2131100609;
    public static final int fa_youtube_square = 2131100610;
    public static final int failed_to_load_data = 2131100162;
    public static final int failed_to_move_into = 2131100163;
    /**
     * Numeric order here is high (2131099776), low (2131099777), mid (2131099778). It follows the
     * names, not the grade, so comparing these IDs does not rank fever levels.
     */
    public static final int fever_grade_high = 2131099776;
    public static final int fever_grade_low = 2131099777;
    public static final int fever_grade_mid = 2131099778;
    public static final int file = 2131099994;
    /**
     * format0 and format1 are adjacent (2131100611 and 2131100612), and only the trailing digit
     * tells them apart. Picking one by adding 0 or 1 to format0 holds only while they stay
     * adjacent.
     */
    public static final int format0 = 2131100611;
    public static final int format1 = 2131100612;
    public static final int format_item = 2131099779;
    public static final int forward = 2131099995;
    /**
     * gender_boy and gender_girl are adjacent (2131099780 and 2131099781). This pair is separate
     * from the gender picker's title, pref_title_account_gender.
     */
    public static final int gender_boy = 2131099780;
    public static final int gender_girl = 2131099781;
    public static final int get_failed_please_check = 2131100164;
    public static final int getting_data = 2131099782;
    public static final int gorup_not_found = 2131100165;
    public static final int group_chat = 2131099996;
    public static final int group_id = 2131100166;
    public static final int group_is_blocked = 2131100167;
    public static final int group_name = 2131099997;
    public static final int group_not_existed = 2131100168;
    public static final int group_of_shielding = 2131100169;
    public static final int group_search_failed = 2131100170;
    public static final int hang_up = 2131099998;
    public static final int hanging_up = 2131100171;
    public static final int have_connected_with = 2131100172;
    public static final int have_you_removed = 2131100173;
    public static final int hello_world = 2131100613;
    public static final int icon_cancel_alarm = 2131100614;
    public static final int icon_drawer_alt = 2131100615;
    public static final int icon_left_hand = 2131100616;
    public static final int icon_right_hand = 2131100617;
    public static final int illegal_user_name = 2131100174;
    public static final int input_new_nick_hint = 2131100175;
    public static final int is_down_please_wait = 2131099999;
    public static final int is_modify_the_group_name = 2131100176;
    public static final int is_quit_the_group_chat = 2131100177;
    public static final int is_sharing = 2131099783;
    public static final int join_public_group = 2131100618;
    /**
     * lcd_unit_celsius and lcd_unit_fahrenhite (2131099784 and 2131099785) form a separate pair
     * from unit_celsius and unit_fahrenhite (2131099919 and 2131099920). Editing the text behind
     * one pair does not change the other.
     */
    public static final int lcd_unit_celsius = 2131099784;
    public static final int lcd_unit_fahrenhite = 2131099785;
    /**
     * The nine library_smoothprogressbar_ names take consecutive values, 2131100619 to 2131100627.
     * define_smoothprogressbar (2131100241) and spb_default_speed (2131100630) sit outside that
     * run.
     */
    public static final int library_smoothprogressbar_author = 2131100619;
    public static final int library_smoothprogressbar_authorWebsite = 2131100620;
    public static final int library_smoothprogressbar_isOpenSource = 2131100621;
    public static final int library_smoothprogressbar_libraryDescription = 2131100622;
    public static final int library_smoothprogressbar_libraryName = 2131100623;
    public static final int library_smoothprogressbar_libraryVersion = 2131100624;
    public static final int library_smoothprogressbar_libraryWebsite = 2131100625;
    public static final int library_smoothprogressbar_licenseId = 2131100626;
    public static final int library_smoothprogressbar_repositoryLink = 2131100627;
    public static final int list_is_for = 2131100178;
    public static final int loading = 2131099786;
    public static final int loading_contacts = 2131099787;
    public static final int location_message = 2131100000;
    public static final int location_prefix = 2131100001;
    public static final int location_recv = 2131100002;
    public static final int login = 2131100003;
    public static final int login_failure_failed = 2131100179;
    public static final int login_success = 2131099788;
    public static final int login_tips = 2131099789;
    public static final int logout = 2131100004;
    public static final int logout_hint = 2131100005;
    public static final int medical_deal = 2131099790;
    public static final int medical_treat_drug_treatment = 2131099791;
    public static final int medical_treat_physical = 2131099792;
    public static final int medical_treat_temp = 2131099793;
    public static final int medical_treat_time = 2131099794;
    /**
     * menu_settings (2131100628) and action_settings (2131099684) are different entries, even
     * though their names are close.
     */
    public static final int menu_settings = 2131100628;
    public static final int modify_failed = 2131099795;
    /**
     * monitor_status_start and monitor_status_stop are adjacent (2131099796 and 2131099797).
     * start_monitor (2131099886) is a separate entry.
     */
    public static final int monitor_status_start = 2131099796;
    public static final int monitor_status_stop = 2131099797;
    public static final int move_out_backlist = 2131100180;
    public static final int move_up_to_cancel = 2131100006;
    public static final int mute = 2131100007;
    public static final int name_title = 2131099798;
    public static final int navigation_drawer_close = 2131099799;
    public static final int navigation_drawer_open = 2131099800;
    public static final int nearby_device_click_to_scan = 2131099801;
    public static final int network_anomalies = 2131100181;
    public static final int network_isnot_available = 2131100008;
    public static final int network_unavailable = 2131100009;
    public static final int new_password = 2131099802;
    public static final int newchat = 2131100010;
    public static final int newnotify = 2131100011;
    public static final int next = 2131099803;
    public static final int nickname = 2131100182;
    public static final int nickname_description = 2131100183;
    public static final int no_data = 2131099804;
    public static final int no_data_found = 2131099805;
    public static final int no_data_unit = 2131099806;
    public static final int no_devices_found = 2131099807;
    public static final int no_more_messages = 2131100184;
    public static final int not_add_myself = 2131100185;
    public static final int not_connect_to_server = 2131100186;
    public static final int not_delete_myself = 2131100187;
    public static final int not_download = 2131100012;
    public static final int notify = 2131100013;
    public static final int now_refresh_list = 2131100014;
    public static final int observe = 2131099808;
    /**
     * ok (2131100188), dialog_ok (2131099754) and dl_ok (2131100153) are three independent
     * entries.
     */
    public static final int ok = 2131100188;
    public static final int ongoing_tips = 2131099809;
    public static final int original_password = 2131099810;
    public static final int original_password_error = 2131099811;
    public static final int password = 2131100015;
    public static final int password_modification = 2131099812;
    public static final int password_not_consistent = 2131099813;
    public static final int password_reset = 2131099814;
    public static final int password_title = 2131099815;
    public static final int people = 2131100189;
    public static final int personal_center = 2131099816;
    public static final int phone_number = 2131099817;
    public static final int photoPickerNotFoundText = 2131099818;
    public static final int picture = 2131100016;
    public static final int please_check = 2131100190;
    public static final int please_later = 2131099819;
    public static final int please_set_the_current = 2131100191;
    public static final int pop_callout_monitor = 2131099820;
    public static final int pop_des_monitor = 2131099821;
    public static final int pop_des_monitor_unstart = 2131099822;
    public static final int pop_title_config = 2131099823;
    public static final int pop_title_find = 2131099824;
    public static final int pop_title_historical = 2131099825;
    public static final int pop_title_medical = 2131099826;
    /**
     * pop_title_monitor is 2131100629, far from the other pop_title_ names (2131099823 to
     * 2131099827). A range check over pop_title_ values would miss it.
     */
    public static final int pop_title_monitor = 2131100629;
    public static final int pop_title_share = 2131099827;
    public static final int pref_current_version = 2131099828;
    public static final int pref_header_babies = 2131099829;
    public static final int pref_header_data_sync = 2131099830;
    public static final int pref_header_general = 2131099831;
    public static final int pref_header_individuation = 2131099832;
    public static final int pref_header_management = 2131099833;
    public static final int pref_header_service = 2131099834;
    public static final int pref_header_warning = 2131099835;
    public static final int pref_ringtone_silent = 2131099836;
    public static final int pref_title_account_gender = 2131099837;
    public static final int pref_title_app_check_update = 2131099838;
    public static final int pref_title_app_update = 2131099839;
    public static final int pref_title_default_display_name = 2131099840;
    public static final int pref_title_device = 2131099841;
    public static final int pref_title_display_name = 2131099842;
    public static final int pref_title_high_temperature_warning = 2131099843;
    public static final int pref_title_language = 2131099844;
    public static final int pref_title_position = 2131099845;
    public static final int pref_title_position_tips = 2131099846;
    public static final int pref_title_position_tips_close = 2131099847;
    public static final int pref_title_position_tips_open = 2131099848;
    public static final int pref_title_qrcode = 2131099849;
    public static final int pref_title_remove_account = 2131099850;
    public static final int pref_title_remove_device = 2131099851;
    public static final int pref_title_ringtone = 2131099852;
    public static final int pref_title_sync_frequency = 2131099853;
    public static final int pref_title_temperature_format = 2131099854;
    public static final int pref_title_vibrate = 2131099855;
    public static final int pref_title_warning_temperature = 2131099856;
    public static final int pref_title_wear_position = 2131099857;
    public static final int pref_update_app_downloading = 2131099858;
    public static final int pref_update_app_no_update = 2131099859;
    public static final int prompt = 2131100017;
    public static final int prompt_name = 2131099860;
    public static final int prompt_password = 2131099861;
    public static final int prompt_phone = 2131099862;
    public static final int prompt_verification_code = 2131099863;
    public static final int push_nick = 2131100192;
    public static final int qr_scan_tips = 2131099864;
    public static final int query_is_being_monitored = 2131099865;
    public static final int reading_tips = 2131099866;
    public static final int receive_the_passthrough = 2131100193;
    public static final int recoding_fail = 2131100018;
    public static final int reconnect_tips = 2131099867;
    public static final int recording_video = 2131100019;
    public static final int refreshing_group_list = 2131100194;
    public static final int register = 2131100020;
    public static final int registration_failed_without_permission = 2131100195;
    public static final int relay_call = 2131100196;
    public static final int release_to_cancel = 2131100021;
    public static final int remove_failure = 2131099868;
    public static final int remove_group_of = 2131100197;
    public static final int remove_success = 2131099869;
    public static final int removing_share = 2131099870;
    public static final int resend = 2131100022;
    public static final int resend_verification_code_cofirm = 2131099871;
    public static final int resend_verification_code_tips = 2131099872;
    public static final int restart_monitor_failure = 2131099873;
    public static final int retransmit = 2131099874;
    public static final int robot_chat = 2131100198;
    public static final int save = 2131099875;
    public static final int save_new_nickname = 2131100199;
    public static final int save_success = 2131099876;
    public static final int saveing = 2131099877;
    public static final int sd_card_does_not_exist = 2131100200;
    public static final int search = 2131100023;
    public static final int search_header = 2131100024;
    public static final int search_new = 2131100201;
    public static final int search_pubic_group = 2131100202;
    public static final int search_tips = 2131099878;
    public static final int searching = 2131100203;
    public static final int select_contacts = 2131100025;
    public static final int send = 2131099879;
    public static final int send_fail = 2131100026;
    public static final int send_failure_please = 2131100204;
    public static final int send_successful = 2131100205;
    public static final int send_the_request_is = 2131100206;
    public static final int send_verification_code_success = 2131099880;
    public static final int send_verification_code_tips = 2131099881;
    public static final int session = 2131100027;
    public static final int set = 2131100028;
    public static final int set_avatar_failed = 2131099882;
    public static final int setting = 2131100029;
    public static final int setting_nickname = 2131100207;
    public static final int shake = 2131100030;
    public static final int share_failure = 2131099883;
    public static final int share_success = 2131099884;
    public static final int some_things_wrong = 2131099885;
    /**
     * Despite the name, this is a string ID. Any speed lives in the resource text, which has to be
     * fetched with getString and then parsed. The int 2131100630 is the highest ID in the class
     * (entry 982, 0x3D6), not a speed.
     */
    public static final int spb_default_speed = 2131100630;
    public static final int start_monitor = 2131099886;
    public static final int start_monitor_failure = 2131099887;
    public static final int starting_tips = 2131099888;
    /**
     * Entry 19 (2131099667) follows directly after abc_toolbar_collapse_description (entry 18),
     * even though this name sits far from the abc_ names in the file.
     */
    public static final int status_bar_notification_info_overflow = 2131099667;
    public static final int stoping_tips = 2131099889;
    public static final int successful_modification = 2131099890;
    public static final int sure_to_empty_this = 2131100208;
    public static final int temporary_does_not = 2131100209;
    public static final int terms_agree = 2131099891;
    public static final int terms_agree_confirm_tips = 2131099892;
    public static final int terms_agree_first = 2131099893;
    public static final int terms_content = 2131099894;
    public static final int terms_title = 2131099895;
    public static final int text_ack_msg = 2131100031;
    public static final int text_delivered_msg = 2131100032;
    public static final int the_current_group = 2131100210;
    public static final int the_current_network = 2131100211;
    public static final int tips_current_temp = 2131099896;
    public static final int tips_monitoring = 2131099897;
    public static final int tips_normal_temperature = 2131099898;
    public static final int tips_too_much_connect = 2131099899;
    public static final int tips_warning_temperature = 2131099900;
    public static final int title_activity_about_us = 2131099901;
    public static final int title_activity_add_account = 2131099902;
    public static final int title_activity_circle = 2131099903;
    public static final int title_activity_configs = 2131099904;
    public static final int title_activity_historical = 2131099905;
    public static final int title_activity_login = 2131099906;
    public static final int title_activity_medical = 2131099907;
    public static final int title_activity_medical_edit = 2131099908;
    public static final int title_activity_monitor_detail = 2131099909;
    public static final int title_activity_qrcode_reader = 2131099910;
    public static final int title_activity_qrcode_veiw = 2131099911;
    public static final int title_activity_register = 2131099912;
    public static final int title_activity_scan = 2131099913;
    public static final int title_activity_select_share = 2131099914;
    public static final int title_activity_settings = 2131099915;
    public static final int title_activity_share_center = 2131099916;
    public static final int title_activity_terms_and_condition = 2131099917;
    public static final int title_activity_warning = 2131099918;
    public static final int title_user_profile = 2131100212;
    public static final int toast_nick_not_isnull = 2131100213;
    public static final int toast_no_support = 2131100214;
    public static final int toast_updatenick_fail = 2131100215;
    public static final int toast_updatenick_success = 2131100216;
    public static final int toast_updatephoto_fail = 2131100217;
    public static final int toast_updatephoto_success = 2131100218;
    public static final int unable_to_connect = 2131100033;
    public static final int unable_to_get_loaction = 2131100219;
    /**
     * This pair is adjacent (2131099919 and 2131099920) and is distinct from lcd_unit_celsius and
     * lcd_unit_fahrenhite.
     */
    public static final int unit_celsius = 2131099919;
    public static final int unit_fahrenhite = 2131099920;
    public static final int update_black_list = 2131100220;
    public static final int update_black_list_failed = 2131100221;
    public static final int update_contact_list = 2131100222;
    public static final int update_contact_list_failed = 2131100223;
    public static final int update_groups = 2131100224;
    public static final int update_groups_failed = 2131100225;
    public static final int user_avatar = 2131099921;
    public static final int user_card = 2131100034;
    public static final int user_name = 2131100035;
    public static final int user_not_register = 2131099922;
    public static final int verification = 2131099923;
    public static final int verification_code = 2131099924;
    public static final int video = 2131100036;
    public static final int voice = 2131100037;
    public static final int voice_call = 2131100038;
    public static final int voice_prefix = 2131100226;
    public static final int wanning_exit = 2131099925;
    public static final int wanning_power_off = 2131099926;
    public static final int wanning_power_on = 2131099927;
    /**
     * wear_position_left and wear_position_right are adjacent (2131099928 and 2131099929), in the
     * order left, then right. Picking one by offset from wear_position_left holds only for 0 and
     * 1.
     */
    public static final int wear_position_left = 2131099928;
    public static final int wear_position_right = 2131099929;
    public static final int yangshengqi = 2131100039;
    public static final int you_are_group = 2131100227;
}
