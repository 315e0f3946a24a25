/*
 * Presenter that runs a ProcessCleanTask scan of type TYPE_BACKGROUND, switches threads through
 * ThreadTransformers and passes the resulting list to its attached view. The subscription is
 * registered through addSubscription, and the result is dropped when no view is attached at
 * delivery time.
 */
package app.welladex;

import android.content.Context;

import com.cc.base.BasePresenter;
import com.vallelia.cleaner.IDOApp;
import com.vallelia.cleaner.StringDecoder;

import dl.drainingcontract.WellaDexView;
import dl.drainingcontract.IWellaDexPresenter;
import dl.stream.StreamTransformer;
import dl.stream.callback.ResultConsumer;
import dl.processclean.ProcessCleanTask;
import dl.processstate.ProcessStateManager;
import dl.threading.ThreadTransformers;

import java.util.List;

public class WellaDexPresenter extends BasePresenter<WellaDexView> implements IWellaDexPresenter {

    private Context context;

    static {
        // The decoded value is not used
        StringDecoder.decode("");
    }


    public WellaDexPresenter(Context context) {
        this.context = context;
    }


    @Override
    public void loadWellaDex() {
        // The task is built with the constructor's context but scans with IDOApp.getContext().
        addSubscription(new ProcessCleanTask(context, ProcessStateManager.TYPE_BACKGROUND)
                .scan(IDOApp.getContext())
                .transform((StreamTransformer<?, ?>) ThreadTransformers::switchThreads)
                .subscribe((ResultConsumer<List>) apps -> {
                    // Read once into a local so the null check and the display call use the same
                    // reference even if the view changes in between.
                    WellaDexView attachedView = view;
                    if (attachedView != null) {
                        attachedView.displayWellaDex(apps);
                        apps.size();
                    }
                }));
    }

}
