/*
 * Stores a list of ChildHomeBean objects in one text column by turning it into a JSON string with
 * Gson, and turns that string back into a list when reading.
 */
package com.hrm.yyzj.greendao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hrm.yyzj.model.bean.ChildHomeBean;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ChildHomeConvert implements PropertyConverter<List<ChildHomeBean>, String> {

    @Override
    public String convertToDatabaseValue(List<ChildHomeBean> entityProperty) {
        // A null list and an empty list are both stored as SQL NULL, so an empty list reads back
        // as null rather than as an empty list.
        if (entityProperty == null || entityProperty.size() == 0) {
            return null;
        } else {
            Gson gson = new Gson();
            String value = gson.toJson(entityProperty);
            return value;
        }
    }

    @Override
    public List<ChildHomeBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ChildHomeBean objects rather than untyped maps.
            TypeToken<List<ChildHomeBean>> token = new TypeToken<List<ChildHomeBean>>() {
            };
            Gson gson = new Gson();
            List<ChildHomeBean> list = gson.fromJson(databaseValue, token.getType());
            return list;
        }
    }
}
