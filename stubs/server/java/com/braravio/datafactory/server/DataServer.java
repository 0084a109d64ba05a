/*
 * Stand-in for the app's backend and object store (replacement server, not the real service).
 */
package com.braravio.datafactory.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stands in for the app's backend and its object store, holding all state in memory.
 * <p>
 * API: every call is "POST /api/&lt;methodName&gt;" (see the app's ApiService): scalar parameters
 * in the query, objects as the JSON body; the reply is {code, message, data} with code 0 for
 * success. Every call except getCountryAreaCodes, sendSmsCode, loginByMobile and refreshToken
 * needs "Authorization: Bearer &lt;access_token&gt;" (or access_token in the body).
 * <p>
 * Object store: PUT /&lt;key&gt; (the endpoint is bound to {@link #BUCKET}) or
 * /&lt;bucket&gt;/&lt;key&gt; keeps the bytes, GET returns them. Keys the app
 * sends in its requests (audioUrl, imageUrl) are answered as URLs into {@link #BUCKET}.
 * <p>
 * Speech services: /asr/token, /asr/ws and /tts, see {@link SpeechStandIns}.
 */
public class DataServer extends Dispatcher {

    /** The bucket whose objects back the keys in the app's requests. */
    public static final String BUCKET = "datafactory";
    public static final String DEFAULT_SEED = "stubs/server/data/seed.json";

    static final int OK = 0;
    static final int BAD_REQUEST = 40000;
    static final int BAD_TOKEN = 40001;
    static final int BAD_REFRESH_TOKEN = 40002;
    static final int FORBIDDEN = 40003;
    static final int NOT_FOUND = 40004;
    static final int BAD_SMS_CODE = 40010;
    static final int MOBILE_TAKEN = 40012;
    static final int TEAM_NAME_TAKEN = 40029;
    static final int TASK_FULL = 40030;
    static final int TEAM_APPLIED = 40031;
    static final int TASK_OVER = 40032;
    static final int IN_TEAM = 40034;
    static final int TASK_RECEIVED = 40036;
    static final int TAKEN_BACK = 40038;
    static final int NO_SUCH_CALL = 40404;

    private static final Set<String> OPEN_CALLS = new HashSet<>(Arrays.asList(
            "getCountryAreaCodes", "sendSmsCode", "loginByMobile", "refreshToken"));
    /** A 1x1 PNG, the bytes of every sample picture. */
    private static final byte[] SAMPLE_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");
    /** An empty zip archive, the bytes of the update package. */
    private static final byte[] EMPTY_ZIP = {0x50, 0x4b, 0x05, 0x06, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private final Gson gson = new Gson();
    private final MockWebServer server = new MockWebServer();
    private final Random random = new Random();
    private final long now = System.currentTimeMillis();
    private int lastId = 10000;

    private final List<Model.Country> countries;
    private final List<Model.User> users;
    private final List<Model.Team> teams;
    private final List<Model.Task> tasks;
    private final Model.AppVersion appVersion;
    private final List<Model.Collect> collects = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final List<Map.Entry<String, JsonObject>> requests = new ArrayList<>();
    private final SpeechStandIns speech = new SpeechStandIns();
    private String baseUrl;

    public DataServer(Path seedFile) throws IOException {
        Model.Seed seed;
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = gson.fromJson(reader, Model.Seed.class);
        }
        countries = seed.countries;
        users = seed.users;
        teams = seed.teams;
        tasks = seed.tasks;
        appVersion = seed.appVersion;
        // One second of one colour (note.mp4 beside the seed), the video of every task's notes.
        byte[] noteVideo = Files.readAllBytes(seedFile.resolveSibling("note.mp4"));
        long day = 24L * 3600 * 1000;
        for (Model.User user : users) {
            user.createTime = now - 60 * day;
            if (user.teamStatus == 4 && user.joinTeamTime == null) {
                user.joinTeamTime = now - 30 * day;
            }
        }
        for (Model.Team team : teams) {
            team.createTime = now - 90 * day;
        }
        for (Model.Task task : tasks) {
            task.starttime = now + task.startDays * day;
            task.endtime = now + task.endDays * day;
            task.createTime = task.starttime;
            if (task.noteVideo != null) {
                objects.put(BUCKET + "/" + task.noteVideo, noteVideo);
            }
            for (Model.SubTask subTask : task.subTasks) {
                for (Model.Caption caption : subTask.captionList) {
                    objects.put(BUCKET + "/" + caption.image, SAMPLE_PNG);
                }
            }
        }
        objects.put(BUCKET + "/" + appVersion.apk, EMPTY_ZIP);
    }

    /** Starts a server from the default seed on a free port of 127.0.0.1, for tests. */
    public static DataServer start() throws IOException {
        return new DataServer(Paths.get(System.getProperty("datafactory.seed", DEFAULT_SEED))).start(0);
    }

    public DataServer start(int port) throws IOException {
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), port);
        baseUrl = "http://127.0.0.1:" + server.getPort() + "/";
        return this;
    }

    /** "http://127.0.0.1:&lt;port&gt;/", the app's server address. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    // ---------------------------------------------------------------- hooks for tests

    /** The last code "sent" to a mobile (area code prefixed unless 86), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized String userIdOf(String mobile) {
        Model.User user = userByMobile(mobile);
        return user == null ? null : user.id;
    }

    /** The collect ids a user holds for a task, oldest first. */
    public synchronized List<String> collectIds(String mobile, String taskId) {
        List<String> ids = new ArrayList<>();
        for (Model.Collect collect : collects) {
            if (collect.taskId.equals(taskId) && collect.userId.equals(userIdOf(mobile))) {
                ids.add(collect.collectId);
            }
        }
        return ids;
    }

    /** Sets a collect's status: 0 not submitted, 1 checking, 2 not passed, 3 passed, 7 taken back. */
    public synchronized void setCollectStatus(String collectId, int status) {
        collect(collectId).collectStatus = status;
    }

    /**
     * Reviews a whole collect: its uploaded texts and pictures pass or fail, and the collect moves to
     * passed (3) or not passed (2).
     */
    public synchronized void reviewCollect(String collectId, boolean passed) {
        Model.Collect collect = collect(collectId);
        for (Model.Text text : collect.texts) {
            if (text.audioUrl != null) {
                text.status = passed ? 1 : 2;
            }
        }
        for (Model.SubTaskState state : collect.subTasks.values()) {
            state.status = passed ? 22 : 21;
            for (Model.Image image : state.images) {
                image.status = passed ? 3 : 2;
            }
        }
        collect.collectStatus = passed ? 3 : 2;
    }

    /** Approves (the leader is then in the team) or rejects (the leader may re-apply) a new team. */
    public synchronized void reviewTeam(String teamId, boolean passed) {
        Model.Team team = teamById(teamId);
        team.status = passed ? 1 : 2;
        Model.User leader = userById(team.userId);
        leader.teamStatus = passed ? 4 : 2;
        leader.joinTeamTime = passed ? System.currentTimeMillis() : null;
    }

    public synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The bytes stored under "&lt;bucket&gt;/&lt;key&gt;", or null. */
    public synchronized byte[] object(String bucketAndKey) {
        return objects.get(bucketAndKey);
    }

    /** Adds copies of a task (ids "&lt;taskId&gt;-1".."-n"), for lists longer than a page. */
    public synchronized void copyTask(String taskId, int copies) {
        for (int i = 1; i <= copies; i++) {
            Model.Task copy = gson.fromJson(gson.toJson(task(taskId)), Model.Task.class);
            copy.id = taskId + "-" + i;
            tasks.add(copy);
        }
    }

    /** The JSON bodies the app sent to one API method, oldest first. */
    public synchronized List<JsonObject> requests(String method) {
        List<JsonObject> bodies = new ArrayList<>();
        for (Map.Entry<String, JsonObject> request : requests) {
            if (request.getKey().equals(method)) {
                bodies.add(request.getValue());
            }
        }
        return bodies;
    }

    // ---------------------------------------------------------------- dispatch

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url == null ? "/" : url.encodedPath();
        if (path.startsWith("/api/")) {
            return api(new Call(request), path.substring("/api/".length()));
        }
        if (path.startsWith("/asr/") || path.equals("/tts")) {
            return speech.dispatch(request, path);
        }
        // The app's endpoint is bound to the bucket, so its uploads name the key alone.
        String key = path.replaceFirst("^/+", "");
        return objectStore(request, key.startsWith(BUCKET + "/") ? key : BUCKET + "/" + key);
    }

    private MockResponse api(Call call, String method) {
        requests.add(new AbstractMap.SimpleEntry<>(method, call.body));
        Object data;
        try {
            if (!OPEN_CALLS.contains(method)) {
                call.user = authenticate(call);
            }
            data = handle(method, call);
        } catch (Fail fail) {
            return envelope(fail.code, fail.getMessage(), null);
        }
        return envelope(OK, "success", data);
    }

    private MockResponse envelope(int code, String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        body.put("data", data);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(body));
    }

    private Object handle(String method, Call c) {
        switch (method) {
            // sign-in and the user
            case "getCountryAreaCodes": return countries;
            case "sendSmsCode": return sendSmsCode(c);
            case "loginByMobile": return loginByMobile(c);
            case "refreshToken": return refreshToken(c);
            case "getUserInfo": return userInfo(c.user);
            case "updateUser": return updateUser(c);
            case "sendUpdateMobileCode": return sendSmsCode(c);
            case "updateUserMobile": return updateUserMobile(c);
            case "commentUser": return commentUser(c);
            case "getPictureVersionDetail": return versionDetail();
            // teams
            case "createTeam": return createTeam(c);
            case "cancelTeam": return cancelTeam(c);
            case "updateTeam": return updateTeam(c);
            case "getTeamInformation": return teamInformation(c);
            case "getTeamInfoByUser": return teamInfoByUser(c);
            case "searchTeam": return searchTeam(c);
            case "joinTeam": return joinTeam(c);
            case "listTeamPlayers": return listTeamPlayers(c);
            case "updateTeamPlayer": return updateTeamPlayer(c);
            case "getTeamTaskList": return teamTaskList(c);
            case "getTeamTaskDetails": return teamTaskDetails(c);
            case "updateTeamCollectStatus": return updateTeamCollectStatus(c);
            // tasks
            case "getTaskList":
            case "searchTasks": return taskList(c, null);
            case "getUnreceivedTasks": return taskList(c, false);
            case "getReceivedTasks": return taskList(c, true);
            case "getUserTasksByStatus":
            case "getUserTaskList": return userTasksByStatus(c);
            case "getTaskDetail": return taskDetail(task(c.str("taskId")));
            case "getTaskNote": return taskNote(c);
            case "receiveTask": return receiveTask(c);
            case "listCollectSubTasks": return listCollectSubTasks(c);
            case "queryCollectorInfo": return queryCollectorInfo(c);
            case "updateCollectorInfo": return updateCollectorInfo(c);
            // audio
            case "getAudioText":
            case "getTextAcquisitionTasks": return texts(c);
            case "getNoPassAudioList": return noPassAudioList(c);
            case "uploadUserAudio": return uploadAudio(c, false);
            case "updateAudio": return uploadAudio(c, true);
            // pictures
            case "getPictureTaskDetail": return pictureTaskDetail(c);
            case "updatePictureStatus": return updatePictureStatus(c);
            case "uploadCollectPictures": return uploadCollectPictures(c);
            default: throw new Fail(NO_SUCH_CALL, "接口不存在：" + method);
        }
    }

    // ---------------------------------------------------------------- sign-in and the user

    private Model.User authenticate(Call c) {
        String header = c.request.getHeader("Authorization");
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7) : c.str("access_token");
        String userId = token == null ? null : accessTokens.get(token);
        if (userId == null) {
            throw new Fail(BAD_TOKEN, "登录已失效，请重新登录");
        }
        return userById(userId);
    }

    /** Also serves sendUpdateMobileCode. The code is "sent" by printing it. */
    private Object sendSmsCode(Call c) {
        String phone = c.query("phone");
        if (phone == null || phone.trim().isEmpty()) {
            throw new Fail(BAD_REQUEST, "请输入手机号");
        }
        if (!phone.matches("\\d{5,15}")) {
            throw new Fail(BAD_REQUEST, "手机号格式不正确");
        }
        String areaCode = c.query("areaCode");
        String mobile = areaCode == null || areaCode.isEmpty() || "86".equals(areaCode) ? phone : areaCode + phone;
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[短信] 发送到 " + mobile + " 的验证码：" + code);
        return null;
    }

    private void checkSmsCode(String mobile, String code) {
        String expected = smsCodes.get(mobile);
        if (expected == null || !expected.equals(code)) {
            throw new Fail(BAD_SMS_CODE, "验证码错误或已过期");
        }
        smsCodes.remove(mobile);
    }

    private Object loginByMobile(Call c) {
        String mobile = c.query("mobile");
        checkSmsCode(mobile, c.query("smsCode"));
        Model.User user = userByMobile(mobile);
        if (user == null) {
            user = new Model.User();
            user.id = nextId();
            user.mobile = mobile;
            user.createTime = System.currentTimeMillis();
            user.is_new = 1;
            users.add(user);
        }
        return issueTokens(user);
    }

    private Object issueTokens(Model.User user) {
        String accessToken = UUID.randomUUID().toString().replace("-", "");
        String refreshToken = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(accessToken, user.id);
        refreshTokens.put(refreshToken, user.id);
        return map("access_token", accessToken, "refresh_token", refreshToken, "token_type", "bearer",
                "userId", user.id, "is_new", user.is_new);
    }

    private Object refreshToken(Call c) {
        String userId = "refresh_token".equals(c.query("grant_type")) ? refreshTokens.remove(c.query("refresh_token")) : null;
        if (userId == null) {
            throw new Fail(BAD_REFRESH_TOKEN, "登录已失效，请重新登录");
        }
        return issueTokens(userById(userId));
    }

    private Object userInfo(Model.User user) {
        int finished = 0;
        for (Model.Collect collect : collects) {
            if (collect.userId.equals(user.id) && collect.collectStatus == 3) {
                finished++;
            }
        }
        user.taskFinishNumber = finished;
        return user;
    }

    private Object updateUser(Call c) {
        Model.User user = c.user;
        if (c.has("realName")) user.realName = c.str("realName");
        if (c.has("sex")) user.sex = c.num("sex", 1);
        if (c.has("age")) user.age = c.num("age", 0);
        if (c.has("province")) user.province = c.str("province");
        if (c.has("city")) user.city = c.str("city");
        if (c.has("town")) user.town = c.str("town");
        if (c.has("icon")) user.icon = c.str("icon");
        user.is_new = 0;
        return null;
    }

    private Object updateUserMobile(Call c) {
        String mobile = c.query("mobile");
        checkSmsCode(mobile, c.query("captcha"));
        Model.User other = userByMobile(mobile);
        if (other != null && other != c.user) {
            throw new Fail(MOBILE_TAKEN, "该手机号已被注册");
        }
        c.user.mobile = mobile;
        return null;
    }

    private Object commentUser(Call c) {
        String comment = c.str("comment");
        if (comment == null || comment.trim().isEmpty()) {
            throw new Fail(BAD_REQUEST, "请填写反馈内容");
        }
        feedback.add(map("userId", c.user.id, "comment", comment, "mobile", c.str("mobile"),
                "createTime", System.currentTimeMillis()));
        return null;
    }

    private Object versionDetail() {
        Model.AppVersion v = appVersion;
        return map("appVersionAndroid", map("id", v.id, "apkUrl", url(v.apk), "newVersion", v.newVersion,
                "minVersion", v.minVersion, "buildVersion", v.buildVersion, "systemVersion", v.systemVersion,
                "isUpdate", v.isUpdate, "attentionNum", v.attentionNum,
                "updateDescription", v.updateDescription, "updateDescriptionEn", v.updateDescriptionEn,
                "attentionDescription", v.attentionDescription, "attentionDescriptionEn", v.attentionDescriptionEn));
    }

    // ---------------------------------------------------------------- teams

    private static void leaveTeam(Model.User user) {
        user.teamId = "";
        user.teamStatus = 0;
        user.teamIdentity = 0;
        user.joinTeamTime = null;
    }

    private void checkTeamName(String name, Model.Team except) {
        if (name == null || name.trim().isEmpty()) {
            throw new Fail(BAD_REQUEST, "请输入团队名称");
        }
        for (Model.Team team : teams) {
            if (team != except && team.status != 5 && team.teamName.equals(name)) {
                throw new Fail(TEAM_NAME_TAKEN, "团队名称已存在");
            }
        }
    }

    private Model.Team ledTeam(Call c, String teamId) {
        Model.Team team = teamById(teamId == null || teamId.isEmpty() ? c.user.teamId : teamId);
        if (!team.userId.equals(c.user.id)) {
            throw new Fail(FORBIDDEN, "只有团队负责人可以操作");
        }
        return team;
    }

    /** The team is under review (status 0) until reviewTeam; its creator leads it. */
    private Object createTeam(Call c) {
        Model.User user = c.user;
        if (user.teamStatus == 1 || user.teamStatus == 4) {
            throw new Fail(IN_TEAM, "您已加入或申请了团队");
        }
        checkTeamName(c.str("teamName"), null);
        for (Model.Team old : teams) {
            if (old.userId.equals(user.id) && old.status != 5) {
                old.status = 5;
            }
        }
        Model.Team team = new Model.Team();
        team.id = nextId();
        team.userId = user.id;
        team.teamName = c.str("teamName");
        team.teamProfile = c.str("teamProfile");
        team.teamLicense = c.str("teamLicense");
        team.province = c.str("province");
        team.city = c.str("city");
        team.town = c.str("town");
        team.createTime = System.currentTimeMillis();
        teams.add(team);
        user.teamId = team.id;
        user.teamIdentity = 1;
        user.teamStatus = 1;
        return null;
    }

    /** The leader dissolves the team (or withdraws its application); everybody in it leaves. */
    private Object cancelTeam(Call c) {
        Model.Team team = ledTeam(c, c.str("teamId"));
        team.status = 5;
        for (Model.Player player : team.members) {
            if (player.status == 0 || player.status == 1) {
                player.status = 5;
                leaveTeam(userById(player.userId));
            }
        }
        leaveTeam(c.user);
        return null;
    }

    /** Changes the fields sent; a team that did not pass review goes back to review. */
    private Object updateTeam(Call c) {
        Model.Team team = ledTeam(c, c.str("id"));
        if (c.has("teamName")) {
            checkTeamName(c.str("teamName"), team);
            team.teamName = c.str("teamName");
        }
        if (c.has("teamProfile")) team.teamProfile = c.str("teamProfile");
        if (c.has("teamLicense")) team.teamLicense = c.str("teamLicense");
        if (c.has("province")) team.province = c.str("province");
        if (c.has("city")) team.city = c.str("city");
        if (c.has("town")) team.town = c.str("town");
        if (team.status == 2) {
            team.status = 0;
            c.user.teamStatus = 1;
        }
        return null;
    }

    /** No data for a user in no team. */
    private Object teamInformation(Call c) {
        String teamId = c.str("teamId");
        teamId = teamId == null || teamId.isEmpty() ? c.user.teamId : teamId;
        if (teamId.isEmpty()) {
            return null;
        }
        Model.Team team = teamById(teamId);
        return map("id", team.id, "teamName", team.teamName, "teamProfile", team.teamProfile,
                "teamLicense", team.teamLicense, "province", team.province, "city", team.city, "town", team.town,
                "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(team.createTime)),
                "status", team.status);
    }

    /** The team the user created (the latest one not cancelled). */
    private Object teamInfoByUser(Call c) {
        for (int i = teams.size() - 1; i >= 0; i--) {
            Model.Team team = teams.get(i);
            if (team.userId.equals(c.user.id) && team.status != 5) {
                return map("id", team.id, "teamName", team.teamName, "teamProfile", team.teamProfile,
                        "province", team.province, "city", team.city, "town", team.town);
            }
        }
        throw new Fail(NOT_FOUND, "您还没有创建团队");
    }

    /** Teams that passed review whose name contains teamName. */
    private Object searchTeam(Call c) {
        String name = c.str("teamName");
        List<Object> found = new ArrayList<>();
        for (Model.Team team : teams) {
            if (team.status == 1 && (name == null || team.teamName.contains(name))) {
                found.add(map("id", team.id, "userId", team.userId, "teamName", team.teamName,
                        "teamProfile", team.teamProfile, "teamLicense", team.teamLicense, "status", team.status,
                        "province", team.province, "city", team.city, "town", team.town));
            }
        }
        return page(found, c.num("pageNum", 1), c.num("pageSize", 10));
    }

    /** An application (player status 0) the leader answers through updateTeamPlayer. */
    private Object joinTeam(Call c) {
        Model.Team team = teamById(c.str("teamId"));
        if (team.status != 1) {
            throw new Fail(NOT_FOUND, "团队不存在");
        }
        Model.User user = c.user;
        for (Model.Player player : team.members) {
            if (player.userId.equals(user.id) && player.status == 0) {
                throw new Fail(TEAM_APPLIED, "此用户加入团队");
            }
        }
        if (user.teamStatus == 1 || user.teamStatus == 4) {
            throw new Fail(IN_TEAM, "您已加入或申请了其他团队");
        }
        Model.Player player = new Model.Player();
        player.id = nextId();
        player.userId = user.id;
        team.members.add(player);
        user.teamId = team.id;
        user.teamIdentity = 0;
        user.teamStatus = 1;
        return null;
    }

    /** The team's players whose status is the one asked for: 0 applicants, 1 members. */
    private Object listTeamPlayers(Call c) {
        String teamId = c.str("teamId");
        Model.Team team = teamById(teamId == null || teamId.isEmpty() ? c.user.teamId : teamId);
        int status = c.has("status") ? c.num("status", 0) : c.queryNum("type", 0);
        List<Object> players = new ArrayList<>();
        for (Model.Player player : team.members) {
            if (player.status == status) {
                Model.User user = userById(player.userId);
                players.add(map("id", player.id, "userId", user.id, "icon", user.icon, "sex", user.sex,
                        "realName", user.realName, "mobile", user.mobile));
            }
        }
        return page(players, c.num("pageNum", 1), c.num("pageSize", 20));
    }

    /**
     * status 1 approve, 2 refuse, 3 remove (the leader, teamplayerId = the player's id); 4 withdraw
     * one's application, 5 leave the team (teamplayerId = the player's id or one's own user id).
     */
    private Object updateTeamPlayer(Call c) {
        int status = c.has("status") ? c.num("status", 0) : c.queryNum("type", 0);
        String teamId = c.str("teamId");
        Model.Team team = teamById(teamId == null || teamId.isEmpty() ? c.user.teamId : teamId);
        String playerId = c.str("teamplayerId");
        Model.Player player = null;
        for (Model.Player p : team.members) {
            if (p.id.equals(playerId) || p.userId.equals(playerId)) {
                player = p;
            }
        }
        if (player == null) {
            throw new Fail(NOT_FOUND, "成员不存在");
        }
        Model.User user = userById(player.userId);
        boolean leader = team.userId.equals(c.user.id);
        boolean self = user == c.user;
        if ((status == 1 || status == 2) && leader && player.status == 0) {
            user.teamStatus = status == 1 ? 4 : 3;
            user.joinTeamTime = status == 1 ? System.currentTimeMillis() : null;
        } else if (status == 3 && leader && player.status == 1) {
            leaveTeam(user);
        } else if (status == 4 && self && (player.status == 0 || player.status == 2)) {
            leaveTeam(user);
        } else if (status == 5 && self && player.status == 1) {
            leaveTeam(user);
        } else {
            throw new Fail(FORBIDDEN, "无法进行该操作");
        }
        player.status = status;
        return null;
    }

    private boolean inTeam(Model.User user, String teamId) {
        return user.teamStatus == 4 && user.teamId.equals(teamId);
    }

    /** 1 in progress, 2 off shelf, 3 over. */
    private int taskState(Model.Task task) {
        return task.status == 2 ? 2 : System.currentTimeMillis() > task.endtime ? 3 : 1;
    }

    /**
     * The team's own tasks and those its members received; status -1 for all; sort 1/2 start time
     * newest/oldest first, 3/4 end time latest/earliest first.
     */
    private Object teamTaskList(Call c) {
        String teamId = c.str("teamId");
        if (!inTeam(c.user, teamId)) {
            throw new Fail(FORBIDDEN, "您不在该团队中");
        }
        int status = c.num("status", -1);
        String name = c.str("searchName");
        List<Model.Task> found = new ArrayList<>();
        for (Model.Task task : tasks) {
            boolean ofTeam = teamId.equals(task.teamId);
            for (Model.Collect collect : collects) {
                ofTeam |= collect.taskId.equals(task.id) && teamId.equals(collect.teamId);
            }
            if (ofTeam && (status == -1 || taskState(task) == status)
                    && (name == null || task.projectName.contains(name))) {
                found.add(task);
            }
        }
        int sort = c.num("sort", 1);
        Comparator<Model.Task> order = sort <= 2 ? Comparator.comparingLong(t -> t.starttime)
                : Comparator.comparingLong(t -> t.endtime);
        found.sort(sort == 1 || sort == 3 ? order.reversed() : order);
        List<Object> list = new ArrayList<>();
        for (Model.Task task : found) {
            list.add(map("taskId", task.id, "taskName", task.projectName, "projectType", task.projectType,
                    "collectType", task.collectType, "startTime", task.starttime, "endTime", task.endtime,
                    "status", taskState(task)));
        }
        Map<String, Object> result = page(list, c.num("pageNum", 1), c.num("pageSize", 20));
        result.put("size", ((List<?>) result.get("list")).size());
        return result;
    }

    /** The collects the team's members made for a task, with counts. */
    private Object teamTaskDetails(Call c) {
        String teamId = c.str("teamId");
        if (!inTeam(c.user, teamId)) {
            throw new Fail(FORBIDDEN, "您不在该团队中");
        }
        Model.Task task = task(c.str("taskId"));
        List<Object> list = new ArrayList<>();
        Set<String> members = new HashSet<>();
        int passed = 0;
        int uploaded = 0;
        for (Model.Collect collect : collects) {
            if (collect.taskId.equals(task.id) && teamId.equals(collect.teamId)) {
                Model.User user = userById(collect.userId);
                members.add(user.id);
                passed += collect.collectStatus == 3 ? 1 : 0;
                uploaded += collect.collectStatus >= 1 && collect.collectStatus <= 3 ? 1 : 0;
                int size = task.projectType == 1 ? task.subTasks.size() : collect.texts.size();
                list.add(map("collectId", collect.collectId, "datacode", collect.datacode,
                        "collectName", collect.collectName,
                        "collectStatus", collect.collectStatus == 7 ? 4 : collect.collectStatus,
                        "collectDataNumber", size, "collectTextNum", size, "collectUserId", user.id,
                        "createTime", collect.createTime, "uploadAudioNum", count(collect, -1),
                        "noPassAudioNum", count(collect, 2), "userName", orEmpty(user.realName),
                        "userPhone", orEmpty(user.mobile)));
            }
        }
        return map("collectList", list, "joinNumber", members.size(), "passNumber", passed,
                "receiveNumber", list.size(), "uploadNumber", uploaded);
    }

    /**
     * The leader takes a member's collect back (status 4; the collect is then 7, taken back) or
     * hands it back (status 0). The team's list shows a taken-back collect as 4.
     */
    private Object updateTeamCollectStatus(Call c) {
        Model.Team team = ledTeam(c, c.str("teamId"));
        Model.Collect collect = collect(c.str("collectId"));
        if (!team.id.equals(collect.teamId)) {
            throw new Fail(NOT_FOUND, "采集记录不存在");
        }
        int status = c.num("status", 4);
        collect.collectStatus = status == 4 ? 7 : status;
        return null;
    }

    // ---------------------------------------------------------------- tasks

    private boolean visible(Model.Task task, Model.User user) {
        return task.teamId == null || inTeam(user, task.teamId);
    }

    private int taken(Model.Task task) {
        int taken = 0;
        for (Model.Collect collect : collects) {
            taken += collect.taskId.equals(task.id) && collect.collectStatus != 7 ? 1 : 0;
        }
        return taken;
    }

    private Model.Collect latestCollect(Model.Task task, Model.User user) {
        Model.Collect latest = null;
        for (Model.Collect collect : collects) {
            if (collect.taskId.equals(task.id) && collect.userId.equals(user.id)) {
                latest = collect;
            }
        }
        return latest;
    }

    /** Uploaded texts (status -1) or texts with the given status. */
    private static int count(Model.Collect collect, int status) {
        int n = 0;
        for (Model.Text text : collect.texts) {
            n += text.audioUrl != null && (status == -1 || text.status == status) ? 1 : 0;
        }
        return n;
    }

    /** A task as a list row, seen by a user, with the given collect (or none) of his. */
    private Map<String, Object> taskBean(Model.Task task, Model.User user, Model.Collect collect) {
        Map<String, Object> bean = map("id", task.id, "projectName", task.projectName,
                "projectType", task.projectType, "collectType", task.collectType, "is_express", task.is_express,
                "isMoreReceive", task.isMoreReceive, "status", task.status,
                "receiveNumbers", taken(task), "receiveNumbersTotal", task.receiveNumbersTotal,
                "total", task.projectType == 1 ? task.subTasks.size() : task.texts.size(),
                "noPowder", visible(task, user) ? 0 : 1, "starttime", task.starttime, "endtime", task.endtime,
                "systemtime", System.currentTimeMillis(), "taskProgress", collect == null ? -1 : collect.collectStatus);
        if (collect != null) {
            bean.put("collectId", collect.collectId);
            bean.put("datacode", collect.datacode);
            bean.put("collectStatus", collect.collectStatus);
            bean.put("uploadAudioNum", count(collect, -1));
        }
        return bean;
    }

    /**
     * TaskRequest {pageNum, pageSize, teamId, is_express (1 urgent only), taskName, showPictureTask,
     * scope (0 all, 1 public, 2 team)}; received null for all, true or false to keep only the tasks
     * the user has or has not received.
     */
    private Object taskList(Call c, Boolean received) {
        String name = c.str("taskName");
        int scope = c.num("scope", 0);
        List<Object> list = new ArrayList<>();
        for (Model.Task task : tasks) {
            Model.Collect collect = latestCollect(task, c.user);
            if (visible(task, c.user) && task.status == 1
                    && (c.num("is_express", 0) != 1 || task.is_express == 1)
                    && (name == null || task.projectName.contains(name))
                    && (c.num("showPictureTask", 1) != 0 || task.projectType != 1)
                    && (scope != 1 || task.teamId == null) && (scope != 2 || task.teamId != null)
                    && (received == null || received == (collect != null))) {
                list.add(taskBean(task, c.user, collect));
            }
        }
        return page(list, c.num("pageNum", 1), c.num("pageSize", 20));
    }

    /**
     * The user's collects by review status (0 not submitted, including taken back, 1 checking, 2 not
     * passed, 3 passed); a task with several collectors gives one row.
     */
    private Object userTasksByStatus(Call c) {
        int status = c.queryNum("status", 0);
        List<Object> list = new ArrayList<>();
        Set<String> multiple = new HashSet<>();
        for (Model.Collect collect : collects) {
            Model.Task task = task(collect.taskId);
            boolean matches = collect.collectStatus == status || (status == 0 && collect.collectStatus == 7);
            if (collect.userId.equals(c.user.id) && matches
                    && (task.isMoreReceive != 1 || multiple.add(task.id))) {
                list.add(taskBean(task, c.user, collect));
            }
        }
        return page(list, c.num("pageNum", 1), c.num("pageSize", 20));
    }

    private Object taskDetail(Model.Task task) {
        Map<String, Object> detail = map("id", task.id, "projectName", task.projectName,
                "projectType", task.projectType, "collectType", task.collectType, "description", task.description,
                "starttime", task.starttime, "endtime", task.endtime, "createTime", task.createTime,
                "status", task.status, "teamId", task.teamId, "is_express", task.is_express, "projectPowder", 0,
                "receivenum", taken(task), "joinnum", task.receiveNumbersTotal,
                "timelimit", task.timelimit, "noiseCap", task.noiseCap, "silentTime", task.silentTime,
                "sampleRate", task.sampleRate, "soundChannel", task.soundChannel, "soundDepth", task.soundDepth,
                "soundAu", task.soundAu, "lead_read", task.lead_read, "all_submit", task.all_submit,
                "min_submit_num", task.min_submit_num, "language", task.language, "asrAssist", task.asrAssist,
                "firstAsrRatio", task.firstAsrRatio, "secondAsrRatio", task.secondAsrRatio,
                "configLists", task.configLists);
        detail.put("configListJson", gson.toJson(task.configLists));
        return detail;
    }

    private Object taskNote(Call c) {
        Model.Task task = task(c.str("taskId"));
        return map("taskId", task.id, "content", task.description, "videoUrl", url(task.noteVideo));
    }

    /** Takes a slot: a new collect with its own collectId and datacode, and its own texts. */
    private Object receiveTask(Call c) {
        Model.Task task = task(c.str("taskId"));
        Model.User user = c.user;
        if (!visible(task, user)) {
            throw new Fail(FORBIDDEN, "无权领取该任务");
        }
        if (taskState(task) != 1) {
            throw new Fail(TASK_OVER, "任务已结束");
        }
        Model.Collect latest = latestCollect(task, user);
        if (task.isMoreReceive != 1 && latest != null && latest.collectStatus != 7) {
            throw new Fail(TASK_RECEIVED, "您已领取过该任务");
        }
        if (taken(task) >= task.receiveNumbersTotal) {
            throw new Fail(TASK_FULL, "任务名额已满");
        }
        Model.Collect collect = new Model.Collect();
        collect.collectId = nextId();
        collect.datacode = "DC" + collect.collectId;
        collect.taskId = task.id;
        collect.userId = user.id;
        collect.teamId = user.teamStatus == 4 ? user.teamId : c.str("teamId");
        collect.createTime = System.currentTimeMillis();
        setCollector(collect, c);
        for (String audioText : task.texts) {
            Model.Text text = new Model.Text();
            text.id = nextId();
            text.audioText = audioText;
            collect.texts.add(text);
        }
        for (Model.SubTask subTask : task.subTasks) {
            collect.subTasks.put(subTask.id, new Model.SubTaskState());
        }
        collects.add(collect);
        return map("collectId", collect.collectId, "datacode", collect.datacode);
    }

    private void setCollector(Model.Collect collect, Call c) {
        if (c.has("collectName")) collect.collectName = c.str("collectName");
        if (c.has("collectSex")) collect.collectSex = c.num("collectSex", 1);
        if (c.has("collectAge")) collect.collectAge = c.num("collectAge", 0);
        if (c.has("collectProvince")) collect.collectProvince = c.str("collectProvince");
        if (c.has("collectCity")) collect.collectCity = c.str("collectCity");
        if (c.has("collectTown")) collect.collectTown = c.str("collectTown");
        if (c.has("configLists")) {
            collect.configLists = new ArrayList<>(Arrays.asList(gson.fromJson(c.body.get("configLists"), Model.Config[].class)));
        }
    }

    /** The user's collects of one task (type 0 all, else that status) with counts by status. */
    private Object listCollectSubTasks(Call c) {
        Model.Task task = task(c.str("taskId"));
        int type = c.queryNum("type", 0);
        int[] counts = new int[8];
        List<Object> list = new ArrayList<>();
        for (Model.Collect collect : collects) {
            if (collect.taskId.equals(task.id) && collect.userId.equals(c.user.id)) {
                counts[collect.collectStatus]++;
                if (type == 0 || collect.collectStatus == type) {
                    list.add(map("collectId", collect.collectId, "datacode", collect.datacode,
                            "collectStatus", collect.collectStatus, "collectName", collect.collectName,
                            "collectSex", collect.collectSex, "collectAge", collect.collectAge,
                            "textNumber", collect.texts.size(), "textNum", count(collect, -1),
                            "collectProvince", collect.collectProvince, "collectCity", collect.collectCity,
                            "collectTown", collect.collectTown));
                }
            }
        }
        Map<String, Object> result = page(list, c.num("pageNum", 1), c.num("pageSize", 20));
        return map("collectUserInfoList", result.get("list"), "no_submit_num", counts[0] + counts[7],
                "check_num", counts[1], "no_pass_num", counts[2], "pass_num", counts[3],
                "total", counts[0] + counts[1] + counts[2] + counts[3] + counts[7]);
    }

    private Object queryCollectorInfo(Call c) {
        Model.Collect collect = ownCollect(c, c.str("collectId"));
        return map("collectName", collect.collectName, "collectSex", collect.collectSex,
                "collectAge", collect.collectAge, "collectProvince", collect.collectProvince,
                "collectCity", collect.collectCity, "collectTown", collect.collectTown,
                "taskConfigList", task(collect.taskId).configLists, "configLists", collect.configLists);
    }

    private Object updateCollectorInfo(Call c) {
        setCollector(ownCollect(c, c.str("collectId")), c);
        return null;
    }

    // ---------------------------------------------------------------- audio

    private Map<String, Object> textBean(Model.Collect collect, Model.Text text) {
        return map("id", text.id, "taskId", collect.taskId, "userId", collect.userId, "audioText", text.audioText,
                "status", text.status, "audioUrl", url(text.audioUrl));
    }

    /** The texts of the collect with this datacode. */
    private Object texts(Call c) {
        String datacode = c.str("datacode");
        for (Model.Collect collect : collects) {
            if (collect.datacode.equals(datacode)) {
                ownCollect(c, collect.collectId);
                List<Object> list = new ArrayList<>();
                for (Model.Text text : collect.texts) {
                    list.add(textBean(collect, text));
                }
                return list;
            }
        }
        throw new Fail(NOT_FOUND, "采集记录不存在");
    }

    /** The uploaded texts of a collect with their review status (2 not passed). */
    private Object noPassAudioList(Call c) {
        Model.Collect collect = ownCollect(c, c.str("collectId"));
        List<Object> list = new ArrayList<>();
        for (Model.Text text : collect.texts) {
            if (text.audioUrl != null) {
                list.add(textBean(collect, text));
            }
        }
        return list;
    }

    /**
     * uploadUserAudio submits the recordings, updateAudio sends the ones recorded again; either way
     * the texts wait for review and the collect is checked (1) once no text is left not passed.
     */
    private Object uploadAudio(Call c, boolean again) {
        Model.Collect collect = ownCollect(c, c.str("collectId"));
        if (collect.collectStatus == 7) {
            throw new Fail(TAKEN_BACK, "该任务已被收回");
        }
        JsonArray audios = c.body.has("audioUrlList") ? c.body.getAsJsonArray("audioUrlList") : new JsonArray();
        for (JsonElement element : audios) {
            JsonObject audio = element.getAsJsonObject();
            for (Model.Text text : collect.texts) {
                if (text.id.equals(audio.get("id").getAsString()) && audio.has("audioUrl")) {
                    text.audioUrl = audio.get("audioUrl").getAsString();
                    text.status = 0;
                }
            }
        }
        if (c.has("phoneModel")) {
            collect.phoneModel = c.str("phoneModel");
        }
        if (!again || count(collect, 2) == 0) {
            collect.collectStatus = 1;
        }
        return null;
    }

    // ---------------------------------------------------------------- pictures

    private Object pictureTaskDetail(Call c) {
        Model.Collect collect = ownCollect(c, c.str("collectId"));
        List<Object> list = new ArrayList<>();
        for (Model.SubTask subTask : task(collect.taskId).subTasks) {
            Model.SubTaskState state = collect.subTasks.get(subTask.id);
            List<Object> captions = new ArrayList<>();
            for (Model.Caption caption : subTask.captionList) {
                captions.add(map("imageTitle", caption.imageTitle, "imageUrl", url(caption.image)));
            }
            List<Object> questions = new ArrayList<>();
            for (Model.Question question : subTask.questionList) {
                questions.add(map("name", question.name, "type", question.type, "chooseList", question.chooseList));
            }
            List<Object> images = new ArrayList<>();
            for (Model.Image image : state.images) {
                images.add(map("id", image.id, "imageUrl", url(image.imageUrl), "status", image.status));
            }
            list.add(map("id", subTask.id, "title", subTask.title, "description", subTask.description,
                    "allSubmit", subTask.allSubmit, "minSubmitNum", String.valueOf(subTask.minSubmitNum),
                    "collectionNum", String.valueOf(subTask.collectionNum), "status", state.status,
                    "captionList", captions, "questionList", questions, "imageCollectUrlList", images,
                    "questionAnswerList", state.answers));
        }
        return map("subTaskList", list);
    }

    /** Submits the pictures of a collect: it is checked (1). */
    private Object updatePictureStatus(Call c) {
        Model.Collect collect = ownCollect(c, c.str("collectId"));
        if (collect.collectStatus == 7) {
            throw new Fail(TAKEN_BACK, "该任务已被收回");
        }
        collect.collectStatus = 1;
        return null;
    }

    /** Deletes, updates and adds the pictures of one sub-task, keeps the answers; returns the added. */
    private Object uploadCollectPictures(Call c) {
        Model.Collect collect = ownCollect(c, c.str("collectId"));
        if (collect.collectStatus == 7) {
            throw new Fail(TAKEN_BACK, "该任务已被收回");
        }
        Model.SubTaskState state = collect.subTasks.get(c.str("subTaskId"));
        if (state == null) {
            throw new Fail(NOT_FOUND, "子任务不存在");
        }
        for (JsonElement element : c.array("imageCollectUrlDeleteList")) {
            String id = element.getAsJsonObject().get("id").getAsString();
            state.images.removeIf(image -> String.valueOf(image.id).equals(id));
        }
        for (JsonElement element : c.array("imageCollectUrlUpdateList")) {
            JsonObject update = element.getAsJsonObject();
            for (Model.Image image : state.images) {
                if (String.valueOf(image.id).equals(update.get("id").getAsString()) && update.has("imageUrl")) {
                    image.imageUrl = update.get("imageUrl").getAsString();
                    image.status = 4;
                }
            }
        }
        List<Object> added = new ArrayList<>();
        for (JsonElement element : c.array("imageCollectUrlUploadList")) {
            Model.Image image = new Model.Image();
            image.id = Integer.parseInt(nextId());
            image.imageUrl = element.getAsJsonObject().get("imageUrl").getAsString();
            state.images.add(image);
            added.add(map("id", String.valueOf(image.id), "imageUrl", url(image.imageUrl)));
        }
        for (JsonElement element : c.array("questionAnswerList")) {
            Model.Answer answer = gson.fromJson(element, Model.Answer.class);
            answer.status = 4;
            state.answers.removeIf(old -> old.name.equals(answer.name));
            if (answer.id == 0) {
                answer.id = Integer.parseInt(nextId());
            }
            state.answers.add(answer);
        }
        state.status = state.status == 21 ? 23 : state.status == 0 ? 1 : state.status;
        return added;
    }

    // ---------------------------------------------------------------- object store

    private MockResponse objectStore(RecordedRequest request, String key) {
        // Only PUT, GET and DELETE are handled here, so HEAD gets a 405, whereas the object store
        // answers HEAD with the object's headers and no body.
        switch (request.getMethod()) {
            case "PUT":
                // The bytes are kept without checking any Authorization or signature header,
                // whereas the object store refuses a signed write whose signature does not match.
                byte[] bytes = request.getBody().readByteArray();
                objects.put(key, bytes);
                return new MockResponse().setHeader("ETag", "\"" + md5(bytes) + "\"")
                        .setHeader("x-oss-request-id", UUID.randomUUID().toString());
            case "GET":
                byte[] stored = objects.get(key);
                if (stored == null) {
                    // The error body here holds only the Code element, whereas the object store's
                    // error XML also carries Message, RequestId and HostId.
                    return new MockResponse().setResponseCode(404).setHeader("Content-Type", "application/xml")
                            .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code></Error>");
                }
                // The Content-Type comes from the key's extension through contentType, and any
                // type sent with the PUT is not kept, whereas the object store returns the type
                // stored at upload. A Range header is also ignored here and the whole object comes
                // back with 200, where the object store would answer 206 with only the asked
                // bytes.
                return new MockResponse().setHeader("Content-Type", contentType(key)).setBody(new Buffer().write(stored));
            case "DELETE":
                objects.remove(key);
                return new MockResponse().setResponseCode(204);
            default:
                return new MockResponse().setResponseCode(405);
        }
    }

    private static String contentType(String key) {
        String ext = key.substring(key.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg":
            case "jpeg": return "image/jpeg";
            case "wav": return "audio/wav";
            case "mp3": return "audio/mpeg";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An object key as a URL into the store; URLs stay as they are. */
    private String url(String key) {
        return key == null || key.startsWith("http") ? key : baseUrl + BUCKET + "/" + key;
    }

    // ---------------------------------------------------------------- lookups and helpers

    private String nextId() {
        return String.valueOf(++lastId);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private Model.User userById(String id) {
        for (Model.User user : users) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        throw new Fail(NOT_FOUND, "用户不存在");
    }

    private Model.User userByMobile(String mobile) {
        for (Model.User user : users) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    private Model.Team teamById(String id) {
        for (Model.Team team : teams) {
            if (team.id.equals(id)) {
                return team;
            }
        }
        throw new Fail(NOT_FOUND, "团队不存在");
    }

    private Model.Task task(String id) {
        for (Model.Task task : tasks) {
            if (task.id.equals(id)) {
                return task;
            }
        }
        throw new Fail(NOT_FOUND, "任务不存在");
    }

    private Model.Collect collect(String id) {
        for (Model.Collect collect : collects) {
            if (collect.collectId.equals(id)) {
                return collect;
            }
        }
        throw new Fail(NOT_FOUND, "采集记录不存在");
    }

    private Model.Collect ownCollect(Call c, String id) {
        Model.Collect collect = collect(id);
        if (!collect.userId.equals(c.user.id)) {
            throw new Fail(FORBIDDEN, "无权操作该采集记录");
        }
        return collect;
    }

    /** One page (pageNum from 1) of a list: {list, isLastPage, total, pageNum, pageSize}. */
    private static Map<String, Object> page(List<Object> all, int pageNum, int pageSize) {
        pageNum = Math.max(pageNum, 1);
        pageSize = pageSize < 1 ? 20 : pageSize;
        int from = (int) Math.min((long) (pageNum - 1) * pageSize, all.size());
        int to = (int) Math.min((long) from + pageSize, all.size());
        return map("list", new ArrayList<>(all.subList(from, to)), "isLastPage", to >= all.size(),
                "total", all.size(), "pageNum", pageNum, "pageSize", pageSize);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** A failed call: its code and message go into the envelope. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One API request: its query, its JSON body and the signed-in user. */
    private static final class Call {
        final RecordedRequest request;
        final JsonObject body;
        Model.User user;

        Call(RecordedRequest request) {
            this.request = request;
            String text = request.getBody().readUtf8();
            JsonElement json = text.trim().startsWith("{") ? JsonParser.parseString(text) : null;
            this.body = json == null ? new JsonObject() : json.getAsJsonObject();
        }

        String query(String name) {
            return request.getRequestUrl().queryParameter(name);
        }

        int queryNum(String name, int fallback) {
            String value = query(name);
            try {
                return value == null ? fallback : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new Fail(BAD_REQUEST, "参数错误：" + name);
            }
        }

        boolean has(String key) {
            return body.has(key) && !body.get(key).isJsonNull();
        }

        String str(String key) {
            return has(key) ? body.get(key).getAsString() : null;
        }

        int num(String key, int fallback) {
            try {
                return has(key) ? body.get(key).getAsInt() : fallback;
            } catch (NumberFormatException | UnsupportedOperationException e) {
                throw new Fail(BAD_REQUEST, "参数错误：" + key);
            }
        }

        JsonArray array(String key) {
            return has(key) ? body.getAsJsonArray(key) : new JsonArray();
        }
    }
}
