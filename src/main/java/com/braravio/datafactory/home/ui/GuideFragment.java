/*
 * Shows the splash layout as the guide page and clears the first-open flag as soon as the view
 * exists. The guide therefore counts as seen even if the user never taps. A tap anywhere on the
 * view navigates to the login destination.
 */
package com.braravio.datafactory.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.braravio.datafactory.R;
import com.braravio.datafactory.databinding.SplashFragmentBinding;
import com.braravio.datafactory.manager.DataManager;

/**
 * The guide shown on the first open (nav destination guide_fragment). Once seen, later starts
 * open the login screen; a tap goes on to it now.
 */
public class GuideFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return SplashFragmentBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DataManager.getInstance().setFirstOpen(false);
        // popUpTo guide_fragment with inclusive set removes the guide from the back stack, so
        // pressing Back on the login screen does not return to it.
        view.setOnClickListener(v -> NavHostFragment.findNavController(this).navigate(R.id.login_fragment, null,
                new NavOptions.Builder().setPopUpTo(R.id.guide_fragment, true).build()));
    }
}
