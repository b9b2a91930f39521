package AsymmetricGridView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list whose rows hold items of different column and row spans; GridItemAdapter lays out the
 * rows for the column count that determineColumns settles.
 */
public class AsymmetricGridView extends ListView {

    private int requestedColumnCount;
    private int numColumns;

    public AsymmetricGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRequestedColumnCount(int requestedColumnCount) {
        this.requestedColumnCount = requestedColumnCount;
    }

    /**
     * Settles the column count that the grid uses, which is the requested one, and returns it.
     */
    public int determineColumns() {
        numColumns = requestedColumnCount;
        return numColumns;
    }

    int getNumColumns() {
        return numColumns;
    }

}
