/*
 * Fills received-chat-message rows with system messages. Each row shows the message time, a fixed
 * default portrait and the message text. The list reference is taken once, when the adapter is
 * built, from the current value of the global system-messages holder. A null value there gives
 * zero rows.
 */
package com.velvera.live.main.mine.message.system;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.util.TimeFormatter;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.SystemMessage;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SystemMessageAdapter extends BaseAdapter<BaseViewHolder> {
    /**
     * Later replacement of the holder's value is not picked up, because only this first reference
     * is ever read.
     */
    private final List<SystemMessage> data = (List) GlobalViewModel.INSTANCE.getSystemMessages().getValue();

    public final List<SystemMessage> getData() {
        return this.data;
    }

    @Override
    public int getItemCount() {
        List<SystemMessage> list = this.data;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        List<SystemMessage> list = this.data;
        if (list != null) {
            // getOrNull returns null for a position past the end, so an out-of-range position
            // leaves the row as it was instead of throwing.
            SystemMessage systemMessage = CollectionsKt.getOrNull(list, position);
            if (systemMessage != null) {
                // addTime is treated as seconds and scaled to milliseconds for the formatter. For
                // example, 1500 becomes 1500000 before being shown as month, day, hour and minute.
                holder.getTextView(R.id.tvTime).setText(TimeFormatter.format(systemMessage.getAddTime() * 1000, "MM月dd日 HH:mm"));

                holder.getImageView(R.id.ivPortrait).setImageResource(R.mipmap.ic_default_portrait);

                holder.getTextView(R.id.tvMessage).setText(systemMessage.getContent());
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_chat_single_message_received, this);
    }
}
