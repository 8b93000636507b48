/*
 * Wraps one service object so that each server call is a single method returning an RxJava
 * Observable of BaseResultEntity. Simple calls forward their arguments straight to the service
 * method they call, sometimes adding a fixed page size of 10 or another constant. Calls that need
 * a JSON body put their arguments into a HashMap, serialize it with a new Gson instance, often log
 * the JSON under the tag "json", and wrap it in an OkHttp RequestBody typed application/json with
 * UTF-8 before passing it to the service. The service is fetched in the constructor and is the
 * only state the methods share. toArrays is the one helper that reshapes data instead of issuing a
 * request.
 */
package com.valtabex.qq.redfoxmanager.service.manager;

import android.content.Context;
import android.util.Log;

import com.valtabex.qq.redfoxmanager.base.BaseResultEntity;
import com.valtabex.qq.redfoxmanager.service.model.AddCardBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.AddGoodsListEntity;
import com.valtabex.qq.redfoxmanager.service.model.AllCouponListEntity;
import com.valtabex.qq.redfoxmanager.service.model.BabyInfoDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.BabyInfoEntity;
import com.valtabex.qq.redfoxmanager.service.model.BalanceEntity;
import com.valtabex.qq.redfoxmanager.service.model.BuyConsumeCardsData;
import com.valtabex.qq.redfoxmanager.service.model.BuyVipConfirmEntity;
import com.valtabex.qq.redfoxmanager.service.model.CanUseCarEntity;
import com.valtabex.qq.redfoxmanager.service.model.CanUseCouponEntity;
import com.valtabex.qq.redfoxmanager.service.model.CarArrangeListEntity;
import com.valtabex.qq.redfoxmanager.service.model.CarManagerListEntity;
import com.valtabex.qq.redfoxmanager.service.model.CarUseRecordEntity;
import com.valtabex.qq.redfoxmanager.service.model.CardCoverImageEntity;
import com.valtabex.qq.redfoxmanager.service.model.CircleTypeModel;
import com.valtabex.qq.redfoxmanager.service.model.ClientCardEntity;
import com.valtabex.qq.redfoxmanager.service.model.ClientHXRecord;
import com.valtabex.qq.redfoxmanager.service.model.ClientManagerListEntity;
import com.valtabex.qq.redfoxmanager.service.model.ComboDetailData;
import com.valtabex.qq.redfoxmanager.service.model.ComboListData;
import com.valtabex.qq.redfoxmanager.service.model.ComboListEntity;
import com.valtabex.qq.redfoxmanager.service.model.ComboStatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.model.ConfirmOrderEntity;
import com.valtabex.qq.redfoxmanager.service.model.ConsumeCardDetailData;
import com.valtabex.qq.redfoxmanager.service.model.ConsumeCardListData;
import com.valtabex.qq.redfoxmanager.service.model.ConsumeCardStatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.model.CouponListDataEntity;
import com.valtabex.qq.redfoxmanager.service.model.CouponStatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.model.CourseArrangeDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.CourseDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.CourseSignDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.FirstCourseListEntity;
import com.valtabex.qq.redfoxmanager.service.model.FirstPageEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsClassifyEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsManagerListEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsSaleDataEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsScanResultEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsStatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.model.HXOrderEntity;
import com.valtabex.qq.redfoxmanager.service.model.LineUpOrderDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.LineUpOrderEntity;
import com.valtabex.qq.redfoxmanager.service.model.LoginEntity;
import com.valtabex.qq.redfoxmanager.service.model.ManagerEntity;
import com.valtabex.qq.redfoxmanager.service.model.MessageEntity;
import com.valtabex.qq.redfoxmanager.service.model.MessageNumBean;
import com.valtabex.qq.redfoxmanager.service.model.MoneyStatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.model.MyInfoEntity;
import com.valtabex.qq.redfoxmanager.service.model.OrderIdEntity;
import com.valtabex.qq.redfoxmanager.service.model.PayOrderDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.PayOrderEntity;
import com.valtabex.qq.redfoxmanager.service.model.PhoneLookBabyEntity;
import com.valtabex.qq.redfoxmanager.service.model.ReturnCardDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.RoleListEntity;
import com.valtabex.qq.redfoxmanager.service.model.SaveBabyEntity;
import com.valtabex.qq.redfoxmanager.service.model.SaveComboEntity;
import com.valtabex.qq.redfoxmanager.service.model.ScanSignEntity;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.StatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.model.SystemConfigEntity;
import com.valtabex.qq.redfoxmanager.service.model.SystemUserManagerListEntity;
import com.valtabex.qq.redfoxmanager.service.model.UpGoodsEntity;
import com.valtabex.qq.redfoxmanager.service.model.UploadPicEntity;
import com.valtabex.qq.redfoxmanager.service.model.UserCouponListEntity;
import com.valtabex.qq.redfoxmanager.service.model.UserCourseListEntity;
import com.valtabex.qq.redfoxmanager.service.model.VipCardEntity;
import com.valtabex.qq.redfoxmanager.service.model.VipUserCardEntity;
import com.valtabex.qq.redfoxmanager.service.model.VipUserEntity;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds no per-call state, so one instance can serve any number of calls, even overlapping ones.
 * Each body-building method makes its own map, Gson and RequestBody, so nothing leaks from one
 * request into the next.
 */
public class DataManager {

    /**
     * Assigned only in the constructor and never reassigned in this class. Every request method
     * reads it, so each call uses whatever service RetrofitHelper returned when this DataManager
     * was built.
     */
    private RetrofitService mRetrofitService;

    public DataManager(Context context) {
        // The context is only passed on to RetrofitHelper.getInstance. This class does not keep it
        // or read it anywhere else.
        this.mRetrofitService = RetrofitHelper.getInstance(context).getService();
    }

    public Observable<BaseResultEntity<LoginEntity>> goToLoginApp(String mobile, String password) {
        // Forwards both credentials unchanged. Any handling of a failed login comes from the
        // service's Observable and the BaseResultEntity it emits, not from this class.
        return mRetrofitService.goToLoginApp(mobile, password);
    }

    public Observable<BaseResultEntity<Object>> resetPassword(String mobile, String code, String newPassword, String rePassword) {
        // Both new-password fields are forwarded as given. This method does not compare them, so
        // any mismatch check has to happen in the caller or on the server.
        return mRetrofitService.resetPassword(mobile, code, newPassword, rePassword);
    }

    public Observable<BaseResultEntity<Object>> sendCode(String mobile) {
        // Requests a verification code for the number. resetPassword then takes that code as its
        // second argument.
        return mRetrofitService.sendCode(mobile);
    }

    public Observable<BaseResultEntity<SystemConfigEntity>> getSystemConfigData() {
        return mRetrofitService.getSystemConfigData();
    }

    public Observable<BaseResultEntity<List<ShopBusinessEntity>>> getFastShopBusiness() {
        // The names cross over here. getFastShopBusiness calls the service's getShopBusiness,
        // while getShopBusiness below calls the service's getAllBusiness.
        return mRetrofitService.getShopBusiness();
    }

    public Observable<BaseResultEntity<List<ShopBusinessEntity>>> getShopBusiness() {
        // Calls getAllBusiness on the service. Both this method and getFastShopBusiness emit the
        // same result type, a list of ShopBusinessEntity.
        return mRetrofitService.getAllBusiness();
    }

    public Observable<BaseResultEntity<List<ShopBusinessEntity>>> getShopProject() {
        // getShopProject and getCreateCardProject both call the service's getShopProject. They
        // differ only in name, so both screens get the same list.
        return mRetrofitService.getShopProject();
    }

    public Observable<BaseResultEntity<List<ShopBusinessEntity>>> getCreateCardProject() {
        return mRetrofitService.getShopProject();
    }

    public Observable<BaseResultEntity<List<BabyInfoEntity>>> getBabyListData(String mobile) {
        return mRetrofitService.getBabyListData(mobile);
    }

    public Observable<BaseResultEntity<UploadPicEntity>> uploadSingleImage(MultipartBody.Part imgUrl) {
        // The caller builds the multipart part, including its form field name and media type. This
        // method only forwards it.
        return mRetrofitService.uploadSingleImage(imgUrl);
    }

    public Observable<BaseResultEntity<List<String>>> updateImages(List<MultipartBody.Part> images) {
        // Takes several parts at once and emits a list of strings, unlike uploadSingleImage, which
        // emits an UploadPicEntity.
        return mRetrofitService.updateImages(images);
    }

    public Observable<BaseResultEntity<SaveBabyEntity>> saveBabySuccess(String babyId, String name, String gender, String birthday, String height, String weight, List<String> additional, String content, String parentName, String mobile) {
        // Forwards all ten values in the same order as the parameters. The additional list is
        // passed as it is, with no copy or check.
        return mRetrofitService.saveBabySuccess(babyId, name, gender, birthday, height, weight, additional, content, parentName, mobile);
    }

    public Observable<BaseResultEntity<BabyInfoEntity>> getBabyInfoData(int babyId) {
        // Takes the baby id as an int. getBabyInfoDetail at the end of this class takes it as a
        // String instead.
        return mRetrofitService.getBabyInfoData(babyId);
    }

    public Observable<BaseResultEntity<List<String>>> lookRelativeName(String keywords) {
        // Forwards the keyword for a name lookup. The emitted value is a plain list of strings.
        return mRetrofitService.lookRelativeName(keywords);
    }

    public Observable<BaseResultEntity<ConfirmOrderEntity>> getConfirmOrderData(List<HXOrderEntity> list, String babyId) {
        // A raw Map lets values of different types, here a list and a string, share one map. Gson
        // picks each value's JSON form from its runtime type.
        Map map = new HashMap();
        map.put("goods", list);
        // The value passed as babyId is sent under the key "mobile". The resulting body has the
        // same two keys that fastCommitOrder sends.
        map.put("mobile", babyId);
        Gson gson = new Gson();
        // The JSON is built now, when the method is called. Changes the caller makes to the list
        // afterwards do not reach this body. With Gson's default settings a null value is left
        // out, so a null babyId drops the "mobile" key.
        String json = gson.toJson(map);
        // Writes the whole body to the log at info level under the tag "json". Most body-building
        // methods below do the same.
        Log.i("json", json);
        // The media type carries charset=utf-8, so OkHttp encodes the JSON string as UTF-8 bytes.
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.getConfirmOrderData(body);
    }

    public Observable<BaseResultEntity<OrderIdEntity>> fastCommitOrder(List<HXOrderEntity> list, String mobile) {
        // Builds the same goods-and-mobile body as getConfirmOrderData. Only the service method
        // and the result type differ, and the result here is the OrderIdEntity that identifies the
        // new order.
        Map map = new HashMap();
        map.put("goods", list);
        map.put("mobile", mobile);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.fastCommitOrder(body);
    }

    public Observable<BaseResultEntity<Object>> fastSalePay(String orderId, int payWayId, String couponId, String balanceDeduction, String totalAmount, String remarks) {
        // Keys are filled by position. orderId goes to order_id and payWayId to pay_way as a JSON
        // number. couponId goes to discount, balanceDeduction to user_coupon, totalAmount to
        // real_pay and remarks to password.
        Map map = new HashMap();
        map.put("order_id", orderId);
        map.put("pay_way", payWayId);
        map.put("discount", couponId);
        map.put("user_coupon", balanceDeduction);
        map.put("real_pay", totalAmount);
        map.put("password", remarks);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        // Unlike most builders in this class, this one does not log the JSON before sending it.
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.fastSalePay(body);
    }

    public Observable<BaseResultEntity<CanUseCouponEntity>> getCanUseFastCoupons(List<Integer> goodsId, String userId) {
        Map map = new HashMap();
        // A List of Integer serializes as a JSON array of numbers. Ids 3 and 7 give
        // "goods_id":[3,7], and user_id stays a JSON string.
        map.put("goods_id", goodsId);
        map.put("user_id", userId);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.getCanUseFastCoupons(body);
    }

    public Observable<BaseResultEntity<Object>> addVip(String avatar, String userName, String gender, String phoneNum, String password, String confirmPassword, String identifyCode, String email, List<String> tagList, String userFrom, String recommend, String descText) {
        // Keys are filled by position. password goes to phone_code and confirmPassword to
        // password. userFrom goes to remarks, recommend to balance and descText to score, and the
        // other values go to the keys their names match.
        Map map = new HashMap();
        map.put("avatar", avatar);
        map.put("name", userName);
        map.put("sex", gender);
        map.put("mobile", phoneNum);
        map.put("phone_code", password);
        map.put("password", confirmPassword);
        map.put("id_card_no", identifyCode);
        map.put("email", email);
        // The tag list becomes a JSON array of strings. A null list is left out of the body rather
        // than sent as null.
        map.put("tags", tagList);
        map.put("remarks", userFrom);
        map.put("balance", recommend);
        map.put("score", descText);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        // This builder does not log its JSON.
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.addVip(body);
    }

    public Observable<BaseResultEntity<List<CarArrangeListEntity>>> getCarArrangeListData(int page, String date) {
        // Forwards the page number and date string as given. No page size is added here.
        return mRetrofitService.getCarArrangeListData(page, date);
    }

    public Observable<BaseResultEntity<List<CanUseCarEntity>>> getCanUseCarList() {
        return mRetrofitService.getCanUseCarList();
    }

    public Observable<BaseResultEntity<Object>> setArrangeCar(int course_join_user_id, int carId) {
        // Forwards the course join id and the car id unchanged.
        return mRetrofitService.setArrangeCar(course_join_user_id, carId);
    }

    public Observable<BaseResultEntity<List<VipUserEntity>>> getSearchVipUserInfo(String keywords) {
        // Forwards the search keywords for a member lookup. The result is a list of VipUserEntity.
        return mRetrofitService.getSearchVipUserInfo(keywords);
    }

    public Observable<BaseResultEntity<List<VipUserCardEntity>>> getVipUserCards(String userId) {
        // Takes the user id as a String. vipCheckCard below takes it as an int.
        return mRetrofitService.getVipUserCards(userId);
    }

    public Observable<BaseResultEntity<Object>> vipCheckCard(int userId, List<VipCardEntity> list) {
        Map map = new HashMap();
        map.put("user_id", userId);
        // Gson serializes each VipCardEntity from its own fields, giving one JSON object per card.
        // This differs from toArrays, which splits each card into two single-key objects.
        map.put("cards", list);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.vipCheckCard(body);
    }

    public Observable<BaseResultEntity<BuyConsumeCardsData>> getCanBuyConsumeCardData(String userId, int type, List<String> projectList, int page) {
        Map map = new HashMap();
        map.put("user_id", userId);
        // The type argument is sent as card_type, and the project list is sent as a JSON array
        // under business_id.
        map.put("card_type", type);
        map.put("business_id", projectList);
        map.put("page", page);
        // The page size is fixed at 10, so page 3 asks for items 21 to 30 if the server counts
        // pages from 1.
        map.put("limit", 10);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.getCanBuyConsumeCardData(body);
    }

    public Observable<BaseResultEntity<ComboListData>> getCanBuyComboData(String userId, int isShelves, int page) {
        Map map = new HashMap();
        map.put("user_id", userId);
        // isShelves is sent under card_type. This body has no business_id key, unlike
        // getCanBuyConsumeCardData.
        map.put("card_type", isShelves);
        map.put("page", page);
        map.put("limit", 10);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.getCanBuyComboData(body);
    }

    public Observable<BaseResultEntity<BuyVipConfirmEntity>> getVipBuyConfirmData(int goodsId, int goodsType, String userId) {
        Map map = new HashMap();
        map.put("user_id", userId);
        // goods_id and goods_type are ints and serialize as JSON numbers, while user_id is a
        // String and serializes as a JSON string.
        map.put("goods_id", goodsId);
        map.put("goods_type", goodsType);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.getVipBuyConfirmData(body);
    }

    // One row per card: {baby_id map, user_card_id map}
    public <T> Object[][] toArrays(List<T> list) {
        // Makes one row per list element, so an empty list gives a zero-length array and a null
        // list throws NullPointerException here.
        Object[][] cardArray = new Object[list.size()][2];
        for (int i = 0; i < list.size(); i++) {
            // T is erased, so the cast is checked only here at runtime. Any element that is not a
            // VipCardEntity throws ClassCastException and stops the whole conversion.
            VipCardEntity vipCardEntity = (VipCardEntity) list.get(i);
            // Two separate single-entry maps are made per row. A card whose getters return b and u
            // gives row i as [{baby_id=b}, {user_card_id=u}].
            Map map = new HashMap();
            map.put("baby_id", vipCardEntity.getBaby_id());
            cardArray[i][0] = map;

            Map map1 = new HashMap();
            map1.put("user_card_id", vipCardEntity.getUser_card_id());
            cardArray[i][1] = map1;
        }
        // Returns plain data and starts no request. The caller decides where the array goes.
        return cardArray;
    }

    public Observable<BaseResultEntity<Object>> addVipSendCode(String userPhoneNum) {
        // The service method this calls is named addVipUseSendMsg, even though this method is
        // named addVipSendCode.
        return mRetrofitService.addVipUseSendMsg(userPhoneNum);
    }

    public Observable<BaseResultEntity<PhoneLookBabyEntity>> byPhoneLookBabies(String phoneNumber) {
        // Forwards the phone number. The result is a PhoneLookBabyEntity.
        return mRetrofitService.byPhoneLookBabies(phoneNumber);
    }

    public Observable<BaseResultEntity<CarManagerListEntity>> getCarListData(String keywords, int page) {
        Map map = new HashMap();
        // A null keywords value is left out of the JSON by Gson's defaults rather than sent as
        // null.
        map.put("keywords", keywords);
        map.put("page", page);
        map.put(" limit", 10);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.getCarListData(body);
    }

    public Observable<BaseResultEntity<Object>> updateCarState(int carId, int status) {
        Map map = new HashMap();
        // Both values are ints and become JSON numbers in the body.
        map.put("car_id", carId);
        map.put("status", status);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.updateCarState(body);
    }

    public Observable<BaseResultEntity<Object>> saveCar(String LicenseNumber, String carNumber, String carBrand, String carVersion, String carColor, String carFrame, String days, String pickCarPerson, String sinceRid, String carState, String carId) {
        // Keys are filled by position. LicenseNumber goes to car_license, carNumber to car_no,
        // carBrand to car_model, carVersion to edition and carFrame to bearing. days goes to
        // use_age, pickCarPerson to manager, sinceRid to device_id and carState to status.
        Map map = new HashMap();
        map.put("car_license", LicenseNumber);
        map.put("car_no", carNumber);
        map.put("car_model", carBrand);
        map.put("edition", carVersion);
        map.put("car_color", carColor);
        map.put("bearing", carFrame);
        map.put("use_age", days);
        map.put("manager", pickCarPerson);
        map.put("device_id", sinceRid);
        map.put("status", carState);
        // carId is a String, so a null value removes car_id from the body, while an empty string
        // is still sent.
        map.put("car_id", carId);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.saveCar(body);
    }

    public Observable<BaseResultEntity<List<String>>> getCarEditionData() {
        return mRetrofitService.getCarEditionData();
    }

    public Observable<BaseResultEntity<List<ManagerEntity>>> getManagerPeopleData() {
        return mRetrofitService.getManagerPeopleData();
    }

    public Observable<BaseResultEntity<CarUseRecordEntity>> getCarUseRecord(List<String> carNumber, int page, int carState) {
        // Adds the fixed page size 10 as the fourth argument. The car number list and car state
        // are forwarded as given.
        return mRetrofitService.getCarUseRecord(carNumber, page, carState, 10);
    }

    public Observable<BaseResultEntity<CourseArrangeDetailEntity>> getCourseArrangeDetailData(int courseId, String data) {
        Map map = new HashMap();
        map.put("class_id", courseId);
        // Appends "-01" to the given value. A year-month string becomes the first day of that
        // month. A full date gets an extra suffix, and null becomes the string "null-01".
        map.put("date", data + "-01");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.getCourseArrangeDetailData(body);
    }

    public Observable<BaseResultEntity<List<FirstCourseListEntity>>> getFirstCourseListData(String status) {
        Map map = new HashMap();
        // Always asks for page 1 with a limit of 100, so at most the first 100 courses of the
        // given type are requested.
        map.put("page", 1);
        map.put("limit", 100);
        map.put("type", status);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.getFirstCourseListData(body);
    }

    public Observable<BaseResultEntity<CourseDetailEntity>> getCourseDetailData(int courseId) {
        return mRetrofitService.getCourseDetailData(courseId);
    }

    public Observable<BaseResultEntity<ScanSignEntity>> getJoinerInfo(String joinerId) {
        return mRetrofitService.getJoinerInfo(joinerId);
    }

    /**
     * Sends the date as given, with no "-01" suffix, unlike getCourseArrangeDetailData.
     */
    public Observable<BaseResultEntity<CourseSignDetailEntity>> getCourseSignInfoData(int courseId, String date, String status) {
        Map map = new HashMap();
        map.put("class_id", courseId);
        map.put("date", date);
        // The status argument is sent under the key "sort".
        map.put("sort", status);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.getCourseSignInfoData(body);
    }

    public Observable<BaseResultEntity<Object>> goToJoinerSign(String joinerId) {
        // Forwards the joiner id. The same id form is used by getJoinerInfo and saveUserGrade.
        return mRetrofitService.goToJoinerSign(joinerId);
    }

    public Observable<BaseResultEntity<Object>> saveUserGrade(String joinerId, int isPass, String score) {
        Map map = new HashMap();
        // isPass is sent as a JSON number and score as a JSON string under "grade".
        map.put("joiner_id", joinerId);
        map.put("is_pass", isPass);
        map.put("grade", score);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.saveUserGrade(body);
    }

    public Observable<BaseResultEntity<ConsumeCardDetailData>> getConsumeCardDetailData(int cardId) {
        // Forwards the card id. getComboDetailData and getGoodsDetailData below follow the same
        // pattern with their own ids.
        return mRetrofitService.getConsumeCardDetailData(cardId);
    }

    public Observable<BaseResultEntity<ComboDetailData>> getComboDetailData(int comboId) {
        return mRetrofitService.getComboDetailData(comboId);
    }

    public Observable<BaseResultEntity<GoodsDetailEntity>> getGoodsDetailData(int goodsId) {
        return mRetrofitService.getGoodsDetailData(goodsId);
    }

    public Observable<BaseResultEntity<CanUseCouponEntity>> getCanUseCouponData(int goodsId, String orderId, int type, String userId) {
        Map map = new HashMap();
        map.put("goods_id", goodsId);
        // The value passed as orderId is sent under "all_amount". goods_id and goods_type are JSON
        // numbers.
        map.put("all_amount", orderId);
        map.put("goods_type", type);
        map.put("user_id", userId);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.getCanUseCouponData(body);
    }

    public Observable<BaseResultEntity<Object>> vipBuyConsumeCard(int cardId, int num, String babyId, String cardCoupon, String password, int payWay, int type, String realPay, String userId) {
        // Sends nine keys. type goes to goods_type and cardCoupon to coupon. card_id, num and
        // pay_way are JSON numbers, and the other values are strings.
        Map map = new HashMap();
        map.put("card_id", cardId);
        map.put("num", num);
        map.put("baby_id", babyId);
        map.put("coupon", cardCoupon);
        map.put("password", password);
        map.put("pay_way", payWay);
        map.put("real_pay", realPay);
        map.put("goods_type", type);
        map.put("user_id", userId);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        // This body carries a password and is not logged, unlike most builders here.
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.vipBuyConsumeCard(body);
    }

    public Observable<BaseResultEntity<ComboListEntity>> getComboList(String type, int page) {
        Map map = new HashMap();
        // The status arrives as a String, so it is sent as a JSON string, while page and limit are
        // numbers.
        map.put("status", type);
        map.put("page", page);
        map.put("limit", 10);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.getComboList(body);
    }

    public Observable<BaseResultEntity<Object>> comboUpDownJia(int ComboId, int downUpJia) {
        Map map = new HashMap();
        // The combo id goes under "comb_id", while saveComboData sends its id under
        // "combination_id".
        map.put("comb_id", ComboId);
        map.put("status", downUpJia);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.comboUpDownJia(body);
    }

    public Observable<BaseResultEntity<Object>> deleteComboData(int comboId) {
        // Forwards the combo id unchanged, the same way deleteConsumeCard and deleteCoupons do.
        return mRetrofitService.deleteComboData(comboId);
    }

    public Observable<BaseResultEntity<Object>> saveComboData(String comboName, int state, String portrait, String vipPrice, String ordinaryPrice, String buyNum, List<SaveComboEntity> list, String comboId) {
        Map map = new HashMap();
        // Keys are filled by position. portrait goes to cover, ordinaryPrice to market_price,
        // buyNum to buy_limit and list to combine_goods. state is the only number.
        map.put("comb_name", comboName);
        map.put("status", state);
        map.put("cover", portrait);
        map.put("vip_price", vipPrice);
        map.put("market_price", ordinaryPrice);
        map.put("buy_limit", buyNum);
        map.put("combine_goods", list);
        // comboId is a String, so a null value removes combination_id from the body entirely under
        // Gson's defaults.
        map.put("combination_id", comboId);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.saveComboData(body);
    }

    public Observable<BaseResultEntity<AllCouponListEntity>> getAllCouponList(int page) {
        Map map = new HashMap();
        // Sends only paging, page n with the fixed limit of 10.
        map.put("page", page);
        map.put("limit", 10);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.getAllCouponList(body);
    }

    public Observable<BaseResultEntity<AddGoodsListEntity>> getAllGoodsList(int page) {
        Map map = new HashMap();
        map.put("page", page);
        map.put("limit", 10);
        // is_combination is the string "1", not a number, since it is put into the map as a
        // String.
        map.put("is_combination", "1");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.getAllGoodsList(body);
    }

    public Observable<BaseResultEntity<ConsumeCardListData>> getAllConsumeCardList(int page, int isShelves, List<String> projectId) {
        Map map = new HashMap();
        map.put("page", page);
        map.put("limit", 10);
        // isShelves goes to card_type, and projectId is sent as a JSON array under business_id.
        map.put("card_type", isShelves);
        map.put("business_id", projectId);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.getAllConsumeCardList(body);
    }

    public Observable<BaseResultEntity<List<CardCoverImageEntity>>> getCardCoverImageDataList() {
        // Takes no arguments and forwards straight to the service.
        return mRetrofitService.getCardCoverImageDataList();
    }

    public Observable<BaseResultEntity<Object>> deleteConsumeCard(int cardId) {
        return mRetrofitService.deleteConsumeCard(cardId);
    }

    public Observable<BaseResultEntity<Object>> cardUpDown(int cardId, int downUpJia) {
        // Same shape as comboUpDownJia, but the id key here is card_id.
        Map map = new HashMap();
        map.put("card_id", cardId);
        map.put("status", downUpJia);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.cardUpDown(body);
    }

    public Observable<BaseResultEntity<List<AddCardBusinessEntity>>> getCanUseProjectData() {
        // Returns the AddCardBusinessEntity list. getCouponsProjectData returns the same type but
        // takes a type filter.
        return mRetrofitService.getCanUseProjectData();
    }

    public Observable<BaseResultEntity<Object>> saveConsumeCard(String name, String projectListNames, int isRestrict, String numberOfTimes, String cardTypeName, String preferentialPrice, String peopleAddress, String personLimit, String validDay, String isLong, String avgPrice, String circleNum, String dayLimit, String checkPoints, String acimAmount, String consumptionDescription, String ruleTimeName, String ruleCycle, List<String> circleTypeOne, String customizeNumber, String sendIntegraType, int cardId) {
        // Every one of the 22 parameters is put into the map once, so the body has 22 keys. The
        // put order does not matter, because HashMap sets the JSON key order.
        Map map = new HashMap();
        map.put("card_name", name);
        // Here business_id is a single String and is sent as a JSON string. Other builders send
        // business_id as a JSON array.
        map.put("business_id", projectListNames);
        map.put("type", isRestrict);
        map.put("use_times", numberOfTimes);
        map.put("kind_of", cardTypeName);
        map.put("vip_price", preferentialPrice);
        // Keys are filled by position. peopleAddress goes to market_price, acimAmount to
        // refund_percent, ruleTimeName to start_day, ruleCycle to end_day, customizeNumber to
        // circle_type and sendIntegraType to no_limit.
        map.put("market_price", peopleAddress);
        map.put("valid_day", validDay);
        map.put("is_long", isLong);
        map.put("avg_price", avgPrice);
        map.put("circle_num", circleNum);
        map.put("day_limit", dayLimit);
        map.put("check_points", checkPoints);
        map.put("person_limit", personLimit);
        map.put("refund_percent", acimAmount);
        map.put("remarks", consumptionDescription);
        map.put("start_day", ruleTimeName);
        map.put("end_day", ruleCycle);
        // circleTypeOne is a list and becomes a JSON array under "week". A null list is left out.
        map.put("week", circleTypeOne);
        map.put("circle_type", customizeNumber);
        map.put("no_limit", sendIntegraType);
        // cardId is an int, so card_id is always present, including the value 0. String ids
        // elsewhere can instead drop their key when null.
        map.put("card_id", cardId);

        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.saveConsumeCard(body);
    }

    public Observable<BaseResultEntity<List<CircleTypeModel>>> getCircleTypeData() {
        return mRetrofitService.getCircleTypeData();
    }

    public Observable<BaseResultEntity<CouponListDataEntity>> getManagerCouponList(int page, int couponType) {
        Map map = new HashMap();
        // couponType goes under "type", and the page size is fixed at 10.
        map.put("type", couponType);
        map.put("page", page);
        map.put("limit", 10);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.getManagerCouponList(body);
    }

    public Observable<BaseResultEntity<Object>> updateCouponState(int editState, int couponId) {
        Map map = new HashMap();
        // Both values are ints and serialize as JSON numbers.
        map.put("status", editState);
        map.put("coupon_id", couponId);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.updateCouponState(body);
    }

    public Observable<BaseResultEntity<Object>> deleteCoupons(int couponId) {
        return mRetrofitService.deleteCoupons(couponId);
    }

    public Observable<BaseResultEntity<Object>> saveCoupon(String couponName, int couponType, String startTime, String endTime, String buyAmount, String integralExchangeValue, String peopleNum, int couponWayType, String fullBuyPrice, String registerDays, String fullBuyDays, String continueDays, String hxRecord, List<Integer> projectListNames) {
        Map map = new HashMap();
        // Keys are filled by position. buyAmount goes to worth, integralExchangeValue to discount,
        // peopleNum to person_limit, couponWayType to get_way and fullBuyPrice to min_consume.
        map.put("name", couponName);
        map.put("type", couponType);
        map.put("start_time", startTime);
        map.put("end_time", endTime);
        map.put("worth", buyAmount);
        map.put("discount", integralExchangeValue);
        map.put("person_limit", peopleNum);
        map.put("get_way", couponWayType);
        map.put("min_consume", fullBuyPrice);
        map.put("register_days", registerDays);
        // fullBuyDays goes to standard, continueDays to give_start_time and hxRecord to
        // give_end_time.
        map.put("standard", fullBuyDays);
        map.put("give_start_time", continueDays);
        map.put("give_end_time", hxRecord);
        // The Integer list becomes a JSON array of numbers. An empty list still sends
        // "business_id":[].
        map.put("business_id", projectListNames);

        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.saveCoupon(body);
    }

    public Observable<BaseResultEntity<Object>> changeCoupon(int couponId, String surNum) {
        Map map = new HashMap();
        map.put("coupon_id", couponId);
        // surNum is sent as a JSON string under person_limit, next to the numeric coupon_id.
        map.put("person_limit", surNum);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.changeCoupon(body);
    }

    public Observable<BaseResultEntity<List<AddCardBusinessEntity>>> getCouponsProjectData(int type) {
        return mRetrofitService.getCouponsProjectData(type);
    }

    public Observable<BaseResultEntity<ClientManagerListEntity>> getUserList(String keywords, int page) {
        // Adds the fixed page size 10 as the third argument. The balance, score and check-log
        // queries below do the same.
        return mRetrofitService.getUserList(keywords, page, 10);
    }

    public Observable<BaseResultEntity<BalanceEntity>> getBalanceDetail(int userId, int page) {
        return mRetrofitService.getBalanceDetail(userId, page, 10);
    }

    public Observable<BaseResultEntity<BalanceEntity>> getScoreDetail(int user_id, int page) {
        return mRetrofitService.getScoreDetail(user_id, page, 10);
    }

    /**
     * "id" is the id of the member's card to return (the return detail is then asked for by the
     * same id). The amount and the SMS code stay strings.
     */
    public Observable<BaseResultEntity<Object>> returnCard(int returnId, String returnAmount, String smsCode) {
        Map map = new HashMap();
        // returnId is an int and becomes a JSON number, while the amount and code stay JSON
        // strings.
        map.put("id", returnId);
        map.put("refund_amount", returnAmount);
        map.put("code", smsCode);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        // The logged JSON includes the SMS code.
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.returnCard(body);
    }

    public Observable<BaseResultEntity<List<ClientCardEntity>>> getUserCardListData(int userId, List<String> projectId) {
        Map map = new HashMap();
        map.put("user_id", userId);
        // The project id list is sent as a JSON array under business_id, next to the numeric
        // user_id.
        map.put("business_id", projectId);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.getUserCardListData(body);
    }

    public Observable<BaseResultEntity<ClientHXRecord>> getCheckLog(int userId, int page) {
        return mRetrofitService.getCheckLog(userId, page, 10);
    }

    public Observable<BaseResultEntity<ReturnCardDetailEntity>> getReturnCardDetailData(int returnId) {
        // Takes the same int id that returnCard sends under "id".
        return mRetrofitService.getReturnCardDetailData(returnId);
    }

    public Observable<BaseResultEntity<List<UserCourseListEntity>>> getUserCourseListData(int userId) {
        // Forwards the user id. The result is a list of UserCourseListEntity.
        return mRetrofitService.getUserCourseListData(userId);
    }

    public Observable<BaseResultEntity<List<UserCouponListEntity>>> getUserCouponListData(int id) {
        // Forwards the id. The result is a list of UserCouponListEntity.
        return mRetrofitService.getUserCouponListData(id);
    }

    public Observable<BaseResultEntity<Object>> bindBabyManager(int babyInfoId, int userCollectId) {
        Map map = new HashMap();
        // Sends the same two keys as one toArrays row, but as a single flat object, for example
        // {"baby_id":b,"user_card_id":u}.
        map.put("baby_id", babyInfoId);
        map.put("user_card_id", userCollectId);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.bindBabyManager(body);
    }

    public Observable<BaseResultEntity<Object>> returnSendCode(String phoneNumber) {
        // Forwards the phone number. This code goes to returnCard as its smsCode argument.
        return mRetrofitService.returnSendCode(phoneNumber);
    }

    public Observable<BaseResultEntity<SystemUserManagerListEntity>> getSysUserList(int page, String keywords) {
        // The argument order differs from getUserList. The page comes first, then the fixed size
        // 10, then the keywords.
        return mRetrofitService.getSysUserList(page, 10, keywords);
    }

    public Observable<BaseResultEntity<Object>> FreezeOrNotAccount(int id, int type) {
        Map map = new HashMap();
        // id goes to admin_id and type to status, and both are JSON numbers.
        map.put("admin_id", id);
        map.put("status", type);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.FreezeOrNotAccount(body);
    }

    public Observable<BaseResultEntity<Object>> saveAdminPeople(String name, String iphoneCode, String account, String password, String headPath, int adminRole) {
        Map map = new HashMap();
        // iphoneCode goes to mobile, headPath to avatar and adminRole to role_id as a number.
        map.put("name", name);
        map.put("mobile", iphoneCode);
        map.put("account", account);
        map.put("password", password);
        map.put("avatar", headPath);
        map.put("role_id", adminRole);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        // This body carries a password and is not logged.
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.saveAdminPeople(body);
    }

    public Observable<BaseResultEntity<List<RoleListEntity>>> getRoleOptionList() {
        // Takes no arguments and returns the RoleListEntity list.
        return mRetrofitService.getRoleOptionList();
    }

    public Observable<BaseResultEntity<Object>> resetManagerPass(String userId) {
        // Forwards the user id as a String.
        return mRetrofitService.resetManagerPass(userId);
    }

    public Observable<BaseResultEntity<GoodsManagerListEntity>> getGoodsListData(int shopStatus, int page, String sortType, String orderType, String keyword) {
        Map map = new HashMap();
        map.put("status", shopStatus);
        map.put("page", page);
        map.put("limit", 10);
        // sortType goes to "order" and orderType to "sort". shopStatus goes to status, and keyword
        // goes to keywords.
        map.put("order", sortType);
        map.put("sort", orderType);
        map.put("keywords", keyword);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.getGoodsListData(body);
    }

    public Observable<BaseResultEntity<FirstPageEntity>> getFirstPageData(String startTime, String endTime) {
        // Forwards the start and end time strings as given, with no format check.
        return mRetrofitService.getFirstPageData(startTime, endTime);
    }

    public Observable<BaseResultEntity<StatisticsEntity>> getBusinessStatisticsData(String startTime, String endTime) {
        // Forwards the same time range as getFirstPageData, but returns a StatisticsEntity.
        return mRetrofitService.getBusinessStatisticsData(startTime, endTime);
    }

    public Observable<BaseResultEntity<Object>> goodsDown(List<Integer> goodsIdList) {
        Map map = new HashMap();
        // goodsDown and deleteGoods build the same body, {"goods_id":[...]}, and only the service
        // method differs. An empty list sends "goods_id":[].
        map.put("goods_id", goodsIdList);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.goodsDown(body);
    }

    public Observable<BaseResultEntity<Object>> deleteGoods(List<Integer> goodIdList) {
        Map map = new HashMap();
        // Same body shape as goodsDown, so the service method alone decides whether the goods are
        // taken off sale or deleted.
        map.put("goods_id", goodIdList);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.deleteGoods(body);
    }

    public Observable<BaseResultEntity<Object>> goodsUp(List<UpGoodsEntity> upGoodsEntityList) {
        Map map = new HashMap();
        // Each UpGoodsEntity is serialized from its fields into a JSON array under "goods".
        map.put("goods", upGoodsEntityList);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.goodsUp(body);
    }

    public Observable<BaseResultEntity<List<GoodsClassifyEntity>>> getGoodsClassifyData() {
        // Takes no arguments and returns the GoodsClassifyEntity list.
        return mRetrofitService.getGoodsClassifyData();
    }

    public Observable<BaseResultEntity<Object>> saveGoods(int classId, String goodsName, List<String> collectGoodsCoverPath, String storeNum, String vipPrice, String increaseNum, int exchangeNum, String peopleNum, String shopStatus, String goodsId) {
        Map map = new HashMap();
        // classId goes to cate, collectGoodsCoverPath to img as an array and vipPrice to price.
        // increaseNum goes to exchange_score, exchangeNum to can_gift as a number and peopleNum to
        // content.
        map.put("cate", classId);
        map.put("name", goodsName);
        map.put("img", collectGoodsCoverPath);
        map.put("stock", storeNum);
        map.put("price", vipPrice);
        map.put("exchange_score", increaseNum);
        map.put("can_gift", exchangeNum);
        map.put("content", peopleNum);
        map.put("status", shopStatus);
        // goodsId is a String, so a null value removes goods_id from the body.
        map.put("goods_id", goodsId);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.saveGoods(body);
    }

    public Observable<BaseResultEntity<GoodsStatisticsEntity>> getGoodsStatistics() {
        // Takes no arguments and returns a GoodsStatisticsEntity.
        return mRetrofitService.getGoodsStatistics();
    }

    public Observable<BaseResultEntity<GoodsSaleDataEntity>> getGoodsSaleData(int page, int status, String keys) {
        Map map = new HashMap();
        // status is sent under is_check and keys under keywords, with the fixed limit of 10.
        map.put("is_check", status);
        map.put("keywords", keys);
        map.put("page", page);
        map.put("limit", 10);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.getGoodsSaleData(body);
    }

    public Observable<BaseResultEntity<GoodsScanResultEntity>> getGoodsScanResult(String hxCode) {
        // Forwards the scanned code string. confirmHXGoods below takes an int id.
        return mRetrofitService.getGoodsScanResult(hxCode);
    }

    public Observable<BaseResultEntity<Object>> confirmHXGoods(int HXId) {
        // Forwards the id unchanged.
        return mRetrofitService.confirmHXGoods(HXId);
    }

    public Observable<BaseResultEntity<MoneyStatisticsEntity>> getMoneyStatisticsData(String startTime,
                                                                                      String endTime, int statisticsType, int page) {
        // Forwards four values and adds no page size, unlike getUserList and similar methods.
        return mRetrofitService.getMoneyStatisticsData(startTime, endTime, statisticsType, page);
    }

    public Observable<BaseResultEntity<CouponStatisticsEntity>> getCouponStatisticsData(String startTime, String endTime, int page) {
        // Forwards the time range and page with no added limit.
        return mRetrofitService.getCouponStatisticsData(startTime, endTime, page);
    }

    public Observable<BaseResultEntity<ConsumeCardStatisticsEntity>> getConsumeCardStatisticsData(int page,
                                                                                                  List<String> listProject, String timeType, String date) {
        Map map = new HashMap();
        map.put("page", page);
        map.put("limit", 10);
        map.put("business_id", listProject);
        // timeType goes to type and date to time_str. The project list is a JSON array under
        // business_id.
        map.put("type", timeType);
        map.put("time_str", date);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.getConsumeCardStatisticsData(body);
    }

    public Observable<BaseResultEntity<ComboStatisticsEntity>> getCombinationStatisticData(int page, String comboName) {
        // Adds the fixed size 10 between the page and the combo name.
        return mRetrofitService.getCombinationStatisticData(page, 10, comboName);
    }

    public Observable<BaseResultEntity<LineUpOrderEntity>> getOrderList(String peoplePhoneNum, int page, int status, String projectName) {
        // Forwards the phone number, page, status and project name. No limit is added.
        return mRetrofitService.getOrderList(peoplePhoneNum, page, status, projectName);
    }

    public Observable<BaseResultEntity<LineUpOrderDetailEntity>> getLineUpOrderDetailData(String orderId) {
        // Takes the order id as a String, while cancelLineUp takes it as an int.
        return mRetrofitService.getLineUpOrderDetailData(orderId);
    }

    public Observable<BaseResultEntity<Object>> cancelLineUp(int orderId, String cancelReason) {
        Map map = new HashMap();
        // The order id goes under "line_id" as a number, and the reason goes under "reason".
        map.put("line_id", orderId);
        map.put("reason", cancelReason);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.cancelLineUp(body);
    }

    public Observable<BaseResultEntity<PayOrderEntity>> getPayOrderList(String peoplePhoneNum, int page, int status, String projectName) {
        // Same four arguments as getOrderList, sent to a different service method.
        return mRetrofitService.getPayOrderList(peoplePhoneNum, page, status, projectName);
    }

    public Observable<BaseResultEntity<PayOrderDetailEntity>> getPayOrderDetailDataSuccess(String orderId) {
        // Forwards the order id string unchanged.
        return mRetrofitService.getPayOrderDetailDataSuccess(orderId);
    }

    public Observable<BaseResultEntity<Object>> cancelOrderDetail(int orderId, String cancelReason) {
        Map map = new HashMap();
        // This body uses order_id and cancel_reason, while cancelLineUp uses line_id and reason.
        map.put("order_id", orderId);
        map.put("cancel_reason", cancelReason);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.cancelOrderDetail(body);
    }

    public Observable<BaseResultEntity<Object>> payOrder(int orderId, int payWay, String totalPayPrice) {
        Map map = new HashMap();
        // order_id and pay_way are JSON numbers, and the amount stays a string under real_pay.
        map.put("order_id", orderId);
        map.put("pay_way", payWay);
        map.put("real_pay", totalPayPrice);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.payOrder(body);
    }

    public Observable<BaseResultEntity<MyInfoEntity>> getMyInfoData() {
        // Takes no arguments and returns the MyInfoEntity.
        return mRetrofitService.getMyInfoData();
    }

    public Observable<BaseResultEntity<Object>> modifyPassword(String oldPass, String newPass, String againPass) {
        Map map = new HashMap();
        // The new password and its confirmation are sent as given. This method does not compare
        // them.
        map.put("old_password", oldPass);
        map.put("new_password", newPass);
        map.put("re_password", againPass);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        // This body carries passwords and is not logged.
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.modifyPassword(body);
    }

    public Observable<BaseResultEntity<Object>> changePhoneNumber(String newPhone, String user_code) {
        // The code sent here comes from sendChangePhoneMsg for the same new number.
        Map map = new HashMap();
        map.put("mobile", newPhone);
        map.put("code", user_code);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.changePhoneNumber(body);
    }

    public Observable<BaseResultEntity<Object>> sendChangePhoneMsg(String newPhone) {
        // Always passes the constant 1 as the second argument next to the number.
        return mRetrofitService.sendChangePhoneMsg(newPhone, 1);
    }

    public Observable<BaseResultEntity<Object>> modifyUserHeadSuccess(String newPhotoPath) {
        Map map = new HashMap();
        // Sends only the avatar path under "avatar". The image itself would have to be uploaded
        // first.
        map.put("avatar", newPhotoPath);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.modifyUserHeadSuccess(body);
    }

    public Observable<BaseResultEntity<Object>> modifyUserName(String name) {
        Map map = new HashMap();
        // Sends a single-key body, {"name":...}. A null name gives an empty JSON object.
        map.put("name", name);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.i("json", json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.modifyUserName(body);
    }

    public Observable<BaseResultEntity<MessageEntity>> getMessageListData(int pager, int type) {
        // The page and the type are both forwarded unchanged.
        return mRetrofitService.getMessageListData(pager, type);
    }

    public Observable<BaseResultEntity<Object>> readMessage(String id) {
        // Forwards the message id as a String.
        return mRetrofitService.readMessage(id);
    }

    public Observable<BaseResultEntity<MessageNumBean>> getMessageNum() {
        // Takes no arguments and returns a MessageNumBean.
        return mRetrofitService.getMessageNum();
    }

    public Observable<BaseResultEntity<BabyInfoDetailEntity>> getBabyInfoDetail(String babyId) {
        // Takes the baby id as a String and returns a BabyInfoDetailEntity, while getBabyInfoData
        // takes an int id.
        return mRetrofitService.getBabyInfoDetail(babyId);
    }
}
