/*
 * Splash screen callbacks for a succeeded or failed image request.
 */
package com.welravel.writing.mvp.view;

import com.welravel.component.model.bean.SplashImageBean;

public interface ISplashView {

  void downImageSuccess(SplashImageBean entity);

  void downImageFaild();
}
