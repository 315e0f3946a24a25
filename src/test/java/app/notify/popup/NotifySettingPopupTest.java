package app.notify.popup;

import com.vallelia.cleaner.IDOApp;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import com.god.clean.speed.clear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The popup's menu item calls its listener. The popup asks for its inflater by a hidden service name
 * (getSystemService(StringDecoder.decode(""))), so the context here answers that empty name with the inflater.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IDOApp.class)
public class NotifySettingPopupTest {

    @Test
    public void menuItemCallsListener() {
        final Context app = RuntimeEnvironment.getApplication();
        Context context = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return name.isEmpty() ? LayoutInflater.from(app) : super.getSystemService(name);
            }
        };
        NotifySettingPopup popup = new NotifySettingPopup(context, 0, 0, 1);
        final int[] calls = {0};
        popup.setMenuListener(() -> calls[0]++);
        popup.getContentView().findViewById(R.id.noti_pop_up_menu).performClick();
        assertEquals(1, calls[0]);
        assertEquals(300, new NotifySettingPopup(context, 0, 300, 0).getHeight());
    }
}
