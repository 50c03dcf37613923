/*
 * Collects conversations from any thread and hands them to the EventBus in batches, off the
 * caller's thread. addConversations appends under the queue's lock, and only the caller that finds
 * updating false starts a drain. Each drain task polls up to 50 entries, posts them as one
 * ConversationEvent, then checks the remaining size under the same lock. If the queue is empty it
 * releases updating, and otherwise it sleeps one second and schedules another task, so only one
 * chain runs at a time.
 */
package app.chat;

import app.core.TaskDispatcher;

import com.solrenor.lib.entity.Conversation;
import com.solrenor.lib.event.ConversationEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class ConversationQueue {
    public static final ConversationQueue instance = new ConversationQueue();
    public final Queue<Conversation> conversations = new LinkedList<>();

    /**
     * Not volatile; it is claimed and released under the queue lock, so only one drain is started
     * at a time.
     */
    public boolean updating = false;

    public ConversationQueue() {

    }

    public static ConversationQueue getInstance() {
        return instance;
    }

    public void addConversations(List<Conversation> conversations) {
        boolean start;
        synchronized (this.conversations) {
            this.conversations.addAll(conversations);
            // The flag is read and set in the same locked block, so two callers cannot both see it
            // false and start two drains.
            start = !updating;
            updating = true;
        }
        if(start)
            updateConversations();
    }

    public void clearConversations() {
        synchronized (this.conversations)
        {
            // Any drain already running finds the queue empty on its next size check and releases
            // updating.
            conversations.clear();
        }
    }
    public List<Conversation> pollConversations() {
        List<Conversation> conversations = new ArrayList<>();
        synchronized (this.conversations) {
            // Take at most 50 queued conversations per batch
            for(int i = 0; i < 50 && !this.conversations.isEmpty(); i ++) {
                Conversation conversation = this.conversations.poll();
                if(conversation != null)
                    conversations.add(conversation);
            }
        }

        return conversations;
    }

    /**
     * Sleeps one second between batches; an interruption is swallowed and the drain carries on.
     */
    public final void pause() {
        try {
            Thread.sleep(1000);
        } catch (Exception e) {

        }
    }

    public void updateConversations() {
        // Posts one batch, then keeps draining the queue after a short pause until it is empty
        TaskDispatcher.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                EventBus.getDefault().post(ConversationEvent.getInstance(ConversationEvent.getConversationInfo(pollConversations())));
                long duration = System.currentTimeMillis() - start;

                // For example, 120 queued conversations are posted as batches of 50, 50 and 20,
                // with a pause after the first two.
                int size = 0;
                synchronized (conversations) {
                    size = conversations.size();
                    if(size == 0)
                        updating = false;
                }
                System.out.println("updateConversation time = " + duration + " size = " + size);

                if(size > 0) {
                    pause();
                    updateConversations();
                }
            }
        });
    }
}
