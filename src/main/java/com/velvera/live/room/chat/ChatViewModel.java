/*
 * Backs a live-room chat screen. joinRoom records the room id and asks ChatDataSource to join.
 * Once registerMessageListener has put the view model on the EventBus, room messages, join replies
 * and IM login results arrive on the main thread, are filtered, and are posted to LiveData. Model
 * requests load like info, live banners and the look/send status, and enter the room, each writing
 * its result into lazily created LiveData and ignoring failures. saveToGallery downloads an image
 * into the public Pictures directory.
 */
package com.velvera.live.room.chat;

import android.os.Environment;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.api.Model;
import com.velvera.live.entity.Banner;
import com.velvera.live.entity.HostZan;
import com.velvera.live.entity.HostZanInfo;
import com.velvera.live.entity.LookOrSend;

import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.util.List;

import http.HttpClientHolder;

import app.core.ChatDataSource;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.event.ChatRoomJoinEvent;
import com.solrenor.lib.event.ChatRoomMessageEvent;
import com.solrenor.lib.event.IMLoginEvent;
import com.solrenor.lib.http.api.been.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.velvera.base.vm.BaseViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ChatViewModel extends BaseViewModel<Model> {
    /**
     * The three LiveData holders are created on the first call to their getters, not with the view
     * model.
     */
    private final Lazy chatRoomId$delegate = LazyKt.lazy(ChatViewModel$chatRoomId$2.INSTANCE);
    private final Lazy hostZanInfo$delegate = LazyKt.lazy(ChatViewModel$hostZanInfo$2.INSTANCE);
    private final Lazy liveActivity$delegate = LazyKt.lazy(ChatViewModel$liveActivity$2.INSTANCE);
    /**
     * Once this is true, userLookOrSend returns without sending a request.
     */
    private boolean lookOrSend;
    /** Messages of the joined room, the own nickname once joined, and true after each IM login. */
    private final MutableLiveData<Message> message = new MutableLiveData<>();
    private final MutableLiveData<String> nickname = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loginSuccess = new MutableLiveData<>();
    /**
     * Stays 0 until joinRoom. It filters incoming events and is the room exitRoom quits.
     */
    private int roomId;

    public final MutableLiveData<Message> getMessage() {
        return this.message;
    }

    public final MutableLiveData<String> getNickname() {
        return this.nickname;
    }

    public final MutableLiveData<Boolean> getLoginSuccess() {
        return this.loginSuccess;
    }

    /** Joins the IM chat room (JOIN_CHATROOM); the server's join reply arrives as ChatRoomJoinEvent. */
    public final void joinRoom(int roomId) {
        // The id is stored before joining, so the join reply and room messages that follow already
        // match the filter.
        this.roomId = roomId;
        ChatDataSource.getInstance().joinChatRoom(roomId);
    }

    /** Leaves the joined room (QUIT_CHATROOM). */
    public final void exitRoom() {
        ChatDataSource.getInstance().quitChatRoom(this.roomId);
    }

    /** Sends a text message (type 1) to the room (SEND_CHATROOM_MSG); it comes back through message. */
    public final void sendGroupTextMessage(int roomId, String text) {
        Message msg = new Message();
        msg.setChatkey(roomId);
        msg.setMsgtype(1);
        msg.setContent(text);
        ChatDataSource.getInstance().sendChatRoomMessage(msg);
    }

    public final void registerMessageListener() {
        // The guard makes repeated calls harmless; EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public final void unregisterMessageListener() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatRoomMessage(ChatRoomMessageEvent event) {
        // Null messages are dropped. Messages whose chatkey, cast to int, differs from roomId are
        // also dropped; with roomId 42, only chatkey 42 is posted.
        if (event.message != null && (int) event.message.getChatkey() == this.roomId) {
            this.message.setValue(event.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatRoomJoin(ChatRoomJoinEvent event) {
        // Replies for other rooms are ignored. The nickname is read from UserData when the reply
        // arrives and is posted as null if no user is stored.
        if (event.chatRoom != null && event.chatRoom.getRoomKey() == this.roomId) {
            UserInfo user = UserData.INSTANCE.getUser();
            this.nickname.setValue(user != null ? user.getNickname() : null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMLogin(IMLoginEvent event) {
        // Only result 1 posts true. Any other result posts nothing, so observers never see a false
        // value.
        if (event.result == 1) {
            this.loginSuccess.setValue(true);
        }
    }



    public final void checkHostZanInfo(String free_fid, String extra) {
        ((Model) this.model).checkHostZanInfo(free_fid, extra).subscribe(new RequestListener<HostZanInfo>(this) {
            @Override
            public void onFail(Throwable e) {
            }

            @Override
            public void onSuccess(HostZanInfo info) {
                ChatViewModel.this.getHostZanInfo().setValue(info);
            }
        });
    }


    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<String> getChatRoomId() {
        return (MutableLiveData) this.chatRoomId$delegate.getValue();
    }

    public final MutableLiveData<HostZanInfo> getHostZanInfo() {
        return (MutableLiveData) this.hostZanInfo$delegate.getValue();
    }

    public final MutableLiveData<List<Banner>> getLiveActivity() {
        return (MutableLiveData) this.liveActivity$delegate.getValue();
    }

    public final boolean getLookOrSend() {
        return this.lookOrSend;
    }

    public final void setLookOrSend(boolean z) {
        this.lookOrSend = z;
    }


    public final void userLookOrSend() {
        if (this.lookOrSend) {
            return;
        }
        ((Model) this.model).userLookOrSend(2).subscribe(new RequestListener<LookOrSend>() {
            @Override
            public void onFail(Throwable e) {
            }

            @Override
            public void onSuccess(LookOrSend send) {
                ChatViewModel.this.setLookOrSend(send != null && send.getStatus() == 1);
            }
        });
    }

    public final void loadLiveActivity() {
        ((Model) this.model).encryptionLiveActivity().subscribe(new RequestListener() {
            @Override
            public void onFail(Throwable e) {
            }

            @Override
            public void onSuccess(Object result) {
                // The listener is raw, so the result is cast unchecked to a banner list.
                ChatViewModel.this.getLiveActivity().setValue((List<Banner>) result);
            }
        });
    }

    public final void hostZan(String free_fid, String extra, final int type) {
        ((Model) this.model).hostZan(free_fid, extra, type).subscribe(new RequestListener<HostZan>(this) {
            @Override
            public void onFail(Throwable e) {
            }

            @Override
            public void onSuccess(HostZan zan) {
                // Builds a new info object that copies guest_num and home_num from the current
                // value (null when none) and takes the requested type. With current counts 5/3 and
                // type 2, observers get 5/3 with type 2.
                HostZanInfo info = new HostZanInfo();
                HostZanInfo current = ChatViewModel.this.getHostZanInfo().getValue();
                info.setGuest_num(current != null ? current.getGuest_num() : null);
                HostZanInfo latest = ChatViewModel.this.getHostZanInfo().getValue();
                info.setHome_num(latest != null ? latest.getHome_num() : null);
                info.setType(type);
                ChatViewModel.this.getHostZanInfo().setValue(info);
            }
        });
    }

    public final void enterChatRoom(String chatRoomId, String extra) {
        // A null or empty id returns without sending any request.
        if (chatRoomId == null || chatRoomId.length() == 0) {
            return;
        }
        ((Model) this.model).enterRoom(chatRoomId, extra).subscribe(new RequestListener<Boolean>(this) {
            @Override
            public void onFail(Throwable e) {
            }

            @Override
            public void onSuccess(Boolean entered) {
            }
        });
    }


    public final void saveToGallery(String image) {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // If the Pictures directory is missing and cannot be created, nothing is downloaded.
        if (!pictures.exists() && !pictures.mkdirs()) {
            return;
        }

        GetRequest<File> request = HttpClientHolder.get(image);
        // The saved file name is derived from the image URL by FunctionKt.fileName, and the
        // download completes through ChatViewModel$saveToGallery$1.
        request.execute(new ChatViewModel$saveToGallery$1(pictures.getPath(), FunctionKt.fileName(image)));
    }
}
