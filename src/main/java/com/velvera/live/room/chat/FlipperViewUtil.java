/*
 * Shows queued AutoText entries one at a time in a ViewFlipper. addText appends an entry and
 * starts a background loop if none is running. Every duration milliseconds the loop takes the
 * first entry into title and messages MyHandler, or sends a hide message when the queue is empty.
 * The handler runs on the looper of the thread that built this object; it fills a reused or newly
 * inflated row, adds it to the flipper and flips to it. stop ends the loop and forgets cached
 * rows.
 */
package com.velvera.live.room.chat;

import app.core.AppGlobals;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.velvera.base.widget.AutoText;
import com.velvera.live.R;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FlipperViewUtil {
    private static final int MESSAGE_CODE = 200;
    private static final int MESSAGE_CODE_GONE = 201;
    private ExecutorService executorService;
    /**
     * This is the sleep time in milliseconds between queue checks. setDuration takes effect from
     * the loop's next sleep.
     */
    private long duration = 3000;//刷新AutoText的时间
    private boolean isRunning;//线程状态 是否在运行中
    private MyHandler handler = new MyHandler(this);
    /**
     * Every access to the queue synchronizes on the list itself, in addText and in the loop.
     */
    private LinkedList<AutoText> mDatas = new LinkedList<>();
    /**
     * Handoff from the loop to the handler: the loop stores the entry here and the handler reads
     * it when the message arrives.
     */
    private AutoText title;
    private ViewFlipper vf;
    private Context mCtx;

    public FlipperViewUtil(Context ctx, ViewFlipper vf, LinkedList<AutoText> mData) {
        mCtx = ctx;
        // Initial entries are copied in but not shown until start or the first addText runs the
        // loop.
        mDatas.addAll(mData);
        this.vf = vf;

        // The flipper stays hidden until the first entry message makes it visible.
        this.vf.setVisibility(View.GONE);
        this.vf.setInAnimation(ctx, R.anim.anim_marquee_in);
        this.vf.setOutAnimation(ctx, R.anim.anim_marquee_out);
        this.vf.setFlipInterval(3000);

    }

    private void startThread() {
        Thread thread = new Thread(() -> {
            try {
                //如果线程正在运行,那么循环一直继续,发消息显示弹幕
                while (isRunning) {
                    synchronized (mDatas) {
                        if (mDatas.size() != 0) {
                            //从集合中抽取一个数据,刷新AutoText
                            title = mDatas.removeFirst();
                            handler.sendEmptyMessage(MESSAGE_CODE);
                        } else {
                            handler.sendEmptyMessage(MESSAGE_CODE_GONE);
                        }
                    }
                    // The loop keeps cycling while the queue is empty, sending a hide message each
                    // round until stop clears isRunning.
                    Thread.sleep(duration);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
        // stop shuts the executor down, and a shut-down executor rejects tasks, so a new one is
        // created on restart.
        if (executorService == null || executorService.isShutdown()) {
            executorService = Executors.newSingleThreadScheduledExecutor();
        }
        //执行线程
        executorService.execute(thread);
    }


    public void addText(AutoText text) {
        synchronized (mDatas) {
            mDatas.addLast(text);
        }
        // The loop starts only when none is running. Further entries just join the queue that the
        // running loop drains.
        if (!getIsRunning()) {
            start();
        }
    }

    public boolean getIsRunning() {
        return isRunning;
    }

    public FlipperViewUtil setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    //开启
    public void start() {
        isRunning = true;
        //开启线程
        startThread();
    }

    //关闭
    public void stop() {
        // Clearing the flag ends the loop after its current sleep. shutdownNow interrupts that
        // sleep, which lands in the catch block and ends the task.
        isRunning = false;
        if (executorService != null)
            executorService.shutdownNow();
        // After the cache is cleared, later messages inflate fresh rows instead of reusing old
        // ones.
        handler.itemViews.clear();
    }


    public static class MyHandler extends Handler {
        private final WeakReference<FlipperViewUtil> mUtil;
        private LinkedList<View> itemViews = new LinkedList<>();

        public MyHandler(FlipperViewUtil util) {
            mUtil = new WeakReference<>(util);
        }

        @Override
        public void handleMessage(Message msg) {
            FlipperViewUtil util = mUtil.get();
            switch (msg.what) {
                case MESSAGE_CODE:    //刷新AutoText为下一条
                    util.vf.setVisibility(View.VISIBLE);
                    util.vf.getParent().requestLayout();

                    AutoText text = util.title;
                    final View v;
                    // Once 11 rows are cached, the oldest is taken out of the flipper and reused.
                    // The first 11 entries each inflate a row, and the 12th reuses the first.
                    if (itemViews.size() > 10) {
                        v = itemViews.removeFirst();
                        util.vf.removeView(v);
                    } else {
                        // The context must be an Activity, because its layout inflater is used
                        // here.
                        v = ((Activity) util.mCtx).getLayoutInflater().inflate(R.layout.layout_chat_enter_in_nty, null);
                    }
                    updateView(v, text);
                    itemViews.addLast(v);
                    util.vf.addView(v);
                    util.vf.showNext();
                    break;
                case MESSAGE_CODE_GONE:
                    util.vf.setVisibility(View.GONE);
                    break;
            }
        }

        public void updateView(View view, AutoText text) {
            String msg;
            TextView welcomeMsg = view.findViewById(R.id.tvWelcome);
            // Level 0 shows the plain text. Levels 1 to 5 prefix a level label: level 2 with "X
            // joined" gives the silver label, a space, then "X joined". Levels 4 and 5 use two
            // spaces. Any other level returns without setting text, so a reused row keeps its old
            // message.
            if (text.level == 0) {
                msg = text.getText();
            } else if (text.level == 1) {
                msg = AppGlobals.getString(R.string.levelBronze) + " " + text.getText();
            } else if (text.level == 2) {
                msg = AppGlobals.getString(R.string.levelSilver) + " " + text.getText();
            } else if (text.level == 3) {
                msg = AppGlobals.getString(R.string.levelGold) + " " + text.getText();
            } else if (text.level == 4) {
                msg = AppGlobals.getString(R.string.levelPlatinum) + "  " + text.getText();
            } else if (text.level == 5) {
                msg = AppGlobals.getString(R.string.levelDynamand) + "  " + text.getText();
            } else {
                return;
            }
            welcomeMsg.setText(msg);
        }
    }
}
