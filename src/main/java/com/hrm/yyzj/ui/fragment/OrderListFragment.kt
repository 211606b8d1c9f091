/*
 * Shows one page-loaded list of orders, filtered by an integer type. After first visibility, the
 * fragment wires the list rows, pull-to-refresh and two LiveData observers on the shared
 * ScoreViewModel. Refreshing calls getOrderList, and mOrderListLiveData feeds each page into the
 * list. Tapping the fix-address button calls getOrderAddress, and mOrderAddressLiveData turns that
 * reply into an address object for AddressEditActivity. Tapping a row or its detail button opens
 * OrderDetailActivity with the order code.
 */
package com.hrm.yyzj.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.ck.baseresoure.ImageLoaderHelper
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.hrm.yyzj.R
import com.hrm.yyzj.databinding.FragmentOrderListBinding
import com.hrm.yyzj.databinding.ItemOrderListBinding
import com.hrm.yyzj.formatTtime
import com.hrm.yyzj.getDp2px
import com.hrm.yyzj.handlePrice
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.model.bean.GoodAddressDetailEntity
import com.hrm.yyzj.model.bean.OrderListItemBean
import com.hrm.yyzj.model.bean.SkuAttributeEntity
import com.hrm.yyzj.thousand
import com.hrm.yyzj.ui.shop.AddressEditActivity
import com.hrm.yyzj.ui.shop.OrderDetailActivity
import com.hrm.yyzj.ui.shop.ScoreViewModel

class OrderListFragment : LazyFragment<ScoreViewModel>() {

    override fun layoutRes(): Int {
        return R.layout.fragment_order_list
    }

    /**
     * Set only in onFragmentFirstVisible, so reading it earlier throws for an uninitialised
     * lateinit.
     */
    lateinit var binding: FragmentOrderListBinding

    override fun providerVMClass(): Class<ScoreViewModel> {
        return ScoreViewModel::class.java
    }

    companion object {

        const val TYPE = "type"
        /**
         * Create the fragment through this method. Refresh reads the type with requireArguments,
         * which throws if no arguments bundle was set.
         */
        fun newInstance(type: Int): OrderListFragment {
            val fragment = OrderListFragment()
            val bundle = Bundle()
            bundle.putInt(TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Joins each attribute value with a full-width comma, with no comma before the first. For
     * example, values "Red" and "XL" give "Red，XL". A null or empty list gives "".
     */
    fun getAttribute(mSkuAttributeBean: ArrayList<SkuAttributeEntity>?): String {

        val sb = StringBuilder()
        if (!mSkuAttributeBean.isNullOrEmpty()) {


            for (itemBean in mSkuAttributeBean) {
                if (sb.isEmpty()) {
                    sb.append(itemBean.value)
                } else {
                    sb.append("，${itemBean.value}")
                }
            }
        }
        return sb.toString()
    }

    /**
     * The binding is assigned first because the list, the refresh layout and both observers below
     * all use it.
     */
    override fun onFragmentFirstVisible() {
        binding = bindVDB()
        initLiveData()
        binding.rv.linear().setup {
            addType<OrderListItemBean>(R.layout.item_order_list)
            onBind {
                val itemBinding = getBinding<ItemOrderListBinding>()
                getModel<OrderListItemBean>().let {
                    // The total is suffixed with 积分 and passed to handlePrice with a red colour
                    // and a 14dp size.
                    itemBinding.tvTotal.text =
                        "${it.totalPrice.thousand()}积分".handlePrice(
                            Color.parseColor("#FF3B51"),
                            14.getDp2px()
                        )
                    itemBinding.tvTime.text = it.createTime.formatTtime()
                    // Only the first product fills the row. With a null or empty product list, the
                    // image, name, status, quantity and attribute views are not written for this
                    // row.
                    if (!it.wxOrderProducts.isNullOrEmpty()) {
                        ImageLoaderHelper.loadFrescoNetImg(
                            itemBinding.ivProduct,
                            it.wxOrderProducts[0].pictureUrls,
                            80,
                            80,
                            10,
                            true, true, true, true, false, true, false
                        )
                        itemBinding.tvProductName.text = it.wxOrderProducts[0].productName
                        itemBinding.tvStatus.text = it.state
                        itemBinding.tvProductNum.text =
                            "x${it.wxOrderProducts[0].productQuantity}"
                        itemBinding.tvProductNumDes.text =
                            "共${it.wxOrderProducts[0].productQuantity}件商品   合计："
                        itemBinding.tvProductStandard.text =
                            getAttribute(it.wxOrderProducts[0].productAttribute)
                    }
                }


            }
            // A single listener serves all three view ids. The branch is picked by the id that was
            // clicked.
            onClick(
                R.id.item,
                R.id.tv_fix_address,
                R.id.tv_see_detail,

                ) { viewId ->

                getModel<OrderListItemBean>().let {
                    when (viewId) {
                        R.id.item -> {

                            val intent =
                                Intent(mContext, OrderDetailActivity::class.java)
                            intent.putExtra("id", it.code)
                            startActivity(intent)
                        }
                        // Nothing opens here directly. The editor opens once mOrderAddressLiveData
                        // delivers the address.
                        R.id.tv_fix_address -> {

                            mViewModel.getOrderAddress(it.code, it.fyoOrderCode)

                        }
                        R.id.tv_see_detail -> {
                            val intent =
                                Intent(mContext, OrderDetailActivity::class.java)
                            intent.putExtra("id", it.code)
                            startActivity(intent)
                        }


                    }


                }


            }
        }
        binding.refreshLayout.apply {
            // index is the refresh layout's page counter, so each load asks for that page of the
            // type given in newInstance. When there is no network, the layout shows its error
            // state instead.
            onRefresh {
                if (mContext.isNetworkAvailable()) {
                    mViewModel.getOrderList(requireArguments().getInt(TYPE), index)
                } else {
                    showToast(R.string.network_error)
                    showError()
                }
            }
            autoRefresh()
            // Shown when addData reports empty below, which only happens on the first page.
            onEmpty {
                findViewById<ImageView>(R.id.iv_empty)
                    .setImageResource(R.mipmap.icon_no_order)

                findViewById<TextView>(R.id.tv_empty).setText(R.string.no_order)
            }
        }
        // finishRefresh ends the pull animation before the data is added. The empty state fires
        // only when page 1 returns nothing. More pages are offered while the adapter holds fewer
        // rows than count: for example, 20 rows against count 35 allows another load.
        mViewModel.mOrderListLiveData.observe(this) { it ->
            binding.refreshLayout.apply {
                finishRefresh()
                handleData({
                    addData(
                        it.data.executeResult,
                        isEmpty = { index == 1 && it.data.executeResult.isEmpty() },
                        hasMore = {
                            binding.rv.bindingAdapter.mutable.size < it.data.count
                        })
                })
            }
        }

        // The editor opens only when the reply has a non-blank peopleName.
        mViewModel.mOrderAddressLiveData.observe(this) { it ->
            handleData({
                if (!it.data.peopleName.isNullOrBlank()) {
                    if (it.data != null) {
                        // Each address field goes through toString(), so a missing receiveAddress
                        // part becomes the text "null" rather than a null value.
                        val addressEntity = GoodAddressDetailEntity(
                            it.data.receiveAddress?.city.toString(),
                            it.data.receiveAddress?.detailAddress.toString(),
                            "",
                            "",
                            false,
                            it.data.peopleName.toString(),
                            it.data.telephone.toString(),
                            it.data.receiveAddress?.province.toString(),
                            it.data.receiveAddress?.region.toString(),
                            it.data.receiveAddress?.town.toString(),
                        )
                        val intent = Intent(mContext, AddressEditActivity::class.java)
                        intent.putExtra("isEdit", true)
                        intent.putExtra("isEditOrder", true)
                        // The value sent as "fyoOrderCode" is taken from the reply's errorMsg
                        // field.
                        intent.putExtra("fyoOrderCode", it.errorMsg)
                        intent.putExtra("address", addressEntity)
                        mContext.startActivity(intent)
                    }
                }


            })
        }
    }

    private fun initLiveData() {
    }


}
