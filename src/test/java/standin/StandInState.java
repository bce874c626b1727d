package standin;

import com.google.gson.JsonObject;
import com.welravel.writing.LocalServerApp;

/**
 * What the in-process stand-in server holds, read as the user's phone would learn it, and the
 * server's settings that a test sets up.
 */
public class StandInState {

    /** The SMS code that the server sent to the phone (area code and number), or null. */
    public static String codeSentTo(String phone) {
        return LocalServerApp.server().users.sentCodes.get(phone);
    }

    /** A field of a user as the server stores it, "" when unset. */
    public static String userField(String userId, String name) {
        JsonObject user = LocalServerApp.server().user(userId);
        return user.has(name) ? user.get(name).getAsString() : "";
    }

    /** The coins of the user's account. */
    public static int balance(String userId) {
        return MainApi.balance(LocalServerApp.server(), userId);
    }

    /** The version that the server offers as the app's upgrade. */
    public static void offerUpgrade(String version) {
        LocalServerApp.server().data.getAsJsonObject("upgrade").addProperty("version", version);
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
