/*
 * Concrete binding for item_msg_list that maps the entity's fields onto the row. mapBindings fills
 * eight slots: seven views found by binding tag and the content layout found by id. setFyw stores
 * the entity, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. When the
 * rebind runs, executeBindings takes and clears the flags under the lock, reads the entity once,
 * and pushes title, formatted time, swipe enablement and three visibilities to the views.
 */
package com.hrm.yyzj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drake.brv.R;

public class ItemMsgListBindingImpl extends ItemMsgListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only content is addressed by id, and its slot 7 is the last index in the 8-slot array.
        sViewsWithIds.put(R.id.content, 7);
    }

    public ItemMsgListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMsgListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: title is slot 2 and time is slot 3, while tvRead is
        // slot 5 and tvChangeRead is slot 6. These casts must stay paired with those indexes.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , (com.hrm.yyzj.ui.view.SwipeMenuLayout) bindings[1]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[3]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[2]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[6]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[5]
            , (android.view.View) bindings[4]
            );
        // Content is not cleared here because it was located by id, not by a binding tag.
        this.item.setTag(null);
        this.swipe.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        this.tvChangeRead.setTag(null);
        this.tvRead.setTag(null);
        this.view.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full rebind. executeBindings tests 0x3, so either this bit or a
                // new entity re-applies every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the same id setFyw passes to notifyPropertyChanged. Any other id returns false,
        // telling the caller the variable was not handled.
        if (1 == variableId) {
            setFyw((com.hrm.yyzj.model.bean.MsgItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFyw(@Nullable com.hrm.yyzj.model.bean.MsgItemEntity Fyw) {
        this.mFyw = Fyw;
        synchronized(this) {
            // ORs rather than assigns, so a pending invalidate-all bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // Lets listeners on this binding observe the fyw change under id 1.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setFyw that arrives during the view
            // updates sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.hrm.yyzj.model.bean.MsgItemEntity fyw = mFyw;
        // These defaults are what a null entity produces: no title or time string, and isRead
        // false, which renders the row as unread.
        java.lang.String fywTitle = null;
        boolean fywIsRead = false;
        java.lang.String fywCreateTime = null;
        java.lang.String fywCreateTimeFormatTtime = null;
        boolean fywIsReadN = false;
        int fywIsReadGoneVisible = 0;
        int fywIsReadVisibleGone = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                if (fyw != null) {
                    // read fyw.title
                    fywTitle = fyw.getTitle();
                    // read fyw.isRead()
                    fywIsRead = fyw.isRead();
                    // read fyw.createTime
                    fywCreateTime = fyw.getCreateTime();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(fywIsRead) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // read !fyw.isRead()
                fywIsReadN = !fywIsRead;
                // read fyw.isRead() ? View.GONE : View.VISIBLE
                fywIsReadGoneVisible = ((fywIsRead) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read fyw.isRead() ? View.VISIBLE : View.GONE
                fywIsReadVisibleGone = ((fywIsRead) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read fyw.createTime.formatTtime()
                fywCreateTimeFormatTtime = com.hrm.yyzj.AppExtendKt.formatTtime(fywCreateTime);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, isRead true disables swipe, hides tvChangeRead and view, and shows
            // tvRead. isRead false gives the reverse and enables swipe.
            this.swipe.setSwipeEnable(fywIsReadN);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, fywCreateTimeFormatTtime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, fywTitle);
            this.tvChangeRead.setVisibility(fywIsReadGoneVisible);
            this.tvRead.setVisibility(fywIsReadVisibleGone);
            this.view.setVisibility(fywIsReadGoneVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fyw
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): fyw not read
        flag 3 (0x8L): fyw read
        flag 4 (0x10L): fyw not read
        flag 5 (0x20L): fyw read
    flag mapping end*/
}
