/*
 * Base class for chat message row holders, plus a factory that picks the holder class and row
 * layout for each adapter view type. Each holder keeps its adapter cast to the message list
 * adapter, so only that adapter type may be passed in. The factory sends the header type,
 * tip-style types and the money log type to their own layouts. All other types get the standard
 * message row and a holder chosen by type, and any unmatched type falls back to a tips holder on
 * the revoke layout, so the factory never returns null.
 */
package com.solrenor.lib.ui.holder;

import app.core.AppGlobals;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrenor.lib.entity.Message;
import com.solrenor.lib.ui.adapter.MessageListAdapter;
import com.velvera.base.adapter.BaseAdapter;

import app.res2.ResIdsPrimary;

public abstract class MessageBaseHolder extends BaseAdapter.BaseViewHolder {

    /**
     * Set in the constructor by a cast, so passing any other BaseAdapter subclass throws
     * ClassCastException.
     */
    public MessageListAdapter mAdapter;

    public MessageBaseHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);
        mAdapter = (MessageListAdapter) adapter;
    }

    /**
     * Subclasses fill the row from the given message on each bind.
     */
    public abstract void layoutViews(Message msg, final int position);

    public static class Factory {

        public static BaseAdapter.BaseViewHolder getInstance(ViewGroup parent, BaseAdapter adapter, int viewType) {
            // Inflates with the application context from AppGlobals, not the parent's context.
            LayoutInflater inflater = LayoutInflater.from(AppGlobals.getContext());
            View itemView;
            BaseAdapter.BaseViewHolder holder;
            // 创建ViewHolder
            if (viewType == -99) {
                itemView = inflater.inflate(ResIdsPrimary.item_header_layout, parent, false);
                holder = new MessageHeaderHolder(itemView, adapter);
                return holder;
            } else if (viewType != 10013 && (viewType >= 10000
                    || viewType == 12
                    || viewType == 14
                    || viewType == 8)
            ) {
                itemView = inflater.inflate(ResIdsPrimary.message_revoke_layout, parent, false);
                holder = new MessageTipsHolder(itemView, adapter);
                return holder;
            } else if (viewType == 17) {
                itemView = inflater.inflate(ResIdsPrimary.message_revoke_layout, parent, false);
                holder = new MessageMoneyLogHolder(itemView, adapter);
                return holder;
            }

            // Reached for every type not handled above; this row is inflated before the switch and
            // is thrown away if no case matches.
            itemView = inflater.inflate(ResIdsPrimary.rv_item_message, parent, false);

            switch (viewType) {
                case 1:
                case 6:
                case 16:
                case 22:
                    holder = new MessageTextHolder(itemView, adapter);
                    break;
                case 10013:
                    holder = new MessageCopyHolder(itemView, adapter);
                    break;
                case 102:
                    holder = new MessageVoiceHolder(itemView, adapter);
                    break;
                case 3:
                case 4:
                    holder = new MessageImageHolder(itemView, adapter);
                    break;
                case 2:
                    holder = new MessageAudioHolder(itemView, adapter);
                    break;
                case 15:
                    holder = new MessageFileHolder(itemView, adapter);
                    break;

                case 5:
                    holder = new MessageHongBaoHolder(itemView, adapter);
                    break;

                case 21:
                    holder = new MessageReplyHolder(itemView, adapter);
                    break;
                case 7:
                    holder = new MessageCardHolder(itemView, adapter);
                    break;
                case 13:
                    holder = new MessageCustomHolder(itemView, adapter);
                    break;
                case 19:
                    holder = new MessageAdHolder(itemView, adapter);
                    break;

                default:
                    holder = null;
                    break;
            }

            // Fallback for unmatched types such as 9 or 20: the message row inflated above is
            // replaced by the revoke layout with a tips holder.
            if (holder == null) {
                Log.i("TEST", "holder is null");
                itemView = inflater.inflate(ResIdsPrimary.message_revoke_layout, parent, false);
                holder = new MessageTipsHolder(itemView, adapter);
            }

            return holder;
        }

    }
}
