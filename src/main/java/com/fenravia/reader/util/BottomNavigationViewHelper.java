/*
 * Makes a BottomNavigationView label every item and turns off its horizontal shifting, whatever
 * the number of items.
 */
package com.fenravia.reader.util;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

/**
 * 底部导航栏：关闭超过三项时的位移（shift）模式，所有项都显示文字且不平移
 */
public class BottomNavigationViewHelper {

    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // With shifting off, the selected item no longer slides sideways.
        view.setItemHorizontalTranslationEnabled(false);
    }
}
