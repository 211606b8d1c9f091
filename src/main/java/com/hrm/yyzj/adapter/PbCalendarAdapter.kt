/*
 * Binds one cell of a seven-column schedule calendar grid: a date label with selection shading,
 * plus a status badge for rest, holiday, work or no-clock days. For each dated cell, the code
 * looks at its left and right neighbours in the adapter's data list by position. It colours three
 * connector views so that consecutive same-status cells in a row merge into one continuous strip.
 * Only the first cell of each strip keeps its badge label. Rows are inferred from position % 7, so
 * a strip always breaks where a new row of seven begins. In the dated branches, colours and labels
 * are reassigned on every bind because view holders are recycled.
 */
package com.hrm.yyzj.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.view.shape.SuperTextView
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.DkTjCalendarBean
import com.hrm.yyzj.ui.fragment.ClockPbFragment

/**
 * Inflates R.layout.item_pb_list for every cell. Neighbour lookups read the adapter's current data
 * list directly, so the strip drawing assumes data holds the cells in grid order, seven per row,
 * with no gaps.
 */
class PbCalendarAdapter :
    BaseQuickAdapter<DkTjCalendarBean, BaseViewHolder>(R.layout.item_pb_list) {

    /**
     * A null bean leaves the recycled view exactly as it was. Otherwise the bean is rendered
     * either as a dated cell or as an empty filler cell.
     */
    override fun convert(helper: BaseViewHolder, bean: DkTjCalendarBean?) {
        if (bean != null) {
            val tvDate = helper.getView<SuperTextView>(R.id.tv_date)
            val tvStatus = helper.getView<SuperTextView>(R.id.tv_status)
            // llStatus is shown or hidden as a whole. viewLeft, viewBlock and viewRight only ever
            // receive background colours, and those colours are what draw the joins between
            // adjacent cells.
            val llStatus = helper.getView<View>(R.id.ll_status)
            val viewRight = helper.getView<View>(R.id.view_right)
            val viewLeft = helper.getView<View>(R.id.view_left)
            val viewBlock = helper.getView<View>(R.id.view_block)

            // A null or blank dateTime marks a filler cell, which falls through to the final else
            // branch. Any non-blank dateTime gets a date, a background and possibly a badge.
            if (bean.dateTime != null && !bean.dateTime.isBlank()) {
                // For WEEKSTATUS and PRENEXTSTATUS the date is still shown, but the status area is
                // hidden. Every other status makes it visible again, which matters when a recycled
                // holder last showed one of those two statuses.
                if (bean.statue == ClockPbFragment.WEEKSTATUS || bean.statue == ClockPbFragment.PRENEXTSTATUS) {
                    llStatus.visibility = View.GONE
                } else {
                    llStatus.visibility = View.VISIBLE
                }
                tvDate.text = bean.dateTime
                // The date text colour is reapplied on every bind instead of relying on the layout
                // default.
                tvDate.setTextColor(mContext.resources.getColor(R.color.color_010101))
                // Both branches set the fill, so a recycled cell never keeps a stale selection
                // highlight from its previous item.
                if (bean.isSelect) {
                    tvDate.setSolid(
                        mContext.resources.getColor(R.color.color_e7edf5)
                    )
                } else {
                    tvDate.setSolid(
                        mContext.resources.getColor(R.color.white)
                    )
                }
                // leftPostion is -1 for the first cell and rightPosition equals data.size for the
                // last cell. The guards in each status branch check these bounds before indexing
                // data, so the ends of the list count as having a different neighbour.
                val position = helper.adapterPosition
                val leftPostion = position - 1
                val rightPosition = position + 1
                val status = bean.statue
                // Every status branch follows one scheme. First it sets the badge fill, text
                // colour and label. Then viewLeft and viewBlock describe the join to the previous
                // cell, and viewRight describes the join to the next. REST is the only status
                // whose strip start uses white for viewBlock.
                if (status == ClockPbFragment.REST) {
                    // Badge colours are set before any neighbour checks, so every REST cell
                    // carries them wherever it sits in a strip.
                    tvStatus.setSolid(mContext.resources.getColor(R.color.color_d4e6ff))
                    tvStatus.setTextColor(mContext.resources.getColor(R.color.color_3c85ed))
                    tvStatus.text = "休"
                    // Position 0 has no left neighbour, so it opens a strip like a cell whose left
                    // neighbour has a different status.
                    if (position > -1) {
                        // This branch is taken only when the previous cell is also REST, meaning
                        // this cell continues an existing run.
                        if (leftPostion > -1 && data[leftPostion].statue == ClockPbFragment.REST) {
                            // A position divisible by seven is the first column of a new row. For
                            // example, position 14 with REST at 13 lands here. The strip restarts
                            // with its label shown and a white left edge, because the run cannot
                            // visually continue from the previous row's last column.
                            if (position % 7 == 0) {
                                //第一个
                                tvStatus.text = "休"
                                viewLeft.setBackgroundColor(mContext.resources.getColor(R.color.white))
                                viewBlock.setBackgroundColor(mContext.resources.getColor(R.color.white))
                                // The right joint is tinted only if the next cell is REST and
                                // stays in the same row. If rightPosition % 7 == 0 the next cell
                                // wraps. For example, cell 13 gets a white right edge even when
                                // cell 14 is REST.
                                if (rightPosition < data.size && data[rightPosition].statue == ClockPbFragment.REST && rightPosition % 7 != 0) {
                                    viewRight.setBackgroundColor(
                                        mContext.resources.getColor(
                                            R.color.color_d4e6ff
                                        )
                                    )
                                } else {
                                    viewRight.setBackgroundColor(
                                        mContext.resources.getColor(
                                            R.color.white
                                        )
                                    )
                                }
                            } else {
                                // This cell sits in the middle or at the end of a run within one
                                // row. The label is blanked so only the run's first cell shows
                                // text, and left and block take the light fill to merge with the
                                // previous cell. Example: if positions 8, 9 and 10 are REST, cells
                                // 9 and 10 land here, while cell 8 takes the run-start branch
                                // below.
                                tvStatus.text = ""
                                viewLeft.setBackgroundColor(
                                    mContext.resources.getColor(
                                        R.color.color_d4e6ff
                                    )
                                )
                                viewBlock.setBackgroundColor(
                                    mContext.resources.getColor(
                                        R.color.color_d4e6ff
                                    )
                                )
                                if (rightPosition < data.size && data[rightPosition].statue == ClockPbFragment.REST && rightPosition % 7 != 0) {
                                    viewRight.setBackgroundColor(
                                        mContext.resources.getColor(
                                            R.color.color_d4e6ff
                                        )
                                    )
                                } else {
                                    viewRight.setBackgroundColor(
                                        mContext.resources.getColor(
                                            R.color.white
                                        )
                                    )
                                }
                            }
                        } else {
                            // Run start, reached when the left neighbour has a different status or
                            // position is 0. The label stays, and both left edge and block are
                            // white. In the 8, 9, 10 example, cell 8 ends here, and its right edge
                            // is tinted because cell 9 is REST with 9 % 7 = 2.
                            tvStatus.text = "休"
                            viewLeft.setBackgroundColor(mContext.resources.getColor(R.color.white))
                            viewBlock.setBackgroundColor(mContext.resources.getColor(R.color.white))
                            if (rightPosition < data.size && data[rightPosition].statue == ClockPbFragment.REST && rightPosition % 7 != 0) {
                                viewRight.setBackgroundColor(
                                    mContext.resources.getColor(
                                        R.color.color_d4e6ff
                                    )
                                )
                            } else {
                                viewRight.setBackgroundColor(
                                    mContext.resources.getColor(
                                        R.color.white
                                    )
                                )
                            }
                        }
                    }
                } else if (status == ClockPbFragment.HOLIDAY) {
                    // Holiday cells follow the REST rules with red colours. At a strip start,
                    // viewBlock takes color_eb4e4e, the badge text colour, rather than white.
                    tvStatus.setSolid(mContext.resources.getColor(R.color.color_ffd7d7))
                    tvStatus.setTextColor(mContext.resources.getColor(R.color.color_eb4e4e))
                    tvStatus.text = "假"
                    // The strip logic runs only for a non-negative adapterPosition. When the
                    // holder reports -1, the three connector views keep whatever colours they had
                    // before.
                    if (position > -1) {
                        if (leftPostion > -1 && data[leftPostion].statue == ClockPbFragment.HOLIDAY) {
                            // A holiday run that crosses into a new row restarts here, with label,
                            // white left edge and the darker block.
                            if (position % 7 == 0) {
                                //第一个
                                tvStatus.text = "假"
                                viewLeft.setBackgroundColor(mContext.resources.getColor(R.color.white))
                                viewBlock.setBackgroundColor(
                                    mContext.resources.getColor(
                                        R.color.color_eb4e4e
                                    )
                                )
                                if (rightPosition < data.size && data[rightPosition].statue == ClockPbFragment.HOLIDAY && rightPosition % 7 != 0) {
                                    viewRight.setBackgroundColor(
                                        mContext.resources.getColor(
                                            R.color.color_ffd7d7
                                        )
                                    )
                                } else {
                                    viewRight.setBackgroundColor(
                                        mContext.resources.getColor(
                                            R.color.white
                                        )
                                    )
                                }
                            } else {
                                // Inside a holiday run the label is cleared, and the light red
                                // fill joins this cell to the previous one.
                                tvStatus.text = ""
                                viewLeft.setBackgroundColor(
                                    mContext.resources.getColor(
                                        R.color.color_ffd7d7
                                    )
                                )
                                viewBlock.setBackgroundColor(
                                    mContext.resources.getColor(
                                        R.color.color_ffd7d7
                                    )
                                )
                                if (rightPosition < data.size && data[rightPosition].statue == ClockPbFragment.HOLIDAY && rightPosition % 7 != 0) {
                                    viewRight.setBackgroundColor(
                                        mContext.resources.getColor(
                                            R.color.color_ffd7d7
                                        )
                                    )
                                } else {
                                    viewRight.setBackgroundColor(
                                        mContext.resources.getColor(
                                            R.color.white
                                        )
                                    )
                                }
                            }
                        } else {
                            // Holiday run start: the label is shown, the left edge is white and
                            // the block uses the darker red.
                            tvStatus.text = "假"
                            viewLeft.setBackgroundColor(mContext.resources.getColor(R.color.white))
                            viewBlock.setBackgroundColor(
                                mContext.resources.getColor(
                                    R.color.color_eb4e4e
                                )
                            )
                            // The right edge joins only to a holiday neighbour in the same row. A
                            // neighbour at a multiple of seven starts the next row and gets a
                            // white edge instead.
                            if (rightPosition < data.size && data[rightPosition].statue == ClockPbFragment.HOLIDAY && rightPosition % 7 != 0) {
                                viewRight.setBackgroundColor(
                                    mContext.resources.getColor(
                                        R.color.color_ffd7d7
                                    )
                                )
                            } else {
                                viewRight.setBackgroundColor(
                                    mContext.resources.getColor(
                                        R.color.white
                                    )
                                )
                            }
                        }
                    }
                } else if (status == ClockPbFragment.WORK) {
                    // Work days use the same neighbour checks with orange colours. At a strip
                    // start, viewBlock takes color_ff8a00, the badge text colour.
                    tvStatus.setSolid(mContext.resources.getColor(R.color.color_ffe5cb))
                    tvStatus.text = "班"
                    tvStatus.setTextColor(mContext.resources.getColor(R.color.color_ff8a00))
                    if (position > -1) {
                        if (leftPostion > -1 && data[leftPostion].statue == ClockPbFragment.WORK) {
                            // A work run reaching the first column of a row restarts its strip
                            // here.
                            if (position % 7 == 0) {
                                //第一个
                                tvStatus.text = "班"
                                viewLeft.setBackgroundColor(mContext.resources.getColor(R.color.white))
                                viewBlock.setBackgroundColor(
                                    mContext.resources.getColor(
                                        R.color.color_ff8a00
                                    )
                                )
                                if (rightPosition < data.size && data[rightPosition].statue == ClockPbFragment.WORK && rightPosition % 7 != 0) {
                                    viewRight.setBackgroundColor(
                                        mContext.resources.getColor(
                                            R.color.color_ffe5cb
                                        )
                                    )
                                } else {
                                    viewRight.setBackgroundColor(
                                        mContext.resources.getColor(
                                            R.color.white
                                        )
                                    )
                                }
                            } else {
                                // Inside a work run the label is cleared, and the light orange
                                // fill links this cell to its left neighbour.
                                tvStatus.text = ""
                                viewLeft.setBackgroundColor(
                                    mContext.resources.getColor(
                                        R.color.color_ffe5cb
                                    )
                                )
                                viewBlock.setBackgroundColor(
                                    mContext.resources.getColor(
                                        R.color.color_ffe5cb
                                    )
                                )
                                if (rightPosition < data.size && data[rightPosition].statue == ClockPbFragment.WORK && rightPosition % 7 != 0) {
                                    viewRight.setBackgroundColor(
                                        mContext.resources.getColor(
                                            R.color.color_ffe5cb
                                        )
                                    )
                                } else {
                                    viewRight.setBackgroundColor(
                                        mContext.resources.getColor(
                                            R.color.white
                                        )
                                    )
                                }
                            }
                        } else {
                            // Work run start: the label is shown, the left edge is white and the
                            // block is the strong orange.
                            tvStatus.text = "班"
                            viewLeft.setBackgroundColor(mContext.resources.getColor(R.color.white))
                            viewBlock.setBackgroundColor(
                                mContext.resources.getColor(
                                    R.color.color_ff8a00
                                )
                            )
                            if (rightPosition < data.size && data[rightPosition].statue == ClockPbFragment.WORK && rightPosition % 7 != 0) {
                                viewRight.setBackgroundColor(
                                    mContext.resources.getColor(
                                        R.color.color_ffe5cb
                                    )
                                )
                            } else {
                                viewRight.setBackgroundColor(
                                    mContext.resources.getColor(
                                        R.color.white
                                    )
                                )
                            }
                        }
                    }
                } else if (status == ClockPbFragment.NOCLOCK) {
                    // No-clock days follow the same pattern in grey. At a strip start, viewBlock
                    // takes color_909399, the badge text colour.
                    tvStatus.setSolid(mContext.resources.getColor(R.color.color_F0F3FA))
                    tvStatus.text = "无"
                    tvStatus.setTextColor(mContext.resources.getColor(R.color.color_909399))
                    if (position > -1) {
                        if (leftPostion > -1 && data[leftPostion].statue == ClockPbFragment.NOCLOCK) {
                            // A no-clock run that wraps onto a new row restarts here, with its
                            // label and a white left edge.
                            if (position % 7 == 0) {
                                //第一个
                                tvStatus.text = "无"
                                viewLeft.setBackgroundColor(mContext.resources.getColor(R.color.white))
                                viewBlock.setBackgroundColor(
                                    mContext.resources.getColor(
                                        R.color.color_909399
                                    )
                                )
                                if (rightPosition < data.size && data[rightPosition].statue == ClockPbFragment.NOCLOCK && rightPosition % 7 != 0) {
                                    viewRight.setBackgroundColor(
                                        mContext.resources.getColor(
                                            R.color.color_F0F3FA
                                        )
                                    )
                                } else {
                                    viewRight.setBackgroundColor(
                                        mContext.resources.getColor(
                                            R.color.white
                                        )
                                    )
                                }
                            } else {
                                // Inside a no-clock run the label is cleared, and the light grey
                                // fill merges this cell with the previous one.
                                tvStatus.text = ""
                                viewLeft.setBackgroundColor(
                                    mContext.resources.getColor(
                                        R.color.color_F0F3FA
                                    )
                                )
                                viewBlock.setBackgroundColor(
                                    mContext.resources.getColor(
                                        R.color.color_F0F3FA
                                    )
                                )
                                if (rightPosition < data.size && data[rightPosition].statue == ClockPbFragment.NOCLOCK && rightPosition % 7 != 0) {
                                    viewRight.setBackgroundColor(
                                        mContext.resources.getColor(
                                            R.color.color_F0F3FA
                                        )
                                    )
                                } else {
                                    viewRight.setBackgroundColor(
                                        mContext.resources.getColor(
                                            R.color.white
                                        )
                                    )
                                }
                            }
                        } else {
                            // No-clock run start: the label is shown, the left edge is white and
                            // the block is dark grey.
                            tvStatus.text = "无"
                            viewLeft.setBackgroundColor(mContext.resources.getColor(R.color.white))
                            viewBlock.setBackgroundColor(
                                mContext.resources.getColor(
                                    R.color.color_909399
                                )
                            )
                            if (rightPosition < data.size && data[rightPosition].statue == ClockPbFragment.NOCLOCK && rightPosition % 7 != 0) {
                                viewRight.setBackgroundColor(
                                    mContext.resources.getColor(
                                        R.color.color_F0F3FA
                                    )
                                )
                            } else {
                                viewRight.setBackgroundColor(
                                    mContext.resources.getColor(
                                        R.color.white
                                    )
                                )
                            }
                        }
                    }
                }
            } else {
                // Filler cell: the date text and background are cleared and the status area is
                // hidden, so a recycled dated cell shows nothing here.
                llStatus.visibility = View.GONE
                tvDate.text = ""
                tvDate.setSolid(
                    mContext.resources.getColor(R.color.white)
                )
            }

        }
    }
}
