/*
 * The API's follow tasks (test class path only): POST /task/follow publishes a task for one of the
 * user's Douyin accounts, paid from the coins the user bought (PayRoutes' purse); GET /task/follow
 * pages the open tasks, /task/record the user's published (1) or joined (2) ones; /task/enroll
 * reads and makes enrolments of the user's Douyin accounts; /task/fusers lists a task's takers to
 * its owner. A task's status follows the clock and the counts: 0 open, 1 full, 2 past its end date.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public final class TaskRoutes {

    private static final int PAGE_SIZE = 10;
    /** The coin statement type of a published task's cost. */
    public static final int COIN_TASK = 3;
    private static final String[] STATUS_TITLES = {"报名中", "报名截止", "任务结束"};

    private final ApiServer server;
    private final List<Task> tasks = new ArrayList<>();

    TaskRoutes(ApiServer server) {
        this.server = server;
        server.on("POST", "/task/follow", c -> publish(c.user(), c.body));
        server.on("GET", "/task/follow", c -> {
            ApiServer.User user = server.user(c.header("Authorization"));
            int time = num(c, "time");
            int bonus = num(c, "bonus");
            List<Task> open = new ArrayList<>();
            for (Task task : tasks) {
                if (task.status() == 0) {
                    open.add(task);
                }
            }
            // One sort at a time, bonus before time: 1 ascending, 2 descending, 0 as published.
            Comparator<Task> order = bonus > 0 ? Comparator.comparingDouble(t -> t.bonusAmount)
                    : Comparator.comparingInt(t -> t.tid);
            int code = bonus > 0 ? bonus : time;
            if (code > 0) {
                open.sort(code == 2 ? order.reversed() : order);
            }
            return page(open, c, user);
        });
        server.on("GET", "/task/record", c -> {
            ApiServer.User user = c.user();
            int type = num(c, "type");
            List<Task> mine = new ArrayList<>();
            for (int i = tasks.size() - 1; i >= 0; i--) {
                Task task = tasks.get(i);
                if (type == 1 ? task.owner == user : type == 2 && task.enrolOf(user) != null) {
                    mine.add(task);
                }
            }
            return page(mine, c, user);
        });
        server.on("GET", "/task/enroll", c -> {
            ApiServer.User user = c.user();
            Task task = task(num(c, "tid"));
            JsonArray myInfo = new JsonArray();
            List<Enrol> others = new ArrayList<>();
            for (Enrol enrol : task.enrols) {
                if (enrol.user == user) {
                    JsonObject info = enrol.json();
                    info.addProperty("commission", task.bonusAmount);
                    myInfo.add(info);
                } else {
                    others.add(enrol);
                }
            }
            JsonArray otherInfo = new JsonArray();
            for (Enrol enrol : slice(others, num(c, "page"))) {
                JsonObject info = new JsonObject();
                info.add("avatar", enrol.account.get("avatar"));
                otherInfo.add(info);
            }
            JsonObject data = new JsonObject();
            data.add("myInfo", myInfo);
            data.add("otherInfo", otherInfo);
            return data;
        });
        server.on("POST", "/task/enroll", c -> enrol(c.user(), parseInt(c.str("tId")), c.str("dyId")));
        server.on("GET", "/task/fusers", c -> {
            ApiServer.User user = c.user();
            Task task = task(num(c, "tid"));
            if (task.owner != user) {
                throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "只有发布者可以查看接单人");
            }
            JsonArray list = new JsonArray();
            for (Enrol enrol : slice(task.enrols, num(c, "page"))) {
                list.add(enrol.json());
            }
            return list;
        });
    }

    /** Validates the form (as the app posts it), takes the cost from the user's coins and adds the task. */
    public JsonObject publish(ApiServer.User user, JsonObject form) {
        synchronized (server) {
            Task task = new Task();
            task.owner = user;
            task.account = account(user, str(form, "dyId"));
            task.title = str(form, "taskTitle");
            try {
                task.bonusAmount = Double.parseDouble(str(form, "bonusAmount"));
                task.headTotal = parseInt(str(form, "fansTotal"));
                task.fansMinTotal = parseInt(str(form, "fansMinTotal"));
                task.videoMinTotal = parseInt(str(form, "videoMinTotal"));
                task.endTime = str(form, "endTime");
                task.end = day().parse(task.endTime).getTime() + 24 * 3600 * 1000L;
            } catch (NumberFormatException | ParseException e) {
                throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "参数格式错误");
            }
            if (task.title.isEmpty()) {
                throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "请填写任务标题");
            }
            if (task.bonusAmount < 0.3 || task.headTotal < 10) {
                throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "赏金不能低于0.3元，人数不能少于10人");
            }
            if (task.end <= System.currentTimeMillis()) {
                throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "截止日期已过");
            }
            // The total the app shows and sends is what it costs; it must at least cover the bonuses.
            int cost = parseInt(str(form, "payTotal"));
            if (cost < task.bonusAmount * task.headTotal) {
                throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "任务总额不足以支付赏金");
            }
            PayRoutes.Purse purse = server.pay.purse(user);
            if (purse.buyCoin < cost) {
                throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "粉币不足，请先充值");
            }
            purse.buyCoin -= cost;
            purse.coin -= cost;
            purse.add(purse.coinFlows, COIN_TASK, "发布任务", -cost, 1);
            task.tid = tasks.size() + 1;
            task.publishTime = now();
            tasks.add(task);
            return task.json(user);
        }
    }

    /** Enrols one of the user's Douyin accounts: once per account, while the task is open. */
    public JsonObject enrol(ApiServer.User user, int tid, String dyId) {
        synchronized (server) {
            Task task = task(tid);
            JsonObject account = account(user, dyId);
            if (task.status() != 0) {
                throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "报名已截止");
            }
            for (Enrol enrol : task.enrols) {
                if (enrol.account.get("dyid").equals(account.get("dyid"))) {
                    throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "该抖音号已报名此任务");
                }
            }
            if (account.get("follower_count").getAsInt() < task.fansMinTotal
                    || account.get("aweme_count").getAsInt() < task.videoMinTotal) {
                throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "该抖音号不满足报名要求");
            }
            Enrol enrol = new Enrol(user, account);
            task.enrols.add(enrol);
            return enrol.json();
        }
    }

    private JsonArray page(List<Task> list, ApiServer.Call c, ApiServer.User viewer) {
        JsonArray page = new JsonArray();
        for (Task task : slice(list, num(c, "page"))) {
            page.add(task.json(viewer));
        }
        return page;
    }

    private static <T> List<T> slice(List<T> list, int page) {
        int from = Math.max(0, page) * PAGE_SIZE;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    private Task task(int tid) {
        if (tid < 1 || tid > tasks.size()) {
            throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "任务不存在");
        }
        return tasks.get(tid - 1);
    }

    /** One of the user's Douyin accounts, by its dyid. */
    private JsonObject account(ApiServer.User user, String dyId) {
        for (JsonElement account : server.douyin.accountsOf(user)) {
            if (account.getAsJsonObject().get("dyid").getAsString().equals(dyId)) {
                return account.getAsJsonObject();
            }
        }
        throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "请选择已授权的抖音号");
    }

    private static String str(JsonObject form, String name) {
        JsonElement value = form.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int num(ApiServer.Call c, String name) {
        return parseInt(c.query.getOrDefault(name, "0"));
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "参数格式错误");
        }
    }

    private static SimpleDateFormat day() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static double money(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private final class Task {
        int tid;
        ApiServer.User owner;
        JsonObject account;
        String title;
        double bonusAmount;
        int headTotal;
        int fansMinTotal;
        int videoMinTotal;
        String endTime;
        long end;
        String publishTime;
        final List<Enrol> enrols = new ArrayList<>();

        int status() {
            return System.currentTimeMillis() >= end ? 2 : enrols.size() >= headTotal ? 1 : 0;
        }

        Enrol enrolOf(ApiServer.User user) {
            for (Enrol enrol : enrols) {
                if (enrol.user == user) {
                    return enrol;
                }
            }
            return null;
        }

        /** The FollowInfo the app reads; signup fields are the viewer's. */
        JsonObject json(ApiServer.User viewer) {
            Enrol mine = viewer == null ? null : enrolOf(viewer);
            JsonObject json = new JsonObject();
            json.addProperty("tid", tid);
            json.addProperty("uid", owner.uid);
            json.addProperty("title", title);
            json.addProperty("avatar", owner.avatar);
            json.addProperty("nickname", owner.nickname);
            json.add("dy_avatar", account.get("avatar"));
            json.add("dy_nickname", account.get("nickname"));
            json.add("dy_uuid", account.get("dy_unique_id"));
            json.addProperty("bonusAmount", bonusAmount);
            json.addProperty("bonusTotal", money(bonusAmount * headTotal));
            // Nothing is given out here: no follow is ever confirmed (Douyin's lists are out of reach).
            json.addProperty("giveTotal", 0.0);
            json.addProperty("headTotal", headTotal);
            json.addProperty("completeTotal", enrols.size());
            json.addProperty("incomplete", Math.max(0, headTotal - enrols.size()));
            json.addProperty("completeRate", Math.min(100, enrols.size() * 100 / headTotal));
            json.addProperty("fansTotal", fansMinTotal);
            json.addProperty("videoTotal", videoMinTotal);
            json.addProperty("publishTime", publishTime);
            json.addProperty("endTime", endTime);
            json.addProperty("status", status());
            json.addProperty("stateTitle", mine != null ? "待关注" : STATUS_TITLES[status()]);
            json.addProperty("signupState", mine != null ? 1 : 0);
            json.addProperty("signupTime", mine != null ? mine.time : "");
            return json;
        }
    }

    /** One Douyin account taking a task; it stays "待关注" (state 0): no follow is confirmed here. */
    private static final class Enrol {
        final ApiServer.User user;
        final JsonObject account;
        final String time = now();

        Enrol(ApiServer.User user, JsonObject account) {
            this.user = user;
            this.account = account;
        }

        /** The FollowPlayerInfo / myInfo fields. */
        JsonObject json() {
            JsonObject json = new JsonObject();
            json.add("nickname", account.get("nickname"));
            json.add("avatar", account.get("avatar"));
            json.addProperty("state", 0);
            json.addProperty("stateTitle", "待关注");
            json.addProperty("followTime", time);
            json.addProperty("timer", time);
            return json;
        }
    }
}
