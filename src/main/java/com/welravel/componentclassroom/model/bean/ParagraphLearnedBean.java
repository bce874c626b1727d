package com.welravel.componentclassroom.model.bean;

import java.io.Serializable;

/**
 * The answer to a paragraph learned.
 */
public class ParagraphLearnedBean implements Serializable {
}
