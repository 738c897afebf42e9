// Stand-in for the app's backend service logic: answers each GraphQL root field from the data file
// (backend/data.json) and the request's variables, and keeps the state that mutations change
// (users and tokens, likes, comments, coins, purchases, play progress, settings) in memory.
package stubs.backend;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

final class Backend {

    static final String UNAUTHORIZED = "31001";
    static final String WRONG_LOGIN = "31002";
    static final String ITEM_NOT_FOUND = "31004";
    static final String SSO_ALREADY_SIGNED_UP = "31006";
    static final String SSO_NOT_SIGNED_UP = "31007";
    static final String NOT_ENOUGH_COIN = "31008";
    static final String NO_ENDING_FOUND = "31020";
    static final String NO_CHAPTER_FOUND = "31025";
    static final String EMAIL_DOES_NOT_EXIST = "31039";
    static final String OLD_PASSWORD_MISMATCH = "40000";
    static final String SAME_PASSWORD = "40001";
    static final String TICKET_TAKEN = "55001";
    static final String TICKET_DEACTIVATED = "55002";
    static final String TICKET_NOT_FOUND = "55005";
    static final String COMMENT_NESTED = "56003";
    static final String COMMENT_UPDATE_DENIED = "56001";
    static final String COMMENT_DELETE_DENIED = "56002";
    static final String COMMENT_REPORTED = "56100";
    static final String CANNOT_LIKE_COMMENT = "57001";
    static final String CANNOT_CANCEL_LIKE_COMMENT = "57003";
    static final String ALREADY_CONSUMED_PACKAGE = "62302";
    static final String NOT_CHALLENGE_STORY = "62500";
    static final String STORY_REPORTED = "62501";
    static final String ADULT_VERIFICATION_REQUIRED = "72210";

    private static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private final JSONObject data;
    private final String serverUrl;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, JSONObject> users = new HashMap<>();
    private final Map<Integer, State> states = new HashMap<>();
    private final List<JSONObject> comments = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private int nextId = 10000;

    /** What one user has done. */
    private static final class State {
        final Set<Integer> liked = new HashSet<>();
        final Set<Integer> subscribed = new HashSet<>();
        final Set<Integer> purchasedChapters = new HashSet<>();
        final Set<Integer> purchasedStories = new HashSet<>();
        final Set<String> purchasedProducts = new HashSet<>();
        final Set<Integer> likedComments = new HashSet<>();
        final Set<Integer> reportedComments = new HashSet<>();
        final Set<Integer> reportedStories = new HashSet<>();
        final Set<Integer> blocked = new HashSet<>();
        final Set<String> tickets = new HashSet<>();
        final Set<Integer> badges = new HashSet<>();
        final Map<Integer, JSONObject> plays = new HashMap<>();      // storyId -> play
        final Map<Integer, JSONObject> reachedEndings = new HashMap<>(); // endingId -> UserHasEnding
        final Map<Integer, String> epubStatus = new HashMap<>();     // chapterId -> status
        final List<Integer> history = new ArrayList<>();
        String rewardDay;
    }

    Backend(JSONObject data, String serverUrl) {
        this.data = data;
        this.serverUrl = serverUrl;
        JSONArray u = data.getJSONArray("users");
        for (int i = 0; i < u.length(); i++) {
            JSONObject user = u.getJSONObject(i);
            users.put(user.getInt("userId"), user);
            State st = state(user.getInt("userId"));
            for (Object id : user.optJSONArray("liked") == null ? new JSONArray() : user.getJSONArray("liked")) st.liked.add((Integer) id);
            for (Object id : user.optJSONArray("history") == null ? new JSONArray() : user.getJSONArray("history")) st.history.add((Integer) id);
            for (JSONObject r : objects(user.optJSONArray("reachedEndings") == null ? new JSONArray() : user.getJSONArray("reachedEndings"))) {
                boolean report = reportOf(r.getInt("endingId")) != null;
                st.reachedEndings.put(r.getInt("endingId"), new JSONObject(r.toString()).put("__typename", "UserHasEnding")
                        .put("hasNewPlayerReport", report).put("hasPlayerReport", report));
            }
            nextId = Math.max(nextId, user.getInt("userId") + 1);
        }
        for (JSONObject s : stories()) {
            for (JSONObject ch : objects(s.getJSONArray("chapters"))) ch.put("storyId", s.getInt("storyId"));
        }
        JSONArray c = data.getJSONArray("comments");
        for (int i = 0; i < c.length(); i++) comments.add(c.getJSONObject(i));
        for (int i = 0; i < u.length(); i++) {
            JSONObject user = u.getJSONObject(i);
            for (JSONObject p : objects(user.optJSONArray("plays") == null ? new JSONArray() : user.getJSONArray("plays"))) new Request(user, null).playFromData(p);
        }
    }

    private State state(int userId) {
        return states.computeIfAbsent(userId, k -> new State());
    }

    static String now() {
        return DATE.format(Instant.now());
    }

    private static String today() {
        return now().substring(0, 10);
    }

    private synchronized int newId() {
        return nextId++;
    }

    String issueToken(int userId) {
        String token = "tok-" + UUID.randomUUID();
        synchronized (tokens) {
            tokens.put(token, userId);
        }
        return token;
    }

    JSONObject userForToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Integer id;
        synchronized (tokens) {
            id = tokens.get(token);
        }
        return id == null ? null : users.get(id);
    }

    JSONObject data() {
        return data;
    }

    // ---- one request ----

    GraphQL.Resolver resolver(String token) {
        return new Request(userForToken(token), token);
    }

    private final class Request implements GraphQL.Resolver {
        final JSONObject user;
        final String token;

        Request(JSONObject user, String token) {
            this.user = user;
            this.token = token;
        }

        JSONObject me() {
            if (user == null) throw new GraphQL.Error(UNAUTHORIZED, "Unauthorized");
            return user;
        }

        State st() {
            return state(me().getInt("userId"));
        }

        State stOrNull() {
            return user == null ? null : state(user.getInt("userId"));
        }

        @Override
        public Object root(String type, String field, JSONObject args) {
            JSONObject in = args.optJSONObject("data") != null ? args.getJSONObject("data") : args;
            return type.equals("mutation") ? mutation(field, in) : query(field, in);
        }

        // ---- queries ----

        Object query(String field, JSONObject in) {
            switch (field) {
                case "appConfig": return typed(data.getJSONObject("appConfig"), "AppConfig");
                case "getAllAppSplashImages": return data.getJSONArray("splashImages");
                case "getDirectAds": {
                    for (JSONObject ad : objects(data.getJSONArray("directAds"))) {
                        if (ad.getString("type").equals(in.optString("type"))) return typed(ad, "DirectAds");
                    }
                    return null;
                }
                case "getUser": return userView(me());
                case "getNoticeTerms": return data.getJSONObject("terms");
                // The sign-up's terms: the same current versions, with the data's choice of hiding the legacy ones.
                case "getSignUpTermsV2": return new JSONObject(data.getJSONObject("terms").toString())
                        .put("hideLegacyTerms", data.optBoolean("hideLegacyTerms"));
                case "getRecentNoticePopup": return typed(data.getJSONObject("noticePopup"), "NoticePopup");
                case "listNotice": return listOf(page(typedAll(data.getJSONArray("notices"), "Notice"), in));
                case "listPushNotification": {
                    JSONArray out = new JSONArray();
                    for (JSONObject n : objects(data.getJSONArray("notifications"))) {
                        if (n.isNull("userId") || (user != null && n.getInt("userId") == user.getInt("userId"))) {
                            out.put(typed(n, "PushNotification").put("deletedAt", JSONObject.NULL).put("userId", user == null ? 0 : user.getInt("userId")));
                        }
                    }
                    return listOf(page(out, in));
                }
                case "getAllBundleBannersByApp": {
                    JSONArray out = new JSONArray();
                    for (JSONObject b : objects(data.getJSONArray("banners"))) {
                        if (!contains(b.getJSONArray("location"), in.optString("location"))) continue;
                        JSONObject v = typed(b, "BundleBanner");
                        v.put("story", b.isNull("storyId") ? JSONObject.NULL : storyView(story(b.getInt("storyId"))));
                        out.put(v);
                    }
                    return out;
                }
                case "getActiveBottomBannersForClient": return typedAll(data.getJSONArray("bottomBanners"), "BottomBanner");
                case "getFeatured": {
                    JSONObject f = data.getJSONArray("featured").getJSONObject(0);
                    return typed(f, "Featured").put("story", storyView(story(f.getInt("storyId"))));
                }
                case "homeStoryGenresV3": return genres("Home");
                case "interactiveStoryGenresV3": return genres("Interactive");
                case "epubStoryGenresV3": return genres("EPUB");
                case "sectionStoryGenres": return genres(in.optString("tab", "Home"));
                case "listStoryByApp":
                case "listStoryByAppV3": {
                    JSONArray found = filterStories(in);
                    return new JSONObject().put("version", in.optInt("version", 1)).put("totalCount", found.length())
                            .put("list", page(found, in));
                }
                case "listWeeklyStoryRankingV3": {
                    JSONArray out = new JSONArray();
                    JSONArray ranking = data.getJSONArray("ranking");
                    for (int i = 0; i < ranking.length(); i++) {
                        JSONObject s = story(ranking.getInt(i));
                        if (in.has("playType") && !in.isNull("playType") && !s.getString("playType").equals(in.getString("playType"))) continue;
                        out.put(new JSONObject().put("__typename", "WeeklyStoryRanking").put("ranking", out.length() + 1)
                                .put("amountChange", 0).put("isNew", s.optBoolean("isNew")).put("story", storyView(s)));
                    }
                    return listOf(page(out, in));
                }
                case "ugcStoryGenresV3": {
                    JSONArray out = genres("UGC");
                    for (JSONObject g : objects(out)) g.put("showFilter", true);
                    return out;
                }
                case "listTodayGenreUGCStoryByApp": {
                    // Today's best: the user-made stories (not adult), most viewed first.
                    List<JSONObject> best = new ArrayList<>();
                    for (JSONObject s : stories()) if ("UGC".equals(s.optString("sectionType")) && !s.optBoolean("isAdult")) best.add(s);
                    best.sort((a, b) -> b.optInt("numViews") - a.optInt("numViews"));
                    JSONArray out = new JSONArray();
                    for (JSONObject s : best) out.put(storyView(s));
                    return new JSONObject().put("list", out);
                }
                case "listUGCStoryByApp":
                case "listDailyUGCStoryByAppV2": {
                    JSONArray out = new JSONArray();
                    for (JSONObject s : stories()) {
                        if (!"UGC".equals(s.optString("sectionType"))) continue;
                        if (in.optBoolean("isAdultTab") != s.optBoolean("isAdult")) continue;
                        if (!matches(s, "playType", in) || !matches(s, "genre", in)) continue;
                        out.put(storyView(s));
                    }
                    return versioned(page(out, in), in);
                }
                case "listCurrentInteractiveContestStoryByApp":
                case "listDailyCurrentInteractiveContestStoryByApp":
                    return versioned(page(contestStories("Interactive", false), in), in);
                case "listCurrentEPUBContestStoryByApp":
                case "listDailyCurrentEPUBContestStoryByApp":
                    return versioned(page(contestStories("EPUB", false), in), in);
                case "listStoryForEpubContestWinner":
                    return versioned(page(contestStories("EPUB", true), in), in);
                case "getCurrentContest": return new JSONObject().put("version", data.getJSONObject("contest").getInt("interactiveVersion"));
                case "getCurrentEpubContest": return new JSONObject().put("version", data.getJSONObject("contest").getInt("epubVersion"));
                case "getHomeSections": {
                    JSONArray out = new JSONArray();
                    for (JSONObject h : objects(data.getJSONArray("homeSections"))) {
                        if (!h.getString("type").equals(in.optString("type"))) continue;
                        JSONArray list = new JSONArray();
                        for (Object id : h.getJSONArray("storyIds")) list.put(storyView(story((Integer) id)));
                        out.put(typed(h, "HomeSection").put("key", h.getString("type")).put("stories", list));
                    }
                    return out;
                }
                case "listHomeSectionStory": {
                    for (JSONObject h : objects(data.getJSONArray("homeSections"))) {
                        if (h.getInt("sectionId") != in.optInt("homeSectionId")) continue;
                        JSONArray list = new JSONArray();
                        for (Object id : h.getJSONArray("storyIds")) list.put(storyView(story((Integer) id)));
                        return listOf(page(list, in));
                    }
                    throw new GraphQL.Error(ITEM_NOT_FOUND, "No home section " + in.opt("homeSectionId"));
                }
                case "searchStoryByAppV3": {
                    String q = in.optString("filter").toLowerCase();
                    JSONArray out = new JSONArray();
                    for (JSONObject s : stories()) {
                        if (s.getString("name").toLowerCase().contains(q) || s.optString("authorName").toLowerCase().contains(q)) {
                            out.put(storyView(s));
                        }
                    }
                    return listOf(page(out, in));
                }
                case "listUserLikeStoryBundle": {
                    JSONArray out = new JSONArray();
                    for (int id : st().liked) out.put(storyView(story(id)));
                    return listOf(page(out, in));
                }
                case "listUserStoryHistoryV3": {
                    JSONArray out = new JSONArray();
                    List<Integer> h = st().history;
                    for (int i = h.size() - 1; i >= 0; i--) {
                        JSONObject s = story(h.get(i));
                        if (!matches(s, "playType", in)) continue;
                        out.put(new JSONObject().put("__typename", "UserStoryHistory")
                                .put("userStoryHistoryId", me().getInt("userId") * 1000 + s.getInt("storyId")).put("story", storyView(s)));
                    }
                    return listOf(page(out, in));
                }
                case "listStoryByAppHavingEndingOrAchievementV3": {
                    JSONArray out = new JSONArray();
                    for (JSONObject s : stories()) {
                        // a story the user played, or one of whose endings the user reached
                        boolean reached = false;
                        for (JSONObject e : objects(s.getJSONArray("endings"))) reached |= st().reachedEndings.containsKey(e.getInt("endingId"));
                        if ((st().plays.containsKey(s.getInt("storyId")) || reached)
                                && (s.optBoolean("hasAchievement") || s.getJSONArray("endings").length() > 0)) {
                            out.put(storyView(s));
                        }
                    }
                    return listOf(page(out, in));
                }
                case "getItemBasedRecommendation": {
                    JSONObject base = story(in.getInt("storyId"));
                    JSONArray out = new JSONArray();
                    for (JSONObject s : stories()) {
                        if (s != base && s.getString("genre").equals(base.getString("genre"))) out.put(storyView(s));
                    }
                    for (JSONObject s : stories()) {
                        if (s != base && !s.getString("genre").equals(base.getString("genre"))) out.put(storyView(s));
                    }
                    return out;
                }
                case "listStoryHasRecommendSectionByClient": {
                    story(in.getInt("storyId"));
                    JSONArray out = new JSONArray();
                    for (JSONObject r : objects(data.getJSONArray("recommendations"))) {
                        JSONArray list = new JSONArray();
                        for (Object id : r.getJSONArray("storyIds")) {
                            if ((Integer) id != in.getInt("storyId")) {
                                list.put(new JSONObject().put("recommendStory", storyView(story((Integer) id))));
                            }
                        }
                        out.put(new JSONObject().put("title", r.getString("title")).put("subTitle", r.getString("subTitle"))
                                .put("recommendStories", list));
                    }
                    return out;
                }
                case "getStoryV3": return storyView(story(in.getInt("id")));
                case "getChapter": return chapterView(chapter(in.getInt("id")));
                case "listChapterByClient": {
                    JSONArray all = chapters(story(in.getInt("storyId")));
                    return new JSONObject().put("totalCount", all.length()).put("list", page(all, in));
                }
                case "getEndingStatsPerChapter": return endingStats(chapter(in.getInt("id")));
                case "getUserPlayerReport": {
                    for (JSONObject uhe : st().reachedEndings.values()) {
                        if (uhe.getInt("uheId") != in.getInt("userHasEndingId")) continue;
                        JSONObject[] found = reportOf(uhe.getInt("endingId"));
                        if (found == null) break;
                        return new JSONObject().put("storyId", found[0].getInt("storyId")).put("storyName", found[0].getString("name"))
                                .put("endingId", uhe.getInt("endingId")).put("reportId", found[1].getInt("reportId")).put("url", found[1].getString("url"));
                    }
                    throw new GraphQL.Error(ITEM_NOT_FOUND, "No player report " + in.opt("userHasEndingId"));
                }
                case "fetchAllUserItems": return userItems(in.getInt("storyId"));
                case "getChoicesForContinue": {
                    JSONObject ch = chapter(in.getInt("chapterId"));
                    JSONArray out = new JSONArray();
                    for (int choiceId = 1; choiceId <= 2; choiceId++) {
                        out.put(new JSONObject().put("choiceId", choiceId)
                                .put("bestChapterComments", commentList(ch.getInt("storyId"), ch.getInt("chapterId"), null, choiceId, new JSONObject())));
                    }
                    return out;
                }
                case "getUserChoiceResult": {
                    JSONObject pc = playedChapter(in.getInt("storyId"), in.getInt("chapterId"));
                    JSONObject sel = null;
                    if (pc != null) {
                        for (JSONObject s : objects(pc.getJSONArray("selectedChoices"))) {
                            if (s.getInt("choiceId") == in.getInt("choiceId")) sel = s;
                        }
                    }
                    return new JSONObject().put("choiceResult", choiceResult(in.getInt("chapterId"), in.getInt("choiceId")))
                            .put("userSelectedChoice", sel == null ? JSONObject.NULL : new JSONObject().put("selectedChoice", sel.getInt("selectedChoice")));
                }
                case "getUserInputChoice": {
                    chapter(in.getInt("chapterId"));
                    String l = in.optString("leftUserInputText"), r = in.optString("rightUserInputText");
                    return new JSONObject().put("choiceIndex", l.length() >= r.length() ? 0 : 1);
                }
                case "listChapterCommentV3": {
                    Integer chapterId = null;
                    if (in.has("chapterIndex") && !in.isNull("chapterIndex")) {
                        chapterId = chapterByIndex(story(in.getInt("storyId")), in.getInt("chapterIndex")).getInt("chapterId");
                    }
                    Integer parent = in.isNull("parentId") || !in.has("parentId") ? null : in.getInt("parentId");
                    Integer choice = in.isNull("choiceId") || !in.has("choiceId") ? null : in.getInt("choiceId");
                    JSONObject list = commentList(in.getInt("storyId"), chapterId, parent, choice, in);
                    boolean can = user != null && !user.optBoolean("isAnonymous");
                    return list.put("page", in.optInt("page", 1)).put("canWriteComment", can).put("canUserWriteComment", can);
                }
                case "getChapterComment": return commentView(comment(in.getInt("id")));
                case "listChapterComment": {
                    Integer storyId = in.has("storyId") ? in.getInt("storyId") : null;
                    Integer chapterId = in.has("chapterId") ? in.getInt("chapterId") : null;
                    Integer parent = in.has("parentId") && !in.isNull("parentId") ? in.getInt("parentId") : null;
                    return commentList(storyId, chapterId, parent, null, in).put("page", in.optInt("page", 1));
                }
                case "listChallengeStoryReportingReason": return listOf(typedAll(data.getJSONArray("storyReportReasons"), "ChallengeStoryReportingReason"));
                case "listChapterCommentReportingReason": return listOf(typedAll(data.getJSONArray("commentReportReasons"), "ChapterCommentReportingReason"));
                case "listAchievements": {
                    JSONArray out = new JSONArray();
                    for (JSONObject a : objects(storyData(story(in.getInt("storyId")), "achievements"))) out.put(badge(a));
                    return new JSONObject().put("totalCount", out.length()).put("list", out);
                }
                case "getPresignedUrl": {
                    String key = UUID.randomUUID().toString();
                    String fileName = key + ".png";
                    return new JSONObject().put("url", serverUrl + "/upload/" + fileName).put("hashId", key).put("fileName", fileName)
                            .put("isTemp", in.optBoolean("isTemp", true)).put("storageType", in.optString("storageType"));
                }
                case "getRemoteScriptStatements": {
                    chapter(in.getInt("chapterId"));
                    return new JSONObject().put("statements", data.getJSONObject("remoteScripts").getJSONArray("statements").toString());
                }
                case "getTestSession": {
                    for (JSONObject t : objects(data.getJSONArray("testSessions"))) {
                        if (t.getInt("id") == in.getInt("id")) return new JSONObject().put("playData", t.get("playData").toString());
                    }
                    throw new GraphQL.Error(ITEM_NOT_FOUND, "No test session " + in.opt("id"));
                }
                case "checkEmail": return new JSONObject().put("emailExists", userByEmail(in.optString("email")) != null);
                case "listAttendanceCoinByApp": return listOf(typedAll(store().getJSONArray("attendanceCoins"), "AttendanceCoin"));
                case "listInappPackage": {
                    JSONArray out = new JSONArray();
                    for (JSONObject p : objects(store().getJSONArray("packages"))) out.put(packageView(p));
                    return listOf(out);
                }
                case "listSkipAdsV3": return listOf(typedAll(store().getJSONArray("skipAds"), "SkipAds"));
                case "listInappCoinByApp":
                case "listInappCoinV3": return typedAll(store().getJSONArray("coins"), "InappCoin");
                case "listSubsCoinByApp": {
                    JSONArray out = new JSONArray();
                    for (JSONObject s : objects(store().getJSONArray("subscriptions"))) {
                        out.put(typed(s, "SubsCoin").put("userHasSubscribed",
                                user != null && state(user.getInt("userId")).purchasedProducts.contains(s.getString("subsProductId"))));
                    }
                    return out;
                }
                case "listPurchasableStory": {
                    JSONArray out = new JSONArray();
                    for (JSONObject p : objects(store().getJSONArray("premiumStories"))) out.put(storyView(story(p.getInt("storyId"))));
                    return listOf(page(out, in));
                }
                default:
                    throw new GraphQL.Error("GRAPHQL_VALIDATION_FAILED", "Cannot query field \"" + field + "\" on type \"Query\".");
            }
        }

        // ---- mutations ----

        Object mutation(String field, JSONObject in) {
            switch (field) {
                case "registerAnonymousUser": {
                    int id = newId();
                    JSONObject u = new JSONObject().put("userId", id).put("name", "Guest" + id).put("isAnonymous", true)
                            .put("currentCoin", 0).put("createdAt", now()).put("countryCode", "KR").put("systemLanguage", "ko")
                            .put("ssoLogins", new JSONArray()).put("acceptedTerms", new JSONArray());
                    users.put(id, u);
                    return new JSONObject().put("token", issueToken(id));
                }
                case "loginUser": {
                    JSONObject u = userByEmail(in.optString("email"));
                    if (u == null || !in.optString("password").equals(u.optString("password", null))) {
                        throw new GraphQL.Error(WRONG_LOGIN, "Wrong email or password");
                    }
                    return new JSONObject().put("token", issueToken(u.getInt("userId")));
                }
                case "loginUserWithSSO": {
                    JSONObject u = userBySso(in.optString("ssoProvider"), in.optString("ssoPayload"));
                    if (u == null) throw new GraphQL.Error(SSO_NOT_SIGNED_UP, "Not signed up with " + in.optString("ssoProvider"));
                    return new JSONObject().put("token", issueToken(u.getInt("userId")));
                }
                case "registerUser":
                case "convertUserWithEmailV3": {
                    if (userByEmail(in.optString("email")) != null) throw new GraphQL.Error("BAD_USER_INPUT", "Email already registered");
                    if (in.optString("password").length() < 6) throw new GraphQL.Error("30102", "Password too simple");
                    JSONObject u = field.equals("convertUserWithEmailV3") && user != null ? user : newUser();
                    u.put("email", in.getString("email")).put("password", in.getString("password")).put("name", in.getString("name"))
                            .put("isAnonymous", false).put("marketingPushEnabled", in.optBoolean("marketingPushEnabled"));
                    if (in.has("birthDateToken")) u.put("birthDateToken", in.getString("birthDateToken"));
                    acceptTerms(u, in.optJSONObject("termsToAccept"));
                    return new JSONObject().put("token", issueToken(u.getInt("userId")));
                }
                case "linkUserWithSSOV2": {
                    if (userBySso(in.optString("ssoProvider"), in.optString("ssoPayload")) != null) {
                        throw new GraphQL.Error(SSO_ALREADY_SIGNED_UP, "Already signed up");
                    }
                    JSONObject u = user != null ? user : newUser();
                    u.put("isAnonymous", false).put("birthDateToken", in.optString("birthDateToken"))
                            .put("marketingPushEnabled", in.optBoolean("marketingPushEnabled"));
                    if (u.optString("name").startsWith("Guest")) u.put("name", "Reader" + u.getInt("userId"));
                    u.getJSONArray("ssoLogins").put(new JSONObject().put("ssoProvider", in.optString("ssoProvider"))
                            .put("ssoPayload", in.optString("ssoPayload")));
                    acceptTerms(u, in.optJSONObject("termsToAccept"));
                    return new JSONObject().put("token", issueToken(u.getInt("userId")));
                }
                case "refreshToken": me(); return new JSONObject().put("token", issueToken(me().getInt("userId")));
                case "logoutUser": {
                    me();
                    synchronized (tokens) {
                        tokens.remove(token);
                    }
                    return ok();
                }
                case "leaveService": {
                    int id = me().getInt("userId");
                    synchronized (tokens) {
                        tokens.values().removeIf(v -> v == id);
                    }
                    users.remove(id);
                    states.remove(id);
                    return ok();
                }
                case "sendResetLinkWithEmail":
                    if (userByEmail(in.optString("email")) == null) throw new GraphQL.Error(EMAIL_DOES_NOT_EXIST, "No such email");
                    return ok();
                case "resendEmailVerification": me(); return ok();
                case "acceptTermsV2": acceptTerms(me(), in); return ok();
                case "updateUserSystemLanguage":
                    me().put("systemLanguage", in.getString("languageCode"));
                    return new JSONObject().put("systemLanguageCode", me().getString("systemLanguage"));
                case "initUserSystemLanguage":
                    if (!me().has("systemLanguage")) me().put("systemLanguage", in.getString("languageCode"));
                    return userView(me());
                case "updateUser": {
                    JSONObject u = me();
                    if (in.has("password")) {
                        if (!in.optString("oldPassword").equals(u.optString("password", null))) {
                            throw new GraphQL.Error(OLD_PASSWORD_MISMATCH, "Old password does not match");
                        }
                        if (in.getString("password").equals(u.optString("password"))) throw new GraphQL.Error(SAME_PASSWORD, "Same password");
                        u.put("password", in.getString("password"));
                    }
                    for (String k : new String[] {"name", "birthDateToken", "osPushEnabled"}) {
                        if (in.has(k) && !in.isNull(k)) u.put(k, in.get(k));
                    }
                    u.put("updatedAt", now());
                    return userView(u);
                }
                case "updateUserDetailPushSetting": {
                    JSONObject u = me();
                    for (String k : in.keySet()) {
                        if (in.isNull(k)) continue;
                        u.put(k, in.getBoolean(k)).put(k + "At", in.getBoolean(k) ? now() : JSONObject.NULL);
                    }
                    return userView(u);
                }
                case "addFCMToken": me().put("fcmToken", in.optString("token")); return ok();
                case "sendAppEvent": return ok();
                case "checkDailyRewardCoin":
                    return new JSONObject().put("__typename", "CheckDailyRewardCoinOutput").put("hasRewardCoin", !today().equals(st().rewardDay))
                            .put("rewardAmount", data.getJSONObject("dailyReward").getInt("rewardAmount")).put("isRenewaled", false);
                case "requestDailyRewardCoin": {
                    if (today().equals(st().rewardDay)) throw new GraphQL.Error("32001", "Already received today");
                    st().rewardDay = today();
                    addCoin(data.getJSONObject("dailyReward").getInt("rewardAmount"));
                    return new JSONObject().put("user", userView(me()));
                }
                case "addCoinWithAdsReward": {
                    for (JSONObject r : objects(data.getJSONArray("adRewards"))) {
                        if (r.getInt("coinId") == in.getInt("id")) {
                            addCoin(r.getInt("numRewarded"));
                            return new JSONObject().put("numRewarded", r.getInt("numRewarded"));
                        }
                    }
                    throw new GraphQL.Error(ITEM_NOT_FOUND, "No ad reward " + in.opt("id"));
                }
                case "addTicketWithBonusTicketCode": {
                    for (JSONObject t : objects(data.getJSONArray("bonusTickets"))) {
                        if (!t.getString("code").equalsIgnoreCase(in.optString("code"))) continue;
                        if (!t.getBoolean("active")) throw new GraphQL.Error(TICKET_DEACTIVATED, "Code deactivated");
                        if (!st().tickets.add(t.getString("code"))) throw new GraphQL.Error(TICKET_TAKEN, "Code already taken");
                        addCoin(t.getInt("ticketAmount"));
                        return new JSONObject().put("ticketAmount", t.getInt("ticketAmount"));
                    }
                    throw new GraphQL.Error(TICKET_NOT_FOUND, "No such code");
                }
                case "purchaseCoinV3": {
                    JSONObject coin = find(store().getJSONArray("coins"), "inappProductId", in.optString("inappProductId"));
                    verifyReceipt(in);
                    addCoin(coin.getInt("amount"));
                    return new JSONObject().put("user", userView(me()));
                }
                case "purchasePackage": {
                    JSONObject p = find(store().getJSONArray("packages"), "inappProductId", in.optString("inappProductId"));
                    verifyReceipt(in);
                    if (!st().purchasedProducts.add(p.getString("inappProductId"))) throw new GraphQL.Error(ALREADY_CONSUMED_PACKAGE, "Package already bought");
                    for (Object id : p.getJSONArray("storyIds")) st().purchasedStories.add((Integer) id);
                    if (!p.isNull("coin")) addCoin(p.getJSONObject("coin").getInt("amount"));
                    return new JSONObject().put("user", userView(me()));
                }
                case "subscribeCoin": {
                    JSONObject s = find(store().getJSONArray("subscriptions"), "subsProductId", in.optString("subsProductId"));
                    verifyReceipt(in);
                    st().purchasedProducts.add(s.getString("subsProductId"));
                    addCoin(s.getInt("coinsPerMonth"));
                    return new JSONObject().put("user", userView(me()));
                }
                case "purchaseStory": {
                    JSONObject s = story(in.getInt("storyId"));
                    JSONObject p = premium(s.getInt("storyId"));
                    if (p == null) throw new GraphQL.Error(ITEM_NOT_FOUND, "Story is not for sale");
                    if (!st().purchasedStories.contains(s.getInt("storyId"))) {
                        spend(p.getInt("price"));
                        st().purchasedStories.add(s.getInt("storyId"));
                    }
                    return ok();
                }
                case "purchaseSkipAds": {
                    JSONObject pass = find(store().getJSONArray("skipAds"), "skipAdsId", String.valueOf(in.getInt("skipAdsId")));
                    spend(pass.getInt("price"));
                    String until = DATE.format(Instant.now().plus(java.time.Duration.ofDays(pass.getInt("duration"))));
                    me().put("skipAdsUntil", until);
                    return new JSONObject().put("__typename", "UserPurchasedSkipAds").put("expired", false).put("willExpireAt", until);
                }
                case "buyAllRemainingChapters": {
                    JSONObject s = story(in.getInt("storyId"));
                    int cost = 0;
                    List<Integer> ids = new ArrayList<>();
                    for (JSONObject c : objects(s.getJSONArray("chapters"))) {
                        if (!isUnlocked(c)) {
                            cost += c.getInt("price");
                            ids.add(c.getInt("chapterId"));
                        }
                    }
                    spend(cost);
                    st().purchasedChapters.addAll(ids);
                    return ok();
                }
                case "likeBundle": {
                    JSONObject s = story(in.getInt("storyId"));
                    if (st().liked.add(s.getInt("storyId"))) s.put("numLikes", s.optInt("numLikes") + 1);
                    return ok();
                }
                case "cancelLikeBundle": {
                    JSONObject s = story(in.getInt("storyId"));
                    if (st().liked.remove(s.getInt("storyId"))) s.put("numLikes", Math.max(0, s.optInt("numLikes") - 1));
                    return ok();
                }
                case "changeStorySubscription": {
                    int id = story(in.getInt("storyId")).getInt("storyId");
                    if (in.optBoolean("enable")) st().subscribed.add(id); else st().subscribed.remove(id);
                    return ok();
                }
                case "createUserStoryHistory": {
                    int id = story(in.getInt("storyId")).getInt("storyId");
                    touchHistory(id);
                    return new JSONObject().put("storyId", id);
                }
                case "removeUserStoryHistory": {
                    // the app's reading rows send their history entry id (listUserStoryHistoryV3's userStoryHistoryId) here
                    int id = in.getInt("storyId"), user = me().getInt("userId");
                    st().history.removeIf(s -> s == id || user * 1000 + s == id);
                    return ok();
                }
                case "startStory": return startStory(in);
                case "startChapter": {
                    JSONObject c = chapter(in.getInt("chapterId"));
                    int used = unlock(c, in.optBoolean("willUseCoin"));
                    JSONObject play = st().plays.get(c.getInt("storyId"));
                    if (play == null) play = newPlay(story(c.getInt("storyId")), null, null);
                    JSONObject pc = startPlayedChapter(play, c, in.optBoolean("isRestarting"));
                    pc.put("coinUsed", used);
                    return new JSONObject().put("chapterId", c.getInt("chapterId")).put("coinUsed", used);
                }
                case "startEPUBChapter": {
                    JSONObject c = chapter(in.getInt("chapterId"));
                    int used = unlock(c, in.optBoolean("willUseCoin"));
                    if (!"FINISHED".equals(st().epubStatus.get(c.getInt("chapterId")))) st().epubStatus.put(c.getInt("chapterId"), "READING");
                    JSONObject play = st().plays.get(c.getInt("storyId"));
                    if (play == null) play = newPlay(story(c.getInt("storyId")), null, null);
                    startPlayedChapter(play, c, false).put("coinUsed", used);
                    return new JSONObject().put("coinUsed", used).put("chapter", chapterView(c));
                }
                case "reachedEPUBChapterEnding": {
                    JSONObject c = chapter(in.getInt("chapterId"));
                    st().epubStatus.put(c.getInt("chapterId"), "FINISHED");
                    return ok();
                }
                case "makeChoice": {
                    JSONObject pc = currentPlayedChapter(in.getInt("storyId"), in.getInt("chapterId"));
                    int choiceId = choiceId(in.getInt("chapterId"), in.getString("choiceName"));
                    for (JSONObject s : objects(pc.getJSONArray("selectedChoices"))) {
                        if (s.getInt("choiceId") == choiceId) throw new GraphQL.Error("31018", "Choice already made");
                    }
                    JSONObject sel = new JSONObject().put("__typename", "UserSelectedChoice").put("choiceId", choiceId)
                            .put("selectedChoice", in.getInt("choice")).put("leftUserInputText", in.opt("leftUserInputText"))
                            .put("rightUserInputText", in.opt("rightUserInputText")).put("choice", new JSONObject().put("name", in.getString("choiceName")))
                            .put("updatedAt", now());
                    pc.getJSONArray("selectedChoices").put(sel);
                    if (in.has("updatedUserProps") && !in.isNull("updatedUserProps")) pc.put("currentProps", in.getString("updatedUserProps"));
                    if (in.has("updatedUserItems") && !in.isNull("updatedUserItems")) {
                        pc.put("currentItems", in.get("updatedUserItems").toString());
                        st().plays.get(in.getInt("storyId")).put("userItems", in.get("updatedUserItems").toString());
                    }
                    JSONArray badges = new JSONArray();
                    if (in.has("event") && !in.isNull("event")) badges = achievementEvent(in.getInt("storyId"), in.getString("event"));
                    boolean stats = in.optBoolean("showStatistics");
                    return new JSONObject().put("ok", 1).put("choiceId", choiceId).put("storyItems", new JSONArray())
                            .put("choiceResult", stats ? choiceResult(in.getInt("chapterId"), choiceId) : JSONObject.NULL)
                            .put("userSelectedChoice", new JSONObject().put("selectedChoice", in.getInt("choice")))
                            .put("achievement", new JSONObject().put("badgesAcquired", badges));
                }
                case "reachedEnding": {
                    JSONObject s = story(in.getInt("storyId"));
                    JSONObject ending = null;
                    for (JSONObject e : objects(s.getJSONArray("endings"))) {
                        if (e.getString("name").equals(in.optString("endingName"))) ending = e;
                    }
                    if (ending == null) throw new GraphQL.Error(NO_ENDING_FOUND, "No ending " + in.optString("endingName"));
                    JSONObject pc = currentPlayedChapter(s.getInt("storyId"), in.getInt("chapterId"));
                    JSONObject uhe = st().reachedEndings.get(ending.getInt("endingId"));
                    if (uhe == null) {
                        uhe = new JSONObject().put("__typename", "UserHasEnding").put("uheId", newId()).put("endingId", ending.getInt("endingId"))
                                .put("createdAt", now()).put("hasNewPlayerReport", ending.has("playerReport")).put("hasPlayerReport", ending.has("playerReport"));
                        st().reachedEndings.put(ending.getInt("endingId"), uhe);
                    }
                    uhe.put("customName", in.opt("customEndingName")).put("customDescription", in.opt("customEndingDescription")).put("updatedAt", now());
                    pc.put("ending", new JSONObject().put("name", ending.getString("name")).put("displayName", ending.getString("displayName"))
                            .put("endingId", ending.getInt("endingId")).put("isFinal", ending.getBoolean("isFinal"))
                            .put("imageFile", ending.get("imageFile")).put("createdAt", uhe.getString("createdAt")));
                    return new JSONObject().put("coinRefunded", earlyFinishRefund(s, in.getInt("chapterId"), ending))
                            .put("ending", new JSONObject().put("endingId", ending.getInt("endingId")));
                }
                case "updateUserProps": {
                    currentPlayedChapter(in.getInt("storyId"), in.getInt("chapterId")).put("currentProps", in.getString("updatedUserProps"));
                    return ok();
                }
                case "syncUserItems":
                case "updateUserItems": {
                    JSONObject pc = currentPlayedChapter(in.getInt("storyId"), in.getInt("chapterId"));
                    if (in.has("updatedUserItems") && !in.isNull("updatedUserItems")) {
                        pc.put("currentItems", in.getString("updatedUserItems"));
                        st().plays.get(in.getInt("storyId")).put("userItems", in.getString("updatedUserItems"));
                    }
                    if (field.equals("syncUserItems")) return ok();
                    String name = in.optString("updatedItem");
                    for (JSONObject it : objects(storyData(story(in.getInt("storyId")), "items"))) {
                        if (it.getString("name").equals(name)) return itemView(it);
                    }
                    throw new GraphQL.Error(ITEM_NOT_FOUND, "No item " + name);
                }
                case "sendAchievementEvent":
                    return new JSONObject().put("badgesAcquired", achievementEvent(in.getInt("storyId"), in.getString("event")));
                case "requestTts":
                    me();
                    return new JSONObject().put("accessToken", "tts-" + Integer.toHexString((in.optString("text") + in.opt("speakerId")).hashCode()));
                case "getTtsUrl":
                    return new JSONObject().put("url", serverUrl + "/tts/" + data.getJSONObject("tts").getString("file"));
                case "createChapterComment": {
                    JSONObject u = me();
                    if (u.optBoolean("isAnonymous")) throw new GraphQL.Error(UNAUTHORIZED, "Sign in to comment");
                    JSONObject c = chapter(in.getInt("chapterId"));
                    Integer parent = in.has("parentId") && !in.isNull("parentId") ? in.getInt("parentId") : null;
                    if (parent != null && !comment(parent).isNull("parentId")) throw new GraphQL.Error(COMMENT_NESTED, "Cannot reply to a reply");
                    JSONObject cm = new JSONObject().put("ccId", newId()).put("storyId", c.getInt("storyId")).put("chapterId", c.getInt("chapterId"))
                            .put("authorId", u.getInt("userId")).put("content", in.getString("content")).put("createdAt", now())
                            .put("choiceId", in.has("choiceId") ? in.get("choiceId") : JSONObject.NULL)
                            .put("parentId", parent == null ? JSONObject.NULL : parent).put("isSpoiler", in.optBoolean("isSpoiler"))
                            .put("numOfLikes", 0).put("isBestComment", false).put("type", in.isNull("type") ? "Text" : in.optString("type", "Text"));
                    JSONObject image = in.optJSONObject("commentImageFileInfo");
                    if (image != null) cm.put("imageFile", new JSONObject().put("link", serverUrl + "/upload/" + image.optString("hashId") + ".png")); // the presigned upload's key
                    comments.add(cm);
                    return commentView(cm);
                }
                case "updateChapterComment": {
                    JSONObject cm = comment(in.getInt("id"));
                    if (cm.getInt("authorId") != me().getInt("userId")) throw new GraphQL.Error(COMMENT_UPDATE_DENIED, "Not your comment");
                    cm.put("content", in.getString("content")).put("contentEditedAt", now());
                    if (in.has("isSpoiler") && !in.isNull("isSpoiler")) cm.put("isSpoiler", in.getBoolean("isSpoiler"));
                    return new JSONObject().put("ccId", cm.getInt("ccId"));
                }
                case "deleteChapterComment":
                case "deleteNestedChapterComment": {
                    JSONObject cm = comment(in.getInt("id"));
                    if (cm.getInt("authorId") != me().getInt("userId")) throw new GraphQL.Error(COMMENT_DELETE_DENIED, "Not your comment");
                    cm.put("deletedAt", now());
                    return ok();
                }
                case "likeChapterComment": {
                    JSONObject cm = comment(in.getInt("commentId"));
                    if (!st().likedComments.add(cm.getInt("ccId"))) throw new GraphQL.Error(CANNOT_LIKE_COMMENT, "Already liked");
                    return new JSONObject().put("commentId", cm.getInt("ccId"));
                }
                case "cancelLikeChapterComment": {
                    JSONObject cm = comment(in.getInt("commentId"));
                    if (!st().likedComments.remove(cm.getInt("ccId"))) throw new GraphQL.Error(CANNOT_CANCEL_LIKE_COMMENT, "Not liked");
                    return new JSONObject().put("commentId", cm.getInt("ccId"));
                }
                case "reportChapterComment": {
                    JSONObject cm = comment(in.getInt("commentId"));
                    if (!st().reportedComments.add(cm.getInt("ccId"))) throw new GraphQL.Error(COMMENT_REPORTED, "Already reported");
                    return new JSONObject().put("urccId", newId());
                }
                case "reportChallengeStory": {
                    JSONObject s = story(in.getInt("storyId"));
                    if (!"UGC".equals(s.optString("sectionType"))) throw new GraphQL.Error(NOT_CHALLENGE_STORY, "Not a challenge story");
                    if (!st().reportedStories.add(s.getInt("storyId"))) throw new GraphQL.Error(STORY_REPORTED, "Already reported");
                    return new JSONObject().put("reasonId", in.getInt("reasonId"));
                }
                case "blockUser": {
                    int id = in.getInt("id");
                    if (!users.containsKey(id)) throw new GraphQL.Error(ITEM_NOT_FOUND, "No user " + id);
                    st().blocked.add(id);
                    return new JSONObject().put("blockedUserId", id);
                }
                default:
                    throw new GraphQL.Error("GRAPHQL_VALIDATION_FAILED", "Cannot query field \"" + field + "\" on type \"Mutation\".");
            }
        }

        // ---- computed fields ----

        @Override
        public Object field(String type, JSONObject obj, String field, JSONObject args) {
            if (type == null) return GraphQL.NOT_COMPUTED;
            switch (type) {
                case "Story": return storyField(obj, field);
                case "Chapter": return chapterField(obj, field);
                case "UserPlayedStory": return playField(obj, field);
                case "UserPlayedChapter":
                    if (field.equals("chapter")) return chapterView(chapter(obj.getInt("chapterId")));
                    return GraphQL.NOT_COMPUTED;
                case "ChapterComment": return commentField(obj, field);
                default: return GraphQL.NOT_COMPUTED;
            }
        }

        Object storyField(JSONObject v, String field) {
            JSONObject s = story(v.getInt("storyId"));
            int id = s.getInt("storyId");
            State st = stOrNull();
            switch (field) {
                case "chapters": return chapters(s);
                case "lastPlay": {
                    JSONObject play = st == null ? null : st.plays.get(id);
                    return play == null ? null : playView(play);
                }
                case "myFavorite": return st != null && st.liked.contains(id);
                case "isSubscribed": return st != null && st.subscribed.contains(id);
                case "purchased": return st != null && st.purchasedStories.contains(id);
                case "purchasable": return premium(id) != null;
                case "price":
                case "originalPrice":
                case "discountRate":
                case "lastPreviewChapterIndex":
                    return premium(id) == null ? storyValue(s, field) : premium(id).get(field);
                case "numComment":
                case "totalNumOfChapterComments": {
                    int n = 0;
                    for (JSONObject c : comments) if (c.getInt("storyId") == id && c.isNull("deletedAt")) n++;
                    return n;
                }
                case "genreKey": return genre(s.getString("genre"));
                case "author": return new JSONObject().put("name", s.getString("authorName"));
                case "storyWeekdays": {
                    JSONArray out = new JSONArray();
                    for (Object w : s.getJSONArray("weekdays")) out.put(new JSONObject().put("weekday", w));
                    return out;
                }
                case "mainImageFile":
                case "introImageFile":
                case "previewImageFile":
                case "wideImageFile":
                case "mainCharacterImageFile":
                case "storygameCoverImageFile":
                    return s.has(field) ? s.get(field) : image("story" + id + "_" + field.replace("ImageFile", ""));
                case "shareKey": return "s" + id;
                case "userItems": {
                    JSONObject play = st == null ? null : st.plays.get(id);
                    return play == null ? "{}" : play.optString("userItems", "{}");
                }
                case "endingInfo": return endingInfo(s);
                case "previewEndingInfo": {
                    JSONArray out = new JSONArray();
                    for (JSONObject e : objects(s.getJSONArray("endings"))) {
                        out.put(new JSONObject().put("name", e.getString("displayName")).put("isHidden", e.getBoolean("isHidden"))
                                .put("rateLevel", e.getString("rateLevel")).put("imageFile", e.get("previewImageFile")));
                    }
                    return new JSONObject().put("previewEndings", out);
                }
                case "enabledPurchasedChapter": {
                    int count = 0, coins = 0;
                    boolean adult = false;
                    for (JSONObject c : objects(s.getJSONArray("chapters"))) {
                        if (!isUnlocked(c)) {
                            count++;
                            coins += c.getInt("price");
                            adult |= c.optBoolean("isAdult");
                        }
                    }
                    return new JSONObject().put("chapterCount", count).put("coinAmount", coins).put("hasAdultChapter", adult);
                }
                case "bundleStories": {
                    // the story's editions: every story of its bundle, each in its language
                    JSONArray out = new JSONArray();
                    for (JSONObject b : stories()) {
                        if (b.getInt("bundleId") != s.getInt("bundleId")) continue;
                        String lang = (String) storyValue(b, "languageCode");
                        out.put(new JSONObject().put("storyId", b.getInt("storyId")).put("language", language(lang)));
                    }
                    return out;
                }
                case "view": return s.optInt("numViews");
                default: return storyValue(s, field);
            }
        }

        Object chapterField(JSONObject v, String field) {
            JSONObject c = chapter(v.getInt("chapterId"));
            State st = stOrNull();
            switch (field) {
                case "story": return storyView(story(c.getInt("storyId")));
                case "storyId": return c.getInt("storyId");
                case "chapterScript": return c.has("script") ? c.getJSONObject("script").toString() : "";
                case "userPurchasedChapter":
                    return st != null && st.purchasedChapters.contains(c.getInt("chapterId"))
                            ? new JSONObject().put("usedAmount", c.getInt("price")) : null;
                case "endings": {
                    JSONArray out = new JSONArray();
                    for (JSONObject e : objects(story(c.getInt("storyId")).getJSONArray("endings"))) {
                        if (e.getInt("chapterId") == c.getInt("chapterId")) out.put(new JSONObject().put("endingId", e.getInt("endingId")));
                    }
                    return out;
                }
                case "previousChapter":
                case "nextChapter": {
                    JSONArray all = story(c.getInt("storyId")).getJSONArray("chapters");
                    for (int i = 0; i < all.length(); i++) {
                        if (all.getJSONObject(i).getInt("chapterId") != c.getInt("chapterId")) continue;
                        int j = field.equals("nextChapter") ? i + 1 : i - 1;
                        return j < 0 || j >= all.length() ? null : chapterView(all.getJSONObject(j));
                    }
                    return null;
                }
                case "currentPlayingStatus": {
                    String status = st == null ? null : st.epubStatus.get(c.getInt("chapterId"));
                    return status == null ? "NOT_READ" : status;
                }
                case "hasNewBadge": return isNewChapter(c);
                case "appliedDraftId": return c.getInt("chapterId");
                default: {
                    if (c.has(field)) return c.get(field);
                    JSONObject d = data.getJSONObject("defaults").getJSONObject("Chapter");
                    return d.has(field) ? d.get(field) : GraphQL.NOT_COMPUTED;
                }
            }
        }

        Object playField(JSONObject v, String field) {
            JSONObject play = st().plays.get(v.getInt("storyId"));
            switch (field) {
                case "story": return storyView(story(v.getInt("storyId")));
                case "playedChapters": {
                    JSONArray out = new JSONArray();
                    JSONObject chs = play.getJSONObject("chapters");
                    for (JSONObject c : objects(story(v.getInt("storyId")).getJSONArray("chapters"))) {
                        if (chs.has(String.valueOf(c.getInt("chapterId")))) out.put(playedChapterView(play, chs.getJSONObject(String.valueOf(c.getInt("chapterId")))));
                    }
                    return out;
                }
                case "currentPlayingChapter": {
                    if (play.isNull("current")) return null;
                    return playedChapterView(play, play.getJSONObject("chapters").getJSONObject(String.valueOf(play.getInt("current"))));
                }
                default: return GraphQL.NOT_COMPUTED;
            }
        }

        Object commentField(JSONObject v, String field) {
            JSONObject cm = comment(v.getInt("ccId"));
            switch (field) {
                case "numOfLikes": {
                    int n = cm.optInt("numOfLikes");
                    for (State s : states.values()) if (s.likedComments.contains(cm.getInt("ccId"))) n++;
                    return n;
                }
                case "numOfNestedComments": {
                    int n = 0;
                    for (JSONObject c : comments) if (!c.isNull("parentId") && c.getInt("parentId") == cm.getInt("ccId") && c.isNull("deletedAt")) n++;
                    return n;
                }
                case "likedByMe": return stOrNull() != null && stOrNull().likedComments.contains(cm.getInt("ccId"));
                case "story": return storyView(story(cm.getInt("storyId")));
                case "chapter": return chapterView(chapter(cm.getInt("chapterId")));
                case "author": {
                    JSONObject a = users.get(cm.getInt("authorId"));
                    return new JSONObject().put("userId", cm.getInt("authorId")).put("name", a == null ? "(left)" : a.optString("name"));
                }
                case "parent": return cm.isNull("parentId") ? null : commentView(comment(cm.getInt("parentId")));
                case "updatedAt": return cm.optString("contentEditedAt", cm.getString("createdAt"));
                case "isHidden": return stOrNull() != null && stOrNull().blocked.contains(cm.getInt("authorId"));
                case "deletedByAdmin": return false;
                default: return cm.has(field) ? cm.get(field) : null;
            }
        }

        // ---- views ----

        JSONObject userView(JSONObject u) {
            State st = state(u.getInt("userId"));
            boolean premium = false;
            for (JSONObject s : objects(store().getJSONArray("subscriptions"))) premium |= st.purchasedProducts.contains(s.getString("subsProductId"));
            JSONObject terms = data.getJSONObject("terms");
            // Terms to accept again: none for a guest or a user who accepted every current version.
            JSONArray accepted = u.optJSONArray("acceptedTerms") == null ? new JSONArray() : u.getJSONArray("acceptedTerms");
            boolean allAccepted = true;
            for (String k : terms.keySet()) allAccepted &= contains(accepted, terms.getJSONObject(k).getInt("termsId"));
            Object toAccept = allAccepted || u.optBoolean("isAnonymous") ? JSONObject.NULL : terms;
            JSONObject v = new JSONObject().put("__typename", "User")
                    .put("userId", u.getInt("userId")).put("email", u.optString("email", "")).put("name", u.optString("name"))
                    .put("authorName", u.opt("authorName")).put("isAnonymous", u.optBoolean("isAnonymous")).put("isPremium", premium)
                    .put("isTester", false).put("createdAt", u.optString("createdAt")).put("updatedAt", u.optString("updatedAt", u.optString("createdAt")))
                    .put("verifiedAt", u.opt("verifiedAt")).put("isPushInfoRequired", false)
                    .put("currentCoin", u.optInt("currentCoin")).put("birthDateToken", u.opt("birthDateToken"))
                    .put("osPushEnabled", u.optBoolean("osPushEnabled")).put("priv", 0).put("countryCode", u.optString("countryCode", "KR"))
                    .put("certificatedAt", u.opt("certificatedAt")).put("isExpiredCertification", false)
                    .put("ssoLogins", u.getJSONArray("ssoLogins"))
                    .put("activatedSkipAds", u.has("skipAdsUntil") ? new JSONObject().put("willExpireAt", u.get("skipAdsUntil")).put("expired", false) : JSONObject.NULL)
                    .put("myStory", new JSONObject().put("stat", myStoryStat(u)))
                    .put("systemLanguage", language(u.optString("systemLanguage", "ko")))
                    .put("newTermsToAcceptV2", toAccept);
            for (String k : new String[] {"push", "nightPush", "marketingPush", "likeStoryPush", "nestedCommentPush", "commentLikePush", "eventPush", "authorUpdatePush"}) {
                Object since = u.has(k + "EnabledAt") ? u.get(k + "EnabledAt") : u.optBoolean(k + "Enabled") ? u.optString("createdAt") : JSONObject.NULL;
                v.put(k + "EnabledAt", since);
            }
            return v;
        }

        JSONObject myStoryStat(JSONObject u) {
            int stories = 0, chapters = 0, views = 0, likes = 0;
            for (JSONObject s : stories()) {
                if (s.optString("authorName").equals(u.optString("authorName", null))) {
                    stories++;
                    chapters += s.getJSONArray("chapters").length();
                    views += s.optInt("numViews");
                    likes += s.optInt("numLikes");
                }
            }
            return new JSONObject().put("numStory", stories).put("numChapter", chapters).put("numViews", views).put("numLikes", likes).put("numComment", 0);
        }

        JSONObject endingInfo(JSONObject s) {
            JSONArray out = new JSONArray();
            State st = stOrNull();
            for (JSONObject e : objects(s.getJSONArray("endings"))) {
                JSONObject uhe = st == null ? null : st.reachedEndings.get(e.getInt("endingId"));
                out.put(new JSONObject().put("ending", endingView(s, e)).put("userHasEnding", uhe == null ? JSONObject.NULL : uhe));
            }
            return new JSONObject().put("numTotalEnding", out.length()).put("endings", out);
        }

        JSONObject endingView(JSONObject s, JSONObject e) {
            JSONObject v = typed(e, "Ending").put("story", new JSONObject().put("name", s.getString("name")));
            JSONArray cards = new JSONArray();
            for (JSONObject c : objects(e.getJSONArray("additionalCards"))) cards.put(typed(c, "EndingCard"));
            return v.put("additionalCards", cards);
        }

        JSONObject endingStats(JSONObject c) {
            JSONObject s = story(c.getInt("storyId"));
            JSONArray endings = new JSONArray(), stats = new JSONArray();
            State st = stOrNull();
            for (JSONObject e : objects(s.getJSONArray("endings"))) {
                if (e.getInt("chapterId") != c.getInt("chapterId")) continue;
                JSONObject uhe = st == null ? null : st.reachedEndings.get(e.getInt("endingId"));
                endings.put(new JSONObject().put("ending", endingView(s, e)).put("userHasEnding", uhe == null ? JSONObject.NULL : uhe));
                stats.put(new JSONObject().put("percentage", e.getDouble("arrivalRate")).put("ending", new JSONObject().put("endingId", e.getInt("endingId"))));
            }
            return new JSONObject().put("__typename", "EndingsStatOutput").put("endingInfo", new JSONObject().put("endings", endings))
                    .put("endingWithStats", stats);
        }

        JSONObject playView(JSONObject play) {
            return new JSONObject().put("__typename", "UserPlayedStory").put("storyId", play.getInt("storyId"))
                    .put("firstName", play.opt("firstName")).put("lastName", play.opt("lastName"));
        }

        JSONObject playedChapterView(JSONObject play, JSONObject pc) {
            JSONObject v = new JSONObject(pc.toString());
            v.put("__typename", "UserPlayedChapter").put("playingStoryId", play.getInt("storyId"))
                    .put("playerClassId", play.opt("playerClassId")).put("playerClass", JSONObject.NULL)
                    .put("playingRemoteScripts", new JSONArray()).put("profileImageFile", play.has("profileImageFile") ? play.get("profileImageFile") : JSONObject.NULL)
                    .put("playingCharacters", new JSONArray().put(new JSONObject().put("firstName", play.opt("firstName"))
                            .put("lastName", play.opt("lastName")).put("character", new JSONObject().put("name", "main").put("displayName", play.opt("firstName")))
                            .put("profileImageFile", JSONObject.NULL)));
            return v;
        }

        JSONObject commentView(JSONObject cm) {
            JSONObject v = new JSONObject().put("__typename", "ChapterComment");
            for (String k : cm.keySet()) v.put(k, cm.get(k));
            for (String k : new String[] {"contentEditedAt", "deletedAt", "imageFile", "choiceId", "parentId"}) if (!v.has(k)) v.put(k, JSONObject.NULL);
            return v;
        }

        JSONObject commentList(Integer storyId, Integer chapterId, Integer parentId, Integer choiceId, JSONObject in) {
            List<JSONObject> found = new ArrayList<>();
            boolean exceptDeleted = !in.has("exceptDeleted") || in.isNull("exceptDeleted") || in.getBoolean("exceptDeleted");
            for (JSONObject c : comments) {
                if (storyId != null && c.getInt("storyId") != storyId) continue;
                if (chapterId != null && c.getInt("chapterId") != chapterId) continue;
                if (parentId == null ? !c.isNull("parentId") : c.isNull("parentId") || c.getInt("parentId") != parentId) continue;
                if (choiceId != null && (c.isNull("choiceId") || c.getInt("choiceId") != choiceId)) continue;
                if (exceptDeleted && !c.isNull("deletedAt")) continue;
                found.add(c);
            }
            JSONArray order = in.optJSONArray("orderBy");
            boolean byLikes = order != null && order.toString().contains("UserLikes");
            found.sort((a, b) -> byLikes ? Integer.compare((Integer) commentField(b, "numOfLikes"), (Integer) commentField(a, "numOfLikes"))
                    : b.getString("createdAt").compareTo(a.getString("createdAt")));
            JSONArray list = new JSONArray();
            for (JSONObject c : found) list.put(commentView(c));
            return new JSONObject().put("__typename", "ListableChapterComment").put("totalCount", list.length()).put("list", page(list, in));
        }

        /** How many readers took each option of a choice (every user's selections), with the rates. */
        JSONObject choiceResult(int chapterId, int choiceId) {
            JSONArray labels = new JSONArray();
            JSONObject ch = chapter(chapterId);
            if (ch.has("script")) {
                JSONObject blocks = ch.getJSONObject("script").getJSONObject("blocks");
                int n = 0;
                for (String b : new java.util.TreeSet<>(blocks.keySet())) {
                    for (JSONObject st : objects(blocks.getJSONObject(b).getJSONArray("statements"))) {
                        if (st.getString("statementType").equals("Choice") && ++n == choiceId) labels = st.getJSONArray("choices");
                    }
                }
            }
            int options = Math.min(5, labels.length());
            int[] counts = new int[5];
            for (State st : states.values()) {
                for (JSONObject play : st.plays.values()) {
                    JSONObject pc = play.getJSONObject("chapters").optJSONObject(String.valueOf(chapterId));
                    if (pc == null) continue;
                    for (JSONObject sel : objects(pc.getJSONArray("selectedChoices"))) {
                        int picked = sel.getInt("selectedChoice"); // the app numbers a choice's options from 1
                        if (sel.getInt("choiceId") == choiceId && picked >= 1 && picked <= 5) counts[picked - 1]++;
                    }
                }
            }
            int total = 0;
            for (int n : counts) total += n;
            JSONObject c = new JSONObject().put("__typename", "Choice").put("choiceId", choiceId).put("displayName", "choice " + choiceId)
                    .put("numChoice", options).put("choiceFromPlayerClasses", new JSONArray());
            for (int i = 1; i <= 5; i++) {
                Object label = i <= options ? labels.get(i - 1) : JSONObject.NULL;
                c.put("choice" + i + "Selected", counts[i - 1]).put("choice" + i + "Content", label).put("choice" + i + "DisplayName", label)
                        .put("choice" + i + "ImageUrl", JSONObject.NULL).put("choice" + i + "Rate", total == 0 ? 0.0 : 100.0 * counts[i - 1] / total);
            }
            return c;
        }

        JSONObject packageView(JSONObject p) {
            JSONObject v = typed(p, "InappPackage");
            JSONArray stories = new JSONArray();
            for (Object id : p.getJSONArray("storyIds")) stories.put(storyView(story((Integer) id)));
            boolean bought = user != null && state(user.getInt("userId")).purchasedProducts.contains(p.getString("inappProductId"));
            return v.put("stories", stories).put("purchased", bought);
        }

        JSONArray userItems(int storyId) {
            JSONObject s = story(storyId);
            JSONObject play = st().plays.get(storyId);
            JSONObject counts = play == null ? new JSONObject() : new JSONObject(play.optString("userItems", "{}"));
            JSONArray out = new JSONArray();
            for (JSONObject it : objects(storyData(s, "items"))) {
                out.put(new JSONObject().put("__typename", "InventoryItem").put("itemId", it.getInt("itemId")).put("itemName", it.getString("name"))
                        .put("displayName", it.getString("displayName")).put("imageLink", it.getString("imageLink"))
                        .put("isHidden", it.getBoolean("isHidden")).put("desc", it.getString("desc")).put("numOfItems", counts.optInt(it.getString("name"))));
            }
            return out;
        }

        JSONObject itemView(JSONObject it) {
            return new JSONObject().put("__typename", "StoryItem").put("name", it.getString("name")).put("displayName", it.getString("displayName"))
                    .put("desc", it.getString("desc")).put("isHidden", it.getBoolean("isHidden")).put("imageFile", new JSONObject().put("link", it.getString("imageLink")));
        }

        JSONObject badge(JSONObject a) {
            JSONObject b = new JSONObject(a.toString()).put("acquired", stOrNull() != null && stOrNull().badges.contains(a.getInt("aBadgeId")));
            b.remove("event");
            return new JSONObject().put("__typename", "ABadgeWithAcquisition").put("badge", b);
        }

        JSONArray achievementEvent(int storyId, String event) {
            JSONArray out = new JSONArray();
            for (JSONObject a : objects(storyData(story(storyId), "achievements"))) {
                if (a.getString("event").equals(event) && st().badges.add(a.getInt("aBadgeId"))) out.put(badge(a));
            }
            return out;
        }

        // ---- play ----

        Object startStory(JSONObject in) {
            JSONObject s = story(in.getInt("storyId"));
            JSONObject first = s.getJSONArray("chapters").getJSONObject(0);
            int used = unlock(first, in.optBoolean("willUseCoin")); // a refused start leaves the play as it was
            JSONObject play = st().plays.get(s.getInt("storyId"));
            if (play == null || in.optBoolean("isRestarting")) {
                play = newPlay(s, in.getString("firstName"), in.isNull("lastName") ? null : in.optString("lastName", null));
                if (in.has("profileImageId") && !in.isNull("profileImageId")) play.put("profileImageFile", popupProfileImage(s, in.getInt("profileImageId")));
                JSONObject upload = in.optJSONObject("customProfileFileInfo");
                if (upload != null) play.put("profileImageFile", new JSONObject().put("link", serverUrl + "/upload/" + upload.getString("hashId") + ".png")); // the presigned upload's key
            }
            if (in.has("playerClassId") && !in.isNull("playerClassId")) play.put("playerClassId", in.getInt("playerClassId"));
            startPlayedChapter(play, first, in.optBoolean("isRestarting")).put("coinUsed", used);
            return playView(play);
        }

        /** A data user's play ("plays" in data.json): each chapter named started (a paid one bought), up to the ending it names (with the title the chat sends, "endingTitle"). */
        void playFromData(JSONObject p) {
            JSONObject play = newPlay(story(p.getInt("storyId")), null, null);
            for (JSONObject c : objects(p.getJSONArray("chapters"))) {
                JSONObject ch = chapter(c.getInt("chapterId"));
                if (!isUnlocked(ch)) st().purchasedChapters.add(ch.getInt("chapterId"));
                startPlayedChapter(play, ch, false);
                if (c.has("ending")) mutation("reachedEnding", new JSONObject().put("storyId", p.getInt("storyId"))
                        .put("chapterId", ch.getInt("chapterId")).put("endingName", c.getString("ending")).put("customEndingName", c.opt("endingTitle")));
            }
        }

        /** The link of the story's onboarding profile image (a popup's popupProfileImages) that the player picked. */
        JSONObject popupProfileImage(JSONObject s, int fileId) {
            for (JSONObject c : objects(s.getJSONArray("chapters"))) {
                for (JSONObject p : objects(c.optJSONArray("onboardingPopups") == null ? new JSONArray() : c.getJSONArray("onboardingPopups"))) {
                    for (JSONObject i : objects(p.optJSONArray("popupProfileImages") == null ? new JSONArray() : p.getJSONArray("popupProfileImages"))) {
                        if (i.getInt("profileImageFileId") == fileId) return i.getJSONObject("profileImageFile");
                    }
                }
            }
            throw new GraphQL.Error("BAD_USER_INPUT", "No profile image " + fileId);
        }

        JSONObject newPlay(JSONObject s, String firstName, String lastName) {
            JSONObject play = new JSONObject().put("storyId", s.getInt("storyId"))
                    .put("firstName", firstName == null ? storyValue(s, "defaultFirstName") : firstName)
                    .put("lastName", lastName == null ? storyValue(s, "defaultLastName") : lastName)
                    .put("current", JSONObject.NULL).put("chapters", new JSONObject()).put("userItems", "{}");
            st().plays.put(s.getInt("storyId"), play);
            touchHistory(s.getInt("storyId"));
            return play;
        }

        JSONObject startPlayedChapter(JSONObject play, JSONObject c, boolean restart) {
            String key = String.valueOf(c.getInt("chapterId"));
            JSONObject chs = play.getJSONObject("chapters");
            if (!chs.has(key) || restart) {
                JSONObject props = new JSONObject();
                for (JSONObject p : objects(storyData(story(c.getInt("storyId")), "properties"))) props.put(p.getString("propName"), 0);
                chs.put(key, new JSONObject().put("upcId", newId()).put("chapterId", c.getInt("chapterId"))
                        .put("initProps", props).put("currentProps", props.toString()).put("currentItems", play.optString("userItems", "{}"))
                        .put("selectedChoices", new JSONArray()).put("ending", JSONObject.NULL).put("coinUsed", 0));
            }
            play.put("current", c.getInt("chapterId"));
            return chs.getJSONObject(key);
        }

        JSONObject playedChapter(int storyId, int chapterId) {
            JSONObject play = st().plays.get(storyId);
            return play == null ? null : play.getJSONObject("chapters").optJSONObject(String.valueOf(chapterId));
        }

        JSONObject currentPlayedChapter(int storyId, int chapterId) {
            JSONObject c = chapter(chapterId);
            if (c.getInt("storyId") != story(storyId).getInt("storyId")) throw new GraphQL.Error(NO_CHAPTER_FOUND, "Chapter not in story");
            JSONObject pc = playedChapter(storyId, chapterId);
            if (pc == null) throw new GraphQL.Error(NO_CHAPTER_FOUND, "Chapter " + chapterId + " was not started");
            return pc;
        }

        boolean isUnlocked(JSONObject c) {
            // a chapter free by the service (isTimeLeapFree) reads without coins, as the app's purchase state has it
            if (c.getInt("price") == 0 || !c.isNull("freedAt") || c.optBoolean("isTimeLeapFree")) return true;
            // a free-pass story's preview chapters (chapterIndex up to its lastPreviewChapterIndex) play without buying, as the app's details open them
            JSONObject pass = premium(c.getInt("storyId"));
            if (pass != null && c.getInt("chapterIndex") <= pass.optInt("lastPreviewChapterIndex")) return true;
            State st = stOrNull();
            return st != null && (st.purchasedChapters.contains(c.getInt("chapterId")) || st.purchasedStories.contains(c.getInt("storyId")));
        }

        /** Opens a chapter: a locked one costs its price in coins. Returns the coins used. */
        int unlock(JSONObject c, boolean willUseCoin) {
            me();
            JSONObject s = story(c.getInt("storyId"));
            if ((c.optBoolean("isAdult") || s.optBoolean("isAdult")) && me().isNull("certificatedAt")) {
                throw new GraphQL.Error(ADULT_VERIFICATION_REQUIRED, "Adult verification required");
            }
            if (isUnlocked(c)) return 0;
            if (!willUseCoin) throw new GraphQL.Error(NOT_ENOUGH_COIN, "The chapter must be bought");
            spend(c.getInt("price"));
            st().purchasedChapters.add(c.getInt("chapterId"));
            return c.getInt("price");
        }

        /** A final ending reached before the story's last chapter gives back the coins of the later chapters bought (no longer bought then). */
        int earlyFinishRefund(JSONObject s, int chapterId, JSONObject ending) {
            if (!ending.getBoolean("isFinal")) return 0;
            int index = chapter(chapterId).getInt("chapterIndex"), refund = 0;
            for (JSONObject c : objects(s.getJSONArray("chapters"))) {
                if (c.getInt("chapterIndex") > index && st().purchasedChapters.remove(c.getInt("chapterId"))) refund += c.getInt("price");
            }
            addCoin(refund);
            return refund;
        }

        void spend(int coins) {
            JSONObject u = me();
            if (u.optInt("currentCoin") < coins) throw new GraphQL.Error(NOT_ENOUGH_COIN, "Not enough coin");
            u.put("currentCoin", u.optInt("currentCoin") - coins);
        }

        void addCoin(int coins) {
            me().put("currentCoin", me().optInt("currentCoin") + coins);
        }

        void verifyReceipt(JSONObject in) {
            if (in.optString("receipt").isEmpty()) throw new GraphQL.Error("BAD_USER_INPUT", "Receipt is empty");
        }

        void touchHistory(int storyId) {
            List<Integer> h = st().history;
            h.remove(Integer.valueOf(storyId));
            h.add(storyId);
        }

        void acceptTerms(JSONObject u, JSONObject in) {
            if (in == null) return;
            JSONArray accepted = u.optJSONArray("acceptedTerms");
            if (accepted == null) u.put("acceptedTerms", accepted = new JSONArray());
            for (String k : new String[] {"tosId", "collectionAndUseOfPrivacyId", "ppId"}) {
                if (in.has(k) && !in.isNull(k) && !contains(accepted, in.getInt(k))) accepted.put(in.getInt(k));
            }
        }

        JSONObject newUser() {
            int id = newId();
            JSONObject u = new JSONObject().put("userId", id).put("isAnonymous", false).put("currentCoin", 0).put("createdAt", now())
                    .put("countryCode", "KR").put("systemLanguage", "ko").put("ssoLogins", new JSONArray()).put("acceptedTerms", new JSONArray());
            users.put(id, u);
            return u;
        }
    }

    // ---- data look-ups ----

    private static JSONObject ok() {
        return new JSONObject().put("ok", 1);
    }

    private JSONObject store() {
        return data.getJSONObject("store");
    }

    private static List<JSONObject> objects(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    private static boolean contains(JSONArray a, Object v) {
        for (int i = 0; i < a.length(); i++) if (a.get(i).equals(v)) return true;
        return false;
    }

    private static JSONObject typed(JSONObject o, String type) {
        return new JSONObject(o.toString()).put("__typename", type);
    }

    private static JSONArray typedAll(JSONArray a, String type) {
        JSONArray out = new JSONArray();
        for (JSONObject o : objects(a)) out.put(typed(o, type));
        return out;
    }

    private static JSONObject listOf(JSONArray list) {
        return new JSONObject().put("list", list);
    }

    private static JSONObject versioned(JSONArray list, JSONObject in) {
        return new JSONObject().put("version", in.optInt("version", 1)).put("list", list);
    }

    /** One page of a list: page is 1-based; pageSize defaults to 20. */
    private static JSONArray page(JSONArray all, JSONObject in) {
        int page = Math.max(1, in.optInt("page", 1));
        int size = in.optInt("pageSize", 20);
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.length(), page * size); i++) out.put(all.get(i));
        return out;
    }

    private static JSONObject find(JSONArray a, String key, String value) {
        for (JSONObject o : objects(a)) if (o.optString(key).equals(value)) return o;
        throw new GraphQL.Error(ITEM_NOT_FOUND, "No " + key + " " + value);
    }

    /** The story holding ending endingId and that ending's player report (data.json "playerReport"), or null without one. */
    private JSONObject[] reportOf(int endingId) {
        for (JSONObject s : stories()) {
            for (JSONObject e : objects(s.getJSONArray("endings"))) {
                if (e.getInt("endingId") == endingId && e.has("playerReport")) return new JSONObject[] {s, e.getJSONObject("playerReport")};
            }
        }
        return null;
    }

    private List<JSONObject> stories() {
        return objects(data.getJSONArray("stories"));
    }

    private JSONObject story(int id) {
        for (JSONObject s : stories()) if (s.getInt("storyId") == id) return s;
        throw new GraphQL.Error(ITEM_NOT_FOUND, "No story " + id);
    }

    private JSONObject storyView(JSONObject s) {
        return new JSONObject().put("__typename", "Story").put("storyId", s.getInt("storyId"));
    }

    private Object storyValue(JSONObject s, String field) {
        if (s.has(field)) return s.get(field);
        JSONObject d = data.getJSONObject("defaults").getJSONObject("Story");
        return d.has(field) ? d.get(field) : JSONObject.NULL;
    }

    private JSONArray storyData(JSONObject s, String key) {
        return s.has(key) ? s.getJSONArray(key) : new JSONArray();
    }

    private JSONObject premium(int storyId) {
        for (JSONObject p : objects(store().getJSONArray("premiumStories"))) if (p.getInt("storyId") == storyId) return p;
        return null;
    }

    private JSONObject chapter(int id) {
        for (JSONObject s : stories()) {
            for (JSONObject c : objects(s.getJSONArray("chapters"))) {
                if (c.getInt("chapterId") == id) return c;
            }
        }
        throw new GraphQL.Error(NO_CHAPTER_FOUND, "No chapter " + id);
    }

    private JSONObject chapterByIndex(JSONObject s, int index) {
        for (JSONObject c : objects(s.getJSONArray("chapters"))) if (c.getInt("chapterIndex") == index) return chapter(c.getInt("chapterId"));
        throw new GraphQL.Error(NO_CHAPTER_FOUND, "No chapter " + index);
    }

    private JSONObject chapterView(JSONObject c) {
        return new JSONObject().put("__typename", "Chapter").put("chapterId", c.getInt("chapterId"));
    }

    private JSONArray chapters(JSONObject s) {
        JSONArray out = new JSONArray();
        for (JSONObject c : objects(s.getJSONArray("chapters"))) out.put(chapterView(c));
        return out;
    }

    /** A choice's id: its place among the chapter's Choice statements, counted from 1. */
    private int choiceId(int chapterId, String choiceName) {
        JSONObject c = chapter(chapterId);
        int n = 0;
        if (c.has("script")) {
            JSONObject blocks = c.getJSONObject("script").getJSONObject("blocks");
            for (String b : new java.util.TreeSet<>(blocks.keySet())) {
                for (JSONObject st : objects(blocks.getJSONObject(b).getJSONArray("statements"))) {
                    if (!st.getString("statementType").equals("Choice")) continue;
                    n++;
                    if (st.getString("choiceName").equals(choiceName)) return n;
                }
            }
        }
        throw new GraphQL.Error("31016", "No choice " + choiceName);
    }

    private boolean isNewChapter(JSONObject c) {
        return Instant.parse(c.getString("publishedAt")).isAfter(Instant.now().minusSeconds(7 * 24 * 3600));
    }

    private JSONObject comment(int id) {
        for (JSONObject c : comments) if (c.getInt("ccId") == id) return c;
        throw new GraphQL.Error(ITEM_NOT_FOUND, "No comment " + id);
    }

    private JSONObject userByEmail(String email) {
        for (JSONObject u : users.values()) if (email != null && email.equalsIgnoreCase(u.optString("email", null))) return u;
        return null;
    }

    private JSONObject userBySso(String provider, String payload) {
        for (JSONObject u : users.values()) {
            for (JSONObject l : objects(u.getJSONArray("ssoLogins"))) {
                if (l.optString("ssoProvider").equals(provider) && l.optString("ssoPayload").equals(payload)) return u;
            }
        }
        return null;
    }

    private JSONObject genre(String type) {
        for (JSONObject g : objects(data.getJSONArray("genres"))) {
            if (g.getString("type").equals(type)) {
                JSONObject v = typed(g, "StoryGenre");
                v.remove("tabs");
                return v;
            }
        }
        return new JSONObject().put("__typename", "StoryGenre").put("type", type);
    }

    private JSONArray genres(String tab) {
        JSONArray out = new JSONArray();
        for (JSONObject g : objects(data.getJSONArray("genres"))) if (contains(g.getJSONArray("tabs"), tab)) out.put(genre(g.getString("type")));
        return out;
    }

    private JSONObject language(String code) {
        for (JSONObject l : objects(data.getJSONObject("appConfig").getJSONArray("systemLanguages"))) {
            if (l.getString("code").equals(code)) return l;
        }
        return new JSONObject().put("code", code).put("display", code);
    }

    private JSONObject image(String name) {
        return new JSONObject().put("link", serverUrl + "/images/" + name + ".png");
    }

    private static boolean matches(JSONObject s, String key, JSONObject in) {
        return !in.has(key) || in.isNull(key) || in.getString(key).isEmpty() || in.getString(key).equals(s.optString(key));
    }

    private JSONArray filterStories(JSONObject in) {
        JSONArray out = new JSONArray();
        String section = in.has("uiSectionType") && !in.isNull("uiSectionType") ? in.getString("uiSectionType") : null;
        String weekday = in.has("weekday") && !in.isNull("weekday") ? in.getString("weekday") : null;
        for (JSONObject s : stories()) {
            if ("UGC".equals(s.optString("sectionType"))) continue;
            if (!matches(s, "playType", in) || !matches(s, "genre", in)) continue;
            if (section != null && !contains(s.getJSONArray("uiSections"), section)) continue;
            if (weekday != null && !contains(s.getJSONArray("weekdays"), weekday)) continue;
            out.put(storyView(s));
        }
        String by = "NUM_LIKES_DESC".equals(in.optString("sorting")) ? "numLikes" : "NUM_VIEWS_DESC".equals(in.optString("sorting")) ? "numViews" : null;
        if (by == null) return out;
        List<JSONObject> sorted = objects(out);
        sorted.sort((a, b) -> story(b.getInt("storyId")).optInt(by) - story(a.getInt("storyId")).optInt(by));
        return new JSONArray(sorted);
    }

    private JSONArray contestStories(String playType, boolean winners) {
        JSONArray out = new JSONArray();
        for (JSONObject s : stories()) {
            if (s.optBoolean("isContest") && s.getString("playType").equals(playType) && (!winners || s.optBoolean("isContestWinner"))) {
                out.put(storyView(s));
            }
        }
        return out;
    }
}
