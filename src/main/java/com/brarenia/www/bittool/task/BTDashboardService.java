/*
 * Gives callers one shared entry point for the dashboard endpoints: the home snapshot, one topic's
 * detail, and a deep-dive request on a topic. Each method builds the path, query or body and
 * passes the completion to BTSession.request without looking at the result. It also exposes
 * heat-status constants and polling intervals for callers, and isBusy groups four statuses as
 * still in flux.
 */
package com.brarenia.www.bittool.task;

import com.brarenia.www.bittool.core.BTApiClient;
import com.brarenia.www.bittool.core.BTConfig;
import com.brarenia.www.bittool.core.BTLocaleMapper;
import com.brarenia.www.bittool.core.BTSession;

import org.json.JSONObject;

/**
 * 看板服务：盘面数据、Topic 详情与深入追问。
 */
public final class BTDashboardService {

    /** 热度/详情状态码。 */
    public static final String HEAT_STALE = "STALE";
    public static final String HEAT_REFRESHING = "REFRESHING";
    public static final String HEAT_EXPIRED = "EXPIRED";
    public static final String HEAT_GENERATING = "GENERATING";

    /**
     * Polling intervals in milliseconds and a detail poll cap for callers to use; nothing in this
     * class reads them.
     */
    public static final long POLL_BUSY_MS = 12_000;
    public static final long POLL_IDLE_MS = 60_000;
    public static final long POLL_DETAIL_MS = 7_000;
    public static final int DETAIL_POLL_LIMIT = 26;

    /**
     * Built on the first shared() call through class initialization, which the JVM runs once even
     * with concurrent callers.
     */
    private static final class Holder {
        static final BTDashboardService INSTANCE = new BTDashboardService();
    }

    public static BTDashboardService shared() {
        return Holder.INSTANCE;
    }

    private BTDashboardService() {
    }

    /**
     * Null or any other status counts as not busy.
     */
    public static boolean isBusy(String heatStatus) {
        return HEAT_STALE.equals(heatStatus)
                || HEAT_REFRESHING.equals(heatStatus)
                || HEAT_EXPIRED.equals(heatStatus)
                || HEAT_GENERATING.equals(heatStatus);
    }

    /** 盘面快照。 */
    public void loadHome(BTApiClient.Callback1 completion) {
        BTSession.shared().request("GET", "/dashboard", null, null, completion);
    }

    /** 单个 Topic 详情；locale 为 null 时用当前 API 语言。 */
    public void loadTopic(String topic, Integer version, String locale,
                          BTApiClient.Callback1 completion) {
        // The version goes in the query only as a string, or as null when absent.
        String lang = locale != null ? locale : BTLocaleMapper.apiLocale();
        String ver = version == null ? null : String.valueOf(version);
        BTSession.shared().request("GET", BTConfig.Path.dashboardTopic(topic),
                BTApiClient.query("lang", lang, "version", ver), null, completion);
    }

    /**
     * 对 Topic 深入追问。
     *
     * @param depth 为 "DEEP" 时随请求带上 depth 字段
     */
    public void deepDive(String topic, String text, String depth,
                         BTApiClient.Callback1 completion) {
        org.json.JSONObject body = BTApiClient.body(
                "clientRequestId", BTTaskService.newClientRequestId(),
                "locale", BTLocaleMapper.apiLocale());
        // put can throw JSONException; it is swallowed so the request still goes out with the base
        // body. Blank text is left out, and depth is sent only for DEEP.
        try {
            if (text != null && !text.trim().isEmpty()) {
                body.put("text", text.trim());
            }
            if ("DEEP".equals(depth)) {
                body.put("depth", depth);
            }
        } catch (Exception ignore) {
        }
        BTSession.shared().request("POST", BTConfig.Path.dashboardDeepDive(topic),
                null, body, completion);
    }
}
