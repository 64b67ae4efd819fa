/*
 * Stands in for the address service of the app's server: each user's delivery addresses and the
 * area tree (province, city, district) they are chosen from. State in memory, seeded from the
 * "area" and "receiver" rows of stubs/server/seed.txt; the user is the one Accounts signs in.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Addresses {
    private final StubServer server;
    /** Each address by its fields, as the app reads them, and "user", whose it is. */
    private final List<Map<String, Object>> receivers = new ArrayList<>();
    private int lastId;

    Addresses(StubServer server) {
        this.server = server;
        String[] keys = {"Province", "City", "District", "address", "receiverName", "mobileNumber", "postCode", "IsDefault"};
        for (String[] row : server.rows("receiver")) {
            Map<String, String> values = new LinkedHashMap<>();
            for (int i = 0; i < keys.length; i++) values.put(keys[i], row[i + 2]);
            Map<String, Object> receiver = StubServer.map("user", row[1], "id", ++lastId);
            String error = fill(receiver, values);
            if (error != null) throw new IllegalArgumentException(error + ": " + String.join(" | ", row));
            receivers.add(receiver);
        }
    }

    /** The addresses of the user. */
    public synchronized List<Map<String, Object>> of(String user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> receiver : receivers)
            if (receiver.get("user").equals(user)) {
                Map<String, Object> shown = new LinkedHashMap<>(receiver);
                shown.remove("user");
                list.add(shown);
            }
        return list;
    }

    /** WsReceiverList: the signed-in user's addresses. */
    synchronized Map<String, Object> list(Map<String, String> query) {
        String user = server.user(query);
        if (user == null) return StubServer.failure("Please log in first");
        Map<String, Object> answer = StubServer.ok();
        answer.put("addresses", of(user));
        return answer;
    }

    /** WsReceiverAdd: a new address of the signed-in user, and its id. */
    synchronized Map<String, Object> add(Map<String, String> query) {
        String user = server.user(query);
        if (user == null) return StubServer.failure("Please log in first");
        Map<String, Object> receiver = StubServer.map("user", user, "id", lastId + 1);
        String error = fill(receiver, query);
        if (error != null) return StubServer.failure(error);
        receivers.add(receiver);
        Map<String, Object> answer = StubServer.ok();
        answer.put("receiverId", ++lastId);
        return answer;
    }

    /** WsReceiverEdit?ReceiverID=: changes an address of the signed-in user. */
    synchronized Map<String, Object> edit(Map<String, String> query) {
        String user = server.user(query);
        if (user == null) return StubServer.failure("Please log in first");
        String id = query.getOrDefault("ReceiverID", "");
        for (Map<String, Object> receiver : receivers)
            if (receiver.get("user").equals(user) && receiver.get("id").toString().equals(id)) {
                Map<String, Object> changed = new LinkedHashMap<>(receiver);
                String error = fill(changed, query);
                if (error != null) return StubServer.failure(error);
                receiver.putAll(changed);
                return StubServer.ok();
            }
        return StubServer.failure("No address " + id);
    }

    /** WsAreaList?ParentID=: the areas below one area. */
    synchronized Map<String, Object> areas(Map<String, String> query) {
        String parent = query.getOrDefault("ParentID", "");
        if (server.row("area", parent) == null) return StubServer.failure("No area " + parent);
        List<Object> cities = new ArrayList<>();
        for (String[] area : server.rows("area"))
            if (area[2].equals(parent)) cities.add(StubServer.map("id", Integer.parseInt(area[1]), "name", area[3]));
        Map<String, Object> answer = StubServer.ok();
        answer.put("hasChildren", !cities.isEmpty());
        answer.put("cities", cities);
        return answer;
    }

    /**
     * Checks the request's values and puts them into the receiver; the first fault's message, else null.
     * Areas are the seed's rows {"area", id, parent, name}; area 1 is the top, its children the provinces.
     */
    private String fill(Map<String, Object> receiver, Map<String, String> query) {
        String[] district = server.row("area", query.getOrDefault("District", ""));
        String[] city = district == null ? null : server.row("area", district[2]);
        String[] province = city == null ? null : server.row("area", city[2]);
        if (province == null || !province[2].equals("1") || !province[1].equals(query.get("Province")) || !city[1].equals(query.get("City")))
            return "Please choose the province, city and district";
        for (String key : new String[] {"address", "receiverName", "mobileNumber", "postCode"}) {
            String value = query.getOrDefault(key, "").trim();
            if (value.isEmpty()) return "Please fill in " + key;
            receiver.put(key, value);
        }
        boolean isDefault = "true".equals(query.get("IsDefault"));
        if (isDefault)
            for (Map<String, Object> other : receivers) if (other.get("user").equals(receiver.get("user"))) other.put("isDefault", false);
        receiver.put("province", Integer.parseInt(province[1]));
        receiver.put("city", Integer.parseInt(city[1]));
        receiver.put("district", Integer.parseInt(district[1]));
        receiver.put("isDefault", isDefault);
        receiver.put("fullAddress", province[3] + " " + city[3] + " " + district[3] + " " + receiver.get("address"));
        return null;
    }
}
