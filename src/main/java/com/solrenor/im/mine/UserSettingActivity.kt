/*
 * Shows the user's profile settings as list rows that each open an editor screen, and lets the
 * user change their avatar. Tapping the avatar row fetches default avatars and then opens a dialog
 * offering a preset, a gallery pick or a camera shot. A preset is set directly through
 * ChatDataSource. A picked or captured image returns through onActivityResult, is uploaded, and
 * the returned URL becomes the avatar. refresh fills the rows from UserData at creation and again
 * on each UserChangeEvent, with EventBus registered in onCreate and unregistered in onDestroy.
 */
package com.solrenor.im.mine

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import app.core.ChatDataSource
import app.core.TaskDispatcher
import app.permission.PermissionUtil2
import app.res2.DimenRes2
import app.res2.LayoutRes2
import app.res2.ResIdsPrimary
import app.upload.UploadUtils
import com.solrenor.im.hongbao.PayMdyPwdActivity
import com.solrenor.im.login.LoginActivity
import com.solrenor.lib.data.HeadList
import com.solrenor.lib.data.UserData
import com.solrenor.lib.event.UserChangeEvent
import com.solrenor.lib.http.api.been.UpLoadBean
import com.solrenor.lib.ui.list.ListItem
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.getDimen
import com.velvera.base.vm.DefaultViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observer
import java.io.File
import java.io.IOException

class UserSettingActivity : BaseStatefulActivity<DefaultViewModel?>() {
	/**
	 * onActivityResult uses these request codes to tell gallery results from camera results, so
	 * the two must stay distinct.
	 */
	private val REQUEST_CODE_PHOTO = 0x3f5
	private val REQUEST_CODE_IMAGE = 0x3f6

	/**
	 * Camera target file, created in takePhoto and read back in onActivityResult; it is the only
	 * state carried between launching the camera and handling its result.
	 */
	var picFile: File? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(LayoutRes2.activityUserSetting)

		findViewById<ListItem>(ResIdsPrimary.headItem).setOnClickListener {
			showSelectDialog()
		}
		findViewById<ListItem>(ResIdsPrimary.nickItem).setOnClickListener {
			MdyNickActivity.start(it.context)
		}
		findViewById<ListItem>(ResIdsPrimary.idItem).setOnClickListener {
			MdyIDActivity.start(it.context)
		}
		findViewById<ListItem>(ResIdsPrimary.payPwdItem).setOnClickListener {
			// Users who already have a payment password go to change it; everyone else goes to set
			// one, with type 0 passed as an extra.
			if (UserData.getUser()?.pay_pwd_flag == true) PayMdyPwdActivity.start(it.context)
			else startActivity(Intent(it.context, PaySetPasswordActivity::class.java).putExtra("type", 0))
		}
		findViewById<ListItem>(ResIdsPrimary.qrCodeItem).setOnClickListener {
			if (UserData.isLogin()) {
				MQrCodeActivity.start(it.context)
			} else {
				LoginActivity.start(it.context)
			}
		}
		findViewById<ListItem>(ResIdsPrimary.signItem).setOnClickListener {
			MdySignActivity.start(it.context)
		}
		findViewById<ListItem>(com.solrenor.im.R.id.addrItem).setOnClickListener { startActivity(Intent(it.context, MdyAddrActivity::class.java)) }
		findViewById<ListItem>(com.solrenor.im.R.id.accountItem).setOnClickListener { startActivity(Intent(it.context, MdyAccountActivity::class.java)) }
		findViewById<ListItem>(com.solrenor.im.R.id.shareItem).setOnClickListener { ShareActivity.start(it.context) }

		// Paired with the unregister call in onDestroy, so the bus stops delivering events to this
		// activity once it is destroyed.
		EventBus.getDefault().register(this)

		refresh()
	}

	override fun onDestroy() {
		super.onDestroy()
		EventBus.getDefault().unregister(this)
	}

	private fun refresh() {
		findViewById<ListItem>(ResIdsPrimary.idItem)
			.setEndTitle("" + UserData.getUser()?.fid)
		findViewById<ListItem>(ResIdsPrimary.nickItem)
			.setEndTitle(UserData.getUser()?.name)

		// The end view is resized to the head dimension before the image is loaded. Reassigning
		// layoutParams makes the view lay out again at that size.
		var lp = findViewById<ListItem>(ResIdsPrimary.headItem).getEndView().layoutParams
		lp.width = getDimen(DimenRes2.headSize)
		lp.height = getDimen(DimenRes2.headSize)
		findViewById<ListItem>(ResIdsPrimary.headItem).getEndView().layoutParams = lp;
		findViewById<ListItem>(ResIdsPrimary.headItem)
			.setEndImage(UserData.getUser()?.headurl, getDimen(DimenRes2.endImageRadius))
	}

	/**
	 * MAIN mode lets refresh touch views even when the event is posted from a background thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onUserChangeEvent(event: UserChangeEvent) {
		refresh()
	}

	private fun selectPhoto() {
		// This runs from a dialog callback, so it does nothing once the activity is destroyed.
		if (isDestroyed) return
		// Without storage permission the method returns without prompting the user.
		if (!PermissionUtil2.hasPermission(
				this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
			)
		) {
			return
		}
		val intent = Intent(Intent.ACTION_GET_CONTENT)
		intent.type = "image/*"
		intent.addCategory(Intent.CATEGORY_OPENABLE)
		startActivityForResult(intent, REQUEST_CODE_PHOTO)
	}

	private fun showDialog(url: ArrayList<String>?) {
		if (isDestroyed) return
		// A preset URL is applied without any upload; the file and camera choices start the
		// matching external picker.
		SelectHeadDialog.show(this, url, object : SelectHeadDialog.Callback {
			override fun onSelectPhoto(url: String?) {
				ChatDataSource.getInstance().setAvatar(url)
			}

			override fun onFilePhoto() {
				selectPhoto()
			}

			override fun onTakePhoto() {
				takePhoto()
			}
		})
	}

	private fun showSelectDialog() {

		UserData.getDefaultHeads().subscribe(object : Observer<HeadList?> {
			override fun onCompleted() {

			}

			override fun onError(e: Throwable?) {
				// Both outcomes open the dialog after a 100 ms delay; on failure an empty list is
				// passed so the dialog still appears.
				TaskDispatcher.getInstance().postDelayed({
					showDialog(arrayListOf())
				}, 100L)
			}

			override fun onNext(t: HeadList?) {
				// A null HeadList or null data reaches the dialog as null.
				var url: ArrayList<String>? = t?.data
				TaskDispatcher.getInstance().postDelayed({
					showDialog(url)
				}, 100L)
			}

		})


	}

	private fun takePhoto() {
		if (!PermissionUtil2.hasPermission(
				this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
			)
		) {
			return
		}
		try {
			val directory: File = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES,
			);
			// The name comes from the current time in milliseconds, so repeated captures get
			// distinct files.
			picFile = File(directory, "${System.currentTimeMillis()}.jpg")
			picFile!!.createNewFile()
		} catch (e: IOException) {
			e.printStackTrace()
		}

		val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
		// The camera writes the full image to this file URI instead of returning it in the result
		// Intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picFile))
		startActivityForResult(intent, REQUEST_CODE_IMAGE)
	}

	private fun uploadHeadImg(uri: Uri) {
		// If uploadFile returns null, nothing is subscribed and the avatar stays unchanged.
		var modelOb = ChatDataSource.getInstance().uploadFile(uri)
		modelOb?.subscribe(object : Observer<UpLoadBean?> {
			override fun onCompleted() {
			}

			override fun onError(e: Throwable?) {
				println("=========>${e?.toString()}")
			}

			override fun onNext(t: UpLoadBean?) {
				println("=========>${t?.fileurl}")
				ChatDataSource.getInstance().setAvatar(t?.fileurl)
			}

		})
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		println("=============>$requestCode======>$requestCode")
		if (requestCode == REQUEST_CODE_PHOTO) {
			// Returns when the result has no Intent or no content URI, as when the picker is
			// cancelled.
			val uri = data ?: return
			val value = uri.data ?: return
			uploadHeadImg(value)
		} else if (requestCode == REQUEST_CODE_IMAGE) {
			var file = picFile
			// resultCode is not checked here. The file was created empty beforehand, so a size
			// above 0 is what shows the camera wrote an image.
			if (file != null && UploadUtils.getFileSize(file) > 0) {
				uploadHeadImg(Uri.fromFile(file))
			}
		}
	}

	companion object {
		fun start(context: Context?) {
			if (context != null) {
				val intent = Intent(context, UserSettingActivity::class.java)
				// NEW_TASK lets callers pass a non-activity Context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				context.startActivity(intent)
			}
		}
	}

}
