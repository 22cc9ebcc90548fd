/*
 * Shows a full-screen, untitled two-step intro dialog. Both steps list, through
 * LevelsIntroAdapter, the levels that have at least one topic. The first tap on the button
 * switches the adapter to mode 1 and swaps the step-1 bubble for the step-2 bubble. The next tap
 * closes the dialog. onCreate builds the content, and onStart then centres the window and
 * stretches it over the whole screen.
 */
package com.renvevan.uiapp.ui.main

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvevan.uiapp.R
import com.renvevan.uiapp.data.database.DatabaseAccess
import com.renvevan.uiapp.data.model.english.Levels
import com.renvevan.uiapp.ui.base.AppLayer
import com.renvevan.uiapp.ui.main.adapter.LevelsIntroAdapter
import com.renvevan.uiapp.utils.UtilDp

class DialogIntro : Dialog {
    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    constructor(context: Context) : super(context)
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(
        context,
        cancelable,
        cancelListener
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_screen)
        // Any failure during lookup or setup is only printed, so the dialog still shows with
        // whatever was configured before the error.
        try {
            val tvTitleView = findViewById<TextView>(R.id.tvTitleView)
            val btnBack = findViewById<ImageView>(R.id.btnBack)
            val rvLevels = findViewById<RecyclerView>(R.id.rvLevels)
            val btnNext = findViewById<TextView>(R.id.btnNext)
            val viewIntro = findViewById<LinearLayout>(R.id.viewIntro)

            val viewBubbleStep1 = findViewById<ConstraintLayout>(R.id.viewBubbleStep1)
            val viewBubbleStep2 = findViewById<ConstraintLayout>(R.id.viewBubbleStep2)

            // AppLayer.instance must already exist; if it is null the !! throws and the catch
            // below swallows it.
            tvTitleView.text = AppLayer.instance!!.APP_NAME
            tvTitleView.setPadding(UtilDp().getValueInDP(getContext(), 26), 0, 0, 0)
            tvTitleView.gravity = Gravity.LEFT
            btnBack.visibility = View.GONE

            viewBubbleStep2.visibility = View.GONE

            rvLevels.layoutManager = LinearLayoutManager(getContext())
            val levelsIntroAdapter = LevelsIntroAdapter(getContext())
            rvLevels.adapter = levelsIntroAdapter
            // Mode 0 is the first step; data queries the database again on every read, so step 2
            // gets a fresh list.
            levelsIntroAdapter.setItem(0, this.data)

            // Second tap on "Done" closes the intro; first tap switches to step 2
            btnNext.setOnClickListener(View.OnClickListener { v: View? ->
                if (btnNext.text.toString() == "Done") {
                    // dismiss does not leave the listener, so the step-2 changes below also run on
                    // the closing tap.
                    this.dismiss()
                }

                btnNext.text = "Done"
                rvLevels.visibility = View.GONE
                viewBubbleStep1.visibility = View.GONE
                levelsIntroAdapter.setItem(1, this.data)
                viewIntro.gravity = Gravity.BOTTOM
                rvLevels.visibility = View.VISIBLE
                viewBubbleStep2.visibility = View.VISIBLE
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = this.window

        val wlp = window!!.attributes
        wlp.gravity = Gravity.CENTER
        // Clearing only the FLAG_BLUR_BEHIND bit with and/inv keeps every other window flag as it
        // was.
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
        window.setAttributes(wlp)
        // Both dimensions are set to MATCH_PARENT, so the dialog covers the screen instead of
        // wrapping its content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    /**
     * Keeps a level only when its topic count is not 0, which runs one count query per level on
     * each read; a null entry makes level!! throw.
     */
    private val data: ArrayList<Levels?>
        get() {
            val allLevels = DatabaseAccess.instance!!.level
            val levels: ArrayList<Levels?> = ArrayList<Levels?>()
            for (level in allLevels) {
                if (DatabaseAccess.instance!!.getCountTopicByLevelId(level!!.levelID) != 0) {
                    levels.add(level)
                }
            }
            return levels
        }
}
