/*
 * Edits a child's profile. Once the views are bound, it registers itself with the view model and
 * asks it to load the child info and the province list. Each result comes back through
 * loadSuccess, keyed by request code, and fills both the views and the cached strings. Tapping the
 * avatar offers camera or gallery, and onActivityResult chains the chosen image into a crop, then
 * shows the cropped file and uploads it. The gender, province and birthday pickers update the
 * shown text and the matching cached string. The save button checks that all four values are
 * present and non-empty.
 */
package com.gardario.haofangfa.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BabyInfoBean;
import com.gardario.haofangfa.bean.ProvinceBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.UserIconUploadBean;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.PhotoUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.UserInfoEditViewModel;
import com.gardario.haofangfa.widget.picker.CityPicker;
import com.gardario.haofangfa.widget.picker.DatePicker;
import com.gardario.haofangfa.widget.picker.OnItemPickListener;
import com.gardario.haofangfa.widget.picker.OptionPicker;
import com.gardario.haofangfa.widget.popupwindow.GenderPopup;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BabyInfoEditFragment extends BaseFragment<UserInfoEditViewModel> implements View.OnClickListener, LoadStateListener {
    /**
     * Request codes that onActivityResult uses to tell the gallery, camera and crop results apart;
     * the three values must stay distinct.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    private View view;
    // 头像
    private ImageView userIcon;
    // 姓名
    private EditText userName;
    // 宝宝生日
    private TextView userBirthday;
    // 宝宝性别
    private TextView userGender;
    // 地址
    private TextView userAddress;
    // 完成
    private TextView saveBtn;
    //图片路径
    private File fileUri; //原图
    /**
     * Crop output file: the crop writes to it, and after CODE_RESULT_REQUEST it is displayed,
     * scanned and uploaded.
     */
    private File fileCropUri; //裁剪后的图
    private Uri imageUri;
    /**
     * Target Uri built from fileCropUri before each crop; the crop writes its result there.
     */
    private Uri cropImageUri;
    // 宝宝性别弹窗
    private GenderPopup genderPopupWindow;
    // 省份列表
    private List<String> provinceData;
    /**
     * These four strings mirror the form, and the save button validates them instead of reading
     * the views, except for the name, which is re-read from its EditText.
     */
    private String userNameStr;
    private String userBirthdayStr;
    /**
     * Holds "1" or "2" after a pick, or the server's childsex number as text after loading.
     */
    private String userGenderStr;
    private String userAddressStr;

    public BabyInfoEditFragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_baby_info_edit, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // The listener is registered before the two loads, so that their results reach loadSuccess
        // and loadFailure.
        mViewModel.setBabyInfoUiListener(this);
        mViewModel.loadBabyInfo();
        mViewModel.loadProvinceData();
        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("选择照片")
                        .setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // New time-stamped files are made on every choice, so each attempt
                                // writes to its own photo and crop files.
                                fileUri = new File(FileUtil.CACHE_DIR + System.currentTimeMillis() + "photo.jpg");
                                fileCropUri = new File(FileUtil.CACHE_DIR + System.currentTimeMillis() + "crop_photo.jpg");
                                if (which == 0) {
                                    // Only the camera path needs a Uri made beforehand; it is kept
                                    // in imageUri for the crop step. A gallery pick returns its
                                    // Uri in the result Intent.
                                    imageUri = FileUtil.getUriForFile(getActivity(), fileUri);
                                    PhotoUtils.takePhoto(BabyInfoEditFragment.this, imageUri, CODE_CAMERA_REQUEST);
                                } else {
                                    PhotoUtils.openAlbum(BabyInfoEditFragment.this, CODE_GALLERY_REQUEST);
                                }
                            }
                        })
                        .create()
                        .show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, such as a cancelled camera or crop, are ignored, so
        // nothing is cropped or uploaded.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    // A gallery result crops the Uri returned in data, while a camera result crops
                    // the imageUri saved before the launch. Both send their output to fileCropUri
                    // and come back as CODE_RESULT_REQUEST.
                    cropImageUri = Uri.fromFile(fileCropUri);
                    PhotoUtils.cropImage(this, data.getData(), cropImageUri, 1, 1, 480, 480, CODE_RESULT_REQUEST);
                    break;
                case CODE_CAMERA_REQUEST:
                    cropImageUri = Uri.fromFile(fileCropUri);
                    PhotoUtils.cropImage(this, imageUri, cropImageUri, 1, 1, 480, 480, CODE_RESULT_REQUEST);
                    break;
                case CODE_RESULT_REQUEST:
                    // Asks the media scanner to index the cropped file, then loads it straight
                    // from disk with Glide's disk cache turned off.
                    getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(fileCropUri)));
                    Glide.with(getActivity()).load(fileCropUri).diskCacheStrategy(DiskCacheStrategy.NONE).into(userIcon);
                    // The upload's outcome returns through loadSuccess under request code 22.
                    mViewModel.uploadUserIcon(fileCropUri);
                    break;
            }
        }
    }


    private void initView() {
        userIcon = (ImageView) view.findViewById(R.id.baby_info_edit_fm_user_icon);
        userName = (EditText) view.findViewById(R.id.baby_info_edit_fm_baby_name);
        userBirthday = (TextView) view.findViewById(R.id.baby_info_edit_fm_baby_birthday);
        userGender = (TextView) view.findViewById(R.id.baby_info_edit_fm_baby_gender);
        userAddress = (TextView) view.findViewById(R.id.baby_info_edit_fm_address_et);
        saveBtn = (TextView) view.findViewById(R.id.baby_info_edit_fm_save_tv);
        userAddress.setOnClickListener(this);
        userGender.setOnClickListener(this);
        userBirthday.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
    }

    @Override
    public UserInfoEditViewModel getViewModel() {
        return ViewModelFactoryProvider.getFactory().getUserInfoEditViewModel();
    }

    /**
     * Dispatches on the request code, and each branch casts data to the bean type of that request,
     * so the codes must match the ones the view model reports.
     */
    @Override
    public void loadSuccess(int requestCode, Object data) {
        // 宝宝信息
        if (requestCode == 18) {
            BabyInfoBean babyInfoBean = (BabyInfoBean) data;
            if (babyInfoBean.getErrCode() == 0) {
                if (babyInfoBean.getMemberChildrenEntity() != null) {
                    userNameStr = babyInfoBean.getMemberChildrenEntity().getChildname();
                    userAddressStr = babyInfoBean.getMemberChildrenEntity().getRegion();
                    // Concatenation turns the numeric childsex into a String, the same type as the
                    // "1"/"2" the gender picker stores.
                    userGenderStr = "" + babyInfoBean.getMemberChildrenEntity().getChildsex();
                    userBirthdayStr = babyInfoBean.getMemberChildrenEntity().getChildbirthday();
                    userName.setText(babyInfoBean.getMemberChildrenEntity().getChildname());
                    userBirthday.setText(babyInfoBean.getMemberChildrenEntity().getChildbirthday());
                    // Only 1 shows 男; any other value shows 女.
                    userGender.setText(babyInfoBean.getMemberChildrenEntity().getChildsex() == 1 ? "男" : "女");
                    userAddress.setText(babyInfoBean.getMemberChildrenEntity().getRegion());
                }
                if (babyInfoBean.getImage() != null) {
                    ImageUtils.loadClassImage(getActivity(), babyInfoBean.getImage(), userIcon);
                }
            } else {
                ToastUtil.showShortToast(babyInfoBean.getMsg());
            }
        // 头像上传
        } else if (requestCode == 22) {
            UserIconUploadBean userIconUploadBean = (UserIconUploadBean) data;
            if (userIconUploadBean.getErrCode() == 0) {
                ToastUtil.showShortToast("用户头像上传成功");
                String url = userIconUploadBean.getUrl();
                // Stores the server's new image URL through AppDataDao once the upload succeeds.
                AppDataDao.getInstance().updateHeadImage(url);
            } else {
                ToastUtil.showShortToast(userIconUploadBean.getMsg());
            }
        // 省份数据
        } else if (requestCode == 23) {
            // The province list is built only once, and any later province result is dropped.
            if (provinceData != null) return;
            ProvinceBean provinceBean = (ProvinceBean) data;
            if (provinceBean.getErrCode() == 0) {
                List<ProvinceBean.AreaListBean> list = provinceBean.getAreaList();
                provinceData = new ArrayList<>();
                // Keeps only the names, in server order: three AreaListBean entries give three
                // strings for the picker.
                for (ProvinceBean.AreaListBean i : list) {
                    provinceData.add(i.getProvinceName());
                }
            } else {
                ToastUtil.showShortToast(provinceBean.getMsg());
            }
        // 宝宝信息修改
        } else if (requestCode == 19) {
            SimpleBean simpleBean = (SimpleBean) data;
            if (simpleBean.getErrCode() == 0) {
                ToastUtil.showShortToast("宝贝信息修改成功");
            } else {
                ToastUtil.showShortToast(simpleBean.getMsg());
            }
        }
    }

    @Override
    public void loadFailure(int requestCode, String message) {
        // Only a failed child-info load shows a toast; failures of the other requests are silent.
        if (requestCode == 18) {
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.baby_info_edit_fm_baby_gender:
                List<String> genderList = new ArrayList<>();
                genderList.add("男");
                genderList.add("女");
                CityPicker.showPicker(getActivity(), genderList, "男", new OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        // Maps the picked label back to the code form, so 男 gives "1" and anything
                        // else gives "2".
                        userGenderStr = item.equals("男") ? "1" : "2";
                        userGender.setText(item);
                    }
                });
                break;
            case R.id.baby_info_edit_fm_address_et:
                // Lists provinceData with 北京市 as the initial selection, and the picked name
                // becomes both the text and userAddressStr.
                CityPicker.showPicker(getActivity(), provinceData, "北京市", new OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        userAddressStr = item;
                        userAddress.setText(userAddressStr);
                    }
                });
                break;
            case R.id.baby_info_edit_fm_baby_birthday:
                onYearMonthDayPicker();
                break;
            case R.id.baby_info_edit_fm_save_tv:
                // The name is read from the EditText at save time because typing does not update
                // userNameStr, while the other three come from the load or the pickers.
                userNameStr = userName.getText().toString();
                // The null check comes first because a value never loaded or picked is still null,
                // and calling isEmpty on it would throw.
                if (userNameStr == null || userBirthdayStr == null || userGenderStr == null || userAddressStr == null) {
                    ToastUtil.showShortToast("所有项都必现填哦^_^");
                    return;
                }
                if (userNameStr.isEmpty() || userBirthdayStr.isEmpty() || userGenderStr.isEmpty() || userAddressStr.isEmpty()) {
                    ToastUtil.showShortToast("所有项都必现填哦^_^");
                    return;
                }

                break;
        }
    }

    /**
     * Builds a single-column OptionPicker over the given list, preselects defaultValue and sends
     * the pick to listener.
     */
    public void onConstellationPicker(List<String> constellations, String defaultValue, OnItemPickListener<String> listener) {
        OptionPicker picker = new OptionPicker(getActivity(), constellations);
        picker.setCyclic(false);
        picker.setBackgroundColor(0xFFEEEEEE);
        picker.setItemHeight(40);
        picker.setTopLineColor(getActivity().getResources().getColor(R.color.gray5));
        picker.setDividerType(1);
        picker.setTitle("请选择");
        picker.setUnselectedTextColor(0xFF999999);
        picker.setTextSize(13);
        picker.setCancelTextColor(getActivity().getResources().getColor(R.color.pop_btn));
        picker.setCancelTextSize(15);
        picker.setSubmitTextColor(getActivity().getResources().getColor(R.color.pop_btn));
        picker.setSubmitTextSize(15);
        picker.setTitleTextColor(getActivity().getResources().getColor(R.color.black));
        picker.setTitleTextColor(0xFF999999);
        picker.setCanceledOnTouchOutside(true);
        picker.setLineHeight(200);
        picker.setTopLineColor(0xFFE1E1E1);
        picker.setSelectedItem(defaultValue);
        picker.setOnItemPickListener(listener);
        picker.show();
    }

    /**
     * Shows a year-month-day picker that opens on today and writes the result to userBirthdayStr
     * and the birthday text.
     */
    public void onYearMonthDayPicker() {
        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March comes back as 2 and becomes 3 for the picker.
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DATE);
        final DatePicker picker = new DatePicker(getActivity());
        picker.setCanLinkage(true);
        picker.setCyclic(true);
        picker.setTextSize(15);
        picker.setSelectedTextColor(0xFF999999);
        picker.setSelectedTextSize(13);
        picker.setCancelTextColor(getActivity().getResources().getColor(R.color.pop_btn));
        picker.setCancelTextSize(15);
        picker.setSubmitTextColor(getActivity().getResources().getColor(R.color.pop_btn));
        picker.setSubmitTextSize(15);
        picker.setTopLineColor(getActivity().getResources().getColor(R.color.black));
        picker.setUnselectedTextColor(0xFF999999);
        // The range runs from 1900-1-1 to December of the current year, with today's day of the
        // month as its last day.
        picker.setRangeStart(1900, 1, 1);
        picker.setRangeEnd(year, 12, day);
        picker.setSelectedDate(year, month, day);
        picker.setAlphaGradient(true);
        picker.setTopLineColor(Color.BLACK);
        picker.setOnDatePickListener(new DatePicker.OnDatePickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Stored as "year-month-day" from the picker's strings, the same form the save
                // check sees.
                userBirthdayStr = year + "-" + month + "-" + day;
                userBirthday.setText(userBirthdayStr);
            }
        });
        // Each wheel move rebuilds a date string from the moved wheel and the other two current
        // selections, then feeds it back to setSelectedDate.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setSelectedDate(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setSelectedDate(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setSelectedDate(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }
}
