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
        Pattern pattern = Pattern.compile("[0-9A-Za-z_]+");
        // matches() succeeds only when the whole name consists of allowed characters, and the
        // empty string is rejected.
        return pattern.matcher(name).matches();
    }

    public static boolean enabled = false;
}
