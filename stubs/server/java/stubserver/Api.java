// Replacement for the app's backend (not part of the app): in-memory state seeded from seed.json and the rules of
// every endpoint; answers result "0" + bean fields (all text), or result "1" + resultNote.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

class Api {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Set<String> IMG = Set.of("icon", "storeIcon", "categoryIcon", "zmImage", "bmImage", "businessPermits", "contentUrl");
    private static final Set<String> HIDDEN = Set.of("password", "payPassword", "onSince", "onlineMin", "thirdUid", "token", "del", "uid");
    private static final String[] ORDER_KEYS = {"payDate", "jiedanDate", "arriveDate", "completeDate", "cancelDate", "cancelParty", "appendMoney", "appendPayStatus", "content", "hopeTime"};
    private static final String BAD_STATE = "订单状态不允许该操作";
    private final StubServer srv;
    private final Random rnd = new Random();
    final Map<String, String> codes = new HashMap<>();
    private JsonObject db, q, r;
    private int seq;

    static class No extends RuntimeException {
        No(String m) {
            super(m);
        }
    }

    Api(StubServer srv) {
        this.srv = srv;
    }

    void load() {
        try {
            db = JsonParser.parseString(Files.readString(Path.of(System.getProperty("jz.seed", "stubs/server/seed.json")))).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        codes.clear();
        seq = 1000;
        LocalDateTime now = LocalDateTime.now();
        for (Map.Entry<String, JsonElement> t : db.entrySet()) {
            if (!t.getValue().isJsonArray()) continue;
            for (JsonElement e : t.getValue().getAsJsonArray())
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    String v = f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : "";
                    if (v.matches("[+-]\\d+[mhd]")) { // relative seed date: "-3d" = three days ago
                        long n = Long.parseLong(v.substring(0, v.length() - 1));
                        char u = v.charAt(v.length() - 1);
                        f.setValue(new JsonPrimitive(FMT.format(u == 'm' ? now.plusMinutes(n) : u == 'h' ? now.plusHours(n) : now.plusDays(n))));
                    }
                }
        }
        for (JsonObject a : rows("accounts", x -> true))
            a.addProperty("onSince", String.valueOf(System.currentTimeMillis() - 60000L * Long.parseLong(or(s(a, "onlineMin"), "0"))));
    }

    static JsonObject ok(String note) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "0");
        o.addProperty("resultNote", note);
        return o;
    }

    static JsonObject refuse(String note) {
        JsonObject o = ok(note);
        o.addProperty("result", "1");
        return o;
    }

    JsonObject call(String name, JsonObject params) {
        q = params;
        r = ok("操作成功");
        try {
            if (!dispatch(name)) return null;
        } catch (No e) {
            return refuse(e.getMessage());
        }
        return r;
    }

    private boolean dispatch(String name) {
        JsonObject a, o;
        switch (name) {
            case "sendSms" -> {
                String phone = or(p("phone"), "");
                if (!phone.matches("\\d{11}")) throw new No("手机号格式错误");
                String code = String.format("%06d", rnd.nextInt(1000000));
                codes.put(phone, code);
                // The code is only printed to standard output and never sent as an SMS, so a run
                // reads it from the log.
                System.out.println("[stub-server] SMS code for " + phone + ": " + code);
                note("发送成功");
            }
            case "login" -> {
                code(p("phone"));
                a = byPhone(p("phone"), true);
                a.addProperty("token", or(p("token"), ""));
                put("uid", s(a, "uid"));
                note("登录成功");
            }
            case "thirdLogin" -> {
                if (empty(p("code"))) {
                    a = byPhone(p("phone"), false);
                    if (a == null) throw new No("该手机号未注册");
                } else {
                    code(p("phone"));
                    a = byPhone(p("phone"), true);
                }
                if (empty(p("thirdUid"))) throw new No("授权失败");
                a.addProperty("thirdUid", p("thirdUid"));
                a.addProperty("wxId", p("thirdUid"));
                a.addProperty("wxName", or(p("wx"), ""));
                put("uid", s(a, "uid"));
                note("绑定成功");
            }
            case "updatePhone" -> {
                a = acct();
                code(p("phone"));
                JsonObject other = byPhone(p("phone"), false);
                if (other != null && other != a) throw new No("该手机号已被绑定");
                a.addProperty("phone", p("phone"));
                note("修改成功");
            }
            case "updatePassword", "updatePayPassword" -> {
                a = acct();
                String k = name.equals("updatePassword") ? "password" : "payPassword";
                if (empty(p(k))) throw new No("请输入密码");
                a.addProperty(k, p(k));
                note("设置成功");
            }
            case "Logout" -> note("已退出");
            case "cancelAccount" -> {
                db.getAsJsonArray("accounts").remove(acct());
                note("账号已注销");
            }
            case "storeDetail" -> storeDetail(acct());
            case "updateStoreInfo" -> {
                a = acct();
                for (String k : new String[]{"doorFee", "storeName", "storeIcon", "provinceCityDistrict", "storeDesc", "storePhone", "phone", "precautions"})
                    if (p(k) != null) a.addProperty(k.equals("phone") ? "contactPhone" : k, k.equals("storeIcon") ? rel(p(k)) : p(k)); // the store's contact phone, not the login phone
                note("保存成功");
            }
            case "updateMasterInfo" -> {
                a = acct();
                if (!empty(p("bankCardId"))) a.addProperty("bankCardId", s(mine("cards", "id", p("bankCardId"), a), "id"));
                if (!empty(p("icon"))) a.addProperty("icon", rel(p("icon")));
                if (!empty(p("nickName"))) a.addProperty("nickName", p("nickName"));
                note("保存成功");
            }
            case "updateWorkStatus" -> {
                a = acct();
                String w = or(p("workStatus"), "1");
                if (!w.equals("0") && !w.equals("1")) throw new No("状态错误");
                if (w.equals("0") && !s(a, "workStatus").equals("0")) a.addProperty("onSince", String.valueOf(System.currentTimeMillis()));
                a.addProperty("workStatus", w);
                note(w.equals("0") ? "已上班" : "已下班");
            }
            case "storeList" -> {
                double[] at = latLon();
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject st : rows("accounts", x -> !s(x, "type").isEmpty() && num(s(x, "lat")) != null && num(s(x, "lon")) != null)) {
                    if (at != null && dist(at, st) > 50000) continue;
                    boolean busy = !rows("orders", x -> s(x, "masterId").equals(s(st, "uid")) && (s(x, "status").equals("2") || s(x, "status").equals("3"))).isEmpty();
                    JsonObject m = new JsonObject();
                    for (String k : new String[]{"uid", "workStatus", "type", "lat", "lon", "nickName", "storeName", "icon"}) m.addProperty(k, s(st, k));
                    m.addProperty("id", s(st, "uid"));
                    m.addProperty("isWork", busy ? "1" : "0");
                    l.add(m);
                }
                list(l);
            }
            case "grabOrderList" -> {
                acct();
                double[] at = latLon();
                List<JsonObject> l = rows("orders", x -> s(x, "masterId").isEmpty() && s(x, "status").equals("0")
                        && (empty(p("type")) || p("type").equals(s(x, "categoryId"))));
                sortDesc(l, "createDate");
                if (at != null) l.sort(Comparator.comparingDouble(x -> dist(at, x)));
                page(withDistance(l, at));
            }
            case "grabOrder" -> {
                a = acct();
                o = find("orders", "orderId", p("orderId"));
                if (o == null) throw new No("订单不存在");
                if (!s(o, "masterId").isEmpty() || !s(o, "status").equals("0")) throw new No("该订单已被抢");
                o.addProperty("masterId", s(a, "uid"));
                o.addProperty("status", "1");
                note("抢单成功");
            }
            case "storeOrderList" -> {
                a = acct();
                String t = p("type"), uid = s(a, "uid");
                List<JsonObject> l = rows("orders", x -> s(x, "masterId").equals(uid) && !x.has("del") && (empty(t) || t.equals(s(x, "status"))));
                sortDesc(l, "createDate");
                page(withDistance(l, latLon()));
            }
            case "orderDetail" -> {
                o = order(acct(), true);
                JsonObject d = out(o);
                for (String k : ORDER_KEYS) if (!d.has(k)) d.addProperty(k, "");
                JsonObject c = find("categories", "id", s(o, "categoryId"));
                for (String k : new String[]{"ejCategoryName", "categoryPriceTxt"}) d.addProperty(k, c == null ? "" : s(c, k));
                r.asMap().putAll(d.asMap());
            }
            case "jiedan" -> step("1", "2", "jiedanDate", "接单成功");
            case "daoda" -> step("2", "3", "arriveDate", "已到达");
            case "appendMoney" -> {
                o = order(acct(), false);
                if (!s(o, "status").equals("3") || !s(o, "appendPayStatus").matches("0?")) throw new No(BAD_STATE);
                BigDecimal m = num(p("money"));
                if (m == null || m.signum() <= 0) throw new No("请输入正确的金额");
                o.addProperty("appendMoney", money(m));
                o.addProperty("appendPayStatus", "0");
                JsonObject c = new JsonObject();
                // The code_url has the form of a WeChat Pay Native link but is random, so no
                // WeChat Pay order stands behind it.
                c.addProperty("code_url", "weixin://wxpay/bizpayurl?pr=" + Long.toString(rnd.nextLong() & Long.MAX_VALUE, 36));
                put("content", c.toString());
                put("appendMoney", money(m));
                note("请客户扫码支付");
            }
            case "storeCancelOrder" -> {
                o = order(acct(), false);
                if (!s(o, "status").matches("[0-3]")) throw new No(BAD_STATE);
                o.addProperty("status", "5");
                o.addProperty("cancelParty", "1");
                o.addProperty("cancelDate", now());
                note("订单已取消");
            }
            case "masterDelOrder" -> {
                o = order(acct(), false);
                if (!s(o, "status").matches("[45]")) throw new No(BAD_STATE);
                o.addProperty("del", "1");
                note("删除成功");
            }
            case "msgList" -> page(own("messages", acct()));
            case "updateMsgStatus" -> mine("messages", "id", p("id"), acct()).addProperty("status", "1");
            case "bankCardList" -> list(own("cards", acct()));
            case "delBankCard" -> {
                a = acct();
                db.getAsJsonArray("cards").remove(mine("cards", "id", p("id"), a));
                if (s(a, "bankCardId").equals(p("id"))) a.addProperty("bankCardId", "");
                note("删除成功");
            }
            case "saveBankCard" -> {
                a = acct();
                for (String k : new String[]{"name", "bankName", "cardNumber"}) if (empty(p(k))) throw new No("请填写完整的银行卡信息");
                o = empty(p("id")) ? add("cards", a) : mine("cards", "id", p("id"), a);
                for (String k : new String[]{"name", "bankName", "accountBank", "cardNumber"}) o.addProperty(k, or(p(k), ""));
                put("id", s(o, "id"));
                note("保存成功");
            }
            case "withDraw" -> withDraw(acct());
            case "withdrawList" -> page(own("withdrawals", acct()));
            case "moneyMingxiList" -> page(own("incomes", acct()));
            case "masterBeEvaluatedList" -> {
                String uid = s(acct(), "uid");
                List<JsonObject> l = rows("orders", x -> s(x, "masterId").equals(uid) && !x.has("del") && s(x, "status").equals("4")
                        && find("evaluations", "orderId", s(x, "orderId")) == null);
                sortDesc(l, "completeDate");
                page(l);
            }
            case "masterEvaluationList" -> page(own("evaluations", acct()));
            case "evaluationDetail" -> r.asMap().putAll(out(mine("evaluations", "id", p("id"), acct())).asMap());
            case "feedbackTypeList" -> list(rows("feedbackTypes", x -> true));
            case "feedbackList" -> page(own("feedbacks", acct()));
            case "feedbackDetail" -> r.asMap().putAll(out(mine("feedbacks", "id", p("id"), acct())).asMap());
            case "delFeedback" -> {
                db.getAsJsonArray("feedbacks").remove(mine("feedbacks", "id", p("id"), acct()));
                note("删除成功");
            }
            case "saveFeedback" -> {
                a = acct();
                if (empty(p("feedbackType"))) throw new No("请选择反馈类型");
                if (find("feedbackTypes", "name", p("feedbackType")) == null) throw new No("反馈类型不存在");
                if (empty(p("content"))) throw new No("请输入反馈内容");
                o = add("feedbacks", a);
                JsonArray imgs = new JsonArray();
                for (String i : or(p("images"), "").split("\\|")) if (!i.isBlank()) imgs.add(rel(i.trim()));
                for (String k : new String[]{"feedbackType", "content", "phone"}) o.addProperty(k, or(p(k), ""));
                o.add("images", imgs);
                o.addProperty("status", "0");
                o.addProperty("dealContent", "");
                note("提交成功");
            }
            case "customerList" -> list(rows("customers", x -> true));
            case "getversion" -> {
                r.asMap().putAll(db.getAsJsonObject("version").deepCopy().asMap());
                put("updataAddress", srv.base() + "files/app-update.apk");
            }
            case "categoryList" -> list(rows("categories", x -> true));
            case "serviceList" -> page(own("services", acct()));
            case "addService" -> {
                a = acct();
                String uid = s(a, "uid");
                JsonObject c = find("categories", "id", p("categoryId"));
                if (c == null) throw new No("服务类别不存在");
                if (!rows("services", x -> s(x, "uid").equals(uid) && s(x, "categoryId").equals(s(c, "id"))).isEmpty())
                    throw new No("该服务已添加");
                o = add("services", a);
                o.addProperty("categoryId", s(c, "id"));
                o.addProperty("categoryName", s(c, "name"));
                o.addProperty("categoryIcon", s(c, "categoryIcon"));
                o.addProperty("payMoney", s(c, "payMoney"));
                o.addProperty("content", s(c, "name") + "，上门服务");
                note("添加成功");
            }
            case "settleIn" -> settleIn(acct());
            case "settleInDetail" -> {
                o = mine("auths", "id", p("id"), acct());
                JsonObject d = out(o);
                d.addProperty(s(o, "type").equals("1") ? "qyAuthId" : "grAuthId", s(o, "id"));
                r.asMap().putAll(d.asMap());
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    private void storeDetail(JsonObject a) {
        String uid = s(a, "uid");
        for (String k : new String[]{"uid", "type", "grCheckStatus", "qyCheckStatus", "grAuthId", "qyAuthId", "nickName", "icon", "jobNumber", "moveCode",
                "doorFee", "workStatus", "storeName", "storeIcon", "provinceCityDistrict", "storeDesc", "precautions", "storePhone", "wxName", "wxId", "balance", "lat", "lon"})
            put(k, IMG.contains(k) ? full(s(a, k)) : s(a, k));
        put("phone", or(s(a, "contactPhone"), s(a, "phone")));
        put("id", uid);
        put("payPassword", s(a, "payPassword").isEmpty() ? "" : "******");
        JsonObject card = find("cards", "id", s(a, "bankCardId"));
        put("bankCode", card == null ? "" : s(card, "cardNumber"));
        put("orderCount", String.valueOf(rows("orders", x -> s(x, "masterId").equals(uid) && !x.has("del")).size()));
        put("income", sum("incomes", uid, "status", "1"));
        put("notArrived", sum("incomes", uid, "status", "0"));
        put("ljtx", sum("withdrawals", uid, "checkStatus", "1"));
        put("newMsg", rows("messages", x -> s(x, "uid").equals(uid) && s(x, "status").equals("0")).isEmpty() ? "0" : "1");
        put("onlineTime", s(a, "workStatus").equals("0") ? String.valueOf(System.currentTimeMillis() - Long.parseLong(s(a, "onSince"))) : "0");
        put("txsxf", "0.05");
        put("customerPhone", s(db.getAsJsonArray("customers").get(0).getAsJsonObject(), "phone"));
    }

    private void withDraw(JsonObject a) {
        BigDecimal m = num(p("money")), bal = num(s(a, "balance"));
        if (m == null || m.signum() <= 0) throw new No("请输入正确的提现金额");
        if (m.compareTo(bal) > 0) throw new No("余额不足");
        String bank, card, name;
        if ("1".equals(p("type"))) {
            JsonObject c = mine("cards", "id", p("bankCardId"), a);
            bank = s(c, "bankName");
            card = s(c, "cardNumber");
            name = s(c, "name");
        } else if ("0".equals(p("type")) && !empty(p("wxAccount"))) {
            bank = "微信钱包";
            card = or(s(a, "wxName"), p("wxAccount"));
            name = card;
        } else throw new No("请选择提现方式");
        a.addProperty("balance", money(bal.subtract(m)));
        JsonObject w = add("withdrawals", a);
        w.addProperty("money", money(m));
        w.addProperty("bankName", bank);
        w.addProperty("cardNumber", card);
        w.addProperty("name", name);
        w.addProperty("checkStatus", "0");
        w.addProperty("checkDate", "");
        note("提现申请已提交，请等待审核");
    }

    private void settleIn(JsonObject a) {
        String t = or(p("type"), ""), st = t.equals("1") ? "qyCheckStatus" : "grCheckStatus", idKey = t.equals("1") ? "qyAuthId" : "grAuthId";
        if (!t.matches("[01]")) throw new No("入驻类型错误");
        if (s(a, st).equals("0")) throw new No("审核中，请勿重复提交");
        if (s(a, st).equals("1")) throw new No("已入驻，无需重复提交");
        if (t.equals("1") && s(a, "type").equals("0") && !s(a, "grCheckStatus").equals("1")) throw new No("个人入驻审核通过后才能升级");
        for (String k : new String[]{"name", "phone", "provinceCityDistrict", "categoryName"}) if (empty(p(k))) throw new No("请填写完整信息");
        if (empty(p("zmImage")) || empty(p("bmImage"))) throw new No("请上传身份证照片");
        if (t.equals("1") && empty(p("businessPermits"))) throw new No("请上传营业执照");
        code(p("phone"));
        JsonObject au = empty(p(idKey)) ? null : find("auths", "id", p(idKey));
        if (au == null || !s(au, "uid").equals(s(a, "uid"))) au = add("auths", a);
        for (String k : new String[]{"name", "phone", "provinceCityDistrict"}) au.addProperty(k, p(k));
        for (String k : new String[]{"zmImage", "bmImage", "businessPermits"}) au.addProperty(k, rel(or(p(k), "")));
        JsonArray cats = new JsonArray();
        for (String c : p("categoryName").split(",")) if (!c.isBlank()) cats.add(c.trim());
        au.add("categoryName", cats);
        au.addProperty("type", t);
        au.addProperty("checkStatus", "0");
        au.addProperty("reason", "");
        a.addProperty("type", t);
        a.addProperty(st, "0");
        a.addProperty(idKey, s(au, "id"));
        put("id", s(au, "id"));
        put(idKey, s(au, "id"));
        note("提交成功，请等待审核");
    }

    private void step(String from, String to, String dateKey, String note) {
        JsonObject o = order(acct(), false);
        if (!s(o, "status").equals(from)) throw new No(BAD_STATE);
        o.addProperty("status", to);
        o.addProperty(dateKey, now());
        note(note);
    }

    // ---- helpers ----
    private String p(String k) {
        JsonElement e = q.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static String or(String v, String d) {
        return empty(v) ? d : v;
    }

    private void put(String k, String v) {
        r.addProperty(k, v);
    }

    private void note(String n) {
        put("resultNote", n);
    }

    private static String now() {
        return FMT.format(LocalDateTime.now());
    }

    private static BigDecimal num(String v) {
        try {
            return v == null ? null : new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String money(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private void code(String phone) {
        if (empty(p("code")) || !p("code").equals(codes.get(phone))) throw new No("验证码错误");
    }

    private List<JsonObject> rows(String t, Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(t)) if (f.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject find(String t, String k, String v) {
        List<JsonObject> l = rows(t, x -> s(x, k).equals(v));
        return v == null || l.isEmpty() ? null : l.get(0);
    }

    private JsonObject acct() {
        JsonObject a = empty(p("uid")) ? null : find("accounts", "uid", p("uid"));
        if (a == null) throw new No("请先登录");
        return a;
    }

    private JsonObject mine(String t, String k, String v, JsonObject a) {
        JsonObject o = find(t, k, v);
        if (o == null || !s(o, "uid").equals(s(a, "uid"))) throw new No("记录不存在");
        return o;
    }

    private JsonObject order(JsonObject a, boolean hallOk) {
        JsonObject o = find("orders", "orderId", p("orderId"));
        if (o == null || o.has("del") || !(s(o, "masterId").equals(s(a, "uid")) || hallOk && s(o, "masterId").isEmpty()))
            throw new No("订单不存在");
        return o;
    }

    private List<JsonObject> own(String t, JsonObject a) {
        List<JsonObject> l = rows(t, x -> s(x, "uid").equals(s(a, "uid")));
        sortDesc(l, "createDate");
        return l;
    }

    /** New row (id, uid, createDate) put first in table t. */
    private JsonObject add(String t, JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(++seq));
        o.addProperty("uid", s(a, "uid"));
        o.addProperty("createDate", now());
        JsonArray arr = db.getAsJsonArray(t), n = new JsonArray();
        n.add(o);
        n.addAll(arr);
        db.add(t, n);
        return o;
    }

    private static void sortDesc(List<JsonObject> l, String k) {
        l.sort(Comparator.comparing((JsonObject x) -> s(x, k)).reversed());
    }

    private String sum(String t, String uid, String k, String v) {
        BigDecimal b = BigDecimal.ZERO;
        for (JsonObject x : rows(t, x -> s(x, "uid").equals(uid) && s(x, k).equals(v))) b = b.add(num(s(x, "money")));
        return money(b);
    }

    private double[] latLon() {
        BigDecimal la = num(p("lat")), lo = num(p("lon"));
        return la == null || lo == null ? null : new double[]{la.doubleValue(), lo.doubleValue()};
    }

    /** Haversine metres from at to the row's lat/lon. */
    private static double dist(double[] at, JsonObject x) {
        BigDecimal la = num(s(x, "lat")), lo = num(s(x, "lon"));
        if (la == null || lo == null) return Double.MAX_VALUE;
        double f1 = Math.toRadians(at[0]), f2 = Math.toRadians(la.doubleValue());
        double h = Math.pow(Math.sin((f2 - f1) / 2), 2) + Math.cos(f1) * Math.cos(f2) * Math.pow(Math.sin(Math.toRadians(lo.doubleValue() - at[1]) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private List<JsonObject> withDistance(List<JsonObject> l, double[] at) {
        List<JsonObject> o = new ArrayList<>();
        for (JsonObject x : l) {
            JsonObject c = x.deepCopy();
            double d = at == null ? Double.MAX_VALUE : dist(at, x);
            c.addProperty("distance", d == Double.MAX_VALUE ? "" : d < 1000 ? Math.round(d) + "m" : String.format("%.1fkm", d / 1000));
            o.add(c);
        }
        return o;
    }

    private void list(List<JsonObject> l) {
        JsonArray arr = new JsonArray();
        for (JsonObject x : l) arr.add(out(x));
        r.add("dataList", arr);
    }

    private void page(List<JsonObject> l) {
        BigDecimal np = num(p("nowPage"));
        int n = np == null ? 1 : Math.max(1, np.intValue()), from = Math.min((n - 1) * 10, l.size());
        list(l.subList(from, Math.min(from + 10, l.size())));
        put("totalPage", String.valueOf(Math.max(1, (l.size() + 9) / 10)));
    }

    /** Copy for the app: internal keys dropped, image paths made full URLs. */
    private JsonObject out(JsonObject x) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : x.entrySet()) {
            String k = e.getKey();
            if (HIDDEN.contains(k)) continue;
            if (IMG.contains(k)) o.addProperty(k, full(s(x, k)));
            else if (k.equals("images")) {
                JsonArray a = new JsonArray();
                for (JsonElement i : e.getValue().getAsJsonArray()) a.add(full(i.getAsString()));
                o.add(k, a);
            } else o.add(k, e.getValue().deepCopy());
        }
        return o;
    }

    private String full(String v) {
        return v.isEmpty() || v.startsWith("http") ? v : v.startsWith("page?") ? srv.base() + v : srv.base() + "files/" + v;
    }

    private String rel(String v) {
        String pre = srv.base() + "files/";
        return v.startsWith(pre) ? v.substring(pre.length()) : v;
    }

    private JsonObject byPhone(String phone, boolean create) {
        JsonObject a = empty(phone) ? null : find("accounts", "phone", phone);
        if (a != null || !create) return a;
        if (!phone.matches("\\d{11}")) throw new No("手机号格式错误");
        a = add("accounts", new JsonObject());
        String uid = s(a, "id");
        a.remove("id");
        a.addProperty("uid", uid);
        for (String k : new String[]{"password", "payPassword", "type", "grCheckStatus", "qyCheckStatus", "grAuthId", "qyAuthId", "icon", "moveCode",
                "storeName", "storeIcon", "provinceCityDistrict", "storeDesc", "precautions", "storePhone", "wxName", "wxId", "thirdUid", "bankCardId", "lat", "lon"})
            a.addProperty(k, "");
        a.addProperty("phone", phone);
        a.addProperty("nickName", "用户" + phone.substring(7));
        a.addProperty("jobNumber", String.format("JZ%05d", Integer.parseInt(uid)));
        a.addProperty("doorFee", "0");
        a.addProperty("workStatus", "1");
        a.addProperty("onSince", "0");
        a.addProperty("balance", "0.00");
        return a;
    }
}
