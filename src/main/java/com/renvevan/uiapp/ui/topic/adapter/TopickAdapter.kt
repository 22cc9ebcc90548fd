/*
 * Shows topics as rounded buttons in a RecyclerView and sends taps back through
 * TopickPakageAdapterListioner. loadData swaps in a list, may prepend a MIXED entry and, for a
 * nonzero type with no active purchase, starts getListNativeAds. That method fetches native ads
 * one at a time into natives and notifies the row each ad belongs to. onBindViewHolder styles each
 * row, shows a database count for types 1 and 2, then calls adsNative to attach an ad below every
 * tenth row, or below the last row of a list shorter than ten.
 */
package com.renvevan.uiapp.ui.topic.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.nativead.NativeAdView
import com.renvevan.uiapp.R
import com.renvevan.uiapp.data.database.DatabaseAccess
import com.renvevan.uiapp.data.model.english.Topics
import com.renvevan.uiapp.databinding.ItemLessonHtmlBinding
import com.renvevan.uiapp.utils.admod.AdManager
import com.renvevan.uiapp.utils.ext.activeMixedTabbar
import com.renvevan.uiapp.utils.ext.isActivatePurchase

/*
 * 1 từ vựng đã lưu
 * 2 từ vựng đã học ( trắc nghiệm sai nhiều )
 */
class TopickAdapter(
    var context: Context,
    var type: Int,
    var listioner: TopickPakageAdapterListioner
) :
    RecyclerView.Adapter<TopickAdapter.TopickHolder>() {
    /**
     * loadData assigns the passed list itself, so adding the MIXED entry also changes the caller's
     * list.
     */
    var items = ArrayList<Topics>()
    /**
     * Ad k belongs under row 10k+9 in longer lists; a list under ten items uses only ad 0, under
     * its last row.
     */
    private var natives: ArrayList<NativeAdView>? = ArrayList()
    var isMixed = false


    interface TopickPakageAdapterListioner {
        fun onClickTopic(item: Topics, position: Int)
        fun onClickMixed()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopickHolder {
        return TopickHolder(
            ItemLessonHtmlBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )


    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: TopickHolder, position: Int) {
        holder.tvTitleTopickPackage.text = items[position].topicName
        // Counts come from DatabaseAccess by topicID on each bind: saved questions for type 1,
        // wrongly answered ones for type 2.
        if (type == 1) {
            val count =
                DatabaseAccess.getInstance().getCountQuestionBookmaks(items[position].topicID)
            holder.tvCount.text = count.toString()
            holder.tvCount.visibility = View.VISIBLE
        } else if (type == 2) {
            val count =
                DatabaseAccess.getInstance().getCountQuestionWrong(items[position].topicID)
            holder.tvCount.text = count.toString()
            holder.tvCount.visibility = View.VISIBLE

        } else holder.tvCount.visibility = View.GONE
        // Both branches set background, text colour and click listener, because a recycled holder
        // keeps whatever its previous row set.
        if (position == 0 && isMixed && activeMixedTabbar() == "off") {
            holder.constraintLayout.setBackgroundResource(R.drawable.shape_yellow2_rd500)
            holder.tvTitleTopickPackage.setBackgroundResource(R.drawable.selector_yellow_rd500)
            holder.tvTitleTopickPackage.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
            holder.constraintLayout.setOnClickListener {
                listioner.onClickMixed()
            }

        } else {
            holder.tvTitleTopickPackage.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.tvTitleTopickPackage.setBackgroundResource(R.drawable.selector_green2_rd500)
            holder.constraintLayout.setBackgroundResource(R.drawable.shape_green3_rd500)
            holder.constraintLayout.setOnClickListener {
                listioner.onClickTopic(items[position], position)
            }
        }

        adsNative(holder, position)


    }

    /* native ads */
    private fun adsNative(holder: TopickHolder, position: Int) {
        if (natives != null) {
            // For 25 items, positions 9 and 19 show ads 0 and 1 and position 24 none; for 7 items
            // only position 6 shows ad 0; exactly 10 items puts ad 0 at position 9.
            val rowNumber = position + 1
            // one ad slot after every 10th item, or after the last item of a short list
            if (rowNumber % 10 == 0 || items.size < 10 && rowNumber == items.size) {
                val adIndex = if (items.size > 10) position / 10 else 0
                // An ad not yet fetched leaves the slot hidden until getListNativeAds notifies
                // this row.
                if (natives!!.size - 1 >= adIndex) {
                    val adView = natives!![adIndex]
                    holder.viewNativeAd.visibility = View.VISIBLE
                    holder.adNative.visibility = View.VISIBLE

                    // A View can have only one parent, so the ad is detached from the holder that
                    // showed it before; addView would otherwise throw IllegalStateException.
                    val parent = adView.parent
                    if (parent != null) {
                        (parent as ViewGroup).removeView(adView)
                    }
                    holder.adNative.removeAllViews()
                    holder.adNative.addView(adView)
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
     * The adapter is not notified here, so rows already shown stay on screen until the next notify
     * or loadData.
     */
    fun removerListNativeAds() {
        try {
            items.clear()
            natives?.clear()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun getListNativeAds() {
        Log.e("getListNativeAds", " ${natives!!.size}")
        try {
            // Another ad is requested while ads number fewer than full groups of ten, so 25 items
            // want 2, or whenever the list is shorter than ten.
            if (natives!!.size < items.size / 10 || items.size < 10) {
                AdManager.getInstance()
                    .createNativeAd3(context, View.GONE, fun(it) {
                        natives!!.add(it)
                        // The new ad's row is refreshed: the last row for short lists, else
                        // 10*(count-1)+9, so the second ad refreshes row 19; only lists over ten
                        // recurse, so requests run one after another.
                        notifyItemChanged(if (items.size < 10) items.size - 1 else 10 * (natives!!.size - 1) + 9)
                        if (items.size > 10) {
                            getListNativeAds()
                        }
                    })


            } else {
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /* ## end native */

    fun loadData(items: ArrayList<Topics>, isMixed: Boolean) {
        // Old rows are cleared and announced first, so the range insert below starts from an empty
        // adapter.
        this.items.clear()
        notifyDataSetChanged()
        this.isMixed = isMixed
        this.items = items

        if (items.size != 0) {
            // The name check keeps a reload of the same list from getting a second MIXED entry.
            if (isMixed && this.items[0].topicName!="MIXED"&&activeMixedTabbar() == "off") {
                items.add(0, Topics(0, "MIXED", 0, 0, "", "",""))
            }
        }
        if (type != 0 && !isActivatePurchase()) {
            getListNativeAds()
        }

        notifyItemRangeInserted(0, items.size)
    }


    class TopickHolder(mView: ItemLessonHtmlBinding) : RecyclerView.ViewHolder(mView.root) {
        val tvTitleTopickPackage = mView.tvTitleTopickPackage
        val tvCount = mView.tvCount
        val viewNativeAd: LinearLayout = mView.viewNativeAd
        val adNative: FrameLayout = mView.adNative
        val constraintLayout = mView.constraintLayout

    }


}
