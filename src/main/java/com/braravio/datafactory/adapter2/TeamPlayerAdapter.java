/*
 * Shows team players as rows with an avatar, a sex icon, a name and a phone number. Each row's
 * view holder also acts as the ItemSlideHelper callback, exposing the whole row, the sliding
 * layout and a 121dp slide distance. Tapping a row's delete view reports the holder's current
 * adapter position to the OnDeleteListener. The adapter holds the player list by reference and
 * does not remove the item itself, so removal and refresh are left to the caller.
 */
package com.braravio.datafactory.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braravio.datafactory.R;
import com.braravio.datafactory.bean.TeamPlayerBean;
import com.braravio.datafactory.widget.recycler.swipe.ItemSlideHelper;
import com.bumptech.glide.Glide;

import java.util.List;

//实现滑动删除功能
public class TeamPlayerAdapter extends RecyclerView.Adapter<TeamPlayerAdapter.SwipeViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<TeamPlayerBean.ListBean> players;

    public TeamPlayerAdapter(Context context, List<TeamPlayerBean.ListBean> listBeans) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.players = listBeans;
    }


    /**
     * Converts dp to pixels using the screen density and adds 0.5 before truncating, which rounds
     * to the nearest pixel. For example, 121dp at density 2.75 is 332.75 + 0.5 = 333.25, which
     * gives 333.
     */
    public static int dpToPx(Context ctx, float dp) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public SwipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_team_player, parent, false);
        return new SwipeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SwipeViewHolder holder, int position) {
        TeamPlayerBean.ListBean listBean = players.get(position);
        // With no icon, the default avatar replaces whatever a recycled ImageView showed.
        if (listBean.getIcon() != null) {
            Glide.with(context).load(listBean.getIcon()).into(holder.icon);
        } else {
            Glide.with(context).load(R.drawable.icon_default_avatar_male).into(holder.icon);
        }
        // Sex 1 gives the boy icon; every other value gives the girl icon.
        if (listBean.getSex() == 1) {
            holder.sex.setImageResource(R.drawable.icon_boy);
        } else {
            holder.sex.setImageResource(R.drawable.icon_girl);
        }
        holder.name.setText(listBean.getRealName());
        holder.phone.setText(listBean.getMobile());

        // The click listener is set again on each bind and reads the position when tapped, not the
        // position captured at bind.
        holder.deleteTv.setOnClickListener(view -> {
            onDeleteClick(holder, view);
        });

    }

    private void onDeleteClick(SwipeViewHolder holder, View view) {
        if (listener != null) {
            // getAdapterPosition reflects inserts and removals made since binding. It is
            // RecyclerView.NO_POSITION (-1) when the holder has no current position, and that
            // value is passed on unchanged.
            listener.onDelete(holder.getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    /**
     * Views come from item_team_player; slideAll and slideRl are handed to ItemSlideHelper through
     * the Callback methods below.
     */
    class SwipeViewHolder extends RecyclerView.ViewHolder implements ItemSlideHelper.Callback {
        ImageView icon;
        ImageView sex;
        TextView name;
        TextView phone;
        LinearLayout slideAll;
        RelativeLayout slideRl;
        TextView deleteTv;

        public SwipeViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.player_icon_iv);
            sex = itemView.findViewById(R.id.palyer_sex_iv);
            name = itemView.findViewById(R.id.player_name_tv);
            phone = itemView.findViewById(R.id.player_phone_tv);
            slideAll = itemView.findViewById(R.id.slide_all);
            slideRl = itemView.findViewById(R.id.slide_rl);
            deleteTv = itemView.findViewById(R.id.delete_tv);
        }

        @Override
        public View getSlideAllView() {
            return slideAll;
        }

        @Override
        public View getSlideLayoutView() {
            return slideRl;
        }

        //x轴滑动的距离
        @Override
        public float getSlideDistance() {
            // Recomputed on each call from the current density; 121dp is how far along x the row
            // slides.
            return dpToPx(context, 121);
        }

    }

    /**
     * Null until setOnDeleteListener is called; while it is null, delete taps do nothing.
     */
    OnDeleteListener listener;

    public interface OnDeleteListener {
        void onDelete(int pos);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.listener = onDeleteListener;
    }
}
