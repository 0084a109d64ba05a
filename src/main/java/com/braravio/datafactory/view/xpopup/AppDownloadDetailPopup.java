/*
 * Centered popup that shows a message, an optional close icon and one action button. The close
 * icon only dismisses the popup; the button dismisses it and then runs the buttonClick callback,
 * so the callback fires only through the button.
 */
package com.braravio.datafactory.view.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravio.datafactory.R;
import com.lxj.xpopup.core.CenterPopupView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class AppDownloadDetailPopup extends CenterPopupView {
    private final String message;
    private final Function0<Unit> buttonClick;
    private final boolean hideClose;

    public AppDownloadDetailPopup(Context context, String message, boolean hideClose, Function0<Unit> buttonClick) {
        super(context);
        // These runtime checks throw on a null context, message or buttonClick, so all three are
        // required.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(buttonClick, "buttonClick");
        this.message = message;
        this.hideClose = hideClose;
        this.buttonClick = buttonClick;
    }

    public final Function0<Unit> getButtonClick() {
        return this.buttonClick;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_app_download_detail;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvMessage = findViewById(R.id.detailTvMessage);
        ImageView imvClose = findViewById(R.id.imvClose);
        Button button = findViewById(R.id.detailButton);
        Intrinsics.checkNotNullExpressionValue(imvClose, "imvClose");
        // With hideClose true the icon is GONE and takes no layout space, leaving the button as
        // the popup's only control.
        imvClose.setVisibility(this.hideClose ? View.GONE : View.VISIBLE);
        Intrinsics.checkNotNullExpressionValue(tvMessage, "tvMessage");
        tvMessage.setText(this.message);
        imvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppDownloadDetailPopup.this.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Dismissing first means the callback always runs with this popup already closing,
                // whatever the callback then opens or shows.
                AppDownloadDetailPopup.this.dismiss();
                AppDownloadDetailPopup.this.getButtonClick().invoke();
            }
        });
    }
}
