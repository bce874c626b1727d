package com.welravel.componentclassroom.widget;

import android.widget.ImageView;

import com.welravel.componentclassroom.model.bean.ZonesBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
     * 热区点击
     */
public class CourseHotspotView$AjcClosure1 extends AroundClosure {
    public CourseHotspotView$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Indexes match the state array built in click: view, image, zone, join point.
        Object[] closureState = this.state;
        CourseHotspotView hotspotView = (CourseHotspotView)closureState[0];
        CourseHotspotView.click_aroundBody0(hotspotView, (ImageView)closureState[1], (ZonesBean)closureState[2], (JoinPoint)closureState[3]);
        // Returns null because click is void.
        return null;
    }
}
