/*
 * Stand-in server: the classroom paths (a unit's lessons, course detail with its chapters, opening
 * a course, the unit's preview videos, the account balance, the download error log).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class CourseApi {

    static void register(StandInServer server) {
        // The unit's lessons, for a plan (planId/type/unitId) or by the unit's id alone. A lesson is
        // open when the data opens it or the student has opened the lesson before it.
        server.route("ts/v2/teaching/subject/course/getLessonSubjectSimpleList",
                request -> unit(server, request.param("unitId"), request.param("planId"), request.param("studentId")));
        server.route("k/writ/unit/getHouCourseUnitById", request -> unit(server, request.param("id"), "", ""));

        // A course with its chapters as the student has them: a chapter completed is done (isStudy 1),
        // the one after the last completed is open (2), the others as the data has them; the course
        // is learned once completed. Its courseware and resource package are served under /files/.
        server.route("ts/v2/teaching/student/course/getCourseDetail", request -> {
            String courseId = request.param("courseId");
            JsonObject course = find(server.data.getAsJsonArray("courses"), "courseId", courseId);
            JsonObject detail = course.deepCopy();
            detail.remove("courseId");
            JsonObject learning = server.data.getAsJsonObject("learning").getAsJsonObject(request.param("studentId"));
            JsonArray completed = learning != null && learning.has("completedChapters") ? learning.getAsJsonArray("completedChapters") : new JsonArray();
            JsonArray chapters = detail.getAsJsonArray("paragraphList");
            int last = -1;
            for (int i = 0; i < chapters.size(); i++) {
                if (completed.contains(new JsonPrimitive(courseId + "/" + chapters.get(i).getAsJsonObject().get("id").getAsString()))) {
                    chapters.get(i).getAsJsonObject().addProperty("isStudy", 1);
                    last = i;
                }
            }
            if (last >= 0 && last + 1 < chapters.size()) {
                chapters.get(last + 1).getAsJsonObject().addProperty("isStudy", 2);
            }
            detail.addProperty("learned", learning != null && learning.has("completedCourses")
                    && learning.getAsJsonArray("completedCourses").contains(new JsonPrimitive(courseId)) ? 1 : 0);
            detail.addProperty("contentUrl", request.host + course.get("contentUrl").getAsString());
            detail.addProperty("masterplateUrl", request.host + course.get("masterplateUrl").getAsString());
            return detail;
        });

        // Opening a course records it for the student; the next lesson of its unit opens.
        server.route("ts/v2/teaching/student/course/open", request -> {
            find(server.data.getAsJsonArray("courses"), "courseId", request.param("courseId"));
            opened(server, request.param("studentId")).add(request.param("courseId"));
            return null;
        });

        server.route("ts/v2/teaching/subject/course/getUnitPreviewVOList", request -> {
            JsonObject unit = find(server.data.getAsJsonArray("units"), "unitId", request.param("unitId"));
            return MainApi.withHost(request, unit.getAsJsonArray("previews"), "image", "vedio");
        });

        server.route("a/v2/account/getAccount", request -> {
            JsonObject account = new JsonObject();
            JsonObject accounts = server.data.getAsJsonObject("accounts");
            String userId = request.param("userId");
            account.addProperty("balance", accounts.has(userId) ? accounts.get(userId).getAsInt() : 0);
            return account;
        });

        // The app's report of a failed course download (DOWNLOADFAIL_SYNC), kept in order.
        server.route("f/v1/app/download/error/logs", request -> {
            JsonObject log = new JsonObject();
            for (String name : new String[]{"appType", "userAccount", "deviceInfo", "courseId", "downloadUrl", "failReason"}) {
                log.addProperty(name, request.param(name));
            }
            if (log.get("courseId").getAsString().isEmpty()) {
                throw new StandInServer.ApiError(400, "缺少课程");
            }
            server.data.getAsJsonArray("downloadFailLogs").add(log);
            return null;
        });
    }

    private static Object unit(StandInServer server, String unitId, String planId, String studentId) {
        JsonArray units = server.data.getAsJsonArray("units");
        JsonObject unit = unitId.isEmpty() ? firstOfPlan(units, planId) : find(units, "unitId", unitId);
        JsonObject info = unit.deepCopy();
        info.remove("previews");
        JsonArray opened = opened(server, studentId);
        boolean previousOpened = false;
        for (JsonElement element : info.getAsJsonArray("lessonList")) {
            JsonObject lesson = element.getAsJsonObject();
            if (previousOpened && lesson.get("studyStatus").getAsInt() == 0) {
                lesson.addProperty("studyStatus", 1);
            }
            previousOpened = lesson.has("courseId") && opened.contains(lesson.get("courseId"));
        }
        return info;
    }

    private static JsonObject firstOfPlan(JsonArray units, String planId) {
        for (JsonElement unit : units) {
            if (unit.getAsJsonObject().get("planId").getAsString().equals(planId)) {
                return unit.getAsJsonObject();
            }
        }
        throw new StandInServer.ApiError(404, "没有这个计划");
    }

    private static JsonObject find(JsonArray items, String key, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        throw new StandInServer.ApiError(404, "没有找到课程");
    }

    private static JsonArray opened(StandInServer server, String studentId) {
        JsonObject openedCourses = server.data.getAsJsonObject("openedCourses");
        if (!openedCourses.has(studentId)) {
            openedCourses.add(studentId, new JsonArray());
        }
        return openedCourses.getAsJsonArray(studentId);
    }
}
