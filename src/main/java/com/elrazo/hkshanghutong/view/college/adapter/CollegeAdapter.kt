/*
 * Renders a page made of sections, where each outer row is a class-room, video or question section
 * chosen by the entity's item type. Each section row holds a nested IRecyclerView whose inner
 * adapter lists at most five entries of that section. When a section has more than five entries,
 * only the first five are shown and its More button is made visible. Taps on entries in the inner
 * lists come back to onItemChildClick, which looks up the tapped entry and forwards it, typed by
 * the clicked view id, to the listener set through setOnClickItemViewClickListener.
 */
package com.elrazo.hkshanghutong.view.college.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.IRecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.listener.OnCollegeChildItemClickListener
import com.elrazo.hkshanghutong.model.data.college.CollegeMultiItemEntity
import com.elrazo.hkshanghutong.model.data.college.HomePageInfoResponse

/**
 * 描述：Type :1 学院
 *       Type :2 视频
 *       Type :3 问题
 *
 */
class CollegeAdapter(data : List<out CollegeMultiItemEntity>?) : BaseMultiItemQuickAdapter<CollegeMultiItemEntity, BaseViewHolder>(data), BaseQuickAdapter.OnItemChildClickListener {


    /**
     * These are the type codes returned by each entity's item type, and each one maps to one
     * section layout registered in init.
     */
    companion object {
        //课堂资源
        private const val TYPE_COLLEGE = 1
        //校园视频
        private const val TYPE_VIDEO = 2
        //常见问题
        private const val TYPE_QUESTION = 3
    }

    /**
     * Receives entry taps; it stays null until setOnClickItemViewClickListener is called, and taps
     * are ignored while it is null.
     */
    private var mListener: OnCollegeChildItemClickListener? = null

    /**
     * 本地数据
     */
    private val localClassRoomList = ArrayList<HomePageInfoResponse.ClassRoomItem>()
    /**
     * Each list is reused across binds of its section: convert clears it, refills it with at most
     * five entries and hands the same list object to a newly built inner adapter.
     */
    private val localQuestionList = ArrayList<HomePageInfoResponse.QuestionInfoItem>()
    private val localScloolVideoList = ArrayList<HomePageInfoResponse.GetSchoolVideoItem>()

    /**
     * Layout numbers do not follow type codes: type 2 (video) uses layout 4 and type 3 (question)
     * uses layout 2.
     */
    init {
        addItemType(TYPE_COLLEGE, R.layout.college_layout_rv_item_college_1)
        addItemType(TYPE_VIDEO, R.layout.college_layout_rv_item_college_4)
        addItemType(TYPE_QUESTION, R.layout.college_layout_rv_item_college_2)
    }

    override fun convert(helper: BaseViewHolder?, item: CollegeMultiItemEntity?) {
        helper?.run {
            when(itemViewType) {
                TYPE_COLLEGE -> {
                      getView<IRecyclerView>(R.id.mCollegeRV).run {
                          layoutManager = LinearLayoutManager(mContext)
                          localClassRoomList.clear()
                          // A null class-room list makes it!! throw a NullPointerException; an
                          // empty list shows no entries and hides More.
                          item?.classRoomList.let {
                              //如果大于5条数据，只取前5个展示，否则展示全部
                              if (it!!.size > 5) {
                                  setVisible(R.id.mCollegeMore,true)
                                  // Example: with 8 entries, More becomes visible and indices 0..4
                                  // are copied, which is 5 entries; with exactly 5 entries the
                                  // else branch runs and More is hidden.
                                  for (i in 0..4) {
                                      localClassRoomList.add(it[i])
                                  }
                              } else {
                                  setVisible(R.id.mCollegeMore,false)
                                  localClassRoomList.addAll(it)
                              }
                          }
                          // A new inner adapter is built on every bind, so the nested list always
                          // shows the entries just copied.
                          val collegeDetailAdapter = CollegeChildAdapter()
                          collegeDetailAdapter.setNewData(localClassRoomList)
                          setIAdapter(collegeDetailAdapter)
                          // More is registered as a child-click view of this outer adapter, so its
                          // tap goes to the outer adapter's own child-click listener, not to
                          // onItemChildClick here, which only the inner adapters are wired to.
                          addOnClickListener(R.id.mCollegeMore)
                          // Routes entry taps in the inner list back to onItemChildClick.
                          collegeDetailAdapter.setOnItemChildClickListener(this@CollegeAdapter)
                      }
                }
                TYPE_VIDEO -> {
                    getView<IRecyclerView>(R.id.mSchoolVideoRV).run {
                        layoutManager = LinearLayoutManager(mContext)
                        localScloolVideoList.clear()
                        // The video list gets the same five-entry cut as the class-room section,
                        // with the video More button.
                        item?.getSchoolVideoList.let {
                            //如果大于5条数据，只取前5个展示，否则展示全部
                            if (it!!.size > 5) {
                                setVisible(R.id.mVideoMore,true)
                                for (i in 0..4) {
                                    localScloolVideoList.add(it[i])
                                }
                            } else {
                                setVisible(R.id.mVideoMore,false)
                                localScloolVideoList.addAll(it)
                            }
                        }
                        val videoAdapter = GetSchoolVideoAdapter()
                        videoAdapter.setNewData(localScloolVideoList)
                        setIAdapter(videoAdapter)
                        addOnClickListener(R.id.mVideoMore)
                        videoAdapter.setOnItemChildClickListener(this@CollegeAdapter)
                    }
                }
                TYPE_QUESTION -> {
                    getView<IRecyclerView>(R.id.mQuestionRV).run {
                        layoutManager = LinearLayoutManager(mContext)
                        localQuestionList.clear()
                        // The question list gets the same five-entry cut, with the question More
                        // button.
                        item?.questionList.let {
                            //如果大于5条数据，只取前5个展示，否则展示全部
                            if (it!!.size > 5) {
                                setVisible(R.id.mQuestionMore,true)
                                for (i in 0..4) {
                                    localQuestionList.add(it[i])
                                }
                            } else {
                                setVisible(R.id.mQuestionMore,false)
                                localQuestionList.addAll(it)
                            }
                        }

                        val questionAdapter = QuestAdapter()
                        questionAdapter.setNewData(localQuestionList)
                        setIAdapter(questionAdapter)
                        addOnClickListener(R.id.mQuestionMore)
                        questionAdapter.setOnItemChildClickListener(this@CollegeAdapter)
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * The adapter argument is the inner adapter that was tapped; the view id tells which section
     * the tap came from and which entry type to cast to.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The lookup uses position - 2, so a tap reported at position 2 reads the inner adapter's
        // entry 0; BaseQuickAdapter.getItem returns null for an index outside its data.
        val item = adapter?.getItem(position - 2)
        when (view?.id) {
            R.id.mCollegeLL -> {//课堂
               // The cast lets item be passed as a class-room entry; a null item fails this
               // non-null cast and throws.
               item as HomePageInfoResponse.ClassRoomItem
               mListener?.goToCollege(item)
            }
            R.id.mQuestionLL -> {//学院常见问题
                item as HomePageInfoResponse.QuestionInfoItem
                mListener?.goToQuestion(item)
            }

            R.id.mSchoolVideoLL -> {//学院视频
                item as HomePageInfoResponse.GetSchoolVideoItem
                mListener?.goToSchoolVideo(item)
            }
        }
    }

    /**
     * 子item的点击
     */
    fun setOnClickItemViewClickListener(listener : OnCollegeChildItemClickListener){
        // Replaces any earlier listener, since only one receiver is kept.
        mListener = listener
    }
}
