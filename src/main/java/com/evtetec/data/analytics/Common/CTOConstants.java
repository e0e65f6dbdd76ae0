/*
 * Holds the fixed values the analytics code shares: short attribute key codes grouped by event
 * kind, the names of built-in events, storage and intent keys, config-file property names, service
 * base URLs, Android permission names and the layout of the local event table. The only value
 * taken from elsewhere is PACKAGE_NAME, which is read from the CTOAnalytics class when this class
 * initializes and then becomes DATABASE_NAME. Attribute codes repeat freely between groups, so a
 * code means something only together with the group or object it is written under. Most fields are
 * final, but the media codes are plain static fields.
 */
package com.evtetec.data.analytics.Common;

import com.evtetec.data.analytics.CTOAnalytics;

/**
 * Every member is static, so the class is used only through its name and holds no per-instance
 * state.
 */
public class CTOConstants {

	/**
	 * Reflection resolves this when CTOConstants initializes, so it is not a compile-time
	 * constant; it always follows the package CTOAnalytics lives in, and moving that class changes
	 * DATABASE_NAME as well.
	 */
	public static final String PACKAGE_NAME = CTOAnalytics.class.getPackage().getName();

	public static final int DEFAULT_BATCH_SIZE = 10;
	/**
	 * Milliseconds: 86400000 / 1000 / 60 / 60 = 24, so one day. Being a boxed Integer rather than
	 * an int, it is not a compile-time constant and is unboxed wherever it is used in arithmetic;
	 * the value fits well inside the int range of 2147483647.
	 */
	public static final Integer DEFAULT_SESSION_EXPIRE_TIME = 86400000;

	/**
	 * Both preference keys share the "CTO." prefix, which keeps them apart from other keys in the
	 * same preferences store.
	 */
	public static final String PREFS_KEY_INSTALL_DATE = "CTO.installDate";

	public static final String PREFS_KEY_ANALYTICS_RECORDS = "CTO.analyticsRecords";
	/**
	 * Intent keys are whole upper-case words, unlike the short attribute codes below, and must
	 * match exactly between the code that puts them and the code that reads them.
	 */
	public static final String INTENT_KEY_FLUSH_ALL_EVENTS = "FLUSH_ALL_EVENTS";
	public static final String INTENT_KEY_CLEAR_USER_INFO = "CLEAR_USER_INFO";

	/**
	 * The container names are whole words, while the keys inside each container are one- to
	 * five-letter codes.
	 */
	public static final String Attribute_Event = "event";
	public static final String Attribute_Events = "events";
	public static final String Attribute_Batch = "batch";

	/**
	 * The code "id" is shared by the event, asset, session, app bundle, device, search, media and
	 * user guest ids, and is also ID_FIELD, so eight attribute constants write the same key and
	 * are told apart only by the object they sit in.
	 */
	public static final String Attribute_Event_Id = "id";
	public static final String Attribute_Asset_Id = "id";
	/**
	 * "n" is also Attribute_App_Name, and "s" on the next line is also
	 * Attribute_Batch_Sequence_Num, so these codes repeat across the event, app and batch groups.
	 */
	public static final String Attribute_Event_Name = "n";
	public static final String Attribute_Event_Source = "s";
	/**
	 * "l" is also the page view location, the timing location and Attribute_App_Level_Level.
	 */
	public static final String Attribute_Event_App_Level = "l";
	public static final String Attribute_Event_Session_Sequence_Num = "sn";
	public static final String Attribute_Event_App_Sequence_Num = "asn";
	public static final String Attribute_Event_Log_Timestamp = "lts";
	public static final String Attribute_Event_Timestamp = "ts";
	public static final String Attribute_Event_Is_Test = "it";

	public static final String Attribute_Session_Id = "id";
	public static final String Attribute_Session_Start_Timestamp = "stts";
	public static final String Attribute_Session_End_Timestamp = "edts";

	public static final String Attribute_Batch_Sequence_Num = "s";
	public static final String Attribute_Batch_Count = "c";

	/**
	 * Deprecated codes keep their values so anything that still reads or writes them sees the same
	 * key; the compiler only warns where they are used.
	 */
	@Deprecated
	public static final String Attribute_App_Bundle_Id = "id";
	public static final String Attribute_App_Name = "n";
	public static final String Attribute_App_Platform = "p";
	public static final String Attribute_App_Version = "v";
	@Deprecated
	public static final String Attribute_App_Update_Date = "up";
	@Deprecated
	public static final String Attribute_App_Install_Date = "in";
	@Deprecated
	public static final String Attribute_App_First_Boot_Date = "fb";
	/**
	 * "m" here matches Attribute_Device_Machine and the social, ad, flex and performance message
	 * or metric codes; "cntxt" is shared with the payment, ad and in-app currency context codes.
	 */
	public static final String Attribute_App_Error_Message = "m";
	public static final String Attribute_App_Error_Action = "a";
	public static final String Attribute_App_Error_Reason = "r";
	public static final String Attribute_App_Error_Context = "cntxt";
	public static final String Attribute_App_Logging_Lib_Version = "llv";

	@Deprecated
	public static final String Attribute_Device_Manufacturer = "mf";
	public static final String Attribute_Device_Id = "id";
	public static final String Attribute_Device_Id_Type = "idt";
	/**
	 * The second id and id type use the same codes as the first with a "2" suffix, so the pair
	 * "id"/"idt" and "id2"/"idt2" describe two separate identifiers.
	 */
	public static final String Attribute_Device_Id2 = "id2";
	public static final String Attribute_Device_Id_Type2 = "idt2";
	@Deprecated
	public static final String Attribute_Device_Carrier = "ca";
	public static final String Attribute_Device_Machine = "m";
	public static final String Attribute_Device_OS = "o";
	public static final String Attribute_Device_OS_Version = "ov";
	public static final String Attribute_Device_Model = "mo";
	public static final String Attribute_Device_Jail_Broken = "jb";
	public static final String Attribute_Device_ANDI_Id = "andid";
	public static final String Attribute_Device_User_Agent = "ua";

	public static final String Attribute_Screen_W = "w";
	public static final String Attribute_Screen_H = "h";
	public static final String Attribute_Screen_X = "x";
	public static final String Attribute_Screen_Y = "y";
	public static final String Attribute_Screen_Name = "scnm";
	public static final String Attribute_Screen_Orientation = "sco";

	@Deprecated
	public static final String Attribute_Event_Priority = "ep";
	public static final String Attribute_Event_Online_Flag = "of";

	/**
	 * Attribute_Session_Locale further down has the same code "lo", so both names write one key.
	 */
	public static final String Attribute_Session_Language_Version = "lo";

	public static final String Attribute_Navigation_From_Page_Id_Source = "fpids";
	public static final String Attribute_Navigation_To_Location = "ntl";
	public static final String Attribute_Navigation_From_Location = "nfl";
	public static final String Attribute_Navigation_Type = "nt";
	public static final String Attribute_Navigation_Module = "nm";
	public static final String Attribute_Navigation_Module_Type = "nmt";
	public static final String Attribute_Navigation_Module_Type_Detail = "nmtd";
	public static final String Attribute_Navigation_Button_Pressed = "nbp";

	// PageView
	public static final String Attribute_Page_View_Page_Id_Source = "pids";
	/**
	 * Page view codes reuse "l" for location and add "pl" for the previous location, so a page
	 * view can carry both where it is and where it came from.
	 */
	public static final String Attribute_Page_View_Page_Id = "pid";
	public static final String Attribute_Page_View_Location = "l";
	public static final String Attribute_Page_View_Prev_Location = "pl";
	public static final String Attribute_Page_View_Z_Axis = "z";
	public static final String Attribute_Page_View_Context = "cst";
	public static final String Attribute_Page_View_Content_Type = "ct";

	// State
	public static final String Attribute_State_Numeric_State_1 = "n1";
	/**
	 * Three numeric and two string state slots, numbered from 1; adding a slot means a new code
	 * following the same n or s pattern.
	 */
	public static final String Attribute_State_Numeric_State_2 = "n2";
	public static final String Attribute_State_Numeric_State_3 = "n3";
	public static final String Attribute_State_String_State_1 = "s1";
	public static final String Attribute_State_String_State_2 = "s2";

	// Timing
	public static final String Attribute_Timing_Location = "l";
	public static final String Attribute_Timing_Context = "c";
	public static final String Attribute_Timing_Path_Name = "pn";
	public static final String Attribute_Timing_Elapsed_Time_Ms = "etms";
	public static final String Attribute_Timing_Result = "r";

	// Social Action
	public static final String Attribute_Social_Text = "t";
	public static final String Attribute_Social_Action = "a";
	public static final String Attribute_Social_Message = "m";
	public static final String Attribute_Social_Context = "c";
	public static final String Attribute_Social_Other_Account_Count = "oac";
	public static final String Attribute_Social_Other_Account_List = "oal";
	public static final String Attribute_Social_Sender_Receiver = "sr";
	public static final String Attribute_Social_Invite_Id = "iid";

	// Search Action
	public static final String Attribute_Search_Id = "id";
	public static final String Attribute_Search_Location = "sl";
	public static final String Attribute_Search_Action = "sa";
	public static final String Attribute_Search_Action_Detail = "sad";
	public static final String Attribute_Search_Keyword_Typed = "skt";
	public static final String Attribute_Search_Keyword_Searched = "sks";
	public static final String Attribute_Search_Number_Of_Results = "nor";
	public static final String Attribute_Search_Type = "st";

	// Media
	public static String Attribute_Media_Action_Type = "mat";
	public static String Attribute_Media_Id = "id";
	public static String Attribute_Media_Id_Source = "ids";
	public static String Attribute_Media_Type = "mt";
	public static String Attribute_Media_Play_Type = "mpt";
	public static String Attribute_Media_Player_Id = "plid";
	public static String Attribute_Media_Player_Type = "pltp";
	public static String Attribute_Media_Player_Version = "plve";
	public static String Attribute_Media_Session_Id = "ssid";

	public static String Attribute_Media_On_Demand = "modt";
	public static String Attribute_Media_Subtitle_Language = "msl";
	/**
	 * "mal" and "msl" here are the same codes as Attribute_Media_Current_Audio_Language and
	 * Attribute_Media_Current_Subtitle_Language, so the plain and "current" names write one key.
	 */
	public static String Attribute_Media_Audio_Language = "mal";
	public static String Attribute_Media_Detail = "md";
	public static String Attribute_Media_Player_Position = "ppos";

	public static String Attribute_Media_Indicated_Bitrate = "btrti";
	public static String Attribute_Media_Observed_Bitrate = "btrto";

	public static String Attribute_Media_Event_Value = "eval";
	public static String Attribute_Media_Percent_Reached = "pr";
	public static String Attribute_Media_Seconds_Rollback = "sr";
	public static String Attribute_Media_Error_Code = "ercd";
	public static String Attribute_Media_Error_Message = "erm";

	public static String Attribute_Media_Bitrate_Auto = "bta";
	/**
	 * "v" matches the app version, test variant and performance value codes.
	 */
	public static String Attribute_Media_Volume_Level = "v";
	public static String Attribute_Media_Current_Audio_Language = "mal";
	/**
	 * The previous-language codes are the current ones with a "p" prefix ("pmal", "pmsl"), so a
	 * language change can carry both values side by side.
	 */
	public static String Attribute_Media_Previous_Audio_Language = "pmal";
	public static String Attribute_Media_Current_Subtitle_Language = "msl";
	public static String Attribute_Media_Previous_Subtitle_Language = "pmsl";

	/**
	 * Event names, not attribute keys; the quit event's value is "end" and the error event's is
	 * "app_error", so the constant names do not give the strings.
	 */
	public static final String Event_Standard_ApplicationStart = "start";
	public static final String Event_Standard_ApplicationBackground = "background";
	public static final String Event_Standard_ApplicationForeground = "foreground";
	public static final String Event_Standard_ApplicationQuit = "end";
	public static final String Event_Standard_ApplicationError = "app_error";
	public static final String Event_Standard_Session_End = "session_end";
	public static final String Event_Standard_Session_Idle = "session_idle";

	// Guest Info
	public static final String Attribute_Guest = "guest";
	public static final String Attribute_Guest_Info_Gender = "g";
	public static final String Attribute_Guest_Info_Birth_Day_Year = "bdy";
	public static final String Attribute_Guest_Info_Country = "cntry";
	public static final String Attribute_Guest_Info_State = "s";
	public static final String Attribute_Guest_Info_City = "c";
	public static final String Attribute_Guest_Info_Action = "a";

	// Payment Action
	public static final String Attribute_Payment_Type = "t";
	public static final String Attribute_Payment_Sub_Type = "st";
	public static final String Attribute_Payment_Item = "i";
	public static final String Attribute_Payment_Item_Count = "ic";
	public static final String Attribute_Payment_Currency = "c";
	public static final String Attribute_Payment_Amount = "a";
	public static final String Attribute_Payment_Context = "cntxt";
	public static final String Attribute_Payment_Country = "cntry";
	public static final String Attribute_Payment_Partner = "p";

	// Ad Action
	public static final String Attribute_Ad_Type = "t";
	public static final String Attribute_Ad_Action = "a";
	public static final String Attribute_Ad_Message = "m";
	public static final String Attribute_Ad_Placement = "p";
	public static final String Attribute_Ad_Context = "cntxt";
	public static final String Attribute_Ad_Offer = "o";
	public static final String Attribute_Ad_Creative = "c";
	public static final String Attribute_Ad_Orientation = "or";
	public static final String Attribute_Ad_Referral_Store_Version = "rsv";
	public static final String Attribute_Ad_Destination_Url = "du";

	// In App Currency
	public static final String Attribute_In_App_Currency_Type = "t";
	public static final String Attribute_In_App_Currency_Sub_Type = "st";
	public static final String Attribute_In_App_Currency_Item = "i";
	public static final String Attribute_In_App_Currency_Item_Count = "ic";
	public static final String Attribute_In_App_Currency_Currency = "c";
	public static final String Attribute_In_App_Currency_Amount = "a";
	public static final String Attribute_In_App_Currency_Context = "cntxt";
	public static final String Attribute_In_App_Currency_Balance = "b";
	/**
	 * "iid" is also the social and start invite id code.
	 */
	public static final String Attribute_In_App_Currency_Invoice_Id = "iid";

	// Test Impression
	public static final String Attribute_Test_Impression_Test = "t";
	public static final String Attribute_Test_Impression_Variant = "v";
	public static final String Attribute_Test_Impression_Control = "c";

	// Review Action
	public static final String Attribute_Review_Type = "rety";
	public static final String Attribute_Review_Grade = "regr";
	public static final String Attribute_Review_Scale = "resc";
	public static final String Attribute_Review_Detail = "rede";

	// Funnel Action
	public static final String Attribute_Funnel_Location = "fl";
	public static final String Attribute_Funnel_Milestone = "fm";
	public static final String Attribute_Funnel_Title = "fti";
	public static final String Attribute_Funnel_Type = "fty";
	public static final String Attribute_Funnel_Id = "fid";

	// App Performance
	public static final String Attribute_App_Performance_Metric = "m";
	public static final String Attribute_App_Performance_Value = "v";

	/**
	 * Same code "l" as Attribute_Event_App_Level.
	 */
	public static final String Attribute_App_Level_Level = "l";

	// Book Interaction
	public static final String Attribute_Book_Next_Page = "bnp";
	public static final String Attribute_Book_Current_Page = "bcp";
	public static final String Attribute_Book_Automatic_Page = "bap";
	public static final String Attribute_Book_New_Font_Size = "nfs";
	public static final String Attribute_Book_Current_Font_Size = "cfs";

	// Start Detail
	public static final String Attribute_Start_Referrer_Url = "ru";
	public static final String Attribute_Start_Referring_Account_Id = "raid";
	public static final String Attribute_Start_Ref_Type = "rt";
	public static final String Attribute_Start_Tracking_Code = "tc";
	public static final String Attribute_Start_Track_Url = "tu";
	public static final String Attribute_Start_Invite_Id = "iid";
	public static final String Attribute_Start_Referring_App = "ra";
	public static final String Attribute_Start_Referring_Platform = "rp";

	// flex_data
	public static final String Attribute_Global_Flex = "flex";
	public static final String Attribute_Flex_Field = "t";
	public static final String Attribute_Flex_Message = "m";

	// Session
	public static final String Attribute_Session = "session";
	/**
	 * Same code as Attribute_Session_Language_Version.
	 */
	public static final String Attribute_Session_Locale = "lo";

	// Device
	public static final String Attribute_Device = "device";

	// Application
	public static final String Attribute_App = "app";

	// User Guest
	public static final String Attribute_User_Guest_Id = "id";
	/**
	 * Guest sub id and domain sit beside the shared "id" code; "andiu" differs from the device
	 * code "andid" by one letter.
	 */
	public static final String Attribute_User_Guest_Sub_Id = "sid";
	public static final String Attribute_User_Guest_Domain = "d";
	public static final String Attribute_User_Guest_ANDI_Id = "andiu";

	// Event Properties
	public static final String Attribute_Event_Properties = "event_prop";

	/**
	 * Meta keys are whole snake_case words, unlike the short attribute codes, and name the stored
	 * counters, device id and current and previous session values.
	 */
	public static final String EVENT_META_KEY_MAX_COUNT = "max_count";
	public static final String EVENT_META_KEY_LAST_EVENT_SEQ = "last_seq";
	public static final String EVENT_META_KEY_DEVICE_ID = "device_id";
	public static final String EVENT_META_KEY_SESSION_REFRESH_TIME = "session_refresh_time";
	public static final String EVENT_META_KEY_CURR_SESSION_ID = "current_session_id";
	public static final String EVENT_META_KEY_PREV_SESSION_ID = "previous_session_id";
	public static final String EVENT_META_KEY_CURR_SESSION_START_TS = "session_curr_start_ts";
	public static final String EVENT_META_KEY_PREV_SESSION_START_TS = "session_prev_start_ts";
	public static final String EVENT_META_KEY_PREV_SESSION_END_TS = "session_prev_end_ts";

	/**
	 * Holds the first nine meta keys in declaration order; EVENT_META_KEY_APP_INSTALL_TS, declared
	 * after it, is not in the array, so any loop over EVENT_META_KEYS never reaches it.
	 */
	public static final String[] EVENT_META_KEYS = new String[] {
			CTOConstants.EVENT_META_KEY_MAX_COUNT,
			CTOConstants.EVENT_META_KEY_LAST_EVENT_SEQ,
			CTOConstants.EVENT_META_KEY_DEVICE_ID,
			CTOConstants.EVENT_META_KEY_SESSION_REFRESH_TIME,
			CTOConstants.EVENT_META_KEY_CURR_SESSION_ID,
			CTOConstants.EVENT_META_KEY_PREV_SESSION_ID,
			CTOConstants.EVENT_META_KEY_CURR_SESSION_START_TS,
			CTOConstants.EVENT_META_KEY_PREV_SESSION_START_TS,
			CTOConstants.EVENT_META_KEY_PREV_SESSION_END_TS };

	public static final String EVENT_META_KEY_APP_INSTALL_TS = "app_install_ts";

	/**
	 * Property names looked up in the config file named here; they must match the file's keys
	 * exactly, including case.
	 */
	public static final String PLIST_CONFIG_FILE_NAME = "CTOAnalyticsConfig.plist";
	public static final String PLIST_CONFIG_PROP_API_HOST = "apiHost";
	/**
	 * Development and production each have their own key and secret, with inProduction as a
	 * separate flag.
	 */
	public static final String PLIST_CONFIG_PROP_DEV_API_KEY = "developmentApiKey";
	public static final String PLIST_CONFIG_PROP_DEV_API_SECRET = "developmentApiSecret";
	public static final String PLIST_CONFIG_PROP_PROD_API_KEY = "productionApiKey";
	public static final String PLIST_CONFIG_PROP_PROD_API_SECRET = "productionApiSecret";
	public static final String PLIST_CONFIG_PROP_DEBUG_FLAG = "dataDebug";
	public static final String PLIST_CONFIG_PROP_APP_NAME = "appName";
	public static final String PLIST_CONFIG_PROP_IN_PROD_FLAG = "inProduction";
	public static final String PLIST_CONFIG_PROP_MAX_BATCH_SIZE = "maxBatchSize";

	/**
	 * The name states the unit, which matches the millisecond value of
	 * DEFAULT_SESSION_EXPIRE_TIME.
	 */
	public static final String PLIST_CONFIG_PROP_SESSION_EXP_TIME_MS = "sessionExpireInMilliseconds";

	/**
	 * The three base URLs differ only in host prefix and an extra qa path segment, and each ends
	 * in a slash, so anything joined by plain concatenation must not start with one or the path
	 * gets a double slash.
	 */
	public static final String PROD_END_POINT = "https://api.analytics.example/datatech/cto/v3/mobile/";
	public static final String INT_END_POINT = "https://int.api.analytics.example/qa/datatech/cto/v3/mobile/";
	public static final String QA_END_POINT = "https://qa.api.analytics.example/qa/datatech/cto/v3/mobile/";

	public static final String Value_Data_Source = "mc";

	/**
	 * The Amazon platform and OS values are both "ama", while the Google ones differ ("and" and
	 * "ga").
	 */
	public static final String Value_Google_Platform = "and";
	public static final String Value_Amazon_Platform = "ama";

	public static final String Value_Google_OS = "ga";
	public static final String Value_Amazon_OS = "ama";

	public static final String GAID_TAG = "gida";

	/**
	 * These must equal the Android manifest permission names exactly, or permission checks against
	 * them will not match.
	 */
	public static final String PERMISSION_GET_ACCOUNTS = "android.permission.GET_ACCOUNTS";
	public static final String PERMISSION_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
	public static final String PERMISSION_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
	public static final String PERMISSION_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";

	public static final String DEVICE_ID_TYPE_VALUE_DEVICE = "an";

	/**
	 * minimal interval in milliseconds allowed between two consecutive service starts
	 */
	public static final long SERVICE_START_ALLOWED_INTERVAL = 3000;

	/**
	 * Version 1 of the local database; its name comes from PACKAGE_NAME.
	 */
	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = CTOConstants.PACKAGE_NAME;

	/**
	 * One table with two columns; TABLE_FIELD_NAMES lists them as id at index 0 and event at index
	 * 1, so any code reading columns by position depends on that order.
	 */
	public static final String EVENT_TABLE_NAME = "events";
	public static final String ID_FIELD = "id";
	public static final String EVENT_FIELD = "event";
	public static final String[] TABLE_FIELD_NAMES = new String[] {
			CTOConstants.ID_FIELD, CTOConstants.EVENT_FIELD };
}
