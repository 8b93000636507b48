/*
 * Connects NewAddComboActivity to its form layout. Nineteen views, mostly RecyclerViews, EditTexts
 * and LinearLayouts, are looked up under the source root and stored in the activity's fields.
 * Eight controls get debounced listeners that all call onViewClicked(View). Three of them,
 * tv_state, edt_select_cover_image and tv_save_baby, are both stored and clickable, so one lookup
 * feeds both the field and the listener. All lookups are required and run in the constructor, so a
 * missing id or a wrong type aborts binding. unbind() clears the fields and then detaches all
 * eight listeners, and it may run only once.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.combo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

/**
 * ButterKnife binding for NewAddComboActivity: finds its bound views and routes their clicks to
 * onViewClicked; unbind() clears both.
 */
public class NewAddComboActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); the check at the start of unbind() relies on that.
   */
  private NewAddComboActivity target;

  /**
   * One reference per clickable control. They are kept here so unbind() can still reach views
   * whose activity fields it has already nulled, or which have no activity field at all.
   */
  private View ivBackView;

  private View tvSaveBabyView;

  private View stvAddYhqView;

  private View stvAddCardView;

  private View stvAddCourseView;

  private View stvAddGoodsView;

  private View tvStateView;

  private View edtSelectCoverImageView;

  public NewAddComboActivity_ViewBinding(NewAddComboActivity target) {
    // Resolves views from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public NewAddComboActivity_ViewBinding(final NewAddComboActivity target, View source) {
    this.target = target;

    View view;
    // Field names mix styles, such as ll_add_other and mRvCardListOne. Each one must match the
    // activity's field exactly, since it is assigned directly.
    target.ll_add_other = Utils.findRequiredViewAsType(source, R.id.ll_add_other, "field 'll_add_other'", LinearLayout.class);
    target.mRvCardListOne = Utils.findRequiredViewAsType(source, R.id.rv_card_list_one, "field 'mRvCardListOne'", RecyclerView.class);
    target.mRvCardList = Utils.findRequiredViewAsType(source, R.id.rv_card_list, "field 'mRvCardList'", RecyclerView.class);
    target.mRvYhqListOne = Utils.findRequiredViewAsType(source, R.id.rv_yhq_list_one, "field 'mRvYhqListOne'", RecyclerView.class);
    target.mRvGoodsListOne = Utils.findRequiredViewAsType(source, R.id.rv_goods_list_one, "field 'mRvGoodsListOne'", RecyclerView.class);
    target.mRvYhqList = Utils.findRequiredViewAsType(source, R.id.rv_yhq_list, "field 'mRvYhqList'", RecyclerView.class);
    target.mRvCourseListOne = Utils.findRequiredViewAsType(source, R.id.rv_course_list_one, "field 'mRvCourseListOne'", RecyclerView.class);
    target.mRvCourseList = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'mRvCourseList'", RecyclerView.class);
    target.mRvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mRvGoodsList'", RecyclerView.class);
    // The EditTexts are only located; this class reads none of their text.
    target.mEdtInputComboName = Utils.findRequiredViewAsType(source, R.id.edt_input_combo_name, "field 'mEdtInputComboName'", EditText.class);
    target.mEdtInputMarketPrice = Utils.findRequiredViewAsType(source, R.id.edt_input_market_price, "field 'mEdtInputMarketPrice'", EditText.class);
    target.mEdtInputPricePrice = Utils.findRequiredViewAsType(source, R.id.edt_input_price_price, "field 'mEdtInputPricePrice'", EditText.class);
    target.mLlAddQy = Utils.findRequiredViewAsType(source, R.id.ll_add_qy, "field 'mLlAddQy'", LinearLayout.class);
    target.mLlShowQy = Utils.findRequiredViewAsType(source, R.id.ll_show_qy, "field 'mLlShowQy'", LinearLayout.class);
    target.mEdtInputLimitBuy = Utils.findRequiredViewAsType(source, R.id.edt_input_limit_buy, "field 'mEdtInputLimitBuy'", EditText.class);
    // mTvState is both a field and a click target, so the description names both and a failed
    // lookup reports each use.
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'mTvState' and method 'onViewClicked'");
    // castView reports a view that is not a TextView as an IllegalStateException rather than a
    // ClassCastException.
    target.mTvState = Utils.castView(view, R.id.tv_state, "field 'mTvState'", TextView.class);
    tvStateView = view;
    // The anonymous listener holds the final target, so this view keeps the activity reachable
    // until unbind() removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_select_cover_image, "field 'mEdtSelectCoverImage' and method 'onViewClicked'");
    // mEdtSelectCoverImage is cast to TextView, which accepts a TextView or any subclass of it.
    target.mEdtSelectCoverImage = Utils.castView(view, R.id.edt_select_cover_image, "field 'mEdtSelectCoverImage'", TextView.class);
    edtSelectCoverImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Wired the same way as tv_state, so the save control is both stored as a field and clickable.
    view = Utils.findRequiredView(source, R.id.tv_save_baby, "field 'tv_save_baby' and method 'onViewClicked'");
    target.tv_save_baby = Utils.castView(view, R.id.tv_save_baby, "field 'tv_save_baby'", TextView.class);
    tvSaveBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // All debounced listeners share one gate: after a click, clicks on any debounced view are
    // ignored until a posted main-thread task runs. A double tap on save or back therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four add controls, stv_add_yhq, stv_add_card, stv_add_course and stv_add_goods, have no
    // activity field. They are reachable only through the binding's references.
    view = Utils.findRequiredView(source, R.id.stv_add_yhq, "method 'onViewClicked'");
    stvAddYhqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_add_card, "method 'onViewClicked'");
    stvAddCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_add_course, "method 'onViewClicked'");
    stvAddCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_add_goods, "method 'onViewClicked'");
    stvAddGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewAddComboActivity target = this.target;
    // Throws on a second call, since the next line nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen fields go null here, so the activity's field references are gone once unbind()
    // returns.
    target.ll_add_other = null;
    target.mRvCardListOne = null;
    target.mRvCardList = null;
    target.mRvYhqListOne = null;
    target.mRvGoodsListOne = null;
    target.mRvYhqList = null;
    target.mRvCourseListOne = null;
    target.mRvCourseList = null;
    target.mRvGoodsList = null;
    target.mEdtInputComboName = null;
    target.mEdtInputMarketPrice = null;
    target.mEdtInputPricePrice = null;
    target.mLlAddQy = null;
    target.mLlShowQy = null;
    target.mEdtInputLimitBuy = null;
    target.mTvState = null;
    target.mEdtSelectCoverImage = null;
    target.tv_title = null;
    target.tv_save_baby = null;

    // Listener removal must go through the binding's references. tvStateView, for example, is
    // still valid here even though target.mTvState was nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveBabyView.setOnClickListener(null);
    tvSaveBabyView = null;
    stvAddYhqView.setOnClickListener(null);
    stvAddYhqView = null;
    stvAddCardView.setOnClickListener(null);
    stvAddCardView = null;
    stvAddCourseView.setOnClickListener(null);
    stvAddCourseView = null;
    stvAddGoodsView.setOnClickListener(null);
    stvAddGoodsView = null;
    tvStateView.setOnClickListener(null);
    tvStateView = null;
    edtSelectCoverImageView.setOnClickListener(null);
    edtSelectCoverImageView = null;
  }
}
