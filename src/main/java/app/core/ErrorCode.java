/*
 * Enum of login error codes; each message is resolved once, when the enum class initialises, so it
 * keeps the language active then.
 */
package app.core;

import app.res2.ResourceIds2;

import com.velvera.base.util.FunctionKt;

public enum ErrorCode {
    LOGIN_ERROR(10001, FunctionKt.getString(ResourceIds2.loginError));

    public final int code;
    public final String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public final int getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }
}
