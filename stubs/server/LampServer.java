/*
 * Stand-in for the street-lamp control server that the app talks to. The real one commands the
 * lamps in the field, so it is not rebuilt: this one answers the app's paths under /CydeVo from
 * its own state, loaded from data.json beside this file and changed as the app writes, and answers
 * 404 to anything else. It runs in-process on a loopback port; the app reaches it through the
 * JVM's http.proxyHost/http.proxyPort, whatever host the app names.
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class LampServer {
    public static final Path DATA = Paths.get("stubs/server/data.json");
    private static final Gson GSON = new Gson();

    /** One request as the app sent it: its method, path under /CydeVo and parameters. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;

        Call(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }
    }

    static class User {
        String name, password, description, language, country, userAvatar;
    }

    static class Weather {
        String city, cond_code, cond_txt, wind_dir, wind_sc, pm25, astro_sr, astro_ss;
        int tmp, hum, wind_deg, wind_speed;
    }

    static class Project {
        int id;
        String name, lampNamePrefix, lampCodePrefix;
        Weather weather;
    }

    static class Readings {
        double battary_volt, battary_capacity, battary_current, solar_panel_volt, solar_panel_current, load_power, load_current;
        String battary_status, charge_status, load_status, telphone, maintenance, updatetime;
    }

    static class Lamp {
        int id, group, online, working, warning, charging, loadRate, devicetype;
        String guid, name, code, latitude, longitude, installLoc;
        Readings readings;
    }

    static class AlarmCode {
        String code, desc, level;
    }

    static class Alarm {
        int lamp;
        String code, startTime;
    }

    static class DeviceType {
        int id;
        String type;
    }

    static class Reading24 {
        int lamp;
        String updateTime, battaryVolt, battaryCapacity, battaryCurrent, PVVolt, PVCurrent, loadVolt, loadCurrent;
    }

    static class Data {
        List<User> users;
        List<Project> projects;
        List<DeviceType> deviceTypes;
        List<Lamp> lamps;
        Set<Integer> watched;
        List<AlarmCode> alarmCodes;
        List<Alarm> alarms;
        List<Reading24> rundata24;
    }

    /** A command sent to a lamp; it is done, and takes effect, at the second status poll. */
    static class Command {
        Lamp lamp;
        String action;
        int value;
        int polls;
    }

    private final Data data;
    private final byte[] avatar;
    private final Set<String> sessions = new HashSet<>();
    private final Map<Integer, Command> commands = new HashMap<>();
    private final List<Call> calls = new ArrayList<>();
    private HttpServer server;

    public LampServer(Path dataFile) throws IOException {
        data = GSON.fromJson(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8), Data.class);
        avatar = Files.readAllBytes(dataFile.resolveSibling("avatar.png"));
    }

    /** Starts on a free loopback port and returns it. */
    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Every session ends, as when the server restarts. */
    public synchronized void forgetSessions() {
        sessions.clear();
    }

    /** The requests made to a path under /CydeVo, oldest first. */
    public synchronized List<Call> calls(String path) {
        List<Call> found = new ArrayList<>();
        for (Call call : calls) {
            if (call.path.equals(path)) {
                found.add(call);
            }
        }
        return found;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        Map<String, String> params = parse(uri.getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String path = uri.getPath();
        if (!path.startsWith("/CydeVo/")) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        path = path.substring("/CydeVo/".length());
        calls.add(new Call(exchange.getRequestMethod(), path, params));
        if (path.equals("applogin")) {
            login(exchange, params);
            return;
        }
        if (path.startsWith("static/images/users/")) {
            boolean known = false;
            for (User user : data.users) {
                known |= path.equals("static/images/users/" + user.name + "/" + user.userAvatar);
            }
            send(exchange, known ? 200 : 404, "image/png", known ? avatar : new byte[0]);
            return;
        }
        Object answer = sessions.contains(session(exchange)) ? answer(path, params) : code(2);
        if (answer == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            sendJson(exchange, answer);
        }
    }

    private void login(HttpExchange exchange, Map<String, String> params) throws IOException {
        Object answer = code(1);
        if (params.get("uname") != null && !params.get("uname").isEmpty()) {
            answer = code(3);
            for (User user : data.users) {
                if (user.name.equals(params.get("uname")) && user.password.equals(params.get("upasswd"))) {
                    String session = UUID.randomUUID().toString().replace("-", "");
                    sessions.add(session);
                    setCookie(exchange, "JSESSIONID=" + session + "; Path=/CydeVo");
                    Map<String, Object> info = map("name", user.name, "description", user.description,
                            "language", user.language, "country", user.country, "userAvatar", user.userAvatar);
                    answer = ok(info);
                }
            }
        }
        sendJson(exchange, answer);
    }

    private Object answer(String path, Map<String, String> params) {
        switch (path) {
            case "alarmmonitor/activestat": {
                int[] levels = new int[3];
                for (Alarm alarm : data.alarms) {
                    levels[Integer.parseInt(alarmCode(alarm.code).level) - 1]++;
                }
                return ok(map("codelist", data.alarmCodes, "alarmstat", map("level", levels)));
            }
            case "alarmmonitor/query":
                return alarms(params);
            case "comm/lampnav/withweather":
                return lampNav();
            case "setting/usergroup/querydetails": {
                List<Object> lamps = new ArrayList<>();
                for (Lamp lamp : data.lamps) {
                    if (String.valueOf(lamp.group).equals(params.get("id"))) {
                        lamps.add(map("group_id", lamp.group, "group_name", project(lamp.group).name, "lamp_id", lamp.id,
                                "lamp_name", lamp.name, "lampguid", lamp.guid, "status", lamp.online, "working", lamp.working,
                                "warning", lamp.warning, "charging", lamp.charging, "updatetime", lamp.readings.updatetime,
                                "battaryVolt", number(lamp.readings.battary_volt), "battaryCapacity", number(lamp.readings.battary_capacity)));
                    }
                }
                return ok(lamps);
            }
            case "app/lampinfobyid":
                return lampInfo(lampById(params.get("id")));
            case "app/lampinfo":
                return lampInfo(lampByGuid(params.get("guid")));
            case "realtimedata/weatherdata": {
                Lamp lamp = lampById(params.get("lampid"));
                return lamp == null ? code(1) : ok(project(lamp.group).weather);
            }
            case "realtimedata/rundata24h": {
                Lamp lamp = lampById(params.get("lampid"));
                String date = params.get("date");
                if (lamp == null || date == null || date.length() < 10) {
                    return code(1);
                }
                String day = date.substring(0, 10).replace('/', '-');
                List<Reading24> readings = new ArrayList<>();
                for (Reading24 reading : data.rundata24) {
                    if (reading.lamp == lamp.id && reading.updateTime.startsWith(day)) {
                        readings.add(reading);
                    }
                }
                return ok(readings);
            }
            case "controlcenter/query/rtdata":
                return command(params.get("lampguid"), "query", 0);
            case "controlcenter/control/manualop":
                return command(params.get("lampguid"), params.get("action"), parseInt(params.get("value")));
            case "controlcenter/query/status":
                return status(parseInt(params.get("key")));
            case "comm/getlampid": {
                Lamp lamp = lampByGuid(params.get("guid"));
                return lamp == null ? code(1) : map("ERROR_CODE", 0, "DATA", lamp.id);
            }
            case "deviceconfig/usergroup/querydefaultcfg": {
                List<Object> projects = new ArrayList<>();
                for (Project project : data.projects) {
                    projects.add(map("groupId", project.id, "groupName", project.name, "lampNamePrefix", project.lampNamePrefix,
                            "lampCodePrefix", project.lampCodePrefix, "defaultController", data.deviceTypes.get(0).id));
                }
                return ok(projects);
            }
            case "deviceconfig/controller/listtype":
                return ok(data.deviceTypes);
            case "deviceconfig/device/get": {
                Lamp lamp = lampById(params.get("lampid"));
                return lamp == null ? code(1) : ok(map("lampid", lamp.id, "lampGuid", lamp.guid, "lampName", lamp.name,
                        "lampCode", lamp.code, "groupid", lamp.group, "devicetype", lamp.devicetype, "installLoc", lamp.installLoc,
                        "latitude", lamp.latitude, "longitude", lamp.longitude));
            }
            case "deviceconfig/device/add":
                return addLamp(params);
            case "lamp/addwatch":
            case "lamp/removewatch": {
                Lamp lamp = lampById(params.get("lampid"));
                if (lamp == null) {
                    return code(5);
                }
                if (path.equals("lamp/addwatch")) {
                    data.watched.add(lamp.id);
                } else {
                    data.watched.remove(lamp.id);
                }
                return code(0);
            }
            default:
                return null;
        }
    }

    private Object alarms(Map<String, String> params) {
        Set<String> codes = new HashSet<>();
        for (int i = 0; i < parseInt(params.get("codefiltercnt")); i++) {
            codes.add(params.get("codefilter[" + i + "]"));
        }
        List<Object> found = new ArrayList<>();
        for (Alarm alarm : data.alarms) {
            if ((params.get("level") == null || alarmCode(alarm.code).level.equals(params.get("level")))
                    && (codes.isEmpty() || codes.contains(alarm.code))) {
                Lamp lamp = lampById(String.valueOf(alarm.lamp));
                found.add(map("targetId", lamp.id, "targetName", lamp.name, "groupName", project(lamp.group).name,
                        "startTime", alarm.startTime, "code", alarm.code));
            }
        }
        int length = parseInt(params.get("length"));
        int from = Math.min(found.size(), Math.max(0, parseInt(params.get("start")) - 1) * length);
        return ok(map("alarmdata", found.subList(from, Math.min(found.size(), from + length))));
    }

    private Object lampNav() {
        List<Object> groups = new ArrayList<>();
        List<Object> latest = new ArrayList<>();
        List<Object> watched = new ArrayList<>();
        for (int i = data.lamps.size() - 1; i >= 0; i--) {
            Lamp lamp = data.lamps.get(i);
            if (latest.size() < 3) {
                latest.add(navLamp(lamp));
            }
            if (data.watched.contains(lamp.id)) {
                watched.add(navLamp(lamp));
            }
        }
        groups.add(map("groupTitle", "Latest", "list", latest));
        groups.add(map("groupTitle", "Watched", "list", watched));
        for (Project project : data.projects) {
            List<Object> lamps = new ArrayList<>();
            int online = 0;
            for (Lamp lamp : data.lamps) {
                if (lamp.group == project.id) {
                    lamps.add(navLamp(lamp));
                    online += lamp.online;
                }
            }
            groups.add(map("id", String.valueOf(project.id), "groupId", project.id, "groupName", project.name,
                    "groupTitle", project.name, "online", online, "total", lamps.size(), "list", lamps,
                    "tmp", project.weather.tmp, "cond_code", Integer.parseInt(project.weather.cond_code),
                    "astro_sr", project.weather.astro_sr, "astro_ss", project.weather.astro_ss, "city", project.weather.city));
        }
        return ok(map("group", groups));
    }

    private Map<String, Object> navLamp(Lamp lamp) {
        return map("id", lamp.id, "guid", lamp.guid, "lamp", lamp.name, "groupId", lamp.group, "groupName", project(lamp.group).name,
                "status", lamp.online, "working", lamp.working, "warning", lamp.warning, "charging", lamp.charging,
                "updateTime", lamp.readings.updatetime, "battaryVolt", number(lamp.readings.battary_volt),
                "battaryCapacity", number(lamp.readings.battary_capacity));
    }

    private Object lampInfo(Lamp lamp) {
        if (lamp == null) {
            return code(1);
        }
        Map<String, Object> rtdata = GSON.fromJson(GSON.toJson(lamp.readings), Map.class);
        rtdata.putAll(map("lamp", lamp.id, "lamp_name", lamp.name, "online_status", lamp.online, "load_rate", lamp.loadRate));
        return ok(map("rtdata", rtdata, "baseinfo", map("id", lamp.id, "guid", lamp.guid, "lamp_name", lamp.name,
                "lamp_code", lamp.code, "group", project(lamp.group).name, "group_id", lamp.group)));
    }

    private Object command(String guid, String action, int value) {
        Lamp lamp = lampByGuid(guid);
        if (lamp == null || !("query".equals(action) || "open".equals(action) || "close".equals(action))) {
            return ok(map("code", lamp == null ? -3 : -1, "key", 0));
        }
        if (lamp.online == 0) {
            return ok(map("code", -2, "key", 0));
        }
        if (deviceType(lamp.devicetype) == null) {
            return ok(map("code", -4, "key", 0));
        }
        if (value < 0 || value > 100) {
            return ok(map("code", 0, "key", 0));
        }
        Command command = new Command();
        command.lamp = lamp;
        command.action = action;
        command.value = value;
        int key = commands.size() + 1;
        commands.put(key, command);
        return ok(map("code", 1, "key", key));
    }

    private Object status(int key) {
        Command command = commands.get(key);
        if (command == null) {
            return code(1);
        }
        command.polls++;
        if (command.polls == 2) {
            Readings readings = command.lamp.readings;
            if (!command.action.equals("query")) {
                int rate = command.action.equals("open") ? command.value : 0;
                command.lamp.loadRate = rate;
                command.lamp.working = rate > 0 ? 1 : 0;
                readings.load_status = rate > 0 ? "On" : "Off";
                readings.load_power = 30 * rate / 100.0;
                readings.load_current = 2.4 * rate / 100.0;
            }
            readings.updatetime = now();
        }
        String status = "{\"status\":" + (command.polls < 2 ? 1 : 3) + "}";
        return ok(map("data", status, "code", 1, "key", key));
    }

    private Object addLamp(Map<String, String> params) {
        String guid = params.get("guid");
        if (guid == null || guid.isEmpty()) {
            return code(2);
        }
        Project project = project(parseInt(params.get("groupid")));
        if (project == null) {
            return code(5);
        }
        Lamp lamp = lampByGuid(guid);
        if (lamp == null) {
            lamp = new Lamp();
            lamp.guid = guid;
            lamp.id = data.lamps.get(data.lamps.size() - 1).id + 1;
            lamp.readings = new Readings();
            lamp.readings.updatetime = now();
            data.lamps.add(lamp);
        }
        lamp.group = project.id;
        lamp.name = params.get("lampname");
        lamp.code = params.get("lampcode");
        lamp.devicetype = parseInt(params.get("devicetype"));
        lamp.longitude = params.get("longitude");
        lamp.latitude = params.get("latitude");
        return ok(map("lampid", lamp.id, "lampname", lamp.name, "lampcode", lamp.code, "status", lamp.online));
    }

    private Lamp lampById(String id) {
        for (Lamp lamp : data.lamps) {
            if (id != null && String.valueOf(lamp.id).equals(id.trim())) {
                return lamp;
            }
        }
        return null;
    }

    private Lamp lampByGuid(String guid) {
        for (Lamp lamp : data.lamps) {
            if (lamp.guid.equals(guid)) {
                return lamp;
            }
        }
        return null;
    }

    private Project project(int id) {
        for (Project project : data.projects) {
            if (project.id == id) {
                return project;
            }
        }
        return null;
    }

    private DeviceType deviceType(int id) {
        for (DeviceType type : data.deviceTypes) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }

    private AlarmCode alarmCode(String code) {
        for (AlarmCode alarmCode : data.alarmCodes) {
            if (alarmCode.code.equals(code)) {
                return alarmCode;
            }
        }
        throw new IllegalStateException("no alarm code " + code);
    }

    /**
     * The JDK's Headers would send the name as "Set-cookie"; the server sends the usual spelling,
     * which the app looks for (this needs --add-opens jdk.httpserver/com.sun.net.httpserver).
     */
    @SuppressWarnings("unchecked")
    private static void setCookie(HttpExchange exchange, String cookie) throws IOException {
        try {
            Field map = Headers.class.getDeclaredField("map");
            map.setAccessible(true);
            ((Map<String, List<String>>) map.get(exchange.getResponseHeaders())).put("Set-Cookie", Collections.singletonList(cookie));
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }

    private static String session(HttpExchange exchange) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>())) {
            for (String cookie : header.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("JSESSIONID")) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new LinkedHashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> ok(Object data) {
        return map("ERROR_CODE", 0, "DATA", data);
    }

    private static Map<String, Object> code(int code) {
        return map("ERROR_CODE", code);
    }

    private static void sendJson(HttpExchange exchange, Object answer) throws IOException {
        send(exchange, 200, "application/json;charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
