package com.velvera.live.main.matchschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.velvera.base.util.App;
import com.velvera.base.util.Config;
import com.velvera.live.R;
import com.velvera.live.dao.NetDao;
import com.velvera.live.main.HomeActivity;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The schedule tab lists the matches that the API host sends (a fake host on a free local port). */
@RunWith(RobolectricTestRunner.class)
public class ScheduleListTest {

    private static final String MATCHES = "{\"ret\":200,\"msg\":\"\",\"data\":[{\"id\":\"5001\",\"type_id\":1,"
            + "\"status_id\":1,\"match_time\":1700000000,\"home_name\":\"Harbor FC\",\"away_name\":\"Valley United\"}]}";

    private final List<String> requests = new CopyOnWriteArrayList<>();
    private ServerSocket server;

    /** Answers /app/encryptionMatchNew with one match, everything else with 404. */
    private String startServer() throws Exception {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    String path = in.readLine().split(" ")[1];
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) { }
                    requests.add(path);
                    boolean found = path.startsWith("/app/encryptionMatchNew?");
                    byte[] body = (found ? MATCHES : "{}").getBytes(StandardCharsets.UTF_8);
                    OutputStream out = socket.getOutputStream();
                    out.write(((found ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found") + "\r\nContent-Type: application/json\r\n"
                            + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    out.write(body);
                    out.flush();
                } catch (Exception e) {
                    // closed by the test, or a client that hung up
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) server.close();
    }

    @Test
    public void scheduleTabListsTheServersMatches() throws Exception {
        // A stored domain list is what NetDao prefers over domain.json at start.
        Config.setDomainConfig("{\"" + App.getKeyDomain() + "\":[\"" + startServer() + "\"]}");
        NetDao.getLocalHost();

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        ((TabLayout) activity.findViewById(R.id.homeTabs)).getTabAt(1).select();
        RecyclerView list = null;
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            View fragmentView = activity.getSupportFragmentManager().findFragmentByTag("tab1").getView();
            list = fragmentView.findViewById(R.id.recyclerView);
            if (list.getAdapter().getItemCount() > 0) break;
            Thread.sleep(20);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertNotNull(row);
        assertEquals("Harbor FC", ((TextView) row.findViewById(R.id.tvHome)).getText().toString());
        assertEquals("Valley United", ((TextView) row.findViewById(R.id.tvVisit)).getText().toString());

        String request = null;
        for (String path : requests) if (path.startsWith("/app/encryptionMatchNew?")) request = path;
        Uri uri = Uri.parse(request);
        assertEquals("0", uri.getQueryParameter("type_id"));
        assertEquals("1", uri.getQueryParameter("day_type"));
        assertEquals("1", uri.getQueryParameter("page"));
        assertEquals("20", uri.getQueryParameter("limit"));
        assertTrue(Long.parseLong(uri.getQueryParameter("check_time")) > 0);
    }
}
