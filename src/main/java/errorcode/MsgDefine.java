package errorcode;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public final class MsgDefine {
    /**
     * Protobuf enum {@code net.CLIENT_MSG_ID}
     */
    public enum ClientMsgId
            implements ProtocolMessageEnum {
        /**
         * <code>C2S_MSG_HEART = 1000;</code>
         */
        C2S_MSG_HEART(0, 1000),
        /**
         * <pre>
         * 请求登录
         * </pre>
         *
         * <code>C2S_MSG_LOGIN = 1001;</code>
         */
        C2S_MSG_LOGIN(1, 1001),
        /**
         * <pre>
         * 登录响应
         * </pre>
         *
         * <code>S2C_MSG_LOGIN_REP = 1002;</code>
         */
        S2C_MSG_LOGIN_REP(2, 1002),
        /**
         * <code>S2C_MSG_USER_INFO = 1003;</code>
         */
        S2C_MSG_USER_INFO(3, 1003),
        /**
         * <code>S2C_MSG_ADD_FRIEND_NTY = 1004;</code>
         */
        S2C_MSG_ADD_FRIEND_NTY(4, 1004),
        /**
         * <code>C2S_MSG_ADD_FRIEND = 1005;</code>
         */
        C2S_MSG_ADD_FRIEND(5, 1005),
        /**
         * <code>S2C_MSG_ADD_FRIEND_REP = 1006;</code>
         */
        S2C_MSG_ADD_FRIEND_REP(6, 1006),
        /**
         * <code>C2S_MSG_HANDLE_FRIEND_APPLY = 1007;</code>
         */
        C2S_MSG_HANDLE_FRIEND_APPLY(7, 1007),
        /**
         * <code>S2C_MSG_HANDLE_FRIEND_APPLY_REP = 1008;</code>
         */
        S2C_MSG_HANDLE_FRIEND_APPLY_REP(8, 1008),
        /**
         * <code>C2S_MSG_FRIEND_APPLY_LIST = 1009;</code>
         */
        C2S_MSG_FRIEND_APPLY_LIST(9, 1009),
        /**
         * <code>S2C_MSG_FRIEND_APPLY_LIST_REP = 1010;</code>
         */
        S2C_MSG_FRIEND_APPLY_LIST_REP(10, 1010),
        /**
         * <code>C2S_MSG_FRIEND_LIST = 1011;</code>
         */
        C2S_MSG_FRIEND_LIST(11, 1011),
        /**
         * <code>S2C_MSG_FRIEND_LIST_REP = 1012;</code>
         */
        S2C_MSG_FRIEND_LIST_REP(12, 1012),
        /**
         * <code>C2S_MSG_GET_USER_INFO = 1013;</code>
         */
        C2S_MSG_GET_USER_INFO(13, 1013),
        /**
         * <code>S2C_MSG_GET_USER_INFO_REP = 1014;</code>
         */
        S2C_MSG_GET_USER_INFO_REP(14, 1014),
        /**
         * <code>C2S_MSG_SEND_PRIVATE_MSG = 1015;</code>
         */
        C2S_MSG_SEND_PRIVATE_MSG(15, 1015),
        /**
         * <code>S2C_MSG_SEND_PRIVATE_MSG_REP = 1016;</code>
         */
        S2C_MSG_SEND_PRIVATE_MSG_REP(16, 1016),
        /**
         * <code>C2S_MSG_GET_MSG_LIST = 1017;</code>
         */
        C2S_MSG_GET_MSG_LIST(17, 1017),
        /**
         * <code>S2C_MSG_GET_MSG_LIST_REP = 1018;</code>
         */
        S2C_MSG_GET_MSG_LIST_REP(18, 1018),
        /**
         * <code>C2S_MSG_CONFIRM_READ_MSG = 1019;</code>
         */
        C2S_MSG_CONFIRM_READ_MSG(19, 1019),
        /**
         * <code>S2C_MSG_CONFIRM_READ_MSG_REP = 1020;</code>
         */
        S2C_MSG_CONFIRM_READ_MSG_REP(20, 1020),
        /**
         * <code>C2S_MSG_CREATE_GROUP_CHAT = 1021;</code>
         */
        C2S_MSG_CREATE_GROUP_CHAT(21, 1021),
        /**
         * <code>S2C_MSG_CREATE_GROUP_CHAT_REP = 1022;</code>
         */
        S2C_MSG_CREATE_GROUP_CHAT_REP(22, 1022),
        /**
         * <code>C2S_MSG_ADD_GROUP_MEMBER = 1023;</code>
         */
        C2S_MSG_ADD_GROUP_MEMBER(23, 1023),
        /**
         * <code>S2C_MSG_ADD_GROUP_MEMBER_REP = 1024;</code>
         */
        S2C_MSG_ADD_GROUP_MEMBER_REP(24, 1024),
        /**
         * <code>C2S_MSG_DEL_GROUP_MEMBER = 1025;</code>
         */
        C2S_MSG_DEL_GROUP_MEMBER(25, 1025),
        /**
         * <code>S2C_MSG_DEL_GROUP_MEMBER_REP = 1026;</code>
         */
        S2C_MSG_DEL_GROUP_MEMBER_REP(26, 1026),
        /**
         * <pre>
         * 解散群
         * </pre>
         *
         * <code>C2S_MSG_DISMISS_GROUP = 1027;</code>
         */
        C2S_MSG_DISMISS_GROUP(27, 1027),
        /**
         * <code>S2C_MSG_DISMISS_GROUP_REP = 1028;</code>
         */
        S2C_MSG_DISMISS_GROUP_REP(28, 1028),
        /**
         * <pre>
         * 收 发群消息
         * </pre>
         *
         * <code>C2S_MSG_SEND_GROUP_MSG = 1029;</code>
         */
        C2S_MSG_SEND_GROUP_MSG(29, 1029),
        /**
         * <code>S2C_MSG_SEND_GROUP_MSG_REP = 1030;</code>
         */
        S2C_MSG_SEND_GROUP_MSG_REP(30, 1030),
        /**
         * <pre>
         * 获取群详细资料
         * </pre>
         *
         * <code>C2S_MSG_GET_GROUP_INFO = 1031;</code>
         */
        C2S_MSG_GET_GROUP_INFO(31, 1031),
        /**
         * <code>S2C_MSG_GET_GROUP_INFO_REP = 1032;</code>
         */
        S2C_MSG_GET_GROUP_INFO_REP(32, 1032),
        /**
         * <pre>
         * 确认收到群资料
         * </pre>
         *
         * <code>C2S_MSG_CONFIRM_GROUP_INFO = 1033;</code>
         */
        C2S_MSG_CONFIRM_GROUP_INFO(33, 1033),
        /**
         * <code>S2C_MSG_CONFIRM_GROUP_INFO_REP = 1034;</code>
         */
        S2C_MSG_CONFIRM_GROUP_INFO_REP(34, 1034),
        /**
         * <pre>
         * 获取指定红包信息
         * </pre>
         *
         * <code>C2S_MSG_GET_REDBAG_INFO = 1035;</code>
         */
        C2S_MSG_GET_REDBAG_INFO(35, 1035),
        /**
         * <code>S2C_MSG_GET_REDBAG_INFO_REP = 1036;</code>
         */
        S2C_MSG_GET_REDBAG_INFO_REP(36, 1036),
        /**
         * <pre>
         * 修改群名
         * </pre>
         *
         * <code>C2S_MSG_MODIFY_GROUPNAME = 1037;</code>
         */
        C2S_MSG_MODIFY_GROUPNAME(37, 1037),
        /**
         * <code>S2C_MSG_MODIFY_GROUPNAME_REP = 1038;</code>
         */
        S2C_MSG_MODIFY_GROUPNAME_REP(38, 1038),
        /**
         * <pre>
         * 修改群公告
         * </pre>
         *
         * <code>C2S_MSG_MODIFY_GROUPNOTIFY = 1039;</code>
         */
        C2S_MSG_MODIFY_GROUPNOTIFY(39, 1039),
        /**
         * <code>S2C_MSG_MODIFY_GROUPNOTIFY_REP = 1040;</code>
         */
        S2C_MSG_MODIFY_GROUPNOTIFY_REP(40, 1040),
        /**
         * <pre>
         * 设置群管理
         * </pre>
         *
         * <code>C2S_MSG_SET_GROUPADMIN = 1041;</code>
         */
        C2S_MSG_SET_GROUPADMIN(41, 1041),
        /**
         * <code>S2C_MSG_SET_GROUPADMIN_REP = 1042;</code>
         */
        S2C_MSG_SET_GROUPADMIN_REP(42, 1042),
        /**
         * <pre>
         * 设置群成员查看群资料
         * </pre>
         *
         * <code>C2S_MSG_SET_GROUPINFO_LIMITS = 1043;</code>
         */
        C2S_MSG_SET_GROUPINFO_LIMITS(43, 1043),
        /**
         * <code>S2C_MSG_SET_GROUPINFO_LIMITS_REP = 1044;</code>
         */
        S2C_MSG_SET_GROUPINFO_LIMITS_REP(44, 1044),
        /**
         * <pre>
         * 设置群成员添加群成员
         * </pre>
         *
         * <code>C2S_MSG_SET_GROUPADD_LIMITS = 1045;</code>
         */
        C2S_MSG_SET_GROUPADD_LIMITS(45, 1045),
        /**
         * <code>S2C_MSG_SET_GROUPADD_LIMITS_REP = 1046;</code>
         */
        S2C_MSG_SET_GROUPADD_LIMITS_REP(46, 1046),
        /**
         * <pre>
         * 删除群管理
         * </pre>
         *
         * <code>C2S_MSG_DEL_GROUPADMIN = 1047;</code>
         */
        C2S_MSG_DEL_GROUPADMIN(47, 1047),
        /**
         * <code>S2C_MSG_DEL_GROUPADMIN_REP = 1048;</code>
         */
        S2C_MSG_DEL_GROUPADMIN_REP(48, 1048),
        /**
         * <code>C2S_MSG_SET_GROUPLOOK_LIMITS = 1049;</code>
         */
        C2S_MSG_SET_GROUPLOOK_LIMITS(49, 1049),
        /**
         * <code>S2C_MSG_SET_GROUPLOOK_LIMITS_REP = 1050;</code>
         */
        S2C_MSG_SET_GROUPLOOK_LIMITS_REP(50, 1050),
        /**
         * <pre>
         * 设置群主身份
         * </pre>
         *
         * <code>C2S_MSG_SET_GROUPHOST = 1051;</code>
         */
        C2S_MSG_SET_GROUPHOST(51, 1051),
        /**
         * <code>S2C_MSG_SET_GROUPHOST_REP = 1052;</code>
         */
        S2C_MSG_SET_GROUPHOST_REP(52, 1052),
        /**
         * <pre>
         * 领取红包
         * </pre>
         *
         * <code>C2S_MSG_GET_REDBAG = 1053;</code>
         */
        C2S_MSG_GET_REDBAG(53, 1053),
        /**
         * <code>S2C_MSG_GET_REDBAG_REP = 1054;</code>
         */
        S2C_MSG_GET_REDBAG_REP(54, 1054),
        /**
         * <pre>
         * 输入框同步
         * </pre>
         *
         * <code>C2S_MSG_INPUT_SYNC = 1055;</code>
         */
        C2S_MSG_INPUT_SYNC(55, 1055),
        /**
         * <code>S2C_MSG_INPUT_SYNC_REP = 1056;</code>
         */
        S2C_MSG_INPUT_SYNC_REP(56, 1056),
        /**
         * <pre>
         * 获取在线状态
         * </pre>
         *
         * <code>C2S_MSG_GET_ONLINE_STATE = 1057;</code>
         */
        C2S_MSG_GET_ONLINE_STATE(57, 1057),
        /**
         * <code>S2C_MSG_GET_ONLINE_STATE_REP = 1058;</code>
         */
        S2C_MSG_GET_ONLINE_STATE_REP(58, 1058),
        /**
         * <pre>
         * 获取群的在线人数
         * </pre>
         *
         * <code>C2S_MSG_GET_GROUP_ONLINE = 1059;</code>
         */
        C2S_MSG_GET_GROUP_ONLINE(59, 1059),
        /**
         * <code>S2C_MSG_GET_GROUP_ONLINE_REP = 1060;</code>
         */
        S2C_MSG_GET_GROUP_ONLINE_REP(60, 1060),
        /**
         * <pre>
         * 设置消息免打扰
         * </pre>
         *
         * <code>C2S_MSG_SET_MUTE_NOTIFICATIONS = 1061;</code>
         */
        C2S_MSG_SET_MUTE_NOTIFICATIONS(61, 1061),
        /**
         * <code>S2C_MSG_SET_MUTE_NOTIFICATIONS_REP = 1062;</code>
         */
        S2C_MSG_SET_MUTE_NOTIFICATIONS_REP(62, 1062),
        /**
         * <pre>
         * 设置会话置顶
         * </pre>
         *
         * <code>C2S_MSG_SET_CHAT_ON_TOP = 1063;</code>
         */
        C2S_MSG_SET_CHAT_ON_TOP(63, 1063),
        /**
         * <code>S2C_MSG_SET_CHAT_ON_TOP_REP = 1064;</code>
         */
        S2C_MSG_SET_CHAT_ON_TOP_REP(64, 1064),
        /**
         * <pre>
         * 获取消息免打扰列表
         * </pre>
         *
         * <code>C2S_MSG_GET_MUTE_NOTIFY_LIST = 1065;</code>
         */
        C2S_MSG_GET_MUTE_NOTIFY_LIST(65, 1065),
        /**
         * <code>S2C_MSG_GET_MUTE_NOTIFY_LIST_REP = 1066;</code>
         */
        S2C_MSG_GET_MUTE_NOTIFY_LIST_REP(66, 1066),
        /**
         * <pre>
         * 获取会话置顶列表
         * </pre>
         *
         * <code>C2S_MSG_GET_CHAT_ON_TOP_LIST = 1067;</code>
         */
        C2S_MSG_GET_CHAT_ON_TOP_LIST(67, 1067),
        /**
         * <code>S2C_MSG_GET_CHAT_ON_TOP_LIST_REP = 1068;</code>
         */
        S2C_MSG_GET_CHAT_ON_TOP_LIST_REP(68, 1068),
        /**
         * <code>C2S_MSG_DEL_CHAT_MSG = 1069;</code>
         */
        C2S_MSG_DEL_CHAT_MSG(69, 1069),
        /**
         * <code>S2C_MSG_DEL_CHAT_MSG_REP = 1070;</code>
         */
        S2C_MSG_DEL_CHAT_MSG_REP(70, 1070),
        /**
         * <code>C2S_MSG_CONFIRM_DEL_MSG = 1071;</code>
         */
        C2S_MSG_CONFIRM_DEL_MSG(71, 1071),
        /**
         * <code>S2C_MSG_CONFIRM_DEL_MSG_REP = 1072;</code>
         */
        S2C_MSG_CONFIRM_DEL_MSG_REP(72, 1072),
        /**
         * <code>C2S_MSG_GET_OFFLINE_DATA = 1073;</code>
         */
        C2S_MSG_GET_OFFLINE_DATA(73, 1073),
        /**
         * <code>C2S_MSG_GET_OFFLINE_DATA_REP = 1074;</code>
         */
        C2S_MSG_GET_OFFLINE_DATA_REP(74, 1074),
        /**
         * <code>C2S_MSG_DELETE_FRIEND = 1075;</code>
         */
        C2S_MSG_DELETE_FRIEND(75, 1075),
        /**
         * <code>S2C_MSG_DELETE_FRIEND_REP = 1076;</code>
         */
        S2C_MSG_DELETE_FRIEND_REP(76, 1076),
        /**
         * <code>C2S_MSG_SET_ALIAS = 1077;</code>
         */
        C2S_MSG_SET_ALIAS(77, 1077),
        /**
         * <code>S2C_MSG_SET_ALIAS_REP = 1078;</code>
         */
        S2C_MSG_SET_ALIAS_REP(78, 1078),
        /**
         * <pre>
         * 获取备注名称
         * </pre>
         *
         * <code>C2S_MSG_GET_ALIAS_LIST = 1079;</code>
         */
        C2S_MSG_GET_ALIAS_LIST(79, 1079),
        /**
         * <code>S2C_MSG_GET_ALIAS_LIST_REP = 1080;</code>
         */
        S2C_MSG_GET_ALIAS_LIST_REP(80, 1080),
        /**
         * <pre>
         * 设置个性签名
         * </pre>
         *
         * <code>C2S_MSG_SET_SIGN = 1081;</code>
         */
        C2S_MSG_SET_SIGN(81, 1081),
        /**
         * <code>S2C_MSG_SET_SIGN_REP = 1082;</code>
         */
        S2C_MSG_SET_SIGN_REP(82, 1082),
        /**
         * <pre>
         * 设置地址
         * </pre>
         *
         * <code>C2S_MSG_SET_REGION = 1083;</code>
         */
        C2S_MSG_SET_REGION(83, 1083),
        /**
         * <code>S2C_MSG_SET_REGION_REP = 1084;</code>
         */
        S2C_MSG_SET_REGION_REP(84, 1084),
        /**
         * <pre>
         * 设置头像地址
         * </pre>
         *
         * <code>C2S_MSG_SET_HEADURL = 1085;</code>
         */
        C2S_MSG_SET_HEADURL(85, 1085),
        /**
         * <code>S2C_MSG_SET_HEADURL_REP = 1086;</code>
         */
        S2C_MSG_SET_HEADURL_REP(86, 1086),
        /**
         * <pre>
         * 设置名字
         * </pre>
         *
         * <code>C2S_MSG_SET_NAME = 1087;</code>
         */
        C2S_MSG_SET_NAME(87, 1087),
        /**
         * <code>S2C_MSG_SET_NAME_REP = 1088;</code>
         */
        S2C_MSG_SET_NAME_REP(88, 1088),
        /**
         * <pre>
         * 获取红包领取和发送情况
         * </pre>
         *
         * <code>C2S_MSG_TOTAL_REDBAG_RECORD = 1089;</code>
         */
        C2S_MSG_TOTAL_REDBAG_RECORD(89, 1089),
        /**
         * <code>S2C_MSG_TOTAL_REDBAG_RECORD_RESP = 1090;</code>
         */
        S2C_MSG_TOTAL_REDBAG_RECORD_RESP(90, 1090),
        /**
         * <code>C2S_MSG_UPLOAD_ADDRESSBOOK = 1091;</code>
         */
        C2S_MSG_UPLOAD_ADDRESSBOOK(91, 1091),
        /**
         * <code>S2C_MSG_UPLOAD_ADDRESSBOOK_REP = 1092;</code>
         */
        S2C_MSG_UPLOAD_ADDRESSBOOK_REP(92, 1092),
        /**
         * <code>C2S_MSG_GET_ADDRESSBOOK = 1093;</code>
         */
        C2S_MSG_GET_ADDRESSBOOK(93, 1093),
        /**
         * <code>S2C_MSG_GET_ADDRESSBOOK_REP = 1094;</code>
         */
        S2C_MSG_GET_ADDRESSBOOK_REP(94, 1094),
        /**
         * <code>C2S_MSG_UPLOAD_PUSHID = 1095;</code>
         */
        C2S_MSG_UPLOAD_PUSHID(95, 1095),
        /**
         * <code>S2C_MSG_UPLOAD_PUSHID_REP = 1096;</code>
         */
        S2C_MSG_UPLOAD_PUSHID_REP(96, 1096),
        /**
         * <pre>
         * 设置背景
         * </pre>
         *
         * <code>C2S_MSG_SET_BACKGROUND = 1097;</code>
         */
        C2S_MSG_SET_BACKGROUND(97, 1097),
        /**
         * <code>S2C_MSG_SET_BACKGROUND_REP = 1098;</code>
         */
        S2C_MSG_SET_BACKGROUND_REP(98, 1098),
        /**
         * <code>C2S_MSG_CONFIRM_HASREAD_MSG = 1099;</code>
         */
        C2S_MSG_CONFIRM_HASREAD_MSG(99, 1099),
        /**
         * <code>S2C_MSG_CONFIRM_HASREAD_MSG_REP = 1100;</code>
         */
        S2C_MSG_CONFIRM_HASREAD_MSG_REP(100, 1100),
        /**
         * <code>C2S_MSG_GET_HASREAD_LIST = 1101;</code>
         */
        C2S_MSG_GET_HASREAD_LIST(101, 1101),
        /**
         * <code>S2C_MSG_GET_HASREAD_LIST_REP = 1102;</code>
         */
        S2C_MSG_GET_HASREAD_LIST_REP(102, 1102),
        /**
         * <pre>
         * 转账
         * </pre>
         *
         * <code>C2S_MSG_TRANSFER_ACCOUNT = 1103;</code>
         */
        C2S_MSG_TRANSFER_ACCOUNT(103, 1103),
        /**
         * <code>S2C_MSG_TRANSFER_ACCOUNT_REP = 1104;</code>
         */
        S2C_MSG_TRANSFER_ACCOUNT_REP(104, 1104),
        /**
         * <pre>
         * 获取好友在线状态
         * </pre>
         *
         * <code>C2S_MSG_GET_ONLINE_LIST = 1105;</code>
         */
        C2S_MSG_GET_ONLINE_LIST(105, 1105),
        /**
         * <code>S2C_MSG_GET_ONLINE_LIST_REP = 1106;</code>
         */
        S2C_MSG_GET_ONLINE_LIST_REP(106, 1106),
        /**
         * <pre>
         * 零钱历史记录
         * </pre>
         *
         * <code>C2S_MSG_GET_MONEY_CHANGE_LIST = 1107;</code>
         */
        C2S_MSG_GET_MONEY_CHANGE_LIST(107, 1107),
        /**
         * <code>S2C_MSG_GET_MONEY_CHANGE_LIST_REP = 1108;</code>
         */
        S2C_MSG_GET_MONEY_CHANGE_LIST_REP(108, 1108),
        /**
         * <code>C2S_MSG_GET_PAY_AUTH_CODE = 1109;</code>
         */
        C2S_MSG_GET_PAY_AUTH_CODE(109, 1109),
        /**
         * <code>S2C_MSG_GET_PAY_AUTH_CODE_REP = 1110;</code>
         */
        S2C_MSG_GET_PAY_AUTH_CODE_REP(110, 1110),
        /**
         * <pre>
         * 二维码加群
         * </pre>
         *
         * <code>C2S_MSG_JOINGROUP_BYQRCODE = 1111;</code>
         */
        C2S_MSG_JOINGROUP_BYQRCODE(111, 1111),
        /**
         * <code>S2C_MSG_JOINGROUP_BYQRCODE_REP = 1112;</code>
         */
        S2C_MSG_JOINGROUP_BYQRCODE_REP(112, 1112),
        /**
         * <pre>
         * 创建商品
         * </pre>
         *
         * <code>C2S_MSG_CREATE_GOODS = 1113;</code>
         */
        C2S_MSG_CREATE_GOODS(113, 1113),
        /**
         * <code>S2C_MSG_CREATE_GOODS_REP = 1114;</code>
         */
        S2C_MSG_CREATE_GOODS_REP(114, 1114),
        /**
         * <pre>
         * 获取我的商品
         * </pre>
         *
         * <code>C2S_MSG_GET_MY_GOODS = 1115;</code>
         */
        C2S_MSG_GET_MY_GOODS(115, 1115),
        /**
         * <code>S2C_MSG_GET_MY_GOODS_REP = 1116;</code>
         */
        S2C_MSG_GET_MY_GOODS_REP(116, 1116),
        /**
         * <pre>
         * 获取商品信息
         * </pre>
         *
         * <code>C2S_MSG_GET_GOODS = 1117;</code>
         */
        C2S_MSG_GET_GOODS(117, 1117),
        /**
         * <code>S2C_MSG_GET_GOODS_REP = 1118;</code>
         */
        S2C_MSG_GET_GOODS_REP(118, 1118),
        /**
         * <pre>
         * 创建订单
         * </pre>
         *
         * <code>C2S_MSG_CREATE_ORDER = 1119;</code>
         */
        C2S_MSG_CREATE_ORDER(119, 1119),
        /**
         * <code>S2C_MSG_CREATE_ORDER_REP = 1120;</code>
         */
        S2C_MSG_CREATE_ORDER_REP(120, 1120),
        /**
         * <pre>
         * 确认已收货&已支付
         * </pre>
         *
         * <code>C2S_MSG_CONFIRM_ORDER = 1121;</code>
         */
        C2S_MSG_CONFIRM_ORDER(121, 1121),
        /**
         * <code>S2C_MSG_CONFIRM_ORDER_REP = 1122;</code>
         */
        S2C_MSG_CONFIRM_ORDER_REP(122, 1122),
        /**
         * <pre>
         * 获取我的订单
         * </pre>
         *
         * <code>C2S_MSG_GET_MY_ORDERS = 1123;</code>
         */
        C2S_MSG_GET_MY_ORDERS(123, 1123),
        /**
         * <code>S2C_MSG_GET_MY_ORDERS_REP = 1124;</code>
         */
        S2C_MSG_GET_MY_ORDERS_REP(124, 1124),
        /**
         * <code>C2S_MSG_GET_ORDER_INFO = 1125;</code>
         */
        C2S_MSG_GET_ORDER_INFO(125, 1125),
        /**
         * <code>S2C_MSG_GET_ORDER_INFO_REP = 1126;</code>
         */
        S2C_MSG_GET_ORDER_INFO_REP(126, 1126),
        /**
         * <pre>
         * 获取指定商品
         * </pre>
         *
         * <code>C2S_MSG_GET_GOODS_BYID = 1127;</code>
         */
        C2S_MSG_GET_GOODS_BYID(127, 1127),
        /**
         * <code>S2C_MSG_GET_GOODS_BYID_REP = 1128;</code>
         */
        S2C_MSG_GET_GOODS_BYID_REP(128, 1128),
        /**
         * <pre>
         * 在线时消息撤回
         * </pre>
         *
         * <code>C2S_MSG_WITHDRAW_CHATMSG = 1129;</code>
         */
        C2S_MSG_WITHDRAW_CHATMSG(129, 1129),
        /**
         * <code>S2C_MSG_WITHDRAW_CHATMSG_REP = 1130;</code>
         */
        S2C_MSG_WITHDRAW_CHATMSG_REP(130, 1130),
        /**
         * <pre>
         * 取消订单
         * </pre>
         *
         * <code>C2S_MSG_CANCEL_ORDER = 1131;</code>
         */
        C2S_MSG_CANCEL_ORDER(131, 1131),
        /**
         * <code>S2C_MSG_CANCEL_ORDER_REP = 1132;</code>
         */
        S2C_MSG_CANCEL_ORDER_REP(132, 1132),
        /**
         * <pre>
         * 获取群昵称列表
         * </pre>
         *
         * <code>C2S_MSG_GET_GROUP_NICKNAME_LIST = 1133;</code>
         */
        C2S_MSG_GET_GROUP_NICKNAME_LIST(133, 1133),
        /**
         * <code>S2C_MSG_GET_GROUP_NICKNAME_LIST_REP = 1134;</code>
         */
        S2C_MSG_GET_GROUP_NICKNAME_LIST_REP(134, 1134),
        /**
         * <pre>
         * 设置群昵称
         * </pre>
         *
         * <code>C2S_MSG_SET_GROUP_NICKNAME = 1135;</code>
         */
        C2S_MSG_SET_GROUP_NICKNAME(135, 1135),
        /**
         * <code>S2C_MSG_SET_GROUP_NICKNAME_REP = 1136;</code>
         */
        S2C_MSG_SET_GROUP_NICKNAME_REP(136, 1136),
        /**
         * <code>C2S_MSG_SET_ORDER_PAYTYPEID = 1137;</code>
         */
        C2S_MSG_SET_ORDER_PAYTYPEID(137, 1137),
        /**
         * <code>S2C_MSG_SET_ORDER_PAYTYPEID_REP = 1138;</code>
         */
        S2C_MSG_SET_ORDER_PAYTYPEID_REP(138, 1138),
        /**
         * <code>C2S_MSG_GET_GOODS_DATA = 1139;</code>
         */
        C2S_MSG_GET_GOODS_DATA(139, 1139),
        /**
         * <code>S2C_MSG_GET_GOODS_DATA_REP = 1140;</code>
         */
        S2C_MSG_GET_GOODS_DATA_REP(140, 1140),
        /**
         * <code>C2S_MSG_GET_GOODS_DETAIL_DATA = 1141;</code>
         */
        C2S_MSG_GET_GOODS_DETAIL_DATA(141, 1141),
        /**
         * <code>S2C_MSG_GET_GOODS_DETAIL_DATA_REP = 1142;</code>
         */
        S2C_MSG_GET_GOODS_DETAIL_DATA_REP(142, 1142),
        /**
         * <pre>
         * 增加或减少积分
         * </pre>
         *
         * <code>C2S_MSG_OPER_SHOPCOIN = 1143;</code>
         */
        C2S_MSG_OPER_SHOPCOIN(143, 1143),
        /**
         * <code>S2C_MSG_OPER_SHOPCOIN_REP = 1144;</code>
         */
        S2C_MSG_OPER_SHOPCOIN_REP(144, 1144),
        /**
         * <pre>
         * 设置阅后即焚
         * </pre>
         *
         * <code>C2S_MSG_SET_SNAPCHAT = 1145;</code>
         */
        C2S_MSG_SET_SNAPCHAT(145, 1145),
        /**
         * <code>S2C_MSG_SET_SNAPCHAT_REP = 1146;</code>
         */
        S2C_MSG_SET_SNAPCHAT_REP(146, 1146),
        /**
         * <code>C2S_MSG_GET_SNAPCHAT_LIST = 1147;</code>
         */
        C2S_MSG_GET_SNAPCHAT_LIST(147, 1147),
        /**
         * <code>S2C_MSG_GET_SNAPCHAT_LIST_REP = 1148;</code>
         */
        S2C_MSG_GET_SNAPCHAT_LIST_REP(148, 1148),
        /**
         * <code>C2S_MSG_GET_SCREENSHOT = 1149;</code>
         */
        C2S_MSG_GET_SCREENSHOT(149, 1149),
        /**
         * <code>S2C_MSG_GET_SCREENSHOT_REP = 1150;</code>
         */
        S2C_MSG_GET_SCREENSHOT_REP(150, 1150),
        /**
         * <code>C2S_MSG_SET_SCREENSHOT = 1151;</code>
         */
        C2S_MSG_SET_SCREENSHOT(151, 1151),
        /**
         * <code>S2C_MSG_SET_SCREENSHOT_REP = 1152;</code>
         */
        S2C_MSG_SET_SCREENSHOT_REP(152, 1152),
        /**
         * <pre>
         * 设置是否允许普通成员发消息
         * </pre>
         *
         * <code>C2S_MSG_SET_GROUPSENDMSG_LIMIT = 1153;</code>
         */
        C2S_MSG_SET_GROUPSENDMSG_LIMIT(153, 1153),
        /**
         * <code>S2C_MSG_SET_GROUPSENDMSG_LIMIT_REP = 1154;</code>
         */
        S2C_MSG_SET_GROUPSENDMSG_LIMIT_REP(154, 1154),
        /**
         * <code>C2S_MSG_GET_ORDER_INFO_BYID = 1155;</code>
         */
        C2S_MSG_GET_ORDER_INFO_BYID(155, 1155),
        /**
         * <code>S2C_MSG_GET_ORDER_INFO_BYID_REP = 1156;</code>
         */
        S2C_MSG_GET_ORDER_INFO_BYID_REP(156, 1156),
        /**
         * <pre>
         * 拉黑名单列表
         * </pre>
         *
         * <code>C2S_MSG_GET_BLACK_LIST = 1157;</code>
         */
        C2S_MSG_GET_BLACK_LIST(157, 1157),
        /**
         * <code>SC2_MSG_GET_BLACK_LIST_REP = 1158;</code>
         */
        SC2_MSG_GET_BLACK_LIST_REP(158, 1158),
        /**
         * <pre>
         * 设置拉黑名单
         * </pre>
         *
         * <code>C2S_MSG_SET_BLACK_LIST = 1159;</code>
         */
        C2S_MSG_SET_BLACK_LIST(159, 1159),
        /**
         * <code>SC2_MSG_SET_BLACK_LIST_REP = 1160;</code>
         */
        SC2_MSG_SET_BLACK_LIST_REP(160, 1160),
        /**
         * <pre>
         * 第三方支付
         * </pre>
         *
         * <code>C2S_MSG_THIRD_PAY = 1161;</code>
         */
        C2S_MSG_THIRD_PAY(161, 1161),
        /**
         * <code>S2C_MSG_THIRD_PAY_REP = 1162;</code>
         */
        S2C_MSG_THIRD_PAY_REP(162, 1162),
        /**
         * <pre>
         * pc快速登录,手机端请求
         * </pre>
         *
         * <code>C2S_MSG_PCAUTH = 1163;</code>
         */
        C2S_MSG_PCAUTH(163, 1163),
        /**
         * <pre>
         * pc快速登录,手机端请求回响
         * </pre>
         *
         * <code>S2C_MSG_PCAUTH_REP = 1164;</code>
         */
        S2C_MSG_PCAUTH_REP(164, 1164),
        /**
         * <pre>
         * pc快速登录,pc端请求
         * </pre>
         *
         * <code>C2S_MSG_PCLOGIN = 1165;</code>
         */
        C2S_MSG_PCLOGIN(165, 1165),
        /**
         * <pre>
         * pc快速登录,pc端请求回响
         * </pre>
         *
         * <code>S2C_MSG_PCLOGIN_REP = 1166;</code>
         */
        S2C_MSG_PCLOGIN_REP(166, 1166),
        /**
         * <pre>
         * 请求语音通话
         * </pre>
         *
         * <code>C2S_MSG_VOICE_CALL = 1167;</code>
         */
        C2S_MSG_VOICE_CALL(167, 1167),
        /**
         * <code>S2C_MSG_VOICE_CALL_REP = 1168;</code>
         */
        S2C_MSG_VOICE_CALL_REP(168, 1168),
        /**
         * <code>C2S_MSG_OPER_VOICE_CALL = 1169;</code>
         */
        C2S_MSG_OPER_VOICE_CALL(169, 1169),
        /**
         * <code>S2C_MSG_OPER_VOICE_CALL_REP = 1170;</code>
         */
        S2C_MSG_OPER_VOICE_CALL_REP(170, 1170),
        /**
         * <code>C2S_MSG_VOICE_DATA = 1171;</code>
         */
        C2S_MSG_VOICE_DATA(171, 1171),
        /**
         * <code>S2C_MSG_VOICE_DATA_REP = 1172;</code>
         */
        S2C_MSG_VOICE_DATA_REP(172, 1172),
        /**
         * <pre>
         * 群公告是否需要通知
         * </pre>
         *
         * <code>C2S_MSG_NEED_READ_GROUP_NOTIFY = 1173;</code>
         */
        C2S_MSG_NEED_READ_GROUP_NOTIFY(173, 1173),
        /**
         * <code>S2C_MSG_NEED_READ_GROUP_NOTIFY_REP = 1174;</code>
         */
        S2C_MSG_NEED_READ_GROUP_NOTIFY_REP(174, 1174),
        /**
         * <pre>
         * 群公告已读
         * </pre>
         *
         * <code>C2S_MSG_READ_GROUP_NOTIFY = 1175;</code>
         */
        C2S_MSG_READ_GROUP_NOTIFY(175, 1175),
        /**
         * <code>S2C_MSG_READ_GROUP_NOTIFY_REP = 1176;</code>
         */
        S2C_MSG_READ_GROUP_NOTIFY_REP(176, 1176),
        /**
         * <code>C2S_MSG_SET_FORBID_TM = 1177;</code>
         */
        C2S_MSG_SET_FORBID_TM(177, 1177),
        /**
         * <code>S2C_MSG_SET_FORBID_TM_REP = 1178;</code>
         */
        S2C_MSG_SET_FORBID_TM_REP(178, 1178),
        /**
         * <code>C2S_MSG_GET_GROUP_MEMBER_LIST = 1179;</code>
         */
        C2S_MSG_GET_GROUP_MEMBER_LIST(179, 1179),
        /**
         * <code>S2C_MSG_GET_GROUP_MEMBER_LIST_REP = 1180;</code>
         */
        S2C_MSG_GET_GROUP_MEMBER_LIST_REP(180, 1180),
        /**
         * <code>C2S_MSG_GET_FRIEND_INCR_LIST = 1181;</code>
         */
        C2S_MSG_GET_FRIEND_INCR_LIST(181, 1181),
        /**
         * <code>S2C_MSG_GET_FRIEND_INCR_LIST_REP = 1182;</code>
         */
        S2C_MSG_GET_FRIEND_INCR_LIST_REP(182, 1182),
        /**
         * <code>C2S_MSG_BIND_OPENID = 1183;</code>
         */
        C2S_MSG_BIND_OPENID(183, 1183),
        /**
         * <code>S2C_MSG_BING_OPENID_REP = 1184;</code>
         */
        S2C_MSG_BING_OPENID_REP(184, 1184),
        /**
         * <code>C2S_MSG_H5LOGIN = 1185;</code>
         */
        C2S_MSG_H5LOGIN(185, 1185),
        /**
         * <code>S2C_MSG_H5LOGIN_REP = 1186;</code>
         */
        S2C_MSG_H5LOGIN_REP(186, 1186),
        /**
         * <code>C2S_MSG_ADD_FRIEND_BYFID = 1187;</code>
         */
        C2S_MSG_ADD_FRIEND_BYFID(187, 1187),
        /**
         * <code>S2C_MSG_ADD_FRIEND_BYFID_REP = 1188;</code>
         */
        S2C_MSG_ADD_FRIEND_BYFID_REP(188, 1188),
        /**
         * <code>C2S_MSG_SET_GROUP_HEADURL = 1189;</code>
         */
        C2S_MSG_SET_GROUP_HEADURL(189, 1189),
        /**
         * <code>S2C_MSG_SET_GROUP_HEADURL_REP = 1190;</code>
         */
        S2C_MSG_SET_GROUP_HEADURL_REP(190, 1190),
        /**
         * <code>C2S_MSG_SET_COMPLETE_NAME = 1191;</code>
         */
        C2S_MSG_SET_COMPLETE_NAME(191, 1191),
        /**
         * <code>S2C_MSG_SET_COMPLETE_NAME_REP = 1192;</code>
         */
        S2C_MSG_SET_COMPLETE_NAME_REP(192, 1192),
        /**
         * <code>C2S_MSG_SET_PHONENUM = 1193;</code>
         */
        C2S_MSG_SET_PHONENUM(193, 1193),
        /**
         * <code>S2C_MSG_SET_PHONENUM_REP = 1194;</code>
         */
        S2C_MSG_SET_PHONENUM_REP(194, 1194),
        /**
         * <code>C2S_MSG_SET_PRIVACY = 1195;</code>
         */
        C2S_MSG_SET_PRIVACY(195, 1195),
        /**
         * <code>S2C_MSG_SET_PRIVACY_REP = 1196;</code>
         */
        S2C_MSG_SET_PRIVACY_REP(196, 1196),
        /**
         * <pre>
         *  群音视频通话
         * </pre>
         *
         * <code>C2S_MSG_GROUP_VOICE_CALL = 901;</code>
         */
        C2S_MSG_GROUP_VOICE_CALL(197, 901),
        /**
         * <code>S2C_MSG_GROUP_VOICE_CALL_REP = 902;</code>
         */
        S2C_MSG_GROUP_VOICE_CALL_REP(198, 902),
        /**
         * <code>C2S_MSG_JOIN_GROUP_VOICE_CALL = 903;</code>
         */
        C2S_MSG_JOIN_GROUP_VOICE_CALL(199, 903),
        /**
         * <code>S2C_MSG_JOIN_GROUP_VOICE_CALL_REP = 904;</code>
         */
        S2C_MSG_JOIN_GROUP_VOICE_CALL_REP(200, 904),
        /**
         * <code>C2S_MSG_OPER_GROUP_VOICE_CALL = 905;</code>
         */
        C2S_MSG_OPER_GROUP_VOICE_CALL(201, 905),
        /**
         * <code>S2C_MSG_OPER_GROUP_VOICE_CALL_REP = 906;</code>
         */
        S2C_MSG_OPER_GROUP_VOICE_CALL_REP(202, 906),
        /**
         * <code>C2S_MSG_SET_GROUPADMIN_NEW = 907;</code>
         */
        C2S_MSG_SET_GROUPADMIN_NEW(203, 907),
        /**
         * <code>S2C_MSG_SET_GROUPADMIN_NEW_REP = 908;</code>
         */
        S2C_MSG_SET_GROUPADMIN_NEW_REP(204, 908),
        /**
         * <pre>
         * 群禁言
         * </pre>
         *
         * <code>C2S_MSG_SET_GROUPFORBID = 909;</code>
         */
        C2S_MSG_SET_GROUPFORBID(205, 909),
        /**
         * <code>S2C_MSG_SET_GROUPFORBID_REP = 910;</code>
         */
        S2C_MSG_SET_GROUPFORBID_REP(206, 910),
        /**
         * <code>C2S_MSG_GET_GROUPFORBID_LIST = 911;</code>
         */
        C2S_MSG_GET_GROUPFORBID_LIST(207, 911),
        /**
         * <code>S2C_MSG_GET_GROUPFORBID_LIST_REP = 912;</code>
         */
        S2C_MSG_GET_GROUPFORBID_LIST_REP(208, 912),
        /**
         * <code>C2S_MSG_SET_BTY_REGISTER = 913;</code>
         */
        C2S_MSG_SET_BTY_REGISTER(209, 913),
        /**
         * <code>S2C_MSG_SET_BTY_REGISTER_REP = 914;</code>
         */
        S2C_MSG_SET_BTY_REGISTER_REP(210, 914),
        /**
         * <code>C2S_MSG_SET_BTY_TOPUP = 915;</code>
         */
        C2S_MSG_SET_BTY_TOPUP(211, 915),
        /**
         * <code>S2C_MSG_SET_BTY_TOPUP_REP = 916;</code>
         */
        S2C_MSG_SET_BTY_TOPUP_REP(212, 916),
        /**
         * <pre>
         * 好友申请需要验证
         * </pre>
         *
         * <code>C2S_MSG_APPLY_FRIEND_NEED_VERIFY = 917;</code>
         */
        C2S_MSG_APPLY_FRIEND_NEED_VERIFY(213, 917),
        /**
         * <code>S2C_MSG_APPLY_FRIEND_NEED_VERIFY_REP = 918;</code>
         */
        S2C_MSG_APPLY_FRIEND_NEED_VERIFY_REP(214, 918),
        /**
         * <code>C2S_MSG_SET_GROUPWHITE = 919;</code>
         */
        C2S_MSG_SET_GROUPWHITE(215, 919),
        /**
         * <code>S2C_MSG_SET_GROUPWHITE_REP = 920;</code>
         */
        S2C_MSG_SET_GROUPWHITE_REP(216, 920),
        /**
         * <code>C2S_MSG_GET_GROUPWHITE_LIST = 921;</code>
         */
        C2S_MSG_GET_GROUPWHITE_LIST(217, 921),
        /**
         * <code>S2C_MSG_GET_GROUPWHITE_LIST_REP = 922;</code>
         */
        S2C_MSG_GET_GROUPWHITE_LIST_REP(218, 922),
        /**
         * <pre>
         * 获取聊天室列表
         * </pre>
         *
         * <code>C2S_MSG_GET_CHATROOM_LIST = 1301;</code>
         */
        C2S_MSG_GET_CHATROOM_LIST(219, 1301),
        /**
         * <code>S2C_MSG_GET_CHATROOM_LIST_REP = 1302;</code>
         */
        S2C_MSG_GET_CHATROOM_LIST_REP(220, 1302),
        /**
         * <pre>
         * 获取聊天室成员
         * </pre>
         *
         * <code>C2S_MSG_GET_CHATROOM_MEMBERS = 1303;</code>
         */
        C2S_MSG_GET_CHATROOM_MEMBERS(221, 1303),
        /**
         * <code>S2C_MSG_GET_CHATROOM_MEMBERS_REP = 1304;</code>
         */
        S2C_MSG_GET_CHATROOM_MEMBERS_REP(222, 1304),
        /**
         * <code>C2S_MSG_JOIN_CHATROOM = 1305;</code>
         */
        C2S_MSG_JOIN_CHATROOM(223, 1305),
        /**
         * <code>S2C_MSG_JOIN_CHATROOM_REP = 1306;</code>
         */
        S2C_MSG_JOIN_CHATROOM_REP(224, 1306),
        /**
         * <code>C2S_MSG_QUIT_CHATROOM = 1307;</code>
         */
        C2S_MSG_QUIT_CHATROOM(225, 1307),
        /**
         * <code>S2C_MSG_QUIT_CHATROOM_REP = 1308;</code>
         */
        S2C_MSG_QUIT_CHATROOM_REP(226, 1308),
        /**
         * <code>C2S_MSG_SEND_CHATROOM_MSG = 1309;</code>
         */
        C2S_MSG_SEND_CHATROOM_MSG(227, 1309),
        /**
         * <code>S2C_MSG_SEND_CHATROOM_MSG_REP = 1310;</code>
         */
        S2C_MSG_SEND_CHATROOM_MSG_REP(228, 1310),
        /**
         * <code>C2S_MSG_CHATROOM_KICKOUT = 1311;</code>
         */
        C2S_MSG_CHATROOM_KICKOUT(229, 1311),
        /**
         * <code>S2C_MSG_CHATROOM_KICKOUT_REP = 1312;</code>
         */
        S2C_MSG_CHATROOM_KICKOUT_REP(230, 1312),
        /**
         * <code>C2S_MSG_CHATROOM_FORBID = 1313;</code>
         */
        C2S_MSG_CHATROOM_FORBID(231, 1313),
        /**
         * <code>S2C_MSG_CHATROOM_FORBID_REP = 1314;</code>
         */
        S2C_MSG_CHATROOM_FORBID_REP(232, 1314),
        /**
         * <code>C2S_MSG_DEL_CHATROOM_MSG = 1315;</code>
         */
        C2S_MSG_DEL_CHATROOM_MSG(233, 1315),
        /**
         * <code>S2C_MSG_DEL_CHATROOM_MSG_REP = 1316;</code>
         */
        S2C_MSG_DEL_CHATROOM_MSG_REP(234, 1316),
        /**
         * <code>C2S_MSG_CHATROOM_SET_ADMIN = 1317;</code>
         */
        C2S_MSG_CHATROOM_SET_ADMIN(235, 1317),
        /**
         * <code>S2C_MSG_CHATROOM_SET_ADMIN_REP = 1318;</code>
         */
        S2C_MSG_CHATROOM_SET_ADMIN_REP(236, 1318),
        /**
         * <code>C2S_MSG_GET_CHATROOM_HISTORY_MSG = 1319;</code>
         */
        C2S_MSG_GET_CHATROOM_HISTORY_MSG(237, 1319),
        /**
         * <code>S2C_MSG_GET_CHATROOM_HISTORY_MSG_REP = 1320;</code>
         */
        S2C_MSG_GET_CHATROOM_HISTORY_MSG_REP(238, 1320),
        /**
         * <code>S2C_MSG_JOIN_CHATROOM_NTY = 1321;</code>
         */
        S2C_MSG_JOIN_CHATROOM_NTY(239, 1321),
        /**
         * <code>C2S_MSG_CHATROOM_NTY_MSG_TOALL = 1323;</code>
         */
        C2S_MSG_CHATROOM_NTY_MSG_TOALL(240, 1323),
        /**
         * <code>S2C_MSG_CHATROOM_NTY_MSG_TOALL_REP = 1324;</code>
         */
        S2C_MSG_CHATROOM_NTY_MSG_TOALL_REP(241, 1324),
        /**
         * <code>C2S_MSG_SEND_CHATROOM_AD = 1325;</code>
         */
        C2S_MSG_SEND_CHATROOM_AD(242, 1325),
        /**
         * <code>S2C_MSG_SEND_CHATROOM_AD_REP = 1326;</code>
         */
        S2C_MSG_SEND_CHATROOM_AD_REP(243, 1326),
        /**
         * <code>C2S_MSG_ALLCHATROOM_FORBID = 1327;</code>
         */
        C2S_MSG_ALLCHATROOM_FORBID(244, 1327),
        /**
         * <code>S2C_MSG_ALLCHATROOM_FORBID_REP = 1328;</code>
         */
        S2C_MSG_ALLCHATROOM_FORBID_REP(245, 1328),
        /**
         * <code>C2S_MSG_GET_FORBID_STATE = 1329;</code>
         */
        C2S_MSG_GET_FORBID_STATE(246, 1329),
        /**
         * <code>S2C_MSG_GET_FORBID_STATE_REP = 1330;</code>
         */
        S2C_MSG_GET_FORBID_STATE_REP(247, 1330),
        /**
         * <code>C2S_MSG_FORBID_CONTENT = 1331;</code>
         */
        C2S_MSG_FORBID_CONTENT(248, 1331),
        /**
         * <code>S2C_MSG_FORBID_CONTENT_REP = 1332;</code>
         */
        S2C_MSG_FORBID_CONTENT_REP(249, 1332),
        /**
         * <code>C2S_MSG_GET_CHATROOM_ADMIN_LIST = 1333;</code>
         */
        C2S_MSG_GET_CHATROOM_ADMIN_LIST(250, 1333),
        /**
         * <code>S2C_MSG_GET_CHATROOM_ADMIN_LIST_REP = 1334;</code>
         */
        S2C_MSG_GET_CHATROOM_ADMIN_LIST_REP(251, 1334),
        /**
         * <code>C2S_MSG_GET_FORBIDMSG_LIST = 1335;</code>
         */
        C2S_MSG_GET_FORBIDMSG_LIST(252, 1335),
        /**
         * <code>S2C_MSG_GET_FORBIDMSG_LIST_REP = 1336;</code>
         */
        S2C_MSG_GET_FORBIDMSG_LIST_REP(253, 1336),
        /**
         * <code>C2S_MSG_MODIFY_FORBIDMSG_LIST = 1337;</code>
         */
        C2S_MSG_MODIFY_FORBIDMSG_LIST(254, 1337),
        /**
         * <code>S2C_MSG_MODIFY_FORBIDMSG_LIST_REP = 1338;</code>
         */
        S2C_MSG_MODIFY_FORBIDMSG_LIST_REP(255, 1338),
        /**
         * <pre>
         * 红包已领取通知
         * </pre>
         *
         * <code>S2C_MSG_RED_NTY = 1200;</code>
         */
        S2C_MSG_RED_NTY(256, 1200),
        /**
         * <pre>
         * 异设备登录通知
         * </pre>
         *
         * <code>S2C_MSG_LOGIN_OTHER_NTY = 1201;</code>
         */
        S2C_MSG_LOGIN_OTHER_NTY(257, 1201),
        /**
         * <pre>
         * 群基础信息改变通知
         * </pre>
         *
         * <code>S2C_MSG_GROUP_BASE_NTY = 1202;</code>
         */
        S2C_MSG_GROUP_BASE_NTY(258, 1202),
        /**
         * <code>S2C_MSG_GROUP_OPER_NTY = 1203;</code>
         */
        S2C_MSG_GROUP_OPER_NTY(259, 1203),
        /**
         * <code>S2C_MSG_HANDLE_FRIEND_NTY = 1204;</code>
         */
        S2C_MSG_HANDLE_FRIEND_NTY(260, 1204),
        /**
         * <code>S2C_MSG_NEW_ORDER_NTY = 1205;</code>
         */
        S2C_MSG_NEW_ORDER_NTY(261, 1205),
        /**
         * <pre>
         * 群成员变更通知
         * </pre>
         *
         * <code>S2C_MSG_GROUP_MEMBER_LIST_NTY = 1206;</code>
         */
        S2C_MSG_GROUP_MEMBER_LIST_NTY(262, 1206),
        /**
         * <pre>
         * 服务器向客户端通知当前速率变更
         * </pre>
         *
         * <code>S2C_MSG_RATE_NTY = 1207;</code>
         */
        S2C_MSG_RATE_NTY(263, 1207),
        /**
         * <code>S2C_MSG_PC_FLOW_NTY = 1208;</code>
         */
        S2C_MSG_PC_FLOW_NTY(264, 1208),
        /**
         * <pre>
         * PC端需要的通知
         * </pre>
         *
         * <code>S2C_MSG_PC_DATA_NTY = 1209;</code>
         */
        S2C_MSG_PC_DATA_NTY(265, 1209),
        /**
         * <pre>
         * 有人请求语音通话
         * </pre>
         *
         * <code>S2C_MSG_VOICE_CALL_NTY = 1210;</code>
         */
        S2C_MSG_VOICE_CALL_NTY(266, 1210),
        /**
         * <pre>
         * 新的语音数据
         * </pre>
         *
         * <code>S2C_MSG_VOICE_DATA_NTY = 1211;</code>
         */
        S2C_MSG_VOICE_DATA_NTY(267, 1211),
        /**
         * <pre>
         * 好友状态通知
         * </pre>
         *
         * <code>S2C_MSG_FRIEND_STATE_NTY = 1212;</code>
         */
        S2C_MSG_FRIEND_STATE_NTY(268, 1212),
        /**
         * <code>S2C_MSG_GROUP_VOICE_CALL_NTY = 1213;</code>
         */
        S2C_MSG_GROUP_VOICE_CALL_NTY(269, 1213),
        /**
         * <code>S2C_MSG_GROUP_VOICE_CALL_STATE_NTY = 1214;</code>
         */
        S2C_MSG_GROUP_VOICE_CALL_STATE_NTY(270, 1214),
        /**
         * <code>S2C_MSG_PHP_MSGBOX_NTY = 1215;</code>
         */
        S2C_MSG_PHP_MSGBOX_NTY(271, 1215),;

        public static final ClientMsgId[] VALUES = values();

        public static Internal.EnumLiteMap<ClientMsgId> internalValueMap =
                new Internal.EnumLiteMap<ClientMsgId>() {
                    @Override
                    public ClientMsgId findValueByNumber(int number) {
                        return ClientMsgId.forNumber(number);
                    }
                };
        public final int index;
        public final int value;

        private ClientMsgId(int index, int value) {
            this.index = index;
            this.value = value;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor) MsgDefine.getDescriptor().getEnumTypes().get(0);
        }

        public static ClientMsgId forNumber(int value) {
            switch (value) {
                case 1000:
                    return C2S_MSG_HEART;
                case 1001:
                    return C2S_MSG_LOGIN;
                case 1002:
                    return S2C_MSG_LOGIN_REP;
                case 1003:
                    return S2C_MSG_USER_INFO;
                case 1004:
                    return S2C_MSG_ADD_FRIEND_NTY;
                case 1005:
                    return C2S_MSG_ADD_FRIEND;
                case 1006:
                    return S2C_MSG_ADD_FRIEND_REP;
                case 1007:
                    return C2S_MSG_HANDLE_FRIEND_APPLY;
                case 1008:
                    return S2C_MSG_HANDLE_FRIEND_APPLY_REP;
                case 1009:
                    return C2S_MSG_FRIEND_APPLY_LIST;
                case 1010:
                    return S2C_MSG_FRIEND_APPLY_LIST_REP;
                case 1011:
                    return C2S_MSG_FRIEND_LIST;
                case 1012:
                    return S2C_MSG_FRIEND_LIST_REP;
                case 1013:
                    return C2S_MSG_GET_USER_INFO;
                case 1014:
                    return S2C_MSG_GET_USER_INFO_REP;
                case 1015:
                    return C2S_MSG_SEND_PRIVATE_MSG;
                case 1016:
                    return S2C_MSG_SEND_PRIVATE_MSG_REP;
                case 1017:
                    return C2S_MSG_GET_MSG_LIST;
                case 1018:
                    return S2C_MSG_GET_MSG_LIST_REP;
                case 1019:
                    return C2S_MSG_CONFIRM_READ_MSG;
                case 1020:
                    return S2C_MSG_CONFIRM_READ_MSG_REP;
                case 1021:
                    return C2S_MSG_CREATE_GROUP_CHAT;
                case 1022:
                    return S2C_MSG_CREATE_GROUP_CHAT_REP;
                case 1023:
                    return C2S_MSG_ADD_GROUP_MEMBER;
                case 1024:
                    return S2C_MSG_ADD_GROUP_MEMBER_REP;
                case 1025:
                    return C2S_MSG_DEL_GROUP_MEMBER;
                case 1026:
                    return S2C_MSG_DEL_GROUP_MEMBER_REP;
                case 1027:
                    return C2S_MSG_DISMISS_GROUP;
                case 1028:
                    return S2C_MSG_DISMISS_GROUP_REP;
                case 1029:
                    return C2S_MSG_SEND_GROUP_MSG;
                case 1030:
                    return S2C_MSG_SEND_GROUP_MSG_REP;
                case 1031:
                    return C2S_MSG_GET_GROUP_INFO;
                case 1032:
                    return S2C_MSG_GET_GROUP_INFO_REP;
                case 1033:
                    return C2S_MSG_CONFIRM_GROUP_INFO;
                case 1034:
                    return S2C_MSG_CONFIRM_GROUP_INFO_REP;
                case 1035:
                    return C2S_MSG_GET_REDBAG_INFO;
                case 1036:
                    return S2C_MSG_GET_REDBAG_INFO_REP;
                case 1037:
                    return C2S_MSG_MODIFY_GROUPNAME;
                case 1038:
                    return S2C_MSG_MODIFY_GROUPNAME_REP;
                case 1039:
                    return C2S_MSG_MODIFY_GROUPNOTIFY;
                case 1040:
                    return S2C_MSG_MODIFY_GROUPNOTIFY_REP;
                case 1041:
                    return C2S_MSG_SET_GROUPADMIN;
                case 1042:
                    return S2C_MSG_SET_GROUPADMIN_REP;
                case 1043:
                    return C2S_MSG_SET_GROUPINFO_LIMITS;
                case 1044:
                    return S2C_MSG_SET_GROUPINFO_LIMITS_REP;
                case 1045:
                    return C2S_MSG_SET_GROUPADD_LIMITS;
                case 1046:
                    return S2C_MSG_SET_GROUPADD_LIMITS_REP;
                case 1047:
                    return C2S_MSG_DEL_GROUPADMIN;
                case 1048:
                    return S2C_MSG_DEL_GROUPADMIN_REP;
                case 1049:
                    return C2S_MSG_SET_GROUPLOOK_LIMITS;
                case 1050:
                    return S2C_MSG_SET_GROUPLOOK_LIMITS_REP;
                case 1051:
                    return C2S_MSG_SET_GROUPHOST;
                case 1052:
                    return S2C_MSG_SET_GROUPHOST_REP;
                case 1053:
                    return C2S_MSG_GET_REDBAG;
                case 1054:
                    return S2C_MSG_GET_REDBAG_REP;
                case 1055:
                    return C2S_MSG_INPUT_SYNC;
                case 1056:
                    return S2C_MSG_INPUT_SYNC_REP;
                case 1057:
                    return C2S_MSG_GET_ONLINE_STATE;
                case 1058:
                    return S2C_MSG_GET_ONLINE_STATE_REP;
                case 1059:
                    return C2S_MSG_GET_GROUP_ONLINE;
                case 1060:
                    return S2C_MSG_GET_GROUP_ONLINE_REP;
                case 1061:
                    return C2S_MSG_SET_MUTE_NOTIFICATIONS;
                case 1062:
                    return S2C_MSG_SET_MUTE_NOTIFICATIONS_REP;
                case 1063:
                    return C2S_MSG_SET_CHAT_ON_TOP;
                case 1064:
                    return S2C_MSG_SET_CHAT_ON_TOP_REP;
                case 1065:
                    return C2S_MSG_GET_MUTE_NOTIFY_LIST;
                case 1066:
                    return S2C_MSG_GET_MUTE_NOTIFY_LIST_REP;
                case 1067:
                    return C2S_MSG_GET_CHAT_ON_TOP_LIST;
                case 1068:
                    return S2C_MSG_GET_CHAT_ON_TOP_LIST_REP;
                case 1069:
                    return C2S_MSG_DEL_CHAT_MSG;
                case 1070:
                    return S2C_MSG_DEL_CHAT_MSG_REP;
                case 1071:
                    return C2S_MSG_CONFIRM_DEL_MSG;
                case 1072:
                    return S2C_MSG_CONFIRM_DEL_MSG_REP;
                case 1073:
                    return C2S_MSG_GET_OFFLINE_DATA;
                case 1074:
                    return C2S_MSG_GET_OFFLINE_DATA_REP;
                case 1075:
                    return C2S_MSG_DELETE_FRIEND;
                case 1076:
                    return S2C_MSG_DELETE_FRIEND_REP;
                case 1077:
                    return C2S_MSG_SET_ALIAS;
                case 1078:
                    return S2C_MSG_SET_ALIAS_REP;
                case 1079:
                    return C2S_MSG_GET_ALIAS_LIST;
                case 1080:
                    return S2C_MSG_GET_ALIAS_LIST_REP;
                case 1081:
                    return C2S_MSG_SET_SIGN;
                case 1082:
                    return S2C_MSG_SET_SIGN_REP;
                case 1083:
                    return C2S_MSG_SET_REGION;
                case 1084:
                    return S2C_MSG_SET_REGION_REP;
                case 1085:
                    return C2S_MSG_SET_HEADURL;
                case 1086:
                    return S2C_MSG_SET_HEADURL_REP;
                case 1087:
                    return C2S_MSG_SET_NAME;
                case 1088:
                    return S2C_MSG_SET_NAME_REP;
                case 1089:
                    return C2S_MSG_TOTAL_REDBAG_RECORD;
                case 1090:
                    return S2C_MSG_TOTAL_REDBAG_RECORD_RESP;
                case 1091:
                    return C2S_MSG_UPLOAD_ADDRESSBOOK;
                case 1092:
                    return S2C_MSG_UPLOAD_ADDRESSBOOK_REP;
                case 1093:
                    return C2S_MSG_GET_ADDRESSBOOK;
                case 1094:
                    return S2C_MSG_GET_ADDRESSBOOK_REP;
                case 1095:
                    return C2S_MSG_UPLOAD_PUSHID;
                case 1096:
                    return S2C_MSG_UPLOAD_PUSHID_REP;
                case 1097:
                    return C2S_MSG_SET_BACKGROUND;
                case 1098:
                    return S2C_MSG_SET_BACKGROUND_REP;
                case 1099:
                    return C2S_MSG_CONFIRM_HASREAD_MSG;
                case 1100:
                    return S2C_MSG_CONFIRM_HASREAD_MSG_REP;
                case 1101:
                    return C2S_MSG_GET_HASREAD_LIST;
                case 1102:
                    return S2C_MSG_GET_HASREAD_LIST_REP;
                case 1103:
                    return C2S_MSG_TRANSFER_ACCOUNT;
                case 1104:
                    return S2C_MSG_TRANSFER_ACCOUNT_REP;
                case 1105:
                    return C2S_MSG_GET_ONLINE_LIST;
                case 1106:
                    return S2C_MSG_GET_ONLINE_LIST_REP;
                case 1107:
                    return C2S_MSG_GET_MONEY_CHANGE_LIST;
                case 1108:
                    return S2C_MSG_GET_MONEY_CHANGE_LIST_REP;
                case 1109:
                    return C2S_MSG_GET_PAY_AUTH_CODE;
                case 1110:
                    return S2C_MSG_GET_PAY_AUTH_CODE_REP;
                case 1111:
                    return C2S_MSG_JOINGROUP_BYQRCODE;
                case 1112:
                    return S2C_MSG_JOINGROUP_BYQRCODE_REP;
                case 1113:
                    return C2S_MSG_CREATE_GOODS;
                case 1114:
                    return S2C_MSG_CREATE_GOODS_REP;
                case 1115:
                    return C2S_MSG_GET_MY_GOODS;
                case 1116:
                    return S2C_MSG_GET_MY_GOODS_REP;
                case 1117:
                    return C2S_MSG_GET_GOODS;
                case 1118:
                    return S2C_MSG_GET_GOODS_REP;
                case 1119:
                    return C2S_MSG_CREATE_ORDER;
                case 1120:
                    return S2C_MSG_CREATE_ORDER_REP;
                case 1121:
                    return C2S_MSG_CONFIRM_ORDER;
                case 1122:
                    return S2C_MSG_CONFIRM_ORDER_REP;
                case 1123:
                    return C2S_MSG_GET_MY_ORDERS;
                case 1124:
                    return S2C_MSG_GET_MY_ORDERS_REP;
                case 1125:
                    return C2S_MSG_GET_ORDER_INFO;
                case 1126:
                    return S2C_MSG_GET_ORDER_INFO_REP;
                case 1127:
                    return C2S_MSG_GET_GOODS_BYID;
                case 1128:
                    return S2C_MSG_GET_GOODS_BYID_REP;
                case 1129:
                    return C2S_MSG_WITHDRAW_CHATMSG;
                case 1130:
                    return S2C_MSG_WITHDRAW_CHATMSG_REP;
                case 1131:
                    return C2S_MSG_CANCEL_ORDER;
                case 1132:
                    return S2C_MSG_CANCEL_ORDER_REP;
                case 1133:
                    return C2S_MSG_GET_GROUP_NICKNAME_LIST;
                case 1134:
                    return S2C_MSG_GET_GROUP_NICKNAME_LIST_REP;
                case 1135:
                    return C2S_MSG_SET_GROUP_NICKNAME;
                case 1136:
                    return S2C_MSG_SET_GROUP_NICKNAME_REP;
                case 1137:
                    return C2S_MSG_SET_ORDER_PAYTYPEID;
                case 1138:
                    return S2C_MSG_SET_ORDER_PAYTYPEID_REP;
                case 1139:
                    return C2S_MSG_GET_GOODS_DATA;
                case 1140:
                    return S2C_MSG_GET_GOODS_DATA_REP;
                case 1141:
                    return C2S_MSG_GET_GOODS_DETAIL_DATA;
                case 1142:
                    return S2C_MSG_GET_GOODS_DETAIL_DATA_REP;
                case 1143:
                    return C2S_MSG_OPER_SHOPCOIN;
                case 1144:
                    return S2C_MSG_OPER_SHOPCOIN_REP;
                case 1145:
                    return C2S_MSG_SET_SNAPCHAT;
                case 1146:
                    return S2C_MSG_SET_SNAPCHAT_REP;
                case 1147:
                    return C2S_MSG_GET_SNAPCHAT_LIST;
                case 1148:
                    return S2C_MSG_GET_SNAPCHAT_LIST_REP;
                case 1149:
                    return C2S_MSG_GET_SCREENSHOT;
                case 1150:
                    return S2C_MSG_GET_SCREENSHOT_REP;
                case 1151:
                    return C2S_MSG_SET_SCREENSHOT;
                case 1152:
                    return S2C_MSG_SET_SCREENSHOT_REP;
                case 1153:
                    return C2S_MSG_SET_GROUPSENDMSG_LIMIT;
                case 1154:
                    return S2C_MSG_SET_GROUPSENDMSG_LIMIT_REP;
                case 1155:
                    return C2S_MSG_GET_ORDER_INFO_BYID;
                case 1156:
                    return S2C_MSG_GET_ORDER_INFO_BYID_REP;
                case 1157:
                    return C2S_MSG_GET_BLACK_LIST;
                case 1158:
                    return SC2_MSG_GET_BLACK_LIST_REP;
                case 1159:
                    return C2S_MSG_SET_BLACK_LIST;
                case 1160:
                    return SC2_MSG_SET_BLACK_LIST_REP;
                case 1161:
                    return C2S_MSG_THIRD_PAY;
                case 1162:
                    return S2C_MSG_THIRD_PAY_REP;
                case 1163:
                    return C2S_MSG_PCAUTH;
                case 1164:
                    return S2C_MSG_PCAUTH_REP;
                case 1165:
                    return C2S_MSG_PCLOGIN;
                case 1166:
                    return S2C_MSG_PCLOGIN_REP;
                case 1167:
                    return C2S_MSG_VOICE_CALL;
                case 1168:
                    return S2C_MSG_VOICE_CALL_REP;
                case 1169:
                    return C2S_MSG_OPER_VOICE_CALL;
                case 1170:
                    return S2C_MSG_OPER_VOICE_CALL_REP;
                case 1171:
                    return C2S_MSG_VOICE_DATA;
                case 1172:
                    return S2C_MSG_VOICE_DATA_REP;
                case 1173:
                    return C2S_MSG_NEED_READ_GROUP_NOTIFY;
                case 1174:
                    return S2C_MSG_NEED_READ_GROUP_NOTIFY_REP;
                case 1175:
                    return C2S_MSG_READ_GROUP_NOTIFY;
                case 1176:
                    return S2C_MSG_READ_GROUP_NOTIFY_REP;
                case 1177:
                    return C2S_MSG_SET_FORBID_TM;
                case 1178:
                    return S2C_MSG_SET_FORBID_TM_REP;
                case 1179:
                    return C2S_MSG_GET_GROUP_MEMBER_LIST;
                case 1180:
                    return S2C_MSG_GET_GROUP_MEMBER_LIST_REP;
                case 1181:
                    return C2S_MSG_GET_FRIEND_INCR_LIST;
                case 1182:
                    return S2C_MSG_GET_FRIEND_INCR_LIST_REP;
                case 1183:
                    return C2S_MSG_BIND_OPENID;
                case 1184:
                    return S2C_MSG_BING_OPENID_REP;
                case 1185:
                    return C2S_MSG_H5LOGIN;
                case 1186:
                    return S2C_MSG_H5LOGIN_REP;
                case 1187:
                    return C2S_MSG_ADD_FRIEND_BYFID;
                case 1188:
                    return S2C_MSG_ADD_FRIEND_BYFID_REP;
                case 1189:
                    return C2S_MSG_SET_GROUP_HEADURL;
                case 1190:
                    return S2C_MSG_SET_GROUP_HEADURL_REP;
                case 1191:
                    return C2S_MSG_SET_COMPLETE_NAME;
                case 1192:
                    return S2C_MSG_SET_COMPLETE_NAME_REP;
                case 1193:
                    return C2S_MSG_SET_PHONENUM;
                case 1194:
                    return S2C_MSG_SET_PHONENUM_REP;
                case 1195:
                    return C2S_MSG_SET_PRIVACY;
                case 1196:
                    return S2C_MSG_SET_PRIVACY_REP;
                case 1200:
                    return S2C_MSG_RED_NTY;
                case 1201:
                    return S2C_MSG_LOGIN_OTHER_NTY;
                case 1202:
                    return S2C_MSG_GROUP_BASE_NTY;
                case 1203:
                    return S2C_MSG_GROUP_OPER_NTY;
                case 1204:
                    return S2C_MSG_HANDLE_FRIEND_NTY;
                case 1205:
                    return S2C_MSG_NEW_ORDER_NTY;
                case 1206:
                    return S2C_MSG_GROUP_MEMBER_LIST_NTY;
                case 1207:
                    return S2C_MSG_RATE_NTY;
                case 1208:
                    return S2C_MSG_PC_FLOW_NTY;
                case 1209:
                    return S2C_MSG_PC_DATA_NTY;
                case 1210:
                    return S2C_MSG_VOICE_CALL_NTY;
                case 1211:
                    return S2C_MSG_VOICE_DATA_NTY;
                case 1212:
                    return S2C_MSG_FRIEND_STATE_NTY;
                case 1213:
                    return S2C_MSG_GROUP_VOICE_CALL_NTY;
                case 1214:
                    return S2C_MSG_GROUP_VOICE_CALL_STATE_NTY;
                case 1215:
                    return S2C_MSG_PHP_MSGBOX_NTY;
                case 1301:
                    return C2S_MSG_GET_CHATROOM_LIST;
                case 1302:
                    return S2C_MSG_GET_CHATROOM_LIST_REP;
                case 1303:
                    return C2S_MSG_GET_CHATROOM_MEMBERS;
                case 1304:
                    return S2C_MSG_GET_CHATROOM_MEMBERS_REP;
                case 1305:
                    return C2S_MSG_JOIN_CHATROOM;
                case 1306:
                    return S2C_MSG_JOIN_CHATROOM_REP;
                case 1307:
                    return C2S_MSG_QUIT_CHATROOM;
                case 1308:
                    return S2C_MSG_QUIT_CHATROOM_REP;
                case 1309:
                    return C2S_MSG_SEND_CHATROOM_MSG;
                case 1310:
                    return S2C_MSG_SEND_CHATROOM_MSG_REP;
                case 1311:
                    return C2S_MSG_CHATROOM_KICKOUT;
                case 1312:
                    return S2C_MSG_CHATROOM_KICKOUT_REP;
                case 1313:
                    return C2S_MSG_CHATROOM_FORBID;
                case 1314:
                    return S2C_MSG_CHATROOM_FORBID_REP;
                case 1315:
                    return C2S_MSG_DEL_CHATROOM_MSG;
                case 1316:
                    return S2C_MSG_DEL_CHATROOM_MSG_REP;
                case 1317:
                    return C2S_MSG_CHATROOM_SET_ADMIN;
                case 1318:
                    return S2C_MSG_CHATROOM_SET_ADMIN_REP;
                case 1319:
                    return C2S_MSG_GET_CHATROOM_HISTORY_MSG;
                case 1320:
                    return S2C_MSG_GET_CHATROOM_HISTORY_MSG_REP;
                case 1321:
                    return S2C_MSG_JOIN_CHATROOM_NTY;
                case 1323:
                    return C2S_MSG_CHATROOM_NTY_MSG_TOALL;
                case 1324:
                    return S2C_MSG_CHATROOM_NTY_MSG_TOALL_REP;
                case 1325:
                    return C2S_MSG_SEND_CHATROOM_AD;
                case 1326:
                    return S2C_MSG_SEND_CHATROOM_AD_REP;
                case 1327:
                    return C2S_MSG_ALLCHATROOM_FORBID;
                case 1328:
                    return S2C_MSG_ALLCHATROOM_FORBID_REP;
                case 1329:
                    return C2S_MSG_GET_FORBID_STATE;
                case 1330:
                    return S2C_MSG_GET_FORBID_STATE_REP;
                case 1331:
                    return C2S_MSG_FORBID_CONTENT;
                case 1332:
                    return S2C_MSG_FORBID_CONTENT_REP;
                case 1333:
                    return C2S_MSG_GET_CHATROOM_ADMIN_LIST;
                case 1334:
                    return S2C_MSG_GET_CHATROOM_ADMIN_LIST_REP;
                case 1335:
                    return C2S_MSG_GET_FORBIDMSG_LIST;
                case 1336:
                    return S2C_MSG_GET_FORBIDMSG_LIST_REP;
                case 1337:
                    return C2S_MSG_MODIFY_FORBIDMSG_LIST;
                case 1338:
                    return S2C_MSG_MODIFY_FORBIDMSG_LIST_REP;
                default:
                    switch (value) {
                        case 901:
                            return C2S_MSG_GROUP_VOICE_CALL;
                        case 902:
                            return S2C_MSG_GROUP_VOICE_CALL_REP;
                        case 903:
                            return C2S_MSG_JOIN_GROUP_VOICE_CALL;
                        case 904:
                            return S2C_MSG_JOIN_GROUP_VOICE_CALL_REP;
                        case 905:
                            return C2S_MSG_OPER_GROUP_VOICE_CALL;
                        case 906:
                            return S2C_MSG_OPER_GROUP_VOICE_CALL_REP;
                        case 907:
                            return C2S_MSG_SET_GROUPADMIN_NEW;
                        case 908:
                            return S2C_MSG_SET_GROUPADMIN_NEW_REP;
                        case 909:
                            return C2S_MSG_SET_GROUPFORBID;
                        case 910:
                            return S2C_MSG_SET_GROUPFORBID_REP;
                        case 911:
                            return C2S_MSG_GET_GROUPFORBID_LIST;
                        case 912:
                            return S2C_MSG_GET_GROUPFORBID_LIST_REP;
                        case 913:
                            return C2S_MSG_SET_BTY_REGISTER;
                        case 914:
                            return S2C_MSG_SET_BTY_REGISTER_REP;
                        case 915:
                            return C2S_MSG_SET_BTY_TOPUP;
                        case 916:
                            return S2C_MSG_SET_BTY_TOPUP_REP;
                        case 917:
                            return C2S_MSG_APPLY_FRIEND_NEED_VERIFY;
                        case 918:
                            return S2C_MSG_APPLY_FRIEND_NEED_VERIFY_REP;
                        case 919:
                            return C2S_MSG_SET_GROUPWHITE;
                        case 920:
                            return S2C_MSG_SET_GROUPWHITE_REP;
                        case 921:
                            return C2S_MSG_GET_GROUPWHITE_LIST;
                        case 922:
                            return S2C_MSG_GET_GROUPWHITE_LIST_REP;
                        default:
                            return null;
                    }
            }
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(this.index);
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }
    }

    public static Descriptors.FileDescriptor descriptor;

    // Serialized descriptor of msg_define.proto
    static {
        String[] descriptorData = {"\n\u0010msg_define.proto\u0012\u0003net\u001a\u0010error_code.proto\u001a\u0015base_msg_struct.proto\u001a\u0016client_logic_msg.proto*\u00b4D\n\rCLIENT_MSG_ID\u0012\u0012\n\rC2S_MSG_HEART\u0010\u00e8\u0007\u0012\u0012\n\rC2S_MSG_LOGIN\u0010\u00e9\u0007\u0012\u0016\n\u0011S2C_MSG_LOGIN_REP\u0010\u00ea\u0007\u0012\u0016\n\u0011S2C_MSG_USER_INFO\u0010\u00eb\u0007\u0012\u001b\n\u0016S2C_MSG_ADD_FRIEND_NTY\u0010\u00ec\u0007\u0012\u0017\n\u0012C2S_MSG_ADD_FRIEND\u0010\u00ed\u0007\u0012\u001b\n\u0016S2C_MSG_ADD_FRIEND_REP\u0010\u00ee\u0007\u0012 \n\u001bC2S_MSG_HANDLE_FRIEND_APPLY\u0010\u00ef\u0007\u0012$\n\u001fS2C_MSG_HANDLE_FRIEND_APPLY_REP\u0010\u00f0\u0007\u0012\u001e\n\u0019C2S_MSG_FRIEND_APPLY_LIST\u0010\u00f1\u0007\u0012\"\n\u001dS2C_MSG_FRIEND_",
                "APPLY_LIST_REP\u0010\u00f2\u0007\u0012\u0018\n\u0013C2S_MSG_FRIEND_LIST\u0010\u00f3\u0007\u0012\u001c\n\u0017S2C_MSG_FRIEND_LIST_REP\u0010\u00f4\u0007\u0012\u001a\n\u0015C2S_MSG_GET_USER_INFO\u0010\u00f5\u0007\u0012\u001e\n\u0019S2C_MSG_GET_USER_INFO_REP\u0010\u00f6\u0007\u0012\u001d\n\u0018C2S_MSG_SEND_PRIVATE_MSG\u0010\u00f7\u0007\u0012!\n\u001cS2C_MSG_SEND_PRIVATE_MSG_REP\u0010\u00f8\u0007\u0012\u0019\n\u0014C2S_MSG_GET_MSG_LIST\u0010\u00f9\u0007\u0012\u001d\n\u0018S2C_MSG_GET_MSG_LIST_REP\u0010\u00fa\u0007\u0012\u001d\n\u0018C2S_MSG_CONFIRM_READ_MSG\u0010\u00fb\u0007\u0012!\n\u001cS2C_MSG_CONFIRM_READ_MSG_REP\u0010\u00fc\u0007\u0012\u001e\n\u0019C2S_MSG_CREATE_GROUP_CHAT\u0010\u00fd\u0007\u0012\"\n\u001dS2C_MSG_CREATE_GROUP_CHAT_REP\u0010\u00fe\u0007\u0012\u001d\n\u0018C2S_M",
                "SG_ADD_GROUP_MEMBER\u0010\u00ff\u0007\u0012!\n\u001cS2C_MSG_ADD_GROUP_MEMBER_REP\u0010\u0080\b\u0012\u001d\n\u0018C2S_MSG_DEL_GROUP_MEMBER\u0010\u0081\b\u0012!\n\u001cS2C_MSG_DEL_GROUP_MEMBER_REP\u0010\u0082\b\u0012\u001a\n\u0015C2S_MSG_DISMISS_GROUP\u0010\u0083\b\u0012\u001e\n\u0019S2C_MSG_DISMISS_GROUP_REP\u0010\u0084\b\u0012\u001b\n\u0016C2S_MSG_SEND_GROUP_MSG\u0010\u0085\b\u0012\u001f\n\u001aS2C_MSG_SEND_GROUP_MSG_REP\u0010\u0086\b\u0012\u001b\n\u0016C2S_MSG_GET_GROUP_INFO\u0010\u0087\b\u0012\u001f\n\u001aS2C_MSG_GET_GROUP_INFO_REP\u0010\u0088\b\u0012\u001f\n\u001aC2S_MSG_CONFIRM_GROUP_INFO\u0010\u0089\b\u0012#\n\u001eS2C_MSG_CONFIRM_GROUP_INFO_REP\u0010\u008a\b\u0012\u001c\n\u0017C2S_MSG_GET_REDBAG_",
                "INFO\u0010\u008b\b\u0012 \n\u001bS2C_MSG_GET_REDBAG_INFO_REP\u0010\u008c\b\u0012\u001d\n\u0018C2S_MSG_MODIFY_GROUPNAME\u0010\u008d\b\u0012!\n\u001cS2C_MSG_MODIFY_GROUPNAME_REP\u0010\u008e\b\u0012\u001f\n\u001aC2S_MSG_MODIFY_GROUPNOTIFY\u0010\u008f\b\u0012#\n\u001eS2C_MSG_MODIFY_GROUPNOTIFY_REP\u0010\u0090\b\u0012\u001b\n\u0016C2S_MSG_SET_GROUPADMIN\u0010\u0091\b\u0012\u001f\n\u001aS2C_MSG_SET_GROUPADMIN_REP\u0010\u0092\b\u0012!\n\u001cC2S_MSG_SET_GROUPINFO_LIMITS\u0010\u0093\b\u0012%\n S2C_MSG_SET_GROUPINFO_LIMITS_REP\u0010\u0094\b\u0012 \n\u001bC2S_MSG_SET_GROUPADD_LIMITS\u0010\u0095\b\u0012$\n\u001fS2C_MSG_SET_GROUPADD_LIMITS_REP\u0010\u0096\b\u0012\u001b\n\u0016C2S_MSG_DEL",
                "_GROUPADMIN\u0010\u0097\b\u0012\u001f\n\u001aS2C_MSG_DEL_GROUPADMIN_REP\u0010\u0098\b\u0012!\n\u001cC2S_MSG_SET_GROUPLOOK_LIMITS\u0010\u0099\b\u0012%\n S2C_MSG_SET_GROUPLOOK_LIMITS_REP\u0010\u009a\b\u0012\u001a\n\u0015C2S_MSG_SET_GROUPHOST\u0010\u009b\b\u0012\u001e\n\u0019S2C_MSG_SET_GROUPHOST_REP\u0010\u009c\b\u0012\u0017\n\u0012C2S_MSG_GET_REDBAG\u0010\u009d\b\u0012\u001b\n\u0016S2C_MSG_GET_REDBAG_REP\u0010\u009e\b\u0012\u0017\n\u0012C2S_MSG_INPUT_SYNC\u0010\u009f\b\u0012\u001b\n\u0016S2C_MSG_INPUT_SYNC_REP\u0010\u00a0\b\u0012\u001d\n\u0018C2S_MSG_GET_ONLINE_STATE\u0010\u00a1\b\u0012!\n\u001cS2C_MSG_GET_ONLINE_STATE_REP\u0010\u00a2\b\u0012\u001d\n\u0018C2S_MSG_GET_GROUP_ONLINE\u0010\u00a3\b\u0012!\n\u001cS2C_MSG_GE",
                "T_GROUP_ONLINE_REP\u0010\u00a4\b\u0012#\n\u001eC2S_MSG_SET_MUTE_NOTIFICATIONS\u0010\u00a5\b\u0012'\n\"S2C_MSG_SET_MUTE_NOTIFICATIONS_REP\u0010\u00a6\b\u0012\u001c\n\u0017C2S_MSG_SET_CHAT_ON_TOP\u0010\u00a7\b\u0012 \n\u001bS2C_MSG_SET_CHAT_ON_TOP_REP\u0010\u00a8\b\u0012!\n\u001cC2S_MSG_GET_MUTE_NOTIFY_LIST\u0010\u00a9\b\u0012%\n S2C_MSG_GET_MUTE_NOTIFY_LIST_REP\u0010\u00aa\b\u0012!\n\u001cC2S_MSG_GET_CHAT_ON_TOP_LIST\u0010\u00ab\b\u0012%\n S2C_MSG_GET_CHAT_ON_TOP_LIST_REP\u0010\u00ac\b\u0012\u0019\n\u0014C2S_MSG_DEL_CHAT_MSG\u0010\u00ad\b\u0012\u001d\n\u0018S2C_MSG_DEL_CHAT_MSG_REP\u0010\u00ae\b\u0012\u001c\n\u0017C2S_MSG_CONFIRM_DEL_MSG\u0010\u00af\b\u0012",
                " \n\u001bS2C_MSG_CONFIRM_DEL_MSG_REP\u0010\u00b0\b\u0012\u001d\n\u0018C2S_MSG_GET_OFFLINE_DATA\u0010\u00b1\b\u0012!\n\u001cC2S_MSG_GET_OFFLINE_DATA_REP\u0010\u00b2\b\u0012\u001a\n\u0015C2S_MSG_DELETE_FRIEND\u0010\u00b3\b\u0012\u001e\n\u0019S2C_MSG_DELETE_FRIEND_REP\u0010\u00b4\b\u0012\u0016\n\u0011C2S_MSG_SET_ALIAS\u0010\u00b5\b\u0012\u001a\n\u0015S2C_MSG_SET_ALIAS_REP\u0010\u00b6\b\u0012\u001b\n\u0016C2S_MSG_GET_ALIAS_LIST\u0010\u00b7\b\u0012\u001f\n\u001aS2C_MSG_GET_ALIAS_LIST_REP\u0010\u00b8\b\u0012\u0015\n\u0010C2S_MSG_SET_SIGN\u0010\u00b9\b\u0012\u0019\n\u0014S2C_MSG_SET_SIGN_REP\u0010\u00ba\b\u0012\u0017\n\u0012C2S_MSG_SET_REGION\u0010\u00bb\b\u0012\u001b\n\u0016S2C_MSG_SET_REGION_REP\u0010\u00bc\b\u0012\u0018\n\u0013C2S_MSG_SET_HEADURL",
                "\u0010\u00bd\b\u0012\u001c\n\u0017S2C_MSG_SET_HEADURL_REP\u0010\u00be\b\u0012\u0015\n\u0010C2S_MSG_SET_NAME\u0010\u00bf\b\u0012\u0019\n\u0014S2C_MSG_SET_NAME_REP\u0010\u00c0\b\u0012 \n\u001bC2S_MSG_TOTAL_REDBAG_RECORD\u0010\u00c1\b\u0012%\n S2C_MSG_TOTAL_REDBAG_RECORD_RESP\u0010\u00c2\b\u0012\u001f\n\u001aC2S_MSG_UPLOAD_ADDRESSBOOK\u0010\u00c3\b\u0012#\n\u001eS2C_MSG_UPLOAD_ADDRESSBOOK_REP\u0010\u00c4\b\u0012\u001c\n\u0017C2S_MSG_GET_ADDRESSBOOK\u0010\u00c5\b\u0012 \n\u001bS2C_MSG_GET_ADDRESSBOOK_REP\u0010\u00c6\b\u0012\u001a\n\u0015C2S_MSG_UPLOAD_PUSHID\u0010\u00c7\b\u0012\u001e\n\u0019S2C_MSG_UPLOAD_PUSHID_REP\u0010\u00c8\b\u0012\u001b\n\u0016C2S_MSG_SET_BACKGROUND\u0010\u00c9\b\u0012\u001f\n\u001aS2C_MSG_SET_BACKG",
                "ROUND_REP\u0010\u00ca\b\u0012 \n\u001bC2S_MSG_CONFIRM_HASREAD_MSG\u0010\u00cb\b\u0012$\n\u001fS2C_MSG_CONFIRM_HASREAD_MSG_REP\u0010\u00cc\b\u0012\u001d\n\u0018C2S_MSG_GET_HASREAD_LIST\u0010\u00cd\b\u0012!\n\u001cS2C_MSG_GET_HASREAD_LIST_REP\u0010\u00ce\b\u0012\u001d\n\u0018C2S_MSG_TRANSFER_ACCOUNT\u0010\u00cf\b\u0012!\n\u001cS2C_MSG_TRANSFER_ACCOUNT_REP\u0010\u00d0\b\u0012\u001c\n\u0017C2S_MSG_GET_ONLINE_LIST\u0010\u00d1\b\u0012 \n\u001bS2C_MSG_GET_ONLINE_LIST_REP\u0010\u00d2\b\u0012\"\n\u001dC2S_MSG_GET_MONEY_CHANGE_LIST\u0010\u00d3\b\u0012&\n!S2C_MSG_GET_MONEY_CHANGE_LIST_REP\u0010\u00d4\b\u0012\u001e\n\u0019C2S_MSG_GET_PAY_AUTH_CODE\u0010\u00d5\b\u0012\"\n\u001dS2C_MSG_",
                "GET_PAY_AUTH_CODE_REP\u0010\u00d6\b\u0012\u001f\n\u001aC2S_MSG_JOINGROUP_BYQRCODE\u0010\u00d7\b\u0012#\n\u001eS2C_MSG_JOINGROUP_BYQRCODE_REP\u0010\u00d8\b\u0012\u0019\n\u0014C2S_MSG_CREATE_GOODS\u0010\u00d9\b\u0012\u001d\n\u0018S2C_MSG_CREATE_GOODS_REP\u0010\u00da\b\u0012\u0019\n\u0014C2S_MSG_GET_MY_GOODS\u0010\u00db\b\u0012\u001d\n\u0018S2C_MSG_GET_MY_GOODS_REP\u0010\u00dc\b\u0012\u0016\n\u0011C2S_MSG_GET_GOODS\u0010\u00dd\b\u0012\u001a\n\u0015S2C_MSG_GET_GOODS_REP\u0010\u00de\b\u0012\u0019\n\u0014C2S_MSG_CREATE_ORDER\u0010\u00df\b\u0012\u001d\n\u0018S2C_MSG_CREATE_ORDER_REP\u0010\u00e0\b\u0012\u001a\n\u0015C2S_MSG_CONFIRM_ORDER\u0010\u00e1\b\u0012\u001e\n\u0019S2C_MSG_CONFIRM_ORDER_REP\u0010\u00e2\b\u0012\u001a\n\u0015C2S_MSG_GET_MY_O",
                "RDERS\u0010\u00e3\b\u0012\u001e\n\u0019S2C_MSG_GET_MY_ORDERS_REP\u0010\u00e4\b\u0012\u001b\n\u0016C2S_MSG_GET_ORDER_INFO\u0010\u00e5\b\u0012\u001f\n\u001aS2C_MSG_GET_ORDER_INFO_REP\u0010\u00e6\b\u0012\u001b\n\u0016C2S_MSG_GET_GOODS_BYID\u0010\u00e7\b\u0012\u001f\n\u001aS2C_MSG_GET_GOODS_BYID_REP\u0010\u00e8\b\u0012\u001d\n\u0018C2S_MSG_WITHDRAW_CHATMSG\u0010\u00e9\b\u0012!\n\u001cS2C_MSG_WITHDRAW_CHATMSG_REP\u0010\u00ea\b\u0012\u0019\n\u0014C2S_MSG_CANCEL_ORDER\u0010\u00eb\b\u0012\u001d\n\u0018S2C_MSG_CANCEL_ORDER_REP\u0010\u00ec\b\u0012$\n\u001fC2S_MSG_GET_GROUP_NICKNAME_LIST\u0010\u00ed\b\u0012(\n#S2C_MSG_GET_GROUP_NICKNAME_LIST_REP\u0010\u00ee\b\u0012\u001f\n\u001aC2S_MSG_SET_GROUP_NICKNAME\u0010\u00ef",
                "\b\u0012#\n\u001eS2C_MSG_SET_GROUP_NICKNAME_REP\u0010\u00f0\b\u0012 \n\u001bC2S_MSG_SET_ORDER_PAYTYPEID\u0010\u00f1\b\u0012$\n\u001fS2C_MSG_SET_ORDER_PAYTYPEID_REP\u0010\u00f2\b\u0012\u001b\n\u0016C2S_MSG_GET_GOODS_DATA\u0010\u00f3\b\u0012\u001f\n\u001aS2C_MSG_GET_GOODS_DATA_REP\u0010\u00f4\b\u0012\"\n\u001dC2S_MSG_GET_GOODS_DETAIL_DATA\u0010\u00f5\b\u0012&\n!S2C_MSG_GET_GOODS_DETAIL_DATA_REP\u0010\u00f6\b\u0012\u001a\n\u0015C2S_MSG_OPER_SHOPCOIN\u0010\u00f7\b\u0012\u001e\n\u0019S2C_MSG_OPER_SHOPCOIN_REP\u0010\u00f8\b\u0012\u0019\n\u0014C2S_MSG_SET_SNAPCHAT\u0010\u00f9\b\u0012\u001d\n\u0018S2C_MSG_SET_SNAPCHAT_REP\u0010\u00fa\b\u0012\u001e\n\u0019C2S_MSG_GET_SNAPCHAT_LIST\u0010\u00fb\b\u0012\"",
                "\n\u001dS2C_MSG_GET_SNAPCHAT_LIST_REP\u0010\u00fc\b\u0012\u001b\n\u0016C2S_MSG_GET_SCREENSHOT\u0010\u00fd\b\u0012\u001f\n\u001aS2C_MSG_GET_SCREENSHOT_REP\u0010\u00fe\b\u0012\u001b\n\u0016C2S_MSG_SET_SCREENSHOT\u0010\u00ff\b\u0012\u001f\n\u001aS2C_MSG_SET_SCREENSHOT_REP\u0010\u0080\t\u0012#\n\u001eC2S_MSG_SET_GROUPSENDMSG_LIMIT\u0010\u0081\t\u0012'\n\"S2C_MSG_SET_GROUPSENDMSG_LIMIT_REP\u0010\u0082\t\u0012 \n\u001bC2S_MSG_GET_ORDER_INFO_BYID\u0010\u0083\t\u0012$\n\u001fS2C_MSG_GET_ORDER_INFO_BYID_REP\u0010\u0084\t\u0012\u001b\n\u0016C2S_MSG_GET_BLACK_LIST\u0010\u0085\t\u0012\u001f\n\u001aSC2_MSG_GET_BLACK_LIST_REP\u0010\u0086\t\u0012\u001b\n\u0016C2S_MSG_SET_BLACK_LIST\u0010\u0087\t\u0012",
                "\u001f\n\u001aSC2_MSG_SET_BLACK_LIST_REP\u0010\u0088\t\u0012\u0016\n\u0011C2S_MSG_THIRD_PAY\u0010\u0089\t\u0012\u001a\n\u0015S2C_MSG_THIRD_PAY_REP\u0010\u008a\t\u0012\u0013\n\u000eC2S_MSG_PCAUTH\u0010\u008b\t\u0012\u0017\n\u0012S2C_MSG_PCAUTH_REP\u0010\u008c\t\u0012\u0014\n\u000fC2S_MSG_PCLOGIN\u0010\u008d\t\u0012\u0018\n\u0013S2C_MSG_PCLOGIN_REP\u0010\u008e\t\u0012\u0017\n\u0012C2S_MSG_VOICE_CALL\u0010\u008f\t\u0012\u001b\n\u0016S2C_MSG_VOICE_CALL_REP\u0010\u0090\t\u0012\u001c\n\u0017C2S_MSG_OPER_VOICE_CALL\u0010\u0091\t\u0012 \n\u001bS2C_MSG_OPER_VOICE_CALL_REP\u0010\u0092\t\u0012\u0017\n\u0012C2S_MSG_VOICE_DATA\u0010\u0093\t\u0012\u001b\n\u0016S2C_MSG_VOICE_DATA_REP\u0010\u0094\t\u0012#\n\u001eC2S_MSG_NEED_READ_GROUP_NOTIFY\u0010\u0095\t\u0012'\n\"S2C_MSG_N",
                "EED_READ_GROUP_NOTIFY_REP\u0010\u0096\t\u0012\u001e\n\u0019C2S_MSG_READ_GROUP_NOTIFY\u0010\u0097\t\u0012\"\n\u001dS2C_MSG_READ_GROUP_NOTIFY_REP\u0010\u0098\t\u0012\u001a\n\u0015C2S_MSG_SET_FORBID_TM\u0010\u0099\t\u0012\u001e\n\u0019S2C_MSG_SET_FORBID_TM_REP\u0010\u009a\t\u0012\"\n\u001dC2S_MSG_GET_GROUP_MEMBER_LIST\u0010\u009b\t\u0012&\n!S2C_MSG_GET_GROUP_MEMBER_LIST_REP\u0010\u009c\t\u0012!\n\u001cC2S_MSG_GET_FRIEND_INCR_LIST\u0010\u009d\t\u0012%\n S2C_MSG_GET_FRIEND_INCR_LIST_REP\u0010\u009e\t\u0012\u0018\n\u0013C2S_MSG_BIND_OPENID\u0010\u009f\t\u0012\u001c\n\u0017S2C_MSG_BING_OPENID_REP\u0010\u00a0\t\u0012\u0014\n\u000fC2S_MSG_H5LOGIN\u0010\u00a1\t\u0012\u0018\n\u0013S2C_MSG_H5LO",
                "GIN_REP\u0010\u00a2\t\u0012\u001d\n\u0018C2S_MSG_ADD_FRIEND_BYFID\u0010\u00a3\t\u0012!\n\u001cS2C_MSG_ADD_FRIEND_BYFID_REP\u0010\u00a4\t\u0012\u001e\n\u0019C2S_MSG_SET_GROUP_HEADURL\u0010\u00a5\t\u0012\"\n\u001dS2C_MSG_SET_GROUP_HEADURL_REP\u0010\u00a6\t\u0012\u001e\n\u0019C2S_MSG_SET_COMPLETE_NAME\u0010\u00a7\t\u0012\"\n\u001dS2C_MSG_SET_COMPLETE_NAME_REP\u0010\u00a8\t\u0012\u0019\n\u0014C2S_MSG_SET_PHONENUM\u0010\u00a9\t\u0012\u001d\n\u0018S2C_MSG_SET_PHONENUM_REP\u0010\u00aa\t\u0012\u0018\n\u0013C2S_MSG_SET_PRIVACY\u0010\u00ab\t\u0012\u001c\n\u0017S2C_MSG_SET_PRIVACY_REP\u0010\u00ac\t\u0012\u001d\n\u0018C2S_MSG_GROUP_VOICE_CALL\u0010\u0085\u0007\u0012!\n\u001cS2C_MSG_GROUP_VOICE_CALL_REP\u0010\u0086\u0007\u0012\"\n\u001dC2S_",
                "MSG_JOIN_GROUP_VOICE_CALL\u0010\u0087\u0007\u0012&\n!S2C_MSG_JOIN_GROUP_VOICE_CALL_REP\u0010\u0088\u0007\u0012\"\n\u001dC2S_MSG_OPER_GROUP_VOICE_CALL\u0010\u0089\u0007\u0012&\n!S2C_MSG_OPER_GROUP_VOICE_CALL_REP\u0010\u008a\u0007\u0012\u001f\n\u001aC2S_MSG_SET_GROUPADMIN_NEW\u0010\u008b\u0007\u0012#\n\u001eS2C_MSG_SET_GROUPADMIN_NEW_REP\u0010\u008c\u0007\u0012\u001c\n\u0017C2S_MSG_SET_GROUPFORBID\u0010\u008d\u0007\u0012 \n\u001bS2C_MSG_SET_GROUPFORBID_REP\u0010\u008e\u0007\u0012!\n\u001cC2S_MSG_GET_GROUPFORBID_LIST\u0010\u008f\u0007\u0012%\n S2C_MSG_GET_GROUPFORBID_LIST_REP\u0010\u0090\u0007\u0012\u001d\n\u0018C2S_MSG_SET_BTY_REGISTER\u0010\u0091\u0007\u0012!\n\u001cS2C_MSG_SET_B",
                "TY_REGISTER_REP\u0010\u0092\u0007\u0012\u001a\n\u0015C2S_MSG_SET_BTY_TOPUP\u0010\u0093\u0007\u0012\u001e\n\u0019S2C_MSG_SET_BTY_TOPUP_REP\u0010\u0094\u0007\u0012%\n C2S_MSG_APPLY_FRIEND_NEED_VERIFY\u0010\u0095\u0007\u0012)\n$S2C_MSG_APPLY_FRIEND_NEED_VERIFY_REP\u0010\u0096\u0007\u0012\u001b\n\u0016C2S_MSG_SET_GROUPWHITE\u0010\u0097\u0007\u0012\u001f\n\u001aS2C_MSG_SET_GROUPWHITE_REP\u0010\u0098\u0007\u0012 \n\u001bC2S_MSG_GET_GROUPWHITE_LIST\u0010\u0099\u0007\u0012$\n\u001fS2C_MSG_GET_GROUPWHITE_LIST_REP\u0010\u009a\u0007\u0012\u001e\n\u0019C2S_MSG_GET_CHATROOM_LIST\u0010\u0095\n\u0012\"\n\u001dS2C_MSG_GET_CHATROOM_LIST_REP\u0010\u0096\n\u0012!\n\u001cC2S_MSG_GET_CHATROOM_MEMBERS\u0010\u0097\n\u0012%\n",
                " S2C_MSG_GET_CHATROOM_MEMBERS_REP\u0010\u0098\n\u0012\u001a\n\u0015C2S_MSG_JOIN_CHATROOM\u0010\u0099\n\u0012\u001e\n\u0019S2C_MSG_JOIN_CHATROOM_REP\u0010\u009a\n\u0012\u001a\n\u0015C2S_MSG_QUIT_CHATROOM\u0010\u009b\n\u0012\u001e\n\u0019S2C_MSG_QUIT_CHATROOM_REP\u0010\u009c\n\u0012\u001e\n\u0019C2S_MSG_SEND_CHATROOM_MSG\u0010\u009d\n\u0012\"\n\u001dS2C_MSG_SEND_CHATROOM_MSG_REP\u0010\u009e\n\u0012\u001d\n\u0018C2S_MSG_CHATROOM_KICKOUT\u0010\u009f\n\u0012!\n\u001cS2C_MSG_CHATROOM_KICKOUT_REP\u0010\u00a0\n\u0012\u001c\n\u0017C2S_MSG_CHATROOM_FORBID\u0010\u00a1\n\u0012 \n\u001bS2C_MSG_CHATROOM_FORBID_REP\u0010\u00a2\n\u0012\u001d\n\u0018C2S_MSG_DEL_CHATROOM_MSG\u0010\u00a3\n\u0012!\n\u001cS2C_MSG_DEL",
                "_CHATROOM_MSG_REP\u0010\u00a4\n\u0012\u001f\n\u001aC2S_MSG_CHATROOM_SET_ADMIN\u0010\u00a5\n\u0012#\n\u001eS2C_MSG_CHATROOM_SET_ADMIN_REP\u0010\u00a6\n\u0012%\n C2S_MSG_GET_CHATROOM_HISTORY_MSG\u0010\u00a7\n\u0012)\n$S2C_MSG_GET_CHATROOM_HISTORY_MSG_REP\u0010\u00a8\n\u0012\u001e\n\u0019S2C_MSG_JOIN_CHATROOM_NTY\u0010\u00a9\n\u0012#\n\u001eC2S_MSG_CHATROOM_NTY_MSG_TOALL\u0010\u00ab\n\u0012'\n\"S2C_MSG_CHATROOM_NTY_MSG_TOALL_REP\u0010\u00ac\n\u0012\u001d\n\u0018C2S_MSG_SEND_CHATROOM_AD\u0010\u00ad\n\u0012!\n\u001cS2C_MSG_SEND_CHATROOM_AD_REP\u0010\u00ae\n\u0012\u001f\n\u001aC2S_MSG_ALLCHATROOM_FORBID\u0010\u00af\n\u0012#\n\u001eS2C_MSG_ALLCHAT",
                "ROOM_FORBID_REP\u0010\u00b0\n\u0012\u001d\n\u0018C2S_MSG_GET_FORBID_STATE\u0010\u00b1\n\u0012!\n\u001cS2C_MSG_GET_FORBID_STATE_REP\u0010\u00b2\n\u0012\u001b\n\u0016C2S_MSG_FORBID_CONTENT\u0010\u00b3\n\u0012\u001f\n\u001aS2C_MSG_FORBID_CONTENT_REP\u0010\u00b4\n\u0012$\n\u001fC2S_MSG_GET_CHATROOM_ADMIN_LIST\u0010\u00b5\n\u0012(\n#S2C_MSG_GET_CHATROOM_ADMIN_LIST_REP\u0010\u00b6\n\u0012\u001f\n\u001aC2S_MSG_GET_FORBIDMSG_LIST\u0010\u00b7\n\u0012#\n\u001eS2C_MSG_GET_FORBIDMSG_LIST_REP\u0010\u00b8\n\u0012\"\n\u001dC2S_MSG_MODIFY_FORBIDMSG_LIST\u0010\u00b9\n\u0012&\n!S2C_MSG_MODIFY_FORBIDMSG_LIST_REP\u0010\u00ba\n\u0012\u0014\n\u000fS2C_MSG_RED_NTY\u0010\u00b0\t\u0012\u001c\n\u0017S2",
                "C_MSG_LOGIN_OTHER_NTY\u0010\u00b1\t\u0012\u001b\n\u0016S2C_MSG_GROUP_BASE_NTY\u0010\u00b2\t\u0012\u001b\n\u0016S2C_MSG_GROUP_OPER_NTY\u0010\u00b3\t\u0012\u001e\n\u0019S2C_MSG_HANDLE_FRIEND_NTY\u0010\u00b4\t\u0012\u001a\n\u0015S2C_MSG_NEW_ORDER_NTY\u0010\u00b5\t\u0012\"\n\u001dS2C_MSG_GROUP_MEMBER_LIST_NTY\u0010\u00b6\t\u0012\u0015\n\u0010S2C_MSG_RATE_NTY\u0010\u00b7\t\u0012\u0018\n\u0013S2C_MSG_PC_FLOW_NTY\u0010\u00b8\t\u0012\u0018\n\u0013S2C_MSG_PC_DATA_NTY\u0010\u00b9\t\u0012\u001b\n\u0016S2C_MSG_VOICE_CALL_NTY\u0010\u00ba\t\u0012\u001b\n\u0016S2C_MSG_VOICE_DATA_NTY\u0010\u00bb\t\u0012\u001d\n\u0018S2C_MSG_FRIEND_STATE_NTY\u0010\u00bc\t\u0012!\n\u001cS2C_MSG_GROUP_VOICE_CALL_NTY\u0010\u00bd\t\u0012'\n\"S2C_MSG_GROUP_VOICE",
                "_CALL_STATE_NTY\u0010\u00be\t\u0012\u001b\n\u0016S2C_MSG_PHP_MSGBOX_NTY\u0010\u00bf\t*\u008a\u0005\n\rSERVER_MSG_ID\u0012\u0015\n\u0010S2S_MSG_REGISTER\u0010\u00f5\u0003\u0012\u0019\n\u0014S2S_MSG_REGISTER_REP\u0010\u00f6\u0003\u0012\u001c\n\u0017S2S_MSG_SYNC_BLACK_OPER\u0010\u00f7\u0003\u0012\u001e\n\u0019S2S_MSG_INCR_CHAT_VERSION\u0010\u00f8\u0003\u0012\u001c\n\u0017S2S_MSG_CHATMSG_RED_NTY\u0010\u00f9\u0003\u0012\u001d\n\u0018S2S_MSG_SYNC_SCREEN_SHOT\u0010\u00fa\u0003\u0012\u001e\n\u0019S2S_MSG_SYNC_FRIEND_APPLY\u0010\u00fb\u0003\u0012#\n\u001eS2S_MSG_SYNC_OPER_FRIEND_APPLY\u0010\u00fc\u0003\u0012!\n\u001cS2S_MSG_SYNC_FRIEND_RELATION\u0010\u00fd\u0003\u0012!\n\u001cS2S_MSG_SYNC_GROUP_BROADCAST\u0010\u00fe\u0003\u0012\u001b\n\u0016S2S_MSG_SYNC_VOICEC",
                "ALL\u0010\u00ff\u0003\u0012 \n\u001bS2S_MSG_SYNC_OPER_VOICECALL\u0010\u0080\u0004\u0012'\n\"S2S_MSG_SYNC_OFFLINE_QUIT_CHATROOM\u0010\u0081\u0004\u0012\u001b\n\u0016S2S_MSG_SYNC_USER_INFO\u0010\u0082\u0004\u0012\u001d\n\u0018S2S_MSG_SYNC_FOLLOW_HOST\u0010\u0083\u0004\u0012\"\n\u001dS2S_MSG_SYNC_CHATROOM_NTY_MSG\u0010\u0084\u0004\u0012\u001f\n\u001aS2S_MSG_SYNC_GROUP_CHATMSG\u0010\u0085\u0004\u0012\u001b\n\u0016S2S_MSG_TRANS_TO_IMSVR\u0010\u00d9\u0004\u0012 \n\u001bS2S_MSG_BROADCAST_TO_CLIENT\u0010\u00da\u0004\u0012\u0019\n\u0014S2S_MSG_REPORT_STATE\u0010\u00db\u0004*\u00ca\u0006\n\nPHP_MSG_ID\u0012\u0017\n\u0013PHP_MSG_THIRD_LOGIN\u0010\u000b\u0012\u001b\n\u0017PHP_MSG_CREATE_CHATROOM\u0010\f\u0012\u001c\n\u0018PHP_MSG_DISMISS_CHATROOM\u0010\r\u0012",
                " \n\u001cPHP_MSG_KICK_CHATROOM_MEMBER\u0010\u000e\u0012\u001d\n\u0019PHP_MSG_SET_CHATROOMADMIN\u0010\u000f\u0012\u001f\n\u001bPHP_MSG_SET_CHATROOM_FORBID\u0010\u0010\u0012\u001f\n\u001bPHP_MSG_GET_CHATROOM_MEMBER\u0010\u0011\u0012\u001d\n\u0019PHP_MSG_GET_CHATROOM_LIST\u0010\u0012\u0012\"\n\u001ePHP_MSG_GET_ALLCHATROOM_FORBID\u0010\u0013\u0012\u001d\n\u0019PHP_MSG_GET_CHATROOM_INFO\u0010\u0014\u0012\u0018\n\u0014PHP_MSG_SET_USERTYPE\u0010\u0015\u0012\u001a\n\u0016PHP_MSG_GET_USER_SCORE\u0010\u0016\u0012\u001d\n\u0019PHP_MSG_CHANGE_USER_SCORE\u0010\u0017\u0012\u0019\n\u0015PHP_MSG_SCORE_RECORDS\u0010\u0018\u0012\"\n\u001ePHP_MSG_SET_ALLCHATROOM_FORBID\u0010\u0019\u0012\u0018\n\u0014PHP_MSG_GET_VIP_DATA",
                "\u0010\u001a\u0012\u0017\n\u0013PHP_MSG_ADD_VIP_EXP\u0010\u001b\u0012\u0016\n\u0012PHP_MSG_VIP_REWARD\u0010\u001c\u0012\u0016\n\u0012PHP_MSG_INVITE_REG\u0010\u001d\u0012\u0014\n\u0010PHP_MSG_REG_USER\u0010\u001e\u0012\u0014\n\u0010PHP_MSG_SET_NAME\u0010\u001f\u0012\u0017\n\u0013PHP_MSG_FOLLOW_HOST\u0010 \u0012$\n PHP_MSG_GET_CHATROOM_HISTORY_MSG\u0010!\u0012\u001c\n\u0018PHP_MSG_DEL_CHATROOM_MSG\u0010\"\u0012\u0018\n\u0014PHP_MSG_SEND_CHATMSG\u0010#\u0012\u0016\n\u0012PHP_MSG_MSGBOX_NTY\u0010$\u0012\u0016\n\u0012PHP_MSG_BIND_PHONE\u0010%\u0012\u001c\n\u0018PHP_MSG_CHATROOM_SEND_AD\u0010&\u0012\u001b\n\u0017PHP_MSG_UPDATE_CHATROOM\u0010'"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor) {
                MsgDefine.assignDescriptor(fileDescriptor);
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{ErrorCode.getDescriptor(), BaseMsgStruct.getDescriptor(), ClientLogicMsg.getDescriptor()}, assigner);
    }

    public static Descriptors.FileDescriptor assignDescriptor(Descriptors.FileDescriptor fileDescriptor) {
        descriptor = fileDescriptor;
        return fileDescriptor;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
