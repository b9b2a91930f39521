/*
 * Shows exam catalogs in a three-column asymmetric grid. loadCatalogs requests the list, and
 * CatalogCallback passes the result to addCatalogs, which appends the items to the adapter.
 * Tapping an item opens QuestionInfo with that catalog's id. The back key needs two presses within
 * 2.5 seconds to exit; exitPending is shared with ExitFlagResetter for this.
 */
package exam.ad360;

import AsymmetricGridView.AsymmetricGridView;
import AsymmetricGridView.DemoItem;
import AsymmetricGridView.GridItemAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import cn.waps.AppConnect;

import com.thinkland.sdk.android.JuheData;
import com.thinkland.sdk.android.Parameters;

import exam.ad360.model.StringPair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements OnItemClickListener {

    private AsymmetricGridView gridView;
    private GridItemAdapter adapter;

    /**
     * Running total of catalogs received, used so that item positions keep counting across
     * appends.
     */
    private int loadedCount = 0;

    private Handler handler = new Handler();

    /**
     * Package-private so that ExitFlagResetter can clear it.
     */
    boolean exitPending = false;

    private void loadCatalogs() {
        Parameters params = new Parameters();
        params.add("dtype", "json");
        JuheData.executeWithAPI(49, "http://apis.juhe.cn/exam/catalog", // 聚合数据的开放地址
                "get", params, new CatalogCallback(this));

    }

    /**
     * Each catalog object is read with keys taken from string resources. An item that fails to
     * parse is skipped.
     */
    final void addCatalogs(JSONArray catalogs) {
        List<DemoItem> items = new ArrayList<DemoItem>();
        for (int i = 0; i < catalogs.length(); i++) {
            try {
                JSONObject catalog = catalogs.getJSONObject(i);
                StringPair pair = new StringPair();
                pair.setFirst(catalog.getString(getResources().getString(
                        R.string.id)));
                pair.setSecond(catalog.getString(getResources().getString(
                        R.string.catalog)));
                // About one item in five gets a 2×2 cell, and the rest get 1×1.
                int span = Math.random() < 0.2f ? 2 : 1;
                // The position continues from earlier loads. For example, with 5 already loaded, a
                // new batch of 3 gets positions 5, 6 and 7.
                items.add(new DemoItem(span, span, loadedCount + i,
                        pair));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        loadedCount += catalogs.length();
        adapter.appendItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Later code can reach the application context through the static holder.
        AppHolder.appContext = getApplicationContext();

        // The adapter starts empty and is only filled when the catalog response arrives.
        gridView = findViewById(R.id.listView);

        ArrayList<DemoItem> items = new ArrayList<DemoItem>();

        adapter = new GridItemAdapter(this, gridView, items);

        // determineColumns follows setRequestedColumnCount so that the grid applies the count of
        // 3.
        gridView.setRequestedColumnCount(3);
        gridView.determineColumns();

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        loadCatalogs();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppConnect.getInstance(this).close();
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position,
                            long id) {
        Intent intent = new Intent(this, QuestionInfo.class);
        // The extra key is the same resource string that QuestionInfo reads in onCreate, up and
        // down.
        intent.putExtra(
                getResources().getString(R.string.id),
                adapter.getItem(position).getData()
                        .getFirst());
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((KeyEvent.KEYCODE_BACK) == keyCode) {
            if (exitPending) {
                AppConnect.getInstance(this).close();
                System.exit(0);
            } else {
                Toast.makeText(this, "再按一次退出应用程序!", Toast.LENGTH_SHORT).show();
                exitPending = true;
            }
            // Both branches post a resetter, so the flag is cleared 2.5 s after the first press. A
            // second press before then exits.
            handler.postDelayed(new ExitFlagResetter(this), 2500);
            return true;
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

}
