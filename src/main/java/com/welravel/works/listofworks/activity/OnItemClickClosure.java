/*
 * Unpacks the argument array built in onItemClick and calls onItemClickBody when the aspect
 * proceeds. Indices 0–5 are the activity, view, bean, boxed position, worksid and join point.
 */
package com.welravel.works.listofworks.activity;

import android.view.View;

import com.welravel.works.bean.WorksBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnItemClickClosure extends AroundClosure {
    public OnItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ListOfWorksActivity.onItemClickBody((ListOfWorksActivity) state[0], (View) state[1], (WorksBean.ContentBean) state[2], Conversions.intValue(state[3]), (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
