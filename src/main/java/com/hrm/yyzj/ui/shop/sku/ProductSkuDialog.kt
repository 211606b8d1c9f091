/*
 * Shows a dialog at the bottom of the screen whose rows come from the attribute keys that setData
 * takes from the first SKU, so setData has to run before show. show restores the earlier choice
 * into selected, binds one chip row per key, wires the count and commit buttons and opens the
 * dialog. A chip click goes through onValueClick, which toggles the key, rematches selectedSku and
 * rebinds every row. It then runs this class's own OnSkuListener methods, which refresh the label
 * and pass the change on to the Callback. These need show to have run first, since they write the
 * lateinit label.
 */
package com.hrm.yyzj.ui.shop.sku

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ck.baseresoure.ImageLoaderHelper
import com.ck.baseresoure.view.dialog.BaseDialog
import com.ck.baseresoure.view.edittext.NumberEditText
import com.ck.baseresoure.view.toast.CustomToast
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.hrm.yyzj.R
import com.hrm.yyzj.dp2px
import com.hrm.yyzj.getScreenWidth
import com.hrm.yyzj.handlePrice
import com.hrm.yyzj.thousand

/**
 * 多规格商品的选择弹框：每个属性一行可选值，选齐后得到对应的Sku，数量不超过它的库存。
 * A value is enabled only while some SKU with stock has it together with the values already
 * chosen for the other attributes.
 */
class ProductSkuDialog(private val context: Context) : OnSkuListener {
    /**
     * Kept across show calls: show reads its values back into selected, then replaces it with the
     * matching SKU of the current product, or null if none matches.
     */
    var selectedSku: Sku? = null
    /**
     * Also kept across shows; it seeds the count field and is overwritten only when a commit
     * passes every check.
     */
    var currentCount = 1
    private var product = ProductData()
    private var callback: Callback? = null
    /**
     * Keys are kept in the first SKU's order; row i shows key i and reads attributes[i] of every
     * SKU.
     */
    private val keys = ArrayList<String>()
    /**
     * Holds the chosen value for each key; a missing key means that attribute is still open.
     */
    private val selected = HashMap<String, String>()
    private var dialog: BaseDialog? = null
    private lateinit var tvAttribute: TextView
    private lateinit var tvCount: NumberEditText
    private lateinit var groupAdapter: GroupAdapter

    interface Callback {
        fun onAdded(sku: Sku?, currentCount: Int)
        fun reUnSelect()
        fun onSelect(selected: String?)
    }

    /** Every SKU lists the same attribute keys in the same order; the first one names them. */
    fun setData(product: ProductData, callback: Callback) {
        this.product = product
        this.callback = callback
        keys.clear()
        // An empty SKU list leaves keys empty, so no rows show and matchSku finds no SKU and
        // returns null.
        product.skus.firstOrNull()?.attributes?.forEach { keys.add(it.key) }
    }

    fun show() {
        val view = View.inflate(context, R.layout.layout_product_no_attribute, null)
        ImageLoaderHelper.loadFrescoNetImg(view.findViewById<SimpleDraweeView>(R.id.iv_icon), product.pictureUrl, 80, 80)
        view.findViewById<TextView>(R.id.tv_price).text = "${product.maxPrice.thousand()}积分".handlePrice(isBold = false)
        tvAttribute = view.findViewById(R.id.tv_attribute)
        tvCount = view.findViewById(R.id.tv_count)
        // The earlier choice comes back selected, matched by its values against the new SKUs.
        selected.clear()
        selectedSku?.attributes?.forEach { selected[it.key] = it.value }
        selectedSku = matchSku()
        groupAdapter = GroupAdapter()
        val rvGroups = view.findViewById<RecyclerView>(R.id.rv_list2)
        rvGroups.layoutManager = LinearLayoutManager(context)
        rvGroups.adapter = groupAdapter
        tvCount.setText(currentCount.toString())
        view.findViewById<View>(R.id.tv_cut).setOnClickListener {
            // Counts below 2 do not go down, so the minus button never sets less than 1; text that
            // is not a number reads as 0 and also stays.
            if (count() > 1) tvCount.setText((count() - 1).toString())
        }
        view.findViewById<View>(R.id.tv_add).setOnClickListener {
            // With no SKU chosen there is no stock to compare, so plus has no limit; with one, it
            // stops at stockQuantity, e.g. a stock of 3 allows counts up to 3.
            if (selectedSku == null || count() < selectedSku!!.stockQuantity) tvCount.setText((count() + 1).toString())
        }
        view.findViewById<View>(R.id.iv_right).setOnClickListener { dialog?.dismiss() }
        view.findViewById<View>(R.id.btn_commit).setOnClickListener {
            val sku = selectedSku
            when {
                // Lists the open keys, e.g. open keys A and B give 请选择A B; if every key is set but
                // no SKU matches, the list is empty and only 请选择 shows.
                sku == null -> CustomToast.showToast(context, "请选择" + keys.filter { selected[it] == null }.joinToString(" "))
                count() < 1 -> CustomToast.showToast(context, "请输入商品数量")
                // The plus button stops at stock, but a number typed into the field is only
                // checked here.
                count() > sku.stockQuantity -> CustomToast.showToast(context, "商品库存不足")
                else -> {
                    currentCount = count()
                    dialog?.dismiss()
                    callback?.onAdded(sku, currentCount)
                }
            }
        }
        // Must come after tvAttribute is assigned, since it writes that label.
        showSelection()
        dialog = BaseDialog.with(context).setView(view)
            .setAnimation(R.style.BottomShow)
            .setGravity(Gravity.BOTTOM)
            .setCanceledInContentView(false)
            .setWidth(getScreenWidth(context)).create().show()
    }

    override fun onSkuSelected(sku: Sku) {
        showSelection()
        // Passes the whole label text, so Callback.onSelect gets either one value or the full 已选
        // line.
        callback?.onSelect(tvAttribute.text.toString())
    }

    override fun onSelect(attribute: SkuAttribute) {
        showSelection()
        callback?.onSelect(attribute.value)
    }

    override fun onUnselected(attribute: SkuAttribute) {
        showSelection()
        callback?.reUnSelect()
    }

    private fun count(): Int = tvCount.text.toString().toIntOrNull() ?: 0

    /** The SKU whose values are exactly the chosen ones, or null while a key is still open. */
    private fun matchSku(): Sku? = if (keys.any { selected[it] == null }) null
    else product.skus.firstOrNull { sku -> sku.attributes.all { selected[it.key] == it.value } }

    /**
     * E.g. with 红 chosen for one key, 大 stays enabled only if an in-stock SKU pairs 红 with 大. This
     * key's own choice is ignored, so other values in the same row are judged as replacements.
     */
    private fun isAvailable(key: String, value: String): Boolean = product.skus.any { sku ->
        sku.stockQuantity > 0 && sku.attributes.all {
            if (it.key == key) it.value == value else selected[it.key] == null || selected[it.key] == it.value
        }
    }

    private fun showSelection() {
        val sku = selectedSku
        tvAttribute.text = if (sku == null) {
            "请选择 " + keys.filter { selected[it] == null }.joinToString(" ")
        } else {
            "已选：" + sku.attributes.joinToString("、") { it.value } + "   库存${sku.stockQuantity}件"
        }
    }

    private fun onValueClick(key: String, value: String) {
        val attribute = SkuAttribute()
        attribute.key = key
        attribute.value = value
        // Clicking the chosen value again clears that key instead of choosing it again.
        val unselect = selected[key] == value
        if (unselect) selected.remove(key) else selected[key] = value
        selectedSku = matchSku()
        // All rows are rebound, not just this one, because a choice here changes which values the
        // other rows enable.
        groupAdapter.notifyDataSetChanged()
        if (unselect) onUnselected(attribute) else onSelect(attribute)
        // A completed match reports the full label after the single value, so Callback.onSelect
        // can run twice for one click.
        selectedSku?.let { onSkuSelected(it) }
    }

    /** One row per attribute key: its name, then its values as chips. */
    inner class GroupAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = keys.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = LinearLayout(parent.context)
            row.orientation = LinearLayout.VERTICAL
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView as LinearLayout
            val key = keys[position]
            // Rows are recycled, so the old title and chips are removed before the row is rebuilt.
            row.removeAllViews()
            val title = TextView(row.context)
            title.text = key
            title.setPadding(0, context.dp2px(12), 0, context.dp2px(4))
            row.addView(title)
            val values = ChipGroup(row.context)
            // Indexes each SKU's attributes by row position, which relies on every SKU listing
            // keys in the same order; distinct keeps values in first-seen order.
            product.skus.map { it.attributes[position].value }.distinct().forEach { value ->
                val chip = Chip(row.context)
                chip.text = value
                chip.isCheckable = true
                chip.isChecked = selected[key] == value
                // A checked chip stays enabled even when no in-stock SKU has it, so it can still
                // be clicked to clear it.
                chip.isEnabled = chip.isChecked || isAvailable(key, value)
                chip.setOnClickListener { onValueClick(key, value) }
                values.addView(chip)
            }
            row.addView(values)
        }
    }
}
