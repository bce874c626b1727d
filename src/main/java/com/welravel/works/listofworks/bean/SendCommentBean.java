package com.welravel.works.listofworks.bean;

/**
 * The answer to a posted comment; the screens read only that it succeeded.
 */
public class SendCommentBean {
}
