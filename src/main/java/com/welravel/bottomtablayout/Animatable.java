/*
 * Callback contract for an effect played on a view when its selection changes.
 */
package com.welravel.bottomtablayout;

import android.view.View;

public interface Animatable {
    void onSelectChanged(View view);
}
