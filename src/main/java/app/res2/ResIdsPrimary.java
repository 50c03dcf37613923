/*
 * Gathers resource identifiers as public int constants written in two styles. The first block
 * holds numeric literals whose field names spell the same number in hexadecimal, so callers reach
 * a resource through a fixed value. The second block gives readable names to entries of the
 * generated R class and copies the R.id and R.layout values, so those fields follow R each time it
 * is regenerated. Apart from those copies nothing is computed, and the class holds no state beyond
 * these fields.
 */
package app.res2;

/**
 * Final and made only of static fields, so it cannot be subclassed and works as a holder whose
 * fields callers read directly through the class name.
 */
public final class ResIdsPrimary {
    /**
     * Each literal field is a compile-time constant, so javac copies the number into every class
     * that reads it; after changing a value, recompile those callers or they keep using the old
     * number.
     */
    public static final int res7f0d004c = 2131558476;
    /**
     * Name and value must agree: 0x7f0d00a5 is 0x7f0d0000 (2131558400) plus 0xa5 (165), which
     * gives 2131558565, so renaming or renumbering only one side breaks the pairing that readers
     * depend on.
     */
    public static final int res7f0d00a5 = 2131558565;
    public static final int res7f0d0175 = 2131558773;

    /**
     * Lines are grouped by row in threes rather than sorted by value, so find a value by its
     * hexadecimal tail instead of by its position; here 0x4d gives 2131558477, one more than the
     * first entry of the previous row.
     */
    public static final int res7f0d004d = 2131558477;
    public static final int res7f0d00a6 = 2131558566;
    public static final int res7f0d0176 = 2131558774;

    public static final int res7f0d004e = 2131558478;
    public static final int res7f0d00ab = 2131558571;
    public static final int res7f0d0177 = 2131558775;

    public static final int res7f0d004f = 2131558479;
    public static final int res7f0d00ac = 2131558572;
    /**
     * The third column is not a run of consecutive tails: it jumps here from 0x177 to 0x18a, that
     * is from 2131558775 to 2131558794, so a neighbour's value does not tell you the value of a
     * new entry.
     */
    public static final int res7f0d018a = 2131558794;

    public static final int res7f0d0050 = 2131558480;
    public static final int res7f0d00ad = 2131558573;
    public static final int res7f0d0205 = 2131558917;

    public static final int res7f0d0051 = 2131558481;
    public static final int res7f0d00ae = 2131558574;
    public static final int res7f0d021a = 2131558938;

    public static final int res7f0d0052 = 2131558482;
    public static final int res7f0d00af = 2131558575;
    public static final int res7f0d021e = 2131558942;

    public static final int res7f0d0053 = 2131558483;
    public static final int res7f0d00b0 = 2131558576;
    public static final int res7f0d0220 = 2131558944;

    public static final int res7f0d0054 = 2131558484;
    public static final int res7f0d00b1 = 2131558577;
    public static final int res7f0d0221 = 2131558945;

    public static final int res7f0d0055 = 2131558485;
    /**
     * The middle column also skips tails, going from 0x00b1 to 0x00ca (2131558577 to 2131558602),
     * so rows that sit side by side do not hold equally spaced values.
     */
    public static final int res7f0d00ca = 2131558602;
    public static final int res7f0d022a = 2131558954;

    public static final int res7f0d0056 = 2131558486;
    public static final int res7f0d00cb = 2131558603;
    public static final int res7f0d022e = 2131558958;

    public static final int res7f0d0057 = 2131558487;
    public static final int res7f0d00d1 = 2131558609;
    public static final int res7f0d0230 = 2131558960;

    public static final int res7f0d0058 = 2131558488;
    public static final int res7f0d00d2 = 2131558610;
    public static final int res7f0d0231 = 2131558961;

    public static final int res7f0d0059 = 2131558489;
    public static final int res7f0d00d3 = 2131558611;
    public static final int res7f0d0232 = 2131558962;

    public static final int res7f0d005a = 2131558490;
    public static final int res7f0d00d4 = 2131558612;
    public static final int res7f0d0233 = 2131558963;

    public static final int res7f0d005b = 2131558491;
    public static final int res7f0d00d5 = 2131558613;
    public static final int res7f0d0234 = 2131558964;

    public static final int res7f0d005c = 2131558492;
    public static final int res7f0d00d6 = 2131558614;
    public static final int res7f0d0236 = 2131558966;

    public static final int res7f0d005d = 2131558493;
    public static final int res7f0d00d7 = 2131558615;
    public static final int res7f0d0237 = 2131558967;

    public static final int res7f0d005e = 2131558494;
    public static final int res7f0d00d8 = 2131558616;
    public static final int res7f0d0238 = 2131558968;

    public static final int res7f0d005f = 2131558495;
    public static final int res7f0d00d9 = 2131558617;
    public static final int res7f0d024a = 2131558986;

    public static final int res7f0d0060 = 2131558496;
    public static final int res7f0d00dc = 2131558620;
    public static final int res7f0d024b = 2131558987;

    public static final int res7f0d0061 = 2131558497;
    public static final int res7f0d00e0 = 2131558624;
    public static final int res7f0d024c = 2131558988;

    public static final int res7f0d0062 = 2131558498;
    public static final int res7f0d00e2 = 2131558626;
    public static final int res7f0d024d = 2131558989;

    public static final int res7f0d0063 = 2131558499;
    public static final int res7f0d00e8 = 2131558632;
    public static final int res7f0d024e = 2131558990;

    public static final int res7f0d0064 = 2131558500;
    /**
     * Tail 0x100 shows how a value past 0xff carries into the next hex digit: 2131558400 plus 256
     * gives 2131558656, while the field name just grows from 0x00ff-style tails to 0x0100.
     */
    public static final int res7f0d0100 = 2131558656;
    public static final int res7f0d024f = 2131558991;

    public static final int res7f0d0065 = 2131558501;
    public static final int res7f0d0101 = 2131558657;
    public static final int res7f0d0250 = 2131558992;

    /**
     * From here each row gains a fourth entry with a lower tail, such as 0x2d for 2131558445,
     * placed ahead of the row's other three; rows stay grouped by position, not sorted by value.
     */
    public static final int res7f0d002d = 2131558445;
    public static final int res7f0d0066 = 2131558502;
    public static final int res7f0d0102 = 2131558658;
    public static final int res7f0d0251 = 2131558993;

    public static final int res7f0d002f = 2131558447;
    public static final int res7f0d0067 = 2131558503;
    public static final int res7f0d0104 = 2131558660;
    public static final int res7f0d0252 = 2131558994;

    public static final int res7f0d0030 = 2131558448;
    public static final int res7f0d0068 = 2131558504;
    public static final int res7f0d0146 = 2131558726;
    public static final int res7f0d0253 = 2131558995;

    public static final int res7f0d0031 = 2131558449;
    public static final int res7f0d0069 = 2131558505;
    public static final int res7f0d014a = 2131558730;
    public static final int res7f0d0254 = 2131558996;

    public static final int res7f0d0035 = 2131558453;
    public static final int res7f0d006a = 2131558506;
    public static final int res7f0d015a = 2131558746;
    public static final int res7f0d0255 = 2131558997;

    public static final int res7f0d0036 = 2131558454;
    public static final int res7f0d006b = 2131558507;
    public static final int res7f0d015c = 2131558748;
    public static final int res7f0d0256 = 2131558998;

    public static final int res7f0d0037 = 2131558455;
    public static final int res7f0d006c = 2131558508;
    public static final int res7f0d0160 = 2131558752;
    public static final int res7f0d0257 = 2131558999;

    public static final int res7f0d0038 = 2131558456;
    public static final int res7f0d006d = 2131558509;
    public static final int res7f0d0162 = 2131558754;
    public static final int res7f0d0258 = 2131559000;

    public static final int res7f0d0039 = 2131558457;
    public static final int res7f0d006e = 2131558510;
    public static final int res7f0d0163 = 2131558755;
    public static final int res7f0d0259 = 2131559001;

    public static final int res7f0d003a = 2131558458;
    public static final int res7f0d006f = 2131558511;
    public static final int res7f0d0164 = 2131558756;
    /**
     * The fourth column jumps here from 0x259 to 0x276, so 2131559001 is followed by 2131559030
     * with no constant for the values in between.
     */
    public static final int res7f0d0276 = 2131559030;

    public static final int res7f0d003b = 2131558459;
    public static final int res7f0d0070 = 2131558512;
    public static final int res7f0d0165 = 2131558757;
    /**
     * Tail 0x286 is 646, which gives 2131559046, the largest value among the literal fields of
     * this class.
     */
    public static final int res7f0d0286 = 2131559046;

    /**
     * Rows go back to three entries once the fourth column ends, and the first column continues at
     * 0x3c, which is 2131558460.
     */
    public static final int res7f0d003c = 2131558460;
    public static final int res7f0d0071 = 2131558513;
    public static final int res7f0d0166 = 2131558758;

    public static final int res7f0d003d = 2131558461;
    public static final int res7f0d0072 = 2131558514;
    public static final int res7f0d0167 = 2131558759;

    public static final int res7f0d003e = 2131558462;
    public static final int res7f0d0073 = 2131558515;
    public static final int res7f0d0168 = 2131558760;

    public static final int res7f0d003f = 2131558463;
    public static final int res7f0d0074 = 2131558516;
    public static final int res7f0d0169 = 2131558761;

    public static final int res7f0d0040 = 2131558464;
    public static final int res7f0d0075 = 2131558517;
    public static final int res7f0d016a = 2131558762;

    public static final int res7f0d0041 = 2131558465;
    public static final int res7f0d0076 = 2131558518;
    public static final int res7f0d016b = 2131558763;

    public static final int res7f0d0042 = 2131558466;
    public static final int res7f0d0077 = 2131558519;
    public static final int res7f0d016c = 2131558764;

    public static final int res7f0d0044 = 2131558468;
    public static final int res7f0d0078 = 2131558520;
    public static final int res7f0d016d = 2131558765;

    public static final int res7f0d0045 = 2131558469;
    public static final int res7f0d0079 = 2131558521;
    public static final int res7f0d016e = 2131558766;

    public static final int res7f0d0046 = 2131558470;
    public static final int res7f0d007b = 2131558523;
    public static final int res7f0d016f = 2131558767;

    public static final int res7f0d0047 = 2131558471;
    public static final int res7f0d0089 = 2131558537;
    public static final int res7f0d0170 = 2131558768;

    public static final int res7f0d0048 = 2131558472;
    public static final int res7f0d008f = 2131558543;
    public static final int res7f0d0171 = 2131558769;

    public static final int res7f0d0049 = 2131558473;
    public static final int res7f0d0098 = 2131558552;
    public static final int res7f0d0172 = 2131558770;

    public static final int res7f0d004a = 2131558474;
    public static final int res7f0d009f = 2131558559;
    public static final int res7f0d0173 = 2131558771;

    public static final int res7f0d004b = 2131558475;
    public static final int res7f0d00a1 = 2131558561;
    /**
     * Last literal row: 0x174 is 372, so 2131558400 plus 372 gives 2131558772, matching the field
     * name as in every row above.
     */
    public static final int res7f0d0174 = 2131558772;

    // named ids that code reads, valued from the generated R
    public static final int fl_owner = R.id.fl_owner;
    /**
     * These values come from R rather than literals, so they track whatever ids the resource build
     * assigns and need no manual renumbering when resources change.
     */
    public static final int headItem = R.id.headItem;
    public static final int idItem = R.id.idItem;
    public static final int imgClose = R.id.imgClose;
    public static final int iv_file = R.id.iv_file;
    public static final int iv_play = R.id.iv_play;
    public static final int nickItem = R.id.nickItem;
    public static final int payPwdItem = R.id.payPwdItem;
    public static final int qrCodeItem = R.id.qrCodeItem;
    public static final int signItem = R.id.signItem;
    public static final int tv_msg = R.id.tv_msg;
    /**
     * Up to here the values come from R.id, the identifiers Android gives to views declared in
     * layout XML, not to whole layouts.
     */
    public static final int tv_unit = R.id.tv_unit;
    /**
     * From here on each value comes from R.layout; most fields are the camelCase form of the
     * layout file name, so activityAddFriendValid stands for activity_add_friend_valid.
     */
    public static final int activityAddFriendValid = R.layout.activity_add_friend_valid;
    public static final int activityAtSelectUser = R.layout.activity_at_select_user;
    public static final int activityBlackList = R.layout.activity_black_list;
    public static final int activityChatDetail = R.layout.activity_chat_detail;
    public static final int activityChatMembers = R.layout.activity_chat_members;
    public static final int activityChatRoomDetail = R.layout.activity_chat_room_detail;
    public static final int activityComplain = R.layout.activity_complain;
    public static final int activityComplainSubmit = R.layout.activity_complain_submit;
    public static final int activityGroupAdminAddDel = R.layout.activity_group_admin_add_del;
    public static final int activityGroupModifyName = R.layout.activity_group_modify_name;
    public static final int activityGroupMyName = R.layout.activity_group_my_name;
    public static final int activityGroupNoticeModify = R.layout.activity_group_notice_modify;
    public static final int activityInviteMembers = R.layout.activity_invite_members;
    public static final int activityLogin = R.layout.activity_login;
    public static final int activityPaySetPassword = R.layout.activity_pay_set_password;
    public static final int activityPrivacySetting = R.layout.activity_privacy_setting;
    public static final int activityService = R.layout.activity_service;
    public static final int activitySetting = R.layout.activity_setting;
    public static final int activityWallet = R.layout.activity_wallet;
    /**
     * A few fields keep the layout's snake_case name as it is, so search for both spellings when
     * looking for a layout's field.
     */
    public static final int activity_add_friend = R.layout.activity_add_friend;
    public static final int activity_contacts = R.layout.activity_contacts;
    public static final int activity_group = R.layout.activity_group;
    public static final int activity_group_join_confirm = R.layout.activity_group_join_confirm;
    /**
     * Dialog entries follow the same mixed rule: dialogDelAdmin is camelCased from
     * dialog_del_admin, while dialog_drop_menu keeps its underscores.
     */
    public static final int dialogDelAdmin = R.layout.dialog_del_admin;
    public static final int dialogDelChatLog = R.layout.dialog_del_chat_log;
    public static final int dialogInput = R.layout.dialog_input;
    public static final int dialogMemberCard = R.layout.dialog_member_card;
    public static final int dialogModal = R.layout.dialog_modal;
    public static final int dialogSelectHead = R.layout.dialog_select_head;
    public static final int dialog_drop_menu = R.layout.dialog_drop_menu;
    public static final int fragment_good_friend = R.layout.fragment_good_friend;
    /**
     * Fields starting with item map layouts whose file names start with item_, and the camelCase
     * ones keep every word of the file name in order.
     */
    public static final int itemAtSelectUser = R.layout.item_at_select_user;
    public static final int itemBlackList = R.layout.item_black_list;
    public static final int itemGroupMember = R.layout.item_group_member;
    public static final int itemGroupMemberAction = R.layout.item_group_member_action;
    public static final int itemInviteMember = R.layout.item_invite_member;
    public static final int itemLetter = R.layout.item_letter;
    public static final int itemLetterIndex = R.layout.item_letter_index;
    public static final int itemLetterSelected = R.layout.item_letter_selected;
    public static final int itemMembersCard = R.layout.item_members_card;
    public static final int itemSelectMember = R.layout.item_select_member;
    public static final int item_add_friend = R.layout.item_add_friend;
    public static final int item_audio_layout = R.layout.item_audio_layout;
    public static final int item_card_layout = R.layout.item_card_layout;
    public static final int item_group = R.layout.item_group;
    public static final int item_header_layout = R.layout.item_header_layout;
    public static final int item_phone_contact = R.layout.item_phone_contact;
    /**
     * layoutMdy fields shorten nothing beyond removing underscores, so layoutMdyNick is
     * layout_mdy_nick; keeping that rule when adding entries lets a field be found from its file
     * name.
     */
    public static final int layoutEmpty = R.layout.layout_empty;
    public static final int layoutMdyAccount = R.layout.layout_mdy_account;
    public static final int layoutMdyAddr = R.layout.layout_mdy_addr;
    public static final int layoutMdyId = R.layout.layout_mdy_id;
    public static final int layoutMdyLanguage = R.layout.layout_mdy_language;
    public static final int layoutMdyNick = R.layout.layout_mdy_nick;
    public static final int layoutMdySign = R.layout.layout_mdy_sign;
    public static final int layout_fr_drop_menu = R.layout.layout_fr_drop_menu;
    public static final int layout_group_empty = R.layout.layout_group_empty;
    /**
     * Of the message layouts, message_revoke_layout keeps its underscores while the other three
     * are camelCased.
     */
    public static final int messageText = R.layout.message_text;
    public static final int messageTips = R.layout.message_tips;
    public static final int messageVoice = R.layout.message_voice;
    public static final int message_revoke_layout = R.layout.message_revoke_layout;
    /**
     * The rv_item fields keep the R name unchanged, underscores included.
     */
    public static final int rv_item_ad = R.layout.rv_item_ad;
    public static final int rv_item_message = R.layout.rv_item_message;
    public static final int rv_item_msg_copy = R.layout.rv_item_msg_copy;
    public static final int viewChatMore = R.layout.view_chat_more;
    public static final int viewCommButton = R.layout.view_comm_button;
    public static final int viewFeedButton = R.layout.view_feed_button;
    /**
     * Adding a layout here needs a matching layout file among the resources, since R.layout only
     * has fields for layouts the build found; without one this line fails to compile.
     */
    public static final int viewLetterSelector = R.layout.view_letter_selector;
}
