/*
 * Centered popup for download progress with a message, a percentage label, a progress bar and an
 * optional button. onCreate looks up the label, bar and button once and keeps them in fields.
 * setProgress and setButtonShow update those views later and do nothing if called before onCreate
 * has stored them. A button tap passes this popup and the button's current text to
 * downloadListener, so the caller can tell which action the label stood for and dismiss or update
 * the popup itself.
 */
package com.braravio.datafactory.view.xpopup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braravio.datafactory.R;
import com.lxj.xpopup.core.CenterPopupView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class AppDownloadingPopup extends CenterPopupView {
    private final String btnText;
    private Button btnDownload;
    private final Function2<CenterPopupView, String, Unit> downloadListener;
    private final String message;
    private final boolean showButton;
    private TextView progressText;
    private ProgressBar progressBar;

    /**
     * Default-argument constructor: mask bit 4 replaces btnText with an empty string and bit 16
     * replaces the listener with null; a mask of 20 applies both, and other bits change nothing.
     */
    public AppDownloadingPopup(Context context, String message, String btnText, boolean showButton, Function2 downloadListener, int defaultMask, DefaultConstructorMarker marker) {
        this(context, message, (defaultMask & 4) != 0 ? "" : btnText, showButton, (defaultMask & 16) != 0 ? null : downloadListener);
    }

    /**
     * Context, message and btnText must not be null; a null listener is allowed and makes button
     * taps do nothing.
     */
    public AppDownloadingPopup(Context context, String message, String btnText, boolean showButton, Function2<? super CenterPopupView, ? super String, Unit> downloadListener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(btnText, "btnText");
        this.message = message;
        this.btnText = btnText;
        this.showButton = showButton;
        // The cast narrows the wildcard type so the click handler can pass this popup and a
        // String.
        this.downloadListener = (Function2<CenterPopupView, String, Unit>) downloadListener;
    }

    public final String getBtnText() {
        return this.btnText;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_app_download;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvMessage = findViewById(R.id.downloadTvMessage);
        // These lookups fill the fields used by setProgress and setButtonShow; each check throws
        // if the layout lacks the id.
        this.progressText = findViewById(R.id.downloadTvProgress);
        Intrinsics.checkNotNullExpressionValue(this.progressText, "findViewById<TextView>(R.id.downloadTvProgress)");
        this.progressBar = findViewById(R.id.downloadProgressBar2);
        Intrinsics.checkNotNullExpressionValue(this.progressBar, "findViewById<ProgressBar….id.downloadProgressBar2)");
        this.btnDownload = findViewById(R.id.downloadButton);
        Intrinsics.checkNotNullExpressionValue(this.btnDownload, "findViewById<Button>(R.id.downloadButton)");
        Intrinsics.checkNotNullExpressionValue(tvMessage, "tvMessage");
        tvMessage.setText(this.message);
        Button button = this.btnDownload;
        if (button != null) {
            // With showButton false the button starts GONE, and setButtonShow can reveal it later.
            button.setVisibility(this.showButton ? View.VISIBLE : View.GONE);
            Button button2 = this.btnDownload;
            if (button2 != null) {
                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The listener is read at tap time, and when it is null the tap is
                        // ignored.
                        Function2<CenterPopupView, String, Unit> listener = AppDownloadingPopup.this.downloadListener;
                        if (listener != null) {
                            AppDownloadingPopup appDownloadingPopup = AppDownloadingPopup.this;
                            Button btnDownload = appDownloadingPopup.btnDownload;
                            if (btnDownload == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("btnDownload");
                                throw null;
                            }
                            // Passes the button's text at tap time, which reflects the latest
                            // setButtonShow call rather than the constructor's btnText.
                            listener.invoke(appDownloadingPopup, btnDownload.getText().toString());
                        }
                    }
                });
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("btnDownload");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnDownload");
            throw null;
        }
    }

    public final void setButtonShow(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Before onCreate the field is null and the call is ignored; afterwards it replaces the
        // label and makes the button visible even when showButton was false.
        if (this.btnDownload != null) {
            Button button = this.btnDownload;
            if (button != null) {
                button.setText(text);
                Button button2 = this.btnDownload;
                if (button2 != null) {
                    button2.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("btnDownload");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("btnDownload");
                throw null;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public final void setProgress(int progress) {
        // Ignored until onCreate has stored both views. For example, 42 sets the label to "42%"
        // and the bar to 42; the label is not clamped, so 150 shows "150%", while the bar keeps
        // its own range.
        if (this.progressText != null && this.progressBar != null) {
            TextView textView = this.progressText;
            if (textView != null) {
                textView.setText(progress + "%");
                ProgressBar progressBar = this.progressBar;
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvProgressBar2");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                throw null;
            }
        }
    }
}
