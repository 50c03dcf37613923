/*
 * init copies FACE_TABLE once into FACES (token with brackets, mapped to emoji text) and into
 * emojiList (the face panel). build finds bracketed tokens with FACE and draws each known one to a
 * 64-pixel bitmap cached by token. It scales that bitmap to the view's text size and lays it over
 * the token with an ImageSpan, so the underlying text still holds the token. setRichText then adds
 * link spans for web addresses, while setFaceText recolours an input and restores its cursor.
 */
package app.chat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.LruCache;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrenor.lib.data.Emoji;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Chat text with faces and links. A face is a token such as "[smile]" in the text; it is shown
 * as the matching emoji picture. Web addresses in shown text become links in the given colour.
 */
public class RichTextHelper {

    /**
     * The match is non-greedy, so "[smile][cry]" gives two matches. A token holding whitespace,
     * such as "[a b]", never matches, and a match that is not in FACES stays plain text.
     */
    private static final Pattern FACE = Pattern.compile("\\[(\\S+?)\\]");

    /** Face tokens and the emoji they show, in the order of the face panel. */
    private static final Map<String, String> FACES = new LinkedHashMap<>();
    /**
     * Each entry carries only its token as filter, added in the same order as FACES.
     */
    private static final List<Emoji> emojiList = new ArrayList<>();
    /**
     * The cache counts entries, not bytes, so its 128 slots hold every face of the 48-row table
     * without eviction.
     */
    private static final LruCache<String, Bitmap> bitmaps = new LruCache<>(128);

    /**
     * Each row pairs a token name, without brackets, with the emoji text drawn for it.
     */
    private static final String[][] FACE_TABLE = {
            {"smile", "\uD83D\uDE42"}, {"grin", "\uD83D\uDE01"}, {"laugh", "\uD83D\uDE02"},
            {"joy", "\uD83D\uDE04"}, {"wink", "\uD83D\uDE09"}, {"blush", "\uD83D\uDE0A"},
            {"love", "\uD83D\uDE0D"}, {"kiss", "\uD83D\uDE18"}, {"tongue", "\uD83D\uDE1B"},
            {"cool", "\uD83D\uDE0E"}, {"smirk", "\uD83D\uDE0F"}, {"think", "\uD83E\uDD14"},
            {"neutral", "\uD83D\uDE10"}, {"sleepy", "\uD83D\uDE34"}, {"sweat", "\uD83D\uDE05"},
            {"cry", "\uD83D\uDE22"}, {"sob", "\uD83D\uDE2D"}, {"angry", "\uD83D\uDE20"},
            {"rage", "\uD83D\uDE21"}, {"shock", "\uD83D\uDE31"}, {"surprise", "\uD83D\uDE2E"},
            {"shy", "\uD83D\uDE33"}, {"sick", "\uD83E\uDD12"}, {"dizzy", "\uD83D\uDE35"},
            {"hug", "\uD83E\uDD17"}, {"silent", "\uD83E\uDD10"}, {"party", "\uD83E\uDD73"},
            {"clap", "\uD83D\uDC4F"}, {"thumbsup", "\uD83D\uDC4D"}, {"thumbsdown", "\uD83D\uDC4E"},
            {"ok", "\uD83D\uDC4C"}, {"pray", "\uD83D\uDE4F"}, {"muscle", "\uD83D\uDCAA"},
            {"wave", "\uD83D\uDC4B"}, {"heart", "\u2764\uFE0F"}, {"broken", "\uD83D\uDC94"},
            {"fire", "\uD83D\uDD25"}, {"star", "\u2B50"}, {"gift", "\uD83C\uDF81"},
            {"rose", "\uD83C\uDF39"}, {"beer", "\uD83C\uDF7A"}, {"cake", "\uD83C\uDF82"},
            {"ball", "\u26BD"}, {"trophy", "\uD83C\uDFC6"}, {"money", "\uD83D\uDCB0"},
            {"sun", "\u2600\uFE0F"}, {"moon", "\uD83C\uDF19"}, {"hundred", "\uD83D\uDCAF"},
    };

    public static synchronized void init() {
        // A non-empty map marks a finished run, so the repeated calls from the getters never add
        // anything twice.
        if (!FACES.isEmpty()) {
            return;
        }
        for (String[] face : FACE_TABLE) {
            // Keys carry the brackets because build looks up the whole match, brackets included.
            String token = "[" + face[0] + "]";
            FACES.put(token, face[1]);
            Emoji emoji = new Emoji();
            emoji.setFilter(token);
            emojiList.add(emoji);
        }
    }

    /**
     * The faces of the face panel, in order.
     */
    public static List<Emoji> getEmojiList() {
        init();
        // Returns a read-only view of the shared list, so callers cannot change the panel's order.
        return Collections.unmodifiableList(emojiList);
    }

    public static boolean isFace(String token) {
        init();
        return token != null && FACES.containsKey(token);
    }

    /**
     * The picture of a face token, or null when the token is no face.
     */
    public static Bitmap getEmojiBitmap(String token) {
        init();
        String emoji = token == null ? null : FACES.get(token);
        if (emoji == null) {
            return null;
        }
        Bitmap bitmap = bitmaps.get(token);
        if (bitmap == null) {
            // Each token is drawn once at 64 px, with a text size of 51.2 px, centred
            // horizontally.
            int size = 64;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(size * 0.8f);
            paint.setTextAlign(Paint.Align.CENTER);
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Centres the glyph vertically. Ascent is negative, so with ascent -47 and descent 12
            // the baseline is 32 + 17.5 = 49.5.
            float baseline = size / 2f - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(emoji, size / 2f, baseline, paint);
            bitmaps.put(token, bitmap);
        }
        return bitmap;
    }

    /**
     * Shows text with faces; web addresses become links in linkColor that open the page.
     * inInput is true for text being typed, where nothing is a link.
     */
    public static void setRichText(TextView textView, String text, boolean inInput, int linkColor) {
        // Null or empty text is set unchanged and gets neither faces nor links.
        if (TextUtils.isEmpty(text)) {
            textView.setText(text);
            return;
        }
        SpannableStringBuilder builder = build(textView, text);
        if (!inInput && addLinks(builder, linkColor)) {
            // The movement method is set only when a link was added; otherwise the view's movement
            // method is left as it was.
            textView.setMovementMethod(LinkClickMovementMethod.getInstance());
        }
        textView.setText(builder);
    }

    /**
     * Rewrites the input's text with its faces shown as pictures and the cursor kept where it
     * was (or put at the end).
     */
    public static void setFaceText(EditText editText, String text, boolean keepCursor, int color) {
        // Read before setText, which moves the cursor.
        int cursor = editText.getSelectionStart();
        SpannableStringBuilder builder = build(editText, text == null ? "" : text);
        // INCLUSIVE_INCLUSIVE lets the colour grow over text typed at either end of the span.
        builder.setSpan(new ForegroundColorSpan(color), 0, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        editText.setText(builder);
        int length = editText.getText().length();
        // A kept cursor beyond the new text falls back to the end. For example, cursor 10 in a
        // 6-character text becomes 6.
        editText.setSelection(keepCursor && cursor >= 0 && cursor <= length ? cursor : length);
    }

    /**
     * A text view outside the chat (the danmu lines), drawn like setRichText.
     */
    public static void setText(TextView textView, String text, boolean inInput, int color) {
        setRichText(textView, text, inInput, color);
    }

    private static SpannableStringBuilder build(TextView textView, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Matcher matcher = FACE.matcher(text);
        // Faces are drawn at 1.2 times the text size, for example 48 px for 40 px text.
        int size = (int) (textView.getTextSize() * 1.2f);
        while (matcher.find()) {
            Bitmap bitmap = getEmojiBitmap(matcher.group());
            if (bitmap == null) {
                continue;
            }
            // Each match gets its own scaled copy; the cache only holds the 64 px originals.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size, size, true);
            builder.setSpan(new ImageSpan(textView.getContext(), scaled, ImageSpan.ALIGN_BOTTOM),
                    matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private static boolean addLinks(SpannableStringBuilder builder, final int linkColor) {
        // Runs over the built text, face tokens included, and each match becomes its own span.
        Matcher matcher = Patterns.WEB_URL.matcher(builder);
        boolean found = false;
        while (matcher.find()) {
            final String url = matcher.group();
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ChatHelper.openUrl(widget.getContext(), url);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(linkColor);
                    ds.setUnderlineText(true);
                }
            }, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            found = true;
        }
        return found;
    }
}
