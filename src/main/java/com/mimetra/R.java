package com.mimetra;

public final class R {
	public static final class anim {
		public static final int cycle_7=0x7f040000;
		public static final int fade_in=0x7f040001;
		public static final int left_to_right=0x7f040002;
		public static final int left_to_right_out=0x7f040003;
		public static final int move_down_1=0x7f040004;
		public static final int right_to_left=0x7f040005;
		public static final int shake=0x7f040006;
		public static final int slide_down=0x7f040007;
		public static final int slide_down_0=0x7f040008;
		public static final int slide_up=0x7f040009;
		public static final int zoom_in=0x7f04000a;
		public static final int zoom_in_2=0x7f04000b;
		public static final int zoom_out=0x7f04000c;
		public static final int zoom_out_2=0x7f04000d;
	}
	public static final class attr {
		/** <p>A boolean that determines if the image size should be adjusted so that its width
         and height correspond to its latitude/longitude adjusted version.
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
<p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
         */
		public static final int imageAspectRatioAdjust=0x7f010003;
		/** <p>A float value that determines how the image should maintain its aspect ratio. If the
         given ratio is between (0 and 1), the image will shrink rather than grow, if the ratio
         is greater than 1, the width will grow, otherwise (equal to 1), it has no effect at all.
         The height will be adjusted accordingly.
<p>Must be a floating point value, such as "<code>1.2</code>".
<p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
         */
		public static final int imageAspectRatio=0x7f010004;
		/** <p>A boolean that determines if the image should be surrounded by a circle
         and then cropped to make a circle.
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
<p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
         */
		public static final int circleCrop=0x7f010005;
		/**  Whether this progress bar should be displayed as reversed? 
         */
		public static final int rcReverse=0x7f01000a;
		/**  Progress of the progress view(fore-progress) 
         */
		public static final int rcProgress=0x7f01000b;
		/**  The max progress 
         */
		public static final int rcMax=0x7f01000c;
		/**  The secondary progress, this is optional 
         */
		public static final int rcSecondaryProgress=0x7f01000d;
		/**  background padding 
         */
		public static final int rcBackgroundPadding=0x7f01000e;
		/**  corner radius 
         */
		public static final int rcRadius=0x7f01000f;
		/**  color of the progress view(fore-progress) 
         */
		public static final int rcProgressColor=0x7f010010;
		/**  color of the secondary progress view 
         */
		public static final int rcSecondaryProgressColor=0x7f010011;
		/**  color of the background 
         */
		public static final int rcBackgroundColor=0x7f010012;
		/** <p>The buttonSize attribute specifies what size the SignInButton should be.
             	</p><p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code></code></td><td><code>0</code></td><td>sign in button with small size</td></tr>
<tr><td><code></code></td><td><code>1</code></td><td>sign in button with medium size</td></tr>
<tr><td><code></code></td><td><code>2</code></td><td>sign in button with standard size</td></tr>
<tr><td><code></code></td><td><code>3</code></td><td>sign in button with wide size (standard width scaled
                              by a factor of 1.5)</td></tr>
</table>
         */
		public static final int buttonSize=0x7f010013;
		/** <p>The colorScheme attribute specifies what color scheme the SignInButton should
             have. The hard coded color scheme is recommended, but you can also choose the
             semantic color scheme which changes the color of the button depending on the
             theme that is in effect (dark versus light).
                </p><p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code></code></td><td><code>0</code></td><td>dark color scheme</td></tr>
<tr><td><code></code></td><td><code>1</code></td><td>light color scheme</td></tr>
<tr><td><code></code></td><td><code>2</code></td><td>Use the semantic color scheme, depending on the themeattribute @android:attr/isLightTheme.</td></tr>
</table>
         */
		public static final int colorScheme=0x7f010014;
		/** <p>The scopeUris attribute specifies which scopes should be requested when a user
                 is signed in.
         */
		public static final int scopeUris=0x7f010015;
	}
	public static final class color {
		public static final int black=0x7f070000;
		public static final int blue=0x7f070001;
		public static final int blue_1=0x7f070002;
		public static final int blue_2=0x7f070003;
		public static final int brown=0x7f070004;
		public static final int brown_2=0x7f070005;
		public static final int brown_3=0x7f070006;
		public static final int common_action_bar_splitter=0x7f070007;
		public static final int common_google_signin_btn_text_dark=0x7f070033;
		public static final int common_google_signin_btn_text_dark_default=0x7f070008;
		public static final int common_google_signin_btn_text_dark_disabled=0x7f070009;
		public static final int common_google_signin_btn_text_dark_focused=0x7f07000a;
		public static final int common_google_signin_btn_text_dark_pressed=0x7f07000b;
		public static final int common_google_signin_btn_text_light=0x7f070034;
		public static final int common_google_signin_btn_text_light_default=0x7f07000c;
		public static final int common_google_signin_btn_text_light_disabled=0x7f07000d;
		public static final int common_google_signin_btn_text_light_focused=0x7f07000e;
		public static final int common_google_signin_btn_text_light_pressed=0x7f07000f;
		public static final int common_plus_signin_btn_text_dark=0x7f070035;
		public static final int common_plus_signin_btn_text_dark_default=0x7f070010;
		public static final int common_plus_signin_btn_text_dark_disabled=0x7f070011;
		public static final int common_plus_signin_btn_text_dark_focused=0x7f070012;
		public static final int common_plus_signin_btn_text_dark_pressed=0x7f070013;
		public static final int common_plus_signin_btn_text_light=0x7f070036;
		public static final int common_plus_signin_btn_text_light_default=0x7f070014;
		public static final int common_plus_signin_btn_text_light_disabled=0x7f070015;
		public static final int common_plus_signin_btn_text_light_focused=0x7f070016;
		public static final int common_plus_signin_btn_text_light_pressed=0x7f070017;
		public static final int deep_blue_color=0x7f070018;
		public static final int default_background_color=0x7f070019;
		public static final int default_text_color=0x7f07001a;
		public static final int fleet_black=0x7f07001b;
		public static final int gray=0x7f07001c;
		public static final int gray_2=0x7f07001d;
		public static final int gray_c=0x7f07001e;
		public static final int gray_emoji_1=0x7f07001f;
		public static final int green_1=0x7f070020;
		public static final int green_2=0x7f070021;
		public static final int green_3=0x7f070022;
		public static final int light_black=0x7f070023;
		public static final int light_black_2=0x7f070024;
		public static final int light_black_3=0x7f070025;
		public static final int orange_1=0x7f070026;
		public static final int orange_2=0x7f070027;
		public static final int purple_1=0x7f070028;
		public static final int red=0x7f070029;
		public static final int red_1=0x7f07002a;
		public static final int red_2=0x7f07002b;
		public static final int round_corner_progress_bar_background_default=0x7f07002c;
		public static final int round_corner_progress_bar_progress_default=0x7f07002d;
		public static final int round_corner_progress_bar_secondary_progress_default=0x7f07002e;
		public static final int text_blue=0x7f07002f;
		public static final int white=0x7f070030;
		public static final int yellow_1=0x7f070031;
		public static final int yellow_2=0x7f070032;
	}
	public static final class dimen {
		public static final int ap_baseMargin=0x7f060000;
		public static final int ap_doubleMargin=0x7f060001;
		public static final int ap_menuButtonFontSize=0x7f060002;
		public static final int ap_normalButtonFontSize=0x7f060003;
		public static final int ap_normalButtonPadding=0x7f060004;
		public static final int ap_normalFontSize=0x7f060005;
		public static final int ap_promoPopupAppIconSize=0x7f060006;
		public static final int ap_promoPopupSubTitleFontSize=0x7f060007;
		public static final int ap_promoPopupTitleFontSize=0x7f060008;
		public static final int ap_storeTitleFontSize=0x7f060009;
		public static final int app4Hint5StarImgHeight=0x7f06000a;
		public static final int app4Hint5StarImgWidth=0x7f06000b;
		public static final int app4HintIconSize=0x7f06000c;
		public static final int app4HintTextSize=0x7f06000d;
		public static final int hintOptionButtonFontSize=0x7f06000e;
		public static final int hintOptionButtonMarginSide=0x7f06000f;
		public static final int hintOptionButtonMarginTop=0x7f060010;
		public static final int hintOptionButtonPadding=0x7f060011;
		public static final int hintOoptionButtonMarginTop=0x7f060012;
		public static final int PromoAppCloseButtonSize=0x7f060013;
		public static final int PromoAppFeatureImgHeight=0x7f060014;
		public static final int PromoAppFeatureImgWidth=0x7f060015;
		public static final int PromoAppIconSize=0x7f060016;
		public static final int PromoAppInstallButtonHeight=0x7f060017;
		public static final int PromoAppInstallButtonWidth=0x7f060018;
		public static final int PromoAppRatingStarSize=0x7f060019;
	}
	public static final class drawable {
		public static final int btn_blue=0x7f020000;
		public static final int btn_blue_fb=0x7f020001;
		public static final int btn_close_icon=0x7f020002;
		public static final int btn_gray=0x7f020003;
		public static final int btn_gray_2=0x7f020004;
		public static final int btn_green=0x7f020005;
		public static final int btn_green_2=0x7f020006;
		public static final int btn_green_3=0x7f020007;
		public static final int btn_rc_blue_1_normal=0x7f020008;
		public static final int btn_rc_gray_1=0x7f020009;
		public static final int btn_rc_gray_1_normal=0x7f02000a;
		public static final int btn_rc_gray_1_pressed=0x7f02000b;
		public static final int btn_rc_green_1=0x7f02000c;
		public static final int btn_rc_green_1_normal=0x7f02000d;
		public static final int btn_rc_green_1_pressed=0x7f02000e;
		public static final int btn_rc_red_1_normal=0x7f02000f;
		public static final int btn_round_alpha=0x7f020010;
		public static final int btn_round_shadow=0x7f020011;
		public static final int btn_white_long=0x7f020012;
		public static final int btn_white_long_normal=0x7f020013;
		public static final int btn_white_long_pressed=0x7f020014;
		public static final int btngray=0x7f020015;
		public static final int close_btn_normal=0x7f020016;
		public static final int close_btn_pressed=0x7f020017;
		public static final int common_feature_img=0x7f020018;
		public static final int common_full_open_on_phone=0x7f020019;
		public static final int common_google_signin_btn_icon_dark=0x7f02001a;
		public static final int common_google_signin_btn_icon_dark_disabled=0x7f02001b;
		public static final int common_google_signin_btn_icon_dark_focused=0x7f02001c;
		public static final int common_google_signin_btn_icon_dark_normal=0x7f02001d;
		public static final int common_google_signin_btn_icon_dark_pressed=0x7f02001e;
		public static final int common_google_signin_btn_icon_light=0x7f02001f;
		public static final int common_google_signin_btn_icon_light_disabled=0x7f020020;
		public static final int common_google_signin_btn_icon_light_focused=0x7f020021;
		public static final int common_google_signin_btn_icon_light_normal=0x7f020022;
		public static final int common_google_signin_btn_icon_light_pressed=0x7f020023;
		public static final int common_google_signin_btn_text_dark=0x7f020024;
		public static final int common_google_signin_btn_text_dark_disabled=0x7f020025;
		public static final int common_google_signin_btn_text_dark_focused=0x7f020026;
		public static final int common_google_signin_btn_text_dark_normal=0x7f020027;
		public static final int common_google_signin_btn_text_dark_pressed=0x7f020028;
		public static final int common_google_signin_btn_text_light=0x7f020029;
		public static final int common_google_signin_btn_text_light_disabled=0x7f02002a;
		public static final int common_google_signin_btn_text_light_focused=0x7f02002b;
		public static final int common_google_signin_btn_text_light_normal=0x7f02002c;
		public static final int common_google_signin_btn_text_light_pressed=0x7f02002d;
		public static final int common_ic_googleplayservices=0x7f02002e;
		public static final int common_plus_signin_btn_icon_dark=0x7f02002f;
		public static final int common_plus_signin_btn_icon_dark_disabled=0x7f020030;
		public static final int common_plus_signin_btn_icon_dark_focused=0x7f020031;
		public static final int common_plus_signin_btn_icon_dark_normal=0x7f020032;
		public static final int common_plus_signin_btn_icon_dark_pressed=0x7f020033;
		public static final int common_plus_signin_btn_icon_light=0x7f020034;
		public static final int common_plus_signin_btn_icon_light_disabled=0x7f020035;
		public static final int common_plus_signin_btn_icon_light_focused=0x7f020036;
		public static final int common_plus_signin_btn_icon_light_normal=0x7f020037;
		public static final int common_plus_signin_btn_icon_light_pressed=0x7f020038;
		public static final int common_plus_signin_btn_text_dark=0x7f020039;
		public static final int common_plus_signin_btn_text_dark_disabled=0x7f02003a;
		public static final int common_plus_signin_btn_text_dark_focused=0x7f02003b;
		public static final int common_plus_signin_btn_text_dark_normal=0x7f02003c;
		public static final int common_plus_signin_btn_text_dark_pressed=0x7f02003d;
		public static final int common_plus_signin_btn_text_light=0x7f02003e;
		public static final int common_plus_signin_btn_text_light_disabled=0x7f02003f;
		public static final int common_plus_signin_btn_text_light_focused=0x7f020040;
		public static final int common_plus_signin_btn_text_light_normal=0x7f020041;
		public static final int common_plus_signin_btn_text_light_pressed=0x7f020042;
		public static final int exit_bg_color=0x7f020043;
		public static final int googleplay_badge=0x7f020044;
		public static final int ha_fclq=0x7f020045;
		public static final int ha_lqfp=0x7f020046;
		public static final int ha_lqfp_amazon=0x7f020047;
		public static final int ha_nflq=0x7f020048;
		public static final int ha_nflq_amazon=0x7f020049;
		public static final int ha_wf=0x7f02004a;
		public static final int house_ad_default=0x7f02004b;
		public static final int house_ad_default_1=0x7f02004c;
		public static final int house_ad_default_2=0x7f02004d;
		public static final int ic_fb_logoquiz=0x7f02004e;
		public static final int ic_flag_logoquiz=0x7f02004f;
		public static final int ic_launcher=0x7f020050;
		public static final int ic_logoquiz=0x7f020051;
		public static final int ic_play_game_icon=0x7f020052;
		public static final int ic_plusone_medium_off_client=0x7f020053;
		public static final int ic_plusone_small_off_client=0x7f020054;
		public static final int ic_plusone_standard_off_client=0x7f020055;
		public static final int ic_plusone_tall_off_client=0x7f020056;
		public static final int ic_weapon_list=0x7f020057;
		public static final int ic_weaponfight=0x7f020058;
		public static final int icon_256=0x7f020059;
		public static final int item_line=0x7f02005a;
		public static final int many_coins=0x7f02005b;
		public static final int rate_5_star=0x7f02005c;
		public static final int shadow_21451=0x7f02005d;
		public static final int shape=0x7f02005e;
		public static final int shape_bottom_roundcorner=0x7f02005f;
		public static final int shape_top_roundcorner_green=0x7f020060;
		public static final int shape_top_roundcorner_white=0x7f020061;
		public static final int star_dot_1=0x7f020062;
		public static final int star_dot_2=0x7f020063;
		public static final int star_dot_3=0x7f020064;
		public static final int star_dot_4=0x7f020065;
		public static final int star_dot_5=0x7f020066;
		public static final int star_dot_6=0x7f020067;
		public static final int star_dot_7=0x7f020068;
		public static final int star_dot_8=0x7f020069;
		public static final int star_empty=0x7f02006a;
		public static final int star_full=0x7f02006b;
		public static final int todays_offer_bg=0x7f02006c;
		public static final int todays_offer_cross_icon=0x7f02006d;
	}
	public static final class id {
		public static final int ScrollView01=0x7f080049;
		public static final int adjust_height=0x7f080005;
		public static final int adjust_width=0x7f080006;
		public static final int adsBottom=0x7f080000;
		public static final int app_list_linear_view=0x7f08000f;
		public static final int app_list_scroll_view=0x7f08000e;
		public static final int ask_text=0x7f080045;
		public static final int auto=0x7f08000b;
		public static final int btnCancel=0x7f080017;
		public static final int btnDownloadPromoApp=0x7f080016;
		public static final int btnRate=0x7f08002d;
		public static final int btn_close=0x7f08002c;
		public static final int btn_layout=0x7f080046;
		public static final int btn_no=0x7f080048;
		public static final int btn_yes=0x7f080047;
		public static final int button_cancel=0x7f080028;
		public static final int button_close=0x7f080025;
		public static final int button_download=0x7f080024;
		public static final int button_exit_2=0x7f080027;
		public static final int button_panel_1=0x7f080023;
		public static final int button_panel_2=0x7f080026;
		public static final int center_content_panel=0x7f08001c;
		public static final int close_btn=0x7f08003b;
		public static final int dark=0x7f08000c;
		public static final int debug_text=0x7f080001;
		public static final int download_words_1=0x7f08001f;
		public static final int download_words_2=0x7f080022;
		public static final int download_words_2_panel=0x7f080020;
		public static final int googleplay_badge_1=0x7f080041;
		public static final int help_dialog_content=0x7f08002f;
		public static final int help_dialog_scroll_view=0x7f08002e;
		public static final int houseAdImgView=0x7f080002;
		public static final int icon_in_splash=0x7f08004f;
		public static final int icon_only=0x7f080008;
		public static final int image_many_coins=0x7f080021;
		public static final int img_layout=0x7f080044;
		public static final int layout_background=0x7f080030;
		public static final int layout_feature_img=0x7f080039;
		public static final int layout_progress=0x7f080033;
		public static final int layout_progress_holder=0x7f080031;
		public static final int layout_secondary_progress=0x7f080032;
		public static final int light=0x7f08000d;
		public static final int loading_text=0x7f080051;
		public static final int none=0x7f080007;
		public static final int normal_dialog_scroll_view=0x7f080035;
		public static final int normal_dialog_text=0x7f080036;
		public static final int plus_one_button=0x7f080037;
		public static final int progress_1=0x7f080052;
		public static final int promo_app_feature_img=0x7f08003a;
		public static final int promo_app_icon=0x7f080012;
		public static final int promo_app_icon_layout=0x7f08003c;
		public static final int promo_app_name=0x7f08001d;
		public static final int promo_app_rating_count=0x7f080040;
		public static final int promo_app_rating_view=0x7f08003d;
		public static final int promo_app_view_root=0x7f080038;
		public static final int promo_app_words=0x7f08001e;
		public static final int promo_dialog_1st_layer=0x7f080019;
		public static final int promo_dialog_root=0x7f080018;
		public static final int promo_error_text=0x7f080042;
		public static final int promo_popup_content=0x7f080014;
		public static final int promo_popup_content_1=0x7f080013;
		public static final int promo_popup_sub_title=0x7f080011;
		public static final int promo_popup_title=0x7f080010;
		public static final int rate_dialog_text=0x7f08004a;
		public static final int rating_star_4th=0x7f08003e;
		public static final int rating_star_5th=0x7f08003f;
		public static final int reuqest_update_text=0x7f08004b;
		public static final int root_layout=0x7f080004;
		public static final int root_view=0x7f080034;
		public static final int share_item_icon=0x7f08004c;
		public static final int share_item_text1=0x7f08004d;
		public static final int share_item_text2=0x7f08004e;
		public static final int splash_progressbar=0x7f080050;
		public static final int standard=0x7f080009;
		public static final int thankyou_text=0x7f080043;
		public static final int todayOfferAppIcon=0x7f080054;
		public static final int todayOfferContainer=0x7f080053;
		public static final int todayOfferH1=0x7f080056;
		public static final int todayOfferLabel1=0x7f080057;
		public static final int todayOfferLabel2=0x7f080058;
		public static final int todayOfferTextPanel=0x7f080055;
		public static final int todaysOfferClose=0x7f080059;
		public static final int top_title_bar=0x7f08001a;
		public static final int top_title_bar_text=0x7f08001b;
		public static final int tv_rate_when_unlock_level=0x7f08002b;
		public static final int unlock_level_content=0x7f08002a;
		public static final int unlock_level_title=0x7f080029;
		public static final int view_btn_to_rate=0x7f080015;
		public static final int wide=0x7f08000a;
	}
	public static final class integer {
		public static final int flag_all=0x7f090000;
		public static final int flag_scale=0x7f090001;
		public static final int google_play_services_version=0x7f090005;
		public static final int tag_real_project=0x7f090006;
		public static final int flag_scale_left=0x7f090002;
		public static final int flag_scale_top=0x7f090003;
		public static final int flag_scale_unique=0x7f090004;
	}
	public static final class layout {
		public static final int app_list_layout=0x7f030000;
		public static final int dialog_promo_app=0x7f030001;
		public static final int dialog_promo_app_2016=0x7f030002;
		public static final int dialog_promo_app_2016_backup=0x7f030003;
		public static final int dialog_promo_app_dip_backup=0x7f030004;
		public static final int dialog_promo_app_wtw=0x7f030005;
		public static final int dialog_unlock_level=0x7f030006;
		public static final int help_dialog_layout=0x7f030007;
		public static final int layout_round_corner_progress_bar=0x7f030008;
		public static final int main=0x7f030009;
		public static final int normal_dialog_layout=0x7f03000a;
		public static final int plusone_pref=0x7f03000b;
		public static final int promo_app_view_2017=0x7f03000c;
		public static final int promo_error=0x7f03000d;
		public static final int promo_exit_more=0x7f03000e;
		public static final int rate_dialog=0x7f03000f;
		public static final int request_update_layout=0x7f030010;
		public static final int resolve_list_item_custom=0x7f030011;
		public static final int splash_main=0x7f030012;
		public static final int splash_simple=0x7f030013;
		public static final int todays_offer=0x7f030014;
		public static final int widget_banner_ad_container=0x7f030015;
		public static final int widget_house_ad_banner=0x7f030016;
		public static final int widget_plusone_pref=0x7f030017;
	}
	public static final class string {
		public static final int Download_new_Game=0x7f05001f;
		public static final int ad_appodeal_app_key=0x7f05002a;
		public static final int ad_banner_admob_1_id=0x7f05002b;
		public static final int ad_chartboost_app_id=0x7f05002c;
		public static final int ad_chartboost_app_signature=0x7f05002d;
		public static final int ad_facebook_ad_banner_id=0x7f05002e;
		public static final int ad_facebook_ad_interstitial_id=0x7f050030;
		public static final int ad_heyzap_publisher_id=0x7f050031;
		public static final int ad_interstitial_admob_1_id=0x7f050033;
		public static final int ad_interstitial_admob_2_id=0x7f050034;
		public static final int ad_interstitial_admob_3_id=0x7f050035;
		public static final int ad_interstitial_admob_4_id=0x7f050036;
		public static final int ad_interstitial_admob_5_id=0x7f050037;
		public static final int ad_interstitial_admob_6_id=0x7f050038;
		public static final int ad_interstitial_fan_1_id=0x7f050039;
		public static final int ad_interstitial_fan_2_id=0x7f05003a;
		public static final int ad_interstitial_fan_3_id=0x7f05003b;
		public static final int ad_ogury_presage_key=0x7f05003c;
		public static final int ad_pollfish_api_key_id=0x7f05003d;
		public static final int ad_unityads_game_id=0x7f05003e;
		public static final int ad_video_vungle_id=0x7f05003f;
		public static final int alert_null_intent_plus_one=0x7f050040;
		public static final int android_api_low_not_match_facebook=0x7f050041;
		public static final int app_id=0x7f050042;
		public static final int app_name=0x7f050044;
		public static final int ask_resolve_logo_content=0x7f050045;
		public static final int auth_google_play_services_client_facebook_display_name=0x7f050046;
		public static final int auth_google_play_services_client_google_display_name=0x7f050047;
		public static final int cancel=0x7f050048;
		public static final int close=0x7f050049;
		public static final int coins_unit=0x7f05004a;
		public static final int common_google_play_services_api_unavailable_text=0x7f050000;
		public static final int common_google_play_services_enable_button=0x7f050001;
		public static final int common_google_play_services_enable_text=0x7f050002;
		public static final int common_google_play_services_enable_title=0x7f050003;
		public static final int common_google_play_services_install_button=0x7f050004;
		public static final int common_google_play_services_install_text_phone=0x7f050005;
		public static final int common_google_play_services_install_text_tablet=0x7f050006;
		public static final int common_google_play_services_install_title=0x7f050007;
		public static final int common_google_play_services_invalid_account_text=0x7f050008;
		public static final int common_google_play_services_invalid_account_title=0x7f050009;
		public static final int common_google_play_services_network_error_text=0x7f05000a;
		public static final int common_google_play_services_network_error_title=0x7f05000b;
		public static final int common_google_play_services_notification_ticker=0x7f05000c;
		public static final int common_google_play_services_restricted_profile_text=0x7f05000d;
		public static final int common_google_play_services_restricted_profile_title=0x7f05000e;
		public static final int common_google_play_services_sign_in_failed_text=0x7f05000f;
		public static final int common_google_play_services_sign_in_failed_title=0x7f050010;
		public static final int common_google_play_services_unknown_issue=0x7f050011;
		public static final int common_google_play_services_unsupported_text=0x7f050012;
		public static final int common_google_play_services_unsupported_title=0x7f050013;
		public static final int common_google_play_services_update_button=0x7f050014;
		public static final int common_google_play_services_update_text=0x7f050015;
		public static final int common_google_play_services_update_title=0x7f050016;
		public static final int common_google_play_services_updating_text=0x7f050017;
		public static final int common_google_play_services_updating_title=0x7f050018;
		public static final int common_google_play_services_wear_update_text=0x7f050019;
		public static final int common_open_on_phone=0x7f05001a;
		public static final int common_signin_button_text=0x7f05001b;
		public static final int common_signin_button_text_long=0x7f05001c;
		public static final int download=0x7f05004e;
		public static final int download_it_to_get=0x7f05004f;
		public static final int download_our_new_game=0x7f050050;
		public static final int error_colon=0x7f050051;
		public static final int exit=0x7f050052;
		public static final int exit_game=0x7f050053;
		public static final int facebook_fesgames_url=0x7f050054;
		public static final int fb_app_id=0x7f050055;
		public static final int fb_app_namespace=0x7f050056;
		public static final int feed_back_mail=0x7f050057;
		public static final int feedbacok_to_us=0x7f050058;
		public static final int flag_all=0x7f050059;
		public static final int flag_scale=0x7f05005a;
		public static final int flag_scale_but_not_padding=0x7f05005b;
		public static final int flag_scale_left=0x7f05005c;
		public static final int flag_scale_top=0x7f05005d;
		public static final int flag_scale_unique=0x7f05005e;
		public static final int follow_twitter=0x7f05005f;
		public static final int follow_us=0x7f050060;
		public static final int free_mianfei=0x7f050061;
		public static final int free_new_game=0x7f050062;
		public static final int gamehelper_app_misconfigured=0x7f050063;
		public static final int gamehelper_license_failed=0x7f050064;
		public static final int gamehelper_sign_in_failed=0x7f050065;
		public static final int gamehelper_unknown_error=0x7f050066;
		public static final int general=0x7f050067;
		public static final int google_plus_one=0x7f050068;
		public static final int gps_achievement_1=0x7f050069;
		public static final int gps_leaderboard_1=0x7f05006a;
		public static final int hello=0x7f05006b;
		public static final int help=0x7f05006c;
		public static final int hight_score_text=0x7f05001d;
		public static final int hint=0x7f05006d;
		public static final int hints=0x7f05006e;
		public static final int how_to_play=0x7f05006f;
		public static final int iap_error_message=0x7f050070;
		public static final int iap_error_to_reopen=0x7f050071;
		public static final int iap_item_already_own=0x7f050072;
		public static final int iap_security_public_key=0x7f050073;
		public static final int install__capital=0x7f050074;
		public static final int install_and_earn_xx=0x7f050075;
		public static final int instruction=0x7f050076;
		public static final int later=0x7f050077;
		public static final int leaderboard=0x7f050078;
		public static final int like_facebook_page=0x7f05007c;
		public static final int loading=0x7f05007d;
		public static final int loading_free_coins_options=0x7f05007e;
		public static final int need_free_coins=0x7f05007f;
		public static final int need_free_hints=0x7f050080;
		public static final int no=0x7f050081;
		public static final int no_email_client=0x7f050082;
		public static final int no_internet=0x7f050083;
		public static final int no_new_game_to_download=0x7f050084;
		public static final int no_survey_available=0x7f050085;
		public static final int no_video_ad_available=0x7f050086;
		public static final int not_enough_coins=0x7f050087;
		public static final int not_enough_coins_title=0x7f050088;
		public static final int not_now=0x7f050089;
		public static final int not_support_fb_by_api_level=0x7f05008a;
		public static final int not_support_google_play_service=0x7f05008b;
		public static final int notice=0x7f05008c;
		public static final int notify_msg_tap_to_award_coins=0x7f05008d;
		public static final int notify_msg_to_play=0x7f05008e;
		public static final int only_one_hints_this_game=0x7f05008f;
		public static final int option=0x7f050090;
		public static final int others=0x7f050091;
		public static final int play_app_with_me=0x7f050092;
		public static final int play_new_free_game=0x7f050093;
		public static final int play_this_fun_app=0x7f050094;
		public static final int post=0x7f050095;
		public static final int privacy_policy=0x7f050096;
		public static final int privacy_policy_url=0x7f050097;
		public static final int promo_app_content=0x7f050098;
		public static final int promo_app_content_1=0x7f050099;
		public static final int promo_app_content_3=0x7f05009a;
		public static final int promo_app_content_4=0x7f05009b;
		public static final int promo_app_content_5=0x7f05009c;
		public static final int promo_app_title=0x7f05009d;
		public static final int promo_app_title_1=0x7f05009e;
		public static final int promo_app_title_2=0x7f05009f;
		public static final int r_u_sure_exit=0x7f0500a0;
		public static final int r_u_sure_restart_game=0x7f0500a1;
		public static final int rate=0x7f0500a2;
		public static final int rate_5_stars=0x7f0500a3;
		public static final int rate_app=0x7f0500a4;
		public static final int rate_content=0x7f0500a5;
		public static final int rate_content_2=0x7f0500a6;
		public static final int rate_later=0x7f0500a7;
		public static final int rate_when_unlock=0x7f0500a8;
		public static final int rate_when_unlock_1=0x7f0500a9;
		public static final int resolve_logo=0x7f0500aa;
		public static final int restart=0x7f0500ab;
		public static final int score_text=0x7f05001e;
		public static final int send_mail=0x7f0500ac;
		public static final int share=0x7f0500ad;
		public static final int share_on_facebook=0x7f0500ae;
		public static final int sign_in=0x7f0500af;
		public static final int sign_out=0x7f0500b1;
		public static final int signin_view_leaderboard=0x7f0500b2;
		public static final int skip=0x7f0500b3;
		public static final int sound_off=0x7f0500b4;
		public static final int sound_on=0x7f0500b5;
		public static final int start_game=0x7f0500b6;
		public static final int stop_asking=0x7f0500b7;
		public static final int subscribe_youtube_url=0x7f0500ba;
		public static final int take_survey=0x7f0500bb;
		public static final int tell_a_friend=0x7f0500bc;
		public static final int today_offer_label2=0x7f0500bd;
		public static final int twitter_website_url=0x7f0500be;
		public static final int unlock_level_award_coins=0x7f0500c0;
		public static final int unlock_level_content_1=0x7f0500c1;
		public static final int unlock_level_content_2=0x7f0500c2;
		public static final int unlock_level_content_old=0x7f0500c3;
		public static final int unlock_level_title=0x7f0500c4;
		public static final int unlock_level_title_2=0x7f0500c5;
		public static final int update_content=0x7f0500c6;
		public static final int update_title=0x7f0500c7;
		public static final int vibrate_off=0x7f0500c8;
		public static final int vibrate_on=0x7f0500c9;
		public static final int video_complete_no_award=0x7f0500ca;
		public static final int watch_video_ad=0x7f0500cb;
		public static final int xx_free_coins=0x7f0500cc;
		public static final int xx_free_hints=0x7f0500cd;
		public static final int yes=0x7f0500ce;
	}
	public static final class style {
		public static final int ActionBarItem=0x7f0a0000;
		public static final int AuthorListItem=0x7f0a0001;
		public static final int Dialog=0x7f0a0002;
		public static final int FadeInOutDialog=0x7f0a0003;
		public static final int FadeInOutDialogAnimation=0x7f0a0004;
		public static final int LeftInDialog=0x7f0a0006;
		public static final int LeftInDialogAnimation=0x7f0a0007;
		public static final int LeftInRightOutDialog=0x7f0a0008;
		public static final int LeftInRightOutDialogAnimation=0x7f0a0009;
		public static final int bold_small_text=0x7f0a000b;
		public static final int bold_small_text_app_hint=0x7f0a000c;
		public static final int buttonBase=0x7f0a000d;
		public static final int hintOptionButton=0x7f0a000e;
		public static final int large_body_text=0x7f0a000f;
		public static final int large_title_text=0x7f0a0010;
		public static final int menuButtonBase=0x7f0a0011;
		public static final int normalBoldTextNoShadow=0x7f0a0012;
		public static final int normalButton=0x7f0a0013;
		public static final int normalButtonBoldText=0x7f0a0014;
		public static final int normalButtonBoldTextDown=0x7f0a0015;
		public static final int normalButtonBoldTextNoShadow=0x7f0a0016;
		public static final int normalButtonText=0x7f0a0017;
		public static final int normalButtonTextNoShadow=0x7f0a0018;
		public static final int small_body_gray_text=0x7f0a0019;
		public static final int small_body_text=0x7f0a001a;
		public static final int small_title_text=0x7f0a001b;
	}
	public static final class styleable {
		/** Attributes that can be used with a LoadingImageView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link com.mimetra.R.attr#circleCrop com.mimetra:circleCrop}</code></td><td>A boolean that determines if the image should be surrounded by a circle
         and then cropped to make a circle.</td></tr>
           <tr><td><code>{@link com.mimetra.R.attr#imageAspectRatio com.mimetra:imageAspectRatio}</code></td><td>A float value that determines how the image should maintain its aspect ratio.</td></tr>
           <tr><td><code>{@link com.mimetra.R.attr#imageAspectRatioAdjust com.mimetra:imageAspectRatioAdjust}</code></td><td>A boolean that determines if the image size should be adjusted so that its width
         and height correspond to its latitude/longitude adjusted version.</td></tr>
           </table>
           @see #LoadingImageView_circleCrop
           @see #LoadingImageView_imageAspectRatio
           @see #LoadingImageView_imageAspectRatioAdjust
         */
		public static final int[] LoadingImageView = {
			0x7f010003, 0x7f010004, 0x7f010005
		};
		/**
           <p>This symbol is the offset where the {@link com.mimetra.R.attr#circleCrop}
           attribute's value can be found in the {@link #LoadingImageView} array.
           <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
<p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
           @attr description
           @see #LoadingImageView
         */
		public static final int LoadingImageView_circleCrop = 2;

		/**
           <p>This symbol is the offset where the {@link com.mimetra.R.attr#imageAspectRatio}
           attribute's value can be found in the {@link #LoadingImageView} array.
           <p>Must be a floating point value, such as "<code>1.2</code>".
<p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
           @attr description
           @see #LoadingImageView
         */
		public static final int LoadingImageView_imageAspectRatio = 1;

		/**
           <p>This symbol is the offset where the {@link com.mimetra.R.attr#imageAspectRatioAdjust}
           attribute's value can be found in the {@link #LoadingImageView} array.
           <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
<p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
           @attr description
           @see #LoadingImageView
         */
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;

		/** Attributes that can be used with a RoundCornerProgress.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link com.mimetra.R.attr#rcBackgroundColor com.mimetra:rcBackgroundColor}</code></td><td> color of the background </td></tr>
           <tr><td><code>{@link com.mimetra.R.attr#rcBackgroundPadding com.mimetra:rcBackgroundPadding}</code></td><td> background padding </td></tr>
           <tr><td><code>{@link com.mimetra.R.attr#rcMax com.mimetra:rcMax}</code></td><td> The max progress </td></tr>
           <tr><td><code>{@link com.mimetra.R.attr#rcProgress com.mimetra:rcProgress}</code></td><td> Progress of the progress view(fore-progress) </td></tr>
           <tr><td><code>{@link com.mimetra.R.attr#rcProgressColor com.mimetra:rcProgressColor}</code></td><td> color of the progress view(fore-progress) </td></tr>
           <tr><td><code>{@link com.mimetra.R.attr#rcRadius com.mimetra:rcRadius}</code></td><td> corner radius </td></tr>
           <tr><td><code>{@link com.mimetra.R.attr#rcReverse com.mimetra:rcReverse}</code></td><td> Whether this progress bar should be displayed as reversed? </td></tr>
           <tr><td><code>{@link com.mimetra.R.attr#rcSecondaryProgress com.mimetra:rcSecondaryProgress}</code></td><td> The secondary progress, this is optional </td></tr>
           <tr><td><code>{@link com.mimetra.R.attr#rcSecondaryProgressColor com.mimetra:rcSecondaryProgressColor}</code></td><td> color of the secondary progress view </td></tr>
           </table>
           @see #RoundCornerProgress_rcBackgroundColor
           @see #RoundCornerProgress_rcBackgroundPadding
           @see #RoundCornerProgress_rcMax
           @see #RoundCornerProgress_rcProgress
           @see #RoundCornerProgress_rcProgressColor
           @see #RoundCornerProgress_rcRadius
           @see #RoundCornerProgress_rcReverse
           @see #RoundCornerProgress_rcSecondaryProgress
           @see #RoundCornerProgress_rcSecondaryProgressColor
         */
		public static final int[] RoundCornerProgress = {
			0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
			0x7f010012
		};
		/**
           <p>This symbol is the offset where the {@link com.mimetra.R.attr#rcBackgroundColor}
           attribute's value can be found in the {@link #RoundCornerProgress} array.
           
           @attr description
           @see #RoundCornerProgress
         */
		public static final int RoundCornerProgress_rcBackgroundColor = 8;

		/**
           <p>This symbol is the offset where the {@link com.mimetra.R.attr#rcBackgroundPadding}
           attribute's value can be found in the {@link #RoundCornerProgress} array.
           
           @attr description
           @see #RoundCornerProgress
         */
		public static final int RoundCornerProgress_rcBackgroundPadding = 4;

		/**
           <p>This symbol is the offset where the {@link com.mimetra.R.attr#rcMax}
           attribute's value can be found in the {@link #RoundCornerProgress} array.
           
           @attr description
           @see #RoundCornerProgress
         */
		public static final int RoundCornerProgress_rcMax = 2;

		/**
           <p>This symbol is the offset where the {@link com.mimetra.R.attr#rcProgress}
           attribute's value can be found in the {@link #RoundCornerProgress} array.
           
           @attr description
           @see #RoundCornerProgress
         */
		public static final int RoundCornerProgress_rcProgress = 1;

		/**
           <p>This symbol is the offset where the {@link com.mimetra.R.attr#rcProgressColor}
           attribute's value can be found in the {@link #RoundCornerProgress} array.
           
           @attr description
           @see #RoundCornerProgress
         */
		public static final int RoundCornerProgress_rcProgressColor = 6;

		/**
           <p>This symbol is the offset where the {@link com.mimetra.R.attr#rcRadius}
           attribute's value can be found in the {@link #RoundCornerProgress} array.
           
           @attr description
           @see #RoundCornerProgress
         */
		public static final int RoundCornerProgress_rcRadius = 5;

		/**
           <p>This symbol is the offset where the {@link com.mimetra.R.attr#rcReverse}
           attribute's value can be found in the {@link #RoundCornerProgress} array.
           
           @attr description
           @see #RoundCornerProgress
         */
		public static final int RoundCornerProgress_rcReverse = 0;

		/**
           <p>This symbol is the offset where the {@link com.mimetra.R.attr#rcSecondaryProgress}
           attribute's value can be found in the {@link #RoundCornerProgress} array.
           
           @attr description
           @see #RoundCornerProgress
         */
		public static final int RoundCornerProgress_rcSecondaryProgress = 3;

		/**
           <p>This symbol is the offset where the {@link com.mimetra.R.attr#rcSecondaryProgressColor}
           attribute's value can be found in the {@link #RoundCornerProgress} array.
           
           @attr description
           @see #RoundCornerProgress
         */
		public static final int RoundCornerProgress_rcSecondaryProgressColor = 7;

		/** Attributes that can be used with a SignInButton.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link com.mimetra.R.attr#buttonSize com.mimetra:buttonSize}</code></td><td> The buttonSize attribute specifies what size the SignInButton should be.
                </td></tr>
           <tr><td><code>{@link com.mimetra.R.attr#colorScheme com.mimetra:colorScheme}</code></td><td> The colorScheme attribute specifies what color scheme the SignInButton should
             have.</td></tr>
           <tr><td><code>{@link com.mimetra.R.attr#scopeUris com.mimetra:scopeUris}</code></td><td> The scopeUris attribute specifies which scopes should be requested when a user
                is signed in.</td></tr>
           </table>
           @see #SignInButton_buttonSize
           @see #SignInButton_colorScheme
           @see #SignInButton_scopeUris
         */
		public static final int[] SignInButton = {
			0x7f010013, 0x7f010014, 0x7f010015
		};
		/**
           <p>This symbol is the offset where the {@link com.mimetra.R.attr#buttonSize}
           attribute's value can be found in the {@link #SignInButton} array.
           <p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code></code></td><td><code>0</code></td><td>sign in button with small size</td></tr>
<tr><td><code></code></td><td><code>1</code></td><td>sign in button with medium size</td></tr>
<tr><td><code></code></td><td><code>2</code></td><td>sign in button with standard size</td></tr>
<tr><td><code></code></td><td><code>3</code></td><td>sign in button with wide size (standard width scaled
                              by a factor of 1.5)</td></tr>
</table>
           @attr description
           @see #SignInButton
         */
		public static final int SignInButton_buttonSize = 0;

		/**
           <p>This symbol is the offset where the {@link com.mimetra.R.attr#colorScheme}
           attribute's value can be found in the {@link #SignInButton} array.
           <p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code></code></td><td><code>0</code></td><td>dark color scheme</td></tr>
<tr><td><code></code></td><td><code>1</code></td><td>light color scheme</td></tr>
<tr><td><code></code></td><td><code>2</code></td><td>Use the semantic color scheme, depending on the themeattribute @android:attr/isLightTheme.</td></tr>
</table>
           @attr description
           @see #SignInButton
         */
		public static final int SignInButton_colorScheme = 1;

		/**
           <p>This symbol is the offset where the {@link com.mimetra.R.attr#scopeUris}
           attribute's value can be found in the {@link #SignInButton} array.
           
           @attr description
           @see #SignInButton
         */
		public static final int SignInButton_scopeUris = 2;

	};
}
