package com.welravel.componentclassroom.model.bean;

import java.io.Serializable;

/**
 * The answer to sharing a report.
 */
public class ShareReportBean implements Serializable {
}
