/*
 * Shows a list of courses the user can add to a category and sends the checked ones back to the
 * server. onCreate reads a CateToClassParamBean from the intent, builds the list and requests it
 * as code 228. loadSuccess fills the shared list, which both the adapter and setAllSelect read.
 * Row taps and the select-all box keep each bean's isSelect flag and selectSet in step. The
 * confirm button turns selectSet into a JSON request sent as code 229; on success the screen posts
 * an event and closes.
 */
package com.gardario.haofangfa.view.activity

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardario.haofangfa.R
import com.gardario.haofangfa.bean.AddClassToCateListBean
import com.gardario.haofangfa.bean.SimpleBean
import com.gardario.haofangfa.bean.param.CateToClassParamBean
import com.gardario.haofangfa.factory.ViewModelFactoryProvider
import com.gardario.haofangfa.listener.LoadStateListener
import com.gardario.haofangfa.utils.ImageUtils
import com.gardario.haofangfa.utils.JsonUtils
import com.gardario.haofangfa.utils.LogUtils
import com.gardario.haofangfa.utils.StatusLayoutHelper
import com.gardario.haofangfa.utils.ToastUtil
import com.gardario.haofangfa.viewModel.IViewModel
import com.gardario.haofangfa.viewModel.MyClassViewModel
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import org.greenrobot.eventbus.EventBus

class AddClassToCateActivity : BaseActivity<IViewModel>(), LoadStateListener, StatusLayoutListener {
    /**
     * The base class gets its view model from here, and the later casts to MyClassViewModel depend
     * on createViewModel returning that type.
     */
    override fun getViewModel(): IViewModel
        = createViewModel()

    private var recyclerView: RecyclerView? = null
    private var mllAllSelect: LinearLayout? = null
    private var checkBox: CheckBox? = null

    private var statusLayoutManager: StatusLayoutManager? = null
    private var adapter: CommonAdapter<AddClassToCateListBean.DataBean>? = null
    private var cateToClassParamBean: CateToClassParamBean? = null
    private val list = arrayListOf<AddClassToCateListBean.DataBean>()
    /**
     * Holds the checked beans; isSelect on each bean and membership here are always changed
     * together.
     */
    private val selectSet = HashSet<AddClassToCateListBean.DataBean>()
    /**
     * Reused for each confirm tap; it is cleared before refilling, so tapping again does not send
     * duplicates.
     */
    private val selectlist = arrayListOf<HashMap<String, String>>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_class_cate)
        initHeader()
        showCall()
        callBtn.text = "确认"
        callBtn.setTextColor(resources.getColor(R.color.color_333333))
        setHeadTitle("添加课程")
        // A nullable cast, so a missing extra gives null instead of throwing.
        cateToClassParamBean = intent.getSerializableExtra("cateToClassParamBean") as CateToClassParamBean?
        LogUtils.logDebug("AddClassToCateActivity = " + JsonUtils.toJson(cateToClassParamBean))
        // The order matters: initView must run first because initAdapter uses recyclerView with
        // !!, and the listener and loading layout must be in place before initData sends the
        // request.
        initView()
        initAdapter()
        initLinster()
        initData()
    }

    private fun initView() {
        recyclerView = findViewById(R.id.recyclerview)
        mllAllSelect = findViewById(R.id.ll_all_select)
        checkBox = findViewById(R.id.cb_all_select)
        (mViewModel as MyClassViewModel?)?.setUiListener(this@AddClassToCateActivity)
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, this@AddClassToCateActivity, this)
        statusLayoutManager!!.showLoading()
    }

    private fun initLinster() {
        callBtn.setOnClickListener {
            // For example, two checked courses give a JSON array of two objects, each with string
            // cateId, goodsId and goodsSort.
            if (selectSet.size > 0) {
                selectlist.clear()
                selectSet.forEach {
                    val map = HashMap<String, String>()
                    map["cateId"] = it.cateId.toString()
                    map["goodsId"] = it.goodsId.toString()
                    map["goodsSort"] = it.goodsSort.toString()
                    selectlist.add(map)
                }
                LogUtils.logDebug(" map  = ${JsonUtils.toJson(selectlist)}")
                (mViewModel as MyClassViewModel?)?.addClassToCate(JsonUtils.toJson(selectlist))
                // The dialog is dismissed when request 229 returns or fails.
                showLoadingDialog(this)
            } else {
                // Shows a short toast when nothing is selected, and no request is sent.
                ToastUtil.showShortToast("请添加课程")
            }
        }
        // The box's new checked state after the click decides whether every row is selected or
        // cleared.
        checkBox?.setOnClickListener {
            if (checkBox!!.isChecked) {
                setAllSelect(true)
            } else {
                setAllSelect(false)
            }
        }
    }

    private fun initData() {
        (mViewModel as MyClassViewModel?)?.addClassToCateList(JsonUtils.toJson(cateToClassParamBean))
    }

    /**
     * Only beans whose flag differs from the target are changed, so selectSet gets no stray adds
     * or removes. One notifyDataSetChanged then redraws all rows.
     */
    private fun setAllSelect(isSelectAll: Boolean) {
        for (bean in list) {
            if (isSelectAll){
                if(bean != null && !bean.isSelect){
                    bean.isSelect = true
                    selectSet.add(bean)
                }
            }else{
                if(bean != null && bean.isSelect){
                    bean.isSelect = false
                    selectSet.remove(bean)
                }
            }
        }
        adapter?.notifyDataSetChanged()
    }

    override fun call() {
        super.call()

    }

    private fun initAdapter() {
        recyclerView!!.layoutManager = LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(this, LinearLayoutManager.VERTICAL)
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycler_space_one_dp)!!)
        recyclerView!!.addItemDecoration(dividerItemDecoration)
        // The adapter gets the same list that loadSuccess later clears and refills before calling
        // notifyDataSetChanged.
        adapter = AddClassToCateAdapter(list)
        recyclerView?.adapter = adapter
    }

    override fun loadSuccess(requestCode: Int, result: Any) {
        when (requestCode) {
            228 -> {
                if (result is AddClassToCateListBean) {
                    // The success layout is shown as soon as a list response arrives, before the
                    // error code is checked.
                    statusLayoutManager!!.showSuccessLayout()
                    if (result.getErrCode() == 0 && result.getData() != null) {
                        // The list and selection are cleared before results are added, and each
                        // retry goes through initData.
                        list.clear()
                        selectSet.clear()
                        for (data in result.getData()) {
                            list.add(data)
                        }
                        // An empty result switches to the empty layout, where onEmptyChildClick
                        // can retry.
                        if (list.size <= 0) {
                            statusLayoutManager?.showEmpty()
                        }
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
            229 -> {
                if (result is SimpleBean) {
                    if(result.getErrCode() == 0) {
                        ToastUtil.showShortToast("添加成功")
                        // Posts a new empty AddClassToCateListBean on the default EventBus so
                        // subscribers are told that courses were added.
                        EventBus.getDefault().post(AddClassToCateListBean())
                        dismissLoadingDialog()
                        finish()
                    }
                }
            }
        }
    }

    override fun loadFailure(requestCode: Int, errMsg: String) {
        // Any failure switches the status layout to its error view, which onErrorChildClick can
        // retry.
        statusLayoutManager?.showError()
        if (requestCode == 229) {
            dismissLoadingDialog()
        }
        ToastUtil.showShortToast(errMsg)
    }

    /**
     * The empty, error and custom status views all retry by calling initData again.
     */
    override fun onEmptyChildClick(view: View) {
        initData()
    }

    override fun onErrorChildClick(view: View) {
        initData()
    }

    override fun onCustomerChildClick(view: View) {
        initData()
    }


    /**
     * 创建ViewModel，完成ViewModel实例化
     */
    fun createViewModel(): MyClassViewModel {
        return ViewModelFactoryProvider.getFactory().myClassViewModel
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    inner class AddClassToCateAdapter(list: List<AddClassToCateListBean.DataBean>) :
            CommonAdapter<AddClassToCateListBean.DataBean>(this@AddClassToCateActivity, R.layout.horizontal_class_item, list) {

        /**
         * Binds one course row. The same item layout is used here with the speaker block and price
         * hidden and the selection box shown.
         */
        override fun convert(holder: ViewHolder, listBean: AddClassToCateListBean.DataBean, position: Int) {
            holder.setText(R.id.vertical_class_item_course_title, listBean.name)
            holder.setText(R.id.vertical_class_item_coursedesc, "主讲人：" + listBean.speakerName)
            holder.getView<View>(R.id.vertical_class_item_coursedesc).visibility = View.VISIBLE
            holder.getView<View>(R.id.ll_speaker_class).visibility = View.GONE
            holder.getView<View>(R.id.item_speaker_name).visibility = View.VISIBLE
            holder.getView<View>(R.id.vertical_class_item_price_rl).visibility = View.GONE
            holder.setText(R.id.vertical_class_item_coursedesc, "主讲人：" + listBean.speakerName)
            // With chapterCountShowType 1 the row shows a total built from chapterUpdateCount.
            // Otherwise it shows updated over total, for example 5 and 12 give "5/12" after the
            // prefix.
            if(listBean.chapterCountShowType ==1){
                holder.setText(R.id.item_speaker_name, "共" + listBean.chapterUpdateCount + "课时")
            }else{
                holder.setText(R.id.item_speaker_name, "已更新" + listBean.chapterUpdateCount+"/" + listBean.chapterCount)
            }

            ImageUtils.loadClassImage(this@AddClassToCateActivity, listBean.imgurl, holder.getView<View>(R.id.vertical_class_item_icon) as ImageView)

            val orderSelectRl = holder.getView<LinearLayout>(R.id.ll_order_select)
            val checkBox = holder.getView<CheckBox>(R.id.cb_order_select)
            // Rows are recycled, so the box is reset from the bean each time; otherwise a reused
            // row would show the previous item's check.
            checkBox.isChecked = listBean.isSelect
            orderSelectRl.visibility = View.VISIBLE
            // Toggle the item's selection and keep the selected set in sync
            orderSelectRl.setOnClickListener {
                // The row's current box state decides the toggle. Since the box was just set from
                // isSelect, the two agree.
                if (!checkBox.isChecked) {
                    checkBox.isChecked = true
                    listBean.isSelect = true
                    selectSet.add(listBean)
                } else {
                    checkBox.isChecked = false
                    listBean.isSelect = false
                    selectSet.remove(listBean)
                }
            }
        }
    }
}
