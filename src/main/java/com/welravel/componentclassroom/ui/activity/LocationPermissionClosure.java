/*
 * Around-closure run when the @SingleClick advice proceeds; it unpacks activity, clicked view and
 * join point from its state array, runs the location-permission body, returns null.
 */
package com.welravel.componentclassroom.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LocationPermissionClosure extends AroundClosure {
    public LocationPermissionClosure(Object[] args) {

        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PhotoComposeActivity.getLocationPermissionBody((PhotoComposeActivity)state[0], (View)state[1],(JoinPoint)state[2]);

        return null;
    }
}
