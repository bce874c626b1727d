package com.welravel.componentclassroom.model.bean;

import java.io.Serializable;

/**
 * The answer to a work submitted.
 */
public class WorksReturnBean implements Serializable {
}
