/*
 * Receives the catalog-list response from the data SDK. When the error code is 0, it parses the
 * JSON and passes the array under "result" → "语文" to MainActivity.addCatalogs. For any other code
 * it shows the server's reason as a toast.
 */
package exam.ad360;

import android.widget.Toast;

import com.thinkland.sdk.android.DataCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This callback is used to load the catalogs.
 */
class CatalogCallback implements DataCallBack {

    final MainActivity mainActivity;

    CatalogCallback(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void resultLoaded(int err, String reason, String result) {
        if (err == 0) {
            try {
                JSONObject resultObject = new JSONObject(result);
                JSONArray catalogs = resultObject.getJSONObject("result")
                        .getJSONArray("语文");
                mainActivity.addCatalogs(catalogs);
            } catch (JSONException e) {
                // A malformed response is only logged, so the grid keeps whatever it already
                // shows.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(mainActivity.getApplicationContext(), reason,
                    Toast.LENGTH_SHORT).show();
        }

    }

}
