/*
 * Binds one form row per MaterialBean. The row has a label and then either a free-text field, when
 * materialType is 0, or a tappable text that opens a single-choice dialog. The dialog's options
 * are split from requirement on the full-width "；". Both kinds of input write the user's answer
 * straight back into bean.writedValue, so the bean list holds the form state that callers read
 * later.
 */
package com.hrm.yyzj.adapter

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hrm.yyzj.R
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.model.bean.MaterialBean

class DocOneAdapter : BaseQuickAdapter<MaterialBean, BaseViewHolder>(R.layout.item_doc_one_text) {

    override fun convert(helper: BaseViewHolder, item: MaterialBean?) {
        item?.let { bean ->
            val tv_labl = helper.getView<TextView>(R.id.tv_label)
            tv_labl?.text = bean.name + ":"
            val stringLabel=tv_labl?.text!!
            // Labels longer than 15 characters, including the added colon, are split into two
            // lines after the 15th character. For example, a 19-character name plus ":" makes 20
            // characters, which gives 15 on the first line and 5 on the second.
            if (tv_labl?.text?.length!!>15){
                val first = stringLabel.subSequence(0, 15)
                val last = stringLabel.subSequence(15, stringLabel.length)
                tv_labl?.text= "$first\n$last"
            }

            val et_social_choice = helper.getView<EditText>(R.id.et_social_choice)
            val tv_social_choice = helper.getView<TextView>(R.id.tv_social_choice)
            // The old watcher, stored in the view's tag, is removed before setText. Otherwise,
            // filling in this bean's value would write into the bean the recycled EditText was
            // bound to before.
            if (bean.materialType == 0) {
                et_social_choice?.visibility= View.VISIBLE
                tv_social_choice?.visibility= View.GONE
                (et_social_choice?.getTag(R.id.et_social_choice) as? TextWatcher)?.let { et_social_choice.removeTextChangedListener(it) }
                // A blank writedValue clears the EditText.
                if (!bean.writedValue.isNullOrBlank()) {
                    et_social_choice.setText(bean.writedValue)
                } else {
                    et_social_choice?.setText("")
                }
                et_social_choice?.clearFocus()
                // The watcher is added only after the text is set, so setting the text does not
                // fire it. It is stored in the tag so that the next bind can remove it.
                val watcher = object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        bean.writedValue = s.toString()
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                }
                et_social_choice?.addTextChangedListener(watcher)
                et_social_choice?.setTag(R.id.et_social_choice, watcher)
            } else {
                tv_social_choice?.visibility= View.VISIBLE
                et_social_choice?.visibility= View.GONE
                // The stored answer is matched exactly against the options. The last match wins if
                // there are duplicates, and the index stays -1 when nothing matches or requirement
                // is null. For example, requirement "A；B；C" with writedValue "B" gives index 1.
                var selectindex = -1
                val requirement = bean.requirement
                val list: List<String>? = requirement?.split("；")
                val objectsValuues: Array<String>? = list?.toTypedArray()
                objectsValuues?.let { objectitem ->
                    if (selectindex == -1) {
                        for (i in objectitem.indices) {
                            if (objectitem[i] == bean.writedValue) {
                                selectindex = i;
                            }
                        }
                    }
                }
                if (selectindex != -1) {
                    tv_social_choice?.setText(objectsValuues?.get(selectindex))
                } else {
                    tv_social_choice?.text = ""
                }
                tv_social_choice?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val curTime = System.currentTimeMillis()
                        // A click within 300 ms of the last accepted one, tracked in the shared
                        // lastClickTime, is ignored unless the view is Checkable.
                        if (curTime - lastClickTime > 300 || tv_social_choice is Checkable) {
                            lastClickTime = curTime
                            val builder = AlertDialog.Builder(mContext)
                            // The dialog pre-checks selectindex, and -1 leaves nothing checked.
                            // Picking an option updates the text, the captured index used by the
                            // next dialog, and the bean's writedValue.
                            builder.setSingleChoiceItems(objectsValuues, selectindex, DialogInterface.OnClickListener { dialog, which ->
                                dialog?.dismiss()
                                tv_social_choice.text = objectsValuues?.get(which)
                                selectindex = which
                                bean.writedValue=objectsValuues?.get(which)
                            })
                            builder.show()
                        }
                    }
                })
            }
        }
    }
}
