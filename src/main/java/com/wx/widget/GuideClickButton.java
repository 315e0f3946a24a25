/*
 * Adds no behaviour to AppCompatButton: each of the three constructors passes its arguments to the
 * matching super constructor, so it looks and acts as the base button while layouts can name it.
 */
package com.wx.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

// The "go" button under the home page's clean button.
public class GuideClickButton extends AppCompatButton {

    public GuideClickButton(Context context) {
        super(context);
    }

    public GuideClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideClickButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
