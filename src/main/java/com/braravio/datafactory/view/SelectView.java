/*
 * Inflates a layout with four text options and a blank area, fills the options from a list of
 * labels and highlights the option at the selected index. A click on an option reports its index,
 * 0 to 3, through a Kotlin Function1 listener, and a click on the blank area reports -1; with no
 * listener set, clicks are ignored. setItems replaces the labels and the selection and redraws
 * through refreshItems, which first greys every option and then darkens the chosen one.
 */
package com.braravio.datafactory.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravio.datafactory.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Arrays;
import java.util.List;

/**
 * 包含四个TextView选项的选择视图，点击空白区域时回调 -1
 */
public final class SelectView extends LinearLayout {
    private TextView tvItem1;
    private TextView tvItem2;
    private TextView tvItem3;
    private TextView tvItem4;
    /**
     * Defaults to 0, so the first option is highlighted before setItems is ever called.
     */
    private int selectedIndex;
    /**
     * Placeholder labels used by the constructor's first refreshItems call; refreshItems reads
     * indices 0 to 3, so any list given later must hold at least four entries.
     */
    private List<String> texts = Arrays.asList("1", "2", "3", "4");
    private Function1<? super Integer, Unit> onItemClickListener;

    public SelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with this view as parent, so the layout's children become children of this
        // LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_task_management, this);
        this.tvItem1 = view.findViewById(R.id.tvItem1);
        this.tvItem2 = view.findViewById(R.id.tvItem2);
        this.tvItem3 = view.findViewById(R.id.tvItem3);
        this.tvItem4 = view.findViewById(R.id.tvItem4);
        RelativeLayout blankLayout = view.findViewById(R.id.blankLayout);
        refreshItems();
        this.tvItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The listener is read at click time, so one set after construction is still used.
                Function1<? super Integer, Unit> listener = onItemClickListener;
                if (listener != null) {
                    listener.invoke(0);
                }
            }
        });
        this.tvItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Function1<? super Integer, Unit> listener = onItemClickListener;
                if (listener != null) {
                    listener.invoke(1);
                }
            }
        });
        this.tvItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Function1<? super Integer, Unit> listener = onItemClickListener;
                if (listener != null) {
                    listener.invoke(2);
                }
            }
        });
        this.tvItem4.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Function1<? super Integer, Unit> listener = onItemClickListener;
                if (listener != null) {
                    listener.invoke(3);
                }
            }
        });
        // The blank area reports -1 so the caller can tell a tap outside the options from a tap on
        // one.
        blankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Function1<? super Integer, Unit> listener = onItemClickListener;
                if (listener != null) {
                    listener.invoke(-1);
                }
            }
        });
    }

    /**
     * The list is stored as given, not copied, and an index outside 0 to 3 leaves every option
     * grey. Example: setItems(labels, 2) greys all four options, darkens the third and shows
     * labels 0 to 3.
     */
    public final void setItems(List<String> mTextList, int selectedIndex) {
        this.texts = mTextList;
        this.selectedIndex = selectedIndex;
        refreshItems();
    }

    private final void refreshItems() {
        // Resetting first clears the previous highlight, so at most one option is dark at a time.
        resetTextColors(this.tvItem1, this.tvItem2, this.tvItem3, this.tvItem4);
        int i = this.selectedIndex;
        // The nested checks pick the view for index 0, 1, 2 or 3 and paint it #181818; any other
        // value matches no branch.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        this.tvItem4.setTextColor(Color.parseColor("#181818"));
                    }
                } else {
                    this.tvItem3.setTextColor(Color.parseColor("#181818"));
                }
            } else {
                this.tvItem2.setTextColor(Color.parseColor("#181818"));
            }
        } else {
            this.tvItem1.setTextColor(Color.parseColor("#181818"));
        }
        // Throws IndexOutOfBoundsException if texts has fewer than four entries.
        this.tvItem1.setText(this.texts.get(0));
        this.tvItem2.setText(this.texts.get(1));
        this.tvItem3.setText(this.texts.get(2));
        this.tvItem4.setText(this.texts.get(3));
    }

    private final void resetTextColors(TextView tv1, TextView tv2, TextView tv3, TextView tv4) {
        tv1.setTextColor(Color.parseColor("#888888"));
        tv2.setTextColor(Color.parseColor("#888888"));
        tv3.setTextColor(Color.parseColor("#888888"));
        tv4.setTextColor(Color.parseColor("#888888"));
    }

    public final TextView getTvItem1() {
        return this.tvItem1;
    }

    public final TextView getTvItem2() {
        return this.tvItem2;
    }

    public final TextView getTvItem3() {
        return this.tvItem3;
    }

    public final TextView getTvItem4() {
        return this.tvItem4;
    }

    /**
     * Only the field changes: the click listener set in the constructor stays on the original
     * view, while later refreshItems calls label and colour the new one.
     */
    public final void setTvItem1(TextView textView) {
        this.tvItem1 = textView;
    }

    public final void setTvItem2(TextView textView) {
        this.tvItem2 = textView;
    }

    public final void setTvItem3(TextView textView) {
        this.tvItem3 = textView;
    }

    public final void setTvItem4(TextView textView) {
        this.tvItem4 = textView;
    }

    /**
     * Passing null turns every click into a no-op.
     */
    public final void setOnItemClickListener(Function1<? super Integer, Unit> listener) {
        this.onItemClickListener = listener;
    }
}
