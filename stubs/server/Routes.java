// Stand-in for the app's backend: the dispatcher from ParentApi POST paths to handlers.
package server;

import static server.Store.add;
import static server.Store.config;
import static server.Store.copy;
import static server.Store.d;
import static server.Store.day;
import static server.Store.empty;
import static server.Store.filter;
import static server.Store.first;
import static server.Store.get;
import static server.Store.list;
import static server.Store.m;
import static server.Store.map;
import static server.Store.money;
import static server.Store.now;
import static server.Store.or;
import static server.Store.s;
import static server.Store.sort;
import static server.Store.sum;
import static server.Store.t;
import static server.Store.today;
import static server.Store.where;
import static server.StubServer.fail;

import server.Store.Row;
import server.StubServer.Req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;

/**
 * Maps each ParentApi POST path to a handler that computes the "result" of the answer from the
 * store (StubServer wraps it in status and code). Order types: 1 course, 2 one-to-one, 3 rolling
 * class, 4 full-time. Order status: 2 awaiting payment, 4 cancelled, 5 paid. Course status:
 * 5 recruiting, 3 full, 4 running, 2 finished. Homework status (as the app's tabs): 1 to do,
 * 2 handed in, 3 marked, 4 missed (deadline passed without an answer).
 * Refund type: 1 in review, 2 refunded, 3 withdrawn, 4 refused. Sort codes, as the app sends them: courses
 * distance (nearest), browse (most viewed), sales (most sold), newest (latest start), price
 * (cheapest); campuses distance, browse (most students), and by default nearest first when the
 * client sends its position.
 */
final class Routes {
    interface Handler {
        Object on(Req r);
    }

    private static final Map<String, Handler> routes = new HashMap<>();
    private static final String[] REFUND_STATES = {"", "审核中", "已退费", "已撤销", "未通过"};
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private Routes() {
    }

    static Handler handler(String path) {
        return routes.get(path);
    }

    private static void on(Handler handler, String... paths) {
        for (String path : paths) {
            routes.put(path, handler);
        }
    }

    static {
        // ---- sign-in, the parent, merchants ----
        on(r -> {
            must(r.s("phone") != null && r.s("phone").matches("1\\d{10}"), "API_COMM_003", "手机号格式不正确");
            r.msg = "验证码已发送";
            return m("code", StubServer.issueCode(r.s("phone")));
        }, "app/msg/Sms/getVerifyCode");
        on(r -> {
            Row p = r.s("phone") == null ? null : first("parents", "phone", r.s("phone"));
            if (r.s("verification_code") != null || "2".equals(r.s("type"))) {
                checkCode(r.s("phone"), r.s("verification_code"));
                p = p != null ? p : newParent(r.s("phone"));
            }
            must(p != null && !empty(r.s("password")) && p.is("password", r.s("password")) || r.s("verification_code") != null, "API_COMM_018", "手机号或密码错误");
            if ("1".equals(r.s("is_allied_school")) && get("merchants", r.s("merchant_id")) != null) {
                p.set("merchant_id", r.s("merchant_id"));
            }
            Row token = add("tokens", "tk", m("parent_id", p.get("id"), "token_key", StubServer.token(), "token_val", StubServer.token()));
            r.msg = "登录成功";
            return m("merchant", merchantView(merchantOf(p), p), "parent", parentView(p), "token_infos", Collections.singletonList(copy(token, "token_key", "token_val")));
        }, "app/login/ParentsLogin/login", "ParentsLogin/login");
        on(r -> {
            checkCode(r.s("phone"), r.s("verify_code"));
            Row p = first("parents", "phone", r.s("phone"));
            must(p != null, "API_COMM_019", "该手机号尚未注册");
            must(!empty(r.s("password")), "API_COMM_020", "请输入新密码");
            p.set("password", r.s("password"));
            return r.done("密码设置成功");
        }, "app/member/Parents/findParentPwd");
        on(r -> parentView(me(r)), "app/member/Parents/getParentDetail");
        on(r -> {
            Row p = me(r);
            String avatar = r.s("avatar");
            if (avatar != null) {
                // a new avatar arrives as the Base64 text of the picked image: kept as an upload
                p.set("avatar", avatar.matches("(https?://|img/|upload/).*") ? avatar
                        : StubServer.upload("avatar.png", java.util.Base64.getMimeDecoder().decode(avatar)));
            }
            update(r, p, "name", "sex", "birthday", "phone", "address", "trade");
            p.set("username", or(r.s("user_name"), p.get("username")));
            r.msg = "修改成功";
            return avatar != null ? p.get("avatar") : "修改成功";
        }, "app/member/Parents/editParent");
        on(r -> views(t("merchants"), x -> merchantView(x, me(r))), "ParentMerchant/getParentMerchant");
        on(r -> views(where("merchants", "superior_id", or(r.s("merchant_id"), me(r).get("merchant_id"))), x -> merchantView(x, me(r))),
                "ParentMerchant/getParentSubordinateMerchantList");
        on(r -> {
            Row p = me(r);
            must(get("merchants", r.s("merchant_id")) != null, "API_COMM_021", "机构不存在");
            p.set("merchant_id", r.s("merchant_id"));
            return true;
        }, "ParentMerchant/upParentDefaultMerchant");

        // ---- cities, campuses, teachers ----
        on(r -> m("data", views(filter(t("cities"), c -> first("campuses", "city_id", c.get("id")) != null), c -> copy(c, "id", "name"))),
                "app/goods/Campus/getCampusCity");
        // The region list starts with the whole city (no district), as the region pickers expect.
        on(r -> m("region", views(concat(m("id", "", "name", "全城"), where("regions", "city_id", r.s("city_id"))), x -> m("district_id", x.get("id"),
                        "district_name", x.get("name"), "goods_number", String.valueOf(openGoods(g -> match(campusOf(g), "city_id", r.s("city_id"))
                        && (x.s("id").isEmpty() || campusOf(g).is("district_id", x.get("id")))).size()))),
                "data", views(where("campuses", "city_id", r.s("city_id"), "district_id", r.s("district_id")), c -> copy(campusView(c, r),
                        "id", "name", "campus_id", "campus_name", "goods_number"))),
                "app/goods/Campus/getRegionCampusGoodsNumber", "app/goods/Campus/getCampusListEasy");
        on(r -> {
            String name = r.s("campus_name", "name");
            List<Row> rows = filter(t("campuses"), c -> match(c, "city_id", r.s("city_id")) && match(c, "district_id", r.s("district_id"))
                    && (name == null || c.s("name").contains(name)) && near(r, c)
                    && (r.s("category") == null || !openGoods(g -> g.is("campus_id", c.get("id")) && inCategory(g, r.s("category"))).isEmpty()));
            if ("browse".equals(r.s("sort"))) {
                rows.sort(Comparator.comparingInt(c -> -c.i("student_number")));
            } else {
                rows.sort(Comparator.comparingDouble(c -> distance(r, c)));
            }
            return page(rows, r, c -> campusView(c, r));
        }, "app/goods/Campus/getCampusList");
        on(r -> {
            Row c = need("campuses", r.s("campus_id"), "校区不存在");
            return campusView(c, r).set("campus_address", c.get("address")).set("candial", "1").set("student_number", c.get("student_number"))
                    .set("campus_imgs", views(media(c, 1), x -> m("url", x.get("url")))).set("goods_img_videos", media(c, 0))
                    .set("img_count", list(c.get("imgs")).size()).set("video_count", list(c.get("videos")).size());
        }, "app/goods/Campus/getCampusDetails");
        on(r -> {
            Row c = need("campuses", r.s("campus_id"), "校区不存在");
            return page(media(c, Store.i(r.s("type"))), r, x -> x).set("img_count", list(c.get("imgs")).size()).set("video_count", list(c.get("videos")).size());
        }, "app/goods/Campus/getGoodsImgVideo");
        on(r -> page(filter(t("teachers"), tc -> match(tc, "campus_id", r.s("campus_id")) && match(campusOf(tc), "city_id", r.s("city_id"))
                && match(campusOf(tc), "district_id", r.s("district_id")) && match(tc, "sex", r.s("sex")) && (r.s("name") == null || tc.s("realname").contains(r.s("name")))
                && (r.s("seniority") == null || tc.d("seniority") >= d(r.s("seniority").replaceAll("[^0-9.].*", "")))
                && (r.s("category_id", "grade_id") == null || !filter(t("goods"), g -> g.is("teacher_id", tc.get("id")) && match(g, "grade_id", r.s("grade_id"))
                && (r.s("category_id") == null || inCategory(g, r.s("category_id")))).isEmpty())), r, Routes::teacherView), "app/goods/Campus/getCampusTeacherList");
        on(r -> m("data", views(filter(t("teachers"), tc -> !filter(t("goods"), g -> g.is("teacher_id", tc.get("id")) && match(g, "campus_id", r.s("campus_id"))
                && match(campusOf(g), "city_id", r.s("city_id")) && match(campusOf(g), "district_id", r.s("district_id"))
                && (r.s("category_id") == null || inCategory(g, r.s("category_id")))).isEmpty()),
                tc -> m("teacher_id", tc.get("id"), "teacher_name", tc.get("realname"), "character", tc.get("character")))), "app/goods/Campus/getGoodsTeacherList");
        on(r -> page(filter(where("campuses", "hot", "1"), c -> match(c, "city_id", r.s("city_id"))), r,
                c -> copy(campusView(c, r), "campus_id", "name", "address", "img")), "Model3/getCampusList");
        on(r -> {
            List<Row> rows = filter(where("teachers", "is_excellent", "1"), tc -> match(campusOf(tc), "city_id", r.s("city_id")));
            rows.sort(Comparator.comparingInt(x -> x.i("excellent_sort")));
            return page(rows, r, Routes::teacherView);
        }, "Model3/getTeacherList");
        on(r -> {
            Row tc = need("teachers", r.s("teacher_id"), "老师不存在");
            List<Row> comments = where("comments", "teacher_id", tc.get("id"));
            long students = enrolmentRows(null, null).stream().filter(e -> goods(e.get("goods_id")).is("teacher_id", tc.get("id"))).map(e -> e.get("student_id")).distinct().count();
            long good = comments.stream().filter(c -> c.d("comment_score") >= 4).count();
            return teacherView(tc).set("employee_id", tc.get("id")).set("teacher_id", tc.get("id")).set("merchant_id", "1").set("phone", tc.get("phone"))
                    .set("merchant_name", merchantOf(null).get("merchant_name")).set("category_merchant_level_ids", "").set("student_total", String.valueOf(students))
                    .set("goods_total", String.valueOf(where("goods", "teacher_id", tc.get("id")).size()))
                    .set("good_comment_rate", comments.isEmpty() ? "100%" : (100 * good / comments.size()) + "%");
        }, "app/member/Employee/getTeacherDetail");

        // ---- categories and courses ----
        on(r -> m("category", t("categories"), "is_update", config.is("category_update_time", r.s("update_time")) ? "0" : "1",
                "update_time", config.get("category_update_time")), "app/goods/Categories/getCategoriesList");
        on(r -> {
            String name = r.s("goods_name", "fuzzy_query");
            String week = r.s("class_week");
            List<Row> rows = filter(t("goods"), g -> match(campusOf(g), "city_id", r.s("city_id")) && match(campusOf(g), "district_id", r.s("district_id"))
                    && match(g, "campus_id", r.s("campus_id")) && match(g, "teacher_id", r.s("teacher_id")) && match(g, "grade_id", r.s("grade_id"))
                    && match(g, "retreat_rule", r.s("retreat_rule")) && (r.s("category") == null || inCategory(g, r.s("category")))
                    && (name == null || g.s("name").contains(name)) && flag(r, "audition", g.is("is_audition", "1")) && flag(r, "transfer", g.is("is_transfer", "1"))
                    && flag(r, "packages", !packagesOf(g).isEmpty()) && flag(r, "open_class", status(g) == 4) && flag(r, "is_show", status(g) != 2)
                    && (r.s("discount_plan_id") == null || discountsOf(g).contains(get("discounts", r.s("discount_plan_id"))))
                    && (week == null || week.contains(week(g)) || week.contains(String.valueOf(day(g.get("open_date")).getDayOfWeek().getValue())))
                    && (r.s("start_date") == null || g.s("open_date").compareTo(r.s("start_date")) >= 0) && inPriceRegion(g, r.s("price_region")) && near(r, campusOf(g)));
            sortGoods(rows, r);
            return page(rows, r, Routes::goodsView);
        }, "app/goods/Goods/getGoodsList");
        on(r -> {
            Row g = goods(r.s("goods_id"));
            Row p = opt(r);
            Object pid = p == null ? "" : p.get("id");
            g.set("browse_number", g.i("browse_number") + 1);
            Row v = copy(g, "browse_number", "adaptive_population", "teaching_target", "course_highlight", "admissions", "teaching_program");
            v.putAll(goodsView(g));
            List<Row> imgs = new ArrayList<>();
            for (Object img : list(g.get("imgs"))) {
                imgs.add(m("id", String.valueOf(imgs.size() + 1), "url", img));
            }
            return v.set("lessons_minutes", m("lessons_count", g.s("lesson_total"), "minutes", g.s("minutes"))).set("panic_buying", "").set("parent_is_transfer", "0")
                    .set("is_shiopping_cart", first("cart", "parent_id", pid, "goods_id", g.get("id")) != null ? "1" : "0")
                    .set("shiopping_cart_num", String.valueOf(where("cart", "parent_id", pid).size()))
                    .set("parent_is_audition", first("auditions", "parent_id", pid, "goods_id", g.get("id"), "status", "1") != null ? "1" : "0")
                    .set("telephone", campusOf(g).get("telephone")).set("packages", packagesOf(g).isEmpty() ? "0" : "1").set("goods_imgs", imgs)
                    .set("discount_plans", views(discountsOf(g), x -> copy(x, "id", "name", "discount_use_type", "start_date", "end_date")))
                    .set("discount_info", views(discountsOf(g), x -> m("id", x.get("id"), "type", "2", "tag", "优惠", "msg", x.get("name"), "onclick", "0", "colour", "#FF6A00")))
                    .set("lession_arrange", Collections.singletonList(week(g) + " " + g.s("class_time"))).set("lessons", lessons(g)).set("merchant_id", "1");
        }, "app/goods/Goods/getGoodsDetailInformation");
        on(r -> {
            Row p = opt(r);
            return page(packagesOf(goods(r.s("goods_id"))), r, pk -> packageView(pk, p)).set("shiopping_cart_num", p == null ? 0 : where("cart", "parent_id", p.get("id")).size());
        }, "app/goods/Goods/getGoodsPackagesList");
        on(r -> {
            String type = or(r.s("type"), "0");
            // the counts and averages are over all the comments; the page holds those of the asked rating level
            List<Row> all = sort(filter(t("comments"), c -> match(c, "goods_id", r.s("goods_id")) && match(c, "campus_id", r.s("campus_id"))
                    && match(c, "teacher_id", r.s("teacher_id"))), "modified", true);
            List<Row> rows = filter(all, c -> "0".equals(type) || type.equals(grade(c)));
            int n = Math.max(1, all.size());
            long good = all.stream().filter(c -> "1".equals(grade(c))).count();
            long middle = all.stream().filter(c -> "2".equals(grade(c))).count();
            return page(rows, r, Routes::goodsCommentView).set("good_comment", String.valueOf(good)).set("middle_comment", String.valueOf(middle))
                    .set("bad", String.valueOf(all.size() - good - middle)).set("comment_parent_num", String.valueOf(all.size()))
                    .set("teaching_environment_score", String.format("%.1f", sum(all, "teaching_environment_score") / n))
                    .set("class_effect_score", String.format("%.1f", sum(all, "class_effect_score") / n))
                    .set("service_attitude_score", String.format("%.1f", sum(all, "service_attitude_score") / n))
                    .set("comment_score_sum", String.format("%.1f", sum(all, "comment_score") / n));
        }, "app/goods/Comment/getGoodsCommentList");
        on(r -> {
            List<Row> open = openGoods(g -> match(campusOf(g), "city_id", r.s("city_id")));
            List<Row> discount = views(filter(open, g -> !discountsOf(g).isEmpty()), g -> goodsView(g).set("discountinfo", discountsOf(g).get(0).get("name")));
            open.sort((a, b) -> sold(b) - sold(a));
            return m("discount_goods", discount, "hot_goods", views(open.subList(0, Math.min(4, open.size())), Routes::goodsView));
        }, "app/goods/Goods/getDiscountHotRecommendGoods");
        on(r -> {
            List<Object> mine = views(opt(r) == null ? Collections.<Row>emptyList() : enrolmentRows(opt(r), null), e -> e.get("goods_id"));
            List<Row> rows = openGoods(g -> !mine.contains(g.get("id")) && match(campusOf(g), "city_id", r.s("city_id")));
            rows.sort((a, b) -> sold(b) - sold(a));
            return views(rows, Routes::goodsView);
        }, "Goods/getHomeRecommend");
        on(r -> {
            Map<Object, Row> teachers = new LinkedHashMap<>();
            for (Row e : enrolmentRows(me(r), r.s("student_id"))) {
                Row tc = teacherOf(goods(e.get("goods_id")));
                teachers.put(tc.get("id"), copy(tc, "id", "member_id", "photo", "realname", "nickname").set("merchant_id", "1"));
            }
            return m("data", new ArrayList<>(teachers.values()));
        }, "Goods/getGoodsTeacherList");

        // ---- auditions ----
        on(r -> {
            Row p = me(r);
            Row g = goods(r.s("goods_id"));
            must(g.is("is_audition", "1") && status(g) != 2, "API_GOODS_003", "该课程暂不支持试听");
            must(first("auditions", "parent_id", p.get("id"), "goods_id", g.get("id"), "status", "1") == null, "API_GOODS_004", "您已预约过该课程的试听");
            String date = or(r.s("audition_date"), nextLesson(g));
            add("auditions", "au", m("parent_id", p.get("id"), "goods_id", g.get("id"), "campus_id", g.get("campus_id"), "audition_date", date,
                    "audition_time", or(r.s("audition_time"), g.get("class_time")), "phone", or(r.s("phone"), p.get("phone")), "status", "1", "created", now()));
            notify(p, "3", "试听预约成功", "您已预约" + g.s("name") + "的试听，时间：" + date, g, null);
            return r.done("预约成功");
        }, "app/goods/Goods/addAudition");
        on(r -> page(where("auditions", "parent_id", me(r).get("id"), "status", r.s("status")), r, a -> {
            Row g = goods(a.get("goods_id"));
            return copy(a, "id", "audition_date", "audition_time", "goods_id", "status").set("goods_name", g.get("name"))
                    .set("campus_name", campusOf(g).get("name")).set("address", campusOf(g).get("address"));
        }), "app/clue/ClueParentAudition/getParentAudition");
        on(r -> {
            Row a = get("auditions", r.s("audition_id", "id"));
            must(a != null && a.is("parent_id", me(r).get("id")) && a.is("status", "1"), "API_GOODS_005", "试听预约不存在或已取消");
            a.set("status", "3");
            return r.done("已取消试听");
        }, "app/clue/ClueParentAudition/cancelAudition");
        on(r -> m("audition", opt(r) == null ? 0 : where("auditions", "parent_id", opt(r).get("id"), "status", "1").size()), "Model4/getNotice");

        // ---- cart and course orders ----
        on(r -> {
            Row p = me(r);
            Row g = goods(r.s("goods_id"));
            must(status(g) != 2, "API_GOODS_002", "该课程已结课");
            must(first("cart", "parent_id", p.get("id"), "goods_id", g.get("id")) == null, "API_CART_001", "该课程已在购物车中");
            add("cart", "cart", m("parent_id", p.get("id"), "goods_id", g.get("id"), "type", "3", "created", now()));
            return r.done("添加成功");
        }, "app/goods/Goods/addParentShoppingCart");
        on(r -> {
            Row p = me(r);
            List<Object> ids = list(r.o("shopping_cart_id"));
            t("cart").removeIf(c -> c.is("parent_id", p.get("id")) && ids.contains(c.s("id")));
            return r.done("已删除");
        }, "app/goods/Goods/editParentShoppingCart");
        on(r -> {
            Map<Object, Row> byCampus = new LinkedHashMap<>();
            for (Row c : where("cart", "parent_id", me(r).get("id"))) {
                Row g = goods(c.get("goods_id"));
                Row entry = cartEntry(c, g);
                entry.set("sub_goods", Collections.singletonList(goodsView(g).set("id", c.get("id")).set("is_overdue", entry.get("is_overdue")).set("original_price", g.get("cost"))
                        .set("payment_price", g.get("mall_cost")).set("books_money_sum", g.get("books_sum")).set("discount_money", "0.00").set("isHead", false)
                        .set("package_id", "").set("package_name", "").set("package_price", "").set("discount_plans_id", "").set("discount_plans_name", "")));
                list(byCampus.computeIfAbsent(g.get("campus_id"), k -> m("campus_id", k, "campus_name", campusOf(g).get("name"), "campus_sub_goods", new ArrayList<Row>()))
                        .get("campus_sub_goods")).add(entry);
            }
            return byCampus.isEmpty() ? null : new ArrayList<>(byCampus.values());
        }, "app/goods/Goods/getParentShoppingCartLIst");
        on(r -> {
            Row p = me(r);
            List<Row> goods = goodsOf(cartOf(p, r));
            Row check = m("overdue_goods", names(filter(goods, g -> status(g) == 2)), "repeat_course", names(filter(goods, g -> status(g) != 2 && ordered(p, null, g.get("id")))),
                    "max_number", "");
            must(list(check.get("overdue_goods")).isEmpty(), "API_GOODS_431", "课程已失效", check);
            must(list(check.get("repeat_course")).isEmpty(), "API_GOODS_429", "课程已报名", check);
            return check;
        }, "app/goods/Goods/getGoodsOrderListVerification");
        on(r -> quote(r, me(r), student(r, me(r), false)), "app/goods/Goods/getGoodsOrderList");
        on(r -> {
            Row p = me(r);
            Row st = student(r, p, true);
            Row q = quote(r, p, st);
            must(list(q.get("overdue_goods")).isEmpty(), "API_ORDER_001", "课程已结课：" + join(q.get("overdue_goods")));
            must(list(q.get("repeat_course")).isEmpty(), "API_ORDER_002", st.s("name") + "已报名：" + join(q.get("repeat_course")));
            List<Row> items = views(goodsOf(cartOf(p, r)), g -> m("sub_order_id", Store.newId("so"), "goods_id", g.get("id"), "name", g.get("name"),
                    "price", g.get("mall_cost"), "books", g.get("books_sum")));
            Row o = newOrder(p, st, 1, goods(items.get(0).get("goods_id")).s("campus_id"), items, d(q.get("order_books_price")), d(q.get("order_discount_price")));
            for (Object pc : list(o.set("coupon_ids", q.get("coupon_ids")).get("coupon_ids"))) {
                get("parent_coupons", pc).set("status", "2");
            }
            List<Object> cartIds = list(r.o("shopping_cart_ids"));
            t("cart").removeIf(c -> c.is("parent_id", p.get("id")) && cartIds.contains(c.s("id")));
            return orderPayView(o);
        }, "app/order/Order/addOrder");
        on(r -> {
            expire();
            String status = or(r.s("status"), "0");
            List<Row> rows = sort(filter(where("orders", "parent_id", me(r).get("id"), "student_id", r.s("student_id"), "order_type", r.s("course_type")),
                    o -> !o.is("deleted", "1") && ("0".equals(status) || "1".equals(status) && o.is("status", "2") || "2".equals(status) && o.is("status", "5")
                            || "5".equals(status) && o.is("status", "4") || "7".equals(status) && o.is("status", "5") && !commented(o))), "created", true);
            return page(rows, r, Routes::orderListView).set("time_length", config.s("pay_minutes"));
        }, "app/order/Order/getMyOrderList");
        on(r -> {
            Row o = order(me(r), r.s("parent_order_id", "order_id"), 1);
            Map<Object, Row> byCampus = new LinkedHashMap<>();
            for (Object x : list(o.get("items"))) {
                Row g = goods(map(x).get("goods_id"));
                list(byCampus.computeIfAbsent(g.get("campus_id"), k -> m("campus_id", k, "campus_name", campusOf(g).get("name"), "sub_order", new ArrayList<Row>()))
                        .get("sub_order")).add(goodsView(g).set("sub_order_id", map(x).get("sub_order_id")).set("is_click", "1").set("is_click_msg", "")
                        .set("item_type", 1).set("pay_amount", map(x).get("price")).set("real_amount", map(x).get("price")).set("books_sum", map(x).get("books")));
            }
            return m("order_id", o.get("id"), "trade_no", o.get("trade_no"), "created", o.get("created"), "status", o.i("status"), "is_online", o.get("is_online"),
                    "payment_method", o.get("payment_method"), "total_amount", o.get("total_amount"), "books_amount", o.get("books_amount"),
                    "discount_amount", o.get("discount_amount"), "all_total_amount", o.get("real_amount"), "time_length", config.s("pay_minutes"),
                    "student_name", o.get("student_name"), "campus_order", new ArrayList<>(byCampus.values()), "sub_system_time", String.valueOf(System.currentTimeMillis() / 1000));
        }, "app/order/Order/getMyOrderDetailsNew");
        on(r -> {
            expire();
            Row o = order(me(r), r.s("order_id"), 0);
            must(!o.is("status", "4"), "API_COMMON_002", "订单已取消");
            must(o.is("status", "2"), "API_ORDER_003", "只有待付款的订单可以取消");
            cancel(o);
            return r.done("订单已取消");
        }, "app/order/Order/cancelMyOrder");
        on(r -> {
            Row o = order(me(r), r.s("order_id"), 0);
            must(o.is("status", "4") || o.is("status", "6"), "API_ORDER_006", "该订单不能删除");
            o.set("deleted", "1");
            return r.done("订单已删除");
        }, "app/order/Order/delMyOrder");
        on(r -> orderPayView(unpaid(order(me(r), r.s("order_id"), 0))),
                "app/order/Order/getMyOrderConfirmPayment", "CourseRollOrder/getMyOrderConfirmPayment", "CourseFullTimeOrder/getMyOrderConfirmPaymentFull");
        on(r -> m("ali_pay", config.is("ali_pay", "1") ? config.get("ali_pay_mode") : "", "wx_pay", config.is("wx_pay", "1") ? config.get("wx_pay_mode") : ""),
                "Configure/getMerchantPayMode");
        on(r -> {
            Row o = unpaid(order(me(r), r.s("order_id"), 0));
            String serial = add("payments", "SN", m("order_id", o.get("id"), "pay_type", r.s("pay_type"), "amount", o.get("real_amount"), "status", "0", "created", now())).s("id");
            // The WeChat fields below are made here rather than obtained from WeChat Pay.
            // partnerid is fixed text, prepayid is built from the serial, and sign is the hex hash
            // code of serial plus nonce. WeChat Pay's app payment instead takes the merchant
            // number, a prepay id returned by its unified order call, and a signature made with
            // the merchant's key.
            String nonce = StubServer.token().substring(0, 16);
            // the QR-code way pays on a page of this server (StubServer.serve), the others through the app
            return m("serial_number", serial, "data", "ali_mini_pay".equals(r.s("pay_type")) ? "view/pay/" + serial + ".html" : "out_trade_no=" + serial + "&total_amount=" + o.get("real_amount") + "&subject=" + o.get("trade_no"),
                    "weixin_data", m("appid", config.get("wx_app_id"), "partnerid", "stand-in", "prepayid", "prepay_" + serial, "packageValue", "Sign=WXPay",
                            "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Integer.toHexString((serial + nonce).hashCode())));
        }, "app/order/Order/orderPayment");
        // Payment is a stand-in: a payment it issued, or an order (the keyword is a serial or an order id,
        // which the app sends back from a mini program), is always reported as not paid.
        on(r -> {
            must(get("payments", r.s("serial_number")) != null || get("orders", r.s("serial_number")) != null, "API_PAY_001", "支付流水不存在");
            return "0";
        }, "app/activity/Finance/checkPayStatusByKeywordField");
        on(r -> {
            Row o = order(me(r), r.s("order_id"), 0);
            must(o.is("status", "2") && o.d("real_amount") == 0, "API_ORDER_005", "订单金额不为0，请选择支付方式");
            o.set("status", "5").set("paid", now()).set("payment_method", "免费");
            r.msg = "报名成功";
            return m("msg", "报名成功");
        }, "app/order/Order/orderFreePayment");
        on(r -> m("is_open_signatur", Store.i(or(map(get("campuses", r.s("campus_id"))).get("is_open_signatur"), config.get("is_open_signatur")))),
                "Order/getSignatureConfig");

        // ---- coupons and discounts ----
        on(r -> {
            List<Row> effective = new ArrayList<>();
            List<Row> invalid = new ArrayList<>();
            for (Row pc : where("parent_coupons", "parent_id", me(r).get("id"))) {
                Row c = get("coupons", pc.get("coupon_id"));
                boolean valid = pc.is("status", "1") && c.s("effective_date").compareTo(today()) >= 0;
                Row st = get("students", pc.get("student_id"));
                (valid ? effective : invalid).add(copy(c, "amount", "effective_date", "coupon_name", "use_limit_amount", "category_name", "category_num")
                        .set("coupon_id", pc.get("id")).set("coupon_status", pc.get("status")).set("status", valid ? "1" : pc.is("status", "2") ? "2" : "3")
                        .set("student_id", pc.get("student_id")).set("student_name", st == null ? "" : st.get("name")).set("campus_name", "全部校区")
                        .set("isSelect", false).set("show", false));
            }
            return m("effective", effective, "invalid", invalid);
        }, "Coupon/getCouponList");
        on(r -> {
            double total = list(r.o("total_amount")).stream().mapToDouble(Store::d).sum();
            List<Row> rows = views(usableCoupons(me(r), total, list(r.o("goods_ids"))), pc -> copy(get("coupons", pc.get("coupon_id")), "amount", "use_limit_amount")
                    .set("coupon_id", pc.get("id")).set("name", get("coupons", pc.get("coupon_id")).get("coupon_name")).set("isChecked", false));
            return m("data", rows, "check_status", rows.isEmpty() ? "0" : "1");
        }, "Coupon/getOrderCouponNewList");
        // The coupon centre's tabs: the parent's coupons that are usable (2), used (3) or expired (4).
        on(r -> {
            List<Row> rows = new ArrayList<>();
            for (Row pc : where("parent_coupons", "parent_id", opt(r) == null ? "" : opt(r).get("id"))) {
                Row c = get("coupons", pc.get("coupon_id"));
                int status = pc.is("status", "2") ? 3 : c.s("effective_date").compareTo(today()) < 0 ? 4 : 2;
                if (r.s("status") == null || r.s("status").equals(String.valueOf(status))) {
                    rows.add(copy(c, "amount", "category_name", "category_num", "coupon_mode", "coupon_name", "effective_date", "use_limit_amount")
                            .set("status", status).set("show", false).set("student_name", map(get("students", pc.get("student_id"))).get("name")));
                }
            }
            return rows;
        }, "Coupon/getCouponNewList");
        on(r -> views(filter(t("discounts"), x -> applies(x, list(r.o("goods_ids")))), x -> copy(x, "discount_gids", "id", "name", "plan")), "Discount/getDiscountList");

        // ---- one-to-one, rolling and full-time courses ----
        on(r -> m("grade", t("grades"), "oto_teaching_mode", config.get("teaching_modes")), "app/goods/GoodsOto/getBaseData", "GoodsBasicdata/getGoodsGrade");
        on(r -> page(filter(t("oto"), o -> (r.s("grade") == null || o.is("grade_id", r.s("grade"))
                || list(map(get("grades", o.get("grade_id"))).get("sub")).stream().anyMatch(x -> map(x).is("id", r.s("grade"))))
                && (r.s("category_ids") == null || list(r.s("category_ids")).stream().anyMatch(c -> categoryPath(o.s("category_id")).contains(s(c))))
                && (r.s("teaching_mode") == null || list(o.get("price_system")).stream().anyMatch(x -> map(x).is("teaching_mode", r.s("teaching_mode"))))
                && (r.s("fuzzy_query") == null || o.s("oto_name").contains(r.s("fuzzy_query")))), r,
                o -> m("oto_id", o.get("id"), "merchant_id", "1", "oto_name", o.get("oto_name"), "small_photo", o.get("oto_photo"), "floor_price", money(minPrice(o)),
                        "lable", o.get("lable"))), "app/goods/GoodsOto/getOtoGoodsList");
        on(r -> copy(need("oto", r.s("oto_id"), "课程不存在"), "id", "oto_name", "oto_photo", "lable", "price_system").set("oto_id", r.s("oto_id")),
                "app/goods/GoodsOto/getOtoGoodsDetails");
        // Type 1: the child already studies at campuses of this course (those are given); else all its campuses, to choose from.
        on(r -> {
            List<Object> all = list(need("oto", r.s("oto_id"), "课程不存在").get("campus_ids"));
            Row st = student(r, me(r), false);
            List<Object> own = new ArrayList<>();
            for (Row o : where("orders", "student_id", st == null ? "" : st.get("id"), "status", "5")) {
                if (all.contains(o.s("campus_id"))) {
                    own.add(o.s("campus_id"));
                }
            }
            return m("data", views(own.isEmpty() ? all : new ArrayList<>(new LinkedHashSet<>(own)), c -> copy(get("campuses", c), "name", "address").set("campus_id", c)),
                    "type", own.isEmpty() ? "0" : "1");
        }, "app/goods/GoodsOto/getOtoCampus");
        on(Routes::otoQuote, "app/goods/GoodsOto/getSubmitOtoGoodsList");
        on(r -> {
            Row q = otoQuote(r);
            Row item = m("sub_order_id", Store.newId("so"), "oto_id", q.get("oto_id"), "name", q.get("oto_name"), "unit_price", q.get("unit_price"),
                    "class_hour", q.get("class_hour"), "teaching_mode", q.get("teaching_mode"), "price", q.get("real_amount"), "photo", q.get("small_photo"));
            return orderPayView(newOrder(me(r), student(r, me(r), true), 2, need("campuses", r.s("campus_id"), "请选择校区").s("id"), Collections.singletonList(item), 0, 0));
        }, "app/order/OrderOto/addOtoOrder");
        on(r -> {
            Row o = order(me(r), r.s("order_id"), 2);
            Row item = map(list(o.get("items")).get(0));
            Row sub = copy(item, "name", "photo", "unit_price").set("buy_class_hour", item.get("class_hour")).set("campus_name", get("campuses", o.get("campus_id")).get("name"))
                    .set("courses_id", item.get("oto_id")).set("real_amount", o.get("real_amount")).set("student_name", o.get("student_name")).set("student_num", "1");
            return m("data", copy(o, "modified", "trade_no", "created").set("sub_goods", Collections.singletonList(sub)).set("status", o.i("status"))
                    .set("cancel_type", o.is("status", "4") ? "1" : "").set("pay_type", o.get("payment_method")));
        }, "app/order/Order/getMyOtoOrderDetails");
        on(r -> page(filter(t("rolling"), c -> match(get("campuses", c.get("campus_id")), "city_id", r.s("city_id")) && match(c, "campus_id", r.s("campus_id"))
                && (r.s("category") == null || categoryPath(c.s("category_id")).contains(r.s("category")))
                && (r.s("course_name") == null || c.s("course_name").contains(r.s("course_name"))) && near(r, get("campuses", c.get("campus_id")))), r, Routes::rollingView),
                "CourseRoll/getCourseRollList");
        on(r -> rollingView(need("rolling", r.s("course_id"), "课程不存在")), "CourseRoll/getCourseRollDetails");
        on(Routes::rollingQuote, "CourseRoll/getCourseRollPurchaseDetails");
        on(r -> {
            Row q = rollingQuote(r);
            Row item = m("sub_order_id", Store.newId("so"), "course_id", q.get("course_id"), "name", q.get("course_name"), "unit_price", q.get("unit_price"),
                    "class_hour", q.get("purchase_number"), "price", q.get("total_price"), "photo", q.get("course_imgs"));
            return orderPayView(newOrder(me(r), student(r, me(r), true), 3, q.s("campus_id"), Collections.singletonList(item), 0, 0));
        }, "CourseRollOrder/addCourseRollOrder");
        on(r -> courseOrderView(order(me(r), r.s("order_id"), 3)), "CourseRollOrder/getCourseRollOrderDetails");
        on(r -> courseOrderView(order(me(r), r.s("order_id"), 4)), "CourseFullTimeOrder/getCourseFullOrderDetails");
        on(r -> fullTimeView(need("fulltime", r.s("course_id"), "课程不存在")), "CourseFullTime/getFullTimeProgrammePurchase");
        on(r -> {
            Row f = need("fulltime", r.s("course_id"), "课程不存在");
            Row item = m("sub_order_id", Store.newId("so"), "course_id", f.get("id"), "name", f.get("course_name"), "price", fullTimeView(f).get("total_amount"),
                    "class_hour", "1", "photo", f.get("photo"));
            return orderPayView(newOrder(me(r), student(r, me(r), true), 4, f.s("campus_id"), Collections.singletonList(item), 0, 0));
        }, "CourseFullTimeOrder/addFullTimeProgrammeOrder");

        // ---- children, timetable, study ----
        on(r -> views(where("students", "parent_id", me(r).get("id"), "is_default", "1".equals(r.s("is_default")) ? "1" : null), Routes::studentView),
                "app/goods/Goods/getStudentList");
        on(r -> {
            Row p = me(r);
            must(!empty(r.s("name")), "API_STUDENT_001", "请填写孩子姓名");
            Row st = add("students", "s", m("parent_id", p.get("id"), "is_default", "0", "is_new_old_student", "1"));
            editStudent(r, p, st, where("students", "parent_id", p.get("id")).size() == 1);
            return r.done("添加成功");
        }, "app/goods/Goods/addStudent");
        on(r -> {
            editStudent(r, me(r), student(r, me(r), true), false);
            return r.done("修改成功");
        }, "app/goods/Goods/editStudent");
        on(r -> m("data", views(filter(t("schools"), x -> r.s("name") == null || x.s("name").contains(r.s("name"))), x -> copy(x, "id", "name"))),
                "app/merchant/Merchant/getStudentSchools");
        on(r -> m("data", filter(timetable(me(r), r.s("student_id")), l -> r.s("open_date") != null || r.s("current_month") == null
                ? l.is("open_date", or(r.s("open_date"), today())) : l.s("open_date").startsWith(r.s("current_month")))), "app/goods/Goods/getCourseList");
        on(r -> m("data", new ArrayList<>(new TreeSet<>(views(filter(timetable(me(r), r.s("student_id")),
                l -> l.s("open_date").startsWith(or(r.s("current_month"), today().substring(0, 7)))), l -> l.s("open_date"))))), "app/goods/Goods/getCourseListOpenDate");
        // course status asked: 1 going on (not finished), 3 finished, none all
        on(r -> page(filter(enrolmentRows(me(r), r.s("student_id")), e -> r.s("status") == null || "3".equals(r.s("status")) == (status(goods(e.get("goods_id"))) == 2)), r, e -> {
            Row g = goods(e.get("goods_id"));
            return m("course_name", g.get("name"), "goods_id", g.get("id"), "is_allow_comment", uncommented(e).isEmpty() ? "0" : "1", "merchant_id", "1",
                    "order_id", e.get("order_id"), "student_id", e.get("student_id"), "sub_order_id", e.get("sub_order_id"));
        }), "app/goods/Goods/getStudentCourse");
        on(r -> sort(filter(views(enrolmentRows(me(r), r.s("student_id")), e -> {
            Row g = goods(e.get("goods_id"));
            return m("goods_id", g.get("id"), "goods_name", g.get("name"), "date", nextLesson(g), "hour", g.get("class_time"),
                    "name", get("students", e.get("student_id")).get("name"), "avatar", teacherOf(g).get("photo"));
        }), x -> !x.s("date").isEmpty()), "date", false), "StudentLessons/getStudentLessonList");
        on(r -> {
            List<Row> rows = new ArrayList<>();
            for (Row e : enrolmentRows(me(r), r.s("student_id"))) {
                for (Row l : e.is("goods_id", r.s("goods_id")) ? lessons(goods(e.get("goods_id"))) : Collections.<Row>emptyList()) {
                    boolean past = l.s("open_date").compareTo(today()) < 0;
                    rows.add(l.set("status", past ? "1" : "0").set("attendance_status", past ? "已出勤" : "未上课").set("lesson_date", l.get("open_date"))
                            .set("lesson_name", "第" + l.s("lesson_num") + "课"));
                }
            }
            return m("data", rows);
        }, "app/teaching/Attendance/getAttendanceStatusList");
        on(r -> {
            List<Row> rows = new ArrayList<>();
            for (Row e : enrolmentRows(me(r), r.s("student_id"))) {
                Row st = get("students", e.get("student_id"));
                for (Row hw : filter(where("homework", "goods_id", e.get("goods_id")), x -> x.s("created").compareTo(now()) <= 0)) {
                    Row answer = map(first("homework_answers", "homework_id", hw.get("id"), "student_id", st.get("id")));
                    String status = or(answer.get("status"), hw.s("deadline").compareTo(now()) < 0 ? "4" : "1");
                    if ("0".equals(or(r.s("status"), "0")) || status.equals(r.s("status"))) {
                        rows.add(copy(hw, "id", "lesson", "content").set("goods_name", goods(hw.get("goods_id")).get("name")).set("start_period", hw.get("created"))
                                // the row's time: when the answer came (2 submitted), when it was marked (3), else when it was set
                                .set("period", "2".equals(status) ? answer.get("created") : "3".equals(status) ? answer.get("marked") : hw.get("created"))
                                .set("end_period", hw.get("deadline")).set("status", status).set("score", or(answer.get("score"), ""))
                                .set("comment", or(answer.get("comment"), "")).set("student_id", st.get("id")).set("student_name", st.get("name"))
                                .set("student_avatar", st.get("avatar")));
                    }
                }
            }
            return page(sort(rows, "start_period", true), r, x -> x);
        }, "Homework/getHomeworkList", "Homework/getNewHomeworkList");
        on(r -> {
            Row hw = need("homework", r.s("homework_id"), "作业不存在");
            Row answer = first("homework_answers", "homework_id", hw.get("id"), "student_id", student(r, me(r), true).get("id"));
            Row detail = copy(hw, "content", "imgs", "audio", "lesson", "created", "deadline").set("video", list(hw.get("video"))).set("answer_video", new ArrayList<>())
                    .set("teacher_name", get("teachers", hw.get("teacher_id")).get("realname")).set("avatar", get("teachers", hw.get("teacher_id")).get("photo"));
            if (answer != null) {
                detail.putAll(copy(answer, "answer_content", "answer_imgs", "answer_video", "answer_audio", "score", "comment", "comment_audio", "status"));
            }
            return m("data", detail);
        }, "Homework/getHomeworkInfo");
        on(r -> {
            Row hw = need("homework", r.s("homework_id"), "作业不存在");
            Row st = student(r, me(r), true);
            Row answer = first("homework_answers", "homework_id", hw.get("id"), "student_id", st.get("id"));
            must(answer != null || hw.s("deadline").compareTo(now()) >= 0, "API_WORK_001", "作业已过截止时间");
            answer = answer != null ? answer : add("homework_answers", "ha", m("homework_id", hw.get("id"), "student_id", st.get("id")));
            List<Object> imgs = new ArrayList<>();
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                imgs.add(StubServer.upload(f.getKey().substring(f.getKey().indexOf('/') + 1), f.getValue()));
            }
            // a new answer (also one rewritten after marking) waits for the teacher again; the video stays its OSS key,
            // the voice is answered as the address of the object the OSS client stored (the app plays it from there)
            answer.set("status", "2").set("answer_content", or(r.s("answer_content", "content"), "")).set("answer_imgs", imgs).set("created", now())
                    .set("answer_video", r.s("answer_video[url]") == null ? new ArrayList<>()
                            : Collections.singletonList(m("url", r.s("answer_video[url]"), "duration", or(r.s("answer_video[duration]"), "0"))))
                    .set("answer_audio", r.s("answer_audio[url]") == null ? null : m("url", "oss/" + r.s("answer_audio[url]"), "duration", or(r.s("answer_audio[duration]"), "0")))
                    .set("score", "").set("comment", "").set("comment_audio", null);
            return r.done("提交成功");
        }, "Homework/updateHomeworkAnswer");
        on(r -> {
            Row p = me(r);
            List<Row> rows = filter(t("teacher_comments"), c -> get("students", c.get("student_id")).is("parent_id", p.get("id"))
                    && match(c, "student_id", r.s("student_id")) && match(c, "goods_id", r.s("goods_id")));
            return page(sort(rows, "created", true), r, c -> {
                Row g = goods(c.get("goods_id"));
                Row tc = get("teachers", c.get("teacher_id"));
                Row st = get("students", c.get("student_id"));
                return copy(c, "id", "created", "score", "student_id", "lesson_id", "goods_id", "teacher_id", "class_remark", "class_performance", "class_evaluation",
                        "score_title", "comment_advantage", "comment_shortcoming").set("teacher_photo", tc.get("photo")).set("teacher_name", tc.get("realname"))
                        .set("goods_name", g.get("name")).set("campus_id", g.get("campus_id")).set("campus_name", campusOf(g).get("name")).set("student_name", st.get("name"))
                        .set("student_phonto", st.get("avatar")).set("parent_id", p.get("id")).set("parent_name", p.get("name")).set("merchant_id", "1")
                        .set("is_delete", "0").set("is_usable", "1").set("creator_id", tc.get("member_id")).set("modifier_id", tc.get("member_id")).set("modified", c.get("created"))
                        .set("order_id", filter(enrolmentRows(p, st.s("id")), e -> e.is("goods_id", g.get("id"))).stream().map(e -> e.get("order_id")).findFirst().orElse(""));
            });
        }, "app/communion/UcComment/getComment");
        on(r -> page(sort(where("comments", "parent_id", me(r).get("id")), "modified", true), r, c -> {
            Row g = goods(c.get("goods_id"));
            return copy(c, "id", "goods_id", "order_id", "class_effect_score", "curriculum_evaluation", "is_anonymous", "service_attitude_score",
                    "teaching_environment_score", "service_evaluation", "comment_score", "modified")
                    .set("goods_name", g.get("name")).set("campus_name", campusOf(g).get("name")).set("teacher_name", teacherOf(g).get("realname"));
        }), "app/communion/GcComment/getComment");
        on(r -> {
            Row p = me(r);
            Row e = enrolment(p, r);
            Row g = goods(e.get("goods_id"));
            // one comment per lesson taught (or one on the whole course when no lesson is named)
            String lesson = r.s("lesson_id");
            must(lesson == null ? first("comments", "order_id", e.get("order_id"), "goods_id", g.get("id")) == null
                    : uncommented(e).stream().anyMatch(l -> l.is("lesson_num", lesson)), "API_COMMENT_001", "您已评价过该课程");
            editComment(r, add("comments", "gc", m("parent_id", p.get("id"), "student_id", e.get("student_id"), "order_id", e.get("order_id"), "goods_id", g.get("id"),
                    "sub_order_id", e.get("sub_order_id"), "lesson_id", lesson, "teacher_id", g.get("teacher_id"), "campus_id", g.get("campus_id"), "is_anonymous", "0")));
            return r.done("评价成功");
        }, "app/communion/GcComment/addComment");
        on(r -> {
            Row c = get("comments", r.s("comment_id", "id"));
            must(c != null && c.is("parent_id", me(r).get("id")), "API_COMMENT_002", "评价不存在");
            editComment(r, c);
            r.msg = "修改成功";
            return "修改成功";
        }, "app/communion/GcComment/editComment");
        on(r -> {
            Row e = enrolment(me(r), r);
            Row g = goods(e.get("goods_id"));
            return m("campus_id", g.get("campus_id"), "campus_name", campusOf(g).get("name"), "goods_id", g.get("id"), "goods_name", g.get("name"),
                    "lessons", views(uncommented(e), l -> m("lesson_id", l.get("lesson_num"),
                            "lesson_date", l.get("open_date"), "lesson_name", "第" + l.s("lesson_num") + "课")),
                    // the comment screens name the sub-order they were opened with "order_id" and send it back as sub_order_id
                    "order_id", e.get("sub_order_id"), "student_id", e.get("student_id"), "teacher_id", g.get("teacher_id"), "teacher_name", teacherOf(g).get("realname"),
                    "teacher_photo", teacherOf(g).get("photo"));
        }, "app/communion/GcComment/getParentGoodsCommunionShowContent");

        // ---- refunds ----
        on(r -> page(views(filter(where("orders", "parent_id", me(r).get("id"), "student_id", r.s("student_id"), "status", "5", "order_type", 1), o -> !o.is("deleted", "1")), o -> {
            List<Row> open = filter(enrolmentRows(me(r), null), x -> x.is("order_id", o.get("id")) && refundOf(x.s("sub_order_id")) == null);
            return copy(o, "order_type", "created", "real_amount", "student_name").set("order_id", o.get("id")).set("campus_name", campusOf(o).get("name"))
                    .set("goods_name", join(names(views(list(o.get("items")), Store::map)))).set("is_quit", open.isEmpty() ? "0" : "1")
                    .set("sub_order_ids", views(open, x -> x.get("sub_order_id")));
        }), r, x -> x), "app/order/Order/getOrderRefundList");
        on(r -> {
            List<Row> items = refundItems(me(r), r);
            return m("data", m("quit_amount", money(sum(items, "quit_amount")), "sub_order", items));
        }, "app/order/Order/getOrderRefundDetails");
        on(r -> {
            Row p = me(r);
            List<Row> items = refundItems(p, r);
            String now = now();
            Row refund = add("refunds", "RF", m("parent_id", p.get("id"), "order_id", items.get(0).get("order_id"), "student_id", items.get(0).get("student_id"),
                    "sub_order_id", views(items, x -> x.get("sub_order_id")), "goods_name", names(items), "real_amount", money(sum(items, "quit_amount")),
                    "quit_reason", list(r.o("quit_reasons") != null ? r.o("quit_reasons") : r.o("quit_reason")), "specify", or(r.s("quit_remark", "specify"), ""),
                    "refund_method", or(r.s("refund_method"), "原路退回"), "type", "1", "created", now,
                    "refund_process", new ArrayList<>(Collections.singletonList(m("created", now, "type", "1", "type_name", "提交申请")))));
            notify(p, "4", "退费申请已提交", "退费单号 " + refund.get("id") + "，退费金额 " + refund.get("real_amount") + " 元，请等待校区审核。", null,
                    items.get(0).s("student_id")).set("service_number", refund.get("id"));
            r.msg = "申请已提交";
            return m("service_number", refund.get("id"), "status", "1");
        }, "app/order/Order/addOrderRefund");
        // status filter of the records screen: 0 all, else the refund type (4 refused)
        on(r -> page(sort(filter(where("refunds", "parent_id", me(r).get("id"), "order_id", r.s("order_id"), "student_id", r.s("student_id")),
                x -> "0".equals(or(r.s("status"), "0")) || x.is("type", r.s("status"))), "created", true), r,
                x -> copy(x, "order_id", "real_amount", "type", "created", "student_id").set("service_number", x.get("id")).set("item_number", x.get("id"))
                        .set("goods_name", join(x.get("goods_name"))).set("status", x.get("type")).set("status_name", REFUND_STATES[x.i("type")])
                        .set("type_name", REFUND_STATES[x.i("type")]).set("student_name", get("students", x.get("student_id")).get("name"))),
                "app/order/Order/getRefundRecordsList");
        // the detail's type is the order type, which a new application of the same courses sends again
        on(r -> copy(refund(r), "goods_name", "order_id", "quit_reason", "real_amount", "refund_method", "refund_process", "specify", "sub_order_id")
                .set("type", get("orders", refund(r).get("order_id")).s("order_type")).set("service_number", r.s("service_number")), "app/order/Order/getRefundRecordsDetails");
        on(r -> {
            Row x = refund(r);
            must(x.is("type", "1"), "API_REFUND_002", "该退费申请不能撤销");
            // process step types as the detail screen reads them: 7 refused, 8 approved, 11 withdrawn, 9 / 10 paid out or failed
            list(x.set("type", "3").get("refund_process")).add(m("created", now(), "type", "11", "type_name", "已撤销"));
            r.msg = "已撤销";
            return m("status", "1");
        }, "app/order/Order/editRefundRecords");

        // ---- invoices ----
        on(r -> {
            List<Row> rows = invoicable(me(r), r.s("student_id"));
            List<Row> campuses = distinct(views(rows, x -> m("id", x.get("campus_id"), "name", x.get("campus_name"))));
            List<Row> years = distinct(views(rows, x -> m("id", x.get("year"), "name", x.get("year") + "年")));
            List<Row> seasons = distinct(views(rows, x -> m("id", x.get("season"), "name", x.get("season_name"))));
            return m("campus_factors", campuses, "default_campus", campuses.isEmpty() ? null : campuses.get(0), "year_factors", years,
                    "default_year", years.isEmpty() ? null : years.get(0), "season_factors", seasons, "default_season", seasons.isEmpty() ? null : seasons.get(0));
        }, "app/finance/Invoice/getInvoicingConditions");
        on(r -> m("data", filter(invoicable(me(r), r.s("student_id")), x -> match(x, "campus_id", r.s("campus_id")) && match(x, "year", r.s("year_id"))
                && match(x, "season", r.s("season_id")))), "app/finance/Invoice/getInvoicingGoodsList");
        on(r -> {
            Row p = me(r);
            Row st = student(r, p, true);
            must(!empty(r.s("email")), "API_INVOICE_001", "请填写接收发票的邮箱");
            List<Row> open = invoicable(p, st.s("id"));
            List<Row> chosen = new ArrayList<>();
            for (Object x : list(r.o("goods_order"))) {
                Row want = map(x);
                filter(open, can -> !chosen.contains(can) && (want.get("sub_order_id") != null ? can.is("sub_order_id", want.get("sub_order_id"))
                        : can.is("goods_name", want.get("goods_name")) && can.is("amount", want.get("amount")))).stream().findFirst().ifPresent(chosen::add);
            }
            must(!chosen.isEmpty(), "API_INVOICE_002", "请选择需要开票的课程");
            Row inv = add("invoices", "IV", m("parent_id", p.get("id"), "student_id", st.get("id"), "student_name", st.get("name"), "phone", r.s("phone"),
                    "email", r.s("email"), "type", or(r.s("type"), "1"), "invoice_title", or(r.s("header"), p.get("name")), "mark_person", r.s("mark_person"),
                    "goods_order", chosen, "amount", money(sum(chosen, "amount")), "status", "1", "invoice_date", now(), "invoice_img", ""));
            r.msg = "开票申请已提交";
            return m("invoice_id", inv.get("id"), "amount", inv.get("amount"));
        }, "app/finance/Invoice/makeInvoice");
        on(r -> page(sort(where("invoices", "parent_id", me(r).get("id")), "invoice_date", true), r,
                x -> copy(x, "amount", "invoice_date", "status", "type").set("invoice_id", x.get("id"))), "app/finance/Invoice/getInvoiceList");
        on(r -> {
            Row inv = invoice(me(r), r.s("record_id", "invoice_id"));
            if (inv.is("status", "1") && empty(inv.get("invoice_img"))) {
                // an issued invoice has its picture, drawn when first asked for
                inv.set("invoice_img", invoiceImage("invoice " + inv.get("id")));
            }
            return copy(inv, "amount", "email", "goods_order", "invoice_date", "invoice_img", "invoice_title", "phone", "status", "student_name", "type")
                    .set("invoice_id", inv.get("id")).set("invoice_goods", join(views(list(inv.get("goods_order")), x -> map(x).get("goods_name"))));
        }, "app/finance/Invoice/getInvoiceInfo");
        on(r -> {
            List<Row> rows = where("invoices", "parent_id", me(r).get("id"));
            Row last = rows.isEmpty() ? null : rows.get(rows.size() - 1);
            return last == null ? null : copy(last, "student_name", "invoice_title", "student_id", "email", "amount").set("invoice_id", last.get("id"));
        }, "app/finance/Invoice/getLastInvoiceInfo");
        on(r -> {
            Row inv = invoice(me(r), r.s("invoice_id")).set("email", or(r.s("email"), invoice(me(r), r.s("invoice_id")).get("email")));
            r.msg = "1".equals(r.s("is_send_email")) ? "发票将发送至 " + inv.s("email") : "邮箱已更新";
            return m("msg", r.msg);
        }, "app/finance/Invoice/sendInvoiceEmail");

        // ---- home page, configuration, messages, statistics, live lessons ----
        on(r -> copy(config, "template", "invoice_type", "theme_color", "merchant_phone"), "Configure/getConfigure");
        on(r -> {
            List<Row> rows = where("functions", "type", r.s("type"));
            rows.sort(Comparator.comparingInt(x -> x.i("sort")));
            return m("total", String.valueOf(rows.size()), "total_page", 1, "data", views(rows, x -> copy(x, "id", "name", "type", "img_path", "link_url", "sort", "des",
                    "module_num").set("merchant_id", "1").set("module_id", x.get("id")).set("imgType", "1")));
        }, "Configure/getMerchantModulelList");
        on(r -> m("banner", views(where("banners", "category", "home"), x -> copy(x, "img", "link", "title")), "img_width", config.get("home_img_width"),
                "img_height", config.get("home_img_height"), "slogan", config.get("slogan")), "ImgExhibition/getHomeImg");
        on(r -> m("data", views(where("banners", "category", r.s("category")), x -> copy(x, "img", "link", "title"))), "ImgExhibition/getListBannerImg");
        on(r -> m("data", views(where("adverts", "kind", r.path.endsWith("getScreen") ? "screen" : "popup", "status", "1"), x -> copy(x, "id", "filePath", "status", "link"))),
                "Image/getScreen", "Image/getPopup");
        on(r -> views(sort(new ArrayList<>(t("articles")), "created", true), x -> copy(x, "id", "name", "created").set("link", "view/Article/" + x.s("id") + ".html")),
                "Article/getNewArticleList");
        on(r -> views(where("messages", "user_id", opt(r) == null ? "" : opt(r).get("id"), "is_read", "0"), x -> copy(x, "goods_id", "push_alert", "student_id")
                .set("goods_name", map(get("goods", x.get("goods_id"))).get("name")).set("title", x.get("push_title"))), "Message/getHomeMessage");
        on(r -> page(sort(where("messages", "user_id", me(r).get("id")), "created", true), r, x -> copy(x, "id", "student_id", "service_number", "push_alert",
                "push_type", "created", "push_title", "push_content", "is_read", "user_id", "goods_id").set("app_type", "1").set("push_type_status", "1")
                .set("goods_name", map(get("goods", x.get("goods_id"))).get("name")).set("studnet_photo", map(get("students", x.get("student_id"))).get("avatar"))),
                "app/message/MessageManagement/getMessageList");
        on(r -> {
            Row msg = get("messages", r.s("message_id"));
            must(msg != null && msg.is("user_id", me(r).get("id")), "API_MSG_001", "消息不存在");
            if ("1".equals(r.s("is_delete"))) {
                t("messages").remove(msg);
            }
            msg.set("is_read", "1");
            return null;
        }, "app/message/MessageManagement/upMessage");
        on(r -> Store.release, "app/basedata/ReleaseRecords/getReleaseRecords");
        on(r -> m("id", add("statistics", "st", m("data", r.body, "created", now())).get("id")), "Statistics/addStatistics");
        on(r -> need("statistics", r.s("id", "statistics_id"), "统计记录不存在").set("data", r.body).set("modified", now()).get("id"), "Statistics/updateStatistics");
        on(r -> {
            add("shares", "sh", m("student_id", r.s("student_id"), "goods_id", r.s("goods_id"), "created", now()));
            return r.done("分享成功");
        }, "Investigate/share");
        on(r -> {
            List<Row> rows = new ArrayList<>();
            for (Row c0 : t("categories")) {
                rows.add(m("category_level", "1", "category_name", c0.get("name"), "type", 1, "id", c0.get("id")));
                rows.addAll(views(list(c0.get("child")), c1 -> m("category_level", "2", "category_name", map(c1).get("name"), "type", 1, "id", map(c1).get("id"))));
            }
            return m("data", rows);
        }, "CategoryMerchant/getMerchantShareAppCategory");
        on(r -> {
            must(get("merchants", r.s("merchant_id")) != null, "API_COMM_021", "机构不存在");
            List<Row> rows = new ArrayList<>();
            for (Row e : enrolmentRows(me(r), null)) {
                Row g = goods(e.get("goods_id"));
                Row st = get("students", e.get("student_id"));
                rows.addAll(views(where("live", "goods_id", g.get("id"), "status", or(r.s("status"), "1")), l -> copy(l, "isp_type", "serial", "domain", "servername")
                        .set("goods_id", g.get("id")).set("goods_name", l.get("title")).set("student_id", st.get("id")).set("teacher_name", teacherOf(g).get("realname"))
                        .set("teacher_photo", teacherOf(g).get("photo")).set("open_data_section", l.get("open_time")).set("time", l.s("open_time").substring(11, 16))
                        .set("week", WEEK[day(l.get("open_time")).getDayOfWeek().getValue() - 1]).set("live_status", l.get("status")).set("username", st.get("name"))
                        .set("userpassword", l.get("student_password")).set("usertype", "2")
                        .set("live_goods_263_data", m("roomId", l.get("room_id"), "studentClientPassword", l.get("student_password"), "title", l.get("title")))));
            }
            return page(rows, r, x -> x);
        }, "LiveGoods/myLiveGoodsList");
        // A course's live lessons; live_status as the lesson plan reads it: 1 in class, 3 finished (playback);
        // recordlist holds the parts of a recording made in several parts ("records").
        on(r -> views(filter(t("live"), l -> match(l, "goods_id", r.s("goods_id"))),
                l -> copy(l, "open_time", "serial").set("live_status", l.is("status", "2") ? "3" : l.get("status")).set("unit_name", l.get("title"))
                        .set("recordpath", or(l.get("recordpath"), "")).set("recordlist", views(list(l.get("records")), x -> copy(map(x), "recordpath", "serial")))
                        .set("live_category", goods(l.get("goods_id")).get("name"))), "LiveGoods/liveGoodsLessonList");
        // The classroom server's room (the classroom SDK stand-in asks it on entering): the courseware of
        // the live lesson with this serial, its length, and who else is in it: the course's teacher and
        // students (but the one entering, by nickname), sharing a screen where the lesson says so.
        on(r -> {
            List<Row> rooms = where("live", "serial", r.s("serial"));
            if (rooms.isEmpty()) throw fail("ROOM_404", "教室不存在");
            Row l = rooms.get(0), t = teacherOf(goods(l.get("goods_id")));
            List<Row> users = views(filter(enrolmentRows(null, null), e -> e.is("goods_id", l.get("goods_id")) && !e.is("student_name", r.s("nickname"))),
                    e -> m("peerid", e.get("student_id"), "nickname", e.get("student_name"), "role", 2));
            users.add(0, m("peerid", t.get("id"), "nickname", t.get("realname"), "role", 0));
            users.forEach(u -> u.set("share_screen", l.is("screen_sharer", u.get("peerid"))));
            return m("files", list(l.get("files")), "users", users, "length", l.i("minutes") * 60000L);
        }, "classroom/room");

        // ---- instant messaging (user ids: parent id, teacher member_id, staff id) ----
        on(r -> {
            // the chat token comes from the IM service (RongCloud stand-in), which a connecting client shows
            String user = s(user(imUser(r)).get("user_id"));
            return m("token", io.rong.imlib.RongCloud.token(user), "userId", user, "code", "200");
        }, "Im/getToken");
        on(r -> user(r.s("user_id")), "Im/getUserInfo");
        on(r -> {
            // a course the user picked, sent by the IM service as a card into the chat (the sender sees it too)
            boolean toGroup = r.path.endsWith("publishGroup");
            String from = s(user(imUser(r)).get("user_id"));
            Row group = toGroup ? need("im_groups", r.s("group_id", "to_group_id"), "群组不存在") : null;
            String to = toGroup ? group.s("id") : s(user(r.s("to_user_id", "target_id", "toUserId")).get("user_id"));
            Map<?, ?> picked = new com.google.gson.Gson().fromJson(or(r.s("content", "message"), "{}"), Map.class);
            Row g = goods(or(s(picked.get("goods_id")), s(picked.get("id"))));
            Row teacher = teacherOf(g);
            String card = new com.google.gson.Gson().toJson(m("title", g.get("name"), "content", (teacher != null ? teacher.get("realname") + " · " : "") + "¥" + g.get("mall_cost"),
                    "imageUri", list(g.get("imgs")).isEmpty() ? "" : list(g.get("imgs")).get(0), "url", "view/IM/courseDetails.html",
                    "extra", new com.google.gson.Gson().toJson(m("goods_id", g.get("id")))));
            add("im_messages", "msg", m("from_user_id", from, "to", to, "content", card, "created", now()));
            List<String> receivers = new ArrayList<>();
            for (Object u : toGroup ? list(group.get("members")) : Collections.singletonList(to)) {
                receivers.add(s(u));
            }
            io.rong.imlib.RongCloud.publish(from, toGroup ? io.rong.imlib.model.Conversation.ConversationType.GROUP
                    : io.rong.imlib.model.Conversation.ConversationType.PRIVATE, to, receivers, true, "RC:ImgTextMsg", card);
            return null;
        }, "Im/publishPrivate", "Im/publishGroup");
        on(r -> {
            String me = imUser(r);
            Map<Object, Row> friends = new LinkedHashMap<>();
            for (Row e : get("parents", me) == null ? Collections.<Row>emptyList() : enrolmentRows(get("parents", me), null)) {
                Object id = teacherOf(goods(e.get("goods_id"))).get("member_id");
                friends.put(id, acquaintance(s(id), ""));
            }
            for (Row f : where("im_friends", "user_id", me)) {
                friends.remove(f.get("to_user_id"));
                if (!f.is("deleted", "1")) {
                    friends.put(f.get("to_user_id"), acquaintance(f.s("to_user_id"), f.s("remark")));
                }
            }
            return new ArrayList<>(friends.values());
        }, "Im/getMyAcquaintances");
        on(r -> {
            String me = imUser(r);
            String to = s(user(r.s("to_user_id", "toUserId", "friend_id")).get("user_id"));
            Row f = first("im_friends", "user_id", me, "to_user_id", to);
            f = f != null ? f : add("im_friends", "fr", m("user_id", me, "to_user_id", to, "remark", ""));
            f.set("remark", or(r.s("remark_name", "toUserRemarkName", "remark"), f.get("remark"))).set("deleted", "1".equals(r.s("type")) ? "1" : "0");
            return null;
        }, "Im/editMyAcquaintances");
        on(r -> views(filter(t("im_groups"), g -> list(g.get("members")).contains(imUser(r))), Routes::groupView), "Im/getGroupList");
        on(r -> {
            Row g = need("im_groups", r.s("group_id"), "群组不存在");
            return m("creator_id", g.get("creator_id"), "users", views(list(g.get("members")), u -> m("id", u, "user_id", u, "user_name", user(s(u)).get("name"),
                    "user_avatar", user(s(u)).get("avatar"), "user_type", user(s(u)).get("user_type"), "merchant_id", "1")));
        }, "Im/queryGroupUser");
        on(r -> m("data", views(where("departments", "pid", or(r.s("department_id"), "")), Routes::department)), "Im/getOrganizationalStructure");
        on(r -> {
            String me = imUser(r);
            List<Object> members = new ArrayList<>(Collections.singletonList(me));
            for (Object u : list(r.o("user_ids") != null ? r.o("user_ids") : r.o("members"))) {
                if (!members.contains(s(user(s(u)).get("user_id")))) {
                    members.add(s(u));
                }
            }
            must(members.size() > 1, "API_IM_005", "请选择群成员");
            String name = or(r.s("group_name", "name"), join(views(members.subList(1, members.size()), u -> user(s(u)).get("name"))));
            Row g = add("im_groups", "grp", m("group_name", name, "group_avatar", "img/group.png", "creator_id", me, "members", members, "type", "1",
                    "created", now(), "modified", now()));
            chatGroup(g);
            return groupView(g);
        }, "Im/createGroup");
        on(r -> {
            Row g = need("im_groups", r.s("group_id"), "群组不存在");
            must(g.is("creator_id", imUser(r)), "API_IM_003", "只有群主可以解散群组");
            t("im_groups").remove(g);
            io.rong.imlib.RongCloud.dismissGroup(g.s("id"));
            return null;
        }, "Im/dismiss");
        on(r -> {
            // user_id leaves the group: the user themself, or a member the group's creator takes out
            Row g = need("im_groups", r.s("group_id"), "群组不存在");
            Object asking = me(r).get("id");
            must(imUser(r).equals(asking) || g.is("creator_id", asking), "API_IM_006", "只有群主可以移出群成员");
            must(list(g.get("members")).remove(imUser(r)), "API_IM_004", "您不在该群组中");
            io.rong.imlib.RongCloud.quitGroup(g.s("id"), imUser(r));
            return null;
        }, "Im/quit");
    }

    // ---- who is asking ----

    static void must(boolean ok, String code, String msg) {
        if (!ok) {
            throw fail(code, msg);
        }
    }

    /** As must, and the failed answer carries this result for the app to read. */
    static void must(boolean ok, String code, String msg, Object result) {
        if (!ok) {
            StubServer.Fail f = fail(code, msg);
            f.result = result;
            throw f;
        }
    }

    /** The signed-in parent: by the token headers, else by the parent_id (or user_id) the body carries. */
    static Row me(Req r) {
        if (!empty(r.tokenKey) && !empty(r.tokenVal)) {
            Row token = first("tokens", "token_key", r.tokenKey, "token_val", r.tokenVal);
            must(token != null, "API_COMM_002", "登录已失效，请重新登录");
            return get("parents", token.get("parent_id"));
        }
        Row p = get("parents", r.s("parent_id", "user_id"));
        must(p != null, "API_COMM_002", "请先登录");
        return p;
    }

    static Row opt(Req r) {
        try {
            return me(r);
        } catch (StubServer.Fail f) {
            return null;
        }
    }

    private static void checkCode(String phone, String code) {
        must(phone != null && code != null && code.equals(StubServer.lastCode(phone)), "API_COMM_016", "验证码错误");
        StubServer.takeCode(phone);
    }

    /** A parent signing in for the first time; gets the merchant's coupons. */
    private static Row newParent(String phone) {
        Row p = add("parents", "p", m("phone", phone, "password", "", "name", "", "username", "家长" + phone.substring(7), "avatar", "img/parent_default.png",
                "sex", "", "birthday", "", "address", "", "trade", "", "merchant_id", t("merchants").get(0).get("id"), "city_id", "", "city_name", "", "created", now()));
        for (Row c : t("coupons")) {
            add("parent_coupons", "pc", m("coupon_id", c.get("id"), "parent_id", p.get("id"), "student_id", "", "status", "1"));
        }
        return p;
    }

    private static Row merchantOf(Row p) {
        Row mch = p == null ? null : get("merchants", p.get("merchant_id"));
        return mch != null ? mch : t("merchants").get(0);
    }

    private static Row student(Req r, Row p, boolean required) {
        Row st = get("students", r.s("student_id"));
        st = st != null && st.is("parent_id", p.get("id")) ? st : null;
        must(st != null || !required, "API_STUDENT_002", "请选择孩子");
        return st;
    }

    private static void update(Req r, Row row, String... keys) {
        for (String k : keys) {
            row.set(k, or(r.s(k), or(row.get(k), "")));
        }
    }

    private static void editStudent(Req r, Row p, Row st, boolean makeDefault) {
        String avatar = r.s("avatar");
        if (avatar != null && !avatar.matches("(https?://|img/|upload/).*")) {
            // the app sends a new avatar as a Base64 picture: kept as an upload, the child gets its address
            r.body.put("avatar", StubServer.upload(st.s("id") + ".jpg", java.util.Base64.getMimeDecoder().decode(avatar)));
        }
        update(r, st, "name", "relation", "telephone", "avatar", "sex", "birthday", "contacter", "student_school_id", "student_school_name", "grade");
        if (makeDefault || "1".equals(r.s("is_default"))) {
            for (Row other : where("students", "parent_id", p.get("id"))) {
                other.set("is_default", other == st ? "1" : "0");
            }
        }
    }

    // ---- courses ----

    static Row goods(Object id) {
        return need("goods", id, "课程不存在");
    }

    private static Row need(String table, Object id, String msg) {
        Row row = get(table, id);
        must(row != null, "API_COMM_404", msg);
        return row;
    }

    private static List<Row> openGoods(java.util.function.Predicate<Row> test) {
        return filter(t("goods"), g -> status(g) != 2 && test.test(g));
    }

    private static Row campusOf(Row row) {
        return get("campuses", row.get("campus_id"));
    }

    private static Row teacherOf(Row g) {
        return get("teachers", g.get("teacher_id"));
    }

    /** The lessons of the child's (or all children's) paid courses, as the timetable shows them. */
    private static List<Row> timetable(Row p, String studentId) {
        List<Row> rows = new ArrayList<>();
        for (Row e : enrolmentRows(p, studentId)) {
            Row g = goods(e.get("goods_id"));
            Row st = get("students", e.get("student_id"));
            String[] time = (g.s("class_time") + "-").split("-", -1);
            rows.addAll(views(lessons(g), l -> copy(l, "open_date", "lesson_num").set("lesson_over", l.s("open_date").compareTo(today()) < 0 ? 1 : 0)
                    .set("student_id", st.get("id")).set("name", st.get("name")).set("avatar", st.get("avatar")).set("address", campusOf(g).get("address"))
                    .set("campus_name", campusOf(g).get("name")).set("goods_id", g.get("id")).set("goods_name", g.get("name")).set("start_time", time[0])
                    .set("end_time", time[1]).set("teacher_name", teacherOf(g).get("realname")).set("classroom_name", g.get("classroom_name"))));
        }
        rows.sort(Comparator.comparing((Row x) -> x.s("open_date")).thenComparing(x -> x.s("start_time")));
        return rows;
    }

    /** Weekly lessons from open_date on. */
    static List<Row> lessons(Row g) {
        List<Row> rows = new ArrayList<>();
        for (int k = 0; k < g.i("lesson_total"); k++) {
            String date = day(g.get("open_date")).plusWeeks(k).format(Store.DAY);
            rows.add(m("lesson_num", String.valueOf(k + 1), "open_date", date, "class_time", g.get("class_time"), "week", weekday(g), "goods_week", week(g).substring(1),
                    "minutes", g.s("minutes"), "is_finished", date.compareTo(today()) < 0 ? "1" : "0", "goods_id", g.get("id"), "teacher_id", g.get("teacher_id")));
        }
        return rows;
    }

    private static String endDate(Row g) {
        return day(g.get("open_date")).plusWeeks(Math.max(0, g.i("lesson_total") - 1)).format(Store.DAY);
    }

    private static String nextLesson(Row g) {
        List<Row> next = filter(lessons(g), l -> l.s("open_date").compareTo(today()) >= 0);
        return next.isEmpty() ? "" : next.get(0).s("open_date");
    }

    /** The weekday of a course's lessons as a lesson plan's week reads it: 1 Monday to 7 Sunday. */
    private static String weekday(Row g) {
        return String.valueOf(day(g.get("open_date")).getDayOfWeek().getValue());
    }

    private static String week(Row g) {
        return WEEK[day(g.get("open_date")).getDayOfWeek().getValue() - 1];
    }

    /** Seats taken: those sold outside the app (data file "saled") plus those of orders not cancelled. */
    static int sold(Row g) {
        int n = g.i("saled");
        for (Row o : filter(t("orders"), o -> o.is("status", "2") || o.is("status", "5"))) {
            n += filter(views(list(o.get("items")), Store::map), x -> x.is("goods_id", g.get("id"))).size();
        }
        return n;
    }

    static int status(Row g) {
        if (g.s("open_date").compareTo(today()) > 0) {
            return sold(g) >= g.i("total") ? 3 : 5;
        }
        return endDate(g).compareTo(today()) >= 0 ? 4 : 2;
    }

    private static List<Row> packagesOf(Row g) {
        return filter(t("packages"), pk -> list(pk.get("goods_ids")).contains(g.get("id")));
    }

    private static List<Row> discountsOf(Row g) {
        return filter(t("discounts"), x -> list(x.get("discount_gids")).contains(g.get("id")) && x.s("end_date").compareTo(today()) >= 0);
    }

    private static boolean applies(Row plan, List<Object> goodsIds) {
        long n = goodsIds.stream().filter(id -> list(plan.get("discount_gids")).contains(s(id))).count();
        return n >= Math.max(1, plan.i("min_goods")) && plan.s("end_date").compareTo(today()) >= 0;
    }

    /** The ids from the top level down to this category. */
    private static List<String> categoryPath(String id) {
        List<String> path = new ArrayList<>();
        categoryPath(t("categories"), id, path);
        return path;
    }

    private static boolean categoryPath(List<?> level, String id, List<String> path) {
        for (Object o : level) {
            path.add(map(o).s("id"));
            if (map(o).is("id", id) || categoryPath(list(map(o).get("child")), id, path)) {
                return true;
            }
            path.remove(path.size() - 1);
        }
        return false;
    }

    private static String categoryName(String id) {
        Row c = null;
        List<?> level = t("categories");
        for (String step : categoryPath(id)) {
            c = filter(views(list(level), Store::map), x -> x.is("id", step)).get(0);
            level = list(c.get("child"));
        }
        return c == null ? "" : c.s("name");
    }

    private static boolean inCategory(Row g, String category) {
        return categoryPath(g.s("category_id")).contains(category);
    }

    private static List<Row> concat(Row first, List<Row> rest) {
        List<Row> rows = new ArrayList<>(rest);
        rows.add(0, first);
        return rows;
    }

    private static boolean match(Row row, String key, String wanted) {
        return wanted == null || row != null && row.is(key, wanted);
    }

    /** A yes/no filter: when the client asks for "1", the course must have the property. */
    private static boolean flag(Req r, String key, boolean has) {
        return !"1".equals(r.s(key)) || has;
    }

    private static boolean inPriceRegion(Row g, String region) {
        String[] ends = region == null || !region.matches("\\d*-\\d*") ? new String[]{"", ""} : region.split("-", -1);
        return (ends[0].isEmpty() || g.d("mall_cost") >= d(ends[0])) && (ends[1].isEmpty() || g.d("mall_cost") <= d(ends[1]));
    }

    /** Km between the lat/lng the client sent and the campus; -1 without a position. */
    private static double distance(Req r, Row c) {
        if (d(r.s("lat")) == 0 || r.s("lng") == null) {
            return -1;
        }
        double la1 = Math.toRadians(d(r.s("lat")));
        double la2 = Math.toRadians(c.d("lat"));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(c.d("lng") - d(r.s("lng"))) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** "nearby" is a radius: km up to 100, metres above. */
    private static boolean near(Req r, Row c) {
        double km = distance(r, c);
        double radius = d(r.s("nearby"));
        return km < 0 || radius <= 0 || km <= (radius > 100 ? radius / 1000 : radius);
    }

    private static void sortGoods(List<Row> rows, Req r) {
        Map<String, Comparator<Row>> sorts = new HashMap<>();
        sorts.put("distance", Comparator.comparingDouble(g -> distance(r, campusOf(g))));
        sorts.put("browse", Comparator.comparingInt(g -> -g.i("browse_number")));
        sorts.put("sales", Comparator.comparingInt(g -> -sold(g)));
        sorts.put("newest", Comparator.comparing(g -> g.s("open_date"), Comparator.reverseOrder()));
        sorts.put("price", Comparator.comparingDouble(g -> g.d("mall_cost")));
        rows.sort(sorts.getOrDefault(or(r.s("sort"), ""), Comparator.comparingInt(g -> status(g) == 2 ? 1 : 0)));
    }

    /** Comment grade: 1 good (4-5), 2 middle (3), 3 bad. */
    private static String grade(Row c) {
        return c.d("comment_score") >= 4 ? "1" : c.d("comment_score") >= 3 ? "2" : "3";
    }

    // ---- views: records as the app's response classes name them ----

    static Row goodsView(Row g) {
        Row c = campusOf(g);
        int sold = sold(g);
        return m("id", g.get("id"), "goods_id", g.get("id"), "name", g.get("name"), "goods_name", g.get("name"), "category_id", g.get("category_id"),
                "goods_week", week(g), "lesson_total", g.s("lesson_total"), "minutes", g.s("minutes"), "class_time_names", g.get("class_time"),
                "cost", g.get("cost"), "mall_cost", g.get("mall_cost"), "books_sum", g.get("books_sum"), "teacher_id", g.get("teacher_id"),
                "teacher_name", teacherOf(g).get("realname"), "teacher_photo", teacherOf(g).get("photo"), "campus_id", c.get("id"), "campus_name", c.get("name"),
                "address", c.get("address"), "districtinfo", map(get("regions", c.get("district_id"))).get("name"), "lat", c.get("lat"), "lng", c.get("lng"),
                "open_date", g.get("open_date"), "start_date", g.get("open_date"), "end_date", endDate(g), "nearest", nextLesson(g), "is_enforce", g.get("is_enforce"),
                "is_transfer", g.get("is_transfer"), "is_audition", g.get("is_audition"), "retreat_rule", g.get("retreat_rule"), "is_full_class", sold >= g.i("total") ? "1" : "0",
                "total", g.i("total"), "saled", sold, "pre_saled", String.valueOf(sold), "is_shelf", "1", "is_status", "1", "is_overdue", status(g) == 2 ? "1" : "0",
                "status", status(g), "privileges", packagesOf(g).isEmpty() ? new ArrayList<>() : Collections.singletonList(m("name", "套餐", "bkg_color", "#FF8A00", "type", "3")),
                "panic_buy_existing", "0", "together_discount", "0", "package_discount", packagesOf(g).isEmpty() ? "0" : "1", "tag", g.get("tag"), "type", "1");
    }

    private static Row packageView(Row pk, Row p) {
        List<Row> goods = views(list(pk.get("goods_ids")), Routes::goods);
        double mall = sum(goods, "mall_cost");
        return m("package_id", pk.get("id"), "package_name", pk.get("package_name"), "mall_price", money(mall), "mall_cost", pk.get("package_price"),
                "cost", money(sum(goods, "cost")), "payment_price", pk.get("package_price"), "discount_money", money(mall - pk.d("package_price")), "is_buy", "0",
                "is_shiopping_cart", p != null && first("cart", "parent_id", p.get("id"), "package_id", pk.get("id")) != null ? "1" : "0",
                "total", String.valueOf(goods.size()), "start_date", pk.get("start_date"), "end_date", pk.get("end_date"), "sub_goods", views(goods, g -> goodsView(g)
                        .set("package_id", pk.get("id")).set("package_name", pk.get("package_name")).set("package_price", pk.get("package_price"))
                        .set("mall_price", g.get("mall_cost")).set("payment_price", g.get("mall_cost")).set("is_buy", "0").set("discount_money", "0.00")
                        .set("is_shiopping_cart", "0").set("itemType", 1)));
    }

    private static Row campusView(Row c, Req r) {
        double km = distance(r, c);
        return m("id", c.get("id"), "campus_id", c.get("id"), "name", c.get("name"), "campus_name", c.get("name"), "lat", c.get("lat"), "lng", c.get("lng"),
                "telephone", c.get("telephone"), "can_dial", "1", "address", c.get("address"), "distance", km < 0 ? "" : String.format("%.1fkm", km),
                "goods_number", String.valueOf(openGoods(g -> g.is("campus_id", c.get("id"))).size()), "img", list(c.get("imgs")).stream().findFirst().orElse(null));
    }

    /** A campus's pictures (type 1) and videos (type 2); type 0 gives both. */
    private static List<Row> media(Row c, int type) {
        List<Row> rows = new ArrayList<>();
        for (int t = 1; t <= 2; t++) {
            for (Object url : type == 0 || type == t ? list(c.get(t == 1 ? "imgs" : "videos")) : Collections.emptyList()) {
                rows.add(m("type", t, "url", url));
            }
        }
        return rows;
    }

    private static Row teacherView(Row tc) {
        List<Row> comments = where("comments", "teacher_id", tc.get("id"));
        List<Row> goods = where("goods", "teacher_id", tc.get("id"));
        return copy(tc, "id", "member_id", "realname", "nickname", "sex", "photo", "subject_name", "seniority", "label", "intro", "is_excellent", "excellent_sort")
                .set("campus_id", tc.get("campus_id")).set("campus_name", campusOf(tc).get("name")).set("comment_sum", String.valueOf(comments.size()))
                .set("comment_score", comments.isEmpty() ? "5.0" : String.format("%.1f", sum(comments, "comment_score") / comments.size()))
                .set("goods_label", new ArrayList<>(new LinkedHashSet<>(views(goods, g -> categoryName(g.s("category_id"))))));
    }

    private static Row goodsCommentView(Row c) {
        Row p = get("parents", c.get("parent_id"));
        boolean anonymous = c.is("is_anonymous", "1");
        return copy(c, "curriculum_evaluation", "modified", "comment_score", "service_evaluation").set("employees_name", get("teachers", c.get("teacher_id")).get("realname"))
                .set("phone", anonymous ? "匿名用户" : p.s("phone").substring(0, 3) + "****" + p.s("phone").substring(7))
                .set("avatar", anonymous ? "img/anonymous.png" : p.get("avatar")).set("goods_name", goods(c.get("goods_id")).get("name"));
    }

    private static void editComment(Req r, Row c) {
        update(r, c, "curriculum_evaluation", "service_evaluation", "teaching_environment_score", "class_effect_score", "service_attitude_score", "is_anonymous");
        double score = r.s("comment_score") != null ? d(r.s("comment_score"))
                : (c.d("teaching_environment_score") + c.d("class_effect_score") + c.d("service_attitude_score")) / 3;
        c.set("comment_score", String.valueOf(Math.round(score))).set("modified", now());
    }

    private static Row studentView(Row st) {
        return copy(st, "id", "name", "birthday", "avatar", "is_default", "relation", "sex", "is_new_old_student", "telephone", "student_school_id",
                "student_school_name", "grade", "contacter");
    }

    static Row parentView(Row p) {
        return copy(p, "id", "name", "username", "phone", "avatar", "sex", "birthday", "address", "trade");
    }

    private static Row merchantView(Row mch, Row p) {
        return copy(mch, "merchant_name", "logo", "share_merchant_name").set("merchant_id", mch.get("id")).set("is_default", p.is("merchant_id", mch.get("id")) ? "1" : "0")
                .set("login_city_id", p.get("city_id")).set("login_city_name", p.get("city_name"));
    }

    private static Row rollingView(Row c) {
        return copy(c, "course_name", "course_imgs", "unit_price", "lessons", "campus_id").set("course_id", c.get("id")).set("campus_name", campusOf(c).get("name"))
                .set("photo", c.get("course_imgs")).set("price", c.get("unit_price"));
    }

    private static Row rollingQuote(Req r) {
        Row c = need("rolling", r.s("course_id"), "课程不存在");
        int n = Store.i(r.s("purchase_number"));
        must(n >= 1, "API_ORDER_007", "请选择购买课时数");
        return rollingView(c).set("purchase_number", String.valueOf(n)).set("total_price", money(n * c.d("unit_price")));
    }

    private static Row fullTimeView(Row f) {
        return copy(f, "course_name", "category_name", "tuition_amount", "extra_amount", "lodge_amount").set("course_id", f.get("id"))
                .set("campus_name", campusOf(f).get("name")).set("total_amount", money(f.d("tuition_amount") + f.d("extra_amount") + f.d("lodge_amount")));
    }

    private static List<Row> priceSteps(Row oto) {
        List<Row> rows = new ArrayList<>();
        for (Object ps : list(oto.get("price_system"))) {
            rows.addAll(views(list(map(ps).get("price_system_sub")), x -> copy(map(x), "id", "start_class_hour", "end_class_hour", "unit_price")
                    .set("teaching_mode", map(ps).get("teaching_mode")).set("mode_name", map(ps).get("name"))));
        }
        return rows;
    }

    private static double minPrice(Row oto) {
        return priceSteps(oto).stream().mapToDouble(x -> x.d("unit_price")).min().orElse(0);
    }

    /** The price of so many hours of a one-to-one course at the chosen price step. */
    private static Row otoQuote(Req r) {
        Row o = need("oto", r.s("oto_id"), "课程不存在");
        int hours = Store.i(r.s("class_hour"));
        List<Row> steps = filter(priceSteps(o), x -> x.is("id", r.s("oto_son_id")));
        must(!steps.isEmpty(), "API_ORDER_009", "请选择价格体系");
        Row step = steps.get(0);
        must(hours >= step.i("start_class_hour") && hours <= step.i("end_class_hour"), "API_ORDER_008",
                "课时数应在" + step.s("start_class_hour") + "到" + step.s("end_class_hour") + "之间");
        return m("oto_id", o.get("id"), "oto_name", o.get("oto_name"), "oto_son_id", step.get("id"), "small_photo", o.get("oto_photo"),
                "teaching_mode", step.get("teaching_mode"), "oto_teaching_mode", step.get("mode_name"), "class_hour", String.valueOf(hours),
                "unit_price", step.get("unit_price"), "real_amount", money(hours * step.d("unit_price")));
    }

    // ---- cart, orders, payment ----

    private static Row cartEntry(Row c, Row g) {
        return m("id", c.get("id"), "type", c.get("type"), "is_overdue", status(g) == 2 ? "1" : "0", "original_price", g.get("cost"),
                "payment_price", g.get("mall_cost"), "discount_money", "0.00", "books_money_sum", g.get("books_sum"), "package_id", "", "package_name", "",
                "package_price", "", "discount_plans_id", "", "discount_plans_name", "");
    }

    /** The lines to order by the ids the app sent: the parent's cart entries, or (buying at once) a course or a package. */
    private static List<Row> cartOf(Row p, Req r) {
        List<Row> rows = new ArrayList<>();
        for (Object id : list(r.o("shopping_cart_ids"))) {
            Row c = get("cart", id);
            if (c != null && c.is("parent_id", p.get("id"))) {
                rows.add(c);
            } else if (get("packages", id) != null) {
                rows.add(m("id", id, "package_id", id, "type", "1", "created", now()));
            } else if (get("goods", id) != null) {
                rows.add(m("id", id, "goods_id", id, "type", "3", "created", now()));
            }
        }
        must(!rows.isEmpty(), "API_ORDER_010", "请选择要报名的课程");
        return rows;
    }

    /** The courses of order lines: a package's courses, else the line's course. */
    private static List<Row> goodsOf(List<Row> lines) {
        List<Row> goods = new ArrayList<>();
        for (Row line : lines) {
            Row pk = get("packages", line.get("package_id"));
            goods.addAll(pk != null ? views(list(pk.get("goods_ids")), Routes::goods) : Collections.singletonList(goods(line.get("goods_id"))));
        }
        return goods;
    }

    /** What a package line saves on the prices of its courses (0 for a single course). */
    private static double saving(Row line) {
        Row pk = get("packages", line.get("package_id"));
        return pk == null ? 0 : sum(goodsOf(Collections.singletonList(line)), "mall_cost") - pk.d("package_price");
    }

    /** True when a child of the parent (or this child) has a course order for the course that is not cancelled. */
    private static boolean ordered(Row p, Row st, Object goodsId) {
        return filter(enrolmentRows(p, st == null ? null : st.s("id"), "2", "5"), x -> x.is("goods_id", goodsId)).size() > 0;
    }

    private static List<Row> usableCoupons(Row p, double total, List<Object> goodsIds) {
        return filter(where("parent_coupons", "parent_id", p.get("id"), "status", "1"), pc -> {
            Row c = get("coupons", pc.get("coupon_id"));
            boolean category = c.s("category_num").isEmpty() || goodsIds.stream().anyMatch(id -> get("goods", id) != null && inCategory(get("goods", id), c.s("category_num")));
            return category && c.d("use_limit_amount") <= total && c.s("effective_date").compareTo(today()) >= 0;
        });
    }

    /** The bill for the chosen cart entries: prices, books, discount plan and coupons. */
    private static Row quote(Req r, Row p, Row st) {
        List<Row> carts = cartOf(p, r);
        List<Row> goods = goodsOf(carts);
        List<Object> ids = views(goods, g -> g.get("id"));
        double original = sum(goods, "mall_cost");
        double discount = carts.stream().mapToDouble(Routes::saving).sum();
        Row plan = get("discounts", r.s("plan_ladder_id"));
        discount += plan != null && applies(plan, ids) ? plan.d("plan") : 0;
        List<Row> usable = usableCoupons(p, original - discount, ids);
        List<Object> coupons = new ArrayList<>();
        for (Row pc : filter(views(list(r.o("coupon_id")), id -> map(get("parent_coupons", id))), usable::contains)) {
            coupons.add(pc.get("id"));
            discount += get("coupons", pc.get("coupon_id")).d("amount");
        }
        List<Row> entries = views(carts, c -> {
            List<Row> lineGoods = goodsOf(Collections.singletonList(c));
            Row g = lineGoods.get(0);
            Row pk = map(get("packages", c.get("package_id")));
            String price = money(sum(lineGoods, "mall_cost") - saving(c));
            List<Row> subs = views(lineGoods, x -> goodsView(x).set("type", c.get("type")).set("id", c.get("id")).set("child_id", st == null ? "" : st.get("id"))
                    .set("child_name", st == null ? "" : st.get("name")).set("pay_amount", x.get("mall_cost")).set("old_mall_cost", x.get("mall_cost"))
                    .set("payment_price", x.get("mall_cost")).set("coupon_count", 0).set("coupon_money", 0).set("discount", 0).set("reduce_money", "0.00")
                    .set("discount_money", "0.00").set("itemType", 1).set("is_new_old_student", st == null ? "" : st.get("is_new_old_student")).set("jiaofeijine", x.get("mall_cost")));
            return cartEntry(c, g).set("start_date", g.get("open_date")).set("end_date", endDate(g)).set("old_mall_cost", price).set("mall_price", price)
                    .set("mall_cost", price).set("cost", money(sum(lineGoods, "cost"))).set("total", g.s("total")).set("modified", c.get("created"))
                    .set("original_price", money(sum(lineGoods, "cost"))).set("payment_price", price).set("discount_money", money(saving(c)))
                    .set("books_money_sum", money(sum(lineGoods, "books_sum"))).set("package_id", pk.get("id")).set("package_name", pk.get("package_name"))
                    .set("package_price", pk.get("package_price")).set("sub_goods", subs);
        });
        double books = sum(goods, "books_sum");
        return m("order_original_price", money(original), "order_discount_price", money(discount), "order_books_price", money(books),
                "order_actual_price", money(Math.max(0, original + books - discount)), "max_number", "", "data", entries, "coupon_ids", coupons,
                "overdue_goods", names(filter(goods, g -> status(g) == 2)), "repeat_course", names(filter(goods, g -> st != null && status(g) != 2 && ordered(p, st, g.get("id")))));
    }

    private static Row newOrder(Row p, Row st, int type, String campusId, List<Row> items, double books, double discount) {
        double total = sum(items, "price");
        String now = now();
        Row o = add("orders", "o", m("parent_id", p.get("id"), "student_id", st.get("id"), "student_name", st.get("name"), "order_type", type, "status", "2",
                "campus_id", campusId, "items", items, "total_amount", money(total), "books_amount", money(books), "discount_amount", money(discount),
                "real_amount", money(Math.max(0, total + books - discount)), "created", now, "modified", now, "payment_method", "", "is_online", "1"));
        o.set("trade_no", "T" + System.currentTimeMillis() + o.s("id"));
        notify(p, "2", "订单已提交", "订单 " + o.get("trade_no") + "（" + join(names(items)) + "）待支付 " + o.get("real_amount") + " 元，请在"
                + config.s("pay_minutes") + "分钟内完成支付。", null, st.s("id"));
        return o;
    }

    /** An order of the parent; of the given type unless type is 0. */
    private static Row order(Row p, String id, int type) {
        Row o = get("orders", id);
        must(o != null && o.is("parent_id", p.get("id")) && !o.is("deleted", "1") && (type == 0 || o.i("order_type") == type), "API_ORDER_011", "订单不存在");
        return o;
    }

    private static Row unpaid(Row o) {
        expire();
        must(!o.is("status", "5"), "API_COMM_014", "订单已支付");
        must(o.is("status", "2"), "API_ORDER_004", "订单已取消");
        return o;
    }

    /** Orders left unpaid longer than the payment window are cancelled. */
    private static void expire() {
        String limit = java.time.LocalDateTime.now().minusMinutes(config.i("pay_minutes")).format(Store.TIME);
        for (Row o : filter(where("orders", "status", "2"), o -> o.s("created").compareTo(limit) < 0)) {
            cancel(o);
        }
    }

    private static void cancel(Row o) {
        o.set("status", "4").set("modified", now());
        for (Object pc : list(o.get("coupon_ids"))) {
            get("parent_coupons", pc).set("status", "1");
        }
    }

    private static boolean commented(Row o) {
        return list(o.get("items")).stream().allMatch(x -> map(x).get("goods_id") == null || first("comments", "order_id", o.get("id"), "goods_id", map(x).get("goods_id")) != null);
    }

    private static Row orderListView(Row o) {
        List<Row> subs = views(list(o.get("items")), x -> m("sub_order_id", map(x).get("sub_order_id"), "sub_goods_name", map(x).get("name"),
                "is_finished", get("goods", map(x).get("goods_id")) != null && status(get("goods", map(x).get("goods_id"))) == 2 ? "1" : "0"));
        return copy(o, "campus_id", "created", "is_online", "real_amount", "status", "student_id", "student_name", "trade_no").set("order_id", o.get("id"))
                .set("order_type", o.i("order_type")).set("campus_name", campusOf(o).get("name")).set("is_class_otos", o.i("order_type") == 2 ? "1" : "0")
                .set("system_time", String.valueOf(System.currentTimeMillis() / 1000)).set("sub_goods", o.i("order_type") == 1 ? subs : new ArrayList<>())
                .set("oto_courses", o.i("order_type") == 2 ? subs : new ArrayList<>()).set("course_roll", o.i("order_type") == 3 ? subs : new ArrayList<>())
                .set("full_roll", o.i("order_type") == 4 ? subs : new ArrayList<>());
    }

    /** What the payment screen shows for an unpaid order. */
    private static Row orderPayView(Row o) {
        List<Row> items = views(list(o.get("items")), Store::map);
        return copy(o, "trade_no", "created", "student_name").set("order_id", o.get("id")).set("money", o.get("real_amount")).set("goods_names", names(items))
                .set("goods_ids", views(items, x -> or(x.get("goods_id"), or(x.get("oto_id"), x.get("course_id"))))).set("msg", "").set("overdue_goods", new ArrayList<>())
                .set("system_time", String.valueOf(System.currentTimeMillis() / 1000)).set("time_length", config.s("pay_minutes")).set("max_number", "")
                .set("telephone", config.get("merchant_phone"))
                .set("merchant_pay_type", m("ali_pay", config.is("ali_pay", "1"), "wechat_pay", config.is("wx_pay", "1")));
    }

    private static Row courseOrderView(Row o) {
        Row item = map(list(o.get("items")).get(0));
        return copy(o, "created", "modified", "payment_method", "real_amount", "student_name", "trade_no").set("order_id", o.get("id"))
                .set("buy_class_hour", item.get("class_hour")).set("campus_name", campusOf(o).get("name")).set("cancel_type", o.is("status", "4") ? "1" : "")
                .set("course_name", item.get("name")).set("photo", item.get("photo")).set("status", o.i("status")).set("unit_price", item.get("unit_price"));
    }

    /** Course sub-orders of the parent (all parents if null) and child in the given order states (default paid), with their order's fields. */
    private static List<Row> enrolmentRows(Row p, String studentId, String... states) {
        List<Row> rows = new ArrayList<>();
        for (Row o : where("orders", "parent_id", p == null ? null : p.get("id"), "student_id", studentId, "order_type", 1)) {
            if (java.util.Arrays.asList(states.length == 0 ? new String[]{"5"} : states).contains(o.s("status"))) {
                rows.addAll(views(list(o.get("items")), x -> copy(map(x), "sub_order_id", "goods_id", "name", "price", "books")
                        .set("order_id", o.get("id")).set("student_id", o.get("student_id")).set("student_name", o.get("student_name"))));
            }
        }
        return rows;
    }

    /** The lessons of an enrolment already taught that the parent has not commented on yet. */
    private static List<Row> uncommented(Row e) {
        return filter(lessons(goods(e.get("goods_id"))), l -> l.s("open_date").compareTo(today()) < 0
                && filter(where("comments", "sub_order_id", e.get("sub_order_id")), c -> c.is("lesson_id", l.get("lesson_num"))).isEmpty());
    }

    private static Row enrolment(Row p, Req r) {
        for (Row e : enrolmentRows(p, r.s("student_id"))) {
            if (match(e, "order_id", r.s("order_id")) && match(e, "goods_id", r.s("goods_id")) && match(e, "sub_order_id", r.s("sub_order_id"))) {
                return e;
            }
        }
        throw fail("API_COMMENT_003", "没有可评价的课程");
    }

    // ---- refunds and invoices ----

    private static Row refundOf(String subOrderId) {
        return filter(t("refunds"), x -> !x.is("type", "3") && list(x.get("sub_order_id")).contains(subOrderId)).stream().findFirst().orElse(null);
    }

    /** A paid sub-order with the part of its price not yet taught (nothing for "no refund once started" courses). */
    private static Row refundItem(Row x) {
        Row g = goods(x.get("goods_id"));
        int left = filter(lessons(g), l -> l.s("open_date").compareTo(today()) >= 0).size();
        double refund = g.is("retreat_rule", "2") && left < g.i("lesson_total") ? 0 : x.d("price") * left / Math.max(1, g.i("lesson_total"));
        return copy(x, "order_id", "sub_order_id", "goods_id", "student_id", "student_name").set("goods_name", g.get("name")).set("campus_name", campusOf(g).get("name"))
                .set("teacher_name", teacherOf(g).get("realname")).set("real_amount", x.get("price")).set("lessons_left", String.valueOf(left))
                .set("open_date", g.get("open_date")).set("end_date", endDate(g)).set("quit_amount", money(refund)).set("quit_lesson_num", String.valueOf(left)).set("sub_goods_name", g.get("name"));
    }

    private static List<Row> refundItems(Row p, Req r) {
        List<Object> wanted = list(r.o("sub_order_ids") != null ? r.o("sub_order_ids") : r.o("sub_order_id"));
        must(r.s("order_id") != null || !wanted.isEmpty(), "API_REFUND_001", "请选择要退费的订单");
        List<Row> rows = views(filter(enrolmentRows(p, null), x -> match(x, "order_id", r.s("order_id")) && (wanted.isEmpty() || wanted.contains(x.s("sub_order_id")))
                && refundOf(x.s("sub_order_id")) == null), Routes::refundItem);
        must(!rows.isEmpty(), "API_REFUND_001", "没有可退费的课程");
        return rows;
    }

    private static Row refund(Req r) {
        Row x = get("refunds", r.s("service_number"));
        must(x != null && x.is("parent_id", me(r).get("id")), "API_REFUND_003", "退费申请不存在");
        return x;
    }

    /** Paid sub-orders not yet on an invoice nor in a refund, with campus, year and season of payment. */
    private static List<Row> invoicable(Row p, String studentId) {
        Set<Object> invoiced = new LinkedHashSet<>();
        for (Row inv : where("invoices", "parent_id", p.get("id"))) {
            invoiced.addAll(views(list(inv.get("goods_order")), x -> map(x).get("sub_order_id")));
        }
        String[] seasons = {"寒假", "寒假", "春季", "春季", "春季", "春季", "暑期", "暑期", "秋季", "秋季", "秋季", "秋季"};
        List<Row> rows = new ArrayList<>();
        for (Row o : where("orders", "parent_id", p.get("id"), "student_id", studentId, "status", "5")) {
            String paid = or(o.get("paid"), o.get("created"));
            int month = Integer.parseInt(paid.substring(5, 7));
            for (Row item : filter(views(list(o.get("items")), Store::map), x -> !invoiced.contains(x.get("sub_order_id")) && refundOf(x.s("sub_order_id")) == null)) {
                Row g = get("goods", item.get("goods_id"));
                rows.add(m("order_id", o.get("id"), "sub_order_id", item.get("sub_order_id"), "amount", money(item.d("price") + item.d("books")), "campus_id", o.get("campus_id"),
                        "campus_name", campusOf(o).get("name"), "goods_date", paid.substring(0, 10), "goods_name", item.get("name"),
                        "photo", g == null ? item.get("photo") : teacherOf(g).get("photo"), "teacher_name", g == null ? "" : teacherOf(g).get("realname"),
                        "year", paid.substring(0, 4), "season", String.valueOf(java.util.Arrays.asList("寒假", "春季", "暑期", "秋季").indexOf(seasons[month - 1]) + 1),
                        "season_name", seasons[month - 1]));
            }
        }
        return rows;
    }

    /** The picture of an issued invoice, Base64 as the app shows and saves it. */
    private static String invoiceImage(String name) {
        try {
            return java.util.Base64.getEncoder().encodeToString(StubServer.png(name));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Row invoice(Row p, String id) {
        Row inv = get("invoices", id);
        must(inv != null && inv.is("parent_id", p.get("id")), "API_INVOICE_003", "发票不存在");
        return inv;
    }

    // ---- messages and instant messaging ----

    private static Row notify(Row p, String type, String title, String content, Row g, String studentId) {
        return add("messages", "m", m("user_id", p.get("id"), "student_id", studentId, "push_type", type, "push_title", title, "push_content", content,
                "push_alert", title, "goods_id", g == null ? null : g.get("id"), "is_read", "0", "created", now()));
    }

    /** Tells the IM service (RongCloud stand-in) the group and its members, to whom its messages go. */
    static void chatGroup(Row g) {
        List<String> members = new ArrayList<>();
        for (Object u : list(g.get("members"))) {
            members.add(s(u));
        }
        io.rong.imlib.RongCloud.createGroup(g.s("id"), members);
    }

    private static String imUser(Req r) {
        return or(r.s("user_id", "from_user_id", "fromUserId"), me(r).get("id"));
    }

    /** Name, phone, avatar and type (1 parent, 2 teacher, 3 staff) of an IM user id. */
    private static Row user(String id) {
        Row p = id == null ? null : get("parents", id);
        Row tc = id == null ? null : first("teachers", "member_id", id);
        Row staff = id == null ? null : get("staff", id);
        must(p != null || tc != null || staff != null, "API_IM_001", "用户不存在");
        return p != null ? m("user_id", id, "name", or(p.get("name"), p.get("username")), "phone", p.get("phone"), "avatar", p.get("avatar"), "user_type", "1", "letters", "#")
                : tc != null ? m("user_id", id, "name", tc.get("realname"), "phone", tc.get("phone"), "avatar", tc.get("photo"), "user_type", "2", "letters", tc.get("character"))
                : m("user_id", id, "name", staff.get("name"), "phone", staff.get("phone"), "avatar", staff.get("avatar"), "user_type", "3", "letters", staff.get("character"));
    }

    private static Row groupView(Row g) {
        return copy(g, "id", "group_name", "group_avatar", "creator_id", "created", "modified", "type").set("_id", m("$id", g.get("id"))).set("merchant_id", "1")
                .set("modifier_id", g.get("creator_id")).set("is_delete", "0").set("is_usable", "1");
    }

    /** A department with the departments under it and its members, as the organization screens read it. */
    private static Row department(Row dept) {
        return copy(dept, "id", "name").set("children", views(where("departments", "pid", dept.get("id")), Routes::department))
                .set("user_info", views(list(dept.get("members")), u -> {
                    Row x = user(s(u));
                    return m("id", u, "phoneNumber", x.get("phone"), "name", x.get("name"), "portraitUri", x.get("avatar"), "displayName", x.get("name"),
                            "letters", x.get("letters"), "isSelect", "0", "userType", x.get("user_type"), "merchantId", "1");
                }));
    }

    private static Row acquaintance(String id, String remark) {
        Row u = user(id);
        return m("merchant_id", "1", "toUserAvatar", u.get("avatar"), "toUserId", id, "toUserName", u.get("name"), "toUserRemarkName", remark, "user_type", u.get("user_type"));
    }

    // ---- lists ----

    private static <T, V> List<V> views(List<T> rows, Function<T, V> view) {
        List<V> out = new ArrayList<>();
        for (T row : rows) {
            out.add(view.apply(row));
        }
        return out;
    }

    private static List<Row> distinct(List<Row> rows) {
        return new ArrayList<>(new LinkedHashSet<>(rows));
    }

    private static List<Object> names(List<Row> rows) {
        return views(rows, x -> or(x.get("name"), x.get("goods_name")));
    }

    private static String join(Object names) {
        return String.join("、", views(list(names), Store::s));
    }

    /** One page of rows: total, total_page, page_size and data, as the app's paged lists read them. */
    private static Row page(List<Row> rows, Req r, Function<Row, Row> view) {
        int size = r.size();
        int from = Math.min((r.page() - 1) * size, rows.size());
        return m("total", rows.size(), "total_page", (rows.size() + size - 1) / size, "page_size", size,
                "data", views(rows.subList(from, Math.min(from + size, rows.size())), view));
    }
}
