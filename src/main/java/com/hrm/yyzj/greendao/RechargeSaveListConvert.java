package com.hrm.yyzj.greendao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hrm.yyzj.model.bean.RechargeDataBean;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores UserBean.rechargeSaveList as JSON text, the same way ChildHomeConvert stores home tiles:
 * an empty list is stored as null.
 */
public class RechargeSaveListConvert implements PropertyConverter<List<RechargeDataBean>, String> {

    @Override
    public String convertToDatabaseValue(List<RechargeDataBean> entityProperty) {
        if (entityProperty == null || entityProperty.size() == 0) {
            return null;
        }
        return new Gson().toJson(entityProperty);
    }

    @Override
    public List<RechargeDataBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return new Gson().fromJson(databaseValue, new TypeToken<List<RechargeDataBean>>() {
        }.getType());
    }
}
