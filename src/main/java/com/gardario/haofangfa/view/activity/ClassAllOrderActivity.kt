/*
 * Shows the courses of one category in a drag-sortable list, so the user can reorder them, move
 * one to the top, delete one from the category, rename the category and save the new order.
 * onCreate reads the intent extras and builds the views, then loadCateList asks MyClassViewModel
 * for the courses. Results come back through loadSuccess and fill courseList, the one list the
 * adapter, the drag handler, the delete menu and saveOrder all work on. Every edit sets
 * orderChanged, which decides whether leaving asks to save first. EventBus is registered in
 * onCreate and unregistered in onDestroy so upDateData can reload after courses are added.
 */
package com.gardario.haofangfa.view.activity

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardario.haofangfa.R
import com.gardario.haofangfa.bean.AddClassToCateListBean
import com.gardario.haofangfa.bean.ClassManagerCateListBean
import com.gardario.haofangfa.bean.SimpleBean
import com.gardario.haofangfa.bean.param.CateToClassParamBean
import com.gardario.haofangfa.config.ActivityNavigator
import com.gardario.haofangfa.factory.ViewModelFactoryProvider
import com.gardario.haofangfa.listener.LoadStateListener
import com.gardario.haofangfa.utils.ImageUtils
import com.gardario.haofangfa.utils.JsonUtils
import com.gardario.haofangfa.utils.KeyboardUtils2
import com.gardario.haofangfa.utils.LogUtils
import com.gardario.haofangfa.utils.ScreenUtils
import com.gardario.haofangfa.utils.StatusLayoutHelper
import com.gardario.haofangfa.utils.ToastUtil
import com.gardario.haofangfa.viewModel.MyClassViewModel
import com.gardario.haofangfa.widget.dialog.ChoiceDialog
import com.gardario.haofangfa.widget.guide.GuideBuilder
import com.gardario.haofangfa.widget.guide.model.GuideModelBuilder
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder as CommonViewHolder
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClassAllOrderActivity : BaseActivity<MyClassViewModel>(), LoadStateListener, StatusLayoutListener {

    private var recyclerView: SwipeRecyclerView? = null
    private lateinit var allCateText: TextView
    private lateinit var cateNameText: TextView
    private lateinit var cateLayout: LinearLayout
    private lateinit var addCateButton: ImageView
    private lateinit var editButton: ImageView

    private var statusManager: StatusLayoutManager? = null

    /**
     * Changed in place by loading, dragging, deleting and moving to the top; each change is
     * followed by an adapter notify call so the rows keep the list's order.
     */
    private var courseList = mutableListOf<ClassManagerCateListBean.DataBean.CustomCourseListBean>()
    private var courseAdapter: CourseAdapter? = null

    /**
     * Sent in the load, rename, delete and add requests; stays -1 when the extra is missing.
     */
    private var cateId = -1
    /**
     * Only picks the mode: 0 or 41 gives the whole-course sort screen, anything else gives the
     * category edit screen with rename, delete and add.
     */
    private var oldCateId = -1
    private var cateName: String? = null

    /*
     * 排序是否改变
     */
    private var orderChanged: Boolean = false

    /**
     * Rebuilt from courseList on each save and sent as JSON.
     */
    private var orderMapList = mutableListOf<HashMap<String, Int>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_class_all_order)
        // Must happen before any AddClassToCateListBean is posted, or upDateData misses it.
        EventBus.getDefault().register(this)
        initHeader()
        showCall()
        // The header's call button is reused as the save button.
        callBtn.text = "保存"
        callBtn.setTextColor(resources.getColor(R.color.color_333333))
        val intent = intent
        cateId = intent.getIntExtra("cateId", -1)
        oldCateId = intent.getIntExtra("oldCateId", -1)
        cateName = intent.getStringExtra("cateName")
        GuideBuilder.with(this).setLabel("buyed6")
                .addGuidePage(GuideModelBuilder.newInstance().setLayoutRes(R.layout.buyed_six))
                .show()
        // Order matters: initViews finds recyclerView and creates statusManager, which
        // initRecyclerView and the callbacks use. loadSuccess and loadFailure dereference
        // statusManager with !!, so loadCateList has to run last.
        initViews()
        initRecyclerView()
        initListeners()
        loadCateList()
    }

    private fun initViews() {
        recyclerView = findViewById(R.id.recyclerview)
        allCateText = findViewById(R.id.tv_cate_all)!!
        cateLayout = findViewById(R.id.ll_cate_part)!!
        cateNameText = findViewById(R.id.tv_cate_name)!!
        addCateButton = findViewById(R.id.iv_add_cate_class)!!
        editButton = findViewById(R.id.iv_edite)!!
        mViewModel!!.setUiListener(this)
        // The status layout wraps the list and shows loading until loadSuccess or loadFailure
        // swaps it.
        statusManager = StatusLayoutHelper.createManager(recyclerView, this, this@ClassAllOrderActivity)
        statusManager?.showLoading()
        if (oldCateId == 0 || oldCateId == 41) {
            setHeadTitle("全部课程排序")
            allCateText.visibility = View.VISIBLE
            cateLayout.visibility = View.GONE
            addCateButton.visibility = View.GONE
        } else {
            setHeadTitle("编辑分类课程")
            allCateText.visibility = View.GONE
            cateLayout.visibility = View.VISIBLE
            addCateButton.visibility = View.VISIBLE
            cateNameText.text = cateName
        }
    }

    private fun initListeners() {
        // Sends the category's current courses, in their on-screen order, to the add screen as
        // goodsId/goodsSort pairs; a null entry still adds an empty CourseListBean, so the two
        // lists stay the same length.
        addCateButton.setOnClickListener {
            var mAddBean = CateToClassParamBean()
            mAddBean.cateId = cateId
            var mCateToClassList = mutableListOf<CateToClassParamBean.CourseListBean>()
            for (i in courseList.indices) {
                var mCateToClass = CateToClassParamBean.CourseListBean()
                var mBean: ClassManagerCateListBean.DataBean.CustomCourseListBean? = courseList[i]
                if (mBean != null) {
                    mCateToClass.goodsId = mBean.goodsId
                    mCateToClass.goodsSort = mBean.goodsSort
                }
                mCateToClassList.add(mCateToClass)
            }
            mAddBean.courseList = mCateToClassList
            ActivityNavigator.startAddClassToCate(this, mAddBean)
        }
        callBtn?.setOnClickListener(View.OnClickListener() {
            saveOrder()
        })
        // Header back and the hardware back key in onKeyDown use the same rule: ask to save only
        // when orderChanged is set.
        backBtn.setOnClickListener(View.OnClickListener() {
            if (orderChanged) {
                showSaveDialog()
            } else {
                finish()
            }
        })
        editButton.setOnClickListener(View.OnClickListener {
            //判断oldCateId，如果是分类，需要弹框修改
            if (oldCateId == 0 || oldCateId == 41) {
                ToastUtil.showShortToast("所有课程不支持改名与删除")
            } else {
                // Rename dialog: the current name is only a hint, so confirming needs newly typed
                // text.
                var mContextView = View.inflate(this, R.layout.dialog_add_cate_name, null)
                var mAddName = mContextView.findViewById<EditText>(R.id.add_name)!!
                var mTvCannel = mContextView.findViewById<TextView>(R.id.tv_cannel)!!
                var mTvSure = mContextView.findViewById<TextView>(R.id.tv_sure)!!
                mAddName.hint = cateNameText.text
                //创建alertDialog
                val dialog = AlertDialog.Builder(this).create()
                dialog.show()
                dialog.setCanceledOnTouchOutside(false)
                val window = dialog.window!!
                window.setContentView(mContextView)
                // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText inside the AlertDialog bring up
                // the soft keyboard.
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
                // Three quarters of the screen width, e.g. 1080 px gives 810 px.
                window.setLayout(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.setBackgroundDrawableResource(android.R.color.transparent)

                mTvCannel.setOnClickListener {
                    KeyboardUtils2.hideKeyboard(this@ClassAllOrderActivity, mAddName)
                    dialog.dismiss()
                }

                mTvSure.setOnClickListener(View.OnClickListener() {
                    var addName = mAddName.text.toString().trim()
                    // Text that is empty after trimming keeps the dialog open and shows a toast;
                    // only a real name hides the keyboard, closes the dialog and sends the
                    // request.
                    if (!TextUtils.isEmpty(addName)) {
                        KeyboardUtils2.hideKeyboard(this@ClassAllOrderActivity, mAddName)
                        dialog.dismiss()
                        mViewModel?.classManagerUpdateCate(addName, cateId.toString())
                        LogUtils.logDebug("mAddName = $addName")
                    } else {
                        ToastUtil.showShortToast("请输入分类名称")
                    }
                })
            }
        })
    }

    private fun loadCateList() {
        // Appending "" does not change the result, e.g. -1 becomes "-1".
        mViewModel?.classManagerCateList(cateId.toString() + "")
    }

    fun createViewModel(): MyClassViewModel {
        return ViewModelFactoryProvider.getFactory().myClassViewModel
    }

    override fun getViewModel(): MyClassViewModel? {
        return createViewModel()
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = linearLayoutManager

        val recyclerViewDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)

        val drawable = ContextCompat.getDrawable(this, R.drawable.recycler_space_one_dp)
        recyclerViewDecoration.setDrawable(drawable!!)

        recyclerView?.addItemDecoration(recyclerViewDecoration)

        courseAdapter = CourseAdapter(this, courseList)
        //设置拖拽排序生效
        recyclerView?.isLongPressDragEnabled = true
        //禁止Item侧滑
        recyclerView?.isItemViewSwipeEnabled = false

        //监听拖拽，更新UI
        recyclerView?.setOnItemMoveListener(object : OnItemMoveListener {
            // Called each time the dragged row passes another row. Swapping the two entries
            // together with notifyItemMoved keeps the data and the rows in the same order, so
            // saveOrder later reads the order the user sees.
            override fun onItemMove(srcHolder: RecyclerView.ViewHolder, targetHolder: RecyclerView.ViewHolder): Boolean {
                /*
                * 当Item被拖拽的时候。
                * 原位置
                */
                val fromPosition = srcHolder.adapterPosition
                // 得到目标位置
                val toPosition = targetHolder.adapterPosition

                Collections.swap(courseList, fromPosition, toPosition)
                courseAdapter?.notifyItemMoved(fromPosition, toPosition)  // 交换位置
                orderChanged = true
                return true
            }

            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder) {}
        })

        // Adds one red delete item to the right swipe menu of each row.
        recyclerView?.setSwipeMenuCreator { _, rightMenu, _ ->

            val deleteItem = SwipeMenuItem(this@ClassAllOrderActivity)
                    .setText("删除")
                    .setBackgroundColor(Color.RED)
                    .setTextColor(Color.WHITE)
                    .setWidth(200)
                    .setHeight(-1)
            rightMenu.addMenuItem(deleteItem)
        }
        recyclerView?.setOnItemMenuClickListener { menuBridge, position ->
            menuBridge.closeMenu()

            menuBridge.getDirection()

            val menuPosition = menuBridge.position
            // Index 0 is the only menu item, the delete.
            if (menuPosition == 0) {
                if (oldCateId == 0 || oldCateId == 41) {
                    ToastUtil.showShortToast("所有课程不支持改名与删除")
                } else {
                    // The delete request uses the bean's goodsId and goodsSort, and the row is
                    // removed at once without waiting for the reply. removeAt must run before
                    // notifyItemRemoved so the adapter sees the shorter list.
                    orderChanged = true
                    val bean: ClassManagerCateListBean.DataBean.CustomCourseListBean? = courseList[position]
                    mViewModel?.deleteClassToCate(cateId.toString(), bean?.goodsId.toString(),
                            bean?.goodsSort.toString())
                    courseList.removeAt(position)
                    courseAdapter?.notifyItemRemoved(position)
                }
            }
        }

        recyclerView?.adapter = courseAdapter
    }

    /**
     * "保存" runs saveOrder, which closes the screen only after a successful reply (or at once when
     * the list is empty). "不保存" closes without sending.
     */
    private fun showSaveDialog() {
        ChoiceDialog.Builder(this)
                .setContent("当前课程顺序已发生改变， 是否要保存后退出")
                .setTitle("温馨提示")
                .setActionButton("保存") { saveOrder() }
                .setCancelButton("不保存") { finish() }
                .setCancelableOnTouchOutside(false)
                .create().show()
    }

    private fun saveOrder() {
        // Cleared first so saving again does not append a second copy of every entry.
        orderMapList.clear()
        for (i in courseList.indices) {
            var mMap = HashMap<String, Int>()
            var mBean: ClassManagerCateListBean.DataBean.CustomCourseListBean? = courseList[i]
            if (mBean != null) {
                mMap["cateId"] = mBean.cateId
                mMap["goodsId"] = mBean.goodsId
                mMap["goodsSort"] = mBean.goodsSort
                // "id" is sent only when nonzero, e.g. a bean with id 0 gives a map with just
                // cateId, goodsId and goodsSort.
                if (mBean.id != 0) {
                    mMap["id"] = mBean.id
                }
            }
            orderMapList.add(mMap)
        }
        LogUtils.logDebug("mListmList = " + JsonUtils.toJson(orderMapList))
        // An empty list sends nothing and just closes the screen.
        if (orderMapList.size > 0) {
            mViewModel?.cateClassListUpdate(JsonUtils.toJson(orderMapList))
        } else {
            finish()
        }
        // Posted on every save as soon as the request is sent, before any reply arrives.
        EventBus.getDefault().post(ClassManagerCateListBean())
    }

    /**
     * Keeps the activity so the top button can change its courseList and adapter directly.
     */
    class CourseAdapter(private var activity: ClassAllOrderActivity,
                        list: List<ClassManagerCateListBean.DataBean.CustomCourseListBean>)
        : CommonAdapter<ClassManagerCateListBean.DataBean.CustomCourseListBean>(activity,
            R.layout.activity_class_all_order_item, list) {

        override fun convert(holder: CommonViewHolder,
                             listBean: ClassManagerCateListBean.DataBean.CustomCourseListBean, position: Int) {
            val top = holder.getView<ImageView>(R.id.iv_top)
            holder.setText(
                    R.id.vertical_class_item_course_title,
                    listBean.name)
            holder.setText(R.id.vertical_class_item_coursedesc, "主讲人：" + listBean.speakerName)

            // Type 1 shows a plain total, e.g. "共12课时". Any other type shows progress, e.g.
            // chapterUpdateCount 5 and chapterCount 12 give "已更新5/12".
            if (listBean.chapterCountShowType == 1) {
                holder.setText(R.id.item_speaker_name, "共" + listBean.chapterUpdateCount + "课时")
            } else {
                holder.setText(R.id.item_speaker_name, "已更新" + listBean.chapterUpdateCount + "/" + listBean.chapterCount)
            }

            ImageUtils.loadClassImage(
                    mContext,
                    listBean.imgurl,
                    holder.getView(R.id.vertical_class_item_icon))
            // The first row shows a different top icon, so the icon follows the row's current
            // position.
            if (position == 0) {
                top.setImageResource(R.mipmap.class_manager_top_hui)

            } else {
                top.setImageResource(R.mipmap.class_manager_top_hei)
            }

            top.setOnClickListener {
                activity.orderChanged = true
                // 拖拽或删除后绑定时的position可能已过期，取当前位置
                val index = holder.adapterPosition
                if (index != RecyclerView.NO_POSITION) {
                    val remove = activity.courseList.removeAt(index)
                    activity.courseList.add(0, remove)
                    // A full refresh is needed because moving one item to index 0 shifts every row
                    // above it, and the first-row icon depends on position. E.g. moving index 3
                    // shifts rows 0 to 2 down by one.
                    activity.courseAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Only three request codes are handled; results with other codes or an unexpected obj type are
     * ignored.
     */
    override fun loadSuccess(code: Int, obj: Any) {
        when (code) {
            //加载所有列表
            227 -> {
                if (obj is ClassManagerCateListBean) {
                    // The success layout is shown before errCode is checked, so a non-zero errCode
                    // leaves the list as it was.
                    statusManager!!.showSuccessLayout()
                    if (obj.errCode == 0 && obj.data != null) {
                        var mCourseList = obj.data.customCourseList
                        if (mCourseList != null) {
                            // addAll appends, so a reload only gives a clean list when courseList
                            // was cleared first, as upDateData does.
                            courseList.addAll(mCourseList)
                            courseAdapter?.notifyDataSetChanged()
                        }
                        if (courseList.size <= 0) {
                            statusManager?.showEmpty()
                        }
                    }
                }
            }
            // Both success branches close the screen only when errCode is 0; otherwise the screen
            // stays open with no message. Only the 244 branch also posts the refresh event.
            232 -> {
                if (obj is SimpleBean) {
                    if (obj.errCode == 0) {
                        ToastUtil.showShortToast("更改成功")
                        finish()
                    }
                }
            }
            244 -> {
                if (obj is SimpleBean) {
                    if (obj.errCode == 0) {
                        ToastUtil.showShortToast("更改成功")
                        EventBus.getDefault().post(ClassManagerCateListBean())
                        finish()
                    }
                }
            }
        }
    }

    override fun loadFailure(code: Int, message: String) {
        // Any failed request, not just the list load, switches to the error layout.
        statusManager!!.showError()
        ToastUtil.showShortToast(message)
    }

    override fun onCustomerChildClick(view: View) {}
    override fun onEmptyChildClick(view: View) {}
    override fun onErrorChildClick(view: View) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun upDateData(event: AddClassToCateListBean) {
        orderChanged = false
        courseList.clear()
        loadCateList()
        EventBus.getDefault().post(ClassManagerCateListBean())
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (orderChanged) {
                showSaveDialog()
            } else {
                finish()
            }
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this)
    }
}
