/*
 * Holds a protocol-buffer file descriptor built once from an embedded serialized definition, and a
 * ResultCode enum that maps the integers 0 through 46 to named constants and back. The static
 * initializer at the end of the class parses the data and, through a callback, stores the
 * resulting FileDescriptor in the shared static descriptor field. ResultCode reads that field
 * whenever it is asked for its reflective descriptors. Calling any static method of ErrorCode, as
 * ResultCode.getDescriptor does, runs that initializer first. Plain number conversions through
 * getNumber and forNumber never touch the descriptor.
 */
package errorcode;

import com.google.protobuf.Descriptors;

public final class ErrorCode {
	/**
	 * Returns whatever setDescriptor last stored. After class initialization this is the parsed
	 * file, unless a caller has since replaced it or written the field directly.
	 */
	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	/**
	 * Replaces the shared descriptor and hands the same object back; the initializer's assigner
	 * calls it with the freshly built file. Every ResultCode descriptor lookup reads this field,
	 * so a later call changes what those lookups return. Passing a file whose first enum type is
	 * not the result-code enum would make getValueDescriptor resolve against the wrong value list.
	 */
	public static Descriptors.FileDescriptor setDescriptor(Descriptors.FileDescriptor f) {
		ErrorCode.descriptor = f;
		return f;
	}

	/**
	 * Shared mutable state: public and non-final, so it can also be assigned directly, bypassing
	 * setDescriptor. It has no initializer of its own and is filled in during class initialization
	 * by the assigner below.
	 */
	public static Descriptors.FileDescriptor descriptor;

	/**
	 * Each constant carries two ints: index, its position in the enum descriptor's value list, and
	 * value, its wire number. Here both equal declaration order, from RESULT_CODE_FAIL at 0 to
	 * RESULT_CODE_CHAT_FORBID at 46, which makes 47 constants.
	 */
	public enum ResultCode
			implements com.google.protobuf.ProtocolMessageEnum {
		/**
		 * The first argument is the descriptor index and the second the number returned by
		 * getNumber. A new constant needs both kept in step with the descriptor data, plus a
		 * matching case in forNumber.
		 */
		RESULT_CODE_FAIL(0, 0),
		RESULT_CODE_SUCCESS(1, 1),
		RESULT_CODE_INVALID_PHONENUM(2, 2),
		RESULT_CODE_PHONENUM_ERROR(3, 3),
		RESULT_CODE_REDBAG_EMPTY(4, 4),
		RESULT_CODE_ALREADY_GET_REDBAG(5, 5),
		RESULT_CODE_NOT_YOUR_FRIEND(6, 6),
		RESULT_CODE_INVALID_NICKNANME(7, 7),
		RESULT_CODE_EXPIRE_REDBAG(8, 8),
		RESULT_CODE_FASTKEY_ERROR(9, 9),
		RESULT_CODE_MONEY_NOT_ENOUGH(10, 10),
		RESULT_CODE_PWD_ERROR(11, 11),
		RESULT_CODE_INVALID_AUTHCODE(12, 12),
		RESULT_CODE_PWD_NOT_SET(13, 13),
		RESULT_CODE_GROUP_NEED_VERIFY(14, 14),
		RESULT_CODE_CANT_DEAL_WITHSELF(15, 15),
		RESULT_CODE_NOT_SUPPORT_DEAL(16, 16),
		RESULT_CODE_GOODS_NOT_ENOUGH(17, 17),
		RESULT_CODE_GOODS_NOT_EXIST(18, 18),
		RESULT_CODE_ORDER_NOT_EXIST(19, 19),
		RESULT_CODE_INVALID_GQRCODE(20, 20),
		RESULT_CODE_HAS_UNFINISHED_ORDER(21, 21),
		RESULT_CODE_NO_PAYTYPE(22, 22),
		RESULT_CODE_ORDER_CONFIRMED(23, 23),
		RESULT_CODE_GROUP_FULL(24, 24),
		RESULT_CODE_ALREADY_FRIEND(25, 25),
		RESULT_CODE_ORDER_COMPLETE(26, 26),
		RESULT_CODE_GOODS_STATUS_ERROR(27, 27),
		RESULT_CODE_IN_BLACK_LIST(28, 28),
		RESULT_CODE_ORDER_STATUS_ERROR(29, 29),
		RESULT_CODE_ORDER_EXPIRE(30, 30),
		RESULT_CODE_PCQRCODE_ERROR(31, 31),
		RESULT_CODE_IS_CALLING(32, 32),
		RESULT_CODE_VOICECALL_ERROR(33, 33),
		RESULT_CODE_ALREADY_BIND(34, 34),
		RESULT_CODE_IN_CHATROOM(35, 35),
		RESULT_CODE_NOT_IN_CHATROOM(36, 36),
		RESULT_CODE_NOT_ADMIN(37, 37),
		RESULT_CODE_IS_FORBID(38, 38),
		RESULT_CODE_CHATROOM_NOTEXIST(39, 39),
		RESULT_CODE_NOT_ROOMHOST(40, 40),
		RESULT_CODE_FID_NOT_EXIST(41, 41),
		RESULT_CODE_CANNOT_VIP_REWARD(42, 42),
		RESULT_CODE_NOT_GROUP_MEMBER(43, 43),
		RESULT_CODE_VERIFYCODE_ERROR(44, 44),
		RESULT_CODE_CHAT_LIMIT(45, 45),
		RESULT_CODE_CHAT_FORBID(46, 46),
		/**
		 * The lone semicolon ends the constant list so that the fields and methods below can
		 * follow.
		 */
		;

		@Override
		public final int getNumber() {
			// Reports value, not ordinal() or index; for RESULT_CODE_MONEY_NOT_ENOUGH that is 10.
			return value;
		}

		/**
		 * Maps a wire number to its constant through an explicit switch rather than by indexing
		 * VALUES, so it does not depend on numbers matching positions. For example, 5 gives
		 * RESULT_CODE_ALREADY_GET_REDBAG and 46 gives RESULT_CODE_CHAT_FORBID.
		 */
		public static ResultCode forNumber(int value) {
			switch (value) {
				case 0:
					return RESULT_CODE_FAIL;
				case 1:
					return RESULT_CODE_SUCCESS;
				case 2:
					return RESULT_CODE_INVALID_PHONENUM;
				case 3:
					return RESULT_CODE_PHONENUM_ERROR;
				case 4:
					return RESULT_CODE_REDBAG_EMPTY;
				case 5:
					return RESULT_CODE_ALREADY_GET_REDBAG;
				case 6:
					return RESULT_CODE_NOT_YOUR_FRIEND;
				case 7:
					return RESULT_CODE_INVALID_NICKNANME;
				case 8:
					return RESULT_CODE_EXPIRE_REDBAG;
				case 9:
					return RESULT_CODE_FASTKEY_ERROR;
				case 10:
					return RESULT_CODE_MONEY_NOT_ENOUGH;
				case 11:
					return RESULT_CODE_PWD_ERROR;
				case 12:
					return RESULT_CODE_INVALID_AUTHCODE;
				case 13:
					return RESULT_CODE_PWD_NOT_SET;
				case 14:
					return RESULT_CODE_GROUP_NEED_VERIFY;
				case 15:
					return RESULT_CODE_CANT_DEAL_WITHSELF;
				case 16:
					return RESULT_CODE_NOT_SUPPORT_DEAL;
				case 17:
					return RESULT_CODE_GOODS_NOT_ENOUGH;
				case 18:
					return RESULT_CODE_GOODS_NOT_EXIST;
				case 19:
					return RESULT_CODE_ORDER_NOT_EXIST;
				case 20:
					return RESULT_CODE_INVALID_GQRCODE;
				case 21:
					return RESULT_CODE_HAS_UNFINISHED_ORDER;
				case 22:
					return RESULT_CODE_NO_PAYTYPE;
				case 23:
					return RESULT_CODE_ORDER_CONFIRMED;
				case 24:
					return RESULT_CODE_GROUP_FULL;
				case 25:
					return RESULT_CODE_ALREADY_FRIEND;
				case 26:
					return RESULT_CODE_ORDER_COMPLETE;
				case 27:
					return RESULT_CODE_GOODS_STATUS_ERROR;
				case 28:
					return RESULT_CODE_IN_BLACK_LIST;
				case 29:
					return RESULT_CODE_ORDER_STATUS_ERROR;
				case 30:
					return RESULT_CODE_ORDER_EXPIRE;
				case 31:
					return RESULT_CODE_PCQRCODE_ERROR;
				case 32:
					return RESULT_CODE_IS_CALLING;
				case 33:
					return RESULT_CODE_VOICECALL_ERROR;
				case 34:
					return RESULT_CODE_ALREADY_BIND;
				case 35:
					return RESULT_CODE_IN_CHATROOM;
				case 36:
					return RESULT_CODE_NOT_IN_CHATROOM;
				case 37:
					return RESULT_CODE_NOT_ADMIN;
				case 38:
					return RESULT_CODE_IS_FORBID;
				case 39:
					return RESULT_CODE_CHATROOM_NOTEXIST;
				case 40:
					return RESULT_CODE_NOT_ROOMHOST;
				case 41:
					return RESULT_CODE_FID_NOT_EXIST;
				case 42:
					return RESULT_CODE_CANNOT_VIP_REWARD;
				case 43:
					return RESULT_CODE_NOT_GROUP_MEMBER;
				case 44:
					return RESULT_CODE_VERIFYCODE_ERROR;
				case 45:
					return RESULT_CODE_CHAT_LIMIT;
				case 46:
					return RESULT_CODE_CHAT_FORBID;
				default:
					// Any number outside 0 to 46, such as -1 or 47, yields null instead of
					// throwing, so callers must check the result before using it.
					return null;
			}
		}

		/**
		 * Exposes forNumber through protobuf's EnumLiteMap interface, so lookups made through this
		 * map share its null result for unknown numbers. The field is public and non-final.
		 */
		public static com.google.protobuf.Internal.EnumLiteMap<ResultCode>
				internalValueMap =
				new com.google.protobuf.Internal.EnumLiteMap<ResultCode>() {
					@Override
					public ResultCode findValueByNumber(int number) {
						return ResultCode.forNumber(number);
					}
				};

		@Override
		public final com.google.protobuf.Descriptors.EnumValueDescriptor
		getValueDescriptor() {
			// Looks up by index, not value: RESULT_CODE_PWD_ERROR has index 11 and gets the
			// twelfth entry of the enum descriptor's values. This is correct only while the
			// descriptor lists its values in the same order as the constants here.
			return getDescriptor().getValues().get(index);
		}

		@Override
		public final com.google.protobuf.Descriptors.EnumDescriptor
		getDescriptorForType() {
			// Every constant returns the same enum descriptor, delegating to the static
			// getDescriptor.
			return getDescriptor();
		}

		public static final com.google.protobuf.Descriptors.EnumDescriptor
		getDescriptor() {
			// Takes the enum type at position 0 of ErrorCode's file descriptor, so it relies on
			// that descriptor being set and on the result-code enum coming first in it. A null
			// descriptor makes this throw NullPointerException.
			return ErrorCode.getDescriptor().getEnumTypes().get(0);
		}

		/**
		 * Built once when the enum initializes, whereas values() returns a new array on each call.
		 * Constants are declared in index order, so VALUES[i].index equals i.
		 */
		public static final ResultCode[] VALUES = values();

		/**
		 * Position of this constant in the enum descriptor's value list; only getValueDescriptor
		 * reads it.
		 */
		public final int index;
		/**
		 * The wire number reported by getNumber and matched by forNumber.
		 */
		public final int value;

		/**
		 * Stores both ints without checking them against the descriptor; a mismatch shows up only
		 * through getValueDescriptor or forNumber.
		 */
		private ResultCode(int index, int value) {
			this.index = index;
			this.value = value;
		}

	}

	static {
		// Serialized FileDescriptorProto of error_code.proto
		String[] descriptorData = {
				"\n\020error_code.proto\022\003net*\337\013\n\013RESULT_CODE" +
						"\022\024\n\020RESULT_CODE_FAIL\020\000\022\027\n\023RESULT_CODE_SU" +
						"CCESS\020\001\022 \n\034RESULT_CODE_INVALID_PHONENUM" +
						"\020\002\022\036\n\032RESULT_CODE_PHONENUM_ERROR\020\003\022\034\n\030R" +
						"ESULT_CODE_REDBAG_EMPTY\020\004\022\"\n\036RESULT_CODE" +
						"_ALREADY_GET_REDBAG\020\005\022\037\n\033RESULT_CODE_NOT" +
						"_YOUR_FRIEND\020\006\022!\n\035RESULT_CODE_INVALID_NI" +
						"CKNANME\020\007\022\035\n\031RESULT_CODE_EXPIRE_REDBAG\020\010" +
						"\022\035\n\031RESULT_CODE_FASTKEY_ERROR\020\t\022 \n\034RESUL" +
						"T_CODE_MONEY_NOT_ENOUGH\020\n\022\031\n\025RESULT_CODE" +
						"_PWD_ERROR\020\013\022 \n\034RESULT_CODE_INVALID_AUTH" +
						"CODE\020\014\022\033\n\027RESULT_CODE_PWD_NOT_SET\020\r\022!\n\035R" +
						"ESULT_CODE_GROUP_NEED_VERIFY\020\016\022\"\n\036RESUL" +
						"T_CODE_CANT_DEAL_WITHSELF\020\017\022 \n\034RESULT_CO" +
						"DE_NOT_SUPPORT_DEAL\020\020\022 \n\034RESULT_CODE_GOO" +
						"DS_NOT_ENOUGH\020\021\022\037\n\033RESULT_CODE_GOODS_NOT" +
						"_EXIST\020\022\022\037\n\033RESULT_CODE_ORDER_NOT_EXIST\020\023" +
						"\022\037\n\033RESULT_CODE_INVALID_GQRCODE\020\024\022$\n RES" +
						"ULT_CODE_HAS_UNFINISHED_ORDER\020\025\022\032\n\026RESUL" +
						"T_CODE_NO_PAYTYPE\020\026\022\037\n\033RESULT_CODE_ORDER" +
						"_CONFIRMED\020\027\022\032\n\026RESULT_CODE_GROUP_FULL\020" +
						"\030\022\036\n\032RESULT_CODE_ALREADY_FRIEND\020\031\022\036\n\032RE" +
						"SULT_CODE_ORDER_COMPLETE\020\032\022\"\n\036RESULT_COD" +
						"E_GOODS_STATUS_ERROR\020\033\022\035\n\031RESULT_CODE_IN" +
						"_BLACK_LIST\020\034\022\"\n\036RESULT_CODE_ORDER_STATU" +
						"S_ERROR\020\035\022\034\n\030RESULT_CODE_ORDER_EXPIRE\020\036\022" +
						"\036\n\032RESULT_CODE_PCQRCODE_ERROR\020\037\022\032\n\026RESUL" +
						"T_CODE_IS_CALLING\020 \022\037\n\033RESULT_CODE_VOICE" +
						"CALL_ERROR\020!\022\034\n\030RESULT_CODE_ALREADY_BIND" +
						"\020\"\022\033\n\027RESULT_CODE_IN_CHATROOM\020#\022\037\n\033RESUL" +
						"T_CODE_NOT_IN_CHATROOM\020$\022\031\n\025RESULT_CODE_" +
						"NOT_ADMIN\020%\022\031\n\025RESULT_CODE_IS_FORBID\020&\022!" +
						"\n\035RESULT_CODE_CHATROOM_NOTEXIST\020\'\022\034\n\030RES" +
						"ULT_CODE_NOT_ROOMHOST\020(\022\035\n\031RESULT_CODE_F" +
						"ID_NOT_EXIST\020)\022!\n\035RESULT_CODE_CANNOT_VIP" +
						"_REWARD\020*\022 \n\034RESULT_CODE_NOT_GROUP_MEMBE" +
						"R\020+\022 \n\034RESULT_CODE_VERIFYCODE_ERROR\020,\022\032\n" +
						"\026RESULT_CODE_CHAT_LIMIT\020-\022\033\n\027RESULT_CODE_" +
						"CHAT_FORBID\020.*\374\006\n\014MESSAGE_TYPE\022\024\n\020MESSAG" +
						"E_TYPE_TXT\020\001\022\026\n\022MESSAGE_TYPE_VOICE\020\002\022\026\n\022" +
						"MESSAGE_TYPE_VIDEO\020\003\022\026\n\022MESSAGE_TYPE_IMA" +
						"GE\020\004\022\027\n\023MESSAGE_TYPE_REDBAG\020\005\022\033\n\027MESSAGE" +
						"_TYPE_SHARE_LINK\020\006\022\025\n\021MESSAGE_TYPE_CARD\020" +
						"\007\022\033\n\027MESSAGE_TYPE_GET_REDBAG\020\010\022!\n\035MESSAGE" +
						"_TYPE_VOICE_CHAT_START\020\t\022\034\n\030MESSAGE_TYPE" +
						"_TRANS_MONEY\020\n\022\033\n\027MESSAGE_TYPE_GROUP_CAR" +
						"D\020\013\022!\n\035MESSAGE_TYPE_WITHDRAW_CHATMSG\020\014\022\036" +
						"\n\032MESSAGE_TYPE_CONFIRM_ORDER\020\r\022\033\n\027MESSAG" +
						"E_TYPE_SERVER_TXT\020\016\022\025\n\021MESSAGE_TYPE_FILE" +
						"\020\017\022\023\n\017MESSAGE_TYPE_AT\020\020\022\032\n\026MESSAGE_TYPE_" +
						"MONEY_LOG\020\021\022\031\n\025MESSAGE_TYPE_PROGRAME\020\022\022\023" +
						"\n\017MESSAGE_TYPE_AD\020\023\022\027\n\023MESSAGE_TYPE_SYSTE" +
						"M\020\024\022\026\n\022MESSAGE_TYPE_REPLY\020\025\022\030\n\024MESSAGE_T" +
						"YPE_CHANNEL\020\026\022\034\n\030MESSAGE_TYPE_VOICE_CHAT" +
						"1\020f\022\034\n\027MESSAGE_TYPE_CENTER_TIP\020\220N\022$\n\037MES" +
						"SAGE_TYPE_CENTER_TIP_CONFIRM\020\221N\022%\n MESS" +
						"AGE_TYPE_CENTER_TIP_CONFIRM1\020\222N\022%\n MESSA" +
						"GE_TYPE_CENTER_TIP_CONFIRM2\020\223N\022\'\n\"MESSA" +
						"GE_TYPE_CENTER_TIP_GROUP_CODE\020\233N\022%\n MESS" +
						"AGE_TYPE_CENTER_CHAT_ROOM_AD\020\234N\022#\n\035MESSA" +
						"GE_TYPE_CENTER_TIP_AGORO\020\240\234\001*\230\001\n\014PUSH_CH" +
						"ANNEL\022\023\n\017PUSH_CHANNEL_JG\020\001\022\023\n\017PUSH_CHANN" +
						"EL_HW\020\002\022\023\n\017PUSH_CHANNEL_XM\020\003\022\024\n\020PUSH_CHA" +
						"NNEL_IOS\020\004\022\034\n\030PUSH_CHANNEL_IOS_AUTHKEY\020" +
						"\005\022\025\n\021PUSH_CHANNEL_67JG\020\006*\360\003\n\nMONEY_TYPE\022" +
						"\036\n\032MONEY_TYPE_TRANSFER_BYCODE\020\001\022\027\n\023MONEY" +
						"_TYPE_TRANSFER\020\002\022\025\n\021MONEY_TYPE_REDBAG\020\003\022" +
						"\027\n\023MONEY_TYPE_RECHARGE\020\004\022\027\n\023MONEY_TYPE_W" +
						"ITHDRAW\020\005\022\032\n\026MONEY_TYPE_REDBAG_BACK\020\006\022\024\n" +
						"\020MONEY_TYPE_GOODS\020\007\022\031\n\025MONEY_TYPE_ORDER_" +
						"BACK\020\010\022\034\n\030MONEY_TYPE_TRANSFER_BYNO\020\t\022\027\n\023" +
						"MONEY_TYPE_EXCHANGE\020\n\022\030\n\024MONEY_TYPE_THIR" +
						"D_PAY\020\013\022\034\n\030MONEY_TYPE_BACKSITE_OPER\020\014\022\025\n" +
						"\021MONEY_TYPE_SIGNIN\020\r\022\035\n\031MONEY_TYPE_EXCHA" +
						"NGE_GOODS\020\016\022\031\n\025MONEY_TYPE_ROOM_SPEAK\020\017\022\032" +
						"\n\026MONEY_TYPE_WATCH_MATCH\020\020\022\031\n\025MONEY_TYPE" +
						"_VIP_REWARD\020\021\022\034\n\030MONEY_TYPE_INVITE_REWAR" +
						"D\020\022*\202\002\n\021FREEZE_MONEY_TYPE\022\036\n\032FREEZE_MONEY" +
						"_TYPE_RECHARGE\020\001\022\036\n\032FREEZE_MONEY_TYPE_WI" +
						"THDRAW\020\002\022#\n\037FREEZE_MONEY_TYPE_USER_RECHA" +
						"RGE\020\003\022#\n\037FREEZE_MONEY_TYPE_USER_WITHDRAW" +
						"\020\004\022 \n\034FREEZE_MONEY_TYPE_ORDER_BACK\020\005\022\033\n\027" +
						"FREEZE_MONEY_TYPE_GOODS\020\006\022$\n FREEZE_MONE" +
						"Y_TYPE_GOODS_WITHDRAW\020\007*j\n\013SERVICE_FID\022\026" +
						"\n\021SERVICE_FID_BEGIN\020\217N\022\027\n\022SERVICE_FID_UN" +
						"IQUE\020\220N\022\024\n\017SERVICE_FID_PAY\020\221N\022\024\n\017SERVICE" +
						"_FID_C01\020\232N*?\n\014SERVICE_TYPE\022\031\n\025SERVICE_T" +
						"YPE_CUSTOMER\020\001\022\024\n\020SERVICE_TYPE_PAY\020\002*}\n\t" +
						"COIN_TYPE\022\021\n\rCOIN_TYPE_CNY\020\000\022\021\n\rCOIN_TYP" +
						"E_USD\020\001\022\021\n\rCOIN_TYPE_BUK\020\002\022\021\n\rCOIN_TYPE_" +
						"MYR\020\003\022\021\n\rCOIN_TYPE_PHP\020\004\022\021\n\rCOIN_TYPE_TW" +
						"D\020\005*\356\005\n\rTHIRD_CHANNEL\022\025\n\021THIRD_CHANNEL_S" +
						"IX\020\001\022\025\n\021THIRD_CHANNEL_BBQ\020\002\022\025\n\021THIRD_CHAN" +
						"NEL_BQD\020\003\022\024\n\020THIRD_CHANNEL_F7\020\004\022\024\n\020THIRD_" +
						"CHANNEL_93\020\005\022\025\n\021THIRD_CHANNEL_BTV\020\006\022\024\n\020TH" +
						"IRD_CHANNEL_TQ\020\007\022\024\n\020THIRD_CHANNEL_WQ\020\010\022\027" +
						"\n\023THIRD_CHANNEL_HONG8\020\t\022\027\n\023THIRD_CHANNEL_" +
						"KUWAN\020\n\022\027\n\023THIRD_CHANNEL_LEQIU\020\013\022\025\n\021THIRD" +
						"_CHANNEL_WQ2\020\014\022\025\n\021THIRD_CHANNEL_LQ1\020\r\022\025\n\021" +
						"THIRD_CHANNEL_LQ2\020\016\022\024\n\020THIRD_CHANNEL_BS\020\017" +
						"\022\031\n\025THIRD_CHANNEL_93Green\020\020\022\025\n\021THIRD_CHAN" +
						"NEL_RSB\020\021\022\024\n\020THIRD_CHANNEL_XZ\020\022\022\025\n\021THIRD_" +
						"CHANNEL_XKW\020\023\022\025\n\021THIRD_CHANNEL_SSB\020\024\022\025\n\021T" +
						"HIRD_CHANNEL_WTY\020\025\022\030\n\024THIRD_CHANNEL_LEQIU" +
						"7\020\026\022\030\n\024THIRD_CHANNEL_LEQIU8\020\027\022\030\n\024THIRD_CH" +
						"ANNEL_LEQIU9\020\030\022\031\n\025THIRD_CHANNEL_LEQIU10\020\031" +
						"\022\025\n\021THIRD_CHANNEL_IDN\0202\022\026\n\022THIRD_CHANNEL" +
						"_QSJ1\020<\022\026\n\022THIRD_CHANNEL_QSJ2\020=\022\026\n\022THIRD" +
						"_CHANNEL_QSJ3\020>\022\026\n\022THIRD_CHANNEL_QSJ4\020?\022\026" +
						"\n\022THIRD_CHANNEL_THAI\020d"
		};
		// Callback through which the protobuf builder hands over the finished FileDescriptor. It
		// is the only place in this class that fills in the static descriptor field.
		com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
				new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
					@Override
					public com.google.protobuf.ExtensionRegistry assignDescriptors(
							Descriptors.FileDescriptor root) {
						// Stores the root so that getDescriptor and every ResultCode descriptor
						// lookup can reach it.
						setDescriptor(root);
						// Returning null supplies no ExtensionRegistry, so no extensions are
						// registered for this file.
						return null;
					}
				};
		// Parses descriptorData into a FileDescriptor with an empty dependency array, so the
		// described file may import no other proto files, then passes the result to the assigner.
		// This runs once during ErrorCode's class initialization. If parsing throws, the class
		// fails to initialize and later uses of it fail as well.
		com.google.protobuf.Descriptors.FileDescriptor
				.internalBuildGeneratedFileFrom(descriptorData,
						new com.google.protobuf.Descriptors.FileDescriptor[]{
						}, assigner);
	}
}
