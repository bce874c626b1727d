package com.welravel.network.excepiton;

/**
 * Request error with a code and a message that can be shown to the user.
 */
public class ApiExeption extends RuntimeException {

    private final int code;
    private final String displayMessage;

    public ApiExeption(int code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
