/*
 * Drives the goods screens by sending each request through DataManager on the io scheduler and
 * handling the reply on the Android main thread. onNext only stores the response in a field, and
 * onComplete then checks it for code 200 and passes getData() to the matching GoodsView callback
 * or, in some methods, toasts the server message. The order of setup is the constructor, then
 * onCreate to build the DataManager, then attachView, because the request methods use both without
 * null checks. Adding or editing a product takes two steps: updateImages uploads the picture
 * files, and its onComplete passes the returned URLs to saveGoods.
 */
package com.valtabex.qq.redfoxmanager.service.presenter;

import android.app.Activity;
import android.util.Log;

import com.valtabex.qq.redfoxmanager.base.BasePresenter;
import com.valtabex.qq.redfoxmanager.base.BaseResultEntity;
import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.manager.DataManager;
import com.valtabex.qq.redfoxmanager.service.model.GoodsClassifyEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsManagerListEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsSaleDataEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsScanResultEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsStatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.model.UpGoodsEntity;
import com.valtabex.qq.redfoxmanager.service.model.UploadPicEntity;
import com.valtabex.qq.redfoxmanager.service.view.GoodsView;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.wasabeef.richeditor.RichEditor;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class GoodsPresenter implements BasePresenter {
    private Activity mContext;
    private DataManager mDataManager;
    private GoodsView mGoodsView;
    /**
     * Each response field holds the latest result of its own request and is read back in that
     * request's onComplete. The fields outlive a single call, so a new request overwrites the
     * previous value.
     */
    private BaseResultEntity<GoodsManagerListEntity> mGoodsManagerListEntityBaseResultEntity;
    private BaseResultEntity<List<GoodsClassifyEntity>> goodsClassifyList;
    /**
     * Shared by goodsDown, goodsDelete and goodsUp, so whichever of those ran onNext last decides
     * what onComplete reads.
     */
    private BaseResultEntity<Object> mObjectBaseResultEntity;
    private BaseResultEntity<Object> mSaveGoodsJson;
    private BaseResultEntity<Object> mHXGoodsData;
    /**
     * URLs returned by the multi-image upload, taken from getData() without looking at the
     * response code.
     */
    private List<String> ossImages;
    /**
     * Multipart parts for the current updateImages upload, cleared at the start of each call so
     * that files from an earlier upload are not sent again.
     */
    List<MultipartBody.Part> parts = new ArrayList<>();
    private BaseResultEntity<GoodsSaleDataEntity> mGoodsSaleDataEntityBaseResultEntity;
    private BaseResultEntity<GoodsDetailEntity> mGoodsDetailEntityBaseResultEntity;
    private BaseResultEntity<GoodsStatisticsEntity> mGoodsStatisticsEntityBaseResultEntity;
    private BaseResultEntity<GoodsScanResultEntity> mGoodsScanResultEntityBaseResultEntity;
    /**
     * Result of the single-image upload in updateSinglePic; its full path is what gets inserted
     * into the editor.
     */
    private UploadPicEntity mImageUrl;
    public GoodsPresenter(Activity context) {
        mContext = context;
    }

    @Override
    public void onCreate() {
        // The DataManager is built here rather than in the constructor, so no request method may
        // run before onCreate.
        mDataManager = new DataManager(mContext);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void onStop() {
        // After onStop the view is null, and a callback arriving later skips its view calls.
        // attachView must run again before the next request.
        mGoodsView = null;
    }

    @Override
    public void attachView(BaseView view) {
        // The cast throws ClassCastException if the view is not a GoodsView.
        mGoodsView = (GoodsView) view;
    }

    /**
     * Progress is shown synchronously before subscribing, so a view must be attached when this is
     * called. The detail is delivered only on code 200; any other code just hides progress.
     */
    public void getGoodsDetailData(int id) {
        mGoodsView.showProgress();
        // subscribeOn(io) moves the network call off the UI thread, and observeOn(mainThread) runs
        // every callback below on the main thread, where the view may be touched.
        mDataManager.getGoodsDetailData(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResultEntity<GoodsDetailEntity>>() {
            @Override
            public void onNext(BaseResultEntity<GoodsDetailEntity> result) {
                mGoodsDetailEntityBaseResultEntity = result;
            }

            @Override
            public void onError(Throwable e) {
                // A Throwable with no message is logged as "null", and hideProgress below still
                // runs.
                Log.i("error", Objects.toString(e.getMessage()));
                if (mGoodsView != null) {
                    mGoodsView.hideProgress();
                }
            }

            @Override
            public void onComplete() {
                if (mGoodsView == null) {
                    return;
                }
                // Under RxJava's contract onComplete follows onNext and never follows onError, so
                // this is the result this request just emitted; null means completion arrived with
                // no item.
                if (mGoodsDetailEntityBaseResultEntity != null) {
                    if (mGoodsDetailEntityBaseResultEntity.getCode() == 200) {
                        mGoodsView.getGoodsDetailDataSuccess(mGoodsDetailEntityBaseResultEntity.getData());
                    }
                }
                mGoodsView.hideProgress();
            }
        });
    }


    /**
     * The arguments pass straight through to DataManager. A non-200 code gives no list callback
     * and no message, only hidden progress.
     */
    public void getGoodsListData(int pageNum, int pageSize, String search, String type, String class_ID) {
        mGoodsView.showProgress();
        mDataManager.getGoodsListData(pageNum, pageSize, search, type, class_ID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResultEntity<GoodsManagerListEntity>>() {
            @Override
            public void onNext(BaseResultEntity<GoodsManagerListEntity> result) {
                mGoodsManagerListEntityBaseResultEntity = result;
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", Objects.toString(e.getMessage()));
                if (mGoodsView != null) {
                    mGoodsView.hideProgress();
                }
            }

            @Override
            public void onComplete() {
                if (mGoodsView == null) {
                    return;
                }
                if (mGoodsManagerListEntityBaseResultEntity != null) {
                    if (mGoodsManagerListEntityBaseResultEntity.getCode() == 200) {
                        mGoodsView.getGoodsListDataSuccess(mGoodsManagerListEntityBaseResultEntity.getData());
                    }
                }
                mGoodsView.hideProgress();
            }
        });
    }

    /**
     * Takes a list of product ids and reports success through goodsDownSuccess; non-200 results
     * end without any message.
     */
    public void goodsDown(List<Integer> productId) {
        mGoodsView.showProgress();
        mDataManager.goodsDown(productId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
            @Override
            public void onNext(BaseResultEntity<Object> result) {
                mObjectBaseResultEntity = result;
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", Objects.toString(e.getMessage()));
                if (mGoodsView != null) {
                    mGoodsView.hideProgress();
                }
            }

            @Override
            public void onComplete() {
                if (mGoodsView == null) {
                    return;
                }
                if (mObjectBaseResultEntity != null) {
                    if (mObjectBaseResultEntity.getCode() == 200) {
                        mGoodsView.goodsDownSuccess();
                    }
                }
                mGoodsView.hideProgress();
            }
        });
    }

    /**
     * Reports success through the same goodsDownSuccess callback as goodsDown; on any other code
     * the server's message is toasted.
     */
    public void goodsDelete(List<Integer> productId) {
        mGoodsView.showProgress();
        mDataManager.deleteGoods(productId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
            @Override
            public void onNext(BaseResultEntity<Object> result) {
                mObjectBaseResultEntity = result;
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", Objects.toString(e.getMessage()));
                if (mGoodsView != null) {
                    mGoodsView.hideProgress();
                }
            }

            @Override
            public void onComplete() {
                if (mGoodsView == null) {
                    return;
                }
                if (mObjectBaseResultEntity != null) {
                    if (mObjectBaseResultEntity.getCode() == 200) {
                        mGoodsView.goodsDownSuccess();
                    } else {
                        ToastUtil.showToast(mObjectBaseResultEntity.getMsg());
                    }
                }
                mGoodsView.hideProgress();
            }
        });
    }

    /**
     * Takes UpGoodsEntity items rather than plain ids. Like goodsDelete, it calls goodsDownSuccess
     * on 200 and toasts getMsg otherwise.
     */
    public void goodsUp(List<UpGoodsEntity> productId) {
        mGoodsView.showProgress();
        mDataManager.goodsUp(productId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
            @Override
            public void onNext(BaseResultEntity<Object> result) {
                mObjectBaseResultEntity = result;
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", Objects.toString(e.getMessage()));
                if (mGoodsView != null) {
                    mGoodsView.hideProgress();
                }
            }

            @Override
            public void onComplete() {
                if (mGoodsView == null) {
                    return;
                }
                if (mObjectBaseResultEntity != null) {
                    if (mObjectBaseResultEntity.getCode() == 200) {
                        mGoodsView.goodsDownSuccess();
                    } else {
                        ToastUtil.showToast(mObjectBaseResultEntity.getMsg());
                    }
                }
                mGoodsView.hideProgress();
            }
        });
    }

    /**
     * No progress indicator is shown or hidden here, so onError only logs, and the view is
     * untouched on failure or on a non-200 code.
     */
    public void getGoodsClassifyData() {
        mDataManager.getGoodsClassifyData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResultEntity<List<GoodsClassifyEntity>>>() {
            @Override
            public void onNext(BaseResultEntity<List<GoodsClassifyEntity>> goodsClassifyEntity) {
                goodsClassifyList = goodsClassifyEntity;
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", Objects.toString(e.getMessage()));
            }

            @Override
            public void onComplete() {
                if (mGoodsView == null) {
                    return;
                }
                if (goodsClassifyList != null) {
                    if (goodsClassifyList.getCode() == 200) {
                        mGoodsView.getGoodsClassifyDataSuccess(goodsClassifyList.getData());
                    }
                }
            }
        });
    }

    /**
     * Uploads local image files, then saves the product with the returned URLs. editorImage
     * selects the mode: when it is empty the product is saved with only the uploaded URLs.
     * Otherwise it holds the existing images, and the new URLs are appended to it in place, which
     * changes the caller's list. Example: editorImage [a, b] and an upload returning [c] save [a,
     * b, c].
     */
    public void updateImages(List<String> list, int cateId, String productName, String stock, String productPrice, String ratio, int bargainCanGift, String productIntro, String productType, String merchantId, List<String> editorImage) {
        mGoodsView.showProgress();
        parts.clear();
        // Each file becomes a part named file0, file1 and so on by index. An empty list still
        // sends an upload with no parts.
        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i));//将图片按照某种格式转为二进制  
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part photo = MultipartBody.Part.createFormData("file" + i, file.getName(), photoRequestBody);
            parts.add(photo);
        }
        mDataManager.updateImages(parts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResultEntity<List<String>>>() {
            @Override
            public void onNext(BaseResultEntity<List<String>> listBaseResultEntity) {
                ossImages = listBaseResultEntity.getData();
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", Objects.toString(e.getMessage()));
                if (mGoodsView != null) {
                    mGoodsView.hideProgress();
                }
            }

            @Override
            public void onComplete() {
                // saveGoods runs only when the upload returned non-null data; the response code is
                // not consulted.
                if (ossImages != null) {
                    if (editorImage.size() == 0) {
                        Log.i("statesOne", "新增商品");
                        saveGoods(cateId, productName, ossImages, stock, productPrice, ratio, bargainCanGift, productIntro, productType, merchantId);
                    } else {
                        Log.i("statesOne", "编辑商品");
                        editorImage.addAll(ossImages);
                        saveGoods(cateId, productName, editorImage, stock, productPrice, ratio, bargainCanGift, productIntro, productType, merchantId);
                    }
                }
                // hideProgress runs as soon as saveGoods has subscribed, not when the save
                // finishes. saveGoods is asynchronous and shows no progress of its own.
                if (mGoodsView != null) {
                    mGoodsView.hideProgress();
                }
            }
        });
    }

    /**
     * Called from updateImages once the URLs are known. On code 200 it toasts the message, sets
     * result code 201 for the calling activity and finishes it; on any other code it only toasts.
     */
    public void saveGoods(int cateId, String productName, List<String> ossImages, String stock, String productPrice, String ratio, int bargainCanGift, String productIntro, String productType, String merchantId) {
        mDataManager.saveGoods(cateId, productName, ossImages, stock, productPrice, ratio, bargainCanGift, productIntro, productType, merchantId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
            @Override
            public void onNext(BaseResultEntity<Object> objectBaseResultEntity) {
                mSaveGoodsJson = objectBaseResultEntity;
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", Objects.toString(e.getMessage()));
                if (mGoodsView != null) {
                    mGoodsView.hideProgress();
                }
            }

            @Override
            public void onComplete() {
                // The success path goes through mContext and never through mGoodsView, so the
                // toast and finish still happen after onStop has cleared the view.
                if (mSaveGoodsJson != null) {
                    if (mSaveGoodsJson.getCode() == 200) {
                        ToastUtil.showToast(mSaveGoodsJson.getMsg());
                        mContext.setResult(201);
                        mContext.finish();
                    } else {
                        ToastUtil.showToast(mSaveGoodsJson.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Shows progress, delivers the statistics on code 200, and hides progress on completion or
     * error.
     */
    public void getGoodsStatistics() {
        mGoodsView.showProgress();
        mDataManager.getGoodsStatistics().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResultEntity<GoodsStatisticsEntity>>() {
            @Override
            public void onNext(BaseResultEntity<GoodsStatisticsEntity> goodsStatisticsEntityBaseResultEntity) {
                mGoodsStatisticsEntityBaseResultEntity = goodsStatisticsEntityBaseResultEntity;
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", Objects.toString(e.getMessage()));
                if (mGoodsView != null) {
                    mGoodsView.hideProgress();
                }
            }

            @Override
            public void onComplete() {
                if (mGoodsView == null) {
                    return;
                }
                if (mGoodsStatisticsEntityBaseResultEntity != null) {
                    if (mGoodsStatisticsEntityBaseResultEntity.getCode() == 200) {
                        mGoodsView.getGoodsStatisticsSuccess(mGoodsStatisticsEntityBaseResultEntity.getData());
                    }
                }
                mGoodsView.hideProgress();
            }
        });
    }

    /**
     * Unlike most requests here, it never calls showProgress, and its onComplete never hides
     * progress; only onError calls hideProgress.
     */
    public void getGoodsSaleData(int pageNum, int pageSize, String date) {
        mDataManager.getGoodsSaleData(pageNum, pageSize, date).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResultEntity<GoodsSaleDataEntity>>() {
            @Override
            public void onNext(BaseResultEntity<GoodsSaleDataEntity> result) {
                mGoodsSaleDataEntityBaseResultEntity = result;
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", Objects.toString(e.getMessage()));
                if (mGoodsView != null) {
                    mGoodsView.hideProgress();
                }
            }

            @Override
            public void onComplete() {
                if (mGoodsView == null) {
                    return;
                }
                if (mGoodsSaleDataEntityBaseResultEntity != null) {
                    if (mGoodsSaleDataEntityBaseResultEntity.getCode() == 200) {
                        mGoodsView.getGoodsSaleDataSuccess(mGoodsSaleDataEntityBaseResultEntity.getData());
                    }
                }
            }
        });
    }

    /**
     * The id is a String passed through unchanged. A non-200 response toasts the server message
     * instead of calling the view.
     */
    public void getGoodsScanResult(String id) {
        mGoodsView.showProgress();
        mDataManager.getGoodsScanResult(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResultEntity<GoodsScanResultEntity>>() {
            @Override
            public void onNext(BaseResultEntity<GoodsScanResultEntity> result) {
                mGoodsScanResultEntityBaseResultEntity = result;
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", Objects.toString(e.getMessage()));
                if (mGoodsView != null) {
                    mGoodsView.hideProgress();
                }
            }

            @Override
            public void onComplete() {
                if (mGoodsView == null) {
                    return;
                }
                if (mGoodsScanResultEntityBaseResultEntity != null) {
                    if (mGoodsScanResultEntityBaseResultEntity.getCode() == 200) {
                        mGoodsView.getGoodsScanResultSuccess(mGoodsScanResultEntityBaseResultEntity.getData());
                    } else {
                        ToastUtil.showToast(mGoodsScanResultEntityBaseResultEntity.getMsg());
                    }
                }
                mGoodsView.hideProgress();
            }
        });
    }

    /**
     * Only a 200 response gives feedback, a toast of the server message. Other codes end with
     * progress hidden and nothing else.
     */
    public void confirmHXGoods(int dataId) {
        mGoodsView.showProgress();
        mDataManager.confirmHXGoods(dataId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
            @Override
            public void onNext(BaseResultEntity<Object> result) {
                mHXGoodsData = result;
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", Objects.toString(e.getMessage()));
                if (mGoodsView != null) {
                    mGoodsView.hideProgress();
                }
            }

            @Override
            public void onComplete() {
                // Unlike most methods here, this onComplete does not return early on a null view,
                // so the toast still shows after onStop.
                if (mHXGoodsData != null) {
                    if (mHXGoodsData.getCode() == 200) {
                        ToastUtil.showToast(mHXGoodsData.getMsg());
                    }
                }
                if (mGoodsView != null) {
                    mGoodsView.hideProgress();
                }
            }
        });
    }

    /**
     * Uploads one file as a part named file. It then inserts the returned full path into mEditor
     * with a fixed alt text and size argument.
     */
    public void updateSinglePic(String path, RichEditor mEditor) {
        mGoodsView.showProgress();
        File file = new File(path);
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
         MultipartBody.Part photo = MultipartBody.Part.createFormData("file", file.getName(), photoRequestBody);
        mDataManager.uploadSingleImage(photo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResultEntity<UploadPicEntity>>() {
            @Override
            public void onNext(BaseResultEntity<UploadPicEntity> uploadPicEntity) {
                mImageUrl = uploadPicEntity.getData();
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", Objects.toString(e.getMessage()));
                if (mGoodsView != null) {
                    mGoodsView.hideProgress();
                }
            }

            @Override
            public void onComplete() {
                // mImageUrl is null when the response carries no data. Nothing is then inserted,
                // and only progress is hidden.
                if (mImageUrl != null )   {
                    mEditor.insertImage(mImageUrl.getFullPath(), "dachshund", 320);
                }
                if (mGoodsView != null) {
                    mGoodsView.hideProgress();
                }
            }
        });
    }
}
