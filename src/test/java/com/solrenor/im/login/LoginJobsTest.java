/*
 * Signs in through the login screen and through auto-login against ImStandIn, then checks
 * UserData, AppPrefs and the server. setUp starts a server and routes uncaught exceptions on the
 * test thread into the crash field. The wait helpers idle the main looper every 20 ms for up to 20
 * seconds, stop early on a crash and rethrow it. tearDown removes the handler, releases the
 * SocketClient singleton and closes the server.
 */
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
import app.util.AppPrefs;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;
import com.solrenor.im.ImStandIn;
import com.solrenor.lib.data.UserData;
import message.SocketClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import servers.im.ImServer;

/** IM sign-in (jobs A1, A2 on the login screen; A4 automatic sign-in) against the IM server stand-in (ImStandIn). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ImServer im;
    /**
     * Set by the uncaught-exception handler or by a failing auto-login callback; every wait loop
     * checks it on each pass.
     */
    private Throwable crash;

    @Before
    public void setUp() throws Exception {
        im = ImStandIn.start();
        // APP's crash handler swallows every uncaught exception; the test wants to see them.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash = e);
    }

    @After
    public void tearDown() throws Exception {
        // Clears the handler so it does not carry into later tests run on the same thread.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        SocketClient.getInstance().release();
        im.close();
    }

    /**
     * start only queues an intent on the application; the shadow hands it back, and the test fails
     * unless it names LoginActivity before the activity is built from it.
     */
    private LoginActivity open() {
        LoginActivity.Companion.start(app, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Idles the main looper until the toast shows (the reply comes back on a network thread). */
    private void awaitToast(String text) throws Exception {
        // Sleeping between idles gives the network thread time to post its reply to the main
        // looper.
        long end = System.currentTimeMillis() + 20_000;
        while (!text.equals(ShadowToast.getTextOfLatestToast()) && crash == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (crash != null) throw new AssertionError("crash", crash);
        // After a timeout this assert reports the last toast that was shown.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Idles the main looper until the login screen closes after a login. */
    private void awaitFinish(LoginActivity activity) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (!activity.isFinishing() && crash == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (crash != null) throw new AssertionError("crash", crash);
        assertTrue("the login screen closes after a login", activity.isFinishing());
    }

    @Test
    public void smsCodeLoginAsksForACodeThenLogsInAndStoresTheAccount() throws Exception {
        LoginActivity activity = open();
        type(activity, ResourceIds.zoneEdit, "86");
        type(activity, ResourceIds.phoneEdit, "13800000001");
        activity.findViewById(ResourceIds.getCodeButton).performClick();
        // The code request must succeed before the server holds a code for this phone.
        awaitToast(app.getString(ResourceIds2.getCodeSuccessTip));
        // lastCode reads the code the server issued for this account; it is then typed as the
        // password.
        String code = im.lastCode("13800000001");
        assertNotNull("the SMS gateway's stand-in got a code", code);

        type(activity, ResourceIds.passwordEdit, code);
        ((CheckBox) activity.findViewById(ResourceIds.agreeCheckBox)).setChecked(true);
        activity.findViewById(ResourceIds.loginButton).performClick();
        awaitFinish(activity);
        assertTrue(UserData.INSTANCE.isLogin());
        assertEquals("Alice", UserData.INSTANCE.getUser().getNickname());
        // The typed phone number must come back from AppGlobals.getAccount, which shows the
        // account was stored.
        assertEquals("13800000001", AppGlobals.getAccount());
    }

    @Test
    public void passwordLoginSendsTheMd5AndToastsTheServersRefusal() throws Exception {
        LoginActivity activity = open();
        // Switches to password mode, whose password field is passwordEdit1 rather than
        // passwordEdit.
        activity.findViewById(ResourceIds.switchLoginTypeText).performClick();
        type(activity, ResourceIds.phoneEdit, "13800000002");
        type(activity, ResourceIds.passwordEdit1, "secret");
        ((CheckBox) activity.findViewById(ResourceIds.agreeCheckBox)).setChecked(true);
        activity.findViewById(ResourceIds.loginButton).performClick();
        // A wrong password must give the server's refusal as a toast, leaving the screen open and
        // nobody logged in.
        awaitToast("Wrong password");
        assertTrue("the screen stays open", !activity.isFinishing());
        assertTrue(!UserData.INSTANCE.isLogin());

        // the server checks the hash of the right password
        type(activity, ResourceIds.passwordEdit1, "bob123");
        // The same screen is reused for the retry with the right password.
        activity.findViewById(ResourceIds.loginButton).performClick();
        awaitFinish(activity);
        assertEquals("Bob", UserData.INSTANCE.getUser().getNickname());
    }

    @Test
    public void loginWithoutTheAgreementTickedSendsNothing() throws Exception {
        LoginActivity activity = open();
        type(activity, ResourceIds.zoneEdit, "86");
        type(activity, ResourceIds.phoneEdit, "13800000003");
        type(activity, ResourceIds.passwordEdit, "1111");
        ((CheckBox) activity.findViewById(ResourceIds.agreeCheckBox)).setChecked(false);
        // With the box unticked the click must toast agreementUncheckedTip at once; the sleep and
        // second idle give any reply time to land before the user is checked as still logged out.
        activity.findViewById(ResourceIds.loginButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(ResourceIds2.agreementUncheckedTip), ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!UserData.INSTANCE.isLogin());
    }

    @Test
    public void autoLoginSignsInWithTheSavedAccountAndFastKey() throws Exception {
        // im.login returns a fast key for the account, which is saved under the keys the app reads
        // at start.
        String saved = im.login("13800000004");
        AppPrefs.putString("KEY_ACCOUNT", "13800000004");
        AppPrefs.putString("KEY_FAST_KEY", saved);
        AppGlobals.autoLogin(new LoginCallback() {
            @Override
            public void onSuccess(Object user) {
            }

            @Override
            public void onError(String module, int code, String message) {
                // Writing crash stops the wait loop below and fails the test with the code and
                // message.
                crash = new AssertionError("auto login failed: " + code + " " + message);
            }
        });
        long end = System.currentTimeMillis() + 20_000;
        // Waits until KEY_FAST_KEY no longer holds the saved key, which means the app has stored
        // the replacement it received.
        while (saved.equals(AppPrefs.getString("KEY_FAST_KEY", "")) && crash == null
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (crash != null) throw new AssertionError("crash", crash);
        String next = AppPrefs.getString("KEY_FAST_KEY", "");
        // The new key must be non-empty, differ from the old one and pass the server's check for
        // this uid.
        assertTrue("the new fast key is kept for the next start", !next.isEmpty() && !next.equals(saved));
        assertTrue(im.checkFastKey(im.uid("13800000004"), next));
        assertTrue(UserData.INSTANCE.isLogin());
        assertEquals("Dan", UserData.INSTANCE.getUser().getNickname());
    }
}
