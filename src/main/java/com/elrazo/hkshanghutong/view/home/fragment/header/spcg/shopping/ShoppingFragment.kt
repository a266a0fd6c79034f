/*
 * Shows the paged cart list, lets the user delete items or change their quantity, and hands the
 * loaded list on to the order screen. Taps and the quantity dialog store the product code, cart
 * order code and new count in fields, then ask the presenter for an edit, which reads those fields
 * back through the getters. mLoadType picks which spinner the loading callbacks drive and whether
 * a result replaces or extends the list. Each successful edit and each matching update event
 * reloads the list from page one.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.spcg.shopping

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.dialog.ModifyBuyNumDialog
import com.elrazo.hkshanghutong.model.data.home.OperCartOrderResponse
import com.elrazo.hkshanghutong.model.data.home.ShoppingResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.OrderUpdateEvent
import com.elrazo.hkshanghutong.model.event.ShoppingUpdateEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.activity.header.spcg.SpcgActivity
import com.elrazo.hkshanghutong.view.home.adapter.ShoppingAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.home_fragment_shopping.*

class ShoppingFragment : LazyLoadFragment<ShoppingContract.View, ShoppingPresenter>(), ShoppingContract.View, BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener, ModifyBuyNumDialog.ChooseBuyNumListener {

    // 1 is the full-screen dialog, 2 is pull to refresh and 3 is load more; the presenter reads it
    // to decide whether to reset to page one.
    private var mLoadType = 1//数据请求方式

    private var adapter: ShoppingAdapter? = null

    private var loadMoreFooterView: LoadMoreFooterView? = null
    // Guards load more against repeat triggers; onLoadMore clears it and only a mode-3
    // closeLoadingDialog sets it again.
    private var isOpenLoadMore: Boolean = true

    private var mShowBottomTxt: String? = null

    private val list: ArrayList<ShoppingResponse.ShoppingItemInfo> = ArrayList()

    // Click position minus 2, used as the adapter index of the tapped item.
    private var updatePosition: Int = 0
    // These hold the values for the next cart edit; the presenter reads them through the getters,
    // so they must be set before operCartOrder is called.
    private var productCode: String = ""
    private var actualCnt: String = ""
    private var cartOrderCode: String = ""
    private var operCartOrderType: String = ""
    private var updateType: String = ""

    override fun getChildPresent(): ShoppingPresenter {
        return ShoppingPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.home_fragment_shopping
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    // Routes the loading indicator by mLoadType, so a refresh or load more drives its own spinner
    // instead of the dialog.
    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> {
                super.showLoadingDialog()
            }
            2 -> {
                mRV?.setRefreshing(true)
            }
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
            }

        }
    }

    override fun closeLoadingDialog() {
        when (mLoadType) {
            1 -> {
                super.closeLoadingDialog()
            }
            2 -> {
                mRV?.setRefreshing(false)
            }
            3 -> {
                // Re-arms load more only once a page request has finished.
                isOpenLoadMore = true
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }

        }
    }

    override fun initData() {
        super.initData()
        // Starts on the empty state; getCartOrderSuccess switches to content when items arrive.
        MultiStateUtils.toEmpty(mMSV)
        initAdapter()
        mPresenter?.getCartOrder(true)
    }

    override fun initListener() {
        super.initListener()
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        mShowBottomTxt?.let { loadMoreFooterView?.setBottomTxt(it) }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        mConfirm.setOnClickListener(this)
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(activity)
        adapter = ShoppingAdapter()
        mRV.iAdapter = adapter
        adapter?.onItemChildClickListener = this
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Example: a click reported at position 5 reads adapter item 3.
        updatePosition = position - 2
        val info = adapter!!.getItem(updatePosition) as ShoppingResponse.ShoppingItemInfo
        // buyCnt, buyMaxCnt and buyMinCnt are numeric strings; a null or non-integer value throws
        // here.
        var buyNum = info.buyCnt!!.toInt()
        info.unitAmt!!.toDouble()
        productCode = info.productCode ?: ""
        cartOrderCode = info.cartOrderCode ?: ""

        when (view!!.id) {
            R.id.mDelete -> {
                actualCnt = buyNum.toString()
                // Type 1 deletes the item, with actualCnt carrying the current count unchanged.
                operCartOrderType = "1"
                mPresenter?.operCartOrder(operCartOrderType, true)
            }
            R.id.mPlus -> {
                updateType = "plus"
                operCartOrderType = "2"
                buyNum++
                if (buyNum > info.buyMaxCnt!!.toInt()) {
                    showToast("不能大于最多购买数量${info.buyMaxCnt} 件")
                    return
                }
                actualCnt = buyNum.toString()
                mPresenter?.operCartOrder(operCartOrderType, true)
            }
            R.id.mMinus -> {
                updateType = "minus"
                operCartOrderType = "2"
                buyNum--
                if (buyNum < info.buyMinCnt!!.toInt()) {
                    showToast("不能小于最低购买数量${info.buyMinCnt} 件")
                    return
                }
                actualCnt = buyNum.toString()
                mPresenter?.operCartOrder(operCartOrderType, true)
            }
            R.id.mBuyNum -> {
                var maxByNum = info.buyMaxCnt
                val minByNum = info.buyMinCnt
                val stockNum = info.productLeftCnt
                // The dialog gets the limits and stock; the chosen count comes back through
                // chooseBuyNum.
                ModifyBuyNumDialog.show(context!!, maxByNum, minByNum, stockNum, this)
            }
        }
    }

    // Reuses productCode and cartOrderCode saved by the tap that opened the dialog and sends the
    // chosen count as a type 2 edit.
    override fun chooseBuyNum(num: String) {
        operCartOrderType = "2"
        actualCnt = num
        mPresenter?.operCartOrder(operCartOrderType, true)
    }

    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.getCartOrder(true)
    }

    override fun onLoadMore() {
        mLoadType = 3
        // Drops repeat load-more triggers until the current page request closes its spinner.
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getCartOrder(true)
        }
    }

    override fun getActualCnt(): String {
        return actualCnt
    }

    override fun getProductCode(): String {
        return productCode
    }

    override fun getCartOrderCode(): String {
        return cartOrderCode
    }

    override fun onMultiClick(v: android.view.View) {
        when (v.id) {
            R.id.mConfirm -> {
                list.clear()
                // Copies every row the adapter has loaded into the bundle for the order screen,
                // then closes SpcgActivity.
                list.addAll(adapter!!.data)
                mDeliveryData?.putSerializable("SHOPPING_ORDER_ITEM_INFO", list)
                mDeliveryData?.putString("ORDER_SOURCE", "1")//购物车
                NavigationManager.goToOrderActivity(activity, mDeliveryData)
                AppManager.finishActivity(SpcgActivity::class.java)
            }
        }
    }

    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun getCartOrderSuccess(info: ShoppingResponse.ShoppingInfo, isLastPage: Boolean) {
        // isLastPage comes from the presenter comparing totalPage with its page counter.
        if (isLastPage) {
            mRV.setLoadMoreEnabled(false)//全部加载完成，不显示加载更多
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        when (mLoadType) {
            3 -> {
                mBottomRL.visibility = View.VISIBLE
                MultiStateUtils.toContent(mMSV)
                // Load more appends the page; every other mode replaces the list.
                adapter!!.addData(info.activeList)
            }
            else -> {
                adapter!!.setNewData(info.activeList)
                if (info.activeList.isEmpty()) {
                    //没有 活动数据过来
                    mBottomRL.visibility = View.GONE
                    MultiStateUtils.toEmpty(mMSV)
                } else {
                    //有数据回来
                    mBottomRL.visibility = View.VISIBLE
                    MultiStateUtils.toContent(mMSV)

                    //购物车数据过来，计算总数量，总金额
                    val size = info.activeList.size
                    // Totals cover only the rows of this response, using 2-place decimal math.
                    // Example: counts 2 and 3 at unit prices 1.5 and 2 give a count of 5 and a
                    // price of 9 (3 + 6). The count may carry decimals, so only the part before
                    // the point is shown.
                    var num = "0"
                    var price = "0"
                    for (i in 0 until size) {
                        num = BigDecimalUtils.add(num, info.activeList[i].buyCnt, 2)
                        price = BigDecimalUtils.add(price, BigDecimalUtils.mul(info.activeList[i].buyCnt, info.activeList[i].unitAmt, 2), 2)
                    }
                    mNum.text = num.split(".")[0]
                    mPrice.text = price
                }
            }
        }
    }

    override fun getCartOrderFail(msg: String?) {
        showToast(msg)
    }

    override fun operCartOrderSuccess(info: OperCartOrderResponse.OperCartOrderInfo) {
        // After an edit, reloads page one in mode 1 without the dialog, so the list and totals
        // show the new counts.
        mLoadType = 1
        mPresenter?.getCartOrder(false)
    }

    override fun operCartOrderFail(msg: String?) {
        showToast(msg)
    }

    override fun showEmpty() {
        // Clears the list only when it has items, then switches to the empty state.
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun receiveEvent(event: BaseEvent) {
        when (event.getCode()) {
            // Cart or order changes made elsewhere rebuild the adapter and reload page one in mode
            // 1.
            1000000 -> {
                if ((event as ShoppingUpdateEvent).update) {
                    //有变化  重新加载数据
                    mLoadType = 1
                    initAdapter()
                    mPresenter?.getCartOrder(false)
                }
            }
            1000001 -> {
                if ((event as OrderUpdateEvent).update) {
                    //有变化  重新加载数据
                    mLoadType = 1
                    initAdapter()
                    mPresenter?.getCartOrder(false)
                }
            }
        }
    }
}
