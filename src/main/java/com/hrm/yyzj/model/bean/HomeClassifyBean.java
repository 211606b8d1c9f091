package com.hrm.yyzj.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of home tiles. Stored in table HOME_CLASSIFY_BEAN; categoryArray goes into one
 * column as JSON through ChildHomeConvert, which stores an empty list as null.
 */
public class HomeClassifyBean implements Cloneable {
    private Long id;
    private int groupId;
    private String groupName;
    private List<ChildHomeBean> categoryArray;

    public HomeClassifyBean(Long id, int groupId, String groupName, List<ChildHomeBean> categoryArray) {
        this.id = id;
        this.groupId = groupId;
        this.groupName = groupName;
        this.categoryArray = categoryArray;
    }

    public HomeClassifyBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<ChildHomeBean> getCategoryArray() {
        return categoryArray;
    }

    public void setCategoryArray(List<ChildHomeBean> categoryArray) {
        this.categoryArray = categoryArray;
    }

    /**
     * A copy to edit: the tile list and its tiles are copied too, so changing the copy leaves this
     * group as it is.
     */
    @Override
    public Object clone() {
        List<ChildHomeBean> tiles = null;
        if (categoryArray != null) {
            tiles = new ArrayList<>();
            for (ChildHomeBean tile : categoryArray) {
                ChildHomeBean copy = new ChildHomeBean();
                copy.setCategoryName(tile.getCategoryName());
                copy.setPicName(tile.getPicName());
                copy.setInHome(tile.getInHome());
                copy.setIndexInCategory(tile.getIndexInCategory());
                tiles.add(copy);
            }
        }
        return new HomeClassifyBean(id, groupId, groupName, tiles);
    }
}
