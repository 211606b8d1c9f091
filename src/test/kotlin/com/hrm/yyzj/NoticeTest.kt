package com.hrm.yyzj

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.hrm.yyzj.AppDriver.next
import com.hrm.yyzj.AppDriver.startServer
import com.hrm.yyzj.AppDriver.tap
import com.hrm.yyzj.AppDriver.texts
import com.hrm.yyzj.AppDriver.toasts
import com.hrm.yyzj.AppDriver.waitFor
import com.hrm.yyzj.adapter.NotifyListAdapter
import com.hrm.yyzj.receiver.MyMessageReceiver
import com.hrm.yyzj.server.StandInServer
import com.hrm.yyzj.ui.fragment.NotifyListFragment
import com.hrm.yyzj.ui.home.FestivalAllActivity
import com.hrm.yyzj.ui.home.FestivalHomeActivity
import com.hrm.yyzj.ui.home.MainActivity
import com.hrm.yyzj.ui.home.MsgDetailActivity
import com.hrm.yyzj.ui.notify.NotifyListActivity
import com.hrm.yyzj.ui.social.ScanPhotoActivity
import com.hrm.yyzj.ui.view.JsHandler
import com.hrm.yyzj.ui.view.X5FywWebView
import com.hrm.yyzj.ui.web.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Company notices, festival gifts, partner pages and opening a push notification (jobs E3, E4, E5, F1, F2, F4). */
@RunWith(RobolectricTestRunner::class)
class NoticeTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = startServer()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() = AppDriver.finish(server)

    private fun home(phone: String = "13800000001"): Activity = LoginFlow.loggedIn(phone).also { LoginFlow.homeLoaded(it) }

    /** The rows of a list, laid out. */
    private fun rows(rv: RecyclerView): List<View> {
        AppDriver.idle()
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun row(rv: RecyclerView, text: String) = rows(rv).first { text in texts(it) }

    /** The grid item showing name. */
    private fun tile(activity: Activity, name: String): View {
        var view = AppDriver.viewWithText(activity.window.decorView, name)!!
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    /** The web page a screen opened (an X5 page: its address is checked, not its rendering). */
    private fun webPage(): Intent {
        var intent: Intent? = null
        waitFor("a web page") { intent = shadowOf(app).nextStartedActivity; intent != null }
        assertEquals(intent.toString(), WebActivity::class.java.name, intent!!.component?.className)
        return intent!!
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Taps the tile called name on Home's 全部 page, every group of it laid out as if scrolled through. */
    private fun service(main: Activity, name: String): Activity {
        tap(tile(main, "全部"))
        val all = next(main)
        rows(all.findViewById(R.id.rv))
        tap(tile(all, name))
        return all
    }

    private fun notices(main: Activity): NotifyListActivity = next(service(main, "通知")) as NotifyListActivity

    private fun noticeList(screen: NotifyListActivity): RecyclerView {
        val pager = screen.findViewById<ViewPager>(R.id.mViewPager)
        waitFor("the notices") { (screen.fragments.getOrNull(pager.currentItem) as? NotifyListFragment)?.view?.findViewById<RecyclerView>(R.id.rv)?.adapter?.let { (it as NotifyListAdapter).data.isNotEmpty() } == true }
        return (screen.fragments[pager.currentItem] as NotifyListFragment).requireView().findViewById(R.id.rv)
    }

    private fun titles(rv: RecyclerView) = rows(rv).mapNotNull { it.findViewById<TextView>(R.id.tv_title)?.text?.toString() }

    /** Job E3: the notice categories are tabs; 全部 lists every notice, top first; a notice opens its H5 page. */
    @Test
    fun noticesAreListedByCategoryAndOpened() {
        val screen = notices(home())
        waitFor("the tabs") { texts(screen.findViewById<View>(R.id.magic)) == listOf("全部", "行政通知", "人事公告") }
        val all = noticeList(screen)
        waitFor("every notice") { (all.adapter as NotifyListAdapter).data.size == 3 }
        assertEquals(listOf("2024年端午节放假安排", "办公区消防演练通知", "关于年度体检的通知"), titles(all))
        assertTrue("置顶" in texts(row(all, "2024年端午节放假安排")))
        assertTrue("年度体检" in texts(row(all, "关于年度体检的通知")))

        // Pulling the list down loads it again; a pull while the header is still closing is ignored, so the user pulls again.
        val loads = server.log.count { "api/notice/app?" in it }
        val refresh = all.parent.parent as com.drake.brv.PageRefreshLayout
        waitFor("the reload") { refresh.autoRefresh(); server.log.count { "api/notice/app?" in it } > loads }
        tap(row(all, "办公区消防演练通知"))
        assertTrue(webPage().getStringExtra("url")!!.endsWith("/notice/h5/n3.html"))

        tap(screen.findViewById<View>(R.id.magic), "人事公告")
        val hr = noticeList(screen)
        assertEquals(listOf("关于年度体检的通知"), titles(hr))
        assertTrue(server.log.any { "api/notice/app" in it && "categoryGuid=nc2" in it })
    }

    /** Job E4: the notice page's script hands an attachment to the app, which names it and previews a picture. */
    @Test
    fun aNoticeAttachmentIsShownAndPreviewed() {
        val screen = notices(home())
        tap(row(noticeList(screen), "办公区消防演练通知"))
        val page = AppDriver.start(webPage())
        fun find(v: View): X5FywWebView? = v as? X5FywWebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val web = find(page.window.decorView)!!.view as android.webkit.WebView
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/notice/h5/n3.html"))
        // A link to another site opens in the browser, away from the bridge; one on the notice's own site stays in the page.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://elsewhere.example/page.html")
        assertEquals("https://elsewhere.example/page.html", shadowOf(page).nextStartedActivity.dataString)
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, server.url + "/notice/h5/n1.html")
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/notice/h5/n1.html"))
        // X5 pages don't run here: the page's call of fyw.downloadAttachments(title, url) is made on the bridge the app registered.
        val bridge = shadowOf(web).getJavascriptInterface("fyw") as JsHandler
        bridge.downloadAttachments("疏散路线图.png", server.url + "/img/evacuation-map.png")
        val file = next(page)
        assertTrue(texts(file).containsAll(listOf("文件详情", "疏散路线图.png")))
        tap(file.findViewById(R.id.btn_scan))
        val preview = next(file)
        assertEquals(ScanPhotoActivity::class.java, preview.javaClass)
        assertEquals(listOf(server.url + "/img/evacuation-map.png"), preview.intent.getStringArrayListExtra("data"))

        // A document is downloaded into Downloads, its progress shown as it comes, then handed to a viewer.
        Robolectric.setupContentProvider(Downloads::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        bridge.downloadAttachments("演练方案.pdf", server.url + "/notice/files/drill-plan.pdf")
        val doc = next(page)
        tap(doc.findViewById(R.id.btn_down))
        var viewer: Intent? = null
        waitFor("the downloaded document") { viewer = shadowOf(doc).nextStartedActivity; viewer != null }
        assertEquals(Intent.ACTION_VIEW, viewer!!.action)
        assertTrue("the viewer may read the file", viewer!!.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertEquals(128 * 1024, app.contentResolver.openInputStream(viewer!!.data!!)!!.use { it.readBytes().size })
        assertEquals("100/100", doc.text(R.id.tv_current))
        waitFor("the finished download's progress to hide") { doc.findViewById<View>(R.id.tv_current).visibility == View.INVISIBLE }
    }

    /** The device's Downloads collection, as far as the app uses it: insert, write, find by name, and the file's path. */
    class Downloads : ContentProvider() {
        private val files = mutableListOf<File>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val dir = File(Environment.getExternalStorageDirectory(), values!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)).apply { mkdirs() }
            files += File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
            return ContentUris.withAppendedId(uri, files.size.toLong())
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files[ContentUris.parseId(uri).toInt() - 1], ParcelFileDescriptor.parseMode(mode) or ParcelFileDescriptor.MODE_CREATE)
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME))
            files.forEachIndexed { i, f ->
                val id = i + 1L
                if (if (args == null) ContentUris.parseId(uri) == id else f.name == args[0] && f.exists()) cursor.addRow(arrayOf(id, f.absolutePath, f.name))
            }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    }

    /** Job E5: a tapped push opens the notice page (0), the message (1), the festival (31) or the greeting card (81). */
    @Test
    fun pushNotificationsOpenTheirScreens() {
        val main = home()
        // Aliyun's own notification: the push SDK hands the tapped notification's extras to the app's receiver.
        val receiver = MyMessageReceiver()
        receiver.onNotificationClickedWithNoAction(app, "通知公告", "端午节放假安排", """{"type":"0","url":"https://mp.notice-host.example/notice/h5/n1.html"}""")
        val page = webPage()
        assertEquals("公告详情", page.getStringExtra("title"))
        assertEquals("https://mp.notice-host.example/notice/h5/n1.html", page.getStringExtra("url"))
        receiver.onNotificationClickedWithNoAction(app, "话费充值成功", "您的话费充值已到账", """{"type":"1","msgId":"m1002"}""")
        val message = next(main)
        assertEquals(MsgDetailActivity::class.java, message.javaClass)
        waitFor("the message") { "CZ202406051420001" in texts(message) }

        // A vendor channel's notification opens the main screen with the push's extras.
        fun opened(ext: String) = next(AppDriver.start(Intent(app, MainActivity::class.java).putExtra("title", "福利").putExtra("ext", ext)))
        val festival = opened("""{"type":"31","extData":"春节"}""")
        assertEquals(FestivalHomeActivity::class.java, festival.javaClass)
        waitFor("the festival's gifts") { texts(festival).containsAll(listOf("春节", "新春快乐，万事如意！\n\n示例科技有限公司", "春节年货礼包")) }

        val card = opened("""{"type":"81","msgId":"m1004","extData":"{\"customerBlessing\":\"祝您生日快乐！\",\"headPicUrl\":\"${server.url}/img/card.png\",\"tradeAmount\":\"200\"}"}""")
        assertEquals("消息详情", card.text(R.id.tvTitle))
        assertEquals("积分+200", card.text(R.id.tv_score))
        assertEquals("祝您生日快乐！\n\n示例科技有限公司", card.text(R.id.tv_bless))
    }

    /** A push without a type opens nothing, and the receiver goes on to take the next one. */
    @Test
    fun aPushWithoutATypeOpensNothing() {
        val main = home()
        val receiver = MyMessageReceiver()
        receiver.onNotification(app, "提醒", "", emptyMap())
        receiver.onNotificationClickedWithNoAction(app, "提醒", "", """{"msgId":"m1002"}""")
        assertEquals(null, shadowOf(app).nextStartedActivity)
        receiver.onNotificationClickedWithNoAction(app, "话费充值成功", "", """{"type":"1","msgId":"m1002"}""")
        assertEquals(MsgDetailActivity::class.java, next(main).javaClass)
    }

    /** Job F1: the 节日福利 tile lists the company's festivals; one opens its gift page; 领取历史 opens the history page. */
    @Test
    fun festivalWelfareListsTheFestivals() {
        val list = next(service(home(), "节日福利"))
        assertEquals(FestivalAllActivity::class.java, list.javaClass)
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        waitFor("the festivals") { rows(rv).map { texts(it) } == listOf(listOf("春节"), listOf("中秋节")) }

        tap(list.findViewById(R.id.tv_right))
        assertEquals("https://portal.example/wx/index.html#/myorder?source=app&type=", webPage().getStringExtra("url"))

        tap(row(rv, "中秋节"))
        val festival = next(list)
        assertEquals(FestivalHomeActivity::class.java, festival.javaClass)
        assertEquals("中秋节", festival.text(R.id.tvTitle))
        waitFor("the greeting card") { festival.text(R.id.tv_bless) == "花好月圆，阖家幸福！\n\n示例科技有限公司" }
    }

    /** Job F2: the birthday gifts show their validity; an unclaimed package opens its pick page, a claimed one its redemption. */
    @Test
    fun birthdayGiftsOpenTheirRedeemPages() {
        val gifts = next(service(home(), "生日福利"))
        val rv = gifts.findViewById<RecyclerView>(R.id.rv)
        waitFor("the gifts") { rv.adapter?.itemCount == 2 }
        assertEquals("亲爱的张三", gifts.text(R.id.tv_name))
        assertEquals("生日快乐，心想事成！\n\n示例科技有限公司", gifts.text(R.id.tv_bless))
        val cake = row(rv, "生日蛋糕礼包")
        assertEquals(listOf("生日蛋糕礼包", "有效期：30天", "立即领取"), texts(cake))
        // The adapter paints the name and validity white: each must stand out from what lies behind it.
        for (id in listOf(R.id.tv_name, R.id.tv_desc)) {
            val text = cake.findViewById<TextView>(id)
            var behind = text.parent as View
            while (behind.background == null) behind = behind.parent as View
            val surface = when (val bg = behind.background) { is ColorDrawable -> bg.color; else -> (bg as GradientDrawable).color!!.defaultColor }
            assertTrue(ColorUtils.calculateContrast(text.currentTextColor, ColorUtils.compositeColors(surface, Color.WHITE)) >= 4.5)
        }
        tap(cake.findViewById(R.id.tv_submit))
        assertEquals("https://fg.hr-portal.example/wx/index.html#/groupList?source=app&packageId=p21&couponId=503", webPage().getStringExtra("url"))
        tap(row(rv, "生日鲜花").findViewById(R.id.tv_submit))
        assertEquals("https://fg.hr-portal.example/wx/index.html#/myorder?type=detail&source=app&couponId=504", webPage().getStringExtra("url"))
        tap(gifts.findViewById(R.id.tv_history))
        assertEquals("https://h5.festival.example/wx/index.html#/myorder?source=app&type=生日福利", webPage().getStringExtra("url"))
    }

    /** Job F4: the 企业保障 tile opens the safeguard page; the 体检 tile of the all-services page opens the health-check booking. */
    @Test
    fun safeguardAndHealthCheckOpenTheirPages() {
        val main = home()
        service(main, "企业保障")
        val safeguard = webPage()
        assertEquals("企业保障", safeguard.getStringExtra("title"))
        assertEquals("https://ss.hrservice.example/wx/my_safeguard/my_safeguard.html", safeguard.getStringExtra("url"))
        service(main, "体检")
        assertEquals("https://health-check-management.hrservice.example/wx/views/reservation/reservation.html", webPage().getStringExtra("url"))
    }

    /** A notice withdrawn after the list loaded, and a festival without a greeting card, are told to the user. */
    @Test
    fun aWithdrawnNoticeOrAMissingCardIsReported() {
        val main = home()
        val screen = notices(main)
        val all = noticeList(screen)
        server.state.notices.removeIf { it.guid == "n3" }
        tap(row(all, "办公区消防演练通知"))
        waitFor("the refusal") { "获取公告数据失败" in toasts() }
        assertEquals(null, shadowOf(app).nextStartedActivity)

        MyMessageReceiver().onNotificationClickedWithNoAction(app, "国庆节福利", "", """{"type":"31","extData":"国庆节"}""")
        next(main)
        waitFor("the missing card") { "获取节日数据失败" in toasts() }
    }

    /** A company without notice categories or festivals sees the empty states. */
    @Test
    fun aCompanyWithoutNoticesOrFestivalsSeesEmptyStates() {
        val main = LoginFlow.loggedIn("13800000004")
        LoginFlow.homeLoaded(main)
        val screen = notices(main)
        waitFor("the empty notices") { "暂无公告数据" in texts(screen) }
        val list = next(service(main, "节日福利"))
        waitFor("the empty festivals") { "暂无可领取节日福利" in texts(list) }
    }
}
