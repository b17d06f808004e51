/*
 * Shows a points-shop item with a flow of selectable specs, a quantity stepper, and a confirm
 * button that reports the chosen spec, quantity and spec id through OnIntegralConfirmListener.
 * showGoodsInfo fills in the header and builds the spec list. Until the first spec tap, binding
 * row 0 sets stock, selectedSpec and selectedId; after that, each tap sets them. The stepper and
 * confirm both read stock as shared state, where -1 means unlimited and 0 means none. Confirm does
 * not dismiss, and only the close icon does.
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
import com.gardario.haofangfa.bean.BookPaperDetailBean;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.widget.FlowLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Description :积分商城详情规格pop
 */
public class IntegralDetailPopupWindow extends BasePopup {

    private RecyclerView specRecycler;

    private ImageView iconImage;

    private ImageView closeImage;

    private TextView nameText, priceText, cutButton, addButton, sureButton, numText, introText;

    private RelativeLayout rootLayout;

    private Context context;

    private OnIntegralConfirmListener listener;

    private BookPaperDetailBean.DataBean data;

    private List<BookPaperDetailBean.DataBean.ParamEntityListBean> specList;

    private CommonAdapter<BookPaperDetailBean.DataBean.ParamEntityListBean> specAdapter;

    /**
     * Stays true until the first spec tap, and while it is true convert treats row 0 as the chosen
     * spec and copies its data into the selection fields. Like quantity, it is set after
     * super(context) returns and before showGoodsInfo runs.
     */
    private boolean firstSelect = true;

    /**
     * Starts at 1 and is kept within 1..stock by the stepper, with no upper bound when stock is
     * -1. Picking another spec leaves it unchanged.
     */
    private int quantity = 1;

    /**
     * 当前规格库存
     */
    private int stock;

    /**
     * Index of the tapped spec. convert reads it only once firstSelect is false.
     */
    private int selectedPosition;


    public IntegralDetailPopupWindow(Context context, BookPaperDetailBean.DataBean data, OnIntegralConfirmListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.data = data;
        this.specList = data.getParamEntityList();
        showGoodsInfo();
    }

    @Override
    protected void initListeners() {
        cutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements first and undoes the change if the count reaches 0. For example,
                // going from 2 to 1 switches cutButton to the f5f5f5 background, and a further tap
                // goes from 1 to 0, shows the toast and returns to 1.
                quantity--;
                if (quantity == 1) {
                    cutButton.setBackground(context.getResources().getDrawable(R.drawable.bg_retangle_f5f5f5_4dp));
                }
                if (quantity > 0) {
                    numText.setText(quantity + "");
                } else {
                    ToastUtil.showShortToast("已经够少了");
                    quantity++;
                }
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quantity++;
                //库存  -1无限，0无货，正常是购买数量和库存比较
                if (quantity > stock && stock != -1) {
                    quantity--;
                    ToastUtil.showShortToast("超过库存量了");
                } else {
                    numText.setText(quantity + "");
                    cutButton.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_cccccc_4dp));
                }
            }
        });

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again here because quantity is not reset when another spec is picked.
                // For example, choosing 5 on one spec and then selecting a spec with stock 2 gives
                // 5 > 2 and the toast. With stock 0 even the starting quantity 1 fails. If
                // specList is empty, no row is ever bound, so stock stays 0 and confirm always
                // shows this toast.
                if (quantity > stock && stock != -1) {
                    ToastUtil.showShortToast("此规格没有库存，请选择其他规格");
                } else {
                    if (listener != null) {
                        // Reports the selection without dismissing, so the popup remains open
                        // afterwards.
                        listener.onConfirm(selectedSpec, quantity, selectedId);
                    }
                }

            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

    }

    /**
     * Set together with stock and selectedId, either from row 0 while firstSelect is true or from
     * the tapped spec.
     */
    private String selectedSpec;

    private int selectedId;

    private void showGoodsInfo() {
        nameText.setText(data.getGoodsName());
        // The header price comes from the first spec when any specs exist, and otherwise from the
        // goods itself. Tapping a spec later replaces it with that spec's integral.
        if (specList.size() > 0) { //规格id组中取第一个
            priceText.setText("¥" + specList.get(0).getGoodsIntegral());
        } else {
            priceText.setText("¥" + data.getGoodsIntegral());
        }
        ImageUtils.loadDefaultIconImage(context, data.getGoodsImg(), iconImage);
        numText.setText(quantity + "");
        specRecycler.setLayoutManager(new FlowLayoutManager());
        specAdapter = new CommonAdapter<BookPaperDetailBean.DataBean.ParamEntityListBean>(context, R.layout.item_autoflow_integral_pop, specList) {
            @Override
            protected void convert(ViewHolder holder, BookPaperDetailBean.DataBean.ParamEntityListBean bean, int position) {
                LinearLayout itemLayout = holder.getView(R.id.ll_autoflow_integral_pop);
                TextView specText = holder.getView(R.id.item_autoflow_integral_pop_tv);
                specText.setText(bean.getParamValue());
                // Binding row 0 during this first pass is what sets the initial selection, so
                // stock stays 0 until the list has laid out row 0.
                if (firstSelect) {
                    if (position == 0) {
                        //默认选中第一个
                        stock = bean.getSpecInventory(); //赋值第一个的库存数量
                        selectedSpec = bean.getParamValue();
                        selectedId = bean.getId();
                        introText.setText("库存" + bean.getSpecInventory() + "件");
                        // Stock -1 means unlimited, so the count label is hidden instead of
                        // showing 库存-1件.
                        if (stock == -1) {
                            introText.setVisibility(View.GONE);
                        }
                        // A spec with no stock is always drawn greyed, even when it is the chosen
                        // one. A chosen spec that has stock gets the gradient background and white
                        // text.
                        if (bean.getSpecInventory() == 0) {
                            itemLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_cccccc_4dp));
                            specText.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                        } else {
                            specText.setTextColor(context.getResources().getColor(R.color.white));
                            itemLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_gradient_4dp));
                        }
                    } else {
                        if (bean.getSpecInventory() == 0) {
                            itemLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_cccccc_4dp));
                            specText.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                        } else {
                            specText.setTextColor(context.getResources().getColor(R.color.color_333333));
                            itemLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_cccccc_4dp));
                        }
                    }
                } else {
                    //选中恢复
                    if (selectedPosition == position) {
                        //判断库存
                        if (bean.getSpecInventory() == 0) {
                            itemLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_cccccc_4dp));
                            specText.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                        } else {
                            specText.setTextColor(context.getResources().getColor(R.color.white));
                            itemLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_gradient_4dp));
                        }
                    } else {
                        if (bean.getSpecInventory() == 0) {
                            itemLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_cccccc_4dp));
                            specText.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                        } else {
                            specText.setTextColor(context.getResources().getColor(R.color.color_333333));
                            itemLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_cccccc_4dp));
                        }
                    }
                }
            }
        };
        specRecycler.setAdapter(specAdapter);
        specAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Records the tapped spec as the selection and switches convert to the
                // selectedPosition branch. The notifyDataSetChanged below then rebinds all rows so
                // that only this one is highlighted.
                selectedPosition = position;
                firstSelect = false;
                stock = specList.get(position).getSpecInventory(); //赋值当前库存
                selectedSpec = specList.get(position).getParamValue();
                selectedId = specList.get(position).getId();
                // For example, a spec with stock 8 shows 库存8件 and caps the stepper at 8.
                introText.setText("库存" + stock + "件");
                //选择不同规格则更改商品积分
                priceText.setText("¥" + specList.get(position).getGoodsIntegral());
                if (stock == -1) {
                    introText.setVisibility(View.GONE);
                }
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
        iconImage = view.findViewById(R.id.iv_integral_detail_pop_icon);
        nameText = view.findViewById(R.id.tv_integral_detail_pop_name);
        priceText = view.findViewById(R.id.tv_integral_detail_pop_much);
        specRecycler = view.findViewById(R.id.recycle_integral_detail_pop);
        cutButton = view.findViewById(R.id.tv_integral_detail_pop_cut);
        numText = view.findViewById(R.id.tv_integral_detail_pop_num);
        addButton = view.findViewById(R.id.tv_integral_detail_pop_add);
        introText = view.findViewById(R.id.tv_integral_detail_pop_intro);
        sureButton = view.findViewById(R.id.tv_integral_detail_pop_sure);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.integral_shopping_detail_pop_layout;
    }

    public interface OnIntegralConfirmListener {
        public void onConfirm(String spec, int quantity, int specId);
    }
}
