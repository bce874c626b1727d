/*
 * Stand-in server: the home/ paths (start-up configuration).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class HomeApi {

    static void register(StandInServer server) {
        // The start: whether the child's profile is filled in, the session token, the start-up
        // images. A token that is no session fails.
        server.route("home/v2/config/appInit", request -> {
            JsonObject user = request.user();
            Map<String, Object> init = new HashMap<>();
            init.put("userInfoProfile", user == null || UserApi.isProfile(user));
            init.put("token", request.token);
            JsonArray starups = new JsonArray();
            for (JsonElement starup : server.data.getAsJsonArray("starups")) {
                JsonObject image = starup.getAsJsonObject().deepCopy();
                image.addProperty("image", request.host + image.get("image").getAsString());
                image.addProperty("url", request.host + image.get("url").getAsString());
                starups.add(image);
            }
            init.put("starups", starups);
            return init;
        });
    }
}
