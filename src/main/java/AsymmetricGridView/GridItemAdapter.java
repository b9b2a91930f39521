package AsymmetricGridView;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the items out in rows, in order, filling each row while their column spans fit in the
 * grid's column count. The list's positions are rows; getItem takes an item's position, which a
 * tap on that item hands to the grid's performItemClick.
 */
public class GridItemAdapter extends BaseAdapter {

    /** Height in dp of one row span. */
    private static final int ROW_UNIT_DP = 80;

    private final Context context;
    private final AsymmetricGridView gridView;
    private final List<DemoItem> items;
    /** The position of each row's first item. */
    private final List<Integer> rowStarts = new ArrayList<Integer>();

    public GridItemAdapter(Context context, AsymmetricGridView gridView, List<DemoItem> items) {
        this.context = context;
        this.gridView = gridView;
        this.items = items;
    }

    public void appendItems(List<DemoItem> newItems) {
        items.addAll(newItems);
        rowStarts.clear();
        int used = gridView.getNumColumns();
        for (int i = 0; i < items.size(); i++) {
            used += items.get(i).columnSpan;
            if (used > gridView.getNumColumns()) {
                rowStarts.add(i);
                used = items.get(i).columnSpan;
            }
        }
    }

    @Override
    public int getCount() {
        return rowStarts.size();
    }

    @Override
    public DemoItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Rows take no clicks; their items do. */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int row, View convertView, ViewGroup parent) {
        LinearLayout rowView = new LinearLayout(context);
        rowView.setWeightSum(gridView.getNumColumns());
        int end = row + 1 < rowStarts.size() ? rowStarts.get(row + 1) : items.size();
        float unit = ROW_UNIT_DP * context.getResources().getDisplayMetrics().density;
        for (int position = rowStarts.get(row); position < end; position++) {
            DemoItem item = items.get(position);
            TextView itemView = new TextView(context);
            itemView.setText(item.getData().getSecond());
            itemView.setGravity(Gravity.CENTER);
            itemView.setOnClickListener(new ItemClickForwarder(gridView, position));
            rowView.addView(itemView, new LinearLayout.LayoutParams(0,
                    (int) (unit * item.rowSpan), item.columnSpan));
        }
        return rowView;
    }

}
