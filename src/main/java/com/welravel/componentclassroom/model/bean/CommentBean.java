package com.welravel.componentclassroom.model.bean;

import java.io.Serializable;

/**
 * A teacher's comment on the report's work; the report only keeps the list.
 */
public class CommentBean implements Serializable {
}
