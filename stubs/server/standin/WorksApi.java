/*
 * Stand-in server: the works community's paths (the works square and a child's lists, likes,
 * comments, a child's home page with its wall background, sharing and the square's banner).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class WorksApi {

    private static final int PAGE_SIZE = 10;

    static void register(StandInServer server) {
        // A page of works, newest first. type: 1 all, 2 the viewer's city, 3 the viewer's age, 4 the
        // works that studentId liked, 5 studentId's own; like is the viewer's.
        server.route("ts/v2/teaching/course/task/square", request -> {
            JsonObject viewer = profile(server, viewerId(request));
            String studentId = request.param("studentId");
            String type = request.param("type");
            Predicate<JsonObject> filter;
            switch (type.isEmpty() ? "1" : type) {
                case "1":
                    filter = work -> true;
                    break;
                case "2":
                    filter = work -> viewer != null && str(viewer, "city").equals(str(author(server, work), "city"));
                    break;
                case "3":
                    filter = work -> viewer != null && str(viewer, "age").equals(str(author(server, work), "age"));
                    break;
                case "4":
                    filter = work -> liked(server, str(work, "id"), studentId);
                    break;
                case "5":
                    filter = work -> studentId.equals(str(work, "studentId"));
                    break;
                default:
                    throw new StandInServer.ApiError(1, "type 无效");
            }
            List<JsonObject> works = new ArrayList<>();
            for (JsonElement work : server.data.getAsJsonArray("works")) {
                if (filter.test(work.getAsJsonObject())) {
                    works.add(work.getAsJsonObject());
                }
            }
            works.sort(Comparator.comparing((JsonObject work) -> Long.parseLong(str(work, "ctime"))).reversed());
            List<Object> content = new ArrayList<>();
            List<JsonObject> page = page(works, request.param("page"), "");
            for (JsonObject work : page) {
                content.add(work(server, request, work));
            }
            return page(content, works.size());
        });
        // A page of a work's comments, newest first.
        server.route("ts/v2/teaching/student/task/comment/list", request -> {
            work(server, request.param("taskId"));
            List<JsonObject> comments = comments(server, request.param("taskId"));
            List<Object> content = new ArrayList<>();
            for (JsonObject comment : page(comments, request.param("page"), request.param("size"))) {
                content.add(comment(server, request, comment));
            }
            Map<String, Object> answer = page(content, comments.size());
            answer.put("totalElements", String.valueOf(comments.size()));
            answer.put("totalPages", String.valueOf(answer.get("totalPages")));
            return answer;
        });
        // The logged-in user's text comment on a work; an empty one is refused.
        server.route("ts/v2/teaching/student/task/comment", request -> {
            JsonObject user = request.loggedInUser();
            work(server, request.param("taskId"));
            String text = request.param("worksWordsContent").trim();
            if (text.isEmpty()) {
                throw new StandInServer.ApiError(1, "评论内容不能为空");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", String.valueOf(3001 + server.data.getAsJsonArray("workComments").size()));
            comment.addProperty("taskId", request.param("taskId"));
            comment.addProperty("userId", str(user, "id"));
            comment.addProperty("worksWordsContent", text);
            comment.addProperty("ctime", String.valueOf(System.currentTimeMillis()));
            server.data.getAsJsonArray("workComments").add(comment);
            Map<String, Object> answer = new HashMap<>();
            answer.put("id", str(comment, "id"));
            return answer;
        });
        // A child's home page as the viewer (shareUserId) sees it.
        server.route("u/v2/user/task/user/detail", request -> {
            String id = request.param("userId");
            JsonObject student = profile(server, id);
            if (student == null) {
                throw new StandInServer.ApiError(1, "用户不存在");
            }
            Map<String, Object> page = new HashMap<>();
            for (String key : new String[]{"username", "userNo", "age", "province", "city"}) {
                page.put(key, str(student, key));
            }
            page.put("head", request.host + str(student, "head"));
            page.put("wallBackground", str(student, "wallBackground"));
            int taskNumber = 0;
            int likeCount = 0;
            for (JsonElement work : server.data.getAsJsonArray("works")) {
                taskNumber += id.equals(str(work.getAsJsonObject(), "studentId")) ? 1 : 0;
                likeCount += liked(server, str(work.getAsJsonObject(), "id"), id) ? 1 : 0;
            }
            page.put("taskNumber", taskNumber);
            page.put("likeCount", likeCount);
            page.putAll(share(server, request, "h5/invite?studentId=" + id, str(student, "username") + "的作品集"));
            return page;
        });
        server.route("ts/v2/teaching/student/task/square/share", request -> {
            JsonObject work = work(server, request.param("taskId"));
            return share(server, request, "h5/invite?taskId=" + str(work, "id"),
                    str(author(server, work), "username") + "的作品");
        });
        // Where the logged-in user may put files: this server, by a host name (the OSS SDK sends an
        // IP endpoint's requests without a Host), which serves them back (see StandInServer).
        server.route("u/v2/user/updateWallBackground", request -> {
            JsonObject user = request.loggedInUser();
            JsonObject student = profile(server, str(user, "id"));
            if (student == null || !str(user, "id").equals(request.param("userId"))) {
                throw new StandInServer.ApiError(1, "用户不存在");
            }
            student.addProperty("wallBackground", request.param("wallBackground"));
            return new HashMap<>();
        });
        server.route("home/v2/config/getMpapiBanner", request -> {
            List<Object> banners = new ArrayList<>();
            for (JsonElement element : server.data.getAsJsonArray("worksBanners")) {
                JsonObject banner = element.getAsJsonObject().deepCopy();
                if (str(banner, "advertType").equals(request.param("advertType"))) {
                    banner.addProperty("resourceUrl", request.host + str(banner, "resourceUrl"));
                    banner.addProperty("otherUrl", request.host + str(banner, "otherUrl"));
                    banners.add(banner);
                }
            }
            return banners;
        });
    }

    /** A work as the square shows it to the viewer. */
    private static Map<String, Object> work(StandInServer server, StandInServer.Request request, JsonObject work) {
        Map<String, Object> item = new HashMap<>();
        for (String key : new String[]{"id", "studentId", "taskImageWidth", "taskImageHeight", "ctime"}) {
            item.put(key, str(work, key));
        }
        for (String key : new String[]{"taskImage", "taskImageBox", "taskSound"}) {
            item.put(key, str(work, key).startsWith("files/") ? request.host + str(work, key) : str(work, key));
        }
        item.put("utime", str(work, "ctime"));
        JsonObject author = author(server, work);
        for (String key : new String[]{"username", "age", "province", "city"}) {
            item.put(key, str(author, key));
        }
        item.put("head", request.host + str(author, "head"));
        String id = str(work, "id");
        List<Object> likers = new ArrayList<>();
        for (JsonElement like : work.getAsJsonArray("likes")) {
            JsonObject liker = profile(server, like.getAsString());
            Map<String, Object> entry = new HashMap<>();
            entry.put("bearUserId", like.getAsString());
            entry.put("username", str(liker, "username"));
            entry.put("head", request.host + str(liker, "head"));
            likers.add(0, entry);
        }
        item.put("like", liked(server, id, viewerId(request)) ? "1" : "0");
        item.put("likeCount", likers.size());
        item.put("worksUserLikeList", likers);
        List<JsonObject> comments = comments(server, id);
        List<Object> latest = new ArrayList<>();
        for (JsonObject comment : comments.subList(0, Math.min(2, comments.size()))) {
            latest.add(comment(server, request, comment));
        }
        item.put("commentCount", comments.size());
        item.put("commentUserModelList", latest);
        item.put("commentTeacherModelList", new ArrayList<>());
        return item;
    }

    private static Map<String, Object> comment(StandInServer server, StandInServer.Request request, JsonObject comment) {
        JsonObject writer = profile(server, str(comment, "userId"));
        Map<String, Object> item = new HashMap<>();
        item.put("id", str(comment, "id"));
        item.put("worksId", str(comment, "id"));
        item.put("username", str(writer, "username"));
        item.put("userHead", request.host + str(writer, "head"));
        item.put("worksWordsContent", str(comment, "worksWordsContent"));
        return item;
    }

    /** A work's comments, newest first. */
    private static List<JsonObject> comments(StandInServer server, String taskId) {
        List<JsonObject> comments = new ArrayList<>();
        for (JsonElement comment : server.data.getAsJsonArray("workComments")) {
            if (taskId.equals(str(comment.getAsJsonObject(), "taskId"))) {
                comments.add(0, comment.getAsJsonObject());
            }
        }
        return comments;
    }

    /** What sharing sends: the page's link, its text, and its code image as a Base64 data URL. */
    private static Map<String, Object> share(StandInServer server, StandInServer.Request request, String page, String text) {
        Map<String, Object> share = new HashMap<>();
        share.put("shareUrl", request.host + page);
        share.put("shareText", text);
        try (InputStream in = StandInServer.class.getResourceAsStream("/files/head.png")) {
            share.put("shareErcode", "data:image/png;base64," + Base64.getEncoder().encodeToString(in.readAllBytes()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return share;
    }

    /** The page (0 first) of a list; size empty for the usual page size. */
    private static <T> List<T> page(List<T> list, String page, String size) {
        int count = size.isEmpty() ? PAGE_SIZE : Integer.parseInt(size);
        int from = Math.min(list.size(), (page.isEmpty() ? 0 : Integer.parseInt(page)) * count);
        return list.subList(from, Math.min(list.size(), from + count));
    }

    private static Map<String, Object> page(List<Object> content, int total) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("content", content);
        answer.put("totalElements", String.valueOf(total));
        answer.put("totalPages", (total + PAGE_SIZE - 1) / PAGE_SIZE);
        return answer;
    }

    private static JsonObject work(StandInServer server, String id) {
        for (JsonElement work : server.data.getAsJsonArray("works")) {
            if (id.equals(str(work.getAsJsonObject(), "id"))) {
                return work.getAsJsonObject();
            }
        }
        throw new StandInServer.ApiError(1, "作品不存在");
    }

    private static boolean liked(StandInServer server, String taskId, String userId) {
        return work(server, taskId).getAsJsonArray("likes").contains(new JsonPrimitive(userId));
    }

    /** Who is looking: the session's user, else no one. */
    private static String viewerId(StandInServer.Request request) {
        JsonObject user = request.user();
        return user == null ? "" : str(user, "id");
    }

    private static JsonObject author(StandInServer server, JsonObject work) {
        return profile(server, str(work, "studentId"));
    }

    /** The child's community profile, or null. */
    private static JsonObject profile(StandInServer server, String id) {
        for (JsonElement student : server.data.getAsJsonArray("worksStudents")) {
            if (id.equals(str(student.getAsJsonObject(), "id"))) {
                return student.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject object, String key) {
        return object == null || !object.has(key) ? "" : object.get(key).getAsString();
    }
}
