/*
 * Shows one list's products in a dialog: newInstance stores the list id under "id" in the
 * arguments, and onCreateView reads it back, asks the database for that list's products and puts
 * them into the inflated TextView.
 */
package net.melsalix.chores;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Dialog with the products of one shopping list, one a line. MainActivity shows it through the
 * platform fragment manager.
 */
public class ShoppingListView extends DialogFragment {

    public static ShoppingListView newInstance(int id) {
        ShoppingListView fragment = new ShoppingListView();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView products = (TextView) inflater.inflate(R.layout.shoppinglist_view, container, false);
        // Joining with "\n" puts nothing after the last product, so two products give
        // "bread\nmilk", and no products give an empty text.
        products.setText(TextUtils.join("\n",
                DatabaseHelper.getInstance(getActivity()).getProducts(getArguments().getInt("id"))));
        return products;
    }
}
