/*
 * Shows a local document inside a Tencent TBS reader view. start() passes the file path as an
 * Intent extra, and initView builds the reader and asks preOpen whether the file's extension is
 * supported. Only then does it create a temp folder under the external document directory and open
 * the file; onDestroy stops the reader.
 */
package com.hrm.yyzj.ui.notify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.getExternalDocDir
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.tencent.smtt.sdk.TbsReaderView
import kotlinx.android.synthetic.main.activity_notify_tbs_scan.*
import java.io.File

class BrowserTbsActivity: BaseVMActivity<NotifyViewModel>(), TbsReaderView.ReaderCallback {

    override fun providerVMClass(): Class<NotifyViewModel>  = NotifyViewModel::class.java

    override fun getLayoutResId(): Int = R.layout.activity_notify_tbs_scan

    override fun canSwipe(): Boolean = false

    override fun initView() {
        super.initView()

        tv_title.text = "文件预览"
        tv_title.paint.isFakeBoldText = true
        back.click {
            finish()
        }

        val path = intent.getStringExtra("path")

        // The reader must be assigned here, before onDestroy calls onStop on it.
        tbsView = TbsReaderView(this,this)
        // -1 is MATCH_PARENT, so the reader fills rl_content.
        rl_content.addView(tbsView, RelativeLayout.LayoutParams(-1, -1))

        if(path != null){
            // The file is opened only when the reader accepts this extension.
            val result = tbsView.preOpen(parseFormat(path),false)
            if (result){
                //这里的路径为缓存路径
                val dir = File(getExternalDocDir(this)?.absolutePath, "/TbsReaderTemp")
                if (!dir.exists()){
                    dir.mkdirs()
                }
                val bundle = Bundle()
                bundle.putString("filePath", path)
                bundle.putString("tempPath", dir.absolutePath)
                tbsView.openFile(bundle)
            }
        }
    }

    private fun parseFormat(fileName:String) : String{
        // For "a/report.docx" the result is "docx". With no dot, lastIndexOf gives -1, so the
        // whole name is returned.
        return fileName.substring(fileName.lastIndexOf(".") + 1)
    }

    lateinit var tbsView:TbsReaderView

    override fun onDestroy() {
        super.onDestroy()
        tbsView.onStop()
    }

    /**
     * Reader actions are ignored.
     */
    override fun onCallBackAction(actionType:Int?, args:Any?, result:Any?) {

    }

    companion object{
        fun start(path: String, ctx: Context) {
            val intent = Intent(ctx, BrowserTbsActivity::class.java).apply {
                putExtra("path", path)
            }
            ctx.startActivity(intent)
        }
    }
}
