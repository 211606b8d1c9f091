/*
 * Runs the consent flow through AppDriver and records each screen as printed texts and a PNG. The
 * server is started before launch and stopped only after both captures. show lists the texts of
 * the activity and of a dialog still showing, then uses draw to paint both into one bitmap: the
 * activity fills the display, a dark wash dims it, and the dialog, sized to its content, is
 * centred on top.
 */
package com.hrm.yyzj

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.hrm.yyzj.AppDriver.idle
import com.hrm.yyzj.AppDriver.latestDialog
import com.hrm.yyzj.AppDriver.launch
import com.hrm.yyzj.AppDriver.next
import com.hrm.yyzj.AppDriver.tap
import com.hrm.yyzj.AppDriver.texts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Not a test: `mvn test -Dtest=StartProgram` starts the app from its launcher intent under Robolectric,
 * against the stand-in server, and writes what each screen shows (its texts, and a PNG in
 * target/screens/), first the launch screen with its consent dialog, then the screen 同意 leads to.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {

    @Test
    fun start() {
        val server = AppDriver.startServer()
        val welcome = launch()
        show("1-launch", welcome)
        // The dialog has its own window, so its button is looked up in that window's decor view,
        // not the activity's.
        tap(latestDialog()!!.window!!.decorView, "同意")
        // Clears Robolectric's record of the last shown dialog before the second screen is
        // captured.
        ShadowDialog.reset()
        idle(1000)
        show("2-after-agree", next(welcome))
        server.stop()
    }

    private fun show(name: String, activity: Activity) {
        // A dismissed dialog can still be the latest one, so only a dialog still showing is
        // printed and drawn.
        val dialog = latestDialog()?.takeIf { it.isShowing }
        println("== $name: ${activity.javaClass.simpleName}")
        println("   texts: " + texts(activity))
        dialog?.let { println("   dialog: " + texts(it.window!!.decorView)) }
        val metrics = activity.resources.displayMetrics
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        draw(activity.window.decorView, canvas, width, height, exact = true)
        dialog?.let {
            // An alpha of 100 out of 255 gives a translucent black layer between the activity and
            // the dialog.
            canvas.drawColor(Color.argb(100, 0, 0, 0))
            draw(it.window!!.decorView, canvas, width, height, exact = false)
        }
        // mkdirs creates target/screens on the first run; the relative path resolves against the
        // working directory.
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        // PNG is lossless, so the quality argument 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: ${file.absolutePath}")
    }

    private fun draw(view: View, canvas: Canvas, width: Int, height: Int, exact: Boolean) {
        // EXACTLY forces the view to the full display size; AT_MOST lets it wrap its content up to
        // that size.
        val mode = if (exact) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST
        view.measure(View.MeasureSpec.makeMeasureSpec(width, mode), View.MeasureSpec.makeMeasureSpec(height, mode))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        canvas.save()
        // Centres the view on the canvas. For example, a 900-pixel-wide dialog on a 1080-pixel
        // display is shifted (1080 - 900) / 2 = 90 pixels right. A view measured EXACTLY gets no
        // shift.
        canvas.translate((width - view.measuredWidth) / 2f, (height - view.measuredHeight) / 2f)
        view.draw(canvas)
        canvas.restore()
    }
}
