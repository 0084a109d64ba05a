/*
 * Stand-in for XPopup (com.lxj.xpopup): the base of every popup. A popup is a full-size
 * FrameLayout laid over the activity's content (android.R.id.content) by show() and removed by
 * dismiss(), on the main thread (calls from other threads are posted there). Its first child is
 * the content container (getPopupContentView()), into which the layout of getImplLayoutId() is
 * inflated. The first show() runs
 * initPopupContent() and then onCreate(); every show() ends with onShow(), every dismiss() with
 * onDismiss(). A tap outside the content dismisses it when dismissOnTouchOutside, and the back key
 * dismisses it when dismissOnBackPressed (otherwise back is swallowed while it shows).
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

public abstract class BasePopupView extends FrameLayout {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public PopupInfo popupInfo;
    /** Handle whose dismiss() closes this popup. */
    public FullScreenDialog dialog;

    private FrameLayout contentContainer;
    private boolean contentInitialized;
    private boolean showing;
    private OnBackPressedCallback backCallback;

    public BasePopupView(Context context) {
        super(context);
        dialog = new FullScreenDialog(this);
        setClickable(true);
        setOutlineProvider(null);
    }

    /** The layout inflated into the content container; 0 for a popup that builds its own views. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Gravity of the content container inside the full-size popup. */
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    /** Layout params of the content container; subclasses place it differently. */
    protected FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, getContentGravity());
    }

    /** Inflates the impl layout into the content container. Runs once, before onCreate(). */
    protected void initPopupContent() {
        int layoutId = getImplLayoutId();
        if (layoutId != 0 && contentContainer.getChildCount() == 0) {
            LayoutInflater.from(getContext()).inflate(layoutId, contentContainer, true);
        }
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Called once the popup has been placed in its parent, before it is laid out. */
    protected void onAttachedToHost(ViewGroup host) {
    }

    public View getPopupContentView() {
        return contentContainer;
    }

    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(this::show);
            return this;
        }
        if (showing) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        Activity activity = findActivity(getContext());
        if (activity == null && popupInfo.atView != null) {
            activity = findActivity(popupInfo.atView.getContext());
        }
        if (activity == null) {
            throw new IllegalStateException("XPopup needs an Activity context to show a popup");
        }
        ViewGroup host = activity.findViewById(android.R.id.content);
        boolean created = contentInitialized;
        if (!contentInitialized) {
            contentContainer = new FrameLayout(getContext());
            contentContainer.setClickable(true);
            addView(contentContainer, createContentLayoutParams());
            initPopupContent();
            contentInitialized = true;
        }
        setBackgroundColor(popupInfo.hasShadowBg ? Color.parseColor("#7F000000") : Color.TRANSPARENT);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setTranslationZ(1000f);
        showing = true;
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (popupInfo.isDismissOnBackPressed) {
                        dismiss();
                    }
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        onAttachedToHost(host);
        if (!created) {
            onCreate();
        }
        onShow();
        return this;
    }

    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(this::dismiss);
            return;
        }
        if (!showing) {
            return;
        }
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) {
            removeAllViews();
            contentContainer = null;
            contentInitialized = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the popup itself fell outside the content (the content container is
        // clickable and takes its own). The popup is modal: it consumes them all.
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo != null
                && popupInfo.isDismissOnTouchOutside && contentContainer != null) {
            Rect rect = new Rect();
            contentContainer.getHitRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        return true;
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
