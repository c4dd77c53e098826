/*
 * Shows a manual page for other modems in a WebView, with a button that removes this fragment from
 * its fragment manager using slide animations.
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
import th.co.peltebex.wifioptimizer.databinding.FragmentOtherModemManualBinding;

public class OtherModemManualFragment extends Fragment {
    FragmentOtherModemManualBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_other_modem_manual, container, false);

        //load the manual page for other modems
        binding.otherModemManualWebview.loadUrl("http://www3.provider.example/cm/support_content/7610");
        binding.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction ft = getFragmentManager()
                        .beginTransaction();
                // Only enter and exit animations are given, and the exit animation, slide out to
                // the right, plays on removal.
                ft.setCustomAnimations(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                // Removes this instance directly instead of popping the back stack, so the close
                // button works however the fragment was added.
                ft.remove(OtherModemManualFragment.this);
                ft.commit();
            }
        });
        return binding.getRoot();
    }
}
