/*
 * Shows one quiz question's answer options as rows, reports a tap to the listener as a 1-based
 * number, and after selectAnswer redraws every row locked, with right and wrong marks. The click
 * handler stores the tapped row in positionSelect before the caller answers through selectAnswer.
 * selectAnswer sets the correct index and triggers a full rebind, so the tap must come first for
 * the cross to land on the chosen row.
 */
package com.renvevan.uiapp.ui.list_quiz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renvevan.uiapp.R
import com.renvevan.uiapp.databinding.ItemAnswerBinding
import com.renvevan.uiapp.utils.UtilString
import com.renvevan.uiapp.utils.ext.activeTextHtmlKey

class QuestionAdapter(context: Context, listioner: AnswerAdapterListioner) :
    RecyclerView.Adapter<QuestionAdapter.AnswerHolder>() {
    var context: Context?
    var listioner = listioner
    var data: ArrayList<String> = ArrayList<String>()
    private var answer = 0
    private var isSelectAnser = false
    private var positionSelect = 0

    init {
        this.context = context
    }

    /**
     * Keeps the caller's list itself, not a copy. The clear and full refresh first empty the old
     * rows, then the range insert announces every new one.
     */
    fun loadData(data: ArrayList<String>) {
        this.data.clear()
        notifyDataSetChanged()
        this.data = data
        notifyItemRangeInserted(0, data.size)
    }

    /**
     * answer is compared with 0-based row positions in onBindViewHolder. isSelectAnser is set only
     * here and is never cleared in this class, so every later bind disables all rows.
     */
    fun selectAnswer(answer: Int) {
        isSelectAnser = true
        if(answer==positionSelect) positionSelect =10
        this.answer = answer
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerHolder {
        return AnswerHolder(ItemAnswerBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * After an answer, the cross is applied to positionSelect and then the check to answer, so
     * when both match, the check wins. Example: tap row 1, then selectAnswer(2) gives row 1 the
     * wrong shape and cross, row 2 the right shape and check, and disables all rows.
     */
    override fun onBindViewHolder(holder: AnswerHolder, position: Int) {
        // A recycled row starts plain, without an earlier row's mark.
        holder.itemView.isEnabled = true
        holder.itemView.background = context!!.getDrawable(R.drawable.selector_answer_default)
        holder.imgCheck.visibility = View.GONE
        if (isSelectAnser) {
            holder.itemView.isEnabled = false
            if(positionSelect==position){
                holder.itemView.background =
                    context!!.getDrawable(R.drawable.shape_answer_wrong)
                holder.imgCheck.setImageDrawable(
                    context!!.getDrawable(R.drawable.ic_cross)
                )
                holder.imgCheck.visibility = View.VISIBLE
            }
            if (position == answer) {
                holder.itemView.background =
                    context!!.getDrawable(R.drawable.shape_answer_right)
                holder.imgCheck.setImageDrawable(
                    context!!.getDrawable(R.drawable.ic_check)
                )
                holder.imgCheck.visibility = View.VISIBLE
            }
        }
        UtilString().setTextHtml(holder.tvContentAnwer,data[position],activeTextHtmlKey())

        // positionSelect keeps the 0-based index while the listener gets position+1, so the first
        // row reports 1.
        holder.itemView.setOnClickListener(View.OnClickListener {
            positionSelect=position
            listioner.onSelectAnswer(position+1)
        })
    }

    class AnswerHolder(binding: ItemAnswerBinding) : RecyclerView.ViewHolder(binding.root) {
       val tvContentAnwer:TextView
       val imgCheck:ImageView
        init {
            tvContentAnwer=binding.tvContentAnwer
            imgCheck=binding.imgCheck
        }
    }

    /**
     * pos is the 1-based number of the tapped row.
     */
    interface AnswerAdapterListioner {
        fun onSelectAnswer(pos: Int)
    }
}
