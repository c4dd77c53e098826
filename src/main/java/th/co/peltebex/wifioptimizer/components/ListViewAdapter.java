/*
 * Supplies list rows from an in-memory list of strings: each row is a layout holding one TextView
 * whose text is the string at the row's position, and the row count and items come straight from
 * the same list.
 */
package th.co.peltebex.wifioptimizer.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import th.co.peltebex.wifioptimizer.R;

public class ListViewAdapter extends BaseAdapter {

    Context mContext;
    /**
     * Held by reference, not copied, so changes to the caller's list are seen on the next getCount
     * or getView call; it must not be null because getCount reads its size.
     */
    ArrayList<String> mRowDetail;

    public ListViewAdapter(Context context, ArrayList<String> rowDetail) {
        mContext = context;
        mRowDetail = rowDetail;
    }

    @Override
    public int getCount() {
        return mRowDetail.size();
    }

    @Override
    public Object getItem(int position) {
        return mRowDetail.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View mView;

        // A non-null convertView is an earlier row being recycled, so only a missing one costs an
        // inflation; either way the text is reset below.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mView = inflater.inflate(R.layout.listview_row_wifi_detect_detail, null);
        } else {
            mView = convertView;
        }

        TextView tvWifiDetectDetail = mView.findViewById(R.id.tv_wifi_detect_detail);
        tvWifiDetectDetail.setText(mRowDetail.get(position));

        return mView;
    }
}
