package com.solrenor.im.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Copies text to the system clipboard, and reads back the inviter's fid that a copied share link
 * ("...?fid=123") carries.
 */
public class ClipboardUtil {

    private static final Pattern INVITE_FID = Pattern.compile("[?&]fid=(\\d+)");

    public static void copyText(String text) {
        ClipboardManager manager = manager(Utils.getApp());
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    /**
     * Copies the text and shows the given toast.
     */
    public static void copy(String text, String toast) {
        copyText(text);
        if (!TextUtils.isEmpty(toast)) {
            ToastUtils.showShort(toast);
        }
    }

    /**
     * The fid of the share link on the clipboard, or "" when the clipboard holds none.
     */
    public static String getClipBoardInviteFid(Context context) {
        ClipboardManager manager = manager(context);
        if (manager == null || !manager.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).getText();
        if (text == null) {
            return "";
        }
        Matcher matcher = INVITE_FID.matcher(text);
        return matcher.find() ? matcher.group(1) : "";
    }

    private static ClipboardManager manager(Context context) {
        if (context == null) {
            return null;
        }
        return (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
