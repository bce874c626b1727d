/*
 * Declares an empty public class with no fields or methods.
 */
package com.welravel.component.push;

public class Test {
}
