package com.hrm.yyzj.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of the organisation tree: a department (with children) or a person. The server sends
 * id, pId, name, department, idCard, deptName, deptFullName, searchKey and children; level,
 * selected and parentStatus (0 none, 1 partly, 2 fully selected) are kept by the screens.
 */
public class NodeBean extends AbstractExpandableItem<NodeBean> implements MultiItemEntity, Parcelable {
    public String id;
    public String pId;
    public String name;
    public String deptName;
    public String deptFullName;
    public String searchKey;
    public String idCard;
    public boolean department;
    public List<NodeBean> children = new ArrayList<>();
    public int level;
    public boolean selected;
    public int parentStatus;

    public NodeBean() {
    }

    protected NodeBean(Parcel in) {
        id = in.readString();
        pId = in.readString();
        name = in.readString();
        deptName = in.readString();
        deptFullName = in.readString();
        searchKey = in.readString();
        idCard = in.readString();
        department = in.readByte() != 0;
        children = in.createTypedArrayList(CREATOR);
        level = in.readInt();
        selected = in.readByte() != 0;
        parentStatus = in.readInt();
    }

    /** Departments use the group row, persons the single row of the tree adapter. */
    @Override
    public int getItemType() {
        return department ? 1 : 2;
    }

    @Override
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /** The children are what expanding this node shows. */
    @Override
    public List<NodeBean> getSubItems() {
        return children;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(pId);
        dest.writeString(name);
        dest.writeString(deptName);
        dest.writeString(deptFullName);
        dest.writeString(searchKey);
        dest.writeString(idCard);
        dest.writeByte((byte) (department ? 1 : 0));
        dest.writeTypedList(children);
        dest.writeInt(level);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(parentStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NodeBean> CREATOR = new Creator<NodeBean>() {
        @Override
        public NodeBean createFromParcel(Parcel in) {
            return new NodeBean(in);
        }

        @Override
        public NodeBean[] newArray(int size) {
            return new NodeBean[size];
        }
    };
}
