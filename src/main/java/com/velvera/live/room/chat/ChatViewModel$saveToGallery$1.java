/*
 * Download callback for saveToGallery. OkGo writes the file into the given directory under the
 * given name. On success the toast is always shown, and the file goes to
 * GalleryHelper.notifyGallery only when both the response and its body are non-null.
 */
package com.velvera.live.room.chat;

import com.lzy.okgo.model.Response;

import com.blankj.utilcode.util.ToastUtils;
import com.velvera.live.R;

import media.GalleryHelper;

import java.io.File;

import com.lzy.okgo.callback.FileCallback;

public final class ChatViewModel$saveToGallery$1 extends FileCallback {
    public ChatViewModel$saveToGallery$1(String destDir, String fileName) {
        super(destDir, fileName);
    }

    @Override
    public void onSuccess(Response<File> result) {
        ToastUtils.showShort(R.string.photoSaveToAlbum);
        if (result != null) {
            File file = result.body();
            if (file != null) {
                GalleryHelper.notifyGallery(file);
            }
        }
    }
}
