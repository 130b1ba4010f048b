/*
 * Holds, as string constants, the server endpoints and web page addresses the app uses. Every API
 * path is built by appending a fixed route to BASE_URL, so all of them follow whichever host the
 * boss.api property selected. The invitation and agreement pages stay on a separate fixed host.
 */
package com.xb.boss.net;

/**
 * BASE_URL comes from a runtime lookup, so neither it nor the paths built from it are compile-time
 * constants. They are computed once when this class initializes, and setting boss.api afterwards
 * changes none of them.
 */
public class APIUrl {
    /**
     * Read once from the system property boss.api (e.g. http://127.0.0.1:8686), this host when it
     * is not set.
     */
    public static final String BASE_URL = System.getProperty("boss.api", "https://api.rental.example");
    /**
     * Ends with the query key and an equals sign, so a caller appends the invite id directly; an
     * id of 42 gives the same address ending in invite_id=42.
     */
    public static final String INVITE = "https://admin.rental.example/invitation/Login.html?invite_id=";
    public static final String SECRET_PROTOCOL = "https://admin.rental.example/h5/privacyAgreement_zg.html";// 隐私政策
    public static final String USER_PROTOCOL = "https://admin.rental.example/h5/userProtocol_zg.html"; // 用户协议
    public static final String SERVICE_PROTOCOL = "https://admin.rental.example/h5/protocol_zg.html"; // 服务协议
    /**
     * Each route begins with a slash, so BASE_URL is expected without a trailing one; a base
     * ending in a slash would put a double slash into every path here.
     */
    public static final String GET_SMS_CODE = BASE_URL + "/Boss/V1.0/SmsCode/GetCode";// 获取验证码
    public static final String USER_LOGOUT = BASE_URL + "/Boss/V1.0/User/Logout";// 用户登出
    public static final String SMS_CODE_LOGIN = BASE_URL + "/Boss/V1.0/User/SmsCodeLogin";// 验证码登录
    public static final String LIST_BY_USER = BASE_URL + "/Boss/V1.0/ServiceArea/GetListByUser";// 运营区域列表
    public static final String GET_OPEN_REGION = BASE_URL + "/Boss/V1.0/Region/GetOpenList";// 运营区域列表
    public static final String GET_HOME_WEATHER = BASE_URL + "/Boss/V1.0/Home/GetWeather"; // 获取天气
    public static final String GET_VEH_TOTAL = BASE_URL + "/Boss/V1.0/Home/GetVehTotal"; // 获取车辆数据
    public static final String GET_HOME_MEMBER = BASE_URL + "/Boss/V1.0/Home/GetBossHomeMember";// 会员数量信息
    public static final String MEMBER_REGISTER_CHART = BASE_URL + "/Boss/V1.0/RpMember/GetDayRegisterChart"; // 注册人数趋势图
    public static final String MEMBER_GENDER_AGE = BASE_URL + "/Boss/V1.0/RpMember/GetSeries"; // 性别年龄折线图
    public static final String CYCLING_CARD_CHART = BASE_URL + "/Boss/V1.0/RpCyclingCard/GetChart"; // 骑行卡
    public static final String CYCLING_ORDER_CHART = BASE_URL + "/Boss/V1.0/RpCyclingOrder/GetDayChart"; // 骑行趋势图
    public static final String CYCLING_VIOLATION_CHART = BASE_URL + "/Boss/V1.0/RpCyclingViolation/GetDayChart"; // 违规趋势图
    public static final String CYCLING_VEH_AVG = BASE_URL + "/Boss/V1.0/RpCyclingOrder/GetVehAvg"; // 车辆使用率
    public static final String DEPOSIT_ORDER_CHART = BASE_URL + "/Boss/V1.0/RpDepositOrder/GetDayChart"; // 保证金趋势图
    public static final String EXEMPT_CARD_CHART = BASE_URL + "/Boss/V1.0/RpExemptCard/GetDayChart"; // 免押卡趋势图
    public static final String GET_UPDATE_INFO = BASE_URL + "/Boss/V1.0/App/GetUpdateInfo";// 版本检测
    public static final String HOME_EXEMPT_CARD = BASE_URL + "/Boss/V1.0/Home/GetExemptCard"; // 首页免押卡信息
    public static final String HOME_CYCLING_CARD = BASE_URL + "/Boss/V1.0/Home/GetCyclingCard"; // 首页骑行卡信息
    public static final String HOME_CYCLING_ORDER = BASE_URL + "/Boss/V1.0/Home/GetCyclingOrder"; // 首页骑行数据信息
    /**
     * The settlement routes below fall into two groups: AgentSettleDetails reads and moves account
     * funds, while RpAgentSettle returns day and month statistics as charts or pages.
     */
    public static final String GET_TIXIAN_RECORD = BASE_URL + "/Boss/V1.0/AgentSettleDetails/GetPage";// 获取最新的提现记录
    public static final String GET_SETTLE_DETAILS = BASE_URL + "/Boss/V1.0/AgentSettleDetails/GetUserAmount";// 获取资金账户信息
    public static final String AGENT_SETTLE_TRANSFER = BASE_URL + "/Boss/V1.0/AgentSettleDetails/Transfer";// 提现申请
    public static final String AGENT_DAY_CHART = BASE_URL + "/Boss/V1.0/RpAgentSettle/GetDayChart";// 日每月根据服务区的统计
    public static final String AGENT_DAY_PAGE = BASE_URL + "/Boss/V1.0/RpAgentSettle/GetDayPage";// 日运营统计
    public static final String AGENT_MONTH_CHART = BASE_URL + "/Boss/V1.0/RpAgentSettle/GetMonthChart";// 月运营统计
    public static final String AGENT_MONTH_PAGE = BASE_URL + "/Boss/V1.0/RpAgentSettle/GetMonthPage";// 月运营统计
}
