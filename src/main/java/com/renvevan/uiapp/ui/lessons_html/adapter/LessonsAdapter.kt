/*
 * Lists lesson topics in a RecyclerView and places native ads under certain rows. When
 * activeAdsNativeLessonHtml() allows it, init gathers the shared AdManager ad view and then loads
 * more ads one at a time. While binding a row, abTestNative picks an ad from natives by the row's
 * position, and each newly loaded ad rebinds the row meant to hold it.
 */
package com.renvevan.uiapp.ui.lessons_html.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.renvevan.uiapp.R
import com.renvevan.uiapp.data.model.english.Topics
import com.renvevan.uiapp.utils.admod.AdManager
import com.renvevan.uiapp.utils.ext.activeAdsNativeLessonHtml

class LessonsAdapter(
    var context: Context,
    var items: ArrayList<Topics>,
    listioner: LessonsAdapterListioner
    ) : RecyclerView.Adapter<LessonsAdapter.LevelViewHoler>() {

    var listioner: LessonsAdapterListioner? = listioner

    /**
     * Stays null when ads are off, which makes abTestNative do nothing.
     */
    private var natives: ArrayList<NativeAdView>? = null

    init {
        if (activeAdsNativeLessonHtml()){
            natives = arrayListOf()

            if(AdManager.getInstance().adNativeView != null) {
                natives!!.add(AdManager.getInstance().adNativeView!!)
            }

            getListNativeAds()


        }
    }

    interface LessonsAdapterListioner {
        fun onClickLessons(url: String, urlEn: String, title: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewHoler {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_lesson_html, parent, false)
        return LevelViewHoler(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: LevelViewHoler, position: Int) {
        try {
            val data = items[position]
            holder.tvTitleLevel.text = data.topicName

            holder.itemView.setOnClickListener {
                try {
                    // Any exception the listener throws is recorded to Crashlytics instead of
                    // escaping the click.
                    listioner!!.onClickLessons(data.lessons, data.lessonsEn, data.topicName)
                } catch (e: java.lang.Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            abTestNative(holder, position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Shows a native ad after every 9th item, or after the last item of a short list
    private fun abTestNative(holder: LevelViewHoler, position: Int) {
        if (natives != null) {
            // With 20 items, positions 8 and 17 qualify and get adIndex 0 and 1. With 5 items,
            // only position 4 qualifies and uses index 0. With exactly 9 items, position 8 uses
            // index 0.
            if ((position+1) % 9 == 0 || ((items.size < 9) && ((position+1) == items.size))) {

                var adIndex = if ((items.size) > 9) (position/9) else (0)

                // A slot whose ad has not loaded yet stays hidden until a later rebind.
                if (natives!!.size - 1 >= adIndex) {
                    val nativeAd = natives!![adIndex]
                    holder.viewNativeAd.visibility = View.VISIBLE
                    holder.adNative.visibility = View.VISIBLE

                    // A View can have only one parent, so the ad is detached from the row that
                    // last showed it.
                    if (nativeAd.parent != null) {
                        (nativeAd.parent as ViewGroup).removeView(nativeAd)
                    }

                    holder.adNative.removeAllViews()
                    holder.adNative.addView(nativeAd)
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

    /**
     * Empties the list object passed to the constructor without notifying the adapter; natives
     * keeps its ads.
     */
    fun removerListNativeAds(){
        try {
            items.clear()
            AdManager.getInstance().adNativeView = null
        } catch (e:Exception){
            e.printStackTrace()
        }
    }

    // Loads native ads one by one until there is one for every 9 items
    private fun getListNativeAds() {
        try {
            Log.e("getListNativeAds", "${(natives!!.size)} ${items.size} ")
            // The target is items.size / 9 ads, so 20 items aim for 2, and lists under 9 items
            // load none beyond the shared view.
            if (natives!!.size < (items.size / 9)) {
                AdManager.getInstance().createNativeAd3(context) {
                        natives!!.add(it)
                    // The n-th ad sits at index n-1, whose row is 9(n-1)+8: position 8, then 17.
                    // The next load starts only from inside this callback.
                    this.notifyItemChanged(9 * (natives!!.size - 1) + 8)
                        getListNativeAds()
                    }
            } else {
                // Once the target is met, all rows rebind so every qualifying slot picks up its
                // ad.
                this.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class LevelViewHoler(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitleLevel: TextView = view.findViewById(R.id.tvTitleTopickPackage)
        val viewNativeAd: LinearLayout = view.findViewById(R.id.viewNativeAd)
        val adNative: FrameLayout = view.findViewById(R.id.adNative)
    }



}
