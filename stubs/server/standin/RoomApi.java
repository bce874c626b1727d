/*
 * Stand-in server: the classroom paths after the course detail. The player's records (chapters
 * opened and completed, stars, paragraphs learned, answers, likes, watch time), the OSS write token
 * and the OSS bucket itself (PUT and GET of its objects), submitting a work, the works wall with likes,
 * the work detail with its teacher comments, the learning report with its QR code, the unit
 * conclusion and its share, the TV show (courseware, flowers and ranking, answers) and the
 * teacher's comment preview with the child's feedback.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

class RoomApi {

    static final String BUCKET = "writing-works";
    /** The objects put to the OSS bucket, by key. */
    final Map<String, byte[]> objects = new HashMap<>();
    /** The STS tokens given out; an object is put only with one of them. */
    private final List<String> tokens = new ArrayList<>();

    static RoomApi register(StandInServer server) {
        RoomApi api = new RoomApi();
        JsonObject data = server.data;

        // The player's records of a student, kept under learning/<studentId>.
        server.route("ts/v2/teaching/student/course/chapter/open", request -> {
            add(record(data, request), "openedChapters", request.param("courseId") + "/" + request.param("chapter"));
            return balance(data, request);
        });
        server.route("ts/v2/teaching/student/chapter/completed", request -> {
            add(record(data, request), "completedChapters", request.param("courseId") + "/" + request.param("chapter"));
            return balance(data, request);
        });
        server.route("ts/v2/teaching/student/course/completed", request -> {
            add(record(data, request), "completedCourses", request.param("courseId"));
            return balance(data, request);
        });
        server.route("ts/v2/teaching/student/paragraph/star", request -> {
            JsonObject stars = object(record(data, request), "stars");
            stars.addProperty(request.param("courseId") + "/" + request.param("chapterId") + "/" + request.param("paragraph"),
                    Integer.parseInt(request.param("star")));
            return null;
        });
        server.route("ts/v2/teaching/student/course/chapter/paragraph/learned", request -> {
            add(record(data, request), "paragraphsLearned", request.param("courseId") + "/" + request.param("chapter") + "/" + request.param("paragraphIndex"));
            return new JsonObject();
        });
        server.route("ts/v1/teaching/student/course/ai/upload", request -> {
            JsonObject answer = new JsonObject();
            for (String name : new String[]{"courseId", "lessonType", "answerId", "answer", "answerSpeed"}) {
                answer.addProperty(name, request.param(name));
            }
            array(record(data, request), "answers").add(answer);
            return "";
        });
        server.route("ts/v2/teaching/student/course/feedback/isLike", request -> {
            object(record(data, request), "courseLikes").addProperty(request.param("courseId"), "1".equals(request.param("isLike")));
            return null;
        });
        server.route("ts/v2/teaching/student/course/feedback/likeMore", request -> {
            object(record(data, request), "likeMore").add(request.param("courseId"), JsonParser.parseString(request.param("likes")));
            return null;
        });
        server.route("ts/v2/teaching/subject/course/saveCourseWatchTime", request -> {
            JsonObject times = object(record(data, request), "watchTime");
            String courseId = request.param("courseId");
            long before = times.has(courseId) ? times.get(courseId).getAsLong() : 0;
            times.addProperty(courseId, before + Long.parseLong(request.param("watchTime")));
            return "";
        });

        // OSS: an STS token for the student, and the bucket on this server by another name for it
        // (localhost: the SDK takes a host that is not an IP address as the bucket's own domain),
        // its objects' keys under /write/.
        server.route("home/v1/ossconfig/getStsPubWriteToken", request -> {
            String token = UUID.randomUUID().toString();
            api.tokens.add(token);
            String host = request.host.replace("127.0.0.1", "localhost");
            JsonObject keys = new JsonObject();
            keys.addProperty("accessKeyId", "standin-" + request.param("roleSessionName"));
            keys.addProperty("accessKeySecret", "standin-secret");
            keys.addProperty("securityToken", token);
            keys.addProperty("bucketName", BUCKET);
            keys.addProperty("endpoint", host);
            keys.addProperty("realmName", host.substring("http://".length(), host.length() - 1));
            return keys;
        });
        server.rawRoute("/write/", exchange -> {
            String key = exchange.getRequestURI().getPath().substring(1);
            if ("PUT".equals(exchange.getRequestMethod())) {
                // Only the security token header is checked here, and every token given out stays
                // valid for good; the access key and the request's signature are ignored. OSS
                // rejects a PUT whose signature does not match the keys, and its STS tokens
                // expire.
                if (!api.tokens.contains(exchange.getRequestHeaders().getFirst("x-oss-security-token"))) {
                    return new StandInServer.RawAnswer(403, new byte[0]);
                }
                api.objects.put(key, exchange.getRequestBody().readAllBytes());
                // The ETag here is the key's Java hash code in quotes. OSS gives the MD5 of the
                // uploaded content for a simple PUT.
                return new StandInServer.RawAnswer(200, new byte[0]).header("ETag", "\"" + key.hashCode() + "\"");
            }
            // Every method other than PUT, DELETE included, is answered here as a GET of the
            // object. OSS deletes the object on a DELETE.
            byte[] object = api.objects.get(key);
            return object == null ? new StandInServer.RawAnswer(404, new byte[0]) : new StandInServer.RawAnswer(200, object);
        });

        // A work submitted for a course: its picture (or video) must be in the bucket. It joins the
        // works that every screen reads (my works, the wall, the square, the report).
        server.route("ts/v2/teaching/course/task", request -> {
            course(data, request.param("courseId"));
            String image = request.param("taskImage");
            String media = image.isEmpty() ? request.param("taskVideo") : image;
            if (media.isEmpty() || !api.objects.containsKey(URI.create(media).getPath().substring(1))) {
                throw new StandInServer.ApiError(400, "作品还没有上传");
            }
            JsonObject work = new JsonObject();
            work.addProperty("id", "w" + (data.getAsJsonArray("works").size() + 1));
            for (String name : new String[]{"courseId", "studentId", "taskImage", "taskImageBox", "taskImageWidth",
                    "taskImageHeight", "taskVideo", "taskSound"}) {
                work.addProperty(name, request.param(name));
            }
            work.addProperty("taskSoundSecond", request.param("taskSoundSecond").isEmpty() ? 0 : Integer.parseInt(request.param("taskSoundSecond")));
            work.addProperty("ctime", String.valueOf(System.currentTimeMillis()));
            work.add("likes", new JsonArray());
            work.add("comments", new JsonArray());
            data.getAsJsonArray("works").add(work);
            JsonObject answer = new JsonObject();
            answer.addProperty("id", work.get("id").getAsString());
            return answer;
        });
        // The teacher's comment on a work, if there is one yet (then it can't be uploaded again).
        server.route("ts/v2/teaching/get/commentInfo", request -> {
            JsonObject info = new JsonObject();
            JsonArray comments = work(data, request.param("taskId")).getAsJsonArray("comments");
            if (comments.size() > 0) {
                info.addProperty("id", comments.get(0).getAsJsonObject().get("id").getAsString());
            }
            return info;
        });

        // The wall of a course, by pages from 0: the student's own work first, then the others, newest
        // first.
        server.route("ts/v2/teaching/course/task/wall", request -> {
            String studentId = request.param("studentId");
            List<JsonObject> works = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("works")) {
                JsonObject work = element.getAsJsonObject();
                if (work.get("courseId").getAsString().equals(request.param("courseId"))) {
                    works.add(work);
                }
            }
            works.sort((a, b) -> {
                boolean mineA = a.get("studentId").getAsString().equals(studentId);
                boolean mineB = b.get("studentId").getAsString().equals(studentId);
                return mineA != mineB ? (mineA ? -1 : 1) : b.get("ctime").getAsString().compareTo(a.get("ctime").getAsString());
            });
            int page = Integer.parseInt(request.param("page"));
            int size = Integer.parseInt(request.param("size"));
            JsonArray content = new JsonArray();
            for (int i = page * size; i < Math.min((page + 1) * size, works.size()); i++) {
                JsonObject work = works.get(i);
                JsonObject item = new JsonObject();
                item.add("user", author(server, request, work));
                item.add("studentCourseTask", task(request, work));
                item.add("studentCourseTaskComment", comments(request, work));
                item.addProperty("like", work.getAsJsonArray("likes").contains(new JsonPrimitive(studentId)));
                content.add(item);
            }
            JsonObject wall = new JsonObject();
            wall.add("content", content);
            wall.addProperty("last", (page + 1) * size >= works.size());
            return wall;
        });
        // A like of a work, from the wall or from the works square (WorksApi).
        server.route("ts/v2/teaching/student/like/task", request -> like(data, request, true));
        server.route("ts/v2/teaching/student/like/task/cancel", request -> like(data, request, false));
        server.route("ts/v2/teaching/student/course/task", request -> {
            JsonObject work = work(data, request.param("taskId"));
            JsonObject detail = new JsonObject();
            detail.addProperty("courseTitle", course(data, work.get("courseId").getAsString()).get("courseName").getAsString());
            detail.add("user", author(server, request, work));
            detail.add("studentCourseTask", task(request, work));
            detail.add("studentCourseTaskComment", comments(request, work));
            detail.addProperty("shareText", "看看我的作品");
            detail.addProperty("shareUrl", request.host + "h5/task?id=" + work.get("id").getAsString());
            JsonArray comments = work.getAsJsonArray("comments");
            if (comments.size() > 0) {
                JsonObject teacher = teacher(data, comments.get(0).getAsJsonObject().get("teacherId").getAsString());
                detail.addProperty("teacherName", teacher.get("name").getAsString());
                detail.addProperty("teacherHead", request.host + teacher.get("head").getAsString());
                detail.addProperty("pastTime", "1小时前");
            }
            return detail;
        });
        // A teacher comment played: counted on the comment.
        server.route("ts/v2/teaching/student/play/task/comment", request -> {
            JsonObject comment = comment(data, request.param("taskCommentId"));
            comment.addProperty("plays", (comment.has("plays") ? comment.get("plays").getAsInt() : 0) + 1);
            return null;
        });

        // The learning report of the student's course: its work, its numbers and its page's QR.
        server.route("ts/v2/teaching/student/course/last/report", request -> {
            String studentId = request.param("studentId");
            String courseId = request.param("courseId");
            JsonObject course = course(data, courseId);
            JsonObject learning = learning(data, studentId);
            JsonObject report = new JsonObject();
            report.addProperty("courseName", course.get("courseName").getAsString());
            report.addProperty("studyDay", learning.has("completedChapters") ? learning.getAsJsonArray("completedChapters").size() : 0);
            report.addProperty("interactNumber", learning.has("answers") ? learning.getAsJsonArray("answers").size() : 0);
            JsonObject own = null;
            List<JsonObject> works = MainApi.worksOf(server, studentId);
            for (JsonObject work : works) {
                if (work.get("courseId").getAsString().equals(courseId)) {
                    own = work;
                }
            }
            report.addProperty("taskNumber", works.size());
            report.addProperty("isShare", learning.has("shared") && learning.getAsJsonArray("shared").contains(new JsonPrimitive(courseId)) ? "YES" : "NO");
            JsonObject student = new JsonObject();
            JsonObject user = server.user(studentId);
            student.addProperty("username", UserApi.field(user, "username"));
            student.addProperty("head", head(request, user));
            report.add("student", student);
            if (own != null) {
                JsonObject task = task(request, own);
                task.addProperty("isChange", own.getAsJsonArray("comments").size() > 0 ? 1 : 0);
                if (own.has("reportImage")) {
                    task.addProperty("taskReportImage", own.get("reportImage").getAsString());
                }
                report.add("task", task);
                report.add("taskComments", comments(request, own));
                report.addProperty("taskUrl", request.host + "h5/task?id=" + own.get("id").getAsString());
                if (own.getAsJsonArray("comments").size() > 0) {
                    report.addProperty("teacherId", own.getAsJsonArray("comments").get(0).getAsJsonObject().get("teacherId").getAsString());
                }
            }
            return report;
        });
        server.route("f/v1/ercode/createErcode", request -> {
            if (request.param("url").isEmpty()) {
                throw new StandInServer.ApiError(400, "缺少地址");
            }
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(qrPng(request.param("url")));
        });
        server.route("ts/v2/teaching/student/course/task/share", request -> {
            add(record(data, request), "shared", request.param("courseId"));
            return new JsonObject();
        });
        server.route("ts/v2/teaching/student/course/update/report/image", request -> {
            work(data, request.param("taskId")).addProperty("reportImage", request.param("reportImage"));
            return null;
        });

        // The unit's conclusion: the seeded poems, words and knowledge, with the student's works
        // and learning time in the unit.
        server.route("ts/v2/teaching/subject/course/getUnitConclusion", request -> {
            String studentId = request.param("studentId");
            JsonObject seed = find(data.getAsJsonArray("conclusions"), "unitId", request.param("unitId"));
            JsonObject unit = find(data.getAsJsonArray("units"), "unitId", request.param("unitId"));
            JsonObject conclusion = new JsonObject();
            JsonObject user = server.user(studentId);
            conclusion.addProperty("userName", UserApi.field(user, "username"));
            conclusion.addProperty("userHead", head(request, user));
            conclusion.addProperty("unitName", seed.get("unitName").getAsString());
            JsonObject watch = object(learning(data, studentId), "watchTime");
            long unitSeconds = 0, totalSeconds = 0;
            List<String> unitCourses = new ArrayList<>();
            for (JsonElement lesson : unit.getAsJsonArray("lessonList")) {
                if (lesson.getAsJsonObject().has("courseId")) {
                    unitCourses.add(lesson.getAsJsonObject().get("courseId").getAsString());
                }
            }
            for (Map.Entry<String, JsonElement> entry : watch.entrySet()) {
                totalSeconds += entry.getValue().getAsLong();
                if (unitCourses.contains(entry.getKey())) {
                    unitSeconds += entry.getValue().getAsLong();
                }
            }
            conclusion.addProperty("unitWatchTime", unitSeconds / 60);
            conclusion.addProperty("totalWatchTime", totalSeconds / 60);
            conclusion.addProperty("unitWordCount", seed.get("unitWordCount").getAsInt());
            conclusion.addProperty("totalWordCount", seed.get("unitWordCount").getAsInt());
            conclusion.add("vedioList", MainApi.withHost(request, unit.getAsJsonArray("previews"), "image", "vedio"));
            conclusion.add("courseList", seed.getAsJsonArray("courseList"));
            JsonArray tasks = new JsonArray();
            for (JsonObject work : MainApi.worksOf(server, studentId)) {
                if (unitCourses.contains(work.get("courseId").getAsString())) {
                    tasks.add(task(request, work));
                }
            }
            conclusion.add("studentCourseTaskList", tasks);
            conclusion.add("unitConclusionKnowledgeVO", seed.getAsJsonObject("knowledge"));
            boolean shared = learning(data, studentId).has("sharedUnits")
                    && learning(data, studentId).getAsJsonArray("sharedUnits").contains(new JsonPrimitive(request.param("unitId")));
            conclusion.addProperty("isShare", shared ? 1 : 0);
            conclusion.addProperty("shareUrl", request.host + "h5/conclusion?unitId=" + request.param("unitId"));
            conclusion.addProperty("shareTitle", seed.get("shareTitle").getAsString());
            conclusion.addProperty("shareText", seed.get("shareText").getAsString());
            return conclusion;
        });
        server.route("ts/v2/teaching/subject/course/shareUnitConclusion", request -> {
            find(data.getAsJsonArray("conclusions"), "unitId", request.param("unitId"));
            add(record(data, request), "sharedUnits", request.param("unitId"));
            return "";
        });

        // The TV show: its courseware with the server's time, its flowers and the ranking by flowers.
        server.route("k/v2/courseware/getCourseware", request -> {
            JsonObject show = find(data.getAsJsonArray("tvShows"), "coursewareId", request.param("id"));
            JsonObject courseware = show.deepCopy();
            courseware.remove("flowers");
            courseware.addProperty("serviceTime", String.valueOf(System.currentTimeMillis()));
            courseware.addProperty("backgroundImage", request.host + show.get("backgroundImage").getAsString());
            courseware.addProperty("backgroundMusic", request.host + show.get("backgroundMusic").getAsString());
            courseware.getAsJsonObject("coursewareJson").getAsJsonObject("video")
                    .addProperty("path", request.host + show.getAsJsonObject("coursewareJson").getAsJsonObject("video").get("path").getAsString());
            return courseware;
        });
        server.route("ts/v2/teaching/student/beartv/rankList", request -> flowers(server, request, show(data, request), true));
        server.route("ts/v2/teaching/student/beartv/sendFlowerRecord", request -> flowers(server, request, show(data, request), true));
        server.route("ts/v2/teaching/student/beartv/clickSendFlower", request -> {
            JsonObject flowers = show(data, request).getAsJsonObject("flowers");
            String studentId = request.param("studentId");
            int sent = Integer.parseInt(request.param("flower"));
            flowers.addProperty(studentId, (flowers.has(studentId) ? flowers.get(studentId).getAsInt() : 0) + sent);
            return flowers(server, request, show(data, request), false);
        });
        server.route("ts/v2/teaching/student/beartv/answerQuestion", request -> {
            JsonObject answer = new JsonObject();
            for (String name : new String[]{"answer", "pageRecordIndex", "answerTime"}) {
                answer.addProperty(name, request.param(name));
            }
            array(record(data, request), "tvAnswers").add(answer);
            JsonObject result = flowers(server, request, show(data, request), true);
            JsonObject student = new JsonObject();
            student.addProperty("userId", request.param("studentId"));
            student.addProperty("pageRecordInex", Integer.parseInt(request.param("pageRecordIndex")));
            student.addProperty("totalFlowerCount", result.getAsJsonObject("studentFlower").get("flower").getAsString());
            result.add("studentFlower", student);
            result.remove("teacherFlower");
            result.addProperty("systemTime", String.valueOf(System.currentTimeMillis()));
            return result;
        });
        server.route("ts/v2/teaching/student/course/tv/upload", request -> {
            JsonObject action = new JsonObject();
            for (String name : new String[]{"courseId", "lessonType", "actionType", "actionTime", "videoTime"}) {
                action.addProperty(name, request.param(name));
            }
            array(record(data, request), "tvActions").add(action);
            return "";
        });

        // The teacher's comment on a work, shown with the child's feedback on it.
        server.route("tm/v2/teacher/manager/task/getCommentDetailById", request -> {
            JsonObject comment = comment(data, request.param("id"));
            JsonObject work = workOfComment(data, comment.get("id").getAsString());
            JsonObject teacher = teacher(data, comment.get("teacherId").getAsString());
            JsonObject user = server.user(work.get("studentId").getAsString());
            JsonObject info = new JsonObject();
            JsonObject taskComment = new JsonObject();
            taskComment.addProperty("id", comment.get("id").getAsString());
            taskComment.addProperty("taskId", work.get("id").getAsString());
            taskComment.addProperty("teacherId", teacher.get("id").getAsString());
            taskComment.addProperty("soundComment", request.host + comment.get("soundComment").getAsString());
            taskComment.addProperty("soundCommentSecond", comment.get("soundCommentSecond").getAsInt());
            info.add("taskComment", taskComment);
            JsonObject task = task(request, work);
            JsonArray tasks = new JsonArray();
            tasks.add(task);
            info.add("taskList", tasks);
            info.addProperty("otherCommentJson", "");
            info.addProperty("commentUrl", request.host + "h5/task?id=" + work.get("id").getAsString());
            info.addProperty("teacherNickname", teacher.get("name").getAsString());
            info.addProperty("teacherHead", request.host + teacher.get("head").getAsString());
            info.addProperty("username", UserApi.field(user, "username"));
            info.addProperty("userHead", head(request, user));
            info.addProperty("grade", UserApi.field(user, "grade"));
            // The covers: the work's picture, and its framed picture when it has one.
            JsonArray covers = new JsonArray();
            covers.add(task.get("taskImage"));
            if (!work.get("taskImageBox").getAsString().isEmpty()) {
                covers.add(task.get("taskImageBox"));
            }
            info.add("coverImageList", covers);
            JsonObject feedback = feedbackOf(data, comment.get("id").getAsString());
            info.addProperty("isFeedback", feedback != null);
            if (feedback != null) {
                info.add("feedback", feedback);
            }
            return info;
        });
        server.route("ts/v1/teaching/student/feedback/tags", request -> data.getAsJsonArray("feedbackTags"));
        // The child's feedback on a comment: once per comment, with a face and tags of that face.
        server.route("ts/v1/teaching/student/feedback/commit", request -> {
            String commentId = request.param("commentId");
            comment(data, commentId);
            if (feedbackOf(data, commentId) != null) {
                throw new StandInServer.ApiError(1, "只可以反馈一次哦~");
            }
            String type = request.param("feedbackType");
            JsonArray allowed = find(data.getAsJsonArray("feedbackTags"), "feedbackType", type).getAsJsonArray("tags");
            for (String tag : request.param("tag").split(",")) {
                if (!tag.isEmpty() && !allowed.contains(new JsonPrimitive(tag))) {
                    throw new StandInServer.ApiError(400, "没有这个标签：" + tag);
                }
            }
            JsonObject feedback = new JsonObject();
            for (String name : new String[]{"commentId", "taskId", "studentId", "teacherId", "feedbackType", "tag", "content"}) {
                feedback.addProperty(name, request.param(name));
            }
            data.getAsJsonArray("feedbacks").add(feedback);
            return feedback;
        });
        server.route("tm/v1/teacher/manager/saveCommentLog", request -> {
            JsonObject comment = comment(data, request.param("id"));
            comment.addProperty("reviewed", true);
            return null;
        });
        return api;
    }

    private static JsonObject learning(JsonObject data, String studentId) {
        JsonObject learning = data.getAsJsonObject("learning");
        if (!learning.has(studentId)) {
            learning.add(studentId, new JsonObject());
        }
        return learning.getAsJsonObject(studentId);
    }

    /** The learning record of the request's student. */
    private static JsonObject record(JsonObject data, StandInServer.Request request) {
        if (request.param("studentId").isEmpty()) {
            throw new StandInServer.ApiError(400, "缺少学员");
        }
        return learning(data, request.param("studentId"));
    }

    private static JsonObject object(JsonObject owner, String name) {
        if (!owner.has(name)) {
            owner.add(name, new JsonObject());
        }
        return owner.getAsJsonObject(name);
    }

    private static JsonArray array(JsonObject owner, String name) {
        if (!owner.has(name)) {
            owner.add(name, new JsonArray());
        }
        return owner.getAsJsonArray(name);
    }

    /** Adds the value to the owner's list once. */
    private static void add(JsonObject owner, String name, String value) {
        JsonArray list = array(owner, name);
        if (!list.contains(new JsonPrimitive(value))) {
            list.add(value);
        }
    }

    /** The student's coins. */
    private static JsonObject balance(JsonObject data, StandInServer.Request request) {
        JsonObject accounts = data.getAsJsonObject("accounts");
        String studentId = request.param("studentId");
        JsonObject account = new JsonObject();
        account.addProperty("balance", accounts.has(studentId) ? accounts.get(studentId).getAsInt() : 0);
        return account;
    }

    static JsonObject find(JsonArray items, String key, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        throw new StandInServer.ApiError(404, "没有找到");
    }

    private static JsonObject course(JsonObject data, String courseId) {
        return find(data.getAsJsonArray("courses"), "courseId", courseId);
    }

    private static JsonObject work(JsonObject data, String taskId) {
        return find(data.getAsJsonArray("works"), "id", taskId);
    }

    private static JsonObject teacher(JsonObject data, String teacherId) {
        return find(data.getAsJsonArray("teachers"), "id", teacherId);
    }

    private static JsonObject comment(JsonObject data, String commentId) {
        return find(workOfComment(data, commentId).getAsJsonArray("comments"), "id", commentId);
    }

    private static JsonObject workOfComment(JsonObject data, String commentId) {
        for (JsonElement work : data.getAsJsonArray("works")) {
            for (JsonElement comment : work.getAsJsonObject().getAsJsonArray("comments")) {
                if (comment.getAsJsonObject().get("id").getAsString().equals(commentId)) {
                    return work.getAsJsonObject();
                }
            }
        }
        throw new StandInServer.ApiError(404, "没有这条点评");
    }

    private static JsonObject feedbackOf(JsonObject data, String commentId) {
        for (JsonElement feedback : data.getAsJsonArray("feedbacks")) {
            if (feedback.getAsJsonObject().get("commentId").getAsString().equals(commentId)) {
                return feedback.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject show(JsonObject data, StandInServer.Request request) {
        for (JsonElement show : data.getAsJsonArray("tvShows")) {
            if (show.getAsJsonObject().get("coursewareId").getAsString().equals(request.param("courseId"))) {
                return show.getAsJsonObject();
            }
        }
        throw new StandInServer.ApiError(404, "没有这场直播");
    }

    private static JsonObject author(StandInServer server, StandInServer.Request request, JsonObject work) {
        JsonObject user = server.user(work.get("studentId").getAsString());
        JsonObject author = new JsonObject();
        author.addProperty("userId", user.get("id").getAsString());
        author.addProperty("username", UserApi.field(user, "username"));
        author.addProperty("head", head(request, user));
        author.addProperty("age", "9岁");
        return author;
    }

    /** The user's head by its full address; "" while unset, as for a user who has just registered. */
    private static String head(StandInServer.Request request, JsonObject user) {
        return UserApi.field(UserApi.withHost(request, user), "head");
    }

    /** A work as the app reads it: its files by their full addresses. */
    private static JsonObject task(StandInServer.Request request, JsonObject work) {
        JsonObject task = work.deepCopy();
        task.remove("likes");
        task.remove("comments");
        for (String name : new String[]{"taskImage", "taskImageBox", "taskSound", "taskVideo"}) {
            String value = work.get(name).getAsString();
            task.addProperty(name, value.isEmpty() || value.startsWith("http") ? value : request.host + value);
        }
        return task;
    }

    private static JsonArray comments(StandInServer.Request request, JsonObject work) {
        JsonArray comments = new JsonArray();
        for (JsonElement element : work.getAsJsonArray("comments")) {
            JsonObject comment = element.getAsJsonObject().deepCopy();
            comment.addProperty("soundComment", request.host + comment.get("soundComment").getAsString());
            comments.add(comment);
        }
        return comments;
    }

    private static Object like(JsonObject data, StandInServer.Request request, boolean like) {
        JsonArray likes = work(data, request.param("taskId")).getAsJsonArray("likes");
        JsonPrimitive studentId = new JsonPrimitive(request.param("studentId"));
        if (like && !likes.contains(studentId)) {
            likes.add(studentId);
        } else if (!like) {
            likes.remove(studentId);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("studentId", studentId.getAsString());
        answer.addProperty("flagId", request.param("taskId"));
        answer.addProperty("type", "LIKE");
        answer.addProperty("del", like ? "0" : "1");
        return answer;
    }

    /** The show's flowers: the students ranked by their flowers, the teacher's total and the student's. */
    private static JsonObject flowers(StandInServer server, StandInServer.Request request, JsonObject show, boolean withList) {
        JsonObject flowers = show.getAsJsonObject("flowers");
        List<Map.Entry<String, JsonElement>> ranked = new ArrayList<>(flowers.entrySet());
        ranked.sort((a, b) -> Integer.compare(b.getValue().getAsInt(), a.getValue().getAsInt()));
        JsonArray list = new JsonArray();
        JsonObject own = null;
        int total = 0;
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject user = server.user(ranked.get(i).getKey());
            JsonObject item = new JsonObject();
            item.addProperty("userId", ranked.get(i).getKey());
            item.addProperty("username", user == null ? "" : UserApi.field(user, "username"));
            item.addProperty("head", user == null ? "" : head(request, user));
            item.addProperty("flower", String.valueOf(ranked.get(i).getValue().getAsInt()));
            item.addProperty("sort", i + 1);
            total += ranked.get(i).getValue().getAsInt();
            list.add(item);
            if (ranked.get(i).getKey().equals(request.param("studentId"))) {
                own = item;
            }
        }
        if (own == null) {
            own = new JsonObject();
            own.addProperty("userId", request.param("studentId"));
            own.addProperty("flower", "0");
            own.addProperty("sort", ranked.size() + 1);
        }
        JsonObject teacher = new JsonObject();
        teacher.addProperty("userId", show.get("teacherId").getAsString());
        teacher.addProperty("flower", String.valueOf(total));
        JsonObject result = new JsonObject();
        if (withList) {
            result.add("studentFlowerItemList", list);
        }
        result.add("teacherFlower", teacher);
        result.add("studentFlower", own);
        return result;
    }

    /** A PNG of the text's QR code. */
    private static byte[] qrPng(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 200; y++) {
                for (int x = 0; x < 200; x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (WriterException | IOException e) {
            throw new UncheckedIOException(new IOException(e));
        }
    }
}
