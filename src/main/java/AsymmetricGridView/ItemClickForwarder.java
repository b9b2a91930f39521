package AsymmetricGridView;

import android.view.View;

/**
 * Hands a tap on an item's view to the grid as a click on that item's position.
 */
class ItemClickForwarder implements View.OnClickListener {

    final AsymmetricGridView gridView;
    final int position;

    ItemClickForwarder(final AsymmetricGridView gridView, final int position) {
        this.gridView = gridView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        gridView.performItemClick(view, position, position);
    }

}
