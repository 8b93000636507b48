/*
 * Declares the callbacks a screen that shows, edits or creates a combo implements on top of
 * BaseView. They deliver combo detail, selectable coupons and goods, card cover images and the
 * combo list. Listing, delisting and deletion report completion only.
 */
package com.valtabex.qq.redfoxmanager.service.view;

import com.valtabex.qq.redfoxmanager.base.BaseView;
import com.valtabex.qq.redfoxmanager.service.model.AddGoodsListEntity;
import com.valtabex.qq.redfoxmanager.service.model.AllCouponListEntity;
import com.valtabex.qq.redfoxmanager.service.model.CardCoverImageEntity;
import com.valtabex.qq.redfoxmanager.service.model.ComboDetailData;
import com.valtabex.qq.redfoxmanager.service.model.ComboListEntity;

import java.util.List;

/**
 * 套餐管理详情/添加新套餐
 */

public interface ComboDetailView extends BaseView {
    void getComboDetailDataSuccess( ComboDetailData comboDetailData);

    void getAllCouponsListSuccess( AllCouponListEntity allCouponListEntity);

    void getAllGoodsListSuccess( AddGoodsListEntity addGoodsListEntity);

    void getCardCoverImageDataListSuccess( List<CardCoverImageEntity> cardCoverImageEntities);

    /**
     * Takes no argument and covers both listing and delisting, so the implementer must remember
     * which one it asked for to know the new state.
     */
    void comboUpDownJiaSuccess();//套餐上架/下架

    /**
     * Nothing identifies the deleted combo, so the implementer must track which one it removed.
     */
    void deleteComboDataSuccess();//删除套餐

    void getComboListSuccess(ComboListEntity comboListEntity);
}
