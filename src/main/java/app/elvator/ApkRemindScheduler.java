/*
 * Links clean events to an APK scan and the scan's results to the install notification. Each
 * instance registers with the event bus in its constructor; an event with code 104, delivered in
 * EventBus BACKGROUND mode, starts the SDK's inner-file APK retrieval, whose filter keeps only
 * APKs whose package PackageUtil.shouldRemind accepts. On retrieval the lazily built
 * ApkRemindHandler is asked to scan, and this scheduler, passed to it as its RemindListener, posts
 * each reminder through the shared ApkInstallNotifier.
 */
package app.elvator;

import com.b.common.util.PackageUtil;
import com.privitro.apk.ApkInfo;
import com.privitro.sdk.ApkRetrievalCallback;
import com.privitro.sdk.ApkRetrievalRequest;
import com.privitro.sdk.PriviTroSdk;
import com.vallelia.cleaner.StringDecoder;

import dl.event.CleanEvent;
import dl.event.EventBusHelper;
import dl.function.ValueProvider;
import dl.lazyinit.LazyFactory;
import dl.lazyinit.LazyValue;
import dl.runtime.LambdaBase;
import dl.runtime.NullChecks;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ApkRemindScheduler implements ApkRemindHandler.RemindListener {
    /**
     * Created on the first getHandler call, with this scheduler passed to the handler's
     * constructor.
     */
    private final LazyValue<ApkRemindHandler> handlerLazy = LazyFactory.create(new HandlerProvider());

    public ApkRemindScheduler() {
        EventBusHelper.register(this);
    }

    private final class HandlerProvider extends LambdaBase<ApkRemindHandler> implements ValueProvider<ApkRemindHandler> {
        HandlerProvider() {
            super(0);
        }

        @Override
        public final ApkRemindHandler invoke() {
            return new ApkRemindHandler(ApkRemindScheduler.this);
        }
    }

    /**
     * Static accessor so the anonymous callback in scanApks can reach the private lazy handler.
     */
    public static final ApkRemindHandler handlerOf(ApkRemindScheduler scheduler) {
        return scheduler.getHandler();
    }

    private final void scanApks() {
        // The request's second argument is 1000 * 60 * 60 * 24 = 86,400,000 ms, one day.
        PriviTroSdk.retrievalApksInInnerFile(new ApkRetrievalRequest(new ApkRetrievalCallback() {
            @Override
            public Set<ApkInfo> filter(Set<? extends ApkInfo> set) {
                NullChecks.checkParamNotNull( set , StringDecoder.decode("") );
                // Collects matches into a new set rather than editing the input; an empty input
                // gives an empty result.
                HashSet<ApkInfo> result = new HashSet<>();
                for (ApkInfo apkInfo : set) {
                    if (PackageUtil.shouldRemind(apkInfo.getPackageName())) {
                        result.add(apkInfo);
                    }
                }
                return result;
            }

            @Override
            public boolean onRetrieved(Set<? extends ApkInfo> set) {
                NullChecks.checkParamNotNull( set , StringDecoder.decode("") );
                // The retrieved set itself is not passed on; the handler runs its own scan.
                handlerOf(ApkRemindScheduler.this).scanApks();
                return false;
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String error) {
                NullChecks.checkParamNotNull( error , StringDecoder.decode("") );
            }
        }, 1000 * 60 * 60 * 24)
        );
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEventReceive(CleanEvent<Object> event) {
        NullChecks.checkParamNotNull( event , StringDecoder.decode("") );
        // Events with any other code are ignored.
        if (event.getCode() == 104) {
            scanApks();
        }
    }

    @Override
    public void remind(ApkInfo apkInfo) {
        NullChecks.checkParamNotNull( apkInfo , StringDecoder.decode("") );
        // Goes through the shared notifier, so each reminder replaces the single notification it
        // posts.
        ApkInstallNotifier.instanceProvider.getInstance().showNotification(apkInfo);
    }

    private final ApkRemindHandler getHandler() {
        return this.handlerLazy.getValue();
    }
}
