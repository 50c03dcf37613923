/*
 * Collects a written report with optional images for a room and submits it through
 * ReportViewModel. The activity closes itself once the view model's success value becomes true.
 * Images come from the gallery or the camera through activity results. Request codes 69 and 70
 * tell the two flows apart in onActivityResult, and through the request field they also tell
 * onGranted which flow to resume. Gallery URIs are resolved to file paths before they reach
 * ImageAdapter. The image count and the text length drive the on-screen counters, and the text
 * length also controls whether the commit button is enabled.
 */
package com.velvera.live.room.report

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.PermissionUtils
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.Time
import com.velvera.live.R
import com.velvera.live.main.mine.profile.ProfileActivity

import java.io.File
import util.FileUtils

class ReportActivity : BaseStatefulActivity<ReportViewModel>(), ImageAdapter.Callback,
        PermissionUtils.FullCallback, TextWatcher {
    companion object {
        fun start(context: Context, roomId: String?) {
            context.startActivity(Intent(context, ReportActivity::class.java).apply {
                putExtra("roomId", roomId)
            })
        }
    }

    private val roomId by lazy {
        intent.getStringExtra("roomId")
    }

    private val imageAdapter by lazy {
        ImageAdapter(this)
    }

    /**
     * Remembers which flow to resume after a permission grant. 0 means none; gallery() and
     * camera() reset it to 0 once they start.
     */
    private var request = 0;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report)
        findViewById<RecyclerView>(R.id.rvImages).adapter = imageAdapter
        findViewById<EditText>(R.id.etContent).addTextChangedListener(this)
        viewModel.success.observe(this) {
            if (it == true) {
                finish()
            }
        }
        findViewById<TextView>(R.id.buttonCommit).setOnClickListener {
            // Sends the room id (null when the extra is missing), the current image paths and the
            // typed text.
            viewModel.commit(roomId, imageAdapter.data, findViewById<EditText>(R.id.etContent).text.toString())
        }
    }


    override fun addImage() {
        // When read permission is missing, the code records flow 69 and requests the STORAGE
        // group; if the user grants it, onGranted calls gallery() again.
        if (!gallery()) {
            request = 69
            PermissionUtils.permission("STORAGE")
                    .callback(this)
                    .request()
        }
    }
    /**
     * Points to the file the camera was asked to write; result 70 adds this path rather than
     * anything read from the returned intent.
     */
    private var imageFile: File? = null;

    override fun onGranted(permissionsGranted: MutableList<String>) {
        when (request) {
            69 -> {
                gallery()
            }
            70 -> {
                camera()
            }
        }
    }

    /**
     * A denial takes no action, and the request value stays as it was.
     */
    override fun onDenied(permissionsDeniedForever: MutableList<String>, permissionsDenied: MutableList<String>) {

    }

    private fun camera(): Boolean {
        // Returns false without starting anything unless both storage write and camera permissions
        // are granted.
        if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)) {

            return false
        }
        request = 0
        getExternalFilesDir(null)?.let {
            // Names the file after the current time inside the app's external files directory;
            // nothing starts when that directory is unavailable.
            imageFile = File(it, "${Time.getCurrentTime()}.jpg")
            val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            camera.putExtra(MediaStore.EXTRA_OUTPUT, ProfileActivity.fileToUri(file = imageFile))
            startActivityForResult(camera, 70)
        }
        return true;
    }

    private fun gallery(): Boolean {
        if (!PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return false
        }
        request = 0
        val photoPickerIntent = Intent(Intent.ACTION_PICK, null)
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(photoPickerIntent, 69)
        return true;
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results add nothing, and ImageAdapter.addImage also ignores a null path.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                69 -> {
                    imageAdapter.addImage(getImagePath(data))
                }
                70 -> {
                    imageAdapter.addImage(imageFile?.path)
                }
            }
        }
    }

    private fun getImagePath(intent: Intent?): String? {
        // On KitKat and later the picker may return document URIs, which need resolving through
        // the matching provider.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            handleImageOnKitKat(intent)
        } else {
            handleImageBeforeKitKat(intent)
        }
    }

    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        // Queries the given URI with an optional selection and reads only the first row.
        val cursor = contentResolver?.query(uri, null, selection, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Reads the file path column of the first row; null if the query fails, returns no
                // rows or names a file in this app's own storage.
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                    ?.takeUnless { FileUtils.isPrivate(File(it)) }
            }
            cursor.close()
        }
        return path
    }

    private fun handleImageBeforeKitKat(intent: Intent?): String? {
        intent?.data?.let {
            return getImagePath(it, null)
        }
        return null
    }

    @TargetApi(19)
    private fun handleImageOnKitKat(intent: Intent?): String? {
        var path: String? = null
        intent?.data?.let {
            if (DocumentsContract.isDocumentUri(this, it)) {
                val docId = DocumentsContract.getDocumentId(it)
                if ("com.android.providers.media.documents" == it.authority) {
                    // The media document id holds a type and a row id separated by a colon; for
                    // example, "image:42" becomes the selection _ID=42 on the external images
                    // table.
                    val id = docId.split(":")[1]
                    val selection = MediaStore.Images.Media._ID + "=" + id
                    path = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
                } else if ("com.android.providers.downloads.documents" == it.authority) {
                    // Numeric download document ids build a public-downloads content URI; other
                    // ids resolve to no path.
                    docId.toLongOrNull()?.let { downloadId ->
                        val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), downloadId)
                        path = getImagePath(contentUri, null)
                    }
                }
            } else if ("content".equals(it.scheme, ignoreCase = true)) {
                path = getImagePath(it, null)
            } else if ("file".equals(it.scheme, ignoreCase = true)) {
                path = it.path
            }
        }
        return path
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Commit is enabled only while the text is non-empty, and the counter shows the length
        // against 200, for example "37/200".
        findViewById<TextView>(R.id.buttonCommit).isEnabled = findViewById<EditText>(R.id.etContent).length() > 0
        findViewById<TextView>(R.id.tvCount).text = "${findViewById<EditText>(R.id.etContent).length()}/200"
    }

    override fun onImageChanged(size: Int) {
        // The denominator 9 matches ImageAdapter.MAX_COUNT, the most images the adapter shows.
        findViewById<TextView>(R.id.tvImageCount).text = "$size/9"
    }
}
