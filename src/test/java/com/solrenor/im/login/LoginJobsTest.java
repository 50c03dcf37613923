package com.solrenor.im.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import app.core.AppGlobals;
import app.core.LoginCallback;
import app.util.MessageContents;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;
import app.upload.DomainManager;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.http.api.Model;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import message.SocketClient;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** IM sign-in (jobs A1, A2 on the login screen; A4 automatic sign-in) against a fake IM HTTP host (POST /api/flashapi.php, win_param). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /** Reply body per win_param "method"; every request's win_param goes to {@link #requests}. */
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final BlockingQueue<JSONObject> requests = new LinkedBlockingQueue<>();
    private ServerSocket server;
    private Throwable crash;

    @Before
    public void setUp() throws Exception {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    in.readLine();
                    int length = 0;
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        if (line.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(line.substring(15).trim());
                    }
                    char[] form = new char[length];
                    for (int n = 0; n < length; ) n += in.read(form, n, length - n);
                    String param = URLDecoder.decode(new String(form).substring("win_param=".length()), "UTF-8");
                    JSONObject request = new JSONObject(param);
                    requests.add(request);
                    String reply = replies.getOrDefault(request.getString("method"), "{\"ret\":1}");
                    byte[] body = reply.getBytes(StandardCharsets.UTF_8);
                    OutputStream out = socket.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    out.write(body);
                    out.flush();
                } catch (Exception e) {
                    // closed by the test, or a client that hung up
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        // The IM API's Retrofit reads DomainManager.baseDomain once, at its first request; start again from there.
        DomainManager.baseDomain = "http://127.0.0.1:" + server.getLocalPort();
        DomainManager.retrofit = null;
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
        UserData.INSTANCE.clearUserData();
        // APP's crash handler swallows every uncaught exception; the test wants to see them.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash = e);
    }

    @After
    public void tearDown() throws Exception {
        Thread.currentThread().setUncaughtExceptionHandler(null);
        SocketClient.getInstance().release();
        server.close();
    }

    private LoginActivity open() {
        LoginActivity.Companion.start(app, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private JSONObject awaitRequest(String method) throws Exception {
        while (true) {
            JSONObject request = requests.poll(20, TimeUnit.SECONDS);
            assertNotNull("no " + method + " request reached the IM host", request);
            if (request.getString("method").equals(method)) return request.getJSONObject("param");
        }
    }

    /** Idles the main looper until the toast shows (the reply comes back on a network thread). */
    private void awaitToast(String text) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (!text.equals(ShadowToast.getTextOfLatestToast()) && crash == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (crash != null) throw new AssertionError("crash", crash);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeLoginAsksForACodeThenLogsInAndStoresTheAccount() throws Exception {
        replies.put("IMTools.getValid", "{\"ret\":0}");
        replies.put("IMUser.verifyLogin", "{\"ret\":0,\"fastkey\":\"fk1\",\"user\":{\"uid\":41,\"nickname\":\"Ann\","
                + "\"phonenum\":\"13800000001\"},\"server\":[]}");
        LoginActivity activity = open();
        type(activity, ResourceIds.zoneEdit, "86");
        type(activity, ResourceIds.phoneEdit, "13800000001");
        activity.findViewById(ResourceIds.getCodeButton).performClick();

        JSONObject asked = awaitRequest("IMTools.getValid");
        assertTrue(asked.toString(), asked.toString().contains("13800000001"));
        awaitToast(app.getString(ResourceIds2.getCodeSuccessTip));

        type(activity, ResourceIds.passwordEdit, "4321");
        ((CheckBox) activity.findViewById(ResourceIds.agreeCheckBox)).setChecked(true);
        activity.findViewById(ResourceIds.loginButton).performClick();
        JSONObject login = awaitRequest("IMUser.verifyLogin");
        assertEquals("13800000001", login.getString("uno"));
        assertEquals("86", login.getString("zone"));
        assertEquals("4321", login.getString("verifycode"));

        long end = System.currentTimeMillis() + 20_000;
        while (!activity.isFinishing() && crash == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (crash != null) throw new AssertionError("crash", crash);
        assertTrue("the login screen closes after a login", activity.isFinishing());
        assertTrue(UserData.INSTANCE.isLogin());
        assertEquals("Ann", UserData.INSTANCE.getUser().getNickname());
        assertEquals("13800000001", AppGlobals.getAccount());
    }

    @Test
    public void passwordLoginSendsTheMd5AndToastsTheServersRefusal() throws Exception {
        replies.put("IMUser.passwdLogin", "{\"ret\":3,\"msg\":\"wrong password\"}");
        LoginActivity activity = open();
        activity.findViewById(ResourceIds.switchLoginTypeText).performClick();
        type(activity, ResourceIds.phoneEdit, "13800000002");
        type(activity, ResourceIds.passwordEdit1, "secret");
        ((CheckBox) activity.findViewById(ResourceIds.agreeCheckBox)).setChecked(true);
        activity.findViewById(ResourceIds.loginButton).performClick();

        JSONObject login = awaitRequest("IMUser.passwdLogin");
        assertEquals("13800000002", login.getString("uno"));
        String md5 = String.format("%032x", new BigInteger(1,
                MessageDigest.getInstance("MD5").digest("secret".getBytes(StandardCharsets.UTF_8))));
        assertEquals(md5, login.getString("loginpasswd"));
        awaitToast("wrong password");
        assertTrue("the screen stays open", !activity.isFinishing());
        assertTrue(!UserData.INSTANCE.isLogin());
    }

    @Test
    public void loginWithoutTheAgreementTickedSendsNothing() throws Exception {
        LoginActivity activity = open();
        type(activity, ResourceIds.zoneEdit, "86");
        type(activity, ResourceIds.phoneEdit, "13800000003");
        type(activity, ResourceIds.passwordEdit, "1111");
        ((CheckBox) activity.findViewById(ResourceIds.agreeCheckBox)).setChecked(false);
        activity.findViewById(ResourceIds.loginButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(ResourceIds2.agreementUncheckedTip), ShadowToast.getTextOfLatestToast());
        assertEquals(null, requests.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void autoLoginSignsInWithTheSavedAccountAndFastKey() throws Exception {
        MessageContents.putString("KEY_ACCOUNT", "13800000004");
        MessageContents.putString("KEY_FAST_KEY", "saved-key");
        replies.put("IMUser.fastLogin", "{\"ret\":0,\"fastkey\":\"new-key\",\"user\":{\"uid\":44,\"nickname\":\"Dee\","
                + "\"phonenum\":\"13800000004\"},\"server\":[]}");
        AppGlobals.autoLogin(new LoginCallback() {
            @Override
            public void onSuccess(Object user) {
            }

            @Override
            public void onError(String module, int code, String message) {
                crash = new AssertionError("auto login failed: " + code + " " + message);
            }
        });
        JSONObject login = awaitRequest("IMUser.fastLogin");
        assertEquals("13800000004", login.getString("uno"));
        assertEquals("saved-key", login.getString("fastkey"));
        long end = System.currentTimeMillis() + 20_000;
        while (!"new-key".equals(MessageContents.getString("KEY_FAST_KEY", "")) && crash == null
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (crash != null) throw new AssertionError("crash", crash);
        assertEquals("the new fast key is kept for the next start", "new-key", MessageContents.getString("KEY_FAST_KEY", ""));
        assertTrue(UserData.INSTANCE.isLogin());
        assertEquals("Dee", UserData.INSTANCE.getUser().getNickname());
    }
}
