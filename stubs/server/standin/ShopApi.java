/*
 * Stand-in server: the coins (points) paths: the points mall's products, the statement of a
 * user's coins, and the task center, whose tasks a user claims, does and then completes for
 * their coins. A task claimed is in progress until done: signing in is done by claiming, filling
 * in the child's profile once the profile is full, others by hand (their state in the data).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

class ShopApi {

    private static final int PAGE_SIZE = 10;

    static void register(StandInServer server) {
        server.route("p/v1/product/getTopicProductList", request -> {
            JsonArray products = new JsonArray();
            for (JsonElement product : server.data.getAsJsonArray("products")) {
                if (request.param("topicId").equals(product.getAsJsonObject().get("topicId").getAsString())) {
                    products.add(MainApi.withHost(request, product.getAsJsonObject(), "banner", "url"));
                }
            }
            return page(products, Integer.parseInt(request.param("page")));
        });
        // The user's coins coming in (type 0) or going out (type 1), newest first.
        server.route("a/v2/account/getAccountStatementPage", request -> {
            JsonArray lines = new JsonArray();
            for (JsonElement element : server.data.getAsJsonArray("statements")) {
                JsonObject line = element.getAsJsonObject();
                if (request.param("userId").equals(line.get("userId").getAsString())
                        && request.param("type").equals(line.get("type").getAsString())) {
                    lines.add(MainApi.withHost(request, line, "link"));
                }
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = lines.size() - 1; i >= 0; i--) {
                newestFirst.add(lines.get(i));
            }
            return page(newestFirst, Integer.parseInt(request.param("page")));
        });

        // The task center: the tasks still to do (type 0) with the user's state of each, or the
        // tasks whose coins the user took (type 1).
        server.route("a/v2/task/getUserTasks", request -> {
            JsonObject user = request.loggedInUser();
            JsonArray tasks = new JsonArray();
            for (JsonElement element : server.data.getAsJsonArray("tasks")) {
                JsonObject task = element.getAsJsonObject();
                JsonObject log = log(server, user, task.get("taskId").getAsString());
                boolean picked = log != null && "PICKED".equals(log.get("status").getAsString());
                if (picked == "1".equals(request.param("type"))) {
                    tasks.add(userTask(server, user, task, log));
                }
            }
            return page(tasks, Integer.parseInt(request.param("page")));
        });
        server.route("a/v2/task/claimTask", request -> {
            JsonObject user = request.loggedInUser();
            JsonObject task = MainApi.find(server.data.getAsJsonArray("tasks"), "taskId", request.param("taskId"));
            if (task == null) {
                throw new StandInServer.ApiError(404, "没有这个任务");
            }
            JsonObject log = log(server, user, task.get("taskId").getAsString());
            if (log != null && !"FAILED".equals(log.get("status").getAsString())) {
                throw new StandInServer.ApiError(1, "任务已领取");
            }
            log = new JsonObject();
            log.addProperty("taskLogId", "log-" + (server.data.getAsJsonArray("taskLogs").size() + 1));
            log.add("taskId", task.get("taskId"));
            log.add("userId", user.get("id"));
            log.addProperty("status", "SIGN".equals(task.get("type").getAsString()) ? "COMPLETE" : "INPROGRESS");
            log.addProperty("updateDate", now());
            server.data.getAsJsonArray("taskLogs").add(log);
            return userTask(server, user, task, log);
        });
        // Takes the coins of a task done: the task is picked, the coins go to the account and
        // its statement. Answers the coins taken and the balance.
        server.route("a/v2/task/completeTask", request -> {
            JsonObject user = request.loggedInUser();
            JsonObject log = ownLog(server, user, request.param("taskLogId"));
            JsonObject task = MainApi.find(server.data.getAsJsonArray("tasks"), "taskId", log.get("taskId").getAsString());
            if (!"COMPLETE".equals(userTask(server, user, task, log).get("status").getAsString())) {
                throw new StandInServer.ApiError(1, "任务还没有完成");
            }
            String userId = user.get("id").getAsString();
            int amount = task.get("amount").getAsInt();
            log.addProperty("status", "PICKED");
            log.addProperty("updateDate", now());
            server.data.getAsJsonObject("accounts").addProperty(userId, MainApi.balance(server, userId) + amount);
            JsonObject line = new JsonObject();
            line.addProperty("userId", userId);
            line.addProperty("type", 0);
            line.addProperty("amount", amount);
            line.add("desc", task.get("name"));
            line.addProperty("link", "");
            line.add("updateDate", log.get("updateDate"));
            server.data.getAsJsonArray("statements").add(line);
            Map<String, Object> account = new HashMap<>();
            account.put("amount", amount);
            account.put("balance", MainApi.balance(server, userId));
            return account;
        });
        // A rejected task whose time is over can no longer be done.
        server.route("a/v2/task/deactivateTask", request -> {
            JsonObject log = ownLog(server, request.loggedInUser(), request.param("taskLogId"));
            if ("REJECTED".equals(log.get("status").getAsString())) {
                log.addProperty("status", "FAILED");
            }
            return null;
        });
    }

    /** The task as the user sees it: with the state of the user's log, if any. */
    private static JsonObject userTask(StandInServer server, JsonObject user, JsonObject task, JsonObject log) {
        JsonObject row = task.deepCopy();
        if (log == null) {
            row.addProperty("status", "NOACTIVE");
            return row;
        }
        if ("INPROGRESS".equals(log.get("status").getAsString())
                && "IMPROVE_INFORMATION".equals(task.get("type").getAsString()) && UserApi.isProfile(user)) {
            log.addProperty("status", "COMPLETE");
        }
        row.add("taskLogId", log.get("taskLogId"));
        row.add("status", log.get("status"));
        row.add("updateDate", log.get("updateDate"));
        return row;
    }

    private static JsonObject log(StandInServer server, JsonObject user, String taskId) {
        JsonObject found = null;
        for (JsonElement element : server.data.getAsJsonArray("taskLogs")) {
            JsonObject log = element.getAsJsonObject();
            if (log.get("userId").equals(user.get("id")) && taskId.equals(log.get("taskId").getAsString())) {
                found = log;
            }
        }
        return found;
    }

    private static JsonObject ownLog(StandInServer server, JsonObject user, String taskLogId) {
        JsonObject log = MainApi.find(server.data.getAsJsonArray("taskLogs"), "taskLogId", taskLogId);
        if (log == null || !log.get("userId").equals(user.get("id"))) {
            throw new StandInServer.ApiError(404, "没有这个任务");
        }
        return log;
    }

    /** A page of the items, as the app's pages read it (content, last, empty and so on). */
    private static JsonObject page(JsonArray items, int number) {
        JsonArray content = new JsonArray();
        for (int i = number * PAGE_SIZE; i < Math.min(items.size(), (number + 1) * PAGE_SIZE); i++) {
            content.add(items.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("number", number);
        page.addProperty("size", PAGE_SIZE);
        page.addProperty("numberOfElements", content.size());
        page.addProperty("totalElements", items.size());
        page.addProperty("totalPages", (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        page.addProperty("first", number == 0);
        page.addProperty("last", (number + 1) * PAGE_SIZE >= items.size());
        page.addProperty("empty", content.size() == 0);
        return page;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
