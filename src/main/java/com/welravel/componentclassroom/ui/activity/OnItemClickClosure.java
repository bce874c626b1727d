/*
 * Adapts the single-click aspect's proceed call to the item click: the state array holds the
 * activity, view, item, boxed position and join point, and run unpacks them in that order into
 * WorkWallActivity.onItemClickBody.
 */
package com.welravel.componentclassroom.ui.activity;

import android.view.View;

import com.welravel.componentclassroom.model.bean.WorksWallBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnItemClickClosure extends AroundClosure {
    public OnItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WorkWallActivity.onItemClickBody((WorkWallActivity) state[0], (View) state[1], (WorksWallBean.ContentBean) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        // The click body is void, so the proceed result is always null.
        return null;
    }
}
