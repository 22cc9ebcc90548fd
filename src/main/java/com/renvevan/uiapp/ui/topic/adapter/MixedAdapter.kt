/*
 * Binds Mixed exercise packages to item_lesson rows, each showing the first two words of
 * mixedName, an answered/total counter and, when activeColorAnswer() returns "on", a badge
 * coloured by completion. Clicks go to MixedAdapterListioner with the item and its position, and
 * setData both replaces the list and publishes it to AppLayer's itemsMixed.
 */
package com.renvevan.uiapp.ui.topic.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renvevan.uiapp.R
import com.renvevan.uiapp.data.model.english.Mixed
import com.renvevan.uiapp.databinding.ItemLessonBinding
import com.renvevan.uiapp.ui.base.AppLayer
import com.renvevan.uiapp.utils.ext.activeColorAnswer

class MixedAdapter(var context: Context, var listioner: MixedAdapterListioner) :
    RecyclerView.Adapter<MixedAdapter.TopickViewHolder>() {

    var itemPackage = arrayListOf<Mixed>()
    var posExercise = 0

    class TopickViewHolder(mView: ItemLessonBinding) : RecyclerView.ViewHolder(mView.root) {
        val tvTitleTopic = mView.tvTitleTopic
        val tvCountQuiz = mView.tcCountQuiz
        val tvTitleNumberTopic=mView.tvTitleNumberTopic
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopickViewHolder {
        val binding = ItemLessonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TopickViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return itemPackage.size
    }

    override fun onBindViewHolder(holder: TopickViewHolder, position: Int) {
        val mixed = itemPackage[position]
        // mixedName needs a space: "Mix 3" shows title "Mix" and number "3".
        holder.tvTitleTopic.text = mixed.mixedName.split(" ")[0]
        holder.tvTitleNumberTopic.text=mixed.mixedName.split(" ")[1]
        holder.tvCountQuiz.text = "${mixed.numberAnswer}/${mixed.totalQuestion}"
        // The selected state marks a fully answered package.
        holder.tvCountQuiz.isSelected = mixed.numberAnswer == mixed.totalQuestion

        if (activeColorAnswer().equals("on")) {
            // Same bands as the lesson list: 0 white, 1 to 79 red, 80 to 99 blue, 100 or more
            // yellow; e.g. 4 of 5 is 80, blue.
            val percent = ((mixed.numberAnswer.toFloat() / mixed.totalQuestion) * 100).toInt()
            if (percent == 0) {
                holder.tvCountQuiz.background = ContextCompat.getDrawable(context,
                    R.drawable.shape_white_rd500
                )
            } else if (percent in 1..79) {
                holder.tvCountQuiz.background = ContextCompat.getDrawable(context,
                    R.drawable.shape_red_rd500
                )
            } else if (percent in 80..99) {
                holder.tvCountQuiz.background = ContextCompat.getDrawable(context,
                    R.drawable.shape_blue2_rd500
                )
            } else {
                holder.tvCountQuiz.background = ContextCompat.getDrawable(context,
                    R.drawable.shape_yellow_rd500
                )
            }
        }

        // The position captured here is the one at bind time.
        holder.itemView.setOnClickListener { listioner.onClickMixed(mixed, position) }
    }

    fun setData(itemPackage: ArrayList<Mixed>) {
        // Empties the previously held list object and reports the removal before swapping in the
        // new list, then announces every new row as inserted.
        this.itemPackage.clear()
        notifyDataSetChanged()
        this.itemPackage = itemPackage
        notifyItemRangeInserted(0, itemPackage.size)
        AppLayer.getInstance().itemsMixed = itemPackage
    }

    interface MixedAdapterListioner {
        fun onClickMixed(item: Mixed, pos: Int)
    }
}
