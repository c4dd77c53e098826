/*
 * Shows a fixed dialog telling the user that the telnet connection to the router failed. It has a
 * title and one confirm button, whose click only logs. The message text comes entirely from the
 * inflated layout, and the listener interface declares no methods.
 */
package th.co.peltebex.wifioptimizer.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import th.co.peltebex.wifioptimizer.R;

public class TelnetRouterFailDialog extends DialogFragment {
    private final String TAG = "FRAG_TELNET_FAIL_DIALOG";
    private TextView tvRemindMessage;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.fragment_telnet_router_fail_dialog, null);

        tvRemindMessage = view.findViewById(R.id.tv_remind_message);


        // A listener set through the builder closes the dialog automatically after onClick runs,
        // so no explicit dismiss is needed.
        builder.setView(view)
                .setPositiveButton(R.string.fragment_telnet_fail_confirm_br, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.v(TAG,"Accept");
                    }
                })
                .setTitle(R.string.fragment_telnet_fail_title);
        AlertDialog alert = builder.create();


        return alert;

    }

    public interface TelnetRouterFailDialogListener {

    }
}
