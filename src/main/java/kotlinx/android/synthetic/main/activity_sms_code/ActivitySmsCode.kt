// View properties of layout activity_sms_code, looked up by id (what the Kotlin Android Extensions plugin generated).
package kotlinx.android.synthetic.main.activity_sms_code

import com.velvera.live.R

/**
 * buttonCode is a TextView, unlike buttonNext, so its label can be changed; each property repeats
 * the lookup on every read.
 */
val android.app.Activity.buttonCode: android.widget.TextView get() = findViewById(R.id.buttonCode)
val android.app.Activity.buttonNext: android.view.View get() = findViewById(R.id.buttonNext)
/**
 * The two inputs are EditText, so typed text can be read.
 */
val android.app.Activity.etCode: android.widget.EditText get() = findViewById(R.id.etCode)
val android.app.Activity.etContact: android.widget.EditText get() = findViewById(R.id.etContact)
val android.app.Activity.ivClear: android.view.View get() = findViewById(R.id.ivClear)
