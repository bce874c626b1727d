/*
 * Stand-in server: the user paths (SMS code, login, profile, the child's details for mine, account
 * status).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class UserApi {

    /** The last code sent to each phone, as the app sent it (area code and number). */
    final Map<String, String> sentCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    static UserApi register(StandInServer server) {
        UserApi api = new UserApi();
        // Makes a code for the phone and keeps it: the only one that logs in for that phone.
        server.route("m/v1/sms/sendCode", request -> {
            String mobile = request.param("mobile").replace(" ", "");
            api.sentCodes.put(mobile, String.format("%06d", api.random.nextInt(1_000_000)));
            return new HashMap<String, Object>();
        });
        // Logs in with the code sent to the phone (the app sends the number without its area
        // code); an unknown phone registers a new user. Answers the user and a new session.
        server.route("u/v2/user/login", request -> {
            String mobile = request.param("mobile").replace(" ", "");
            String sentTo = null;
            for (String phone : api.sentCodes.keySet()) {
                if (phone.equals(mobile) || phone.matches("\\+\\d{1,4}" + mobile)) {
                    sentTo = phone;
                }
            }
            if (sentTo == null || mobile.isEmpty()) {
                throw new StandInServer.ApiError(1, "请先获取验证码");
            }
            if (!api.sentCodes.get(sentTo).equals(request.param("code"))) {
                throw new StandInServer.ApiError(1, "验证码错误");
            }
            api.sentCodes.remove(sentTo);
            JsonObject user = null;
            for (JsonElement element : server.data.getAsJsonArray("users")) {
                if (mobile.equals(element.getAsJsonObject().get("mobile").getAsString())) {
                    user = element.getAsJsonObject();
                }
            }
            if (user == null) {
                user = new JsonObject();
                user.addProperty("id", String.valueOf(1001 + server.data.getAsJsonArray("users").size()));
                user.addProperty("mobile", mobile);
                user.addProperty("country", sentTo.substring(0, sentTo.length() - mobile.length()));
                user.addProperty("sex", "DEFAULT");
                user.addProperty("grade", "DEFAULT");
                user.addProperty("sensorsId", "s-" + user.get("id").getAsString());
                user.addProperty("channel", request.param("channel"));
                user.addProperty("type", "REGIST");
                server.data.getAsJsonArray("users").add(user);
            } else if ("1".equals(field(user, "del"))) {
                throw new StandInServer.ApiError(100001, "该账号已注销");
            } else {
                user.addProperty("type", "LOGIN");
            }
            String token = server.openSession(user.get("id").getAsString());
            Map<String, Object> login = new HashMap<>();
            login.put("id", user.get("id").getAsString());
            login.put("token", token);
            login.put("profile", isProfile(user));
            login.put("user", withHost(request, user));
            return login;
        });
        // Saves the child's profile that the app sends as JSON and answers it as stored.
        server.route("u/v2/user/updateProfile", request -> {
            JsonObject user = request.loggedInUser();
            for (String name : new String[]{"username", "head", "sex", "birthday", "grade"}) {
                if (!request.param(name).isEmpty()) {
                    user.addProperty(name, request.param(name));
                }
            }
            return withHost(request, user);
        });
        // Account status: del "1" for a closed account.
        server.route("u/v2/user/getUser", request -> {
            JsonObject user = request.loggedInUser();
            Map<String, Object> status = new HashMap<>();
            status.put("del", field(user, "del").isEmpty() ? "0" : field(user, "del"));
            return status;
        });
        // Whether the settings screen offers closing the account: status 1, unless the user's
        // account may not be closed (withdraw "0").
        server.route("u/v2/user/getUserWithdrawStatusWithSubject", request -> {
            JsonObject user = request.loggedInUser();
            Map<String, Object> status = new HashMap<>();
            status.put("status", "0".equals(field(user, "withdraw")) ? 0 : 1);
            return status;
        });
        // The child as mine shows it: the profile, age, coins, lessons left, works and reviews.
        server.route("u/v2/user/getUserDetail", request -> {
            JsonObject user = server.user(request.param("userId"));
            if (user == null) {
                throw new StandInServer.ApiError(404, "没有这个用户");
            }
            String id = user.get("id").getAsString();
            JsonObject detail = withHost(request, user);
            detail.addProperty("point", MainApi.balance(server, id));
            if (!field(user, "birthday").isEmpty()) {
                LocalDate birthday = Instant.ofEpochSecond(Long.parseLong(field(user, "birthday"))).atZone(ZoneId.of("Asia/Shanghai")).toLocalDate();
                detail.addProperty("age", Period.between(birthday, LocalDate.now(ZoneId.of("Asia/Shanghai"))).getYears() + "岁");
            }
            int lessonsLeft = 0;
            for (JsonElement planId : MainApi.plansOf(server, id)) {
                JsonObject plan = MainApi.find(server.data.getAsJsonArray("plans"), "planId", planId.getAsString());
                for (JsonElement unit : plan.getAsJsonArray("units")) {
                    lessonsLeft += unit.getAsJsonObject().get("studyStatus").getAsInt() == 2 ? 0 : 1;
                }
            }
            detail.addProperty("course", lessonsLeft);
            detail.addProperty("works", MainApi.worksOf(server, id).size());
            return detail;
        });
        return api;
    }

    /** The child's profile is filled in: a name, sex, birthday and grade. */
    static boolean isProfile(JsonObject user) {
        return !field(user, "username").isEmpty() && !field(user, "birthday").isEmpty()
                && !"DEFAULT".equals(field(user, "sex")) && !field(user, "sex").isEmpty()
                && !"DEFAULT".equals(field(user, "grade")) && !field(user, "grade").isEmpty();
    }

    /** A copy of the user whose head, if a file of this server, has the server's address. */
    static JsonObject withHost(StandInServer.Request request, JsonObject user) {
        JsonObject copy = user.deepCopy();
        if (!field(user, "head").isEmpty() && !field(user, "head").startsWith("http")) {
            copy.addProperty("head", request.host + field(user, "head"));
        }
        return copy;
    }

    static String field(JsonObject user, String name) {
        return user.has(name) ? user.get(name).getAsString() : "";
    }
}
