package com.hrm.yyzj.ui.fragment;

import java.util.List;

/**
 * 附件页交给资料邮递页调用的操作：取数据、检查是否选齐、上传或暂存图片。
 * Uploads report back on LiveEventBus: "upload" for uploadForExtend, "SAVE" for saveForExtend.
 *
 * @param <T> 材料实体类
 */
public interface DocExtend<T> {

    /** 可提交的材料 */
    List<T> getCompleteDatas();

    /** 暂存的材料 */
    List<T> getSaveList();

    boolean isSelectComplete();

    void saveForExtend();

    void uploadForExtend();
}
