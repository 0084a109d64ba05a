/*
 * Binds TeamPlayerBean.ListBean applicants to rows that show an avatar, a sex icon, a name and a
 * phone number, each with pass and refuse buttons. The adapter holds the list by reference, so
 * changes the caller makes to it appear after the next notify call. Each button carries its row's
 * bound position as a view tag. A tap reads that tag, stores it in position, passes it to the
 * OnPlayerActionListener if one is set, and then rebinds every row with notifyDataSetChanged, even
 * when no listener is set.
 */
package com.braravio.datafactory.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braravio.datafactory.R;
import com.braravio.datafactory.bean.TeamPlayerBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class PlayerReviewAdapter extends RecyclerView.Adapter<PlayerReviewAdapter.PlayerViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<TeamPlayerBean.ListBean> players;

    /**
     * Position of the last tapped button; both click handlers write it and only they read it.
     */
    private int position;
    /**
     * Receives the position taken from the tapped button's tag, which is the position at the row's
     * last bind.
     */
    public   interface OnPlayerActionListener{
        void onPass(int pos);
        void onRefuse(int pos);
    }

    private OnPlayerActionListener listener;

    public void setOnPlayerActionListener(OnPlayerActionListener listener) {
        this.listener = listener;
    }

    public PlayerReviewAdapter(Context context, List<TeamPlayerBean.ListBean> listBeans) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.players = listBeans;
    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_apply_player, parent, false);
        return new PlayerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlayerViewHolder holder, final int position) {
        TeamPlayerBean.ListBean listBean = players.get(position);
        // With no icon, the default avatar replaces whatever a recycled ImageView showed before.
        if (listBean.getIcon() != null) {
            Glide.with(context).load(listBean.getIcon()).into(holder.icon);
        } else {
            Glide.with(context).load(R.drawable.icon_default_avatar_male).into(holder.icon);
        }
        // Sex value 1 shows the boy icon; any other value, including 0, shows the girl icon.
        if (listBean.getSex() == 1) {
            holder.sex.setImageResource(R.drawable.icon_boy);
        } else {
            holder.sex.setImageResource(R.drawable.icon_girl);
        }
        holder.name.setText(listBean.getRealName());
        holder.phone.setText(listBean.getMobile());

        // The tag holds the position at bind time and is refreshed only when the row is rebound,
        // for example after each tap's notifyDataSetChanged.
        holder.passButton.setTag(position);
        holder.passButton.setOnClickListener(this::onPassClick);
        holder.refuseButton.setTag(position);
        holder.refuseButton.setOnClickListener(this::onRefuseClick);
    }


    private void onPassClick(View view) {
        // Unboxes the Integer tag set in onBindViewHolder, so the button must have been bound
        // before it is tapped.
        position = (int) view.getTag();
        if (listener != null) {
            listener.onPass(position);
        }
        // Rebinds all rows after the callback so their contents and tags match whatever the
        // listener changed in the shared list.
        notifyDataSetChanged();
    }

    private void onRefuseClick(View view) {
        position = (int) view.getTag();
        if (listener != null) {
            listener.onRefuse(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    class PlayerViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        ImageView sex;
        TextView name;
        TextView phone;
        TextView refuseButton;
        private Button passButton;

        public PlayerViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.player_icon_iv);
            sex = itemView.findViewById(R.id.palyer_sex_iv);
            name = itemView.findViewById(R.id.player_name_tv);
            phone = itemView.findViewById(R.id.player_phone_tv);
            refuseButton = itemView.findViewById(R.id.player_refuse_btn);
            passButton= itemView.findViewById(R.id.palyer_pass_btn);
        }
    }

}
