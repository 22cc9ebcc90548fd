/*
 * Renders a RecyclerView of lessons in two styles: rows with lessonID 0 become a blue book-style
 * entry that calls onClickLesson, and other rows show the name split into title and number, a
 * score badge coloured by completion percent, an optional lock and an optional native ad slot.
 * setData stores the list and, when ads are enabled, starts getListNativeAds, which requests ads
 * one at a time and refreshes each row that will host one. Binding reads and writes shared fields
 * (posAnswerNextShow, natives), so lock and ad state depend on earlier binds and on ad callbacks.
 */
package com.renvevan.uiapp.ui.topic.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAdView
import com.renvevan.uiapp.R
import com.renvevan.uiapp.data.model.english.Lesson
import com.renvevan.uiapp.ui.base.ICallBackDismissDialog
import com.renvevan.uiapp.utils.admod.AdManager
import com.renvevan.uiapp.utils.ext.activeExercisesLocked
import com.renvevan.uiapp.utils.ext.onNotifiEmpty

class LessonAdapter(
    context: Context, isAddLessons: Boolean, isActiveNativeAd: Boolean, callBack: TopickAdapterListioner
) :
    RecyclerView.Adapter<LessonAdapter.TopickViewHolder>() {

    /**
     * Holds the very list passed to setData, not a copy.
     */
    var items = arrayListOf<Lesson>()
    var callBack: TopickAdapterListioner? = callBack
    var isActiveExercisesLocked: Boolean
    /**
     * Highest position reached by a lesson scoring at least 50 percent; it is updated during
     * binding, so its value depends on which rows were bound before.
     */
    var posAnswerNextShow: Int = 0
    /**
     * Rows at positions below this index are never locked: 0 to 3 when isAddLessons is true, 0 to
     * 2 otherwise.
     */
    var posAnswerActive: Int =if (isAddLessons)  4 else 3
    var isActiveNativeAd = false
    /**
     * Stays null until setData runs with ads enabled; entry i is shown below row 8*i+7.
     */
    private var natives: ArrayList<NativeAdView?>? = null

    class TopickViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val tvTitleTopic: TextView = mView.findViewById(R.id.tvTitleTopic)
        val tvTitleNumberTopic: TextView = mView.findViewById(R.id.tvTitleNumberTopic)
        val tcCountQuiz: TextView = mView.findViewById(R.id.tcCountQuiz)

        val parentView: ConstraintLayout = mView.findViewById(R.id.parentView)
        val parentBtn: ConstraintLayout = mView.findViewById(R.id.parentBtn)
        val imageLock: ConstraintLayout = mView.findViewById(R.id.imageLock)
        val viewNativeAd: LinearLayout = mView.findViewById(R.id.viewNativeAd)
        val adNative: FrameLayout = mView.findViewById(R.id.adNative)

    }

    var context = context

    init {
        this.isActiveNativeAd = isActiveNativeAd
        this.isActiveExercisesLocked = activeExercisesLocked()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopickViewHolder {
        // viewType is ignored, so every row uses the same layout, picked by isActiveNativeAd.
        val layoutId = if (isActiveNativeAd) R.layout.item_lesson_horizontal
        else R.layout.item_lesson
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return TopickViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TopickViewHolder, position: Int) {
        val lesson = items[position]
        try {
            // Any exception from binding, such as a name without a space, is caught and printed,
            // leaving the row partly bound.
            if (lesson.lessonID == 0) {
                initLessonHtml(holder, lesson)
            } else {
                initLessonGrammar(holder, lesson, position)
                aBTestLesson(holder, lesson, position)
                abTestNative(holder, position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initLessonHtml(
        holder: TopickViewHolder,
        item: Lesson
    ) {
        // Resets views that the grammar style turns on, because holders are recycled between both
        // styles; the lock is always hidden so these rows stay clickable.
        holder.tcCountQuiz.visibility = View.GONE
        holder.tvTitleNumberTopic.visibility = View.GONE
        holder.tvTitleTopic.setText(item.lessonName)
        holder.tvTitleTopic.compoundDrawablePadding=16
        holder.tvTitleTopic.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.ic_book,
            0,
            0
        )
        holder.parentBtn.background = ContextCompat.getDrawable(context,
            R.drawable.selector_blue_rd20
        )
        holder.parentView.background = ContextCompat.getDrawable(context,
            R.drawable.shape_bule_rd20
        )
        holder.itemView.setOnClickListener {
            callBack!!.onClickLesson()
        }
        holder.imageLock.visibility = View.GONE
        holder.viewNativeAd.visibility = View.GONE
        holder.adNative.visibility = View.GONE
    }

    private fun initLessonGrammar(
        holder: TopickViewHolder,
        item: Lesson,
        position: Int
    ) {
        // Undoes what initLessonHtml set on a recycled holder: shows the count views and removes
        // the book icon.
        holder.tcCountQuiz.visibility = View.VISIBLE
        holder.tvTitleNumberTopic.visibility = View.VISIBLE
        holder.parentBtn.background = ContextCompat.getDrawable(context,
            R.drawable.selector_green_rd20
        )
        holder.tvTitleTopic.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            0,
            0
        )
        holder.parentView.background = ContextCompat.getDrawable(context,
            R.drawable.shape_green_rd20
        )
        // A name such as "Lesson 5" becomes title "Lesson" and number "5"; any words after the
        // second are dropped.
        holder.tvTitleTopic.setText(item.lessonName.split(" ")[0])
        holder.tvTitleNumberTopic.setText(item.lessonName.split(" ")[1])
        holder.tcCountQuiz.text = "${item.numberAnswer}/${item.totalQuiz}"
        holder.tcCountQuiz.isSelected = item.numberAnswer == item.totalQuiz
        holder.itemView.setOnClickListener {
            // Lock state is read at click time, so it reflects the last aBTestLesson run for this
            // holder.
            if (holder.imageLock.visibility == View.VISIBLE) {
                dialogNotificationLockExercise()
                return@setOnClickListener
            }
            callBack!!.onClick(item, position)
        }
    }

    private fun aBTestLesson(
        holder: TopickViewHolder,
        item: Lesson,
        position: Int
    ) {
        try {
            // Example: 7 of 10 gives 70, a red badge; 8 of 10 gives 80, blue; 10 of 10 gives 100,
            // yellow. With totalQuiz 0 and no answers the division is NaN, which toInt turns into
            // 0, so the badge is white.
            val percent = ((item.numberAnswer.toFloat() / item.totalQuiz) * 100).toInt()
            if (percent == 0) {
                holder.tcCountQuiz.background = ContextCompat.getDrawable(context,
                    R.drawable.shape_white_rd500
                )
            } else if (percent in 1..79) {
                holder.tcCountQuiz.background = ContextCompat.getDrawable(context,
                    R.drawable.shape_red_rd500
                )
            } else if (percent in 80..99) {
                holder.tcCountQuiz.background = ContextCompat.getDrawable(context,
                    R.drawable.shape_blue2_rd500
                )
            } else {
                holder.tcCountQuiz.background = ContextCompat.getDrawable(context,
                    R.drawable.shape_yellow_rd500
                )
            }

            if (isActiveExercisesLocked) {
                // Example with posAnswerActive 3: rows 0 to 2 are open; if row 3 scores 60
                // percent, posAnswerNextShow becomes 3, so row 4 opens and row 5 stays locked
                // unless row 4 also reaches 50 percent.
                if (position < posAnswerActive) {
                    holder.imageLock.visibility = View.GONE
                    if (percent >= 50) {
                        // A score of 50 percent or more inside the free range counts as reaching
                        // the last free row, so the first row after it unlocks.
                        posAnswerNextShow = posAnswerActive - 1
                    }
                } else {
                    if (percent >= 50)
                        posAnswerNextShow = position
                    if (posAnswerNextShow + 1 >= position) {
                        holder.imageLock.visibility = View.GONE
                    } else {
                        holder.imageLock.visibility = View.VISIBLE
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun abTestNative(
        holder: TopickViewHolder,
        position: Int
    ) {
        if (natives != null) {
            // Ads go below rows 7, 15, 23 and so on; a list shorter than 8 gets one ad below its
            // last row.
            if (((position + 1) % 8 == 0) || (items.size < 8 && ((position + 1) == items.size))) {
                // Example: row 15 of a 20-item list uses ad 1; lists of 8 or fewer always use ad
                // 0.
                val adIndex = if (items.size > 8) position / 8 else 0
                // If that ad has not arrived yet the slot stays hidden; the callback in
                // getListNativeAds rebinds the row later.
                if (natives!!.size - 1 >= adIndex) {
                    val view = natives!![adIndex]
                    holder.viewNativeAd.visibility = View.VISIBLE
                    holder.adNative.visibility = View.VISIBLE
                    // A View can have only one parent and addView throws if it already has one, so
                    // the ad is first detached from the holder that showed it before.
                    if (view!!.parent != null) {
                        (view.parent as ViewGroup).removeView(view)
                    }
                    holder.adNative.removeAllViews()
                    holder.adNative.addView(view)
                } else {
                    holder.viewNativeAd.visibility = View.GONE
                    holder.adNative.visibility = View.GONE
                }
            } else {
                holder.viewNativeAd.visibility = View.GONE
                holder.adNative.visibility = View.GONE
            }
        }
    }

    private fun dialogNotificationLockExercise() {
        context.onNotifiEmpty(
            "Locked",
            "Complete an exercise to\n unlock this one",
            true,
            object : ICallBackDismissDialog {
                override fun onDismiss() {
                }
            }
        )
    }

    fun setData(listUbung: ArrayList<Lesson>) {
        // natives is reset to an empty list, so ads are fetched again for the new data.
        this.items = listUbung
        if (isActiveNativeAd) {
            natives = ArrayList()
            getListNativeAds()
        }
        notifyDataSetChanged()
    }

    fun removerListNativeAds() {
        try {
            // Clears the list that setData stored without notifying the adapter.
            items.clear()
            AdManager.getInstance().setAdNativeView(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getListNativeAds() {
        try {
            // Stops once there is one ad per full block of 8 rows, e.g. 2 ads for 20 items; lists
            // under 8 items never meet this test and always request.
            if (natives!!.size >= (items.size / 8) && items.size >= 8) {
                notifyDataSetChanged()
            } else {
                AdManager.getInstance()
                    .createNativeAd3(context, View.GONE) { nativeAd ->
                        natives!!.add(nativeAd)
                        // Refreshes the row that will host the ad just added: the last row for
                        // short lists, else 8*(n-1)+7 for n ads, e.g. row 15 for the second.
                        notifyItemChanged(if (items.size < 8) items.size - 1 else 8 * (natives!!.size - 1) + 7)
                        // The next request starts only inside the previous callback, and only for
                        // lists longer than 8, so a list of 8 or fewer gets a single ad.
                        if (items.size > 8)
                            getListNativeAds()
                    }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface TopickAdapterListioner {
        fun onClick(lesson: Lesson, position: Int)
        fun onClickLesson()
    }
}
