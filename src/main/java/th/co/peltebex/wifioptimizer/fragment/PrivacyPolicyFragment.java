/*
 * Shows the privacy policy text in its own fragment and removes the fragment when the close button
 * is pressed.
 */
package th.co.peltebex.wifioptimizer.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import th.co.peltebex.wifioptimizer.R;
import th.co.peltebex.wifioptimizer.databinding.FragmentPrivacyPolicyBinding;

/**
 * Shows the privacy policy text, with a button that closes this fragment.
 */
public class PrivacyPolicyFragment extends Fragment {
    /**
     * Set in onCreateView, so it stays null until the view has been created.
     */
    FragmentPrivacyPolicyBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_privacy_policy, container, false);
        binding.tvPrivacyPolicy.setText(R.string.privacy_policy_text);
        binding.btClosePrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes this fragment with the platform's slide animations; commit schedules the
                // transaction rather than running it at once.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                ft.remove(PrivacyPolicyFragment.this);
                ft.commit();
            }
        });
        return binding.getRoot();
    }
}
