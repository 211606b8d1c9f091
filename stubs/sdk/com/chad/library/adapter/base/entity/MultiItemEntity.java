// Stand-in for BaseRecyclerViewAdapterHelper 2.x: only the members this app calls.
package com.chad.library.adapter.base.entity;

/** A list item that names the row type it is shown with. */
public interface MultiItemEntity {
    int getItemType();
}
