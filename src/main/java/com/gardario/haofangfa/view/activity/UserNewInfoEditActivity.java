/*
 * Lets the user view and edit a child's profile (name, birthday, sex, region, age, grade, textbook
 * version and courses) and its avatar photo. onCreate registers this activity as the view model's
 * listener, then asks for the stored profile and the province list; every reply comes back through
 * loadSuccess, keyed by an integer type, which fills the fields and labels. Each picker changes
 * one field, updates its label and sends all eight fields again through editBabyInfo, so the other
 * fields must already hold the loaded values. The avatar goes through a permission check, the
 * camera or the album, a square crop, then display and upload, and onActivityResult links these
 * steps by request codes 160, 161 and 162.
 */
package com.gardario.haofangfa.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BabyInfoBean;
import com.gardario.haofangfa.bean.EventMemberBean;
import com.gardario.haofangfa.bean.ImproveInfoGridViewBean;
import com.gardario.haofangfa.bean.ProvinceBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.UserIconUploadBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.PhotoUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.UserInfoEditViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.picker.CityPicker;
import com.gardario.haofangfa.widget.picker.DatePicker;
import com.gardario.haofangfa.widget.picker.OnItemPickListener;
import com.gardario.haofangfa.widget.popupwindow.ImproveInfoPopup;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 编辑宝贝信息页面
 */
public class UserNewInfoEditActivity extends BaseActivity implements LoadStateListener {
    // 宝贝头像
    private ImageView userIconView;
    // 出生日期布局
    private LinearLayout dateLayout;
    // 地区布局
    private LinearLayout addressLayout;
    // 性别布局
    private LinearLayout sexLayout;
    // 地址管理布局
    private LinearLayout addressManageLayout;
    // 年龄布局
    private LinearLayout ageLayout;
    // 年级布局
    private LinearLayout classLayout;
    // 教材版本布局
    private LinearLayout teacherVersionLayout;
    // 课程布局
    private LinearLayout classLoveLayout;

    // 姓名
    private TextView nameText;
    // 出生日期
    private TextView dateText;
    // 性别
    private TextView sexText;
    // 地区
    private TextView addressText;
    // 年龄
    private TextView ageText;
    // 年级
    private TextView classText;
    // 教材版本
    private TextView teacherVersionText;
    // 课程
    private TextView classLoveText;

    // 用户头像file
    private File photoFile;
    // 用户头像剪切file
    private File cropPhotoFile;
    /**
     * Content URI the camera writes its full-size shot to; it is built in showPhotoPicker and read
     * again when the camera result (161) comes back, so both must happen on the same instance.
     */
    private Uri photoUri;
    /**
     * Content URI the crop screen writes its output to; it always points at cropPhotoFile, whose
     * plain file path is what gets displayed and uploaded.
     */
    private Uri cropPhotoUri;

    //教材版本、课程进入dialog的点击处标识，0=教材版本，1=课程
    private int selectType;
    // 选择dialog
    private ImproveInfoPopup selectDialog;

    // 宝贝姓名、出生日期、地区、性别、年龄、年级、教材版本、课程
    private String childName, birthday, region, sex, age, grade, eduVersion, selectCourse;

    // 地区列表
    private List<String> provinceNames;

    // 教材版本或课程的选项集合
    private List<ImproveInfoGridViewBean> improveInfoItems = new ArrayList();
    private List<ImproveInfoGridViewBean> improveInfoBuffer = new ArrayList();

    /**
     * Returns the factory's UserInfoEditViewModel; every cast of mViewModel to
     * UserInfoEditViewModel in this class depends on this being the type supplied.
     */
    @Override
    public IViewModel getViewModel() {
        return getUserInfoEditViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before initHeader and initViews look up their views, and the
        // listeners must be set before the two load calls so their replies reach loadSuccess.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        //设置页面名称为学员档案
        pageName = "学员档案";
        //设置头部
        initHeader();
        //设置标题为学员档案
        setHeadTitle("学员档案");
        //初始化控件
        initViews();

        // 设置宝贝信息的监听
        ((UserInfoEditViewModel) mViewModel).setBabyInfoUiListener(this);
        //设置地址管理的监听
        ((UserInfoEditViewModel) mViewModel).setAddressInfoUiListener(this);

        //加载宝贝信息
        ((UserInfoEditViewModel) mViewModel).loadBabyInfo();
        //加载省地址
        ((UserInfoEditViewModel) mViewModel).loadProvinceData();

    }


    //初始化控件
    private void initViews() {
        // 头像
        userIconView = (ImageView) findViewById(R.id.my_fragment_user_icon);
        //出生日期
        dateLayout = (LinearLayout) findViewById(R.id.layout_date);

        // Each layout row below gets a click listener in this method, and each TextView is the
        // label that row's picker rewrites.
        addressLayout = (LinearLayout) findViewById(R.id.layout_address);

        sexLayout = (LinearLayout) findViewById(R.id.layout_sex);

        addressManageLayout = (LinearLayout) findViewById(R.id.layout_address_manage);

        ageLayout = (LinearLayout) findViewById(R.id.layout_age);

        classLayout = (LinearLayout) findViewById(R.id.layout_class);

        teacherVersionLayout = (LinearLayout) findViewById(R.id.layout_teacher_version);

        classLoveLayout = (LinearLayout) findViewById(R.id.layout_class_love);

        nameText = (TextView) findViewById(R.id.tv_name);

        dateText = (TextView) findViewById(R.id.tv_date);

        sexText = (TextView) findViewById(R.id.tv_sex);

        addressText = (TextView) findViewById(R.id.tv_address);

        ageText = (TextView) findViewById(R.id.tv_age);

        classText = (TextView) findViewById(R.id.tv_class);

        teacherVersionText = (TextView) findViewById(R.id.tv_teacher_version);

        classLoveText = (TextView) findViewById(R.id.tv_class_love);

        //头像点击事件
        userIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both camera and storage permission are needed, because the camera writes into a
                // cache file and the crop result is saved there too; if both are already granted,
                // the photo dialog opens directly.
                if (!XXPermissions.isGranted(UserNewInfoEditActivity.this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Before the system request, a dialog explains why the permissions are needed;
                    // the request starts only if the user confirms, and cancelling does nothing.
                    new ChoiceDialog.Builder(UserNewInfoEditActivity.this)
                            .setContent("需要申请您的拍摄照片存储权限\n来上传头像或者相册选取头像")
                            .setTitle(getResources().getString(R.string.dialog_title))
                            .setActionButton(getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                                @Override
                                public void onClick() {
                                    //申请多个权限
                                    XXPermissions.with(UserNewInfoEditActivity.this)
                                            .unchecked()
                                            .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            .request(new OnPermissionCallback() {
                                                @Override
                                                public void onGranted(List<String> permissions, boolean all) {
                                                    // The photo dialog opens only when every requested
                                                    // permission was granted; a partial grant reaches
                                                    // this callback with all false and is ignored.
                                                    if (all) {
                                                        showPhotoPicker();
                                                    }
                                                }

                                                @Override
                                                public void onDenied(List<String> permissions, boolean never) {
                                                    // Only a permanent denial gets the toast and the
                                                    // jump to the app's settings page; an ordinary
                                                    // denial leaves the user on this screen and they can
                                                    // tap the avatar again.
                                                    if (never) {
                                                        ToastUtil.showShortToast("权限被拒绝授权，请手动授予文件与相机权限");
                                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                                        XXPermissions.startPermissionActivity(UserNewInfoEditActivity.this, permissions);
                                                    }
                                                }
                                            });
                                }
                            })
                            .setCancelButton(getResources().getString(R.string.dialog_cancel), null)
                            .setCancelable(true)
                            .create().show();
                } else {
                    showPhotoPicker();
                }
            }
        });

        //显示日期点击事件
        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        //选择性别点击事件
        sexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sex list is rebuilt on each click, and the picker opens with "男" preselected
                // whatever value is stored.
                List<String> sexOptions = new ArrayList();
                sexOptions.add("男");
                sexOptions.add("女");
                CityPicker.showPicker(UserNewInfoEditActivity.this, sexOptions, "男", new OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        // The server code is "1" for "男" and "2" for anything else; loadSuccess
                        // maps it back the same way (1 shows "男", any other value "女").
                        sex = item.equals("男") ? "1" : "2";
                        sexText.setText(item);
                        ((UserInfoEditViewModel) mViewModel).editBabyInfo(childName, birthday, region, sex, age, grade, selectCourse, eduVersion);

                    }
                });
            }
        });

        //选择地区点击事件
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Province names come from the type 23 reply; the current region is preselected,
                // or "北京市" when none has been loaded.
                CityPicker.showPicker(UserNewInfoEditActivity.this, provinceNames, region != null ? region : "北京市", new OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        region = item;
                        addressText.setText(region);
                        ((UserInfoEditViewModel) mViewModel).editBabyInfo(childName, birthday, region, sex, age, grade, selectCourse, eduVersion);
                    }
                });
            }
        });

        //选择姓名点击事件
        nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name editing goes to a separate screen that receives the current label text and
                // the sex code.
                ActivityNavigator.startUserNameEdit(UserNewInfoEditActivity.this, nameText.getText().toString(), sex);
                // This screen closes instead of waiting for a result, so the edited name shows
                // only when a new instance loads the profile again.
                finish();
            }
        });

        // Opens address management with argument 0; no result comes back here.
        addressManageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startAddressManage(UserNewInfoEditActivity.this, 0);
            }
        });

        //选择年龄
        ageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> ageOptions = new ArrayList();
                // Builds the labels "1岁" to "18岁": at i = 0 the label is "1岁" and at i = 17 it is
                // "18岁".
                for (int i = 0; i < 18; i++) {
                    ageOptions.add(i + 1 + "岁");
                }
                // "6岁" is the preselection when no age is known.
                CityPicker.showPicker(UserNewInfoEditActivity.this, ageOptions, UserNewInfoEditActivity.this.age != null ? UserNewInfoEditActivity.this.age : "6岁", new OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        // The stored age is the bare number: picking "7岁" removes the last
                        // character and stores "7", which is what editBabyInfo receives.
                        if (item != null) {
                            // 去掉末尾的“岁”
                            UserNewInfoEditActivity.this.age = item.substring(0, item.length() - 1);
                        }
                        // The label keeps the full text with "岁", matching the format loadSuccess
                        // uses for a loaded age.
                        ageText.setText(item);
                        ((UserInfoEditViewModel) mViewModel).editBabyInfo(childName, birthday, region, sex, UserNewInfoEditActivity.this.age, grade, selectCourse, eduVersion);
                    }
                });

            }
        });
        //选择年级
        classLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> classTags = new ArrayList();
                classTags.add("一年级");
                classTags.add("二年级");
                classTags.add("三年级");
                classTags.add("四年级");
                classTags.add("五年级");
                classTags.add("六年级");
                classTags.add("七年级");
                classTags.add("八年级");
                classTags.add("九年级");
                // Grades are stored and sent as the Chinese label itself ("一年级" to "九年级"), with
                // "一年级" preselected when no grade is set.
                CityPicker.showPicker(UserNewInfoEditActivity.this, classTags, grade != null ? grade : "一年级", new OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        grade = item;
                        classText.setText(grade);
                        ((UserInfoEditViewModel) mViewModel).editBabyInfo(childName, birthday, region, sex, age, grade, selectCourse, eduVersion);
                    }
                });
            }
        });

        //选择教材版本
        teacherVersionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectType records which row asked for options; the options reply reads it to
                // choose single-value matching (0) or comma-list matching (1) and to decide which
                // field the choice updates.
                UserNewInfoEditActivity.this.selectType = 0;
                ((UserInfoEditViewModel) mViewModel).loadSelectInfo("edu_version");
            }
        });

        //选择课程
        classLoveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Course choices can hold several values, so selectType 1 switches the options
                // handling to comma-separated matching.
                UserNewInfoEditActivity.this.selectType = 1;
                ((UserInfoEditViewModel) mViewModel).loadSelectInfo("course_select");
            }
        });

    }

    // 拍照或者从相册选择
    public void showPhotoPicker() {
        // Both choices create new file names first, so each attempt writes to fresh cache files
        // and the crop step can rely on cropPhotoFile being set.
        new AlertDialog.Builder(UserNewInfoEditActivity.this)
                .setTitle("选择照片")//设置对话框标题
                .setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Names are made unique by the current millisecond plus a suffix, e.g. a
                        // timestamp T gives "Tphoto.jpg" and "Tcrop_photo.jpg" inside
                        // FileUtil.CACHE_DIR.
                        photoFile = new File(FileUtil.CACHE_DIR + System.currentTimeMillis() + "photo.jpg");
                        cropPhotoFile = new File(FileUtil.CACHE_DIR + System.currentTimeMillis() + "crop_photo.jpg");
                        // Index 0 is "拍照": the camera saves to photoUri under request 161. Any
                        // other index opens the album under 160, and the album's result carries
                        // its own URI.
                        if (which == 0) {
                            //先得到uri，然后调用系统相机
                            photoUri = FileUtil.getUriForFile(UserNewInfoEditActivity.this, photoFile);
                            //调用系统相机
                            PhotoUtils.takePhoto(UserNewInfoEditActivity.this, photoUri, 161);
                        } else {
                            //调用系统相册
                            PhotoUtils.openAlbum(UserNewInfoEditActivity.this, 160);
                        }
                    }

                }).create().show();
    }

    /**
     * 处理拍照、相册选择与裁剪的返回结果
     *
     * @param requestCode 请求码  160：相册 161：拍照 162：裁剪
     * @param resultCode  结果码  -1 成功
     * @param data        intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        // Cancelled or failed results are ignored, so the current avatar stays in place and
        // nothing is uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The camera result needs no data from the Intent because the shot is already at
                // photoUri; it is cropped to a 1:1 square of 480 by 480 into cropPhotoUri.
                case 161:
                    cropPhotoUri = FileUtil.getUriForFile(this, cropPhotoFile);
                    PhotoUtils.cropImage(this, photoUri, cropPhotoUri, 1, 1, 480, 480, 162);
                    break;
                case 160:
                    // The album returns the chosen image's URI in the Intent, which is then
                    // cropped with the same 1:1, 480 by 480 settings as a camera shot.
                    uri = data.getData();
                    cropPhotoUri = FileUtil.getUriForFile(this, cropPhotoFile);
                    PhotoUtils.cropImage(this, uri, cropPhotoUri, 1, 1, 480, 480, 162);
                    break;

                // Crop result: the media scan makes the new file visible to other apps, Glide
                // shows it without a disk cache so a cached copy isn't reused, and the same file
                // is uploaded; the upload result returns as type 22.
                case 162:
                    //更新媒体库
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(cropPhotoFile)));
                    //显示裁剪后的头像
                    Glide.with(UserNewInfoEditActivity.this)
                            .load(cropPhotoFile)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(userIconView);
                    //上传图片
                    ((UserInfoEditViewModel) mViewModel).uploadUserIcon(cropPhotoFile);
                    break;
                default:
            }
        }
    }

    // 选择日期
    public void showDatePicker() {
        // The picker opens on today's date; Calendar.MONTH counts from 0, so one is added to get
        // months 1 to 12.
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        final DatePicker datePicker = new DatePicker(this);
        datePicker.setCanceledOnTouchOutside(true);
        datePicker.setUseWeight(true);
        datePicker.setTopPadding(15);
        datePicker.setTopLineColor(0xFF999999);
        datePicker.setTitleTextSize(13);
        datePicker.setCancelTextColor(getResources().getColor(R.color.pop_btn));
        datePicker.setCancelTextSize(15);
        datePicker.setSubmitTextColor(getResources().getColor(R.color.pop_btn));
        datePicker.setSubmitTextSize(15);
        datePicker.setSelectedTextColor(getResources().getColor(R.color.black));
        datePicker.setUnselectedTextColor(0xFF999999);
        // Birthdays can be chosen from 1 January 1900 up to the current year.
        datePicker.setRangeStart(1900, 1, 1);
        datePicker.setRangeEnd(year, 12, day);
        datePicker.setSelectedDate(year, month, day);
        datePicker.setResetWhileWheel(true);
        datePicker.setLabelTextColor(Color.BLACK);
        datePicker.setOnDatePickListener(new DatePicker.OnDatePickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The birthday is stored as the picker's year, month and day strings joined with
                // "-" and sent at once with all the other fields.
                birthday = year + "-" + month + "-" + day;
                dateText.setText(birthday);

                ((UserInfoEditViewModel) mViewModel).editBabyInfo(childName, birthday, region, sex, age, grade, selectCourse, eduVersion);
            }
        });
        // After every wheel turn the full date is set again from the turned wheel plus the other
        // two wheels' current values, so the picker's selection always matches what the wheels
        // show.
        datePicker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                datePicker.setSelectedDate(year + "-" + datePicker.getSelectedMonth() + "-" + datePicker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                datePicker.setSelectedDate(datePicker.getSelectedYear() + "-" + month + "-" + datePicker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                datePicker.setSelectedDate(datePicker.getSelectedYear() + "-" + datePicker.getSelectedMonth() + "-" + day);
            }
        });
        datePicker.show();
    }


    /**
     * Takes the view model from the shared factory.
     */
    public UserInfoEditViewModel getUserInfoEditViewModel() {
        return ViewModelFactoryProvider.getFactory().getUserInfoEditViewModel();
    }

    @Override
    public void loadSuccess(int type, Object result) {
        // Profile reply: each field is copied from the child entity, and absent values become
        // empty strings so that later editBabyInfo calls send "" instead of null.
        if (type == 18) {  // 宝贝信息
            BabyInfoBean babyInfoBean = (BabyInfoBean) result;
            if (babyInfoBean.getErrCode() == 0) {
                if (babyInfoBean.getMemberChildrenEntity() != null) {
                    childName = babyInfoBean.getMemberChildrenEntity().getChildname();
                    region = babyInfoBean.getMemberChildrenEntity().getRegion();
                    // The numeric sex code becomes a string such as "1", the same form the sex
                    // picker writes.
                    sex = babyInfoBean.getMemberChildrenEntity().getChildsex() + "";
                    birthday = babyInfoBean.getMemberChildrenEntity().getChildbirthday();

                    // An age of 0 counts as unknown: age becomes "" and the age label keeps its
                    // layout text, while a value like 7 is stored as "7" and shown as "7岁".
                    if (babyInfoBean.getMemberChildrenEntity().getAge() != 0) {
                        age = babyInfoBean.getMemberChildrenEntity().getAge() + "";
                        ageText.setText(babyInfoBean.getMemberChildrenEntity().getAge() + "岁");
                    } else {
                        age = "";
                    }

                    // Grade, textbook version and courses follow the same rule: a null value
                    // stores "" and leaves the label unchanged.
                    if (babyInfoBean.getMemberChildrenEntity().getGrade() != null) {
                        grade = babyInfoBean.getMemberChildrenEntity().getGrade();
                        classText.setText(grade);
                    } else {
                        grade = "";
                    }

                    if (babyInfoBean.getMemberChildrenEntity().getEduVersion() != null) {
                        eduVersion = babyInfoBean.getMemberChildrenEntity().getEduVersion();
                        teacherVersionText.setText(eduVersion);
                    } else {
                        eduVersion = "";
                    }

                    if (babyInfoBean.getMemberChildrenEntity().getSelectCourse() != null) {
                        selectCourse = babyInfoBean.getMemberChildrenEntity().getSelectCourse();
                        classLoveText.setText(selectCourse);
                    } else {
                        selectCourse = "";
                    }

                    nameText.setText(babyInfoBean.getMemberChildrenEntity().getChildname());
                    dateText.setText(babyInfoBean.getMemberChildrenEntity().getChildbirthday());
                    // Sex code 1 shows "男"; any other code, including 0, shows "女".
                    sexText.setText(babyInfoBean.getMemberChildrenEntity().getChildsex() == 1 ? "男" : "女");
                    addressText.setText(babyInfoBean.getMemberChildrenEntity().getRegion());
                    // The loaded child name is also saved in preferences, so other screens that
                    // read it there see the name from the server.
                    AppPreferences.setUserName(this, childName);
                }

                // The avatar URL is loaded with a default icon as placeholder; with no URL the
                // layout's own image stays.
                if (babyInfoBean.getImage() != null) {
                    ImageUtils.loadImageWithPlaceholder(this, babyInfoBean.getImage(), userIconView, com.gardario.haofangfa.R.mipmap.user_default_icon);
                }
            } else {
                ToastUtil.showShortToast(babyInfoBean.getMsg());
            }
        } else if (type == 22) {    // 用户头像上传成功
            // Upload reply: on success the returned URL is saved locally as the head image; the
            // avatar on screen already shows the cropped file.
            UserIconUploadBean userIconUploadBean = (UserIconUploadBean) result;
            if (userIconUploadBean.getErrCode() == 0) {
                ToastUtil.showShortToast("用户头像上传成功");
                String imageUrl = userIconUploadBean.getUrl();
                //更新用户头像地址
                AppDataDao.getInstance().updateHeadImage(imageUrl);
            } else {
                ToastUtil.showShortToast(userIconUploadBean.getMsg());
            }
        } else if (type == 23) {    // 查询地址
            // The province list is built only once, and later replies of this type are ignored
            // while provinceNames holds a list.
            if (provinceNames != null) {
                return;
            }
            ProvinceBean provinceBean = (ProvinceBean) result;
            if (provinceBean.getErrCode() == 0) {
                List<ProvinceBean.AreaListBean> provinceList = provinceBean.getAreaList();
                // Keeps only the province names, in reply order, as the options for the region
                // picker.
                provinceNames = new ArrayList<>();
                for (ProvinceBean.AreaListBean areaListBean : provinceList) {
                    provinceNames.add(areaListBean.getProvinceName());
                }
            } else {
                ToastUtil.showShortToast(provinceBean.getMsg());
            }
        } else if (type == 19) {  // 修改宝贝信息
            // Edit reply: every picker sends editBabyInfo, so this runs after each single change
            // and repeats the success toast each time.
            SimpleBean changeSimpleBean = (SimpleBean) result;
            if (changeSimpleBean.getErrCode() == 0) {
                // On success the name is written to preferences, the label and the local store, so
                // all three stay in step with the saved profile.
                AppPreferences.setUserName(this, childName);
                nameText.setText(childName);
                AppDataDao.getInstance().updateUserName(childName);
                ToastUtil.showShortToast("宝贝信息修改成功");

                // An empty EventMemberBean on the default EventBus tells any subscriber elsewhere
                // in the app that the profile changed.
                EventMemberBean mEventMemberBean = new EventMemberBean();
                EventBus.getDefault().post(mEventMemberBean);
            } else {
                ToastUtil.showShortToast(changeSimpleBean.getMsg());
            }
        } else if (type == 164) {
            // Option-list reply: getInfo holds a comma-separated list, each part becomes one grid
            // item, and the items are marked using the row given by selectType.
            SimpleBean nameBean = (SimpleBean) result;
            if (nameBean.getErrCode() == 0) {
                String name = nameBean.getInfo();
                if (!TextUtils.isEmpty(name)) {
                    improveInfoItems.clear();
                    // Items are cleared and rebuilt on each reply, so opening the same row twice
                    // doesn't duplicate options.
                    String[] nameArr = name.split(",");
                    for (int i = 0; i < nameArr.length; i++) {
                        ImproveInfoGridViewBean bean = new ImproveInfoGridViewBean();
                        bean.setName(nameArr[i]);
                        // Textbook version is a single value: an option is marked only when it
                        // equals eduVersion exactly.
                        if (selectType == 0) {
                            if (nameArr[i].equals(eduVersion)) {
                                bean.setSelect(true);
                            } else {
                                bean.setSelect(false);
                            }
                        } else {
                            // With several stored courses, an option is marked if it equals any of
                            // them; e.g. stored "A,B" marks option "B" and leaves "C" unmarked. A
                            // single stored course needs an exact match.
                            if (selectCourse != null && selectCourse.contains(",")) {
                                String[] courseArr = selectCourse.split(",");
                                for (int j = 0; j < courseArr.length; j++) {
                                    if (courseArr[j].equals(nameArr[i])) {
                                        bean.setSelect(true);
                                        break;
                                    } else {
                                        bean.setSelect(false);
                                    }
                                }
                            } else {
                                if (nameArr[i].equals(selectCourse)) {
                                    bean.setSelect(true);
                                } else {
                                    bean.setSelect(false);
                                }
                            }
                        }
                        improveInfoItems.add(bean);
                    }
                    // The popup gets the row type, the prepared items and a callback that saves
                    // the choice, sends the whole record and closes the popup.
                    selectDialog = new ImproveInfoPopup(this, selectType, improveInfoItems, new ImproveInfoPopup.OnImproveInfoSelectedListener() {
                        @Override
                        public void onSelected(String name) {
                            if (selectType == 0) {
                                eduVersion = name;
                                teacherVersionText.setText(eduVersion);
                            } else {
                                // The popup's string loses its last character, so "A,B," is saved
                                // as "A,B"; a null choice is saved as "".
                                selectCourse = name != null ? name.substring(0, name.length() - 1) : "";

                                classLoveText.setText(selectCourse);
                            }
                            ((UserInfoEditViewModel) mViewModel).editBabyInfo(childName, birthday, region, sex, age, grade, selectCourse, eduVersion);
                            // selectDialog is set before the popup can report a choice, so it is
                            // not null here.
                            selectDialog.dismiss();
                        }
                    });

                    // The popup is shown at the bottom, anchored by the given layout id.
                    selectDialog.showBottom(R.layout.activity_userinfo_edit);
                }
            }
        }
    }

    @Override
    public void loadFailure(int type, String s) {
        // Every failed request, whatever its type, only shows the message as a toast, leaving
        // fields and labels unchanged.
        ToastUtil.showShortToast(s);
    }
}
