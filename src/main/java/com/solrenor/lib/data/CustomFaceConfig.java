package com.solrenor.lib.data;

/**
 * Custom sticker settings held by ImConfigManager; the app defines no custom stickers.
 */
public class CustomFaceConfig {
}
