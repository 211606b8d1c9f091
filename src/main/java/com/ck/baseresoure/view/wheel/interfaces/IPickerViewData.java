package com.ck.baseresoure.view.wheel.interfaces;

/**
 * 滚轮里显示的数据；WheelView 显示 getPickerViewText()，其它类型显示 toString()
 */
public interface IPickerViewData {
    String getPickerViewText();
}
