/*
 * Android's InetAddresses.isNumericAddress as a device answers it: true for an IP address literal
 * only. Robolectric takes any name that resolves (localhost) for one, and the OSS SDK then sends
 * its requests to the stand-in server's bucket without a Host.
 */
package standin;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(InetAddresses.class)
public class ShadowInetAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":");
    }
}
