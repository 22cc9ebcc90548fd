/*
 * Binds a list of levels into item_levels rows for the intro. setItem swaps in the step and the
 * list together and redraws every row, so the dimming in onBindViewHolder always reads the step
 * that came with the current list. Every row gets the same green backgrounds, and only the alpha
 * differs by step and position.
 */
package com.renvevan.uiapp.ui.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renvevan.uiapp.R
import com.renvevan.uiapp.data.model.english.Levels

/**
 * The level list of the first-run intro. Step 0 shows every level alike; step 1 points at the
 * first level and dims the others.
 */
class LevelsIntroAdapter(var context: Context) : RecyclerView.Adapter<LevelsIntroAdapter.LevelViewHolder>() {
    /**
     * Intro step. Only the value 1 changes how rows look; any other value shows every row at full
     * alpha.
     */
    private var step = 0
    private var items = ArrayList<Levels?>()

    fun setItem(step: Int, items: ArrayList<Levels?>) {
        this.step = step
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_levels, parent, false)
        return LevelViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) {
        // A null entry in the list throws here, so setItem must be given a list without nulls.
        holder.tvTitleLevel.text = items[position]!!.levelName
        holder.itemView.background = ContextCompat.getDrawable(context, R.drawable.shape_green_rd20)
        holder.tvTitleLevel.background = ContextCompat.getDrawable(context, R.drawable.selector_green_rd20)
        // At step 1, row 0 stays opaque and the rest drop to 40%; with three levels at step 1 the
        // alphas are 1, 0.4 and 0.4. The alpha is set on every bind because a recycled row keeps
        // the value from its last position.
        holder.itemView.alpha = if (step == 1 && position != 0) 0.4f else 1f
    }

    class LevelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitleLevel: TextView = view.findViewById(R.id.tvTitleLevel)
    }
}
