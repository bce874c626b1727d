/*
 * Turns each connectivity broadcast into a bus event on Constants.NETCONNECTED. Its payload is
 * NetWorkUtil's boolean, so subscribers learn whether the network was available when the broadcast
 * came.
 */
package com.welravel.component.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welravel.component.constants.Constants;
import com.welravel.component.rx.RxBus;
import com.welravel.component.util.NetWorkUtil;

/**
 * Posts whether the network is connected (Constants.NETCONNECTED) on every connectivity change.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        RxBus.getDefault().post(Constants.NETCONNECTED, NetWorkUtil.isNetworkAvailable(context));
    }
}
