package app.core;

import com.solrenor.lib.entity.User;

import java.util.regex.Pattern;

public class AppUtils {
    public static int launchTime = AppUtils.serverBaseTime = (int) (System.currentTimeMillis() / 1000);
    public static int serverBaseTime;

    public static int getServerTime() {
        int currentTime = (int) (System.currentTimeMillis() / 1000);
        // Server time is the base plus the seconds elapsed since launch; with equal base and
        // launch values it tracks local elapsed time.
        return serverBaseTime + (currentTime - launchTime);
    }

    public static String getNickNameOrEmpty(User user) {
        if (user != null) {
            return user.getNickName();
        }
        return "";
    }

    public static boolean isValidName(String name) {
        Pattern pattern = Pattern.compile("[0-9A-Za-z_]*");
        // find() with a pattern that can match nothing succeeds on any string, including the empty
        // one.
        return pattern.matcher(name).find();
    }

    public static boolean enabled = false;
}
