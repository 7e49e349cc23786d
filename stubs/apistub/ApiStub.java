/*
 * Stand-in for the app's HTTP API, which can't be had here: a small working server on localhost
 * (the JDK's HttpServer) with in-memory users, feedback and recognitions read from api-data.json.
 * Login issues a token; every other call needs it in the Authorization header. Errors answer an
 * ErrorModel body.
 */
package apistub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import my.com.britera.model.ErrorModel;
import my.com.britera.model.Feedback;
import my.com.britera.model.FeedbackCount;
import my.com.britera.model.Photo;
import my.com.britera.model.Recognition;
import my.com.britera.model.RecognitionSummary;
import my.com.britera.model.User;
import my.com.britera.network.request.CreateFeedbackRequest;
import my.com.britera.network.request.LoginRequest;
import my.com.britera.network.request.UserRequest;
import my.com.britera.network.response.BooleanResponse;

public final class ApiStub {
    private static final Pattern USER_PATH = Pattern.compile("/users/(\\d+)(/.*)?");
    private final Gson gson = new Gson();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private final List<Recognition> recognitions = new ArrayList<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, byte[]> photos = new HashMap<>();
    /** Who asked whom for feedback: asker id to asked ids; the count's RequestedToMe and SentFromMe. */
    public final Map<Integer, List<Integer>> seekRequests = new HashMap<>();
    private final HttpServer server;

    private static final class Data {
        List<User> users;
        List<Feedback> feedback;
        List<Recognition> recognitions;
    }

    /**
     * Starts on the given port of the loopback address; 0 takes a free one.
     */
    public ApiStub(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Forgets every change and token: the data is as api-data.json has it.
     */
    public synchronized void reset() {
        Data data = gson.fromJson(new InputStreamReader(ApiStub.class.getResourceAsStream("/api-data.json"),
                StandardCharsets.UTF_8), Data.class);
        users.clear();
        feedback.clear();
        recognitions.clear();
        tokens.clear();
        photos.clear();
        seekRequests.clear();
        for (User user : data.users) {
            users.put(user.getId(), user);
        }
        for (Feedback item : data.feedback) {
            item.setByUser(users.get(item.getByUser().getId()));
            item.setToUserList(resolve(item.getToUserList()));
            feedback.add(item);
        }
        for (Recognition item : data.recognitions) {
            item.setByUser(users.get(item.getByUser().getId()));
            item.setToUserList(resolve(item.getToUserList()));
            recognitions.add(item);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** A token for the user, as login gives. */
    public synchronized String tokenFor(int userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    private List<User> resolve(List<User> refs) {
        List<User> resolved = new ArrayList<>();
        for (User ref : refs) {
            resolved.add(users.get(ref.getId()));
        }
        return resolved;
    }

    private static final class HttpError extends Exception {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            synchronized (this) {
                answer = route(exchange);
            }
        } catch (HttpError e) {
            status = e.status;
            answer = new ErrorModel(e.getMessage(), e.status, null);
        } catch (RuntimeException e) {
            status = 500;
            answer = new ErrorModel(String.valueOf(e), 500, null);
        }
        byte[] body;
        if (answer instanceof byte[]) {
            body = (byte[]) answer;
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else if (answer instanceof String) {
            body = ((String) answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html");
        } else {
            body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object route(HttpExchange exchange) throws IOException, HttpError {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (path.equals("/privacy") || path.equals("/terms")) {
            return "<html><body><h1>" + path.substring(1) + "</h1></body></html>";
        }
        if (path.startsWith("/photos/")) {
            byte[] photo = photos.get(Integer.valueOf(path.substring("/photos/".length())));
            if (photo == null) {
                throw new HttpError(404, "Photo not found");
            }
            return photo;
        }
        byte[] input = exchange.getRequestBody().readAllBytes();
        if (method.equals("POST") && path.equals("/login")) {
            return login(gson.fromJson(new String(input, StandardCharsets.UTF_8), LoginRequest.class));
        }
        User me = authorized(exchange);
        if (method.equals("GET") && path.equals("/profile")) {
            return withSummary(me);
        }
        if (method.equals("POST") && path.equals("/profile/photo")) {
            return uploadPhoto(me, input, exchange.getRequestHeaders().getFirst("Content-Type"));
        }
        if (method.equals("POST") && path.equals("/feedback")) {
            return createFeedback(me, gson.fromJson(new String(input, StandardCharsets.UTF_8), CreateFeedbackRequest.class));
        }
        Matcher matcher = USER_PATH.matcher(path);
        if (!matcher.matches()) {
            throw new HttpError(404, "No such call: " + method + " " + path);
        }
        User user = users.get(Integer.valueOf(matcher.group(1)));
        if (user == null) {
            throw new HttpError(404, "User not found");
        }
        String rest = matcher.group(2) == null ? "" : matcher.group(2);
        boolean given = Boolean.parseBoolean(query.get("given"));
        switch (method + " " + rest) {
            case "GET ":
                return withSummary(user);
            case "POST /seek-feedback":
                seekRequests.computeIfAbsent(me.getId(), id -> new ArrayList<>()).add(user.getId());
                return new BooleanResponse(true);
            case "GET /feedback": {
                List<Feedback> list = feedbackOf(user, given);
                list.sort(Comparator.comparing(Feedback::getCreatedDate).reversed());
                int size = Integer.parseInt(query.getOrDefault("size", "15"));
                int from = Math.min(list.size(), Integer.parseInt(query.getOrDefault("page", "0")) * size);
                return list.subList(from, Math.min(list.size(), from + size));
            }
            case "GET /feedback/count": {
                int total = feedbackOf(user, false).size()
                        + feedbackOf(user, true).size();
                int requestedToMe = 0;
                for (List<Integer> asked : seekRequests.values()) {
                    requestedToMe += asked.contains(user.getId()) ? 1 : 0;
                }
                return new FeedbackCount(total, requestedToMe, seekRequests.getOrDefault(user.getId(), List.of()).size());
            }
            case "GET /recognitions": {
                List<Recognition> list = recognitionsOf(user, given);
                list.sort(Comparator.comparing(Recognition::getCreatedDate).reversed());
                return list;
            }
            default:
                throw new HttpError(404, "No such call: " + method + " " + path);
        }
    }

    private List<Feedback> feedbackOf(User user, boolean given) {
        return of(feedback, given, user, Feedback::getByUser, Feedback::getToUserList);
    }

    private List<Recognition> recognitionsOf(User user, boolean given) {
        return of(recognitions, given, user, Recognition::getByUser, Recognition::getToUserList);
    }

    /** What the user gave (by them) or received (to them). */
    private static <T> List<T> of(List<T> all, boolean given, User user, Function<T, User> by, Function<T, List<User>> to) {
        Predicate<T> mine = given ? item -> user.equals(by.apply(item)) : item -> to.apply(item).contains(user);
        List<T> list = new ArrayList<>();
        for (T item : all) {
            if (mine.test(item)) {
                list.add(item);
            }
        }
        return list;
    }

    private User login(LoginRequest request) throws HttpError {
        if (request.getPassword() == null || request.getPassword().isBlank()) {
            throw new HttpError(401, "Invalid credentials");
        }
        for (User user : users.values()) {
            if (user.getEmail().equalsIgnoreCase(request.getEmail())) {
                User answer = withSummary(user);
                answer.setToken(tokenFor(user.getId()));
                return answer;
            }
        }
        throw new HttpError(404, "User not found");
    }

    private User authorized(HttpExchange exchange) throws HttpError {
        Integer id = tokens.get(exchange.getRequestHeaders().getFirst("Authorization"));
        if (id == null) {
            throw new HttpError(401, "Invalid token");
        }
        return users.get(id);
    }

    /** A copy of the user with counts of what they received and gave. */
    private User withSummary(User user) {
        User copy = gson.fromJson(gson.toJson(user), User.class);
        copy.setRecognitionSummary(new RecognitionSummary(
                String.valueOf(feedbackOf(user, false).size()),
                String.valueOf(feedbackOf(user, true).size()),
                String.valueOf(recognitionsOf(user, false).size()),
                String.valueOf(recognitionsOf(user, true).size())));
        return copy;
    }

    /** Keeps the file part of a multipart body as the user's photo. */
    private User uploadPhoto(User me, byte[] body, String contentType) throws HttpError {
        if (contentType == null || !contentType.contains("boundary=")) {
            throw new HttpError(400, "Expected a multipart body");
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        int start = text.indexOf("\r\n\r\n", text.indexOf(boundary)) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        if (start < 4 || end < 0 || end == start) {
            throw new HttpError(400, "No photo in the body");
        }
        int id = photos.size() + 1;
        photos.put(id, text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
        String url = url() + "photos/" + id;
        me.setPhoto(new Photo(id, url, url));
        return withSummary(me);
    }

    private BooleanResponse createFeedback(User me, CreateFeedbackRequest request) throws HttpError {
        List<User> to = new ArrayList<>();
        for (UserRequest ref : request.getUserList()) {
            User user = ref.getUserId() == null ? null : users.get(ref.getUserId());
            if (user == null) {
                throw new HttpError(404, "User not found");
            }
            to.add(user);
        }
        feedback.add(new Feedback(feedback.size() + 1, request.getAppreciateFeedback(), request.getConstructiveFeedback(),
                request.isAnonymous(), me, LocalDateTime.now().withNano(0).toString(), to, null));
        return new BooleanResponse(true);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                map.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
            }
        }
        return map;
    }
}
