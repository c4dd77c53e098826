/*
 * Serves as a container fragment: it inflates fragment_app_root and puts a fresh AppMainFragment
 * into root_frame.
 */
package th.co.peltebex.wifioptimizer.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import th.co.peltebex.wifioptimizer.R;

public class AppRootFragment extends Fragment {

    public AppRootFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_app_root, container, false);

        // Runs on each view creation, so every recreation replaces what sits in root_frame; commit
        // is asynchronous, so the swap happens after this method returns.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.root_frame, new AppMainFragment());
        transaction.commit();

        return v;
    }

    /**
     * Empty body: nothing is written to the bundle, and the base implementation is not called.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }
}
