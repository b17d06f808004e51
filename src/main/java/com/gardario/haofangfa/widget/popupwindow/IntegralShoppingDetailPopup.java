/*
 * Lets the user choose a specification and a quantity for a goods item, then confirm both through
 * a listener. The constructor takes the spec list from the goods object and calls populateData.
 * populateData fills in the name, price, image and quantity and wires up a flow-laid-out spec
 * list. The selected spec, its id and its stock are first set when the adapter binds position 0,
 * and after that by each spec click, which also moves the highlight and updates the price. The
 * plus and minus buttons keep quantity between 1 and the selected spec's stock, and a stock of -1
 * removes the upper limit.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.IntegralShoppingDetailBean;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.widget.FlowLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class IntegralShoppingDetailPopup extends BasePopup {
    public interface OnShoppingConfirmListener {
        void onConfirm(String spec, int quantity, int specId);
    }

    private OnShoppingConfirmListener listener;
    private IntegralShoppingDetailBean.GoodsInfoBean goods;
    private List<IntegralShoppingDetailBean.GoodsInfoBean.ParamEntityListBean> specs;
    private CommonAdapter<IntegralShoppingDetailBean.GoodsInfoBean.ParamEntityListBean> specAdapter;
    private Context context;
    /**
     * Index of the last clicked spec. It is only read once firstLoad is false, so until the first
     * click the highlight stays on position 0.
     */
    private int selectedIndex;
    /**
     * Stays true until the first spec click, and while it is true, binding position 0 sets the
     * current spec, stock and id.
     */
    private boolean firstLoad = true;
    /**
     * Starts at 1, and the minus button never lets it drop below 1.
     */
    private int quantity = 1;
    /**
     * Stock of the selected spec, where -1 means no upper limit on quantity and hides the stock
     * label. It stays 0 until a spec has been bound or clicked.
     */
    private int stock;
    private String selectedSpec;
    private int specId;

    private RelativeLayout rootLayout;
    private ImageView closeImage, goodsImage;
    private TextView nameText, priceText, decreaseView, quantityText, increaseView, stockText, confirmView;
    private RecyclerView specRecycler;


    public IntegralShoppingDetailPopup(Context context, IntegralShoppingDetailBean.GoodsInfoBean goods, OnShoppingConfirmListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.goods = goods;
        // Positions in this list match the adapter positions used by the click handler, and goods
        // must be non-null here.
        this.specs = goods.getParamEntityList();
        populateData();
    }

    @Override
    protected void initListeners() {
        decreaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decrements first and undoes the change if the result is not positive: at 1 it
                // becomes 0, shows a toast and goes back to 1. Reaching exactly 1 switches the
                // minus button to the grey background.
                quantity--;
                if (quantity == 1) {
                    decreaseView.setBackground(context.getResources().getDrawable(R.drawable.bg_retangle_f5f5f5_4dp));
                }
                if (quantity > 0) {
                    quantityText.setText(quantity + "");
                } else {
                    ToastUtil.showShortToast("已经够少了");
                    quantity++;
                }
            }
        });
        increaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Increments first and rolls back if the new value would exceed a known stock.
                // With stock 3, a tap at 3 gives 4, which is undone with a toast, and with stock
                // -1 there is no cap. With an empty spec list stock stays 0, so quantity cannot go
                // above 1.
                quantity++;
                if (quantity > stock && stock != -1) {
                    quantity--;
                    ToastUtil.showShortToast("超过库存量了");
                    return;
                }
                quantityText.setText(quantity + "");
                // Any successful increase switches the minus button back from the grey background
                // set at quantity 1.
                decreaseView.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_cccccc_4dp));
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks confirming when the selected spec has less stock than the quantity, for
                // example stock 0 with quantity 1. With no specs the check is skipped, and
                // selectedSpec is still null and specId is 0.
                if (!specs.isEmpty() && quantity > stock && stock != -1) {
                    ToastUtil.showShortToast("此规格没有库存，请选择其他规格");
                    return;
                }
                // Confirming reports the choice but does not dismiss the popup, and only the close
                // icon here dismisses it.
                if (listener != null) {
                    listener.onConfirm(selectedSpec,quantity,specId);
                }
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void populateData() {
        nameText.setText(goods.getGoodsName());
        // Shows the first spec's points when specs exist, which matches the spec selected by
        // default, and the goods' own points otherwise.
        if (specs.size() > 0) {
            priceText.setText(specs.get(0).getGoodsIntegral() + "积分");
        } else {
            priceText.setText(goods.getGoodsIntegral() + "积分");
        }

        ImageUtils.loadDefaultIconImage(context, goods.getGoodsImg(), goodsImage);
        quantityText.setText(quantity + "");
        specRecycler.setLayoutManager(new FlowLayoutManager());
        // Each item's look comes from three cases. Zero stock always greys the item. The selected
        // item with stock gets the gradient background and white text. Every other item gets the
        // plain border and dark text.
        specAdapter = new CommonAdapter<IntegralShoppingDetailBean.GoodsInfoBean.ParamEntityListBean>(context, R.layout.item_autoflow_integral_pop, specs) {
            @Override
            protected void convert(ViewHolder holder, IntegralShoppingDetailBean.GoodsInfoBean.ParamEntityListBean bean, int position) {
                LinearLayout background = holder.getView(R.id.ll_autoflow_integral_pop);
                TextView name = holder.getView(R.id.item_autoflow_integral_pop_tv);
                name.setText(bean.getParamValue());
                //默认选中第一个规格
                if (firstLoad) {
                    // Before any click, binding position 0 also makes it the selection and sets
                    // the stock, spec, id and stock label. Because this happens during binding,
                    // these fields are only set once the list has been laid out.
                    if (position == 0) {
                        stock = bean.getSpecInventory();
                        selectedSpec = bean.getParamValue();
                        specId = bean.getId();
                        stockText.setText("库存" + bean.getSpecInventory() + "件");
                        // A stock of -1 hides the label instead of showing "库存-1件".
                        if (stock == -1) {
                            stockText.setVisibility(View.GONE);
                        }
                        if (bean.getSpecInventory() == 0) {
                            background.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_cccccc_4dp));
                            name.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                        } else {
                            name.setTextColor(context.getResources().getColor(R.color.white));
                            background.setBackground(context.getResources().getDrawable(R.drawable.bg_gradient_4dp));
                        }
                    } else {
                        if (bean.getSpecInventory() == 0) {
                            background.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_cccccc_4dp));
                            name.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                        } else {
                            name.setTextColor(context.getResources().getColor(R.color.color_333333));
                            background.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_cccccc_4dp));
                        }
                    }
                } else {
                    //手动点击了其它规格商品
                    if (selectedIndex == position) {
                        // After a click, only the clicked position gets the selected look, and
                        // zero stock still overrides it with grey.
                        if (bean.getSpecInventory() == 0) {
                            background.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_cccccc_4dp));
                            name.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                        } else {
                            name.setTextColor(context.getResources().getColor(R.color.white));
                            background.setBackground(context.getResources().getDrawable(R.drawable.bg_gradient_4dp));
                        }
                    } else {
                        if (bean.getSpecInventory() == 0) {
                            background.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_cccccc_4dp));
                            name.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                        } else {
                            name.setTextColor(context.getResources().getColor(R.color.color_333333));
                            background.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_cccccc_4dp));
                        }
                    }
                }
            }
        };

        specRecycler.setAdapter(specAdapter);

        specAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clearing firstLoad hands the highlight over to selectedIndex, so rebinding
                // position 0 no longer resets the selection.
                selectedIndex = position;
                firstLoad = false;
                // Switching spec keeps the current quantity, which is only checked against the new
                // stock on confirm or on the next increase.
                stock = specs.get(position).getSpecInventory();
                selectedSpec = specs.get(position).getParamValue();
                specId = specs.get(position).getId();
                stockText.setText("库存" + stock + "件");
                priceText.setText(specs.get(position).getGoodsIntegral() + "积分");
                if (stock == -1) {
                    stockText.setVisibility(View.GONE);
                }
                // Rebinds every item so the old highlight is cleared and the new one is drawn.
                specAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initViews(View view) {
        rootLayout = view.findViewById(R.id.layout_root);
        closeImage = view.findViewById(R.id.iv_integral_detail_pop_close);
        goodsImage = view.findViewById(R.id.iv_integral_detail_pop_icon);
        nameText = view.findViewById(R.id.tv_integral_detail_pop_name);
        priceText = view.findViewById(R.id.tv_integral_detail_pop_much);
        specRecycler = view.findViewById(R.id.recycle_integral_detail_pop);
        decreaseView = view.findViewById(R.id.tv_integral_detail_pop_cut);
        quantityText = view.findViewById(R.id.tv_integral_detail_pop_num);
        increaseView = view.findViewById(R.id.tv_integral_detail_pop_add);
        stockText = view.findViewById(R.id.tv_integral_detail_pop_intro);
        confirmView = view.findViewById(R.id.tv_integral_detail_pop_sure);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.integral_shopping_detail_pop_layout;
    }
}
