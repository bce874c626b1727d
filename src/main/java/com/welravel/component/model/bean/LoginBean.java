/*
 * Models a login result: the login type, account, password, token, channel and page origin, plus a
 * nested UserBean with profile details. Every String getter in both classes turns a null field
 * into an empty string, so callers can use the value without null checks but cannot tell an unset
 * field from an empty one. Every setter returns the same instance, which allows chained calls such
 * as new LoginBean().setType("0").setMobile(m).setToken(t). The user object and the boolean
 * profile flag have no such fallback.
 */
package com.welravel.component.model.bean;

public class LoginBean {
    /**
     * 登录方式：0> cellphone	 手机登录 1> email	 邮箱登录 2> weixin		微信登录 3> third party	第三方登录
     * 淘宝登陆一块   4>taobao
     */
    private String type;
    /**
     * Account id, returned by getId as "" when unset; it is separate from the user's own id in
     * UserBean.
     */
    private String id;
    // 手机号或者邮箱账号
    private String mobile;
    private String password;
    /**
     * Kept as given; getToken turns null into "", so an isEmpty check is what detects a missing
     * token.
     */
    private String token;
    private String channel;
    private String pageOrigin;
    private String pageOriginId;
    /**
     * Unlike the String fields, the user has no empty fallback: getUser returns null until setUser
     * is called.
     */
    private UserBean user;
    // 全国推广中心用户id
    private String sendId;

    /**
     * A primitive, so it starts as false and needs no null fallback.
     */
    private boolean profile;


    /**
     * The codes listed above are strings such as "0" or "2", so compare text with equals; an unset
     * type reads as "" and matches none of them.
     */
    public String getType() {
        return type == null ? "" : type;
    }

    /**
     * Accepts null; a null set here later reads back as "" through getType.
     */
    public LoginBean setType(String type) {
        this.type = type;
        return this;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public LoginBean setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Holds a phone number or an email, so do not assume digits.
     */
    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public LoginBean setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getPassword() {
        return password == null ? "" : password;
    }

    public LoginBean setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public LoginBean setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Returns the stored object itself, so changes made through it show up in this LoginBean.
     */
    public UserBean getUser() {
        return user;
    }

    /**
     * Stores the reference as given; a later change to that UserBean is also seen here.
     */
    public LoginBean setUser(UserBean user) {
        this.user = user;
        return this;
    }

    public String getSendId() {
        return sendId == null ? "" : sendId;
    }

    public LoginBean setSendId(String sendId) {
        this.sendId = sendId;
        return this;
    }

    public String getChannel() {
        return channel == null ? "" : channel;
    }

    public LoginBean setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getPageOrigin() {
        return pageOrigin == null ? "" : pageOrigin;
    }

    public LoginBean setPageOrigin(String pageOrigin) {
        this.pageOrigin = pageOrigin;
        return this;
    }

    public String getPageOriginId() {
        return pageOriginId == null ? "" : pageOriginId;
    }

    public LoginBean setPageOriginId(String pageOriginId) {
        this.pageOriginId = pageOriginId;
        return this;
    }

    /**
     * Reads false both when never set and when set to false.
     */
    public boolean isProfile() {
        return profile;
    }

    public LoginBean setProfile(boolean profile) {
        this.profile = profile;
        return this;
    }

    /**
     * A static nested class, so it can be built without a LoginBean and is linked to one only
     * through setUser.
     */
    public static class UserBean {

        /**
         * 数据库自增主键
         */
        private String id;
        /**
         * 神策ID
         */
        private String sensorsId;
        //注册时选择的年级
        private String grade;
        /**
         * 唯一编码,全网唯一,注册时生成后不可变
         */
        private String cid;
        /**
         * 对应的老版本member表id
         */
        private String mid;
        /**
         * 创建时间
         */
        private String ctime;
        /**
         * 修改时间
         */
        private String utime;
        /**
         * 是否删除 ind
         */
        private String del;
        /**
         * 微信unionid
         */
        private String weixinUnionid;
        /**
         * 微信openid
         */
        private String weixinOpenid;
        /**
         * 全局用户唯一标识
         */
        private String username;
        /**
         * 昵称
         */
        private String nickname;
        /**
         * 密码
         */
        private String password;
        /**
         * 头像地址
         */
        private String head;
        /**
         * 性别 0 女 默认 1 男
         */
        private String sex;
        /**
         * 生日
         */
        private String birthday;
        /**
         * 手机号码
         */
        private String mobile;
        /**
         * 国家
         */
        private String country;
        /**
         * 登录方式：0> cellphone	 手机登录 1> email	 邮箱登录 2> weixin		微信登录 3> third party	第三方登录
         */
        private String type;
        /**
         * 状态 1 正常 2 冻结
         */
        private String status;
        /**
         * 全国推广中心的用户id 如果开通就有，没开通就为空
         */
        private String sendId;
        /**
         * 注册是的渠道
         */
        private String channel;
        /**
         * 注册时间
         */
        private String joinDate;

        /**
         * Same names as the outer page origin fields but stored separately; setting one never
         * changes the other.
         */
        private String pageOrigin;
        private String pageOriginId;
        /**
         * 是否订阅公众号的标识 1.未订阅 2.已订阅
         */
        private String subscribe;

        /**
         * Each getter in UserBean maps null to "" on every call without storing it, so the field
         * itself stays null.
         */
        public String getSensorsId() {
            return sensorsId == null ? "" : sensorsId;
        }

        public UserBean setSensorsId(String sensorsId) {
            this.sensorsId = sensorsId;
            return this;
        }

        public String getGrade() {
            return grade == null ? "" : grade;
        }

        public UserBean setGrade(String grade) {
            this.grade = grade;
            return this;
        }

        /**
         * The id is kept as text even though the field comment calls it an auto-increment key, so
         * compare with equals; "" marks it unset.
         */
        public String getId() {
            return id == null ? "" : id;
        }

        public UserBean setId(String id) {
            this.id = id;
            return this;
        }

        public String getCid() {
            return cid == null ? "" : cid;
        }

        public UserBean setCid(String cid) {
            this.cid = cid;
            return this;
        }

        public String getMid() {
            return mid == null ? "" : mid;
        }

        public UserBean setMid(String mid) {
            this.mid = mid;
            return this;
        }

        /**
         * Creation and update times stay strings; nothing here parses them or checks their format.
         */
        public String getCtime() {
            return ctime == null ? "" : ctime;
        }

        public UserBean setCtime(String ctime) {
            this.ctime = ctime;
            return this;
        }

        public String getUtime() {
            return utime == null ? "" : utime;
        }

        public UserBean setUtime(String utime) {
            this.utime = utime;
            return this;
        }

        public String getDel() {
            return del == null ? "" : del;
        }

        public UserBean setDel(String del) {
            this.del = del;
            return this;
        }

        public String getWeixinUnionid() {
            return weixinUnionid == null ? "" : weixinUnionid;
        }

        public UserBean setWeixinUnionid(String weixinUnionid) {
            this.weixinUnionid = weixinUnionid;
            return this;
        }

        public String getWeixinOpenid() {
            return weixinOpenid == null ? "" : weixinOpenid;
        }

        public UserBean setWeixinOpenid(String weixinOpenid) {
            this.weixinOpenid = weixinOpenid;
            return this;
        }

        public String getUsername() {
            return username == null ? "" : username;
        }

        public UserBean setUsername(String username) {
            this.username = username;
            return this;
        }

        public String getNickname() {
            return nickname == null ? "" : nickname;
        }

        public UserBean setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        /**
         * Returns the stored text as is; an unset value gives "".
         */
        public String getPassword() {
            return password == null ? "" : password;
        }

        public UserBean setPassword(String password) {
            this.password = password;
            return this;
        }

        public String getHead() {
            return head == null ? "" : head;
        }

        public UserBean setHead(String head) {
            this.head = head;
            return this;
        }

        /**
         * Sex is a string code, "0" female by default and "1" male; an unset value reads as "",
         * which Integer.parseInt would reject with NumberFormatException.
         */
        public String getSex() {
            return sex == null ? "" : sex;
        }

        public UserBean setSex(String sex) {
            this.sex = sex;
            return this;
        }

        public String getBirthday() {
            return birthday == null ? "" : birthday;
        }

        public UserBean setBirthday(String birthday) {
            this.birthday = birthday;
            return this;
        }

        public String getMobile() {
            return mobile == null ? "" : mobile;
        }

        public UserBean setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public String getCountry() {
            return country == null ? "" : country;
        }

        public UserBean setCountry(String country) {
            this.country = country;
            return this;
        }

        /**
         * Uses the same string codes as the outer type but is stored apart from it.
         */
        public String getType() {
            return type == null ? "" : type;
        }

        public UserBean setType(String type) {
            this.type = type;
            return this;
        }

        /**
         * "1" means normal and "2" frozen; an unset status reads as "" and matches neither.
         */
        public String getStatus() {
            return status == null ? "" : status;
        }

        public UserBean setStatus(String status) {
            this.status = status;
            return this;
        }

        /**
         * Empty both when the promotion account is not opened and when the field was never set;
         * the two cases look the same.
         */
        public String getSendId() {
            return sendId == null ? "" : sendId;
        }

        public UserBean setSendId(String sendId) {
            this.sendId = sendId;
            return this;
        }

        public String getChannel() {
            return channel == null ? "" : channel;
        }

        public UserBean setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public String getJoinDate() {
            return joinDate == null ? "" : joinDate;
        }

        public UserBean setJoinDate(String joinDate) {
            this.joinDate = joinDate;
            return this;
        }

        public String getPageOrigin() {
            return pageOrigin == null ? "" : pageOrigin;
        }

        public UserBean setPageOrigin(String pageOrigin) {
            this.pageOrigin = pageOrigin;
            return this;
        }

        public String getPageOriginId() {
            return pageOriginId == null ? "" : pageOriginId;
        }

        public UserBean setPageOriginId(String pageOriginId) {
            this.pageOriginId = pageOriginId;
            return this;
        }

        /**
         * "1" means not subscribed and "2" subscribed; a test such as !equals("2") also counts an
         * unset "" as not subscribed.
         */
        public String getSubscribe() {
            return subscribe == null ? "" : subscribe;
        }

        /**
         * Like every setter here it returns this, so a UserBean can be built in one chained
         * expression and handed to setUser.
         */
        public UserBean setSubscribe(String subscribe) {
            this.subscribe = subscribe;
            return this;
        }
    }
}
