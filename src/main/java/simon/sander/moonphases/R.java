package simon.sander.moonphases;

public final class R {
  private R() {}

  public static final class array {
    public static int moon_location_values=0x7f030000;
    public static int themeNames=0x7f030001;
    public static int views=0x7f030002;
    public static int weather_values=0x7f030003;
    private array() {}

  }

  public static final class attr {
    public static int animation=0x7f04002e;
    public static int banner_type=0x7f04003c;
    public static int bigText=0x7f04003e;
    public static int canShowMR=0x7f04004e;
    public static int mediumText=0x7f0400c7;
    public static int normalText=0x7f0400ce;
    public static int placementType=0x7f0400d8;
    public static int refresh_time=0x7f0400e6;
    public static int smallText=0x7f0400f4;
    public static int test_mode=0x7f040107;
    public static int verySmallText=0x7f040131;
    private attr() {}

  }

  public static final class color {
    public static int color2=0x7f06002f;
    public static int color3=0x7f060030;
    public static int color4=0x7f060031;
    public static int colorAccent=0x7f060032;
    public static int colorPrimary=0x7f060033;
    public static int colorPrimaryDark=0x7f060034;
    public static int color_default=0x7f060035;
    public static int color_oasis=0x7f060036;
    public static int color_sunset=0x7f060037;
    public static int color_white=0x7f060038;
    public static int primary_default=0x7f06005f;
    public static int primary_oasis=0x7f060062;
    public static int primary_sunset=0x7f060063;
    private color() {}

  }

  public static final class dimen {
    public static int details_width=0x7f07005a;
    public static int drawer_width=0x7f07005d;
    public static int month_view_scale_factor=0x7f070065;
    public static int month_view_spacing=0x7f070066;
    public static int month_view_width=0x7f070067;
    private dimen() {}

  }

  public static final class drawable {
    public static int aquarius=0x7f080052;
    public static int aries=0x7f080053;
    public static int button=0x7f08005c;
    public static int cancer=0x7f08005d;
    public static int capricorn=0x7f08005e;
    public static int drawer_shadow=0x7f080072;
    public static int flower=0x7f080073;
    public static int fruit=0x7f080074;
    public static int full_moon=0x7f080075;
    public static int full_moon_mv=0x7f080076;
    public static int gemini=0x7f080077;
    public static int help=0x7f08007a;
    public static int ic_action_about=0x7f08007b;
    public static int ic_action_action_shopping_cart=0x7f08007c;
    public static int ic_action_advertising=0x7f08007d;
    public static int ic_action_aperture=0x7f08007e;
    public static int ic_action_comment=0x7f08007f;
    public static int ic_action_date=0x7f080080;
    public static int ic_action_help=0x7f080081;
    public static int ic_action_leaf=0x7f080082;
    public static int ic_action_like=0x7f080083;
    public static int ic_action_month_view=0x7f080084;
    public static int ic_action_next_full_moon=0x7f080085;
    public static int ic_action_next_new_moon=0x7f080086;
    public static int ic_action_settings=0x7f080087;
    public static int ic_action_today=0x7f080088;
    public static int ic_action_toggle_star=0x7f080089;
    public static int ic_action_unlike=0x7f08008a;
    public static int ic_action_zodiac=0x7f08008b;
    public static int ic_drawer=0x7f080092;
    public static int ic_launcher=0x7f080093;
    public static int leaf=0x7f080094;
    public static int leo=0x7f080095;
    public static int libra=0x7f080096;
    public static int month_view_plant_img_bg=0x7f080097;
    public static int moon=0x7f080098;
    public static int moon_silhouette=0x7f080099;
    public static int new_moon=0x7f08009a;
    public static int new_moon_mv=0x7f08009b;
    public static int pisces=0x7f0800ab;
    public static int root=0x7f0800ac;
    public static int rounded_corners=0x7f0800ad;
    public static int sagittarius=0x7f0800ae;
    public static int scorpio=0x7f0800af;
    public static int selection_border=0x7f0800b0;
    public static int taurus=0x7f0800b1;
    public static int theme_default=0x7f0800b3;
    public static int theme_oasis=0x7f0800b4;
    public static int theme_sunset=0x7f0800b5;
    public static int virgo=0x7f0800b8;
    public static int widget_preview_current=0x7f0800b9;
    public static int widget_preview_large=0x7f0800ba;
    public static int widget_preview_large_no_text=0x7f0800bb;
    public static int widget_preview_next_full=0x7f0800bc;
    public static int widget_preview_next_new=0x7f0800bd;
    public static int widget_preview_small_no_text=0x7f0800be;
    private drawable() {}

  }

  public static final class id {
    public static int action_view=0x7f090039;
    public static int ageTv=0x7f09003f;
    /**
     * The banner ad
     */
    public static int banner=0x7f090045;
    public static int currentDateTv=0x7f09005b;
    public static int dateAgeLl=0x7f09005f;
    public static int dateInc=0x7f090060;
    public static int dateTv=0x7f090106;
    public static int daysToNextFullMoonTv=0x7f090061;
    public static int daysToNextNewMoonTv=0x7f090062;
    public static int daysTv=0x7f090107;
    public static int description=0x7f090065;
    public static int drawer_layout=0x7f090068;
    public static int exposureResultTW=0x7f09006f;
    public static int fragmentContainer=0x7f090074;
    public static int hoursTv=0x7f090108;
    public static int icon_image=0x7f09007c;
    public static int icon_new_full=0x7f09007d;
    public static int icon_plant=0x7f09007f;
    public static int icon_text=0x7f090080;
    public static int illuminatedFractionTv=0x7f090082;
    public static int incDateAge=0x7f090084;
    public static int incRiseSetTime=0x7f090085;
    public static int mainViewFragment=0x7f09008f;
    public static int menuIcon=0x7f090091;
    public static int menu_day=0x7f090092;
    public static int menu_exposure=0x7f090093;
    public static int menu_help=0x7f090094;
    public static int menu_month=0x7f090095;
    public static int menu_rate=0x7f090096;
    public static int menu_settings=0x7f090097;
    public static int minutesTv=0x7f090109;
    public static int monthViewFragment=0x7f09009a;
    public static int monthViewGv=0x7f09009b;
    public static int moonPhaseIv=0x7f09009c;
    public static int moonPhaseTv=0x7f09009d;
    public static int moonRiseTv=0x7f09009e;
    public static int moonSetTv=0x7f09009f;
    public static int mpWidgetIv=0x7f0900a0;
    public static int mpWidgetTitleTv=0x7f0900a1;
    public static int mpWidgetTv=0x7f0900a2;
    public static int nav_drawer=0x7f0900a4;
    public static int nextFullMoonIv=0x7f0900a6;
    public static int nextFullNew=0x7f0900a7;
    public static int nextNewMoonIv=0x7f0900a8;
    public static int plant=0x7f0900b4;
    public static int plantIv=0x7f0900b5;
    public static int plantTv=0x7f0900b6;
    public static int secondsTv=0x7f09010a;
    public static int spinnerAperture=0x7f0900d3;
    public static int spinnerISO=0x7f0900d4;
    public static int spinnerWeather=0x7f0900d5;
    public static int webview=0x7f09010b;
    public static int yearsTv=0x7f09010c;
    public static int zodiac=0x7f090103;
    public static int zodiacIv=0x7f090104;
    public static int zodiacTv=0x7f090105;
    private id() {}

  }

  public static final class integer {
    public static int shadow_blur=0x7f0a0005;
    private integer() {}

  }

  public static final class layout {
    public static int card_ex=0x7f0c001f;
    public static int date_age_zodiac_plant=0x7f0c0021;
    public static int details_dialog=0x7f0c0048;
    public static int drawer_item=0x7f0c0049;
    public static int exposure_calc=0x7f0c0022;
    public static int main=0x7f0c0025;
    public static int main_view_fragment=0x7f0c0026;
    public static int month_view_fragment=0x7f0c0027;
    public static int month_view_icon=0x7f0c0028;
    public static int next_full_next_new=0x7f0c0029;
    public static int plant=0x7f0c003a;
    public static int preferences_main=0x7f0c003b;
    public static int rise_set_times=0x7f0c003c;
    public static int widget_large=0x7f0c0041;
    public static int widget_large_no_text=0x7f0c0042;
    public static int widget_layout=0x7f0c0043;
    public static int widget_plant=0x7f0c0044;
    public static int widget_small_no_text=0x7f0c0045;
    public static int widget_zodiac=0x7f0c0046;
    public static int zodiac=0x7f0c0047;
    private layout() {}

  }

  public static final class menu {
    public static int main=0x7f0d0000;
    private menu() {}

  }

  public static final class mipmap {
    public static int ic_shortcut_next_full=0x7f0e0000;
    public static int ic_shortcut_next_new=0x7f0e0001;
    public static int ic_shortcut_today=0x7f0e0002;
    private mipmap() {}

  }

  public static final class plurals {
    public static int numberOfDays=0x7f0f0000;
    private plurals() {}

  }

  public static final class string {
    public static int April=0x7f110000;
    public static int August=0x7f110001;
    public static int December=0x7f110002;
    public static int February=0x7f110003;
    public static int Friday=0x7f110004;
    public static int January=0x7f110005;
    public static int July=0x7f110006;
    public static int June=0x7f110007;
    public static int March=0x7f110008;
    public static int May=0x7f110009;
    public static int Monday=0x7f11000a;
    public static int November=0x7f11000b;
    public static int October=0x7f11000c;
    public static int Saturday=0x7f11000d;
    public static int September=0x7f11000e;
    public static int Sunday=0x7f11000f;
    public static int Thursday=0x7f110010;
    public static int Tuesday=0x7f110011;
    public static int Wednesday=0x7f110012;
    public static int admob_app_id=0x7f11002e;
    public static int admob_banner=0x7f11002f;
    public static int admob_interstitial=0x7f110030;
    public static int aperture=0x7f110032;
    public static int app_description=0x7f110033;
    public static int app_name=0x7f110034;
    public static int app_restart=0x7f110035;
    public static int app_restart_title=0x7f110036;
    public static int aquarius=0x7f110037;
    public static int aquarius_desc=0x7f110038;
    public static int aries=0x7f110039;
    public static int aries_desc=0x7f11003a;
    public static int back_button=0x7f11003b;
    public static int button_close=0x7f11003c;
    public static int cancel=0x7f110044;
    public static int cancer=0x7f110045;
    public static int cancer_desc=0x7f110046;
    public static int capricorn=0x7f110047;
    public static int capricorn_desc=0x7f110048;
    public static int com_google_firebase_crashlytics_mapping_file_id=0x7f110049;
    public static int contact=0x7f11005c;
    public static int contact_email=0x7f11005d;
    public static int content_description_moon_phase=0x7f11005e;
    public static int content_description_moon_phase_new_full=0x7f11005f;
    public static int content_description_moon_phase_plant_icon=0x7f110060;
    public static int current_month=0x7f110062;
    public static int current_phase=0x7f110063;
    public static int date=0x7f110064;
    public static int date_format=0x7f110065;
    public static int day_in_month=0x7f110066;
    public static int day_view=0x7f110067;
    public static int days=0x7f110068;
    public static int default_illumination=0x7f110069;
    public static int default_rise_time=0x7f11006a;
    public static int default_set_time=0x7f11006b;
    public static int distance=0x7f11006c;
    public static int do_rate=0x7f11006d;
    public static int dont_rate=0x7f11006e;
    public static int drawer_close=0x7f11006f;
    public static int drawer_open=0x7f110070;
    public static int earthRadius=0x7f110071;
    public static int exposure=0x7f110072;
    public static int exposure_calc=0x7f110073;
    public static int filter_moon_phase=0x7f110078;
    public static int firstquarter=0x7f110079;
    public static int flower=0x7f11007a;
    public static int flower_desc=0x7f11007b;
    public static int fruit=0x7f11007c;
    public static int fruit_desc=0x7f11007d;
    public static int full_moon=0x7f11007e;
    public static int fullmoon=0x7f11007f;
    public static int ga_trackingId=0x7f110080;
    public static int gcm_defaultSenderId=0x7f110081;
    public static int gemini=0x7f110082;
    public static int gemini_desc=0x7f110083;
    public static int google_api_key=0x7f110084;
    public static int google_app_id=0x7f110085;
    public static int google_crash_reporting_api_key=0x7f110086;
    public static int google_plus_signin=0x7f110087;
    public static int hours=0x7f110088;
    public static int in=0x7f110089;
    public static int invitations_call_to_action=0x7f11008a;
    public static int invitations_deeplink_url=0x7f11008b;
    public static int invitations_image=0x7f11008c;
    public static int invitations_message=0x7f11008d;
    public static int invitations_title=0x7f11008e;
    public static int invite_a_friend=0x7f11008f;
    public static int iso=0x7f110090;
    public static int lastquarter=0x7f110091;
    public static int latitude=0x7f110092;
    public static int leaf=0x7f110093;
    public static int leaf_desc=0x7f110094;
    public static int leo=0x7f110095;
    public static int leo_desc=0x7f110096;
    public static int libra=0x7f110097;
    public static int libra_desc=0x7f110098;
    public static int lit=0x7f110099;
    public static int location=0x7f11009a;
    public static int longitude=0x7f11009b;
    public static int market_type=0x7f11009c;
    public static int menu_date=0x7f11009d;
    public static int menu_exposure=0x7f11009e;
    public static int menu_help=0x7f11009f;
    public static int menu_main=0x7f1100a0;
    public static int menu_month=0x7f1100a1;
    public static int menu_next_full=0x7f1100a2;
    public static int menu_next_new=0x7f1100a3;
    public static int menu_pick_a_date=0x7f1100a4;
    public static int menu_plant=0x7f1100a5;
    public static int menu_share=0x7f1100a6;
    public static int menu_view=0x7f1100a7;
    public static int menu_zodiac=0x7f1100a8;
    public static int minutes=0x7f1100a9;
    public static int month=0x7f1100aa;
    public static int month_view=0x7f1100ab;
    public static int moon_in=0x7f1100ac;
    public static int moon_location=0x7f1100ad;
    public static int moved_to_next_full_moon=0x7f1100ae;
    public static int moved_to_next_new_moon=0x7f1100af;
    public static int msg_help=0x7f1100b0;
    public static int new_moon=0x7f1100b4;
    public static int newmoon=0x7f1100b5;
    public static int next=0x7f1100b6;
    public static int next_eclipse=0x7f1100b7;
    public static int next_full_moon=0x7f1100b8;
    public static int next_new_moon=0x7f1100b9;
    public static int next_week=0x7f1100ba;
    public static int ok=0x7f1100c6;
    public static int old=0x7f1100c7;
    public static int permission_notify=0x7f1100c8;
    public static int pisces=0x7f1100c9;
    public static int pisces_desc=0x7f1100ca;
    public static int preferences_about_category=0x7f1100cb;
    public static int preferences_about_summary=0x7f1100cc;
    public static int preferences_allow_notification_messages_summary=0x7f1100cd;
    public static int preferences_allow_notification_messages_title=0x7f1100ce;
    public static int preferences_allow_parallactic_rotation_summary=0x7f1100cf;
    public static int preferences_allow_parallactic_rotation_title=0x7f1100d0;
    public static int preferences_app_theme_summary=0x7f1100d1;
    public static int preferences_app_theme_title=0x7f1100d2;
    public static int preferences_appearance_category=0x7f1100d3;
    public static int preferences_buy_this_app_summary=0x7f1100d4;
    public static int preferences_buy_this_app_title=0x7f1100d5;
    public static int preferences_messages_and_ads_category=0x7f1100d6;
    public static int preferences_rate_summary=0x7f1100d7;
    public static int preferences_rate_title=0x7f1100d8;
    public static int preferences_show_month_view_plant_icon_summary=0x7f1100d9;
    public static int preferences_show_month_view_plant_icon_title=0x7f1100da;
    public static int preferences_translators=0x7f1100db;
    public static int preferences_translators_category=0x7f1100dc;
    public static int preferences_translators_title=0x7f1100dd;
    public static int preferences_tropical_sidereal_zodiac_summary=0x7f1100de;
    public static int preferences_tropical_sidereal_zodiac_title=0x7f1100df;
    public static int prev_week=0x7f1100e0;
    public static int project_id=0x7f1100e1;
    public static int rate_app_dialog=0x7f1100e2;
    public static int restart_now=0x7f1100e3;
    public static int rises_at=0x7f1100e4;
    public static int root=0x7f1100e5;
    public static int root_desc=0x7f1100e6;
    public static int sagittarius=0x7f1100ee;
    public static int sagittarius_desc=0x7f1100ef;
    public static int scorpio=0x7f1100f0;
    public static int scorpio_desc=0x7f1100f1;
    public static int seconds=0x7f1100f3;
    public static int sets_at=0x7f1100f4;
    public static int settings_dialog_title=0x7f1100f5;
    public static int share_text=0x7f1100f6;
    public static int show_support_ad=0x7f1100f7;
    public static int taurus=0x7f1100f9;
    public static int taurus_desc=0x7f1100fa;
    public static int title_help=0x7f1100fb;
    public static int today=0x7f1100fc;
    public static int touch_to_see_more=0x7f1100fd;
    public static int undefined_text=0x7f1100fe;
    public static int updating_widget_info=0x7f1100ff;
    public static int virgo=0x7f110100;
    public static int virgo_desc=0x7f110101;
    public static int waningcrescent=0x7f110102;
    public static int waninggibbous=0x7f110103;
    public static int waxingcrescent=0x7f110105;
    public static int waxinggibbous=0x7f110106;
    public static int weather=0x7f110107;
    public static int widget_current=0x7f110108;
    public static int widget_large=0x7f110109;
    public static int widget_large_no_text=0x7f11010a;
    public static int widget_next_full=0x7f11010b;
    public static int widget_next_new=0x7f11010c;
    public static int widget_small_no_text=0x7f11010d;
    public static int years=0x7f11010e;
    private string() {}

  }

  public static final class style {
    public static int DrawerArrowStyle=0x7f1200a1;
    public static int MPTheme_Base=0x7f1200a2;
    public static int MPTheme_Default=0x7f1200a3;
    public static int MPTheme_Default_Preferences=0x7f1200a4;
    public static int MPTheme_Oasis=0x7f1200a5;
    public static int MPTheme_Sunset=0x7f1200a6;
    public static int MyActionBar_Default=0x7f1200a7;
    public static int MyActionBar_Oasis=0x7f1200a8;
    public static int MyActionBar_Sunset=0x7f1200a9;
    public static int actionButton=0x7f12016e;
    public static int big_text=0x7f12016f;
    public static int big_text_default=0x7f120170;
    public static int big_text_oasis=0x7f120171;
    public static int big_text_sunset=0x7f120172;
    public static int button=0x7f120173;
    public static int dialog=0x7f120174;
    public static int medium_text=0x7f120175;
    public static int medium_text_default=0x7f120176;
    public static int medium_text_oasis=0x7f120177;
    public static int medium_text_sunset=0x7f120178;
    public static int noActionBar=0x7f120179;
    public static int normal_text=0x7f12017a;
    public static int normal_text_default=0x7f12017b;
    public static int normal_text_oasis=0x7f12017c;
    public static int normal_text_sunset=0x7f12017d;
    public static int selectableItem=0x7f12017e;
    public static int small_text=0x7f12017f;
    public static int small_text_default=0x7f120180;
    public static int small_text_oasis=0x7f120181;
    public static int small_text_sunset=0x7f120182;
    public static int title_text=0x7f120183;
    public static int very_small_text=0x7f120184;
    public static int very_small_text_default=0x7f120185;
    public static int very_small_text_oasis=0x7f120186;
    public static int very_small_text_sunset=0x7f120187;
    public static int widget=0x7f120188;
    public static int widget_text=0x7f120189;
    private style() {}

  }

  public static final class styleable {
    public static int[] AdView={
      0x7f04002e, 0x7f04003c, 0x7f04004e, 0x7f0400d8,
      0x7f0400e6, 0x7f040107
    };
    public static int AdView_animation=0;
    public static int AdView_banner_type=1;
    public static int AdView_canShowMR=2;
    public static int AdView_placementType=3;
    public static int AdView_refresh_time=4;
    public static int AdView_test_mode=5;
    public static int[] MyCustomAttributes={
      0x7f04003e, 0x7f0400c7, 0x7f0400ce, 0x7f0400f4,
      0x7f040131
    };
    public static int MyCustomAttributes_bigText=0;
    public static int MyCustomAttributes_mediumText=1;
    public static int MyCustomAttributes_normalText=2;
    public static int MyCustomAttributes_smallText=3;
    public static int MyCustomAttributes_verySmallText=4;
    private styleable() {}

  }

  public static final class xml {
    public static int app_preferences=0x7f140000;
    public static int global_tracker=0x7f140002;
    public static int widget_provider_current=0x7f140005;
    public static int widget_provider_large=0x7f140006;
    public static int widget_provider_large_no_text=0x7f140007;
    public static int widget_provider_next_full=0x7f140008;
    public static int widget_provider_next_new=0x7f140009;
    public static int widget_provider_small_no_text=0x7f14000a;
    private xml() {}

  }
}
