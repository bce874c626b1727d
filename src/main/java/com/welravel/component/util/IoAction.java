/*
 * Callback interface whose single run method returns an untyped result.
 */
package com.welravel.component.util;

public interface IoAction {
    Object run();
}
