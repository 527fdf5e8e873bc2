package com.belvitec.geekibuti;

public final class R {
    public static final class string {

		public static final int cancel = 0x7f07006d;
        public static final int Done_string = 0x7f07003d;
		public static final int NO_ANY_FLIGHT=0x7f070068;
        public static final int total = 0x7f070014;
        public static final int temperature=0x7f070032;
        public static final int cold=0x7f070058;
        public static final int hot=0x7f070057;
        public static final int mostly_cloudy=0x7f070043;
        public static final int enter_title = 0x7f070079;
        public static final int app_name = 0x7f070000;
        public static final int home = 0x7f070001;
        public static final int action_settings = 0x7f070003;
        public static final int menu_settings = 0x7f070002;
        public static final int bookmark = 0x7f070004;
        public static final int date = 0x7f070005;
        public static final int schedule = 0x7f070006;
        public static final int delete = 0x7f070007;
        public static final int move_to_schedule = 0x7f070009;
        public static final int move_to_another = 0x7f07000a;
        public static final int call = 0x7f070008;
        public static final int selectall = 0x7f07000b;
        public static final int selected = 0x7f07000c;
        public static final int editBookmark = 0x7f07000d;
        public static final int editSchedule = 0x7f07000e;
        public static final int add_from_Bookmark = 0x7f07000f;
        public static final int departureTitle = 0x7f070010;
        public static final int departure = 0x7f070012;
        public static final int arrivalTitle = 0x7f070011;
        public static final int arrival = 0x7f070013;
        public static final int title_activity_main = 0x7f070015;
        public static final int date_establishment = 0x7f070016;
        public static final int contact = 0x7f070017;
        public static final int telephone = 0x7f070018;
        public static final int fax = 0x7f070019;
        public static final int location = 0x7f07001a;
        public static final int hours = 0x7f07001b;
        public static final int hour = 0x7f07001c;
        public static final int minute = 0x7f07001d;
        public static final int seating = 0x7f07001e;
        public static final int rental = 0x7f07001f;
        public static final int reservation = 0x7f070020;
        public static final int capacity = 0x7f070021;
        public static final int open = 0x7f070022;
        public static final int admission = 0x7f070023;
        public static final int photo = 0x7f070024;
        public static final int drawer_open = 0x7f07002a;
        public static final int drawer_close = 0x7f07002b;
        public static final int invalid_category = 0x7f07002c;
        public static final int action_hide = 0x7f070025;
        public static final int action_show = 0x7f070026;
        public static final int action_anchor_enable = 0x7f070027;
        public static final int action_anchor_disable = 0x7f070028;
        public static final int username = 0x7f070029;
        public static final int tab_space = 0x7f07002d;
        public static final int white_space = 0x7f07002e;
        public static final int home_action_space = 0x7f07002f;
        public static final int loading = 0x7f070030;
        public static final int measurement = 0x7f070031;
        public static final int about_service = 0x7f070033;
        public static final int privacy_policy = 0x7f070034;
        public static final int terms_of_service = 0x7f070035;
        public static final int sign_out = 0x7f070036;
        public static final int sync = 0x7f070037;
        public static final int fontsize = 0x7f070038;

        public static final int city_or_countary_Name = 0x7f07003a;
        public static final int no_match_found = 0x7f07003b;

        public static final int search = 0x7f07003c;
        public static final int desc_list_item_icon = 0x7f070039;
        public static final int mostly_sunny=0x7f07003f;
        public static final int hazy_sunshine=0x7f070042;
        public static final int partly_sunny=0x7f070040;
        public static final int intermittent_clouds=0x7f070041;
        public static final int mostly_cloudy_Showers=0x7f070048;
        public static final int showers=0x7f070047;
        public static final int partly_sunny_showers=0x7f070049;
        public static final int t_storms=0x7f07004a;
        public static final int mostly_cloudy_Storms=0x7f07004b;
        public static final int partly_sunny_storms=0x7f07004c;
        public static final int rain=0x7f07004d;
        public static final int flurries=0x7f07004e;
        public static final int mostly_cloudy_flurries=0x7f07004f;
        public static final int partly_sunny_flurries=0x7f070050;
        public static final int snow=0x7f070051;
        public static final int mostly_cloudy_snow=0x7f070052;
        public static final int ice=0x7f070053;
        public static final int rain_and_snow=0x7f070056;
        public static final int sleet=0x7f070054;
        public static final int freezing_rain=0x7f070055;
        public static final int windy=0x7f070059;
        public static final int clear=0x7f07005a;
        public static final int mostly_clear=0x7f07005b;
        public static final int hazy_moonlight=0x7f07005d;
        public static final int partly_clear=0x7f07005c;
        public static final int mostly_cloudy_w_showers=0x7f07005f;
        public static final int mostly_cloudy_w_t_storms=0x7f070061;
        public static final int partly_cloudy_w_showers=0x7f07005e;
        public static final int partly_cloudy_w_t_storms=0x7f070060;
        public static final int mostly_cloudy_w_flurries=0x7f070062;
        public static final int mostly_cloudy_w_snow=0x7f070063;
        public static final int no_result_found=0x7f07008f;
        public static final int sunny=0x7f07003e;
        public static final int cloudy=0x7f070044;
        public static final int dreary_overcast=0x7f070045;
        public static final int fog=0x7f070046;

        public static final int GPSAlertDialogTitle=0x7f070069;
        public static final int GPSAlertDialogMessage=0x7f07006a;
        public static final int CAUTION = 0x7f070065;
        public static final int ENTER_DEPT_AIRPORT = 0x7f070066;
        public static final int ENTER_ARRIVAL_AIRPORT=0x7f070067;
        public static final int SELECT_VALID_CITY_TITLE=0x7f070064;
        public static final int CHECK_NETWORK_CONN=0x7f07006f;
        public static final int NO_RESPONSE_FROM_SERVER=0x7f070070;
        public static final int CHECK_NETWORK_TITLE=0x7f070071;
        public static final int BAD_REQUEST=0x7f070072;
        public static final int AUTHORIZATION_FAILURE=0x7f070073;
        public static final int RESOURCE_NOT_FOUND=0x7f070074;
        public static final int SERVER_SIDE_FAILURE=0x7f070075;

        public static final int weather=0x7f07006e;
        public static final int weather_countary_name=0x7f070078;
        public static final int ok=0x7f07006c;
        public static final int settings=0x7f07006b;
        public static final int ARIVAL_INVALID=0x7f07007b;
        public static final int DEPT_AND_ARRIVAL_SAME=0x7f070076;
        public static final int DATE_OUT_OF_RANGE=0x7f070077;

        public static final int DEPT_INVALID= 0x7f07007a;
        public static final int flight_heading1= 0x7f07007c;
        public static final int flight_heading2=0x7f07007d;
        public static final int ip_empty=0x7f070084;
        public static final int Delete=0x7f070085;
        public static final int flight_hint1=0x7f07007e;
        public static final int flight_hint2=0x7f07007f;
        public static final int project_not_deployed=0x7f070080;
        public static final int login_msg1=0x7f070082;
        public static final int login_msg2=0x7f070081;
        public static final int login_msg3=0x7f070083;

        public static final int delete_confirmation_text = 0x7f070086;
        public static final int delete_schedule_text = 0x7f070087;
        public static final int delete_bookmark_text = 0x7f070088;
        public static final int signout= 0x7f07008b;
        public static final int signout_confirmation_text= 0x7f07008a;
        public static final int signOut= 0x7f070089;
        public static final int wi_fi_disabled= 0x7f07008c;
        public static final int wi_fi_disabled_msg=0x7f07008d;
        public static final int exit= 0x7f07008e;
        public static final int weather_input_str= 0x7f070090;
        public static final int wi_fi_disconnected= 0x7f070091;
        public static final int please_connect_to_wifi=0x7f070092;
        public static final int go_to_setting= 0x7f070093;
        public static final int gps_disabled=0x7f070094;
        public static final int please_turn_on_gps= 0x7f070095;
        public static final int empty_card_list= 0x7f070096;

    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f02006a;
        public static final int share = 0x7f0200a6;
        public static final int ic_whats_hot = 0x7f02007d;
        public static final int ic_communities = 0x7f020062;
        public static final int ic_pages = 0x7f02006f;
        public static final int ic_people = 0x7f020070;
        public static final int ic_now = 0x7f02006e;
        public static final int ic_photos = 0x7f020072;
        public static final int bshedule = 0x7f02000b;
        public static final int ic_drawer = 0x7f020064;
        public static final int ic_home = 0x7f020066;
        public static final int bookmark_selector = 0x7f020006;
        public static final int delete_move_button_selector=0x7f020050;
        public static final int card_list_bookmark_n = 0x7f020040;
        public static final int card_list_bookmark_s = 0x7f020041;
        public static final int card_list_box_02_n = 0x7f020042;
        public static final int card_list_read_selector = 0x7f020045;
        public static final int bottom_bar_button_selector = 0x7f020009;
        public static final int page_cue_n = 0x7f020099;
        public static final int drop_down_bg = 0x7f020053;
        public static final int page_cue_s = 0x7f02009a;
        public static final int fav_selector = 0x7f020058;
        public static final int read_selector = 0x7f0200a1;
        public static final int bookmarktouch = 0x7f020008;
        public static final int bookmarkselected = 0x7f020007;
        public static final int gotosetting_button_selector=0x7f02005c;
        public static final int fed_shape=0x7f020059;
        public static final int weather_list_last_button_selector=0x7f0200ae;
        public static final int weather_list_last_button_up_selector=0x7f0200af;
        public static final int weather_city_search_selector=0x7f0200ad;
        public static final int date_text_selector=0x7f02004f;
        public static final int bookmark_button_selector=0x7f020004;
        public static final int bookmark_button_text_selector=0x7f020005;


        public static final int card_list_box_n =0x7f020044;
        public static final int card_list_box_f =0x7f020043;
        public static final int checkbox_selector =0x7f020048;
        public static final int btn_checkbox_n =0x7f02001e;
        public static final int btn_checkbox_f =0x7f02001d;
        public static final int property_button =0x7f02009f;

        public static final int ic_no_result=0x7f02006d;
        public static final int ic_record=0x7f020073;
        public static final int ic_select_check=0x7f020075;
        public static final int ic_select_cross=0x7f020076;
        public static final int ic_action_wishlist_dark=0x7f020060;
        public static final int ic_cross_thick_dark=0x7f020063;
        public static final int ic_expand=0x7f020065;
        public static final int ic_collapse=0x7f020061;
        public static final int ic_photo_library_light=0x7f020071;
        public static final int ic_list_massage=0x7f02006c;
        public static final int nav_list_text_selector=0x7f020095;

        public static final int ic_home_list_hotel_home =0x7f020068;
        public static final int ic_home_list_activities =0x7f020067;
        public static final int ic_home_list_setting =0x7f020069;
        public static final int list_selector =0x7f020087;
        public static final int list_item_bg_normal =0x7f020085;
        public static final int list_item_bg_pressed =0x7f020086;
        public static final int list_arrow_n =0x7f020084;
        public static final int list_arrow_f =0x7f020083;
        public static final int ic_level_vvip =0x7f02006b;
        public static final int fab_ic_add =0x7f020057;

        public static final int btn_profile_photo_n =0x7f020035;
        public static final int btn_profile_photo_f =0x7f020034;
        public static final int profile_default =0x7f02009e;
        public static final int btn_camera_icon =0x7f02001c;
        public static final int home_profile_default =0x7f02005d;
        public static final int above_shadow =0x7f020000;
        public static final int below_shadow =0x7f020002;
        public static final int call_selector=0x7f02003f;
        public static final int btn_calendar_arrow_left_f=0x7f020014;
        public static final int btn_calendar_arrow_left_n=0x7f020015;
        public static final int btn_calendar_arrow_right_n=0x7f020018;
        public static final int btn_calendar_arrow_right_f=0x7f020017;
        public static final int btn_calendar_arrow_left = 0x7f020013;
        public static final int btn_calendar_arrow_right = 0x7f020016;
        public static final int btn_calendar_today = 0x7f020019;
        public static final int btn_calendar_today_n=0x7f02001b;
        public static final int btn_calendar_today_f=0x7f02001a;
        public static final int today_bg=0x7f0200ac;
        public static final int btn_radio_n=0x7f020036;
        public static final int btn_radio_s=0x7f020037;
        public static final int radio_selector=0x7f0200a0;
        public static final int btn_action_home_n=0x7f020011;
        public static final int btn_action_home_f=0x7f020010;
        public static final int btn_action_home_selector=0x7f020012;
        public static final int btn_action_back_n=0x7f02000d;
        public static final int btn_action_back_f=0x7f02000c;
        public static final int ic_action_search=0x7f02005f;

        public static final int btn_weather_search_selector =0x7f02003e;
        public static final int btn_search_n =0x7f020039;
        public static final int btn_search_f =0x7f020038;
        public static final int card_selector =0x7f020046;

        public static final int edit_text_weather_selector=0x7f020054;
        public static final int ic_tab_schedule=0x7f02007b;
        public static final int ic_tab_bookmark=0x7f020079;
        public static final int ic_tab_earned=0x7f02007a;
        public static final int btn_flight_arrow_left_selector=0x7f02001f;
        public static final int btn_flight_arrow_right_selector=0x7f020020;
        public static final int mainbackground=0x7f020091;

        public static final int input_f=0x7f02007f;
        public static final int input_n=0x7f020080;
        public static final int tick_icon=0x7f0200a8;
        public static final int tick_icon_n=0x7f0200a9;

        public static final int ic_tab_used=0x7f02007c;
        public static final int ic_tab_all=0x7f020078;

        public static final int not_available=0x7f020098;
        public static final int focus_line= 0x7f02005a;
        public static final int focus_line_today= 0x7f02005b;
        public static final int mainscreen=0x7f020092;
        public static final int bookamrk_card_selector= 0x7f020003;
        public static final int bottom_edit_button_selector=0x7f02000a;
        public static final int left_arrow=0x7f020081;
        public static final int right_arrow=0x7f0200a2;
        public static final int customdrawablecheckbox=0x7f02004e;

        public static final int card_title_selector=0x7f020047;

        public static final int back_arrow_selector = 0x7f020001;
        public static final int next_arrow_selector = 0x7f020096;
        public static final int edittext_background_image=0x7f020056;
        public static final int divider_line = 0x7f020051;
        public static final int edittext_background = 0x7f020055;
        public static final int counter_bg = 0x7f02004d;
        public static final int map_border = 0x7f020094;
        public static final int subaction_bar_selector=0x7f0200a7;
        public static final int left_image_selector=0x7f020082;
        public static final int right_image_selector=0x7f0200a3;
        public static final int map2=0x7f020093;


        public static final int loading_01=0x7f020089;
        public static final int loading_02=0x7f02008a;
        public static final int loading_03=0x7f02008b;
        public static final int loading_04=0x7f02008c;
        public static final int loading_05=0x7f02008d;
        public static final int loading_06=0x7f02008e;
        public static final int loading_07=0x7f02008f;
        public static final int loading_08=0x7f020090;
        public static final int loading=0x7f020088;
        public static final int no_focus_line= 0x7f020097;


        public static final int btn_photo_close_n=0x7f020033;
        public static final int btn_photo_close_f=0x7f020032;
        public static final int photo_prev_selector=0x7f02009d;
        public static final int photo_next_selector=0x7f02009c;
        public static final int photo_close_selector=0x7f02009b;
        public static final int done_btn=0x7f020052;
        public static final int btn_image_arrow_left_n=0x7f02002b;
        public static final int btn_image_arrow_left_f=0x7f02002a;
        public static final int btn_image_arrow_right_n=0x7f02002d;
        public static final int btn_image_arrow_right_f=0x7f02002c;
        public static final int btn_more_n=0x7f02002f;
        public static final int btn_more_f=0x7f02002e;
        public static final int btn_more_up_n=0x7f020031;
        public static final int btn_more_up_f=0x7f020030;
        public static final int comments_popup_title_bar=0x7f020049;
        public static final int hot=0x7f02005e;
        public static final int console_btn_focus = 0x7f02004a;
        public static final int console_btn_normal = 0x7f02004b;
        public static final int console_inputbox = 0x7f02004c;

        public static final int ic_shcedule_date_f = 0x7f020077;
        public static final int ic_schedule_date_n = 0x7f020074;
        public static final int setting_menu_selector = 0x7f0200a4;
        public static final int setting_signout_selector = 0x7f0200a5;

        public static final int ic_wifi_disconnected = 0x7f02007e;
        public static final int btn_action_edit_n = 0x7f02000f;
        public static final int btn_action_edit_f = 0x7f02000e;
        public static final int btn_ic_edit_move=0x7f020024;
        public static final int btn_ic_edit_delete=0x7f020022;
        public static final int btn_ic_edit_done=0x7f020023;
        public static final int btn_ic_down=0x7f020021;
        public static final int btn_ic_up=0x7f020029;
        public static final int btn_ic_site=0x7f020025;
        public static final int btn_ic_sub_action_add=0x7f020026;
        public static final int btn_ic_sub_action_edit=0x7f020027;
        public static final int btn_ic_sub_action_time=0x7f020028;
        public static final int btn_sub_action_arrow_left_f=0x7f02003a;
        public static final int btn_sub_action_arrow_left_n=0x7f02003b;
        public static final int btn_sub_action_arrow_right_f=0x7f02003c;
        public static final int btn_sub_action_arrow_right_n=0x7f02003d;

        public static final int time_text_bg_01 = 0x7f0200aa;
        public static final int time_text_bg_02 = 0x7f0200ab;
    }

    public static final class layout {
        public static final int activity_main = 0x7f030002;
        public static final int list_item = 0x7f03001f;
        public static final int main_action_bar_checkbox = 0x7f030021;
        public static final int bookmark_item = 0x7f030004;
        public static final int bottom_drawer_layout = 0x7f030006;
        public static final int edit_bookmark = 0x7f030014;
        public static final int bottom_edit_button_bar = 0x7f030007;
        public static final int edit_bookmark_item = 0x7f030015;
        public static final int edit_subaction_bar = 0x7f030017;
        public static final int action_bar_checkbox = 0x7f030000;
        public static final int action_bar_checkbox_bookmark = 0x7f030001;
        public static final int subaction_bar = 0x7f03002a;
        public static final int bottom_move_button_bar = 0x7f030008;
        public static final int pop_comment_delete_view = 0x7f030025;
        public static final int custom_card_detail = 0x7f030010;
        public static final int add_notes = 0x7f030003;
        public static final int new_note_dialog = 0x7f030022;
        public static final int signout_confirmation_dialog = 0x7f030029;
        public static final int edit_bookmark_item_2 = 0x7f030016;
        public static final int bookmark_item_2 = 0x7f030005;
        public static final int scrollimage_layout = 0x7f030027;
        public static final int image_viewer = 0x7f03001e;
        public static final int calender_layout = 0x7f03000a;
        public static final int calender_cell = 0x7f030009;
        public static final int card_1 = 0x7f03000b;
        public static final int card_2 = 0x7f03000c;
        public static final int card_4 = 0x7f03000d;
        public static final int card_5 = 0x7f03000e;
        public static final int card_6 = 0x7f03000f;
        public static final int delete_confirmation_dialog = 0x7f030011;
        public static final int login = 0x7f030020;
        public static final int setting = 0x7f030028;
        public static final int scroll_full_photo_layout = 0x7f030026;
        public static final int photo_detail = 0x7f030024;
        public static final int drawer_list_item = 0x7f030012;
        public static final int drawer_list_item2 = 0x7f030013;
        public static final int fragment_home = 0x7f030019;
        public static final int no_result_found=0x7f030023;
        public static final int empty_card_list=0x7f030018;
        public static final int hotel_info_detail_introduction=0x7f03001c;
        public static final int horizontal_scroll_item=0x7f03001a;
        public static final int hotel_info_detail_contact=0x7f03001b;
        public static final int hotel_info_detail_transport=0x7f03001d;

        public static final int wifi_disconnected=0x7f03002c;
        public static final int wifi_disable_dialog=0x7f03002b;
    }

    public static final class menu {
        public static final int main = 0x7f0a0001;
        public static final int activity_main = 0x7f0a0000;
    }

    public static final class id {

		public static final int iv_weather_wifi = 0x7f040149;
		public static final int tv_weather_wifi_input_countary = 0x7f04014b;
		public static final int nextdate = 0x7f040148;
        public static final int backdate = 0x7f040147;
        public static final int codeLayout = 0x7f0400da;
        public static final int codeArea = 0x7f0400db;
        public static final int customPhoto_scrollView = 0x7f0400dd;
        public static final int customPhotoTxt = 0x7f0400dc;
        public static final int youTubeLink = 0x7f0400de;
        public static final int nextQues = 0x7f0400e2;
        public static final int previousQues = 0x7f0400e1;
        public static final int nextPrevLayout = 0x7f0400e0;
        public static final int terms_serviceTxt = 0x7f0400df;
        public static final int terms_service = 0x7f04013c;
        public static final int customScrollView = 0x7f0400ce;
        public static final int customServiceTxt1 = 0x7f0400cf;
        public static final int customtelephoneTxt = 0x7f0400d4;
        public static final int line = 0x7f0400d0;
        public static final int customSubtitle = 0x7f0400d1;
        public static final int otherLayout = 0x7f0400d2;
        public static final int customTelephoneLayout = 0x7f0400d3;
        public static final int customtelephone = 0x7f0400d5;
        public static final int customLocationLayout = 0x7f0400d7;
        public static final int customLocation = 0x7f0400d8;
        public static final int customMap = 0x7f0400d9;
        public static final int custom_call_layout = 0x7f0400d6;
        public static final int loadin = 0x7f040121;
        public static final int setting_layout = 0x7f040122;
        public static final int camera_icon = 0x7f04011a;
        public static final int title_layout1 = 0x7f040119;
        public static final int loginBtn = 0x7f040118;
        public static final int tv_weather_input_country = 0x7f04011c;
        public static final int iv_weather_no_result_search = 0x7f04011b;
        public static final int passWord = 0x7f040116;
        public static final int textPass = 0x7f040115;
        public static final int saveID = 0x7f040117;
        public static final int uId = 0x7f040114;
        public static final int textUID = 0x7f040113;
        public static final int ipAdd = 0x7f040112;
        public static final int textIPAdd = 0x7f040111;
        public static final int TextView01 = 0x7f040110;
        public static final int TextView02 = 0x7f04010f;
        public static final int about_service = 0x7f040136;
        public static final int about_serviceTxt = 0x7f040137;
        public static final int service_layout = 0x7f040135;
        public static final int privacy_policy = 0x7f040139;
        public static final int privacy_policyTxt = 0x7f04013a;
        public static final int divider1 = 0x7f040125;
        public static final int measurement = 0x7f040123;
        public static final int measurementTxt = 0x7f040124;
        public static final int temperatureTxt = 0x7f040126;
        public static final int radioTemperature = 0x7f040127;
        public static final int radioTemperature1 = 0x7f04012f;
        public static final int celsiusTxt = 0x7f04012a;
        public static final int fahrenheitTxt = 0x7f04012b;
        public static final int celsiusTxt1 = 0x7f040132;
        public static final int fahrenheitTxt1 = 0x7f040133;
        public static final int divider11 = 0x7f04012d;
        public static final int fontsize = 0x7f04012c;
        public static final int fontsizeTxt = 0x7f040134;
        public static final int celsius = 0x7f040128;
        public static final int fahrenheit = 0x7f040129;
        public static final int fontlarge = 0x7f04012e;
        public static final int celsius1 = 0x7f040130;
        public static final int fahrenheit1 = 0x7f040131;
        public static final int divider2 = 0x7f040138;
        public static final int divider3 = 0x7f04013b;
        public static final int divider4 = 0x7f04013d;
        public static final int sync = 0x7f04013e;
        public static final int sync_outTxt = 0x7f04013f;
        public static final int sign_out = 0x7f040140;
        public static final int sign_outTxt = 0x7f040141;

        public static final int addButtonLayout = 0x7f040145;
        public static final int addIcon = 0x7f040146;
        public static final int editButtonLayout = 0x7f040142;
        public static final int editIcon = 0x7f040143;
        public static final int scheduleEditLayout = 0x7f040144;
        public static final int btn_wifi_disconnected_go_to_setting = 0x7f04014c;
        public static final int tv_wifi_disconnected = 0x7f04014a;
        public static final int button_no = 0x7f0400e8;
        public static final int button_yes = 0x7f0400e9;
        public static final int FrameLayout = 0x7f0400e3;
        public static final int FrameLayout_content = 0x7f0400e4;
        public static final int TextView_title = 0x7f0400e5;
        public static final int TextView_message = 0x7f0400e6;
        public static final int FrameLayout_btn = 0x7f0400e7;
        public static final int icon = 0x7f0400ea;
        public static final int title = 0x7f0400eb;
        public static final int margin1 = 0x7f0400ec;
        public static final int editLayoutView = 0x7f0400ed;
        public static final int ListViewLayoutView = 0x7f0400ee;
        public static final int deleteMoveLayoutView = 0x7f0400ef;
        public static final int MoveLayoutView = 0x7f0400f0;
        public static final int IsCheckedItem = 0x7f0400f1;
        public static final int EditTxtTitle = 0x7f0400f2;
        public static final int EditTxtBody = 0x7f0400f3;
        public static final int selectAllButton = 0x7f0400f4;
        public static final int selectAllText = 0x7f0400f5;
        public static final int selectedDate = 0x7f0400f6;
        public static final int selected = 0x7f0400f7;
        public static final int selectCount = 0x7f0400f8;

        public static final int bookmarkLayout = 0x7f040035;
        public static final int bookmarkButtonLayout = 0x7f040036;
        public static final int bookmarkIcon = 0x7f040037;
        public static final int bookmark = 0x7f040038;
        public static final int bookmarkList = 0x7f040040;
        public static final int border2 = 0x7f04003a;
        public static final int moveButtonLayout = 0x7f040046;
        public static final int subactionBarLayout = 0x7f040042;
        public static final int subaction_bar = 0x7f04003f;
        public static final int deleteButtonLayout = 0x7f040043;
        public static final int border3 = 0x7f04003e;
        public static final int border1 = 0x7f040039;
        public static final int scheduleButtonLayout = 0x7f04003b;
        public static final int scheduleIcon = 0x7f04003c;
        public static final int schedule = 0x7f04003d;
        public static final int scheduleListview = 0x7f040041;
        public static final int deleteIcon = 0x7f040044;
        public static final int moveIcon = 0x7f040047;
        public static final int deleteText = 0x7f040045;
        public static final int moveText = 0x7f040048;

        public static final int logo_layout = 0x7f04001e;
        public static final int moveFromBookmark = 0x7f040049;
        public static final int TxtBodyBookmark = 0x7f040022;
        public static final int TxtBookmark = 0x7f040020;
        public static final int iconBookmark = 0x7f04001f;
        public static final int titleline = 0x7f040021;

        public static final int anchored = 0x7f040002;
        public static final int collapsed = 0x7f040001;
        public static final int expanded = 0x7f040000;
        public static final int hidden = 0x7f040003;
        public static final int relativeLayout3 = 0x7f04005c;
        public static final int textView4 = 0x7f040056;
        public static final int relativeLayout4 = 0x7f04005e;
        public static final int body_layout = 0x7f040025;
        public static final int title_layout = 0x7f04001d;
        public static final int include1 = 0x7f04001b;
        public static final int cityNameBottom = 0x7f040032;
        public static final int locationIcon = 0x7f040033;
        public static final int whether = 0x7f040034;
        public static final int TxtBodyCard1 = 0x7f0400b8;
        public static final int TxtTitleCard1 = 0x7f0400b5;
        public static final int iconTxtCard1 = 0x7f0400b2;
        public static final int iconFavCard = 0x7f0400b6;
        public static final int iconReadCard = 0x7f0400b7;
        public static final int button1 = 0x7f0400b0;
        public static final int imageView4 = 0x7f0400b1;
        public static final int myImageViewText = 0x7f0400b3;
        public static final int temprature = 0x7f04002c;
        public static final int degree = 0x7f04002d;
        public static final int panelLayout = 0x7f04002b;
        public static final int whetherIcon = 0x7f040030;
        public static final int whetherDetail = 0x7f040031;
        public static final int up_downArrow = 0x7f04002f;
        public static final int buttonLayout = 0x7f04002e;
        public static final int TxtTitleCard2 = 0x7f040024;
        public static final int TxtBody1Card2 = 0x7f040026;
        public static final int TxtBody2Card2 = 0x7f040027;
        public static final int call_layout = 0x7f040028;
        public static final int iconTxtCard2 = 0x7f040023;
        public static final int call = 0x7f040029;
        public static final int callText = 0x7f04002a;
        public static final int margin = 0x7f0400bd;
        public static final int TxtTitleCard4 = 0x7f0400ba;
        public static final int iconTxtCard4 = 0x7f0400b9;
        public static final int TxtBodyCard4 = 0x7f0400bb;
        public static final int mapCard4 = 0x7f0400bc;
        public static final int TxtBodyCard5 = 0x7f0400c0;
        public static final int TxtTitleCard5 = 0x7f0400bf;
        public static final int iconTxtCard5 = 0x7f0400be;
        public static final int photoLayout = 0x7f0400c1;
        public static final int horizontal_ScrollView = 0x7f0400c2;
        public static final int relativeLayout2 = 0x7f04004f;
        public static final int previous = 0x7f0400c3;
        public static final int next = 0x7f0400c4;
        public static final int relLayout5 = 0x7f0400c8;
        public static final int mapCard6 = 0x7f0400ca;
        public static final int loadingViewMap = 0x7f0400c9;
        public static final int horizontal_ScrollViewCard6 = 0x7f0400cb;
        public static final int detailBookmarkBottomView = 0x7f0400cc;
        public static final int bottom_bar = 0x7f0400cd;
        public static final int TxtBodyCard6 = 0x7f0400c7;
        public static final int TxtTitleCard6 = 0x7f0400c6;
        public static final int iconTxtCard6 = 0x7f0400c5;
        public static final int view1 = 0x7f040017;
        public static final int searchButton = 0x7f04001a;
        public static final int atv_places = 0x7f040019;
        public static final int drag_handle1 = 0x7f04001c;
        public static final int frame_container = 0x7f04000d;
        public static final int dragView = 0x7f040011;
        public static final int sliding_layout = 0x7f040010;
        public static final int list_slidermenu = 0x7f04000f;
        public static final int user_nameLayout = 0x7f04000e;
        public static final int drawer_layout = 0x7f04000c;
        public static final int titleOfContent = 0x7f040016;
        public static final int scrolllayout = 0x7f040015;
        public static final int iv_weather_action_icon = 0x7f040013;
        public static final int tv_weather_action_title = 0x7f040014;
        public static final int action_bar_check = 0x7f040009;
        public static final int action_bar_check_bookmark = 0x7f04000a;
        public static final int action_bar_check_read = 0x7f04000b;
        public static final int clickRemove = 0x7f040004;
        public static final int flingRemove = 0x7f040005;
        public static final int onDown = 0x7f040006;
        public static final int onMove = 0x7f040007;
        public static final int onLongPress = 0x7f040008;
        public static final int background = 0x7f04004b;
        public static final int cell = 0x7f04004a;
        public static final int imageView1 = 0x7f04004d;
        public static final int relativeLayout5 = 0x7f040060;
        public static final int relativeLayout1 = 0x7f04004e;
        public static final int relativeLayout6 = 0x7f040062;
        public static final int textView1 = 0x7f04004c;
        public static final int textView2 = 0x7f040051;
        public static final int imageView2 = 0x7f040052;
        public static final int linearLayout1 = 0x7f040050;
        public static final int linearLayout2 = 0x7f040054;
        public static final int imageView3 = 0x7f040053;
        public static final int textView3 = 0x7f040055;
        public static final int linearLayout3 = 0x7f04005d;
        public static final int linearLayout4 = 0x7f04005f;
        public static final int textView5 = 0x7f040057;
        public static final int linearLayout5 = 0x7f040061;
        public static final int linearLayout6 = 0x7f040063;
        public static final int textView6 = 0x7f040058;
        public static final int linearLayout7 = 0x7f040065;
        public static final int linearLayout8 = 0x7f040067;
        public static final int textView7 = 0x7f040059;
        public static final int linearLayout9 = 0x7f040069;
        public static final int linearLayout10 = 0x7f04006b;
        public static final int textView8 = 0x7f04005a;
        public static final int linearLayout11 = 0x7f04006d;
        public static final int linearLayout12 = 0x7f04006f;
        public static final int textView9 = 0x7f04005b;
        public static final int linearLayout13 = 0x7f040071;
        public static final int linearLayout14 = 0x7f040073;
        public static final int relativeLayout7 = 0x7f040064;
        public static final int relativeLayout16 = 0x7f040076;
        public static final int linearLayout15 = 0x7f040075;
        public static final int linearLayout16 = 0x7f040077;
        public static final int linearLayout17 = 0x7f040079;
        public static final int linearLayout18 = 0x7f04007b;
        public static final int linearLayout19 = 0x7f04007d;
        public static final int linearLayout20 = 0x7f04007f;
        public static final int relativeLayout8 = 0x7f040066;
        public static final int relativeLayout9 = 0x7f040068;
        public static final int relativeLayout10 = 0x7f04006a;
        public static final int relativeLayout11 = 0x7f04006c;
        public static final int relativeLayout12 = 0x7f04006e;
        public static final int relativeLayout13 = 0x7f040070;
        public static final int relativeLayout14 = 0x7f040072;
        public static final int relativeLayout15 = 0x7f040074;
        public static final int linearLayout21 = 0x7f040081;
        public static final int relativeLayout17 = 0x7f040078;
        public static final int linearLayout22 = 0x7f040083;
        public static final int linearLayout23 = 0x7f040085;
        public static final int relativeLayout18 = 0x7f04007a;
        public static final int relativeLayout19 = 0x7f04007c;
        public static final int relativeLayout20 = 0x7f04007e;
        public static final int relativeLayout21 = 0x7f040080;
        public static final int relativeLayout22 = 0x7f040082;
        public static final int relativeLayout23 = 0x7f040084;
        public static final int relativeLayout24 = 0x7f040086;
        public static final int linearLayout24 = 0x7f040087;
        public static final int linearLayout25 = 0x7f040089;
        public static final int relativeLayout25 = 0x7f040088;
        public static final int relativeLayout26 = 0x7f04008a;
        public static final int relativeLayout27 = 0x7f04008c;
        public static final int relativeLayout28 = 0x7f04008e;
        public static final int relativeLayout29 = 0x7f040090;
        public static final int relativeLayout30 = 0x7f040092;
        public static final int relativeLayout31 = 0x7f040094;
        public static final int relativeLayout32 = 0x7f040096;
        public static final int linearLayout26 = 0x7f04008b;
        public static final int linearLayout27 = 0x7f04008d;
        public static final int relativeLayout33 = 0x7f040098;
        public static final int relativeLayout34 = 0x7f04009a;
        public static final int relativeLayout35 = 0x7f04009c;
        public static final int relativeLayout36 = 0x7f04009e;
        public static final int relativeLayout37 = 0x7f0400a0;
        public static final int relativeLayout38 = 0x7f0400a2;
        public static final int relativeLayout39 = 0x7f0400a4;
        public static final int relativeLayout40 = 0x7f0400a6;
        public static final int linearLayout28 = 0x7f04008f;
        public static final int linearLayout29 = 0x7f040091;
        public static final int linearLayout30 = 0x7f040093;
        public static final int linearLayout31 = 0x7f040095;
        public static final int linearLayout32 = 0x7f040097;
        public static final int linearLayout33 = 0x7f040099;
        public static final int linearLayout34 = 0x7f04009b;
        public static final int linearLayout35 = 0x7f04009d;
        public static final int linearLayout36 = 0x7f04009f;
        public static final int linearLayout37 = 0x7f0400a1;
        public static final int linearLayout38 = 0x7f0400a3;
        public static final int linearLayout39 = 0x7f0400a5;
        public static final int linearLayout40 = 0x7f0400a7;
        public static final int linearLayout41 = 0x7f0400a9;
        public static final int linearLayout42 = 0x7f0400ab;
        public static final int linearLayout43 = 0x7f0400ad;
        public static final int linearLayout44 = 0x7f0400af;
        public static final int relativeLayout41 = 0x7f0400a8;
        public static final int relativeLayout42 = 0x7f0400aa;
        public static final int relativeLayout43 = 0x7f0400ac;
        public static final int relativeLayout44 = 0x7f0400ae;
        public static final int trending = 0x7f0400b4;
        public static final int home_list_fragment = 0x7f0400fb;
        public static final int tv_weather_no_result_found = 0x7f0400fa;
        public static final int empty_card_layout = 0x7f0400f9;
        public static final int fab_image_button = 0x7f0400fc;
        public static final int incld_empty_card_lst = 0x7f0400fd;
        public static final int info_detail_scrollview = 0x7f040105;
        public static final int info_detail_introduction_title = 0x7f040103;
        public static final int info_detail_introduction_description = 0x7f040104;
        public static final int info_date_Establishment = 0x7f040106;
        public static final int info_date_Establishment_description = 0x7f040107;
        public static final int photo_detail_scrollview = 0x7f04011d;
        public static final int photo_detail_horizontal_layout = 0x7f04011e;
        public static final int close_button = 0x7f04011f;

        public static final int img = 0x7f040120;
        public static final int titleDetail = 0x7f040108;
        public static final int info_description = 0x7f040109;
        public static final int info_map = 0x7f04010a;
        public static final int viewer = 0x7f04010b;
        public static final int close = 0x7f04010c;
        public static final int loginRelativeLayout = 0x7f04010d;
        public static final int loginLinearLayout = 0x7f04010e;

        public static final int horizontal_layout = 0x7f0400fe;


        public static final int telephone = 0x7f0400ff;
        public static final int telephone_number = 0x7f040100;
        public static final int fax = 0x7f040101;
        public static final int fax_number = 0x7f040102;
        public static final int camera = 0x7f040018;
        public static final int TitleLayout = 0x7f040012;

    }

    public static final class array {
        public static final int nav_drawer_items = 0x7f080000;
        public static final int nav_drawer_icons = 0x7f080001;
        public static final int whether_text_array=0x7f080002;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f060003;
        public static final int activity_vertical_margin = 0x7f060004;
        public static final int padding_small = 0x7f060000;
        public static final int padding_medium = 0x7f060001;
        public static final int padding_large = 0x7f060002;

        /**
         * Floating action button
         */
        public static final int fab_button_diameter = 0x7f060005;
        public static final int fab_button_margin_bottom = 0x7f060006;
        public static final int fab_button_margin_right = 0x7f060007;
        public static final int elevation_low = 0x7f060008;
        public static final int elevation_high = 0x7f060009;
    }

    public static final class attr {
        public static final int panelHeight = 0x7f010000;
        public static final int shadowHeight = 0x7f010001;
        public static final int paralaxOffset = 0x7f010002;
        public static final int fadeColor = 0x7f010003;
        public static final int flingVelocity = 0x7f010004;

        public static final int dragView = 0x7f010005;
        public static final int overlay = 0x7f010006;
        public static final int anchorPoint = 0x7f010007;
        public static final int initialState = 0x7f010008;

        public static final int collapsed_height = 0x7f010009;
        public static final int drag_scroll_start = 0x7f01000a;
        public static final int max_drag_scroll_speed = 0x7f01000b;

        public static final int float_background_color = 0x7f01000c;
        public static final int remove_mode = 0x7f01000d;
        public static final int track_drag_sort = 0x7f01000e;
        public static final int float_alpha = 0x7f01000f;
        public static final int slide_shuffle_speed = 0x7f010010;
        public static final int remove_animation_duration = 0x7f010011;
        public static final int drop_animation_duration = 0x7f010012;
        public static final int drag_enabled = 0x7f010013;
        public static final int sort_enabled = 0x7f010014;
        public static final int remove_enabled = 0x7f010015;
        public static final int drag_start_mode = 0x7f010016;
        public static final int drag_handle_id = 0x7f010017;
        public static final int fling_handle_id = 0x7f010018;
        public static final int click_remove_id = 0x7f010019;
        public static final int use_default_controller = 0x7f01001a;
    }

    public static final class styleable {

        public static final int[] SlidingUpPanelLayout = {
                0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
                0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
                0x7f010008
        };
        public static final int SlidingUpPanelLayout_panelHeight = 0;
        public static final int SlidingUpPanelLayout_shadowHeight = 1;
        public static final int SlidingUpPanelLayout_paralaxOffset = 2;
        public static final int SlidingUpPanelLayout_fadeColor = 3;
        public static final int SlidingUpPanelLayout_flingVelocity = 4;
        public static final int SlidingUpPanelLayout_dragView = 5;
        public static final int SlidingUpPanelLayout_overlay = 6;
        public static final int SlidingUpPanelLayout_anchorPoint = 7;
        public static final int SlidingUpPanelLayout_initialState = 8;

        public static final int[] DragSortListView = {
                0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
                0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
                0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014,
                0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
                0x7f010019, 0x7f01001a,
        };
        public static final int DragSortListView_collapsed_height = 0;
        public static final int DragSortListView_drag_scroll_start = 1;
        public static final int DragSortListView_max_drag_scroll_speed = 2;
        public static final int DragSortListView_float_background_color = 3;
        public static final int DragSortListView_remove_mode = 4;
        public static final int DragSortListView_track_drag_sort = 5;
        public static final int DragSortListView_float_alpha = 6;
        public static final int DragSortListView_slide_shuffle_speed = 7;
        public static final int DragSortListView_remove_animation_duration = 8;
        public static final int DragSortListView_drop_animation_duration = 9;
        public static final int DragSortListView_drag_enabled = 10;
        public static final int DragSortListView_sort_enabled = 11;
        public static final int DragSortListView_remove_enabled = 12;
        public static final int DragSortListView_drag_start_mode = 13;
        public static final int DragSortListView_drag_handle_id = 14;
        public static final int DragSortListView_fling_handle_id = 15;
        public static final int DragSortListView_click_remove_id = 16;
        public static final int DragSortListView_use_default_controller = 17;

    }

    public static final class color {
        public static final int primary = 0x7f050000;
        public static final int primaryDark = 0x7f050001;

        public static final int list_item_title = 0x7f050002;
        public static final int list_background = 0x7f050003;
        public static final int list_background_pressed = 0x7f050004;
        public static final int list_divider = 0x7f050005;

        public static final int counter_text_bg = 0x7f050006;
        public static final int counter_text_color = 0x7f050007;
        public static final int card_list_background = 0x7f050008;
        public static final int card_title_n =0x7f050009;
        public static final int card_title_f =0x7f05000a;
        public static final int sign_out_n = 0x7f05000b;
        public static final int card_text_content = 0x7f05000c;
        public static final int card_telephone = 0x7f05000d;
        public static final int white = 0x7f05000e;
        public static final int call_n =0x7f05000f;
        public static final int call_f =0x7f050010;
        public static final int flight = 0x7f050011;
        public static final int flight_time= 0x7f050012;
        public static final int Current_Month_Date_Color=0x7f050027;
        public static final int Last_Next_Month_Date_Color=0x7f050026;
        public static final int Today_BG=0x7f050025;
        public static final int action_bar_bg= 0x7f050024;

        public static final int line_color = 0x7f050013;
        public static final int list_background2 = 0x7f050014;

        public static final int bottom_bar_button_f = 0x7f050017;
        public static final int bottom_bar_button_n = 0x7f050016;
        public static final int tab_bg_n 			= 0x7f050018;
        public static final int bookmark_text = 0x7f050019;
        public static final int bookmark_line_border = 0x7f05001a;

        public static final int subaction_bar_bg = 0x7f05001b;
        public static final int bottom_bar_bg = 0x7f050015;
        public static final int subaction_bar_button_n = 0x7f05001c;
        public static final int date_f =0x7f05001d;

        public static final int selected_count = 0x7f05001e;
        public static final int bottom_edit_buttonLayout = 0x7f05001f;
        public static final int bottom_delete_button = 0x7f050020;
        public static final int detail_line_color = 0x7f050021;

        public static final int total_color = 0x7f050022;
        public static final int total_color_bg = 0x7f050023;
        public static final int weather_city_serched_color_n= 0x7f05002a;
        public static final int weather_city_serched_color_f= 0x7f05002b;
        public static final int done_btn_n					=0x7f050028;
        public static final int done_btn_f					=0x7f050029;

		public static final int timeBackground=0x7f05002c;
		public static final int todayBackground=0x7f05002d;
        public static final int button_bg_n = 0x7f05002e;
        public static final int button_bg_f = 0x7f05002f;
		public static final int text_color_selector = 0x7f050030;
    }

    public static final class style {
        public static final int AppTheme = 0x7f090000;
        public static final int MyActionBar = 0x7f090001;
        public static final int Theme_MyAppTheme_ActionBar_TitleTextStyle = 0x7f090002;
        public static final int TransparentProgressDialog = 0x7f090004;
        public static final int weather_search_city = 0x7f090003;
    }
}
