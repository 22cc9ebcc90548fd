/*
 * Draws each DataProgressbar slot as a circle label with a connector view on each side, using the
 * answer code to pick the label background. In normal mode only the first slot's start connector
 * and the last slot's end connector are white. In mixed mode, slots before the shifted pos hide
 * their label and keep white connectors, while later slots show their label with transparent
 * connectors. Callers swap the whole list with setAllItems or one entry with setItem, and both
 * redraw every row.
 */
package com.renvevan.uiapp.custom.progressbar_answer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.renvevan.uiapp.R
import com.renvevan.uiapp.databinding.ItemProgressbarBinding

class ProgressbarAdapter(var context: Context,var isMixed:Boolean,pos:Int) : RecyclerView.Adapter<ProgressbarAdapter.TopickViewHolder>() {


    var items = ArrayList<DataProgressbar>()

    /**
     * Answer codes stored in DataProgressbar.answerCode and matched in onBindViewHolder.
     */
    var answerRight = 1
    var answerWrong = 2
    var answerNot = 0

    /**
     * Label backgrounds chosen for each of the three answer codes.
     */
    var bgAnswerNot = R.drawable.shape_gey2_rd500
    var bgAnswerRight = R.drawable.shape_answer_right
    var bgAnswerWrong = R.drawable.shape_answer_wrong

    /**
     * Index of the first visible slot: a constructor pos of 3 gives 7, so positions 0 to 6 are
     * hidden and 7 to 9 are shown.
     */
    var pos = 10-pos


    /**
     * Keeps the label and both connector views so binding does not look them up again.
     */
    class TopickViewHolder(binding : ItemProgressbarBinding) : RecyclerView.ViewHolder(binding.root){
        val tvPos1 = binding.tvPos1
        val viewStart = binding.viewStart
        val viewEnd = binding.viewEnd

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopickViewHolder {

        return TopickViewHolder(
            ItemProgressbarBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,false)
            )

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TopickViewHolder, position: Int) {

        val item = items[position]
        holder.tvPos1.text = item.name

        if(isMixed){
            // เช็คสีจุดเริ่มต้น
            if(position < pos){
                holder.viewEnd.background = ContextCompat.getDrawable(context,R.color.white)
                holder.viewStart.background = ContextCompat.getDrawable(context,R.color.white)
            }else{
                holder.viewEnd.background = ContextCompat.getDrawable(context,R.color.transparency)
                holder.viewStart.background = ContextCompat.getDrawable(context,R.color.transparency)
            }

            // Both connectors are set on every branch because holders are reused, and a background
            // left over from another row would stay otherwise.
            if(position >= pos){
                holder.tvPos1.visibility = View.VISIBLE
                holder.viewStart.background = ContextCompat.getDrawable(context,R.color.transparency)
                holder.viewEnd.background = ContextCompat.getDrawable(context,R.color.transparency)
            }else{
                holder.viewStart.background = ContextCompat.getDrawable(context,R.color.white)
                holder.viewEnd.background = ContextCompat.getDrawable(context,R.color.white)
                holder.tvPos1.visibility = View.INVISIBLE
            }

            // Runs after the visibility block so the last slot's end connector is white whatever
            // its position.
            if(position+1 == items.size){
                holder.viewEnd.background = ContextCompat.getDrawable(context,R.color.white)
            }

            // The first slot, and the first visible slot at pos, get a white start connector.
            if(position == 0 || position == pos){
                holder.viewStart.background = ContextCompat.getDrawable(context,R.color.white)
            }
        }else{

            // Both connectors are always reset here, since a recycled holder may still carry white
            // from the first or last row.
            if(position+1 == items.size){
                holder.viewEnd.background = ContextCompat.getDrawable(context,R.color.white)
            }else{
                holder.viewEnd.background = ContextCompat.getDrawable(context,R.color.transparency)
            }

            if(position == 0){
                holder.viewStart.background = ContextCompat.getDrawable(context,R.color.white)
            }else{
                holder.viewStart.background = ContextCompat.getDrawable(context,R.color.transparency)
            }
        }

        // เช็คสี
        if(item.answerCode == answerNot){
            holder.tvPos1.background = ContextCompat.getDrawable(context,bgAnswerNot)
        }else if(item.answerCode == answerRight){
            holder.tvPos1.background = ContextCompat.getDrawable(context,bgAnswerRight)
        }else{
            holder.tvPos1.background = ContextCompat.getDrawable(context,bgAnswerWrong)
        }

    }

    fun setAllItems(items : ArrayList<DataProgressbar>){
        // Keeps the caller's list object itself, so later setItem writes also change that caller's
        // list.
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * An index outside the list throws; the whole list is redrawn, not only the changed row.
     */
    fun setItem(item : DataProgressbar,position: Int){
        this.items[position] = item
        notifyDataSetChanged()
    }
}
