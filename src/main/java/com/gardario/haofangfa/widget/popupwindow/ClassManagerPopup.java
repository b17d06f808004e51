/*
 * Shows a popup that lists course categories so the user can delete, pin, reorder or reset them,
 * and reports each change to a ClassManagerListener. The rows live in dataList, which is the same
 * list the CommonAdapter draws from. Row taps change that list in place, notify the adapter and
 * then call the listener. The owner can push fresh rows back with refreshData. A one-time banner
 * is shown or hidden from a stored preference, and tapping the banner stores that preference.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ClassManagerListBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ClassManagerPopup extends BasePopup {
    private ImageView allView;
    private ImageView upView;
    private SwipeRecyclerView recyclerView;
    private TextView sureView;
    private ImageView closeView;
    private ClassManagerListener listener;
    private RelativeLayout buyedFiveLayout;
    private RelativeLayout totalLayout;
    private TextView resetView;

    /**
     * Callbacks for the popup's actions. onDeleteItem and onTopItem receive the row's index as it
     * was in dataList before the change. The other three only pass on a button tap.
     */
    public interface ClassManagerListener {
        void onUpClick();
        void onSureClick();
        void onDeleteItem(int position);
        void onTopItem(int position);
        void onResetClick();
    }

    private CommonAdapter<ClassManagerListBean.DataBean> adapter;
    /**
     * This same list object is handed to the adapter in setupRecyclerView. Every change to the
     * rows must therefore mutate it in place and then notify the adapter; assigning a new list
     * here would leave the adapter drawing the old one.
     */
    private List<ClassManagerListBean.DataBean> dataList = new ArrayList<>();
    private Context context;

    /**
     * Swaps the contents in place and redraws every row. It needs the adapter that the constructor
     * builds, so it only works after construction.
     */
    public void refreshData(List<ClassManagerListBean.DataBean> dataBeanList) {
        this.dataList.clear();
        this.dataList.addAll(dataBeanList);
        adapter.notifyDataSetChanged();
    }

    /**
     * The view fields must already be bound when super(context) returns, because setupRecyclerView
     * and the banner check below use them at once. The initial rows are copied into dataList
     * before the adapter is built around that list.
     */
    public ClassManagerPopup(Context context, List<ClassManagerListBean.DataBean> list, ClassManagerListener classManagerListener) {
        super(context);
        this.context = context;
        this.listener = classManagerListener;
        dataList.addAll(list);
        setupRecyclerView();
        // The banner's own click stores this flag, so once the user taps it, it stays hidden in
        // every popup built afterwards.
        if (AppPreferences.isBuyedFive(context)) {
            buyedFiveLayout.setVisibility(View.GONE);
        } else {
            buyedFiveLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // convert runs each time a row is bound, and it sets the row's listeners again every time.
        // The closures hold dataBean rather than position, so a tap still finds its row after
        // other rows have moved.
        adapter = new CommonAdapter<ClassManagerListBean.DataBean>(context, R.layout.pop_class_manager_item, dataList) {
            @Override
            protected void convert(ViewHolder viewHolder, ClassManagerListBean.DataBean dataBean, int position) {
                viewHolder.setText(R.id.tv_pop_manager_title, dataBean.getCateName());
                ImageView deleteView = (ImageView) viewHolder.getView(R.id.iv_pop_delete);
                ImageView topView = (ImageView) viewHolder.getView(R.id.iv_pop_manager_top);
                LinearLayout editLayout = (LinearLayout) viewHolder.getView(R.id.ll_pop_manager_edite);
                // Only the first row gets the grey pin icon, which matches the pin handler below
                // ignoring index 0.
                if (position == 0) {
                    topView.setImageResource(R.mipmap.class_manager_top_hui);
                } else {
                    topView.setImageResource(R.mipmap.class_manager_top_hei);
                }
                // A disableEdit of 0 makes the row deletable after a confirmation dialog. Any
                // other value shows the no-delete icon and a dialog whose action button is hidden,
                // leaving only cancel.
                if (dataBean.getDisableEdit() == 0) {
                    deleteView.setImageResource(R.mipmap.class_manager_delete);
                    deleteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new ChoiceDialog.Builder(context).setContent("删除该分类后，该分类下的课程仅展示 在全部分类下，确认删除吗？").setTitle("").setActionButton("", new BaseDialog.ClickCallbacks.ClickAction() {
                                @Override
                                public void onClick() {
                                    // The index is looked up again at confirm time because the
                                    // bound position can be stale once rows were removed or
                                    // pinned. The adapter is told of the removal, the row is taken
                                    // out, and the listener gets the old index: deleting the third
                                    // row reports 2.
                                    int index = dataList.indexOf(dataBean);
                                    adapter.notifyItemRemoved(index);
                                    dataList.remove(index);
                                    listener.onDeleteItem(index);
                                }
                            }).setCancelButton("", (BaseDialog.ClickCallbacks.CancelAction) null).setCancelable(false).create().show();
                        }
                    });
                } else {
                    deleteView.setImageResource(R.mipmap.class_manager_no_delete);
                    deleteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new ChoiceDialog.Builder(context).setContent("").setTitle("").setActionVisible(false).setCancelButton("", (BaseDialog.ClickCallbacks.CancelAction) null).setCancelable(false).create().show();
                        }
                    });
                }

                topView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int index = dataList.indexOf(dataBean);
                        // The first row always stays first (its pin icon is grey), so pinning it
                        // moves nothing.
                        if (index == 0) {
                            return;
                        }
                        // Moves the row to just below the fixed first row. With [A, B, C, D],
                        // pinning D removes index 3 and inserts it at 1, giving [A, D, B, C], and
                        // the listener gets 3. Pinning the row already at index 1 keeps the order
                        // but still redraws and calls the listener.
                        dataList.add(1, dataList.remove(index));
                        adapter.notifyDataSetChanged();
                        listener.onTopItem(index);
                    }
                });

                editLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the order screen for this one category, passing its id, its old
                        // category id and its name as the title.
                        int id = dataBean.getId();
                        String title = dataBean.getCateName();
                        int oldId = dataBean.getOldCateId();
                        ActivityNavigator.startClassAllOrder(context, id, oldId, title);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.class_manager_pop_layout;
    }

    @Override
    protected void initViews(View view) {
        allView = (ImageView) view.findViewById(R.id.iv_class_manager_all);
        upView = (ImageView) view.findViewById(R.id.iv_class_manager_up);
        recyclerView = (SwipeRecyclerView) view.findViewById(R.id.recyclerview);
        sureView = (TextView) view.findViewById(R.id.tv_class_manager_sure);
        closeView = (ImageView) view.findViewById(R.id.iv_close);
        buyedFiveLayout = (RelativeLayout) view.findViewById(R.id.rl_buyed_five);
        totalLayout = (RelativeLayout) view.findViewById(R.id.rl_total);
        resetView = (TextView) view.findViewById(R.id.tv_reset);
    }

    @Override
    protected void initListeners() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        allView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same order screen using the first row's ids and an empty title, so
                // this tap needs at least one row in dataList.
                int id = dataList.get(0).getId();
                int oldId = dataList.get(0).getOldCateId();
                ActivityNavigator.startClassAllOrder(context, id, oldId, "");
            }
        });
        upView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onUpClick();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSureClick();
            }
        });
        buyedFiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The banner is hidden and the flag is stored together, so the constructor's check
                // hides it the next time too.
                buyedFiveLayout.setVisibility(View.GONE);
                AppPreferences.setBuyedFive(context, true);
            }
        });
        // Tapping the surrounding layout closes the popup, the same as the close icon.
        totalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only forwards the tap. This handler does not touch dataList; the owner can
                // supply new rows through refreshData.
                listener.onResetClick();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
