/*
 * Stand-in server: the paths of the main screen's tabs: the home page's configuration and its
 * popups (an upgrade among them), the services tab, mine's menu, my courses with their units and
 * timetable, the child's works, the teachers' reviews and the system class; and the click
 * reports of these pages.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the main screen's requests from the shared JSON tree in server.data. register binds each
 * path to a handler that reads that tree, and some handlers write back into it: a student's entry
 * and lastClick, popup statuses and click counts. Later calls therefore see what earlier calls
 * stored. plansOf, worksOf and find are the common lookups. withHost copies an item and puts the
 * request's host before its files/ and h5/ paths, so the stored data keeps relative paths and is
 * not changed by a reply. Failed lookups throw StandInServer.ApiError with a code and a message.
 */
class MainApi {

    /**
     * The handlers share no local state, only server.data, so their results depend on the order in
     * which requests arrive.
     */
    static void register(StandInServer server) {
        // The home page: banners, buttons, courses for sale and advertisements. A course whose
        // plan the user already has is marked taken instead of priced.
        server.route("home/v2/config/home1Init", request -> {
            // The copy made by withHost is what gets marked below, so isClose never reaches the
            // stored home object.
            JsonObject home = withHost(request, server.data.getAsJsonObject("home"), "banner", "icon", "image", "url");
            // An empty or unknown uid gives no plans, so nothing is marked.
            JsonArray plans = plansOf(server, request.param("uid"));
            for (JsonElement product : home.getAsJsonArray("products")) {
                // contains compares JSON values, so a planId stored as the number 3 does not match
                // the string "3"; products and plans must store it with the same type.
                if (plans.contains(product.getAsJsonObject().get("planId"))) {
                    product.getAsJsonObject().addProperty("isClose", "已报名");
                }
            }
            return home;
        });
        // The services tab: its five buttons and the common questions.
        server.route("home/v2/config/home4Init", request -> withHost(request, server.data.getAsJsonObject("services"), "url"));
        // Mine's menu: the items of the group asked for.
        server.route("home/v2/config/my/point/all", request -> {
            JsonArray menus = new JsonArray();
            for (JsonElement menu : server.data.getAsJsonArray("menus")) {
                // Only menus whose groupName equals the parameter exactly are returned, each with
                // its picUrl and triggerResult paths given the host.
                if (request.param("groupName").equals(menu.getAsJsonObject().get("groupName").getAsString())) {
                    menus.add(withHost(request, menu.getAsJsonObject(), "picUrl", "triggerResult"));
                }
            }
            return menus;
        });
        // Clicks on the home page's advertisements and on mine's menu items, counted.
        server.route("home/v2/config/operation/resource/clickReport", request -> click(server, "resource:" + request.param("publishId")));
        server.route("home/v2/config/operation/position/clickReport", request -> click(server, "position:" + request.param("positionId")));

        // The popup of the home page: an upgrade when the server has a version newer than the
        // app's installed one, unless the user closed it; otherwise none.
        server.route("s/v1/popup/createCouponPopupInfo", request -> {
            JsonObject upgrade = server.data.getAsJsonObject("upgrade");
            String id = upgrade.get("id").getAsString();
            // The status is read by the userId parameter, while sendUpdatePopupStatus stores it
            // under the logged-in user's id, so the two must be the same id for a closed popup to
            // stay hidden.
            String status = popupStatus(server, request.param("userId"), id);
            // For example, version 1.5.0 against installed 1.4.2 compares as 1 and shows the
            // popup; equal versions, or an older server version, give none.
            if (compareVersions(upgrade.get("version").getAsString(), upgrade.get("installed").getAsString()) <= 0
                    || "CLOSED".equals(status)) {
                return null;
            }
            JsonObject popup = withHost(request, upgrade, "clickUrl");
            // Removing installed from the copy leaves the stored upgrade entry unchanged.
            popup.remove("installed");
            popup.addProperty("type", "UPGRADE");
            // A popup the user never reported on is sent as INFORMED; any stored status other than
            // CLOSED, such as CLICKED, is sent as it is.
            popup.addProperty("status", status.isEmpty() ? "INFORMED" : status);
            return popup;
        });
        // The user saw, clicked or closed a popup.
        server.route("s/v1/popup/sendUpdatePopupStatus", request -> {
            JsonObject user = request.loggedInUser();
            JsonObject popups = server.data.getAsJsonObject("popups");
            if (!popups.has(user.get("id").getAsString())) {
                popups.add(user.get("id").getAsString(), new JsonObject());
            }
            // A later status for the same popup replaces the earlier one.
            popups.getAsJsonObject(user.get("id").getAsString()).addProperty(request.param("popupId"), request.param("status"));
            return null;
        });

        // My courses: the student's plans, the one asked for (else the last one shown) becoming
        // the one shown, with its units; the coins.
        server.route("ts/v2/teaching/subject/course/getSubjectCourse", request -> {
            String studentId = request.param("studentId");
            JsonArray planIds = plansOf(server, studentId);
            // A student with no plans, including an empty or unknown id, gets no course data.
            if (planIds.size() == 0) {
                return null;
            }
            // student creates the entry when it is missing, so this read also writes into
            // studentPlans.
            JsonObject student = student(server, studentId);
            String shown = request.param("planId");
            // For example, with plans [p1, p2], no planId parameter and no lastClick, p1 is shown.
            // That choice is stored, so the next request without a planId shows p1 again.
            if (shown.isEmpty() || !planIds.contains(new JsonPrimitive(shown))) {
                shown = student.has("lastClick") ? student.get("lastClick").getAsString() : planIds.get(0).getAsString();
            }
            student.addProperty("lastClick", shown);
            JsonObject course = new JsonObject();
            JsonArray planList = new JsonArray();
            JsonArray unitList = new JsonArray();
            // planList follows the order of the server's plans, not the order returned by plansOf.
            for (JsonElement element : server.data.getAsJsonArray("plans")) {
                JsonObject plan = element.getAsJsonObject();
                if (!planIds.contains(plan.get("planId"))) {
                    continue;
                }
                JsonObject item = new JsonObject();
                for (String name : new String[]{"planId", "name", "type", "courseStartDate", "courseDays"}) {
                    item.add(name, plan.get(name));
                }
                item.addProperty("lastClick", shown.equals(plan.get("planId").getAsString()) ? 1 : 0);
                planList.add(item);
                if (shown.equals(plan.get("planId").getAsString())) {
                    for (JsonElement unit : plan.getAsJsonArray("units")) {
                        JsonObject row = unit.getAsJsonObject().deepCopy();
                        row.add("planId", plan.get("planId"));
                        row.add("type", plan.get("type"));
                        row.add("levelName", plan.get("levelName"));
                        // equals on a missing location compares the unitId with null and gives
                        // false, so no unit is marked until the student has a location.
                        row.addProperty("location", row.get("unitId").equals(student.get("location")) ? 1 : 0);
                        unitList.add(row);
                    }
                }
            }
            course.add("planList", planList);
            course.add("unitList", unitList);
            // point is sent as text; a student without an account gets "0".
            course.addProperty("point", String.valueOf(balance(server, studentId)));
            return course;
        });
        // The timetable of a plan: the address of its picture.
        server.route("ts/v2/teaching/subject/course/findTimeTable", request -> {
            JsonObject plan = find(server.data.getAsJsonArray("plans"), "planId", request.param("planId"));
            // A plan that does not exist, or that the student does not have, gives an empty
            // address instead of an error.
            return plan == null || !plansOf(server, request.param("studentId")).contains(plan.get("planId"))
                    ? "" : request.host + plan.get("timetable").getAsString();
        });
        // The student's system class and the progress in it; none without one.
        server.route("ts/v2/teaching/student/system/admin", request -> {
            JsonObject lessons = server.data.getAsJsonObject("systemLessons");
            String studentId = request.param("studentId");
            if (!lessons.has(studentId)) {
                return null;
            }
            // The copy gets the studentId added, so the stored entry is not modified.
            JsonObject lesson = lessons.getAsJsonObject(studentId).deepCopy();
            lesson.addProperty("studentId", studentId);
            return lesson;
        });

        // The child's works, newest first, page by page, and the lessons still without one.
        server.route("ts/v2/teaching/student/accumulate/myworks", request -> {
            List<JsonObject> works = worksOf(server, request.param("studentId"));
            // ctime is compared as text, so newest-first holds only while every ctime has the same
            // fixed-width format.
            works.sort((a, b) -> b.get("ctime").getAsString().compareTo(a.get("ctime").getAsString()));
            // Pages count from 0, and a size below 1 becomes 1. A non-numeric size or page throws
            // NumberFormatException.
            int size = Math.max(1, Integer.parseInt(request.param("size")));
            int page = Integer.parseInt(request.param("page"));
            JsonArray content = new JsonArray();
            // For example, 5 works with size 2 and page 1 give indexes 2 and 3. A page past the
            // end gives an empty content list.
            for (int i = page * size; i < Math.min(works.size(), (page + 1) * size); i++) {
                JsonObject work = works.get(i);
                JsonObject item = new JsonObject();
                for (String name : new String[]{"courseId", "studentId", "ctime"}) {
                    item.add(name, work.get(name));
                }
                JsonObject course = find(server.data.getAsJsonArray("courses"), "courseId", work.get("courseId").getAsString());
                // With no matching course, add stores a JSON null, which withHost leaves as it is.
                item.add("coverImage", course == null ? null : course.get("coverImage"));
                item.add("taskImage", work.get("taskImage"));
                content.add(withHost(request, item, "coverImage", "taskImage"));
            }
            JsonObject result = new JsonObject();
            result.add("content", content);
            // This rounds up: 5 works with size 2 give 3 pages.
            result.addProperty("totalPages", (works.size() + size - 1) / size);
            return result;
        });
        // A lesson of the student's plans whose course takes a work (has a chapter of type 1) and
        // has none of the student's yet; learned once the student completed the course.
        server.route("ts/v2/teaching/student/accumulate/notupload", request -> {
            String studentId = request.param("studentId");
            List<String> done = new ArrayList<>();
            for (JsonObject work : worksOf(server, studentId)) {
                done.add(work.get("courseId").getAsString());
            }
            JsonObject learning = server.data.getAsJsonObject("learning").getAsJsonObject(studentId);
            JsonArray completed = learning != null && learning.has("completedCourses") ? learning.getAsJsonArray("completedCourses") : new JsonArray();
            JsonArray lessons = new JsonArray();
            for (JsonElement planId : plansOf(server, studentId)) {
                JsonArray units = find(server.data.getAsJsonArray("plans"), "planId", planId.getAsString()).getAsJsonArray("units");
                for (int i = 0; i < units.size(); i++) {
                    JsonObject unit = find(server.data.getAsJsonArray("units"), "unitId", units.get(i).getAsJsonObject().get("unitId").getAsString());
                    // A unit listed in a plan but missing from units contributes no lessons.
                    for (JsonElement lesson : unit == null ? new JsonArray() : unit.getAsJsonArray("lessonList")) {
                        JsonObject course = lesson.getAsJsonObject().has("courseId")
                                ? find(server.data.getAsJsonArray("courses"), "courseId", lesson.getAsJsonObject().get("courseId").getAsString()) : null;
                        // Lessons without a courseId, courses without a work chapter, and courses
                        // the student already has a work for are skipped.
                        if (course == null || !takesWork(course) || done.contains(course.get("courseId").getAsString())) {
                            continue;
                        }
                        JsonObject item = new JsonObject();
                        item.add("courseId", course.get("courseId"));
                        item.add("planId", planId);
                        // lesson is the unit's 1-based place in the plan, as text: the third unit
                        // gives "3". getunitinfo turns this number back into the same unit.
                        item.addProperty("lesson", String.valueOf(i + 1));
                        item.add("coverImage", course.get("coverImage"));
                        item.add("image", course.get("coverImage"));
                        // learned is 1 only when completedCourses holds the courseId with the same
                        // JSON type.
                        item.addProperty("learned", completed.contains(course.get("courseId")) ? 1 : 0);
                        lessons.add(withHost(request, item, "coverImage", "image"));
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("notupload", lessons);
            return result;
        });
        // The unit of a plan's lesson, and the chapter that takes a course's work.
        server.route("ts/v2/teaching/student/unit/getunitinfo", request -> {
            JsonObject plan = find(server.data.getAsJsonArray("plans"), "planId", request.param("planId"));
            int lesson = Integer.parseInt(request.param("lesson"));
            // lesson is 1-based: for a plan with 4 units, 4 reads index 3 and 5 fails. A
            // non-numeric lesson throws NumberFormatException before this check.
            if (plan == null || lesson < 1 || lesson > plan.getAsJsonArray("units").size()) {
                throw new StandInServer.ApiError(404, "没有这节课");
            }
            JsonObject unit = new JsonObject();
            unit.add("planId", plan.get("planId"));
            unit.add("type", plan.get("type"));
            unit.add("unitId", plan.getAsJsonArray("units").get(lesson - 1).getAsJsonObject().get("unitId"));
            return unit;
        });
        server.route("ts/v2/teaching/student/accumulate/getparagraphInfo", request -> {
            JsonObject course = find(server.data.getAsJsonArray("courses"), "courseId", request.param("courseId"));
            if (course == null) {
                throw new StandInServer.ApiError(404, "没有这门课");
            }
            for (JsonElement element : course.getAsJsonArray("paragraphList")) {
                JsonObject chapter = element.getAsJsonObject();
                // chapterType is compared as text, so a stored number 1 matches the parameter "1".
                // Only the first matching chapter is returned.
                if (request.param("chapterType").equals(chapter.get("chapterType").getAsString())) {
                    JsonObject record = new JsonObject();
                    record.add("id", chapter.get("id"));
                    // The host is put before icon unconditionally here, without the files/ or h5/
                    // check that withHost makes.
                    record.addProperty("openImage", request.host + chapter.get("icon").getAsString());
                    record.add("openSound", chapter.get("openSound"));
                    JsonObject result = new JsonObject();
                    result.add("coursewareParagraphRecord", record);
                    return result;
                }
            }
            throw new StandInServer.ApiError(404, "这门课没有交作品的章节");
        });

        // The teachers' reviews of the student's works, and how many (how many not yet seen).
        server.route("tm/v2/teacher/manager/task/getCommentListByStudentId", request -> {
            JsonArray reviews = new JsonArray();
            for (JsonObject work : worksOf(server, request.param("studentId"))) {
                for (JsonElement element : work.getAsJsonArray("comments")) {
                    JsonObject comment = element.getAsJsonObject();
                    JsonObject review = new JsonObject();
                    review.add("id", comment.get("id"));
                    review.add("ctime", comment.get("ctime"));
                    // A comment without a reviewed field counts as new, whatever value reviewed
                    // would hold.
                    review.addProperty("newComment", comment.has("reviewed") ? 0 : 1);
                    JsonArray covers = new JsonArray();
                    // withHost copies the whole work for each comment just to take its taskImage
                    // with the host in front.
                    covers.add(withHost(request, work, "taskImage").get("taskImage"));
                    review.add("coverImageList", covers);
                    reviews.add(review);
                }
            }
            return reviews;
        });
        server.route("tm/v2/teacher/manager/task/getCommentCountByStudentId", request -> {
            int count = 0;
            int fresh = 0;
            for (JsonObject work : worksOf(server, request.param("studentId"))) {
                for (JsonElement comment : work.getAsJsonArray("comments")) {
                    count++;
                    // commentCount counts every comment of the student's works; newComment counts
                    // only those without reviewed, the same rule the list uses.
                    fresh += comment.getAsJsonObject().has("reviewed") ? 0 : 1;
                }
            }
            Map<String, Object> counts = new HashMap<>();
            counts.put("commentCount", count);
            counts.put("newComment", fresh);
            return counts;
        });

    }

    /** The plans of the student: those given to everyone and the student's own. */
    static JsonArray plansOf(StandInServer server, String studentId) {
        JsonArray plans = new JsonArray();
        // An empty id, or one that server.user does not find, gives no plans and writes nothing.
        if (studentId.isEmpty() || server.user(studentId) == null) {
            return plans;
        }
        for (JsonElement plan : server.data.getAsJsonArray("plans")) {
            // Plans given to everyone come first, then the student's own. A plan that is both is
            // listed twice.
            if (plan.getAsJsonObject().get("everyone").getAsBoolean()) {
                plans.add(plan.getAsJsonObject().get("planId"));
            }
        }
        // This creates an empty entry for a known student who has none yet.
        JsonObject student = student(server, studentId);
        if (student.has("plans")) {
            plans.addAll(student.getAsJsonArray("plans"));
        }
        return plans;
    }

    /**
     * Returns the stored object itself, so fields that callers set on it, such as lastClick,
     * persist in server.data.
     */
    private static JsonObject student(StandInServer server, String studentId) {
        JsonObject students = server.data.getAsJsonObject("studentPlans");
        if (!students.has(studentId)) {
            students.add(studentId, new JsonObject());
        }
        return students.getAsJsonObject(studentId);
    }

    static int balance(StandInServer server, String userId) {
        JsonObject accounts = server.data.getAsJsonObject("accounts");
        // A user without an account has a balance of 0.
        return accounts.has(userId) ? accounts.get(userId).getAsInt() : 0;
    }

    /** The student's works, in the one list that every screen reads. */
    static List<JsonObject> worksOf(StandInServer server, String studentId) {
        // The list is new, so sorting it does not reorder the stored works. Its elements are the
        // stored objects, so callers copy them before changing anything.
        List<JsonObject> works = new ArrayList<>();
        for (JsonElement work : server.data.getAsJsonArray("works")) {
            if (studentId.equals(work.getAsJsonObject().get("studentId").getAsString())) {
                works.add(work.getAsJsonObject());
            }
        }
        return works;
    }

    /** The course takes a work: it has a chapter for it (chapterType 1). */
    private static boolean takesWork(JsonObject course) {
        for (JsonElement chapter : course.getAsJsonArray("paragraphList")) {
            // chapterType is read as a number here, unlike getparagraphInfo, which compares it as
            // text.
            if (chapter.getAsJsonObject().get("chapterType").getAsInt() == 1) {
                return true;
            }
        }
        return false;
    }

    private static String popupStatus(StandInServer server, String userId, String popupId) {
        JsonObject popups = server.data.getAsJsonObject("popups");
        // An empty string means the user has not reported on this popup.
        return popups.has(userId) && popups.getAsJsonObject(userId).has(popupId)
                ? popups.getAsJsonObject(userId).get(popupId).getAsString() : "";
    }

    private static Object click(StandInServer server, String key) {
        JsonObject clicks = server.data.getAsJsonObject("clicks");
        // The first click on a key stores 1; each later click adds one.
        clicks.addProperty(key, (clicks.has(key) ? clicks.get(key).getAsInt() : 0) + 1);
        return null;
    }

    /** Compares versions such as 1.4.2 part by part. */
    static int compareVersions(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            // Missing parts count as 0, so 1.4 equals 1.4.0. Parts compare as numbers, so 1.10 is
            // newer than 1.9. A part that is not a number throws NumberFormatException.
            int l = i < left.length ? Integer.parseInt(left[i]) : 0;
            int r = i < right.length ? Integer.parseInt(right[i]) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }

    /**
     * Returns the first item whose key, read as text, equals value, or null when none does.
     * CourseApi.find throws in that case instead, so callers here check for null.
     */
    static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            if (value.equals(item.getAsJsonObject().get(key).getAsString())) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A copy of the item in which the named fields, where they hold a path of this server (files/…
     * or h5/…), anywhere in it, get the server's address.
     */
    static <T extends JsonElement> T withHost(StandInServer.Request request, T item, String... fields) {
        // The cast holds because deepCopy returns an element of the same kind as item.
        @SuppressWarnings("unchecked")
        T copy = (T) item.deepCopy();
        addHost(request, copy, Arrays.asList(fields));
        return copy;
    }

    /**
     * Walks arrays and objects in depth. A named field holding text that starts with files/ or h5/
     * gets the host in front. For example, banner "files/a.png" becomes request.host +
     * "files/a.png", while an address that is already absolute stays as it is.
     */
    private static void addHost(StandInServer.Request request, JsonElement element, List<String> fields) {
        if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                addHost(request, child, fields);
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                // Objects and arrays get an empty value here, so they never match and are searched
                // further, named or not.
                String value = entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : "";
                if (fields.contains(entry.getKey()) && (value.startsWith("files/") || value.startsWith("h5/"))) {
                    entry.setValue(new JsonPrimitive(request.host + value));
                } else {
                    addHost(request, entry.getValue(), fields);
                }
            }
        }
    }
}
