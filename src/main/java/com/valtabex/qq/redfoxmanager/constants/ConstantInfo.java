/*
 * Holds process-wide state as plain static fields: app identifiers, location results, user and
 * login data, shared lists, and boolean flags that one screen sets for another to read. Every
 * field except baseUrl is non-final, so any class can overwrite it. All values return to these
 * initial ones when the process restarts.
 */
package com.valtabex.qq.redfoxmanager.constants;

import com.valtabex.qq.redfoxmanager.service.model.CourseArrangeDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;

import java.util.ArrayList;
import java.util.List;

public class ConstantInfo {

    /**
     * app appId
     */
    public static String APP_ID = "YOUR_WECHAT_APP_ID";
    public static String mAppId = "YOUR_QQ_APP_ID";
    /**
     * Stays false until location code sets it; the location strings below stay null until then.
     */
    public static boolean isLocationSuccess;

    public static String lat;
    public static String lng;
    public static String cityName;
    public static String city;
    public static String province;
    public static String currentLocationInfo;


    /**
     * These text fields start as empty strings rather than null.
     */
    public static String privacyArgumentUrl = "";
    public static String useArgumentUrl = "";
    public static String customer = "";
    public static String appShareLogo = "";
    public static String errorUrl = "http://images.example/image/f15105c1281040b95f8c6f30832591c.jpg";


    public static boolean isVip;

    public static String schoolName = "";
    public static String shopName = "";
    public static boolean addShopCardSuccess;
    public static boolean isLastPage;
    /**
     * Like userId, agentId and totalCoin, this int reads 0 until assigned.
     */
    public static int schoolId;
    public static String key = "";


    public static boolean isLoginSuccess;//是否登录成功

    /**
     * These four flags start true, unlike the other booleans here, which default to false.
     */
    public static boolean rightSkipNext = true;
    public static boolean isFirstLoad = true;
    public static boolean addMyWrong = true;
    public static boolean removeMyWrong = true;

    /**
     * Starts at 1 rather than the int default of 0.
     */
    public static int currentTiType = 1;
    public static boolean isWithdrawSuccess;
    public static boolean isWalkStop = true;
    public static boolean cancelPayOrder;
    public static int userId;
    public static int totalCoin;

    public static boolean judgeAnswer;
    /**
     * Created eagerly, so it is non-null unless reassigned, and every reader shares the same list
     * instance.
     */
    public static List<CourseArrangeDetailEntity.PlanBean> mPlanDataList = new ArrayList<>();


    public static boolean isCanGoBack;
    public static String userPhone = "13800000000";
    public static String user_token = "";
    public static String currentTime = "";

    public static boolean isReleaseSuccess;

    public static boolean isRefreshExpress;

    /**
     * Unlike mPlanDataList, this list is null until something assigns it.
     */
    public static List<ShopBusinessEntity> mShopBusinessEntity;

    public static String mRegion;


    public static String srDesc = "";
    public static String skDesc = "";

    public static boolean isUpdateUserInfo;//是否更新用户个人信息

    public static int agentId;
    //拼单是否取消
    public static boolean lineupOrderCancel;
    public static boolean isRefreshOrder;
    public static boolean isRefreshInviteOrder;

    public static String mCity;
    /**
     * Ends with a slash, so request paths are appended directly after it.
     */
    public static final String baseUrl="https://api.manager-service.example/";
    public static boolean userInfoUpdate;
}
