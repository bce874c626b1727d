package standin;

import com.welravel.writing.LocalServerApp;

/**
 * What the in-process stand-in server holds, read as the user's phone would learn it.
 */
public class StandInState {

    /** The SMS code that the server sent to the phone (area code and number), or null. */
    public static String codeSentTo(String phone) {
        return LocalServerApp.server().users.sentCodes.get(phone);
    }
}
