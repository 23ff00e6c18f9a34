/*
 * Maps names to fixed int identifiers, grouped by kind into nested static classes for animations,
 * colors, dimensions, drawables, ids, layouts, raw items, strings, booleans and styles. Nothing
 * here runs code or holds state: callers read a constant such as ResourceIds.Layout.activity_main
 * and pass the int along. Each group keeps its values in its own numeric block, and the blocks
 * start 65536 apart (Drawable at 2130837504, Layout at 2130903040, Anim at 2130968576, and so on
 * up to Raw at 2131361792), so a value from one group never equals a value from another. Every
 * field is a compile-time constant, so callers build the number into their own code and see a
 * changed value only after they are recompiled.
 */
package com.syterix.mobile.trader.tv;

/**
 * Only holds nested classes and has no fields of its own. It is final, so it can't be subclassed,
 * but it declares no constructor, so the default one still lets it be instantiated; such an object
 * carries nothing. Since every nested field is a static final int set from a literal, reading one
 * does not load or initialise the nested class, and the values are legal as switch case labels.
 */
public final class ResourceIds {
    /**
     * The Anim block sits between Layout and Color: it starts 65536 above Layout's first value
     * 2130903040 and 65536 below Color's first value 2131034112.
     */
    public static final class Anim {
        /**
         * The two Anim entries are consecutive, 2130968576 and 2130968577, and follow the
         * alphabetical order of their names.
         */
        public static final int animation_alpha_a = 2130968576;
        public static final int animation_alpha_b = 2130968577;
    }

    /**
     * All Color values lie between 2131034112 (bg) and 2131034243 (fund_out_input), a span of 132
     * numbers for the 132 fields listed. A Color id is a plain int like every other id here, so
     * the compiler will not stop one being passed where a Drawable or Strings id is expected; only
     * the separate numeric blocks tell them apart at run time.
     */
    public static final class Color {
        /**
         * Fields are listed by name, not by value. account_blue_modified is 2131034222 but the
         * next field, account_blue_text, is 2131034220, so a field's position says nothing about
         * its number or its neighbours' numbers.
         */
        public static final int account_blue_modified = 2131034222;
        public static final int account_blue_text = 2131034220;
        /**
         * bg holds the lowest value in the Color block, 2131034112, so each other Color value
         * minus 2131034112 gives its offset inside the block; fund_out_input, the highest, is at
         * offset 131.
         */
        public static final int bg = 2131034112;
        public static final int bg_03a7da = 2131034130;
        /**
         * The digits inside names such as bg_10911449 play no part in the value: bg_10911449 holds
         * 2131034134 and bg_118124140 holds 2131034113. Code that needs the int must use the
         * field, not parse the name.
         */
        public static final int bg_10911449 = 2131034134;
        public static final int bg_118124140 = 2131034113;
        public static final int bg_12149195 = 2131034135;
        public static final int bg_124131148 = 2131034136;
        public static final int bg_181182195 = 2131034138;
        public static final int bg_1c1f2e = 2131034131;
        public static final int bg_263135 = 2131034132;
        public static final int bg_344119 = 2131034127;
        public static final int bg_7c8394 = 2131034133;
        public static final int bg_97623E = 2131034126;
        public static final int bg_C93F27 = 2131034128;
        public static final int bg_b7bbc4 = 2131034129;
        /**
         * bg_color and bg_color_tv are adjacent values, 2131034188 and 2131034189, and
         * header_bg_color_tran, header_bg_color and header_text_color form the run 2131034185 to
         * 2131034187 just before them.
         */
        public static final int bg_color = 2131034188;
        public static final int bg_color_tv = 2131034189;
        public static final int bg_f5f5f5 = 2131034172;
        public static final int bg_f6f6f6 = 2131034125;
        public static final int bg_input_pwd = 2131034240;
        public static final int bg_mine = 2131034205;
        public static final int bg_publisher_border = 2131034233;
        public static final int bg_tran_color = 2131034165;
        public static final int black = 2131034169;
        public static final int blue = 2131034173;
        public static final int blue_item_pop = 2131034236;
        public static final int broker_border_color = 2131034225;
        public static final int broker_color = 2131034238;
        public static final int btn_880015 = 2131034232;
        public static final int btn_CB5E1C = 2131034184;
        public static final int btn_CC0001 = 2131034230;
        public static final int btn_CC0002 = 2131034231;
        public static final int btn_FF6000 = 2131034183;
        public static final int btn_gray_text = 2131034217;
        public static final int btn_pulple = 2131034177;
        public static final int btn_subscribe_normal = 2131034226;
        public static final int btn_subscribe_pressed = 2131034227;
        public static final int color_2F2F37 = 2131034218;
        public static final int contact_divider = 2131034121;
        public static final int dialog_cut = 2131034219;
        public static final int edit_hit_color = 2131034140;
        public static final int edit_text = 2131034141;
        public static final int expandable_group_bg_color = 2131034191;
        public static final int expandable_group_text_color = 2131034192;
        public static final int float_transparent = 2131034175;
        public static final int footer_bg_color = 2131034200;
        public static final int footer_text_color = 2131034201;
        public static final int footer_text_press_color = 2131034202;
        public static final int fund_buy_sale = 2131034242;
        public static final int fund_out_input = 2131034243;
        public static final int gray = 2131034171;
        public static final int halving_line_color = 2131034203;
        public static final int header_bg_color = 2131034186;
        public static final int header_bg_color_tran = 2131034185;
        public static final int header_text_color = 2131034187;
        public static final int img_down_text_color = 2131034190;
        public static final int lightblack = 2131034139;
        public static final int line_color = 2131034114;
        public static final int line_cut_mine = 2131034206;
        public static final int line_org_three = 2131034228;
        public static final int list_header = 2131034166;
        public static final int list_item = 2131034167;
        /**
         * The list_item_* fields form one run from 2131034193 (list_item_title_color) to
         * 2131034199 (list_item_num_change_color), but their alphabetical listing shuffles that
         * run: list_item_btn_change_bg_color is 2131034196 and is listed before
         * list_item_btn_default_bg_color at 2131034195.
         */
        public static final int list_item_btn_change_bg_color = 2131034196;
        public static final int list_item_btn_default_bg_color = 2131034195;
        public static final int list_item_btn_text_color = 2131034197;
        public static final int list_item_describe_color = 2131034194;
        public static final int list_item_num_change_color = 2131034199;
        public static final int list_item_num_color = 2131034198;
        public static final int list_item_title_color = 2131034193;
        public static final int list_pull_color = 2131034180;
        public static final int list_select_color = 2131034137;
        public static final int login_btn_red = 2131034216;
        /**
         * The market_* colors occupy 2131034149 to 2131034161 with no other field in between, yet
         * market_text_tv at 2131034221 sits well outside that run, so a range test on
         * 2131034149..2131034161 would not catch every field whose name starts with market_.
         */
        public static final int market_bg_color = 2131034149;
        public static final int market_bg_order_color = 2131034157;
        public static final int market_br_color = 2131034150;
        public static final int market_mablue_color = 2131034161;
        public static final int market_mared_color = 2131034160;
        public static final int market_name_color = 2131034154;
        public static final int market_select_color = 2131034158;
        public static final int market_text_tv = 2131034221;
        public static final int market_trendbg_color = 2131034156;
        public static final int market_unselect_color = 2131034159;
        public static final int market_volbg_color = 2131034155;
        public static final int market_white_color = 2131034153;
        public static final int market_yw_color = 2131034151;
        public static final int market_ywkl_color = 2131034152;
        public static final int mine_blue_text = 2131034215;
        public static final int mine_position_gray = 2131034214;
        public static final int mine_position_red = 2131034213;
        public static final int mine_text = 2131034239;
        public static final int mine_yuan = 2131034210;
        public static final int modify_blue_text = 2131034223;
        public static final int my_position_type = 2131034229;
        public static final int my_user_down_text = 2131034241;
        public static final int orange_dark = 2131034182;
        public static final int pop_back_color = 2131034204;
        public static final int red = 2131034170;
        public static final int red_other = 2131034237;
        public static final int self_exlv_group_graydark = 2131034181;
        public static final int seo_search_blue = 2131034235;
        public static final int spinner_down_bg = 2131034224;
        public static final int sub_text_color_7c8394 = 2131034207;
        public static final int sw_bg_color = 2131034163;
        public static final int tab_title_unselect_color = 2131034179;
        public static final int text_color_orange = 2131034178;
        public static final int text_gray = 2131034208;
        public static final int text_line = 2131034174;
        public static final int text_publisher_blue = 2131034234;
        public static final int text_red = 2131034209;
        public static final int tv_01a8f3 = 2131034122;
        public static final int tv_0f323543 = 2131034120;
        public static final int tv_1c1d21 = 2131034115;
        public static final int tv_213e37 = 2131034123;
        public static final int tv_2f3740 = 2131034117;
        public static final int tv_323543 = 2131034116;
        public static final int tv_323544 = 2131034119;
        public static final int tv_36393E = 2131034118;
        public static final int tv_b7bbc4 = 2131034124;
        public static final int tv_down_color = 2131034143;
        public static final int tv_equal_color = 2131034164;
        public static final int tv_gray = 2131034176;
        public static final int tv_gray_color = 2131034162;
        public static final int tv_same_color = 2131034144;
        public static final int tv_same_mk_color = 2131034145;
        public static final int tv_same_mk_color_tv = 2131034146;
        public static final int tv_txt_same_color = 2131034147;
        public static final int tv_txt_same_color_tv = 2131034148;
        /**
         * tv_up_color and tv_down_color are consecutive values, 2131034142 and 2131034143, with
         * tv_same_color following at 2131034144.
         */
        public static final int tv_up_color = 2131034142;
        public static final int user_bottom_bg = 2131034212;
        public static final int user_top_bg = 2131034211;
        /**
         * white is 2131034168 and black is 2131034169. The two are neighbouring values in the
         * block even though their fields are listed far apart.
         */
        public static final int white = 2131034168;
    }

    /**
     * The Dimen block holds 40 fields and uses every value from 2131099648 to 2131099687 exactly
     * once, with no gaps and no repeats, so each value in that span belongs to exactly one field.
     */
    public static final class Dimen {
        public static final int activity_horizontal_margin = 2131099686;
        public static final int activity_vertical_margin = 2131099687;
        public static final int deal_view_check_pading = 2131099681;
        public static final int deal_view_width_110 = 2131099680;
        public static final int deal_view_width_120 = 2131099679;
        public static final int deal_view_width_90 = 2131099678;
        public static final int key_height = 2131099683;
        public static final int key_height2 = 2131099684;
        /**
         * The text_size_* values fall as the suffix in the name rises: text_size_7 is 2131099677
         * and text_size_40 is 2131099648, the lowest Dimen value. Sorting by characters lists
         * text_size_10 through text_size_40 before text_size_7, 8 and 9.
         */
        public static final int text_size_10 = 2131099674;
        public static final int text_size_11 = 2131099673;
        public static final int text_size_12 = 2131099672;
        public static final int text_size_13 = 2131099671;
        public static final int text_size_14 = 2131099670;
        public static final int text_size_15 = 2131099669;
        public static final int text_size_16 = 2131099668;
        public static final int text_size_17 = 2131099667;
        public static final int text_size_18 = 2131099666;
        public static final int text_size_19 = 2131099665;
        public static final int text_size_20 = 2131099664;
        public static final int text_size_21 = 2131099663;
        public static final int text_size_22 = 2131099662;
        public static final int text_size_23 = 2131099661;
        public static final int text_size_24 = 2131099660;
        public static final int text_size_25 = 2131099659;
        public static final int text_size_26 = 2131099658;
        public static final int text_size_27 = 2131099657;
        public static final int text_size_28 = 2131099656;
        public static final int text_size_29 = 2131099655;
        public static final int text_size_30 = 2131099654;
        public static final int text_size_31 = 2131099653;
        public static final int text_size_32 = 2131099652;
        public static final int text_size_33 = 2131099651;
        public static final int text_size_34 = 2131099650;
        public static final int text_size_35 = 2131099649;
        /**
         * text_size_40 follows text_size_35 directly in value (2131099648 after 2131099649). No
         * entries fall between 35 and 40, so code that steps through sizes one value at a time
         * jumps from the _35 field to the _40 field.
         */
        public static final int text_size_40 = 2131099648;
        public static final int text_size_7 = 2131099677;
        public static final int text_size_8 = 2131099676;
        public static final int text_size_9 = 2131099675;
        /**
         * trade_main_bottom_height (2131099685) and the two activity margins (2131099686 and
         * 2131099687) are the top three Dimen values.
         */
        public static final int trade_main_bottom_height = 2131099685;
        public static final int welcome_bootom = 2131099682;
    }

    /**
     * The 78 Drawable values climb by exactly one per field in the listed order, from 2130837504
     * (about_szcq) to 2130837581 (trade_rise_icon_min). The k-th field, counting from zero,
     * therefore holds 2130837504 + k. Inserting a field in the middle while keeping this pattern
     * would shift the numbers of every field after it.
     */
    public static final class Drawable {
        public static final int about_szcq = 2130837504;
        public static final int arrow_down = 2130837505;
        public static final int bg_dailog_btn = 2130837506;
        public static final int bg_dailog_btn_focused = 2130837507;
        public static final int bg_dialog_btn_cancle = 2130837508;
        public static final int bg_dialog_btn_cancle_focused = 2130837509;
        public static final int bg_exchange = 2130837510;
        public static final int bg_loading_task = 2130837511;
        public static final int bg_send_email_toast = 2130837512;
        public static final int duogu_can_select = 2130837513;
        public static final int duogu_canselect = 2130837514;
        public static final int duogu_is_selected = 2130837515;
        public static final int duogu_isselected = 2130837516;
        public static final int edit_search_bg = 2130837517;
        public static final int gridview_item_bg = 2130837518;
        public static final int gridview_item_bg1 = 2130837519;
        public static final int gridview_item_bg_da = 2130837520;
        /**
         * header_left is the eighteenth field, k = 17, so it holds 2130837504 + 17 = 2130837521.
         */
        public static final int header_left = 2130837521;
        public static final int home_advert_more = 2130837522;
        public static final int ic_launcher = 2130837523;
        public static final int ic_turn_left = 2130837524;
        public static final int ic_up_ico = 2130837525;
        public static final int ic_uphelp = 2130837526;
        public static final int ic_upicon = 2130837527;
        public static final int ic_upload_camer = 2130837528;
        public static final int ic_upload_pic = 2130837529;
        public static final int ic_zoom = 2130837530;
        public static final int img_account_select_arr = 2130837531;
        public static final int img_back = 2130837532;
        public static final int img_code = 2130837533;
        public static final int img_code_bg = 2130837534;
        public static final int img_code_person = 2130837535;
        public static final int img_duogu_noselect = 2130837536;
        public static final int img_duogu_select = 2130837537;
        public static final int img_erweima = 2130837538;
        public static final int img_next_1 = 2130837539;
        public static final int img_next_2 = 2130837540;
        public static final int img_next_3 = 2130837541;
        public static final int img_right = 2130837542;
        public static final int img_saoma = 2130837543;
        public static final int img_textview_market = 2130837544;
        public static final int img_two_code = 2130837545;
        public static final int img_up1 = 2130837546;
        public static final int img_up2 = 2130837547;
        public static final int img_up_1 = 2130837548;
        public static final int img_up_2 = 2130837549;
        public static final int img_up_3 = 2130837550;
        public static final int img_updata = 2130837551;
        /**
         * logo is field k = 48 in this block, so it holds 2130837504 + 48 = 2130837552.
         */
        public static final int logo = 2130837552;
        public static final int market_square_bg = 2130837553;
        public static final int newguide = 2130837554;
        public static final int newguide_1 = 2130837555;
        public static final int newguide_2 = 2130837556;
        public static final int price_background = 2130837557;
        public static final int price_background_down = 2130837558;
        public static final int push = 2130837559;
        public static final int search_left = 2130837560;
        public static final int select_duogu = 2130837561;
        public static final int select_gridview_item = 2130837562;
        public static final int select_many_market = 2130837563;
        public static final int selector_bg_dailog_btn = 2130837564;
        public static final int selector_bg_dialog_btn_cancle = 2130837565;
        public static final int selector_next = 2130837566;
        public static final int selector_tv_h_average = 2130837567;
        public static final int selector_up = 2130837568;
        public static final int shape_facous_up_next = 2130837569;
        public static final int shape_fangda_sroke = 2130837570;
        public static final int shape_many_market = 2130837571;
        public static final int shape_next_and_up = 2130837572;
        public static final int switch_btn_off = 2130837573;
        public static final int tied_card_top_info_icon = 2130837574;
        public static final int trade_bubble_bg_icon = 2130837575;
        /**
         * The six trade_fall_* and trade_rise_* icons form the last run of the block, 2130837576
         * to 2130837581, with each fall variant three below the matching rise variant
         * (trade_fall_icon 2130837576, trade_rise_icon 2130837579).
         */
        public static final int trade_fall_icon = 2130837576;
        public static final int trade_fall_icon_max = 2130837577;
        public static final int trade_fall_icon_min = 2130837578;
        public static final int trade_rise_icon = 2130837579;
        public static final int trade_rise_icon_max = 2130837580;
        public static final int trade_rise_icon_min = 2130837581;
    }

    /**
     * All Id values lie between 2131230720 (tag_first) and 2131230876 (action_settings). As in
     * Color, the listing is alphabetical, so values jump around from one line to the next, and
     * several names here also occur in other groups with different numbers.
     */
    public static final class Id {
        /**
         * Strings also has an action_settings field, holding 2131165205 rather than 2131230876. An
         * unqualified name is ambiguous, and the two values are not interchangeable.
         */
        public static final int action_settings = 2131230876;
        public static final int arrow = 2131230851;
        public static final int btn_delay = 2131230784;
        public static final int btn_duogu = 2131230787;
        public static final int btn_next = 2131230733;
        public static final int btn_up = 2131230732;
        public static final int btn_update = 2131230785;
        public static final int description = 2131230853;
        /**
         * Drawable.img_back has the same name but holds 2130837532, while this one holds
         * 2131230813. Code must pick the nested class that matches what it looks up.
         */
        public static final int img_back = 2131230813;
        public static final int img_search = 2131230817;
        public static final int img_share = 2131230816;
        public static final int iv_market_search = 2131230812;
        public static final int iv_market_self = 2131230838;
        public static final int lbvData = 2131230728;
        /**
         * llBuy is 2131230756, one below ll_buy_one at 2131230757, in the same way that llSell at
         * 2131230735 sits just below ll_sell_one.
         */
        public static final int llBuy = 2131230756;
        public static final int llRecord = 2131230778;
        public static final int llRecord1 = 2131230779;
        /**
         * llSell (2131230735) starts the run of sell ids; the five sell levels follow directly
         * from 2131230736 to 2131230755, and the buy side continues from 2131230756.
         */
        public static final int llSell = 2131230735;
        public static final int ll_buy_five = 2131230773;
        public static final int ll_buy_four = 2131230769;
        /**
         * Each buy level takes four consecutive values in the order ll_buy, tv_buy_index,
         * tv_buy_price, tv_buy_volume. Level n starts at 2131230757 + 4(n - 1), so level three
         * starts at 2131230765 and level five at 2131230773, and tv_buy_volume_five ends the run
         * at 2131230776.
         */
        public static final int ll_buy_one = 2131230757;
        public static final int ll_buy_three = 2131230765;
        public static final int ll_buy_two = 2131230761;
        public static final int ll_catchscreen = 2131230792;
        public static final int ll_ceshi = 2131230734;
        public static final int ll_kline = 2131230862;
        public static final int ll_last_content = 2131230818;
        public static final int ll_layout = 2131230823;
        public static final int ll_market_advert = 2131230794;
        public static final int ll_market_null = 2131230828;
        public static final int ll_market_price = 2131230832;
        public static final int ll_market_price_radio = 2131230835;
        public static final int ll_market_self = 2131230786;
        public static final int ll_record_four = 2131230849;
        public static final int ll_sell_five = 2131230752;
        public static final int ll_sell_four = 2131230748;
        /**
         * Each sell level takes four consecutive values. ll_sell_one is 2131230736, and
         * tv_sell_index_one, tv_sell_price_one and tv_sell_volume_one are 737, 738 and 739 above
         * 2131230000. Level n starts at 2131230736 + 4(n - 1), giving 2131230752 for level five.
         */
        public static final int ll_sell_one = 2131230736;
        public static final int ll_sell_three = 2131230744;
        public static final int ll_sell_two = 2131230740;
        public static final int ll_stock = 2131230791;
        public static final int ll_time = 2131230856;
        public static final int ll_trend = 2131230870;
        public static final int lv_marketlistview = 2131230789;
        /**
         * market_danymic (2131230855) comes just before the three runs for the time, kline and
         * trend rows. Each run opens with its ll_* id, ll_time at 2131230856, ll_kline at
         * 2131230862 and ll_trend at 2131230870, followed by that row's tv_danymic_* ids.
         */
        public static final int market_danymic = 2131230855;
        public static final int market_entrust_code = 2131230820;
        public static final int market_entrust_price = 2131230821;
        public static final int market_entrust_stockname = 2131230819;
        public static final int market_entrust_volume = 2131230822;
        public static final int pb_loding_task = 2131230780;
        public static final int progress_bar = 2131230852;
        public static final int pull_to_refresh_head = 2131230850;
        public static final int sbvData = 2131230731;
        public static final int stockindex_market_item = 2131230796;
        public static final int tabcontent = 2131230803;
        public static final int tabhost = 2131230804;
        public static final int tabs = 2131230805;
        /**
         * tag_first and tag_second hold the two lowest Id values, 2131230720 and 2131230721. Every
         * other Id value is greater, starting with tv_market_name at 2131230722.
         */
        public static final int tag_first = 2131230720;
        public static final int tag_second = 2131230721;
        public static final int tvAdvert = 2131230795;
        public static final int tvChangeRadio = 2131230847;
        public static final int tvCirculatesMoney = 2131230848;
        public static final int tvCirculatesNum = 2131230846;
        public static final int tvFTen = 2131230802;
        public static final int tvFive = 2131230798;
        public static final int tvIncreaseRadio = 2131230837;
        public static final int tvIncreaseValue = 2131230836;
        public static final int tvKLine = 2131230799;
        public static final int tvMsg = 2131230875;
        public static final int tvNowPrice = 2131230833;
        public static final int tvStartPrice = 2131230839;
        public static final int tvStop = 2131230834;
        public static final int tvTime = 2131230797;
        public static final int tvTodayMax = 2131230843;
        public static final int tvTodayMin = 2131230845;
        public static final int tvTotalMoney = 2131230844;
        public static final int tvTotalVolume = 2131230840;
        public static final int tvTrend = 2131230801;
        public static final int tvVolume = 2131230842;
        public static final int tvWeek = 2131230800;
        public static final int tvYestoday = 2131230841;
        public static final int tv_2 = 2131230730;
        public static final int tv_buy = 2131230806;
        public static final int tv_buy_index_five = 2131230774;
        public static final int tv_buy_index_four = 2131230770;
        public static final int tv_buy_index_one = 2131230758;
        public static final int tv_buy_index_three = 2131230766;
        public static final int tv_buy_index_two = 2131230762;
        public static final int tv_buy_price_five = 2131230775;
        public static final int tv_buy_price_four = 2131230771;
        public static final int tv_buy_price_one = 2131230759;
        public static final int tv_buy_price_three = 2131230767;
        public static final int tv_buy_price_two = 2131230763;
        public static final int tv_buy_volume_five = 2131230776;
        public static final int tv_buy_volume_four = 2131230772;
        public static final int tv_buy_volume_one = 2131230760;
        public static final int tv_buy_volume_three = 2131230768;
        public static final int tv_buy_volume_two = 2131230764;
        /**
         * The kline row's values run 2131230863 to 2131230869 in the order time, startPrice,
         * endPrice, maxPrice, minPrice, range, totalVolume. That order differs from the
         * alphabetical order the fields are listed in, so the fields can't be matched to
         * consecutive numbers by their position in the listing.
         */
        public static final int tv_danymic_kline_endPrice = 2131230865;
        public static final int tv_danymic_kline_maxPrice = 2131230866;
        public static final int tv_danymic_kline_minPrice = 2131230867;
        public static final int tv_danymic_kline_range = 2131230868;
        public static final int tv_danymic_kline_startPrice = 2131230864;
        public static final int tv_danymic_kline_time = 2131230863;
        public static final int tv_danymic_kline_totalVolume = 2131230869;
        public static final int tv_danymic_time_average = 2131230860;
        public static final int tv_danymic_time_price = 2131230858;
        public static final int tv_danymic_time_range = 2131230859;
        public static final int tv_danymic_time_time = 2131230857;
        public static final int tv_danymic_time_totalVolume = 2131230861;
        public static final int tv_danymic_trend_shizhi = 2131230873;
        public static final int tv_danymic_trend_time = 2131230871;
        public static final int tv_danymic_trend_totalMoney = 2131230872;
        public static final int tv_descript = 2131230815;
        public static final int tv_hello = 2131230729;
        public static final int tv_loding_msg = 2131230781;
        public static final int tv_market_add = 2131230829;
        public static final int tv_market_code = 2131230723;
        public static final int tv_market_content = 2131230810;
        public static final int tv_market_fall = 2131230727;
        public static final int tv_market_maxprice = 2131230826;
        public static final int tv_market_minprice = 2131230827;
        public static final int tv_market_name = 2131230722;
        public static final int tv_market_nowprice = 2131230725;
        public static final int tv_market_priceIcon = 2131230724;
        public static final int tv_market_reduce = 2131230726;
        public static final int tv_market_self = 2131230811;
        public static final int tv_market_startprice = 2131230825;
        public static final int tv_market_stop = 2131230824;
        public static final int tv_number = 2131230788;
        public static final int tv_page = 2131230790;
        public static final int tv_publishsaler = 2131230831;
        public static final int tv_revoke = 2131230808;
        public static final int tv_sell = 2131230807;
        public static final int tv_sell_index_five = 2131230753;
        public static final int tv_sell_index_four = 2131230749;
        public static final int tv_sell_index_one = 2131230737;
        public static final int tv_sell_index_three = 2131230745;
        public static final int tv_sell_index_two = 2131230741;
        public static final int tv_sell_price_five = 2131230754;
        public static final int tv_sell_price_four = 2131230750;
        public static final int tv_sell_price_one = 2131230738;
        public static final int tv_sell_price_three = 2131230746;
        public static final int tv_sell_price_two = 2131230742;
        public static final int tv_sell_volume_five = 2131230755;
        public static final int tv_sell_volume_four = 2131230751;
        public static final int tv_sell_volume_one = 2131230739;
        public static final int tv_sell_volume_three = 2131230747;
        public static final int tv_sell_volume_two = 2131230743;
        public static final int tv_take = 2131230809;
        public static final int tv_time = 2131230830;
        public static final int tv_title = 2131230814;
        public static final int tv_toast_auto_content = 2131230874;
        public static final int tv_update_content = 2131230783;
        public static final int tv_version_name = 2131230782;
        public static final int tv_zhubi = 2131230777;
        /**
         * Strings.updated_at has the same name but holds 2131165194, while this field holds
         * 2131230854.
         */
        public static final int updated_at = 2131230854;
        /**
         * v_market_divide is 2131230793, between ll_catchscreen (2131230792) and ll_market_advert
         * (2131230794), although its name sorts it to the end of the listing.
         */
        public static final int v_market_divide = 2131230793;
    }

    /**
     * Like Drawable, the 23 Layout values climb by one per field in the listed order, from
     * 2130903040 (activity_main) to 2130903062 (widget_diy_toast), so the k-th field from zero
     * holds 2130903040 + k.
     */
    public static final class Layout {
        public static final int activity_main = 2130903040;
        public static final int activity_many_market = 2130903041;
        public static final int activity_market = 2130903042;
        public static final int activity_second = 2130903043;
        public static final int activity_stock = 2130903044;
        public static final int dialog_gray = 2130903045;
        public static final int dialog_update_app = 2130903046;
        public static final int fragment_k_line = 2130903047;
        public static final int fragment_market = 2130903048;
        public static final int fragment_stock = 2130903049;
        public static final int fragment_time_chat = 2130903050;
        public static final int header_market = 2130903051;
        public static final int header_stockindex = 2130903052;
        public static final int include_market_entrust = 2130903053;
        public static final int item_list_market = 2130903054;
        public static final int item_list_market_footer = 2130903055;
        public static final int layout_stockindex_markethead = 2130903056;
        public static final int many_market = 2130903057;
        /**
         * Strings.pull_to_refresh shares this name but holds 2131165192, while this Layout field
         * holds 2130903058, which is 2130903040 + 18 since it is the nineteenth entry.
         */
        public static final int pull_to_refresh = 2130903058;
        public static final int stock_activity = 2130903059;
        public static final int stockindex_market_danymic = 2130903060;
        public static final int toast_auto = 2130903061;
        public static final int widget_diy_toast = 2130903062;
    }

    /**
     * The Raw block is the highest of all: it starts at 2131361792, which is 65536 above Style's
     * first value 2131296256. Its two fields are consecutive in name order.
     */
    public static final class Raw {
        public static final int second = 2131361792;
        public static final int stock = 2131361793;
    }

    /**
     * All Strings values lie between 2131165184 (app_name) and 2131165260 (title_activity_stock).
     * Each field holds only an int key, never the text itself, so code that needs the words must
     * resolve the key elsewhere.
     */
    public static final class Strings {
        public static final int action_settings = 2131165205;
        public static final int activity_search_result = 2131165221;
        public static final int activity_search_tv = 2131165220;
        public static final int alphe_vapad = 2131165197;
        /**
         * app_name has the lowest Strings value, 2131165184, which is also the first value of the
         * block, 65536 above Dimen's first value 2131099648.
         */
        public static final int app_name = 2131165184;
        public static final int app_use_error = 2131165199;
        public static final int callcenter_phone_number = 2131165187;
        public static final int callcenter_qq_number = 2131165186;
        public static final int churujin_bank_jh = 2131165233;
        public static final int dialog_share_content = 2131165218;
        public static final int dialog_share_title = 2131165217;
        public static final int footer_hint_load_normal = 2131165214;
        public static final int footer_hint_load_ready = 2131165215;
        public static final int forget_pwd = 2131165255;
        public static final int header_hint_refresh_loading = 2131165212;
        public static final int header_hint_refresh_normal = 2131165210;
        public static final int header_hint_refresh_ready = 2131165211;
        public static final int header_hint_refresh_time = 2131165213;
        public static final int hello_world = 2131165185;
        public static final int ms_bank_code = 2131165206;
        public static final int not_updated_yet = 2131165196;
        public static final int out_fund_info = 2131165207;
        public static final int picture_image_loading = 2131165242;
        public static final int picture_load_image_failed = 2131165241;
        public static final int picture_next_album = 2131165253;
        public static final int picture_previous_album = 2131165254;
        public static final int picture_save_fail = 2131165252;
        public static final int picture_save_succeed = 2131165251;
        /**
         * The Layout class has its own pull_to_refresh, 2130903058, and this Strings field is
         * 2131165192. The names collide, but the blocks never do.
         */
        public static final int pull_to_refresh = 2131165192;
        public static final int pull_to_refresh_footer_hint_ready = 2131165248;
        public static final int pull_to_refresh_header_hint_loading = 2131165246;
        public static final int pull_to_refresh_header_hint_normal = 2131165243;
        public static final int pull_to_refresh_header_hint_normal2 = 2131165244;
        public static final int pull_to_refresh_header_hint_ready = 2131165245;
        public static final int pull_to_refresh_header_last_time = 2131165247;
        public static final int pull_to_refresh_network_error = 2131165250;
        public static final int pull_to_refresh_no_more_data = 2131165249;
        public static final int pushmsg_center_load_more_ongoing_text = 2131165239;
        public static final int pushmsg_center_no_more_msg = 2131165234;
        public static final int pushmsg_center_pull_down_text = 2131165236;
        public static final int pushmsg_center_pull_down_update_time = 2131165238;
        public static final int pushmsg_center_pull_release_text = 2131165237;
        public static final int pushmsg_center_pull_up_text = 2131165235;
        public static final int refreshing = 2131165195;
        public static final int release_to_refresh = 2131165193;
        public static final int rujin_Explain1 = 2131165208;
        public static final int rujin_Explain2 = 2131165209;
        public static final int search_balance = 2131165256;
        public static final int share_douban = 2131165228;
        public static final int share_qq = 2131165226;
        public static final int share_qqzone = 2131165225;
        public static final int share_renren = 2131165227;
        public static final int share_sina = 2131165223;
        public static final int share_tencent_weibo = 2131165229;
        public static final int share_tieba = 2131165230;
        /**
         * share_url is an int key like its neighbours, not an address, and it sits at 2131165231
         * between share_tieba (2131165230) and share_weixin_circle (2131165232).
         */
        public static final int share_url = 2131165231;
        public static final int share_wangyi = 2131165224;
        public static final int share_weixin = 2131165222;
        public static final int share_weixin_circle = 2131165232;
        public static final int subscribe_notice_content = 2131165216;
        public static final int szcq_copyright = 2131165191;
        public static final int szcq_service_email = 2131165189;
        public static final int szcq_web = 2131165190;
        public static final int title_activity_contacts = 2131165258;
        public static final int title_activity_second = 2131165259;
        public static final int title_activity_stock = 2131165260;
        public static final int tv_stockactivity = 2131165198;
        public static final int umeng_share_success = 2131165219;
        public static final int updated_at = 2131165194;
        /**
         * The five url_* keys occupy the run 2131165200 to 2131165204, in the order billboard,
         * industry, subscribe, rule, product, which is not the alphabetical order of their
         * listing.
         */
        public static final int url_billboard = 2131165200;
        public static final int url_industry = 2131165201;
        public static final int url_product = 2131165204;
        public static final int url_rule = 2131165203;
        public static final int url_subscribe = 2131165202;
        public static final int user_appeal = 2131165257;
        public static final int weixing_gongzhonghao = 2131165188;
        /**
         * xsearch_loading is listed last only by name. Its value, 2131165240, lies in the middle
         * of the block, and the highest Strings value is title_activity_stock at 2131165260.
         */
        public static final int xsearch_loading = 2131165240;
    }

    /**
     * Declares no fields, so any reference such as ResourceIds.Bool.x fails to compile until a
     * constant is added here. Only then does the class hold any usable value.
     */
    public static final class Bool {
    }

    /**
     * The Style block has four values, 2131296256 to 2131296259, and starts 65536 above the Id
     * block's first value 2131230720.
     */
    public static final class Style {
        public static final int dialog = 2131296257;
        public static final int dialog_left_button_style = 2131296258;
        public static final int dialog_right_button_style = 2131296259;
        /**
         * tv_h_average is listed last but holds the lowest Style value, 2131296256, while dialog,
         * dialog_left_button_style and dialog_right_button_style follow at 2131296257 to
         * 2131296259.
         */
        public static final int tv_h_average = 2131296256;
    }
}
