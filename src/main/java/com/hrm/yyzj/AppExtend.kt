/*
 * Top-level helpers shared across the app for unit conversion, debounced clicks and activity
 * launches, storage paths and file names, two-decimal money arithmetic and formatting, timestamp
 * strings, and binding a tab indicator to a ViewPager. The debounce helpers share two process-wide
 * timestamps, lastClickTime and lastJumpActivityTime. Because those timestamps are shared, a tap
 * or launch anywhere starts a window that can swallow the next one on any other view or screen.
 * The arithmetic helpers run through BigDecimal and truncate at DECIMAL_POINT_NUMBER places. The
 * tail of the file repeats the helpers in other calling forms.
 */
package com.hrm.yyzj

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.Checkable
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.viewpager.widget.ViewPager

import com.alibaba.sdk.android.push.CloudPushService
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.ck.baseresoure.view.shape.LinePagerIndicatorGradient
import com.hrm.yyzj.model.bean.PickText

import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Scale used by div, mul, add and sub. Results are truncated to this many places, not rounded.
 */
const val DECIMAL_POINT_NUMBER = 2

/**
 * dp转px
 */
fun Number.getDp2px(): Int {
    // Uses the system-wide Resources, so per-context display overrides are ignored. The product is
    // truncated: 3 at density 2.5 gives 7.5, which becomes 7.
    val density = Resources.getSystem().displayMetrics.density
    return ((this.toFloat() * density).toInt())
}

fun Context.dp2px(dp: Int): Int {
    // Adding 0.5 before toInt rounds non-negative values to the nearest pixel. 3 dp at density 2.5
    // gives 8 here, while getDp2px gives 7.
    return (dp * resources.displayMetrics.density + 0.5f).toInt()
}

/**
 * 上次点击 / 跳转的时间，用于防止快速重复操作
 * */
var lastClickTime: Long = 0
/**
 * Both timestamps are global, not per view or per activity. One accepted click or launch therefore
 * blocks all others until the interval has passed.
 */
var lastJumpActivityTime: Long = 0

/**
 * View 防止快速重复点击
 * @param time 两次点击之间的最小间隔（毫秒）
 * */
fun <T : View> T.click(time: Long = 300, block: (T) -> Unit) {
    // Replaces any listener already set on the view.
    this.setOnClickListener {
        val currentTime = System.currentTimeMillis()
        // Checkable views skip the interval so toggles never drop a tap, but they still move
        // lastClickTime forward. With time 300 and a click accepted at 1000, a click at 1200 is
        // ignored and the stamp stays 1000, so a click at 1301 passes.
        if (currentTime - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTime
            block(this)
        }
    }
}

/**
 * Same gate as the block form. The listener comes first here, so time is the second argument.
 */
fun <T : View> T.click(onClickListener: View.OnClickListener, time: Long = 300) {
    this.setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTime
            onClickListener.onClick(this)
        }
    }
}

// 根据颜色id返回具体颜色值
fun Context.colorInApp(@ColorRes colorRes: Int): Int {
    // Resolves without a theme, through Resources.getColor(int).
    return resources.getColor(colorRes)
}


fun isNetworkAvailable(context: Context): Boolean {
    val service = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // activeNetworkInfo is null when there is no default network, which yields false. isAvailable
    // says connectivity is possible, not that it is established.
    val ni = service.activeNetworkInfo
    return if (ni != null) {
        ni.isAvailable
    } else false
}

/**
 * 获取屏幕宽度
 */
fun getScreenWidth(paramContext: Context): Int {
    // Size in pixels of the default display, taken from the WindowManager service.
    val localDisplay: Display =
        (paramContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    return localDisplay.width
}

/**
 * 获取屏幕高度
 */
fun getScreenHeight(paramContext: Context): Int {
    val localDisplay: Display =
        (paramContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    return localDisplay.height
}

fun fillZero(number: Int): String {
    // Pads single digits to two characters, e.g. 7 gives "07" and 12 gives "12".
    return if (number <= 9) {
        "0$number"
    } else {
        number.toString()
    }
}

fun isSDCardAvailable(): Boolean {
    return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
}

fun getMaxDayByYearMonth(year: Int, month: Int): Int {
    val mCalendar: Calendar = Calendar.getInstance()
    // clear() resets every field, so only year and month are set for getActualMaximum. The month
    // argument is 1-based and Calendar's is 0-based: month 2 gives the February length, 29 in leap
    // years and 28 otherwise.
    mCalendar.clear()
    mCalendar.set(Calendar.YEAR, year)
    mCalendar.set(Calendar.MONTH, month - 1)
    return mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
}

/**
 * 获取手机公共下载目录下以包名命名的目录，不存在则创建
 */
fun Context.getAppStorageInSDCard(): File {
    // Path is the public Downloads directory plus a folder named after the package.
    val rootFile = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + File.separator + packageName
    )
    if (!rootFile.exists()) {
        // The result of mkdirs is ignored, so the File is returned even if creation failed.
        rootFile.mkdirs()
    }
    return rootFile
}

fun isAndroid10Above(): Boolean {
    return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q
}

fun isAndroid7Above(): Boolean {
    return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
}


@RequiresApi(Build.VERSION_CODES.Q)
fun getDownloadUri(filename: String, contentResolver: ContentResolver): Uri? {
    // Looks up Downloads entries whose display name equals filename exactly. Only the first
    // matching row is used.
    val cursor = contentResolver.query(
        MediaStore.Downloads.EXTERNAL_CONTENT_URI,
        arrayOf(MediaStore.Downloads._ID),
        MediaStore.Downloads.DISPLAY_NAME + "=?",
        arrayOf(filename), null
    )
    var uri: Uri? = null
    // A null cursor or no rows leaves uri null.
    if (cursor != null && cursor.moveToFirst()) {
        val id =
            cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
        uri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id.toLong())
    }
    // Closed on every path that produced a cursor, before returning.
    cursor?.close()
    return uri
}

/**
 * Fixed 300 ms gate on lastJumpActivityTime. The block configures the Intent before launch and
 * does not run when the call is ignored.
 */
inline fun <reified T : Activity> Context.gotoActivity(block: Intent.() -> Unit = {}) {
    val currentTime = System.currentTimeMillis()
    if (currentTime - lastJumpActivityTime > 300) {
        val intent = Intent(this, T::class.java)
        block.invoke(intent)
        startActivity(intent)
        lastJumpActivityTime = currentTime
    }
}

/**
 * Same gate as above, with no Intent customisation.
 */
inline fun <reified T : Activity> Activity.gotoActivity() {
    val currentTime = System.currentTimeMillis()
    if (currentTime - lastJumpActivityTime > 300) {
        val intent = Intent(this, T::class.java)
        startActivity(intent)
        lastJumpActivityTime = currentTime
    }
}

/**
 * Extra name under which launched activities receive the caller's Bundle.
 */
const val BundleKey = "BundleKey"

/**
 * The Bundle is nested as one extra under BundleKey, not merged into the Intent's extras. A null
 * bundle adds no extra.
 */
inline fun <reified T : Activity> Activity.gotoActivity(bundle: Bundle?, time: Long = 300) {
    val currentTime = System.currentTimeMillis()
    if (currentTime - lastJumpActivityTime > time) {
        val intent = Intent(this, T::class.java)
        if(bundle != null){
            intent.putExtra(BundleKey, bundle)
        }
        startActivity(intent)
        lastJumpActivityTime = currentTime
    }
}

/**
 * Uses the shared 300 ms gate. Inside the window no activity starts, so no result ever comes back
 * for requestCode.
 */
inline fun <reified T : Activity> Activity.gotoActivityForResult(requestCode: Int) {
    val currentTime = System.currentTimeMillis()
    if (currentTime - lastJumpActivityTime > 300) {
        startActivityForResult(Intent(this, T::class.java), requestCode)
        lastJumpActivityTime = currentTime
    }
}

/**
 * Combines the nested-Bundle convention with a result request and a caller-chosen interval.
 */
inline fun <reified T : Activity> Activity.gotoActivityForResult(bundle: Bundle?, requestCode: Int
                                                                 , time: Long = 300) {
    val currentTime = System.currentTimeMillis()
    if (currentTime - lastJumpActivityTime > time) {
        val intent = Intent(this, T::class.java)
        if(bundle != null){
            intent.putExtra(BundleKey, bundle)
        }
        startActivityForResult(intent, requestCode)
        lastJumpActivityTime = currentTime
    }
}

fun Activity.openFileScanViewer(file: File) {
    val intent: Intent
    // From Android 7 a content URI from FileProvider is used, with the package name as authority.
    // getUriForFile throws IllegalArgumentException if no provider with that authority covers the
    // file.
    val data = if (isAndroid7Above()) {
        FileProvider.getUriForFile(this, packageName, file)
    } else {
        Uri.fromFile(file)
    }
    intent = Intent(Intent.ACTION_VIEW, data)
    // Lets the receiving app read the content URI.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    // NEW_TASK starts the viewer in its own task. startActivity throws ActivityNotFoundException
    // if nothing handles the URI.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}


/**
 * 判断本地常用图片格式文件
 */
fun String.isValidPictureFile(): Boolean {
    if (this.isBlank()) return false
    // Matching looks for each extension as a substring anywhere in the lowercased name.
    val tempName = this.lowercase(Locale.getDefault())
    return tempName.contains("jpg") ||
            tempName.contains("jpeg") ||
            tempName.lowercase().contains("png") ||
            tempName.lowercase().contains("bmp") ||
            tempName.lowercase().contains("gif") ||
            tempName.lowercase().contains("webp")
}

fun String.isPhone(): Boolean {
    // Accepts exactly 11 digits: one of the listed three-digit prefixes followed by 8 digits.
    // Spaces, dashes or a country code make it fail.
    return Pattern.compile("^(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}$")
        .matcher(this).matches()
}

fun div(a: Double, b: Double): Double {
    // Each result is truncated toward zero to DECIMAL_POINT_NUMBER places, e.g. 1.239 -> 1.23 and
    // -1.239 -> -1.23. Operands are the doubles' shortest decimal forms, so 1.15 stays 1.15.
    return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), DECIMAL_POINT_NUMBER, RoundingMode.DOWN)
        .toDouble()
}

fun mul(a: Double, b: Double): Double {
    // The product is exact before truncation: mul(0.333, 3.0) is 0.999, which becomes 0.99.
    return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).setScale(DECIMAL_POINT_NUMBER, RoundingMode.DOWN)
        .toDouble()
}

fun add(a: Double, b: Double): Double {
    // BigDecimal.valueOf keeps the decimal forms, so add(0.1, 0.2) gives 0.3 rather than binary
    // drift.
    return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).setScale(DECIMAL_POINT_NUMBER, RoundingMode.DOWN)
        .toDouble()
}

fun sub(a: Double, b: Double): Double {
    // sub(5.0, 1.239) is exactly 3.761, truncated to 3.76.
    return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).setScale(DECIMAL_POINT_NUMBER, RoundingMode.DOWN)
        .toDouble()
}

fun Double.thousand(): String {
    // Always two decimals with grouping. DecimalFormat rounds HALF_EVEN and uses the default
    // locale's symbols, so 1234567.891 becomes "1,234,567.89" in locales using comma grouping.
    val dcmFmt = DecimalFormat("##,##0.00") //三位一个逗号隔开，保留两位小数
    dcmFmt.groupingSize = 3
    return dcmFmt.format(this)
}

fun Double.type(): String {
    // Drops trailing zeros: 2.50 gives "2.5", 3.0 gives "3", and 1.236 rounds to "1.24".
    val dcmFmt = DecimalFormat("0.##") //最多保留两位小数
    return dcmFmt.format(this)
}

/**
 * 获取文件名，不带后缀
 */
fun getFileName(urlname: String): String {
    // Takes the text between the last slash and the last dot. "dir/sub/report.tar.gz" gives
    // "report.tar". A name with no slash, or with no dot after the last slash, gives "".
    val temp = if (urlname.lastIndexOf("/") != -1 && urlname.lastIndexOf(".") > urlname.lastIndexOf("/")
        && urlname.length - 1 != -1
    ) {
        urlname.substring(urlname.lastIndexOf("/") + 1, urlname.lastIndexOf("."))
    } else {
        ""
    }
    return temp
}

/**
 * 获取包含后缀名的文件名
 */
fun getFileNameWithExt(urlname: String): String?{
    // Returns everything after the last slash: "dir/a.png" gives "a.png" and "dir/" gives "".
    // Without any slash the result is null.
    val temp = if (urlname.lastIndexOf("/") != -1
        && urlname.length != -1
    ) {
        urlname.substring(urlname.lastIndexOf("/") + 1, urlname.length)
    } else {
        null
    }
    return temp
}

fun Context.getExternalDownDir(): File? {
    //如果Environment.DIRECTORY_DOWNLOADS文件没创建 则创建
    if (getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.exists() == false) {
        getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.mkdirs()
    }
    return getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
}

fun Context.getExternalDocDir(): File? {
    if (getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.exists() == false) {
        getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.mkdirs()
    }
    return getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
}

fun Context.getExternalPicDir(): File? {
    if (getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.exists() == false) {
        getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.mkdirs()
    }
    return getExternalFilesDir(Environment.DIRECTORY_PICTURES)
}

fun getExtensionName(filename: String?): String {
    if (filename != null && filename.isNotEmpty()) {
        val dot = filename.lastIndexOf('.')
        // Requires a dot that is not the final character. "a.tar.gz" gives "gz", while "name." and
        // "name" give "".
        if (dot > -1 && dot < filename.length - 1) {
            return filename.substring(dot + 1)
        }
    }
    return ""
}

/**
 * 格式化日期
 */
fun formatDate(date: Any): String {
    // Formats in the default time zone. The Date(String) constructor parses the argument's
    // toString() and throws IllegalArgumentException on text it cannot parse.
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    return sdf.format(Date(date.toString()))
}

/**
 * 获取阿里推送的 token
 */
fun getAliToken(): String? {
    val cloudPushService: CloudPushService? = PushServiceFactory.getCloudPushService()
    // Null when the push service itself is null.
    return cloudPushService?.deviceId
}

fun formatTtime(str: String?): String {
    if (str.isNullOrBlank()) return ""
    var temp: String = str
    // Splits on T in either case and keeps only the first two pieces, cutting fractional seconds
    // after the first dot. "<day>T10:05:00.123" becomes "<day> 10:05:00". Input without T is
    // returned unchanged.
    if (str.contains("T", true)) {
        temp = str.split("T", ignoreCase = true)[0] + " " + str.split("T", ignoreCase = true)[1]
            ?.split(".")?.get(0)
    }
    return temp
}

/**
 * Builds a CommonNavigator with one title per PickText, installs it on this indicator, and keeps
 * it in step with view_pager. The navigator is returned so callers can adjust it further.
 * selectedColor and normalColor are color resource IDs, not color values.
 */
fun MagicIndicator.initTab(
    mContext: Context,
    view_pager: ViewPager,
    data: List<PickText>,
    selectedColor: Int = R.color.colorAccent,
    normalColor: Int = R.color.color_72747B,
    textSize: Float = 14f,
    adjustMode: Boolean = false,
    onPageSelected: ((Int) -> Unit)? = null,
    onTitleClick: ((position: Int) -> Unit)? = null,
    onCurrentItemClick: ((position: Int) -> Unit)? = null
): CommonNavigator {
    val commonNavigator = CommonNavigator(mContext)
    commonNavigator.isAdjustMode = adjustMode
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int = data.size
        override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
            // Titles turn bold when selected and back to normal when deselected, on top of the
            // colour change.
            val linePagerTitleView = object : SimplePagerTitleView(mContext) {
                override fun onDeselected(index: Int, totalCount: Int) {
                    super.onDeselected(index, totalCount)
                    this.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                }

                override fun onSelected(index: Int, totalCount: Int) {
                    super.onSelected(index, totalCount)
                    this.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                }
            }
            linePagerTitleView.apply {
                this.normalColor = mContext.resources.getColor(normalColor)
                this.selectedColor = mContext.resources.getColor(selectedColor)
                this.textSize = textSize
                this.text = data[index].string
                // On a re-tap of the current page, onCurrentItemClick runs first. onTitleClick
                // runs on every tap, and only then does the pager move.
                this.setOnClickListener {
                    if (view_pager.currentItem == index) {
                        onCurrentItemClick?.invoke(index)
                    }
                    onTitleClick?.invoke(index)
                    view_pager.currentItem = index
                }
            }
            return linePagerTitleView
        }

        override fun getIndicator(context: Context?): IPagerIndicator {
            // Fixed 28 dp by 2 dp line with 1 dp corners. MODE_EXACTLY keeps that width regardless
            // of title width.
            val indicator = LinePagerIndicatorGradient(mContext)
            indicator.roundRadius = 1.getDp2px().toFloat()
            indicator.lineHeight = 2.getDp2px().toFloat()
            indicator.lineWidth = 28.getDp2px().toFloat()
            indicator.mode = LinePagerIndicatorGradient.MODE_EXACTLY
            indicator.startInterpolator = AccelerateInterpolator()
            indicator.endInterpolator = DecelerateInterpolator(2.0f)
            return indicator
        }
    }
    // The navigator must be installed before this call so the initial page's title and line are
    // highlighted.
    this.navigator = commonNavigator
    this.onPageSelected(view_pager.currentItem)
    // Forwards every pager event to the indicator and then to the caller. Calling initTab again on
    // the same pager adds another listener.
    view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            this@initTab.onPageSelected(position)
            onPageSelected?.invoke(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            this@initTab.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            this@initTab.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
    })

    return commonNavigator
}

fun View.showKeyBoard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, 0)
}

fun View.hideKeyBoard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses the view's window token, so the view must be attached for this to reach its window.
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * 处理价格样式，显示
 * 1.小数点前后字体大小（好几个地方都需要这个）
 * 2.后面不用加小数点
 * 3.如果输入的是 整数，那就不处理他
 */
fun String.handlePrice(color: Int = 0, size: Int = 14.getDp2px(), isBold: Boolean = true): SpannableString {
    // The part before the first dot is bold (when isBold is set), and the dot and decimals shrink
    // to 70%. "12.50" shows a bold "12" followed by a smaller ".50".
    val spannableString = SpannableString(this)
    val index = if (spannableString.contains(".")) {
        spannableString.indexOf(".")
    } else {
        -1
    }
    if (index != -1) {
        if (isBold) {
            spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, index,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        spannableString.setSpan(RelativeSizeSpan(0.7f), index, spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    } else {
        // Without a dot the whole text gets a 1.0 size span, which leaves its size unchanged.
        spannableString.setSpan(RelativeSizeSpan(1f), 0, spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannableString
}

fun Context.debugToast(message: String) {
    if ("https" == "http") {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}

fun MyLog(any: Any?) {
}

fun TextView.setTitle(string: String, isBold: Boolean = true){
    this.text = string
    // Fake bold is drawn by the paint, so it works with any typeface.
    this.paint.isFakeBoldText = isBold
}

fun Context.px2dp(px: Float): Int {
    val density = this.resources.displayMetrics.density
    // Rounds to the nearest dp: 8 px at density 2.75 is about 2.91, which becomes 3.
    return (px / density + 0.5f).toInt()
}

/*
 * The same helpers in the other forms callers use: plain functions for the extensions, extensions
 * for the plain functions, and properties for the getters. Each one only calls the form above; the
 * JvmName keeps its JVM signature apart from that form's.
 */
val aliToken: String?
    @JvmName("aliTokenValue") get() = getAliToken()

val Context.screenWidth: Int
    @JvmName("screenWidthOf") get() = getScreenWidth(this)

@JvmName("getScreenWidthOf")
fun Context.getScreenWidth(): Int = getScreenWidth(this)

@JvmName("getScreenHeightOf")
fun Context.getScreenHeight(): Int = getScreenHeight(this)

@JvmName("isNetworkAvailableOf")
fun Context.isNetworkAvailable(): Boolean = isNetworkAvailable(this)

/**
 * No debounce, unlike gotoActivity.
 */
fun Context.jumpActivity(cls: Class<out Activity>) = startActivity(Intent(this, cls))

@JvmName("fillZeroOf")
fun Int.fillZero(): String = fillZero(this)

@JvmName("getExtensionNameOf")
fun String?.getExtensionName(): String = getExtensionName(this)

@JvmName("formatTtimeOf")
fun String?.formatTtime(): String = formatTtime(this)

@RequiresApi(Build.VERSION_CODES.Q)
@JvmName("getDownloadUriOf")
fun String.getDownloadUri(contentResolver: ContentResolver): Uri? = getDownloadUri(this, contentResolver)

/**
 * Truncates like getDp2px, unlike the rounding Context.dp2px.
 */
val Int.dp2px: Int
    get() = getDp2px()

@JvmName("getDp2pxOf")
fun getDp2px(number: Number): Int = number.getDp2px()

@JvmName("dp2pxOf")
fun dp2px(context: Context, dp: Int): Int = context.dp2px(dp)

@JvmName("thousandOf")
fun thousand(number: Double): String = number.thousand()

@JvmName("colorInAppOf")
fun colorInApp(context: Context, @ColorRes colorRes: Int): Int = context.colorInApp(colorRes)

/**
 * Uses the default 300 ms interval.
 */
fun <T : View> click(view: T, block: (T) -> Unit) = view.click(block = block)

@JvmName("getExternalPicDirOf")
fun getExternalPicDir(context: Context): File? = context.getExternalPicDir()

@JvmName("getExternalDownDirOf")
fun getExternalDownDir(context: Context): File? = context.getExternalDownDir()

@JvmName("getExternalDocDirOf")
fun getExternalDocDir(context: Context): File? = context.getExternalDocDir()

@JvmName("getAppStorageInSDCardOf")
fun getAppStorageInSDCard(context: Context): File = context.getAppStorageInSDCard()

@JvmName("isValidPictureFileOf")
fun isValidPictureFile(name: String): Boolean = name.isValidPictureFile()

@JvmName("isPhoneOf")
fun isPhone(phone: String): Boolean = phone.isPhone()

@JvmName("showKeyBoardOf")
fun showKeyBoard(view: View) = view.showKeyBoard()

@JvmName("hideKeyBoardOf")
fun hideKeyBoard(view: View) = view.hideKeyBoard()

@JvmName("openFileScanViewerOf")
fun openFileScanViewer(activity: Activity, file: File) = activity.openFileScanViewer(file)

/**
 * Uses handlePrice's defaults, so the integer part is bold.
 */
fun handlePrice(price: String): SpannableString = price.handlePrice()

@JvmName("setTitleOf")
fun setTitle(textView: TextView, string: String, isBold: Boolean = true) = textView.setTitle(string, isBold)
