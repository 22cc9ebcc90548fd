/*
 * Shows up to 20 answer slots in two rows: a first RecyclerView for slots 1 to 10 and a second for
 * slots 11 to 20, each above its own ProgressBar. setView must run first, since it creates both
 * adapters and the starting lists from the question count. After that, setData restores saved
 * lists and bar values, setPosAnswer marks one slot right or wrong, and getDataProgressbar turns a
 * JSON string back into a slot list. Most methods catch exceptions and only print them, so a
 * failed call leaves the view partly set.
 */
package com.renvevan.uiapp.custom.progressbar_answer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renvevan.uiapp.R

class ProgressbarAnswer : ConstraintLayout {

    /**
     * Filled by initView from the inflated layout; null if inflation fails.
     */
    var progressBar: ProgressBar? = null
    var progressBar2: ProgressBar? = null
    var rvList: RecyclerView? = null
    var rvList2: RecyclerView? = null
    var viewLine: View? = null

    var adapterLesson: ProgressbarAdapter?=null
    var adapterMixed: ProgressbarAdapter?=null

    /**
     * Progress step for one right answer, taken from mapProgress by setView.
     */
    var progress = 0

    var item = ArrayList<DataProgressbar>()
    var itemMixed = ArrayList<DataProgressbar>()

    /**
     * Starting bar value for each slot count from 1 to 10; other counts have no entry.
     */
    var mapProgressStart = HashMap<Int,Int>()
    // map progress ที่ต้องเพิ่ม เมื่อ ตอบถูก
    var mapProgress = HashMap<Int,Int>()

    /**
     * A null context throws at the !! before initView runs.
     */
    constructor(context: Context?) : super(context!!) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle) {
        initView(context)
    }

    private fun initView(context: Context?) {
        try {
            val layout = inflate(context!!, R.layout.view_progressbar_answer, this)
            this.progressBar= layout.findViewById(R.id.progressBar)
            this.progressBar2= layout.findViewById(R.id.progressBar2)
            this.rvList= layout.findViewById(R.id.rvList)
            this.rvList2= layout.findViewById(R.id.rvList2)
            this.viewLine= layout.findViewById(R.id.viewLine)

            // ค่า progress เริ่มต้น ตามจำนวนข้อ
            mapProgressStart[1] = 100
            mapProgressStart[2] = 25
            mapProgressStart[3] = 16
            mapProgressStart[4] = 13
            mapProgressStart[5] = 10
            mapProgressStart[6] = 8
            mapProgressStart[7] = 7
            mapProgressStart[8] = 6
            mapProgressStart[9] = 6
            mapProgressStart[10] = 5


            // ตั้งค่า progress ที่ต้องเพิ่ม เมื่อ ตอบถูก
            mapProgress[1] = 100
            // Roughly 100 divided by the slot count, e.g. 4 slots give a step of 25.
            mapProgress[2] = 50
            mapProgress[3] = 34
            mapProgress[4] = 25
            mapProgress[5] = 20
            mapProgress[6] = 17
            mapProgress[7] = 14
            mapProgress[8] = 12
            mapProgress[9] = 11
            mapProgress[10] = 10


        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }



    fun setView(size:Int){
        try{
            // With more than 20 slots everything is hidden and no adapters are made, so later
            // setData or setPosAnswer calls fail on null adapters and only print the error.
            if(size > 20){
                rvList!!.visibility = GONE
                rvList2!!.visibility = GONE
                progressBar!!.visibility = GONE
                progressBar2!!.visibility = GONE
            }else{
                var pos = 0
                if(size <= 10){
                    // A size of 0 or below has no map entry, so !! throws before any adapter
                    // exists.
                    progressBar!!.progress = mapProgressStart[size]!!
                    progress = mapProgress[size]!!
                    progressBar2!!.visibility = GONE
                    rvList2!!.visibility = GONE
                    viewLine!!.visibility = GONE
                }else{
                    progressBar!!.progress = mapProgressStart[10]!!

                    // progressBar2 start from 1 index
                    pos = size-10
                    progressBar2!!.progress = mapProgressStart[pos]!!
                    progress = mapProgress[pos]!!

                    rvList2!!.visibility = VISIBLE
                    progressBar2!!.visibility = VISIBLE

                }

                adapterLesson = ProgressbarAdapter(context,false,0)
                // The mixed adapter gets pos so that only the last pos of its ten slots show
                // labels.
                adapterMixed = ProgressbarAdapter(context,true,pos)


                // Appends labels 1 up to the smaller of size and 10 to the current list.
                for (number in 1..size) {
                    if(number <= 10){
                        item.add(DataProgressbar("$number",adapterLesson!!.answerNot))
                    }

                    if (number == size) {
                        break
                    }
                }

                // The second list always gets ten slots, labelled from 20 down to 11, even when
                // its row stays hidden.
                for (number in 20 downTo 11) {
                    itemMixed.add(DataProgressbar("$number",adapterMixed!!.answerNot))
                }

                // The span count equals the item count, so every slot sits in one row.
                rvList!!.layoutManager = GridLayoutManager(context,item.size,RecyclerView.VERTICAL,false)
                rvList!!.adapter = adapterLesson
                adapterLesson!!.setAllItems(item)

                if(itemMixed.size > 0){
                    rvList2!!.layoutManager = GridLayoutManager(context,itemMixed.size,RecyclerView.VERTICAL,true)
                    rvList2!!.adapter = adapterMixed
                    adapterMixed!!.setAllItems(itemMixed)
                }

            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Replaces both lists and bar values; pos of 10 or more turns the joining line green, and only
     * pos above 10 updates the second row.
     */
    fun setData(item: ArrayList<DataProgressbar>,itemMixed: ArrayList<DataProgressbar>,progress:Int,progressMixed:Int,pos:Int){
        try {
            this.item = item
            adapterLesson!!.setAllItems(item)
            progressBar!!.progress = progress

            if(pos >= 10){
                viewLine!!.background = ContextCompat.getDrawable(context, R.drawable.shape_green_rd500)
            }
            if(pos > 10){
                this.itemMixed = itemMixed
                adapterMixed!!.setAllItems(itemMixed)
                progressBar2!!.progress = progressMixed
            }
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }


    }


    fun setPosAnswer(pos:Int,isAnswerQuestion:Boolean){
      try {
          val answerCode = if (isAnswerQuestion){
              adapterLesson!!.answerRight
          } else adapterLesson!!.answerWrong

          // Slots exist only for pos 0 to 19; a negative pos throws on the list read and is
          // caught.
          if(pos > 19)return

          if(pos < 10) {
              val newItem = DataProgressbar(item[pos].name,answerCode)
              adapterLesson!!.setItem(newItem, pos)
          }else {
              // The second list is stored from 20 down, so pos 10 maps to index 9, labelled 11,
              // and pos 19 maps to index 0, labelled 20.
              val newItem = DataProgressbar(itemMixed[19-pos].name,answerCode)
              adapterMixed!!.setItem(item = newItem, 19-pos)
          }
      }catch (e:java.lang.Exception){
          e.printStackTrace()
      }
    }


    fun getDataProgressbar(json : String) : ArrayList<DataProgressbar>{
        val gson = Gson()
        // An empty string gives an empty list; malformed JSON throws from Gson here, since this
        // method has no catch.
        return if(json.isEmpty()){
            ArrayList()
        }else{
            gson.fromJson(json, object : TypeToken<ArrayList<DataProgressbar>>() {}.type)
        }
    }


}
