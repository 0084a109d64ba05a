/*
 * Builds a title bar from XML attributes. It reads the title text, colour and size, the background
 * colour, an icon and two visibility flags, then inflates its layout into itself and applies them.
 * Taps on the back text and on the right area are forwarded to optional Kotlin Function0
 * listeners, which can be set at any time, and the title text can be changed later.
 */
package com.braravio.datafactory.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravio.datafactory.R;
import com.braravio.datafactory.ResourceAttrIds;
import com.blankj.utilcode.util.SizeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 自定义 TitleBar
 */
public final class TitleBar extends LinearLayout {

    private final TextView titleView;
    /**
     * Always overwritten in the constructor; a missing title attribute becomes an empty string.
     */
    private String title = "Title";
    private int titleColor = Color.BLACK;
    private int backgroundColor = Color.WHITE;
    private float titleSize;
    private boolean showBackButton;
    private boolean showRightIcon;
    /**
     * Defaults to icon_close, and it is drawn in the right-side image only when showRightIcon is
     * true.
     */
    private int backIconRes;
    private Function0<Unit> leftClickListener;
    private Function0<Unit> rightImageClickListener;

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceAttrIds.TITLE_BAR);
        String titleText = a.getString(R.styleable.TitleBar_tb_titleText);
        this.title = titleText == null ? "" : titleText;
        this.titleColor = a.getColor(R.styleable.TitleBar_tb_titleColor, Color.parseColor("#181818"));
        // getDimension returns pixels and the 18dp default is converted to pixels as well, which
        // is why the size is later applied with COMPLEX_UNIT_PX.
        this.titleSize = a.getDimension(R.styleable.TitleBar_tb_titleSize, SizeUtils.dp2px(18.0f));
        this.backIconRes = a.getResourceId(R.styleable.TitleBar_tb_backIcon, R.drawable.icon_close);
        this.showRightIcon = a.getBoolean(R.styleable.TitleBar_tb_showRightIcon, false);
        this.showBackButton = a.getBoolean(R.styleable.TitleBar_tb_showBack, true);
        this.backgroundColor = a.getColor(R.styleable.TitleBar_tb_titleBackground, Color.parseColor("#FFFFFF"));
        // The typed array is recycled once all values have been copied into fields, before any
        // view work.
        a.recycle();
        View view = View.inflate(context, R.layout.title_bar, this);
        this.titleView = view.findViewById(R.id.tBtvTitle);
        RelativeLayout layoutRight = view.findViewById(R.id.rlRight);
        RelativeLayout layoutBack = view.findViewById(R.id.rlBack);
        ImageView imvRight = view.findViewById(R.id.imvRight);
        RelativeLayout rootLayout = view.findViewById(R.id.rootLayout);
        rootLayout.setBackgroundColor(backgroundColor);
        if (this.showRightIcon) {
            layoutRight.setVisibility(VISIBLE);
            imvRight.setImageResource(this.backIconRes);
        } else {
            layoutRight.setVisibility(GONE);
        }
        // The back area is shown unless the showBack attribute is set to false.
        layoutBack.setVisibility(this.showBackButton ? View.VISIBLE : View.GONE);
        this.titleView.setText(this.title);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.titleSize);
        this.titleView.setTextColor(this.titleColor);
        TextView tvBack = view.findViewById(R.id.tv_setting_back);
        // The click is bound to the back text view, not to the whole back area, so taps elsewhere
        // in rlBack do not reach the left listener.
        tvBack.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.invoke();
            }
        });
        layoutRight.setOnClickListener(v -> {
            if (rightImageClickListener != null) {
                rightImageClickListener.invoke();
            }
        });
    }

    public final void setOnLeftClickListener(Function0<Unit> listener) {
        this.leftClickListener = listener;
    }

    public final void setOnRightImageClickListener(Function0<Unit> listener) {
        this.rightImageClickListener = listener;
    }

    /**
     * Changes only the displayed text; the title field keeps the value read from the attributes.
     */
    public final void setTitleText(String text) {
        this.titleView.setText(text);
    }
}
