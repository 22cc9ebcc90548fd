/*
 * Binds the level rows for the home list and treats one extra grammar entry differently from
 * database levels. The init block stores the listener and fills the shared AppLayer package name
 * the first time it is empty. For two specific package names it also appends a synthetic "Grammar
 * Lessons" level to the caller's list. onBindViewHolder picks the row style and click target by
 * the level name. A grammar row calls the listener from its title, and any other row switches the
 * activity to ListTopicFragment for that level.
 */
package com.renvevan.uiapp.ui.home.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renvevan.uiapp.R
import com.renvevan.uiapp.data.model.english.Levels
import com.renvevan.uiapp.ui.base.AppLayer
import com.renvevan.uiapp.ui.topic.ListTopicFragment
import com.renvevan.uiapp.utils.ext.switchFragment

/**
 * items is the caller's list itself, and init adds to it, so the caller sees the extra entry too.
 */
class LevelsAdapter(var context: Context, var items: ArrayList<Levels>, listener: LevelsAdapterListener) : RecyclerView.Adapter<LevelsAdapter.LevelViewholer>() {
    lateinit var listener: LevelsAdapterListener

    init {
        this.listener = listener

        // Only the first adapter that finds PACKET_NAME empty writes it, and this requires context
        // to be an Activity.
        if (TextUtils.isEmpty(AppLayer.getInstance().PACKET_NAME)) {
            AppLayer.getInstance().PACKET_NAME = (context as Activity).packageName
        }
        // The synthetic level has id 0 and goes at the end, so three database levels become four
        // rows.
        if (AppLayer.getInstance().PACKET_NAME == "com.obnelor.learnenglish" || AppLayer.getInstance().PACKET_NAME == "com.obnelor.deutschgrammatika1a2b1b2") {
            items.add(Levels(0, "Grammar Lessons", 0))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewholer {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_levels, parent, false)
        return LevelViewholer(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: LevelViewholer, position: Int) {
        val level = items[position]
        holder.tvTitleLevel.text = level.levelName

        // Every package except one gets this extra vertical padding.
        if (AppLayer.getInstance().PACKET_NAME != "com.obnelor.learnenglish") {
	        holder.tvTitleLevel.setPadding(0, 48, 0, 40)
        }

        // The branch is chosen by name rather than id.
        if (level.levelName == "Grammar Lessons") {
            holder.tvTitleLevel.background = ContextCompat.getDrawable(context, R.drawable.selector_blue_rd20)
            // In a grammar row only the title view is clickable, while the row itself takes no
            // clicks.
            holder.tvTitleLevel.setOnClickListener {
                listener.onListLessonsGrammarFragment()
            }
            holder.itemView.background = ContextCompat.getDrawable(context, R.drawable.shape_bule_rd20)
            // Rows are recycled, so each branch clears the listener and resets the backgrounds
            // that the other branch sets. Otherwise a reused row could keep the previous level's
            // click action.
            holder.itemView.setOnClickListener(null)
        } else {
            holder.itemView.background = ContextCompat.getDrawable(context, R.drawable.shape_green_rd20)
            holder.tvTitleLevel.background = ContextCompat.getDrawable(context, R.drawable.selector_green_rd20)
            holder.tvTitleLevel.setOnClickListener(null)
            holder.tvTitleLevel.isClickable = false

            // Each click captures the level bound at this position and requires context to be an
            // AppCompatActivity.
            holder.itemView.setOnClickListener {
                (context as AppCompatActivity).switchFragment(ListTopicFragment.switch_(level.levelID, level.levelName), "TopicActivity", true)
            }
        }
    }

    class LevelViewholer(view: View): RecyclerView.ViewHolder(view) {
        val tvTitleLevel: TextView = view.findViewById(R.id.tvTitleLevel)
    }

    interface LevelsAdapterListener {
        fun onListLessonsGrammarFragment()
    }
}
