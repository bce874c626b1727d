/*
 * Integer codes for the kinds of content a share can carry: web page, image address, base64 image,
 * bitmap or mini-program.
 */
package com.welravel.component.share;

public class ShareType {
    public static final int IMAGE_URL = 1; /*图片url*/
    public static final int WEB_URL = 0; /*网页url*/
    public static final int BASE64IMAGE = 2; /*base64image*/
    public static final int IMAGE_BITMAP = 3; /*分享的bitmap*/
    public static final int WECHAT_MIN = 4; /*小程序*/


}
