package standin;

import com.google.gson.JsonObject;
import com.welravel.writing.LocalServerApp;

/**
 * What the in-process stand-in server holds, read as the user's phone would learn it.
 */
public class StandInState {

    /** The SMS code that the server sent to the phone (area code and number), or null. */
    public static String codeSentTo(String phone) {
        return LocalServerApp.server().users.sentCodes.get(phone);
    }

    /** The server's data as the requests have changed it. */
    public static JsonObject data() {
        return LocalServerApp.server().data;
    }

    /** The bytes put to the OSS bucket under the key, or null. */
    public static byte[] ossObject(String key) {
        return LocalServerApp.server().room.objects.get(key);
    }
}
