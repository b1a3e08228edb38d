// Stands in for the app's backend: the stock endpoints (stock/*), every figure computed from the seeded base figures.
package stubserver;

import stubserver.State.Stock;
import stubserver.State.Table;
import stubserver.State.User;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.map;

/**
 * Tables, rankings, details and home lists of the seeded stocks. Every indicator is computed by {@link #value} from a
 * stock's base figures, so tables, industry means, rankings, radar scores and home counts agree.
 */
class Stocks {
    /** Columns of a base-figure row. */
    static final int REV = 0, COST = 1, NP = 2, TA = 3, CA = 4, TL = 5, CL = 6, INV = 7, REC = 8, OCF = 9, ICF = 10, FCF = 11;
    /** The radar chart's axes (盈利, 偿还, 成长, 营运, 现金流): an indicator each and whether higher is better. */
    private static final String[] RADAR = {"roe", "debt_ratio", "np_growth", "asset_turnover", "ocf_to_np"};
    private static final int[] RADAR_SIGN = {1, -1, 1, 1, 1};
    private static final String WATCHLIST = "自选股";

    private final State state;

    Stocks(State state) {
        this.state = state;
    }

    /** An indicator for period type 0 annual / 1 quarterly and column col (0 newest); NaN where undefined. */
    double value(Stock s, int period, int col, String uuid) {
        double[][] rows = period == 0 ? s.a : s.q;
        double[] f = rows[col];
        int back = period == 0 ? 1 : 4;
        double[] p = col + back < rows.length ? rows[col + back] : null;
        switch (uuid) {
            case "net_margin": return 100 * div(f[NP], f[REV]);
            case "op_margin": return 100 * div(f[REV] - f[COST], f[REV]);
            case "roe": return 100 * div(f[NP], f[TA] - f[TL]);
            case "roa": return 100 * div(f[NP], f[TA]);
            case "debt_ratio": return 100 * div(f[TL], f[TA]);
            case "current_ratio": return div(f[CA], f[CL]);
            case "quick_ratio": return div(f[CA] - f[INV], f[CL]);
            case "rev_growth": return p == null ? Double.NaN : 100 * div(f[REV] - p[REV], Math.abs(p[REV]));
            case "np_growth": return p == null ? Double.NaN : 100 * div(f[NP] - p[NP], Math.abs(p[NP]));
            case "asset_growth": return p == null ? Double.NaN : 100 * div(f[TA] - p[TA], Math.abs(p[TA]));
            case "asset_turnover": return div(f[REV], f[TA]);
            case "inventory_turnover": return div(f[COST], f[INV]);
            case "receivable_turnover": return div(f[REV], f[REC]);
            case "ocf_to_np": return div(f[OCF], f[NP]);
            case "ocf_to_rev": return 100 * div(f[OCF], f[REV]);
            case "free_cash_flow": return f[OCF] + f[ICF];
            case "rev": return f[REV];
            case "cost": return f[COST];
            case "op": return f[REV] - f[COST];
            case "np": return f[NP];
            case "eps": return div(f[NP], s.shares);
            case "ta": return f[TA];
            case "ca": return f[CA];
            case "nca": return f[TA] - f[CA];
            case "inv": return f[INV];
            case "rec": return f[REC];
            case "tl": return f[TL];
            case "cl": return f[CL];
            case "ncl": return f[TL] - f[CL];
            case "equity": return f[TA] - f[TL];
            case "ocf": return f[OCF];
            case "icf": return f[ICF];
            case "fcf": return f[FCF];
            case "cash_change": return f[OCF] + f[ICF] + f[FCF];
            default: return Double.NaN;
        }
    }

    private static double div(double a, double b) {
        return b == 0 ? Double.NaN : a / b;
    }

    /** Mean of an indicator's newest value over the industry's stocks. */
    private double mean(String industry, int period, String uuid) {
        double sum = 0;
        int n = 0;
        for (Stock s : state.industry(industry)) {
            double v = value(s, period, 0, uuid);
            if (Double.isFinite(v)) {
                sum += v;
                n++;
            }
        }
        return n == 0 ? Double.NaN : sum / n;
    }

    /** Two decimals without trailing zeros; "-" where undefined. */
    static String fmt(double v) {
        if (!Double.isFinite(v)) return "-";
        return BigDecimal.valueOf(Math.round(v * 100) / 100.0).stripTrailingZeros().toPlainString();
    }

    /** Two decimals for a number field; 0 where undefined. */
    static double num(double v) {
        return Double.isFinite(v) ? Math.round(v * 100) / 100.0 : 0;
    }

    private Stock stock(String code) {
        Stock s = code == null ? null : state.stocks.get(code);
        if (s == null) throw new Fail(1, "股票代码不存在");
        return s;
    }

    /** The fields every stock list shows: growth is the latest quarter's net profit year on year. */
    private Map<String, Object> basic(Stock s) {
        boolean risky = value(s, 0, 0, "np") < 0 || value(s, 0, 0, "ocf_to_np") < 0;
        return map("sts_code", s.code, "title", s.title, "industry", s.industry, "rdate", state.seed.quarter.get(0),
                "ann_date", s.ann, "raw_result", num(growth(s)), "sys_result", risky ? -1 : 1);
    }

    private double growth(Stock s) {
        return value(s, 1, 0, "np_growth");
    }

    private List<Object> list(List<Stock> stocks) {
        List<Object> out = new ArrayList<>();
        for (Stock s : stocks) out.add(basic(s));
        return out;
    }

    private List<Stock> watchlist(User u) {
        List<Stock> list = new ArrayList<>();
        for (String code : u.watchlist) list.add(state.stocks.get(code));
        return list;
    }

    /** stock/home_lists: each industry's fastest-growing stock, and the focus picks newest first. */
    Object homeLists(Req r) {
        List<String> sources = r.strings("source");
        List<Object> top = new ArrayList<>(), focus = new ArrayList<>();
        if (sources == null || sources.contains("top1_list")) {
            List<Stock> best = new ArrayList<>();
            for (String industry : industries()) {
                state.industry(industry).stream().max(Comparator.comparingDouble(this::growth)).ifPresent(best::add);
            }
            best.sort(Comparator.comparingDouble(this::growth).reversed());
            top = list(best);
        }
        if (sources == null || sources.contains("focus_list")) {
            String lastReal = lastRealTradeDate();
            List<String[]> picks = new ArrayList<>(state.seed.focus);
            picks.sort((x, y) -> y[1].compareTo(x[1]));
            for (String[] pick : picks) {
                Stock s = stock(pick[0]);
                double price = Double.parseDouble(pick[2]);
                boolean pending = pick[1].substring(0, 10).replace("-", "").compareTo(lastReal) >= 0;
                Map<String, Object> m = basic(s);
                m.put("focus_time", pick[1]);
                m.put("focus_price", price);
                m.put("focus_growth", pending ? -999 : num(100 * (s.price - price) / price));
                focus.add(m);
            }
        }
        return map("top1_list", top, "focus_list", focus);
    }

    private String lastRealTradeDate() {
        String last = "";
        for (String[] day : state.seed.trend) if (day[2] != null) last = day[0];
        return last;
    }

    /** stock/home_board_data: counts of year-on-year and quarter-on-quarter net profit rises and falls. */
    Object homeBoardData(Req r) {
        String rdate = state.seed.quarter.get(0), changeDate = "";
        int tUp = 0, tDown = 0, hUp = 0, hDown = 0, announced = 0;
        for (Stock s : state.stocks.values()) {
            double t = growth(s), h = (s.q[0][NP] - s.q[1][NP]) - (s.q[1][NP] - s.q[2][NP]);
            if (t > 0) tUp++;
            if (t < 0) tDown++;
            if (h > 0) hUp++;
            if (h < 0) hDown++;
            if (s.ann.compareTo(rdate) > 0) announced++;
            if (s.ann.compareTo(changeDate) > 0) changeDate = s.ann;
        }
        return map("rdate", rdate, "change_date", changeDate, "num", state.stocks.size(), "ann_num", announced,
                "t_up_num", tUp, "t_down_num", tDown, "h_up_num", hUp, "h_down_num", hDown);
    }

    /** stock/whole_trend: the market series, oldest first; the last days have a prediction only. */
    Object wholeTrend(Req r) {
        List<Object> out = new ArrayList<>();
        for (String[] day : state.seed.trend) {
            double eval = Double.parseDouble(day[1]), real = day[2] == null ? 0 : Double.parseDouble(day[2]);
            String d = day[0];
            out.add(map("trade_date", d, "eval_mean", eval, "target_mean", real, "direction_pass", eval * real > 0 ? 1 : 0,
                    "update_time", d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6) + " 08:30:00"));
        }
        return out;
    }

    /** stock/search_lists: code prefix or title substring. */
    Object searchLists(Req r) {
        String keyword = r.s("keyword") == null ? "" : r.s("keyword").trim();
        List<Stock> found = new ArrayList<>();
        for (Stock s : state.stocks.values()) {
            if (!keyword.isEmpty() && (s.code.startsWith(keyword) || s.title.contains(keyword))) found.add(s);
        }
        return list(r.page(found));
    }

    /** stock/stock_ranking: uuids "INDUSTRY:<industry>,<uuid>:<rank>,…"; each row gets the asked indicators at the latest report. */
    Object ranking(Req r) {
        User u = r.needReg();
        String uuids = r.s("uuids");
        if (uuids == null || !uuids.startsWith("INDUSTRY:")) throw new Fail(1, "排名参数错误");
        String[] parts = uuids.split(",");
        String industry = parts[0].substring("INDUSTRY:".length());
        List<String> keys = new ArrayList<>();
        for (int i = 1; i < parts.length; i++) if (!parts[i].isEmpty()) keys.add(parts[i].split(":")[0]);
        if (keys.isEmpty()) throw new Fail(1, "请至少选择一个指标");
        List<Stock> stocks = WATCHLIST.equals(industry) ? watchlist(u) : state.industry(industry);
        if (stocks.isEmpty()) throw new Fail(1, WATCHLIST.equals(industry) ? "自选股为空，请先添加自选" : "行业不存在");
        List<Object> out = new ArrayList<>();
        for (Stock s : r.page(stocks)) {
            StringBuilder values = new StringBuilder();
            for (String key : keys) {
                values.append(values.length() == 0 ? "" : "|").append(key).append(':').append(fmt(value(s, 1, 0, key)));
            }
            Map<String, Object> m = basic(s);
            m.put("ret_values", values.toString());
            out.add(m);
        }
        return out;
    }

    /** stock/collection_lists: the token user's watchlist. */
    Object collectionLists(Req r) {
        return list(r.page(watchlist(r.needReg())));
    }

    /** stock/detail: valuation text, radar scores within the industry, ROA/ROE and the prediction record. */
    Object detail(Req r) {
        Stock s = stock(r.s("sts_code"));
        Map<String, Object> m = basic(s);
        double pe = pe(s), peMean = 0;
        int n = 0;
        for (Stock o : state.industry(s.industry)) {
            if (Double.isFinite(pe(o))) {
                peMean += pe(o);
                n++;
            }
        }
        peMean /= n;
        String text;
        if (!Double.isFinite(pe)) {
            text = "亏损/最近年度亏损，暂不估值";
        } else {
            text = (pe < 0.8 * peMean ? "低估" : pe > 1.2 * peMean ? "高估" : "合理")
                    + String.format("/市盈率%.1f倍，行业平均%.1f倍", pe, peMean);
        }
        double g = growth(s);
        String[] radar = new String[RADAR.length];
        for (int i = 0; i < RADAR.length; i++) radar[i] = String.format("%.2f", score(s, RADAR[i], RADAR_SIGN[i]));
        m.put("text_content", text);
        m.put("ontime_content", "；最新季报净利润同比" + (g >= 0 ? "+" : "") + fmt(g) + "%");
        m.put("chart_data", String.join(",", radar));
        m.put("stock_roa", num(value(s, 0, 0, "roa")));
        m.put("stock_roe", num(value(s, 0, 0, "roe")));
        m.put("t_values", predictions(s));
        m.put("is_collected", r.user != null && r.user.watchlist.contains(s.code));
        return m;
    }

    /** Price to latest annual earnings; NaN for a loss. */
    private double pe(Stock s) {
        double np = value(s, 0, 0, "np");
        return np > 0 ? s.price * s.shares / np : Double.NaN;
    }

    /** 0.1..0.99: the share of industry peers the stock beats on the indicator. */
    private double score(Stock s, String uuid, int sign) {
        double v = value(s, 0, 0, uuid);
        int peers = 0, beaten = 0;
        for (Stock o : state.industry(s.industry)) {
            double w = value(o, 0, 0, uuid);
            if (o == s || !Double.isFinite(w)) continue;
            peers++;
            if (Double.isFinite(v) && sign * (v - w) > 0) beaten++;
        }
        return peers == 0 ? 0.5 : 0.1 + 0.89 * beaten / peers;
    }

    /** "yyyyMMdd_pred_real;…": the market series scaled by the stock's beta, up to the first day without a result. */
    private String predictions(Stock s) {
        List<String> days = new ArrayList<>();
        for (String[] day : state.seed.trend) {
            double pred = s.beta * Double.parseDouble(day[1]);
            double real = day[2] == null ? 0 : s.beta * Double.parseDouble(day[2]) + (Math.floorMod((s.code + day[0]).hashCode(), 101) - 50) / 100.0;
            days.add(day[0] + "_" + fmt(pred) + "_" + fmt(real));
            if (day[2] == null) break;
        }
        return String.join(";", days);
    }

    /** stock/collect: toggles the stock in the token user's watchlist. */
    Object collect(Req r) {
        User u = r.needReg();
        Stock s = stock(r.s("sts_code"));
        boolean selected = !u.watchlist.remove(s.code);
        if (selected) u.watchlist.add(s.code);
        return map("isSelected", selected, "count", u.watchlist.size());
    }

    /** stock/unified_value_lists: one table, five periods newest first, with the industry mean of the newest. */
    Object unifiedValueLists(Req r) {
        Stock s = stock(r.s("sts_code"));
        String type = r.s("list_type");
        Table t = type == null ? null : state.table(type);
        if (t == null) throw new Fail(1, "未知数据类型");
        int period = r.i("period") == 1 ? 1 : 0;
        List<String> titles = new ArrayList<>(), values = new ArrayList<>(), means = new ArrayList<>();
        for (String[] row : t.rows) {
            titles.add(row[1]);
            means.add(fmt(mean(s.industry, period, row[0])));
        }
        for (int col = 0; col < 5; col++) {
            List<String> cells = new ArrayList<>();
            for (String[] row : t.rows) cells.add(fmt(value(s, period, col, row[0])));
            values.add(String.join(",", cells));
        }
        return map("result_type", t.type, "title_list", titles, "length_titles", titles.size(),
                "date_list", period == 0 ? state.seed.annual : state.seed.quarter, "value_list", values,
                "industry_mean_list", Arrays.asList(String.join(",", means)));
    }

    /** stock/load_industries: the stocks' industries. */
    Object loadIndustries(Req r) {
        return map("industry_list", industries());
    }

    private List<String> industries() {
        LinkedHashSet<String> set = new LinkedHashSet<>();
        for (Stock s : state.stocks.values()) set.add(s.industry);
        return new ArrayList<>(set);
    }

    /** stock/element_tree: a folder per ratio table, its rows as leaves named by indicator uuid. */
    Object elementTree(Req r) {
        List<Object> folders = new ArrayList<>();
        long oid = 0;
        for (Table t : state.seed.tables) {
            if (t.type.startsWith("raw_")) continue;
            long folder = ++oid;
            List<Object> leaves = new ArrayList<>();
            for (String[] row : t.rows) {
                leaves.add(map("oid", ++oid, "name", row[1], "title", row[1], "uuid", row[0], "elementType", 1));
            }
            folders.add(map("oid", folder, "name", t.name, "title", t.name, "elementType", 0, "list", leaves));
        }
        return folders;
    }
}
