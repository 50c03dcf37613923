package com.solrenor.im;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.collection.LruCache;
import app.chat.ChatManagerKit;
import app.chat.LoginHelper;
import app.core.ResultCallback;
import app.upload.DomainManager;
import app.util.AppPrefs;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.db.DaoManager;
import com.solrenor.lib.db.GroupMananger;
import com.solrenor.lib.db.MessageManager;
import com.solrenor.lib.http.api.Model;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import proto.Msg;
import servers.im.ImServer;
import servers.live.LiveApiServer;
import util.PasswordHasher;

/**
 * The IM server stand-in (stubs/servers/src/servers/im, users in its data.json) for the tests: started
 * on free local ports with the app's IM HTTP API pointed at it, the app's login as the login screen
 * makes it, and a second user's socket client speaking the README's frame.
 */
public final class ImStandIn {

    private ImStandIn() {
    }

    public static ImServer start() throws Exception {
        // Robolectric drops the main looper's messages at a test's end; EventBus's main-thread poster would
        // then wait for its dropped message forever and hold every later event posted off the main thread
        Field active = org.greenrobot.eventbus.HandlerPoster.class.getDeclaredField("handlerActive");
        active.setAccessible(true);
        Field poster = org.greenrobot.eventbus.EventBus.class.getDeclaredField("mainThreadPoster");
        poster.setAccessible(true);
        // With handlerActive false, the next post off the main thread enqueues a fresh main-looper
        // message instead of counting on one that was dropped.
        active.set(poster.get(org.greenrobot.eventbus.EventBus.getDefault()), false);
        // an earlier test's chat screen is never destroyed (its chat stayed the open one) and its groups stay cached
        // though the database is new (a known group's messages would not be fetched): as a closed chat leaves them
        ChatManagerKit.getInstance().reset();
        MessageManager.getInstance().addListener(null);
        Field groups = GroupMananger.class.getDeclaredField("groupCache");
        groups.setAccessible(true);
        ((LruCache<?, ?>) groups.get(GroupMananger.getInstance())).evictAll();
        // nor the last test's conversation list (a new process starts without it)
        IMApp.INSTANCE.getConversation().setValue(null);
        IMApp.INSTANCE.getUnreadCount().setValue(0);
        ImServer im = new ImServer(0, 0);
        use(im);
        // The previous test's account is cleared so each test logs in from scratch.
        UserData.INSTANCE.clearUserData();
        return im;
    }

    /** Points the app's IM HTTP API at the stand-in. */
    public static void use(ImServer im) throws Exception {
        // The IM API's Retrofit reads DomainManager.baseDomain once, at its first request; start again from there.
        DomainManager.baseDomain = DomainManager.imBaseDomain = "http://127.0.0.1:" + im.port();
        // Nulling both cached Retrofit instances makes the next request build new ones on the base
        // domains just set.
        DomainManager.retrofit = null;
        DomainManager.imRetrofit = null;
        Field delegate = Model.class.getDeclaredField("apis$delegate");
        delegate.setAccessible(true);
        Object lazy = delegate.get(null);
        Field value = lazy.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        value.set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null));
        Field initializer = lazy.getClass().getDeclaredField("initializer");
        initializer.setAccessible(true);
        Field factory = Class.forName("com.solrenor.lib.http.api.ApisFactory").getField("INSTANCE");
        factory.setAccessible(true);
        initializer.set(lazy, factory.get(null));
    }

    /**
     * Both stand-ins for a test that goes from the start: the IM one as {@link #start()} sets it up, before
     * HomeActivity starts (its automatic sign-in builds the IM API at once), and the live one checking its
     * free logins against the IM one's fast keys as servers.Servers links them.
     */
    public static ImServer start(LiveApiServer live) throws Exception {
        ImServer im = start();
        live.imSession = im::checkFastKey;
        return im;
    }

    /**
     * The account and fast key that an earlier login left (LoginHelper keeps them), which HomeActivity's
     * start signs in with: the IM login, then the live free login. Without them the start signs in a guest.
     */
    public static void savedLogin(ImServer im, String phone) {
        AppPrefs.putString("KEY_ACCOUNT", phone);
        AppPrefs.putString("KEY_FAST_KEY", im.login(phone));
    }

    /**
     * Logs the app in with phone and password over the IM HTTP API as the login screen does (its
     * mode 1) and opens the user's database; with connect, LoginHelper then connects the socket.
     */
    public static void logIn(String phone, String password, boolean connect) throws Exception {
        // Stays null until a callback runs, then holds "ok" or the error's code and message.
        String[] outcome = {null};
        UserData.INSTANCE.login("86", phone, PasswordHasher.md5(password), 1, new ResultCallback() {
            @Override
            public void onSuccess() {
                outcome[0] = "ok";
            }

            @Override
            public void onError(int code, String message) {
                outcome[0] = code + " " + message;
            }
        });
        // A callback posted to the main thread needs the looper to run, which await does; on
        // timeout outcome is still null and the test fails with "IM login: null".
        await(() -> outcome[0] != null);
        if (!"ok".equals(outcome[0])) fail("IM login: " + outcome[0]);
        // Opens the database of the uid the login just stored, before any sync writes to it.
        DaoManager.getInstance().init(UserData.INSTANCE.getUid());
        // kept as LoginHelper.zoneLogin keeps them: HomeActivity's start signs in with them again (else as a guest)
        AppPrefs.putString("KEY_ACCOUNT", phone);
        AppPrefs.putString("KEY_FAST_KEY", UserData.INSTANCE.getFastKey());
        if (connect) LoginHelper.startSyncTask();
    }

    /**
     * Runs the main looper until done (replies come back on network threads), at most a minute: the
     * heartbeat and the screens' polls come every 30 s.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // A minute rather than ImJobs.await's 30 s; idle() runs only tasks already due and never
        // moves the looper's clock.
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Another device on the IM socket: logs in with a fast key and queues the frames it reads. */
    public static final class Client implements AutoCloseable {
        private final Socket socket;
        private final DataOutputStream out;
        /**
         * Holds {command, body} pairs in arrival order; the reader thread fills it, next()
         * consumes it.
         */
        private final BlockingQueue<Object[]> frames = new LinkedBlockingQueue<>();

        /** Logs the account in as a login does (a new fast key) and then on the socket. */
        public Client(ImServer im, String phone) throws IOException {
            // Every construction logs the account in again, so each Client gets a new fast key;
            // the device id is "device-" followed by the phone.
            this(im, im.uid(phone), im.login(phone), "device-" + phone);
        }

        public Client(ImServer im, long uid, String fastKey, String deviceId) throws IOException {
            socket = new Socket(InetAddress.getLoopbackAddress(), im.socketPort());
            out = new DataOutputStream(socket.getOutputStream());
            Thread reader = new Thread(() -> {
                // Reads one frame per round: body length, then command, then exactly that many
                // bytes, readFully blocking until all arrive.
                try (DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()))) {
                    while (true) {
                        int length = in.readInt();
                        int cmd = in.readInt();
                        byte[] body = new byte[length];
                        in.readFully(body);
                        frames.add(new Object[] {cmd, body});
                    }
                } catch (IOException closed) {
                    // Any read failure, including close() of the socket, is queued as command -1
                    // with an empty body, so a waiting next() sees the end instead of timing out.
                    frames.add(new Object[] {-1, new byte[0]});
                }
            });
            // Daemon, so a reader blocked on an open socket does not keep the JVM alive.
            reader.setDaemon(true);
            reader.start();
            // The reader is already running when the login frame goes out, so no reply can be
            // missed; the uid is narrowed to int for LoginReq and the device id is carried in its
            // language field.
            send(1001, Msg.LoginReq.newBuilder().setUid((int) uid).setToken(ByteString.copyFromUtf8(fastKey))
                    .setLanguage(ByteString.copyFromUtf8(deviceId)).build());
        }

        /**
         * synchronized so frames written from the test thread and from helper threads never
         * interleave on the stream; the layout matches what the reader expects.
         */
        public synchronized void send(int cmd, MessageLite body) throws IOException {
            byte[] data = body.toByteArray();
            out.writeInt(data.length);
            out.writeInt(cmd);
            out.write(data);
            out.flush();
        }

        /** The body of the next frame with this command (-1: the end of the connection); others are skipped. */
        public byte[] next(int cmd) throws InterruptedException {
            while (true) {
                // Each poll waits up to 30 s; frames of other commands are discarded for good,
                // e.g. a 1200 frame that arrives while waiting for 1018 is gone for any later
                // next(1200).
                Object[] frame = frames.poll(30, TimeUnit.SECONDS);
                assertNotNull("no frame " + cmd + " from the IM server", frame);
                if ((int) frame[0] == cmd) return (byte[]) frame[1];
                if ((int) frame[0] == -1) fail("connection closed while waiting for " + cmd);
            }
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }
}
