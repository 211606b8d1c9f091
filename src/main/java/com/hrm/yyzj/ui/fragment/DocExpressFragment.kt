/*
 * Shows the courier items of a document submission, lets the user enter a courier company and
 * tracking number, and sends that data with the data of the sibling pages to SocialDocViewModel as
 * Gson JSON. The host SocialDocCommitActivity holds the pages in `list`, and its size (1 to 3)
 * decides which sibling fragments are read on commit and save. Each click rebuilds
 * mTempUploadList: it clears the list, adds the express items, and then adds sibling data either
 * at once or when a LiveEventBus "upload" or "SAVE" event arrives. Results come back through
 * mCommitMaterials and mFinished. onFragmentFirstVisible must run before getCompleteDatas, because
 * it assigns the adapter.
 */
package com.hrm.yyzj.ui.fragment

import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ck.baseresoure.view.dialog.BaseDialog
import com.google.gson.Gson
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.DocTwoAdapter
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.model.bean.MaterialBean
import com.hrm.yyzj.ui.social.SocialDocCommitActivity
import com.hrm.yyzj.ui.social.SocialDocViewModel
import com.hrm.yyzj.ui.view.FywTextView
import com.hrm.yyzj.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * expressData fills this page and gets the entered values written into it; infoData and picData
 * are only checked for emptiness by the back button.
 */
class DocExpressFragment(
    val expressData: MutableList<MaterialBean>,
    val infoData: MutableList<MaterialBean>,
    val picData: MutableList<MaterialBean>
) :
    LazyFragment<SocialDocViewModel>() {

    /**
     * Assigned only in onFragmentFirstVisible, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: DocTwoAdapter
    /**
     * Payload for the current commit or save: express items first, then info items, then picture
     * items. Dialog and bus callbacks append to it after the click returns, so it holds whatever
     * was added up to the moment they run.
     */
    var mTempUploadList: MutableList<MaterialBean> = mutableListOf()
    /**
     * Latest observer per bus key; the forwarder made by replaceObserver looks the key up here on
     * every event.
     */
    private val eventObservers = mutableMapOf<String, Observer<Any>>()

    // LiveEventBus can't remove an observer added with an owner, so only the first one for a key
    // is a forwarder, which hands each event to the latest observer; later ones do nothing.
    private fun replaceObserver(key: String, observer: Observer<Any>): Observer<Any> {
        // put returns the previous entry, so null means this key has no forwarder yet. Example:
        // the first save click registers the real forwarder for "SAVE"; a second click replaces
        // the map entry, registers a no-op, and the forwarder now calls the second click's lambda.
        val first = eventObservers.put(key, observer) == null
        return if (first) Observer { eventObservers[key]?.onChanged(it) } else Observer { }
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_doc_express
    }

    override fun providerVMClass(): Class<SocialDocViewModel> {
        return SocialDocViewModel::class.java
    }

    /**
     * Copies only the et_express text into writedValue of every adapter item and returns
     * adapter.data. A sibling page can call this to read this page's state.
     */
    fun getCompleteDatas(): MutableList<MaterialBean> {
        return if (expressData.isNotEmpty()) {
            (0 until adapter.data.size).forEach {
                adapter.data[it].writedValue =
                    requireView().findViewById<EditText>(R.id.et_express).text.toString()
            }
            adapter.data
        } else {
            // A fresh empty list lets callers addAll without a null check when there are no
            // express items.
            mutableListOf()
        }
    }

    /**
     * Only the tracking-number field is checked, not the company. With no express items it reports
     * complete, so callers do not block on this page.
     */
    fun isWriteComplete(): Boolean {
        var yesOrNo = true
        if (expressData.isNotEmpty()) {
            val value = requireView().findViewById<EditText>(R.id.et_express).text.toString()
            if (value.isBlank()) {
                showToast("请填写快递信息")
                yesOrNo = false
            }
        }
        return yesOrNo
    }

    /**
     * Builds the list, fills the receiver header from the first item, restores saved input and
     * wires the commit, save and back buttons and the ViewModel observers.
     */
    override fun onFragmentFirstVisible() {
        requireView().findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        }
        DocTwoAdapter(activity!!, rxPermissions).apply {
            this@DocExpressFragment.adapter = this
            bindToRecyclerView(requireView().findViewById(R.id.rv))
            setNewData(expressData)
        }
        // Indexes item 0 directly, so this page needs at least one express item.
        expressData[0]?.apply {
            requireView().findViewById<FywTextView>(R.id.tv_address).text = address
            requireView().findViewById<FywTextView>(R.id.tv_person).text = receiver + "  " + contact

            // Stored as "company-number"
            if (!writedValue.isNullOrBlank()) {
                // Example: "SF-1234" splits into ["SF", "1234"]; index 1 goes to the number field
                // and index 0 to the company field. This relies on the stored value containing the
                // separator, which the writers below ensure by stripping dashes from both parts.
                val temp = writedValue?.split("-")
                requireView().findViewById<EditText>(R.id.et_express).setText(temp!![1])
                requireView().findViewById<EditText>(R.id.et_express_company).setText(temp[0])
            }

        }

        requireView().findViewById<LinearLayout>(R.id.ll_commit).setOnClickListener {
            // Ignore repeated clicks within 300 ms
            val curreTime = System.currentTimeMillis()
            // lastClickTime is a shared top-level variable, so the window covers every handler
            // that updates it, across buttons. Example: an accepted click at 1000 ms blocks a
            // click at 1200 ms (200 ≤ 300) and allows one at 1400 ms. Checkable views skip the
            // check.
            if (curreTime - lastClickTime > 300 || it is Checkable) {
                lastClickTime = curreTime

                // Commit needs both company and number to be non-blank; save, below, does not.
                if (requireView().findViewById<EditText>(R.id.et_express).text.toString()
                        .isNotBlank() && requireView().findViewById<EditText>(R.id.et_express_company).text.toString()
                        .isNotBlank()
                ) {
                    // The host must be SocialDocCommitActivity, otherwise this cast throws
                    // ClassCastException.
                    val activity = mContext as SocialDocCommitActivity
                    val temp = activity.list

                    for (i in 0 until expressData.size) {
                        // Dashes are removed from each part before joining, so exactly one
                        // separator remains. Example: company "S-F" and number "12-34" become
                        // "SF-1234".
                        expressData[i].writedValue =
                            requireView().findViewById<EditText>(R.id.et_express_company).text.toString()
                                .replace("-", "") + "-" + requireView().findViewById<EditText>(R.id.et_express).text.toString()
                                .replace("-", "")
                    }

                    // Clearing first keeps items from an earlier click from being sent again.
                    mTempUploadList.clear()
                    mTempUploadList.addAll(expressData)

                    // The page count picks the siblings. With 1 only this page is sent. With 2,
                    // index 0 is an info page or a picture page. With 3, index 0 is info and index
                    // 1 is pictures, as the casts assume.
                    when (temp.size) {
                        1 -> {
                            BaseDialog.with(mContext)
                                .setExtraContentViewTop(
                                    View.inflate(
                                        mContext,
                                        R.layout.layout_tip_img,
                                        null
                                    )
                                )
                                .setContentMsg(
                                    "提交后不可更改，确认提交？",
                                    Gravity.CENTER,
                                    intArrayOf(
                                        0,
                                        Utils.dp2px(mContext, 20),
                                        0,
                                        Utils.dp2px(mContext, 35)
                                    )
                                )
                                .setPositiveMsg("确定") {
                                    showLoading("正在提交...", true)
                                    // Only the express items are sent in this branch.
                                    mViewModel!!.commitMaterials(Gson().toJson(mTempUploadList))
                                }
                                .setNegativeMsg("取消").create().show()
                        }
                        2 -> {
                            when (val fra = temp[0]) {
                                is DocInfoFragment -> {
                                    // If the info page is incomplete, the user is sent to page 1
                                    // instead of seeing the confirm dialog.
                                    if (fra.isWriteComplete()) {
                                        BaseDialog.with(mContext)
                                            .setExtraContentViewTop(
                                                View.inflate(
                                                    mContext,
                                                    R.layout.layout_tip_img,
                                                    null
                                                )
                                            )
                                            .setContentMsg(
                                                "提交后不可更改，确认提交？",
                                                Gravity.CENTER,
                                                intArrayOf(
                                                    0,
                                                    Utils.dp2px(mContext, 20),
                                                    0,
                                                    Utils.dp2px(mContext, 35)
                                                )
                                            )
                                            .setPositiveMsg("确定") {
                                                showLoading("正在提交...", true)
                                                // Info items are appended only after confirmation,
                                                // so cancelling leaves the payload holding only
                                                // express items.
                                                mTempUploadList.addAll(fra.getCompleteDatas())
                                                mViewModel!!.commitMaterials(
                                                    Gson().toJson(
                                                        mTempUploadList
                                                    )
                                                )
                                            }
                                            .setNegativeMsg("取消").create().show()
                                    } else {
                                        activity.switchTo1()
                                    }
                                }
                                is DocPicFragment -> {
                                    // If pictures are not selected, the user is sent to page 2.
                                    if (fra.isSelectComplete()) {
                                        BaseDialog.with(mContext)
                                            .setExtraContentViewTop(
                                                View.inflate(
                                                    mContext,
                                                    R.layout.layout_tip_img,
                                                    null
                                                )
                                            )
                                            .setContentMsg(
                                                "提交后不可更改，确认提交？",
                                                Gravity.CENTER,
                                                intArrayOf(
                                                    0,
                                                    Utils.dp2px(mContext, 20),
                                                    0,
                                                    Utils.dp2px(mContext, 35)
                                                )
                                            )
                                            .setPositiveMsg("确定") {
                                                showLoading("正在提交...", true)
                                                // Starts the picture upload; its outcome arrives
                                                // later as a Boolean on the "upload" bus key.
                                                fra.uploadForExtend()
                                                LiveEventBus.get<Any>("upload")
                                                    .observe(this@DocExpressFragment, replaceObserver("upload", Observer {
                                                        // true means the upload succeeded, so the picture
                                                        // items are added and the whole payload is
                                                        // committed. false only hides the loading dialog. A
                                                        // non-Boolean event would throw here.
                                                        if (it as Boolean) {
                                                            mTempUploadList.addAll(fra.getCompleteDatas())
                                                            mViewModel!!.commitMaterials(
                                                                Gson().toJson(
                                                                    mTempUploadList
                                                                )
                                                            )
                                                        } else {
                                                            dismissLoading()
                                                        }
                                                    }))
                                            }
                                            .setNegativeMsg("取消").create().show()
                                    } else {
                                        activity.switchTo2()
                                    }
                                }
                            }
                        }
                        3 -> {
                            // These casts require the info page at index 0 and the picture page at
                            // index 1 when there are three pages.
                            val fra0 = temp[0] as DocInfoFragment
                            if (fra0.isWriteComplete()) {
                                // Unlike the two-page case, info items are added before the
                                // picture check and the dialog. If the user cancels or is
                                // redirected, they stay in the list until the next click clears
                                // it.
                                mTempUploadList.addAll(fra0.getCompleteDatas())
                                val fra1 = temp[1] as DocPicFragment
                                if (fra1.isSelectComplete()) {
                                    BaseDialog.with(mContext)
                                        .setExtraContentViewTop(
                                            View.inflate(
                                                mContext,
                                                R.layout.layout_tip_img,
                                                null
                                            )
                                        )
                                        .setContentMsg(
                                            "提交后不可更改，确认提交？",
                                            Gravity.CENTER,
                                            intArrayOf(
                                                0,
                                                Utils.dp2px(mContext, 20),
                                                0,
                                                Utils.dp2px(mContext, 35)
                                            )
                                        )
                                        .setPositiveMsg("确定") {
                                            showLoading("正在提交...", true)
                                            // Same upload-then-commit handshake as the two-page
                                            // picture branch: commit happens only when "upload"
                                            // reports true.
                                            fra1.uploadForExtend()
                                            LiveEventBus.get<Any>("upload")
                                                .observe(this@DocExpressFragment, replaceObserver("upload", Observer {
                                                    if (it as Boolean) {
                                                        mTempUploadList.addAll(fra1.getCompleteDatas())
                                                        mViewModel!!.commitMaterials(
                                                            Gson().toJson(
                                                                mTempUploadList
                                                            )
                                                        )
                                                    } else {
                                                        dismissLoading()
                                                    }
                                                }))
                                        }
                                        .setNegativeMsg("取消").create().show()
                                } else {
                                    activity.switchTo2()
                                }
                            } else {
                                activity.switchTo1()
                            }
                        }
                    }
                } else {
                    showToast("请填写完整快递信息")
                }
            }
        }

        requireView().findViewById<LinearLayout>(R.id.ll_save).setOnClickListener {
            val curreTime = System.currentTimeMillis()
            // Same debounce as commit.
            if (curreTime - lastClickTime > 300 || it is Checkable) {
                lastClickTime = curreTime

                // Save applies no validation: blank fields are stored as "-", which splits back
                // into two empty parts on the next load.
                mTempUploadList.clear()
                // The loading dialog opens before any branch. It closes through mFinished or a
                // false bus event.
                showLoading("正在暂存...", true)
                val activity = mContext as SocialDocCommitActivity
                val temp = activity.list

                for (i in 0 until expressData.size) {
                    expressData[i].writedValue =
                        requireView().findViewById<EditText>(R.id.et_express_company).text.toString()
                            .replace("-", "") + "-" + requireView().findViewById<EditText>(R.id.et_express).text.toString()
                            .replace("-", "")
                }
                mTempUploadList.addAll(expressData)

                // With a single page, only the express items are saved.
                when (temp.size) {
                    1 -> {
                        // With a single page, the express items are saved at once.
                        mViewModel!!.tempSaveMaterials(Gson().toJson(mTempUploadList))
                    }
                    2 -> {
                        when (val fra = temp[0]) {
                            is DocInfoFragment -> {
                                // Info items need no async step, so the save request is sent at
                                // once.
                                mTempUploadList.addAll(fra.getCompleteDatas())
                                mViewModel!!.tempSaveMaterials(Gson().toJson(mTempUploadList))
                            }
                            is DocPicFragment -> {
                                // The observer is registered before saveForExtend is called, so
                                // the result event has a listener when it is posted.
                                LiveEventBus.get<Any>("SAVE")
                                    .observe(this@DocExpressFragment, replaceObserver("SAVE", Observer {
                                        if (it as Boolean) {
                                            // Saving uses the picture page's saveList, while
                                            // committing uses its getCompleteDatas.
                                            mTempUploadList.addAll(fra.saveList)
                                            mViewModel!!.tempSaveMaterials(
                                                Gson().toJson(
                                                    mTempUploadList
                                                )
                                            )
                                        } else {
                                            dismissLoading()
                                        }
                                    }))
                                fra.saveForExtend()
                            }
                        }
                    }
                    3 -> {
                        val fra0 = temp[0] as DocInfoFragment
                        // Info items are added at once; the picture part waits for the "SAVE"
                        // event.
                        mTempUploadList.addAll(fra0.getCompleteDatas())
                        val fra1 = temp[1] as DocPicFragment
                        LiveEventBus.get<Any>("SAVE")
                            .observe(this@DocExpressFragment, replaceObserver("SAVE", Observer {
                                if (it as Boolean) {
                                    mTempUploadList.addAll(fra1.saveList)
                                    mViewModel!!.tempSaveMaterials(Gson().toJson(mTempUploadList))
                                } else {
                                    dismissLoading()
                                }
                            }))
                        // Triggers the picture page's save, whose Boolean result drives the
                        // observer above.
                        fra1.saveForExtend()
                    }
                }
            }
        }

        requireView().findViewById<LinearLayout>(R.id.ll_pre).setOnClickListener {
            val curreTime = System.currentTimeMillis()
            // Same debounce as the other buttons.
            if (curreTime - lastClickTime > 300 || it is Checkable) {
                lastClickTime = curreTime

                val activity = mContext as SocialDocCommitActivity
                // Moves back to the previous page. With no info or picture data the activity
                // closes. With both it goes to page 2. With only one of them it goes to page 1,
                // whichever list is non-empty.
                if (infoData.isEmpty() && picData.isEmpty()) {
                    activity.finish()
                } else {
                    if (infoData.isNotEmpty() && picData.isNotEmpty()) {
                        activity.switchTo2()
                    } else {
                        activity.switchTo1()
                    }
                }
            }
        }

        // Only the strings "true" and "false" are handled; any other data value shows nothing and
        // leaves the screen open.
        mViewModel!!.mCommitMaterials.observe(this) {
            if (it.data == "true") {
                showToast("操作成功")
                activity?.apply {
                    // Result code 100 tells the caller that the submission succeeded before the
                    // activity closes.
                    this.setResult(100)
                    finish()
                }
            } else if (it.data == "false") {
                showToast("操作失败")
            }
        }

        // Hides the loading dialog once the request finishes, whatever the outcome, so no branch
        // above has to dismiss it on success.
        mViewModel!!.mFinished.observe(this) {
            dismissLoading()
        }

    }

}
