/*
 * A page that shows only the gallery title, in the base page's centred title view.
 */
package com.mf.mainfunctions.modules.picturecompress.gallery;

import com.god.clean.speed.clear.R;
import com.mf.mainfunctions.base.BaseModuleMVPActivity;

public class GalleryActivity extends BaseModuleMVPActivity {

    @Override
    protected int getTitleResId() {
        return R.string.ui_title_gallery;
    }
}
