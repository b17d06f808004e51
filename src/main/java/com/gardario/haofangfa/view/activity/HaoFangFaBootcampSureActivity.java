/*
 * Shows one training camp's details, collects a registration form for it, submits the form and
 * then moves on to payment. onCreate reads the camp id from the intent, finds the views, asks
 * HomeViewModel for the camp data and registers this screen as its listener, so results arrive in
 * loadSuccess. fillData keeps the returned data in bootcampData, and each single-choice field
 * later reads its choices from there into the shared options list. pickerType and currentSelection
 * tell the one popup callback which field to update. The course field uses a multi-select popup
 * that stores a set. The submit button checks the shown texts, builds a TrainingCampOrderBO, sends
 * it as JSON and, on a zero errCode, opens the pay screen and finishes.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BootcampSureBean;
import com.gardario.haofangfa.bean.BootcampSureSubmitBean;
import com.gardario.haofangfa.bean.param.TrainingCampOrderBO;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.JsonUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.HomeViewModel;
import com.gardario.haofangfa.widget.popupwindow.BootcampSingleSelectPopupWindow;
import com.gardario.haofangfa.widget.popupwindow.BootcampSurePopupWindow;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 确认营期并提交报名
 */
public class HaoFangFaBootcampSureActivity extends BaseActivity<HomeViewModel> implements LoadStateListener, StatusLayoutListener {

    /**
     * Read from the intent extra "id", defaulting to 0; it is sent as a string when loading and as
     * an int in the order.
     */
    private int campId;
    private ImageView coverImage;
    private TextView titleView,timeView,priceView;
    private EditText studentNameInput,parentNameInput,phoneInput;
    private TextView ageView,gradeView,vipView,teacherView,relationView,listenClassView,submitView,moneyView;

    /**
     * Stays null until the first load reaches fillData; the age, grade, teacher, relation and
     * course pickers check it, so tapping them earlier opens nothing.
     */
    private BootcampSureBean.DataBean bootcampData;
    /**
     * One list shared by every picker: each field's click clears and refills it, and the popup
     * gets this same reference, so onSelect reads the chosen name from whatever the list held when
     * that popup opened.
     */
    private List<BootcampSureBean.DataBean.CoursesBean> options = new ArrayList<>();
    /**
     * -1 means nothing chosen yet. currentSelection is the index passed to the popup as
     * preselected, and the per-field indexes keep each field's last choice so reopening, say,
     * grade highlights the earlier row.
     */
    private int currentSelection = -1, ageSelection = -1, gradeSelection = -1, vipSelection = -1, relationSelection = -1,teacherSelection = -1;
    /**
     * Set just before showPicker so the shared onSelect callback knows which field the chosen row
     * belongs to.
     */
    private int pickerType; // 1:年龄 2:年级 3:会员 4:老师 5:关系
    /**
     * Holds the CoursesBean objects chosen in the multi-select popup; onSure replaces it whole and
     * submit turns it into the order's course list.
     */
    private Set<BootcampSureBean.DataBean.CoursesBean> selectedCourses = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haofangfa_bootcamp_sure);
        initHeader();
        setHeadTitle("确认营期");
        campId = getIntent().getIntExtra("id",0);

        // initViews must run before bindListeners, which attaches listeners to the views it finds.
        initViews();
        loadData();
        bindListeners();
        mViewModel.setUiListener(this);
    }

    private void initViews() {
        coverImage = findViewById(R.id.iv_icon);
        titleView = findViewById(R.id.tv_title);
        timeView = findViewById(R.id.tv_time);
        priceView = findViewById(R.id.tv_price);

        studentNameInput = findViewById(R.id.et_student_name);
        ageView = findViewById(R.id.tv_age);
        gradeView = findViewById(R.id.tv_grade);
        listenClassView = findViewById(R.id.tv_listen_class);
        vipView = findViewById(R.id.tv_member);
        teacherView = findViewById(R.id.tv_teacher);
        parentNameInput = findViewById(R.id.et_ther_name);
        relationView = findViewById(R.id.tv_relation);
        phoneInput = findViewById(R.id.et_phone);

        moneyView = findViewById(R.id.tv_money);
        submitView = findViewById(R.id.tv_submit);


    }

    private void loadData(){
        // The id is turned into a string by concatenation, e.g. 12 becomes "12".
        mViewModel.getBootCampSure(campId+"");
    }

    private void bindListeners() {
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run top to bottom and the first one that fails shows its toast and
                // returns, so only one message appears per tap. Picker fields count as unset when
                // empty or still showing the placeholder "请选择".
                if(studentNameInput.getText().toString().isEmpty()){
                    ToastUtil.showShortToast("请填写学员姓名");
                    return;
                }
                if(ageView.getText().toString().isEmpty() || ageView.getText().toString().equals("请选择")){
                    ToastUtil.showShortToast("请选择学员年龄");
                    return;
                }
                if(gradeView.getText().toString().isEmpty() || gradeView.getText().toString().equals("请选择")){
                    ToastUtil.showShortToast("请选择学员年级");
                    return;
                }
                if(listenClassView.getText().toString().isEmpty() || listenClassView.getText().toString().equals("请选择")){
                    ToastUtil.showShortToast("请选择收听课程");
                    return;
                }
                if(vipView.getText().toString().isEmpty() || vipView.getText().toString().equals("请选择")){
                    ToastUtil.showShortToast("请选择是否是会员");
                    return;
                }
                if(teacherView.getText().toString().isEmpty() || teacherView.getText().toString().equals("请选择")){
                    ToastUtil.showShortToast("请选择课程顾问老师");
                    return;
                }
                if(parentNameInput.getText().toString().isEmpty()){
                    ToastUtil.showShortToast("请填写家长姓名");
                    return;
                }
                if(relationView.getText().toString().isEmpty() || relationView.getText().toString().equals("请选择")){
                    ToastUtil.showShortToast("请选择家长关系");
                    return;
                }
                if(phoneInput.getText().toString().isEmpty()){
                    ToastUtil.showShortToast("请填写手机号码");
                    return;
                }
                if(phoneInput.getText().toString().isEmpty()){
                    ToastUtil.showShortToast("请填写手机号码");
                    return;
                }
                // After the empty checks, the number must also pass KeyboardUtils2.isMobileNumber
                // before anything is built.
                if(!KeyboardUtils2.isMobileNumber(phoneInput.getText().toString())){
                    ToastUtil.showShortToast("请正确的手机号码");
                    return;
                }

                TrainingCampOrderBO data = new TrainingCampOrderBO();
                List<TrainingCampOrderBO.RegistrationOptionsCourseVOSBean> lit = new ArrayList<>();

                // 传递参数
                data.setStudentName(studentNameInput.getText().toString());
                // Age, grade, teacher and relation are sent as the displayed names, not as
                // indexes.
                data.setStudentAge(ageView.getText().toString());
                data.setStudentGrade(gradeView.getText().toString());
                // Each selected course is copied into a RegistrationOptionsCourseVOSBean with its
                // name, id and type. The list is attached inside the loop, so the order only
                // receives it when at least one course was chosen.
                for(BootcampSureBean.DataBean.CoursesBean item : selectedCourses){
                    TrainingCampOrderBO.RegistrationOptionsCourseVOSBean values = new TrainingCampOrderBO.RegistrationOptionsCourseVOSBean();
                    values.setName(item.getName());
                    values.setId(item.getId());
                    values.setType(item.getType());
                    lit.add(values);
                    data.setRegistrationOptionsCourseVOS(lit);
                }

                // The membership choice maps from its text: "是" gives status 2, and anything else,
                // which from the picker can only be "否", gives 1.
                if(vipView.getText().toString().equals("是")){
                    data.setVipStatus(2);
                }else{
                    data.setVipStatus(1);
                }

                data.setCourseInstructorName(teacherView.getText().toString());
                data.setParentName(parentNameInput.getText().toString());
                data.setRelationship(relationView.getText().toString());
                data.setParentPhone(phoneInput.getText().toString());
                data.setTrainingCampId(campId);

                // The order is serialized twice, once for the debug log and once as the request
                // body.
                LogUtils.logDebug("提交参数 = "+JsonUtils.toJson(data));
                mViewModel.setBootCampSureSubmit(JsonUtils.toJson(data));
            }
        });

        ageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first so the bottom popup is not covered by the soft
                // keyboard.
                KeyboardUtils2.hideKeyboard(HaoFangFaBootcampSureActivity.this);
                options.clear();
                if(bootcampData!=null && bootcampData.getStudentAges()!=null){
                    for(int i = 0;i<bootcampData.getStudentAges().size();i++){
                        // The popup only takes CoursesBean items, so each age string is wrapped in
                        // one with id 0 and the string as its name.
                        BootcampSureBean.DataBean.CoursesBean bean = new BootcampSureBean.DataBean.CoursesBean();
                        bean.setId(0);
                        bean.setName(bootcampData.getStudentAges().get(i));
                        options.add(bean);
                    }
                    // Age uses pickerType 1 and starts from the last age index.
                    pickerType = 1;
                    currentSelection = ageSelection;
                    showPicker();
                }

            }
        });

        gradeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils2.hideKeyboard(HaoFangFaBootcampSureActivity.this);
                options.clear();
                // Same wrapping as age, over studentGrades, with pickerType 2.
                if(bootcampData!=null && bootcampData.getStudentGrades()!=null){
                    for(int i = 0;i<bootcampData.getStudentGrades().size();i++){
                        BootcampSureBean.DataBean.CoursesBean bean = new BootcampSureBean.DataBean.CoursesBean();
                        bean.setId(0);
                        bean.setName(bootcampData.getStudentGrades().get(i));
                        options.add(bean);
                    }
                    pickerType = 2;
                    currentSelection = gradeSelection;
                    showPicker();
                }

            }
        });

        vipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils2.hideKeyboard(HaoFangFaBootcampSureActivity.this);
                options.clear();
                // Membership has two fixed choices, "是" at index 0 and "否" at index 1, so it needs
                // no loaded data and opens even before fillData.
                BootcampSureBean.DataBean.CoursesBean yesOption = new BootcampSureBean.DataBean.CoursesBean();
                yesOption.setId(0);
                yesOption.setName("是");
                options.add(yesOption);
                BootcampSureBean.DataBean.CoursesBean noOption = new BootcampSureBean.DataBean.CoursesBean();
                noOption.setId(0);
                noOption.setName("否");
                options.add(noOption);
                pickerType = 3;
                currentSelection = vipSelection;
                showPicker();
            }
        });

        teacherView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils2.hideKeyboard(HaoFangFaBootcampSureActivity.this);
                options.clear();
                // Teacher names come from courseInstructorNames and use pickerType 4.
                if(bootcampData!=null && bootcampData.getCourseInstructorNames()!=null){
                    for(int i = 0;i<bootcampData.getCourseInstructorNames().size();i++){
                        BootcampSureBean.DataBean.CoursesBean bean = new BootcampSureBean.DataBean.CoursesBean();
                        bean.setId(0);
                        bean.setName(bootcampData.getCourseInstructorNames().get(i));
                        options.add(bean);
                    }
                    pickerType = 4;
                    currentSelection = teacherSelection;
                    showPicker();
                }
            }
        });

        relationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils2.hideKeyboard(HaoFangFaBootcampSureActivity.this);
                options.clear();
                // Relationship names come from getRelationships and use pickerType 5.
                if(bootcampData!=null && bootcampData.getRelationships()!=null){
                    for(int i = 0;i<bootcampData.getRelationships().size();i++){
                        BootcampSureBean.DataBean.CoursesBean bean = new BootcampSureBean.DataBean.CoursesBean();
                        bean.setId(0);
                        bean.setName(bootcampData.getRelationships().get(i));
                        options.add(bean);
                    }
                    pickerType = 5;
                    currentSelection = relationSelection;
                    showPicker();
                }
            }
        });

        // 选择收听课程
        listenClassView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils2.hideKeyboard(HaoFangFaBootcampSureActivity.this);
                options.clear();
                if(bootcampData!=null && bootcampData.getCourses()!=null){
                    // Unlike the other pickers, the loaded CoursesBean objects themselves are
                    // added, so the chosen set carries the real ids and types used in the order.
                    options.addAll(bootcampData.getCourses());
                    showCoursePicker();
                }
            }
        });

    }

    /**
     * Opens the single-choice popup over options with currentSelection preselected. On a pick, the
     * switch on pickerType writes the name into the matching field, stores the index and changes
     * its text color from the placeholder grey to color_222223. For example, picking row 2 while
     * pickerType is 2 sets gradeView to options.get(2)'s name and gradeSelection to 2.
     */
    private void showPicker() {
        // 1:年龄 2:年级 3:会员 4:老师 5:关系
        BootcampSingleSelectPopupWindow builder = new BootcampSingleSelectPopupWindow(HaoFangFaBootcampSureActivity.this, currentSelection,options, new BootcampSingleSelectPopupWindow.OnItemSelectListener() {
            @Override
            public void onSelect(int position) {
                // currentSelection is updated too, though each click handler sets it again from
                // the field's own index before the next popup opens.
                currentSelection = position;
                switch (pickerType){
                    case 1: // 1:年龄
                        ageView.setText(options.get(position).getName());
                        ageSelection = position;
                        ageView.setTextColor(getResources().getColor(R.color.color_222223));
                        break;
                    case 2: // 2:年级
                        gradeView.setText(options.get(position).getName());
                        gradeSelection = position;
                        gradeView.setTextColor(getResources().getColor(R.color.color_222223));
                        break;
                    case 3: // 3:会员
                        vipView.setText(options.get(position).getName());
                        vipSelection = position;
                        vipView.setTextColor(getResources().getColor(R.color.color_222223));
                        break;
                    case 4: // 4:老师
                        teacherView.setText(options.get(position).getName());
                        teacherSelection = position;
                        teacherView.setTextColor(getResources().getColor(R.color.color_222223));
                        break;
                    case 5: // 5:关系
                        relationView.setText(options.get(position).getName());
                        relationSelection = position;
                        relationView.setTextColor(getResources().getColor(R.color.color_222223));
                        break;
                }
            }
        });
        builder.showBottom(R.layout.activity_haofangfa_bootcamp_sure);
    }

    /**
     * Opens the multi-select course popup over options. Cancel puts the placeholder text and grey
     * color back, which makes submit reject the field again. Cancel does not clear
     * selectedCourses.
     */
    private void showCoursePicker() {
        BootcampSurePopupWindow builder = new BootcampSurePopupWindow(HaoFangFaBootcampSureActivity.this, currentSelection,options, new BootcampSurePopupWindow.OnCourseSelectListener() {
            @Override
            public void onCancel() {
                listenClassView.setText("请选择");
                listenClassView.setTextColor(getResources().getColor(R.color.color_898580));
            }

            @Override
            public void onSure(Set<BootcampSureBean.DataBean.CoursesBean> selectedIds) {
                // The popup's set is kept by reference rather than copied here.
                selectedCourses = selectedIds;

                // The joined names are built only for the debug log: the trailing comma is
                // dropped, so selecting A and B logs "A,B" instead of "A,B,".
                StringBuilder sp = new StringBuilder();
                for(BootcampSureBean.DataBean.CoursesBean item : selectedIds){
                    sp.append(item.getName()).append(",");
                }
                try {
                    if (sp.length() > 0 && sp.charAt(sp.length() - 1) == ',') {
                        sp.deleteCharAt(sp.length() - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                LogUtils.logDebug(sp.toString());

                // The field shows only a count, e.g. three chosen courses show "共3个课程".
                listenClassView.setText("共"+selectedCourses.size()+"个课程");
                listenClassView.setTextColor(getResources().getColor(R.color.color_222223));
            }
        });
        builder.showBottom(R.layout.activity_haofangfa_bootcamp_sure);
    }

    /**
     * Stores the response for the pickers and fills the header. The registration price string is
     * parsed with Double.valueOf, formatted by DecimalUtils and prefixed with the ¥ sign, and it
     * is shown both as the camp price and as the total.
     */
    private void fillData(BootcampSureBean bean) {
        bootcampData = bean.getData();
        BootcampSureBean.DataBean.CampInfoBean info = bean.getData().getCampInfo();
        ImageUtils.loadClassImage(this,info.getImg(),coverImage);
        titleView.setText(info.getTitle());
        timeView.setText(info.getCampTime());
        priceView.setText("\u00a5"+ DecimalUtils.formatDecimal(Double.valueOf(info.getRegistrationPrice())));
        moneyView.setText("\u00a5"+ DecimalUtils.formatDecimal(Double.valueOf(info.getRegistrationPrice())));

        List<BootcampSureBean.DataBean.CoursesBean> subjects = bean.getData().getCourses();
        // With no courses the field shows "暂无课程". Because that is not the placeholder, the submit
        // check for this field passes, and no course list is attached to the order.
        if(subjects == null || subjects.size()==0){
            listenClassView.setText("暂无课程");
        }
    }

    @Override
    public void loadSuccess(int code, Object obj) {
        if(code == 346){
            if(obj instanceof BootcampSureBean){
                fillData((BootcampSureBean) obj);
            }
        }else if(code == 347){
            if(obj instanceof BootcampSureSubmitBean){
                BootcampSureSubmitBean submitBean = (BootcampSureSubmitBean) obj;
                // Only errCode 0 moves on. The pay screen gets the id returned in the response,
                // and finish removes this form from the back stack. Any other errCode leaves the
                // screen as it is with no message.
                if(submitBean.getErrCode() == 0){
                    ActivityNavigator.startHaoFangFaPayBootcamp(this,submitBean.getData().getId());
                    finish();
                }
            }
        }
    }

    @Override
    public void loadFailure(int code, String errorMessage) {
        // Every failure from either request just shows the returned message; nothing is retried
        // here.
        ToastUtil.showShortToast(errorMessage);
    }

    @Override
    public void onEmptyChildClick(View view) {
        loadData();
    }

    @Override
    public void onErrorChildClick(View view) {
        loadData();
    }

    @Override
    public void onCustomerChildClick(View view) {
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
