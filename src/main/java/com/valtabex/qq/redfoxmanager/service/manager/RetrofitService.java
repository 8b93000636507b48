/*
 * Declares the manager app's HTTP API as a Retrofit interface. Retrofit builds an implementation
 * at runtime, and each method maps to one relative endpoint path resolved against the base URL of
 * that Retrofit instance. Every call returns an RxJava Observable of a BaseResultEntity envelope
 * whose type argument names the payload. Nothing is sent until a caller subscribes, and each
 * subscription sends a fresh request. Arguments reach the server in one of three ways: as URL
 * query parameters, as a prebuilt RequestBody passed through unchanged, or as multipart parts for
 * image uploads. No state is held here.
 */
package com.valtabex.qq.redfoxmanager.service.manager;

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
import com.valtabex.qq.redfoxmanager.service.model.ScanSignEntity;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.StatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.model.SystemConfigEntity;
import com.valtabex.qq.redfoxmanager.service.model.SystemUserManagerListEntity;
import com.valtabex.qq.redfoxmanager.service.model.UploadPicEntity;
import com.valtabex.qq.redfoxmanager.service.model.UserCouponListEntity;
import com.valtabex.qq.redfoxmanager.service.model.UserCourseListEntity;
import com.valtabex.qq.redfoxmanager.service.model.VipUserCardEntity;
import com.valtabex.qq.redfoxmanager.service.model.VipUserEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface RetrofitService {

    /**
     * 上传图片接口
     */
    @Multipart
    @POST("mulOssUpload")
    Observable<BaseResultEntity<List<String>>> updateImages(@Part List<MultipartBody.Part> file);

    /**
     * 上传图片信息
     */
    @Multipart
    @POST("ossUpload")
    Observable<BaseResultEntity<UploadPicEntity>> uploadSingleImage(@Part MultipartBody.Part file);

    /**
     * Account and password travel as query parameters on a POST with an empty body. A null value
     * drops its key from the URL rather than sending it empty.
     */
    @POST("work/login")
    Observable<BaseResultEntity<LoginEntity>> goToLoginApp(@Query("account") String account, @Query("password") String password);

    /**
     * Only the envelope of the reply is typed; the payload is left as Object, so callers can check
     * the result but read no data from it.
     */
    @POST("work/changePhone")
    Observable<BaseResultEntity<Object>> changePhoneNumber(@Body RequestBody changePhoneNumberBean);
    /**
     * Like the phone change, all fields of the password change come from the caller-built
     * RequestBody.
     */
    @POST("work/changePsd")
    Observable<BaseResultEntity<Object>> modifyPassword(@Body RequestBody modifyPasswordBean);
    /**
     * Posts to the same work/updateAdmin path as modifyUserName below, so which admin fields
     * change depends wholly on the body the caller builds.
     */
    @POST("work/updateAdmin")
    Observable<BaseResultEntity<Object>> modifyUserHeadSuccess(@Body RequestBody modifyUserHeadBean);
    /**
     * Identical request shape to modifyUserHeadSuccess; the two methods differ only in name.
     */
    @POST("work/updateAdmin")
    Observable<BaseResultEntity<Object>> modifyUserName(@Body RequestBody modifyUserNameBean);
    /**
     * Both ints are primitives and are always sent, so page 0 goes out as page=0. For example,
     * getMessageListData(2, 20) requests work/message?page=2&limit=20. The server sees only the
     * key limit, not the Java name page_size.
     */
    @GET("work/message")
    Observable<BaseResultEntity<MessageEntity>> getMessageListData(@Query("page") int page, @Query("limit") int page_size);

    /**
     * msg_id is a String, so a null id leaves the key out of the URL.
     */
    @POST("work/readMessage")
    Observable<BaseResultEntity<Object>> readMessage(@Query("msg_id") String msg_id);

    /**
     * Both filters are strings; passing null for either drops that key from the query instead of
     * sending an empty value.
     */
    @POST("work/workspace")
    Observable<BaseResultEntity<FirstPageEntity>> getFirstPageData(@Query("business_id") String business_id, @Query("date_type") String date_type);
    /**
     * Same business_id key as the workspace call, paired here with a type key.
     */
    @POST("work/statistic")
    Observable<BaseResultEntity<StatisticsEntity>> getBusinessStatisticsData(@Query("business_id") String business_id, @Query("type") String type);

    /**
     * Same path, method and return type as getShopProject below, so the two produce identical
     * requests.
     */
    @POST("work/myProject")
    Observable<BaseResultEntity<List<ShopBusinessEntity>>> getAllBusiness();

    /**
     * Paging and filter fields for the course list travel inside the body rather than as query
     * keys.
     */
    @POST("work/lessonList")
    Observable<BaseResultEntity<List<FirstCourseListEntity>>> getFirstCourseListData(@Body RequestBody lessonListBean);

    /**
     * Takes no arguments; the POST is sent with an empty body.
     */
    @POST("work/circleType")
    Observable<BaseResultEntity<List<CircleTypeModel>>> getCircleTypeData();
    @POST("work/myInfo")
    Observable<BaseResultEntity<MyInfoEntity>> getMyInfoData();

    /**
     * Returns the same element type as the myProject calls but reads a different path, and uses
     * GET.
     */
    @GET("work/shopBusiness")
    Observable<BaseResultEntity<List<ShopBusinessEntity>>> getShopBusiness();

    @POST("work/myProject")
    Observable<BaseResultEntity<List<ShopBusinessEntity>>> getShopProject();

    /**
     * The checkout confirmation is computed from whatever purchase data the body carries.
     */
    @POST("work/buyCheckOut")
    Observable<BaseResultEntity<BuyVipConfirmEntity>> getVipBuyConfirmData(@Body RequestBody buyVipConsumeCardBean);
    /**
     * user_id is a String here, while getBalanceDetail takes an int. A null String is omitted, but
     * an int is always sent, even 0.
     */
    @POST("work/userCards")
    Observable<BaseResultEntity<List<VipUserCardEntity>>> getVipUserCards(@Query("user_id") String user_id);
    /**
     * A call of getBalanceDetail(7, 1, 10) yields work/balanceRecord?user_id=7&page=1&limit=10.
     */
    @GET("work/balanceRecord")
    Observable<BaseResultEntity<BalanceEntity>> getBalanceDetail(@Query("user_id") int user_id, @Query("page") int page, @Query("limit") int page_size);

    /**
     * Coupon filters travel in the body, unlike getCouponsProjectData, which uses a query type.
     */
    @POST("work/userCoupons")
    Observable<BaseResultEntity<CanUseCouponEntity>> getCanUseCouponData(@Body RequestBody myVouchersBean);

    @POST("work/lessonInfo")
    Observable<BaseResultEntity<CourseDetailEntity>> getCourseDetailData(@Query("lesson_id") int lesson_id);

    @POST("work/joiner")
    Observable<BaseResultEntity<CourseSignDetailEntity>> getCourseSignInfoData(@Body RequestBody courseSignBean);

    /**
     * Criteria for the full coupon list are carried in the caller's RequestBody.
     */
    @POST("work/allCoupon")
    Observable<BaseResultEntity<AllCouponListEntity>> getAllCouponList(@Body RequestBody allCouponBean);

    @POST("work/saveCoupon")
    Observable<BaseResultEntity<Object>> saveCoupon(@Body RequestBody createCouponBean);

    /**
     * Returns the same element type as getCouponsProjectData, but takes no filter.
     */
    @POST("work/shopProject")
    Observable<BaseResultEntity<List<AddCardBusinessEntity>>> getCanUseProjectData();

    @POST("work/goodsCate")
    Observable<BaseResultEntity<List<GoodsClassifyEntity>>> getGoodsClassifyData();

    /**
     * Posts to the same work/shopCards path as getCanBuyConsumeCardData but declares
     * ComboListData. The converter maps the reply onto whichever type the chosen method declares,
     * so pick the method that matches what the body asks for.
     */
    @POST("work/shopCards")
    Observable<BaseResultEntity<ComboListData>> getCanBuyComboData(@Body RequestBody comboListSortBean);

    /**
     * Same path and body type as getCanBuyComboData; only the declared payload type differs.
     */
    @POST("work/shopCards")
    Observable<BaseResultEntity<BuyConsumeCardsData>> getCanBuyConsumeCardData(@Body RequestBody comboListSortBean);

    @POST("work/combInfo")
    Observable<BaseResultEntity<ComboDetailData>> getComboDetailData(@Query("combination_id") int lesson_id);

    /**
     * Saves a combo from the caller-built body; the reply payload is untyped.
     */
    @POST("work/saveComb")
    Observable<BaseResultEntity<Object>> saveComboData(@Body RequestBody saveComboBean);

    @POST("work/saveCard")
    Observable<BaseResultEntity<Object>> saveConsumeCard(@Body RequestBody saveCardBean);

    /**
     * Class details are looked up by the fields of the body, not by a query id.
     */
    @POST("work/classInfo")
    Observable<BaseResultEntity<CourseArrangeDetailEntity>> getCourseArrangeDetailData(@Body RequestBody courseDetailBean);

    /**
     * Submits an order; the untyped payload means no order id is read from this reply, unlike
     * fastCommitOrder.
     */
    @POST("work/subOrder")
    Observable<BaseResultEntity<Object>> vipBuyConsumeCard(@Body RequestBody buyConsumeCardBean);

    /**
     * Payment data for the order travels in the body.
     */
    @POST("work/payOrder")
    Observable<BaseResultEntity<Object>> payOrder(@Body RequestBody buyComboBean);

    @POST("work/cancelOrder")
    Observable<BaseResultEntity<Object>> cancelOrderDetail(@Body RequestBody freezeAccountBean);

    /**
     * type is a primitive int and is always sent.
     */
    @POST("work/canUseProject")
    Observable<BaseResultEntity<List<AddCardBusinessEntity>>> getCouponsProjectData(@Query("type") int type);

    /**
     * date is a String, so null drops it while type is still sent.
     */
    @POST("work/lines")
    Observable<BaseResultEntity<List<CarArrangeListEntity>>> getCarArrangeListData(@Query("type") int type, @Query("date") String date);

    @POST("work/goodsInfo")
    Observable<BaseResultEntity<GoodsDetailEntity>> getGoodsDetailData(@Query("goods_id") int goods_id);

    @POST("work/saveGoods")
    Observable<BaseResultEntity<Object>> saveGoods(@Body RequestBody saveGoodsBean);

    /**
     * offGoods and upGoods below take the same body parameter name but post to different paths.
     */
    @POST("work/offGoods")
    Observable<BaseResultEntity<Object>> goodsDown(@Body RequestBody goodsDownBean);

    @POST("work/upGoods")
    Observable<BaseResultEntity<Object>> goodsUp(@Body RequestBody goodsDownBean);

    /**
     * Posts to work/goodsList like getAllGoodsList, but reads the reply as GoodsManagerListEntity.
     */
    @POST("work/goodsList")
    Observable<BaseResultEntity<GoodsManagerListEntity>> getGoodsListData(@Body RequestBody goodsDownBean);


    /**
     * A POST whose only input is the user_id query key.
     */
    @POST("work/getBabies")
    Observable<BaseResultEntity<List<BabyInfoEntity>>> getBabyListData(@Query("user_id") String user_id);

    /**
     * Same path as getBabyInfoDetail. Here baby_id is an int that is always sent, and the reply is
     * read as BabyInfoEntity.
     */
    @GET("work/babyInfo")
    Observable<BaseResultEntity<BabyInfoEntity>> getBabyInfoData(@Query("baby_id") int baby_id);

    /**
     * Same path as getBabyInfoData, but baby_id is a String that may be null and omitted, and the
     * reply is read as BabyInfoDetailEntity.
     */
    @GET("work/babyInfo")
    Observable<BaseResultEntity<BabyInfoDetailEntity>> getBabyInfoDetail(@Query("baby_id") String baby_id);

    /**
     * Every field is a query key, and each null String is left out; a null id drops baby_id
     * entirely. The tags list repeats the tags[] key once per element, so two tags produce two
     * entries, and an empty list adds none.
     */
    @POST("work/saveBaby")
    Observable<BaseResultEntity<SaveBabyEntity>> saveBabySuccess(@Query("header") String header_url, @Query("name") String name, @Query("sex") String sex, @Query("age") String age, @Query("birthday") String birthday, @Query("relation") String relationship,
                                         @Query("tags[]") List<String> tag, @Query("user_id") String user_id, @Query("driver_level") String driver_level, @Query("baby_id") String id);

    /**
     * Binding data travels in the body.
     */
    @POST("work/bindBaby")
    Observable<BaseResultEntity<Object>> bindBabyManager(@Body RequestBody bindChildrenBean);

    /**
     * The path has no work/ prefix, so it resolves directly under the base URL.
     */
    @POST("findDict")
    Observable<BaseResultEntity<List<String>>> lookRelativeName(@Query("name") String name);


    /**
     * Same path as sendChangePhoneMsg, but sends no type key at all.
     */
    @POST("work/sendMsg")
    Observable<BaseResultEntity<Object>> sendCode(@Query("mobile") String mobile);

    /**
     * Adds an int type that is always sent, on the same path as sendCode.
     */
    @POST("work/sendMsg")
    Observable<BaseResultEntity<Object>> sendChangePhoneMsg(@Query("mobile") String mobile, @Query("type") int type);

    /**
     * Both password values are passed through as given under separate keys; nothing here compares
     * them.
     */
    @POST("work/resetPassword")
    Observable<BaseResultEntity<Object>> resetPassword(@Query("mobile") String mobile, @Query("phone_code") String code, @Query("password") String password, @Query("re_password") String password_2);

    /**
     * The freeze or unfreeze choice comes entirely from the body contents.
     */
    @POST("work/adminStatus")
    Observable<BaseResultEntity<Object>> FreezeOrNotAccount(@Body RequestBody freezeAccountBean);

    @POST("work/saveUser")
    Observable<BaseResultEntity<Object>> addVip(@Body RequestBody addVipBean);

    /**
     * keywords is the only search input; a null value sends the request with no keywords key.
     */
    @POST("work/searchUser")
    Observable<BaseResultEntity<List<VipUserEntity>>> getSearchVipUserInfo(@Query("keywords") String keywords);

    /**
     * Deletes by the comb_id key, while the combo detail call uses combination_id for the same
     * kind of id.
     */
    @POST("work/delComb")
    Observable<BaseResultEntity<Object>> deleteComboData(@Query("comb_id") int lesson_id);

    /**
     * Takes no arguments and returns plain strings.
     */
    @POST("work/carEdition")
    Observable<BaseResultEntity<List<String>>> getCarEditionData();

    /**
     * Paging and filters for the car list travel in the body.
     */
    @POST("work/carList")
    Observable<BaseResultEntity<CarManagerListEntity>> getCarListData(@Body RequestBody carListBean);

    @POST("work/saveCar")
    Observable<BaseResultEntity<Object>> saveCar(@Body RequestBody saveCarBean);

    /**
     * The state change is described entirely by the body.
     */
    @POST("work/updateCar")
    Observable<BaseResultEntity<Object>> updateCarState(@Body RequestBody updateCarBean);

    /**
     * The dates repeat the time_arr[] key, one entry per element; car_id, page and limit are ints
     * and always sent.
     */
    @GET("work/useRecord")
    Observable<BaseResultEntity<CarUseRecordEntity>> getCarUseRecord(@Query("time_arr[]") List<String> date, @Query("car_id") int car_id, @Query("page") int page, @Query("limit") int page_size);

    /**
     * A null mobile omits the only query key.
     */
    @POST("work/addUserMsg")
    Observable<BaseResultEntity<Object>> addVipUseSendMsg(@Query("mobile") String mobile);

    /**
     * The refund code is requested by user, not by card.
     */
    @POST("work/refundSms")
    Observable<BaseResultEntity<Object>> returnSendCode(@Query("user_id") String user_id);

    /**
     * Card and verification details for the refund come from the body.
     */
    @POST("work/refundUserCard")
    Observable<BaseResultEntity<Object>> returnCard(@Body RequestBody returnCardBean);

    /**
     * Posts to work/goodsList like getGoodsListData, but reads the reply as AddGoodsListEntity.
     */
    @POST("work/goodsList")
    Observable<BaseResultEntity<AddGoodsListEntity>> getAllGoodsList(@Body RequestBody lessonListBean);

    @POST("work/cardList")
    Observable<BaseResultEntity<ConsumeCardListData>> getAllConsumeCardList(@Body RequestBody lessonListBean);

    /**
     * changeCardStatus and changeStatus below take the same body parameter name but post to
     * different paths.
     */
    @POST("work/changeCardStatus")
    Observable<BaseResultEntity<Object>> cardUpDown(@Body RequestBody changeCardBean);

    @POST("work/changeStatus")
    Observable<BaseResultEntity<Object>> comboUpDownJia(@Body RequestBody changeCardBean);


    /**
     * The argument order is page, limit, time. This differs from getMoneyStatisticsData, so check
     * call sites when editing either.
     */
    @GET("work/combinationStatistic")
    Observable<BaseResultEntity<ComboStatisticsEntity>> getCombinationStatisticData(@Query("page") int page, @Query("limit") int page_size, @Query("time_str") String time);

    /**
     * Sends page but no limit. goods_type and time_str are Strings that may be omitted, while page
     * and the int type are always sent.
     */
    @GET("work/orderStatistic")
    Observable<BaseResultEntity<MoneyStatisticsEntity>> getMoneyStatisticsData(@Query("goods_type") String type, @Query("time_str") String time, @Query("page") int page, @Query("type") int user_type);

    /**
     * The Java parameter user fills the type key.
     */
    @GET("work/couponStatistic")
    Observable<BaseResultEntity<CouponStatisticsEntity>> getCouponStatisticsData(@Query("type") String user, @Query("time_str") String time, @Query("page") int page);

    /**
     * Unlike the neighbouring statistics GETs, this one is a POST with a body.
     */
    @POST("work/cardStatistic")
    Observable<BaseResultEntity<ConsumeCardStatisticsEntity>> getConsumeCardStatisticsData(@Body RequestBody lessonListBean);

    /**
     * Takes no arguments; the request is a plain GET.
     */
    @GET("work/goodsStatistic")
    Observable<BaseResultEntity<GoodsStatisticsEntity>> getGoodsStatistics();



    /**
     * Reads the same BalanceEntity type as getBalanceDetail, from a different path.
     */
    @GET("work/pointsRecord")
    Observable<BaseResultEntity<BalanceEntity>> getScoreDetail(@Query("user_id") int user_id, @Query("page") int page, @Query("limit") int page_size);

    /**
     * Paged by the same page and limit keys as the other record lists, keyed by user_card_id.
     */
    @GET("work/checkLog")
    Observable<BaseResultEntity<ClientHXRecord>> getCheckLog(@Query("user_card_id") int id, @Query("page") int page, @Query("limit") int page_size);

    /**
     * Grade data travels in the body.
     */
    @POST("work/saveGrade")
    Observable<BaseResultEntity<Object>> saveUserGrade(@Body RequestBody saveGradeBean);


    /**
     * Admin data comes from the caller-built body.
     */
    @POST("work/saveAdmin")
    Observable<BaseResultEntity<Object>> saveAdminPeople(@Body RequestBody createMsgBean);

    @GET("work/adminOption")
    Observable<BaseResultEntity<List<ManagerEntity>>> getManagerPeopleData();

    /**
     * The user filter for the coupon list is carried in the body.
     */
    @POST("work/couponList")
    Observable<BaseResultEntity<CouponListDataEntity>> getManagerCouponList(@Body RequestBody user_idBean);

    /**
     * admin is a String; null omits the key.
     */
    @POST("work/initializePassword")
    Observable<BaseResultEntity<Object>> resetManagerPass(@Query("admin") String admin);

    @POST("work/siteConfig")
    Observable<BaseResultEntity<SystemConfigEntity>> getSystemConfigData();

    /**
     * The argument order is keywords, page, limit. getSysUserList puts keywords last, so match
     * arguments by position carefully.
     */
    @GET("work/userList")
    Observable<BaseResultEntity<ClientManagerListEntity>> getUserList(@Query("keywords") String keywords, @Query("page") int page, @Query("limit") int page_size);

    /**
     * The card list filter comes from the body.
     */
    @POST("work/userCardList")
    Observable<BaseResultEntity<List<ClientCardEntity>>> getUserCardListData(@Body RequestBody userCardListBean);

    /**
     * user_id is an int and is always sent.
     */
    @GET("work/userCoupon")
    Observable<BaseResultEntity<List<UserCouponListEntity>>> getUserCouponListData(@Query("user_id") int user_id);

    /**
     * Same user_id key and int type as getUserCouponListData.
     */
    @GET("work/userLesson")
    Observable<BaseResultEntity<List<UserCourseListEntity>>> getUserCourseListData(@Query("user_id") int user_id);


    @POST("work/roleOption")
    Observable<BaseResultEntity<List<RoleListEntity>>> getRoleOptionList();

    /**
     * The argument order is page, limit, keywords, the reverse of getUserList.
     */
    @GET("work/getSysUser")
    Observable<BaseResultEntity<SystemUserManagerListEntity>> getSysUserList(@Query("page") int page, @Query("limit") int page_size, @Query("keywords") String keywords);


    /**
     * Takes no arguments; the request is a plain GET.
     */
    @GET("work/shopCar")
    Observable<BaseResultEntity<List<CanUseCarEntity>>> getCanUseCarList();


    /**
     * Reads work/combList, not the shopCards path used by the purchase lists.
     */
    @POST("work/combList")
    Observable<BaseResultEntity<ComboListEntity>> getComboList(@Body RequestBody comboListSortBean);


    @POST("work/cardCover")
    Observable<BaseResultEntity<List<CardCoverImageEntity>>> getCardCoverImageDataList();

    /**
     * Takes no arguments; the reply carries a message count.
     */
    @POST("work/messageNum")
    Observable<BaseResultEntity<MessageNumBean>> getMessageNum();


    /**
     * line_id and car_id are both ints, so both are always sent, even as 0.
     */
    @POST("work/setCar")
    Observable<BaseResultEntity<Object>> setArrangeCar(@Query("line_id") int id, @Query("car_id") int car_id);

    /**
     * Looks up babies by mobile; a null mobile omits the only key.
     */
    @POST("work/mobileBaby")
    Observable<BaseResultEntity<PhoneLookBabyEntity>> byPhoneLookBabies(@Query("mobile") String mobile);


    /**
     * The Java name user_card_id is sent as card_id.
     */
    @POST("work/cardInfo")
    Observable<BaseResultEntity<ConsumeCardDetailData>> getConsumeCardDetailData(@Query("card_id") int user_card_id);


    /**
     * The checkout data for a quick order travels in the body.
     */
    @POST("work/quickCheckOut")
    Observable<BaseResultEntity<ConfirmOrderEntity>> getConfirmOrderData(@Body RequestBody consumerCardBean);


    /**
     * Sales filters travel in the body.
     */
    @POST("work/userGoods")
    Observable<BaseResultEntity<GoodsSaleDataEntity>> getGoodsSaleData(@Body RequestBody goodsDownBean);

    /**
     * Here user_goods_id is a String, while confirmHXGoods sends the same key as an int.
     */
    @POST("work/userGoodInfo")
    Observable<BaseResultEntity<GoodsScanResultEntity>> getGoodsScanResult(@Query("user_goods_id") String id);

    /**
     * The Java name order_sn is sent as book_no.
     */
    @POST("work/joinerInfo")
    Observable<BaseResultEntity<ScanSignEntity>> getJoinerInfo(@Query("book_no") String order_sn);

    /**
     * joiner_id is a String and is omitted when null.
     */
    @POST("work/joinerSign")
    Observable<BaseResultEntity<Object>> goToJoinerSign(@Query("joiner_id") String id);

    /**
     * Unlike vipBuyConsumeCard, the reply is typed as OrderIdEntity, so callers can read an order
     * id from it.
     */
    @POST("work/quickBuy")
    Observable<BaseResultEntity<OrderIdEntity>> fastCommitOrder(@Body RequestBody fastCommitOrderBean);

    /**
     * An int id is always sent under user_goods_id.
     */
    @POST("work/checkGoods")
    Observable<BaseResultEntity<Object>> confirmHXGoods(@Query("user_goods_id") int id);

    /**
     * Card check details travel in the body.
     */
    @POST("work/checkCard")
    Observable<BaseResultEntity<Object>> vipCheckCard(@Body RequestBody checkCardBean);

    /**
     * The card id is an int and always sent.
     */
    @POST("work/deleteCard")
    Observable<BaseResultEntity<Object>> deleteConsumeCard(@Query("card_id") int id);

    /**
     * The coupon id is an int and always sent.
     */
    @POST("work/delCoupon")
    Observable<BaseResultEntity<Object>> deleteCoupons(@Query("coupon_id") int coupon_id);

    /**
     * Payment data for the quick sale travels in the body.
     */
    @POST("work/payQuick")
    Observable<BaseResultEntity<Object>> fastSalePay(@Body RequestBody payBean);

    /**
     * Returns the same CanUseCouponEntity as getCanUseCouponData, from the quick-sale path.
     */
    @POST("work/quickCoupon")
    Observable<BaseResultEntity<CanUseCouponEntity>> getCanUseFastCoupons(@Body RequestBody couponBean);
    /**
     * The coupon change is described entirely by the body.
     */
    @POST("work/changeCoupon")
    Observable<BaseResultEntity<Object>> changeCoupon(@Body RequestBody changeCoupon);

    /**
     * Goods to delete are named in the body rather than by a query id.
     */
    @POST("work/delGoods")
    Observable<BaseResultEntity<Object>> deleteGoods(@Body RequestBody freezeAccountBean);

    /**
     * status is a String, so null drops the filter while page and limit are always sent.
     */
    @GET("work/checkOrderList")
    Observable<BaseResultEntity<LineUpOrderEntity>> getOrderList(@Query("keywords") String keywords, @Query("page") int page, @Query("limit") int page_size, @Query("status") String status);

    /**
     * check_id is a String and is omitted when null.
     */
    @GET("work/checkOrderInfo")
    Observable<BaseResultEntity<LineUpOrderDetailEntity>> getLineUpOrderDetailData(@Query("check_id") String id);

    /**
     * Uses the admin/ prefix instead of work/, so it resolves to a different branch under the base
     * URL.
     */
    @POST("admin/cancelLine")
    Observable<BaseResultEntity<Object>> cancelLineUp(@Body RequestBody agreePayPriceBean);

    /**
     * Same query keys and order as getOrderList, on a different path with a different payload
     * type.
     */
    @GET("work/orderList")
    Observable<BaseResultEntity<PayOrderEntity>> getPayOrderList(@Query("keywords") String keywords, @Query("page") int page, @Query("limit") int page_size, @Query("status") String status);

    /**
     * order_id is a String and is omitted when null.
     */
    @GET("work/orderInfo")
    Observable<BaseResultEntity<PayOrderDetailEntity>> getPayOrderDetailDataSuccess(@Query("order_id") String id);

    /**
     * Unlike the other detail calls, the id goes under the plain id key as an int.
     */
    @GET("work/refundDetail")
    Observable<BaseResultEntity<ReturnCardDetailEntity>> getReturnCardDetailData(@Query("id") int id);

    /**
     * The new coupon state comes from the body.
     */
    @POST("work/couponStatus")
    Observable<BaseResultEntity<Object>> updateCouponState(@Body RequestBody updateCarStateBean);

}
