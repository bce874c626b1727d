/*
 * Deserializes JSON into a response wrapper whose data field is a given class, or a List of it, by
 * building a generic Gson Type from the shared wrapper class. That wrapper class is static and
 * shared by every call, so changing it affects all later parsing.
 */
package com.welravel.network.type;

import com.google.gson.Gson;
import com.welravel.network.response.BaseResponse;
import com.welravel.network.response.IResponse;

import java.lang.reflect.Type;
import java.util.List;

public class Parser {

    private static final Class<? extends IResponse> DEFAULT_DATA_CLASS = BaseResponse.class;
    /**
     * Starts as BaseResponse; setDataStructureClass keeps the current value when passed null.
     */
    private static Class<? extends IResponse> dataStructureClass = DEFAULT_DATA_CLASS;

    public static void setDataStructureClass(Class<? extends IResponse> clx) {
        if (clx != null) {
            dataStructureClass = clx;
        }
    }

    /**
     * 解析 Json 对象类型 JsonObject
     */
    public static <T> IResponse<T> fromJsonObject(String json, Class<T> clxData) {
        Type dataType = TypeBuilder.newInstance(dataStructureClass).addTypeParam(clxData).build();
        IResponse<T> dataInfo = new Gson().fromJson(json, dataType);
        return dataInfo;
    }

    /**
     * 解析 Json 数组类型 JsonArray
     */
    public static <T> IResponse<List<T>> fromJsonArray(String json, Class<T> clxData) {
        // The data class is nested inside List, giving the shape wrapper<List<T>>.
        Type listType = TypeBuilder.newInstance(dataStructureClass).beginSubType(List.class).addTypeParam(clxData).endSubType().build();
        IResponse<List<T>> dataInfo = new Gson().fromJson(json, listType);
        return dataInfo;
    }
}
