/*
 * Subclasses the JPush common service without adding any behavior of its own.
 */
package com.welravel.main.push;

import cn.jpush.android.service.JCommonService;

public class CommonService extends JCommonService {
}
