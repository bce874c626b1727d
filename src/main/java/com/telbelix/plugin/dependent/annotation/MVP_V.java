package com.telbelix.plugin.dependent.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/***
 *          description : 标记 View 需要注入的参数和依赖的 Presenter 列表，
 *          presenters 指标记 View ，支持多个 Presenter
 *          packaged 指包名，如果标记的 Presenter 外部可以访问，
 *          这个字段可以为空，否则要填写类的包名
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface MVP_V {

    String key();

    String packaged() default "";

    /**
     * Also required; several presenter classes may be listed.
     */
    Class<?>[] presenters();
}
