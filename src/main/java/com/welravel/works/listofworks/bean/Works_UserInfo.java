/*
 * Declares an empty class that has no fields, methods or behaviour.
 */
package com.welravel.works.listofworks.bean;

public class Works_UserInfo {
}
