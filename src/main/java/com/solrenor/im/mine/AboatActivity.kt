package com.solrenor.im.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * About the app: its icon, name and version.
 */
class AboatActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, AboatActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = resources.displayMetrics.density
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setBackgroundColor(Color.WHITE)
            setPadding(0, (64 * density).toInt(), 0, 0)
        }
        root.addView(ImageView(this).apply {
            setImageDrawable(applicationInfo.loadIcon(packageManager))
        }, LinearLayout.LayoutParams((72 * density).toInt(), (72 * density).toInt()))
        val appName = applicationInfo.loadLabel(packageManager)
        root.addView(TextView(this).apply {
            text = appName
            setTextColor(Color.parseColor("#333333"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setPadding(0, (12 * density).toInt(), 0, 0)
        })
        root.addView(TextView(this).apply {
            text = "Version " + (packageManager.getPackageInfo(packageName, 0).versionName ?: "")
            setTextColor(Color.parseColor("#999999"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setPadding(0, (6 * density).toInt(), 0, 0)
        })
        setContentView(root)
    }
}
