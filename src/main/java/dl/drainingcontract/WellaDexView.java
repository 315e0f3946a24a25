package dl.drainingcontract;

import com.cc.base.BaseView;

import java.util.List;

public interface WellaDexView extends BaseView {
    /** Shows the background apps found. */
    void displayWellaDex(List<?> apps);
}
