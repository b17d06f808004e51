/*
 * Edits the nickname, capped at ten characters, and saves it through
 * UserInfoEditViewModel.editBabyInfo. The save call passes the sex from the intent and empty
 * strings for the other fields. A TextWatcher keeps the name field in step with the input and
 * updates the counter, and the header's save button sends the request. On a code 19 success the
 * name is written to preferences and AppDataDao, an EventMemberBean is posted on EventBus so other
 * screens can refresh, and the activity finishes.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.EventMemberBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.viewModel.UserInfoEditViewModel;

import org.greenrobot.eventbus.EventBus;

public class UserNameEditActivity extends BaseActivity<UserInfoEditViewModel> implements LoadStateListener {
    private EditText nameEdit;
    private TextView countView;

    /**
     * Holds the last accepted input, which the save button sends. It starts from the intent's
     * "name" extra.
     */
    private String name = "";
    /**
     * Taken from the intent and sent back unchanged, so saving the nickname passes the current sex
     * along with it.
     */
    private String sex = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_name);
        pageName = "昵称";
        initHeader();
        setHeadTitle("昵称");

        name = getIntent().getStringExtra("name");
        sex = getIntent().getStringExtra("sex");

        showCall();
        initViews();
        // Routes the save result to loadSuccess and loadFailure below.
        mViewModel.setBabyInfoUiListener(this);
    }

    private void initViews() {
        nameEdit = findViewById(R.id.et_name);
        countView = findViewById(R.id.tv_name_count);

        nameEdit.setText(name);
        // The counter shows length over the limit, for example "3/10" for a three-character name.
        countView.setText(name.length() + "/" + 10);

        callBtn.setText("保存");
        callBtn.setTextColor(getResources().getColor(R.color.color_222325));
        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name is rejected with a toast, and no request is sent.
                if (!TextUtils.isEmpty(name)) {
                    KeyboardUtils2.hideKeyboard(UserNameEditActivity.this);
                    mViewModel.editBabyInfo(name, "", "", sex, "", "", "", "");
                } else {
                    ToastUtil.showShortToast("请输入正确的昵称");
                }
            }
        });

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Pasting 12 characters first shows "12/10". The delete then re-enters
                // afterTextChanged with length 10, which shows "10/10" and stores the trimmed text
                // in name.
                countView.setText(editable.length() + "/" + 10);
                if (editable.length() > 10) {
                    editable.delete(10, editable.length());
                    ToastUtil.showShortToast("昵称最多十个字符");
                } else {
                    // Only text within the limit updates name, so name never holds more than ten
                    // characters.
                    name = editable.toString();
                }
            }
        });
    }

    @Override
    public void loadSuccess(int code, Object result) {
        // Code 19 is the result of the save request. errCode 0 means success; any other value
        // shows the server's message.
        if (code == 19) {
            SimpleBean bean = (SimpleBean) result;
            if (bean.getErrCode() == 0) {
                AppPreferences.setUserName(this, name);
                nameEdit.setText(name);
                AppDataDao.getInstance().updateUserName(name);
                ToastUtil.showShortToast("宝贝信息修改成功");
                //发送更新个人信息界面的通知
                EventMemberBean bean1 = new EventMemberBean();
                // The empty event only signals other screens to reload the member info.
                EventBus.getDefault().post(bean1);
                finish();
            } else
                ToastUtil.showShortToast(bean.getMsg());
        }
    }

    @Override
    public void loadFailure(int code, String message) {
        // Any failure code shows the message as a toast, and the screen stays open so the user can
        // retry.
        ToastUtil.showShortToast(message);
    }
}
