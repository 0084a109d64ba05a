package com.braravio.datafactory.view.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.braravio.datafactory.R;
import com.lxj.xpopup.core.AttachPopupView;

import f.h0.c.p;
import f.h0.d.l_2;
import f.z;

/**
 * Dropdown attached to an anchor with three fixed choices. The choice whose label equals
 * currentText is shown bold and black.
 */
public final class HomeTaskStatePopup extends AttachPopupView {
    private final String currentText;
    public p<? super Integer, ? super String, z> onItemClickListener;

    @Override
    protected int getImplLayoutId() {
        return R.layout.home_task_state_dialog;
    }

    public HomeTaskStatePopup(Context context, String currentText) {
        super(context);
        l_2.e(context, "context");
        l_2.e(currentText, "currentText");
        this.currentText = currentText;
    }

    /**
     * Throws when no listener is set. The click handlers exist only when one was set before
     * onCreate.
     */
    public final p<Integer, String, z> getOnItemClickListener() {
        p<? super Integer, ? super String, z> listener = this.onItemClickListener;
        if (listener != null) {
            return (p<Integer, String, z>) listener;
        }
        l_2.t("onItemClickListener");
        throw null;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvAll = (TextView) findViewById(R.id.tvTaskStateAll);
        TextView tvPersonal = (TextView) findViewById(R.id.tvTaskStatePersonal);
        TextView tvGroup = (TextView) findViewById(R.id.tvTaskStateGroup);
        String str = this.currentText;
        l_2.d(tvAll, "tvAll");
        // The else-if chain highlights only the first matching label. If none matches, nothing is
        // highlighted.
        if (l_2.a(str, tvAll.getText().toString())) {
            // Style 1 is Typeface.BOLD.
            tvAll.setTypeface(Typeface.defaultFromStyle(1));
            tvAll.setTextColor(Color.parseColor("#000000"));
        } else {
            l_2.d(tvPersonal, "tvPersonal");
            if (l_2.a(str, tvPersonal.getText().toString())) {
                tvPersonal.setTypeface(Typeface.defaultFromStyle(1));
                tvPersonal.setTextColor(Color.parseColor("#000000"));
            } else {
                l_2.d(tvGroup, "tvGroup");
                if (l_2.a(str, tvGroup.getText().toString())) {
                    tvGroup.setTypeface(Typeface.defaultFromStyle(1));
                    tvGroup.setTextColor(Color.parseColor("#000000"));
                }
            }
        }
        // Listeners are attached only if onItemClickListener was set before the popup was created.
        // Setting it afterwards leaves the choices inert.
        if (this.onItemClickListener != null) {
            tvAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    p<Integer, String, z> onItemClickListener = HomeTaskStatePopup.this.getOnItemClickListener();
                    // Positions 0, 1 and 2 are tied to these three views. The listener gets the
                    // index and the label text as currently shown.
                    Integer position = 0;
                    TextView tvAll2 = tvAll;
                    l_2.d(tvAll2, "tvAll");
                    onItemClickListener.invoke(position, tvAll2.getText().toString());
                    // The callback runs before dismiss, unlike the other popups here.
                    HomeTaskStatePopup.this.dismiss();
                }
            });
            tvPersonal.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    p<Integer, String, z> onItemClickListener = HomeTaskStatePopup.this.getOnItemClickListener();
                    Integer position = 1;
                    TextView tvPersonal2 = tvPersonal;
                    l_2.d(tvPersonal2, "tvPersonal");
                    onItemClickListener.invoke(position, tvPersonal2.getText().toString());
                    HomeTaskStatePopup.this.dismiss();
                }
            });
            tvGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    p<Integer, String, z> onItemClickListener = HomeTaskStatePopup.this.getOnItemClickListener();
                    Integer position = 2;
                    TextView tvGroup2 = tvGroup;
                    l_2.d(tvGroup2, "tvGroup");
                    onItemClickListener.invoke(position, tvGroup2.getText().toString());
                    HomeTaskStatePopup.this.dismiss();
                }
            });
        }
    }

    public final void setOnItemClickListener(p<? super Integer, ? super String, z> listener) {
        l_2.e(listener, "<set-?>");
        this.onItemClickListener = listener;
    }
}
