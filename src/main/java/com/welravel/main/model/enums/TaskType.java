/*
 * Enumerates task kinds; each constant keeps a public type string spelled exactly like the
 * constant's own name.
 */
package com.welravel.main.model.enums;

public enum TaskType {
    DEFAULT("DEFAULT"),
    LEARN_CONTENT("LEARN_CONTENT"),
    COURSE("COURSE"),
    BINDING_WEIXIN("BINDING_WEIXIN"),
    IMPROVE_INFORMATION("IMPROVE_INFORMATION"),
    SIGN("SIGN"),
    OPERATION_ACTIVE("OPERATION_ACTIVE");

    public String type;
    TaskType(String type) {
         this.type = type;
    }
}
