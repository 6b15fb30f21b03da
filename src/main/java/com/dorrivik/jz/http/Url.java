/*
 * Builds every server address once, when the class loads, by appending a name to IP. The fields
 * are public and non-final, but the derived ones are never recomputed.
 */
package com.dorrivik.jz.http;

/**
 * Server endpoints. IP is the one address setting (JVM property jz.server); every endpoint is IP + its name.
 */
public class Url {
    /**
     * Read from the jz.server system property, with a local default. Every other field appends a
     * bare name, so the value must end in a slash: if IP is "host/", login becomes "host/login"
     * and WebIP + "2" becomes "host/page?type=2".
     */
    public static String IP = System.getProperty("jz.server", "http://127.0.0.1:8088/");
    /** Prefix for uploaded file paths returned by uploadFile. */
    public static String ImageIP = IP + "files/";
    /** Web pages: WebIP + "1".."5". */
    public static String WebIP = IP + "page?type=";

    /**
     * Each endpoint is fixed when Url is initialised. Assigning a new IP later leaves these,
     * ImageIP and WebIP on the old server unless each is reassigned too.
     */
    public static String Logout = IP + "Logout";
    public static String appendMoney = IP + "appendMoney";
    public static String bankCardList = IP + "bankCardList";
    public static String cancelAccount = IP + "cancelAccount";
    public static String customerList = IP + "customerList";
    public static String daoda = IP + "daoda";
    public static String delBankCard = IP + "delBankCard";
    public static String delFeedback = IP + "delFeedback";
    public static String feedbackDetail = IP + "feedbackDetail";
    public static String feedbackList = IP + "feedbackList";
    public static String feedbackTypeList = IP + "feedbackTypeList";
    public static String getversion = IP + "getversion";
    public static String grabOrder = IP + "grabOrder";
    public static String grabOrderList = IP + "grabOrderList";
    public static String jiedan = IP + "jiedan";
    public static String masterBeEvaluatedList = IP + "masterBeEvaluatedList";
    public static String masterDelOrder = IP + "masterDelOrder";
    public static String masterEvaluationList = IP + "masterEvaluationList";
    public static String moneyMingxiList = IP + "moneyMingxiList";
    public static String msgList = IP + "msgList";
    public static String orderDetail = IP + "orderDetail";
    public static String saveFeedback = IP + "saveFeedback";
    public static String sendSms = IP + "sendSms";
    public static String storeCancelOrder = IP + "storeCancelOrder";
    public static String storeDetail = IP + "storeDetail";
    public static String storeList = IP + "storeList";
    public static String storeOrderList = IP + "storeOrderList";
    public static String thirdLogin = IP + "thirdLogin";
    public static String updateMasterInfo = IP + "updateMasterInfo";
    public static String updateMsgStatus = IP + "updateMsgStatus";
    public static String updatePhone = IP + "updatePhone";
    public static String updateStoreInfo = IP + "updateStoreInfo";
    public static String updateWorkStatus = IP + "updateWorkStatus";
    public static String uploadFile = IP + "uploadFile";
    public static String withDraw = IP + "withDraw";
    public static String withdrawList = IP + "withdrawList";
    public static String login = IP + "login";
    public static String updatePassword = IP + "updatePassword";
    public static String updatePayPassword = IP + "updatePayPassword";
    public static String saveBankCard = IP + "saveBankCard";
    public static String evaluationDetail = IP + "evaluationDetail";
    /**
     * serviceList, categoryList and addService are the three endpoints FuwuFra calls: the paged
     * list, the picker's source, then the add itself.
     */
    public static String serviceList = IP + "serviceList";
    public static String categoryList = IP + "categoryList";
    public static String addService = IP + "addService";
    public static String settleIn = IP + "settleIn";
    public static String settleInDetail = IP + "settleInDetail";
}
