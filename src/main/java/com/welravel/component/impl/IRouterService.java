/*
 * Declares a single method that hands the caller a Fragment.
 */
package com.welravel.component.impl;

import androidx.fragment.app.Fragment;

/**
 * 有关路由跳转的方法封装
 */
public interface IRouterService {
    Fragment newUserFragment();
}
