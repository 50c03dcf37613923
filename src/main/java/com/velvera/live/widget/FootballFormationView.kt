/*
 * Draws a football pitch with both teams' players placed by coordinates, plus a name, formation
 * and badge for each side. onFinishInflate inflates the pitch layout and caches the header views,
 * so the name, formation and badge setters do nothing on an instance that was never inflated from
 * XML. Players are added one at a time: home coordinates are used as given, while away coordinates
 * are mirrored into the opposite half. addPlayer builds an anchor, a shirt, a number and a name
 * view, chained by constraints inside the map layout. onMeasure sets the height from the width at
 * a 142 to 280 ratio.
 */
package com.velvera.live.widget

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.velvera.base.util.load
import com.velvera.live.R
import com.velvera.live.entity.MatchFormation

class FootballFormationView : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Shirt icon edge length in pixels, resolved once on first use.
     */
    private val clothSize by lazy {
        resources.getDimensionPixelSize(R.dimen.dp40)
    }
    private val colorShadow by lazy {
        // Semi-transparent shadow color shared by the number and name labels.
        Color.parseColor("#8c484848")
    }
    /**
     * Header views cached in onFinishInflate; null until then.
     */
    private var formationView: View? = null
    private var imgHome: ImageView? = null
    private var tvHome: TextView? = null
    private var imgAway: ImageView? = null
    private var tvAway: TextView? = null
    private var tvHomeFomation: TextView? = null
    private var tvAwayFormation: TextView? = null

    fun setHomeName(name: String?) {
        tvHome?.text = name
    }

    fun setHomeFormation(formation: String?) {
        tvHomeFomation?.text = formation
    }

    fun setAwayName(name: String?) {
        tvAway?.text = name
    }

    fun setAwayFormation(formation: String?) {
        tvAwayFormation?.text = formation
    }

    /**
     * Null players are ignored; otherwise the fields go to the overload that draws a home shirt.
     */
    fun addHomePlayer(player: MatchFormation.Player?) {
        player ?: return
        addHomePlayer(
            name = player.name,
            shirtNumber = player.shirtNumber,
            x = player.x,
            y = player.y
        )
    }

    fun addHomePlayer(name: String?, shirtNumber: Int, x: Int, y: Int) {
        addPlayer(
            name = name,
            shirtNumber = shirtNumber,
            drawableRes = R.mipmap.ic_football_formation_cloth_home_red,
            x = x,
            y = y
        )
    }

    fun addAwayPlayer(player: MatchFormation.Player?) {
        player ?: return
        addAwayPlayer(
            name = player.name,
            shirtNumber = player.shirtNumber,
            x = player.x,
            y = player.y
        )
    }

    /**
     * Mirrors the point through the pitch center so both teams use the same input axes: x=20, y=30
     * becomes 80, 170.
     */
    fun addAwayPlayer(name: String?, shirtNumber: Int, x: Int, y: Int) {
        addPlayer(
            name = name,
            shirtNumber = shirtNumber,
            drawableRes = R.mipmap.ic_football_formation_cloth_away_lan,
            x = 100 - x,
            y = 200 - y
        )
    }

    fun addPlayer(
            name: String?,
            shirtNumber: Int,
            @DrawableRes drawableRes: Int,
            x: Int,
            y: Int
    ) {
        // View ids are derived from the full argument set, so later views can constrain to earlier
        // ones by id; repeating the same arguments gives the same ids.
        val centerId = ("centerId"+name+shirtNumber+drawableRes+x+y).hashCode()
        val clothId = ("clothId"+name+shirtNumber+drawableRes+x+y).hashCode()
        val numberId = ("numberId"+name+shirtNumber+drawableRes+x+y).hashCode()
        val nameId = ("nameId"+name+shirtNumber+drawableRes+x+y).hashCode()
        val typeface = ResourcesCompat.getFont(context, R.font.din)
        // The map is looked up on every call, and the font is also reloaded on every call.
        val layout = findViewById<ConstraintLayout>(R.id.map)
        run {
            val view = View(context).apply {
                id = centerId
            }
            // A 1x1 anchor view whose biases place it in a space 100 wide and 200 tall: x=80,
            // y=170 gives horizontal bias 0.8 and vertical bias 0.85.
            val params = ConstraintLayout.LayoutParams(1, 1)
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params.verticalBias = y / 200f
            params.horizontalBias = x / 100f
            layout.addView(view, params)
        }
        run {
            val texView = ImageView(context).apply {
                id = clothId
                setImageResource(drawableRes)
            }
            // Constraining all four sides to the anchor centers the shirt on that point.
            val params = ConstraintLayout.LayoutParams(clothSize, clothSize)
            params.startToStart = centerId
            params.endToEnd = centerId
            params.topToTop = centerId
            params.bottomToBottom = centerId
            layout.addView(texView, params)
        }

        run {
            val texView = TextView(context).apply {
                id = numberId
                // A zero or negative shirt number leaves the label empty, but the label is still
                // added.
                text = if (shirtNumber > 0) {
                    shirtNumber.toString()
                } else {
                    ""
                }
                textSize = 12f
                setTextColor(Color.WHITE)
                setTypeface(typeface)
                setShadowLayer(3f, 0f, 1f, colorShadow)
            }
            val params = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            // Centered over the shirt by pinning all four sides to it.
            params.startToStart = clothId
            params.endToEnd = clothId
            params.topToTop = clothId
            params.bottomToBottom = clothId
            layout.addView(texView, params)
        }
        if (!name.isNullOrEmpty()) {
            val texView = TextView(context).apply {
                id = nameId
                // Names longer than 7 characters break after the sixth: a 9-character name shows 6
                // characters, then 3 on the next line, while a 7-character name stays on one line.
                text = if (name.length > 7) {
                    "${name.substring(0, 6)}\n${name.substring(6)}"
                } else {
                    name
                }
                textSize = 8f
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setShadowLayer(3f, 0f, 1f, colorShadow)
            }
            val params = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            params.startToStart = clothId
            params.endToEnd = clothId
            params.topToBottom = clothId
            // Placed below the shirt and inserted at index 0, so it comes before the shirts and
            // numbers already in the map in child order and is drawn first.
            layout.addView(texView, 0, params)
        }
    }

    fun clear() {
        // Removes every child of the map, not only the player views.
        findViewById<ConstraintLayout>(R.id.map).removeAllViews()
    }

    fun loadHome(url: String?) {
        imgHome?.load(url)
    }

    fun loadAway(url: String?) {
        imgAway?.load(url)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflated with attachToRoot false and then added, so the pitch layout becomes a direct
        // child of this frame.
        formationView = LayoutInflater.from(context).inflate(R.layout.layout_football_formation, this, false)
        addView(formationView)

        imgHome = formationView?.findViewById(R.id.imgHome)
        tvHome = formationView?.findViewById(R.id.tvHome)
        tvHomeFomation = formationView?.findViewById(R.id.tvHomeFormation)
        imgAway = formationView?.findViewById(R.id.imgAway)
        tvAway = formationView?.findViewById(R.id.tvAway)
        tvAwayFormation = formationView?.findViewById(R.id.tvAwayFormation)

        // Sample lineup for the layout editor only; it runs after the header views are cached.
        if (isInEditMode) {

            addHomePlayer("什琴斯尼", 1, 50, 10)
            addHomePlayer("弗拉博塔", 47, 20, 30)
            addHomePlayer("博努奇", 19, 40, 30)
            addHomePlayer("达尼洛", 13, 60, 30)
            addHomePlayer("鲁加尼", 24, 80, 30)
            addHomePlayer("达尼洛", 13, 40, 50)
            addHomePlayer("鲁加尼", 24, 60, 50)
            addHomePlayer("博努奇", 19, 30, 70)
            addHomePlayer("达尼洛", 13, 50, 70)
            addHomePlayer("鲁加尼", 24, 70, 70)
            addHomePlayer("达尼洛", 13, 50, 90)

            addAwayPlayer("福萨托", 63, 50, 10)
            addAwayPlayer("斯莫林", 6, 20, 30)
            addAwayPlayer("伊巴涅斯", 41, 40, 30)
            addAwayPlayer("法齐奥", 20, 60, 30)
            addAwayPlayer("法齐奥", 20, 80, 30)
            addAwayPlayer("斯莫林", 6, 40, 50)
            addAwayPlayer("伊巴涅斯", 41, 60, 50)
            addAwayPlayer("斯莫林", 6, 30, 70)
            addAwayPlayer("斯莫林", 6, 50, 70)
            addAwayPlayer("法齐奥", 20, 70, 70)
            addAwayPlayer("伊巴涅斯", 41, 50, 90)

        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        // Example: a width of 710 gives a height of 710 / 142 * 280 = 1400.
        val height = (width.toFloat() / 142f * 280f).toInt()
        setMeasuredDimension(width, height)
        // The pitch layout is remeasured to exactly that size after the height override.
        formationView?.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }
}
