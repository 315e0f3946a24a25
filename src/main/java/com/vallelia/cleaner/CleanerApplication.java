package com.vallelia.cleaner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.a.c.PermissionChecker;
import com.b.bgstarter.BgStarter;
import com.b.common.manager.ActivityManager;
import com.b.common.util.ChannelUtil;
import com.b.common.util.DateUtil;
import com.b.common.util.ProcessUtil;
import com.b.common.util.RegionUtil;
import com.b.common.util.ScreenUtil;
import com.baidu.mobads.sdk.api.AppActivity;
import com.cc.base.BaseActivity;
import com.d.dispatcher.Dispatcher;
import com.privitro.sdk.PriviTroSdk;
import com.privitro.sdk.MagicConfig;
import com.privitro.utils.AdUtils;
import com.god.clean.speed.clear.R;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.config.LazyInputStream;
import com.vallelia.cleaner.service.ServiceController;
import com.kj.KJ;
import com.kj.KJConfigs;
import com.kk.keepalive.KeepAliveRunner;
import com.kk.keepalive.process.KJDaeService;
import com.kk.keepalive.process.KJPerService;
import com.kunyu.lib.app_proxy.analytics.AppAnalytics;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.kunyu.lib.app_proxy.app.ProxyApplication;
import com.mf.mainfunctions.base.BaseModuleMVPActivity;
import com.mf.mainfunctions.modules.ads.nativead.NativeDoneActivity;
import com.mf.mainfunctions.modules.antivirus.VirusResultActivity;
import com.mf.mainfunctions.modules.picturecompress.gallery.GalleryActivity;
import com.mf.mainfunctions.modules.weather.WeatherActivity;
import com.zallaren.ui.componet.notification.NotificationUiInfo;
import com.page.PageManager;
import com.pl.photolib.PhotoScanner;
import com.re.co.b.RemoteConfig;
import com.stat.umeng.UmengAnalytics;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.v.junk.JunkScanner;
import com.v.junk.bean.junkclean.ApkFileBean;
import com.v.junk.bean.junkclean.ClearInfo;

import dl.account.AccountSync;
import dl.action.ActionHandler;
import dl.app.AppContextHolder;
import dl.logging.AppLogger;
import dl.app.JumpEvent;
import dl.battery.BatteryInfo;
import dl.boost.BoostHelper;
import dl.clean.CleanListener;
import app.dataupdate.ConfigUpdater;
import app.battery.BatteryDialogManager;
import dl.dialog.UpgradeDialogHelper;
import dl.dispatch.MessageDispatcher;
import dl.event.CleanEvent;
import dl.event.EventBusHelper;
import dl.init.AppInitializer;
import dl.install.InstallPrompt;
import dl.junk.JunkResultHolder;
import dl.junkmodel.JunkGroup;
import dl.junkscan.ApkJunkScanner;
import dl.locale.LanguageMonitor;
import dl.memory.MemoryCleaner;
import dl.message.PushMessage;
import dl.navigation.NavigationDispatcher;
import dl.navigation.NavigationInitializer;
import dl.notify.alert.BackAlertChecker;
import dl.notify.UpgradeNotifier;
import dl.listener.ScanListener;
import dl.model.FileItem;
import dl.prefs.PrefsUtil;
import dl.push.PushRefresher;
import app.elvator.ApkRemindScheduler;
import dl.config.AppConfigHolder;
import app.analytics.AnalyticsReporter;
import com.privitro.zpinterstitialV2.RewardCallback;
import dl.reward.RewardManager;
import dl.rewardreport.RewardReporter;
import app.junk.cleaner.JunkCleanScheduler;
import dl.service.ServiceLauncher;
import dl.session.SessionManager;
import dl.session.SessionState;
import dl.state.AppState;
import dl.state.HomeState;
import dl.switches.FeatureSwitch;
import dl.task.AdTriggerRegistry;
import dl.task.TaskManager;
import dl.timer.TimeUtil;
import app.activity.ApkFileScanner;
import dl.tools.ChargeTracker;
import dl.upgrade.ApkInstaller;
import dl.upgrade.DownloadNotifier;
import dl.upgradeui.UpgradeDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * App启动管理类（CleanerApplication）
 *
 * 处理APP 前后台切换、应用冷启动初始化、生命周期管理。
 */
public class CleanerApplication extends ProxyApplication {

    private static final long RESUME_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(30);
    private int startedActivityCount;
    private BatteryInfo initialBatteryInfo;
    private BatteryInfo previousBatteryInfo;
    private boolean showInterstitialPending;
    private Map<String, Long> activityCreateTimes = new HashMap<>();
    private static Context appContext;

    /**
     * 应用切到后台时设置标志位，并发送后台事件
     */
    private void onAppBackgrounded() {
        showInterstitialPending = true;
        EventBusHelper.post(new CleanEvent(10301));
    }

    /**
     * 检查并启动保活服务，然后异步执行后台初始化任务
     */
    private void initBackgroundTasks() {
        checkPermissionsAndStart();
        KeepAliveRunner.with(this).run(() -> {
            TaskManager.getInstance().init();
            TaskManager.getInstance().start();
            PageManager.init(CleanerApplication.this);
            sendBroadcastSignal(CleanerApplication.this);
            if (RegionUtil.isDomestic()) {
                ConfigUpdater.getInstance(getApplicationContext()).startUpdateIfDue();
            }
            SessionManager.start();
        });
    }

    /**
     * 打开首页
     */
    private void openHomeActivity() {
        Intent intent = new Intent(AppProxy.getApp(), HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        AppProxy.getApp().startActivity(intent);
    }

    /**
     * 注册广告开关策略
     */
    private void registerAdConfig() {
        PriviTroSdk.registerMagicConfig(new MagicConfig() {
            @Override
            public boolean isEnabled() {
                return PrefsUtil.getBoolean(StringDecoder.decode(""), true);
            }
        });
    }

    /**
     * 发送启动事件
     */
    private void dispatchStartupEvent() {
        EventBusHelper.postSticky(new CleanEvent(1000));
    }

    /**
     * 检查权限状态，确定是否需要启动保活服务
     */
    private void checkPermissionsAndStart() {
        if (ChannelUtil.shouldCheckPermissions()) {
            boolean isNewSession = SessionState.getInstance().isNewSession();
            boolean hasAccessibility = PermissionChecker.check(this, (key, message) ->
                    AppLogger.logEventWithValue(key, message));

            if (isNewSession) {
                if (hasAccessibility) {
                    AppLogger.logEvent(StringDecoder.decode(""));
                }
                startKeepAliveServices();
            } else if (!hasAccessibility) {
                startKeepAliveServices();
            }
        } else {
            startKeepAliveServices();
        }
    }

    /**
     * 启动保活服务
     * KJPerService：前台服务保活
     * 账户同步：注册账户保活
     */
    private void startKeepAliveServices() {
        // 启动保活服务
        ServiceLauncher.start(this, KJPerService.class.getCanonicalName());

        // 注册账户保活
        AccountSync.register(
                getString(R.string.k_a_l_authority),
                getResources().getString(com.kj.R.string.app_name),
                getString(R.string.k_a_l_account_type)
        );
    }


    public static Context getContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appContext = base;
        AGConnectServicesConfig.fromContext(base).overlayWith(new LazyInputStream(base) {
            @Override
            public InputStream get(Context context) {
                try {
                    return context.getAssets().open(StringDecoder.decode(""));
                } catch (IOException e) {
                    return null;
                }
            }
        });

        KJ.init(base,
                new KJConfigs(
                        new KJConfigs.KJConfig(base.getPackageName() + StringDecoder.decode(""), KJPerService.class.getCanonicalName()),
                        new KJConfigs.KJConfig(StringDecoder.decode(""), KJDaeService.class.getCanonicalName())));
    }

    /**
     * apk下载与升级事件
     *
     * @param cleanEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApkUpdate(CleanEvent cleanEvent) {
        switch (cleanEvent.getCode()) {
            case 510:
                //apk 安装包下载更新事件
                if ((Integer) cleanEvent.getData() != -1) {
                    //下载apk进度事件
                    if (ActivityManager.getInstance().getActivityCount() > 0) {
                        if ((int) cleanEvent.getData() == 0) {
                            Toast.makeText(this, R.string.download_apk_background, Toast.LENGTH_SHORT).show();
                        }
                        DownloadNotifier.getInstance().showProgress(this, (int) cleanEvent.getData());
                    }
                } else {
                    //下载apk完成事件
                    AppLogger.logEvent(StringDecoder.decode(""));

                    DownloadNotifier.getInstance().cancel();
                    if (ActivityManager.getInstance().getActivityCount() <= 0) {
                        ApkInstaller.getInstance().install(CleanerApplication.this);
                    } else {
                        InstallPrompt.show(this);
                    }
                }
                break;
            case 512:
                PushRefresher.getInstance().refresh(this);
                break;
            case 19:
                if (ActivityManager.getInstance().getTopActivity() == null ||
                        (ActivityManager.getInstance().has(SplashActivity.class) &&
                                (ActivityManager.getInstance().getActivityCount() == 1)) ||
                        ActivityManager.getInstance().getActivityCount() == 0) {
                    UpgradeNotifier.getInstance().showNotification();    //通知栏提示升级
                } else {
                    UpgradeDialogHelper.show(ActivityManager.getInstance().getTopActivity(), new UpgradeDialog.Callback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onConfirm() {
                            UpgradeNotifier.getInstance().startDownload();
                            AppLogger.logEvent(StringDecoder.decode(""));
                        }
                    });
                }
                break;
            case 20:
                if ((Integer) cleanEvent.getData() != -1) {
                    //下载apk进度事件
                    if (ActivityManager.getInstance().getActivityCount() > 0) {
                        if ((int) cleanEvent.getData() == 0) {
                            Toast.makeText(this, R.string.updating_in_background, Toast.LENGTH_SHORT).show();
                        }
                        DownloadNotifier.getInstance().showProgress(this, (int) cleanEvent.getData());
                    }
                } else {
                    //下载apk完成事件
                    AppLogger.logEvent(StringDecoder.decode(""));
                    DownloadNotifier.getInstance().cancel();
                    if (ActivityManager.getInstance().getActivityCount() <= 0) {
                        ApkInstaller.getInstance().install(this);
                    } else {
                        InstallPrompt.show(this);
                    }
                }
                break;
            case 21:
                ApkInstaller.getInstance().install(CleanerApplication.this);
                break;
        }
    }


    /**
     * 处理充电及后台任务消息
     *
     * @param cleanEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("WrongConstant")
    public void onChargeAndTaskEvent(CleanEvent cleanEvent) {
        switch (cleanEvent.getCode()) {
            case 14: {
                ChargeTracker.getInstance().start();
                initialBatteryInfo = (BatteryInfo) cleanEvent.getData();
                PrefsUtil.putLong(StringDecoder.decode(""), -1L);
                long currentTimeMillis = System.currentTimeMillis();
                PrefsUtil.putLong(StringDecoder.decode(""), currentTimeMillis);
            }
            break;

            case 16: {
                if (initialBatteryInfo == null) {
                    break;
                }
                BatteryInfo batteryInfo = (BatteryInfo) cleanEvent.getData();
                if (batteryInfo == null) {
                    break;
                }
                if (batteryInfo.status == BatteryManager.BATTERY_STATUS_CHARGING) {
                    break;
                }
                if (FeatureSwitch.isChargeReportEnabled()) {
                    int levelDelta = batteryInfo.level - initialBatteryInfo.level;
                    long chargeDuration = System.currentTimeMillis()
                            - PrefsUtil.getTimestamp(StringDecoder.decode(""));
                    long storedValue = PrefsUtil.getLong(StringDecoder.decode(""));
                    Intent intent = new Intent();
                    intent.putExtra(StringDecoder.decode(""), chargeDuration);
                    intent.putExtra(StringDecoder.decode(""), storedValue);
                    intent.putExtra(StringDecoder.decode(""), levelDelta);
                    PushMessage<Object> chargeReport = new PushMessage<>();
                    chargeReport.setData(intent);
                    chargeReport.setType(220008);
                    MessageDispatcher.getInstance().dispatch(chargeReport);
                }
            }
            break;

            case 906:
                BoostHelper.start(CleanerApplication.this);
                break;

            case 908: {
                if (FeatureSwitch.isAutoCleanEnabled()) {
                    TimeUtil.markTime(0);
                    MemoryCleaner.Task cleaner = MemoryCleaner.create(CleanerApplication.this);
                    cleaner.setListener(new CleanListener() {
                        @Override
                        public void onProgress(int step) {
                        }

                        @Override
                        public void onItemCleaned(String path, long size) {
                        }

                        @Override
                        public void onCleanFinished(List<ClearInfo> clearInfoList) {
                            //后台清理内存完成提示
                            EventBusHelper.postSticky(new CleanEvent(907));
                        }
                    });
                    cleaner.start();
                    PrefsUtil.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                }
            }
            break;
            case 907:
                Toast.makeText(this, R.string.push_memory_cleaned, Toast.LENGTH_SHORT).show();
                break;
            case 909:
                if (DateUtil.getHourOfDay() >= 6 && DateUtil.getHourOfDay() <= 24) {
                    PushMessage<Integer> power = new PushMessage<Integer>();
                    power.setType(220043);
                    MessageDispatcher.getInstance().dispatch(power);
                }

                if (BatteryDialogManager.getInstance().shouldShow()) {
                    PushMessage<Object> cleanBattery = new PushMessage<Object>();
                    cleanBattery.setType(220082);
                    MessageDispatcher.getInstance().dispatch(cleanBattery);
                }

                break;
            case 910: {
                Intent intent = new Intent(AppProxy.getApp(), HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppProxy.getApp().startActivity(intent);
            }
            break;

            case 911: {
                PushMessage<Object> callBackSplash = new PushMessage<Object>();
                callBackSplash.setType(220040);
                MessageDispatcher.getInstance().dispatch(callBackSplash);
            }
            break;
            case 912: {
                ActionHandler.handle(AppContextHolder.context);
            }
            break;
            case 10301:
                new BackAlertChecker().alertIfDue();
                break;
            case 104:
                EventBusHelper.post(new CleanEvent(909));
                PeriodicChecker.check();
                scanPhotosForCompress();
                dispatchReminders();
                break;
            case 105: {
                JunkScanner scanner = new ApkJunkScanner(this);
                scanner.setCallback(new JunkScanner.ScanCallback() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onScanFinished(List<JunkGroup> groupList) {
                        JunkResultHolder.getInstance().setResults(groupList);

                        ArrayList<ApkFileBean> apkFileList = ApkFileScanner.instance.toApkFileBeans(groupList);
                        if (apkFileList != null && apkFileList.size() != 0) {
                            PushMessage<Object> apkFile = new PushMessage<Object>();
                            apkFile.setType(220045);
                            Intent intent = new Intent();
                            intent.putParcelableArrayListExtra(StringDecoder.decode(""), apkFileList);
                            apkFile.setData(intent);
                            MessageDispatcher.getInstance().dispatch(apkFile);
                        }

                    }
                });
                scanner.start();
            }
            break;
            case 108:
                EventBusHelper.post(new CleanEvent(911));
                if (showInterstitialPending) {
                    AppState.entrySource = StringDecoder.decode("");
                }
                AppLogger.logEventWithValue(StringDecoder.decode(""), StringDecoder.decode("") + AppState.entrySource);
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (ScreenUtil.isScreenOn(CleanerApplication.this) && !ScreenUtil.isLocked(CleanerApplication.this)) {
                        if (TimeUtil.isWithinInterval(25)) {
                            return;
                        }
                        PushMessage<Integer> clean = new PushMessage<Integer>();
                        clean.setType(220078);
                        MessageDispatcher.getInstance().dispatch(clean);
                    }
                }, 1000);
                break;

            case 9: {
                Object data = cleanEvent.getData();
                if (data == null) {
                    break;
                }
                BatteryInfo batteryInfo = (BatteryInfo) data;
                if (batteryInfo.status == BatteryManager.BATTERY_STATUS_FULL) {  //full
                    if (previousBatteryInfo != null && previousBatteryInfo.status != BatteryManager.BATTERY_STATUS_FULL) {

                        PrefsUtil.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                    }
                }

                boolean screenOn = ScreenUtil.isScreenOn(AppContextHolder.context);
                if (!screenOn) {
                    break;
                }
                if (batteryInfo.level <= 30) {
                    if (batteryInfo.status == BatteryManager.BATTERY_STATUS_CHARGING) {
                        break;
                    }
                    boolean lowBatteryEnable = FeatureSwitch.isLowBatteryEnabled();
                    if (lowBatteryEnable) {
                        if (BatteryDialogManager.getInstance().canShowDialog()) { //show battery dialog
                            PushMessage<Object> cleanBattery = new PushMessage<Object>();
                            cleanBattery.setType(220081);
                            MessageDispatcher.getInstance().dispatch(cleanBattery);
                        }
                        PushMessage<Integer> clean = new PushMessage<Integer>();
                        clean.setType(220022);
                        MessageDispatcher.getInstance().dispatch(clean);
                    }
                }

                if (previousBatteryInfo != null && previousBatteryInfo.status == BatteryManager.BATTERY_STATUS_CHARGING && batteryInfo.level >= 80 && batteryInfo.status == BatteryManager.BATTERY_STATUS_CHARGING) {
                    boolean fullChargeEnable = FeatureSwitch.isFullChargeEnabled();
                    if (fullChargeEnable) {
                        PushMessage<Integer> clean = new PushMessage<Integer>();
                        clean.setType(220006);
                        MessageDispatcher.getInstance().dispatch(clean);
                    }
                }
                previousBatteryInfo = batteryInfo;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.context = this;
        if (ProcessUtil.isMainProcess(this)) {
            AppInitializer.init(this);
            SessionManager.init();
            AppAnalytics.init();
            //语言修改监听
            LanguageMonitor.register(this);
            //初始化mmkv
            MMKV.initialize(this);
            //注册Activity生命周期回调
            registerLifecycleCallbacks();


            //友盟统计
            if (RegionUtil.isDomestic()) {
                UmengAnalytics.init(this, 21, StringDecoder.decode(""));
                ServiceController.getInstance().initPushService();
            }
            //注册广告开关
            registerAdConfig();
            //升级配置
            initBeta();

            //崩溃监控
            if (RegionUtil.isDomestic()) {
                BuglyStrategy strategy = new CrashReport.UserStrategy(this);
                strategy.setUploadProcess(ProcessUtil.isMainProcess(this));
                strategy.setAppChannel(ChannelUtil.getChannel(this));
                Bugly.init(this, StringDecoder.decode(""), false, strategy);
            }


            ServiceController.getInstance().updateNotificationBar();
            ServiceController.getInstance().startNotificationService();
            //注册EventBus
            EventBus.getDefault().register(this);
            //初始化异步处理后台任务
            initBackgroundTasks();
            AppLogger.logEvent(StringDecoder.decode(""));
            Dispatcher.getInstance().init(this);

            JunkCleanScheduler.getInstance().init(this);
            ServiceController.getInstance().registerReceivers();
            ServiceController.getInstance().startScheduler();
            ServiceController.getInstance().startMonitor();

            //注册广告触发
            AdTriggerRegistry.register();

            //发送启动事件
            dispatchStartupEvent();

            try {
                if (RegionUtil.isDomestic()) {
                    NavigationInitializer.init();
                }
            }catch (Exception e){}
        }


        AppActivity.canLpShowWhenLocked(true);

        new ApkRemindScheduler();

        if (StringDecoder.decode("").equals(StringDecoder.decode(""))) {
            RewardManager.setCallback(new RewardCallback() {
                @Override
                public void onReward(int i, String adMsg, String rewardType) {
                    super.onReward(i, adMsg, rewardType);
                    if (!TextUtils.isEmpty(rewardType)) {
                        RewardReporter.getInstance().report(adMsg, rewardType);
                    }
                }

                @Override
                public boolean shouldBlock() {
                    return false;
                }

                @Override
                public boolean shouldSkip() {
                    return false;
                }
            });
        }
    }

    /**
     * 处理后台事件
     *
     * @param cleanEvent
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(CleanEvent cleanEvent) {
        if (cleanEvent == null) {
            return;
        }
        switch (cleanEvent.getCode()) {
            case 903:
                boolean switchState = PrefsUtil.getBoolean(StringDecoder.decode(""), true);
                if (switchState) {
                    boolean campaignUpdate = SessionState.getInstance().isNewSession();
                    if (campaignUpdate || RegionUtil.isDomestic()) {
                        try {
                            PushRefresher.getInstance().refresh(this);
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            case 9876:
                AnalyticsReporter.report();
                checkPermissionsAndStart(); //保活策略启动
                ConfigUpdater.getInstance(this).resetCheckTime();
                ConfigUpdater.getInstance(this).startUpdateIfDue();
                break;
            default:
                break;
        }
    }


    /**
     * 接收到跳转Activity请求后，跳转界面动作
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpToActivity(JumpEvent event) {
        boolean isMainProcess = ProcessUtil.isMainProcess(CleanerApplication.this);
        if (!isMainProcess) {
            return;
        }


        if (StringDecoder.decode("").equals(event.getTarget())) {
            openHomeActivity();
            Intent toSetting = new Intent();
            toSetting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            toSetting.setClass(CleanerApplication.this, SettingActivity.class);
            CleanerApplication.this.startActivity(toSetting);
        } else if (StringDecoder.decode("").equals(event.getTarget())) {
            openHomeActivity();
            Intent toGallery = new Intent();
            toGallery.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            toGallery.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
            toGallery.setClass(AppContextHolder.context, GalleryActivity.class);
            toGallery.putExtra(StringDecoder.decode(""), true);
            CleanerApplication.this.startActivity(toGallery);
        } else if (StringDecoder.decode("").equals(event.getTarget())) {
            AppState.fromBackgroundStart = true;
            Intent voiceAlertIntent = (Intent) event.getData();
            BgStarter.start(AppProxy.getApp(), StringDecoder.decode(""), voiceAlertIntent.getExtras());
        } else {
            openHomeActivity();
            boolean adEnabled = AdUtils.isAdEnabled();
            if (adEnabled) {
                Intent intent = new Intent(this, CallBackSplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), event.getTarget());
                NotificationUiInfo notificationUiInfo = (NotificationUiInfo) event.getData();
                intent.putExtra(StringDecoder.decode(""), notificationUiInfo);
                startActivity(intent);
            } else {
                NavigationDispatcher.dispatch(this, event);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUpdateNotifyEvent(ConfigUpdater.UpdateEvent updateEvent) {
        if (updateEvent.payload.equals(StringDecoder.decode(""))) {
            ServiceController.getInstance().refreshAll();
        } else if (updateEvent.payload.startsWith(StringDecoder.decode(""))) {
            ServiceController.getInstance().updateNotificationBar();
            PrefsUtil.putString(StringDecoder.decode(""), "");
        } else if (updateEvent.payload.startsWith(StringDecoder.decode("")) ||
                updateEvent.payload.startsWith(StringDecoder.decode("")) ||
                updateEvent.payload.startsWith(StringDecoder.decode(""))) {
            ServiceController.getInstance().refreshTools();
        }
    }


    // 按远程开关发送提醒消息
    private void dispatchReminders() {
        if (FeatureSwitch.isFirstReminderEnabled()) {
            PushMessage<Integer> clean = new PushMessage<Integer>();
            clean.setType(220030);
            MessageDispatcher.getInstance().dispatch(clean);
        }

        if (FeatureSwitch.isSecondReminderEnabled()) {
            PushMessage<Integer> clean = new PushMessage<Integer>();
            clean.setType(220029);
            MessageDispatcher.getInstance().dispatch(clean);
        }

    }


    /**
     * 管理Activity 生命周期
     * 统计前台Activity数量、处理应用前后台切换、锁屏显示和回到前台时的闪屏页展示
     */
    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            void applyLockScreenFlags(Activity activity) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    activity.setShowWhenLocked(true);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityCreateTimes.put(activity.getClass().getSimpleName(), System.currentTimeMillis());
                String className = activity.getClass().getSimpleName();
                if (StringDecoder.decode("").equalsIgnoreCase(className) ||
                        StringDecoder.decode("").equalsIgnoreCase(className) ||
                        StringDecoder.decode("").equalsIgnoreCase(className) ||
                        StringDecoder.decode("").equalsIgnoreCase(className) ||
                        StringDecoder.decode("").equalsIgnoreCase(className) ||
                        className.contains(StringDecoder.decode("")) ||
                        className.contains(StringDecoder.decode("")) ||
                        className.contains(StringDecoder.decode("")) ||
                        className.contains(StringDecoder.decode("")) ||
                        className.contains(StringDecoder.decode("")) ||
                        className.contains(StringDecoder.decode("")) ||
                        className.contains(StringDecoder.decode(""))
                ) {
                    applyLockScreenFlags(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                ActivityManager.getInstance().countPlus();
                if (activity instanceof BaseActivity || activity instanceof com.su.bs.ui.activity.BaseActivity) {
                    long time = System.currentTimeMillis();
                    PrefsUtil.putLong(StringDecoder.decode(""), time);
                }
                startedActivityCount++;
                if (showInterstitialPending) {
                    TimeUtil.reset();
                    if (activity instanceof NativeDoneActivity) {
                        Long createdTime = activityCreateTimes.get(activity.getClass().getSimpleName());
                        if (createdTime != null && (System.currentTimeMillis() - createdTime > RESUME_TIMEOUT_MILLIS)) {
                            activity.finish();
                            return;
                        }
                    }
                    int currentFlag = activity.getIntent().getIntExtra(StringDecoder.decode(""), 0);
                    boolean adEnabled = AdUtils.isAdEnabled();
                    if (adEnabled && (activity instanceof BaseActivity || activity instanceof com.su.bs.ui.activity.BaseActivity) &&
                            !(activity instanceof VirusResultActivity) && !(activity instanceof SplashActivity) && !(activity instanceof CallBackSplashActivity) &&
                            !(activity instanceof NativeDoneActivity) && !(activity instanceof BaseModuleMVPActivity) && !(activity instanceof WeatherActivity)
                            && currentFlag != 220052
                    ) {
                        launchCallBackSplash(activity);
                    }
                    showInterstitialPending = false;
                    dispatchStartupEvent();
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                ActivityManager.getInstance().countReduce();
                startedActivityCount--;
                if (startedActivityCount == 0) {
                    TimeUtil.markTime(5);
                    onAppBackgrounded();
                    recordBackgroundTime(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }
    private void scanPhotosForCompress() {
        if (!FeatureSwitch.isPicCompressEnabled()) {
            return;
        }
        RemoteConfig remoteConfig = AppConfigHolder.INSTANCE.getRemoteConfig();
        if (remoteConfig != null) {
            long picLimit = remoteConfig.getPicCompress().picLimit;
            new PhotoScanner(this).scan(picLimit, new ScanListener() {
                @Override
                public void onScanStart() {

                }

                @Override
                public void onItemFound(FileItem data) {

                }

                @Override
                public void onScanFinished(List<FileItem> list) {
                    if (list.size() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra(StringDecoder.decode(""), list.size());
                        long totalSize = 0L;
                        for (int i = 0; i < list.size(); i++) {
                            totalSize += list.get(i).getSize();
                        }
                        intent.putExtra(StringDecoder.decode(""), totalSize);
                        PushMessage<Intent> picCompressEvent = new PushMessage<>();
                        picCompressEvent.setData(intent);
                        picCompressEvent.setType(220024);
                        MessageDispatcher.getInstance().dispatch(picCompressEvent);
                    }
                }
            });
        }
    }


    private void initBeta() {
        //设置延时检查，避免应用启动时立马检测更新
        Beta.initDelay = 8 * 1000;
        //添加可显示升级弹框的Activity
        Beta.canShowUpgradeActs.add(HomeActivity.class);
        //添加不可显示升级弹框的Activity
        Beta.canNotShowUpgradeActs.add(SplashActivity.class);
        Beta.canNotShowUpgradeActs.add(CallBackSplashActivity.class);

        Beta.upgradeListener = new UpgradeListener() {
            @Override
            public void onUpgrade(int i, UpgradeInfo upgradeInfo, boolean b, boolean b1) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), UpgradeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        };
    }


    private void recordBackgroundTime(Activity activity) {
        if (activity instanceof BaseActivity || activity instanceof com.su.bs.ui.activity.BaseActivity) {
            long time = System.currentTimeMillis();
            PrefsUtil.putLong(StringDecoder.decode(""), time);
        }
    }


    /**
     * 条件满足且亮屏时，向本应用发送广播
     *
     * @param context
     */
    private void sendBroadcastSignal(@NonNull Context context) {
        if (TimeUtil.isExpired(13) && ScreenUtil.isScreenOn(AppContextHolder.context)) {
            String action = getPackageName() + StringDecoder.decode("");
            Intent intent = new Intent();
            intent.setAction(action + StringDecoder.decode(""));//接收Action

            intent.setPackage(context.getPackageName());    //接收包名
            context.sendBroadcast(intent);
            TimeUtil.markTime(13);
        }
    }


    private void launchCallBackSplash(Activity currentActivity) {
        showInterstitialPending = false;
        if (currentActivity != null) {
            Activity topActivity = ActivityManager.getInstance().getTopActivity();
            Intent intent = new Intent(this, CallBackSplashActivity.class);
            if (topActivity instanceof HomeActivity && !HomeState.hasBackAd)
            {
                intent.putExtra(StringDecoder.decode(""), true);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            currentActivity.startActivity(intent);
        }
    }
}
