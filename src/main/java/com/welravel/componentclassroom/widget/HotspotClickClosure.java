/*
 * Closure handed to SingleClickAspect for hotspot taps. run unpacks the state that click built
 * (view, image, zone, join point) and calls clickBody with it. run ignores its args and returns
 * null, since click is void.
 */
package com.welravel.componentclassroom.widget;

import android.widget.ImageView;

import com.welravel.componentclassroom.model.bean.ZonesBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
     * 热区点击
     */
public class HotspotClickClosure extends AroundClosure {
    public HotspotClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        CourseHotspotView hotspotView = (CourseHotspotView)closureState[0];
        CourseHotspotView.clickBody(hotspotView, (ImageView)closureState[1], (ZonesBean)closureState[2], (JoinPoint)closureState[3]);
        return null;
    }
}
