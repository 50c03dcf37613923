/*
 * Draws a file message as an icon with the file name and size, built in code into msgContentFrame
 * because getVariableLayout returns 0. Each bind sets the texts and click handlers from the
 * message's MessageInfo. A tap opens an existing local copy or starts a download through
 * MessageInfo, whose status records that a download is running and how it ended; a long press
 * opens the message menu through ActionManager.
 */
package com.solrenor.lib.ui.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrenor.lib.data.ProgressInfo;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.MessageInfo;
import com.solrenor.lib.ui.action.ActionManager;
import com.velvera.base.adapter.BaseAdapter;

import app.core.ProgressCallback;
import app.res2.ResourceIds2;
import util.FileUtils;
import util.ToastUtils2;

/**
 * File messages (type 15): name, size and the download state. A tap opens the local copy, or
 * downloads the file first.
 */
public class MessageFileHolder extends MessageContentHolder {

    private TextView fileNameText;
    private TextView fileSizeText;

    public MessageFileHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getVariableLayout() {
        return 0;
    }

    @Override
    public void initVariableViews() {
        // Built once per holder by initVariableViews; only the two text views are kept for
        // binding.
        LinearLayout row = new LinearLayout(itemView.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(10);
        row.setPadding(padding, padding, padding, padding);
        TextView icon = new TextView(itemView.getContext());
        icon.setText("FILE");
        icon.setTextColor(Color.WHITE);
        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        icon.setGravity(Gravity.CENTER);
        GradientDrawable iconBackground = new GradientDrawable();
        iconBackground.setColor(Color.parseColor("#1E88E5"));
        iconBackground.setCornerRadius(dp(4));
        icon.setBackground(iconBackground);
        row.addView(icon, new LinearLayout.LayoutParams(dp(40), dp(40)));
        LinearLayout texts = new LinearLayout(itemView.getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(dp(8), 0, 0, 0);
        fileNameText = new TextView(itemView.getContext());
        fileNameText.setTextColor(Color.parseColor("#333333"));
        fileNameText.setMaxLines(2);
        // The middle ellipsis keeps both the start of the name and its extension visible.
        fileNameText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        fileSizeText = new TextView(itemView.getContext());
        fileSizeText.setTextColor(Color.parseColor("#999999"));
        fileSizeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(fileNameText);
        texts.addView(fileSizeText);
        row.addView(texts, new LinearLayout.LayoutParams(dp(160), LinearLayout.LayoutParams.WRAP_CONTENT));
        msgContentFrame.addView(row);
    }

    @Override
    public void layoutVariableViews(final Message msg, final int position) {
        final MessageInfo info = msg.getMessageInfo();
        // Without file info the method returns before any text or listener is set.
        if (info == null) {
            return;
        }
        fileNameText.setText(info.getFilename());
        String size = Formatter.formatShortFileSize(itemView.getContext(), info.getSize());
        // Applies only to the user's own messages in status 1 with a known total size; the text
        // then reads as bytes sent, a slash, then the total.
        if (msg.getIsSelf() && msg.getStatus() == 1 && info.getSize() > 0) {
            // still uploading: sent bytes of all
            size = Formatter.formatShortFileSize(itemView.getContext(), info.getCurSize()) + " / " + size;
        }
        fileSizeText.setText(size);
        // Listeners are reset on every bind because a recycled holder shows another message; the
        // tap uses the position given to this bind.
        msgContentFrame.setOnClickListener(v -> open(v, msg, info, position));
        msgContentFrame.setOnLongClickListener(v -> {
            ActionManager.getInstance().onMessageClick(v, msg);
            // Returning true consumes the long press, so the tap listener does not also fire.
            return true;
        });
    }

    private void open(View v, Message msg, final MessageInfo info, final int position) {
        // Tries the saved path, then the data path. Only when neither file exists does it look at
        // the download: status 4, which is set below when a download starts, just shows a toast;
        // an empty url shows another toast; otherwise the download starts.
        if (FileUtils.isFileExists(info.getPath())) {
            FileUtils.openFile(v.getContext(), info.getPath());
        } else if (FileUtils.isFileExists(info.getDataPath())) {
            FileUtils.openFile(v.getContext(), info.getDataPath());
        } else if (info.getStatus() == 4) {
            ToastUtils2.showToast(ResourceIds2.file_downloading);
        } else if (TextUtils.isEmpty(info.getUrl())) {
            ToastUtils2.showToast(ResourceIds2.file_url_empty);
        } else {
            // status 4 while the download runs, so a second tap only shows the toast
            info.setStatus(4);
            // The error path sets 5, which is not 4, so a later tap starts the download again;
            // progress reports are ignored.
            info.downloadFile(new ProgressCallback() {
                @Override
                public void onError(int code, String errMsg) {
                    info.setStatus(5);
                }

                @Override
                public void onProgress(ProgressInfo progress) {
                }

                @Override
                public void onSuccess() {
                    // Status 6 marks the finished download, and the row is refreshed so that it is
                    // rebound with the new state.
                    info.setStatus(6);
                    // post runs the refresh on the UI thread, where RecyclerView notifications
                    // must be made.
                    itemView.post(() -> mAdapter.notifyItemChanged(position));
                }
            });
        }
    }

    private int dp(int value) {
        // Converts dp to pixels by screen density, truncated.
        return (int) (value * itemView.getResources().getDisplayMetrics().density);
    }
}
