/*
 * Loads images into SimpleDraweeView widgets through the Fresco pipeline, and also prefetches
 * images, fetches decoded images, evicts cache entries and downloads image files through Glide.
 * The network, local-file and resource loaders each turn their input into a Uri and pass it to
 * loadFrescoUri. That method builds a resized ImageRequest and installs a new controller on the
 * view. loadFrescoNetImg also sets rounding on the view's hierarchy and keeps the last URL in the
 * view's tag so it can skip repeat loads. Fresco must be initialized before any Fresco call here,
 * because each one reads Fresco's pipeline or controller builder.
 */
package com.ck.baseresoure

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.ck.baseresoure.listener.DownLoadPicListener
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

import java.io.File

/**
 * Stateless singleton: all state lives in Fresco, in Glide or in the view passed in, so every call
 * can be made from anywhere that has a view or context.
 */
object ImageLoaderHelper {
    /**
     * Converts dp to pixels with the system display density and truncates the result, so 8 dp at
     * density 2.75 gives 22.0 and then 22.
     */
    private fun getDp2px(number: Number): Int {
        return (number.toFloat() * Resources.getSystem().displayMetrics.density).toInt()
    }

    /**
     * 清除内存缓存和磁盘缓存
     */
    fun evictFromCache(url: String?) {
        val imagePipeline = Fresco.getImagePipeline()
        imagePipeline.evictFromCache(Uri.parse("file://$url"))
    }

    /**
     * 加载Fresco网络图片
     *
     * @param simpleDraweeView SimpleDraweeView
     * @param url              图片地址
     */
    fun loadFrescoNetImg(
        simpleDraweeView: SimpleDraweeView, url: String?,
        widthDp: Int = 200, heightDp: Int = 200,
        radius: Int = 0,
        topLeft: Boolean = false, topRight: Boolean = false,
        bottomLeft: Boolean = false, bottomRight: Boolean = false,
        asCircle: Boolean = false,
        overlay: Boolean = false,
        loadCache: Boolean = true,
    ) {
        // The view's tag holds the URL of its last load, and a tag that is not a String counts as
        // absent.
        val uoUrl = (simpleDraweeView.tag as? String)

        // A view already showing this URL returns at once, so rounding or size changes for the
        // same URL are not applied until the tag changes.
        if (!uoUrl.isNullOrEmpty() && url == uoUrl) {
            return
        }
        // Null becomes the text "null" here, both in the Uri and in the stored tag.
        val uri = Uri.parse("$url")
        simpleDraweeView.tag = "$url"
        val hierarchy = simpleDraweeView.hierarchy

        val roundingParams = RoundingParams()
        // Each corner flag that is set gives its slot the dp-converted radius, and slots left
        // unset stay 0, which means a square corner.
        val radii = floatArrayOf(0F, 0F, 0F, 0F)
        if (topLeft) radii[0] = getDp2px(radius).toFloat()
        if (topRight) radii[1] = getDp2px(radius).toFloat()
        if (bottomLeft) radii[2] = getDp2px(radius).toFloat()
        if (bottomRight) radii[3] = getDp2px(radius).toFloat()

        roundingParams.setCornersRadii(radii[0], radii[1], radii[2], radii[3])
        // Overlay rounding paints the corners white instead of clipping the bitmap.
        if (overlay) {
            roundingParams.setRoundingMethod(RoundingParams.RoundingMethod.OVERLAY_COLOR)
            roundingParams.setOverlayColor(simpleDraweeView.context.resources.getColor(R.color.white))
        }
        // Circle rounding is set after the corner radii and is applied on top of them.
        if (asCircle) {
            roundingParams.setRoundAsCircle(true)
        }
        hierarchy.roundingParams = roundingParams
        simpleDraweeView.hierarchy = hierarchy
        // loadCache is inverted here because loadFrescoUri's flag turns caching off when true.
        loadFrescoUri(
            simpleDraweeView,
            uri,
            getDp2px(widthDp),
            getDp2px(heightDp),
            !loadCache
        )
    }


    /**
     * 加载Fresco本地图片
     *
     * @param simpleDraweeView SimpleDraweeView
     * @param path             本地图片Path
     * @param width            宽度
     * @param height           高度
     */
    fun loadFrescoLocal(
        simpleDraweeView: SimpleDraweeView,
        path: String?, width: Int, height: Int
    ) {
        // Caches stay enabled, since false is passed as the skip-cache flag.
        val uri = Uri.parse("file://$path")
        loadFrescoUri(simpleDraweeView, uri, width, height, false)
    }

    /**
     * 加载Fresco本地图片
     *
     * @param simpleDraweeView SimpleDraweeView
     * @param path             本地图片Path
     * @param width            宽度
     * @param height           高度
     */
    fun loadFrescoLocal(
        simpleDraweeView: SimpleDraweeView,
        path: String?, width: Int, height: Int, diskCacheEnabled: Boolean
    ) {
        // The caller's flag goes straight to loadFrescoUri, so true here bypasses both caches.
        val uri = Uri.parse("file://$path")
        loadFrescoUri(simpleDraweeView, uri, width, height, diskCacheEnabled)
    }

    /**
     * 加载Fresco本地资源图片
     *
     * @param simpleDraweeView SimpleDraweeView
     * @param resId            本地资源
     * @param width            宽度
     * @param height           高度
     */
    fun loadFrescoRes(
        simpleDraweeView: SimpleDraweeView,
        resId: Int, width: Int, height: Int
    ) {
        val uri = Uri.parse("res://com.hrm.yyzj/$resId")
        loadFrescoUri(simpleDraweeView, uri, width, height, false)
    }

    /**
     * 加载Fresco
     *
     * @param simpleDraweeView SimpleDraweeView
     * @param uri              Uri 可以为网络、本地、资源
     * @param width            宽度
     * @param height           高度
     */
    fun loadFrescoUri(
        simpleDraweeView: SimpleDraweeView,
        uri: Uri, width: Int, height: Int, diskCacheEnabled: Boolean
    ) {
        // width and height are taken as pixels; only loadFrescoNetImg converts from dp before
        // calling this.
        val imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri)
        imageRequestBuilder.setResizeOptions(ResizeOptions(width, height))
        // Progressive rendering is off, so the image appears only after it is fully decoded.
        imageRequestBuilder.setProgressiveRenderingEnabled(false)
        // 为 true 时跳过磁盘缓存和内存缓存
        if (diskCacheEnabled) {
            imageRequestBuilder.disableDiskCache()
            imageRequestBuilder.disableMemoryCache()
        }

        // Passing the view's current controller lets Fresco reuse it instead of allocating a new
        // one.
        val draweeController: AbstractDraweeController<*, *> = Fresco.newDraweeControllerBuilder()
            .setImageRequest(imageRequestBuilder.build())
            .setAutoPlayAnimations(true) //加载GIF动态图
            .setOldController(simpleDraweeView.controller)
            .build()
        simpleDraweeView.controller = draweeController
    }

    /**
     * Decodes a 100 by 100 pixel version into the bitmap memory cache without showing it; "main"
     * is sent as the caller context.
     */
    fun prefetchTo(mUri: Uri?) {
        val imagePipeline = Fresco.getImagePipeline()
        val builder = ImageRequestBuilder.newBuilderWithSource(mUri)
        builder.setResizeOptions(ResizeOptions(100, 100))
        val imageRequest = builder.build()
        imagePipeline.prefetchToBitmapCache(imageRequest, "main")
    }


    fun downloadFrescoPic(url: String, view: View) {
        // FULL_FETCH as the lowest level lets the request go all the way to the network when no
        // cache holds the image.
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
            .setImageDecodeOptions(ImageDecodeOptions.newBuilder().build())
            .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
            .setProgressiveRenderingEnabled(false)
            .build()


        val dataSubscriber: BaseDataSubscriber<CloseableReference<CloseableImage>> =
            object : BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                override fun onNewResultImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    // Intermediate results are ignored; only the final result is read.
                    if (!dataSource.isFinished) {
                        return
                    }
                    val closeableImageRef: CloseableReference<CloseableImage>? =
                        dataSource.result
                    if (closeableImageRef != null) {
                        try {
                            val closeableImage = closeableImageRef.get()
                            if (closeableImage is CloseableBitmap) {
                                val bitmap: android.graphics.Bitmap =
                                    (closeableImage as CloseableBitmap).getUnderlyingBitmap()
                            }
                        } finally {
                            // The finally block always releases the reference, so the pooled image
                            // memory is returned even if reading the image throws.
                            CloseableReference.closeSafely(closeableImageRef)
                        }
                    }

                }

                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {

                }
            }


        val imagePipeline = Fresco.getImagePipeline()
        val dataSource: DataSource<CloseableReference<CloseableImage>> =
            imagePipeline.fetchDecodedImage(request, view)
        // Callbacks run on the UI thread, and the view is passed as the caller context.
        dataSource.subscribe(dataSubscriber, UiThreadImmediateExecutorService.getInstance())
    }


    /**
     * Glide's downloadOnly delivers the cached source File rather than a decoded Bitmap, and
     * preload starts the load with no view target.
     */
    fun downloadPic(mContext: Context?, url: String?, downLoadPicListener: DownLoadPicListener) {
        Glide.with(mContext!!)
            .downloadOnly()
            .load(url)
            .apply(RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
            .listener(object : RequestListener<File> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>?,
                    isFirstResource: Boolean
                ): Boolean {
                    downLoadPicListener?.fail()
                    // Returning false leaves Glide's own failure handling in place after the
                    // listener is told.
                    return false
                }

                override fun onResourceReady(
                    resource: File?,
                    model: Any?,
                    target: Target<File>?,
                    dataSource: com.bumptech.glide.load.DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // resource is the File in Glide's disk cache; it may be null per the
                    // signature.
                    downLoadPicListener?.success(resource)
                    return false
                }

            })
            .preload()
    }

    fun deleteTempFile(path: String?) {
        // A null path does nothing, and the Boolean result of delete is discarded, so a missing
        // file goes unreported.
        path?.apply {
            val tempFile = File(path)
            tempFile.delete()
        }
    }
}
