/*
 * Lets AspectJ around advice resume PicturePreviewActivity's location-permission step, calling
 * getLocationPermissionBody with the activity, view and join point held in the closure's state.
 */
package com.welravel.componentclassroom.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The state must hold the activity, the view and the join point, in that order; run ignores its
 * own args and returns null.
 */
public class PicturePreviewLocationPermissionClosure extends AroundClosure { public PicturePreviewLocationPermissionClosure(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = this.state; com.welravel.componentclassroom.ui.activity.PicturePreviewActivity.getLocationPermissionBody((PicturePreviewActivity) state[0] ,(View) state[1] ,(JoinPoint) state[2]); return null; } }
