package com.braravio.datafactory.binding;

import android.view.View;

/**
 * Base of the activities that set their own content view: the loading states wrap the whole
 * content.
 */
public class BaseActivity extends LoadingStatusActivity {

    @Override
    protected View getLoadingView() {
        return findViewById(android.R.id.content);
    }
}
