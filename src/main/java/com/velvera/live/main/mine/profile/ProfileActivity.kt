/*
 * Shows the account details and replaces the portrait through a chain of system activities: camera
 * or gallery, then a square crop, then an upload through ProfileViewModel. Each step first checks
 * its storage or camera permissions. If they are missing, it stores its request code in request
 * and asks PermissionUtils, and onGranted reruns the step matching that code. imageFile carries
 * the photo from capture or gallery into the crop, and resultFile holds the cropped output until
 * the upload result arrives. The details shown come from GlobalViewModel.userInfo, which is
 * refreshed on create, on every resume and after each upload result.
 */
package com.velvera.live.main.mine.profile

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.Time
import com.velvera.base.util.load
import com.velvera.base.util.secretPhone
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.main.mine.verify.VerifyDialog
import kotlinx.android.synthetic.main.activity_mine_profile.*
import java.io.File
import util.FileUtils

class ProfileActivity : BaseStatefulActivity<ProfileViewModel>(),
    ChoosePhotoDialog.Callback, PermissionUtils.FullCallback {

    companion object {
        /**
         * These codes serve both startActivityForResult and the pending-permission field, so one
         * value identifies the returned result and the step to resume after a grant.
         */
        const val REQUEST_GALLERY = 69
        const val REQUEST_CAMERA = 70
        const val REQUEST_CROP = 71

        /**
         * Wraps a file in a content uri from the app's FileProvider, whose authority is the
         * package name plus .AppFileProvider. It returns null if either argument is null. The
         * camera writes to, and the cropper reads from, files passed this way.
         */
        fun fileToUri(context: Context? = Utils.getApp(), file: File?): Uri? {
            if (context != null && file != null) {
                return FileProvider.getUriForFile(context, AppUtils.getAppPackageName() + ".AppFileProvider", file)
            }
            return null
        }

        fun start(context: Context?) {
            context?.startActivity(Intent(context, ProfileActivity::class.java))
        }
    }

    // Request code of the action waiting for a permission grant, 0 if none
    private var request = 0
    /**
     * Source image for cropping: the capture target set by camera(), or the file picked from the
     * gallery.
     */
    private var imageFile: File? = null
    /**
     * Cropped output file. It is set when the crop launches and cleared when the upload result
     * arrives.
     */
    private var resultFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_profile)
        buttonPortrait.setOnClickListener {
            ChoosePhotoDialog.show(it.context, this)
        }
        buttonNick.setOnClickListener {
            EditNicknameActivity.start(it.context)
        }
        buttonVerify.setOnClickListener {
            VerifyDialog.show(it.context)
        }
        GlobalViewModel.userInfo.observe(this, Observer {
            it?.let {
                // While a cropped image is waiting for upload, its local file is shown instead of
                // the server portrait, so a refresh during the upload does not bring the old one
                // back.
                val url = resultFile?.path ?: it.portrait

                ivPortrait.load(url?.run { this }, R.mipmap.ic_default_portrait)
                tvAccount.text = it.phone?.run {
                    secretPhone(this)
                }
                tvId.text = it.id
                tvNick.text = it.username
                // realStatus 1 marks the account as verified, which disables the verify button.
                if (it.realStatus == 1) {
                    buttonVerify.isEnabled = false
                    tvVerify.text = "已认证"
                } else {
                    buttonVerify.isEnabled = true
                    tvVerify.text = "去认证"
                }
            }
        })
        viewModel.uploadPortraitSuccess.observe(this, Observer {
            // This runs for success and failure alike. It drops the pending crop so the server
            // portrait is shown again, then refetches user info.
            resultFile = null
            ToastUtils.showShort(if (it == true) R.string.change_portrait_success else R.string.change_portrait_fail)
            GlobalViewModel.refreshUserInfo()
        })
        GlobalViewModel.refreshUserInfo()
    }

    override fun onResume() {
        super.onResume()
        // Refetching on each resume keeps the details current after another screen has been in
        // front.
        GlobalViewModel.refreshUserInfo()
    }

    override fun openCamera() {
        // camera() returns false only when permissions are missing. The step is then queued in
        // request and resumed by onGranted.
        if (!camera()) {
            request = REQUEST_CAMERA
            PermissionUtils.permission(PermissionConstants.STORAGE, PermissionConstants.CAMERA)
                .callback(this)
                .request()
        }
    }

    override fun openGallery() {
        if (!gallery()) {
            request = REQUEST_GALLERY
            PermissionUtils.permission(PermissionConstants.STORAGE)
                .callback(this)
                .request()
        }
    }

    override fun onGranted(permissionsGranted: MutableList<String>) {
        // Resumes the step whose code was stored before asking. Each step resets request to 0 once
        // it runs, so a later grant does not relaunch it.
        when (request) {
            REQUEST_CAMERA -> camera()
            REQUEST_GALLERY -> gallery()
            REQUEST_CROP -> crop()
        }
    }

    override fun onDenied(
        permissionsDeniedForever: MutableList<String>,
        permissionsDenied: MutableList<String>
    ) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, leaving imageFile and resultFile as they were.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CAMERA -> {
                    // No intent data is read here, because camera() already pointed EXTRA_OUTPUT
                    // at imageFile.
                    openCrop()
                }
                REQUEST_GALLERY -> {
                    // An image whose path cannot be resolved ends the flow without a message.
                    val imagePath = getImagePath(data) ?: return
                    imageFile = File(imagePath)
                    openCrop()
                }
                REQUEST_CROP -> {
                    // Shows the crop locally right away, before uploadPortrait completes.
                    ivPortrait.load(resultFile?.path)
                    viewModel.uploadPortrait(resultFile)
                }
            }
        }
    }

    private fun openCrop() {
        // Stops if there is no source file or it was never written, for example when the camera
        // returned OK without saving.
        val imageFile = imageFile ?: return
        if (!imageFile.exists()) {
            return
        }
        if (!crop()) {
            request = REQUEST_CROP
            PermissionUtils.permission(PermissionConstants.STORAGE)
                .callback(this)
                .request()
        }
    }

    /**
     * A true result means both permissions were granted and the launch was attempted. A false
     * result tells the caller to request permissions.
     */
    private fun camera(): Boolean {
        if (PermissionUtils.isGranted(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        ) {
            request = 0
            getExternalFilesDir(null)?.run {
                // Names the capture after the current time inside the app's external files
                // directory, for example <time>.jpg.
                imageFile = File(this, "${Time.getCurrentTime()}.jpg")
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileToUri(this@ProfileActivity, imageFile))
                startActivityForResult(
                    intent,
                    REQUEST_CAMERA
                )
            }
            return true
        }
        return false
    }

    private fun gallery(): Boolean {
        if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            request = 0
            val intent = Intent(Intent.ACTION_PICK, null)
            intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*"
            )
            startActivityForResult(intent, REQUEST_GALLERY)
            return true
        }
        return false
    }

    private fun crop(): Boolean {
        if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            request = 0
            getExternalFilesDir(null)?.run {
                resultFile = File(this, "${Time.getCurrentTime()}_crop.jpg")
                // Uses the system crop action with a 1:1 box scaled to 512x512 JPEG. With
                // return-data false, the cropper writes to EXTRA_OUTPUT instead of returning a
                // bitmap in the result.
                val intent = Intent("com.android.camera.action.CROP")
                // The read grant lets the cropper open the FileProvider uri of imageFile.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(fileToUri(this@ProfileActivity, imageFile), "image/*")

                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(resultFile))
                intent.putExtra("crop", "true")
                intent.putExtra("aspectX", 1)
                intent.putExtra("aspectY", 1)
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG)
                intent.putExtra("outputX", 512)
                intent.putExtra("outputY", 512)
                intent.putExtra("scale", true)
                intent.putExtra("scaleUpIfNeeded", true)
                intent.putExtra("return-data", false)
                startActivityForResult(
                    intent,
                    REQUEST_CROP
                )
            }
            return true
        }
        return false
    }

    private fun getImagePath(data: Intent?): String? {
        // Chooses the resolution path by API level. Level 19 (KitKat) is where document uris from
        // the system picker appear.
        return if (Build.VERSION.SDK_INT >= 19) {
            handleImageOnKitKat(data)
        } else {
            handleImageBeforeKitKat(data)
        }
    }

    @TargetApi(19)
    private fun handleImageOnKitKat(data: Intent?): String? {
        var imagePath: String? = null
        val uri = data?.data
        if (uri != null && DocumentsContract.isDocumentUri(this, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri.authority) {
                // A media document id such as image:1234 splits into image and 1234, giving the
                // selection _id=1234 against the external images table.
                val id = docId.split(":").toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                // Numeric download document ids are appended to the public downloads content uri;
                // other ids leave the path unresolved.
                val downloadId = docId.toLongOrNull()
                if (downloadId != null) {
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), downloadId
                    )
                    imagePath = getImagePath(contentUri, null)
                }
            }
        } else if (uri != null) {
            // Non-document content uris are queried directly. File uris already carry the path.
            if ("content".equals(uri.scheme, ignoreCase = true)) {
                imagePath = getImagePath(uri, null)
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                imagePath = uri.path
            }
        }
        return imagePath
    }


    private fun handleImageBeforeKitKat(data: Intent?): String? {
        val uri = data?.data
        // Before KitKat the picker returns a content uri that can be queried directly.
        return if (uri != null) {
            getImagePath(uri, null)
        } else null
    }

    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        // Queries all columns with the optional selection. A null cursor gives a null path.
        val cursor = contentResolver.query(uri, null, selection, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The file path is read from the DATA column of the first matching row; no row, or
                // a file in this app's own storage, gives null.
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                    ?.takeUnless { FileUtils.isPrivate(File(it)) }
            }
            // The cursor is closed whether or not a row was found.
            cursor.close()
        }
        return path
    }

}
