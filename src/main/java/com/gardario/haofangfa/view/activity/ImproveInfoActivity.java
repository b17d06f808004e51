/*
 * Walks the user through three pages of profile entry in a pager that cannot be swiped, with one
 * step button that advances only when the current page's data is complete. Each fragment reports
 * its input through a callback method, which stores the values in fields and switches the button
 * background between its filled and not-filled images. The click handler then checks those same
 * fields. On the third page all gathered values and tags go to editBabyInfo, and a success reply
 * opens the main screen and closes this one. Closing early first asks for confirmation in a
 * dialog.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.TabFragmentAdapter;
import com.gardario.haofangfa.view.fragment.ImproveInfoOneFragment;
import com.gardario.haofangfa.view.fragment.ImproveInfoThreeFragment;
import com.gardario.haofangfa.view.fragment.ImproveInfoTwoFragment;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.UserInfoEditViewModel;
import com.gardario.haofangfa.widget.NoScrollViewPager;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.KeyPackageDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImproveInfoActivity extends BaseActivity implements LoadStateListener, ImproveInfoOneFragment.CallBackOneValue, ImproveInfoThreeFragment.CallBackThreeValue, ImproveInfoTwoFragment.CallBackTwoValue {

    private NoScrollViewPager viewPager;
    private ImageView closeButton;
    private TextView stepButton;
    private List<Fragment> fragments;
    private TabFragmentAdapter pagerAdapter;
    private List<String> stepTitles;
    private String gender;
    private String name;
    private String birthday;
    private String babyName;
    private String babyHeight;
    /**
     * Latest tag map from the third page, keyed by integer. Its values make up selectedTagsText.
     */
    private Map selectedTags;
    /**
     * Tag values joined with commas, including a trailing comma. For example, values A and B give
     * "A,B,", and the last character is cut off before sending.
     */
    private StringBuilder selectedTagsText;
    private boolean addressFilled, babyInfoFilled, tagsFilled;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_improve_info);
        // initViews reads the logged-in username that the final submit uses. Both view-model
        // listeners registered after initPager deliver their replies to loadSuccess.
        initViews();
        initPager();
        ((UserInfoEditViewModel) mViewModel).setAddressInfoUiListener(this);
        ((UserInfoEditViewModel) mViewModel).setBabyInfoUiListener(this);
    }

    private void initViews() {
        closeButton = findViewById(R.id.iv_improve_info_close);
        viewPager = findViewById(R.id.view_page);
        stepButton = findViewById(R.id.tv_improve_step);
        // Requires stored login info with a member entity when this screen opens.
        username = AppDataDao.getInstance().getLoginInfo().getMemberEntity().getUsername();
        LogUtils.logDebug("mUsername = " + username);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        stepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks depend on the visible page, and the fields they read are the ones the
                // fragment callbacks filled.
                int index = viewPager.getCurrentItem();
                LogUtils.logDebug("currentItem = " + index);
                if (index == 0) {
                    // Page 0 needs gender, name and birthday all non-empty, as stored by
                    // SendOneMessageValue.
                    if (!TextUtils.isEmpty(gender) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(birthday)) {
                        viewPager.setCurrentItem(index + 1);
                        // The button goes back to the not-filled image until the next page's
                        // callback reports complete data.
                        stepButton.setBackground(getResources().getDrawable(R.mipmap.binding_no));
                        stepButton.setText("下一步");
                    } else {
                        ToastUtil.showShortToast("请将信息填写完整");
                    }
                } else if (index == 1) {
                    if (!TextUtils.isEmpty(babyName) && !TextUtils.isEmpty(babyHeight)) {
                        viewPager.setCurrentItem(index + 1);
                        stepButton.setBackground(getResources().getDrawable(R.mipmap.binding_no));
                        stepButton.setText("快去听课吧");
                    } else {
                        ToastUtil.showShortToast("请将信息填写完整");
                    }
                } else if (index == 2) {
                    // The last step needs at least one selected tag before it submits.
                    if (selectedTags != null && selectedTags.size() > 0 ) {
                        // Sends an empty second argument and only the first character of gender.
                        // The tag text is sent without its trailing comma, so "A,B," becomes
                        // "A,B".
                        viewPager.setCurrentItem(index + 1);
                        ((UserInfoEditViewModel) mViewModel).editBabyInfo(username, "",babyName,  birthday, gender.substring(0,1), name, selectedTagsText.toString()!=null?selectedTagsText.toString().substring(0,selectedTagsText.toString().length()-1):"", babyHeight);
                    } else {
                        ToastUtil.showShortToast("请将信息填写完整");
                    }
                }
            }
        });

    }

    /**
     * Set in initViews and stays empty until then.
     */
    private String username = "";

    private void initPager() {
        fragments = new ArrayList<>();
        stepTitles = new ArrayList<>();
        selectedTagsText = new StringBuilder();
        fragments.add(new ImproveInfoOneFragment());
        fragments.add(new ImproveInfoTwoFragment());
        fragments.add(new ImproveInfoThreeFragment());
        stepTitles.add("");
        stepTitles.add("");
        stepTitles.add("");
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, stepTitles);
        // Keeps all three fragments alive, so input on earlier pages survives while the user moves
        // ahead.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Swiping is off, so pages change only through the step button's checks.
        viewPager.setNoScroll(true);
        viewPager.setAdapter(pagerAdapter);
    }

    public UserInfoEditViewModel getEditViewModel() {
        // getViewModel delegates here, so the activity's view model comes from the shared factory.
        return ViewModelFactoryProvider.getFactory().getUserInfoEditViewModel();
    }

    private void showExitDialog() {
        new KeyPackageDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("为了更好的为您提供服务，请您完善孩子的信息")
                .setShowFlag(false)
                .setShowClose(false)
                .setPositiveButton("退出", new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {
                        // Leaving opens the main screen and then finishes this activity.
                        ActivityNavigator.startMainFragment(ImproveInfoActivity.this);
                        ImproveInfoActivity.this.finish();
                    }
                }).setNegativeButton("继续完善", new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {

                    }
                }).setCancelableOnTouchOutside(false)
                .create()
                .show();
    }

    @Override
    public IViewModel getViewModel() {
        return getEditViewModel();
    }

    @Override
    public void loadSuccess(int type, Object o) {
        // Only reply type 19 is handled, and an error code of 0 counts as success.
        if (type == 19) {
            SimpleBean bean = (SimpleBean) o;
            if (bean.getErrCode() == 0) {
                ActivityNavigator.startMainFragment(ImproveInfoActivity.this);
                this.finish();
            } else {
                ToastUtil.showShortToast(bean.getMsg());
            }
        }
    }

    @Override
    public void loadFailure(int type, String ERROR_INFO) {

    }

    @Override
    public void SendOneMessageValue(String year, String day, String dir) {
        // The stored meaning differs from the parameter names: day becomes gender, dir becomes
        // name and year becomes birthday.
        gender = day;
        name = dir;
        birthday = year;
        if (!TextUtils.isEmpty(dir) && !TextUtils.isEmpty(day) && !TextUtils.isEmpty(year)) {
            stepButton.setBackground(getResources().getDrawable(R.mipmap.binding_yes));
            addressFilled = true;
        } else {
            stepButton.setBackground(getResources().getDrawable(R.mipmap.binding_no));
            addressFilled = false;
        }
    }

    @Override
    public void SendThreeMessageValue(Map<Integer, String> map) {
        // Keeps a reference to the caller's map, so later changes to that map show up here.
        selectedTags = map;
        // The text is rebuilt from scratch on each callback so that deselected tags drop out.
        selectedTagsText.delete(0, selectedTagsText.length());
        for (Iterator<Integer> it = map.keySet().iterator(); it.hasNext(); ){
            // Values are appended in the map's key iteration order, each followed by a comma.
            String key = map.get(it.next()).toString()+",";
            selectedTagsText.append(key);
        }
        // An empty map sets the not-filled image, and the step button then refuses to submit.
        if (map.size()>0) {
            stepButton.setBackground(getResources().getDrawable(R.mipmap.binding_yes));
            tagsFilled = true;
        } else {
            stepButton.setBackground(getResources().getDrawable(R.mipmap.binding_no));
            tagsFilled = false;
        }
    }

    @Override
    public void SendTwoMessageValue(String name, String day) {
        babyName = name;
        babyHeight = day;
        // Both the name and the second value, stored as babyHeight, must be non-empty to mark this
        // page filled.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(day)) {
            stepButton.setBackground(getResources().getDrawable(R.mipmap.binding_yes));
            babyInfoFilled = true;
        } else {
            stepButton.setBackground(getResources().getDrawable(R.mipmap.binding_no));
            babyInfoFilled = false;
        }
    }
}
