/*
 * Computes video encode dimensions from static state shared by all callers: the device screen
 * size, the sink size, and mode flags. refreshScreenSize reads the screen size, picks a standard
 * tier and scales the 16:9 ratio to the screen, while setSinkSize stores the sink and re-picks the
 * tier from it. Whichever of the two runs last decides standardWidth and standardHeight.
 * computeSize and computeSizeForMode combine these values, and most derived sides are floored to
 * multiples of 16.
 */
package com.hpplay.component.screencapture.encode;

import android.text.TextUtils;

import com.hpplay.component.common.utils.CLog;
import com.hpplay.component.modulelinker.api.ModuleLinker;

public class EncodeSizeUtils {
    private static final String TAG = "EncodeSizeUtils";
    private static int sinkWidth;
    private static int sinkHeight;
    private static int standardWidth = 1920;
    private static int standardHeight = 1080;
    private static int screenLong;
    private static int screenShort;
    private static boolean sinkDirectly;
    /**
     * Example: for a 2400x1080 screen, refreshScreenSize sets the standard to 1920x1080,
     * widthRatio to 2400/1920*16 = 20 and heightRatio to 1080/1080*9 = 9.
     */
    private static float widthRatio = 16;
    private static float heightRatio = 9;
    private static boolean landscapeFlag;
    private static int scaleMode;
    private static boolean adaptive = true;

    public static void refreshScreenSize() {
        try {
            // Expects an int array of width and height; any exception, including a failed cast or
            // a short array, is logged and leaves the fields unchanged.
            int[] screensize = (int[]) ModuleLinker.getInstance().callMethod("EF9BCB2ED01D523E8A05045BE0B51103",
                    ModuleLinker.getInstance().getContext());
            // Sorts the sides into long and short whatever the orientation.
            boolean isLandScape = screensize[0] > screensize[1];
            screenLong = isLandScape ? screensize[0] : screensize[1];
            screenShort = isLandScape ? screensize[1] : screensize[0];
            setStandardSize(screenLong, screenShort);
            widthRatio = (float) (screenLong) / standardWidth * 16;
            heightRatio = (float) (screenShort) / standardHeight * 9;
            CLog.w(TAG, "w=========" + screensize[0] + "h==========" + screensize[1] + "  wPercent " + widthRatio + " hPercent " + heightRatio);
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }

    public static void setScaleMode(int scaleMode) {
        EncodeSizeUtils.scaleMode = scaleMode;
    }

    /**
     * Both sides must be below a tier to drop under it: 1600x900 gives 1280x720, 1000x600 stays
     * itself, and 1920x1000 gives 1920x1080.
     */
    public static void setStandardSize(int width, int height) {
        if (width < 1920 && height < 1080) {
            if (width < 1280 && height < 720) {
                standardWidth = width;
                standardHeight = height;
            } else {
                standardWidth = 1280;
                standardHeight = 720;
            }
        } else {
            standardWidth = 1920;
            standardHeight = 1080;
        }
        CLog.i(TAG, "standard size ==> " + standardWidth + "  " + standardHeight);
    }

    /**
     * Re-picks the standard tier from the sink, replacing the tier set by refreshScreenSize.
     */
    public static void setSinkSize(int sinkwidth, int sinkheight, boolean directly) {
        EncodeSizeUtils.sinkWidth = sinkwidth;
        EncodeSizeUtils.sinkHeight = sinkheight;
        EncodeSizeUtils.sinkDirectly = directly;
        setStandardSize(sinkWidth, sinkHeight);
        CLog.w(TAG, "sink size =========w " + sinkWidth + "h==========" + sinkHeight + "  directly " + directly);
    }

    public static void setAdaptive(boolean adaptive) {
        EncodeSizeUtils.adaptive = adaptive;
    }

    public static int[] computeSize(boolean isPortrait, String decodeMode) {
        int calculateWidth = standardWidth;
        int calculateHeight = standardHeight;
        if (sinkDirectly) {
            if (isPortrait) {
                calculateWidth = standardHeight;
                calculateHeight = standardWidth;
                if (sinkHeight < sinkWidth) {//sink横向时的纵向录屏，高度取Sink的高
                    calculateHeight = sinkHeight;
                    // Example with ratios 20 and 9 and a sink height of 1080: 1080/20*9 = 486,
                    // floored to 480.
                    calculateWidth = (((int) (calculateHeight / widthRatio * heightRatio)) / 16) * 16;
                }
            } else {
                // Landscape on a direct sink puts the sink's longer side as width.
                calculateWidth = sinkHeight <= sinkWidth ? sinkWidth : sinkHeight;
                calculateHeight = sinkHeight <= sinkWidth ? sinkHeight : sinkWidth;
            }
            CLog.i(TAG + " isDirectly  rls", " in run  w " + calculateWidth + " h  " + calculateHeight);
            return new int[]{calculateWidth, calculateHeight};
        } else {
            if (isPortrait) {
                // RGB decoding or scale mode 2 caps the height at standardHeight; otherwise the
                // screen's short side is used as is.
                if (TextUtils.equals(decodeMode, "RGB") || scaleMode == 2) {
                    calculateHeight = screenShort < standardHeight ? screenShort : standardHeight;
                } else {
                    calculateHeight = screenShort;
                }
                // Width is height times heightRatio/widthRatio, floored to 16; a 1080 height with
                // ratios 20 and 9 gives 480.
                calculateWidth = (((int) (calculateHeight / widthRatio * heightRatio)) / 16) * 16;
            } else {
                // Landscape only changes the standard size when the sink fits inside it; exact
                // 1920x1080 or 1280x720 is kept, and others are floored, for example 1000x600 to
                // 992x592.
                if (sinkWidth <= standardWidth && sinkHeight <= standardHeight) {
                    if ((sinkHeight == 1080 && sinkWidth == 1920) || (sinkHeight == 720 && sinkWidth == 1280)) {
                        calculateWidth = sinkWidth;
                        calculateHeight = sinkHeight;
                    } else {
                        calculateHeight = (((int) (sinkHeight / 16f)) * 16);
                        calculateWidth = (((int) (sinkWidth / 16f)) * 16);
                    }
                }
            }
        }
        CLog.i(TAG + " rls", " in run  w " + calculateWidth + " h  " + calculateHeight);
        return new int[]{calculateWidth, calculateHeight};
    }

    public static int[] computeSizeForMode(boolean isPortrait, boolean decodeModeFlag, String decodeMode) {
        int calculateWidth = standardWidth;
        int calculateHeight = standardHeight;
        try {
            // Neither portrait nor the mode flag: the orientation comes from the actual screen.
            if (!isPortrait && !decodeModeFlag) {
                return computeSize(isPortraitScreen(), decodeMode);
            }
            if (!sinkDirectly) {
                // adaptive defaults to true, so this is the usual path.
                if (adaptive) {
                    return computeSize(false, decodeMode);//采用自适应分辨率
                }
                if (screenLong > calculateWidth || screenShort > calculateHeight) {//采用非自适应分辨率，设备分辨率超出标准尺寸时按屏幕比例缩放
                    // Example: a 2400x1080 screen against 1920x1080 gives 1080/2400*1920 = 864,
                    // which fits, so the result is 1920x864.
                    int scaledHeight = (((int) ((float) screenShort / screenLong * calculateWidth)) / 16) * 16;
                    if (scaledHeight > calculateHeight) {
                        calculateWidth = (((int) ((float) screenLong / screenShort * calculateHeight)) / 16) * 16;
                    } else {
                        calculateHeight = scaledHeight;
                    }
                }
            } else {
                // A direct sink is returned unrounded.
                calculateWidth = sinkWidth;
                calculateHeight = sinkHeight;
            }
            CLog.i(TAG + " recalculationSize", " in run  w " + calculateWidth + " h  " + calculateHeight);
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
        return new int[]{calculateWidth, calculateHeight};
    }

    public static int getScaleMode() {
        return scaleMode;
    }

    public static void setLandscapeFlag(boolean landscapeFlag) {
        EncodeSizeUtils.landscapeFlag = landscapeFlag;
    }

    /**
     * Returns a new array on each call.
     */
    public static int[] getSinkSize() {
        return new int[]{sinkWidth, sinkHeight};
    }

    public static boolean isLandscapeFlag() {
        return landscapeFlag;
    }

    /**
     * True only when width is below height; a square screen or any exception gives false.
     */
    public static boolean isPortraitScreen() {
        try {
            int[] screensize = (int[]) ModuleLinker.getInstance().callMethod("EF9BCB2ED01D523E8A05045BE0B51103",
                    ModuleLinker.getInstance().getContext());
            if (screensize[0] < screensize[1]) {
                return true;
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
        return false;
    }
}
