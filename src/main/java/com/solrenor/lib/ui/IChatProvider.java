/*
 * Read access to the open chat's messages, handed to the adapter through setDataSource.
 */
package com.solrenor.lib.ui;

import com.solrenor.lib.entity.Message;

import java.util.List;

/**
 * The message list of the open chat, as the list adapter reads it.
 */
public interface IChatProvider {

    List<Message> getDataSource();
}
