/*
 * Lazily creates one shared holder for the IM configuration: the first getInstance call builds an
 * FIMConfig whose cache directory comes from getCachePath, which needs AppGlobals context already
 * set.
 */
package app.core;

import android.os.Environment;

import com.solrenor.lib.data.CustomFaceConfig;
import com.solrenor.lib.data.FIMConfig;

public class ImConfigManager {
    public static ImConfigManager instance;
    public FIMConfig imConfig = null;
    public CustomFaceConfig customFaceConfig;

    public static String getCachePath() {
        String path;
        // External cache is used when storage is mounted or not removable; otherwise the internal
        // cache directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            path = AppGlobals.getContext().getExternalCacheDir().getPath();
        } else {
            path = AppGlobals.getContext().getCacheDir().getPath();
        }
        return path;
    }

    public static ImConfigManager getInstance() {
        if (instance == null) {
            instance = new ImConfigManager();
            FIMConfig config = new FIMConfig();
            config.setAppCacheDir(getCachePath());
            instance.setImConfig(config);
        }
        return instance;
    }

    public CustomFaceConfig getCustomFaceConfig() {
        return this.customFaceConfig;
    }

    public FIMConfig getImConfig() {
        return this.imConfig;
    }

    public void setImConfig(FIMConfig config) {
        this.imConfig = config;
    }
}
