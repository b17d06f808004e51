/*
 * Runs the launch screen: once the service agreement is accepted it initialises the SDKs, then
 * shows the bundled welcome image, a cached promotional image with a skip countdown, or a cached
 * video, while the view model fetches host URLs and version info. Every exit path (timers, clicks,
 * video completion, load failure) goes through handleLoginStatus, which opens the main screen,
 * sometimes a background-playback screen, and then finishes. A version result can raise an update
 * dialog that downloads an APK with OkDownload into the cache folder, checks install permission
 * and launches the installer. loginStatus, updateChecked and skipPressed are shared by the timers,
 * listeners and load callbacks and decide whether navigation happens.
 */
package com.gardario.haofangfa.view.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.multidex.MultiDex;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MainUrlBean;
import com.gardario.haofangfa.bean.SplashBean;
import com.gardario.haofangfa.bean.VersionBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.service.BackgroundPlayMp3Service;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.ApkUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.ServiceUtils;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.LaunchUtils;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.SplashViewModel;
import com.gardario.haofangfa.widget.FixedTextureVideoView;
import com.gardario.haofangfa.widget.LoadingDialog;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.dialog.ThreeChoiceDialog;
import com.gardario.haofangfa.widget.popupwindow.ServiceAgreementPopup;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.aliyun.svideosdk.AlivcSdkCore;
import com.pelnemex.dlnasender.api.listener.ConnectionListener;
import com.bumptech.glide.Glide;
import com.hpplay.sdk.source.api.IBindSdkListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.qiniu.pili.droid.streaming.StreamingEnv;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 过渡启动页
 */
public class SplashActivity extends BaseFragmentActivity implements SimpleLoadListener {

	/**
	 * Assigned in the constructor, so it refers to the most recently constructed instance.
	 */
	private static SplashActivity instance;
	private ImageView splashImage;//图片
	private RelativeLayout imageLayout;
	private RelativeLayout videoLayout;
	private FixedTextureVideoView splashVideo;
	private ImageView enterAppImage;//视频点击走人
	private TextView thirdPartyEnterText;//抖音点击走人
	private TextView skipText;//跳过
	private ImageView voiceButton;//是否静音
	private TextView videoSkipText;//视频跳过

	/**
	 * Integer height divided by width, so the fraction is dropped; it is only logged.
	 */
	private int screenRatio;//高宽比
	/**
	 * 0 when a stored token exists and 1 when none does, as set by refreshLoginState; both values
	 * lead to the main screen.
	 */
	private int loginStatus = 1;//默认未登录

	/**
	 * Server version string; the cached APK file name is built as latestVersion + "hff.apk", so an
	 * empty value gives just "hff.apk".
	 */
	private String latestVersion = "";
	/**
	 * Set true when the APK download starts and false on error or finish.
	 */
	private boolean downloading = false;//标志是否正在下载
	/**
	 * Decides which second button the update dialog gets: "update now" when true, "cancel" when
	 * false.
	 */
	private boolean forceUpdate = false;
	/**
	 * While true, handleLoginStatus does nothing, so the splash timers cannot leave the screen
	 * while the update dialog is pending.
	 */
	private boolean updateChecked = false;

	private boolean videoPlaying = false;//视频播放与否
	/**
	 * Toggled by the voice button; the video starts with sound.
	 */
	private boolean videoSoundOn = true;//是否有声音
	/**
	 * Set by the skip button and some image clicks so the countdown's onFinish does not navigate a
	 * second time.
	 */
	private boolean skipPressed = false;//跳过键是否按下
	private String versionName;

	//微信
	public IWXAPI wxApi;

	// 安装包下载地址
	String apkUrl = ApiConfig.cdnUrl + "android_file/app.apk";

	/**
	 * Returns the last constructed activity, or builds a new object if none exists yet.
	 */
	public static SplashActivity getInstance() {
		if (instance == null) {
			instance = new SplashActivity();
		}
		return instance;
	}

	/**
	 * Asks the factory for a view model on every call rather than caching it here.
	 */
	@Override
	public IViewModel getViewModel() {
		return createViewModel();
	}


	public SplashActivity() {
		instance = this;
	}

	@Override

	public void onCreate(Bundle savedInstanceState) {
		// The fullscreen theme is set before super.onCreate so it applies when the window is set
		// up.
		setTheme(R.style.APPTheme_Fullscreen);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		splashImage = (ImageView) findViewById(R.id.splash_iv);
		skipText = (TextView) findViewById(R.id.skip_tv);
		imageLayout = (RelativeLayout) findViewById(R.id.layout_img);
		videoLayout = (RelativeLayout) findViewById(R.id.layout_video);
		splashVideo = (FixedTextureVideoView) findViewById(R.id.video_view);
		enterAppImage = (ImageView) findViewById(R.id.iv_enter_app);
		thirdPartyEnterText = (TextView) findViewById(R.id.tv_enter_app_third);
		voiceButton = (ImageView) findViewById(R.id.iv_video_voice);
		videoSkipText = (TextView) findViewById(R.id.tv_video_skip);
		int vHeight = ScreenUtils.getScreenHeight();
		int vWeight = ScreenUtils.getScreenWidth();
		// Integer division, for example 2340 / 1080 gives 2 and 1920 / 1080 gives 1.
		screenRatio = vHeight / vWeight;
		LogUtils.logDebug("Density ======= " + ScreenUtils.getDensity() + "  ，DensityDpi ======= " + ScreenUtils.getDensityDpi()
				+ "  , mDen = " + screenRatio + "  , Density = " + ScreenUtils.getDensityDpi() / 160);
	}

	/**
	 * The agreement check runs here, after the window is attached, so the popup has a window to
	 * show in.
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// SDK setup and the splash both wait on consent; choice 1 stores the acceptance before
		// proceeding, and any other choice closes this screen.
		if (!AppPreferences.isServiceAgreementAccepted(this)) {
			ServiceAgreementPopup popup = new ServiceAgreementPopup(this, new ServiceAgreementPopup.AgreementListener() {
				@Override
				public void onAgreementChoice(int choice) {
					if (choice == 1) {
						AppPreferences.setServiceAgreement(SplashActivity.this, true);
						initSdks();
						initSplash();
					} else {
						finish();
					}
				}
			});
			popup.showCenter(R.layout.activity_splash);
		} else {
			initSdks();
			initSplash();
		}
	}

	/**
	 * 获取微信API
	 *
	 * @return 微信API实例
	 */
	public IWXAPI getWxApi() {
		// Builds a new API object when none exists or when the app check fails, so with the app
		// absent every call rebuilds and re-registers it.
		if (wxApi == null || !wxApi.isWXAppInstalled()) {
			wxApi = WXAPIFactory.createWXAPI(ECApplication.getInstance().getApplicationContext(), "YOUR_WECHAT_APP_ID", true);// 通过WXAPIFactory工厂，获取IWXAPI的实例
			wxApi.registerApp("YOUR_WECHAT_APP_ID");// 将应用的appid注册到微信
			LogUtils.logDebug("微信API重新初始化");
		}
		return wxApi;
	}

	/**
	 * 初始化WxApi
	 */
	private void initWxApi() {
		// Also registers the refresh receiver, which onDestroy unregisters.
		wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);// 通过WXAPIFactory工厂，获取IWXAPI的实例
		wxApi.registerApp("YOUR_WECHAT_APP_ID");// 将应用的appid注册到微信
		registerWxReceiver();
	}

	/**
	 * Called only after the agreement is accepted, on both the stored-consent path and the popup
	 * path.
	 */
	private void initSdks() {
		//初始化多dex
		MultiDex.install(this);
		//初始化七牛云推流sdk
		StreamingEnv.init(getApplicationContext());
		//友盟统计配置
		MobclickAgent.setScenarioType(ECApplication.getInstance(), MobclickAgent.EScenarioType.E_UM_NORMAL);
		// Initialises the analytics SDK for phone devices with an empty third argument.
		UMConfigure.init(ECApplication.getInstance(), UMConfigure.DEVICE_TYPE_PHONE, "");
		initDownloadAndCache();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			StrictMode.VmPolicy.Builder defaultPolicyBuilder = new StrictMode.VmPolicy.Builder();
			StrictMode.setVmPolicy(defaultPolicyBuilder.build());
			defaultPolicyBuilder.detectFileUriExposure();
		}
		//初始化微信Api
		initWxApi();
		// 初始化MMKV存储
		String rootDir = MMKV.initialize(this);
		LogUtils.logDebug("mmkv root: " + rootDir);
		//移动推送注册
		String phone = AppDataDao.getInstance().getLoginInfo().getMemberEntity().getTelephone();
		LogUtils.logInfo("phone===" + phone);
		if (!TextUtils.isEmpty(phone)) {
			PushServiceFactory.getCloudPushService().addAlias(phone, new CommonCallback() {

				@Override
				public void onSuccess(String s) {
					LogUtils.logDebug("addAlias: " + s);
				}

				@Override
				public void onFailed(String s, String s1) {

				}
			});
		}
		///////////////////////阿里云短视频///////////////////////////////////
		LogUtils.logDebug("AlivcSdkCore result  " + AlivcSdkCore.register(this));
		//DLNA投屏初始化
		try {
			// Screen-casting setup is wrapped in try so an exception here only prints a trace and
			// does not stop the splash.
			com.pelnemex.dlnasender.api.DLNASender.init(ECApplication.getInstance(), ApiConfig.secretKey, ApiConfig.appCode, new ConnectionListener() {
				@Override
				public void onSuccess() {
					LogUtils.logDebug("DLNASender : onSuccess");
				}

				@Override
				public void onFailure(int code, String msg) {
					LogUtils.logDebug("DLNASender : onFail" + msg);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 数据缓存和下载相关
	 */
	private void initDownloadAndCache() {
		//下载缓存配置
		OkGo.getInstance().init(ECApplication.getInstance())
				.setCacheMode(CacheMode.NO_CACHE)
				.setCacheTime(-1L)
				.setRetryCount(3);           //全局重试次数
		//下载管理配置
		File file = new File(FileUtil.VIDEO_DIR);
		// Creates the video folder before it is set as the download target.
		if (!file.exists()) {
			file.mkdirs();
		}
		// Raises the download pool's core size so up to 100 tasks can run at once.
		OkDownload.getInstance().getThreadPool().setCorePoolSize(100);                 //同时下载任务的数量
		OkDownload.getInstance().setFolder(FileUtil.VIDEO_DIR);    //下载路径
	}


	/**
	 * 初始化显示启动页图片
	 */
	private void initSplash() {
		// First launch always gets the bundled welcome image and a 2 s timer; later launches use
		// the cached splash bean if present.
		if (LaunchUtils.isFirstLaunch()) {
			showSplash(0, null, null);
			showWelcomeWithTimer(splashImage);
		} else {
			final SplashBean splashBean = AppDataDao.getInstance().getSplash();
			if (splashBean != null) {
				// 0 means the cached splash is enabled; any other value falls back to the welcome
				// image with timer.
				if (splashBean.getDisable() == 0) {
					// Seconds since the epoch cast to int, compared inclusively with the bean's
					// window; with start 100 and end 200, a time of 150 or 200 shows the cached
					// splash and 201 does not.
					long currentTimeMillis = System.currentTimeMillis() / 1000;
					int currentTime = (int) currentTimeMillis;
					LogUtils.logDebug("currentTime === " + currentTime + " ，Startdate == " + splashBean.getStartdate() + " ， Enddate === " + splashBean.getEnddate());
					if ((currentTime >= splashBean.getStartdate()) && (currentTime <= splashBean.getEnddate())) {
						final File localPath = new File(splashBean.getLocalPath());
						LogUtils.logDebug("splashBean.getLocalPath() === " + splashBean.getLocalPath());
						// When the cached file is missing, showSplash type 0 with a non-null bean
						// falls back to the welcome image with the 2 s timer.
						if (!localPath.exists()) {
							showSplash(0, splashBean, localPath);
						} else {
							// Any path containing "mp4" is treated as a video.
							if (splashBean.getLocalPath().contains("mp4")) {
								videoPlaying = true;
								showVideoSplash(splashBean.getLocalPath(), splashBean.getType(), splashBean.getEventurl(), splashBean);
							} else {
								// Shows the welcome image first, then after 2 s switches to the
								// cached image and starts the 5 s skip countdown.
								loadWelcomeImage(splashImage);
								Handler handler = new Handler(Looper.getMainLooper());
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										new SkipCountDownTimer(5000, 1000).start();//倒计时5s
										skipText.setVisibility(View.VISIBLE);
										showSplash(1, splashBean, localPath);
									}
								}, 2000);
							}
						}
					} else {
						showSplash(0, splashBean, null);
					}
				} else {
					showSplash(0, splashBean, null);
				}

			} else {
				showSplash(0, null, null);
				showWelcomeWithTimer(splashImage);
			}
		}
		// Runs before the 2 s and 5 s timers can fire, so loginStatus is set before any navigation
		// reads it.
		refreshLoginState();
		((SplashViewModel) mViewModel).getMainUrl(this);
		((SplashViewModel) mViewModel).getVersion(this);

		// Skip sets skipPressed first so the countdown's onFinish will not navigate again.
		skipText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				skipPressed = true;
				handleLoginStatus(loginStatus);
			}
		});
		LogUtils.logDebug("notificationEnabled = " + isNotificationEnabled(this));
	}

	/**
	 * @param type        0代表沉浸式，跳过定时5s不显示，1代表正常的含跳过按钮显示
	 * @param splashBean
	 * @param localSplash
	 */
	public void showSplash(int type, final SplashBean splashBean, final File localSplash) {
		// Type 1 shows the cached file and makes it clickable; type 0 shows only the bundled
		// image.
		if (type == 1) {
			// Skips the Glide load once the activity is finishing.
			if (!isFinishing()) {
				Context context = splashImage.getContext();
				Glide.with(context).load(localSplash).into(splashImage);
			}
			splashImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A normal click acts on the splash type; a fast repeated click only navigates
					// and hides the keyboard.
					if (!KeyboardUtils2.isFastClick()) {
						if (splashBean != null) {
							// The bean is stored on the application object before navigating;
							// types not listed below and not 12 only store it and stay on this
							// screen.
							ECApplication.getInstance().setSplashBean(splashBean);
							if (splashBean.getType() == 1 || splashBean.getType() == 2 || splashBean.getType() == 3 || splashBean.getType() == 4
									|| splashBean.getType() == 5 || splashBean.getType() == 6 || splashBean.getType() == 8
									|| splashBean.getType() == 9 || splashBean.getType() == 10 || splashBean.getType() == 11
									|| splashBean.getType() == 13 || splashBean.getType() == 14 || splashBean.getType() == 15 || splashBean.getType() == 16
									|| splashBean.getType() == 18 || splashBean.getType() == 19 || splashBean.getType() == 20
									|| splashBean.getType() == 21 || splashBean.getType() == 22) {
								skipPressed = true;
								handleLoginStatus(loginStatus);
							} else if (splashBean.getType() == 12) {
								handleLoginStatus(loginStatus);
								if (KeyboardUtils2.isAppInstalled(SplashActivity.this, "com.ss.android.ugc.aweme")) {
									Intent intent = new Intent();
									intent.setData(Uri.parse(splashBean.getEventurl()));
									startActivity(intent);
								} else {
									Toast.makeText(SplashActivity.this, "未安装此应用", Toast.LENGTH_SHORT).show();
								}
							}
						}
					} else {
						handleLoginStatus(loginStatus);
						KeyboardUtils2.hideKeyboard(SplashActivity.this);
					}
				}
			});
		} else {
			// With a bean, the welcome image plus 2 s timer is shown; without one only the image
			// is loaded, which is why the null-bean callers also call showWelcomeWithTimer.
			if (splashBean != null && splashImage != null) {
				showWelcomeWithTimer(splashImage);
			} else {
				loadWelcomeImage(splashImage);
			}
		}
	}

	/**
	 * Screens taller than 1.8 times their width get the tall asset: 2340 / 1080 ≈ 2.17 picks
	 * welcome_big, while 1920 / 1080 ≈ 1.78 picks welcome.
	 */
	public void loadWelcomeImage(ImageView imageView) {
		float sRatio = ScreenUtils.getScreenHeight() / (float) ScreenUtils.getScreenWidth();
		if (sRatio > 1.8) {
			loadImage(R.mipmap.welcome_big, imageView);
		} else {
			loadImage(R.mipmap.welcome, imageView);
		}
	}

	/**
	 * Same asset choice as loadWelcomeImage, plus navigation 2000 ms later through
	 * handleLoginStatus.
	 */
	public void showWelcomeWithTimer(ImageView view) {
		float sRatio = ScreenUtils.getScreenHeight() / (float) ScreenUtils.getScreenWidth();
		if (sRatio > 1.8) {
			loadImage(R.mipmap.welcome_big, view);
		} else {
			loadImage(R.mipmap.welcome, view);
		}
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				handleLoginStatus(loginStatus);
			}
		}, 2000);
	}

	public void loadImage(int drawable, ImageView imageView) {
		// Loads the resource sized to the full screen width and height.
		ImageUtils.loadResourceImageWithSize(this, drawable, imageView, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
	}

	/**
	 * 开屏片图初始化完毕，根据类型做相关操作
	 */
	public void showVideoSplash(String videoPath, final int type, final String eventUrl, final SplashBean splashBean) {
		//视频布局
		if (type == 12) {
			enterAppImage.setVisibility(View.GONE);
			thirdPartyEnterText.setVisibility(View.VISIBLE);
		} else {
			enterAppImage.setVisibility(View.VISIBLE);
			thirdPartyEnterText.setVisibility(View.GONE);
		}
		imageLayout.setVisibility(View.GONE);
		videoLayout.setVisibility(View.VISIBLE);
		skipText.setVisibility(View.GONE);
		final Uri uri = Uri.parse(videoPath);
		// Posted so sizing and playback start after the view is laid out.
		splashVideo.post(new Runnable() {
			@Override
			public void run() {
				splashVideo.setFixedSize(ScreenUtils.getScreenWidth(),
						ScreenUtils.getScreenHeight());
				splashVideo.invalidate();
				splashVideo.setVideoURI(uri);
				splashVideo.start();
			}
		});
		// Reaching the end of the video leaves the splash like a skip does.
		splashVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				handleLoginStatus(loginStatus);
			}
		});
		enterAppImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleLoginStatus(loginStatus);
			}
		});
		// Type 12 navigates and opens the event URL; type 7 does nothing; any other type stores
		// the bean and navigates.
		thirdPartyEnterText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (type == 12) {
					handleLoginStatus(loginStatus);
					if (KeyboardUtils2.isAppInstalled(SplashActivity.this, "com.ss.android.ugc.aweme")) {
						Intent intent = new Intent();
						intent.setData(Uri.parse(eventUrl));
						startActivity(intent);
					} else {
						Toast.makeText(SplashActivity.this, "未安装此应用", Toast.LENGTH_SHORT).show();
					}
				} else if (type != 7) {
					ECApplication.getInstance().setSplashBean(splashBean);
					handleLoginStatus(loginStatus);
				}
			}
		});
		// Every tap navigates; type 12 also tries to open the event URL.
		splashVideo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleLoginStatus(loginStatus);
				if (type == 12) {
					handleLoginStatus(loginStatus);
					if (KeyboardUtils2.isAppInstalled(SplashActivity.this, "com.ss.android.ugc.aweme")) {
						Intent intent = new Intent();
						intent.setData(Uri.parse(eventUrl));
						startActivity(intent);
					} else {
						Toast.makeText(SplashActivity.this, "未安装此应用", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		videoSkipText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleLoginStatus(loginStatus);
			}
		});
		// Flips mute state and swaps the button icon to match.
		voiceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (videoSoundOn) {
					splashVideo.mute();
					videoSoundOn = false;
					voiceButton.setBackgroundResource(R.mipmap.splash_video_voice);
				} else {
					splashVideo.unmute();
					videoSoundOn = true;
					voiceButton.setBackgroundResource(R.mipmap.splash_video_no_voice);
				}
			}
		});
	}

	public SplashViewModel createViewModel() {
		return ViewModelFactoryProvider.getFactory().getSplashViewModel();
	}

	/**
	 * Runs only while no update prompt holds the screen and the activity is not finishing; after
	 * finish() isFinishing() is true, so later timer, click or callback triggers are ignored.
	 */
	private void handleLoginStatus(int status) {
		if (!updateChecked && !isFinishing()) {
			LogUtils.logDebug("splash loginStatus = " + status);
			// Status values other than 0 or 1 skip navigation and just finish.
			if (status == 0 || status == 1) {
				ActivityNavigator.startMainFragment(SplashActivity.this);
				//如果后台正在播放，回到播放页继续播放
				ECApplication.getInstance().getPlayState();
				// Needs a network connection, a running background MP3 service and play state 3;
				// play type 1 picks the listen screen, any other type the other player, started
				// after the main screen.
				if (NetworkUtils2.isNetworkConnected() && ServiceUtils.isServiceRunning(SplashActivity.this, BackgroundPlayMp3Service.class.getName()) && ECApplication.getInstance().getPlayState() == 3) {
					if (ECApplication.getInstance().getPlayType() == 1) {
						ActivityNavigator.startBackgroundPlayMP3Listen(SplashActivity.this, ECApplication.getInstance().getBackgroundChapterId());
					} else {
						ActivityNavigator.startBackgroundPlayMP3(SplashActivity.this, ECApplication.getInstance().getBackgroundChapterId());
					}
				}
			}
			finish();
		}

	}

	public boolean isNotificationEnabled(Context context) {
		NotificationManagerCompat manager = NotificationManagerCompat.from(context);
		boolean isOpened = manager.areNotificationsEnabled();
		return isOpened;
	}

	/**
	 * Type codes are matched as the view model reports them; 56 and 9 are ignored.
	 */
	@Override
	public void loadSuccess(int type, Object result) {
		switch (type) {
			case 56:
			case 9:
				return;
			case 57:
				// Version result; versionCode stays 0 if the package lookup fails, which fails the
				// >= 8 check so no update is offered.
				VersionBean version = (VersionBean) result;
				int versionCode = 0;
				try {
					versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
					versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				if (versionCode >= 8) {
					//1 强制更新 0提示更新
					if (version.getEnforcement() == 1 || version.getEnforcement() == 0) {
						if (version.getEnforcement() == 0) {
							forceUpdate = false;
						} else if (version.getEnforcement() == 1) {
							forceUpdate = true;
						}
						// Set before the dialog so pending timers cannot leave the screen; for
						// example, installed code 10 and server code 12 show the dialog, while
						// equal codes clear the flag again.
						updateChecked = true;
						latestVersion = version.getVersion();
						if (version.getVersionCode() > versionCode) { //判断有无新版本，弹出升级提示框
							showUpdateDialog();
						} else {
							updateChecked = false;
						}
					} else {
						updateChecked = false;
					}
				}
				break;
			case 1001:
				//host
				if (result != null) {
					MainUrlBean mainUrl = (MainUrlBean) result;
					// Host image and video URLs are saved only when the error code is 0.
					if (mainUrl.getErrCode() == 0) {
						AppPreferences.setHostImg(this, mainUrl.getAndroid_img_url());
						AppPreferences.setHostVideo(this, mainUrl.getAndroid_video_url());
					}
				}
				break;
		}
	}

	/**
	 * A non-null, non-empty token gives status 0, otherwise 1.
	 */
	public void refreshLoginState() {
		String token = AppDataDao.getInstance().getToken();
		if (token != null && !token.isEmpty()) {
			loginStatus = 0;
		} else {
			loginStatus = 1;
		}
	}

	/**
	 * Any load failure leaves the splash at once, unless an update prompt is holding it.
	 */
	@Override
	public void loadFailure(int type, String msg) {
		handleLoginStatus(loginStatus);
	}

	@Override
	public void loadComplete(int type) {

	}

	//升级
	public void showUpdateDialog() {
		// The cached APK counts only if it both exists and passes the installable check.
		boolean apkCacheExists = new File(FileUtil.CACHE_DIR + latestVersion + "hff.apk").exists();
		boolean apkCacheComplete = ApkUtils.Companion.isInstallable(SplashActivity.this, FileUtil.CACHE_DIR + latestVersion + "hff.apk");
		//没有apk 文件或损坏了
		if (!apkCacheExists || !apkCacheComplete) {
			//删除文件
			final File file = new File(FileUtil.CACHE_DIR + latestVersion + "hff.apk");
			// A bad cached file is deleted and its download task removed so the next download
			// starts fresh.
			if (file.exists()) {
				file.delete();
				OkDownload.getInstance().removeTask(apkUrl);
				apkCacheExists = false;
				apkCacheComplete = false;
			}
		}

		// Final copies let the button callbacks read the flags.
		final boolean existsFinal = apkCacheExists;
		final boolean validFinal = apkCacheComplete;
		final ThreeChoiceDialog.Builder builder = new ThreeChoiceDialog.Builder(this);
		builder.setContent("当前有新版本可用，为了确保您的正常使用，请升级（不熟悉APP内升级可以请前往应用市场升级哦）")
				.setTitle(getResources().getString(R.string.dialog_title))
				.setFirstButton("去应用商店更新", new BaseDialog.ClickCallbacks.ClickAction() {
					@Override
					public void onClick() {
						// Opens the store page; if no activity can handle it, shows a toast and
						// builds the dialog again.
						try {
							Uri uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.gardario.haofangfa");
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						} catch (Exception e) {
							ToastUtil.showLongToast("您当前手机没有安装应用市场");
							showUpdateDialog();
						}
					}
				});
		// Forced updates get "update now" and no cancel, so the user cannot continue into the app
		// from this dialog.
		if (forceUpdate) {
			builder.setSecondButton("立即更新", new BaseDialog.ClickCallbacks.ClickAction() {
				@Override
				public void onClick() {
					if (existsFinal && validFinal) {
						checkInstallPermission();
					} else {
						promptMobileDownload();
					}
				}
			});
		} else {
			builder
					.setThirdButton("取消", new BaseDialog.ClickCallbacks.ClickAction() {
						@Override
						public void onClick() {
							// Cancel clears the hold first, otherwise handleLoginStatus would
							// ignore the call.
							updateChecked = false;
							handleLoginStatus(loginStatus);
						}
					});
		}
		// Not cancelable, so back cannot dismiss the dialog without a choice.
		builder.setCancelable(false)
				.create()
				.show();
	}

	public void promptMobileDownload() {
		// Off Wi-Fi the user must confirm before downloading; the cancel button has no action.
		if (!NetworkUtils2.isWifiConnected()) {
			new ChoiceDialog.Builder(this)
					.setContent("当前正在使用移动网络，继续下载将产生数据流量费用，是否继续下载？")
					.setTitle(getResources().getString(R.string.dialog_title))
					.setActionButton("确定", new BaseDialog.ClickCallbacks.ClickAction() {
						@Override
						public void onClick() {
							downloadApk();
						}
					}).setCancelButton(getResources().getString(R.string.dialog_cancel),
							null)
					.setCancelable(false)
					.create().show();
		} else {
			downloadApk();
		}
	}

	/**
	 * Saves into the cache folder under the same name showUpdateDialog checks, so a finished
	 * download is found on the next check.
	 */
	public void downloadApk() {
		//下载
		final LoadingDialog loadingDialog = LoadingDialog.create(SplashActivity.this);
		// Formats the 0–1 fraction as a percentage, for example 0.42 shows as "42%".
		final DecimalFormat format = new DecimalFormat("##%");
		GetRequest<File> request = OkGo.get(apkUrl);
		OkDownload
				.request(apkUrl, request)
				.save()
				.fileName(latestVersion + "hff.apk")
				.folder(FileUtil.CACHE_DIR)
				.register(new DownloadListener(apkUrl) {
					@Override
					public void onStart(Progress progress) {
						downloading = true;
						loadingDialog.show();
					}

					@Override
					public void onProgress(Progress progress) {
						loadingDialog.setMessage(format.format(progress.fraction));
					}

					// On error the task is removed and the update dialog shown again so the user
					// can retry.
					@Override
					public void onError(Progress progress) {
						downloading = false;
						loadingDialog.dismiss();
						ToastUtil.showLongToast("下载失败，请重试");
						showUpdateDialog();
						OkDownload.getInstance()
								.removeTask(apkUrl);
					}

					@Override
					public void onRemove(Progress progress) {
					}

					// The task is removed before install so a later download of the same URL is
					// not treated as done.
					@Override
					public void onFinish(File file, Progress progress) {
						OkDownload.getInstance()
								.removeTask(apkUrl);
						downloading = false;
						loadingDialog.dismiss();
						checkInstallPermission();
					}
				}).start();
	}

	public void checkInstallPermission() {
		// From Android O the app must be allowed to install packages; below O it installs
		// directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			if (getPackageManager().canRequestPackageInstalls()) {
				launchInstaller();
			} else {
				// Without the permission the user can exit or open settings; this code does not
				// retry the install on return.
				new AlertDialog.Builder(this).setCancelable(false)
						.setMessage("当前手机系统需要您手动开启安装检查（打开权限->好芳法课堂->打开允许来自此来源的应用")
						.setPositiveButton("退出应用", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						})
						.setNegativeButton("打开权限", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent2 = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
								startActivity(intent2);
							}
						})
						.show();
			}
		} else {
			launchInstaller();
		}
	}

	/**
	 * Checks the APK again and does nothing if it is not installable.
	 */
	public void launchInstaller() {
		//先校验安装包再安装
		if (ApkUtils.Companion.isInstallable(SplashActivity.this, FileUtil.CACHE_DIR + latestVersion + "hff.apk")) {
			getPackageManager().clearPackagePreferredActivities(getPackageName());
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				// From Android N the file is shared through a content URI, which needs the read
				// grant; setFlags replaces the flags before NEW_TASK is added.
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(FileUtil.getUriForFile(this
					, new File(FileUtil.CACHE_DIR + latestVersion + "hff.apk")), "application/vnd.android.package-archive");
			startActivity(intent);
		}

	}

	/**
	 * 注册微信刷新广播接收者
	 */
	private void registerWxReceiver() {
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(wxRegisterReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
	}

	/**
	 * Registers the app with the WeChat SDK again whenever the refresh broadcast arrives.
	 */
	private BroadcastReceiver wxRegisterReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 将该app注册到微信
			wxApi.registerApp("YOUR_WECHAT_APP_ID");
		}
	};

	/**
	 * Unregistering is wrapped in try because it throws when the receiver was never registered, as
	 * when consent is refused and initSdks never runs.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ECApplication.getInstance().setAppDownloadId(0);
		try {
			if (wxRegisterReceiver != null) {
				unregisterReceiver(wxRegisterReceiver);
			}
		} catch (Exception e) {
		}
	}


	/**
	 * Started with 5000 ms and 1000 ms ticks to drive the skip label.
	 */
	class SkipCountDownTimer extends CountDownTimer {
		public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Whole seconds left, for example 4999 ms shows "跳过 4 s".
			skipText.setText(String.format("%ss", String.format("跳过 %d ", millisUntilFinished / 1000)));
		}

		@Override
		public void onFinish() {
			// Navigates only if skip was not already pressed.
			if (!skipPressed)
				handleLoginStatus(loginStatus);
		}
	}

	/**
	 * Only logs whether the bind succeeded.
	 */
	IBindSdkListener bindSdkListener = new IBindSdkListener() {
		@Override
		public void onBindCallback(boolean success) {
			LogUtils.logDebug("lebo success  = " + success);
		}
	};
}
