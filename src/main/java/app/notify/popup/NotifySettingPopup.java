/*
 * Shows a small popup with one menu item beside an anchor view. The constructor inflates the
 * layout and wires the back key and the menu click, then sizes the window. initViews must run
 * before initWindow, because initWindow reads contentView and popupHeight. Clicking the menu calls
 * the registered NotifyMenuListener and closes the popup, and the back key or a touch outside the
 * content also closes it.
 */
package app.notify.popup;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.b.common.util.DisplayUtil;
import com.vallelia.cleaner.StringDecoder;
import com.no.notification_organizer_ui.R;

public class NotifySettingPopup extends PopupWindow implements View.OnClickListener {

	private LayoutInflater inflater = null;
	private View contentView;
	private LinearLayout menuView;
	private NotifyMenuListener menuListener;
	private int layoutMode = 0;

	private int popupHeight;
	private View.OnKeyListener keyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (KeyEvent.KEYCODE_BACK == keyCode) {
				dismiss();
			}
			// Returning false leaves the back key event unconsumed after the popup is dismissed.
			return false;
		}
	};

	public NotifySettingPopup(Context context, int width, int height, int layoutMode) {
		inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(""));
		this.layoutMode = layoutMode;
		this.popupHeight = height;
		initViews();
		initWindow();
	}

	private void initWindow() {
		setContentView(contentView);

		int popupWidth = DisplayUtil.dp2px(128);
		setWidth(popupWidth);
		setHeight(popupHeight);
		setFocusable(true);

		contentView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int contentheight = contentView.getBottom();
				int leftline = contentView.getLeft();
				int rightline = contentView.getRight();
				int y = (int) event.getY();
				int x = (int) event.getX();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// Only a release below the content's bottom, or left or right of its edges,
					// dismisses the popup; touches above the top are not checked.
					if (y > contentheight || x < leftline || x > rightline) {
						dismiss();
					}
				}
				// Every touch is consumed, whether it lands inside or outside the content.
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.noti_pop_up_menu == id) {
			// Without a listener the click does nothing and the popup stays open.
			if (menuListener != null) {
				menuListener.onMenuItemClick();
				dismiss();
			}
		}
	}

	private void initViews() {
		contentView = inflater.inflate(R.layout.noti_setting_popup, null);

		menuView = contentView.findViewById(R.id.noti_pop_up_menu);

		contentView.findViewById(R.id.noti_pop_up_root).setOnKeyListener(keyListener);
		contentView.findViewById(R.id.noti_pop_up_root).setFocusable(true);
		contentView.findViewById(R.id.noti_pop_up_root).setFocusableInTouchMode(true);

		contentView.findViewById(R.id.noti_pop_up_menu).setOnClickListener(this);

		if (layoutMode == 1) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) menuView.getLayoutParams();
			layoutParams.width = DisplayUtil.dp2px(128);
			layoutParams.setMargins(0, 0, 0, 0);
			// In layout mode 1 the window height comes from the menu's layout params, replacing
			// the height passed to the constructor.
			popupHeight = layoutParams.height;
			contentView.setLayoutParams(layoutParams);
		}
	}

	public void showAtAnchor(View anchor, int baseX, int baseY) {
		// Places the popup 128dp left of baseX and 9dp above baseY relative to the anchor; if
		// dp2px(128) returns 256 and baseX is 300, the x offset is 300 - 256 = 44.
		int xoff = -1 * DisplayUtil.dp2px(128);
		xoff += baseX;
		showAsDropDown(anchor, xoff, baseY - DisplayUtil.dp2px(9));
	}

	public interface NotifyMenuListener {
		void onMenuItemClick();
	}

	public void setMenuListener(NotifyMenuListener menuListener) {
		this.menuListener = menuListener;
	}
}
