/*
 * Lists teams, each row showing a team's name, profile and a province-city-town area line taken
 * from a TeamInfoBean. The list given to the constructor is kept by reference rather than copied,
 * so the caller's changes appear only once the adapter is notified. Each holder looks up its text
 * views once when it is created, and binding then only sets their text.
 */
package com.braravio.datafactory.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braravio.datafactory.R;
import com.braravio.datafactory.bean.TeamInfoBean;

import java.util.List;

public class TeamListAdapter extends RecyclerView.Adapter<TeamListAdapter.TeamViewHolder> {

    private LayoutInflater inflater;
    /**
     * The caller's own list object, read directly on every count and bind.
     */
    List<TeamInfoBean> teams;

    public TeamListAdapter(Context context, List<TeamInfoBean> teams) {
        inflater = LayoutInflater.from(context);
        this.teams = teams;
    }

    @Override
    public void onBindViewHolder(@NonNull TeamViewHolder holder, int position) {
        holder.nameView.setText(teams.get(position).teamName);
        holder.introView.setText(teams.get(position).teamProfile);
        // Joins the three area fields with hyphens, e.g. "A", "B", "C" become "A-B-C"; a null
        // field is printed as "null" by String.format.
        holder.areaView.setText(String.format("%s-%s-%s", teams.get(position).province,teams.get(position).city,teams.get(position).town));
    }

    @NonNull
    @Override
    public TeamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_team, parent, false);
        return new TeamViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.teams.size();
    }

    class TeamViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView introView;
        private TextView areaView;

        /**
         * Looks up the text views once per holder so each bind only has to set text.
         */
        public TeamViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_team_name);
            introView = itemView.findViewById(R.id.tv_team_intro);
            areaView = itemView.findViewById(R.id.tv_team_area);
            Button reqView = itemView.findViewById(R.id.btn_req_join_team);
        }
    }


}
