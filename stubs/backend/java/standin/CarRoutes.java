// Stand-in for the app's backend server: the car tab.
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.BackendServer.ok;

/**
 * Car area. Table "cars" rows (the keys saveCar sends): id, car_no, car_license, car_model,
 * edition, car_color, bearing, use_age, manager, device_id, status (1 on, 0 off), created_at.
 */
public class CarRoutes {

    public static void register(BackendServer server) {
        Store store = server.store();
        server.route("work/carList", req -> carList(store, req));
    }

    /** CarManagerListEntity: one page of cars whose number or licence holds the keywords. */
    private static JsonObject carList(Store store, Req req) {
        String keywords = req.str("keywords", "");
        List<JsonObject> cars = new ArrayList<>();
        for (JsonObject car : store.table("cars")) {
            if (keywords.isEmpty() || String.valueOf(Store.getString(car, "car_no")).contains(keywords)
                    || String.valueOf(Store.getString(car, "car_license")).contains(keywords)) {
                cars.add(car);
            }
        }
        // DataManager sends the page size under " limit" (with a leading space).
        int limit = req.intOf("limit", req.intOf(" limit", 10));
        return ok(BackendServer.page(cars, req.intOf("page", 1), limit));
    }
}
