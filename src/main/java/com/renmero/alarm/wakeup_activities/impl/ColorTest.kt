/*
 * Shows one target color in a preview and a grid of shuffled palette colors, and finishes when the
 * user taps the matching swatch. setupColors shuffles the palette into shuffledColors, picks a
 * random selectedIndex and paints the preview. updateGrid then builds a fresh ColorAdapter from
 * that list and gives the target's cell a translucent background. The order matters, because the
 * adapter's init reads shuffledColors. A wrong tap reloads, reshuffles, picks a new target and
 * rebuilds the grid. A correct tap outside test mode forwards the intent to AlarmReceiverActivity
 * and logs the elapsed seconds before finishing.
 */
package com.renmero.alarm.wakeup_activities.impl

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import com.renmero.alarm.R
import com.renmero.alarm.analytics.Analytics
import com.renmero.alarm.util.greeting
import com.renmero.alarm.util.performHaptic
import com.renmero.alarm.wakeup_activities.AlarmReceiverActivity
import com.renmero.alarm.wakeup_activities.WakeUpActivity
import java.util.Collections
import java.util.Random
import java.util.concurrent.TimeUnit

class ColorTest : WakeUpActivity() {
    /**
     * Copies shuffledColors once when constructed, so after a reshuffle the grid needs a new
     * adapter, which updateGrid creates.
     */
    private inner class ColorAdapter internal constructor() : BaseAdapter() {
        private val colors: ArrayList<Int> = ArrayList()
        /**
         * A cell whose color equals this value gets the highlight background; it starts at 0 until
         * updateGrid sets the target.
         */
        private var selectedColor = 0

        override fun getCount() = colors.size

        override fun getItem(position: Int) = colors[position]

        /**
         * Uses the color value as the id, so duplicate palette entries share an id.
         */
        override fun getItemId(position: Int) = colors[position].toLong()

        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup,
        ): View {
            val view = convertView ?: LayoutInflater.from(this@ColorTest)
                .inflate(R.layout.dash_grid_item_color, parent, false)

            val color: Int = getItem(position)
            applyColor(view.findViewById<View>(R.id.color_view), color)
            // 0x6633B5E5 is a translucent blue for the matching cell; every other cell is reset to
            // transparent, which matters because recycled views keep old backgrounds.
            view.setBackgroundColor(if (color == selectedColor) 0x6633B5E5 else Color.TRANSPARENT)

            return view
        }

        fun setSelectedColor(selectedColor: Int) {
            // Redraws only on an actual change.
            if (this.selectedColor != selectedColor) {
                this.selectedColor = selectedColor
                notifyDataSetChanged()
            }
        }

        init {
            // shuffledColors must be non-null here; this holds only after setupColors has assigned
            // a non-null palette.
            for (color in shuffledColors!!) {
                //noinspection AutoUnboxing
                colors.add(color)
            }
        }
    }

    private var colorPreview: ImageView? = null
    private var gridView: GridView? = null
    /**
     * Replaced by setupColors with the palette list itself, so it and colorChoices refer to the
     * same list.
     */
    private var shuffledColors: MutableList<Int>? = ArrayList()
    private var colorChoices: MutableList<Int>? = null
    private var colorAdapter: ColorAdapter? = null
    /**
     * Index of the target within shuffledColors; reassigned only when setupColors gets a null
     * selectedColor, which every call here passes.
     */
    private var selectedIndex = 0
    private var columns = 5

    private fun setupColors(
        titleRes: Int,
        colors: MutableList<Int>?,
        selectedColor: Int?,
        columns: Int,
    ) {
        // Holds the caller's list rather than a copy, so the shuffle below also reorders
        // colorChoices.
        this.shuffledColors = colors
        this.columns = columns
        Collections.shuffle(colors!!)
        val count = shuffledColors!!.size
        if (selectedColor == null) {
            val rand = Random()
            // nextInt(count) yields 0 to count-1; a palette of 10 gives an index from 0 to 9.
            selectedIndex = rand.nextInt(count)
        }
        applyColor(colorPreview, shuffledColors!![selectedIndex])
    }


    private fun updateGrid() {
        val adapter = ColorAdapter()
        colorAdapter = adapter
        val gridView = gridView
        if (gridView != null) {
            // The target is marked only when the grid exists; the new adapter is attached either
            // way only if the grid is non-null.
            adapter.setSelectedColor(shuffledColors!![selectedIndex])
            gridView.adapter = adapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_color_solve)


        setView(findViewById(R.id.main_layout))

        gridView = findViewById<GridView>(R.id.color_grid)
        // Uses the field's default of 5 because setupColors has not run yet.
        gridView!!.numColumns = columns
        colorChoices = loadDefaultColors(this)
        colorPreview = findViewById(R.id.color_view_find)

        findViewById<TextView>(R.id.greeting).apply {
            text = greeting(this@ColorTest)
        }

        setupColors(R.string.color_test_title, colorChoices, null, 5)
        gridView!!.onItemClickListener =
            AdapterView.OnItemClickListener { _, view, which, _ ->
                view.performHaptic()
                val color = colorAdapter!!.getItem(which)
                // Compares by value against the current target; any mismatch restarts with a new
                // target and order.
                if (color != shuffledColors!![selectedIndex]) {
                    colorChoices = loadDefaultColors(this)
                    setupColors(R.string.color_test_title, colorChoices, null, 5)
                    updateGrid()
                } else {
                    if (!intent.getBooleanExtra("IS_TEST", false)) {

                        //Before we make the intent for the next menu we need to set the new intent class.
                        intent.setClass(this, AlarmReceiverActivity::class.java)
                        this.startActivity(intent)
                        createdAt?.let {
                            val diff = System.currentTimeMillis() - it
                            val eventBundle = Bundle()
                            eventBundle.putLong(
                                "Time",
                                TimeUnit.MILLISECONDS.toSeconds(diff)
                            )
                            Analytics.logEvent("Color_Test_Completed", eventBundle)
                        }
                    }
                    finish()
                }
            }

        // Builds the first grid only after setupColors has filled shuffledColors and chosen the
        // target.
        updateGrid()
    }

    companion object ColorUtils {
        /**
         * Loads the default color choices from the resources.
         */
        fun loadDefaultColors(context: Context): MutableList<Int>? {
            // Each entry goes through Color.parseColor, which throws IllegalArgumentException on
            // an unrecognized color string; an empty array yields null instead of an empty list.
            val colorStringList =
                context.resources.getStringArray(R.array.default_color_choice_values)
            var colorList: MutableList<Int>? = null
            if (colorStringList.isNotEmpty()) {
                colorList = ArrayList(colorStringList.size)
                for (a in colorStringList.indices) {
                    colorList.add(a, Color.parseColor(colorStringList[a]))
                }
            }
            return colorList
        }

        /**
         * Configure a view to display a particular color.
         */
        private fun applyColor(view: View?, color: Int) {
            // Image views get a filled circle tagged with the color; text views only get a text
            // color; any other view is left unchanged.
            if (view is ImageView) {
                view.tag = color
                val res = view.context.resources
                val d = view.drawable
                val gd: GradientDrawable
                // Reuses an existing GradientDrawable so its shape is kept; otherwise it creates
                // an oval.
                gd = if (d is GradientDrawable) {
                    d
                } else {
                    val gradientDrawable = GradientDrawable()
                    gradientDrawable.shape = GradientDrawable.OVAL
                    gradientDrawable
                }
                // Scales each channel by 0.75 for a darker border: red 200 becomes 200*192/256 =
                // 150.
                val borderColor = Color.rgb(
                    Color.red(color) * 192 / 256,
                    Color.green(color) * 192 / 256,
                    Color.blue(color) * 192 / 256
                )
                gd.setColor(color)
                // 1 dp converted to pixels and truncated, so a density of 2.0 gives a 2 px stroke
                // and 0.75 gives 0.
                gd.setStroke(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        1f,
                        res.displayMetrics
                    ).toInt(),
                    borderColor
                )
                view.setImageDrawable(gd)
            } else if (view is TextView) {
                view.setTextColor(color)
            }
        }
    }
}
