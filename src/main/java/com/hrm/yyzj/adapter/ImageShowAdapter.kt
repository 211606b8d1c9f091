/*
 * Shows a grid of local image paths with a trailing "add" tile that appears only while fewer than
 * Max paths are held. Rows read the shared data list in place, and deleting a row removes its path
 * and rebinds every row. Taps on the add tile or on an image go to imageItemClickListner as add or
 * watch with the row's position.
 */
package com.hrm.yyzj.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ck.baseresoure.ImageLoaderHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.util.Utils
import java.io.File

class ImageShowAdapter(var data: MutableList<String>) : RecyclerView.Adapter<ImageShowAdapter.ImageViewHolder>() {

    val Max = 6

    /**
     * With 3 paths this returns 4, and position 3 is the add tile. With 6 or more paths it returns
     * data.size, so there is no add tile.
     */
    override fun getItemCount() = if (data.size < Max) data.size + 1 else data.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {

        // This clears a click handler left from an earlier bind, so a recycled row gets no stale
        // action when the listener is null.
        holder.itemView.setOnClickListener(null)
        // The add tile is the only row that can reach data.size, because it exists only while
        // data.size is below Max.
        if (position == data.size) {
            imageItemClickListner?.let { listener ->
                holder.itemViews.click {
                    listener.add(position)

                }
            }

            holder.iv_del.visibility = View.GONE

            ImageLoaderHelper.loadFrescoRes(
                holder.iv,
                R.mipmap.icon_add_default,
                Utils.dp2px(holder.itemView.context, 120),
                Utils.dp2px(holder.itemView.context, 120)
            )
        } else {
            holder.iv_del.visibility = View.VISIBLE
            // The row's temp file is deleted before its path leaves the list. A picked file kept
            // under its own path is the user's, so it stays.
            holder.iv_del.click {
                if (File(data[position]).name.startsWith("Temp_Pick_Suggest_")) ImageLoaderHelper.deleteTempFile(data[position])
                // The position is captured at bind time. The rebind from notifyDataSetChanged is
                // what gives the remaining rows their shifted indexes again.
                data.removeAt(position)
                notifyDataSetChanged()
            }

            imageItemClickListner?.let { listener ->
                holder.itemViews.click {
                    listener.watch(position)
                }
            }
            ImageLoaderHelper.loadFrescoLocal(
                holder.iv,
                data[position],
                Utils.dp2px(holder.itemView.context, 120),
                Utils.dp2px(holder.itemView.context, 120),
                true
            )
        }


    }

    /**
     * The listener is read during binding, so rows bound before it is set have no tap handler
     * until they are bound again.
     */
    var imageItemClickListner: ImageItemClickListner? = null

    interface ImageItemClickListner {
        fun watch(position: Int)
        fun add(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        // The view is inflated with no parent, so the root's layout_ attributes get no parent
        // LayoutParams here.
        val view = View.inflate(parent.context, R.layout.item_show_image, null)
        return ImageViewHolder(view)
    }

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var itemViews: View
        lateinit var iv: SimpleDraweeView
        lateinit var iv_del: ImageView

        init {
            itemViews = view
            iv = itemViews.findViewById(R.id.iv)
            iv_del = itemViews.findViewById(R.id.iv_del)
        }
    }
}
