/*
 * Backs the drawer's ListView with the given NavItem list and builds each row through the
 * drawer_item data binding. getView inflates a new row or takes the binding stored on a recycled
 * one, then copies the item's icon, title and subtitle into it.
 */
package th.co.peltebex.wifioptimizer.components;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import th.co.peltebex.wifioptimizer.R;
import th.co.peltebex.wifioptimizer.databinding.DrawerItemBinding;
import th.co.peltebex.wifioptimizer.model.NavItem;

/**
 * Shows the drawer's items, one drawer_item row each. The list is kept as passed, so a changed
 * item shows once the row is drawn again.
 */
public class DrawerListAdapter extends BaseAdapter {

    Context mContext;
    ArrayList<NavItem> mNavItems;

    public DrawerListAdapter(Context context, ArrayList<NavItem> navItems) {
        mContext = context;
        mNavItems = navItems;
    }

    @Override
    public int getCount() {
        return mNavItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mNavItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrawerItemBinding binding;
        // A recycled row must be one this adapter made, because DataBindingUtil.getBinding reads
        // back the binding that DrawerItemBinding stored on its root; a view without one gives no
        // binding.
        if (convertView == null) {
            // The parent is passed so the row's layout params resolve against it. attachToRoot is
            // false because the ListView adds the returned row itself.
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.drawer_item, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        // All three views are set on every call, because a reused row still shows the item it held
        // before.
        NavItem navItem = mNavItems.get(position);
        binding.icon.setImageResource(navItem.mIcon);
        binding.title.setText(navItem.mTitle);
        binding.subtitle.setText(navItem.mSubtitle);
        return binding.getRoot();
    }
}
