package com.CallaRa.SuddenRich_Kakao.resources;

public final class R {

	public static final class attr {
	}

	public static final class color {
		public static final int black = 0x7f040002;
		public static final int payment_header = 0x7f040003;
		public static final int transparent = 0x7f040000;
		public static final int white = 0x7f040001;
	}

	public static final class dimen {
		public static final int action_bar_height = 0x7f050001;
		public static final int action_bar_item_width = 0x7f050002;
		public static final int page_loading_textview_textsize = 0x7f050000;
	}

	public static final class drawable {
		public static final int app_banner = 0x7f020000;
		public static final int app_icon = 0x7f020001;
		public static final int background = 0x7f020002;
		public static final int dialog_full_holo_light = 0x7f020003;
		public static final int game_alert = 0x7f020004;
		public static final int game_bg = 0x7f020005;
		public static final int game_button = 0x7f020006;
		public static final int game_input = 0x7f020007;
		public static final int game_input_bg = 0x7f020008;
		public static final int game_input_temp = 0x7f020009;
		public static final int game_lock2_all = 0x7f02000a;
		public static final int game_lock2_friends = 0x7f02000b;
		public static final int game_lock_all = 0x7f02000c;
		public static final int game_lock_friends = 0x7f02000d;
		public static final int game_photo = 0x7f02000e;
		public static final int game_top_bar_land = 0x7f02000f;
		public static final int game_top_bar_port = 0x7f020010;
		public static final int game_top_button = 0x7f020011;
		public static final int ic_launcher = 0x7f020012;
		public static final int kakaogameshop = 0x7f020013;
		public static final int menu_balloon_none = 0x7f020014;
		public static final int progressbar_middle = 0x7f020015;
		public static final int selector_permission = 0x7f020016;
		public static final int tw_widget_progressbar_effect_holo_light = 0x7f020017;
		public static final int tw_widget_progressbar_holo_light = 0x7f020018;
	}

	public static final class id {
		public static final int ID_BT_NEXT_ACTION = 0x7f09000c;
		public static final int ID_CB_PERMISSION = 0x7f090016;
		public static final int ID_ET_CONTENT = 0x7f090014;
		public static final int ID_IV_ICON = 0x7f09001a;
		public static final int ID_IV_THUMBNAIL = 0x7f09000f;
		public static final int ID_IV_THUMB_MASK = 0x7f090015;
		public static final int ID_RL_CONTENT = 0x7f090013;
		public static final int ID_RL_TITLE = 0x7f090011;
		public static final int ID_RL_WRITEARTICLE = 0x7f090010;
		public static final int ID_SV_SCROLLVIEW = 0x7f090012;
		public static final int ID_TV_NOTI = 0x7f09001b;
		public static final int ID_TV_TITLE = 0x7f09000d;
		public static final int ID_VIEW_CUSTOM_TOAST = 0x7f090019;
		public static final int LAYOUT_THUMBNAIL_DETAIL_DIALOG = 0x7f09000e;
		public static final int base_post_story_activity_btn_post = 0x7f090001;
		public static final int base_post_story_activity_iv_thumbnail = 0x7f090002;
		public static final int base_post_story_activity_tv_title = 0x7f090000;
		public static final int body = 0x7f090017;
		public static final int message = 0x7f090018;
		public static final int payment_list_progress = 0x7f09000a;
		public static final int payment_list_right_close_button = 0x7f090008;
		public static final int payment_list_title_text = 0x7f090009;
		public static final int payment_list_webview = 0x7f09000b;
		public static final int payment_progress = 0x7f090006;
		public static final int payment_webview = 0x7f090007;
		public static final int right_close_button = 0x7f090004;
		public static final int title_layout = 0x7f090003;
		public static final int title_text = 0x7f090005;
	}

	public static final class integer {
		public static final int google_play_services_version = 0x7f080000;
	}

	public static final class layout {
		public static final int base_post_story_activity = 0x7f030000;
		public static final int kakao_payment_activity = 0x7f030001;
		public static final int kakao_payment_list_activity = 0x7f030002;
		public static final int layout_header_subpage_with_button = 0x7f030003;
		public static final int layout_thumbnail_detail = 0x7f030004;
		public static final int layout_write_article = 0x7f030005;
		public static final int progress_dialog = 0x7f030006;
		public static final int view_custom_toast = 0x7f030007;
	}

	public static final class string {
		public static final int IDS_SAPPS_BODY_WAITING_ING = 0x7f06000a;
		public static final int IDS_SAPPS_HEADER_ITEM_PURCHASED = 0x7f06000f;
		public static final int IDS_SAPPS_POP_ALREADY_PURCHASED = 0x7f06000c;
		public static final int IDS_SAPPS_POP_AN_ERROR_OCCURRED_WHILE_RESETTING_SAMSUNG_IN_APP_PURCHASE = 0x7f060001;
		public static final int IDS_SAPPS_POP_AN_INVALID_VALUE_HAS_BEEN_PROVIDED_FOR_SAMSUNG_IN_APP_PURCHASE = 0x7f060002;
		public static final int IDS_SAPPS_POP_AN_UNEXPECTED_ERROR_HAS_OCCURRED_SAMSUNG_ACCOUNT_AUTHENTICATION_HAS_BEEN_CANCELLED = 0x7f060003;
		public static final int IDS_SAPPS_POP_A_NEW_VERSION_OF_SAMSUNG_IN_APP_PURCHASE_IS_AVAILABLE_UPDATE_Q = 0x7f060009;
		public static final int IDS_SAPPS_POP_NETWORK_UNAVAILABLE = 0x7f06000e;
		public static final int IDS_SAPPS_POP_PAYMENT_CANCELLED = 0x7f06000d;
		public static final int IDS_SAPPS_POP_PRODUCT_DOES_NOT_EXIST_IN_THIS_STORE = 0x7f06000b;
		public static final int IDS_SAPPS_POP_SAMSUNG_IN_APP_PURCHASE = 0x7f060006;
		public static final int IDS_SAPPS_POP_SAMSUNG_IN_APP_PURCHASE_NEEDS_TO_BE_UPDATED = 0x7f060007;
		public static final int IDS_SAPPS_POP_TO_PURCHASE_ITEMS_YOU_NEED_TO_INSTALL_SAMSUNG_IN_APP_PURCHASE_INSTALL_Q = 0x7f060008;
		public static final int IDS_SAPPS_POP_UNKNOWN_ERROR_OCCURRED = 0x7f060005;
		public static final int IDS_SAPPS_POP_YOUR_PURCHASE_VIA_SAMSUNG_IN_APP_PURCHASE_IS_INVALID_A_FAKE_APPLICATION_HAS_BEEN_DETECTED_CHECK_THE_APP_MSG = 0x7f060004;
		public static final int app_name = 0x7f060022;
		public static final int close = 0x7f06001c;
		public static final int close_button = 0x7f060018;
		public static final int different_user_as_kakaotalk = 0x7f06001b;
		public static final int dlg_msg_payment_success = 0x7f060000;
		public static final int game_view_content_description = 0x7f060023;
		public static final int install_gshop_shortcut = 0x7f06001e;
		public static final int kakaopay_failed_by_unknown_error = 0x7f06001a;
		public static final int new_order = 0x7f060019;
		public static final int no = 0x7f06001f;
		public static final int payment_list = 0x7f06001d;
		public static final int story_dont_have_permission = 0x7f060017;
		public static final int story_failed_to_upload = 0x7f060013;
		public static final int story_permission_friends = 0x7f060016;
		public static final int story_permission_public = 0x7f060015;
		public static final int story_tap_to_write_a_post = 0x7f060014;
		public static final int story_thumbnail = 0x7f060021;
		public static final int story_title = 0x7f060010;
		public static final int story_upload = 0x7f060011;
		public static final int story_uploading = 0x7f060012;
		public static final int yes = 0x7f060020;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f070000;
		public static final int AppTheme = 0x7f070001;
		public static final int BaseUnityTheme = 0x7f070009;
		public static final int IapProgressBar = 0x7f070002;
		public static final int Theme_Empty = 0x7f070003;
		public static final int UnityThemeSelector = 0x7f070008;
		public static final int UnityThemeSelector_Translucent = 0x7f07000a;
		public static final int edit_content = 0x7f070005;
		public static final int payment_webview = 0x7f070007;
		public static final int story_dialog = 0x7f070006;
		public static final int story_title = 0x7f070004;
	}
}
