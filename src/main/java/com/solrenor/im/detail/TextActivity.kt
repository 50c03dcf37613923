package com.solrenor.im.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * A titled page of text (the complaint rules of the complaint screen).
 */
class TextActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, title: String, content: String) {
            context.startActivity(
                Intent(context, TextActivity::class.java)
                    .putExtra("title", title)
                    .putExtra("content", content)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        val textView = TextView(this).apply {
            setPadding(padding, padding, padding, padding)
            setTextColor(Color.parseColor("#333333"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setLineSpacing(0f, 1.3f)
            text = intent.getStringExtra("content")
        }
        val titleView = TextView(this).apply {
            setPadding(padding, padding, padding, padding / 2)
            setTextColor(Color.parseColor("#222222"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setTypeface(typeface, Typeface.BOLD)
            text = intent.getStringExtra("title")
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(titleView)
            addView(ScrollView(this@TextActivity).apply { addView(textView) },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
    }
}
