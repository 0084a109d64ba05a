/*
 * Stand-in for oubowu StickyItemDecoration (com.oubowu.stickyitemdecoration): keeps the header row
 * of one view type pinned at the top of a RecyclerView. Once the last header at or above the first
 * visible row has scrolled (partly) out of the top, the listener's onScrollable(offset) is called
 * (offset < 0 while the next header row pushes the pinned one up, and the container is moved by
 * it); otherwise onInVisible(). The state is re-checked on every scroll, layout and draw of the
 * list; the listener hears only changes.
 */
package com.oubowu.stickyitemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class StickyItemDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeadContainer container;
    private final int stickyHeadType;
    private OnStickyChangeListener listener;
    private RecyclerView attachedTo;
    private boolean stateKnown;
    private Integer lastOffset; // null: hidden

    public StickyItemDecoration(StickyHeadContainer container, int stickyHeadType) {
        this.container = container;
        this.stickyHeadType = stickyHeadType;
    }

    public void setOnStickyChangeListener(OnStickyChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (attachedTo != parent) {
            attachedTo = parent;
            parent.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    update(recyclerView);
                }
            });
            parent.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> update(parent));
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        update(parent);
    }

    private void update(RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            changeTo(null);
            return;
        }
        View first = null;
        int firstPos = RecyclerView.NO_POSITION;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos != RecyclerView.NO_POSITION && (first == null || pos < firstPos)) {
                first = child;
                firstPos = pos;
            }
        }
        if (first == null) {
            changeTo(null);
            return;
        }
        int stickyPos = RecyclerView.NO_POSITION;
        for (int p = Math.min(firstPos, adapter.getItemCount() - 1); p >= 0; p--) {
            if (adapter.getItemViewType(p) == stickyHeadType) {
                stickyPos = p;
                break;
            }
        }
        if (stickyPos == RecyclerView.NO_POSITION
                || (stickyPos == firstPos && first.getTop() >= parent.getPaddingTop())) {
            changeTo(null);
            return;
        }
        // The next header row below pushes the pinned one up as it reaches it.
        int offset = 0;
        int height = container.getHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos > stickyPos && pos != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(pos) == stickyHeadType
                    && child.getTop() < height) {
                offset = Math.min(offset, child.getTop() - height);
            }
        }
        changeTo(offset);
    }

    private void changeTo(Integer offset) {
        if (stateKnown && (offset == null ? lastOffset == null : offset.equals(lastOffset))) {
            return;
        }
        stateKnown = true;
        lastOffset = offset;
        if (offset == null) {
            container.reset();
            if (listener != null) {
                listener.onInVisible();
            }
        } else {
            container.scrollChild(offset);
            if (listener != null) {
                listener.onScrollable(offset);
            }
        }
    }
}
