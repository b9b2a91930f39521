package AsymmetricGridView;

import exam.ad360.model.StringPair;

/**
 * One grid item: its spans in columns and rows and its catalog pair. The adapter finds an item by
 * its place in the adapter's list, so the load position is not kept.
 */
public class DemoItem {

    final int columnSpan;
    final int rowSpan;
    private final StringPair data;

    public DemoItem(int columnSpan, int rowSpan, int position, StringPair data) {
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
        this.data = data;
    }

    public StringPair getData() {
        return data;
    }

}
